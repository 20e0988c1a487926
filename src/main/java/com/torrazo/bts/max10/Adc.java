/*
 * Polls the modular ADC's sample store every 500 ms on a single-thread executor and shows each of
 * nine rows as millivolts in the two ADC tables. In test mode init also opens the DAC PIO so
 * updateDac can set its level. init opens the services and starts polling; close stops the
 * executor before closing the services the poll reads.
 */
package com.torrazo.bts.max10;

import com.torrazo.bts.systemconsole.client.SlaveService;
import com.torrazo.bts.systemconsole.client.SysConService;

import java.io.IOException;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class Adc extends BtsModule {

    public Adc(M10Bts aM10Bts) {
        m10Bts = aM10Bts;
        clientApp = aM10Bts.clientApp;
        tabName = M10Bts.TabName.ADC;
        fpgaDesignType = DesignDetection.FpgaDesignType.ADC;
    }

    @Override
    public boolean init() {
        try {
            sampleStoreSlaveService = new SlaveService(clientApp, SysConService.DeviceType.FPGA, 1, "altera_modular_adc.sample_store_csr", "modular_adc_0");
            if (m10Bts.isTestMode) { // the DAC panel is only shown in test mode
                dacSlaveService = new SlaveService(clientApp, SysConService.DeviceType.FPGA, 1, "altera_avalon_pio.s1", "dac_ctrl");
            }
            // enable timer
            keepGoing = true;
            exec = new ScheduledThreadPoolExecutor(1);
            // define task
            class AdcTask implements Runnable {
                @Override
                public void run() {
                    if (keepGoing) {
                        updateAdc();
                    }
                }
            }
            // The first poll runs at once; with a fixed delay the next starts 500 ms after the
            // previous one ends, so slow reads never overlap.
            exec.scheduleWithFixedDelay(new AdcTask(), 0,
                    DELAY, TimeUnit.MILLISECONDS);
            return true;
        } catch (IOException ex) {
            myLogger.severe(ex.toString());
            return false;
        }
    }

    /**
     * Sample store slot i holds row i (dedicated channel, channels 0-7): ADC1 in bits 11:0, ADC2 in bits 27:16.
     */
    private void updateAdc() {
        for (int i = 0; i < NUM_OF_CHANNELS; i++) {
            // Slot i is the 32-bit word at byte offset i*4 of the sample store.
            int sample = sampleStoreSlaveService.slaveRead32(i * 4);
            m10Bts.jTable_adc1.setValueAt(Integer.toString(toMilliVolt(sample & 0xFFF)), i, 1);
            m10Bts.jTable_adc2.setValueAt(Integer.toString(toMilliVolt((sample >> 16) & 0xFFF)), i, 1);
        }
    }

    /**
     * Scales a 12-bit code to a 2500 mV reference with integer division: 2048 gives 1250, 4095
     * gives 2499.
     */
    private int toMilliVolt(int code) {
        return code * VREF_MV / 4096; // 12-bit samples
    }

    /**
     * Set the DAC output: 0 = 0V, 1 = 1.25V, 2 = 2.5V.
     */
    public void updateDac(int level) {
        // Outside test mode this service is never opened, so the call does nothing.
        if (null != dacSlaveService) {
            dacSlaveService.slaveWrite32(0, level);
        }
    }

    @Override
    public void close() {
        // Cleared first so any run the executor still starts skips updateAdc; awaitTermination
        // then gives a read already in progress up to 1 s before the services are closed.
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
        if (null != sampleStoreSlaveService) {
            sampleStoreSlaveService.closeService();
            sampleStoreSlaveService = null;
        }
        if (null != dacSlaveService) {
            dacSlaveService.closeService();
            dacSlaveService = null;
        }
    }

    private ScheduledThreadPoolExecutor exec;
    private SlaveService sampleStoreSlaveService;
    private SlaveService dacSlaveService;
    private boolean keepGoing = true;
    private static final int NUM_OF_CHANNELS = 9;
    private static final int VREF_MV = 2500;
    private static final int DELAY = 500;
}
