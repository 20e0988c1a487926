/*
 * Works a flash device through two slave services on one controller instance: one for control and
 * status registers, one for reading and programming the contents by address. init opens them, runs
 * the register setup, caches a 256-byte board-info block and a 64-byte Ethernet-info block, then
 * starts a one-thread task every 500 ms. close stops the task and releases the services, so every
 * other call belongs between the two. The table actions parse a hex start address and either read
 * words into the table or erase and reprogram whole 64 KiB sectors with the table's words merged
 * into their old contents. All erases and programs end in the same bounded status poll, where a
 * busy bit that is still set only raises a warning.
 */
package com.torrazo.bts.max10;

import com.torrazo.bts.systemconsole.client.SlaveService;
import com.torrazo.bts.systemconsole.client.SysConService;

import java.io.IOException;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;

public class Flash extends BtsModule
{

    /**
     * Carries commands and status reads; it is null after close.
     */
    private SlaveService qspiCsrService;
    /**
     * Addressed by flash byte offset and used for every read and program of the flash contents.
     */
    private SlaveService qspiMemService;
    private ScheduledThreadPoolExecutor exec;
    /**
     * Milliseconds between the end of one periodic run and the start of the next.
     */
    private static final int DELAY = 500;
    /**
     * Each periodic run checks this; init sets it, and close clears it before shutting the
     * executor down.
     */
    private boolean keepGoing = true;
    private static final int BOARD_INFO_SIZE_IN_BYTE = 256;
    /**
     * Start of sector 2 (0x20000 >> 16), so writeBoardInfo's erase covers 0x20000 through 0x2FFFF.
     */
    private static final int BOARD_INFO_ADDR = 0x20000;
    private byte[] bdinfo_buf = new byte[BOARD_INFO_SIZE_IN_BYTE];
    private static final int ETH_INFO_SIZE_IN_BYTE = 64;
    /**
     * Start of sector 1, one sector below board info, so erasing one block never clears the other.
     */
    private static final int ETH_INFO_ADDR = 0x10000;
    private byte[] ethinfo_buf = new byte[ETH_INFO_SIZE_IN_BYTE];
    /**
     * Raised by readBdinfo; this class never clears it.
     */
    private boolean bdinfoUpdate = false;
    private final JTable flashDataTable;
    private final JTextField flashStartAddr;
    /**
     * 64 MiB, the upper bound in every address check.
     */
    private static final int TOTAL_SIZE = 0x0400_0000;
    private static final int SECTOR_SIZE = 0x1_0000;
    /**
     * Eight sectors, 512 KiB; the top of flash from 0x03F80000 is where doWrite writes without a
     * prompt and where both tests write.
     */
    private static final int BTS_SCRATCH_SIZE = 0x8_0000;
    private final int tableRowCnt;
    private final int tableColumnCnt;

    public Flash(M10Bts bts) {
        this.m10Bts = bts;
        this.clientApp = bts.clientApp;
        this.tabName = M10Bts.TabName.FLASH;
        this.fpgaDesignType = DesignDetection.FpgaDesignType.SYSINFO;
        flashDataTable = m10Bts.jTable_flashData;
        flashStartAddr = m10Bts.jTextField_startAddress;
        // Column 0 holds row addresses and the rest one word each, so every block size below is
        // (tableColumnCnt - 1) * tableRowCnt words; these counts are fixed here and do not follow
        // later table resizing.
        tableRowCnt = flashDataTable.getRowCount();
        tableColumnCnt = flashDataTable.getColumnCount();
    }

    @Override
    public boolean init() {
        try {
            // Both slaves name the same controller instance: the CSR port takes commands and
            // reports status, and the memory port reads and programs the flash contents.
            this.qspiCsrService = new SlaveService(this.clientApp, SysConService.DeviceType.FPGA, 1, "altera_generic_quad_spi_controller.avl_csr", "generic_quad_spi_controller_0");
            this.qspiMemService = new SlaveService(this.clientApp, SysConService.DeviceType.FPGA, 1, "altera_generic_quad_spi_controller.avl_mem", "generic_quad_spi_controller_0");
            // Setup and both info reads finish before scheduling, so the caches are filled when
            // init returns true.
            initFlash();
            readBdinfo();
            keepGoing = true;
            exec = new ScheduledThreadPoolExecutor(1);
            class flashTask implements Runnable
            {

                @Override
                public void run() {
                    if (keepGoing) {
                        updateFlash();
                    }
                }
            }

            // The first run starts at once and each later run starts 500 ms after the previous one
            // ends.
            exec.scheduleWithFixedDelay(new flashTask(), 0, DELAY, TimeUnit.MILLISECONDS);
            return true;
        } catch (IOException ex) {
            myLogger.severe(ex.toString());
            return false;
        }
    }

