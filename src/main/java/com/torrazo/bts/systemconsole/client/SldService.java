package com.torrazo.bts.systemconsole.client;

import java.io.IOException;
import java.util.concurrent.ExecutionException;

public class SldService extends SysConService {
    /**
     * SLD service constructor.
      * 
     * @param aClient Quartus System Console connection
     * @param aDeviceType Type of device
     * @param aDeviceId Id number of device
     * @param aServiceTypeName Service type name
     * @param aServiceName Service path name
     * @throws IOException If the service cannot be claimed
     */
    public SldService(ClientApp aClient, DeviceType aDeviceType, int aDeviceId, String aServiceTypeName, 
            String aServiceName) throws IOException {
        super(aClient, ServiceType.SLD, aDeviceType, aDeviceId, aServiceTypeName, aServiceName, 0, 0, AccessMode.EXCLUSIVE);
    }

    /**
     * To read write data from SLD to DUT IP and vice versa.
     * 
     * @param dataArray Data input.
     * @param readFlag To return data.
     * @return Data byte array.
     */    
    public byte[] sldAccessDrBytes(final byte[] dataArray, boolean readFlag) {
        try {
            if (0 != dataArray.length) {
                StringBuilder buf = new StringBuilder();
                for (byte data : dataArray) {
                    buf.append(String.format("0x%02x ", data));
                }
                String dataStr = buf.toString();
                String resp = clientApp.runCmd(String.format("sld_access_dr %s %s 0 { %s }", 
                        TclUtilities.tclQuote(claimedServicePath), Integer.toString(dataArray.length*8), dataStr));
                if (readFlag) {
                    String[] respStrArray = resp.trim().split(" ");
                    byte[] respBytes = new byte[respStrArray.length];
                    int counter = 0;
                    for (String respStr : respStrArray) {
                        respBytes[counter++] = Integer.decode(respStr).byteValue();
                    }
                    return respBytes;
                }
            }
        } catch (IOException | InterruptedException | ExecutionException | NumberFormatException ex) {
            myLogger.severe(ex.toString());
        }
        return new byte[0];
    }

    /**
     * To read write selective bits of data from SLD to DUT IP and vice versa.
     * 
     * @param data Data input in byte.
     * @param numOfBits Number of bits to take from the input data.
     * @param readFlag To return data.
     * @return Data byte array.
     */
    public byte[] sldAccessDrBits(byte data, int numOfBits, boolean readFlag) {
        try {
                String dataStr = String.valueOf(data);
                String resp = clientApp.runCmd(String.format("sld_access_dr %s %s 0 { %s }", 
                        TclUtilities.tclQuote(claimedServicePath), numOfBits, dataStr));
                if (readFlag) {
                    String[] respStrArray = resp.trim().split(" ");
                    byte[] respBytes = new byte[respStrArray.length];
                    int counter = 0;
                    for (String respStr : respStrArray) {
                        respBytes[counter++] = Integer.decode(respStr).byteValue();
                    }
                    return respBytes;
                }
        } catch (IOException ex) {
            myLogger.severe(ex.toString());
        } catch (InterruptedException ex) {
            myLogger.severe(ex.toString());
        } catch (ExecutionException ex) {
            myLogger.severe(ex.toString());
        } catch (NumberFormatException ex) {
            myLogger.severe(ex.toString());
        }
        return new byte[0];
    }
    
    /**
     * To write selective bits of data from SLD to DUT IP only.
     * 
     * @param data Data input in byte.
     * @param numOfBits Number of bits to take from input data
     */
    public void sldAccessDrBitsWrite(byte data, int numOfBits) {
        sldAccessDrBits(data, numOfBits, false);
    }

    /**
     * To read data from DUT IP only.
     *  
     * @param length Number of bytes.
     * @return Data byte array.
     */
    public byte[] sldAccessDrBytesRead(int length) {
        byte[] tempData = new byte[length]; // as placeholder
        return sldAccessDrBytes(tempData, true);
    }

    /**
     * To write data from SLD to DUT IP only.
     * 
     * @param dataArray Data byte array.
     */
    public void sldAccessDrBytesWrite(final byte[] dataArray) {
        sldAccessDrBytes(dataArray, false);
    }

    /**
     * To read data from DUT IP for 1 byte only.
     * 
     * @return Data byte.
     */    
    public byte sldAccessDrReadInByte() {
        byte[] tempData = new byte[] {0x00}; // as placeholder
        tempData=sldAccessDrBytes(tempData, true);
        return tempData.length > 0 ? tempData[0] : 0;
    }

    /**
     * To write data from SLD to DUT IP for 1 byte only.
     * 
     * @param data Data byte input.
     */
    public void sldAccessDrWriteInByte(byte data) {
        byte[] dataArray = new byte[] {data};
        sldAccessDrBytes(dataArray, false);
    }

    /**
     * To read data from DUT IP and vice versa for 1 byte only.
     * 
     * @param data Data byte input.
     * @return Data byte read.
     */
    public byte sldAccessDrInByte(byte data) {
        byte[] dataArray = new byte[] {data};
        dataArray = sldAccessDrBytes(dataArray, true);
        return dataArray.length > 0 ? dataArray[0] : 0;
    }

    /**
     * To configure JTAG instruction register with ~1 byte data only.
     * 
     * @param data Data Instruction register input.
     * @return Data Instruction register read.
     */
    public int sldAccessIr(int data) {
        try {
            String resp = clientApp.runCmd(String.format("sld_access_ir %s %d 0", 
                    TclUtilities.tclQuote(claimedServicePath), data));
            return Long.decode(resp).byteValue();
        } catch (IOException | InterruptedException | ExecutionException | NumberFormatException ex) {
            myLogger.severe(ex.toString());
        }        
        return 0;
    }

    /**
     * Blocking access to SLD hub based on the timeout specified.
     * 
     * @param timeout Timeout duration.
     * @return True when the hub is locked, false when the lock failed.
     */
    public boolean sldLock(int timeout) {
        try {
            clientApp.runCmd(String.format("sld_lock %s %d",
                    TclUtilities.tclQuote(claimedServicePath), timeout));
            return true;
        } catch (IOException | InterruptedException | ExecutionException ex) {
            myLogger.severe(ex.toString());
        }
        return false;
    }

    /**
     * Unblock access to SLD hub.
     */
    public void sldUnlock() {
        try {
            clientApp.runCmd(String.format("sld_unlock %s", TclUtilities.tclQuote(claimedServicePath)));
        } catch (IOException | InterruptedException | ExecutionException ex) {
            myLogger.severe(ex.toString());
        }
    }

    /**
     * To write data into System Console.
     * 
     * @param data Input data.
     */
    public void sldAccessDrWriteString(String data) {
        try {
            if (null != data && !data.isEmpty()) {
              clientApp.runCmd(String.format("sld_access_dr %s %d 0 { %s }", TclUtilities.tclQuote(claimedServicePath), (data.length()*8)/5, data));
            }
        } catch (IOException | InterruptedException | ExecutionException | NumberFormatException ex) {
            myLogger.severe(ex.toString());
        }
    }
}
