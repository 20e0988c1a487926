/*
 * Drives a flash device through two slave services attached to one controller instance: one
 * reaches its control and status registers, the other reads and programs the flash contents by
 * address. init opens both, runs the register setup, caches the 256-byte board-info block and
 * starts a one-thread task every 500 ms. close stops that task and releases both services, so
 * every other call belongs between the two. The table actions take a hex start address and either
 * read words into the table or erase whole 64 KiB sectors and rewrite them with the table's words
 * merged into their old contents. Each erase or program ends in the same bounded status poll, and
 * a busy bit that is still set only raises a warning.
 */
package com.torrazo.bts.m10.eva;

import com.torrazo.bts.systemconsole.client.SlaveService;
import com.torrazo.bts.systemconsole.client.SysConService;

import java.io.IOException;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;

public class Flash extends BtsModule {
    /**
     * Column 0 holds row addresses and every other column holds one 32-bit hex word; doRead fills
     * it and doWrite reads it back.
     */
    private final JTable flashDataTable;
    /**
     * Holds the start address as hex, either plain or split as XXXX.XXXX; doRead, doErase and both
     * tests read it, and doWrite sets it before erasing.
     */
    private final JTextField flashStartAddr;
    private SlaveService qspiCsrService;
    private SlaveService qspiMemService;
    /**
     * Single worker that runs the periodic task from init; it is null again after close.
     */
    private ScheduledThreadPoolExecutor exec;
    /**
     * Milliseconds between the end of one periodic run and the start of the next.
     */
    private static final int DELAY = 500;

    public Flash(BtsView bv) {
        btsView = bv;
        clientApp = bv.clientApp;
        tabName = BtsView.TabName.FLASH;
        fpgaDesignType = Programmer.ImageType.CONFIG;

        flashDataTable = btsView.jTable_flashData;
        flashStartAddr = btsView.jTextField_startAddress;
        // Row and column counts are captured once here, so every later size calculation assumes
        // the table keeps this shape.
        tableRowCnt = flashDataTable.getRowCount();
        tableColumnCnt = flashDataTable.getColumnCount();
    }

    @Override
    public boolean init() {
        try {
            // Both services name the same controller instance, so the CSR port and the memory port
            // act on the same device.
            qspiCsrService = new SlaveService(clientApp, SysConService.DeviceType.FPGA,
                    1, "altera_generic_quad_spi_controller.avl_csr", "generic_quad_spi_controller_0");
            qspiMemService = new SlaveService(clientApp, SysConService.DeviceType.FPGA,
                    1, "altera_generic_quad_spi_controller.avl_mem", "generic_quad_spi_controller_0");
            // Setup and the board-info read finish before the task is scheduled, so the cached
            // buffer is already filled when init returns true.
            initFlash();
            readBdinfo();
            keepGoing = true;
            exec = new ScheduledThreadPoolExecutor(1);

            class flashTask implements Runnable {
                @Override
                public void run() {
                    if (keepGoing) {
                        updateFlash();
                    }
                }
            }
            // The first run starts at once and each later run starts 500 ms after the previous one
            // ends; keepGoing lets close silence a run that starts during shutdown.
            exec.scheduleWithFixedDelay(new flashTask(), 0, DELAY, TimeUnit.MILLISECONDS);
            return true;
        } catch (IOException ex) {
            myLogger.severe(ex.toString());
            return false;
        }
    }

    private void initFlash() {
        qspiCsrWrite32(ISR_OFFSET, 0x00000003);//init; clear any lingering interrupts
        qspiCsrWrite32(MEM_OP_OFFSET, 3 | 1 << 12);
        // The status after setup is only logged; nothing checks it.
        int status = qspiCsrRead32(RD_STATUS_OFFSET);
        myLogger.info(String.format("Flash status after init is 0x%08x", status));
    }

    private void updateFlash() {

    }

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
     * Replaces the cached buffer with a fresh 256-byte read from 0x20000 and raises the update
     * flag, which this class never clears.
     */
    public void readBdinfo() {
        bdinfo_buf = qspiMemReadBytes(BOARD_INFO_ADDR, BOARD_INFO_SIZE_IN_BYTE);
        bdinfoUpdate = true;
    }

    /**
     * Returns the array held here rather than a copy, so a caller's changes show up in later
     * calls.
     */
    public byte[] getBoardInfo() {
        return bdinfo_buf;
    }

