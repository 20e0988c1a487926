/*
 * Reads and writes memory through a claimed master service by formatting master_read and
 * master_write commands with the quoted claimedServicePath and sending them through the shared
 * ClientApp. Single reads ask for a count of 1 and decode the reply as one number; block reads
 * pass the caller's count and split the reply on spaces; block writes send the values as a braced
 * Tcl list. Addresses and data go out as unsigned decimal text built from longs. Failures are
 * logged and turned into 0, an empty array or a plain return, so callers see no exception.
 */
package com.torrazo.bts.systemconsole.client;

import java.io.IOException;
import java.util.concurrent.ExecutionException;

public class MasterService extends SysConService{
    /**
     * Claims a MASTER service, forwarding the caller's address, size and access mode to the base
     * constructor along with an empty string argument.
     */
    public MasterService(ClientApp capp, DeviceType dtype, int dindex, String sname, int addr, int size, AccessMode mode) throws IOException {
        super(capp, ServiceType.MASTER, dtype, dindex, "", sname, addr, size, mode);
    }

    /**
     * Returns the path that every command in this class is sent to.
     */
    public String getServicePaths() {
        return claimedServicePath;
    }
    
    public int masterRead32(int addr) {
        // Masking into a long sends the address as unsigned: an int of -1 goes out as 4294967295
        // rather than -1.
        long addL=addr & 0xFFFFFFFFL;
        try{
            String resp = clientApp.runCmd(String.format("master_read_32 %s %s 1",TclUtilities.tclQuote(claimedServicePath),Long.toString(addL))); //Int service path, address, count
             // Long.decode accepts a 0x-prefixed reply; intValue then keeps the low 32 bits, so
             // 0xFFFFFFFF (4294967295) comes back as -1.
             return Long.decode(resp).intValue();
        } catch (IOException | InterruptedException | ExecutionException | NumberFormatException ex){
            myLogger.severe(ex.toString());
        }
        // A failed read returns 0, the same value as a real zero in memory.
        return 0;
    }

    public void masterWrite32(int addr, int data) {
        long addL=addr & 0xFFFFFFFFL;
        // Data is masked to 32 bits the same way, so negative values go out in their unsigned
        // form.
        long dataL=data & 0xFFFFFFFFL;
        try{
            clientApp.runCmd(String.format("master_write_32 %s %s %s", TclUtilities.tclQuote(claimedServicePath), //Int service path
                                                                        Long.toString(addL),   //Int address
                                                                        Long.toString(dataL)));//Int data
        } catch (IOException | InterruptedException | ExecutionException ex){
            myLogger.severe(ex.toString());
        }
        return;
    }

    public int masterRead16(int addr) {
        long addL=addr & 0xFFFFFFFFL;
        try {
            String resp = clientApp.runCmd(String.format("master_read_16 %s %s 1", TclUtilities.tclQuote(claimedServicePath), Long.toString(addL))); //Int service path, address, count
            return Long.decode(resp).intValue();
        } catch (IOException | InterruptedException | ExecutionException | NumberFormatException ex) {
            myLogger.severe(ex.toString());
        }
        return 0;
    }

    public void masterWrite16(int addr, int data) {
        long addL=addr & 0xFFFFFFFFL;
        // Only the low 16 bits are sent: 0x12345 becomes 0x2345, which is 9029.
        long dataL=data & 0xFFFFL;
        try{
            clientApp.runCmd(String.format("master_write_16 %s %s %s", TclUtilities.tclQuote(claimedServicePath), //Int service path
                                                                        Long.toString(addL),   //Int address
                                                                        Long.toString(dataL)));//Int data
        } catch (IOException | InterruptedException | ExecutionException ex){
            myLogger.severe(ex.toString());
        }
        return;
    }

    public int masterRead8(int addr) {
        long addL=addr & 0xFFFFFFFFL;
        try{
            String resp = clientApp.runCmd(String.format("master_read_8 %s %s 1",TclUtilities.tclQuote(claimedServicePath),Long.toString(addL))); //Int service path, address, count
            return Long.decode(resp).intValue();
        } catch (IOException | InterruptedException | ExecutionException | NumberFormatException ex){
            myLogger.severe(ex.toString());
        }
        return 0;
    }

    public void masterWrite8(int addr, int data) {
        long addL=addr & 0xFFFFFFFFL;
        // Only the low 8 bits are sent: 300 becomes 44.
        long dataL=data & 0xFFL;
        try{
            clientApp.runCmd(String.format("master_write_8 %s %s %s", TclUtilities.tclQuote(claimedServicePath), //Int service path
                                                                       Long.toString(addL),   //Int address
                                                                       Long.toString(dataL)));//Int data
        } catch (IOException | InterruptedException | ExecutionException ex){
            myLogger.severe(ex.toString());
        }
        return;
    }

