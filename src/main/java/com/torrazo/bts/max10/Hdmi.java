package com.torrazo.bts.max10;

import com.torrazo.bts.systemconsole.client.SlaveService;
import com.torrazo.bts.systemconsole.client.SysConService;

import java.io.IOException;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

/**
 * This is one of the BTS module for implementing the HDMI functions.
 * 
 * This is associated with the HDMI tab in the bts design.
 */
public class Hdmi extends BtsModule {

    //-------------------------------------------------------------------------
    // Internal type definition
    //-------------------------------------------------------------------------    
    public enum PtnType {

        /**
         * The value written to the switch comes from ptnTypeVal, not the ordinal; BLUE is declared
         * before GREEN but has the higher value.
         */
        NO_OUTPUT(0, "/com/torrazo/bts/max10/resources/black.jpg"),
        COLOR_BAR(1, "/com/torrazo/bts/max10/resources/Color_Scale.jpg"),
        RED(2, "/com/torrazo/bts/max10/resources/red.jpg"),
        BLUE(8, "/com/torrazo/bts/max10/resources/blue.jpg"),
        GREEN(4, "/com/torrazo/bts/max10/resources/green.jpg"),
        WHITE(16, "/com/torrazo/bts/max10/resources/white.jpg"),
        /**
         * BLACK and NO_OUTPUT show the same preview picture but write different values.
         */
        BLACK(32, "/com/torrazo/bts/max10/resources/black.jpg");
        private final int ptnTypeVal;
        private final String ptnPicPath;

        PtnType(int aPtnTypeVal, String aPatnPicPath) {
            ptnTypeVal = aPtnTypeVal;
            ptnPicPath = aPatnPicPath;
        }

        public int getPtnTypeVal() {
            return ptnTypeVal;
        }

        public String getPtnPicPath() {
            return ptnPicPath;
        }
    }

    public Hdmi(M10Bts aM10Bts) {
        m10Bts = aM10Bts;
        clientApp = aM10Bts.clientApp;
        tabName = M10Bts.TabName.HDMI;
        // The HDMI tab works with the HDMI FPGA design.
        fpgaDesignType = DesignDetection.FpgaDesignType.HDMI;
    }

    //-------------------------------------------------------------------------
    // implementation for define and implement
    //-------------------------------------------------------------------------
    /**
     * Since there is only one video input interface, the slave start address 
     * is zero
     */
    private static final int hdmiI2CBaseAddr = 0;
    /**
     * The I2C slave address of the on-board ADVTX main map page
     */
    private static final int mainMapI2CAddr = 0x39;
    
    /**
     * This is the I2C controller
     */
    private I2CCont i2cCont;
    /**
     * The clock frequency used for I2C transaction speed
     */
    private static final int OPENCORE_I2C_CLOCK = 50000000;
    /**
     * The speed the opencore I2C controller will perform transactions
     */
    private static final int OPENCORE_I2C_SPEED = 100000;
    
    private ScheduledThreadPoolExecutor exec;   
    private static final int DELAY = 1000;
      
    //-------------------------------------------------------------------------
    // Private variables
    //-------------------------------------------------------------------------
    private boolean keepGoing = true;
    
    //-------------------------------------------------------------------------
    // public methods
    //-------------------------------------------------------------------------
    @Override
    public boolean init() {
        try {
            /** 
             * The FPGA has 2 avalon memory mapped devices to support ADVTX: 
             *   1) AVALON MM slave that will act as an I2C IO controller
             *   2) MULTI CHANNEL SWITCH component connected to VIP switch
             */
            slaveServiceVideoSwitch = new SlaveService(clientApp, SysConService.DeviceType.FPGA, 1, "alt_vip_cl_swi.control", "alt_vip_cl_swi_0");
            // Both services must be open before the I2C controller and the switch are configured
            // below.
            slaveServiceI2C = new SlaveService(clientApp, SysConService.DeviceType.FPGA, 1, "opencores_i2c.avalon_slave_0", "opencores_i2c_0");
            
            
            /* 
             * Initialize our slave I2C IO controller before we talk I2C slave
             */
            i2cCont = new I2CCont(slaveServiceI2C);
            // The controller must be initialised before any register access to the transmitter at
            // address 0x39.
            i2cCont.I2C_init(hdmiI2CBaseAddr, OPENCORE_I2C_CLOCK, OPENCORE_I2C_SPEED);

            /* 
             * Now do the set up of the On-Board ADVTX Transmitter (ADV7511)
             */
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
            // A failure anywhere in the setup above skips creating the executor and makes init
            // return false; services opened before the failure stay set until close().
            exec.scheduleWithFixedDelay(new hdmiTask(), 0, DELAY, TimeUnit.MILLISECONDS);
            
            return true;
        } catch (IOException ex) {
            myLogger.severe(ex.toString());
            return false;
        } catch (Exception ex) {
            myLogger.severe(ex.toString());
            return false;
        }
    }
    
