/*
 * Reads board power monitors and a temperature sensor over an I2CCont built on the view's I2C
 * master service, and reaches system MAX registers through the view's system master service. The
 * constructor initialises the controller and sets the hires bit on both the 0x5c and 0x5d devices
 * before any read. The read methods select a page by writing register 0x0, read register 0x8b,
 * convert the byte-swapped word and store it in the voltage and current fields. The getters return
 * those fields, so each read must come before the getters and overwrites the earlier result.
 */
package com.torrazo.bts;

public class PowerDriver
{

    public PowerDriver(PowerView pv)
    {
        pwrView = pv;
        try
        {
            i2cCont = new I2CCont(pwrView.i2cMasterService);
            i2cCont.I2C_init(baseAddr, OPENCORE_I2C_CLOCK, OPENCORE_I2C_SPEED);
            i2cCont.I2C_init(baseAddr, OPENCORE_I2C_CLOCK, OPENCORE_I2C_SPEED);
            setAdcHires(ltc2977Addr1);
            setAdcHires(ltc2977Addr2);
        } catch (Exception ex)
        {
            // Any failure is only logged. If the I2CCont constructor itself threw, i2cCont stays
            // null and every later I2C method throws NullPointerException.
            BtsModule.myLogger.severe(ex.toString());
        }
    }

    public int getLocalTemp()
    {
        // Returns the raw 8-bit value of register 0x0 of the device at 0x18 without scaling;
        // getRemoteTemp reads register 0x1 of the same device.
        return i2cCont.readReg8(baseAddr, max1619Addr, 0x0);
    }

    public int getRemoteTemp()
    {
        return i2cCont.readReg8(baseAddr, max1619Addr, 0x1);
    }

    public int maxReadAccess(int address)
    {
        return pwrView.sysMasterService.masterRead32(address);
    }

    public void maxWriteAccess(int address, int val)
    {
        pwrView.sysMasterService.masterWrite32(address, val);
    }

    public double conv_16L(int tmp)
    {
        // 0.1220703125 equals 1000/8192, so the low 16 bits are taken as unsigned, divided by 8192
        // and multiplied by 1000; for example 0x2000 (8192) gives 1000.0.
        double flac = 0.1220703125;
        return flac * (tmp & 0xFFFF);
    }

    /**
     * Decodes a 16-bit word as a signed 11-bit mantissa times two raised to a signed 5-bit
     * exponent. For 0xD00A the mantissa is 10 and the exponent bits are 26, which means -6, giving
     * 10/64 = 0.15625.
     */
    public double conv_11L(int tmp)
    {
        int y = tmp & 0x7FF; //first 11bit
        double flac = 1.;
        if (0x400 == (y & 0x400))
        {
            y = -1 * (0x7ff - y + 1); //compensate to signed
        }

        int n = tmp >> 11; //last 5bit
        if (0x10 == (n & 0x10)) //exp is signed
        {
            n = 0x1f - n + 1;
            for (int i = 0; i < n; i++)
            {
                flac = flac / 2.;
            }
        } else
        {
            for (int i = 0; i < n; i++)
            {
                flac = flac * 2.;
            }
        }
        return flac * y;
    }

    public int swap16(int data)
    {
        int ret = ((data & 0xFF) << 8) + ((data & 0xFF00) >> 8);
        ret = ret & 0xFFFF;
        return ret;
    }

    /**
     * For pages 1, 3, 5 and 7 of the given device, selects the page, waits 50 ms, reads register
     * 0xd0 and sets bit 0x200 only when it is clear. An exception stops the sequence at that point
     * and is logged, leaving later pages unchanged.
     */
    private void setAdcHires(int dev_addr)
    {
        try
        {
            int read_data;

            i2cCont.writeReg8(baseAddr, dev_addr, 0x0, 0x1);
            Thread.sleep(50);
            read_data = i2cCont.readReg16(baseAddr, dev_addr, 0xd0);
            read_data = swap16(read_data);
            if ((read_data & 0x200) == 0)
            {
                i2cCont.writeReg16(baseAddr, dev_addr, 0xd0, read_data | 0x200);//hires
            }
            read_data = i2cCont.readReg16(baseAddr, dev_addr, 0xd0);
            i2cCont.writeReg8(baseAddr, dev_addr, 0x0, 0x3);
            Thread.sleep(50);
            read_data = i2cCont.readReg16(baseAddr, dev_addr, 0xd0);
            read_data = swap16(read_data);
            if ((read_data & 0x200) == 0)
            {
                i2cCont.writeReg16(baseAddr, dev_addr, 0xd0, read_data | 0x200);//hires
            }
            read_data = i2cCont.readReg16(baseAddr, dev_addr, 0xd0);
            i2cCont.writeReg8(baseAddr, dev_addr, 0x0, 0x5);
            Thread.sleep(50);
            read_data = i2cCont.readReg16(baseAddr, dev_addr, 0xd0);
            read_data = swap16(read_data);
            if ((read_data & 0x200) == 0)
            {
                i2cCont.writeReg16(baseAddr, dev_addr, 0xd0, read_data | 0x200);//hires
            }
            i2cCont.writeReg8(baseAddr, dev_addr, 0x0, 0x7);
            Thread.sleep(50);
            read_data = i2cCont.readReg16(baseAddr, dev_addr, 0xd0);
            read_data = swap16(read_data);
            if ((read_data & 0x200) == 0)
            {
                i2cCont.writeReg16(baseAddr, dev_addr, 0xd0, read_data | 0x200);//hires
            }
        } catch (Exception ex)
        {
            BtsModule.myLogger.severe(ex.toString());
        }
    }

