/*
 * Drives a loopback test on one claimed service by sending commands through the shared ClientApp,
 * with the quoted claimedServicePath as the first argument. Start and stop control the run, while
 * the three getters return the byte, error and seconds counters as raw reply text, unparsed. Every
 * call catches IO, interrupt and execution failures, logs them as severe and carries on, so no
 * exception reaches the caller.
 */
package com.torrazo.bts.systemconsole.client;

import java.io.IOException;
import java.util.concurrent.ExecutionException;

public class LoopbackService extends SysConService {

    public LoopbackService(ClientApp aClient, DeviceType aDeviceType, int aDeviceId, String aServiceName) throws IOException {
        // Claims the service in exclusive mode, passing an empty string and zero for both numeric
        // arguments of the base constructor.
        super(aClient, ServiceType.LOOPBACK, aDeviceType, aDeviceId, "", aServiceName, 0, 0, AccessMode.EXCLUSIVE);
    }

    public void loopbackStart() {
        try {
            clientApp.runCmd(String.format("loopback_start %s", TclUtilities.tclQuote(claimedServicePath))); //Int service path
        } catch (IOException | InterruptedException | ExecutionException ex) {
            myLogger.severe(ex.toString());
        }
    }

    public void loopbackStop() {
        try {
            clientApp.runCmd(String.format("loopback_stop %s", TclUtilities.tclQuote(claimedServicePath))); //Int service path
        } catch (IOException | InterruptedException | ExecutionException ex) {
            myLogger.severe(ex.toString());
        }
    }
        
    public String loopbackGetBytes() {
        try {
            String resp = clientApp.runCmd(String.format("loopback_get %s bytes", TclUtilities.tclQuote(claimedServicePath))); //Int service path
            return resp;
        } catch (IOException | InterruptedException | ExecutionException ex) {
            myLogger.severe(ex.toString());
            // An empty string is the failure result, so a caller cannot tell it apart from an
            // empty reply.
            return "";
        }
    }
    
    public String loopbackGetErrors() {
        try {
            String resp = clientApp.runCmd(String.format("loopback_get %s errors", TclUtilities.tclQuote(claimedServicePath))); //Int service path
            return resp;
        } catch (IOException | InterruptedException | ExecutionException ex) {
            myLogger.severe(ex.toString());
            return "";
        }
    }
    
    public String loopbackGetSeconds() {
        try {
            String resp = clientApp.runCmd(String.format("loopback_get %s seconds", TclUtilities.tclQuote(claimedServicePath))); //Int service path
            return resp;
        } catch (IOException | InterruptedException | ExecutionException ex) {
            myLogger.severe(ex.toString());
            return "";
        }
    }
}
