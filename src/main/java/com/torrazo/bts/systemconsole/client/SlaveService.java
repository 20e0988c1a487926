package com.torrazo.bts.systemconsole.client;

import java.io.IOException;
import java.util.concurrent.ExecutionException;

/**
 * Gives byte, halfword and word access to a slave over a System Console slave service. The service
 * is claimed exclusively when the object is built. Every read and write goes through master_read_N
 * and master_write_N on the claimed path.
 */
public class SlaveService extends SysConService {
    /**
     * Slave service constructor.
     * 
     * @param capp Quartus System Console connection
     * @param dtype Type of device
     * @param dindex Id number of device
     * @param typename Service type name
     * @param hpath Hierarchy path of the slave
     * @throws IOException If the service cannot be claimed
     */
    public SlaveService(ClientApp capp, DeviceType dtype, int dindex, String typename, String hpath)
            throws IOException {
        // Base address and data size are 0 because a slave claim sends only the service path.
        // claimService does not use the address, size or access mode for this service type.
        super(capp, ServiceType.SLAVE, dtype, dindex, typename, hpath, 0, 0, AccessMode.EXCLUSIVE);
    }

    /**
     * slave_read_32 to read data word from slave by byte address.
     *
     * @param addr Address in Slave MM Bridge.
     * @return Data word.
     */
    public int slaveRead32(int addr) {
        // Masking keeps the address unsigned in the command text. For example, -4 is sent as
        // 4294967292 and not as "-4".
        long addL = addr & 0xFFFFFFFFL;
        try {
            // A count of 1 reads a single word, so the reply holds one value.
            String resp = clientApp.runCmd(String.format("master_read_32 %s %s 1", TclUtilities.tclQuote(claimedServicePath), Long.toString(addL)));
            // Long.decode accepts a 0x-prefixed or decimal reply, and a word above 0x7FFFFFFF
            // still fits in a long. intValue keeps the low 32 bits, so 0xFFFFFFFF comes back as
            // -1.
            return Long.decode(resp).intValue();

        } catch (IOException | InterruptedException | ExecutionException | NumberFormatException ex) {
            myLogger.severe(ex.toString());
        }
        // Any failure is logged and returns 0, so callers cannot tell a failed read from a stored
        // zero.
        return 0;
    }

    /**
     * slave_write_32 to write data word to slave by byte address.
     *
     * @param addr Address in Slave MM Bridge.
     * @param data Data word to write.
     */
    public void slaveWrite32(int addr, int data) {
        long addL = addr & 0xFFFFFFFFL;
        // The data is sent as unsigned decimal in the range 0..4294967295. For example, -1 becomes
        // 4294967295.
        long dataL = data & 0xFFFFFFFFL;
        try {
            clientApp.runCmd(String.format("master_write_32 %s %s %s", TclUtilities.tclQuote(claimedServicePath), Long.toString(addL), Long.toString(dataL)));
        } catch (IOException | InterruptedException | ExecutionException ex) {
            myLogger.severe(ex.toString());
        }
    }

    /**
     * slave_read_16 to read data halfword from slave by byte address.
     *
     * @param addr Address in Slave MM Bridge.
     * @return Data halfword.
     */
    public int slaveRead16(int addr) {
        long addL = addr & 0xFFFFFFFFL;
        try {
            String resp = clientApp.runCmd(String.format("master_read_16 %s %s 1", TclUtilities.tclQuote(claimedServicePath), Long.toString(addL)));
            return Long.decode(resp).intValue();

        } catch (IOException | InterruptedException | ExecutionException | NumberFormatException ex) {
            myLogger.severe(ex.toString());
        }
        return 0;
    }

