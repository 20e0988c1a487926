/*
 * Identifies which FPGA design image the board is running, and loads design images through the
 * client app. The constructor keeps the view's client app and main message area, and each method
 * works through that client app. Two detection paths are offered. One compares the design name
 * each FPGA reports with "/designs/<image name>". The other reads four production-info words over
 * a master service and maps a sof ID constant to an image type. Failures replace the message area
 * text and return UNKNOWN, which loadDesign then treats as nothing to load, just like BUP.
 */
package com.torrazo.bts;

import com.torrazo.bts.systemconsole.client.ClientApp;
import com.torrazo.bts.systemconsole.client.DesignLink;
import com.torrazo.bts.systemconsole.client.DesignLoader;
import com.torrazo.bts.systemconsole.client.DeviceGetDesign;
import com.torrazo.bts.systemconsole.client.DeviceInfo;
import com.torrazo.bts.systemconsole.client.MasterService;
import com.torrazo.bts.systemconsole.client.MyLogger;
import com.torrazo.bts.systemconsole.client.SysConService;

import java.io.IOException;
import java.util.logging.Logger;

import javax.swing.JTextArea;

/**
 * Contain methods for Designs detection.
 * 
 */
public class DesignDetection {
    /**
     * The client app and message area references are taken from the view once, so later
     * reassignment of those view fields is not seen here; btsView itself is kept so chipVersion
     * and sysFpgaIndex are read at call time.
     */
    public DesignDetection(BtsView bv){
        btsView = bv;
        clientApp =  bv.clientApp;
        jTextArea_messages = bv.jTextArea_MainMessage;
    }
    
    /**
     * Load all known designs for the current chip version.
     */
    public void loadAllDesigns(){
        
        // Every image type except UNKNOWN is loaded, BUP included, each from
        // image/<chipVersion>/<image name>; chip version v and image name n give image/v/n. The
        // loaded target paths are dropped and nothing is linked.
        for (Programmer.ImageType imagetype:Programmer.ImageType.values()){
            if (!imagetype.equals(Programmer.ImageType.UNKNOWN)){
                DesignLoader designLoader = new DesignLoader(clientApp,String.format("image/%s/%s",
                        btsView.chipVersion,imagetype.getImageName()));
                designLoader.loadDesign();
            }
        }
    }
    
    /**
     * Get FPGA design type from the connecting BOB board.
     * @return FPGA design type
     */
    public Programmer.ImageType getFpgaDesignType(){
        // Refresh connections before querying the board.
        clientApp.refreshConnections();
        // Get the design info and compare with the design list
        for (DeviceInfo fpgaInfoTmp : clientApp.getBoardInfo().getFpgaInfoArray()) {
            // A fresh DeviceGetDesign is made per FPGA; an empty name means that device reports no
            // design, and the next FPGA is tried.
            DeviceGetDesign deviceDesign = new DeviceGetDesign(clientApp);
            String fpgaDesignName = deviceDesign.getDesignName(fpgaInfoTmp.getDevicePath());
            if (fpgaDesignName.isEmpty()){
                continue;
            }
            
            // The design is found in the FPGA
            for (Programmer.ImageType imagetype:Programmer.ImageType.values()){
                // Every ImageType value is tried, UNKNOWN included, and the first match over the
                // FPGAs in list order wins.
                if (fpgaDesignName.equals(String.format("/designs/%s",imagetype.getImageName())))
                    return imagetype;
            }
            
        }
        
        // Reached only when no FPGA reported a matching name; setText replaces any earlier message
        // rather than appending to it.
        jTextArea_messages.setText("This FPGA design image is incompatible with this BTS GUI.\r\n"
                + "Please select compatible FPGA design from Configure option in the menu bar.\r\n");
        
        myLogger.severe("This FPGA design image is incompatible with this BTS GUI.\r\n");
        return Programmer.ImageType.UNKNOWN;
    }
    
