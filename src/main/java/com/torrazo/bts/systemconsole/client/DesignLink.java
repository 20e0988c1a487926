/*
 * Links a design path to a device path with one design_link command and reports the outcome as a
 * boolean.
 */
package com.torrazo.bts.systemconsole.client;

import java.io.IOException;
import java.util.concurrent.ExecutionException;
import java.util.logging.Logger;

public class DesignLink {
    public DesignLink(ClientApp aClient, String aDesignPath, String aDevicePath) {
        clientApp = aClient;
        designPath = aDesignPath;
        devicePath = aDevicePath;
    }

    public boolean linkDesign() {
        boolean retVal = true;
        
        try {
            // Each path is quoted on its own, while the log line below shows them unquoted.
            String resp = clientApp.runCmd(String.format("design_link %s %s", TclUtilities.tclQuote(designPath), TclUtilities.tclQuote(devicePath)));
            // The reply is logged before it is judged: only an empty reply means linked, any other
            // text means failure, and a command exception also returns false.
            myLogger.info(String.format("design_link %s %s%nResult: %s", designPath, devicePath, resp));
            // Failure to link design triggers error message
            if (!resp.isEmpty())
                retVal = false;
        } catch (IOException | InterruptedException | ExecutionException ex) {
            myLogger.severe(ex.toString());
            retVal = false;
        }
       
        return retVal;
    }

    private final String designPath;
    private final String devicePath;
    private final ClientApp clientApp;
    private static final Logger myLogger = MyLogger.getInstance(true);
}