    private void initFlash() {
        qspiCsrWrite32(ISR_OFFSET, 0x00000003);
        qspiCsrWrite32(MEM_OP_OFFSET, 0x00001003);
        // The status after setup is only logged; nothing checks it.
        int status = qspiCsrRead32(RD_STATUS_OFFSET);
        myLogger.info(String.format("Flash status after init is 0x%08x", status));
    }

    private void updateFlash() {
    }

    /**
     * CSR register offsets; status, memory-operation and interrupt-status are the only ones used
     * here.
     */
    private static final int RD_STATUS_OFFSET = 0x0;
    private static final int RD_SID_OFFSET = 0x4;
    private static final int RD_RDID_OFFSET = 0x8;
    private static final int MEM_OP_OFFSET = 0xc;
    private static final int ISR_OFFSET = 0x10;
    private static final int IMR_OFFSET = 0x14;
    private static final int CHIP_SELECT_OFFSET = 0x18;

    public int qspiCsrRead32(int addr) {
        return qspiCsrService.slaveRead32(addr);
    }

    public void qspiCsrWrite32(int addr, int data) {
        qspiCsrService.slaveWrite32(addr, data);
    }

    public int qspiMemRead32(int addr) {
        return qspiMemService.slaveRead32(addr);
    }

    public void qspiMemWrite32(int addr, int data) {
        qspiMemService.slaveWrite32(addr, data);
    }

    public int[] qspiMemReadWords(int addr, int size) {
        return qspiMemService.slaveReadWords(addr, size);
    }

    public void qspiMemWriteWords(int addr, int[] dataArray) {
        qspiMemService.slaveWriteWords(addr, dataArray);
    }

    public byte[] qspiMemReadBytes(int addr, int size) {
        return qspiMemService.slaveReadBytes(addr, size);
    }

    public void qspiMemWriteBytes(int addr, byte[] dataArray) {
        qspiMemService.slaveWriteBytes(addr, dataArray);
    }

    /**
     * Both caches are replaced with fresh reads and the flag is raised; the getters hand out these
     * same arrays, not copies.
     */
    public void readBdinfo() {
        bdinfo_buf = qspiMemReadBytes(BOARD_INFO_ADDR, BOARD_INFO_SIZE_IN_BYTE);
        ethinfo_buf = qspiMemReadBytes(ETH_INFO_ADDR, ETH_INFO_SIZE_IN_BYTE);

        bdinfoUpdate = true;
    }

    public byte[] getBoardInfo() {
        return bdinfo_buf;
    }

    public byte[] getEthInfo() {
        return ethinfo_buf;
    }

    /**
     * The erase clears all 64 KiB of sector 2; only the given bytes are programmed back at
     * 0x20000, and the rest of that sector stays erased.
     */
    public void writeBoardInfo(byte[] boardInfo) {
        try {
            // (0x20000 & 0xFFFF0000) >> 16 = 2, so the command word is (2 << 8) | 0x02 = 0x202.
            int sectorIndex = (BOARD_INFO_ADDR & 0xffff0000) >> 16;
            int status;
            int cnt = 10;  //wait for 2s
            //sector erase command is 0x02
            qspiCsrWrite32(MEM_OP_OFFSET, ((sectorIndex & 0xffff) << 8) | 0x02);
            // Polls every 200 ms while bit 0 is set. Because cnt is tested before it is
            // decremented, the register is read at most 11 times.
            do {
                Thread.sleep(200);
                //read status until erase is done
                status = qspiCsrRead32(RD_STATUS_OFFSET);
            } while ((1 == (status & 0x01)) && (0 < cnt--));
            // After a timeout the warning is shown, but the program step below still runs.
            if (1 == (status & 0x01)) {
                myLogger.info(String.format("Status is 0x%08x", status));
                JOptionPane.showMessageDialog(m10Bts,
                        "one of the following command cycles is in progress:\nWRITE STATUS REGISTER\nWRITE NONVOLATILE CONFIGURATION REGISTER\nPROGRAM\nERASE",
                        "Warning", JOptionPane.WARNING_MESSAGE);
            }
            qspiMemWriteBytes(BOARD_INFO_ADDR, boardInfo);

            //wait until the writing has been completed
            cnt = 10;  //wait for 2s
            do {
                Thread.sleep(200);
                //read status until program is done
                status = qspiCsrRead32(RD_STATUS_OFFSET);
            } while ((1 == (status & 0x01)) && (0 < cnt--));
            if (1 == (status & 0x01)) {
                myLogger.info(String.format("Status is 0x%08x", status));
                JOptionPane.showMessageDialog(m10Bts,
                        "one of the following command cycles is in progress:\nWRITE STATUS REGISTER\nWRITE NONVOLATILE CONFIGURATION REGISTER\nPROGRAM\nERASE",
                        "Warning", JOptionPane.WARNING_MESSAGE);
            }
        } catch (InterruptedException ex) {
            myLogger.severe(ex.toString());
        }
    }

