package com.torrazo.bts.max10;

import com.torrazo.bts.systemconsole.client.LoopbackService;
import com.torrazo.bts.systemconsole.client.SysConService;

import java.io.IOException;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class UsbLoopback extends BtsModule {


    /**
     * Create a new UsbLoopback object, owned by the given M10Bts instance.
     * @param aM10Bts Top level M10Bts object.
     */
    public UsbLoopback(M10Bts aM10Bts) {

        m10Bts = aM10Bts;
        clientApp = aM10Bts.clientApp;

        tabName = M10Bts.TabName.USB_LOOPBACK;
        fpgaDesignType = DesignDetection.FpgaDesignType.SYSINFO;

    }


    @Override
    public boolean init() {

        try {

            // Trying to open the USB Loopback Avalon service. Can launch an IOException if the service is not available
            loopbackService = new LoopbackService(clientApp, SysConService.DeviceType.FPGA, 1, "/USB");
            // Opening the service does not say what state the peripheral is in, so it is stopped
            // first and stays idle until start() is called. The counters are still polled.
            stop();

            // Launch a periodic task (Runnable) to read the USB loopback counters and update the GUI
            keepGoing = true;
            exec = new ScheduledThreadPoolExecutor(1);
            class UsbLoopbackTask implements Runnable {
                @Override
                public void run() {
                    // This check lets close() suppress a run that has already been dispatched.
                    if (keepGoing) {
                        updateUsbLoopback();
                    }
                }
            }
            // An initial delay of 0 fills the labels at once. With a fixed delay, each read starts
            // 1000 ms after the previous one ends, so slow reads never overlap.
            exec.scheduleWithFixedDelay(new UsbLoopbackTask(), 0, DELAY, TimeUnit.MILLISECONDS); // update UI Display every 1 second

            // Everything succeeded. Return true
            return true;

        } catch (IOException ex) {
            // Something went wrong opening the services. Return false
            myLogger.severe(ex.toString());
            return false;
        }

    }


    /**
     * Read counters from the designer USB loopback peripheral and display them on the GUI
     */
    private void updateUsbLoopback() {

        m10Bts.jLabel_usbLoopbackBytes.setText(String.format("Bytes: %s", loopbackService.loopbackGetBytes()));

        m10Bts.jLabel_usbLoopbackErrors.setText(String.format("Errors: %s", loopbackService.loopbackGetErrors()));

        m10Bts.jLabel_usbLoopbackSeconds.setText(String.format("Seconds: %s", loopbackService.loopbackGetSeconds()));

    }


    /**
     * Enable the USB loopback peripheral to start sending data
     */
    public void start() {
        // Stopping first means start() always begins from a stopped peripheral.
        stop();
        loopbackService.loopbackStart();
        keepGoing = true;
    }


    /**
     * Disable the USB loopback peripheral to stop sending data
     */
    public void stop() {
        loopbackService.loopbackStop();
    }


    @Override
    public void close() {

        // Signal the exec to stop new threads
        keepGoing = false;

        // Wait for the last thread to finish, then close the threadpool
        if ((null != exec) && !exec.isShutdown()) {
            exec.shutdown();
            try {
                // Waits up to 2000 ms, two periods, so an in-progress read can finish before the
                // service is closed below.
                exec.awaitTermination(DELAY * 2, TimeUnit.MILLISECONDS);
            } catch (InterruptedException ex) {
                myLogger.severe(ex.toString());
            }
            // Cleared so a second close() skips the shutdown.
            exec = null;
        }

        // Close the service if it was opened
        if (null != loopbackService) {
            loopbackService.closeService();
            loopbackService = null;
        }

    }


    ///////////////////////
    // Private Variables //
    ///////////////////////

    private boolean keepGoing = true;
    private LoopbackService loopbackService;
    private ScheduledThreadPoolExecutor exec;
    private static final int DELAY = 1000; // millisecond

}
