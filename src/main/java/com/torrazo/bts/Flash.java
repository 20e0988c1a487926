/*
 * Drives the FPGA's quad SPI flash through two System Console slave services, one on the
 * controller's CSR port and one on its memory port. init opens both, clears pending interrupts,
 * writes the operation register and reads the board and Ethernet info blocks into buffers. The
 * setters replace those buffers, and writeSysInfo erases and rewrites both blocks from them.
 * qspiRead, qspiErase and qspiWrite give raw access, and erase and write report percent progress
 * to an optional bar and label. Every method after init expects init to have opened both services,
 * and close releases them.
 */
package com.torrazo.bts;

import com.torrazo.bts.systemconsole.client.ClientApp;
import com.torrazo.bts.systemconsole.client.SlaveService;
import com.torrazo.bts.systemconsole.client.SysConService;

import java.io.IOException;
import java.util.Arrays;

import javax.swing.JLabel;
import javax.swing.JProgressBar;

/**
 * QSPI flash of the FPGA design, reached through the generic quad SPI controller:
 * board info and Ethernet info for SysInfo, raw read, erase and write for DFlasher.
 *
 */
public class Flash {

    public Flash(BtsView bv) {
        btsView = bv;
        clientApp = bv.clientApp;
    }

    public boolean init() {
        try {
            qspiCsrService = new SlaveService(clientApp, SysConService.DeviceType.FPGA,
                    btsView.sysFpgaIndex, "altera_generic_quad_spi_controller.avl_csr", "generic_quad_spi_controller_0");
            qspiMemService = new SlaveService(clientApp, SysConService.DeviceType.FPGA,
                    btsView.sysFpgaIndex, "altera_generic_quad_spi_controller.avl_mem", "generic_quad_spi_controller_0");
            qspiCsrService.slaveWrite32(ISR_OFFSET, 0x00000003);//init; clear any lingering interrupts
            // Written after the interrupt clear and before the first memory-port read in
            // readSysInfo.
            qspiCsrService.slaveWrite32(MEM_OP_OFFSET, 3 | 1 << 12);
            readSysInfo();
            return true;
        } catch (IOException ex) {
            BtsModule.myLogger.severe(ex.toString());
            return false;
        }
    }

    public boolean isBoardInfoUpdated() {
        return bdinfoUpdate;
    }

    public void readSysInfo() {
        // The two blocks sit in different 64 KiB sectors, 2 and 1, so writeSysInfo can erase one
        // without touching the other.
        bdinfo_buf = qspiMemService.slaveReadBytes(BOARD_INFO_ADDR, BOARD_INFO_SIZE_IN_BYTE);
        ethinfo_buf = qspiMemService.slaveReadBytes(ETH_INFO_ADDR, ETH_INFO_SIZE_IN_BYTE);
        bdinfoUpdate = true;
    }

    public byte[] getBdInfo() {
        return bdinfo_buf;
    }

    public byte[] getEthInfo() {
        return ethinfo_buf;
    }

    /**
     * Stores the caller's array itself; its length, not BOARD_INFO_SIZE_IN_BYTE, decides how much
     * writeSysInfo erases and writes.
     */
    public void setBdInfo(byte[] bdInfo) {
        bdinfo_buf = bdInfo;
    }

    public void setEthInfo(byte[] ethInfo) {
        ethinfo_buf = ethInfo;
    }

    public void writeSysInfo() {
        // Erasing clears the whole 64 KiB sector holding each block before its bytes go in, and
        // waitIdle lets each write finish before the next erase starts.
        qspiErase(ETH_INFO_ADDR, ethinfo_buf.length);
        qspiMemService.slaveWriteBytes(ETH_INFO_ADDR, ethinfo_buf);
        waitIdle();
        qspiErase(BOARD_INFO_ADDR, bdinfo_buf.length);
        qspiMemService.slaveWriteBytes(BOARD_INFO_ADDR, bdinfo_buf);
        waitIdle();
    }

    public int[] qspiRead(int byteAddr, int wordCount) {
        return qspiMemService.slaveReadWords(byteAddr, wordCount);
    }

    public void qspiErase(int byteAddr, int byteLen) {
        int first = byteAddr / SECTOR_SIZE;
        // Covers every sector the byte range touches: byteAddr 0xFFF0 and byteLen 0x20 give first
        // 0 and last 0x1000F / 0x10000 = 1, so two sectors are erased.
        int last = (byteAddr + byteLen - 1) / SECTOR_SIZE;
        for (int sector = first; sector <= last; sector++) {
            // The sector number sits from bit 8 up, so sector 2 gives the command word 0x202.
            qspiCsrService.slaveWrite32(MEM_OP_OFFSET, 2 | (sector & 0xffff) << 8);//sector erase
            waitIdle();
            showProgress(sector - first + 1, last - first + 1);
        }
    }

    public void qspiWrite(int byteAddr, int[] words, int wordCount) {
        // Writes in 1024-word (4096-byte) chunks: for 2500 words the chunks end at 1024, 2048 and
        // 2500, reporting 40%, 81% and 100%.
        for (int i = 0; i < wordCount; i += CHUNK_IN_WORD) {
            int end = Math.min(i + CHUNK_IN_WORD, wordCount);
            qspiMemService.slaveWriteWords(byteAddr + i * 4, Arrays.copyOfRange(words, i, end));
            waitIdle();
            showProgress(end, wordCount);
        }
    }

    public void close() {
        if (null != qspiCsrService) {
            qspiCsrService.closeService();
            qspiCsrService = null;
        }
        if (null != qspiMemService) {
            qspiMemService.closeService();
            qspiMemService = null;
        }
    }

    /**
     * Polls the busy bit, sleeping 200 ms between reads, and returns after at most ten sleeps
     * (about 2 s) whether or not the controller went idle.
     */
    private void waitIdle() {
        int cnt = 10;
        try {
            while (1 == (qspiCsrService.slaveRead32(RD_STATUS_OFFSET) & 0x01) && (0 < (cnt--))) {
                Thread.sleep(200);
            }
        } catch (InterruptedException ex) {
            BtsModule.myLogger.severe(ex.toString());
        }
    }

    /**
     * Integer percent: 3 of 7 gives 42. Only the bar is checked for null, so the label must be set
     * whenever the bar is.
     */
    private void showProgress(int done, int total) {
        if (null != jProgressBar) {
            jProgressBar.setValue(done * 100 / total);
            jLabel_progress.setText("" + (done * 100 / total) + "%");
        }
    }

    public JLabel jLabel_progress;
    public JProgressBar jProgressBar;
    private final BtsView btsView;
    private final ClientApp clientApp;
    private SlaveService qspiCsrService;
    private SlaveService qspiMemService;
    private static final int BOARD_INFO_SIZE_IN_BYTE = 256;
    private static final int BOARD_INFO_ADDR = 0x20000;
    private byte[] bdinfo_buf = new byte[BOARD_INFO_SIZE_IN_BYTE];
    private static final int ETH_INFO_SIZE_IN_BYTE = 64;
    private static final int ETH_INFO_ADDR = 0x10000;
    private byte[] ethinfo_buf = new byte[ETH_INFO_SIZE_IN_BYTE];
    private boolean bdinfoUpdate = false;
    private static final int SECTOR_SIZE = 0x1_0000;
    private static final int CHUNK_IN_WORD = 1024;
    private static final int RD_STATUS_OFFSET = 0x00;
    private static final int MEM_OP_OFFSET = 0x0c;
    private static final int ISR_OFFSET = 0x10;
}
