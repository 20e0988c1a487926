/*
 * Reads and writes bytes over one IO bus service, converting between Java byte arrays and the
 * space-separated lists used by io_bus_access. Both directions send that command with the quoted
 * claimedServicePath: a read passes a register and a count, a write passes a braced data list and
 * a count of 0.
 */
package com.torrazo.bts.systemconsole.client;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

public class IoBusService extends SysConService {
    public IoBusService(ClientApp capp, DeviceType dtype, int index, String sername) throws IOException{
        super(capp, ServiceType.IO_BUS, dtype, index, "", sername, 0, 0, AccessMode.EXCLUSIVE);
    }

    public byte[] ioBusRead(int addr, int reg, int count) {
        byte[] value;
        
        try {
            String resp = clientApp.runCmd(String.format("io_bus_access %s %s %s %s",
                                TclUtilities.tclQuote(claimedServicePath),
                                Integer.toString(addr),
                                Long.toString(reg),
                                Long.toString(count)));
            // An empty reply and a failed command both return null rather than an empty array.
            if (resp.isEmpty())
                value = null;
            else {
                ArrayList<String> valueArray = (ArrayList<String>)TclUtilities.splitTclList(resp);
                value = new byte[valueArray.size()];
                int i = 0;
                for (String tmp: valueArray) {
                    // Each token goes through Integer.decode, so 0x and leading-zero octal forms
                    // are accepted, then keeps its low eight bits: 0xFF becomes -1. A token decode
                    // rejects throws NumberFormatException, which this catch does not handle.
                    value[i++] = Integer.decode(tmp).byteValue();
                }
            }
        } catch (IOException | InterruptedException | ExecutionException ex) {
            myLogger.severe(ex.toString());
            value = null;
        }
        
        return value;
    }

    public void ioBusWrite(int addr, byte[] data) {
        String writeData = "";
        
        try {
            for (byte tmp: data) {
                // Bytes are written signed with a trailing space, so {1, -1} is sent as {1 -1 }
                // and an empty array as {}.
                writeData = writeData + Byte.toString(tmp) + ' ';
            }
            clientApp.runCmd(String.format("io_bus_access %s %s {%s} %s",
                                TclUtilities.tclQuote(claimedServicePath),
                                Integer.toString(addr),
                                writeData,
                                Long.toString(0)));
        } catch (IOException | InterruptedException | ExecutionException ex) {
            myLogger.severe(ex.toString());
        }
    }
}
