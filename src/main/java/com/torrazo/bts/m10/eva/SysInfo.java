/*
 * Fills the system information tab and writes board data back to flash. init starts a worker
 * thread that lists the JTAG chain, shows a 32-bit value read from the MAX device, waits until the
 * view supplies a Flash whose board info is ready, and then decodes that board info into four
 * labels. writeBoardInfo packs four text fields into fixed 32-byte slots, and updateBoardInfo
 * reads them back from the same slots. reconfiguration drives the dual-boot registers at 0xC0 on
 * the FPGA. The flash field is shared by these methods and is replaced by the worker's wait loop.
 */
package com.torrazo.bts.m10.eva;

import com.torrazo.bts.systemconsole.client.DeviceInfo;
import com.torrazo.bts.systemconsole.client.MasterService;
import com.torrazo.bts.systemconsole.client.SysConService;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;

public class SysInfo extends BtsModule {

    /**
     * The Flash passed in here is kept only until the worker thread replaces it with the one
     * returned by btsView.getFlash().
     */
    public SysInfo(final BtsView view, final Flash flashAccess) {
        this.btsView = view;
        this.clientApp = view.clientApp;
        this.tabName = BtsView.TabName.SYSINFO;
        this.flash = flashAccess;
    }

    // The worker thread is started here rather than in the constructor.
    @Override
    public boolean init() {

        // Run the potentially slow operations on a separate thread so they don't block the GUI.
        moduleThread = new Thread("System Information") {
            @Override
            public void run() {
                updateSystemInfo();
            }
        };
        // A non-daemon thread keeps the JVM alive until run returns, and that includes the
        // open-ended wait for board info.
        moduleThread.setDaemon(false);
        moduleThread.start();

        // Returns at once, so the labels fill in only as the worker thread reaches each step.
        return true;
    }

    private void updateSystemInfo() {

        // update Jtag chain status
        updateJtagChainInfo();

        // update MAX version
        getMaxVersion(btsView.jLabel_maxIIVersion);

        // wait for the board info to be updated
        while (null == (flash = btsView.getFlash()) || !flash.isBoardInfoUpdated()) {
            // Flash was null or not updated yet so sleep until Flash and Board info is ready
            try {
                // Polls once a second. An interrupt is logged and the loop goes on, so board info
                // is decoded only after the view returns a non-null Flash that reports its board
                // info updated.
                Thread.sleep(1000);
            } catch (InterruptedException ex) {
                myLogger.severe(ex.toString());
            }
        }

        //update board info
        updateBoardInfo(btsView.jLabel_boardName,
                        btsView.jLabel_boardPN,
                        btsView.jLabel_sn,
                        btsView.jLabel_boardVersion);
    }

    /**
     * MAX device paths come first, then FPGA paths, numbered from 1. For example, two MAX devices
     * and one FPGA give the lines "1: …", "2: …" and "3: …", each ending in CRLF.
     */
    private void updateJtagChainInfo() {

        // display jtagChain status
        ArrayList<String> connections = new ArrayList<>();
        for (DeviceInfo deviceInfo : this.clientApp.getBoardInfo().getMaxInfoArray()) {
            connections.add(deviceInfo.getDevicePath());
        }
        for (DeviceInfo deviceInfo : this.clientApp.getBoardInfo().getFpgaInfoArray()) {
            connections.add(deviceInfo.getDevicePath());
        }

        int cnt = 0;
        // The area is cleared first so that a repeat call replaces the old list instead of
        // appending to it.
        btsView.jTextArea_jtagChain.setText("");
        for (String connection : connections) {
            btsView.jTextArea_jtagChain.append((++cnt) + ": " + connection + "\r\n");
        }
    }

    /**
     * Re-reads board info from flash, then decodes 32-byte slots: name at 0–31, P/N at 32–63,
     * serial at 64–95 and version at 96–127. Each slot drops only its leading spaces.
     * writeBoardInfo right-aligns text with space padding, so "ABC" stored as 29 spaces followed
     * by ABC reads back as "ABC".
     */
    public void updateBoardInfo(JLabel name, JLabel pn, JLabel sn, JLabel version) {
        int white_space;
        flash.readBdinfo();
        String str = "";
        byte[] b = flash.getBoardInfo();

        white_space = 0;
        for (int i = 0; i < 32; i++) {
            char c = (char) b[i];
            // white_space becomes 1 at the first non-space byte and stays 1, so spaces inside or
            // after the text are kept.
            if (c != ' ' || white_space != 0) {
                white_space = 1;
                str = str + c;
            }
        }
        name.setText("Board Name: " + str);

        str = "";
        white_space = 0;
        for (int i = 32; i < 64; i++) {
            char c = (char) b[i];
            if (c != ' ' || white_space != 0) {
                white_space = 1;
                str = str + c;
            }
        }
        pn.setText("Board P/N: " + str);

        str = "";
        white_space = 0;
        for (int i = 64; i < 96; i++) {
            char c = (char) b[i];
            if (c != ' ' || white_space != 0) {
                white_space = 1;
                str = str + c;
            }
        }
        sn.setText("Serial number: " + str);

        str = "";
        white_space = 0;
        for (int i = 96; i < 128; i++) {
            char c = (char) b[i];
            if (c != ' ' || white_space != 0) {
                white_space = 1;
                str = str + c;
            }
        }
        String str2 = "";
        white_space = 0;
        for (int i = 224; i < 256; i++) {
            char c = (char) b[i];
            if (c != ' ' || white_space != 0) {
                white_space = 1;
                str2 = str2 + c;
            }
        }


        // The version label shows at most 15 characters, so a 20-character value shows only its
        // first 15.
        if (15 < str.length()) {
            version.setText("Board version: " + str.substring(0, 15));
        } else {
            version.setText("Board version: " + str);
        }
    }


