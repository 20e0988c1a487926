/*
 * Reads the probe value and writes the source value of one ISSP service as 32-bit ints, and
 * fetches its instance info, all through runCmd with the quoted claimedServicePath.
 */
package com.torrazo.bts.systemconsole.client;

import java.io.IOException;
import java.util.concurrent.ExecutionException;

public class IsspService extends SysConService {
    public IsspService(ClientApp capp, DeviceType dtype, int dindex, String sname) throws IOException{
        super(capp, ServiceType.ISSP, dtype, dindex, "", sname, 0, 0, AccessMode.EXCLUSIVE);
    }

    public int isspReadProbeData() {
        int value;
        
        try {
            String resp = clientApp.runCmd(String.format("issp_read_probe_data %s", TclUtilities.tclQuote(claimedServicePath)));
            // Decoding as a long first lets replies up to 0xFFFFFFFF parse, and intValue keeps the
            // low 32 bits, so 0xFFFFFFFF reads back as -1. A reply that does not decode gives 0,
            // as does a failed command.
            value = Long.decode(resp).intValue();
        } catch (IOException|InterruptedException|ExecutionException|NumberFormatException ex) {
            myLogger.severe(ex.toString());
            value = 0;
        }
        
        return value;
    }

    public void isspWriteSourceData(int data) {
        // Convert the signed Java int to an unsigned Tcl value
        long dataL = data & 0xFFFFFFFFl;
        
        try {
            clientApp.runCmd(String.format("issp_write_source_data %s %s", TclUtilities.tclQuote(claimedServicePath), Long.toString(dataL)));
        } catch (IOException|InterruptedException|ExecutionException ex) {
            myLogger.severe(ex.toString());
        }
    }

    public String[] isspGetInstanceInfo() {
        try {
            String resp = clientApp.runCmd(String.format("issp_get_instance_info %s", TclUtilities.tclQuote(claimedServicePath)));
            // Trimming drops spaces at the ends, but an empty reply still gives one empty string,
            // while a failed command gives a zero-length array.
            String[] respStrArray = resp.trim().split(" ");
            return respStrArray;
        } catch (IOException|InterruptedException|ExecutionException ex) {
            myLogger.severe(ex.toString());
            return new String[0];
        }
    }

    public String getServicePaths() {
        return claimedServicePath;
    }
}
