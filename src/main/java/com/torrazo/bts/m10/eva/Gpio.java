/*
 * Mirrors the board's user LEDs, push buttons and DIP switches into the GUI, and lets the GUI
 * toggle LEDs, through three FPGA PIO slave ports. init opens the ports and starts a single-thread
 * poller. Every 500 ms it reads each port's register at offset 0 and updates the matching widgets,
 * found by reflection on public btsView fields named with an index suffix. setLed and setLedAll
 * change the LED register by read-modify-write. close stops the poller before releasing the ports.
 */
package com.torrazo.bts.m10.eva;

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

public class Gpio extends BtsModule {

    private SlaveService dipswSlaveService;
    private SlaveService ledSlaveService;
    private SlaveService pbSlaveService;
    /**
     * These counts set how many low register bits are shown, and the widget field suffixes 0 to
     * n−1.
     */
    private static final int numOfLed = 5;
    private static final int numOfPB = 4;
    private static final int numOfDipSwitch = 6;
    private ScheduledThreadPoolExecutor exec;
    private static final int DELAY = 500;

    public Gpio(BtsView bv) {
        btsView = bv;
        clientApp = bv.clientApp;
        tabName = BtsView.TabName.GPIO;
        fpgaDesignType = Programmer.ImageType.CONFIG;
    }

    @Override
    public boolean init() {
        try {
            // If a later constructor throws, earlier services stay assigned; close null-checks
            // each one.
            dipswSlaveService = new SlaveService(clientApp, SysConService.DeviceType.FPGA,
                    1, "altera_avalon_pio.s1", "user_dipsw");
            ledSlaveService = new SlaveService(clientApp, SysConService.DeviceType.FPGA,
                    1, "altera_avalon_pio.s1", "user_led");
            pbSlaveService = new SlaveService(clientApp, SysConService.DeviceType.FPGA,
                    1, "altera_avalon_pio.s1", "user_pb");
            keepGoing = true;
            exec = new ScheduledThreadPoolExecutor(1);

            class gpioTask implements Runnable {
                @Override
                public void run() {
                    if (keepGoing) {
                        updateGPIO();
                    }
                }
            }
            // The first poll runs at once; each later poll starts 500 ms after the previous one
            // ends.
            exec.scheduleWithFixedDelay(new gpioTask(), 0, DELAY, TimeUnit.MILLISECONDS);
            return true;
        } catch (IOException ex) {
            myLogger.severe(ex.toString());
            return false;
        }
    }

    private void updateGPIO() {
        updateLed();
        updatePB();
        updateDipSwitch();
    }

    private void updateLed() {
        // The register is read once per pass; bit i drives the widget field jButton_led followed
        // by i.
        int ledReg = ledSlaveService.slaveRead32(0);
        for (int i = 0; i < numOfLed; i++) {
            try {
                final JButton led = (JButton) btsView.getClass().getField("jButton_led" + i).get(btsView);
                // A cleared bit shows the on icon. For example, register 0b11110 shows LED 0 on
                // and LEDs 1 to 4 off.
                final boolean on = 0 == ((ledReg >> i) & 1);
                // The icon change is posted to the Swing event thread. led and on are final so the
                // Runnable can capture them.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        if (on) {
                            led.setIcon(new ImageIcon(Gpio.this.getClass().getResource("resources/led_on.jpg")));
                        } else {
                            led.setIcon(new ImageIcon(Gpio.this.getClass().getResource("resources/led_off.jpg")));
                        }
                    }
                });
            } catch (NoSuchFieldException | SecurityException | IllegalArgumentException | IllegalAccessException ex) {
                myLogger.severe(ex.toString());
            }
        }
    }

    private void updatePB() {
        int pbReg = pbSlaveService.slaveRead32(0);
        for (int i = 0; i < numOfPB; i++) {
            try {
                JLabel pb = (JLabel) btsView.getClass().getField("jLabel_pushButton" + i).get(btsView);
                // A cleared bit shows the pressed icon.
                if (0 == ((pbReg >> i) & 1)) {
                    pb.setIcon(new ImageIcon(getClass().getResource("resources/pushButton_down.jpg")));
                } else {
                    pb.setIcon(new ImageIcon(getClass().getResource("resources/pushButton_up.jpg")));
                }
            } catch (NoSuchFieldException | SecurityException | IllegalArgumentException | IllegalAccessException ex) {
                myLogger.severe(ex.toString());
            }
        }
    }

    private void updateDipSwitch() {
        int dipSwitchReg = dipswSlaveService.slaveRead32(0);
        for (int i = 0; i < numOfDipSwitch; i++) {
            try {
                JSlider dipSwitch = (JSlider) btsView.getClass().getField("jSlider_userDip" + i).get(btsView);
                // The slider receives the raw bit, 0 or 1.
                dipSwitch.setValue((dipSwitchReg >> i) & 1);
            } catch (NoSuchFieldException | SecurityException | IllegalArgumentException | IllegalAccessException ex) {
                myLogger.severe(ex.toString());
            }
        }
    }

    public void setLed(int index) {
        try {
            int ledReg = ledSlaveService.slaveRead32(0);
            // Toggles one bit, e.g. register 0b00101 with index 1 becomes 0b00111. Java masks the
            // shift count to 0–31.
            if (1 == ((ledReg >> index) & 1)) {
                ledReg &= ~(0x01 << index);
            } else {
                ledReg |= (0x01 << index);
            }
            ledSlaveService.slaveWrite32(0, ledReg);
            ledReg = ledSlaveService.slaveRead32(0);
        } catch (IllegalArgumentException | SecurityException ex) {
            myLogger.severe(ex.toString());
        }
    }

    public void setLedAll() {
        int ledReg = ledSlaveService.slaveRead32(0);
        // Writes the complement of the whole register, toggling every bit, e.g. 0x00000005 becomes
        // 0xFFFFFFFA, including bits above the five LEDs.
        ledSlaveService.slaveWrite32(0, ~ledReg);
    }

    @Override
    public void close() {
        // The flag is cleared before shutdown so a queued poll does nothing. The running poll gets
        // up to 1 s before the services are closed.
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
    private boolean keepGoing = true;
}
