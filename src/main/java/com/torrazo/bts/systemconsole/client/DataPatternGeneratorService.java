/*
 * Controls one data pattern generator with start, stop, pattern and error-injection commands sent
 * through clientApp.runCmd, each carrying the quoted claimedServicePath from SysConService.
 * Failures are logged as severe and swallowed, so the only failure signal a caller gets is
 * dataPtnGenGetPtn returning null.
 */
package com.torrazo.bts.systemconsole.client;

import java.io.IOException;
import java.util.concurrent.ExecutionException;

public class DataPatternGeneratorService extends SysConService {

    public DataPatternGeneratorService(
            ClientApp aClient, DeviceType aDeviceType, int aDeviceId, String aServiceName) throws IOException {
        super(aClient, ServiceType.DATA_PATTERN_GENERATOR, aDeviceType, aDeviceId, "", aServiceName, 0, 0, AccessMode.EXCLUSIVE);
    }

    /**
     * Start and stop send bare commands and ignore whatever the reply holds.
     */
    public void dataPtnGenStart() {
        try {
            clientApp.runCmd(String.format("data_pattern_generator_start %s", TclUtilities.tclQuote(claimedServicePath)));
        } catch (IOException | InterruptedException | ExecutionException ex) {
            myLogger.severe(ex.toString());
        }
    }

    public void dataPtnGenStop() {
        try {
            clientApp.runCmd(String.format("data_pattern_generator_stop %s", TclUtilities.tclQuote(claimedServicePath)));
        } catch (IOException | InterruptedException | ExecutionException ex) {
            myLogger.severe(ex.toString());
        }
    }

    public String dataPtnGenGetPtn() {
        String resp;
        try {
            resp = clientApp.runCmd(String.format("data_pattern_generator_get_pattern %s", TclUtilities.tclQuote(claimedServicePath)));
        } catch (IOException | InterruptedException | ExecutionException ex) {
            myLogger.severe(ex.toString());
            // The checker returns an empty string in this case, but a failed read here gives null,
            // so callers need a null check before using the pattern.
            resp = null;
        }
        return resp;
    }

    public void dataPtnGenSetPtn(String dataPtnType) {
        try {
            // As in the checker, the pattern name is inserted without quoting.
            clientApp.runCmd(String.format("data_pattern_generator_set_pattern %s %s", TclUtilities.tclQuote(claimedServicePath), dataPtnType));
        } catch (IOException | InterruptedException | ExecutionException ex) {
            myLogger.severe(ex.toString());
        }
    }
    
    public void dataPtnGenInjectErr() {
        try {
            clientApp.runCmd(String.format("data_pattern_generator_inject_error %s", TclUtilities.tclQuote(claimedServicePath)));
        } catch (IOException | InterruptedException | ExecutionException ex) {
            myLogger.severe(ex.toString());
        }
    }
}
