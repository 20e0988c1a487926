/*
 * Drives a DRAM test engine through one FPGA register block and shows its throughput, progress and
 * error counts. init opens a SlaveService at masterDriverTypeName and masterDriverPathName, writes
 * the selected data size, and starts an executor that calls updateDram every DELAY ms. Updates
 * happen only while keepGoing is true: start sets it, while stop, close and changeDramNumOfAddr
 * clear it. start, stop, insertError and clearError write the control register at ctrlOffset.
 * masterDriverTypeName, masterDriverPathName, dataSizeArray and performance must be set before
 * init, which reads all of them.
 */
package com.torrazo.bts;

import com.torrazo.bts.systemconsole.client.SlaveService;
import com.torrazo.bts.systemconsole.client.SysConService;

import java.io.IOException;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JSlider;

/**
 * A class to run the DRAM test in BTS
 * 
 */
public class Dram extends BtsModule {

    /**
     * Groups the Swing labels, progress bars and slider that updateDram and the error and size
     * methods write to.
     */
    public class Performance {

        JLabel jLabel_writeMbps;
        JLabel jLabel_readMbps;
        JLabel jLabel_totalMbps;
        JLabel jLabel_detectedErrors;
        JLabel jLabel_insertedErrors;
        JProgressBar jProgressBar_write;
        JProgressBar jProgressBar_read;
        JProgressBar jProgressBar_total;
        JSlider jSlider_numOfAddr;
        JLabel jLabel_valNumOfAddr;
    }

    /**
     * Leaves the register names, sizes and widgets unset; no FPGA access happens here.
     */
    public Dram(BtsView bv) {
        btsView = bv;
        clientApp = bv.clientApp;
    }

    /** 
     * Initialize the slave service and start the periodic status update
     * 
     * @return true for successful initialization; false for failure
     */
    @Override
    public boolean init() {
        try {
            masterDriverSlaveService = new SlaveService(
                    clientApp,
                    SysConService.DeviceType.FPGA,
                    btsView.sysFpgaIndex,
                    masterDriverTypeName,
                    masterDriverPathName);
            // sliderVal starts at 4, so dataSizeArray needs at least five entries before init.
            masterDriverSlaveService.slaveWrite32(dataSizeOffset, dataSizeArray[sliderVal]);
            performance.jLabel_valNumOfAddr.setText("0x" + Long.toHexString(getDataSize()));
            // keepGoing starts false, so scheduled passes do nothing until start is called.
            exec = new ScheduledThreadPoolExecutor(1);

            class dramTask implements Runnable {

                @Override
                public void run() {
                    if (keepGoing) {
                        updateDram();
                    }
                }
            }
            exec.scheduleWithFixedDelay(new dramTask(), 0, DELAY, TimeUnit.MILLISECONDS);
            return true;
        } catch (IOException ex) {
            myLogger.severe(ex.toString());
            return false;
        }
    }

    /**
     * Update the DRAM test status.
     */
    private void updateDram() {
        // The registers are 32-bit unsigned counters. Masking into a long keeps values of
        // 0x80000000 and above positive, so the ratio cannot turn negative.
        long totalTime = masterDriverSlaveService.slaveRead32(totalTimeOffset) & 0xFFFFFFFFL;
        long txTime = masterDriverSlaveService.slaveRead32(txTimeOffset) & 0xFFFFFFFFL;
        double ratio;

        // This guard also covers both counters being zero: the last ratio is reused, which avoids
        // dividing by zero. Example: totalTime 1000 and txTime 250 give ratio 0.25, shown as the
        // read share.
        if (totalTime > txTime) {
            ratio = (double) txTime / totalTime;
        } else {
            ratio = previousRatio;
        }
        // The register holds hundredths of a percent, so 5000 gives 50.0. With ratio 0.25 the bars
        // then read total 50, read 12 and write 37 after truncation. Readings above 100.0 leave
        // the bars unchanged.
        double percent = masterDriverSlaveService.slaveRead32(percentOffset) / 100.0;
        if (percent <= 100.0) {
            performance.jProgressBar_total.setValue((int) percent);
            performance.jProgressBar_read.setValue((int) (percent * ratio));
            performance.jProgressBar_write.setValue((int) (percent * (1 - ratio)));
        }
        // Also in hundredths: 123456 gives 1234.56 MBps total, which the same ratio of 0.25 splits
        // into read 308.64 and write 925.92.
        double total = masterDriverSlaveService.slaveRead32(mbpsOffset) / 100.0;
        performance.jLabel_readMbps.setText(String.format("Read : %4.2f MBps", total * ratio));
        performance.jLabel_writeMbps.setText(String.format("Write : %4.2f MBps", total * (1 - ratio)));
        performance.jLabel_totalMbps.setText(String.format("Total : %5.2f MBps", total));

        int errCnt = masterDriverSlaveService.slaveRead32(errOffset);
        performance.jLabel_detectedErrors.setText(String.format("Detected Errors: %d", errCnt));

        previousRatio = ratio;
    }

