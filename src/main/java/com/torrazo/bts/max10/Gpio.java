/*
 * Mirrors three PIO registers on the FPGA into the GUI and lets the user change the LED register.
 * init opens one slave service each for the dip switches, LEDs and push buttons, then polls all
 * three on a single background thread every DELAY ms. Each bit of a register is drawn on a widget
 * that is looked up by reflection as a public field of m10Bts, named with a fixed prefix plus the
 * bit index. setLed and setLedAll need init to have run first. close clears keepGoing, stops the
 * executor and then releases the services.
 */
package com.torrazo.bts.max10;

import com.torrazo.bts.systemconsole.client.SlaveService;
import com.torrazo.bts.systemconsole.client.SysConService;

import java.io.IOException;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;

/**
 * This is one of the BTS module for implementing GPIO control.
 */
public class Gpio extends BtsModule{
    /**
     * Opened by init. Offset 0 holds one bit per dip switch, and only the low numOfDipSwitch bits
     * are shown.
     */
    private SlaveService dipswSlaveService; // slave service to control dipsw
    /**
     * Offset 0 holds one bit per LED. The poller reads it, and setLed and setLedAll rewrite it.
     */
    private SlaveService ledSlaveService;   // slave service to control led
    private SlaveService pbSlaveService;    // slave service to control pb
    /**
     * These counts bound the bits shown and the widget suffixes looked up, such as jButton_led0 to
     * jButton_led4. Higher register bits are ignored.
     */
    private static final int numOfLed = 5;
    private static final int numOfPB = 4;
    private static final int numOfDipSwitch = 5;
    /**
     * With one thread, polls never overlap. It is created in init and shut down and nulled in
     * close.
     */
    private ScheduledThreadPoolExecutor exec;
    /**
     * Milliseconds from the end of one poll to the start of the next. Because the delay is fixed,
     * a slow read pushes later polls back instead of queuing them.
     */
    private static final int DELAY = 500;

    /**
     * The constructor only stores references and identifiers. The hardware is not touched until
     * init.
     */
    public Gpio(M10Bts aM10Bts) {
        m10Bts = aM10Bts;
        clientApp = aM10Bts.clientApp;
        tabName = M10Bts.TabName.GPIO;
        fpgaDesignType = DesignDetection.FpgaDesignType.SYSINFO;
    }
    
    @Override
    public boolean init(){
        try {
            // If any of these throws IOException, init returns false and the executor is never
            // started. Services opened before the failure stay assigned, and close still releases
            // them.
            dipswSlaveService = new SlaveService(clientApp, SysConService.DeviceType.FPGA, 1, "altera_avalon_pio.s1", "user_dipsw");
            ledSlaveService = new SlaveService(clientApp, SysConService.DeviceType.FPGA, 1, "altera_avalon_pio.s1", "user_led");
            pbSlaveService = new SlaveService(clientApp, SysConService.DeviceType.FPGA, 1, "altera_avalon_pio.s1", "user_pb");
            // Setting the flag here lets a module that was closed before poll again after a new
            // init.
            keepGoing = true;
            
            exec = new ScheduledThreadPoolExecutor(1);
            class gpioTask implements Runnable{
                @Override
                public void run() {
                    // The flag is checked on every run, so a poll already queued when close clears
                    // it does nothing.
                    if (keepGoing) {
                        updateGPIO();
                    }
                }
            }
            // The initial delay is 0, so the first poll runs at once.
            exec.scheduleWithFixedDelay(new gpioTask(), 0, DELAY, TimeUnit.MILLISECONDS);
            
            return true;
        } catch (IOException ex) {
            myLogger.severe(ex.toString());
            return false;
        }
    }
    
    private void updateGPIO(){
        updateLed();
        updatePB();
        updateDipSwitch();
    }
    
