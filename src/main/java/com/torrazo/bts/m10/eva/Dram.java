/*
 * Drives a DRAM test block in the FPGA through a register service and shows its throughput in
 * Swing widgets. init opens the service, writes the data size selected by the slider index, and
 * starts a single-threaded executor that calls updateDram every 500 ms. updateDram reads the
 * timing, percentage, throughput and error registers and sets the bars and labels held in
 * Performance. The keepGoing flag pauses that polling without cancelling it. close clears the
 * flag, stops the executor and then closes the service. sTypeName, sPathName, performance and
 * dataSizeArray are read by init and must be set before it runs.
 */
package com.torrazo.bts.m10.eva;

import com.torrazo.bts.systemconsole.client.SlaveService;
import com.torrazo.bts.systemconsole.client.SysConService;

import java.io.IOException;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JSlider;

public class Dram extends BtsModule {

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

    protected String sTypeName;
    protected String sPathName;
    protected Performance performance;
    protected int[] dataSizeArray;

    private SlaveService slaveService;
    private ScheduledThreadPoolExecutor exec;
    /**
     * Gap in milliseconds between the end of one poll and the start of the next.
     */
    private static final int DELAY = 500;

    /**
     * Stores only the view and client; no hardware is touched until init.
     */
    public Dram(BtsView bv) {

        btsView = bv;
        clientApp = bv.clientApp;

    }

    @Override
    public boolean init() {

        try {

            // If this throws, init returns false and no polling task is scheduled.
            slaveService = new SlaveService(clientApp, SysConService.DeviceType.FPGA, 1, sTypeName, sPathName);

            // Programs the data size for the current slider index, which starts at 4, before
            // polling begins.
            slaveService.slaveWrite32(dataSizeOffset, dataSizeArray[sliderVal]);
            performance.jLabel_valNumOfAddr.setText("0x" + Long.toHexString(getDataSize()));
            // A single thread means polls never overlap.
            exec = new ScheduledThreadPoolExecutor(1);

            // Periodically refreshes the performance display while not paused
            class dramTask implements Runnable {

                @Override
                public void run() {
                    // While paused, the task still fires every period but skips the register
                    // reads.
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

    private void updateDram() {

        // Masking reads the register as unsigned, so 0xFFFFFFFF gives 4294967295 rather than -1.
        long totalTime = slaveService.slaveRead32(totalTimeOffset) & 0xFFFFFFFFL;
        long txTime = slaveService.slaveRead32(txTimeOffset) & 0xFFFFFFFFL;
        double readRatio;
        double writeRatio;
        // When totalTime is not greater than txTime, including when both are zero, the previous
        // ratio is reused instead of dividing. For example, txTime 300 and totalTime 1200 give
        // readRatio 0.25 and writeRatio 0.75.
        if (totalTime > txTime) {
            readRatio = (double) txTime / (double) totalTime;
        } else {
            readRatio = previousRatio;
        }
        writeRatio = 1.0 - readRatio;

        // Use the percentage register to set the total progress bar.
        double totalPercent = (double) slaveService.slaveRead32(percentOffset) / 100.0;

        // The register holds hundredths, and values above 100.0 leave the bars unchanged. For
        // example, 5000 gives 50.0: total 50, read (int)12.5 = 12, write (int)37.5 = 37.
        if (totalPercent <= 100.0) {
            // Find read/write progress bar
            performance.jProgressBar_total.setValue((int) totalPercent);
            performance.jProgressBar_read.setValue((int) (totalPercent * readRatio));
            performance.jProgressBar_write.setValue((int) (totalPercent * writeRatio));
        }

        // Also stored in hundredths, so 12345 gives 123.45 MBps, split between read and write by
        // the same ratio.
        double totalMbps = (double) slaveService.slaveRead32(mbpsOffset) / 100.0;
        performance.jLabel_readMbps.setText(String.format("Read : %4.2f MBps", totalMbps * readRatio));
        performance.jLabel_writeMbps.setText(String.format("Write : %4.2f MBps", totalMbps * writeRatio));
        performance.jLabel_totalMbps.setText(String.format("Total : %5.2f MBps", totalMbps));

        int errCnt = slaveService.slaveRead32(errOffset);
        performance.jLabel_detectedErrors.setText(String.format("Detected errors: %d", errCnt));

        // Saved as the fallback for the next poll.
        previousRatio = readRatio;
    }

    @Override
    public void close() {
        // Cleared first so that any poll still running skips its register reads.
        keepGoing = false;

        if (null != exec && !exec.isShutdown()) {
            exec.shutdown();
            try {
                // Waits at most one second; exec is set to null either way.
                exec.awaitTermination(1000, TimeUnit.MILLISECONDS);
            } catch (InterruptedException ex) {
                myLogger.severe(ex.toString());
            }
            exec = null;
        }

        // Closed only after the executor is shut down, so scheduled polls stop before the service
        // goes away.
        if (null != slaveService) {
            slaveService.closeService();
            slaveService = null;
        }

    }

    /**
     * The inserted count is kept locally and is never read back from hardware; this requires init
     * to have succeeded.
     */
    public void insertError() {
        slaveService.slaveWrite32(ctrlOffset, 0x80000001);
        performance.jLabel_insertedErrors.setText("Inserted errors: " + Integer.toString(++injErr));
    }

    /**
     * Resets the local count; the detected label is overwritten by the next poll from the error
     * register.
     */
    public void clearError() {
        slaveService.slaveWrite32(ctrlOffset, 0x80000102);
        injErr = 0;
        performance.jLabel_detectedErrors.setText("Detected errors: " + Integer.toString(0));
        performance.jLabel_insertedErrors.setText("Inserted errors: " + Integer.toString(0));
    }

    /**
     * Selecting the current index is a no-op. Otherwise polling is paused for one second on the
     * caller's thread before the new size is written.
     */
    public void changeDramNumOfAddr(int aSliderVal) {

        if (aSliderVal != sliderVal) {

            try {
                boolean temp = keepGoing;
                keepGoing = false;
                Thread.sleep(1000);
                sliderVal = aSliderVal;
                slaveService.slaveWrite32(dataSizeOffset, dataSizeArray[sliderVal]);
                // Restores the value saved before the pause rather than forcing polling on.
                keepGoing = temp;
            } catch (InterruptedException ex) {
                // If interrupted, sliderVal is unchanged, nothing is written and keepGoing stays
                // false.
                myLogger.severe(ex.toString());
            }
        }
    }

    public int getDataSize() {
        return (dataSizeArray[sliderVal]);
    }

    private boolean keepGoing = true;
    /**
     * Byte offsets of the test block's registers within the slave service.
     */
    private static final int ctrlOffset = 0x04;
    private static final int dataSizeOffset = 0x0C;
    private static final int txTimeOffset = 0x18;
    private static final int totalTimeOffset = 0x1C;
    private static final int errOffset = 0x20;
    private static final int mbpsOffset = 0x24;
    private static final int percentOffset = 0x28;
    private double previousRatio = 0.0;
    private int injErr = 0;
    /**
     * Because the default index is 4, dataSizeArray needs at least five entries.
     */
    private int sliderVal = 4;

}
