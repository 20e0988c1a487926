/*
 * Drives the board's HDMI test path: a video switch block selects and enables a test pattern, and
 * an HDMI transmitter is set up over I2C. init() opens both FPGA slave services, sets up the I2C
 * core and then calls initHdmi(), so init() must succeed before any other method is used.
 * startHdmi() and stopHdmi() power the transmitter on or off by read-modify-write of its
 * registers, and setPtyType() changes the pattern and the preview picture. close() stops the
 * executor and releases both services, nulling each one.
 */
package com.torrazo.bts.m10.eva;

import com.torrazo.bts.systemconsole.client.SlaveService;
import com.torrazo.bts.systemconsole.client.SysConService;

import java.io.IOException;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

public class Hdmi extends BtsModule {

    /**
     * Only copies the view's client app and sets the tab and FPGA image type inherited from
     * BtsModule; no hardware is touched until init().
     */
    public Hdmi(BtsView bv) {
        btsView = bv;
        clientApp = bv.clientApp;
        tabName = BtsView.TabName.HDMI;
        fpgaDesignType = Programmer.ImageType.HDMI;
    }

    // register service
    private SlaveService slaveServiceVideoSwitch;
    /**
     * The only transport for i2cCont; every transmitter register access below goes through this
     * slave service.
     */
    private SlaveService slaveServiceI2C;

    /**
     * Each value is a bit flag written to switch register offset 16 by setPtyType(); NO_OUTPUT
     * writes 0 and shows the same picture as BLACK.
     */
    public enum PtnType {
        NO_OUTPUT(0, "/com/torrazo/bts/m10/eva/resources/black.jpg"),
        COLOR_BAR(1, "/com/torrazo/bts/m10/eva/resources/Color_Scale.jpg"),
        RED(2, "/com/torrazo/bts/m10/eva/resources/red.jpg"),
        BLUE(8, "/com/torrazo/bts/m10/eva/resources/blue.jpg"),
        GREEN(4, "/com/torrazo/bts/m10/eva/resources/green.jpg"),
        WHITE(16, "/com/torrazo/bts/m10/eva/resources/white.jpg"),
        BLACK(32, "/com/torrazo/bts/m10/eva/resources/black.jpg");

        PtnType(int aPtnTypeVal, String aPtnPicPath) {
            ptnTypeVal = aPtnTypeVal;
            ptnPicPath = aPtnPicPath;
        }
        private final int ptnTypeVal;
        private final String ptnPicPath;

        public int getPtnTypeVal() {
            return ptnTypeVal;
        }

        public String getPtnPicPath() {
            return ptnPicPath;
        }
    }
    //mapI2C depends on the master all and hierarchy chosen in qsys
    private static final int hdmiI2CBaseAddr = 0x0;
    /**
     * Device address used for every transmitter register read and write in this class, on the I2C
     * core at hdmiI2CBaseAddr.
     */
    private static final int mainMapI2CAddr = 0x39;
    private I2CCont i2cCont;
    /**
     * Passed to I2C_init together with OPENCORE_I2C_SPEED: the 50 MHz core clock and the 100 kHz
     * bus rate.
     */
    private static final int OPENCORE_I2C_CLOCK = 50000000; //Hz
    private static final int OPENCORE_I2C_SPEED = 100000; //Hz

    @Override
    public boolean init() {
        try {
            slaveServiceVideoSwitch = new SlaveService(clientApp, SysConService.DeviceType.FPGA, 1, "alt_vip_cl_swi.control", "alt_vip_cl_swi_0");

            slaveServiceI2C = new SlaveService(clientApp, SysConService.DeviceType.FPGA, 1, "opencores_i2c.avalon_slave_0", "opencores_i2c_0");
            // I2C init
            i2cCont = new I2CCont(slaveServiceI2C);
            // The I2C core must be set up before initHdmi() or any start/stop/detect call issues
            // register transfers.
            i2cCont.I2C_init(hdmiI2CBaseAddr, OPENCORE_I2C_CLOCK, OPENCORE_I2C_SPEED);

            initHdmi();

            keepGoing = true;
            exec = new ScheduledThreadPoolExecutor(1);
            class hdmiTask implements Runnable {

                @Override
                public void run() {
                    if (keepGoing) {
                    }
                }
            }
            // Runs once at once and then DELAY ms after each run ends, on the single executor
            // thread.
            exec.scheduleWithFixedDelay(new hdmiTask(), 0, DELAY, TimeUnit.MILLISECONDS);
            return true;
        } catch (IOException ex) {
            myLogger.severe(ex.toString());
        } catch (Exception ex) {
            myLogger.severe(ex.toString());
        }
        // Any exception lands here and init() returns false; services already opened before the
        // failure stay open until close() releases them.
        return false;
    }