    /**
     * Same erase, program and poll sequence as writeBoardInfo, aimed at sector 1 and the 64-byte
     * Ethernet block; the rest of 0x10000 through 0x1FFFF stays erased.
     */
    public void writeEthInfo(byte[] ethInfo) {
        try {
            // Gives 1, so the command word becomes 0x102.
            int sectorIndex = (ETH_INFO_ADDR & 0xffff0000) >> 16;

            int status;
            int cnt = 10;  //wait for 2s
            //sector erase command is 0x02
            qspiCsrWrite32(MEM_OP_OFFSET, ((sectorIndex & 0xffff) << 8) | 0x02);
            do {
                Thread.sleep(200);
                //read status until erase is done
                status = qspiCsrRead32(RD_STATUS_OFFSET);
            } while ((1 == (status & 0x01)) && (0 < cnt--));
            if (1 == (status & 0x01)) {
                myLogger.info(String.format("Status is 0x%08x", status));
                JOptionPane.showMessageDialog(m10Bts,
                        "one of the following command cycles is in progress:\nWRITE STATUS REGISTER\nWRITE NONVOLATILE CONFIGURATION REGISTER\nPROGRAM\nERASE",
                        "Warning", JOptionPane.WARNING_MESSAGE);
            }
            qspiMemWriteBytes(ETH_INFO_ADDR, ethInfo);

            //wait until the writing has been completed
            cnt = 10;  //wait for 2s
            do {
                Thread.sleep(200);
                //read status until program is done
                status = qspiCsrRead32(RD_STATUS_OFFSET);
            } while ((1 == (status & 0x01)) && (0 < cnt--));
            if (1 == (status & 0x01)) {
                myLogger.info(String.format("Status is 0x%08x", status));
                JOptionPane.showMessageDialog(m10Bts,
                        "one of the following command cycles is in progress:\nWRITE STATUS REGISTER\nWRITE NONVOLATILE CONFIGURATION REGISTER\nPROGRAM\nERASE",
                        "Warning", JOptionPane.WARNING_MESSAGE);
            }
        } catch (InterruptedException ex) {
            myLogger.severe(ex.toString());
        }
    }

    public boolean isBoardInfoUpdated() {
        return bdinfoUpdate;
    }

    /**
     * Takes one to four hex digits, a separator and four hex digits, or up to eight plain hex
     * digits. The first literal dot is removed before the length check, so "03F8.0000" yields
     * 0x03F80000. Null text throws NullPointerException, and other rejected text throws the
     * Exception below; callers catch both.
     */
    private long getFlashStartAddr(String addrText) throws Exception {
        if (addrText.matches("((\\p{XDigit}){1,4}).(\\p{XDigit}){4}")) {
            addrText = addrText.replaceFirst("\\.", "");
        }
        if (addrText.matches("(\\p{XDigit}){1,8}")) {
            return Long.decode(String.format("0x%s", addrText));
        } else {
            throw new Exception("The format of address is invalid.\r\nStart address should be set as \"1234.5678\" in Hex format.");
        }
    }

    /**
     * Pads to eight upper-case hex digits and splits them 4.4, so 0x3F80000 becomes "03F8.0000",
     * which getFlashStartAddr parses back.
     */
    private String formatAddr(long addr) {
        String addrStr = String.format("%08x", addr).toUpperCase();
        addrStr = String.format("%s.%s", addrStr.substring(0, 4), addrStr.substring(4, 8));
        return addrStr;
    }

