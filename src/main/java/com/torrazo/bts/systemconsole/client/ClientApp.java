/*
 * Starts a console server child process, reads the TCP port it prints and builds a client for that
 * port; commands then go through runCmd, which blocks on the future the client returns. It also
 * holds board-selection state: name regexes for max devices and FPGAs, a cable name, and a
 * BoardInfo list that the caller must supply through setBoardInfoArray before the board lookups
 * run. The expected order is construct, connect, runCmd as needed, then tearDown, which closes the
 * client and destroys the server process.
 */
package com.torrazo.bts.systemconsole.client;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 *
 * Application class for communicating with System Console
 */
public class ClientApp {
    
    public ClientApp() throws IOException {
        super();
        clientLib = null;
        serverPort = attachServer();
        // attachServer returns 65536 when it sees no port line, so this check turns that silent
        // failure into an IOException before any client is built.
        if (maxPort < serverPort) {
            String msg = String.format("ServerPort %s is not a valid TCP port.", serverPort); 
            throw new IOException(msg);
        }
        clientLib = new ClientLib(serverPort);
        quartusVersion = QuartusVersionChecker.getQuartusVersion();
    }
    
    /**
     * Launch (attach) a System Console server host process
     * @return the TCP port reported by the server, or 65536 if none was found
     */
    private int attachServer() {
        // One above the largest TCP port, so the constructor's range check always rejects it.
        final int errorValue = 65536;
        int serverPort = errorValue;
        final String rootdir = System.getenv("QUARTUS_ROOTDIR");
        final String[] cmdarray = {
            String.format("%s/sopc_builder/bin/system-console", rootdir), "--server"
        };
        BufferedReader stdInput = null;
        String s;
        try {
            proc = new ProcessBuilder(cmdarray).start();
            myLogger.info(Arrays.toString(cmdarray));
            // give the process a moment to start
            Thread.sleep(10);
            // stdInput shows the output of the server process
            stdInput = new BufferedReader(new InputStreamReader(proc.getInputStream()));
            // read the output from the command
            myLogger.info("Here is the standard output of the command:\n");
            // readLine blocks until the server prints a line or closes its output, so the loop
            // ends only on a usable port line or at end of stream; for a line such as "TCP PORT:
            // 4321" the first digit run in the line gives 4321.
            while ((s = stdInput.readLine()) != null) {
                myLogger.info(s);
                Pattern p = Pattern.compile("TCP PORT:");
                Matcher m = p.matcher(s);
                if (m.find()) {
                    Pattern pt = Pattern.compile("(\\d+)");
                    Matcher mt = pt.matcher(s);
                    if (mt.find()) {
                        // Breaking here leaves the rest of the server output unread; the finally
                        // block closes the reader either way.
                        serverPort = Integer.valueOf(mt.group(1));
                        break;
                    }
                }
            }
        } catch (IOException ex) {
            // Start or read failures are only logged and fall through to return the error value,
            // which the constructor then rejects.
            myLogger.severe(ex.toString());
        } catch (InterruptedException ex) {
            myLogger.severe(ex.toString());
        } finally {
            if (null != stdInput) {
                try {
                    stdInput.close();                
                } catch (IOException ex) {
                    myLogger.severe(ex.toString());
                }
            }
        }
        return serverPort;
    }
    
    /** 
     * Connect to the System Console server
     * @throws IOException
     */
    public void connect() throws IOException {
        clientLib.connect();
    }
    
    /**
     * Close down the client connection and kill the server host process
     * @throws IOException
     */
    public void tearDown() throws IOException {
        if (null != clientLib) {
            clientLib.close();
        }
        if (null != proc) {
            proc.destroy();
        }
    }
    
    /**
     * Check the status of the connection to the System Console Server
     * @return Connection status - true == connected, false == not connected
     */
    public boolean isConnected() {
        if (null != clientLib) {
            return clientLib.isConnected();
        }
        return false;
    }
    
    /**
     * Send a command to the System Console server and wait for its result
     * @param cmd the command to run
     * @return the command result, or an empty string when not connected
     * @throws IOException
     * @throws InterruptedException
     * @throws ExecutionException
     */
    public synchronized String runCmd(String cmd) throws IOException, InterruptedException, ExecutionException {
        // The empty string also serves as the not-connected result, so callers see the same value
        // as for a command that printed nothing.
        String result = "";
        try {
            if ((null == clientLib) || !clientLib.isConnected()) {
                return result;
            }
            // The method is synchronized on this object, so concurrent callers queue and only one
            // command is awaited at a time; get blocks the calling thread until the server
            // answers.
            Future<String> future = clientLib.sendCommand(cmd);
            result = future.get();
            myLogger.fine(String.format("CMD: %s%nRESULT: %s%n", cmd, result));
        } catch (ExecutionException ex) {
            myLogger.severe(ex.toString());
            throw ex;
        }
        return result;
    }
    