    /**
     * Only the video switch is written here: output is disabled and the colour bar is preselected
     * before any transmitter setup.
     */
    private void initHdmi() {
        setSwitchOutputEnable(false);
        setPtyType(PtnType.COLOR_BAR);
        btsView.addStringOnMainTextArea("Please connect HDMI cable to monitor.");
    }

    /**
     * The switch output is disabled first and enabled only after power-up and every register step
     * has been written, so the pattern reaches the transmitter only once it is configured.
     */
    public void startHdmi() {
        setSwitchOutputEnable(false);
        setPowerTx(true);
        initFixedReg();
        setVideoInputMode();
        setVideoOutputMode();
        setHdcp();
        setSwitchOutputEnable(true);
    }

    public void stopHdmi() {
        setPowerTx(false);
    }

    public boolean isMonitorDetected() {
        // Both bit 6 (0x40) and bit 5 (0x20) of register 0x42 must be set: 0x60 gives true, 0x40
        // gives false. A failed I2C read returns 0 and so also reads as no monitor.
        int reg42 = i2cCont.readReg8(hdmiI2CBaseAddr, mainMapI2CAddr, 0x42);
        int hdp_state = reg42 & 0x40;
        int monitor_state = reg42 & 0x20;
        if (hdp_state != 0 && monitor_state != 0) {
            btsView.jTextArea_MainMessage.setText("Monitor detected.");
            return true;
        } else {
            // The warning dialog is modal, so the caller blocks until it is dismissed.
            javax.swing.JOptionPane.showMessageDialog(btsView, "Please connect HDMI cable to monitor.", "Warning", javax.swing.JOptionPane.WARNING_MESSAGE);
            return false;
        }
    }

    private void setPowerTx(boolean enable) {
        // Enabling clears bit 6 of register 0x41 and disabling sets it, keeping the other bits: a
        // read of 0x50 is written back as 0x10 on enable and as 0x50 on disable.
        int reg8 = i2cCont.readReg8(hdmiI2CBaseAddr, mainMapI2CAddr, 0x41);
        i2cCont.writeReg8(hdmiI2CBaseAddr, mainMapI2CAddr, 0x41, enable ? reg8 & 0xBF : reg8 | (1 << 6));
    }

    private void initFixedReg() {
        i2cCont.writeReg8(hdmiI2CBaseAddr, mainMapI2CAddr, 0x98, 0x03);
        int regVal = i2cCont.readReg8(hdmiI2CBaseAddr, mainMapI2CAddr, 0x9A);
        // Keeps only bit 0 and forces bits 7:5 on: a read of 0x0F is written back as 0xE1.
        i2cCont.writeReg8(hdmiI2CBaseAddr, mainMapI2CAddr, 0x9A, (regVal & 0x01) | 0xE0);
        i2cCont.writeReg8(hdmiI2CBaseAddr, mainMapI2CAddr, 0x9C, 0x30);
        regVal = i2cCont.readReg8(hdmiI2CBaseAddr, mainMapI2CAddr, 0x9D);
        //bit[1:0], max swing select
        i2cCont.writeReg8(hdmiI2CBaseAddr, mainMapI2CAddr, 0x9D, (regVal & 0xFC) | 0x01);
        i2cCont.writeReg8(hdmiI2CBaseAddr, mainMapI2CAddr, 0xA2, 0xA4);
        i2cCont.writeReg8(hdmiI2CBaseAddr, mainMapI2CAddr, 0xA3, 0xA4);
        i2cCont.writeReg8(hdmiI2CBaseAddr, mainMapI2CAddr, 0xE0, 0xD0);
        i2cCont.writeReg8(hdmiI2CBaseAddr, mainMapI2CAddr, 0xF9, 0x00);
    }

