/*
 * Toggles and polls an FPGA sleep control through two PIO slave services. init opens both services
 * and starts a single-thread executor that reads the status register every 500 ms and mirrors it
 * on the sleep-mode toggle button. setSleepMode flips the control register, and close stops the
 * polling before closing the services.
 */
package com.torrazo.bts.max10;

import com.torrazo.bts.systemconsole.client.SlaveService;
import com.torrazo.bts.systemconsole.client.SysConService;

import java.io.IOException;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SleepMode extends BtsModule {

    public SleepMode(M10Bts bts) {
        m10Bts  = bts;
        clientApp = bts.clientApp;
        tabName = M10Bts.TabName.SLEEP_MODE;
        fpgaDesignType = DesignDetection.FpgaDesignType.SLEEP_MODE;
    }    
    
    @Override
    public boolean init() {
        
        try {
            sleepCtlService = new SlaveService(clientApp, SysConService.DeviceType.FPGA, 1, "altera_avalon_pio.s1", "pio_0");
            sleepStatusService = new SlaveService(clientApp, SysConService.DeviceType.FPGA, 1, "altera_avalon_pio.s1", "pio_1");
            
            keepGoing = true;
            
            //Timer thread
            exec = new ScheduledThreadPoolExecutor(1);

            class sleepModeTask implements Runnable {
                @Override
                public void run() {

                    if (keepGoing) {
                
                        updateSleepMode();
                    }
                }
            }

            // The first poll runs at once, and with a fixed delay no two runs overlap.
            exec.scheduleWithFixedDelay(new sleepModeTask(), 0, DELAY, TimeUnit.MILLISECONDS);

        } catch (IOException ex) {
            myLogger.severe(ex.toString());
            return false;
        }
        return true;
    }
    
    /**
     * Writes 1 when the control register reads 0, and 0 for any other value.
     */
    public void setSleepMode() {
        int regVal = 0;
            
        regVal = sleepCtlService.slaveRead32(0);
        sleepCtlService.slaveWrite32(0, (0==regVal)?1:0);
    }
    
    private void updateSleepMode() {
        int regVal = 0;
        
        regVal = sleepStatusService.slaveRead32(0);
        // Any nonzero status shows the button selected with the text Running.
        m10Bts.jToggleButton_sleepMode.setSelected((0!=regVal));
        m10Bts.jToggleButton_sleepMode.setText((0!=regVal)?"Running":"Sleeping");
    }

    @Override
    public void close() {
        // The executor is shut down and awaited for up to one second before the services are
        // closed and nulled, because the polling task reads sleepStatusService; clearing keepGoing
        // makes any later run return without reading.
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
        
        if (null != sleepCtlService) {
            sleepCtlService.closeService();
            sleepCtlService = null;
        }
        
        if (null != sleepStatusService) {
            sleepStatusService.closeService();
            sleepStatusService = null;
        }
    }
    
    private SlaveService sleepCtlService;
    private SlaveService sleepStatusService;
    private static final int DELAY = 500;
    private ScheduledThreadPoolExecutor exec;
    private boolean keepGoing = true;
}
