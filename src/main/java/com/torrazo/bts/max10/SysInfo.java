/*
 * Shows and writes board identity data. init starts a thread that lists the JTAG chain, reads the
 * MAX version word, waits for the Flash object to report its board info loaded, and then fills
 * labels with the name, part number, serial number, version and two MAC addresses. writeBoardInfo
 * goes the other way: it packs four text fields into the board-info block and builds a 64-byte
 * Ethernet block whose last two MAC bytes come from the serial number. It uses the flash field
 * that the thread sets, so it needs that wait to have finished.
 */
package com.torrazo.bts.max10;

import com.torrazo.bts.systemconsole.client.DeviceInfo;
import com.torrazo.bts.systemconsole.client.MasterService;
import com.torrazo.bts.systemconsole.client.SysConService;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

public class SysInfo extends BtsModule {
    
    public SysInfo(M10Bts bts) {
        m10Bts  = bts;
        clientApp = bts.clientApp;
        tabName = M10Bts.TabName.SYSINFO;
        fpgaDesignType = DesignDetection.FpgaDesignType.SYSINFO;
    }

    @Override
    public boolean init() {
        
        // Start thread
        moduleThread = new Thread("System Information") {
            
            @Override
            public void run() {
                updateSystemInfo();
            }
        };
        
        // As a non-daemon thread it keeps the JVM alive until updateSystemInfo returns, including
        // while it waits for Flash.
        moduleThread.setDaemon(false);
        moduleThread.start();
        
        return true;
    }
    
    private void updateSystemInfo() {

        updateJtagChainInfo();
        getMaxVersion(m10Bts.jLabel_maxIIVersion);

        // Wait till Flash is ready
        while ( (null==(flash=m10Bts.getFlash())) || 
                (!flash.isBoardInfoUpdated()) ) {
            // Polls once a second until getFlash returns non-null and its board info is marked
            // updated; an interrupt is only logged and the wait goes on. The loop also sets the
            // flash field that updateBoardInfo and writeBoardInfo use.
            try {
                Thread.sleep(1000);
            } catch (InterruptedException ex) {
                myLogger.severe(ex.toString());
            }
        }
        
        updateBoardInfo(m10Bts.jLabel_boardName, m10Bts.jLabel_boardPN, m10Bts.jLabel_sn, m10Bts.jLabel_boardVersion, 
                       m10Bts.jLabel_mac_a, m10Bts.jLabel_mac_b);
    }

    private void updateJtagChainInfo() {
        
        // Get maxInfo
        ArrayList<String> connections = new ArrayList<String>();
        // MAX devices are listed before FPGA devices.
        for (DeviceInfo deviceInfo : clientApp.getBoardInfo().getMaxInfoArray()) {
            connections.add(deviceInfo.getDevicePath());
        }
        
        // Get fpgaInfo
        for (DeviceInfo deviceInfo : clientApp.getBoardInfo().getFpgaInfoArray()) {
            connections.add(deviceInfo.getDevicePath());
        }        
        
        // Update JTAG chain textArea
        int cnt = 0;
        m10Bts.jTextArea_jtagChain.setText("");
        for (String con : connections) {
            // Each line is numbered from 1, as "1: " followed by the device path, and ends with
            // CRLF.
            m10Bts.jTextArea_jtagChain.append(new StringBuilder().append(String.valueOf(++cnt)).append(": ").append(con).append("\r\n").toString());
        }
    }    

