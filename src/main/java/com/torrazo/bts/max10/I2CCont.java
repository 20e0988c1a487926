/*
 * Adapts the OpenCores I2C driver to System Console by implementing its IORD and IOWR register
 * access, then builds 8- and 16-bit register reads and writes from the driver's start, write and
 * read calls. Each instance uses either a master service or a slave service, chosen by the
 * constructor and fixed in isMasterService.
 */
package com.torrazo.bts.max10;

import com.torrazo.bts.systemconsole.client.MasterService;
import com.torrazo.bts.systemconsole.client.SlaveService;
import com.torrazo.opencores_i2c.Opencores_i2c_driver;

public class I2CCont extends Opencores_i2c_driver {

    public I2CCont(MasterService master) {
        masterService = master;
        isMasterService = true;
    }

    public I2CCont(SlaveService slave) {
        slaveService = slave;
        isMasterService = false;
    }

    @Override
    public int IORD(int base, int offset) throws Exception {
        if (isMasterService) {
            return masterService.masterRead32(base + (offset << 2));
        } else {
            return slaveService.slaveRead32((offset << 2));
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

    /**
     * Writes the register index, then restarts for the read; the last argument of each driver call
     * is 1 only on the final byte. Any exception is logged and 0 is returned, which looks the same
     * as a register holding 0.
     */
    public int readReg8(int i2c_base, int i2c_addr, int reg) {
        try {

            I2C_start(i2c_base, i2c_addr, 0);
            /* Send register address */
            I2C_write(i2c_base, reg, 0);
            /* add restart condition */
            I2C_start(i2c_base, i2c_addr, 1);

            /* get reg value */
            return I2C_read(i2c_base, 1);

        } catch (Exception ex) {
            BtsModule.myLogger.severe(ex.toString());
            return 0;
        }

    }

    public int readReg16(int i2c_base, int i2c_addr, int reg) {
        try {
            I2C_start(i2c_base, i2c_addr, 0);
            /* Send register address */
            I2C_write(i2c_base, reg, 0);
            /* add restart condition */
            I2C_start(i2c_base, i2c_addr, 1);

            /* get reg value */
            int temp = I2C_read(i2c_base, 0);
            int temp1 = I2C_read(i2c_base, 1);
            // The first byte read is the high byte: 0x12 then 0x34 gives 0x1234.
            return (temp << 8) | temp1;
        } catch (Exception ex) {
            BtsModule.myLogger.severe(ex.toString());
            return 0;
        }

    }

    public void writeReg8(int i2c_base, int i2c_addr, int reg, int data) {
        try {
            I2C_start(i2c_base, i2c_addr, 0);
            /* Send register address */
            I2C_write(i2c_base, reg, 0);
            /* Send register value */
            I2C_write(i2c_base, data, 1);
        } catch (Exception ex) {
            BtsModule.myLogger.severe(ex.toString());
        }
    }

    public void writeReg16(int i2c_base, int i2c_addr, int reg, int data) {
        try {
            I2C_start(i2c_base, i2c_addr, 0);
            /* Send register address */
            I2C_write(i2c_base, reg, 0);
            /* Send register value, low byte first */
            I2C_write(i2c_base, data, 0);
            // The value is passed unmasked: for 0x1234 the driver receives 0x1234 and then 0x12.
            I2C_write(i2c_base, data >> 0x08, 1);
        } catch (Exception ex) {
            BtsModule.myLogger.severe(ex.toString());
        }
    }

    private MasterService masterService = null;
    private SlaveService slaveService = null;
    private final boolean isMasterService;
}
