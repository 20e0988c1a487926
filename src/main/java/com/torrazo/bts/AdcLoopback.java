/*
 * Runs a loopback check between two FPGA PIO registers and shows which of eight bits pass. init
 * opens one SlaveService for the output register and one for the input register, then starts a
 * single-thread executor that calls updateAdcLoopback every DELAY ms. DELAY is measured from the
 * end of one pass to the start of the next. run copies the Run/Stop toggle into the running flag,
 * which each pass reads to decide whether to drive the registers. close stops the executor before
 * closing both services.
 */
package com.torrazo.bts;

import com.torrazo.bts.systemconsole.client.SlaveService;
import com.torrazo.bts.systemconsole.client.SysConService;

import java.io.IOException;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A class to run the ADC loopback in BTS
 * 
 */
public class AdcLoopback extends BtsModule {

    public AdcLoopback(BtsView bv) {
        btsView = bv;
        clientApp = bv.clientApp;
        tabName = BtsView.TabName.ADCLO;
        fpgaDesignType = Programmer.ImageType.CONFIG;
    }
    
    @Override
    public boolean init() {
        try {
            adcOutSlaveService = new SlaveService(
                clientApp,
                SysConService.DeviceType.FPGA,
                btsView.sysFpgaIndex,
                "altera_avalon_pio.s1",
                "adc1_out");
            adcInSlaveService = new SlaveService(
                clientApp,
                SysConService.DeviceType.FPGA,
                btsView.sysFpgaIndex,
                "altera_avalon_pio.s1",
                "adc2_in");
        
            // Set back to true here so a module reopened after close updates again; close is what
            // clears it.
            keepGoing = true;
            exec = new ScheduledThreadPoolExecutor(1);
            class AdcLoopbackTask implements Runnable {
                @Override
                public void run() {
                    if ( keepGoing ) {
                        updateAdcLoopback();
                    }
                }
            }
            // A zero initial delay runs the first pass at once. Each pass also sleeps 200 ms
            // inside updateAdcLoopback, so with DELAY of 500 passes start about 700 ms apart, plus
            // register I/O time.
            exec.scheduleWithFixedDelay(new AdcLoopbackTask(), 0, DELAY, TimeUnit.MILLISECONDS);
            return true;
        } catch (IOException ex) {
            myLogger.severe(ex.toString());
            return false;
        }    
    }

    /**
     * Update ADC loopback status.
     */
    private void updateAdcLoopback() {
        // Bit n of result is set when input bit n differed from output bit n in either phase.
        // Label n is enabled only when its bit is clear.
        int result = 0;
        if ( running ) {
            try {
                // The first phase drives all eight output bits high, and the XOR of the read-back
                // values marks each bit where input and output disagree.
                adcOutSlaveService.slaveWrite32(0, 0xFF);
                int regValIn = adcInSlaveService.slaveRead32(0);
                int regValOut = adcOutSlaveService.slaveRead32(0);
                result = regValIn ^ regValOut;
                // Gives the looped-back levels time to settle. This sleep runs on the executor
                // thread.
                Thread.sleep(200);
                // The second phase drives all bits low and ORs in the new mismatches, so a bit
                // passes only if it followed the output both high and low. Example: an input bit 2
                // stuck at 1 reads 0x04 against 0x00 here, result gains 0x04, and label 2 is
                // disabled.
                adcOutSlaveService.slaveWrite32(0, 0);
                regValIn = adcInSlaveService.slaveRead32(0);
                regValOut = adcOutSlaveService.slaveRead32(0);
                result |= regValIn ^ regValOut;
            } catch (InterruptedException ex){
                myLogger.severe(ex.toString());
            }
        } else {
            // When stopped, every bit counts as failing, so all eight labels are disabled.
            result = 0xFF;            
        }
        btsView.jLabel_adcLoopback0.setEnabled(0 == (result & 0x01));
        btsView.jLabel_adcLoopback1.setEnabled(0 == (result & 0x02));
        btsView.jLabel_adcLoopback2.setEnabled(0 == (result & 0x04));
        btsView.jLabel_adcLoopback3.setEnabled(0 == (result & 0x08));
        btsView.jLabel_adcLoopback4.setEnabled(0 == (result & 0x10));
        btsView.jLabel_adcLoopback5.setEnabled(0 == (result & 0x20));
        btsView.jLabel_adcLoopback6.setEnabled(0 == (result & 0x40));
        btsView.jLabel_adcLoopback7.setEnabled(0 == (result & 0x80));
    }
    
    /**
     * Run function for ADC loopback test
     */
    public void run() {
        // The executor thread reads running on its next pass.
        running = btsView.jToggleButton_adcLoopbackRunStop.isSelected();
        // Selects or clears all sixteen channel buttons, eight for adc2 and eight for adc1, to
        // match running.
        btsView.jRadioButton_adc2Ch0.setSelected(running);
        btsView.jRadioButton_adc2Ch1.setSelected(running);
        btsView.jRadioButton_adc2Ch2.setSelected(running);
        btsView.jRadioButton_adc2Ch3.setSelected(running);
        btsView.jRadioButton_adc2Ch4.setSelected(running);
        btsView.jRadioButton_adc2Ch5.setSelected(running);
        btsView.jRadioButton_adc2Ch6.setSelected(running);
        btsView.jRadioButton_adc2Ch7.setSelected(running);
        btsView.jRadioButton_adc1Ch0.setSelected(running);
        btsView.jRadioButton_adc1Ch1.setSelected(running);
        btsView.jRadioButton_adc1Ch2.setSelected(running);
        btsView.jRadioButton_adc1Ch3.setSelected(running);
        btsView.jRadioButton_adc1Ch4.setSelected(running);
        btsView.jRadioButton_adc1Ch5.setSelected(running);
        btsView.jRadioButton_adc1Ch6.setSelected(running);
        btsView.jRadioButton_adc1Ch7.setSelected(running);
    }
    
    @Override
    public void close() {
        // Cleared first so a pass that starts before shutdown takes effect skips the register
        // access.
        keepGoing = false;
        if (null != exec && !exec.isShutdown()) {
            exec.shutdown();
            try {
                // Waits at most one second for a pass in progress. The services that pass reads
                // and writes are closed only afterwards.
                exec.awaitTermination(1000, TimeUnit.MILLISECONDS);
            } catch (InterruptedException ex) {
                myLogger.severe(ex.toString());
            }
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
    
    private boolean running = false;   /* true if the ADC loopback is running */
    /**
     * Gate checked at the start of each scheduled pass; init sets it and close clears it.
     */
    private boolean keepGoing = true;
    private final int DELAY = 500;  /* update period in ms */
}