    /**
     * slave_write_16 to write data halfword to slave by byte address.
     *
     * @param addr Address in Slave MM Bridge.
     * @param data Data halfword to write.
     */
    public void slaveWrite16(int addr, int data) {
        long addL = addr & 0xFFFFFFFFL;
        // Only the low 16 bits are sent. For example, 0x12345 becomes 0x2345, which is 9029.
        long dataL = data & 0xFFFFL;
        try {
            clientApp.runCmd(String.format("master_write_16 %s %s %s", TclUtilities.tclQuote(claimedServicePath), Long.toString(addL), Long.toString(dataL)));
        } catch (IOException | InterruptedException | ExecutionException ex) {
            myLogger.severe(ex.toString());
        }
    }

    /**
     * slave_read_8 to read data byte from slave by byte address.
     *
     * @param addr Address in Slave MM Bridge.
     * @return Data byte.
     */
    public int slaveRead8(int addr) {
        long addL = addr & 0xFFFFFFFFL;
        try {
            String resp = clientApp.runCmd(String.format("master_read_8 %s %s 1", TclUtilities.tclQuote(claimedServicePath), Long.toString(addL)));
            return Long.decode(resp).intValue();

        } catch (IOException | InterruptedException | ExecutionException | NumberFormatException ex) {
            myLogger.severe(ex.toString());
        }
        return 0;
    }

    /**
     * slave_write_8 to write data byte to slave by byte address.
     *
     * @param addr Address in Slave MM Bridge.
     * @param data Data byte to write.
     */
    public void slaveWrite8(int addr, int data) {
        long addL = addr & 0xFFFFFFFFL;
        // Only the low 8 bits are sent. For example, -1 becomes 255.
        long dataL = data & 0xFFL;
        try {
            clientApp.runCmd(String.format("master_write_8 %s %s %s", TclUtilities.tclQuote(claimedServicePath), Long.toString(addL), Long.toString(dataL)));
        } catch (IOException | InterruptedException | ExecutionException ex) {
            myLogger.severe(ex.toString());
        }
    }

    /**
     * Reads data bytes from slave by byte address.
     *
     * @param addr Address in Slave MM Bridge.
     * @param size Size of data array.
     * @return Data byte array.
     */
    public byte[] slaveReadBytes(int addr, int size) {
        long addL = addr & 0xFFFFFFFFL;
        try {
            String resp = clientApp.runCmd(String.format("master_read_8 %s %s %d", TclUtilities.tclQuote(claimedServicePath), Long.toString(addL), size));
            // The result length follows the number of values in the reply, not size. An empty
            // reply, or a doubled space, gives an empty token that Integer.decode rejects, so the
            // method returns an empty array.
            String[] respStrArray = resp.trim().split(" ");
            byte[] respBytes = new byte[respStrArray.length];
            int counter = 0;
            for (String respStr : respStrArray) {
                // byteValue keeps the low 8 bits, so a reply of 0xff is stored as -1.
                respBytes[counter++] = Integer.decode(respStr).byteValue();
            }
            return respBytes;

        } catch (IOException | InterruptedException | ExecutionException | NumberFormatException ex) {
            myLogger.severe(ex.toString());
        }
        // Returns an empty array on any failure.
        return new byte[0];
    }

    /**
     * Writes data bytes to slave by byte address.
     *
     * @param addr Address in Slave MM Bridge.
     * @param dataArray Data byte array.
     */
    public void slaveWriteBytes(int addr, final byte[] dataArray) {
        long addL = addr & 0xFFFFFFFFL;
        try {
            // An empty array sends no command at all. A null array throws NullPointerException,
            // which is not caught here.
            if (0 != dataArray.length) {
                StringBuilder buf = new StringBuilder();
                for (byte data : dataArray) {
                    // The mask undoes sign extension, so byte -1 is sent as 255.
                    long dataL = ((long)data) & 0xFFL;
                    buf.append(Long.toString(dataL));
                    buf.append(" ");
                }
                String dataStr = buf.toString();
                // The braces pass all values as one Tcl list argument, and the trailing space
                // inside them does no harm.
                clientApp.runCmd(String.format("master_write_8 %s %s { %s }", TclUtilities.tclQuote(claimedServicePath), Long.toString(addL), dataStr));
            }
        } catch (IOException | InterruptedException | ExecutionException ex) {
            myLogger.severe(ex.toString());
        }
    }
    
