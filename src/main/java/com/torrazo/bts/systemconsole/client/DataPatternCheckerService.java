/*
 * Drives one data pattern checker by sending text commands through clientApp.runCmd, each naming
 * the inherited claimedServicePath quoted by TclUtilities.tclQuote. The constructor passes the
 * service type, device and AccessMode.EXCLUSIVE to SysConService, which supplies
 * claimedServicePath and myLogger to every method. Command failures are logged as severe and
 * replaced by a fallback value instead of being thrown, so for the string getters a failed command
 * looks like an empty reply.
 */
package com.torrazo.bts.systemconsole.client;

import java.io.IOException;
import java.util.concurrent.ExecutionException;

public class DataPatternCheckerService extends SysConService {

    public DataPatternCheckerService(
            ClientApp aClient, DeviceType aDeviceType, int aDeviceId, String aServiceName) throws IOException {
        // The generator, IO bus and ISSP services pass the same empty string, two zeros and
        // AccessMode.EXCLUSIVE; only the ServiceType differs.
        super(aClient, ServiceType.DATA_PATTERN_CHECKER, aDeviceType, aDeviceId, "", aServiceName, 0, 0, AccessMode.EXCLUSIVE);
    }

    public void dataPtnCheckerStart() {
        try {
            clientApp.runCmd(String.format("data_pattern_checker_start %s", TclUtilities.tclQuote(claimedServicePath)));
        } catch (IOException | InterruptedException | ExecutionException ex) {
            myLogger.severe(ex.toString());
        }
    }

    public void dataPtnCheckerStop() {
        try {
            clientApp.runCmd(String.format("data_pattern_checker_stop %s", TclUtilities.tclQuote(claimedServicePath)));
        } catch (IOException | InterruptedException | ExecutionException ex) {
            myLogger.severe(ex.toString());
        }
    }

    public String dataPtnCheckerGetPtn() {
        String resp;
        try {
            resp = clientApp.runCmd(String.format("data_pattern_checker_get_pattern %s", TclUtilities.tclQuote(claimedServicePath)));
        } catch (IOException | InterruptedException | ExecutionException ex) {
            myLogger.severe(ex.toString());
            resp = "";
        }
        return resp;
    }

    /**
     * Only the path is quoted; the pattern name goes in as given, so a value containing spaces
     * becomes several command words.
     */
    public void dataPtnCheckerSetPtn(String dataPtnType) {
        try {
            clientApp.runCmd(String.format("data_pattern_checker_set_pattern %s %s", TclUtilities.tclQuote(claimedServicePath), dataPtnType));
        } catch (IOException | InterruptedException | ExecutionException ex) {
            myLogger.severe(ex.toString());
        }
    }

    public String[] dataPtnCheckerGetData() {
        String resp;
        String retVal[];
        try {
            resp = clientApp.runCmd(String.format("data_pattern_checker_get_data %s", TclUtilities.tclQuote(claimedServicePath)));
            // The reply is split on single spaces, so consecutive spaces give empty entries and an
            // empty reply gives a one-element array holding an empty string.
            retVal = resp.split(" ");
        } catch (IOException | InterruptedException | ExecutionException ex) {
            myLogger.severe(ex.toString());
            // On failure the caller still gets three entries, all null, so a length check passes
            // but each value needs a null check.
            retVal = new String[3];
        }
        return retVal;
    }

    public void dataPtnCheckerResetCounters() {
        try {
            clientApp.runCmd(String.format("data_pattern_checker_reset_counters %s", TclUtilities.tclQuote(claimedServicePath)));
        } catch (IOException | InterruptedException | ExecutionException ex) {
            myLogger.severe(ex.toString());
        }
    }

    public boolean dataPtnCheckerIsLocked() {
        String resp;
        boolean retVal = false;
        try {
            resp = clientApp.runCmd(String.format("data_pattern_checker_is_locked %s", TclUtilities.tclQuote(claimedServicePath)));
            // Only a reply of exactly 0 counts as unlocked; 1, an empty reply or 0 with trailing
            // whitespace all give true, while a failed command gives false.
            retVal = !resp.matches("0");
        } catch (IOException | InterruptedException | ExecutionException ex) {
            myLogger.severe(ex.toString());
        }
        return retVal;
    }

    public String dataPtnCheckerCheckStatus() {
        String resp;
        try {
            resp = clientApp.runCmd(String.format("data_pattern_checker_check_status %s", TclUtilities.tclQuote(claimedServicePath)));
        } catch (IOException | InterruptedException | ExecutionException ex) {
            myLogger.severe(ex.toString());
            resp = "";
        }
        return resp;
    }
}
