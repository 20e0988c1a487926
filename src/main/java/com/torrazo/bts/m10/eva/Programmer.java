/*
 * Programs FPGA or MAX devices over a JTAG cable and reads a board message. getBoardInfo starts
 * three background queries (cable index, FPGA list, MAX list) and keeps their futures;
 * startProgramming and getMessage then block on those futures, so getBoardInfo must run first.
 * startProgramming takes the file from ImageType or a file chooser and hands it to a
 * ProgrammerDialog. On an empty device list both methods show the same warning dialog.
 */
package com.torrazo.bts.m10.eva;

import com.torrazo.bts.systemconsole.client.ClientApp;
import com.torrazo.bts.systemconsole.client.CommandShell;
import com.torrazo.bts.systemconsole.client.MyLogger;
import com.torrazo.bts.systemconsole.client.ProgrammerCallback;
import com.torrazo.bts.systemconsole.client.ProgrammerDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

public class Programmer
{

    private final JFrame jFrame;
    private final ClientApp clientApp;
    private final ProgrammerCallback callback;

    /**
     * Each constant pairs a file name with the estimated time passed to ProgrammerDialog; UNKNOWN
     * has an empty name, so its path is just "image/", which makes startProgramming open a file
     * chooser.
     */
    public enum ImageType
    {

        CONFIG("bts_config.sof", fpgaConfigureTime),
        HSMC("hsmc.sof", fpgaConfigureTime),
        LDR2("lpddr2x16.sof", fpgaConfigureTime),
        ADC("adc.sof", fpgaConfigureTime),
        HDMI("hdmi.sof", fpgaConfigureTime),
        SLEEP_MODE("sleep_mode.sof", fpgaConfigureTime),
        LED("led_blinking.sof", fpgaConfigureTime),
        DUAL("dual_config.cdf", cpldConfigureTime),
        MAX("max5.pof", maxConfigureTime),
        UNKNOWN("", fpgaConfigureTime);

        private final String imageName;
        private final int estimateTime;

        private ImageType(String name, int time)
        {
            imageName = name;
            estimateTime = time;
        }

        public String getImageName()
        {
            return imageName;
        }

        public int getEstimateTime()
        {
            return estimateTime;
        }

        /**
         * For example, CONFIG gives "image/bts_config.sof".
         */
        public String getImagePath()
        {
            return String.format("image/%s", imageName);
        }

        public String getDesignPath()
        {
            return String.format("/designs/%s", imageName);
        }

    }

    public Programmer(ClientApp clientApp, JFrame frame, ProgrammerCallback callback)
    {
        this.clientApp = clientApp;
        this.jFrame = frame;
        this.callback = callback;
    }

    /**
     * Each call builds a new CommandShell and replaces all three futures; the queries run
     * concurrently and this call returns without waiting for them.
     */
    public void getBoardInfo()
    {
         CommandShell cmdShell = new CommandShell( clientApp);
         cableIndex = executor.submit(() -> {
         return cmdShell.getCableIndex();});    // get the connected cable ID
        
         fpgaList = executor.submit(() ->{
            return cmdShell.getFpgaIndexList();}); // get the devices of connected cable
        
         maxList = executor.submit(() ->{
            return cmdShell.getMaxIndexList();});
        
         
           
    }