    /**
     * Erasing clears the whole 64 KiB sector that holds board info; only the given bytes are
     * programmed back at its start, and the rest of that sector stays erased.
     */
    public void writeBoardInfo(byte[] boardInfo) {
        try {
            // 0x20000 / 0x10000 gives sector 2, so the command word below is 2 | (2 << 8) = 0x202.
            int sectorIndex = BOARD_INFO_ADDR / SECTOR_SIZE;
            qspiCsrWrite32(MEM_OP_OFFSET, 2 | (sectorIndex & 0xffff) << 8);//sector erase
            int status;
            int cnt=10;
            // Bit 0 of the status register counts as busy. Because cnt starts at 10 and is tested
            // before it is decremented, the loop reads the register at most 11 times, about 2.2 s,
            // before it stops.
            do {        
                Thread.sleep(200);
                status = qspiCsrRead32(RD_STATUS_OFFSET);
            } while ( 1 == (status & 0x01) && (0 < (cnt--)) );
            // After a timeout the method only logs and warns; the program step below still runs.
            if (1 == (status & 0x01)) {
                myLogger.info(String.format("Status is 0x%08x",status));
                JOptionPane.showMessageDialog(btsView, "one of the following command cycles is in progress:\nWRITE STATUS REGISTER\nWRITE NONVOLATILE CONFIGURATION REGISTER\nPROGRAM\nERASE", "Warning", JOptionPane.WARNING_MESSAGE);                    
            }
        
            qspiMemWriteBytes(BOARD_INFO_ADDR, boardInfo);

            cnt=10;
            do {        
                Thread.sleep(200);
                status = qspiCsrRead32(RD_STATUS_OFFSET);
            } while ( 1 == (status & 0x01) && (0 < (cnt--)) );
            if (1 == (status & 0x01)) {
                myLogger.info(String.format("Status is 0x%08x",status));
                JOptionPane.showMessageDialog(btsView, "one of the following command cycles is in progress:\nWRITE STATUS REGISTER\nWRITE NONVOLATILE CONFIGURATION REGISTER\nPROGRAM\nERASE", "Warning", JOptionPane.WARNING_MESSAGE);                    
            }
        } catch (java.lang.InterruptedException ex) {
            myLogger.severe(ex.toString());
        }
    }

    public boolean isBoardInfoUpdated() {
        return bdinfoUpdate;
    }

    /**
     * Takes one to four hex digits, a separator and four hex digits, or up to eight plain hex
     * digits. The first literal dot is dropped before the length check, so "03F8.0000" becomes
     * 0x03F80000. A null argument throws NullPointerException, and any other text that fails the
     * check throws the Exception below; callers handle both.
     */
    private long getFlashStartAddr(String addrText) throws Exception {
        if (addrText.matches("((\\p{XDigit}){1,4}).(\\p{XDigit}){4}")) {
            addrText = addrText.replaceFirst("\\.", "");
        }
        if (addrText.matches("(\\p{XDigit}){1,8}")) {
            return Long.decode(String.format("0x%s", addrText));
        } else {
            throw (new Exception("The format of address is invalid.\r\nStart address should be set as \"1234.5678\" in Hex format."));
        }
    }

    /**
     * Pads to eight upper-case hex digits and splits them 4.4, so 0x3F80000 becomes "03F8.0000", a
     * form getFlashStartAddr reads back.
     */
    private String formatAddr(long addr) {
        String addrStr = String.format("%08x", addr).toUpperCase();
        addrStr = String.format("%s.%s", addrStr.substring(0, 4), addrStr.substring(4, 8));
        return addrStr;
    }

