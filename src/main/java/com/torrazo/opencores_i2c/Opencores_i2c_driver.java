package com.torrazo.opencores_i2c;

/**
 * Java form of the OpenCores I2C master driver (i2c_opencores).
 * The register access (IORD/IOWR) and the register-level transfers are left to the subclass.
 */
public abstract class Opencores_i2c_driver {

    /* register word offsets */
    private static final int PRERLO = 0;
    private static final int PRERHI = 1;
    private static final int CTR = 2;
    private static final int TXR = 3;
    /**
     * RXR shares offset 3 with TXR and SR shares offset 4 with CR. Writes reach TXR and CR, and
     * reads return RXR and SR.
     */
    private static final int RXR = 3;
    private static final int CR = 4;
    private static final int SR = 4;

    /* CTR bits */
    private static final int CTR_EN = 0x80;

    /* CR bits */
    private static final int CR_STA = 0x80;
    private static final int CR_STO = 0x40;
    private static final int CR_RD = 0x20;
    private static final int CR_WR = 0x10;
    private static final int CR_NACK = 0x08;
    private static final int CR_IACK = 0x01;

    /* SR bits */
    private static final int SR_RXNACK = 0x80;
    private static final int SR_TIP = 0x02;

    public abstract int IORD(int base, int offset) throws Exception;

    public abstract void IOWR(int base, int offset, int data) throws Exception;

    public abstract int readReg8(int i2c_base, int i2c_addr, int reg);

    public abstract int readReg16(int i2c_base, int i2c_addr, int reg);

    public abstract void writeReg8(int i2c_base, int i2c_addr, int reg, int data);

    public abstract void writeReg16(int i2c_base, int i2c_addr, int reg, int data);

    public void I2C_init(int base, int clk, int speed) throws Exception {
        // This uses integer division: clk 50000000 and speed 100000 give 99. A speed of 0 throws
        // ArithmeticException, and only the low 16 bits reach the two prescale registers.
        int prescale = clk / (5 * speed) - 1;

        // The prescale is written while the core is off, and the core is enabled only after both
        // bytes are set.
        IOWR(base, CTR, 0x00); /* turn off the core */
        IOWR(base, CR, CR_IACK); /* clear any pending interrupt */
        IOWR(base, PRERLO, prescale & 0xFF);
        IOWR(base, PRERHI, (prescale >> 8) & 0xFF);
        IOWR(base, CTR, CTR_EN); /* enable the core */
    }

    /* returns 1 when the device gives no acknowledge, else 0 */
    public int I2C_start(int base, int add, int read) throws Exception {
        // The 7-bit address is shifted left with the R/W bit below it: add 0x50 with read 1 gives
        // 0xA1.
        IOWR(base, TXR, ((add << 1) | (read & 0x1)) & 0xFF);
        IOWR(base, CR, CR_STA | CR_WR);
        return waitTransfer(base);
    }

    /* returns 1 when the device gives no acknowledge, else 0 */
    public int I2C_write(int base, int data, int last) throws Exception {
        IOWR(base, TXR, data & 0xFF);
        IOWR(base, CR, (last != 0) ? (CR_WR | CR_STO) : CR_WR);
        return waitTransfer(base);
    }

    public int I2C_read(int base, int last) throws Exception {
        // The last byte is answered with NACK and followed by STOP. The ACK result of the wait is
        // ignored for reads.
        IOWR(base, CR, (last != 0) ? (CR_RD | CR_NACK | CR_STO) : CR_RD);
        waitTransfer(base);
        return IORD(base, RXR) & 0xFF;
    }

    public void I2C_stop(int base) throws Exception {
        IOWR(base, CR, CR_STO);
        waitTransfer(base);
    }

    /**
     * Polls with no timeout, so a transfer that never ends blocks the caller.
     */
    private int waitTransfer(int base) throws Exception {
        int status;
        do {
            status = IORD(base, SR);
        } while ((status & SR_TIP) != 0);
        return ((status & SR_RXNACK) != 0) ? 1 : 0;
    }
}