    public int readLtc2977(int index)
    {
        int ret = 0;
        int read_data = 0;
        int dev_addr;
        // Voltage uses the even page and current the following odd page. Index 5 maps to device
        // 0x5d, with page 2 for voltage and page 3 for current. ohmArray has eight entries, so
        // index must be 0 to 7.
        int page_addr = (index % 4) * 2;
        double[] ohmArray =
        {
            0.125, 1, 1, 1,
            1, 1, 1, 1
        };
        if (index < 4)
        {
            dev_addr = ltc2977Addr1;
        } else
        {
            dev_addr = ltc2977Addr2;
        }
        try
        {
            //voltage
            i2cCont.writeReg8(baseAddr, dev_addr, 0x0, page_addr);
            Thread.sleep(50);
            read_data = i2cCont.readReg16(baseAddr, dev_addr, 0x8b);
            // A word with either byte equal to 0xFF returns -1; for example 0x12FF fails. If the
            // current read fails after this one succeeded, voltage is already updated while
            // current keeps its old value.
            if (((read_data & 0xFF) == 0xFF) || ((read_data & 0xFF00) == 0xFF00))
            {
                System.out.println(String.format("Read voltage error: 0x%x", read_data));
                return -1;
            }
            read_data = swap16(read_data);
            this.voltage = conv_16L(read_data);

            //current
            i2cCont.writeReg8(baseAddr, dev_addr, 0x0, page_addr + 1);
            Thread.sleep(50);
            read_data = i2cCont.readReg16(baseAddr, dev_addr, 0x8b);
            if (((read_data & 0xFF) == 0xFF) || ((read_data & 0xFF00) == 0xFF00))
            {
                System.out.println(String.format("Read voltage error: 0x%x", read_data));
                return -1;
            }
            read_data = swap16(read_data);
            // The decoded value is scaled by 1000 and divided by the entry for this index; index 0
            // divides by 0.125, so 0.15625 becomes 1250.0.
            this.current = conv_11L(read_data) * 1000. / ohmArray[index];//mA
        } catch (InterruptedException ex)
        {
            BtsModule.myLogger.severe(ex.toString());
        }
        return ret;
    }

    public int readLtc2974(int index)
    {
        int ret = 0;
        int read_data = 0;
        int dev_addr = 0x5e; //LTC2974
        // Always addresses the device at 0x5e, and only the voltage is read; index 8 selects page
        // 2 and index 9 page 3.
        int page_addr = index - 8 + 2;
        try
        {
            //voltage
            i2cCont.writeReg8(baseAddr, dev_addr, 0x0, page_addr);
            Thread.sleep(50);
            read_data = i2cCont.readReg16(baseAddr, dev_addr, 0x8b);
            if (((read_data & 0xFF) == 0xFF) || ((read_data & 0xFF00) == 0xFF00))
            {
                System.out.println(String.format("Read voltage error: 0x%x", read_data));
                return -1;
            }
            read_data = swap16(read_data);
            this.voltage = conv_16L(read_data);
        } catch (InterruptedException ex)
        {
            BtsModule.myLogger.severe(ex.toString());
        }
        // Current is set to -1 once the voltage read passes, but the early -1 return leaves it
        // unchanged.
        this.current = -1;
        return ret;
    }

    public double getCurrent()
    {
        return current;
    }

    public double getVoltage()
    {
        return voltage;
    }

    protected PowerView pwrView;
    private I2CCont i2cCont;
    private int baseAddr = 0;
    private static final int max1619Addr = 0x18;
    private static final int ltc2977Addr1 = 0x5c;
    private static final int ltc2977Addr2 = 0x5d;
    private double current;
    private double voltage;
    private static final int OPENCORE_I2C_ADDR = 0;
    private static final int OPENCORE_I2C_CLOCK = 50000000;
    private static final int OPENCORE_I2C_SPEED = 100000;
}
