/*
 * Adapts the Opencores_i2c_driver register hooks to the system console services, so the driver's
 * I2C transfers reach the core either through a MasterService at an absolute address or through a
 * SlaveService at an offset within the slave. The readReg/writeReg methods build byte transfers
 * from the driver's start, write, read and stop steps. Each attempt is retried up to five times,
 * sleeping delay ms between steps.
 */
package com.torrazo.bts.m10.eva;

import com.torrazo.bts.systemconsole.client.MasterService;
import com.torrazo.bts.systemconsole.client.SlaveService;
import com.torrazo.opencores_i2c.Opencores_i2c_driver;

import java.util.logging.Level;

public class I2CCont extends Opencores_i2c_driver {

    /**
     * Master mode: register addresses are the base plus the scaled offset.
     */
    public I2CCont(MasterService ms) {
        masterService = ms;
        isMasterService = true;
    }

    /**
     * Slave mode: the base argument is ignored and only the scaled offset is used.
     */
    public I2CCont(SlaveService ss) {
        slaveService = ss;
        isMasterService = false;
    }

    public I2CCont(MasterService ms, int delay) {
        masterService = ms;
        isMasterService = true;
        this.delay = delay;
    }

    public I2CCont(SlaveService ss, int delay) {
        slaveService = ss;
        isMasterService = false;
        this.delay = delay;
    }

    @Override
    public int IORD(int base, int offset) throws Exception {
        if (isMasterService) {
            // Offsets are in 32-bit words: base 0x100 with offset 3 reads address 0x10C.
            return masterService.masterRead32(base + (offset << 2));
        } else {
            return slaveService.slaveRead32(offset << 2);
        }
    }

    @Override
    public void IOWR(int base, int offset, int data) throws Exception {
        if (isMasterService) {
            masterService.masterWrite32(base + (offset << 2), data);
        } else {
            slaveService.slaveWrite32(offset << 2, data);
        }
    }

    @Override
    public int readReg8(int i2c_base, int i2c_addr, int reg) {
        try {
            int tryCnt = 0;

            // The test runs before the increment, so the attempts log as tryCnt 1 to 5.
            while (tryCnt++ < 5) {
                int ack = I2C_start(i2c_base, i2c_addr, 0); /* start dummy write */
                // An ack value of 1 means the device did not acknowledge; the bus is released with
                // a stop before the next attempt.
                if (1 == ack) {
                    I2C_stop(i2c_base);
                    BtsModule.myLogger.log(Level.INFO, "readReg8: I2C_start no ack, tryCnt #{0}", tryCnt);
                    continue;
                }
                Thread.sleep(delay);
                ack = I2C_write(i2c_base, reg, 0); /* >1st reg to read> */
                if (1 == ack) {
                    I2C_stop(i2c_base);
                    BtsModule.myLogger.log(Level.INFO, "readReg8: I2C_write no ack, tryCnt #{0}", tryCnt);
                    continue;
                }
                Thread.sleep(delay);
                // A repeated start in read mode follows the dummy write that set the register
                // pointer.
                ack = I2C_start(i2c_base, i2c_addr, 1); /* start rd, */
                if (1 != ack) {
                    Thread.sleep(delay);
                    // The flag 1 marks this as the last byte read.
                    return I2C_read(i2c_base, 1); /* >get requested byte> */
                }
                I2C_stop(i2c_base);
                BtsModule.myLogger.log(Level.INFO, "readReg8: I2C_restart no ack, tryCnt #{0}", tryCnt);

            }
            // After five failed attempts, or on any exception, 0 is returned, which cannot be told
            // apart from a register that holds 0.
            return 0;
        } catch (Exception ex) {
            BtsModule.myLogger.severe(ex.toString());
        }

        return 0;
    }

