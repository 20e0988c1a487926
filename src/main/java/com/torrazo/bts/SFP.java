/*
 * Sets up the single-channel SFP transceiver module on the XCVR1 tab. It uses the same image and
 * the same Xcvr1 widgets as the QSFP module, builds one set of paths for instance 0, such as
 * sfp|sfp_4c_0|system_0, and is marked as selected when the SFP radio button is.
 */
package com.torrazo.bts;

public class SFP extends Xcvr
{
    public SFP(BtsView bv)
    {
        super(bv);

        tabName = BtsView.TabName.XCVR1;
        fpgaDesignType = Programmer.ImageType.XCVR1;
        
        numOfChannel = 1;
        bitWidth = 64;
        
        // With numOfChannel set to 1 the loop runs once, so every path list gets a single entry.
        for (int i = 0; i < numOfChannel; i++)
        {
            dataGeneratorPathNameArray.add(String.format("sfp|sfp_4c_%d|system_0", i));
            dataCheckerPathNameArray.add(String.format("sfp|sfp_4c_%d|system_0", i));
            freqCounterPathNameArray.add(String.format("sfp|sfp_4c_%d|system_0", i));
            loopbackContPathNameArray.add(String.format("sfp|sfp_4c_%d", i));
            reconfigPathNameArray.add(String.format("sfp|sfp_4c_%d", i));
            masterDriverPathNameArray.add(String.format("sfp|sfp_4c_%d|system_0", i));
            defaultPmaPathNameArray.add(String.format("sfp|sfp_4c_%d", i));
        }
        
        xcvrGui.jComboBox_dataTypeXcvr = bv.jComboBox_dataTypeXcvr1;
        xcvrGui.jLabel_bitErrRateXcvr = bv.jLabel_bitErrRateXcvr1;
        xcvrGui.jLabel_detectErrsXcvr = bv.jLabel_detectErrsXcvr1;
        xcvrGui.jLabel_insertErrsXcvr = bv.jLabel_insertErrsXcvr1;
        xcvrGui.jLabel_dataRateXcvr = bv.jLabel_dataRateXcvr1;
        xcvrGui.jLabel_bitsXcvr = bv.jLabel_bitsXcvr1;
        xcvrGui.jLabel_patternSyncXcvr = bv.jLabel_patternSyncXcvr1;
        xcvrGui.jLabel_pllLockXcvr = bv.jLabel_pllLockXcvr1;
        xcvrGui.jProgressBar_rxXcvr = bv.jProgressBar_rxXcvr1;
        xcvrGui.jProgressBar_txXcvr = bv.jProgressBar_txXcvr1;
        xcvrGui.jToggleButton_startXcvr = bv.jToggleButton_startXcvr1;
        
        // Only the radio button's state at construction is read.
        setPortSelectd(bv.jRadioButton_sfp.isSelected());
    }
}