    public void doRead() {
        try {
            long startAddr = getFlashStartAddr(flashStartAddr.getText());
            flashStartAddr.setText(formatAddr(startAddr));
            // Each row carries tableColumnCnt - 1 words. For example, 16 rows of 5 columns give 64
            // words, or 256 bytes, and a highest start address of 0x04000000 - 0x100 = 0x03FFFF00.
            int dataSizeInTable = (tableColumnCnt - 1) * tableRowCnt;            
            long maxStartAddr = TOTAL_SIZE - dataSizeInTable * 4;
            if (startAddr > maxStartAddr) {
                JOptionPane.showMessageDialog(btsView,
                        String.format("Flash address range is\n0x0000.0000 - 0x%08x", maxStartAddr),
                        "Warning", JOptionPane.WARNING_MESSAGE);                    
                return;
            }
            // Clearing the low four bits aligns the read to a row boundary, so 0x03F80008 reads
            // from 0x03F80000.
            int[] dataArray = qspiMemReadWords((int)startAddr & ~0x0000000f, dataSizeInTable);
            // The status is checked after the read; if the device is busy, the data just read is
            // dropped and the table is left unchanged.
            int status = qspiCsrRead32(RD_STATUS_OFFSET);
            if (1 == (status & 0x01)) {
                myLogger.info(String.format("Status is 0x%08x",status));
                JOptionPane.showMessageDialog(btsView, "one of the following command cycles is in progress:\nWRITE STATUS REGISTER\nWRITE NONVOLATILE CONFIGURATION REGISTER\nPROGRAM\nERASE", "Warning", JOptionPane.WARNING_MESSAGE);                    
                return;
            }
            // The table is filled only when the service returned exactly the requested word count;
            // otherwise it keeps its old contents without any message.
            if (dataSizeInTable == dataArray.length) {
                for (int i = 0; i < tableRowCnt; i++) {
                    // Row labels step 16 bytes, four words, from the aligned start. Words are laid
                    // out row by row, so cell (i, j) shows word i*(cols-1)+j-1.
                    flashDataTable.setValueAt(formatAddr((startAddr&~0x0000000f) + i * 4 * 4), i, 0);
                    for (int j = 1; j < tableColumnCnt; j++) {
                        flashDataTable.setValueAt(String.format("%08x", dataArray[i * (tableColumnCnt - 1) + j-1]), i, j);
                    }
                }
            }
        } catch (Exception ex) {
            myLogger.severe(ex.toString());
            JOptionPane.showMessageDialog(btsView, ex.toString(), "Warning", JOptionPane.WARNING_MESSAGE);
        }
        return;
    }

