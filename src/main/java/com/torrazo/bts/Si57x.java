package com.torrazo.bts;

import com.torrazo.bts.systemconsole.client.MyLogger;

import java.util.logging.Logger;

/**
 * Drives an Si57x clock chip over I2C. Frequencies use the unit defaultFreq is given in. The
 * crystal frequency is learned on first use, so the first getCurrentOutFreq call clears the chip
 * and then reprograms its output.
 */
public class Si57x {

    private final I2CCont i2cCont;
    private final int baseAddr;
    public int devAddr;
    private final double defaultFreq;
    private final int ppm;
    private final int regOffset;

    public Si57x(I2CCont aI2cCont, int aSysAddr, int aDevAddr, double aDefaultFreq, int aPpm) {
        i2cCont = aI2cCont;
        baseAddr = aSysAddr;
        devAddr = aDevAddr;
        defaultFreq = aDefaultFreq;
        ppm = aPpm;
        // Register address varies with PPM
        switch (ppm) {
            // With ppm 7 the HSDIV/N1/RFREQ block moves from registers 7..12 to 13..18.
            case 7:
                regOffset = 6;
                break;
            default:
                regOffset = 0;
                break;
        }
    }

    public void clearSi57x() {
        // Clear Si57x by freezing DCO
        writeReg(137, 0x10);
        // Assert the NewFreq bit
        writeReg(135, 0x01);
        // Un-Freeze DCO
        writeReg(137, 0x00);
        // Deassert the NewFreq bit
        writeReg(135, 0x40);
    }

    public void readSi57x() {
        // Read Si57x values of HSDIV, N1, and RFREQ
        HSDIV = HSDIV_LIST[(readReg(7 + regOffset) >> 5) & 0x07];
        // N1's raw 7-bit value is split: bits 4..0 of the first register are its high bits, and
        // bits 7..6 of the next register are its low bits.
        N1 = reg2ValN1(((readReg(7 + regOffset) & 0x1f) << 2) | ((readReg(8 + regOffset) >> 6) & 0x03));
        readRFREQ();
    }

    public double getCurrentOutFreq() {
        int HSDIV_S;
        int N1_S;
        long RFREQ_S;

        if (0d != fXTAL) {
            // RFREQ is fixed point with 28 fraction bits (268435456 = 2^28), so fOut = fXTAL *
            // RFREQ / 2^28 / (HSDIV * N1).
            fOutCurrent = fXTAL * (RFREQ / 268435456d) / (HSDIV * N1);
        } else {
            // calulateFXTAL clears the chip and overwrites HSDIV, N1 and RFREQ. The values read
            // before are saved and used for the frequency. The chip is reprogrammed to that
            // frequency, and the fields are restored afterwards.
            HSDIV_S = HSDIV;
            N1_S = N1;
            RFREQ_S = RFREQ;
            calulateFXTAL();
            fOutCurrent = fXTAL * (RFREQ_S / 268435456d) / (HSDIV_S * N1_S);
            // re-configure Si57x
            reCfgLargeChange(fOutCurrent);
            HSDIV = HSDIV_S;
            N1 = N1_S;
            RFREQ = RFREQ_S;
        }
        return fOutCurrent;
    }


    public boolean setNewFreqSi57x(double newOutFreq) {
        boolean retVal;
        double freqOffset;

        // Both offset ranges (within or beyond 3500 ppm) use the large change reconfiguration
        freqOffset = Math.abs((newOutFreq / getCurrentOutFreq() - 1) * 1e6);
        if (3500d >= freqOffset) {
            retVal = reCfgLargeChange(newOutFreq);
        } else {
            retVal = reCfgLargeChange(newOutFreq);
        }
        return retVal;
    }

    private long readRFREQ() {
        // Read Si57x RFREQ value
        long RFREQ_H;
        long RFREQ_M;
        long RFREQ_L;
        long RFREQ_LL;
        long RFREQ_LLL;

        RFREQ_H = readReg(8 + regOffset) & 0x3F;
        RFREQ_M = readReg(9 + regOffset) & 0xFF;
        RFREQ_L = readReg(10 + regOffset) & 0xFF;
        RFREQ_LL = readReg(11 + regOffset) & 0xFF;
        RFREQ_LLL = readReg(12 + regOffset) & 0xFF;
        // RFREQ is 38 bits: 6 from the first register and 8 from each of the next four.
        RFREQ = (RFREQ_H << 32) | (RFREQ_M << 24) | (RFREQ_L << 16) | (RFREQ_LL << 8) | RFREQ_LLL;
        return RFREQ;
    }

    private void writeRFREQ(long rfreq) {
        // Write Si57x RFREQ value
        long N1_L;
        long RFREQ_H;
        long RFREQ_M;
        long RFREQ_L;
        long RFREQ_LL;

        // The top two bits of this register hold N1's low bits and are kept.
        N1_L = readReg(8 + regOffset) & 0xC0;
        RFREQ_H = (rfreq >> 32) & 0x3F;
        RFREQ_M = (rfreq >> 24) & 0xFF;
        RFREQ_L = (rfreq >> 16) & 0xFF;
        RFREQ_LL = (rfreq >> 8) & 0xFF;
        writeReg(8 + regOffset, (int) (N1_L | RFREQ_H));
        writeReg(9 + regOffset, (int) RFREQ_M);
        writeReg(10 + regOffset, (int) RFREQ_L);
        writeReg(11 + regOffset, (int) RFREQ_LL);
        writeReg(12 + regOffset, (int) (rfreq & 0xFF));
    }

