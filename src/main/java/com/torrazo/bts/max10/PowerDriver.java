/*
 * Reads two power monitor chips over I2C and turns their raw register values into current,
 * single-ended voltage and supply readings. read builds one PowerMonStatus per chip through
 * readDev, which makes five conversions in turn. Each conversion goes through readDataReg, which
 * reprograms the chip's mode, waits for ready bits in register 2 and then polls a data register.
 * Every reading rewrites the control register, so the five values come from separate conversions
 * that share the I2C controller and base address held by the instance.
 */
package com.torrazo.bts.max10;

import java.util.ArrayList;

/**
 * Description: The PowerDriver class provides an interface for reading
 * values from the power monitoring chips. Two power monitoring chips
 * are scanned for readings.
 */
public class PowerDriver 
{

    private final I2CCont i2cCont;
    private final int baseAddr;
    // Data offset
    private static final int V1_OFFSET = 0x6;
    private static final int V3_OFFSET = 0xA;
    private static final int VCC_OFFSET = 0xE;
    // Power monitoring infrastructure I2C address
    private static final int POWER_DEV_1 = 0x4C;
    private static final int POWER_DEV_2 = 0x4D;
    // Resistance values for current sense
    private static final double RES_A = 0.1;     // 0R1
    private static final double RES_B = 0.009;   // 9mR
    // Least significant bit size in single-ended, differential and VCC mode
    private static final double SINGLE_ENDED_LSB = 0.30518;
    private static final double DIFF_LSB = 0.01942;
    private static final double VCC_LSB = 0.30518;
    // Power monitoring chip Control register values.
    private static final int CTRL_MODE_DIFFRENTIAL = 0x6;
    private static final int CTRL_MODE_SINGLE_ENDED = 0x7;
    // Power monitoring chip data register ready mask
    private static final int BIT_MASK_DIFFRENTIAL_READY = 0x15;
    private static final int BIT_MASK_SINGLE_ENDED_READY = 0x3D;
    private static final int BIT_MASK_VCC_READY = 0x41;

    /**
     * Holds one chip's readings. It is an inner class, so instances are created through a
     * PowerDriver as readDev does, and its protected fields are reachable from the same package.
     */
    public class PowerMonStatus
    {
        protected double v1SingleEnded;
        protected double v3SingleEnded;
        protected double a12;
        protected double a34;
        protected double vcc;
    }

    public PowerDriver(I2CCont i2cCont, int baseAddr) 
    {
        this.i2cCont = i2cCont;
        this.baseAddr = baseAddr;
    }
    
    public ArrayList<PowerMonStatus> read()
    {     
        ArrayList<PowerMonStatus> powerMonStatusArray = new ArrayList<>();
        powerMonStatusArray.add(readDev(POWER_DEV_1, RES_A, RES_A));
        // The list order is fixed: index 0 is chip 1 with RES_A on both channels, and index 1 is
        // chip 2 with RES_B on the channel 3/4 pair.
        powerMonStatusArray.add(readDev(POWER_DEV_2, RES_A, RES_B));
        return powerMonStatusArray;
    }
    
    private int readDataReg(int devAddr, int dataReg, int ctrlMode, int readyMask)
    {
        // Register 1 gets 0x58 combined with the mode, then register 2 is cleared before it is
        // polled.
        i2cCont.writeReg8(baseAddr, devAddr, 0x1, 0x58|ctrlMode);
        i2cCont.writeReg8(baseAddr, devAddr, 0x2, 0x0); //Reset register control
        //Poll register 0x2 until its ready bits match the mask
        int regVal=0, tryCnt=10;        
        // Stops when register 2 shows every mask bit except bit 0 set and bit 0 clear; for 0x15
        // that means bits 2 and 4 set and bit 0 clear. At most ten reads are made, and running out
        // of tries is not reported.
        while((readyMask&(~0x1))!=(readyMask&regVal) && 0<tryCnt--)
        {
            regVal = i2cCont.readReg16(baseAddr, devAddr, 0x2);
        } 
        regVal=0;
        tryCnt=10;
        // Waits for bit 15 of the data register, again for at most ten reads; if it never sets,
        // the last raw value read is returned unchanged.
        while(0==(regVal&0x8000)&& 0<tryCnt--)
        {
            regVal = i2cCont.readReg16(baseAddr, devAddr, dataReg); 
        }
        return regVal;
    }
    
    private double readCurrent(int devAddr, int dataReg, double resis)
    {
        int regVal = readDataReg(devAddr, dataReg, CTRL_MODE_DIFFRENTIAL, BIT_MASK_DIFFRENTIAL_READY);
        // Bit 14 selects the branch, and both branches give a non-negative magnitude, so the
        // result carries no sign. Example: raw 0x0064 with RES_A gives 100 × 0.01942 / 0.1 =
        // 19.42.
        if (0 == (regVal&0x4000))
        {
            return ((regVal&0x3FFF) * DIFF_LSB) / resis;
        }
        else
        {
             return (((0x3FFF)-(regVal&0x3FFF)) * DIFF_LSB) / resis;
        }
    }
    
    private double readVcc(int devAddr)
    {
        int regVal = readDataReg(devAddr, VCC_OFFSET, CTRL_MODE_DIFFRENTIAL, BIT_MASK_VCC_READY);
        // Adds a fixed 2500 to the scaled low 14 bits; a reading of 1000 gives 2500 + 305.18 =
        // 2805.18.
        return 2500 + ((regVal&0x3FFF)*VCC_LSB);
    }
    
    private double readVoltageSingleEnded(int devAddr, int dataReg)
    {
        int regVal = readDataReg(devAddr, dataReg, CTRL_MODE_SINGLE_ENDED, BIT_MASK_SINGLE_ENDED_READY);
        // With bit 14 set, the low 14 bits are made negative by subtracting 0x4000: raw 0x7FFF
        // gives (0x3FFF − 0x4000) × 0.30518 = −0.30518.
        if (0 == (regVal&0x4000))
        {
            return ((regVal&0x3FFF) * SINGLE_ENDED_LSB);
        }
        else
        {
            return (((regVal&0x3FFF) - 0x4000) * SINGLE_ENDED_LSB);
        }
    }
    
    private PowerMonStatus readDev(int devAddr, double res12, double res34)
    {
        PowerMonStatus powerMonStatus = new PowerMonStatus();
        // The same data registers serve both the differential and the single-ended reads; only the
        // control mode passed down differs.
        powerMonStatus.a12 = readCurrent(devAddr, V1_OFFSET, res12);
        powerMonStatus.a34 = readCurrent(devAddr, V3_OFFSET, res34);
        powerMonStatus.v1SingleEnded = readVoltageSingleEnded(devAddr, V1_OFFSET);
        powerMonStatus.v3SingleEnded = readVoltageSingleEnded(devAddr, V3_OFFSET);
        powerMonStatus.vcc = readVcc(devAddr);

        return powerMonStatus;
    }
}
