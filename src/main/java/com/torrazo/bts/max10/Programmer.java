/*
 * Drives FPGA programming. retrieveDeviceInfo starts two background lookups, one for the cable
 * index and one for the FPGA index list, and downloadImage later waits on their results before
 * opening a ProgrammerDialog with the chosen image file. retrieveDeviceInfo must be called first,
 * because downloadImage reads the futures it sets. The image path comes from the design type, or
 * from a file chooser when that path is exactly "sof/".
 */
package com.torrazo.bts.max10;

import com.torrazo.bts.systemconsole.client.ClientApp;
import com.torrazo.bts.systemconsole.client.CommandShell;
import com.torrazo.bts.systemconsole.client.MyLogger;
import com.torrazo.bts.systemconsole.client.ProgrammerCallback;
import com.torrazo.bts.systemconsole.client.ProgrammerDialog;

import java.util.ArrayList;
import java.util.concurrent.Callable;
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

/**
 * Description: The Programmer class facilitates programming of FPGA designs
 *
 */
public class Programmer {

    private final ClientApp clientApp;
    private final JFrame jFrame;
    private String fileName = "";
    private final ProgrammerCallback callback;
    private static final int estimatedProgramTime = 5; // in minutes
    Future<Integer> cableIndex;
    Future<ArrayList<Integer>> deviceList;
    /**
     * Both lookups run on this pool at the same time and share one CommandShell; a fixed pool
     * keeps its threads after the tasks finish.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(10);

    public Programmer(ClientApp aClientApp, JFrame aJframe, ProgrammerCallback aCallback) {
        clientApp = aClientApp;
        jFrame = aJframe;
        callback = aCallback;
    }

    /**
     * Method to get list of FPGA devices.
     */
    public void retrieveDeviceInfo() {

        final CommandShell pgm = new CommandShell(clientApp);
        
        // The futures are stored in fields and not awaited here, so the method returns at once; a
        // second call replaces them with new lookups.
        cableIndex = executor.submit(
            new Callable<Integer>() {
                @Override
                public Integer call() {
                    return pgm.getCableIndex();
                }
            });
        
        deviceList = executor.submit(
            new Callable<ArrayList<Integer>>() {
                @Override
                public ArrayList<Integer> call() {
                    return pgm.getFpgaIndexList();
                }
            });
    }

    /**
     * Method to create a ProgrammerDialog and calls its method for
     * downloading the FPGA images
     *
     * @param aFpgaDesignType
     * @return true if the image was programmed successfully
     */
    public boolean downloadImage(final DesignDetection.FpgaDesignType aFpgaDesignType) {
        int returnVal;
        fileName = aFpgaDesignType.getDesignImagePath();
        // Only the bare "sof/" path opens the chooser. Cancelling it leaves fileName empty, so the
        // method returns false without any warning dialog.
        if (fileName.equals("sof/")) {
            final JFileChooser chooser = new JFileChooser("sof/");
            final FileNameExtensionFilter filter = new FileNameExtensionFilter("Programming File (*.sof)", "sof");
            chooser.setFileFilter(filter);
            chooser.setDialogTitle("Select New Programming File\n");
            returnVal = chooser.showOpenDialog(jFrame);
            if (returnVal == JFileChooser.APPROVE_OPTION) {
                myLogger.log(Level.INFO, "You chose to open this file: {0}", chooser.getSelectedFile().getPath());
                fileName = chooser.getSelectedFile().getPath();
            } else {
                fileName = "";
            }

        }

        if (!fileName.isEmpty()) {
            try {
                // Each get waits up to one minute, and the second get on deviceList returns at
                // once because its task has already finished. An empty device list skips the
                // dialog and falls through to the warning below, as do the three caught
                // exceptions.
                if (0 != deviceList.get(1, TimeUnit.MINUTES).size()) {
                    final ProgrammerDialog programmerDialog
                            = new ProgrammerDialog(jFrame, true, clientApp, cableIndex.get(1, TimeUnit.MINUTES), 
                                    deviceList.get(1, TimeUnit.MINUTES), fileName, callback, estimatedProgramTime);
                    // The dialog's programming result becomes this method's result.
                    return programmerDialog.getProgramResult();
                }
            } catch (InterruptedException ex) {
                myLogger.severe(ex.toString());
            } catch (ExecutionException ex) {
                myLogger.severe(ex.toString());
            } catch (TimeoutException ex) {
                myLogger.severe(ex.toString());
            }
            // Reached on an empty device list or on a failed, interrupted or timed-out lookup; the
            // warning is shown over a newly created frame.
            JFrame frame = new JFrame();
            JOptionPane.showMessageDialog(frame, "Failed to get this device. Please make sure system console is closed. "
                + "Close this GUI and check the board connection.", "Warning", JOptionPane.WARNING_MESSAGE);
            return false;
        } else {
            return false;
        }
    }

    private final static Logger myLogger
            = MyLogger.getInstance(false); // debug logger
}