    private static final int MAX_VERSION_ADDR = 0x30;
    private MasterService masterService = null;

    /**
     * Opens a read-only service on MAX device 2, "jtagmem_0", spanning 4 bytes at 0x30, reads one
     * 32-bit word and shows it in decimal. On an IOException the error is logged and the label
     * keeps its earlier text.
     */
    private void getMaxVersion(JLabel jLabel) {
        try {
            MasterService maxVersionService =
                    new MasterService(clientApp,
                                      SysConService.DeviceType.MAX,
                                      2,
                                      "jtagmem_0",
                                      MAX_VERSION_ADDR,
                                      4,
                                      SysConService.AccessMode.READONLY);
            int maxVer = maxVersionService.masterRead32(MAX_VERSION_ADDR);
            jLabel.setText("Max Version: " + Integer.toString(maxVer));
            maxVersionService.closeService();

        } catch (IOException ex) {
            myLogger.severe(ex.toString());
        }
    }


    public MasterService getMasterService() {
        return masterService;
    }

    private Thread moduleThread;
    private Flash flash;

    private static final int DUAL_BOOT_ADDR = 0xC0;
    private MasterService dualBootMasterService;

    /**
     * Writes 1 + 2*sel at offset +4 (sel 0 gives 1, sel 1 gives 3), polls offset +0xC every 10 ms
     * until it reads zero, then writes 1 at offset +0. An IOException or interrupt at any step is
     * logged and reported in a dialog.
     */
    public void reconfiguration(int sel) {
        try {
            dualBootMasterService =
                    new MasterService(clientApp,
                                      SysConService.DeviceType.FPGA,
                                      1,
                                      "master",
                                      DUAL_BOOT_ADDR,
                                      32,
                                      SysConService.AccessMode.READWRITE);
            dualBootMasterService.masterWrite32(DUAL_BOOT_ADDR + 4, 1 + (sel * 2));
            int boot_flag = dualBootMasterService.masterRead32(DUAL_BOOT_ADDR + 0xC);
            while (boot_flag != 0) {
                Thread.sleep(10);
                boot_flag = dualBootMasterService.masterRead32(DUAL_BOOT_ADDR + 0xC);
            }
            dualBootMasterService.masterWrite32(DUAL_BOOT_ADDR + 0, 1);

        } catch ( IOException | InterruptedException ex) {
            myLogger.severe(ex.toString());
            JOptionPane.showMessageDialog(new JFrame(), "The image doesn't have Dual configuration IP");

        }
    }

    /**
     * Every byte of the array is first set to a space, then each trimmed UTF-8 value is
     * right-aligned in its 32-byte slot. For example, a P/N of "X1" (2 bytes) lands at bytes
     * 62–63, leaving 32–61 as spaces. The limit counts bytes, so a multi-byte character counts
     * more than once. If a value exceeds 32 bytes, a warning is shown and the method returns
     * before flash.writeBoardInfo, and later fields are not copied.
     */
    public void writeBoardInfo() {
        byte[] b = flash.getBoardInfo();
        byte[] tmp;

        Arrays.fill(b, (byte) ' ');

        tmp = btsView.jTextField_boardNameW.getText().trim().getBytes(Charset.forName("UTF-8"));
        if (32 < tmp.length) {
            JOptionPane.showMessageDialog(btsView, "The length of \"Board Name\" is larger than 32.", "Warning", JOptionPane.WARNING_MESSAGE);
            return;
        }
        System.arraycopy(tmp, 0, b, (32 > tmp.length ? 32 - tmp.length : 0), (32 > tmp.length ? tmp.length : 32));

        tmp = btsView.jTextField_boardPnW.getText().trim().getBytes(Charset.forName("UTF-8"));
        if (32 < tmp.length) {
            JOptionPane.showMessageDialog(btsView, "The length of \"Board PN\" is larger than 32.", "Warning", JOptionPane.WARNING_MESSAGE);
            return;
        }
        System.arraycopy(tmp, 0, b, (32 > tmp.length ? 64 - tmp.length : 32), (32 > tmp.length ? tmp.length : 32));

        tmp = btsView.jTextField_SNW.getText().trim().getBytes(Charset.forName("UTF-8"));
        if (32 < tmp.length) {
            JOptionPane.showMessageDialog(btsView, "The length of \"Serial Number\" is larger than 32.", "Warning", JOptionPane.WARNING_MESSAGE);
            return;
        }
        System.arraycopy(tmp, 0, b, (32 > tmp.length ? 96 - tmp.length : 64), (32 > tmp.length ? tmp.length : 32));

        tmp = btsView.jTextField_factoryTestVersionW.getText().trim().getBytes(Charset.forName("UTF-8"));
        if (32 < tmp.length) {
            JOptionPane.showMessageDialog(btsView, "The length of \"Factory Test Version\" is larger than 32.", "Warning", JOptionPane.WARNING_MESSAGE);
            return;
        }
        // The factory test version fills bytes 96–127, which is the slot updateBoardInfo shows as
        // the board version.
        System.arraycopy(tmp, 0, b, (32 > tmp.length ? 128 - tmp.length : 96), (32 > tmp.length ? tmp.length : 32));

        flash.writeBoardInfo(b);
    }

    /**
     * Nothing is released here; the worker thread started by init runs until it finishes on its
     * own.
     */
    @Override
    public void close() {
    }
}