    public void doWrite() {
        int dataSizeInTable = (tableColumnCnt - 1) * tableRowCnt;
        int[] dataArrayInTable = new int[dataSizeInTable];
        // Each data cell is parsed as hex behind a 0x prefix, and the int cast keeps the low 32
        // bits, so "ffffffff" becomes -1. The first cell that fails stops the method before any
        // flash access and reports its zero-based row and column.
        for (int i = 0; i < tableRowCnt; i++) {
            for (int j = 1; j < tableColumnCnt; j++) {
                try {
                    long data = Long.decode(String.format("0x%s", flashDataTable.getValueAt(i, j)));
                    dataArrayInTable[i * (tableColumnCnt - 1) + j-1] = (int) data;
                } catch (Exception ex) {
                    myLogger.severe(ex.toString());
                    JOptionPane.showMessageDialog(btsView, String.format("Row %d Column %d: %s", i, j, ex.toString()), "Warning", JOptionPane.WARNING_MESSAGE);
                    return;
                }
            }
        }
        try {
            // The start address comes from row 0's address cell, not the text field; a non-String
            // cell makes the cast throw, which the catch below reports.
            long startAddr = getFlashStartAddr((String) flashDataTable.getValueAt(0, 0));
            // Starts from 0x03F80000 up to the last start at which the whole table still fits
            // below 64 MiB go ahead without a prompt. Any other start asks first, and any answer
            // but Yes cancels.
            if (startAddr < (TOTAL_SIZE-BTS_SCRATCH_SIZE) || (startAddr > TOTAL_SIZE - dataSizeInTable*4)) {        
                JFrame frame = new JFrame();
                int val = JOptionPane.showConfirmDialog(frame,
                    String.format("Please assign address range of 0x%08x - 0x%08x\nAre you sure you want to write flash memory?", TOTAL_SIZE-BTS_SCRATCH_SIZE, (TOTAL_SIZE-dataSizeInTable * 4)),
                        "Write Flash Memory", JOptionPane.YES_NO_OPTION);
                if (val!=JOptionPane.YES_OPTION) return;        
            }
            
            // Compares the 64 KiB sector base of the first and the last byte written. A start of
            // 0x03F8FF80 with 256 bytes ends at 0x03F9007F, which has a different base, so two
            // sectors are handled; no more than two are ever considered.
            int numOfSector = 1;
            if((startAddr&(~(long)(SECTOR_SIZE-1))) != ((startAddr+(((long)tableColumnCnt-1)*(long)tableRowCnt*4)-1)&(~(long)(SECTOR_SIZE-1)))) {
                numOfSector = 2;
            }
            // Whole sectors are read before erasing because the erase clears them completely; this
            // copy restores everything around the table's words.
            int[] dataArrayInFlash = qspiMemReadWords((int)startAddr & (~(SECTOR_SIZE-1)), numOfSector * SECTOR_SIZE / 4);
        
            // doErase takes its address from the text field, so the field is set first to make the
            // erase hit the same sectors as this write.
            flashStartAddr.setText(formatAddr(startAddr));
            doErase();//erase sector(s) first
            
            // Table words go (startAddr & 0xFFFF) / 4 words into the first sector's copy; a start
            // of 0x03F8FF00 puts them at word 0x3FC0.
            System.arraycopy(dataArrayInTable, 0, dataArrayInFlash, (int) ((startAddr&(SECTOR_SIZE-1))/4), dataArrayInTable.length);
            for(int i=0; i<numOfSector; i++) {
                int[] dataArrayToFlash = new int[SECTOR_SIZE/4];
                System.arraycopy(dataArrayInFlash, i * SECTOR_SIZE/4, dataArrayToFlash, 0, dataArrayToFlash.length);
                // Each sector is programmed as 16384 words at its base, and the status is polled
                // before the next sector.
                qspiMemWriteWords((int) ((startAddr&(~(long)(SECTOR_SIZE-1))) + i * SECTOR_SIZE), dataArrayToFlash);
                int status;
                int cnt=10;
                do {        
                    Thread.sleep(200);
                    status = qspiCsrRead32(RD_STATUS_OFFSET);
                } while ( 1 == (status & 0x01) && (0 < (cnt--)) );
                if (1 == (status & 0x01)) {
                    myLogger.info(String.format("Status is 0x%08x",status));
                    JOptionPane.showMessageDialog(btsView, "one of the following command cycles is in progress:\nWRITE STATUS REGISTER\nWRITE NONVOLATILE CONFIGURATION REGISTER\nPROGRAM\nERASE", "Warning", JOptionPane.WARNING_MESSAGE);                    
                }
            }
        } catch (Exception ex) {
            myLogger.severe(ex.toString());
            JOptionPane.showMessageDialog(btsView, ex.toString(), "Warning", JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * Erases the one or two sectors that a table-sized block at the field's address would touch,
     * using the same crossing test as doWrite. Failures are only logged, so callers get no sign of
     * them.
     */
    public void doErase() {
        try {
            long addr = getFlashStartAddr(flashStartAddr.getText());
            flashStartAddr.setText(formatAddr(addr));
            // Shifting the sector base right by 16 gives its index: 0x03F80000 gives 0x3F8, which
            // is sent as (0x3F8 << 8) | 2 = 0x3F802, and a second sector uses index + 1.
            int sectorIndex = (int)((addr&(~(long)(SECTOR_SIZE-1)))>>16);
            int numOfSector = 1;
            if((addr&(~(long)(SECTOR_SIZE-1))) != ((addr+(((long)tableColumnCnt-1)*(long)tableRowCnt*4)-1)&(~(long)(SECTOR_SIZE-1)))) {
                numOfSector = 2;
            }
            for(int i=0; i<numOfSector; i++) {
                qspiCsrWrite32(MEM_OP_OFFSET, 2 | ((sectorIndex+i) & 0xffff) << 8);//sector erase
                int status;
                int cnt=10;
                do {        
                    Thread.sleep(200);
                    status = qspiCsrRead32(RD_STATUS_OFFSET);
                } while (1 == (status & 0x01) && (0 < (cnt--)) );
                if (1 == (status & 0x01)) {
                    myLogger.info(String.format("Status is 0x%08x",status));
                    JOptionPane.showMessageDialog(btsView, "one of the following command cycles is in progress:\nWRITE STATUS REGISTER\nWRITE NONVOLATILE CONFIGURATION REGISTER\nPROGRAM\nERASE", "Warning", JOptionPane.WARNING_MESSAGE);                    
                }
            }
        } catch (Exception ex) {
            myLogger.severe(ex.toString());
        }
    }

    public void doIncTest() {
        // The value is stored without the dot; getFlashStartAddr also accepts eight plain hex
        // digits, and doErase then works from it.
        flashStartAddr.setText(String.format("%08x", (TOTAL_SIZE - BTS_SCRATCH_SIZE))); //0x03f80000
        doErase();
        // One full sector of words holding 0 to 16383, so a later doRead at this address shows
        // each word equal to its index.
        int[] dataArray = new int[SECTOR_SIZE/4];
        for (int i = 0; i < dataArray.length; i++) {
            dataArray[i] = i & 0xffffffff;
        }
        try {
            long addr = getFlashStartAddr(flashStartAddr.getText());
            flashStartAddr.setText(formatAddr(addr));
            // Programs from the sector base, which is the sector doErase just cleared.
            qspiMemWriteWords((int)(addr&(~(long)(SECTOR_SIZE-1))), dataArray);
            int status;
            int cnt=10;
            do {        
                Thread.sleep(200);
                status = qspiCsrRead32(RD_STATUS_OFFSET);
            } while ( 1 == (status & 0x01) && (0 < (cnt--)) );
            if (1 == (status & 0x01)) {
                myLogger.info(String.format("Status is 0x%08x",status));
                JOptionPane.showMessageDialog(btsView, "one of the following command cycles is in progress:\nWRITE STATUS REGISTER\nWRITE NONVOLATILE CONFIGURATION REGISTER\nPROGRAM\nERASE", "Warning", JOptionPane.WARNING_MESSAGE);                    
            }
        } catch (Exception ex) {
            myLogger.severe(ex.toString());
            JOptionPane.showMessageDialog(btsView, ex.toString(), "Warning", JOptionPane.WARNING_MESSAGE);
        }
    }

    public void doRandomTest() {
        flashStartAddr.setText(String.format("%08x", (TOTAL_SIZE - BTS_SCRATCH_SIZE))); //0x03f80000
        doErase();
        int[] dataArray = new int[SECTOR_SIZE/4];
        for (int i = 0; i < dataArray.length; i++) {
            // Math.random stays below 1, so values run from 0 to 0xFFFFFFFE before the int cast
            // turns those above 0x7FFFFFFF negative.
            long ran = (long)(Math.random() * 0xffffffffL);
            dataArray[i] = (int)(ran & 0xffffffff);
        }
        try {
            long addr = getFlashStartAddr(flashStartAddr.getText());
            flashStartAddr.setText(formatAddr(addr));
            qspiMemWriteWords((int)(addr&(~(long)(SECTOR_SIZE-1))), dataArray);
            int status;
            int cnt=10;
            do {        
                Thread.sleep(200);
                status = qspiCsrRead32(RD_STATUS_OFFSET);
            } while ( 1 == (status & 0x01) && (0 < (cnt--)) );
            if (1 == (status & 0x01)) {
                myLogger.info(String.format("Status is 0x%08x",status));
                JOptionPane.showMessageDialog(btsView, "one of the following command cycles is in progress:\nWRITE STATUS REGISTER\nWRITE NONVOLATILE CONFIGURATION REGISTER\nPROGRAM\nERASE", "Warning", JOptionPane.WARNING_MESSAGE);                    
            }
        } catch (Exception ex) {
            myLogger.severe(ex.toString());
            JOptionPane.showMessageDialog(btsView, ex.toString(), "Warning", JOptionPane.WARNING_MESSAGE);
        }
    }

    @Override
    public void close() {
        // keepGoing is cleared first so a run that starts before shutdown does nothing. The wait
        // is capped at one second, and each resource is set to null so that a second close skips
        // it.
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
    /**
     * Read by each periodic run; init sets it and close clears it.
     */
    private boolean keepGoing = true;
    private static final int BOARD_INFO_SIZE_IN_BYTE = 256;
    /**
     * Start of sector 2, so a board-info erase clears 0x20000 through 0x2FFFF.
     */
    private static final int BOARD_INFO_ADDR = 0x00020000;
    private byte[] bdinfo_buf = new byte[BOARD_INFO_SIZE_IN_BYTE];
    private boolean bdinfoUpdate = false;    
    
    private static final int TOTAL_SIZE = 64*(1024*1024);//0x04000000
    private static final int SECTOR_SIZE = 64*1024;//0x00010000
    /**
     * The top 512 KiB, from 0x03F80000 up, is where doWrite writes without a prompt and where both
     * tests write.
     */
    private static final int BTS_SCRATCH_SIZE = 8*SECTOR_SIZE;//0x00080000
    private final int tableRowCnt;
    private final int tableColumnCnt;
    /**
     * Offsets into the CSR slave; this class uses only status, memory-operation and
     * interrupt-status.
     */
    private static final int RD_STATUS_OFFSET = 0x00;
    private static final int RD_SID_OFFSET = 0x04;
    private static final int RD_RDID_OFFSET = 0x08;
    private static final int MEM_OP_OFFSET = 0x0c;
    private static final int ISR_OFFSET = 0x10;
    private static final int IMR_OFFSET = 0x14;
    private static final int CHIP_SELECT_OFFSET = 0x18;
}
