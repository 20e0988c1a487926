/*
 * Sets up the six SMA transceiver channels on the XCVR2 tab, using the XCVR2 image and the tab's
 * Xcvr2 widgets. Each channel's IP paths are built from a bank letter and an instance number, and
 * the port counts as selected when the SMA radio button is.
 */
package com.torrazo.bts;

public class SMA extends Xcvr
{

        public SMA(BtsView bv)
        {
                super(bv);

                tabName = BtsView.TabName.XCVR2;
                fpgaDesignType = Programmer.ImageType.XCVR2;

                numOfChannel = 6;
                bitWidth = 64;
                
                for (int i = 0; i < numOfChannel; i++)
                {
                        // Channels 0 and 1 map to bank f instances 0 and 1, channels 2 and 3 to
                        // bank g instances 0 and 1, and channels 4 and 5 to bank g instances 3 and
                        // 4, so g instance 2 is never used. Channel 4, for example, yields
                        // sma|sma_1g_3|system_0.
                        String bank = "f";
                        int index = i;
                        if (i >= 2)
                        {
                                bank = "g";
                                index = i-2;
                                if(i >= 4)
                                {
                                        index = i - 1;
                                }
                        }
                        dataGeneratorPathNameArray.add(String.format("sma|sma_1%s_%d|system_0", bank, index));
                        dataCheckerPathNameArray.add(String.format("sma|sma_1%s_%d|system_0", bank, index));
                        freqCounterPathNameArray.add(String.format("sma|sma_1%s_%d|system_0", bank, index));
                        loopbackContPathNameArray.add(String.format("sma|sma_1%s_%d", bank, index));
                        reconfigPathNameArray.add(String.format("sma|sma_1%s_%d", bank, index));
                        masterDriverPathNameArray.add(String.format("sma|sma_1%s_%d|system_0", bank, index));
                        defaultPmaPathNameArray.add(String.format("sma|sma_1%s_%d", bank, index));
                }
                
                xcvrGui.jComboBox_dataTypeXcvr = bv.jComboBox_dataTypeXcvr2;
                xcvrGui.jLabel_bitErrRateXcvr = bv.jLabel_bitErrRateXcvr2;
                xcvrGui.jLabel_detectErrsXcvr = bv.jLabel_detectErrsXcvr2;
                xcvrGui.jLabel_insertErrsXcvr = bv.jLabel_insertErrsXcvr2;
                xcvrGui.jLabel_dataRateXcvr = bv.jLabel_dataRateXcvr2;
                xcvrGui.jLabel_bitsXcvr = bv.jLabel_bitsXcvr2;
                xcvrGui.jLabel_patternSyncXcvr = bv.jLabel_patternSyncXcvr2;
                xcvrGui.jLabel_pllLockXcvr = bv.jLabel_pllLockXcvr2;
                xcvrGui.jProgressBar_rxXcvr = bv.jProgressBar_rxXcvr2;
                xcvrGui.jProgressBar_txXcvr = bv.jProgressBar_txXcvr2;
                xcvrGui.jToggleButton_startXcvr = bv.jToggleButton_startXcvr2;

                // Read once at construction.
                setPortSelectd(bv.jRadioButton_sma.isSelected());
        }
}
