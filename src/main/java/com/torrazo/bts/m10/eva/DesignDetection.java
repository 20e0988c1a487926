/*
 * Detects which FPGA design is running on the board and loads design images onto it.
 * getFpgaDesignType asks each FPGA device for its design name and matches that name against the
 * design path of each ImageType. readFpgaDesignType instead reads four words from a
 * production-info block, checks the first two against fixed values, and maps the third word to an
 * ImageType. Both report a failure in the supplied text area and return UNKNOWN. loadAllDesigns
 * and loadDesign load images for every known type, or for a single one, and skip UNKNOWN.
 */
package com.torrazo.bts.m10.eva;

import com.torrazo.bts.systemconsole.client.ClientApp;
import com.torrazo.bts.systemconsole.client.DesignLoader;
import com.torrazo.bts.systemconsole.client.DeviceGetDesign;
import com.torrazo.bts.systemconsole.client.DeviceInfo;
import com.torrazo.bts.systemconsole.client.MasterService;
import com.torrazo.bts.systemconsole.client.MyLogger;
import com.torrazo.bts.systemconsole.client.SysConService;

import java.io.IOException;
import java.util.logging.Logger;

import javax.swing.JTextArea;

public class DesignDetection {

    private static final Logger myLogger = MyLogger.getInstance(false);
    private final ClientApp clientApp;
    private final JTextArea jTextArea_messages;
    /**
     * Used both as the base address of the read-only service and as the read offset within it.
     */
    private static final int PRODUCTION_INFO_ADDR = 0x00000;

    public DesignDetection(ClientApp aClientApp, JTextArea aJTextArea) {
        clientApp = aClientApp;
        jTextArea_messages = aJTextArea;
    }

    /**
     * Loads the image of each enum constant in declaration order, skipping UNKNOWN.
     */
    public void loadAllDesigns() {
        for (Programmer.ImageType fpgaDesignType : Programmer.ImageType.values()) {
            if (!fpgaDesignType.equals(Programmer.ImageType.UNKNOWN)) {
                new DesignLoader(clientApp, fpgaDesignType.getImagePath()).loadDesign();
            }
        }
    }

    public Programmer.ImageType getFpgaDesignType() {

        // Connections are refreshed before the FPGA list is taken from the board info.
        clientApp.refreshConnections();

        for (DeviceInfo deviceInfo : clientApp.getBoardInfo().getFpgaInfoArray()) {
            String designName = new DeviceGetDesign(clientApp).getDesignName(deviceInfo.getDevicePath());
            // Devices that report an empty design name are skipped without matching.
            if (!designName.isEmpty()) {
                for (Programmer.ImageType fpgaDesignType : Programmer.ImageType.values()) {
                    if (designName.equals(fpgaDesignType.getDesignPath())) {
                        // The first match wins, so devices after the first matching one are never
                        // queried.
                        return fpgaDesignType;
                    }
                }
            }
        }

        // Reached when no device name matches, including when the board reports no FPGA devices.
        jTextArea_messages.setText("This FPGA design image is incompatible with this BTS GUI.\r\n"
                + "Please select compatible FPGA design from Configure option in the menu bar.\r\n");
        myLogger.severe("This FPGA design image is incompatible with this BTS GUI.\r\n");
        return Programmer.ImageType.UNKNOWN;
    }

    /**
     * Reads the product, board and SOF IDs from the FPGA and maps the SOF ID to a design type.
     *
     * @return the detected design type, or UNKNOWN if the IDs don't match
     */
    public Programmer.ImageType readFpgaDesignType() {

        // Assigned only inside the try block; every catch path returns, so the switch below always
        // sees a value that was read.
        int sofId;

        try {
            // The service is opened for this single read and closed straight after it.
            MasterService productInfoService = new MasterService(clientApp, SysConService.DeviceType.FPGA, 1, "phy_0", PRODUCTION_INFO_ADDR, 16, SysConService.AccessMode.READONLY);
            // Word 0 is checked as the product ID, word 1 as the board ID, and word 2 selects the
            // design type.
            int[] productionInfoArray = productInfoService.masterReadWords(PRODUCTION_INFO_ADDR, 4);
            productInfoService.closeService();

            int product = productionInfoArray[0];
            int board = productionInfoArray[1];
            sofId = productionInfoArray[2];
            int version = productionInfoArray[3];

            // The product ID is checked before the board ID, so only the first mismatch is shown;
            // these messages are not logged.
            if (product != 0x0000AD4C) {
                jTextArea_messages.setText(String.format("The production ID 0x%08x of this SOF is not matched with this BTS GUI. Expected production ID is 0x0000AD4C.", product));
                return Programmer.ImageType.UNKNOWN;
            }
            if (board != 0x4D413038) {
                jTextArea_messages.setText(String.format("The board ID 0x%08x of this SOF is not matched with this BTS GUI. Expected board ID is 0x4D413038.", board));
                return Programmer.ImageType.UNKNOWN;
            }
        } catch (IOException ex) {
            // Covers an IOException from either opening the service or reading from it.
            jTextArea_messages.setText("Failed to read production information from this SOF in the FPGA.\r\n"
                    + "Please select compatible FPGA design from Configure option in the menu bar.\r\n"
                    + "If you still met this issue, please try to restart the BTS GUI.");
            myLogger.severe("This FPGA design image is incompatible with this BTS GUI.\r\n");
            myLogger.severe(ex.toString());
            return Programmer.ImageType.UNKNOWN;
        }

        // For example, a SOF ID of 0x48444D49 returns HDMI; any unlisted value goes to the default
        // branch.
        switch (sofId) {
            case 0x48444D49://HDMI
                return Programmer.ImageType.HDMI;
            case 0x4C454442://LED
                return Programmer.ImageType.LED;
            case 0x30414443://ADC
                return Programmer.ImageType.ADC;
            case 0x4C445232://LDR
                return Programmer.ImageType.LDR2;
            case 0x534D5244://SLEEP_MODE
                return Programmer.ImageType.SLEEP_MODE;
            case 0x48534D43://HSMC
                return Programmer.ImageType.HSMC;
            case 0x4750494F://CONFIG
                return Programmer.ImageType.CONFIG;
            default:
                // Shows the unmatched ID as eight hex digits, so 0xABCD is shown as 0x0000abcd.
                jTextArea_messages.setText(String.format("This FPGA design image is incompatible with this BTS GUI.\r\n"
                        + "The SOF ID read from this sof is 0x%08x."
                        + "Please select compatible FPGA design from Configure option in the menu bar.\r\n", sofId));
                return Programmer.ImageType.UNKNOWN;
        }

    }

    /**
     * Does nothing for UNKNOWN, so the result of a detection call can be passed in directly.
     */
    public void loadDesign(Programmer.ImageType imagetype) {
        if (!imagetype.equals(Programmer.ImageType.UNKNOWN)) {
            new DesignLoader(clientApp, imagetype.getImagePath()).loadDesign();
        }
    }
}