    /**
     * Inject error in to DRAM test.
     */
    public void insertError() {
        masterDriverSlaveService.slaveWrite32(ctrlOffset, 0x80000001);
        // Pre-increment so the first insertion shows 1. This count is kept locally, not read from
        // the engine.
        performance.jLabel_insertedErrors.setText("Inserted Errors: " + Integer.toString(++injErrCnts));
    }

    /**
     * Clear the inserted errors.
     */
    public void clearError() {
        // Both labels are reset locally; while running, the next update replaces the detected
        // count with the register value.
        masterDriverSlaveService.slaveWrite32(ctrlOffset, 0x80000102);
        injErrCnts = 0;
        performance.jLabel_detectedErrors.setText("Detected Errors: 0");
        performance.jLabel_insertedErrors.setText("Inserted Errors: 0");
    }

    /**
     * Change the number of addresses for DRAM test.
     * 
     * @param value the value to set the number of addresses
     */
    public void changeDramNumOfAddr(int value) {
        // Passing the current value returns at once without touching the engine.
        if (value != sliderVal) {
            try {
                // Saved so a stopped test stays stopped. Updates pause for one second, longer than
                // DELAY, before the new size is written. If the sleep is interrupted, keepGoing
                // stays false and the size is unchanged. value must be a valid index into
                // dataSizeArray.
                boolean temp = keepGoing;
                keepGoing = false;
                Thread.sleep(1000);
                sliderVal = value;
                masterDriverSlaveService.slaveWrite32(dataSizeOffset, dataSizeArray[sliderVal]);
                performance.jLabel_valNumOfAddr.setText("0x" + Long.toHexString(getDataSize()));
                keepGoing = temp;
            } catch (InterruptedException ex) {
                myLogger.severe(ex.toString());
            }
        }
    }

    /**
     * Start the DRAM test.
     */
    public void start() {
        masterDriverSlaveService.slaveWrite32(ctrlOffset, 0x80000000);
        /* wait for a while for DRAM test engine getting ready */
        try {
            // Updates resume only after this wait, so the first pass reads the engine after it has
            // been started.
            Thread.sleep(100);
        } catch (InterruptedException ex) {
            myLogger.severe(ex.toString());
        }
        keepGoing = true;
    }

    /**
     * Stop the DRAM test.
     */
    public void stop() {
        // Cleared before the control write so the next scheduled pass skips reading the stopping
        // engine.
        keepGoing = false;
        masterDriverSlaveService.slaveWrite32(ctrlOffset, 0x00000000);
    }

    /**
     * Get the selected test data size.
     * 
     * @return the selected test data size
     */
    public int getDataSize() {
        return dataSizeArray[sliderVal];
    }

    /**
     * Called to close the DRAM test run.
     */
    @Override
    public void close() {
        keepGoing = false;
        if (null != exec && !exec.isShutdown()) {
            exec.shutdown();
            try {
                // Waits at most one second for a pass in progress before the service it reads is
                // closed.
                exec.awaitTermination(1000, TimeUnit.MILLISECONDS);
            } catch (InterruptedException ex) {
                myLogger.severe(ex.toString());
            }
            exec = null;
        }
        if (null != masterDriverSlaveService) {
            masterDriverSlaveService.closeService();
            masterDriverSlaveService = null;
        }
    }

    protected String masterDriverTypeName;
    protected String masterDriverPathName;
    private ScheduledThreadPoolExecutor exec;
    private SlaveService masterDriverSlaveService;
    protected Performance performance;

    private boolean keepGoing = false;

    private static final int DELAY = 500; // update period
    /**
     * Byte offsets into the master driver register block. The time, error, MBps and percent
     * registers are read on each update; the data size and control registers are written.
     */
    private static final int ctrlOffset = 0x4;
    private static final int dataSizeOffset = 0xC;
    private static final int txTimeOffset = 0x18;
    private static final int totalTimeOffset = 0x1C;
    private static final int errOffset = 0x20;
    private static final int mbpsOffset = 0x24;
    private static final int percentOffset = 0x28;

    protected int[] dataSizeArray;

    /**
     * Ratio from the last pass, reused when the time counters give no valid ratio. It starts at
     * 0.0, so an early invalid reading shows all traffic as write.
     */
    private double previousRatio = 0.0;
    private int injErrCnts = 0;
    /**
     * This is an index into dataSizeArray, not a size; 4 is the default selection.
     */
    private int sliderVal = 4;
}