    /**
     * configure the HDMI related registers with the default value
     */
    private void initHdmi(){

        // disable output first. 
        setSwitchOutputEnable(false);

        // set pattern generator to color bar
        Hdmi.PtnType aPtnType = Hdmi.PtnType.COLOR_BAR;
        setPtyType(aPtnType);

        m10Bts.addStringonjTextArea_messages("Please connect HDMI cable to monitor.");
    }
    
    /**
     * Re-configure all HDMI related configurations. Need to configure all related
     * registers and enable the output at last
     */
    public void startHdmi(){

        // Switch output stays off while the transmitter is powered and configured and is enabled
        // only as the last step.
        setSwitchOutputEnable(false);
        
        // Trun on HDMI output
        setPowerTx(true);

        // Initialize ADV7511 
        initFixedReg();

        // Set video input mode
        setVideoInputMode();

        // Set video output mode
        setVideoOutputMode();

        // Set HDCP
        setHdcp();

        setSwitchOutputEnable(true);
    }
    
    public void stopHdmi(){
        
        // Shut off HDMI output
        setPowerTx(false);
    }
    
    public boolean isMonitorDetected(){
        // Read I2C register to check if there is a monitor being connected
        int reg42 = i2cCont.readReg8(hdmiI2CBaseAddr, mainMapI2CAddr, 0x42);
        // Both bits must be set to count as detected: 0x60 passes, while 0x40 or 0x20 alone does
        // not.
        int hdp_state = (reg42 & 0x40); // hdp_state bit 6 indicate Hot Plug Detect state.
        int monitor_state = (reg42 & 0x20);  // monitor_state bit 5 indicate if monitor has been connected.

        if((hdp_state != 0) && (monitor_state != 0)) {
            // Update status in screen
            m10Bts.jTextArea_messages.setText("Monitor detected.");
            return true;
        } else {
            // Pop up warning to ask to connect HDMI cable
            JOptionPane.showMessageDialog(m10Bts, "Please connect HDMI cable to monitor.", "Warning", JOptionPane.WARNING_MESSAGE);
            return false;
        }
    }
    
    /**
     * power setting register for Tx output power
     * @param enable - true => 0 in the power down bit which enables HDMI output
     */
    private void setPowerTx(boolean enable){
        // Read-modify-write keeps every bit of 0x41 except bit 6; for example, 0x50 is written as
        // 0x10 to power on and as 0x50 to power off.
        int reg41 = i2cCont.readReg8(hdmiI2CBaseAddr, mainMapI2CAddr, 0x41);
            
        // setup 0x41 reg (clear pwr down bit)
        if(enable) {
            i2cCont.writeReg8(hdmiI2CBaseAddr, mainMapI2CAddr, 0x41, (reg41 & 0xBF)); // Power On
        } else {
            i2cCont.writeReg8(hdmiI2CBaseAddr, mainMapI2CAddr, 0x41, (reg41 | 0x40)); // Power Off
        }
    }
    
    private void initFixedReg(){
        i2cCont.writeReg8(hdmiI2CBaseAddr, mainMapI2CAddr, 0x98, 0x03);
        int regVal = i2cCont.readReg8(hdmiI2CBaseAddr, mainMapI2CAddr, 0x9A);  
        // Keeps bit 0 of 0x9A as read and forces bits 7 to 5 on.
        i2cCont.writeReg8(hdmiI2CBaseAddr, mainMapI2CAddr, 0x9A, (regVal&0x01)|0xE0);
        i2cCont.writeReg8(hdmiI2CBaseAddr, mainMapI2CAddr, 0x9C, 0x30);    
        regVal = i2cCont.readReg8(hdmiI2CBaseAddr, mainMapI2CAddr, 0x9D);  
        // Keeps bits 7 to 2 of 0x9D as read and sets bits 1 to 0 to 01.
        i2cCont.writeReg8(hdmiI2CBaseAddr, mainMapI2CAddr, 0x9D, (regVal&0xFC)|0x01);    
        i2cCont.writeReg8(hdmiI2CBaseAddr, mainMapI2CAddr, 0xA2, 0xA4);
        i2cCont.writeReg8(hdmiI2CBaseAddr, mainMapI2CAddr, 0xA3, 0xA4);
        i2cCont.writeReg8(hdmiI2CBaseAddr, mainMapI2CAddr, 0xE0, 0xD0);
        i2cCont.writeReg8(hdmiI2CBaseAddr, mainMapI2CAddr, 0xF9, 0x00);
    }
    
    
    /**
     * Set the video input mode
     */
    private void setVideoInputMode(){
        int regVal = i2cCont.readReg8(hdmiI2CBaseAddr, mainMapI2CAddr, 0x17);
        regVal = regVal | 0x02; // set it to RGB mode
        i2cCont.writeReg8(hdmiI2CBaseAddr, mainMapI2CAddr, 0x17, regVal);
    }

