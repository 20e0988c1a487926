/*
 * Mirrors eight LEDs held in a PIO register on the FPGA side bus. init opens a slave service for
 * the PIO, then a single-thread timer reads the register every DELAY milliseconds and posts icon
 * changes for buttons jButton_leds0..7 to the Swing event thread. setLed and setLedAll change the
 * same register directly, and the next poll shows the result. close stops the timer before
 * releasing the service.
 */
package com.torrazo.bts;

import com.torrazo.bts.systemconsole.client.SlaveService;
import com.torrazo.bts.systemconsole.client.SysConService;

import java.io.IOException;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.SwingUtilities;

public class UsbSideBus extends BtsModule {

    public UsbSideBus(BtsView bv) {
        super();
        btsView = bv;
        clientApp = bv.clientApp;
        tabName = BtsView.TabName.SIDEBUS;
        fpgaDesignType = Programmer.ImageType.SIDEBUS;
    }

    @Override
    public boolean init() {
        try {
            // If this throws IOException, init returns false with no timer and a null service.
            ledSlaveService = new SlaveService(clientApp,
                    SysConService.DeviceType.FPGA, btsView.sysFpgaIndex, "altera_avalon_pio.s1", "sidebus_inst|pio_0");
            keepGoing = true;
            exec = new ScheduledThreadPoolExecutor(1);

            class UsbSideBusTask implements Runnable {

                public void run() {
                    if (keepGoing) {
                        // Unlike SysInfo, the register read runs on the executor thread; only the
                        // icon changes are posted to the Swing thread.
                        updateUsbSideBus();
                    }
                }
            }
            exec.scheduleWithFixedDelay(new UsbSideBusTask(), 0, DELAY, TimeUnit.MILLISECONDS);
            return true;
        } catch (IOException ex) {
            myLogger.severe(ex.toString());
            return false;
        }
    }

    private void updateUsbSideBus() {
        // update the LED information
        updateLed();
    }

    private void updateLed() {
        int ledReg = ledSlaveService.slaveRead32(0);
        for (int i = 0; i < 8; i++) {
            try {
                // Buttons are found by public field name, jButton_leds plus the bit index. A
                // missing field is logged and the other LEDs still update.
                final JButton led = (JButton) btsView.getClass().getField("jButton_leds" + i).get(btsView);
                // The LEDs are active-low: a 0 bit shows the on icon, so 0xFE shows LED 0 on and
                // LEDs 1..7 off.
                final boolean on = 0 == (ledReg >> i & 1);
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        if (on) {
                            led.setIcon(new ImageIcon(UsbSideBus.this.getClass().getResource("resources/ledOn.jpg")));
                        } else {
                            led.setIcon(new ImageIcon(UsbSideBus.this.getClass().getResource("resources/ledOff.jpg")));
                        }
                    }
                });
            } catch (NoSuchFieldException | SecurityException | IllegalArgumentException | IllegalAccessException ex) {
                myLogger.severe(ex.toString());
            }
        }
    }

    /**
     * Toggles one bit with a read-modify-write, so a register value of 0x05 with index 2 becomes
     * 0x01.
     */
    public void setLed(int index) {
        try {
            int ledReg = ledSlaveService.slaveRead32(0);
            if (1 == (ledReg >> index & 1)) {
                ledReg &= ~(1 << index);
            } else {
                ledReg |= (1 << index);
            }
            ledSlaveService.slaveWrite32(0, ledReg);
            ledReg = ledSlaveService.slaveRead32(0);
        } catch (IllegalArgumentException | SecurityException ex) {
            myLogger.severe(ex.toString());
        }
    }

    public void setLedAll() {
        int ledReg = ledSlaveService.slaveRead32(0);
        // Inverts all 32 bits, toggling every LED at once; 0x0F becomes 0xFFFFFFF0.
        ledSlaveService.slaveWrite32(0, ~ledReg);
    }

    @Override
    public void close() {
        // Same shutdown order as in SysInfo: stop polls, wait up to 2 * DELAY, then release the
        // service.
        keepGoing = false;
        if ((null != exec) && !exec.isShutdown()) {
            exec.shutdown();
            try {
                exec.awaitTermination(2 * DELAY, TimeUnit.MILLISECONDS);
            } catch (InterruptedException ex) {
                myLogger.severe(ex.toString());
            }
            exec = null;
        }
        if (null != ledSlaveService) {
            ledSlaveService.closeService();
            ledSlaveService = null;
        }
    }

    private boolean keepGoing = false;
    private ScheduledThreadPoolExecutor exec;
    private SlaveService ledSlaveService;
    private static final int DELAY = 200;
}