    /**
     * Re-reads board info from Flash, then decodes fixed 32-byte fields: name at 0, part number at
     * 32, serial at 64 and factory test version at 96. Leading spaces are dropped and everything
     * from the first non-space on is kept, so "   AB C" shows as "AB C"; this undoes the
     * right-aligned, space-padded layout that writeBoardInfo produces.
     */
    public void updateBoardInfo(JLabel name, JLabel pn, JLabel sn, JLabel version, JLabel macA, JLabel macB) {

        flash.readBdinfo();
        String text = "";
        boolean white_space = false;
        
        /*
         * Update to desired JLabels with values from Flash
         */
        byte[] boardInfo = flash.getBoardInfo();
        
        // Get board name
        for (int i = 0; i < 32; i++) { 
            // Each byte is cast straight to a char, one character per byte.
            char c = (char)boardInfo[i];
            if(c != ' ' || white_space == true) {
                white_space = true;
                text = text + c;
            }
        }
        name.setText("Board Name: " + text);
        text = "";
        white_space = false;
        
        // Get board part number
        for (int i = 32; i < 64; i++) { 
            char c = (char)boardInfo[i];
            if(c != ' ' || white_space == true) {
                white_space = true;
                text = text + c;
            }
        }        
        pn.setText("Board P/N: " + text);
        text = "";
        white_space = false;
        
        // Get serial number
        for (int i = 64; i < 96; i++) { 
            char c = (char)boardInfo[i];
            if(c != ' ' || white_space == true) {
                white_space = true;
                text = text + c;
            }
        }
        sn.setText("Serial number: " + text);
        text = "";
        white_space = false;
        
        // Get Factory test version
        for (int i = 96; i < 128; i++) { 
            char c = (char)boardInfo[i];
            if(c != ' ' || white_space == true) {
                white_space = true;
                text = text + c;
            }
        }
        
        // Read bytes 224..255 (not displayed)
        String extra = "";
        white_space = false;
        for (int i = 224; i < 256; i++) { 
            char c = (char)boardInfo[i];
            if(c != ' ' || white_space == true) {
                white_space = true;
                extra = extra + c;
            }
        }
        
        // The version label shows at most the first 15 characters.
        if(15 < text.length()) {
            version.setText("Board version: " + text.substring(0, 15));
        }
        else {
            version.setText("Board version: " + text);
        }
        
        // EthInfo
        byte [] ethInfo = flash.getEthInfo();
        String macAddr = "";
        
        // MAC A is bytes 4..9 of the Ethernet block, each masked to 0..255 and printed as two
        // lowercase hex digits separated by colons.
        macAddr = macAddr + String.format("%02x", ethInfo[0+4] & 0xFF) + ":";
        macAddr = macAddr + String.format("%02x", ethInfo[1+4] & 0xFF) + ":";
        macAddr = macAddr + String.format("%02x", ethInfo[2+4] & 0xFF) + ":";
        macAddr = macAddr + String.format("%02x", ethInfo[3+4] & 0xFF) + ":";
        macAddr = macAddr + String.format("%02x", ethInfo[4+4] & 0xFF) + ":";
        macAddr = macAddr + String.format("%02x", ethInfo[5+4] & 0xFF);
        
        macA.setText("Ethernet A MAC: " + macAddr);
        
        macAddr = "";
        // MAC B uses the same layout 32 bytes later, bytes 36..41.
        macAddr = macAddr + String.format("%02x", ethInfo[0+36] & 0xFF) + ":";
        macAddr = macAddr + String.format("%02x", ethInfo[1+36] & 0xFF) + ":";
        macAddr = macAddr + String.format("%02x", ethInfo[2+36] & 0xFF) + ":";
        macAddr = macAddr + String.format("%02x", ethInfo[3+36] & 0xFF) + ":";
        macAddr = macAddr + String.format("%02x", ethInfo[4+36] & 0xFF) + ":";
        macAddr = macAddr + String.format("%02x", ethInfo[5+36] & 0xFF);
        
        macB.setText("Ethernet B MAC: " + macAddr);
        
        return;
    }
    
    /**
     * Opens a read-only MasterService over a 4-byte window at MAX_VERSION_ADDR, reads one 32-bit
     * word and shows it in decimal; on IOException the label keeps its old text.
     */
    private void getMaxVersion(JLabel jLabel) {
        
        try {
            MasterService masterService = new MasterService(clientApp, SysConService.DeviceType.MAX, 2, "jtagmem_0", MAX_VERSION_ADDR, 4, SysConService.AccessMode.READONLY);
            int maxVer = masterService.masterRead32(MAX_VERSION_ADDR);
            jLabel.setText("Max Version: " + Integer.toString(maxVer));
            masterService.closeService();

        } catch (IOException ex) {
            myLogger.severe(ex.toString());
        }
    }
    