    /**
     * Read FPGA Production info to check design type
     * @return FPGA design type
     */
    public Programmer.ImageType readFpgaDesignType(){
        int productionInfoArray[];
        try{
            myLogger.info("Claim FPGA master service to read design type.");
            // The read-only service is opened at PRODUCTION_INFO_ADDR on the FPGA picked by the
            // view's sysFpgaIndex; an IOException from claiming or reading falls through to the
            // BUP probe below.
            MasterService productInfoService = new MasterService(
                    clientApp, 
                    SysConService.DeviceType.FPGA, 
                    btsView.sysFpgaIndex,
                    "master", 
                    PRODUCTION_INFO_ADDR, 
                    16, SysConService.AccessMode.READONLY);
            // The four words are production ID, board ID, sof ID and a version word that is read
            // but never checked. The service is closed before any check, so each return below
            // leaves it closed.
            productionInfoArray = productInfoService.masterReadWords(0, 4);
            productInfoService.closeService();
            
            int productionID = productionInfoArray[0];
            int boardID = productionInfoArray[1];
            int get_sofID = productionInfoArray[2]; 
            int get_versionID = productionInfoArray[3];
            int expect_productionID = 0xACCB;
            int expect_boardID = 0x41415349;

            // The checks run in order, production ID, then board ID, then sof ID, and the first
            // mismatch returns UNKNOWN. Read values print with %08x and expected ones with %08X,
            // so a read ID of 0x1 shows as 0x00000001 against 0x0000ACCB.
            if (productionID != expect_productionID){      
                jTextArea_messages.setText(String.format("The production ID 0x%08x of this SOF is not matched with this BTS GUI. Expected production ID is 0x%08X.",
                        productionID,expect_productionID));
                return Programmer.ImageType.UNKNOWN;
            }
            if (boardID != expect_boardID) {
                jTextArea_messages.setText(String.format("The board ID 0x%08x of this SOF is not matched with this BTS GUI. Expected board ID is 0x%08X.",
                        boardID,expect_boardID));
                return Programmer.ImageType.UNKNOWN;
            }
            
            // Each of the five sof ID constants maps to one image type; any other value, zero
            // included, reaches default.
            switch (get_sofID) {
                case 0x4750494F:
                    return Programmer.ImageType.CONFIG;

                case 0x53425553:
                    return Programmer.ImageType.SIDEBUS;

                case 0x58435631:
                    return Programmer.ImageType.XCVR1;

                case 0x58435632:
                    return Programmer.ImageType.XCVR2;

                case 0x58435633:
                    return Programmer.ImageType.XCVR3;
                
                default:
                    jTextArea_messages.setText(String.format("This FPGA design image is incompatible with this BTS GUI.\r\n"
                            + "The SOF ID read from this sof is 0x%08x."
                            + "Please select compatible FPGA design from Configure option in the menu bar.\r\n",get_sofID));
                    return Programmer.ImageType.UNKNOWN;
            }

        } catch (IOException ex) {
            // The production info could not be read; if the nios2 master
            // service can be claimed, a BUP design is loaded.
            try {
                // Only the claim of the nios2 service is tested and no words are read; if the
                // claim succeeds, the board is taken as BUP and the service is closed at once.
                MasterService nios2Service = new MasterService(
                        clientApp, SysConService.DeviceType.FPGA,btsView.sysFpgaIndex, "nios2",
                        PRODUCTION_INFO_BUP_ADDR, 16,
                        SysConService.AccessMode.READONLY);
                
                jTextArea_messages.setText("BUP design detected.");
                nios2Service.closeService();
            } catch (IOException ex1) {
                jTextArea_messages.setText("Failed to read production information from this SOF in the FPGA.\r\n"
                        + "Please select compatible FPGA design from Configure option in the menu bar.\r\n"
                        + "If you still meet this issue, please try to restart the BTS GUI.");
                // Both exceptions are logged, so the first read failure is not lost behind the
                // probe failure.
                myLogger.severe("This FPGA design image is incompatible with this BTS GUI.");
                myLogger.severe(ex.toString());
                myLogger.severe(ex1.toString());
                return Programmer.ImageType.UNKNOWN;
            }
            
            return Programmer.ImageType.BUP;
        }
    }
    
    /**
     * Load a specific design and link it with the first FPGA.
     * @param imagetype design to be loaded
     * @return result of linking the design, or true for UNKNOWN and BUP
     */
    public boolean loadDesign(Programmer.ImageType imagetype){
        // UNKNOWN and BUP count as success without loading, so a failed detection passed straight
        // in still yields true.
        if (!imagetype.equals(Programmer.ImageType.UNKNOWN) && !imagetype.equals(Programmer.ImageType.BUP)){
            DesignLoader designLoader = new DesignLoader(clientApp,String.format("image/%s/%s",
                    btsView.chipVersion,imagetype.getImageName()));
            String targetPath = designLoader.loadDesign();
            // Linking uses the first FPGA's device path, so board info must list at least one
            // FPGA; any other FPGA is never linked here.
            DesignLink designLink = new DesignLink(clientApp,targetPath,
                    clientApp.getBoardInfo().getFpgaInfoArray()
                    .get(0).getDevicePath());
            return designLink.linkDesign();
        }
        return true;
    }
    
    protected BtsView btsView;
    private final ClientApp clientApp;
    private final JTextArea jTextArea_messages;
    /**
     * One logger is shared by all instances.
     */
    private static final Logger myLogger = MyLogger.getInstance(false);
    /**
     * These are the base offsets for the normal production-info read and for the BUP probe.
     */
    private static final int PRODUCTION_INFO_ADDR = 0;
    private static final int PRODUCTION_INFO_BUP_ADDR = 0x20000000;
    
}