    private void setVideoInputMode() {
        int regVal = i2cCont.readReg8(hdmiI2CBaseAddr, mainMapI2CAddr, 0x17);
        i2cCont.writeReg8(hdmiI2CBaseAddr, mainMapI2CAddr, 0x17, regVal | 0x02);
    }

    private void setVideoOutputMode() {
        int regVal = i2cCont.readReg8(hdmiI2CBaseAddr, mainMapI2CAddr, 0x16);
        // Clears bits 7:6 of register 0x16 and keeps the rest.
        i2cCont.writeReg8(hdmiI2CBaseAddr, mainMapI2CAddr, 0x16, regVal & 0x3F);
        regVal = i2cCont.readReg8(hdmiI2CBaseAddr, mainMapI2CAddr, 0xAF);
        // Sets bit 1 of register 0xAF; setHdcp() later sets bit 7 of the same register, so both
        // bits end up set.
        i2cCont.writeReg8(hdmiI2CBaseAddr, mainMapI2CAddr, 0xAF, regVal | (1 << 1));
    }

    private void setHdcp() {
        int regVal = i2cCont.readReg8(hdmiI2CBaseAddr, mainMapI2CAddr, 0xAF);
        i2cCont.writeReg8(hdmiI2CBaseAddr, mainMapI2CAddr, 0xAF, regVal | (1 << 7));
        regVal = i2cCont.readReg8(hdmiI2CBaseAddr, mainMapI2CAddr, 0xD6);
        // Sets bit 4 of register 0xD6 and leaves its other bits unchanged.
        i2cCont.writeReg8(hdmiI2CBaseAddr, mainMapI2CAddr, 0xD6, regVal | (1 << 4));
    }

    private void setSwitchOutputEnable(boolean enable) {
        // Switch register offset 0 takes 1 to enable output and 0 to disable it.
        slaveServiceVideoSwitch.slaveWrite32(0, enable ? 1 : 0);
    }

    private void setSwitchOutputSwitch() {
        // Writes 1 to switch offset 12; setPtyType() always issues this right after writing a new
        // pattern value at offset 16.
        slaveServiceVideoSwitch.slaveWrite32(12, 1);
    }

    /**
     * bit[0]: colorbar bit[1]: RED bit[2]: green bit[3]: blue bit[4]: white
     * bit[5]: black
     *
     * @param aPtnType
     */
    public void setPtyType(PtnType aPtnType) {
        slaveServiceVideoSwitch.slaveWrite32(16, aPtnType.getPtnTypeVal());
        setSwitchOutputSwitch();
        // Loads the preview image from the classpath path held by the enum value and updates the
        // view's label.
        btsView.jLabel_hdmiColorBar.setIcon(new javax.swing.ImageIcon(getClass().getResource(aPtnType.getPtnPicPath())));
    }

    @Override
    public void close() {
        keepGoing = false;
        // keepGoing is cleared first so a run that starts during shutdown does nothing.
        if (null != exec && !exec.isShutdown()) {
            exec.shutdown();
            try {
                // Waits at most 2000 ms; an interrupt is only logged and cleanup continues.
                exec.awaitTermination(2000, TimeUnit.MILLISECONDS);
            } catch (InterruptedException ex) {
                myLogger.severe(ex.toString());
            }
            exec = null;
        }
        // Each service is closed and nulled, so a second close() call finds nulls and does
        // nothing.
        if (null != slaveServiceVideoSwitch) {
            slaveServiceVideoSwitch.closeService();
            slaveServiceVideoSwitch = null;
        }
        if (null != slaveServiceI2C) {
            slaveServiceI2C.closeService();
            slaveServiceI2C = null;
        }
    }

    private ScheduledThreadPoolExecutor exec;
    private static final int DELAY = 1000;  //ms
    private boolean keepGoing = true;
}
