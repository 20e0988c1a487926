/*
 * Sets up the transceiver module for the four QSFP channels of the XCVR1 tab. It builds the
 * per-channel IP path names, points the shared Xcvr widgets at the tab's Xcvr1 controls and takes
 * the port selection from the QSFP radio button.
 */
package com.torrazo.bts;

public class QSFP extends Xcvr
{

    public QSFP(BtsView bv)
    {
        super(bv);

        tabName = BtsView.TabName.XCVR1;
        fpgaDesignType = Programmer.ImageType.XCVR1;
        
        numOfChannel = 4;
        bitWidth = 64;

        for (int i = 0; i < numOfChannel; i++)
        {
            // Channel numbers skip instance 2, so channels 0 to 3 use instances 0, 1, 3 and 4.
            int index = i;
            if(i >= 2)
            {
                index = i + 1;
            }
            dataGeneratorPathNameArray.add(String.format("qsfp|qsfp_1e_%d|system_0", index));
            dataCheckerPathNameArray.add(String.format("qsfp|qsfp_1e_%d|system_0", index));
            // Frequency counter paths omit the leading qsfp| segment that the other paths carry.
            freqCounterPathNameArray.add(String.format("qsfp_1e_%d|system_0", index));
            loopbackContPathNameArray.add(String.format("qsfp|qsfp_1e_%d", index));
            reconfigPathNameArray.add(String.format("qsfp|qsfp_1e_%d", index));
            masterDriverPathNameArray.add(String.format("qsfp|qsfp_1e_%d|system_0", index));
            defaultPmaPathNameArray.add(String.format("qsfp|qsfp_1e_%d", index));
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
        
        // Port selection reflects the radio button only at construction time.
        setPortSelectd(bv.jRadioButton_qsfp.isSelected());
    }
}