    public byte[] masterReadBytes(int addr, int size) {
        long addL=addr&0xFFFFFFFFL;
        try{
            String resp = clientApp.runCmd(String.format("master_read_8 %s %s %d",TclUtilities.tclQuote(claimedServicePath),Long.toString(addL),size)); //Int service path, address, count
            // The reply is split on single spaces, so the array length follows the reply rather
            // than size; an empty reply yields one empty token, which Integer.decode rejects,
            // ending in the empty array below.
            String[] respStrArray=resp.trim().split(" ");
            byte[] respBytes=new byte[respStrArray.length];
            int counter=0;
            for (String respStr: respStrArray) {
                // byteValue keeps the low 8 bits, so a reply item of 0xff becomes -1 in the byte
                // array.
                respBytes[counter++]=Integer.decode(respStr).byteValue();
            }
            return respBytes;
        } catch (IOException | InterruptedException | ExecutionException | NumberFormatException ex){
            myLogger.severe(ex.toString());
        }
        return new byte[0];
    }

    public void masterWriteBytes(int addr, byte[] dataArray) {
        long addL=addr&0xFFFFFFFFL;
        try{
            // An empty array sends no command at all.
            if (0 != dataArray.length) {
                StringBuilder buf=new StringBuilder();
                for (byte data : dataArray) {
                   // Masking with 0xFF turns a signed byte into 0 to 255, so -1 is written as 255.
                   int dataL=data&0xFF;
                   buf.append(Integer.toString(dataL));
                   buf.append(" ");
                }
                String dataStr=buf.toString();
                // The values are wrapped in braces as one Tcl list, e.g. bytes 1, 2 and -1 give {
                // 1 2 255  } with the trailing space kept.
                clientApp.runCmd(String.format("master_write_8 %s %s { %s }",TclUtilities.tclQuote(claimedServicePath),Long.toString(addL),dataStr)); //Int service path, address, data array
            }
        } catch (IOException | InterruptedException | ExecutionException ex) {
            myLogger.severe(ex.toString());
        }
        return;
    }

    public int[] masterReadHalfWords(int addr, int size) {
        long addL=addr&0xFFFFFFFFL;
        try{
            String resp = clientApp.runCmd(String.format("master_read_16 %s %s %d",TclUtilities.tclQuote(claimedServicePath),Long.toString(addL),size)); //Int service path, address, count
            String[] respStrArray=resp.trim().split(" ");
            int[] respWords=new int[respStrArray.length];
            int counter=0;
            for (String respStr: respStrArray) {
                // Each 16-bit item is decoded through Long and narrowed to int; values up to
                // 0xFFFF fit, so they stay non-negative.
                respWords[counter++]=Long.decode(respStr).intValue();
            }
            return respWords;
        } catch (IOException | InterruptedException | ExecutionException | NumberFormatException ex){
            myLogger.severe(ex.toString());
        }
        // Failures return an empty array, which callers can test by its length.
        return new int[]{};
    }

    public void masterWriteHalfWords(int addr, int[] dataArray) {
        long addL=addr&0xFFFFFFFFL;
        try{
            if (0 != dataArray.length) {
                StringBuilder buf=new StringBuilder();
                for (int data : dataArray) {
                   // Each half-word keeps only its low 16 bits before joining the list, so -1 is
                   // written as 65535.
                   long dataL=data&0xFFFFL;
                   buf.append(Long.toString(dataL));
                   buf.append(" ");
                }
                String dataStr=buf.toString();
                clientApp.runCmd(String.format("master_write_16 %s %s { %s }",TclUtilities.tclQuote(claimedServicePath),Long.toString(addL),dataStr)); //Int service path, address, data array
            }
        } catch (IOException | InterruptedException | ExecutionException ex){
            myLogger.severe(ex.toString());
        }
        return;
    }

    public int[] masterReadWords(int addr, int size) {
        long addL=addr&0xFFFFFFFFL;
        try{
            String resp = clientApp.runCmd(String.format("master_read_32 %s %s %d",TclUtilities.tclQuote(claimedServicePath),Long.toString(addL),size)); //Int service path, address, count
            String[] respStrArray=resp.trim().split(" ");
            int[] respWords=new int[respStrArray.length];
            int counter=0;
            for (String respStr: respStrArray) {
                // Word replies pass through Long first so values above 0x7FFFFFFF decode, then
                // wrap to negative ints.
                respWords[counter++]=Long.decode(respStr).intValue();
            }
            return respWords;
        } catch (IOException | InterruptedException | ExecutionException | NumberFormatException ex){
            myLogger.severe(ex.toString());
        }
        return new int[]{};
    }

    public void masterWriteWords(int addr, int[] dataArray) {
        long addL=addr&0xFFFFFFFFL;
        try{
            if (0 != dataArray.length) {
                StringBuilder buf=new StringBuilder();
                for (int data : dataArray) {
                   long dataL=data&0xFFFFFFFFL;
                   buf.append(Long.toString(dataL));
                   buf.append(" ");
                }
                String dataStr=buf.toString();
                // Same braced-list form as the byte and half-word writes, with each word sent as
                // unsigned 32-bit decimal.
                clientApp.runCmd(String.format("master_write_32 %s %s { %s }",TclUtilities.tclQuote(claimedServicePath),Long.toString(addL),dataStr)); //Int service path, address, data array
            }
        } catch (IOException | InterruptedException | ExecutionException ex) {
            myLogger.severe(ex.toString());
        }
        return;
    }
}
