/*
 * Loads one design file with a design_load command and returns the reply text, or an empty string
 * on failure.
 */
package com.torrazo.bts.systemconsole.client;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutionException;
import java.util.logging.Logger;

public class DesignLoader {
    public DesignLoader(ClientApp aClient, String aDesignFilePath) {
        clientApp = aClient;
        designFilePath = aDesignFilePath;
    }

    public String loadDesign() {
        try {
            File designFile = new File(designFilePath);
            // The path is made absolute, its backslashes become forward slashes, and it is wrapped
            // in double quotes, so C:\work\top.sof is sent as "C:/work/top.sof".
            String resp = clientApp.runCmd(String.format("design_load \"%s\"", designFile.getAbsolutePath().replaceAll("\\\\", "/")));
            myLogger.info(String.format("design_load %s%nResult: %s", designFilePath, resp));
            // matches needs the whole reply to fit, and . does not cross line breaks, so only a
            // single-line reply starting with error becomes an empty result.
            if (resp.matches("error.*"))
                return "";
            else
                return resp;
        } catch (IOException | InterruptedException | ExecutionException ex) {
            myLogger.severe(ex.toString());
            return "";
        }
    }

    private final String designFilePath;
    private final ClientApp clientApp;
    private static final Logger myLogger = MyLogger.getInstance(true);
}
