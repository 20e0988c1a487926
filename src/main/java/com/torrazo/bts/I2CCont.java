package com.torrazo.bts;

import com.torrazo.bts.systemconsole.client.MasterService;
import com.torrazo.bts.systemconsole.client.SlaveService;
import com.torrazo.opencores_i2c.Opencores_i2c_driver;

import java.util.logging.Level;

/* 
 * Opencores I2C specific code for the master driver, including the IORD and IOWR routines. 
 * This code handles both MasterService and SlaveService access.
 * 
 */
public class I2CCont extends Opencores_i2c_driver {

    public I2CCont(MasterService ms) {
        this.masterService = ms;
        this.isMasterService = true;
    }

    public I2CCont(SlaveService ss) {
        this.slaveService = ss;
        this.isMasterService = false;
    }

    public I2CCont(MasterService ms, int delay) {
        this.masterService = ms;
        this.isMasterService = true;
        this.delay = delay;
    }

    public I2CCont(SlaveService ss, int delay) {
        this.slaveService = ss;
        this.isMasterService = false;
        this.delay = delay;
    }
    
    /**
     * The offset is a register index, and each 32-bit register takes 4 bytes. For example, offset
     * 3 gives base + 12. The slave path ignores base and uses the scaled offset alone.
     */
    public int IORD(int base, int offset) throws Exception {
        if(this.isMasterService){
            return masterService.masterRead32(base + (offset << 2));
        }
        else{
            return slaveService.slaveRead32(offset << 2);
        }
    }
    
    public void IOWR(int base, int offset, int data) throws Exception {
        if(this.isMasterService){
            masterService.masterWrite32(base + (offset << 2), data);
        }
        else{
            slaveService.slaveWrite32(offset << 2, data);
        }
    }
    
    /*
     *   PURPOSE: Reads a single 8-bit register value from the targeted device.
     *
     *     INPUT: i2c_base = Base addres of targeted IP block.
     *            i2c_addr = I2C address of the targeted device.
     *                 reg = register address of the targeted device.
     *
     *    OUTPUT: Returns 8-bit register value (msg_out).
     */
    public int readReg8(int i2c_base, int i2c_addr, int reg) {
        // Sequence: start with the device address for writing (0), send the register number,
        // restart for reading (1), then read one byte. An ack value of 1 means no acknowledge. The
        // bus is then stopped and the whole sequence retried, up to 5 attempts in total.
        int msg_out;
        try{
            int tryCnt=0;
            while(tryCnt++<5){
                int ack = I2C_start(i2c_base,i2c_addr,0);
                if(1 == ack){
                    I2C_stop(i2c_base);
                    BtsModule.myLogger.log(Level.INFO, "readReg8: I2C_start no ack, tryCnt #{0}", tryCnt);
                    continue;
                }
                // The delay (0 unless given to the constructor) is paid between every bus step.
                Thread.sleep(this.delay);
                ack = I2C_write(i2c_base, reg, 0);
                if(1 == ack){
                    I2C_stop(i2c_base);
                    BtsModule.myLogger.log(Level.INFO, "readReg8: I2C_write no ack, tryCnt #{0}", tryCnt);
                    continue;
                }
                Thread.sleep(this.delay);
                ack = I2C_start(i2c_base, i2c_addr, 1);
                if(1 == ack){
                    I2C_stop(i2c_base);
                    BtsModule.myLogger.log(Level.INFO, "readReg8: I2C_restart no ack, tryCnt #{0}", tryCnt);
                    continue;
                }
                Thread.sleep(this.delay);
                msg_out = I2C_read(i2c_base, 1);
                return msg_out;
            }
            // A return of 0 after 5 failed attempts or an exception cannot be told apart from a
            // register that really holds 0.
            return 0;
        }
        catch(Exception ex){
            BtsModule.myLogger.severe(ex.toString());
            return 0;
        }
    }

