/*
 * Starts the application: main picks the Windows look and feel when one is installed, then, on the
 * Swing event thread, checks the installed tool version, parses command-line options and builds a
 * BtsView. Options are read in order and set a verbose flag, a GuiType mode that defaults to BTS,
 * and the level of the MyLogger instance, which defaults to INFO. A missing or unknown option or
 * log level prints a message and ends start-up without creating the view.
 */
package com.torrazo.bts.m10.eva;

import com.torrazo.bts.systemconsole.client.MyLogger;
import com.torrazo.bts.systemconsole.client.QuartusVersionChecker;

import java.awt.EventQueue;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class BtsApp {

    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {

        /* Set the look and feel, preferring Windows when installed */
        try {
            // The cross-platform look and feel is set first so it stays in force when no installed
            // one is named Windows; a match replaces it and ends the search.
            UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Windows".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Each failure is only logged; start-up continues with whichever look and feel was
            // last set successfully.
            Logger.getLogger(BtsView.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(BtsView.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(BtsView.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(BtsView.class.getName()).log(Level.SEVERE, null, ex);
        }
        /* Create and display the form */
        EventQueue.invokeLater(new Runnable() {

            // Runs on the event dispatch thread, since the warning box and BtsView are Swing
            // components created here.
            public void run() {

                // Start-up stops only on a negative versionCompare result against "14.1", so a
                // reported version equal to 14.1 passes; the modal warning is dismissed before
                // System.exit(0) ends the process.
                if (QuartusVersionChecker.versionCompare(QuartusVersionChecker.getQuartusVersion(), "14.1") < 0) {
                    // This frame is never shown and serves only as the owner of the message box.
                    JFrame dialog = new JFrame();
                    JOptionPane.showMessageDialog(dialog,
                            "Current Quartus version is v"+QuartusVersionChecker.getQuartusVersion()+". It is not compatible with this application.\n"
                            + "Quartus version should be newer than v14.1.\n",
                            "Warning", JOptionPane.WARNING_MESSAGE);
                    System.exit(0);
                    return;
                }

                // parse command arguments
                int i = 0;
                boolean verbose = false;
                BtsView.GuiType mode = BtsView.GuiType.BTS;
                // INFO is set before parsing so that a later -log option can override it.
                MyLogger.getInstance(false).setLevel(Level.INFO);
                // Only leading dash arguments are read; parsing stops at the first argument
                // without a dash and ignores the rest. For example, -verbose -mode clk -log FINE
                // sets verbose, mode CLK and level FINE.
                while (i < args.length && args[i].startsWith("-")) {
                    String arg = args[i++];
                     // use this type of check for "wordy" arguments
                    if (arg.equals("-verbose")) {
                        System.out.println("verbose mode on");
                        verbose = true;
                    } else if (arg.equals("-mode")) {
                        if (i < args.length) {
                            // Options that take a value consume the next argument as well, so i
                            // moves past both.
                            arg = args[i++];
                        } else {
                            System.err.println("-mode requires a mode name [clk, pwr, pro].\r\n");
                            // Returning only leaves run, so no BtsView is created.
                            return;
                        }
                        // A mode name other than clk, pwr or pro is not reported and leaves mode
                        // unchanged.
                        if (arg.equals("clk")) {
                            mode = BtsView.GuiType.CLK;
                        }
                        else if (arg.equals("pwr")) {
                            mode = BtsView.GuiType.PWR;
                        }else if (arg.equals("pro")) {
                            mode = BtsView.GuiType.PRO;
                        }
                        // verbose must already be set, so -verbose has to come before -mode or
                        // -log for them to be echoed.
                        if (verbose) {
                            System.out.println("mode = " + arg);
                        }
                    } else if (arg.equals("-log")) {
                        if (i < args.length) {
                            arg = args[i++];
                        } else {
                            System.err.println("-log requires a log name:\n"
                                    + "    ALL\n"
                                    + "    SEVERE\n"
                                    + "    WARNING\n"
                                    + "    INFO\n"
                                    + "    CONFIG\n"
                                    + "    FINE\n"
                                    + "    FINER\n"
                                    + "    FINEST\n"
                                    + "    OFF\r\n");
                            return;
                        }
                        Level log = null;
                        // SEVER is accepted as well as SEVERE; every other name must match a Level
                        // name exactly, case included.
                        if (arg.equals("SEVER") || arg.equals("SEVERE")) {
                            log = Level.SEVERE;
                        }
                        else if (arg.equals("WARNING")){
                            log = Level.WARNING;
                        }
                        else if (arg.equals("INFO")) {
                            log = Level.INFO;
                        }
                        else if (arg.equals("CONFIG")) {
                            log = Level.CONFIG;
                        }
                        else if (arg.equals("FINE")) {
                            log = Level.FINE;
                        }
                        else if (arg.equals("FINER")) {
                            log = Level.FINER;
                        }
                        else if (arg.equals("FINEST")) {
                            log = Level.FINEST;
                        }
                        else if (arg.equals("ALL")) {
                            log = Level.ALL;
                        }
                        else if (arg.equals("OFF")) {
                            log = Level.OFF;
                        }
                        else {
                            System.err.println("-log requires a log name:\n"
                                    + "    ALL\n"
                                    + "    SEVERE\n"
                                    + "    WARNING\n"
                                    + "    INFO\n"
                                    + "    CONFIG\n"
                                    + "    FINE\n"
                                    + "    FINER\n"
                                    + "    FINEST\n"
                                    + "    OFF\r\n");
                            return;
                        }
                        MyLogger.getInstance(false).setLevel(log);

                        if (verbose) {
                            System.out.println("log level = " + arg);
                        }
                    } else {
                        // Any other dash argument, including a misspelled option, prints the usage
                        // line and ends start-up.
                        System.err.println("Usage: java -jar bts.jar [-verbose] "
                                + "[-mode modename] "
                                + "[-log levelname]");
                        return;
                    }
                }

                new BtsView(mode);
            }
        }
        );
    }

}
