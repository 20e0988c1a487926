/*
 * Lets only one copy of each GUI kind run by claiming exclusive access to a per-kind address in
 * jtagmem_0. registerInstance() returns false and warns the user when the claim fails.
 * unregisterInstance() releases the claim by closing the service.
 */
package com.torrazo.bts.m10.eva;

import com.torrazo.bts.systemconsole.client.MasterService;
import com.torrazo.bts.systemconsole.client.MyLogger;
import com.torrazo.bts.systemconsole.client.SysConService;

import java.io.IOException;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

public class InstanceChecker {

    public InstanceChecker(BtsView bv, GuiType gt) {
        btsView = bv;
        guiType = gt;
    }

    public boolean registerInstance() {
        try {
            // EXCLUSIVE access is taken as the claim; an IOException here is treated as another
            // instance already holding the address.
            masterService = new MasterService(btsView.clientApp, SysConService.DeviceType.MAX, 2, "jtagmem_0", guiType.getAddr(), 4, SysConService.AccessMode.EXCLUSIVE);
            return true;
        } catch (IOException ex) {
            myLogger.severe(ex.toString());
            String helperMsg;
            // Only the BTS kind gets the jtagserver hint; the other kind explains that the two
            // GUIs sharing it cannot be opened together.
            if (guiType == GuiType.BTS) {
                helperMsg = "Please try to run jtagserver.exe --stop or kill process jtagserver.exe if you still see this message.";
            } else {
                helperMsg = "Power monitor and Clock monitor can not be opened at the same time.";
            }
            javax.swing.JOptionPane.showMessageDialog(btsView, String.format("%s has been already opened.%n%s", guiType.toString(), helperMsg), "Warning", javax.swing.JOptionPane.WARNING_MESSAGE);
            return false;
        }
    }

    public void unregisterInstance() {
        if (null != masterService) {
            masterService.closeService();
            masterService = null;
        }
    }
    private MasterService masterService = null;
    private final GuiType guiType;
    private final BtsView btsView;
    private static final Logger myLogger = MyLogger.getInstance(false);
    private static final int BTS_CLAIM_ADDR = 0x28;
    /**
     * The Power and Clock GUIs both map to this one address, so whichever opens first blocks the
     * other.
     */
    private static final int I2C_CLAIM_ADDR = 0x2C;

    public enum GuiType {
        BTS("Board Test System GUI", BTS_CLAIM_ADDR),
        I2C("Power or Clock GUI", I2C_CLAIM_ADDR);

        GuiType(String aType, int aAddr) {
            guiType = aType;
            address = aAddr;
        }
        private final String guiType;
        private final int address;

        public String getType() {
            return guiType;
        }

        public int getAddr() {
            return address;
        }
    }

}