    /**
     * Fills the table only when the status busy bit is clear after the read and the full word
     * count came back; out-of-range starts and parse errors end in a dialog instead.
     */
    public void doRead() {
        try {
            long startAddr = getFlashStartAddr(flashStartAddr.getText());
            flashStartAddr.setText(formatAddr(startAddr));

            int dataSizeInTable = (tableColumnCnt - 1) * tableRowCnt;
            // For a table of 16 rows and 5 columns, 64 words are 256 bytes, so the highest start
            // accepted is 0x04000000 - 0x100 = 0x03FFFF00.
            long maxStartAddr = TOTAL_SIZE - dataSizeInTable * 4;
            if (startAddr > maxStartAddr) {
                JOptionPane.showMessageDialog(m10Bts,
                        String.format("Flash address range is\n0x0000.0000 - 0x%08x", maxStartAddr),
                        "Warning", JOptionPane.WARNING_MESSAGE);
                return;
            }

            // & ~0xf aligns to a row start, so 0x03F80008 reads from 0x03F80000 and the row labels
            // start there too.
            int[] dataArray = qspiMemReadWords(((int) startAddr) & ~0xf, dataSizeInTable);
            int status = qspiCsrRead32(RD_STATUS_OFFSET);
            if (1 != (status & 0x01)) {
                if (dataSizeInTable == dataArray.length) {
                    for (int i = 0; i < tableRowCnt; ++i) {
                        // Labels step 16 bytes, four words, per row; cell (i, j) shows word
                        // i*(cols-1)+j-1, filling row by row.
                        flashDataTable.setValueAt(formatAddr((startAddr & ~0xf) + i * 4 * 4), i, 0);
                        for (int j = 1; j < tableColumnCnt; ++j) {
                            flashDataTable.setValueAt(String.format("%08x", dataArray[i * (tableColumnCnt - 1) + j - 1]), i, j);
                        }
                    }
                }
            } else {
                myLogger.info(String.format("Status is 0x%08x", status));
                JOptionPane.showMessageDialog(m10Bts,
                        "one of the following command cycles is in progress:\nWRITE STATUS REGISTER\nWRITE NONVOLATILE CONFIGURATION REGISTER\nPROGRAM\nERASE",
                        "Warning", JOptionPane.WARNING_MESSAGE);
            }
        } catch (Exception ex) {
            myLogger.severe(ex.toString());
            JOptionPane.showMessageDialog(m10Bts, ex.toString(), "Warning", JOptionPane.WARNING_MESSAGE);
        }
    }