    /**
     * Returns the dialog's result, or false when no matching device is found or a query fails or
     * exceeds its one-minute wait; a cancelled chooser also returns false, but without the
     * warning.
     */
    public boolean startProgramming(ImageType imgType, boolean auto)
    {
        fileName = imgType.getImagePath();
        // Only UNKNOWN yields this bare prefix; the chooser shows only .sof files and the chosen
        // path replaces fileName.
        if (fileName.equals("image/")) {
            JFileChooser chooser = new JFileChooser("image/");
            FileNameExtensionFilter filter = new FileNameExtensionFilter(
                    "Programming File (*.sof)", "sof");
            chooser.setFileFilter(filter);
            chooser.setDialogTitle("Select New Programming File\n");

            int returnVal = chooser.showOpenDialog(jFrame);
            if (returnVal == JFileChooser.APPROVE_OPTION) {
                myLogger.log(Level.INFO, "You chose to open this file: {0}", chooser.getSelectedFile().getPath());
                fileName = chooser.getSelectedFile().getPath();
            } else {
                fileName = "";
            }

        }
        if (!fileName.isEmpty()) {
            try {
                // see if any MAX devices are in the jtag chain
                if (imgType == ImageType.MAX) {
                    // MAX images use the MAX list and every other type, DUAL included, uses the
                    // FPGA list; each get waits up to one minute on its own.
                    if (0 != maxList.get(1, TimeUnit.MINUTES).size()) {

                        // The whole index list is passed, along with the cable index and the
                        // type's estimated time.
                        ProgrammerDialog programmerDialog = new ProgrammerDialog(jFrame, true, clientApp,
                                cableIndex.get(1, TimeUnit.MINUTES),
                                maxList.get(1, TimeUnit.MINUTES),
                                fileName,
                                callback,
                                imgType.getEstimateTime(),
                                auto);
                        return programmerDialog.getProgramResult();
                    }
                }
                else {
                    // see if any fpgas are in the jtag chain
                    if (0 != fpgaList.get(1, TimeUnit.MINUTES).size()) {
                        ProgrammerDialog programmerDialog = new ProgrammerDialog(jFrame, true, clientApp,
                                cableIndex.get(1, TimeUnit.MINUTES),
                                fpgaList.get(1, TimeUnit.MINUTES),
                                fileName,
                                callback,
                                imgType.getEstimateTime(),
                                auto);
                        return programmerDialog.getProgramResult();
                    }
                }

            } catch (InterruptedException | ExecutionException | TimeoutException ex) {
                myLogger.severe(ex.toString());
            }
            // Reached when the device list is empty or a query failed.
            JFrame frame = new JFrame();
            JOptionPane.showMessageDialog(frame,
                    "Failed to get this device. "
                    + "Please make sure system console is closed. "
                    + "Close this GUI and check the board connection.",
                    "Warning",
                    JOptionPane.WARNING_MESSAGE);
            return false;
        }
        return false;
    }

    /**
     * Returns getBupPrint output for the first FPGA on the cable, or null; an empty list or an
     * IOException shows the warning, while a failed or timed-out future is only logged.
     */
    public String getMessage()
    {
         try{
            CommandShell cmdShell = new CommandShell( clientApp);
            if( 0 != fpgaList.get( 1, TimeUnit.MINUTES).size()){
                try{
                    
                    return cmdShell.getBupPrint(
                             cableIndex.get( 1, TimeUnit.MINUTES),
                             fpgaList.get( 1, TimeUnit.MINUTES).get(0)
                    );
                }catch(IOException ex){
                    Logger.getLogger(Programmer.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            JFrame frame = new JFrame();
            JOptionPane.showMessageDialog( frame,
                    "Failed to get this device. "
                    + "Please make sure system console is closed. "
                    + "Close this GUI and check the board connection.",
                    "Warning",
                    JOptionPane.WARNING_MESSAGE);
           }catch (InterruptedException | ExecutionException | TimeoutException ex){
               Logger.getLogger(Programmer.class.getName()).log(Level.SEVERE, null, ex);
           }
         return null;
    }

    private static final Logger myLogger = MyLogger.getInstance(false);
    private String fileName = "";
 
    /**
     * Estimated times returned by ImageType.getEstimateTime.
     */
    private final static int fpgaConfigureTime = 6;
    private final static int cpldConfigureTime = 40;
    private final static int maxConfigureTime = 9;

    /**
     * Assigned by getBoardInfo and null before its first call.
     */
    Future<Integer> cableIndex;
    Future<ArrayList<Integer>> fpgaList;
    Future<ArrayList<Integer>> maxList;

    /**
     * Each getBoardInfo call submits three tasks to this pool.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(10);

}
