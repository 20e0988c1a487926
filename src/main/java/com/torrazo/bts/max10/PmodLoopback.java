/*
 * Runs a loopback check on the PMOD A and PMOD B connectors through two PIO cores, one driven as
 * output and one read as input. init opens both cores and starts a timer that calls
 * updatePmodLoopback every DELAY ms. run copies the run/stop toggle into running, which the timer
 * task reads to decide whether to drive the pins. close stops the timer and releases both
 * services.
 */
package com.torrazo.bts.max10;

import com.torrazo.bts.systemconsole.client.SlaveService;
import com.torrazo.bts.systemconsole.client.SysConService;

import java.io.IOException;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PmodLoopback extends BtsModule {

    public PmodLoopback(M10Bts aM10Bts) {
        m10Bts = aM10Bts;
        clientApp = aM10Bts.clientApp;
        tabName = M10Bts.TabName.PMOD_LOOPBACK;
        fpgaDesignType = DesignDetection.FpgaDesignType.SYSINFO;
    }

    @Override
    public boolean init() {
        try {
            // Both PIO services open FPGA device 1 and use the data register at offset 0.
            pmodInputSlaveService = new SlaveService(clientApp, SysConService.DeviceType.FPGA, 1, "altera_avalon_pio.s1", "pmod_input");
            pmodOutputSlaveService = new SlaveService(clientApp, SysConService.DeviceType.FPGA, 1, "altera_avalon_pio.s1", "pmod_output");
            // enable timer
            keepGoing = true;
            exec = new ScheduledThreadPoolExecutor(1);
            // define task
            class PmodLoopbackTask implements Runnable {
                @Override
                public void run() {
                    if (keepGoing) {
                        updatePmodLoopback();
                    }
                }
            }
            exec.scheduleWithFixedDelay(new PmodLoopbackTask(), 0,
                    DELAY, TimeUnit.MILLISECONDS);
            return true;
        } catch (IOException ex) {
            myLogger.severe(ex.toString());
            return false;
        }
    }

    /**
     * Drives all output bits to 1 and then to 0, ORing the XOR of input and output read-back each
     * time, so a set bit in result marks a line that failed to follow either level; e.g. an input
     * bit 5 stuck at 0 gives 0x20 and disables pmodALoopback1.
     */
    private void updatePmodLoopback() {
        int regValIn, regValOut;
        int result = 0;
        if (running) { // use write/read by toggling between 0x00 and 0xFF
            try {
                pmodOutputSlaveService.slaveWrite32(0, 0xFF);
                regValIn = pmodInputSlaveService.slaveRead32(0);
                regValOut = pmodOutputSlaveService.slaveRead32(0);
                result = regValIn ^ regValOut;
                // The 200 ms pause sits between the two levels; if it is interrupted, the 0x00
                // pass is skipped and only the 0xFF mismatches are shown.
                Thread.sleep(200);
                pmodOutputSlaveService.slaveWrite32(0, 0x00);
                regValIn = pmodInputSlaveService.slaveRead32(0);
                regValOut = pmodOutputSlaveService.slaveRead32(0);
                result |= regValIn ^ regValOut;
            } catch (InterruptedException ex) {
                myLogger.severe(ex.toString());
            }
        } else {
            // When not running, every label is disabled, as if all eight lines had failed.
            result = 0xFF;
        }
        m10Bts.jLabel_pmodALoopback0.setEnabled(0 == (result & 0x10));
        m10Bts.jLabel_pmodALoopback1.setEnabled(0 == (result & 0x20));
        m10Bts.jLabel_pmodALoopback2.setEnabled(0 == (result & 0x40));
        m10Bts.jLabel_pmodALoopback3.setEnabled(0 == (result & 0x80));
        m10Bts.jLabel_pmodBLoopback0.setEnabled(0 == (result & 0x01));
        m10Bts.jLabel_pmodBLoopback1.setEnabled(0 == (result & 0x02));
        m10Bts.jLabel_pmodBLoopback2.setEnabled(0 == (result & 0x04));
        m10Bts.jLabel_pmodBLoopback3.setEnabled(0 == (result & 0x08));
    }

    public void run() {
        // follow the run/stop toggle state
        running = m10Bts.jToggleButton_pmodLoopbackRunStop.isSelected();
        m10Bts.jRadioButton_pmodAD0.setSelected(running);
        m10Bts.jRadioButton_pmodAD1.setSelected(running);
        m10Bts.jRadioButton_pmodAD2.setSelected(running);
        m10Bts.jRadioButton_pmodAD3.setSelected(running);
        m10Bts.jRadioButton_pmodBD0.setSelected(running);
        m10Bts.jRadioButton_pmodBD1.setSelected(running);
        m10Bts.jRadioButton_pmodBD2.setSelected(running);
        m10Bts.jRadioButton_pmodBD3.setSelected(running);
        m10Bts.jRadioButton_pmodAD4.setSelected(running);
        m10Bts.jRadioButton_pmodAD5.setSelected(running);
        m10Bts.jRadioButton_pmodAD6.setSelected(running);
        m10Bts.jRadioButton_pmodAD7.setSelected(running);
        m10Bts.jRadioButton_pmodBD4.setSelected(running);
        m10Bts.jRadioButton_pmodBD5.setSelected(running);
        m10Bts.jRadioButton_pmodBD6.setSelected(running);
        m10Bts.jRadioButton_pmodBD7.setSelected(running);
    }

    @Override
    public void close() {
        // shutdown stops further scheduled runs without waiting for a pass already in progress;
        // the null checks let close be called more than once.
        if (null != exec) {
            exec.shutdown();
            exec = null;
        }
        if (null != pmodInputSlaveService) {
            pmodInputSlaveService.closeService();
            pmodInputSlaveService = null;
        }
        if (null != pmodOutputSlaveService) {
            pmodOutputSlaveService.closeService();
            pmodOutputSlaveService = null;
        }
    }

    private ScheduledThreadPoolExecutor exec;
    private SlaveService pmodInputSlaveService;
    private SlaveService pmodOutputSlaveService;
    private boolean running = false;
    private boolean keepGoing = true;
    /**
     * Milliseconds between the end of one pass and the start of the next; a running pass adds its
     * own 200 ms pause on top.
     */
    private final int DELAY = 500;
}
