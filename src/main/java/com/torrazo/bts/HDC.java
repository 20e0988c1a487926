/*
 * Sets up the transceiver test module for the HDC port. It reuses the Xcvr behaviour, gives it ten
 * 64-bit channels under the XCVR3 tab and image type, builds the design path names for each
 * channel, and points the shared GUI holder at the view's third set of transceiver widgets.
 */
package com.torrazo.bts;

public class HDC extends Xcvr{

    public HDC(BtsView bv) {
        super(bv);

        this.tabName = BtsView.TabName.XCVR3;
        this.fpgaDesignType = Programmer.ImageType.XCVR3;
        // numOfChannel has to be set before the loop below, which runs once per channel.
        this.numOfChannel = 10; 
        this.bitWidth = 64;
        // Channels 0 to 3 fall in bank e with indices 2 to 5, and channels 4 to 9 in bank f with
        // indices 0 to 5; for example, i=1 gives hdc|hdc_4e_3 and i=6 gives hdc|hdc_4f_2.
        // Generator, checker and counter paths add |system_0, while the other four lists use the
        // bare instance path.
        for (int i = 0; i < numOfChannel; i++) {
            String bank = "e"; 
            int index = i+2;
            if(i>=4){
                bank = "f"; 
                index = i-4;
            }
            dataGeneratorPathNameArray.add(String.format("hdc|hdc_4%s_%d|system_0", bank, index));
            dataCheckerPathNameArray.add(String.format("hdc|hdc_4%s_%d|system_0", bank, index));
            freqCounterPathNameArray.add(String.format("hdc|hdc_4%s_%d|system_0", bank, index));
            loopbackContPathNameArray.add(String.format("hdc|hdc_4%s_%d", bank, index));
            reconfigPathNameArray.add(String.format("hdc|hdc_4%s_%d", bank, index));
            masterDriverPathNameArray.add(String.format("hdc|hdc_4%s_%d", bank, index));
            defaultPmaPathNameArray.add(String.format("hdc|hdc_4%s_%d", bank, index));
        }
        
        
        this.xcvrGui.jComboBox_dataTypeXcvr = bv.jComboBox_dataTypeXcvr3;
        this.xcvrGui.jLabel_bitErrRateXcvr = bv.jLabel_bitErrRateXcvr3;
        this.xcvrGui.jLabel_detectErrsXcvr = bv.jLabel_detectErrsXcvr3;
        this.xcvrGui.jLabel_insertErrsXcvr = bv.jLabel_insertErrsXcvr3;
        this.xcvrGui.jLabel_dataRateXcvr = bv.jLabel_dataRateXcvr3;
        this.xcvrGui.jLabel_bitsXcvr= bv.jLabel_bitsXcvr3;
        this.xcvrGui.jLabel_patternSyncXcvr= bv.jLabel_patternSyncXcvr3;
        this.xcvrGui.jLabel_pllLockXcvr= bv.jLabel_pllLockXcvr3;
        this.xcvrGui.jProgressBar_rxXcvr= bv.jProgressBar_rxXcvr3;
        this.xcvrGui.jProgressBar_txXcvr= bv.jProgressBar_txXcvr3;
        this.xcvrGui.jToggleButton_startXcvr= bv.jToggleButton_startXcvr3;
        // Port selection starts from the current state of the HDC radio button.
        this.setPortSelectd(bv.jRadioButton_hdc.isSelected());        
    }
}
