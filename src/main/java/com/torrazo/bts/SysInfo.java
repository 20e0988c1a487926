/*
 * Drives the system-information tab. init claims a master service on the MAX device and fills the
 * version, JTAG chain and programming-mode controls once. It then schedules updateSystemInfo every
 * DELAY milliseconds on the Swing event thread. The master service and keepGoing are shared
 * between that poll and the public actions (resets, mode writes, board-info writes), so init must
 * succeed before those actions run. close stops the poll before releasing the service. Board
 * identity text and network bytes go through the Flash object: updateBoardInfo reads and formats
 * them, and setBoardInfo builds and writes them.
 */
package com.torrazo.bts;

import com.torrazo.bts.systemconsole.client.DeviceInfo;
import com.torrazo.bts.systemconsole.client.MasterService;
import com.torrazo.bts.systemconsole.client.SysConService;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class SysInfo extends BtsModule {

    /**
     * Takes the client app and the flash handle from the view; no device access happens until
     * init.
     */
    public SysInfo(BtsView bv) {
        super();
        btsView = bv;
        clientApp = bv.clientApp;
        tabName = BtsView.TabName.SYSINFO;
        flash = btsView.getFlash();
    }

    @Override
    public boolean init() {
        try {
            myLogger.info("Claim sysinfo master service.");
            // If this throws IOException, init returns false before any timer is created, so a
            // later close finds exec and masterService null and only its null checks run.
            masterService = new MasterService(btsView.clientApp,
                    SysConService.DeviceType.MAX, btsView.sysMaxIndex, "mem_0", SYS_INFO_ADDR, 32, SysConService.AccessMode.READWRITE);
            // get and display the MAX10 version
            getMaxVersion(btsView.jLabel_maxVer);
            // get JTAG chain devices
            getJtagChainInfo();
            // Register 48 packs the programming mode: bit 3 set means PSR mode and the low three
            // bits hold an index 0..7, so 0x0B is PSR mode with index 3. The combo box selection
            // is set from it only here; the poll later updates only the enabled states and the PSS
            // label.
            int fpga_pgm = maxReadAccess(48);
            // see if PSR mode was set
            if ((fpga_pgm & 0x00000008) >> 3 == 1) {
                btsView.jRadioButton_psr.setSelected(true);
                btsView.jRadioButton_pss.setSelected(false);
                btsView.jLabel_psr.setEnabled(true);
                btsView.jComboBox_psr.setEnabled(true);
                btsView.jLabel_pss.setEnabled(false);
                btsView.jComboBox_psr.setSelectedIndex(fpga_pgm & 0x00000007);
            } else {
                btsView.jRadioButton_psr.setSelected(false);
                btsView.jRadioButton_pss.setSelected(true);
                btsView.jLabel_psr.setEnabled(false);
                btsView.jComboBox_psr.setEnabled(false);
                btsView.jLabel_pss.setEnabled(true);
            }
            // The PSS label shows the low three bits in both modes.
            btsView.jLabel_pss.setText("PSS:  " + (fpga_pgm & 0x00000007));

            keepGoing = true;
            exec = new ScheduledThreadPoolExecutor(1);

            // Runs on the executor thread and only posts to the Swing event thread, so every
            // widget update and the register reads in updateSystemInfo happen there. keepGoing is
            // tested again inside the posted task, so an update queued just before close is
            // dropped.
            class sysInfoTask implements Runnable {

                public void run() {
                    if (keepGoing) {
                        SwingUtilities.invokeLater(new Runnable() {
                            public void run() {
                                if (keepGoing) {
                                    updateSystemInfo();
                                }
                            }
                        });
                    }
                }
            }
            // The first run is immediate. Each later run starts DELAY ms after the previous run
            // ends, and since a run only posts a task, the spacing is about 200 ms.
            exec.scheduleWithFixedDelay(new sysInfoTask(), 0, DELAY, TimeUnit.MILLISECONDS);
            return true;
        } catch (IOException ex) {
            myLogger.severe(ex.toString());
            return false;
        }
    }

    private void updateSystemInfo() {
        // Check if the Board Info in flash was updated
        if (flash.isBoardInfoUpdated() && boardInfoUpdateFlag) {
            btsView.jPanel_Bdinfo.setEnabled(true);
            btsView.jLabel_BdName.setEnabled(true);
            btsView.jLabel_BdPN.setEnabled(true);
            btsView.jLabel_BdSN.setEnabled(true);
            btsView.jLabel_BdVersion.setEnabled(true);
            btsView.jLabel_BdMac.setEnabled(true);
            updateBoardInfo(btsView.jLabel_BdName, btsView.jLabel_BdPN, btsView.jLabel_BdSN, btsView.jLabel_BdVersion, btsView.jLabel_BdMac);
            boardInfoUpdateFlag = false;
        }

        // Update the MAX register values
        updateMaxReg();

        // If the FPGA design type is CONFIG, Display the "Qsys address map" and the
        // address span table.
        btsView.jLabel_QsysMM.setVisible(btsView.fpgaDesign == Programmer.ImageType.CONFIG);
        btsView.jScrollPane_QsysMM.setVisible(btsView.fpgaDesign == Programmer.ImageType.CONFIG);
    }

    private void getJtagChainInfo() {
        ArrayList<String> connections = new ArrayList<>();
        // Lists MAX devices before FPGA devices, numbered from 1 in that order, one per line with
        // CRLF endings. The text area is cleared first, so a repeated call does not append to old
        // text.
        for (DeviceInfo MaxInfo : clientApp.getBoardInfo().getMaxInfoArray()) {
            connections.add(MaxInfo.getDevicePath());
        }
        for (DeviceInfo FpgaInfo : clientApp.getBoardInfo().getFpgaInfoArray()) {
            connections.add(FpgaInfo.getDevicePath());
        }
        int cnt = 0;
        btsView.jTextArea_JtagChain.setText("");
        for (String con : connections) {
            btsView.jTextArea_JtagChain.append(String.valueOf(++cnt) + ": " + con + "\r\n");
        }
    }

    /**
     * Board info is 32-byte fields written right-justified by setBoardInfo: bytes 0..31 hold the
     * name, 32..63 the part number, 64..95 the serial and 96..127 the revision. Each loop drops
     * leading spaces only: once a non-space byte is seen, white_space stays true and every later
     * byte is kept, so "   A B" becomes "A B". Bytes are cast to char one at a time, so only
     * single-byte text reads back unchanged.
     */
    public void updateBoardInfo(JLabel name, JLabel pn, JLabel sn, JLabel ver, JLabel mac) {
        String str = "";
        boolean white_space = false;
        flash.readSysInfo();
        byte[] boardInfo = flash.getBdInfo();

        // Each field skips leading spaces
        for (int i = 0; i < 32; i++) {
            char a = (char) boardInfo[i];
            if ((a != ' ') || (white_space)) {
                white_space = true;
                str += a;
            }
        }
        name.setText("Board Name: " + str);

        // str and the flag must be reset before each field, or the next field would be appended to
        // the previous one and keep its leading spaces.
        str = "";
        white_space = false;
        for (int i = 32; i < 64; i++) {
            char a = (char) boardInfo[i];
            if ((a != ' ') || (white_space)) {
                white_space = true;
                str += a;
            }
        }
        pn.setText("Board P/N: " + str);

        str = "";
        white_space = false;
        for (int i = 64; i < 96; i++) {
            char a = (char) boardInfo[i];
            if ((a != ' ') || (white_space)) {
                white_space = true;
                str += a;
            }
        }
        sn.setText("Serial number: " + str);

        str = "";
        white_space = false;
        for (int i = 96; i < 128; i++) {
            char a = (char) boardInfo[i];
            if ((a != ' ') || (white_space)) {
                white_space = true;
                str += a;
            }
        }

        String str2 = "";
        white_space = false;
        for (int i = 224; i < 256; i++) {
            char a = (char) boardInfo[i];
            if ((a != ' ') || (white_space)) {
                white_space = true;
                str2 += a;
            }
        }

        ver.setText("Board Revision: " + str);

        String macAddr = "";
        // Bytes 4..9 of the network block are shown as six lowercase two-digit hex pairs. The &
        // 0xff turns each signed byte into 0..255, so 0xED prints as "ed" and not as a negative
        // number.
        byte ethInfo[] = flash.getEthInfo();
        macAddr += String.format("%02x", (ethInfo[4] & 0xff)) + ":";
        macAddr += String.format("%02x", (ethInfo[5] & 0xff)) + ":";
        macAddr += String.format("%02x", (ethInfo[6] & 0xff)) + ":";
        macAddr += String.format("%02x", (ethInfo[7] & 0xff)) + ":";
        macAddr += String.format("%02x", (ethInfo[8] & 0xff)) + ":";
        macAddr += String.format("%02x", (ethInfo[9] & 0xff));
        mac.setText("MAC: " + macAddr);
    }

    public void setBoardInfo(JTextField name, JTextField pn, JTextField sn, JTextField ver) {
        // The buffer starts as all spaces, so the unused bytes of each field and everything from
        // 128 to 255 are written as spaces.
        byte[] boardInfo = new byte[256];
        Arrays.fill(boardInfo, (byte) ' ');

        // Copy the Board Name
        byte[] boardName = name.getText().trim().getBytes(Charset.forName("UTF-8"));
        // Any field longer than 32 bytes after trimming aborts the whole call before flash is
        // touched. Length is counted in UTF-8 bytes, so 11 three-byte characters (33 bytes) are
        // rejected.
        if (32 < boardName.length) {
            JOptionPane.showMessageDialog(btsView, "The length of \"Board Name\" is larger than 32.",
                    "Warning", JOptionPane.WARNING_MESSAGE);
            return;
        }
        // Right-justifies the text in bytes 0..31: the copy starts at 32 minus its length, so
        // "ABC" lands in 29..31 with spaces before it. At exactly 32 bytes both branches give
        // offset 0 and length 32, and an empty string copies nothing, leaving the field all
        // spaces.
        System.arraycopy(
                boardName, 0,
                boardInfo, (32 > boardName.length) ? (32 - boardName.length) : 0,
                (32 > boardName.length) ? boardName.length : 32);

        // Copy the Board P/N
        byte[] boardPn = pn.getText().trim().getBytes(Charset.forName("UTF-8"));
        if (32 < boardPn.length) {
            JOptionPane.showMessageDialog(btsView, "The length of \"Board PN\" is larger than 32.",
                    "Warning", JOptionPane.WARNING_MESSAGE);
            return;
        }
        // Same right-justification in 32..63; the field ends at 64, so "PN7" starts at 61.
        System.arraycopy(
                boardPn, 0,
                boardInfo, (32 > boardPn.length) ? (64 - boardPn.length) : 32,
                (32 > boardPn.length) ? boardPn.length : 32);

        // Copy the Serial Number
        byte[] boardSn = sn.getText().trim().getBytes(Charset.forName("UTF-8"));
        if (32 < boardSn.length) {
            JOptionPane.showMessageDialog(btsView, "The length of \"Serial Number\" is larger than 32.",
                    "Warning", JOptionPane.WARNING_MESSAGE);
            return;
        }
        // Same again for the serial, whose field ends at 96.
        System.arraycopy(
                boardSn, 0,
                boardInfo, (32 > boardSn.length) ? (96 - boardSn.length) : 64,
                (32 > boardSn.length) ? boardSn.length : 32);

        // Copy the Factory Test Version
        byte[] boardVer = ver.getText().trim().getBytes(Charset.forName("UTF-8"));
        if (32 < boardVer.length) {
            JOptionPane.showMessageDialog(btsView, "The length of \"Factory Test Version\" is larger than 32.",
                    "Warning", JOptionPane.WARNING_MESSAGE);
            return;
        }
        System.arraycopy(
                boardVer, 0,
                boardInfo, (32 > boardVer.length) ? (128 - boardVer.length) : 96,
                (32 > boardVer.length) ? boardVer.length : 32);

        // Set the board info and network info, and then write both to flash.
        flash.setBdInfo(boardInfo);
        // setBdInfo has already been called here, but nothing reaches flash until writeSysInfo at
        // the end, so a serial that fails conversion below leaves flash unwritten. Bytes 4..9 are
        // the ones updateBoardInfo shows as MAC; 4..7 are fixed and 8..9 come from the serial.
        byte[] ethInfo = new byte[32];
        ethInfo[0] = (byte) 0xfe;
        ethInfo[1] = (byte) 0x5a;
        ethInfo[2] = 0x00;
        ethInfo[3] = 0x00;
        ethInfo[4] = 0x00;
        ethInfo[5] = 0x07;
        ethInfo[6] = (byte) 0xed;
        ethInfo[7] = 0x2a;
        int snDigital;
        try {
            // the trailing digits of the serial number form the last two MAC bytes
            String snStr = new String(boardSn, "UTF-8").replaceAll(".*\\D(\\d*)", "$1");
            // The regex keeps the digits after the last non-digit: "SN0123" becomes "0123" and
            // parses to 123. A serial with no non-digit, like "4711", does not match and parses
            // whole. One ending in a non-digit, like "12A", becomes empty and throws
            // NumberFormatException, which shows the warning and returns.
            snDigital = Integer.parseInt(snStr, 10);
        } catch (UnsupportedEncodingException | NumberFormatException ex) {
            JOptionPane.showMessageDialog(btsView, "Failed to convert SN to MAC address.",
                    "Warning", JOptionPane.WARNING_MESSAGE);
            myLogger.severe(ex.toString());
            return;
        }
        // Only the low 16 bits of the number are kept: 300 is 0x012C and gives bytes 0x01 and
        // 0x2C, while 70000 wraps to 0x1170.
        ethInfo[8] = (byte) ((snDigital & 0xff00) >> 8);
        ethInfo[9] = (byte) (snDigital & 0xff);
        ethInfo[10] = (byte) 255;
        ethInfo[11] = (byte) 255;
        ethInfo[12] = 0x00;
        ethInfo[13] = 0x00;
        ethInfo[14] = 0x00;
        ethInfo[15] = 0x00;
        ethInfo[16] = (byte) 255;
        ethInfo[17] = (byte) 255;
        ethInfo[18] = (byte) 255;
        ethInfo[19] = (byte) 255;
        ethInfo[20] = (byte) 255;
        ethInfo[21] = (byte) 255;
        ethInfo[22] = (byte) 255;
        ethInfo[23] = 0x00;
        ethInfo[24] = 0x00;
        ethInfo[25] = 0x00;
        ethInfo[26] = 0x00;
        ethInfo[27] = 0x00;
        ethInfo[28] = (byte) 255;
        ethInfo[29] = (byte) 255;
        ethInfo[30] = (byte) 255;
        ethInfo[31] = (byte) 255;
        // Both blocks are held in the Flash object and written together by writeSysInfo.
        flash.setEthInfo(ethInfo);
        flash.writeSysInfo();
    }

    private int maxReadAccess(int address) {
        return masterService.masterRead32(address);
    }

    private void maxWriteAccess(int address, int val) {
        masterService.masterWrite32(address, val);
    }

    private void getMaxVersion(JLabel jLabel) {
        int maxVersion = maxReadAccess(32);
        // 0x00012A3B shows as "2A3B". Leading zeros are not padded, so 0x0A1B shows as "A1B".
        maxVersion &= 0xffff; // only want first word
        jLabel.setText("MAX Ver: " + Long.toHexString(maxVersion).toUpperCase());
    }

    public MasterService getMasterService() {
        return masterService;
    }

    /**
     * Writes 0 then 1 in that order, so the register ends at 1; cpuReset does the same on register
     * 40.
     */
    public void sReset() {
        maxWriteAccess(44, 0x0);
        maxWriteAccess(44, 0x1);
    }

    public void cpuReset() {
        maxWriteAccess(40, 0x0);
        maxWriteAccess(40, 0x1);
    }

    /**
     * Read-modify-write that only touches bit 3: val 0 sets it (PSR mode), any other value clears
     * it, and the index in bits 0..2 is kept.
     */
    public void psoSet(int val) {
        int fpga_pgm = maxReadAccess(48);
        if (val == 0) {
            // set PSR mode
            fpga_pgm |= 0x8;
        } else {
            fpga_pgm &= ~0x8;
        }
        maxWriteAccess(48, fpga_pgm);
    }

    /**
     * Unlike psoSet, this overwrites the whole register: index 5 writes 0x0D, setting PSR mode and
     * clearing any other bits. An index above 7 would reach bit 3 and beyond.
     */
    public void psrSet(int index) {
        maxWriteAccess(48, index | 0x8);
    }

    /**
     * Polled copy of the mode display from init. It does not set the combo box selection, so the
     * selection made in init or by the user stays as it is.
     */
    private void updateMaxReg() {
        int fpga_pgm = maxReadAccess(48);
        // see if PSR mode was set
        if ((fpga_pgm & 0x00000008) >> 3 == 1) {
            btsView.jRadioButton_psr.setSelected(true);
            btsView.jRadioButton_pss.setSelected(false);
            btsView.jLabel_psr.setEnabled(true);
            btsView.jComboBox_psr.setEnabled(true);
            btsView.jLabel_pss.setEnabled(false);
        } else {
            btsView.jRadioButton_psr.setSelected(false);
            btsView.jRadioButton_pss.setSelected(true);
            btsView.jLabel_psr.setEnabled(false);
            btsView.jComboBox_psr.setEnabled(false);
            btsView.jLabel_pss.setEnabled(true);
        }
        btsView.jLabel_pss.setText("PSS:  " + (fpga_pgm & 0x00000007));
    }

    /**
     * keepGoing is cleared first so queued or running polls do nothing. The executor then gets up
     * to 400 ms (2 * DELAY) to finish before the service is closed. The null checks and nulling
     * make a second close, or a close after a failed init, do nothing.
     */
    public void close() {
        keepGoing = false;
        if ((null != exec) && !exec.isShutdown()) {
            exec.shutdown();
            try {
                exec.awaitTermination(2 * DELAY, TimeUnit.MILLISECONDS);
            } catch (InterruptedException ex) {
                myLogger.severe(ex.toString());
            }
            exec = null;
        }
        if (null != masterService) {
            masterService.closeService();
            masterService = null;
        }
    }

    private boolean keepGoing = true;
    private ScheduledThreadPoolExecutor exec;
    private MasterService masterService = null;
    private static final int DELAY = 200;
    private static final int SYS_INFO_ADDR = 32;
    private final Flash flash;
    private boolean boardInfoUpdateFlag = true;
    private static final byte IPADDR0 = (byte) 0;
    private static final byte IPADDR1 = (byte) 0;
    private static final byte IPADDR2 = (byte) 0;
    private static final byte IPADDR3 = (byte) 0;
    private static final byte GWADDR0 = (byte) 0;
    private static final byte GWADDR1 = (byte) 0;
    private static final byte GWADDR2 = (byte) 0;
    private static final byte GWADDR3 = (byte) 0;
    private static final byte MSKADDR0 = (byte) 0xff;
    private static final byte MSKADDR1 = (byte) 0xff;
    private static final byte MSKADDR2 = (byte) 0xff;
    private static final byte MSKADDR3 = (byte) 0x00;
}
