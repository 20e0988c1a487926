/*
 * Drives an Si57x oscillator over I2C through I2CCont: readSi57x caches the HSDIV and N1 dividers
 * and the 38-bit RFREQ value, calulateFXTAL derives the crystal frequency from the default output,
 * and setNewFreqSi57x reprograms the chip for a new output. getCurrentOutFreq and the getters use
 * those cached fields, so readSi57x and calulateFXTAL must have run first. Every write goes
 * through writeReg, which reads the register back to confirm it.
 */
package com.torrazo.bts.max10;

import com.torrazo.bts.systemconsole.client.MyLogger;

import java.util.logging.Logger;

public class Si57xController {
    
    public Si57xController (I2CCont i2c, int sysAddr, int deviceAddr, double freq, int ppmValue) {
    
        i2cCont     = i2c;
        baseAddr    = sysAddr;
        devAddr     = deviceAddr;
        defaultFreq = freq;
        ppm         = ppmValue;
        
        // A ppm of 7 shifts registers 0x07..0x0C up by 6, to 0x0D..0x12; any other value keeps
        // them where they are.
        switch (this.ppm) {
            case 7:
                regOffset = 6;
                break;
            default :
                regOffset = 0;
                break;
        }
        
    }
    
    public void clearSi57x() {
        
        writeReg(137, 16);      // (0x89, 0b00010000)
        
        writeReg(135, 1);       // (0x87, 0b00000001)
        
        writeReg(137, 0);       // (0x89, 0b00000000)
        
        writeReg(135, 64);      // (0x87, 0b01000000)
    }
    
    public void readSi57x() {
        
        HSDIV = HSDIV_LIST[(readReg(0x07+regOffset) >> 5) & 0x07];
        // N1 is a 7-bit field: bits 4:0 of register 7 are its upper five bits and bits 7:6 of
        // register 8 are its lower two.
        N1 = reg2ValN1(((readReg(0x07+regOffset) & 0x1F) << 2) | ((readReg(0x08+regOffset) >> 6) & 0x03));
        readRFREQ();
    }
    
    public double getCurrentOutFreq() {
        // With the initial zero fields this is 0.0/0 and yields NaN.
        fOutCurrent = (fXTAL * ((double)RFREQ/RFREQ_SCALE)) / (HSDIV * N1);
        
        return fOutCurrent;
    }
    public boolean setNewFreqSi57x(double newOutFreq) {
        final double CONST_1E6 = 1000000.0;
        
        boolean ret;
        double differenceInPpm = 0.0;
        
        // Change in parts per million: going from 100 MHz to 100.1 MHz gives 1000.
        differenceInPpm = (newOutFreq/getCurrentOutFreq() - 1.0) * CONST_1E6;
        if (Math.abs(differenceInPpm) <= 3500.0) {
            ret = reCfgLargeChange(newOutFreq);
        } else {
            ret = reCfgLargeChange(newOutFreq);
        }
        return ret;
    }
    
    private long readRFREQ() {
        
        // Bits 37:32 come from the low six bits of register 8, then registers 9..12 follow, most
        // significant first; the top two bits of register 8 belong to N1 and are masked off.
        RFREQ = ((long)(readReg(0x08+regOffset) & 0x3F) << 32) | ((long)(readReg(0x09+regOffset) & 0xFF) << 24) | 
                ((long)(readReg(0x0A+regOffset) & 0xFF) << 16) | ((long)(readReg(0x0B+regOffset) & 0xFF) << 8) | (readReg(0x0C+regOffset) & 0xFF);
        
        return RFREQ;
    }
    
    private void writeRFREQ(long rfreq) {
        
        // The top two bits of register 8 hold N1 bits, so they are read back and kept.
        writeReg(0x08+regOffset, (readReg(0x08+regOffset) & 0xC0) | (((int)(rfreq >> 32)) & 0x3F));
        writeReg(0x09+regOffset, ((int)((rfreq >> 24) & 0xFF)));
        writeReg(0x0A+regOffset, ((int)((rfreq >> 16) & 0xFF)));
        writeReg(0x0B+regOffset, ((int)((rfreq >> 8) & 0xFF)));
        writeReg(0x0C+regOffset, ((int)(rfreq & 0xFF)));
        
    }    
     
    private boolean reCfgSmallChange(double newOutFreq) {

        boolean ret = false;
        
        // Read existed registers
        readSi57x();
        
        // Set bit5
        writeReg(135, readReg(135) | 0x20);      // (0x87)
        
        // Write the new frequency
        writeRFREQ((long)(RFREQ * (newOutFreq/fOutCurrent)));
                
        // Clear bit5
        writeReg(135, readReg(135) & 0xDF);      // (0x87)
        
        ret = isWriteSuccessful(HSDIV, N1, (long)(RFREQ * (newOutFreq/fOutCurrent)));
        
        return ret;
    }
    