    private void updateLed(){
        
        // read out status of all LEDs
        int ledReg = ledSlaveService.slaveRead32(0);
        
        // update the LED widgets on the GPIO tab
        for (int i = 0; i < numOfLed; i++) {
            try {
                // getField only finds public fields. If no field matches the index,
                // NoSuchFieldException is logged and the loop moves on to the next LED.
                final JButton led = (JButton)m10Bts.getClass().getField("jButton_led"+i).get(m10Bts);
                // A 0 bit means lit. With ledReg = 0b10110, LED 0 is on (bit 0) and LED 1 is off
                // (bit 1).
                final boolean on = 0 == (ledReg >> i & 1);
                // The icon change is posted to the Swing event thread. led and on are final
                // copies, so each runnable keeps the values of its own iteration.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        if (on){
                            led.setIcon(new ImageIcon(Gpio.this.getClass().getResource("resources/led_on.jpg")));
                        } else {
                            led.setIcon(new ImageIcon(Gpio.this.getClass().getResource("resources/led_off.jpg")));
                        }
                    }
                });
            } catch (NoSuchFieldException ex) {
                myLogger.severe(ex.toString());
            } catch (SecurityException ex) {
                myLogger.severe(ex.toString());
            } catch (IllegalArgumentException ex) {
                myLogger.severe(ex.toString());
            } catch (IllegalAccessException ex) {
                myLogger.severe(ex.toString());
            }
        }
    }
    
    private void updatePB(){
        // read out status of all push buttons
        int pbReg = pbSlaveService.slaveRead32(0);
        // update the push button widgets on the GPIO tab
        for (int i = 0; i < numOfPB; i++) {
            try {
                JLabel pb = (JLabel)m10Bts.getClass().getField("jLabel_pushButton"+i).get(m10Bts);
                // As with the LEDs, a 0 bit means pressed. pbReg = 0b1101 shows button 1 down and
                // buttons 0, 2 and 3 up.
                if (0 == (pbReg >> i & 1)) {
                    pb.setIcon(new ImageIcon(getClass().getResource("resources/pushButton_down.jpg")));
                } else {
                    pb.setIcon(new ImageIcon(getClass().getResource("resources/pushButton_up.jpg")));
                }
            } catch (NoSuchFieldException ex) {
                myLogger.severe(ex.toString());
            } catch (SecurityException ex) {
                myLogger.severe(ex.toString());
            } catch (IllegalArgumentException ex) {
                myLogger.severe(ex.toString());
            } catch (IllegalAccessException ex) {
                myLogger.severe(ex.toString());
            }
        }          
    }
    
    private void updateDipSwitch(){
        // read out status of all dip switches
        int dipSwitchReg = dipswSlaveService.slaveRead32(0);

        // update the dip switch widgets on the GPIO tab
        for (int i = 0; i < numOfDipSwitch; i++) {
            try {
                JSlider dipSwitch = (JSlider)m10Bts.getClass().getField("jSlider_userDip"+i).get(m10Bts);
                // The slider gets the raw bit, 0 or 1. dipSwitchReg = 0b00101 sets sliders 0 and 2
                // to 1 and the rest to 0.
                dipSwitch.setValue(dipSwitchReg >> i & 1);
            } catch (NoSuchFieldException ex) {
                myLogger.severe(ex.toString());
            } catch (SecurityException ex) {
                myLogger.severe(ex.toString());
            } catch (IllegalArgumentException ex) {
                myLogger.severe(ex.toString());
            } catch (IllegalAccessException ex) {
                myLogger.severe(ex.toString());
            }
        }
    }
    
    
    /**
     * toggle the LED at the given index
     * 
     * @param ledIndex 
     */
    public void setLed(int ledIndex){
        try {
            // The field lookup runs before any register access. An index with no matching widget
            // throws here, and the register is left unwritten.
            JButton led = (JButton)m10Bts.getClass().getField("jButton_led"+ledIndex).get(m10Bts);
            int ledReg = ledSlaveService.slaveRead32(0);
            // This read-modify-write flips only bit ledIndex. With ledReg = 0b00110, index 1
            // clears it to 0b00100, and index 0 sets it to 0b00111.
            if (1 == (ledReg >> ledIndex & 1)) {
                ledReg &= ~(1 << ledIndex);
            } else {
                ledReg |= 1 << ledIndex;
            }
            
            // The widget is not redrawn here. The next poll picks up the new bit within about
            // DELAY ms.
            ledSlaveService.slaveWrite32(0, ledReg);
            
            // read back the LED register
            ledReg = ledSlaveService.slaveRead32(0);
        } catch (IllegalArgumentException ex) {
            myLogger.severe(ex.toString());
        } catch (IllegalAccessException ex) {
            myLogger.severe(ex.toString());
        } catch (NoSuchFieldException ex) {
            myLogger.severe(ex.toString());
        } catch (SecurityException ex) {
            myLogger.severe(ex.toString());
        }
    }
    
    /**
     * A helper function to be invoked by action listener to toggle all leds based 
     * current status of the LEDs
     */
    public void setLedAll(){
        // read out status of all LEDs
        int ledReg = ledSlaveService.slaveRead32(0);
        
        // change all LEDs status
        ledReg = ~ ledReg;
        
        // write to the LED registers
        ledSlaveService.slaveWrite32(0, ledReg);        
    }
    
    /**
     * Close the connection to the JTAG. 
     */
    @Override
    public void close(){
        // The flag is cleared first, so a run that starts during shutdown skips its hardware
        // reads.
        keepGoing = false;
        if ((null != exec) && !exec.isShutdown()) {
            // shutdown lets a running poll finish. awaitTermination waits up to 1000 ms, so the
            // services are normally closed only after that poll completes.
            exec.shutdown();
            try {
                exec.awaitTermination(1000, TimeUnit.MILLISECONDS);
            } catch (InterruptedException ex) {
                myLogger.severe(ex.toString());
            }
            // Nulling the executor makes a second close skip this block.
            exec = null;
        }
        // Each service is closed and nulled on its own, so close works after a partial init and
        // when called more than once.
        if (null != dipswSlaveService) {
            dipswSlaveService.closeService();
            dipswSlaveService = null;
        }
        if (null != ledSlaveService) {
            ledSlaveService.closeService();
            ledSlaveService = null;
        }
        if (null != pbSlaveService) {
            pbSlaveService.closeService();
            pbSlaveService = null;
        }
    }
    
    //-------------------------------------------------------------------------
    // Private variables
    //-------------------------------------------------------------------------
    private boolean keepGoing = true;
}
