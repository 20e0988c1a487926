/*
 * Runs a periodic loopback test of two 4-pin PMOD headers through two FPGA PIO slaves. init opens
 * the input and output slaves and schedules a single-thread sampler. run copies the GUI toggle
 * into the running flag that the sampler reads, and close stops the sampler and releases both
 * slaves.
 */
package com.torrazo.bts.m10.eva;

import com.torrazo.bts.systemconsole.client.SlaveService;
import com.torrazo.bts.systemconsole.client.SysConService;

import java.io.IOException;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PmodLoopback extends BtsModule
{

    public PmodLoopback(BtsView view)
    {
        btsView = view;
        clientApp = view.clientApp;
        tabName = BtsView.TabName.PMOD_LOOPBACK;
        fpgaDesignType = Programmer.ImageType.CONFIG;
    }

    @Override
    public boolean init()
    {
        try {
            // Both slaves share device type, index and slave type; only the last argument selects
            // the input or the output PIO.
            pmodInputSlaveService = new SlaveService(clientApp, SysConService.DeviceType.FPGA, 1, "altera_avalon_pio.s1", "pmod_input");
            pmodOutputSlaveService = new SlaveService(clientApp, SysConService.DeviceType.FPGA, 1, "altera_avalon_pio.s1", "pmod_output");

            keepGoing = true;
            exec = new ScheduledThreadPoolExecutor(1);
            class PmodLoopbackTask implements Runnable
            {

                public void run()
                {
                    if (keepGoing) {
                        updatePmodLoopback();
                    }
                }
            }
            // The first run starts at once, then each next one starts DELAY ms after the previous
            // finishes, so with the 200 ms pause below a cycle takes about 700 ms plus bus time.
            exec.scheduleWithFixedDelay(new PmodLoopbackTask(), 0, DELAY, TimeUnit.MILLISECONDS);
        } catch (IOException ex) {
            myLogger.severe(ex.toString());
            return false;
        }
        return true;
    }

    /**
     * Bit i of result is set when the input differed from the output register in at least one
     * phase; 0xFF is used when stopped, so every label is disabled.
     */
    private void updatePmodLoopback()
    {
        int regValIn, regValOut;
        int result = 0;

        if (running) {
            try {

                pmodOutputSlaveService.slaveWrite32(AVALON_PIO_DATA 
                , 0xFF);
                regValIn = pmodInputSlaveService.slaveRead32(AVALON_PIO_DATA);
                regValOut = pmodOutputSlaveService.slaveRead32(AVALON_PIO_DATA);

                // XOR sets exactly the bits where input and output disagree, e.g. output 0xFF with
                // input 0xF7 gives 0x08.
                result = (regValIn ^ regValOut);

                // Lets the pins settle before the low phase; an interrupt skips that phase and
                // keeps only the high-phase bits.
                Thread.sleep(200);
                pmodOutputSlaveService.slaveWrite32(AVALON_PIO_DATA 
                , 0x00);
                regValIn = pmodInputSlaveService.slaveRead32(AVALON_PIO_DATA);
                regValOut = pmodOutputSlaveService.slaveRead32(AVALON_PIO_DATA);

                // OR keeps a mismatch from either phase, so a pin stuck high or low is caught;
                // 0x08 from above with a clean low phase stays 0x08 and disables pmodBLoopback3.
                result |= (regValIn ^ regValOut);

            } catch (InterruptedException ex) {
                myLogger.severe(ex.toString());
            }
        } else {
            result = 0xFF;
        }
        // The upper nibble drives the PMOD A labels 0 to 3 and the lower nibble the PMOD B labels;
        // a label is enabled only when its bit is clear.
        btsView.jLabel_pmodALoopback0.setEnabled(0 == (result & (1<<4)));
        btsView.jLabel_pmodALoopback1.setEnabled(0 == (result & (1<<5)));
        btsView.jLabel_pmodALoopback2.setEnabled(0 == (result & (1<<6)));
        btsView.jLabel_pmodALoopback3.setEnabled(0 == (result & (1<<7)));
        btsView.jLabel_pmodBLoopback0.setEnabled(0 == (result & (1<<0)));
        btsView.jLabel_pmodBLoopback1.setEnabled(0 == (result & (1<<1)));
        btsView.jLabel_pmodBLoopback2.setEnabled(0 == (result & (1<<2)));
        btsView.jLabel_pmodBLoopback3.setEnabled(0 == (result & (1<<3)));

    }

    public void run()
    {
        // The sampler thread sees this flag on its next scheduled run.
        running = btsView.jToggleButton_pmodLoopbackRunStop.isSelected();
          btsView.jRadioButton_pmodAD0.setSelected(running);
          btsView.jRadioButton_pmodAD1.setSelected(running);
          btsView.jRadioButton_pmodAD2.setSelected(running);
          btsView.jRadioButton_pmodAD3.setSelected(running);
          btsView.jRadioButton_pmodBD0.setSelected(running);
          btsView.jRadioButton_pmodBD1.setSelected(running);
          btsView.jRadioButton_pmodBD2.setSelected(running);
          btsView.jRadioButton_pmodBD3.setSelected(running);
          btsView.jRadioButton_pmodAD4.setSelected(running);
          btsView.jRadioButton_pmodAD5.setSelected(running);
          btsView.jRadioButton_pmodAD6.setSelected(running);
          btsView.jRadioButton_pmodAD7.setSelected(running);
          btsView.jRadioButton_pmodBD4.setSelected(running);
          btsView.jRadioButton_pmodBD5.setSelected(running);
          btsView.jRadioButton_pmodBD6.setSelected(running);
          btsView.jRadioButton_pmodBD7.setSelected(running);
    }

    @Override
    public void close()
    {
        // shutdown stops later runs without waiting for one in progress; nulling each field makes
        // a repeated close do nothing.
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

    private boolean running = false;
    private boolean keepGoing = true;
    private final int DELAY = 500;//ms
    private final int AVALON_PIO_DATA = 0x0;
    private ScheduledThreadPoolExecutor exec;
    private SlaveService pmodInputSlaveService;
    private SlaveService pmodOutputSlaveService;

}