    private boolean reCfgSmallChange(double newOutFreq) {
        // Set New freq for Si57x with a small change reconfiguration
        // Freeze M by setting Freeze M bit
        readSi57x();
        writeReg(135, readReg(135) | 0x20);
        // Write configuration changes to RFREQ register
        writeRFREQ((long) (RFREQ * (newOutFreq / fOutCurrent)));
        // Unfreeze M by clearing Freeze M bit
        writeReg(135, readReg(135) & 0xDF);

        return isWriteSuccessful(HSDIV, N1, (long) (RFREQ * (newOutFreq / fOutCurrent)));
    }

    private boolean reCfgLargeChange(double newOutFreq) {
        // Pick HSDIV and N1 so that the DCO frequency lies within 4850..5670,
        // then write the new HSDIV, N1 and RFREQ values and verify them

        int HSDIV_index = 0;
        int newHSDIV = 0;
        int newN1 = 1;
        long newRFREQ;
        double newDCO;
        try {
            boolean keepGoing = true;
            // Tries HSDIV from the largest down, skipping -1 slots, and N1 as 1, 2, 4, ..., 128;
            // the first DCO in range wins. Example: 100 finds no fit with HSDIV 11 (4400, 6600),
            // then HSDIV 9 with N1 6 gives 5400.
            for (int i = HSDIV_LIST.length - 1; 0 <= i && keepGoing; i--) {
                if (-1 != HSDIV_LIST[i]) {
                    for (int j = 0; 64 >= j; j++) {
                        if (0 == j) {
                            newN1 = 1;
                        } else {
                            newN1 = 2 * j;
                        }
                        newDCO = newOutFreq * HSDIV_LIST[i] * newN1;
                        if ((4850d <= newDCO) && (5670d >= newDCO)) {
                            newHSDIV = HSDIV_LIST[i];
                            HSDIV_index = i;
                            keepGoing = false;
                            break;
                        }
                    }
                }
            }
            // If no pair fits, newHSDIV stays 0 and newRFREQ becomes 0.
            newRFREQ = (long) (((newOutFreq * newHSDIV * newN1) * 2.68435456e8) / fXTAL);
            writeReg(137, readReg(137) | 0x10);
            Thread.sleep(10); // 10ms delay
            writeReg(135, readReg(135) | 0x30);
            Thread.sleep(40); // 40ms delay
            writeRFREQ(newRFREQ);
            writeReg(7 + regOffset, ((HSDIV_index & 0x07) << 5) | ((val2RegN1(newN1) >> 2) & 0x1F));
            writeReg(8 + regOffset, (readReg(8 + regOffset) & 0x3F) | ((val2RegN1(newN1) & 0x03) << 6));
            writeReg(137, readReg(137) & 0xEF);
            Thread.sleep(20); // 20ms delay
            writeReg(135, (readReg(135) | 0x40) & 0xCF);
            Thread.sleep(25); // 25ms delay
            return isWriteSuccessful(newHSDIV, newN1, newRFREQ);
        } catch (InterruptedException ex) {
            myLogger.severe(ex.toString());
            return false;
        }
    }

    public int getHsDiv() {
        return HSDIV;
    }

    /**
     * Returns the raw register encoding, not the divider.
     */
    public int getN1() {
        return val2RegN1(N1);
    }

    public long getRfreq() {
        return RFREQ;
    }

    public double calulateFXTAL() {
        // clear the Si57x
        clearSi57x();
        // read the Si57x values
        readSi57x();
        // calculate the crystal frequency
        fXTAL = defaultFreq * HSDIV * N1 * 2.68435456e8 / RFREQ;
        return fXTAL;
    }

    public double getXtal() {
        return fXTAL;
    }

    /**
     * Maps the raw N1 field to the divider: 0 gives 1 and odd values round up, e.g. 1 gives 2 and
     * 5 gives 6. val2RegN1 subtracts one, so 6 maps back to 5.
     */
    private int reg2ValN1(int n1) {
        if ((0 != n1 % 2) || (0 == n1)) {
            n1 = n1 + 1;
        }
        return n1;
    }

    private int val2RegN1(int n1) {
        return n1 - 1;
    }

    private boolean isWriteSuccessful(int newHsdiv, int newN1, long newRFREQ) {
        // Checks the write success for Si57x values for HSDIV, N1, and RFREQ
        readSi57x();
        return newHsdiv == HSDIV && newN1 == N1 && newRFREQ == RFREQ;
    }

    private int readReg(int regAddr) {
        return i2cCont.readReg8(baseAddr, devAddr, regAddr);
    }

    /**
     * Gives up without reporting after 11 writes in all. Callers detect a lasting mismatch through
     * isWriteSuccessful.
     */
    private void writeReg(int regAddr, int data) {
        int cnt = 10;
        do { // Poll to ensure that the write was successful. Retry up to 10 times
            i2cCont.writeReg8(baseAddr, devAddr, regAddr, data);
        } while ((readReg(regAddr) != data) && (0 < cnt--));
    }

    private int HSDIV = 0;
    private int N1 = 0;
    private long RFREQ = 0;
    private double fXTAL = 0;
    private double fOutCurrent = 0;
    private static final Logger myLogger = MyLogger.getInstance(false);
    private static final int[] HSDIV_LIST = {4, 5, 6, 7, -1, 9, -1, 11};
}
