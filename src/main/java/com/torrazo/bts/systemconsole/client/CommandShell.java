/*
 * Launches external programming, cable-configuration and terminal tools from a bin folder below an
 * install root taken from an environment variable, and reads their text output. Cable numbers for
 * those tools come from the JTAG cable name and board list supplied by ClientApp. They are found
 * by sorting local and remote USB index strings or by matching against the tool's cable listing.
 * Every launch stores its Process in the shared proc field, so cancel reaches only the latest one.
 * runProgram brackets flash and chain-file programming with JTAG clock changes.
 */
package com.torrazo.bts.systemconsole.client;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.logging.Logger;

/** Execute Quartus bin folder commands
 */
public class CommandShell {
    private static final Logger myLogger = MyLogger.getInstance(true);
    private final ClientApp clientApp;	//Need client app to get board info
    private Process proc;
    private final String quartus_rootdir;
    private final String binFolderName;
    private final String binPath;
    /**
     * Static, so shared by all instances; set to 1 when terminal output shows a clock tick line,
     * and reset at the start of each getBupPrint call.
     */
    private static int connectFlag = 0;


    public CommandShell(ClientApp app){
        clientApp = app;
        quartus_rootdir = System.getenv("QUARTUS_ROOTDIR");
        binFolderName = QuartusVersionChecker.getBinaryFolderName();
        // If the environment variable is unset, string concatenation makes the root part the text
        // null.
        binPath = quartus_rootdir+"/"+binFolderName+"/";
    }

    //Get cable index needed for programming ******************************************************************
    private ArrayList<String> listCables(){
        ArrayList<String> cables = new ArrayList<String>();
        BufferedReader stdInput = null;
        String output;
        String[] commands = {binPath + "quartus_pgm","-l"};
        try {
            proc = new ProcessBuilder(commands).start();
            myLogger.info(Arrays.toString(commands));
            Thread.sleep(2000);
            stdInput = new BufferedReader(new InputStreamReader(proc.getInputStream()));
            while ((output = stdInput.readLine()) != null) {
                myLogger.info(output);
                if(output.trim().matches("^\\s*\\d+\\).*"))
                    cables.add(output.trim());
            }
        } catch (IOException ex) {
            myLogger.severe(ex.toString());
        } catch (InterruptedException ex) {
            myLogger.severe(ex.toString());
        } finally {
            if (null !=stdInput){
                try {
                    stdInput.close();
                } catch (IOException ex) {
                    myLogger.severe(ex.toString());
                }
            }
            if (null != proc)
                proc.destroy();
        }
        return cables;
    }

    private int getCableIndexFromRemoteHosts(){
        ArrayList<String> cableList = listCables();
        // Cleans the selected name by dropping parentheses, "on localhost " and braces. Returns
        // the 1-based position of the first listed cable whose text, with square brackets removed,
        // contains that name, or 0 when none matches.
        String usbBlasterName = clientApp.getJtagCableName().replaceAll("\\((.*)\\)","$1").replaceAll("on localhost ","").replaceAll("\\{(.*)\\}","$1").trim();
        for(String cable:cableList)
            if(cable.replaceAll("\\[(.*)\\]","$1").trim().contains(usbBlasterName))
                return cableList.indexOf(cable) +1;
        return 0;
    }

    private int getUsbIndex(String jtagCableName){
        // Takes the digits after "USB-", e.g. a name ending in [USB-2] gives 2; with no such
        // digits the whole name is decoded and Integer.decode throws NumberFormatException.
        return Integer.decode(jtagCableName.replaceAll(".*USB-(\\d+).*", "$1"));
    }

    /**
     * Prefixes l for names containing localhost and r otherwise, e.g. local USB-2 becomes l2, so
     * sorting places local cables before remote ones.
     */
    private String getUsbIndexString(String jtagCableName)
    {
        if(jtagCableName.contains("localhost")) {
            return String.format("l%d", getUsbIndex(jtagCableName));
        } 
        return String.format("r%d", getUsbIndex(jtagCableName));
    }
    