    // Writing board info
    public void writeBoardInfo() {

        /*
         * Write values of these JTextFields to Flash
         */
        // Get board info in flash
        byte[] boardInfo = flash.getBoardInfo(); // bdinfo
        // Every field starts as spaces, so the unused front of each 32-byte field stays padded.
        Arrays.fill(boardInfo, (byte)0x20); // clearing all of info with spaces
        
        // Set board name to flash
        final int BOR_NAM_LEN = 32;
        // Length is counted in UTF-8 bytes after trimming; more than 32 bytes shows a warning and
        // returns before anything is written to Flash.
        byte[] boardName = m10Bts.jTextField_boardNameW.getText().trim().getBytes(Charset.forName("UTF-8"));
        if(BOR_NAM_LEN < boardName.length) {
            JOptionPane.showMessageDialog(m10Bts, "The length of \"Board Name\" is larger than " + BOR_NAM_LEN + ".", "Warning", JOptionPane.WARNING_MESSAGE);
            return;
        }
        // Text is right-aligned in its 32-byte field: a 5-byte name goes to offsets 27..31, and a
        // 32-byte name fills 0..31.
        System.arraycopy(boardName, 0, boardInfo, (BOR_NAM_LEN > boardName.length)? BOR_NAM_LEN-boardName.length : 0,
                          (BOR_NAM_LEN > boardName.length)? boardName.length : BOR_NAM_LEN );


        // Set board PN to flash
        final int BOR_PN_LEN = 32;
        byte[] boardPn = m10Bts.jTextField_boardPnW.getText().trim().getBytes(Charset.forName("UTF-8"));
        if(BOR_PN_LEN < boardPn.length) {
            JOptionPane.showMessageDialog(m10Bts, "The length of \"Board PN\" is larger than " + BOR_PN_LEN + ".", "Warning", JOptionPane.WARNING_MESSAGE);
            return;
        }
        // Same right alignment within 32..63; a 10-byte part number starts at 54.
        System.arraycopy(boardPn, 0, boardInfo, (BOR_PN_LEN > boardPn.length)? 64-boardPn.length : BOR_NAM_LEN, (BOR_PN_LEN > boardPn.length)? boardPn.length : BOR_PN_LEN);


        final int BOR_SN_LEN = 32;
        // Set board SN to flash
        byte[] sn = m10Bts.jTextField_SNW.getText().trim().getBytes(Charset.forName("UTF-8"));
        if(BOR_SN_LEN < sn.length) {
            JOptionPane.showMessageDialog(m10Bts, "The length of \"Serial Number\" is larger than " + BOR_SN_LEN + ".", "Warning", JOptionPane.WARNING_MESSAGE);
            return;
        }
        // The serial number fills 64..95 and the factory test version below fills 96..127, both
        // right-aligned.
        System.arraycopy(sn, 0, boardInfo, (BOR_SN_LEN > sn.length)? 96-sn.length : 64, (BOR_SN_LEN > sn.length)? sn.length : BOR_SN_LEN);

        final int FAC_TST_VER_LEN = 32;
        // Set board FactoryTestVersion to flash
        byte[] factoryTestVersion = m10Bts.jTextField_factoryTestVersionW.getText().trim().getBytes(Charset.forName("UTF-8"));
        if(FAC_TST_VER_LEN < factoryTestVersion.length) {
            JOptionPane.showMessageDialog(m10Bts, "The length of \"Factory Test Version\" is larger than " + FAC_TST_VER_LEN + ".", "Warning", JOptionPane.WARNING_MESSAGE);
            return;
        }
        System.arraycopy(factoryTestVersion, 0, boardInfo, (FAC_TST_VER_LEN > factoryTestVersion.length)? 128-factoryTestVersion.length : 96, 
                (FAC_TST_VER_LEN > factoryTestVersion.length)? factoryTestVersion.length : FAC_TST_VER_LEN);

        
        // Write board Information to flash
        flash.writeBoardInfo(boardInfo);
        
        // Update board Information to flash to eth_info
        byte[] ethInfo = new byte[64];
        // The Ethernet block holds two 32-byte records, at 0 and 32, with the same layout: four
        // header bytes, six MAC bytes, then fixed bytes; the first four MAC bytes are constants.
        final int sn2macMult = 2;
        ethInfo[0] = (byte)0xFE;
        ethInfo[1] = 0X5A;
        ethInfo[2] = (byte)0x00;
        ethInfo[3] = (byte)0x00;
        ethInfo[32] = (byte)0xFE;
        ethInfo[33] = 0X5A;
        ethInfo[34] = (byte)0x00;
        ethInfo[35] = (byte)0x00;
        ethInfo[4] = (byte)0x00; // MAC[0]
        ethInfo[5] = 0x07;       // MAC[1]
        ethInfo[6] = (byte)0xED; // MAC[2]
        ethInfo[36] = 0x00;      // MAC[0]
        ethInfo[37] = 0x07;      // MAC[1]
        ethInfo[38] = (byte)0xED; // MAC[2]
        
        ethInfo[7] = 0x2A; // MAC[3]
        ethInfo[39] = 0x2A; // MAC[3]
        int snDigital = 0;
        try {
            // The regex keeps the digits after the last non-digit, so SN ABC0123 becomes 0123 and
            // parses as 123. An all-digit SN does not match and is parsed whole. An SN ending in a
            // non-digit leaves an empty string, so parseInt throws and the method returns after
            // the warning, with the board info already written and no Ethernet block written.
            String snStr = new String(sn, "UTF-8");
            // Keep the trailing digits of the serial number
            snStr = snStr.replaceAll(".*\\D(\\d*)","$1");
            snDigital = Integer.parseInt(snStr, 10);
        } catch (UnsupportedEncodingException ex) {
            JOptionPane.showMessageDialog(m10Bts, "Failed to convert SN to MAC address.", "Warning", JOptionPane.WARNING_MESSAGE);
            myLogger.severe(ex.toString());
            return;
        } catch (NumberFormatException  ex) {
            JOptionPane.showMessageDialog(m10Bts, "Failed to convert SN to MAC address.", "Warning", JOptionPane.WARNING_MESSAGE);
            myLogger.severe(ex.toString());
            return;
        }
    
        // MAC A ends with the low 16 bits of SN*2 and MAC B with those of SN*2+1, so SN 123 gives
        // 00:F6 and 00:F7; higher bits are dropped, so 40000 gives 0x13880 and bytes 38:80.
        ethInfo[8] = (byte)(((snDigital * sn2macMult) & 0xFF00) >> 8);  // MAC[4]
        ethInfo[9] = (byte)((snDigital * sn2macMult) & 0xFF);           // MAC[5]
        ethInfo[40] = (byte)(((snDigital * sn2macMult + 1) & 0xFF00) >> 8);  // MAC[4]
        ethInfo[41] = (byte)((snDigital * sn2macMult + 1) & 0xFF);           // MAC[5]
        // Bytes 10..31 of each record are constants, identical in both records.
        ethInfo[10] = (byte)0xFF;
        ethInfo[11] = (byte)0xFF;
        ethInfo[42] = (byte)0xFF;
        ethInfo[43] = (byte)0xFF;
        ethInfo[12] = 0x00;
        ethInfo[13] = 0x00;
        ethInfo[14] = 0x00;
        ethInfo[15] = 0x00;
        ethInfo[44] = 0x00;
        ethInfo[45] = 0x00;
        ethInfo[46] = 0x00;
        ethInfo[47] = 0x00;
        ethInfo[16] = (byte)0xFF;
        ethInfo[17] = (byte)0xFF;
        ethInfo[18] = (byte)0xFF;
        ethInfo[19] = (byte)0xFF;
        ethInfo[48] = (byte)0xFF;
        ethInfo[49] = (byte)0xFF;
        ethInfo[50] = (byte)0xFF;
        ethInfo[51] = (byte)0xFF;
        ethInfo[20] = (byte)0xFF;
        ethInfo[21] = (byte)0xFF;
        ethInfo[22] = (byte)0xFF;
        ethInfo[23] = 0x00;
        ethInfo[52] = (byte)0xFF;
        ethInfo[53] = (byte)0xFF;
        ethInfo[54] = (byte)0xFF;
        ethInfo[55] = 0x00;
        ethInfo[24] = 0x00;
        ethInfo[25] = 0x00;
        ethInfo[26] = 0x00;
        ethInfo[27] = 0x00;
        ethInfo[56] = 0x00;
        ethInfo[57] = 0x00;
        ethInfo[58] = 0x00;
        ethInfo[59] = 0x00;
        ethInfo[28] = (byte)0xFF;
        ethInfo[29] = (byte)0xFF;
        ethInfo[30] = (byte)0xFF;
        ethInfo[31] = (byte)0xFF;
        ethInfo[60] = (byte)0xFF;
        ethInfo[61] = (byte)0xFF;
        ethInfo[62] = (byte)0xFF;
        ethInfo[63] = (byte)0xFF;

        flash.writeEthInfo(ethInfo);
    }

    /**
     * Nothing is released here; the information thread is not stopped and ends when
     * updateSystemInfo returns.
     */
    @Override
    public void close() {
    }

    private Thread  moduleThread;
    private Flash   flash;

    private static final int MAX_VERSION_ADDR = 0x30;
    
    private static final byte IPADDR0  = (byte)0x00;
    private static final byte IPADDR1  = (byte)0x00;
    private static final byte IPADDR2  = (byte)0x00;
    private static final byte IPADDR3  = (byte)0x00;   
    private static final byte GWADDR0  = (byte)0x00;
    private static final byte GWADDR1  = (byte)0x00;
    private static final byte GWADDR2  = (byte)0x00;
    private static final byte GWADDR3  = (byte)0x00;
    private static final byte MSKADDR0 = (byte)0xFF;
    private static final byte MSKADDR1 = (byte)0xFF;
    private static final byte MSKADDR2 = (byte)0xFF;
    private static final byte MSKADDR3 = (byte)0x00;
}