    @Override
    public int readReg16(int i2c_base, int i2c_addr, int reg) {
        try {
            int tryCnt = 0;
            while (tryCnt++ < 5) {
                int ack = I2C_start(i2c_base, i2c_addr, 0); /* start dummy write */
                if (1 == ack) {
                    I2C_stop(i2c_base);
                    BtsModule.myLogger.log(Level.INFO, "readReg16: I2C_start no ack, tryCnt #{0}", tryCnt);
                    continue;
                }
                Thread.sleep(delay);
                ack = I2C_write(i2c_base, reg, 0); /* >reg to read> */
                if (1 == ack) {
                    I2C_stop(i2c_base);
                    BtsModule.myLogger.log(Level.INFO, "readReg16: I2C_write no ack, tryCnt #{0}", tryCnt);
                    continue;
                }
                Thread.sleep(delay);
                ack = I2C_start(i2c_base, i2c_addr, 1); /* start rd, */
                if (1 == ack) {
                    I2C_stop(i2c_base);
                    BtsModule.myLogger.log(Level.INFO, "readReg16: I2C_restart no ack, tryCnt #{0}", tryCnt);
                    continue;
                }
                Thread.sleep(delay);
                int temp = I2C_read(i2c_base, 0); /* >get requested byte> */
                Thread.sleep(delay);
                int temp1 = I2C_read(i2c_base, 1); /* >get requested byte> */
                Thread.sleep(delay);
                // The first byte read becomes the high byte: 0x12 then 0x34 give 0x1234.
                return temp << 8 | temp1;
            }
            return 0;
        } catch (Exception ex) {
            BtsModule.myLogger.severe(ex.toString());
        }

        return 0;
    }

    @Override
    public void writeReg8(int i2c_base, int i2c_addr, int reg, int data) {
        try {
            int tryCnt = 0;

            while (tryCnt++ < 5) {
                int ack = I2C_start(i2c_base, i2c_addr, 0); /* start dummy write */
                if (1 == ack) {
                    I2C_stop(i2c_base);
                    BtsModule.myLogger.log(Level.INFO, "writeReg8: I2C_start no ack, tryCnt #{0}", tryCnt);
                    continue;
                }
                Thread.sleep(delay);
                ack = I2C_write(i2c_base, reg, 0); /* >reg to write> */
                // On an ack of the register byte, the data byte is sent with the stop flag and its
                // own ack is not checked.
                if (1 != ack) {
                    Thread.sleep(delay);
                    I2C_write(i2c_base, data, 1); /* write data and stop */
                    Thread.sleep(delay);
                    return;
                }
                I2C_stop(i2c_base);
                BtsModule.myLogger.log(Level.INFO, "writeReg8: I2C_write reg no ack, tryCnt #{0}", tryCnt);
            }

        } catch (Exception ex) {
            BtsModule.myLogger.severe(ex.toString());
        }

    }

    @Override
    public void writeReg16(int i2c_base, int i2c_addr, int reg, int data) {
        try {
            int tryCnt = 0;
            while (tryCnt++ < 5) {
                int ack = I2C_start(i2c_base, i2c_addr, 0); /* start dummy write */
                if (1 == ack) {
                    I2C_stop(i2c_base);
                    BtsModule.myLogger.log(Level.INFO, "writeReg16: I2C_start no ack, tryCnt #{0}", tryCnt);
                    continue;
                }
                Thread.sleep(delay);
                ack = I2C_write(i2c_base, reg, 0); /* >reg to write> */
                if (1 == ack) {
                    I2C_stop(i2c_base);
                    BtsModule.myLogger.log(Level.INFO, "writeReg16: I2C_write reg no ack, tryCnt #{0}", tryCnt);
                    continue;
                }
                Thread.sleep(delay);
                ack = I2C_write(i2c_base, data, 0); /* write data low byte */
                if (1 != ack) {
                    Thread.sleep(delay);
                    // The full value goes first as the low byte, then data >> 8 as the high byte
                    // with stop: for 0x1234 the second write gets 0x12.
                    I2C_write(i2c_base, data >> 8, 1); /* write data high byte and stop */
                    Thread.sleep(delay);
                    return;
                }
                I2C_stop(i2c_base);
                BtsModule.myLogger.log(Level.INFO, "writeReg16: I2C_write data low no ack, tryCnt #{0}", tryCnt);
            }
        } catch (Exception ex) {
            BtsModule.myLogger.severe(ex.toString());
        }

    } //writeReg16

    private MasterService masterService = null;
    private SlaveService slaveService = null;
    private final boolean isMasterService;
    /**
     * Milliseconds slept between I2C steps; 0 unless set by a constructor.
     */
    private int delay = 0;
}
//I2CCont