    private void setVideoOutputMode(){
        int regVal = i2cCont.readReg8(hdmiI2CBaseAddr, mainMapI2CAddr, 0x16);
        // Clears bits 7 and 6 of register 0x16 and keeps the rest.
        regVal = regVal & 0x3F;
        i2cCont.writeReg8(hdmiI2CBaseAddr, mainMapI2CAddr, 0x16, regVal);

        int reg_af = i2cCont.readReg8(hdmiI2CBaseAddr, mainMapI2CAddr, 0xAF);
        reg_af = (reg_af | 0x02); // Bit 1: 1 to enable HDMI mode, 0 - DVI mode
        i2cCont.writeReg8(hdmiI2CBaseAddr, mainMapI2CAddr, 0xAF, reg_af);
    }
        
    private void setHdcp(){
        //No HDCP capable source
        int reg_af = i2cCont.readReg8(hdmiI2CBaseAddr, mainMapI2CAddr, 0xAF);
        reg_af = reg_af | 0x80; // Bit 7 Disable HDCP
        i2cCont.writeReg8(hdmiI2CBaseAddr, mainMapI2CAddr, 0xAF, reg_af);
        
        // Enable the use of the local address from CEC for preamble.
        int reg_d6 = i2cCont.readReg8(hdmiI2CBaseAddr, mainMapI2CAddr, 0xD6);
        reg_d6 = reg_d6 | 0x10; // Bit 4, Enable Preamble .
        i2cCont.writeReg8(hdmiI2CBaseAddr, mainMapI2CAddr, 0xD6, reg_d6);
    }
    
    private void setSwitchOutputEnable(boolean enable){
        slaveServiceVideoSwitch.slaveWrite32(0, enable?1:0);
    }
    
    /**
     * This function is required after each update to any of the programmable
     * register in the Multichannel switch  
     */
    private void setSwitchOutputSwitch() {
        // Writing 1 to offset 0x0c makes the switch apply the values just written to its other
        // registers.
        slaveServiceVideoSwitch.slaveWrite32(0x0c, 1);
    }
    
    /**
     * This is the setting function for the hdmi colorbar that uses the multichannel 
     * switch register write function to configure the hdmi output
     * 
     * @param aPtnType setting to switch for the selected multichannel
     */
    public void setPtyType(PtnType aPtnType){
        // The pattern value alone has no effect until setSwitchOutputSwitch is called right after
        // it.
        slaveServiceVideoSwitch.slaveWrite32(0x10, aPtnType.getPtnTypeVal());
        setSwitchOutputSwitch();
        m10Bts.jLabel_hdmiColorBar.setIcon(new ImageIcon(getClass().getResource(aPtnType.getPtnPicPath())));
    }

    /**
     * Close the slave port
     */
    @Override
    public void close() {
        // The executor gets up to 2000 ms to stop before both services are closed.
        keepGoing = false;
        if ((null != exec) && !exec.isShutdown()) {
            exec.shutdown();
            try {
                exec.awaitTermination(2000, TimeUnit.MILLISECONDS);
            } catch (InterruptedException ex) {
                myLogger.severe(ex.toString());
            }
            exec = null;
        }

        if (null != slaveServiceVideoSwitch) {
            slaveServiceVideoSwitch.closeService();
            slaveServiceVideoSwitch = null;
        }

        if (null != slaveServiceI2C) {
            slaveServiceI2C.closeService();
            slaveServiceI2C = null;
        }
    }

    //-------------------------------------------------------------------------
    // Private variables
    //-------------------------------------------------------------------------
    private SlaveService slaveServiceVideoSwitch; // slave service to control the video switch
    private SlaveService slaveServiceI2C; // slave service to control I2C component
}