    public void doWrite() {
        int dataSizeInTable = (tableColumnCnt - 1) * tableRowCnt;
        int[] dataArrayInTable = new int[dataSizeInTable];

        //iterate table data and store into int array
        for (int i = 0; i < tableRowCnt; ++i) {
            for (int j = 1; j < tableColumnCnt; ++j) {
                try {
                    // Each cell is read as hex behind a 0x prefix, and the int cast keeps the low
                    // 32 bits, so "ffffffff" gives -1. A null or non-hex cell ends the method
                    // here, before the flash is touched, naming its zero-based row and column.
                    long data = Long.decode(String.format("0x%s", flashDataTable.getValueAt(i, j)));
                    dataArrayInTable[i * (tableColumnCnt - 1) + j - 1] = (int) data;
                } catch (Exception ex) {
                    myLogger.severe(ex.toString());
                    JOptionPane.showMessageDialog(m10Bts, String.format("Row %d Column %d: %s", i, j, ex.toString()),
                            "Warning", JOptionPane.WARNING_MESSAGE);
                    return;
                }
            }
        }

        try {
            // The start address is taken from row 0's address cell, not from the text field.
            long startAddr = getFlashStartAddr((String) flashDataTable.getValueAt(0, 0));
            int val;
            // Starts outside the range from 0x03F80000 to the last start where the table fits
            // below 64 MiB need confirmation; any answer but Yes, including closing the dialog,
            // cancels.
            if ((startAddr < (TOTAL_SIZE - BTS_SCRATCH_SIZE)) || (startAddr > (TOTAL_SIZE - dataSizeInTable * 4))) {
                JFrame frame = new JFrame();
                val = JOptionPane.showConfirmDialog(frame,
                        String.format("Please assign address range of 0x%08x - 0x%08x\nAre you sure you want to write flash memory?",
                                (TOTAL_SIZE - BTS_SCRATCH_SIZE), TOTAL_SIZE - dataSizeInTable * 4),
                        "Write Flash Memory",
                        JOptionPane.YES_NO_OPTION);
                if (val != JOptionPane.YES_OPTION) {
                    return;
                }
            }

            //check how many sectors will be affected
            int numOfSector = 1;
            // & ~0xffff keeps the sector base. A start of 0x03F8FF80 with 256 bytes has its last
            // byte at 0x03F9007F, a different base, so two sectors are used.
            if ((startAddr & ~0xffff) != ((startAddr + ((tableColumnCnt - 1) * tableRowCnt * 4) - 1) & ~0xffff)) {
                //if start address and end adress not in same sector
                numOfSector = 2;
            }

            // The old contents are read before the erase so that data around the table's words
            // survives it.
            int[] dataArrayInFlash = qspiMemReadWords(((int) startAddr) & ~0xffff, (SECTOR_SIZE * numOfSector) / 4);

            //erase flash memory first
            flashStartAddr.setText(formatAddr(startAddr));
            // doErase parses the text field set just above, so it clears the same one or two
            // sectors this write covers.
            doErase();

            // Table words land (startAddr & 0xFFFF) / 4 words into the first sector's copy; a
            // start of 0x03F8FF00 puts them at word 0x3FC0.
            System.arraycopy(dataArrayInTable, 0, dataArrayInFlash, (int) (startAddr & 0xffff) / 4, dataArrayInTable.length);

            for (int i = 0; i < numOfSector; ++i) {
                int[] dataArrayToFlash = new int[SECTOR_SIZE / 4];

                System.arraycopy(dataArrayInFlash, (SECTOR_SIZE * i) / 4, dataArrayToFlash, 0, dataArrayToFlash.length);
                // Programs one full sector of 16384 words at each base in turn, and polls the
                // status before moving on.
                qspiMemWriteWords(((int) (startAddr & ~0xffff)) + i * SECTOR_SIZE, dataArrayToFlash);

                //wait until the writing has been completed
                int status;
                int cnt = 10;  //wait for 2s
                do {
                    Thread.sleep(200);
                    //read status until program is done
                    status = qspiCsrRead32(RD_STATUS_OFFSET);
                } while ((1 == (status & 0x01)) && (0 < cnt--));
                if (1 == (status & 0x01)) {
                    myLogger.info(String.format("Status is 0x%08x", status));
                    JOptionPane.showMessageDialog(m10Bts,
                            "one of the following command cycles is in progress:\nWRITE STATUS REGISTER\nWRITE NONVOLATILE CONFIGURATION REGISTER\nPROGRAM\nERASE",
                            "Warning", JOptionPane.WARNING_MESSAGE);
                }
            }
        } catch (Exception ex) {
            myLogger.severe(ex.toString());
            JOptionPane.showMessageDialog(m10Bts, ex.toString(), "Warning", JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * Failures here are only logged, with no dialog, so doWrite and the tests carry on even if the
     * erase did not happen.
     */
    public void doErase() {
        try {
            long addr = getFlashStartAddr(flashStartAddr.getText());
            flashStartAddr.setText(formatAddr(addr));

            // The index is the address divided by 64 KiB, so 0x03F80000 gives 0x3F8.
            int sectorIndex = (int) ((addr & ~0xffff) >> 16);
            //check how many sectors will be affected
            int numOfSector = 1;
            if ((addr & ~0xffff) != ((addr + ((tableColumnCnt - 1) * tableRowCnt * 4) - 1) & ~0xffff)) {
                //if start address and end adress not in same sector
                numOfSector = 2;
            }

            // Since + binds tighter than &, the masked value is sectorIndex + i; for 0x3F8 the
            // command words are 0x3F802, then 0x3F902 when a second sector is needed.
            for (int i = 0; i < numOfSector; ++i) {
                //sector erase command is 0x02
                qspiCsrWrite32(MEM_OP_OFFSET, ((sectorIndex + i & 0xffff) << 8) | 0x02);

                int status;
                int cnt = 10;  //wait for 2s
                do {
                    Thread.sleep(200);
                    //read status until erase is done
                    status = qspiCsrRead32(RD_STATUS_OFFSET);
                } while ((1 == (status & 0x01)) && (0 < cnt--));
                if ((1 == (status & 0x01))) {
                    myLogger.info(String.format("Status is 0x%08x", status));
                    JOptionPane.showMessageDialog(m10Bts,
                            "one of the following command cycles is in progress:\nWRITE STATUS REGISTER\nWRITE NONVOLATILE CONFIGURATION REGISTER\nPROGRAM\nERASE",
                            "Warning", JOptionPane.WARNING_MESSAGE);
                }
            }
        } catch (Exception ex) {
            myLogger.severe(ex.toString());
        }
    }

    public void doIncTest() {
        // Eight plain hex digits without the dot, which getFlashStartAddr also accepts; doErase
        // works from this value.
        flashStartAddr.setText(String.format("%08x", TOTAL_SIZE - BTS_SCRATCH_SIZE));
        //erase sector to be written
        doErase();
        // One sector of 16384 words holding 0 to 16383, so a read-back shows each word equal to
        // its index within the sector.
        int[] dataArray = new int[SECTOR_SIZE / 4];

        for (int i = 0; i < dataArray.length; ++i) {
            dataArray[i] = i;
        }

        try {
            long addr = getFlashStartAddr(flashStartAddr.getText());
            flashStartAddr.setText(formatAddr(addr));

            // Programs from the sector base, which is the sector doErase just cleared.
            qspiMemWriteWords(((int) (addr & ~0xffff)), dataArray);

            //wait until the writing has been completed
            int status;
            int cnt = 10;  //wait for 2s
            do {
                Thread.sleep(200);
                //read status until program is done
                status = qspiCsrRead32(RD_STATUS_OFFSET);
            } while ((1 == (status & 0x01)) && (0 < cnt--));
            if ((1 == (status & 0x01))) {
                myLogger.info(String.format("Status is 0x%08x", status));
                JOptionPane.showMessageDialog(m10Bts,
                        "one of the following command cycles is in progress:\nWRITE STATUS REGISTER\nWRITE NONVOLATILE CONFIGURATION REGISTER\nPROGRAM\nERASE",
                        "Warning", JOptionPane.WARNING_MESSAGE);
            }
        } catch (Exception ex) {
            myLogger.severe(ex.toString());
            JOptionPane.showMessageDialog(m10Bts, ex.toString(), "Warning", JOptionPane.WARNING_MESSAGE);
        }
    }

    public void doRandomTest() {
        flashStartAddr.setText(String.format("%08x", TOTAL_SIZE - BTS_SCRATCH_SIZE));
        //erase sector to be written
        doErase();

        int[] dataArray = new int[SECTOR_SIZE / 4];

        for (int i = 0; i < dataArray.length; ++i) {
            // Math.random stays below 1, so values run from 0 to 0xFFFFFFFE, and the int cast
            // turns those above 0x7FFFFFFF negative.
            long ran = (long) (Math.random() * 0xffff_ffffL);
            dataArray[i] = (int) (ran & 0xffff_ffffL);
        }

        try {
            long addr = getFlashStartAddr(flashStartAddr.getText());
            flashStartAddr.setText(formatAddr(addr));

            qspiMemWriteWords(((int) (addr & ~0xffff)), dataArray);

            //wait until the writing has been completed
            int status;
            int cnt = 10;  //wait for 2s
            do {
                Thread.sleep(200);
                //read status until program is done
                status = qspiCsrRead32(RD_STATUS_OFFSET);
            } while ((1 == (status & 0x01)) && (0 < cnt--));
            if ((1 == (status & 0x01))) {
                myLogger.info(String.format("Status is 0x%08x", status));
                JOptionPane.showMessageDialog(m10Bts,
                        "one of the following command cycles is in progress:\nWRITE STATUS REGISTER\nWRITE NONVOLATILE CONFIGURATION REGISTER\nPROGRAM\nERASE",
                        "Warning", JOptionPane.WARNING_MESSAGE);
            }
        } catch (Exception ex) {
            myLogger.severe(ex.toString());
            JOptionPane.showMessageDialog(m10Bts, ex.toString(), "Warning", JOptionPane.WARNING_MESSAGE);
        }
    }

    @Override
    public void close() {
        // keepGoing is cleared first so a run starting before shutdown does nothing. The wait is
        // capped at one second, and each resource is set to null so a repeated close skips it.
        keepGoing = false;
        if (null != exec && !exec.isShutdown()) {
            exec.shutdown();
            try {
                exec.awaitTermination(1000, TimeUnit.MILLISECONDS);
            } catch (InterruptedException ex) {
                myLogger.severe(ex.toString());
            }
            exec = null;

        }
        if (null != qspiCsrService) {
            qspiCsrService.closeService();
            qspiCsrService = null;
        }
        if (null != qspiMemService) {
            qspiMemService.closeService();
            qspiMemService = null;
        }
    }
}
