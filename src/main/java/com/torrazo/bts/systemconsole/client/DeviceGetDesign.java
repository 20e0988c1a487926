/*
 * Asks for the design name on a given device path with device_get_design and returns the raw
 * reply.
 */
package com.torrazo.bts.systemconsole.client;

import java.io.IOException;
import java.util.concurrent.ExecutionException;
import java.util.logging.Logger;

public class DeviceGetDesign {
    public DeviceGetDesign(ClientApp aClient) {
        clientApp = aClient;
    }

    public String getDesignName(String aDevicePath) {
        String resp;
        
        try {
            resp = clientApp.runCmd(String.format("device_get_design %s", TclUtilities.tclQuote(aDevicePath)));
        } catch (IOException | InterruptedException | ExecutionException ex) {
            myLogger.severe(ex.toString());
            // A failed command also returns an empty string, so callers cannot tell it from an
            // empty reply.
            resp = "";
        }
        
        return resp;
    }

    private final ClientApp clientApp;
    private static final Logger myLogger = MyLogger.getInstance(true);
}
