/*
 * Checks eight loopback lines from the adc1_out PIO to the adc2_in PIO every 500 ms on a
 * single-thread executor and enables one label for each bit that passes. run copies the run/stop
 * toggle into the running flag and the sixteen channel radio buttons. While running, each poll
 * drives all lines high, then low, and compares the input against the output readback. close stops
 * polling and closes both PIO services.
 */
package com.torrazo.bts.max10;

import com.torrazo.bts.systemconsole.client.SlaveService;
import com.torrazo.bts.systemconsole.client.SysConService;

import java.io.IOException;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AdcLoopback extends BtsModule {

    public AdcLoopback(M10Bts aM10Bts) {
        m10Bts = aM10Bts;
        clientApp = aM10Bts.clientApp;
        tabName = M10Bts.TabName.ADC_LOOPBACK;
        fpgaDesignType = DesignDetection.FpgaDesignType.SYSINFO;
    }

    @Override
    public boolean init() {
        try {
            adcOutSlaveService = new SlaveService(clientApp, SysConService.DeviceType.FPGA, 1, "altera_avalon_pio.s1", "adc1_out");
            adcInSlaveService = new SlaveService(clientApp, SysConService.DeviceType.FPGA, 1, "altera_avalon_pio.s1", "adc2_in");
            // enable timer
            keepGoing = true;
            exec = new ScheduledThreadPoolExecutor(1);
            // define task
            class AdcLoopbackTask implements Runnable {
                @Override
                public void run() {
                    if (keepGoing) {
                        updateAdcLoopback();
                    }
                }
            }
            exec.scheduleWithFixedDelay(new AdcLoopbackTask(), 0,
                    DELAY, TimeUnit.MILLISECONDS);
            return true;
        } catch (IOException ex) {
            myLogger.severe(ex.toString());
            return false;
        }
    }

    private void updateAdcLoopback() {
        int regValIn, regValOut;
        int result = 0;
        if (running) { // use write/read by toggling between 0xFF and 0x00
            try {
                adcOutSlaveService.slaveWrite32(0, 0xFF);
                regValIn = adcInSlaveService.slaveRead32(0);
                regValOut = adcOutSlaveService.slaveRead32(0);
                // XOR marks each bit where input and output readback differ; ORing in the second
                // phase keeps a bit flagged if it failed either phase, so a line stuck high or
                // stuck low is caught.
                result = regValIn ^ regValOut;
                // If this sleep is interrupted, the low phase is skipped and result holds only the
                // high-phase mismatches.
                Thread.sleep(200);
                adcOutSlaveService.slaveWrite32(0, 0x00);
                regValIn = adcInSlaveService.slaveRead32(0);
                regValOut = adcOutSlaveService.slaveRead32(0);
                // Example: a line on bit 3 stuck low reads 0xF7 against 0xFF first (XOR 0x08),
                // then 0x00 against 0x00, so result is 0x08 and only label 3 is disabled.
                result |= regValIn ^ regValOut;
            } catch (InterruptedException ex) {
                myLogger.severe(ex.toString());
            }
        } else {
            // When stopped, every bit counts as failed, so all eight labels are disabled.
            result = 0xFF;
        }
        // Bit n of result drives label n; a label is enabled only when its bit showed no mismatch.
        m10Bts.jLabel_adcLoopback0.setEnabled(0 == (result & 0x01));
        m10Bts.jLabel_adcLoopback1.setEnabled(0 == (result & 0x02));
        m10Bts.jLabel_adcLoopback2.setEnabled(0 == (result & 0x04));
        m10Bts.jLabel_adcLoopback3.setEnabled(0 == (result & 0x08));
        m10Bts.jLabel_adcLoopback4.setEnabled(0 == (result & 0x10));
        m10Bts.jLabel_adcLoopback5.setEnabled(0 == (result & 0x20));
        m10Bts.jLabel_adcLoopback6.setEnabled(0 == (result & 0x40));
        m10Bts.jLabel_adcLoopback7.setEnabled(0 == (result & 0x80));
    }

    /**
     * Called from outside the poll; the flag it sets is read by the next poll on the executor
     * thread.
     */
    public void run() {
        // follow the run/stop toggle state
        running = m10Bts.jToggleButton_adcLoopbackRunStop.isSelected();
        m10Bts.jRadioButton_adc1Ch0.setSelected(running);
        m10Bts.jRadioButton_adc1Ch1.setSelected(running);
        m10Bts.jRadioButton_adc1Ch2.setSelected(running);
        m10Bts.jRadioButton_adc1Ch3.setSelected(running);
        m10Bts.jRadioButton_adc1Ch4.setSelected(running);
        m10Bts.jRadioButton_adc1Ch5.setSelected(running);
        m10Bts.jRadioButton_adc1Ch6.setSelected(running);
        m10Bts.jRadioButton_adc1Ch7.setSelected(running);
        m10Bts.jRadioButton_adc2Ch0.setSelected(running);
        m10Bts.jRadioButton_adc2Ch1.setSelected(running);
        m10Bts.jRadioButton_adc2Ch2.setSelected(running);
        m10Bts.jRadioButton_adc2Ch3.setSelected(running);
        m10Bts.jRadioButton_adc2Ch4.setSelected(running);
        m10Bts.jRadioButton_adc2Ch5.setSelected(running);
        m10Bts.jRadioButton_adc2Ch6.setSelected(running);
        m10Bts.jRadioButton_adc2Ch7.setSelected(running);
    }

    @Override
    public void close() {
        keepGoing = false;
        // Unlike Adc.close, this does not wait for the executor to finish; keepGoing is what keeps
        // a later run from calling updateAdcLoopback.
        if (null != exec) {
            exec.shutdown();
            exec = null;
        }
        if (null != adcOutSlaveService) {
            adcOutSlaveService.closeService();
            adcOutSlaveService = null;
        }
        if (null != adcInSlaveService) {
            adcInSlaveService.closeService();
            adcInSlaveService = null;
        }
    }

    private ScheduledThreadPoolExecutor exec;
    private SlaveService adcOutSlaveService;
    private SlaveService adcInSlaveService;
    private boolean running = false;
    private boolean keepGoing = true;
    private final int DELAY = 500;
}
