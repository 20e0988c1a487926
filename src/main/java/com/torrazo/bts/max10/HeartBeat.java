/*
 * Watches the board connection by polling a known register. init opens a read-only master on
 * "jtagmem_0" of the MAX device and schedules checkConnection once per second on one thread. Each
 * check reads the word at regAddr up to five times and returns on the first read equal to
 * expectedRegVal. If all five reads differ, it calls close to stop polling and release the master,
 * then warns the user and logs the failure.
 */
package com.torrazo.bts.max10;

import com.torrazo.bts.systemconsole.client.ClientApp;
import com.torrazo.bts.systemconsole.client.MasterService;
import com.torrazo.bts.systemconsole.client.MyLogger;
import com.torrazo.bts.systemconsole.client.SysConService;

import java.io.IOException;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class HeartBeat {

    //-------------------------------------------------------------------------
    // define and initialization
    //-------------------------------------------------------------------------
    /**
     * Shared java.util.logging.Logger instance.
     */
    private static final Logger myLogger = MyLogger.getInstance(false);
    private final ClientApp clientApp;
    private ScheduledThreadPoolExecutor exec;

    public HeartBeat(ClientApp aClientApp) {
        clientApp = aClientApp;
    }

    public void init() {
        try {
            // We need a MasterSerivce to read the heartbeat register
            masterService = new MasterService(clientApp,
                    SysConService.DeviceType.MAX, 2, "jtagmem_0", regAddr, 4, SysConService.AccessMode.READONLY);
            
            // Setting the flag here lets a HeartBeat that was closed before poll again after a new
            // init.
            keepGoing = true;
            
            exec = new ScheduledThreadPoolExecutor(1);
            class HeartBeatThread implements Runnable{
                @Override
                public void run() {
                    if (keepGoing) {
                        checkConnection();
                    }
                }
            }
            // The units here are seconds, with the first check run at once. An IOException above
            // leaves exec unset, so nothing is scheduled.
            exec.scheduleWithFixedDelay(new HeartBeatThread(), 0, DELAY, TimeUnit.SECONDS);
        } catch (IOException ex) {
            myLogger.severe(ex.toString());
        }
    }

    public void checkConnection() {
        // Up to five reads are made, so a brief mismatch does not count as a lost connection. One
        // match ends the check.
        for (int i = 0; i < 5; i++) {
            int regVal = masterService.masterRead32(regAddr);
            if (expectedRegVal == regVal) {
                return;
            }
        }

        // The master is closed before the modal dialog, so no further checks are scheduled while
        // the dialog blocks this thread.
        close();
        // This new frame only serves as the dialog's parent.
        JFrame frame = new JFrame();
        JOptionPane.showMessageDialog(frame, "Failed to connect to the board.\r\nPlease check the connection and restart BTS GUI.", "Warning", JOptionPane.WARNING_MESSAGE);
        myLogger.severe("Failed to connect to the board.\r\nPlease check the connection and restart BTS GUI.");
    }
    
    public void close(){
        keepGoing = false;
        // close is shared by the failure path and external shutdown, and the null checks make
        // repeated calls harmless.
        if ((null != exec) && !exec.isShutdown()) {
            exec.shutdown();
            try {
                exec.awaitTermination(2, TimeUnit.SECONDS);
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
    

    //-------------------------------------------------------------------------
    // Private variables
    //-------------------------------------------------------------------------
    private MasterService masterService = null;

    /**
     * This address is used both when opening the master and on every read.
     */
    private static final int regAddr = 0x24;
    /**
     * A read must return exactly this value for the board to count as connected.
     */
    private static final int expectedRegVal = 0x4D41;
    
    private static final int DELAY = 1;

    private boolean keepGoing = true;
}