    private boolean reCfgLargeChange(double newOutFreq) {
        
        boolean ret = false;
        int newHSDIV = 0;
        int newN1 = 1;
        double newDCO = 0.0;
        long newRFREQ = 0L;
        boolean keepGoing = true;
        int HSDIV_index = 0;
        
        try {
            //Read existed registers
            readSi57x();
            
            //calculate DCO Freq. --> the DCO Freq should be in between the range of 4850 to 5670 MHz.
            for (int i = HSDIV_LIST.length-1; i >= 0 &&  keepGoing == true; i--) {
                // Dividers are tried from the largest down, skipping -1 entries, with N1 taking 1,
                // 2, 4 ... 128; the first pair whose product times the output falls in range wins.
                // For 100 MHz, HSDIV 11 gives 4400 and then 6600, so HSDIV 9 with N1 6 (5400) is
                // chosen.
                if (-1 != HSDIV_LIST[i]) {
                    for (int j = 0; j <= 64; j++) {
                        if (0 == j) {
                            newN1 = 1;
                        } else {
                            newN1 = 2 * j;
                        }
                        newDCO = newOutFreq * HSDIV_LIST[i] * newN1;
                        if (4850 <= newDCO && 5670 >= newDCO) {
                            newHSDIV = HSDIV_LIST[i];
                            HSDIV_index = i;
                            keepGoing = false;
                            break;
                        }
                    }
                }
            }
            
            //calculate RFREQ
            newRFREQ = (long)(newOutFreq * newHSDIV * newN1 * RFREQ_SCALE / fXTAL);
                        
            writeReg(137, readReg(137) | 0x10);             // (0x89, set bit4)
            Thread.sleep(10);
            
            writeReg(135, readReg(135) | 0x30);             // (0x87, set bit5+bit4)
            Thread.sleep(40);

            // newRFREQ is that internal frequency divided by fXTAL, in fixed point with 28
            // fraction bits and truncated. If no pair fits, newHSDIV stays 0, so the final check
            // cannot match and false is returned.
            writeRFREQ(newRFREQ);

            // HSDIV is written as its list index and N1 as N1-1, split across the two registers;
            // N1 6 gives code 5, with upper bits 00001 and lower bits 01.
            writeReg(0x07+regOffset, ((HSDIV_index & 0x07) << 5) | ((val2RegN1(newN1) >> 2) & 0x1F));
            writeReg(0x08+regOffset, (readReg(0x08+regOffset) & 0x3F) | ((val2RegN1(newN1) & 0x03) << 6));
            
            writeReg(137, readReg(137) & 0xEF);             // (0x89, clear bit4)
            Thread.sleep(20);
            
            writeReg(135, (readReg(135) & 0xCF) | 0x40);    // (0x87, clear bit5 & bit4, set bit6)
            Thread.sleep(25);
            
            ret = isWriteSuccessful(newHSDIV, newN1, newRFREQ);
            
        } catch(InterruptedException ex) {
            // An interrupted sleep leaves ret false.
            myLogger.severe(ex.toString());
        }
        
        return ret;
    }
    
    public int getHsDiv() {
        return this.HSDIV;
    }
    
    /**
     * Returns the register code N1-1, not the cached divider value.
     */
    public int getN1() {
        return val2RegN1(this.N1);
    }
    
    public long getRfreq() {
        return this.RFREQ;
    }    
    
    /**
     * Treats defaultFreq as the output for the values read just after clearSi57x, so fXTAL =
     * defaultFreq * HSDIV * N1 * 2^28 / RFREQ.
     */
    public double calulateFXTAL() {
        
        /*
         * Derive the crystal frequency from the default output frequency
         */
        this.clearSi57x();
        this.readSi57x();
        
        //get f_xtal
        fXTAL = defaultFreq * HSDIV * N1 * RFREQ_SCALE / this.RFREQ;
        
        return fXTAL;
    }
    
    public double getXtal() {
        return fXTAL;
    }
    
    /**
     * Odd fields and 0 are raised by one, so 0 gives 1, 1 gives 2 and 127 gives 128; even nonzero
     * fields are returned unchanged.
     */
    private int reg2ValN1(int n1) {
        
        if (0 != (n1 % 2) || 0 == n1) {
            n1 = n1 + 1;
        }
        return n1;
    }
    
    private int val2RegN1(int n1) {
        return (n1-1);
    }
    
    /**
     * Re-reading overwrites the cached fields with the chip's values; returns true only if all
     * three equal the values just written.
     */
    private boolean isWriteSuccessful(int newHsdiv, int newN1, long newRFREQ) {
        boolean ret = false;
        
        this.readSi57x();
        
        if (newHsdiv == this.HSDIV && newN1 == this.N1 && newRFREQ == this.RFREQ) {
            ret = true;
        }
        
        return ret;
    }
    
    private int readReg(int regAddr) {
        return i2cCont.readReg8(baseAddr, devAddr, regAddr);
    } 
    
    /**
     * Stops once the read-back matches; after 11 writes it returns without reporting a mismatch.
     */
    private void writeReg(int regAddr, int data) {
        int cnt = 10;
        
        do {
            i2cCont.writeReg8(baseAddr, devAddr, regAddr, data);
        } while ((readReg(regAddr) != data) && (0 < cnt--));
    }    
    
    private final I2CCont   i2cCont;
    private final int       baseAddr;
    private final int       devAddr;
    private final double    defaultFreq;
    private final int       ppm;
    private final int       regOffset;
    private int             HSDIV       = 0;
    private int             N1          = 0;
    private long            RFREQ       = 0; 
    private double          fXTAL       = 0.0;    
    private double          fOutCurrent = 0.0;
    
    // 2^28, fixed-point scale of RFREQ
    private static final double RFREQ_SCALE = 2.68435456E08;
    
    private static final Logger myLogger = MyLogger.getInstance(false);
    /**
     * Indexed by the 3-bit HSDIV register code; codes 4 and 6 hold -1.
     */
    private static final int[] HSDIV_LIST = {4, 5, 6, 7, -1, 9, -1, 11};
    
}
