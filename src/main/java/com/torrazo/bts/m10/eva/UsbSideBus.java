/*
 * Shows USB loopback statistics on the Sidebus tab. init opens a loopback service on the FPGA,
 * stops any running loopback and schedules a single-thread task that refreshes the seconds, bytes
 * and errors labels once per second while keepGoing is set. start and stop switch the flag and the
 * loopback together. close ends polling, waits briefly for a running update to finish, and then
 * closes the service.
 */
package com.torrazo.bts.m10.eva;

import com.torrazo.bts.systemconsole.client.LoopbackService;
import com.torrazo.bts.systemconsole.client.SysConService;

import java.io.IOException;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Updates the Sidebus tab with USB loopback statistics.
 */
public class UsbSideBus extends BtsModule {

    public UsbSideBus(BtsView view) {
        this.btsView = view;
        this.clientApp = view.clientApp;
        this.tabName = BtsView.TabName.SIDEBUS;

        // The Sidebus module requires the CONFIG FPGA design.
        this.fpgaDesignType = Programmer.ImageType.CONFIG;
    }

    // The polling task is started here rather than in the constructor.
    @Override
    public boolean init() {

        try {
            loopbackService =
                    new LoopbackService(this.clientApp,
                                        SysConService.DeviceType.FPGA,
                                        1,
                                        "(link)/USB");

            // Stop any running loopback before polling starts.
            stop();

            // stop() just cleared keepGoing, so the flag must be set again before scheduling, or
            // every run would skip its update.
            keepGoing = true;
            // With a single thread, label updates never overlap.
            exec = new ScheduledThreadPoolExecutor(1);

            class UsbSideBusTask implements Runnable {

                @Override
                public void run() {
                    if (keepGoing) {
                        updateUsbSideBus();
                    }
                }
            }

            // The first run starts immediately; each later run starts DELAY ms after the previous
            // one finishes.
            exec.scheduleWithFixedDelay(new UsbSideBusTask(),
                                        0,
                                        DELAY,
                                        TimeUnit.MILLISECONDS);

            return true;

        } catch (IOException ex) {
            myLogger.severe(ex.toString());
        }

        // Reached only when an IOException occurs before the executor is created. Polling never
        // starts, and close still works because it checks both fields for null.
        return false;
    }

    /**
     * Runs on the executor thread. Each value is formatted with %s, so it appears as its string
     * form.
     */
    private void updateUsbSideBus() {

        btsView.jLabel_usbLoopbackSeconds.setText(String.format("Seconds: %s",
                                                                this.loopbackService.loopbackGetSeconds()));

        btsView.jLabel_usbLoopbackBytes.setText(String.format("Bytes: %s",
                                                              this.loopbackService.loopbackGetBytes()));

        btsView.jLabel_usbLoopbackErrors.setText(String.format("Errors: %s",
                                                               this.loopbackService.loopbackGetErrors()));
    }

    public void start() {
        keepGoing = true;
        this.loopbackService.loopbackStart();
    }

    public void stop() {
        keepGoing = false;
        this.loopbackService.loopbackStop();
    }

    @Override
    public void close() {
        // keepGoing is cleared first so a run that is already due skips its update. shutdown
        // cancels future runs, and awaitTermination waits up to 2 s for a running update before
        // the service it reads from is closed.
        keepGoing = false;
        // Cleanup thread pool
        if (null != exec && !exec.isShutdown()) {
            exec.shutdown();
            try {
                exec.awaitTermination(2000L, TimeUnit.MILLISECONDS);
            } catch (InterruptedException ex) {
                myLogger.severe(ex.toString());
            }
            exec = null;
        }

        if (null != loopbackService) {
            loopbackService.closeService();
            loopbackService = null;
        }
    }
    private ScheduledThreadPoolExecutor exec;
    private boolean keepGoing = false;    
    private LoopbackService loopbackService;
    private static final int DELAY = 1000; // in milliseconds
}
