/*
 * Drives a clock device through the injected Opencores_i2c_driver, reading and writing single
 * registers at the stored base and device addresses. setCLKs validates up to four output
 * frequencies, picks a shared Fvco as a multiple of the highest one, encodes each ratio with
 * getParameter, writes it into a ten-register group and then runs applyNewClk's lock sequence.
 * readSi5338 does the reverse, decoding those groups with getMSx into Fvco and CLK0-CLK3 for the
 * getters. parseRegMapFile loads "offset,value" lines, the format dumpRegMap prints, and applies
 * them through regMask-filtered setReg calls. Fvco and reg48-reg51 are shared state, so setCLKs'
 * call order matters.
 */
package com.torrazo.bts.m10.eva;

import com.torrazo.bts.systemconsole.client.MyLogger;
import com.torrazo.opencores_i2c.Opencores_i2c_driver;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class Si5338 {

    /**
     * Set by findFvco during setCLKs or by readSi5338; getParameter and getFvcoSetting both read
     * it, so it must be set before either runs.
     */
    private double Fvco = 0;
    /**
     * Used as the ratio target for the 0x61 group and in K_phi; readSi5338 multiplies by the same
     * 25 to recover Fvco.
     */
    private final double Fpfd = 25;
    /**
     * CLK0-CLK3 are filled only by readSi5338; setCLKs does not update them, so getCLK reports the
     * last read-back values.
     */
    private double CLK0 = 0;
    private double CLK1 = 0;
    private double CLK2 = 0;
    private double CLK3 = 0;
    /**
     * Computed by getFvcoSetting, with reg51 widened per output in setCLKs; writeFvcoSetting and
     * applyNewClk write them out.
     */
    private int reg48, reg49, reg50, reg51;
    private static final Logger myLogger = MyLogger.getInstance(false);

    /**
     * Indexed by register offset in setReg: 0 means the offset is never written from a file, 255
     * means the file value is written whole, and any other value selects which bits come from the
     * file.
     */
    private final int[] regMask = {0, 0, 0, 0, 0, 0, 29, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            128, 255, 255, 255, 255, 255, 255, 255, 255, 31, 31, 31, 31, 255, 127, 63, 0, 0, 255, 255, 63, 255, 255,
            255, 255, 255, 255, 255, 255, 255, 255, 255, 255, 255, 255, 63, 255, 255, 255, 255, 255, 255, 255, 255, 255,
            255, 63, 255, 255, 255, 255, 255, 255, 255, 255, 255, 255, 63, 255, 255, 255, 255, 255, 255, 255, 255, 255,
            255, 63, 0, 255, 255, 255, 255, 255, 255, 255, 255, 255, 191, 255, 255, 255, 255, 255, 255, 255, 255, 255,
            255, 255, 255, 255, 255, 255, 255, 255, 255, 255, 255, 255, 255, 15, 15, 255, 255, 255, 255, 255, 255, 255,
            255, 255, 255, 255, 255, 255, 255, 0, 0, 0, 0, 0, 0, 0, 255, 255, 255, 255, 255, 255, 15, 15, 255, 255, 255,
            255, 255, 255, 255, 255, 255, 255, 255, 255, 255, 255, 255, 255, 255, 255, 255, 255, 255, 255, 255, 255, 15, 255, 255, 255,
            255, 255, 255, 255, 255, 255, 255, 255, 255, 255, 255, 255, 255, 255, 255, 255, 255, 255, 255, 255, 255, 15, 255, 255, 255,
            255, 255, 255, 255, 255, 255, 255, 255, 255, 255, 255, 255, 255, 255, 255, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 255, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 255, 2, 0, 0, 0, 255, 0, 0, 0, 0, 0, 0, 0, 0, 255, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 255, 255, 255, 255, 255, 255, 255, 255, 255, 255, 255,
            255, 15, 0, 0, 0, 255, 255, 255, 255, 255, 255, 255, 255, 255, 255, 255, 255, 15, 0, 0, 0, 255, 255, 255,
            255, 255, 255, 255, 255, 255, 255, 255, 255, 15, 0, 0, 0, 255, 255, 255, 255, 255, 255, 255, 255, 255, 255,
            255, 255, 15, 0, 0, 0};

    private final Opencores_i2c_driver i2cCont;
    private final int baseAddr;
    private final int devAddr;

    /**
     * One encoded ratio, decoded by getMSx as (512 + integ + num/den) / 128.
     */
    private class Parameter {

        int integ;
        int num;
        int den;
    }

    /**
     * One offset/value pair parsed from a register-map line, in file order.
     */
    private class RegMap {

        private int offset;
        private int val;

        public void setOffset(int o) {
            offset = o;
        }

        public void setVal(int v) {
            val = v;
        }

        public int getOffset() {
            return offset;
        }

        public int getVal() {
            return val;
        }
    }

    /**
     * Every register access goes through i2cCont with these two addresses.
     */
    public Si5338(Opencores_i2c_driver i2cCont, int baseAddr, int devAddr) {
        this.i2cCont = i2cCont;
        this.baseAddr = baseAddr;
        this.devAddr = devAddr;
    }

    private int readReg(int regAddr) {
        return i2cCont.readReg8(baseAddr, devAddr, regAddr);
    }

    private void writeReg(int regAddr, int data) {
        i2cCont.writeReg8(baseAddr, devAddr, regAddr, data);
    }

    /**
     * Writes, then reads back and rewrites until the value matches. The first pass neither sleeps
     * nor logs, and later passes wait 40 ms. Because cnt is tested before decrementing from 10, at
     * most 11 writes happen, after which it returns without reporting the mismatch.
     */
    private void writeRegWithCheck(int regAddr, int data) {
        int cnt = 10;
        do {
            writeReg(regAddr, data);
            if (10 != cnt) {
                try {
                    Thread.sleep(40);
                } catch (InterruptedException ex) {
                    myLogger.severe(ex.toString());
                }
                myLogger.info(String.format("try to write reg %d to 0x%08x; cnt = %d%n", regAddr, data, cnt));
            }
        } while (readReg(regAddr) != data && 0 < cnt--);
    }

    // return MSx value
    private double getMSx(int startReg) {
        // The ten registers hold integ in 18 bits (bytes 0-1 plus the low 2 bits of byte 2), num
        // in 30 bits (upper 6 bits of byte 2, then bytes 3-5) and den in 30 bits (bytes 6-8 plus
        // the low 6 bits of byte 9). This matches what writeNewSetting packs.
        int integ_read = (0xff & readReg(startReg));
        integ_read = integ_read + ((0xff & readReg(startReg + 1)) << 8);
        integ_read = integ_read + ((0x3 & readReg(startReg + 2)) << 16);

        int num_read = (0xfc & readReg(startReg + 2)) >> 2;
        num_read = num_read + ((0xff & readReg(startReg + 3)) << 6);
        num_read = num_read + ((0xff & readReg(startReg + 4)) << 14);
        num_read = num_read + ((0xff & readReg(startReg + 5)) << 22);

        int den_read = (0xff & readReg(startReg + 6));
        den_read = den_read + ((0xff & readReg(startReg + 7)) << 8);
        den_read = den_read + ((0xff & readReg(startReg + 8)) << 16);
        den_read = den_read + ((0x3f & readReg(startReg + 9)) << 24);

        // With no fraction, den may be stored as 0 or 1, so skipping the division avoids dividing
        // by zero. Example: integ 2688, num 0 gives (512+2688)/128 = 25.0.
        if (0 == num_read && den_read <= 1) {
            return (512 + integ_read) / 128.00;
        } else {
            return (512 + integ_read + num_read / (double) den_read) / 128.00;
        }

    }

    /**
     * Fvco is 25 times the ratio in the 0x61 group, and each output is Fvco divided by its group's
     * ratio. Groups start 11 apart, and ten registers of each are used.
     */
    public void readSi5338() {
        int XTAL = 25;
        Fvco = XTAL * getMSx(0x61);
        CLK0 = Fvco / getMSx(0x35);
        CLK1 = Fvco / getMSx(0x40);
        CLK2 = Fvco / getMSx(0x4b);
        CLK3 = Fvco / getMSx(0x56);
    }

    public double getFvco() {
        return Fvco;
    }

    /**
     * Any index outside 0-3 returns 0, and all values are 0 until readSi5338 has run.
     */
    public double getCLK(int index) {
        double rtn = 0;
        switch (index) {
            case 0:
                rtn = CLK0;
                break;
            case 1:
                rtn = CLK1;
                break;
            case 2:
                rtn = CLK2;
                break;
            case 3:
                rtn = CLK3;
                break;
        }
        return rtn;
    }

    /**
     * In register 0xE6, bit n is set to disable output n and cleared to enable it. Indexes outside
     * 0-3 are ignored, and the other bits are preserved.
     */
    public void setCLKEnable(int index, boolean selected) {
        if (0 <= index && index <= 3) {
            int oeb = 0xff & readReg(0xE6);
            if (selected) {
                writeReg(0xE6, oeb & (~(1 << index) & 0xff));
            } else {
                writeReg(0xE6, oeb | (1 << index));
            }
        }
    }

    /**
     * Enabling clears bits 0-4 and keeps bits 5-7. Disabling only sets bit 4, which isCLKEnabled
     * treats as overriding every output.
     */
    public void setAllCLKEnable(boolean selected) {
        int oeb = 0xff & readReg(0xE6);
        if (selected) {
            writeReg(0xE6, oeb & 0xE0);
        } else {
            writeReg(0xE6, oeb | 0x10);
        }
    }

    /**
     * An output counts as enabled only when both the shared bit 4 and its own bit in 0xE6 are
     * zero.
     */
    public boolean isCLKEnabled(int index) {
        if (0 <= index && index <= 3) {
            int oeb = 0xff & readReg(0xE6);
            return ((0 == (oeb & (1 << 4))) && (0 == (oeb & (1 << index))));
        }
        return false;
    }

    /**
     * Writes 0x02 then 0x01 to 0xF6, with a 20 ms pause after each. An interrupt is logged and
     * skips the remaining steps.
     */
    public void reset() {
        try {
            writeReg(0xF6, 0x02);
            Thread.sleep(20);
            writeReg(0xF6, 0x01);
            Thread.sleep(20);
        } catch (InterruptedException ex) {
            myLogger.severe(ex.toString());
        }

    }

    /**
     * Takes four requested output frequencies in the units the dialogs call MHz.
     */
    public void setCLKs(double clk0, double clk1, double clk2, double clk3) {
        List<Double> clkList = Arrays.asList(clk0, clk1, clk2, clk3);
        double maxFreq = Collections.max(clkList);
        // Checks run only when some frequency exceeds 350. Only the maximum may be above 350, and
        // checkFreqRange then applies to each value. Example: (400, 400, 100, 100) passes, while
        // (400, 360, 100, 100) is rejected. Rejection shows a dialog and returns before any
        // register is touched.
        if (350 < maxFreq) {
            for (Double clk : clkList) {
                if (350 < clk && clk != maxFreq) {
                    JFrame frame = new JFrame();
                    JOptionPane.showMessageDialog(frame, "Only 1 frequency can be set above 350MHz\nPlease set same frequency for all\n or set lower than 350Mhz");
                    return;
                } else if (!checkFreqRange(clk)) {
                    return;
                }
            }
        }
        // Fvco must be chosen before getParameter and getFvcoSetting run, because both read it.
        // getFvcoSetting must also run before the reg51 bits below are ORed in, because it resets
        // reg51 to 0x07.
        pauseLOL();
        refClkSelect();

        findFvco(maxFreq);
        Parameter param = getParameter(Fpfd);
        getFvcoSetting();
        writeFvcoSetting(param);

        param = getParameter(clk0);
        writeNewSetting(param, clk0, 0x35);
        // Outputs at or above 366.6666 set bits 4-7 of reg51, one bit per output. applyNewClk
        // writes these bits to 0x33.
        if (clk0 >= 366.6666) {
            reg51 = reg51 | 0x10;
        }

        param = getParameter(clk1);
        writeNewSetting(param, clk1, 0x40);
        if (clk1 >= 366.6666) {
            reg51 = reg51 | 0x20;
        }

        param = getParameter(clk2);
        writeNewSetting(param, clk2, 0x4b);
        if (clk2 >= 366.6666) {
            reg51 = reg51 | 0x40;
        }

        param = getParameter(clk3);
        writeNewSetting(param, clk3, 0x56);
        if (clk3 >= 366.6666) {
            reg51 = reg51 | 0x80;
        }
        applyNewClk();
    }

    /**
     * Rejects values in (350, 367), (473.33, 550) and above 710, each with its own dialog.
     * Boundary values such as 367 or 550 pass.
     */
    private boolean checkFreqRange(double clk) {
        JFrame frame = new JFrame();
        if (350 < clk && clk < 367) {
            JOptionPane.showMessageDialog(frame, "Frequency 350 - 367MHz is not allowed\n\r");
            return false;
        } else if (473.33 < clk && clk < 550) {
            JOptionPane.showMessageDialog(frame, "Frequency 473.33 - 550MHz is not allowed\\n\\r");
            return false;
        } else if (clk > 710) {
            JOptionPane.showMessageDialog(frame, "Frequency has to be less than 710MHz\\n\\r");
            return false;
        } else {
            return true;
        }

    }

    /**
     * Sets bit 7 of 0xF1 and keeps the other bits.
     */
    private void pauseLOL() {
        int reg_val = (0xff & readReg(0xF1)) | 0x80;
        writeReg(0xF1, reg_val);
    }

    /**
     * Writes 0x1C and 0x1D only when they differ from 150 and 144.
     */
    private void refClkSelect() {
        int reg_val = 0xff & readReg(0x1C);
        if (150 != reg_val) {
            writeReg(0x1C, 150);
        }
        reg_val = 0xff & readReg(0x1D);
        if (144 != reg_val) {
            writeReg(0x1D, 144);
        }
    }

    /**
     * Steps multipliers d from 4 upward, skipping 5 and 7, until maxInputFreq*d lies in [2200,
     * 2840]. Then, if the result is below 2500, it moves to the neighbouring multiples and keeps
     * whichever is nearer 2500. Example for 300: 1200, 1800, 2400 is in range, then 2700 is tried,
     * and 2400 wins because it is 100 away against 200. For 700, 2800 is found at d=4 and kept.
     */
    private void findFvco(double maxInputFreq) {
        Fvco = 0;
        int d = 4;
        while ((Fvco < 2200) || (Fvco > 2840)) {
            if ((d == 5) || (d == 7)) {
                d = d + 1;
            }
            Fvco = maxInputFreq * d;
            d = d + 1;
        }
        d = d - 1;
        if (Fvco < 2500) {
            int pre_d = 0;
            pre_d = d;
            while (Fvco <= 2500) {
                if ((d == 5) || (d == 7)) {
                    d = d + 1;
                }
                pre_d = d - 1;
                Fvco = maxInputFreq * d;
                d = d + 1;
            }
            // When pre_d is 5 or 7, the multiplier below was skipped, so the comparison reaches
            // one step further down with d-3.
            if ((pre_d != 5) && (pre_d != 7)) {
                if ((2500 - maxInputFreq * (d - 2)) < (Fvco - 2500)) {
                    Fvco = maxInputFreq * (d - 2);
                }
            } else {
                if ((2500 - maxInputFreq * (d - 3)) < (Fvco - 2500)) {
                    Fvco = maxInputFreq * (d - 3);
                }
            }
        }
    }

    /**
     * Encodes Fvco/inputFreq so that (512 + integ + num/den)/128 reproduces it.
     */
    private Parameter getParameter(double inputFreq) {
        int intPart = (int) (Fvco / inputFreq);
        double frac = (Fvco / inputFreq) - ((int) (Fvco / inputFreq));
        // The small offset rounds the fraction before it is truncated to four decimal digits.
        frac += 5e-5;
        int fracNum;
        double scale;
        // An exact integer ratio uses scale 1, so num is 0 and den becomes 1.
        if (Fvco - inputFreq * intPart != 0) {
            fracNum = (int) (frac * 10000);
            scale = (double) 10000;
        }
        else {
            fracNum = 0;
            scale = (double) 1;
        }
        if (intPart == 5) {
            intPart = 4;
            fracNum += scale;
        }
        if (intPart == 7) {
            intPart = 6;
            fracNum += scale;

        }
        Parameter param = new Parameter();
        // Example: Fvco 2500 and input 300 give intPart 8, fracNum 3333 and scale 10000. Then
        // integ = 83333*128/10000 - 512 = 554, num = 426624 % 10000 = 6624, and den = 10000.
        // getMSx decodes (512+554+0.6624)/128 ≈ 8.3333.
        param.integ = (int) ((intPart * scale + fracNum) * 128.0 / scale - 512);
        param.num = (int) (fracNum * 128 % scale);
        if (param.num == 0) {
            param.den = 1;
        } else {
            param.den = (int) scale;
        }
        return param;
    }

    /**
     * Derives reg48-reg51 from Fvco, and only from Fvco. Example for Fvco 2500: Q 3, K_phi =
     * 925*2500/(533*3*25) ≈ 57.85, so reg48 is 57. AVAR is 0, so reg49 is 0. SlewCal = (int)3.995
     * = 3, so reg50 is 0xC3. reg51 is 0x07.
     */
    private void getFvcoSetting() {
        int K = 0;
        K = 925;
        int Q = (Fvco < 2425) ? 4 : 3;
        double K_phi = K * Fvco / (533 * Q * Fpfd);
        // The cubic factor is exactly 1 at Fvco 2500 and shrinks K_phi as Fvco rises.
        K_phi = K_phi * ((double) 2500 / Fvco) * ((double) 2500 / Fvco) * ((double) 2500 / Fvco);
        reg48 = (int) K_phi;
        int AVAR = 0;
        int RSel = 0;
        int BWSel = 0;
        RSel = 0;
        BWSel = 0;
        AVAR = (Fvco < 2425) ? 1 : 0;
        reg49 = (AVAR << 4) + (RSel << 2) + BWSel;
        int SlewCal;
        SlewCal = (int) (-6.67 * Fvco / 1000 + 20.67);
        reg50 = 0xc0 | SlewCal;
        reg51 = 0x07;
    }

    /**
     * Packs the Fvco ratio into 0x61-0x6A using the layout getMSx reads, and also writes reg48,
     * reg50 and reg51.
     */
    private void writeFvcoSetting(Parameter param) {
        int reg97 = param.integ & 0x00FF;
        int reg98 = (param.integ & 0xFF00) >> 8;
        int reg99 = ((param.integ & 0x30000) >> 16) | ((param.num & 0x3F) << 2);
        int reg100 = (param.num & 0x3FC0) >> 6;
        int reg101 = (param.num & 0x3FC000) >> 14;
        int reg102 = (param.num & 0x3FC00000) >> 22;
        int reg103 = param.den & 0x000000FF;
        int reg104 = (param.den & 0x0000FF00) >> 8;
        int reg105 = (param.den & 0x00FF0000) >> 16;
        int reg106 = (param.den & 0x3F000000) >> 24;
        // The top two bits of 0x6A, and bit 7 of 0x30, are kept from the device. The top two bits
        // of 0x32 also come from the device and replace the 0xC0 that getFvcoSetting put into
        // reg50.
        reg106 = (0xC0 & readReg(0x6A)) | (0x3F & reg106);
        reg48 = (0x80 & readReg(0x30)) | (0x7F & reg48);
        writeRegWithCheck(0x30, reg48);
        reg50 = (0xC0 & readReg(0x32)) | (0x3F & reg50);
        writeRegWithCheck(0x32, reg50);
        writeRegWithCheck(0x33, reg51);
        writeRegWithCheck(0x61, reg97);
        writeRegWithCheck(0x62, reg98);
        writeRegWithCheck(0x63, reg99);
        writeRegWithCheck(0x64, reg100);
        writeRegWithCheck(0x65, reg101);
        writeRegWithCheck(0x66, reg102);
        writeRegWithCheck(0x67, reg103);
        writeRegWithCheck(0x68, reg104);
        writeRegWithCheck(0x69, reg105);
        writeRegWithCheck(0x6A, reg106);
    }

    /**
     * Uses the same ten-byte packing as writeFvcoSetting, at a given output's group start.
     * input_freq is not read. The top two bits of the last register are kept from the device.
     */
    private void writeNewSetting(Parameter param, double input_freq, int start_address) {
        int byte0 = (param.integ & 0xFF);
        int byte1 = (param.integ & 0xFF00) >> 8;
        int byte2 = ((param.integ & 0x30000) >> 16) | ((param.num & 0x3F) << 2);
        int byte3 = (param.num & 0x3FC0) >> 6;
        int byte4 = (param.num & 0x3FC000) >> 14;
        int byte5 = (param.num & 0x3FC00000) >> 22;
        int byte6 = (param.den & 0x000000FF);
        int byte7 = (param.den & 0x0000FF00) >> 8;
        int byte8 = (param.den & 0x00FF0000) >> 16;
        int byte9 = (param.den & 0x3F000000) >> 24;
        byte9 = (0xC0 & readReg(start_address + 9)) | (0x3F & byte9);
        writeRegWithCheck(start_address + 0, byte0);
        writeRegWithCheck(start_address + 1, byte1);
        writeRegWithCheck(start_address + 2, byte2);
        writeRegWithCheck(start_address + 3, byte3);
        writeRegWithCheck(start_address + 4, byte4);
        writeRegWithCheck(start_address + 5, byte5);
        writeRegWithCheck(start_address + 6, byte6);
        writeRegWithCheck(start_address + 7, byte7);
        writeRegWithCheck(start_address + 8, byte8);
        writeRegWithCheck(start_address + 9, byte9);
    }

    /**
     * Writes reg51 to 0x33, waits for bits 0x0C of 0xDA to clear, clears bit 7 of 0x31 and pulses
     * 0xF6 and 0xF1 with sleeps. It then checks 0xDA bits 0x1C once more after one repeat.
     */
    private void applyNewClk() {
        int re = 1;
        while (re != 0) {
            try {
                writeRegWithCheck(0x33, reg51);
                re = 0x1C & readReg(0xDA);
                while (re != 0) {
                    Thread.sleep(30);
                    re = (0xC) & readReg(0xDA);
                }
                writeReg(0x31, reg49 & 0x7F);
                writeReg(0xF6, 0x02);
                Thread.sleep(60);
                writeReg(0xF1, 0x65);
                Thread.sleep(50);
                re = 0x1C & readReg(0xDA);
                // If these bits are still set after the repeat, a dialog reports the failure and
                // the method returns, leaving bit 7 of 0x31 cleared.
                if (re != 0) {
                    Thread.sleep(20);
                    writeReg(0x31, reg49 & 0x7F);
                    writeReg(0xF6, 0x02);
                    Thread.sleep(60);
                    writeReg(0xF1, 0x65);
                    re = 0x1C & readReg(0xDA);
                    if (re != 0) {
                        JFrame frame = new JFrame();
                        JOptionPane.showMessageDialog(frame, "PLL did not lock");
                        return;
                    }
                }
                // Copies 0xEB and 0xEC into 0x2D and 0x2E. 0x2F becomes 0x14 plus the low two bits
                // of 0xED.
                writeReg(0x2D, 0xFF & readReg(0xEB));
                writeReg(0x2E, 0xFF & readReg(0xEC));
                re = 0x14 | (0x3 & readReg(0xED));
                writeReg(0x2F, re);
                writeReg(0x31, (0xFF & readReg(0x31)) | 0x80);
                // Clears bit 4 of 0xE6, the shared bit that isCLKEnabled and setAllCLKEnable use.
                writeReg(0xE6, (0xEF & readReg(0xE6)));
                // A zero here ends the outer loop. A nonzero value shows the dialog and returns.
                re = 0x10 & readReg(0xDA);
                if (re != 0) {
                    JFrame frame = new JFrame();
                    JOptionPane.showMessageDialog(frame, "PLL did not lock");
                    return;
                }
            } catch (InterruptedException ex) {
                myLogger.severe(ex.toString());
            }
        }
    }

    /**
     * Returns false on a missing file, I/O error or malformed number, and otherwise returns
     * writeRegToRam's result. The readers are closed in finally even on failure.
     */
    public boolean parseRegMapFile(File regMapFile) {
        FileInputStream fstream = null;
        DataInputStream in = null;
        InputStreamReader insr = null;
        BufferedReader br = null;
        boolean status;
        try {
            fstream = new FileInputStream(regMapFile.getAbsolutePath());
            in = new DataInputStream(fstream);
            insr = new InputStreamReader(in);
            br = new BufferedReader(insr);
            String strLine;
            ArrayList<RegMap> regMapArray = new ArrayList<>();
            while ((strLine = br.readLine()) != null) {
                // Lines whose first non-space character is # are skipped.
                if (strLine.matches("^ *#.*")) {
                    continue;
                }
                String[] regVal = strLine.split(",");
                // Only lines with exactly one comma are used, and others are silently ignored.
                // Example: "230,10h" gives offset 230 and value 0x10.
                if (2 == regVal.length) {
                    int regOffset = Integer.decode(regVal[0].trim());

                    // The offset accepts Integer.decode forms such as decimal or 0x. A trailing h
                    // after two or more hex digits is removed, and then 0x is prepended. A
                    // one-digit value such as "Ah" keeps its h, fails to decode and aborts the
                    // parse.
                    int val = Integer.decode("0x" + regVal[1].trim().replaceFirst("([0-9a-fA-F]{2,}?)h", "$1"));
                    RegMap regMap = new RegMap();
                    regMap.setOffset(regOffset);
                    regMap.setVal(val);
                    regMapArray.add(regMap);
                }
            }
            status = writeRegToRam(regMapArray);
        } catch (FileNotFoundException ex) {
            myLogger.severe(ex.toString());
            status = false;
        } catch (IOException ex) {
            myLogger.severe(ex.toString());
            status = false;
        } catch (NumberFormatException ex) {
            myLogger.severe(ex.toString());
            status = false;
        } finally {
            try {
                if (null != br) {
                    br.close();
                }
                if (null != insr) {
                    insr.close();
                }
                if (null != in) {
                    in.close();
                }
                if (null != fstream) {
                    fstream.close();
                }
            } catch (IOException ex) {
                myLogger.severe(ex.toString());
            }
        }
        return status;
    }

    /**
     * Writes 0x10 to 0xE6, 0xE5 to 0xF1 and 0x00 to 0xFF. It applies every entry in file order and
     * then runs a lock sequence like applyNewClk, polling instead of retrying.
     */
    private boolean writeRegToRam(ArrayList<RegMap> regMapArray) {
        try {
            writeReg(0xE6, 0x10);
            writeReg(0xF1, 0xE5);
            writeReg(0xFF, 0x00);
            for (RegMap item : regMapArray) {
                setReg(item.getOffset(), item.getVal());
            }
            writeReg(0xFF, 0x00);
            // Each poll loop returns false once counter passes 100, which is 102 re-reads after
            // the first read.
            int reg = 0x04 & readReg(0xDA);
            int counter = 0;
            while (reg != 0) {
                reg = 0x04 & readReg(0xDA);
                if (100 < counter++) {
                    return false;
                }

            }
            writeReg(0x31, 0x7F & readReg(0x31));
            writeReg(0xF6, 0x02);
            Thread.sleep(60);
            writeReg(0xF1, 0x65);
            Thread.sleep(50);
            reg = 0x15 & readReg(0xDA);
            counter = 0;
            while (reg != 0) {
                reg = 0x15 & readReg(0xDA);
                if (100 < counter++) {
                    return false;
                }

            }
            // The merge matches applyNewClk's, but bits 2-7 of 0x2F keep their current value
            // instead of becoming 0x14.
            writeReg(0x2D, readReg(0xEB));
            writeReg(0x2E, readReg(0xEC));
            reg = 0xFC & readReg(0x2F) | (0x03 & readReg(0xED));
            writeReg(0x2F, reg);
            writeReg(0x31, 0x80 | readReg(0x31));
            writeReg(0xE2, 0x04);
            Thread.sleep(50);
            writeReg(0xE2, 0x00);
            Thread.sleep(10);
            writeReg(0xE6, 0x00);
            // This reads the list entry at position 0xE6 in file order. It needs at least 231
            // parsed entries, or get throws an IndexOutOfBoundsException, which is not caught
            // here.
            writeReg(0xE6, regMapArray.get(0xE6).getVal() & regMask[0xE6]);
            return true;

        } catch (InterruptedException ex) {
            myLogger.severe(ex.toString());
            return false;
        }

    }

    /**
     * Offsets outside 1-350 are ignored, so offset 0 is never written.
     */
    private void setReg(int offset, int val) {
        if ((0 < offset) && (350 >= offset)) {
            // These three are written by writeRegToRam itself and are skipped here.
            if (0xF1 == offset || 0xF6 == offset || 0xE6 == offset) {
                return;
            }
            // Offset 0xFF always writes 0x01, whatever the value, so the later offsets of an
            // ordered file follow that write.
            if (0xFF == offset) {
                writeReg(0xFF, 0x01);
                return;
            }
            if (0x00 != regMask[offset]) {
                if (0xFF == regMask[offset]) {
                    writeReg(offset, val);
                } else {
                    int curr_val = readReg(offset);
                    int clear_curr_val = curr_val & ~regMask[offset];
                    int clear_new_val = val & regMask[offset];
                    int combined = clear_curr_val | clear_new_val;
                    writeReg(offset, combined);
                }
            }
        }
    }

    /**
     * Prints offsets 0 through 350, except 0xF1 and 0xF6, as "NNN,XXh" lines that parseRegMapFile
     * accepts back. 0xFF is written 0x00 before and after the dump.
     */
    public void dumpRegMap() {
        writeReg(0xFF, 0x00);
        int i;
        for (i = 0; i < 0x15f; i++) {
            if (0xF1 != i && 0xF6 != i) {
                System.out.printf("%3d,%02xh%n", i, 0xff & readReg(i));
            }
            // Offset 0xFF is printed first, then 0xFF is written 0x01 before offsets 256-350 are
            // read.
            if (0xFF == i) {
                writeReg(0xFF, 0x01);
            }
        }
        writeReg(0xFF, 0x00);
    }

    /**
     * Returns the low byte of 0xE6 (230), the register the enable methods use.
     */
    public int getReg230() {
        return 0xff & readReg(0xE6);
    }
}