    public void addFpgaNameRegex(String aFpgaNameRegex) {
        fpgaNameRegexArray.add(aFpgaNameRegex);
    }
    
    public String getFpgaNameRegex(int index) {
        return fpgaNameRegexArray.get(index);
    }
    
    public ArrayList<String> getFpgaNameRegexArray() {
        return fpgaNameRegexArray;
    }
    
    public void addMaxNameRegex(String aSysMaxNameRegex) {
        maxNameRegexArray.add(aSysMaxNameRegex);
    }
    
    public String getMaxNameRegex(int index) {
        return maxNameRegexArray.get(index);
    }
    
    public ArrayList<String> getMaxNameRegexArray() {
        return maxNameRegexArray;
    }
    
    public void setJtagCableName(String aJtagCableName) {
        jtagCableName = aJtagCableName;
    }
    
    public String getJtagCableName() {
        return jtagCableName;
    }
    
    public void setBoardInfoArray(ArrayList<BoardInfo> aBoardInfoArray) {
        boardInfoArray = aBoardInfoArray;
    }
    
    public ArrayList<BoardInfo> getBoardInfoArray() {
        return boardInfoArray;
    }
    
    /**
     * Needs setBoardInfoArray first and at least one entry in each regex list, since only index 0
     * of each is used and get(0) on an empty list throws IndexOutOfBoundsException. A board is
     * kept when any max device matches and either any FPGA matches or the board has no FPGAs at
     * all.
     */
    public ArrayList<BoardInfo> getCompatibleBoardInfoArray() {
        ArrayList<BoardInfo> cBoardInfoArray = new ArrayList<>();
        for (BoardInfo bi : boardInfoArray) {
            boolean sysMaxMatched = false;
            boolean fpgaMatched =  false;
            for (DeviceInfo sysMaxInfo : bi.getMaxInfoArray()) { 
                // The greedy group drops everything from the last '@' onward, so "devA@2" becomes
                // "devA" and "a@b@c" becomes "a@b"; matches must then cover the whole remaining
                // name, not just part of it.
                if (sysMaxInfo.getDeviceName().replaceAll("(.*)\\@.*", "$1").matches(maxNameRegexArray.get(0))) {
                    sysMaxMatched = true;
                    break;
                }
            }
            for (DeviceInfo fpgaInfo : bi.getFpgaInfoArray()) {
                if (fpgaInfo.getDeviceName().replaceAll("(.*)\\@.*", "$1").matches(fpgaNameRegexArray.get(0))) {
                    fpgaMatched = true;
                    break;
                }
            }
            myLogger.info(String.format("System Max matched: %s, Fpga matched: %s",
                    (sysMaxMatched ? "true" : "false"), (fpgaMatched ? "true" : "false")));
            
            // a board without FPGAs only needs a matching System Max
            if (bi.getFpgaInfoArray().isEmpty()) {
                fpgaMatched = true;
            }
            if (sysMaxMatched && fpgaMatched) {
                cBoardInfoArray.add(bi);
            }
        }
        return cBoardInfoArray;
    }
    
    /**
     * Returns the first board whose cable name equals jtagCableName exactly, or null when none
     * does; like the compatibility filter, it needs the board list to have been set.
     */
    public BoardInfo getBoardInfo() {
        for (BoardInfo bi : boardInfoArray) {
            if (jtagCableName.equals(bi.getJtagCableName())) {
                return bi;
            }
        }
        return null;
    }
    
    public String getQuartusVersion() {
        return quartusVersion;
    }
    
    /** 
     * Refresh all available connections to the board and cables.
     */
    public void refreshConnections() {
        try {
            // Failures are only logged, so a refresh that cannot be sent does nothing visible;
            // when not connected, runCmd returns without sending anything.
            runCmd("refresh_connections");
        } catch (IOException | InterruptedException | ExecutionException ex) {
            myLogger.severe(ex.toString());
        }
    }
    
    /**
     * Overwritten in the constructor by the port read from the server output.
     */
    private int serverPort = 0;
    private ClientLib clientLib;
    private static final Logger myLogger = MyLogger.getInstance(false);
    private static final int maxPort = 65535;
    private Process proc;
    private final ArrayList<String> maxNameRegexArray = new ArrayList<String> ();
    private final ArrayList<String> fpgaNameRegexArray = new ArrayList<String> ();
    private String jtagCableName = "";
    /**
     * Null until setBoardInfoArray is called.
     */
    private ArrayList<BoardInfo> boardInfoArray;
    private final String quartusVersion;
    
}
