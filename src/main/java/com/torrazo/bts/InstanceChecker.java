/*
 * Registers one GUI application with the board by opening a MasterService on the system MAX device
 * in exclusive access mode, at an address chosen by its GuiType. registerInstance returns true
 * once the service opens. On IOException it logs the error, shows a help dialog and returns false.
 * unregisterInstance closes the held service, so each successful register pairs with one
 * unregister, and the masterService field is the only state kept between the two calls.
 */
package com.torrazo.bts;

import com.torrazo.bts.systemconsole.client.MasterService;
import com.torrazo.bts.systemconsole.client.MyLogger;
import com.torrazo.bts.systemconsole.client.SysConService;

import java.io.IOException;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

public class InstanceChecker
{
    public InstanceChecker(BtsView bv, GuiType gt)
    {
        btsView = bv;
        guiType = gt;
    }

    public boolean registerInstance()
    {
        try
        {
            myLogger.info(String.format("Application Register. Type: %s", guiType.getType()));
            // The address argument comes from guiType, so the BTS GUI opens at 0x18 and the Power
            // or Clock GUI at 0x1c; the MAX index is read from the view at call time.
            masterService = new MasterService(btsView.clientApp,
                    SysConService.DeviceType.MAX, btsView.sysMaxIndex,
                    "mem_0", guiType.getAddr(), 4, SysConService.AccessMode.EXCLUSIVE);
            return true;
        } catch (IOException ex)
        {
            myLogger.severe(ex.toString());
            String helpMsg = "<html>"
                    + "<h4>Failed to register GUI application!</h4>"
                    + "<div>"
                    + "<p>Please make sure the following settings are correct:</p>"
                    + "<li>Make sure device list on JTAG chain is correct.</li>"
                    + "<li>Only one application instance is opened.</li>"
                    + "<li>All service is closed which is opened or claimed by system-console.</li>"
                    + "<li>Connect the board through on board USB-Blaster II.</li>"
                    + "</div>"
                    + "<div>"
                    + "<p>If all settings are correct and still have the problem, you can try the following methods:</p>"
                    + "<li>End jtagserver.exe process on Windows Task Manager then restart this application.</li>"
                    + "<li>Power cycle the board and then restart this application.</li>"
                    + "<li>Restart your computer and then restart this application.</li>"
                    + "<li>Reconfigure the system MAX image then restart this application.</li>"
                    + "</div>"
                    + "</html>";
            // showMessageDialog blocks until the user dismisses it, so false is returned only
            // after the dialog closes.
            JOptionPane.showMessageDialog(btsView, helpMsg,
                    "Warning",
                    JOptionPane.WARNING_MESSAGE);
            return false;
        }
    }

    public void unregisterInstance()
    {
        // Clearing the field after closing makes a second call, or a call after a failed register,
        // a no-op.
        if (null != masterService)
        {
            masterService.closeService();
            masterService = null;
        }
    }

    private static final int BTS_CLAIM_ADDR = 0x18;
    private static final int I2C_CLAIM_ADDR = 0x1c;
    private final GuiType guiType;
    private final BtsView btsView;
    private MasterService masterService = null;
    private final static Logger myLogger = MyLogger.getInstance(false);

    /**
     * Each constant pairs a display name used in the log line with the address passed to
     * MasterService; the two types use distinct addresses.
     */
    public enum GuiType
    {
        BTS("Board Test System GUI", BTS_CLAIM_ADDR),
        I2C("Power or Clock GUI", I2C_CLAIM_ADDR);
        private final String appName;
        private final int sysAddr;

        GuiType(String name, int addr)
        {
            appName = name;
            sysAddr = addr;
        }

        public String getType()
        {
            return appName;
        }

        public int getAddr()
        {
            return sysAddr;
        }
    }
}
