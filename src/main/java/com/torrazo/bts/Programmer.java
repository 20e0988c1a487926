/*
 * Programs images onto the board's FPGA or MAX device through a ProgrammerDialog and reads a text
 * print from the FPGA. getBoardInfo submits three background queries on a shared CommandShell, for
 * the cable index and for the FPGA and MAX index lists, and stores their futures in fields.
 * startProgramming and getMessage later wait up to one minute on each of those futures, so
 * getBoardInfo has to run first or the null futures throw. The file path is built from the view's
 * chipVersion and the ImageType, or picked in a chooser when the type has no file name.
 */
package com.torrazo.bts;

import com.torrazo.bts.systemconsole.client.ClientApp;
import com.torrazo.bts.systemconsole.client.CommandShell;
import com.torrazo.bts.systemconsole.client.MyLogger;
import com.torrazo.bts.systemconsole.client.ProgrammerCallback;
import com.torrazo.bts.systemconsole.client.ProgrammerDialog;

import java.io.IOException;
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

public class Programmer
{

    /**
     * Each type names a file under image/<chipVersion>/ and an estimated duration handed to
     * ProgrammerDialog. UNKNOWN's empty name makes startProgramming open a file chooser instead.
     */
    public enum ImageType
    {
        CONFIG("bts_config.sof", fpgaConfigureTime),
        XCVR1("bts_qsfp_sfp_cfp2.sof", fpgaConfigureTime),
        XCVR2("bts_sma_amphenol.sof", fpgaConfigureTime),
        XCVR3("bts_hdc.sof", fpgaConfigureTime),
        SIDEBUS("bts_sidebus.sof", fpgaConfigureTime),
        BUP("bup_webserver.sof", fpgaConfigureTime),
        DUMMY("dummy.sof", fpgaConfigureTime),
        MAX("max5.pof", maxConfigureTime),
        EXT("ext_flash.flash", extProgramTime),
        HTML("html.flash", htmlProgramTime),
        CFI1("cfi/fpp_bup.cdf", cfi1ProgramTime),
        CFI2("cfi/fpp_restore.cdf", cfi2ProgramTime),
        EPCQ("epcq/as_config.cdf", epcqProgramTime),
        UNKNOWN("", fpgaConfigureTime);

        private final String imageName;
        private final int estimateTime;

        ImageType(String name, int time)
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
    }

    public Programmer(BtsView bv, JFrame jf, ProgrammerCallback pcb)
    {
        btsView = bv;
        clientApp = bv.clientApp;
        jFrame = jf;
        callback = pcb;
    }

    /**
     * The three tasks run concurrently on the executor and are not awaited here; a later call
     * replaces the futures with new ones.
     */
    public void getBoardInfo()
    {
        final CommandShell cmdShell = new CommandShell(clientApp);

        cableIndex = executor.submit(new Callable<Integer>()
        {
            @Override
            public Integer call()
            {
                return cmdShell.getCableIndex();
            }
        });

        fpgaList = executor.submit(new Callable<ArrayList<Integer>>()
        {
            @Override
            public ArrayList<Integer> call()
            {
                return cmdShell.getFpgaIndexList();
            }
        });

        maxList = executor.submit(new Callable<ArrayList<Integer>>()
        {
            @Override
            public ArrayList<Integer> call()
            {
                return cmdShell.getMaxIndexList();
            }
        });
    }

