/*
 * Configures the generic transceiver test (Xcvr) for the second transceiver tab: four channels of
 * 64-bit data, one set of per-channel instance path names, and the view's XCVR2 widgets. The
 * constructor only fills base-class fields, so the rest of the test logic runs in Xcvr against
 * these values.
 */
package com.torrazo.bts;

public class AMPHENOL extends Xcvr {
    public AMPHENOL(BtsView bv) {
        super(bv);

        // Assign base class members
        tabName = BtsView.TabName.XCVR2;
        fpgaDesignType = Programmer.ImageType.XCVR2;
        numOfChannel = 4;
        bitWidth = 64;

        // Entries are appended in channel order, so list index i is channel i; for i = 2 the
        // generator path is "amphenol|amphenol_4h_2|system_0", while loopback, reconfig and
        // default PMA use the instance path without "|system_0".
        for (int i = 0; i < numOfChannel; i++) {
            dataGeneratorPathNameArray.add(String.format("amphenol|amphenol_4h_%d|system_0", i));
            dataCheckerPathNameArray.add(String.format("amphenol|amphenol_4h_%d|system_0", i));
            freqCounterPathNameArray.add(String.format("amphenol|amphenol_4h_%d|system_0", i));

            loopbackContPathNameArray.add(String.format("amphenol|amphenol_4h_%d", i));
            reconfigPathNameArray.add(String.format("amphenol|amphenol_4h_%d", i));
            masterDriverPathNameArray.add(String.format("amphenol|amphenol_4h_%d|system_0", i));
            defaultPmaPathNameArray.add(String.format("amphenol|amphenol_4h_%d", i));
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

        // Port selection is read from the radio button once, at construction.
        setPortSelectd(bv.jRadioButton_amphenol.isSelected());
    }

}
