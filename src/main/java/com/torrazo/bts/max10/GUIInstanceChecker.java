/*
 * Keeps two kinds of GUI from running twice by claiming a 4-byte window in the MAX device's
 * jtagmem_0 with exclusive access: offset 0x28 for the test system GUI, 0x2c for the power or
 * clock GUI. registerInstance opens the claim and reports success. Any IOException from the open
 * is treated as the GUI being open already and shown to the user. unRegisterInstance releases the
 * claim so another instance can take it.
 */
package com.torrazo.bts.max10;

import com.torrazo.bts.systemconsole.client.MasterService;
import com.torrazo.bts.systemconsole.client.MyLogger;
import com.torrazo.bts.systemconsole.client.SysConService;

import java.io.IOException;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

public class GUIInstanceChecker
{
    public enum GuiType
    {
        /**
         * Each type's display name and the offset it claims; the two offsets differ, so one of
         * each type can run at once.
         */
        BTS("Board Test System GUI", BTS_CLAIM_ADDR),
        I2C("Power or Clock GUI", I2C_CLAIM_ADDR);
        private final String guiType;
        private final int addr;

        private GuiType(String guiType, int addr) {
            this.guiType = guiType;
            this.addr = addr;
        }

        @Override
        public String toString() {
            return this.guiType;
        }

        public int getAddr() {
            return this.addr;
        }
    }
    private MasterService masterService = null;
    private final GuiType guiType;
    private final M10Bts m10Bts;
    private static final Logger myLogger = MyLogger.getInstance(false);
    private static final int BTS_CLAIM_ADDR = 0x28;
    private static final int I2C_CLAIM_ADDR = 0x2c;

    public GUIInstanceChecker(M10Bts bts, GuiType type) {
        this.guiType = type;
        this.m10Bts = bts;
    }

    public boolean registerInstance() {
        try {
            // The service is held open with exclusive access until unRegisterInstance, which is
            // what keeps the offset claimed.
            masterService = new MasterService(m10Bts.clientApp, SysConService.DeviceType.MAX, 2, "jtagmem_0",
                    guiType.getAddr(), 4, SysConService.AccessMode.EXCLUSIVE);
            return true;
        } catch (IOException ex) {
            myLogger.severe(ex.toString());
            String helperMsg;
            // The message varies with the type, since the power and clock monitors share the I2C
            // offset.
            if (GuiType.BTS == guiType) {
                helperMsg = "Please try to run jtagserver.exe --stop or kill process jtagserver.exe if you still see this message.";
            } else {
                helperMsg = "Power monitor and Clock monitor can not be opened at the same time.";
            }
            JOptionPane.showMessageDialog(m10Bts, String.format("%s has been already opened.%n%s", guiType.toString(), helperMsg),
                    "Warning", JOptionPane.WARNING_MESSAGE);
            return false;
        }
    }

    public void unRegisterInstance() {
        // A null check skips the close when registration failed or has already been undone.
        if (null != masterService) {
            masterService.closeService();
            masterService = null;
        }
    }
}