    public boolean startProgramming(ImageType imgType, boolean auto)
    {
        fileName = String.format("image/%s/%s", btsView.chipVersion, imgType.getImageName());
        // With an empty image name the built path is just the chip folder with a trailing slash,
        // which is what this comparison detects. Cancelling the chooser leaves fileName empty, and
        // the method then returns false without any dialog.
        if (fileName.equals(String.format("image/%s/", btsView.chipVersion)))
        {
            JFileChooser chooser = new JFileChooser(String.format("image/%s", btsView.chipVersion));
            FileNameExtensionFilter filter = new FileNameExtensionFilter(
                    "Programming File (*.sof)", "sof");
            chooser.setFileFilter(filter);
            chooser.setDialogTitle("Select New Programming File\n");
            int returnVal = chooser.showOpenDialog(jFrame);
            if (returnVal == JFileChooser.APPROVE_OPTION)
            {
                myLogger.log(Level.INFO, "You chose to open this file: {0}", chooser.getSelectedFile().getPath());
                fileName = chooser.getSelectedFile().getPath();
            } else
            {
                fileName = "";
            }
        }
        if (!fileName.isEmpty())
        {
            try
            {
                // MAX images go to the MAX index list and every other type to the FPGA list. An
                // empty list falls through to the warning below instead of programming.
                if (imgType == ImageType.MAX)
                {
                    if (0 != maxList.get(1, TimeUnit.MINUTES).size())
                    {
                        ProgrammerDialog programmerDialog = new ProgrammerDialog(jFrame, true, clientApp, cableIndex.get(1, TimeUnit.MINUTES), maxList.get(1,
                                TimeUnit.MINUTES),
                                fileName, callback, imgType.getEstimateTime(), auto);

                        // The outcome is read from the dialog right after it is constructed and
                        // returned as the method's result.
                        return programmerDialog.getProgramResult();
                    }
                }
                else if(0 != fpgaList.get(1, TimeUnit.MINUTES).size())
                {
                    ProgrammerDialog programmerDialog = new ProgrammerDialog(jFrame, true, clientApp, cableIndex.get(1, TimeUnit.MINUTES), fpgaList.get(1,
                            TimeUnit.MINUTES),
                            fileName, callback, imgType.getEstimateTime(), auto);
                    return programmerDialog.getProgramResult();
                }
            } catch (InterruptedException | ExecutionException | TimeoutException ex) {
                myLogger.severe(ex.toString());
            }
            JFrame frame = new JFrame();
            JOptionPane.showMessageDialog(frame, "Failed to get this device. Please make sure system console is closed. Close this GUI and check the board connection.", "Warning", JOptionPane.WARNING_MESSAGE);
            return false;
        }
        return false;
    }

    /**
     * Uses the cable index and the first FPGA index to fetch the print. Returns null when no FPGA
     * was found, when the fetch throws IOException, or when a future fails; only the first two
     * cases show the warning dialog.
     */
    public String getMessage()
    {
        try
        {
            CommandShell cmdShell = new CommandShell(clientApp);
            if (0 != fpgaList.get(1, TimeUnit.MINUTES).size())
            {
                try{
                    return cmdShell.getBupPrint(cableIndex.get(1, TimeUnit.MINUTES), fpgaList.get(1, TimeUnit.MINUTES).get(0));
                } catch (IOException ex) {
                    Logger.getLogger(Programmer.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            JFrame frame = new JFrame();
            JOptionPane.showMessageDialog(frame, "Failed to get this device. Please make sure system console is closed. Close this GUI and check the board connection.", "Warning", JOptionPane.WARNING_MESSAGE);
            return null;
        } catch (InterruptedException | ExecutionException | TimeoutException ex) {
            Logger.getLogger(Programmer.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
    }

    private final JFrame jFrame;
    final private ClientApp clientApp;
    private final BtsView btsView;
    private final ProgrammerCallback callback;
    private final static Logger myLogger = MyLogger.getInstance(false);
    /**
     * Holds the path chosen by the last startProgramming call.
     */
    private String fileName = "";

    /*For download dialog estimated time*/
    private static final int fpgaConfigureTime = 30;
    /**
     * Durations are passed unchanged to ProgrammerDialog as its estimated time.
     */
    private static final int maxConfigureTime = 9;
    private static final int cfi1ProgramTime = 300;
    private static final int cfi2ProgramTime = 1200;
    private static final int epcqProgramTime = 750;
    private static final int extProgramTime = 3;
    private static final int htmlProgramTime = 4;
    
    /**
     * Package-private and null until getBoardInfo runs.
     */
    Future<Integer> cableIndex;
    Future<ArrayList<Integer>> fpgaList;
    Future<ArrayList<Integer>> maxList;
    /**
     * Pool shared by all board queries of this instance; each getBoardInfo call submits three
     * tasks.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(10);
}