    /**
     * Collects index strings for all boards while each passes the test: selected cable local,
     * board cable local, or board name containing the selected name's text before "(USB". The
     * first board failing it switches to the listing lookup. E.g. boards l1, r3, l2 with l2
     * selected sort to l1, l2, r3 and give 2; absent gives 0.
     */
    public int getCableIndex(){
        String selectedJtagCableName = clientApp.getJtagCableName();
        String selectedUsbIndexString = getUsbIndexString(selectedJtagCableName);
        ArrayList<String> usbIndexStringArray = new ArrayList<String>();
        
        for(BoardInfo boardInfo:clientApp.getBoardInfoArray()){
            String jtagCableName = boardInfo.getJtagCableName();
            if(selectedJtagCableName.contains("localhost")
            || jtagCableName.contains("localhost") 
            || jtagCableName.contains(selectedJtagCableName.replaceAll("(.*)\\(USB.*",  "$1"))){
                usbIndexStringArray.add(getUsbIndexString(jtagCableName));
            }else{
                return getCableIndexFromRemoteHosts();
            }
        }
        Collections.sort(usbIndexStringArray);
        return usbIndexStringArray.indexOf(selectedUsbIndexString)+1;
    }

    /**
     * Device indices of the current board's FPGA devices, in board-info order.
     */
    public ArrayList<Integer> getFpgaIndexList(){
        ArrayList<Integer> deviceIndexList = new ArrayList<Integer>();
        for(DeviceInfo deviceInfo:clientApp.getBoardInfo().getFpgaInfoArray())
            deviceIndexList.add(deviceInfo.getDeviceIndex());
        return deviceIndexList;
    }

    /**
     * Device indices of the current board's MAX devices, in board-info order.
     */
    public ArrayList<Integer> getMaxIndexList(){
        ArrayList<Integer> deviceIndexList = new ArrayList<Integer>();
        for(DeviceInfo deviceInfo:clientApp.getBoardInfo().getMaxInfoArray())
            deviceIndexList.add(deviceInfo.getDeviceIndex());
        return deviceIndexList;
    }

    /**
     * Sets JtagClock on cable 1, e.g. freq 24 passes 24M; the tool gets 1 second before being
     * destroyed, and errors are only logged.
     */
    public void setJtagClock(int freq){
        try {
            String[] clockcmd = {binPath + "jtagconfig","--setparam",Integer.toString(1),"JtagClock",Integer.toString(freq)+"M"};
            proc = new ProcessBuilder(clockcmd).start();
            Thread.sleep(1000);
            proc.destroy();
        } catch (IOException | InterruptedException ex) {
            myLogger.severe(ex.toString());
        }
    }

