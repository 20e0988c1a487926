/*
 * Drives a GPIO panel: it opens register services on the FPGA for the LEDs, push buttons, DIP
 * switches and an I2C controller, writes the two LCD text lines once, then polls the three
 * parallel I/O registers every 200 ms on a single scheduled thread. Each polled bit is mirrored
 * into a widget looked up by name on the view. setLed and setLedAll write the LED register, and
 * the lcd_ methods frame I2C transactions to the display at address 0x28 with up to five attempts
 * each. init must run before any other call, since every service and the I2C controller are
 * created there, and close stops polling before it releases the services.
 */
package com.torrazo.bts;

import com.torrazo.bts.systemconsole.client.SlaveService;
import com.torrazo.bts.systemconsole.client.SysConService;

import java.io.IOException;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

public class Gpio extends BtsModule{
    /**
     * Takes the shared client connection from the view and tags the module with the GPIO tab and
     * the CONFIG image type; no hardware is touched until init.
     */
    public Gpio(BtsView bv) {
        this.btsView = bv;
        this.clientApp = btsView.clientApp;
        this.tabName = BtsView.TabName.GPIO;
        this.fpgaDesignType = Programmer.ImageType.CONFIG;
    }

    @Override
    public boolean init() {
        try {
            // Each service binds one named peripheral instance on the FPGA selected by the view's
            // index; the three parallel I/O services share the same slave port name and differ
            // only in instance name.
            this.dipswSlaveService = new com.torrazo.bts.systemconsole.client.SlaveService(clientApp,
                    SysConService.DeviceType.FPGA,
                    btsView.sysFpgaIndex,
                    "altera_avalon_pio.s1",
                    "user_dipsw");
            this.ledSlaveService = new com.torrazo.bts.systemconsole.client.SlaveService(clientApp,
                    SysConService.DeviceType.FPGA,
                    btsView.sysFpgaIndex,
                    "altera_avalon_pio.s1",
                    "user_led");
            this.pbSlaveService = new com.torrazo.bts.systemconsole.client.SlaveService(clientApp,
                    SysConService.DeviceType.FPGA,
                    btsView.sysFpgaIndex,
                    "altera_avalon_pio.s1",
                    "user_pb");
            this.lcdSlaveService = new com.torrazo.bts.systemconsole.client.SlaveService(clientApp,
                    SysConService.DeviceType.FPGA,
                    btsView.sysFpgaIndex,
                    "opencores_i2c.avalon_slave_0",
                    "opencores_i2c");

            // The controller talks through the LCD slave service, so the base argument of every
            // I2C call is ignored and controller register n is reached at byte offset n*4 of that
            // slave.
            i2c_cont = new I2CCont(lcdSlaveService);
            // Sets up the core for a 50 MHz input clock and a 100 kHz bus; this has to happen
            // before writeLcd sends the first LCD command.
            i2c_cont.I2C_init(baseAddr, OPENCORE_I2C_CLOCK, OPENCORE_I2C_SPEED);
            // writeLcd catches and logs its own failures, so init still returns true and polling
            // still starts even if the LCD did not answer.
            writeLcd();
            
            keepGoing = true;
            // With only one thread, polls can never overlap, and no two updateGPIO calls run at
            // once.
            exec = new ScheduledThreadPoolExecutor(1);

            class gpioTask implements Runnable {
                @Override
                public void run() {
                    // The flag lets a tick that is already queued when close runs return without
                    // touching services that are being released.
                    if (keepGoing) {
                        updateGPIO();
                    }
                }
            }

            // The first poll runs at once; after that, the 200 ms delay is counted from the end of
            // one poll, so a slow read stretches the period instead of piling up runs.
            exec.scheduleWithFixedDelay(new gpioTask(),
                    0, DELAY, TimeUnit.MILLISECONDS);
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
     * Polls the LEDs, then the buttons, then the switches; each reads its register once per tick.
     */
    private void updateGPIO(){
        updateLed();
        updatePB();
        updateDipSwitch();
    }
    
    private void updateLed(){
        // One read per tick, so all eight LEDs reflect the same snapshot.
        int ledReg = ledSlaveService.slaveRead32(0);
        for (int i = 0; i < numOfLed; i++) {
            try {
                // Widgets are public fields named jButton_led0 to jButton_led7 on the view's
                // class; a missing or inaccessible field is logged and the loop moves on to the
                // next index.
                final javax.swing.JButton led = (javax.swing.JButton)this.btsView.getClass().getField("jButton_led"+i).get(this.btsView);
                // A cleared bit means lit: with ledReg 0xFE, LED 0 gets the on icon and LEDs 1 to
                // 7 the off icon.
                final boolean on = 0==((ledReg>>i)&1);
                // The icon change is queued onto the Swing event thread because this code runs on
                // the polling thread; led and on are final so the Runnable can capture them.
                javax.swing.SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        if(on){
                            led.setIcon(new javax.swing.ImageIcon(Gpio.this.getClass().getResource("resources/ledOn.jpg")));
                        }
                        else{
                            led.setIcon(new javax.swing.ImageIcon(Gpio.this.getClass().getResource("resources/ledOff.jpg")));
                        }
                    }
                });
            } catch (NoSuchFieldException | SecurityException | IllegalArgumentException | IllegalAccessException ex) {
                myLogger.severe(ex.toString());
            }
        }        
    }

    private void updatePB(){
        int pbReg = pbSlaveService.slaveRead32(0);
        for (int i = 0; i < numOfPB; i++) {
            try {
                javax.swing.JLabel pb = (javax.swing.JLabel)this.btsView.getClass().getField("jLabel_pbp"+i).get(this.btsView);
                // A cleared bit shows the pressed image: pbReg 0xFD marks button 1 down and the
                // other buttons up.
                if(0==((pbReg>>i)&1)){
                    pb.setIcon(new javax.swing.ImageIcon(getClass().getResource("resources/pbDown.jpg")));
                }
                else{
                    pb.setIcon(new javax.swing.ImageIcon(getClass().getResource("resources/pbUp.jpg")));
                }
            } catch (NoSuchFieldException | SecurityException | IllegalArgumentException | IllegalAccessException ex) {
                myLogger.severe(ex.toString());
            }
        }        
    }

    private void updateDipSwitch(){
        int dipSwitchReg = dipswSlaveService.slaveRead32(0);
        for (int i = 0; i < numOfDipSwitch; i++) {
            try {
                javax.swing.JSlider dipSwitch = (javax.swing.JSlider)this.btsView.getClass().getField("jSliderDip"+i).get(this.btsView);
                // The slider value is the raw bit, 0 or 1; with dipSwitchReg 0x05, sliders 0 and 2
                // go to 1 and the others to 0.
                dipSwitch.setValue((dipSwitchReg>>i)&1);
            } catch (NoSuchFieldException | SecurityException | IllegalArgumentException | IllegalAccessException ex) {
                myLogger.severe(ex.toString());
            }
        }         
    }
    
    /**
     * Toggles one LED by reading, changing and writing the whole register, so the other bits keep
     * their values. Example: index 2 turns 0x04 into 0x00 and 0x00 into 0x04. Only indices 0 to 7
     * have widgets, and Java masks the shift count, so index 34 acts as 2.
     */
    public void setLed(int index){
        try {
            int ledReg = ledSlaveService.slaveRead32(0);
            if(1==((ledReg>>index)&1)){
                ledReg &= ~(1<<index);
            }
            else{
                ledReg |= 1<<index;
            }
            ledSlaveService.slaveWrite32(0, ledReg);
            ledReg = ledSlaveService.slaveRead32(0);
        } catch (IllegalArgumentException | SecurityException ex) {
            myLogger.severe(ex.toString());
        }
    }
    
    /**
     * Inverts all 32 bits in one write, flipping every LED: 0xFFFFFFF0 becomes 0x0000000F.
     */
    public void setLedAll(){
        int ledReg = ledSlaveService.slaveRead32(0);
        ledSlaveService.slaveWrite32(0, ~ledReg);
    }

    /* void lcd_clear()
     *
     * This routine will send the command to clear the LCD.
     */
    public void lcd_clear() throws Exception{
        int tryCnt=0;
        int ack;
        // tryCnt++<5 allows five attempts, and the logged count runs from 1 to 5. After the fifth
        // failure the method simply returns, with no exception and the screen unchanged.
        while(tryCnt++<5){
            ack = i2c_cont.I2C_start(0,lcdI2cAddr,0);
            // When the address gets no acknowledgement, a stop is still issued to release the bus
            // before the next attempt.
            if(I2C_NOACK == ack){
                i2c_cont.I2C_stop(0);
                myLogger.log(Level.INFO, "lcd_clear: I2C_start no ack, tryCnt #{0}", tryCnt);
                continue;
            }
            // 0x51 follows only if 0xFE was acknowledged; the acknowledgement of 0x51 itself is
            // not checked.
            ack = i2c_cont.I2C_write(0,0xFE,0);
            if(I2C_NOACK != ack){
                i2c_cont.I2C_write(0,0x51,0);
                i2c_cont.I2C_stop(0);
                // Waits 2 ms before returning, so the next command from writeLcd comes at least
                // that much later.
                Thread.sleep(2); 
                break;
            }
            i2c_cont.I2C_stop(0);
            myLogger.log(Level.INFO, "lcd_clear: I2C_write no ack, tryCnt #{0}", tryCnt);
        }
    }
    
    /**
     * Uses the same five-attempt frame as lcd_clear with the three-byte sequence 0xFE, 0x53, 0x04;
     * each of the first two bytes must be acknowledged before the next is sent.
     */
    public void lcd_change_back_light() throws Exception{
        int tryCnt=0;
        int ack;
        while(tryCnt++<5){
            ack = i2c_cont.I2C_start(0,lcdI2cAddr,0);
            if(I2C_NOACK == ack){
                i2c_cont.I2C_stop(0);
                myLogger.log(Level.INFO, "lcd_change_back_light: I2C_start no ack, tryCnt #{0}", tryCnt);
                continue;
            }
            ack = i2c_cont.I2C_write(0,0xFE,0);
            if(I2C_NOACK == ack){
                i2c_cont.I2C_stop(0);
                myLogger.log(Level.INFO, "lcd_change_back_light: I2C_write no ack, tryCnt #{0}", tryCnt);
                continue;
            }
            ack = i2c_cont.I2C_write(0,0x53,0);
            if(I2C_NOACK != ack){
                // The final byte goes out with a last argument of 1 rather than the 0 used
                // elsewhere in these commands, and the loop ends.
                i2c_cont.I2C_write(0,0x04,1);
                break;
            }
            i2c_cont.I2C_stop(0);
            myLogger.log(Level.INFO, "lcd_change_back_light: I2C_write no ack, tryCnt #{0}", tryCnt);
        }
    }
    
    /* void  lcd_move_top()
     *
     * This routine will send the command to reposition the LCD Cursor
     * back to the beginning of the first line of the display.
     */
    public void lcd_move_top() throws Exception{
        int tryCnt=0;
        int ack;
        while(tryCnt++<5){
            ack = i2c_cont.I2C_start(0,lcdI2cAddr,0);
            if(I2C_NOACK == ack){
                i2c_cont.I2C_stop(0);
                myLogger.log(Level.INFO, "lcd_move_top: I2C_start no ack, tryCnt #{0}", tryCnt);
                continue;
            }
            ack = i2c_cont.I2C_write(0,0xFE,0);
            if(I2C_NOACK == ack){
                i2c_cont.I2C_stop(0);
                myLogger.log(Level.INFO, "lcd_move_top: I2C_write no ack, tryCnt #{0}", tryCnt);
                continue;
            }
            ack = i2c_cont.I2C_write(0,0x45,0);
            if(I2C_NOACK != ack){
                // This 0x00 and the 0x40 in lcd_move_bot are the only bytes that differ between
                // the two cursor moves.
                i2c_cont.I2C_write(0,0x00,0);
                i2c_cont.I2C_stop(0);
                break;
            }
            i2c_cont.I2C_stop(0);
            myLogger.log(Level.INFO, "lcd_move_top: I2C_write no ack, tryCnt #{0}", tryCnt);
        }
    }

    /* void  lcd_move_bot()
     *
     * This routine will send the command to reposition the LCD Cursor
     * to the beginning of the second, or lower, line of the display.
     */
    public void lcd_move_bot() throws Exception{
        int tryCnt=0;
        int ack;
        while(tryCnt++<5){
            ack = i2c_cont.I2C_start(0,lcdI2cAddr,0);
            if(I2C_NOACK == ack){
                i2c_cont.I2C_stop(0);
                myLogger.log(Level.INFO, "lcd_move_bot: I2C_start no ack, tryCnt #{0}", tryCnt);
                continue;
            }
            ack = i2c_cont.I2C_write(0,0xFE,0);
            if(I2C_NOACK == ack){
                i2c_cont.I2C_stop(0);
                myLogger.log(Level.INFO, "lcd_move_bot: I2C_write no ack, tryCnt #{0}", tryCnt);
                continue;
            }
            ack = i2c_cont.I2C_write(0,0x45,0);
            if(I2C_NOACK != ack){
                i2c_cont.I2C_write(0,0x40,0);
                i2c_cont.I2C_stop(0);
                break;
            }
            i2c_cont.I2C_stop(0);
            myLogger.log(Level.INFO, "lcd_move_bot: I2C_write no ack, tryCnt #{0}", tryCnt);
        }
    }

    /* void  lcd_write_data(byte[] data)
     *
     * This routine sends the given bytes, one character at a time,
     * to the LCD for display.
     */
    public void lcd_write_data(byte[] data) throws Exception{
        int tryCnt=0;
        int ack;
        while(tryCnt++<5){
            ack = i2c_cont.I2C_start(0,lcdI2cAddr,0);
            if(I2C_NOACK == ack){
                i2c_cont.I2C_stop(0);
                myLogger.log(Level.INFO, "lcd_write_data: I2C_start no ack, tryCnt #{0}", tryCnt);
                continue;
            }
            Thread.sleep(10);
            // Only the start acknowledgement decides whether to retry; once the transfer has
            // started, every byte is sent without checking its acknowledgement. An empty array
            // still opens and closes a transaction.
            for(int i=0;i<data.length;i++){
                i2c_cont.I2C_write(0,data[i],0);
            }
            Thread.sleep(10);
            i2c_cont.I2C_stop(0);
            break;
        }
    }
    
    /**
     * Runs clear, move to top, top text, move to bottom and bottom text in that order; an
     * exception in any step skips the remaining steps. Text is encoded with the platform default
     * charset.
     */
    public void writeLcd(){
        try {
            lcd_clear();
            lcd_move_top();
            lcd_write_data(btsView.jTextFieldLcdTopInTxt.getText().getBytes());
            lcd_move_bot();
            lcd_write_data(btsView.jTextFieldLcdBotInTxt.getText().getBytes());
        } catch (Exception ex) {
            myLogger.severe(ex.toString());
        }
        // These copies run even after a failure, so the display fields on screen can show text the
        // LCD never received.
        btsView.jTextFieldLcdTopTxt.setText(btsView.jTextFieldLcdTopInTxt.getText());
        btsView.jTextFieldLcdBotTxt.setText(btsView.jTextFieldLcdBotInTxt.getText());
    }
    
    @Override
    public void close() {
        // Clearing the flag first turns any queued tick into a no-op before the executor is shut
        // down.
        keepGoing = false;
        if(null != exec && !exec.isShutdown()){
            exec.shutdown();
            try {
                // Waits at most 400 ms, twice the poll delay, for a running poll to finish; an
                // interrupt is only logged and the shutdown carries on.
                exec.awaitTermination(DELAY*2, TimeUnit.MILLISECONDS);
            } catch (InterruptedException ex) {
                myLogger.severe(ex.toString());
            }
            exec = null;
        }

        // Each service is closed and then nulled, so a second call to close does nothing.
        if(null != dipswSlaveService){
            dipswSlaveService.closeService();
            dipswSlaveService = null;
        }
        if(null != ledSlaveService){
            ledSlaveService.closeService();
            ledSlaveService = null;
        }
        if(null != pbSlaveService){
            pbSlaveService.closeService();
            pbSlaveService = null;
        }
        if(null != lcdSlaveService){
            lcdSlaveService.closeService();
            lcdSlaveService = null;
        }
    }

    private SlaveService dipswSlaveService;
    private SlaveService ledSlaveService;
    private SlaveService pbSlaveService;
    private SlaveService lcdSlaveService;    

    
    
    /**
     * The eight LEDs, buttons and switches map to bits 0 to 7 of their registers.
     */
    private final static int numOfLed = 8;
    private final static int numOfPB = 8;
    private final static int numOfDipSwitch = 8;
    private final static int lcdI2cAddr = 0x28;
    private final static int OPENCORE_I2C_CLOCK = 50000000; //50MHz
    private final static int OPENCORE_I2C_SPEED = 100000; //100KHz
    private I2CCont i2c_cont;
    /**
     * Passed as the base to every I2C call; with the slave-service controller this base is never
     * added to the offsets.
     */
    private int baseAddr=0;
    public final int I2C_OK     =         0;
    public final int I2C_ACK    =         0;
    /**
     * Value the I2C routines return when the device does not acknowledge; I2C_OK and I2C_ACK are
     * both 0.
     */
    public final int I2C_NOACK  =         1;

    private ScheduledThreadPoolExecutor exec;
    /**
     * Used as the poll period and, doubled, as the wait in close.
     */
    private static final int DELAY = 200; // 200ms
    private boolean keepGoing = true;

}
