package com.torrazo.bts;

/**
 * Transceiver module for the first transceiver tab. Its four 64-bit channels map to cfp2_1h
 * instances 0, 1, 3 and 4.
 */
public class CFP2 extends Xcvr {

    public CFP2(BtsView bv) {
        super(bv);
        // Assign base class members
        tabName = BtsView.TabName.XCVR1;
        fpgaDesignType = Programmer.ImageType.XCVR1;
        numOfChannel = 4;
        bitWidth = 64;

        for (int i = 0; i < numOfChannel; i++) {
            // channel0 =>  slave 0 => index 0
            // channel1 =>  slave 1 => index 1
            // channel2 =>  slave 3 => index 3  // cfp2_1h_2 is skipped
            // channel3 =>  slave 4 => index 4  // cfp2_1h_2 is skipped
            int index = i;
            // The list position stays equal to the channel number while the path uses the shifted
            // instance. For example, i=3 gives "cfp2|cfp2_1h_4|system_0".
            if (i >= 2) {
                index = i + 1;
            }

            dataGeneratorPathNameArray.add(String.format("cfp2|cfp2_1h_%d|system_0", index));
            dataCheckerPathNameArray.add(String.format("cfp2|cfp2_1h_%d|system_0", index));
            freqCounterPathNameArray.add(String.format("cfp2|cfp2_1h_%d|system_0", index));

            loopbackContPathNameArray.add(String.format("cfp2|cfp2_1h_%d", index));
            reconfigPathNameArray.add(String.format("cfp2|cfp2_1h_%d", index));
            masterDriverPathNameArray.add(String.format("cfp2|cfp2_1h_%d|system_0", index));
            defaultPmaPathNameArray.add(String.format("cfp2|cfp2_1h_%d", index));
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

        setPortSelectd(bv.jRadioButton_cfp2.isSelected());
    }

    // this function is particularly for CFP2 because of its RX pin swap
    public void pinSwapSetting() {
        for (int i = 0; i < this.numOfChannel; i++) {
            // Channels 0 and 2 (instances 0 and 3) use bit 4 of register 0x28. Channels 1 and 3
            // use bit 2 of register 28.
            if (i == 0 || i == 2) {
                // slave 0 and slave 3 use register 0x28, mask 0x10
                int reg = reconfigServiceArray.get(i).slaveRead8(0x28);

                // check if in loopback mode (PCS)
                if (this.loopbackContServiceArray.get(i).slaveRead32(0) == 0) // not in loopback mode
                {
                    // Read-modify-write changes only bit 4. It is set when the loopback control
                    // reads 0 and cleared with mask 0xEF otherwise.
                    reconfigServiceArray.get(i).slaveWrite8(0x28, reg | 0x10);
                } else {
                    reconfigServiceArray.get(i).slaveWrite8(0x28, reg & 0xEF);
                }
            } else {
                // means that it has to be slave 1 or 4
                int reg = reconfigServiceArray.get(i).slaveRead8(28);

                if (this.loopbackContServiceArray.get(i).slaveRead32(0) == 0) // not in loopback mode
                {
                    // Same rule for bit 2. Mask 0xFB clears only that bit.
                    reconfigServiceArray.get(i).slaveWrite8(28, reg | 0x04);
                } else {
                    reconfigServiceArray.get(i).slaveWrite8(28, reg & 0xFB);
                }
            }
        }
    }

}