    //Run programming **********************************************************************************
    public void runProgram(int cableIndex,int deviceIndex,String filePath)throws IOException, InterruptedException {
        File f = new File(filePath);
        if (f.exists() && !f.isDirectory()) {
            String output;
            if(filePath.contains(".flash")){
                // Lowers the clock to 16M on the chosen cable for 1 second before flash
                // programming.
                String[] clockcmd = {binPath+"jtagconfig","--setparam",Integer.toString(cableIndex),"JtagClock","16M"};
                proc = new ProcessBuilder(clockcmd).start();
                Thread.sleep(1000);
                proc.destroy();
                String[] commands = {binPath+"/nios2-flash-programmer","-c",Integer.toString(cableIndex),"--base=0x0",filePath.trim()};
                proc = new ProcessBuilder(commands).start();
                myLogger.info(Arrays.toString(commands));
            }else if(filePath.contains(".cdf")){
                String[] clockcmd = {binPath+"jtagconfig","--setparam",Integer.toString(cableIndex),"JtagClock","16M"};
                proc = new ProcessBuilder(clockcmd).start();
                Thread.sleep(1000);
                proc.destroy();
                String[] commands = {binPath+"quartus_pgm","-c",Integer.toString(cableIndex),filePath.trim()};
                proc = new ProcessBuilder(commands).start();
                myLogger.info(Arrays.toString(commands));
            }else{
                // The operation string programs the file into the given device, e.g. path /x/a.sof
                // and device 2 give P;/x/a.sof@2.
                String[] commands = {binPath+"quartus_pgm","-c",Integer.toString(cableIndex),"-m","JTAG","-o",String.format("P;%s@%d",filePath.trim(),deviceIndex)};
                proc = new ProcessBuilder(commands).start();
                myLogger.info(Arrays.toString(commands));
            }
            Thread.sleep(10);
            BufferedReader stdInput = new BufferedReader(new InputStreamReader(proc.getInputStream()));
            // Reads output until the tool ends. A "not supported" line throws with the version
            // from the last matching README.TXT line in the working directory, or a default text.
            // A line containing "unsuccessful" or "fail" throws a message pointing to the log.
            while ((output = stdInput.readLine()) != null) {
                myLogger.info(output);
                if(output.contains("not supported")){
                    stdInput.close();
                    proc.destroy();
                    String version = "latest version";
                    try{
                        FileReader fr = new FileReader("README.TXT");
                        BufferedReader br = new BufferedReader(fr);
                        String s;
                        while((s=br.readLine())!=null){
                            if(s.contains("Quartus Version ")){
                                version = s.trim().replaceAll(".*Quartus Version (.*)","$1");
                            }
                        }
                        fr.close();
                    }catch(Exception ex){
                        myLogger.severe(ex.toString());
                        System.out.println("Failed to read README.TXT!");
                    }
                    output = String.format("Device is not supported! We recommend that you upgrade Quartus to %s",version);
                    throw new IOException(output);
                }else if(output.contains("unsuccessful")||output.contains("fail")){
                    stdInput.close();
                    proc.destroy();
                    output = "Failed to program image to FPGA device!\n Please check \"bts_log.txt\" for detailed information!";
                    throw new IOException(output);
                }
            }
            Thread.sleep(10);
            // Raises the clock to 24M after flash or chain programming; an exception from the loop
            // skips this step.
            if(filePath.contains(".flash")||filePath.contains(".cdf")){
                String[] clockcmd = {binPath+"jtagconfig","--setparam",Integer.toString(cableIndex),"JtagClock","24M"};
                proc = new ProcessBuilder(clockcmd).start();
                Thread.sleep(1000);
                proc.destroy();
            }
        } else {
            // Reached when the path is missing or is a directory.
            throw new IOException("The sof file is not exist!\n");
        }
    }

    /**
     * Runs the terminal tool for at most 5 seconds on the given cable and device. An "IP address
     * :" line is returned unchanged, and a signature mismatch or input prompt gives "No Mac
     * Address". If output ends first, a clock tick means still connecting, fewer than 9 lines asks
     * for a refresh, and 9 or more count as disconnected.
     */
    public String getBupPrint(int cableIndex,int deviceIndex) throws IOException, InterruptedException {
        String output;
        String[] commands = {binPath + "nios2-terminal","-c",Integer.toString(cableIndex),"-d",Integer.toString(deviceIndex)
                                ,"--quit-after=5"};
        proc = new ProcessBuilder(commands).start();
        myLogger.info(Arrays.toString(commands));
        Thread.sleep(10);
        BufferedReader stdInput = new BufferedReader(new InputStreamReader(proc.getInputStream()));
        output = null;
        int count = 0;
        connectFlag = 0;
        while ((output = stdInput.readLine()) != null) {
            count++;
            myLogger.info(output);
            if(output.contains("IP address :")){
                stdInput.close();
                proc.destroy();
                return output;
            }else if(output.contains("signature mismatch")||output.contains("Please enter")){
                stdInput.close();
                proc.destroy();
                return "No Mac Address";
            }else if(output.contains("Ethernet Cable Disconnected")||output.contains("Link could not established")){
                stdInput.close();
                proc.destroy();
                return "Ethernet Cable Disconnected";
            }else if(output.contains("clock tick")){
                connectFlag = 1;
            }
        }
        stdInput.close();
        if(connectFlag == 1)
            return "Connecting ...";
        else if(count<9)
            return "Please click Refresh to get IP address";
        else
            return "Ethernet Cable Disconnected";
    }

    /**
     * Destroys only the process most recently launched by this instance; does nothing before any
     * launch.
     */
    public void cancel() {
        if ( null != proc )
            proc.destroy();
    }
}