    /*
     *   PURPOSE: Reads two 8-bit register values from the targeted device and merge into one.
     *
     *     INPUT: i2c_base = Base addres of targeted IP block.
     *            i2c_addr = I2C address of the targeted device.
     *                 reg = register address of the targeted device.
     *
     *		 OUTPUT:    Returns one 16-bit value, concatenated from two 8-bit register values.
     */
    public int readReg16(int i2c_base, int i2c_addr, int reg) {
        // Same start/register/restart sequence and 5-attempt retry as readReg8, but two bytes are
        // read.
        try{
            int tryCnt=0;
            while(tryCnt++<5){
                int ack = I2C_start(i2c_base,i2c_addr,0);
                if(1 == ack){
                    I2C_stop(i2c_base);
                    BtsModule.myLogger.log(Level.INFO, "readReg16: I2C_start no ack, tryCnt #{0}", tryCnt);
                    continue;
                }
                Thread.sleep(this.delay);
                ack = I2C_write(i2c_base, reg,0);
                if(1 == ack){
                    I2C_stop(i2c_base);
                    BtsModule.myLogger.log(Level.INFO, "readReg16: I2C_write no ack, tryCnt #{0}", tryCnt);
                    continue;
                }
                Thread.sleep(this.delay);
                ack = I2C_start(i2c_base, i2c_addr, 1);
                if(1 == ack){
                    I2C_stop(i2c_base);
                    BtsModule.myLogger.log(Level.INFO, "readReg16: I2C_restart no ack, tryCnt #{0}", tryCnt);
                    continue;
                }
                Thread.sleep(this.delay);
                //read the high byte
                int temp = I2C_read(i2c_base, 0);
                Thread.sleep(this.delay);
                //read the low byte
                int temp1 = I2C_read(i2c_base, 1);
                Thread.sleep(this.delay);
                // The first byte is the high byte. For example, 0x12 then 0x34 gives 0x1234.
                return ((temp<<8)|temp1);
            }
            // As in readReg8, 0 is also returned on failure.
            return 0;
        }
        catch(Exception ex){
            BtsModule.myLogger.severe(ex.toString());
            return 0;
        }
    }

    /*
     *   PURPOSE: Writes a single 8-bit value to a register.
     *
     *     INPUT: i2c_base = Base addres of targeted IP block.
     *            i2c_addr = I2C address of the targeted device.
     *                 reg = register address of the targeted device.
     *                data = 8-bit value to write.
     */
    public void writeReg8(int i2c_base, int i2c_addr, int reg, int data) {
        // Only the address and register-number steps are checked and retried. The data byte is
        // sent with the final flag set, and its ack is not checked. After 5 failed attempts or an
        // exception, the method returns with nothing but a log entry.
        try{
            int tryCnt=0;
            while(tryCnt++<5){
                int ack = I2C_start(i2c_base,i2c_addr,0);
                if(1 == ack){
                    I2C_stop(i2c_base);
                    BtsModule.myLogger.log(Level.INFO, "writeReg8: I2C_start no ack, tryCnt #{0}", tryCnt);
                    continue;
                }
                Thread.sleep(this.delay);
                ack = I2C_write(i2c_base, reg, 0);
                if(1 != ack){
                    Thread.sleep(this.delay);
                    I2C_write(i2c_base, data,1);
                    Thread.sleep(this.delay);
                    return;
                }
                I2C_stop(i2c_base);
                BtsModule.myLogger.log(Level.INFO, "writeReg8: I2C_write reg no ack, tryCnt #{0}", tryCnt);
            }
        }
        catch(Exception ex){
            BtsModule.myLogger.severe(ex.toString());
        }
    }

    /*
     *   PURPOSE: Writes the 16-bit data value as two bytes, low byte first.
     *
     *     INPUT: i2c_base = Base addres of targeted IP block.
     *            i2c_addr = I2C address of the targeted device.
     *                 reg = register address of the targeted device.
     *                data = 16-bit value to write.
     */
    public void writeReg16(int i2c_base, int i2c_addr, int reg, int data) {
        // Retries cover the start, the register number and the first data write, up to 5 attempts.
        // The final high-byte write is not checked for an ack.
        try{
            int tryCnt=0;
            while(tryCnt++<5){
                int ack = I2C_start(i2c_base,i2c_addr,0);
                if(1 == ack){
                    I2C_stop(i2c_base);
                    BtsModule.myLogger.log(Level.INFO, "writeReg16: I2C_start no ack, tryCnt #{0}", tryCnt);
                    continue;
                }
                Thread.sleep(this.delay); 
                ack = I2C_write(i2c_base, reg, 0);
                if(1 == ack){
                    I2C_stop(i2c_base);
                    BtsModule.myLogger.log(Level.INFO, "writeReg16: I2C_write reg no ack, tryCnt #{0}", tryCnt);
                    continue;
                }
                Thread.sleep(this.delay);
                // The full value is passed here as the low byte, and the next write passes
                // data>>8. For example, 0x1234 sends 0x1234 here and then 0x12 with the final
                // flag.
                ack = I2C_write(i2c_base, data, 0);
                if(1 != ack){
                    Thread.sleep(this.delay);
                    I2C_write(i2c_base, (data>>8), 1);
                    Thread.sleep(this.delay); 
                    return;
                }
                I2C_stop(i2c_base);
                BtsModule.myLogger.log(Level.INFO, "writeReg16: I2C_write data low no ack, tryCnt #{0}", tryCnt);
            }
        }
        catch(Exception ex){
            BtsModule.myLogger.severe(ex.toString());
        }
    }
    
    private MasterService masterService = null;
    private SlaveService slaveService = null;
    private final boolean isMasterService;
    private int delay = 0;
}