    /**
     * Reads data half words from slave by byte address.
     *
     * @param addr Address in Slave MM Bridge.
     * @param size Size of data words array.
     * @return Data half word array.
     */
    public int[] slaveReadHalfWords(int addr, int size) {
        long addL = addr & 0xFFFFFFFFL;
        try {
            String resp = clientApp.runCmd(String.format("master_read_16 %s %s %d", TclUtilities.tclQuote(claimedServicePath), Long.toString(addL), size));
            String[] respStrArray = resp.trim().split(" ");
            int[] respWords = new int[respStrArray.length];
            int counter = 0;
            for (String respStr : respStrArray) {
                // Long.decode is used with intValue, so the low 32 bits of each value are kept.
                respWords[counter++] = Long.decode(respStr).intValue();
            }
            return respWords;

        } catch (IOException | InterruptedException | ExecutionException | NumberFormatException ex) {
            myLogger.severe(ex.toString());
        }
        return new int[0];
     }

    /**
     * slave_write_16 to write data half word to slave by byte address.
     * 
     * @param addr Address in Slave MM Bridge.
     * @param dataArray Data half word array.
     */
    public void slaveWriteHalfWords(int addr, final int[] dataArray) {
        long addL = addr & 0xFFFFFFFFL;
        try {
            if (0 != dataArray.length) {
                StringBuilder buf = new StringBuilder();
                for (int data : dataArray) {
                    // Each element is cut to its low 16 bits before sending.
                    long dataL = data & 0xFFFFL;
                    buf.append(Long.toString(dataL));
                    buf.append(" ");
                }
                String dataStr = buf.toString();
                clientApp.runCmd(String.format("master_write_16 %s %s { %s }", TclUtilities.tclQuote(claimedServicePath), Long.toString(addL), dataStr));
            }
        } catch (IOException | InterruptedException | ExecutionException ex) {
            myLogger.severe(ex.toString());
        }
    }

    /**
     * Reads data words from slave by byte address.
     *
     * @param addr Address in Slave MM Bridge.
     * @param size Size of data words array.
     * @return Data word array.
     */
    public int[] slaveReadWords(int addr, int size) {
        long addL = addr & 0xFFFFFFFFL;
        try {
            String resp = clientApp.runCmd(String.format("master_read_32 %s %s %d", TclUtilities.tclQuote(claimedServicePath), Long.toString(addL), size));
            String[] respStrArray = resp.trim().split(" ");
            int[] respWords = new int[respStrArray.length];
            int counter = 0;
            for (String respStr : respStrArray) {
                respWords[counter++] = Long.decode(respStr).intValue();
            }
            return respWords;

        } catch (IOException | InterruptedException | ExecutionException | NumberFormatException ex) {
            myLogger.severe(ex.toString());
        }
        return new int[0];
    }

    /**
     * slave_write_32 to write data word to slave by byte address.
     *
     * @param addr Address in Slave MM Bridge.
     * @param dataArray Data word array.
     */
    public void slaveWriteWords(int addr, final int[] dataArray) {
        long addL = addr & 0xFFFFFFFFL;
        try {
            if (0 != dataArray.length) {
                StringBuilder buf = new StringBuilder();
                for (int data : dataArray) {
                    // Each word is sent as unsigned decimal, so negative ints do not appear with a
                    // minus sign.
                    long dataL = data & 0xFFFFFFFFL;
                    buf.append(Long.toString(dataL));
                    buf.append(" ");
                }
                String dataStr = buf.toString();
                clientApp.runCmd(String.format("master_write_32 %s %s { %s }", TclUtilities.tclQuote(claimedServicePath), Long.toString(addL), dataStr));
            }
        } catch (IOException | InterruptedException | ExecutionException ex) {
            myLogger.severe(ex.toString());
        }
    }
}
