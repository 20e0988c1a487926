/*
 * Starts the application: sets the look and feel, then on the Swing event thread checks the tool
 * version, parses options, sets the log level, kills a running server process on Windows, and asks
 * for chip and board before creating the main view. Options must come first and start with "-";
 * parsing stops at the first other argument. A bad -mode or -log value, or an unknown flag, prints
 * help and returns without creating the view.
 */
package com.torrazo.bts;

import com.torrazo.bts.systemconsole.client.MyLogger;
import com.torrazo.bts.systemconsole.client.QuartusVersionChecker;

import java.io.IOException;
import java.util.logging.Level;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

/**
 * Program entry class.
 *
 */
public class BtsApp {

    public static void main(String[] args) {
        // The cross-platform look is set first, so it stays in effect when no installed look is
        // named "Windows".
        try {
            // Set cross-platform look and feel, then Windows look and feel if installed
            UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());

            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Windows".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Look-and-feel failures are only logged; startup continues with whatever look is
            // active.
            java.util.logging.Logger.getLogger(BtsView.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(BtsView.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(BtsView.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(BtsView.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {

                // A compare result below 0 means the installed version is older than 14.1; a
                // warning is shown and the JVM exits with status 0.
                if (QuartusVersionChecker.versionCompare(QuartusVersionChecker.getQuartusVersion(), "14.1") < 0) {
                    JFrame frame = new JFrame();
                    JOptionPane.showMessageDialog(frame,
                        "Current Quartus version is v"
                        + QuartusVersionChecker.getQuartusVersion()
                        + ". It is not compatible with this application.\n"
                        + "Quartus version should be newer than v14.1.\n",
                        "Warning",
                        JOptionPane.WARNING_MESSAGE);
                    System.exit(0);
                    return;
                }

                // Defaults used when no option overrides them: the BTS view, verbose off, and the
                // CONFIG log level set just below.
                BtsView.GuiType guiType = BtsView.GuiType.BTS;
                int i = 0;
                boolean verbose = false;

                // Config Log level
                MyLogger.getInstance(false).setLevel(Level.CONFIG);

                // Each flag takes one slot, and -mode and -log take their value from the next one,
                // so "-mode clk -log FINE" consumes four arguments.
                while (i < args.length && args[i].startsWith("-")) {
                    String arg = args[i++];

                    // Verbose only echoes options parsed after it, so "-verbose" must come first
                    // to show the others.
                    if (arg.equals("-verbose")) {
                        System.out.println("verbose mode on");
                        verbose = true;
                    } else if (arg.equals("-mode")) {
                        if (i < args.length) {
                            String mode = args[i++];
                            // An unknown mode name is accepted silently and leaves the BTS view
                            // selected.
                            if (mode.equals("clk")) {
                                guiType = BtsView.GuiType.CLK;
                            } else if (mode.equals("pwr")) {
                                guiType = BtsView.GuiType.PWR;
                            } else if (mode.equals("pro")) {
                                guiType = BtsView.GuiType.PRO;
                            }

                            if (verbose) {
                                System.out.println("mode = " + mode);
                            }
                        } else {
                            System.err.println("-mode requires a mode name [clk, pwr, pro].\r\n");
                            return;
                        }
                    } else if (arg.equals("-log")) {
                        if (i < args.length) {
                            String levelStr = args[i++];
                            Level level;

                            // Names must match exactly in upper case; "info" falls through to the
                            // help text and ends startup.
                            if (levelStr.equals("SEVERE")) {
                                level = Level.SEVERE;
                            } else if (levelStr.equals("WARNING")) {
                                level = Level.WARNING;
                            } else if (levelStr.equals("INFO")) {
                                level = Level.INFO;
                            } else if (levelStr.equals("CONFIG")) {
                                level = Level.CONFIG;
                            } else if (levelStr.equals("FINE")) {
                                level = Level.FINE;
                            } else if (levelStr.equals("FINER")) {
                                level = Level.FINER;
                            } else if (levelStr.equals("FINEST")) {
                                level = Level.FINEST;
                            } else if (levelStr.equals("ALL")) {
                                level = Level.ALL;
                            } else if (levelStr.equals("OFF")) {
                                level = Level.OFF;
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

                            // Replaces the CONFIG level set before the loop.
                            MyLogger.getInstance(false).setLevel(level);
                            if (verbose) {
                                System.out.println("log level = " + levelStr);
                            }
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
                    } else {
                        System.err.println("Usage: java -jar bts.jar [-verbose] [-mode modename] [-log levelname]");
                        return;
                    }
                }

                // i stops short of args.length only at an argument without "-"; usage is printed
                // but startup still continues.
                if (i != args.length) {
                    System.err.println("Usage: java -jar bts.jar [-verbose] [-mode modename] [-log levelname]");
                } else {
                    System.out.println("Success!");
                }

                // On Windows, kill any running jtagserver process
                System.out.println("Current OS:" + System.getProperty("os.name"));
                // taskkill /f forces the process to end; exec does not wait for it, and a launch
                // failure is only printed.
                if (System.getProperty("os.name").contains("Windows")) {
                    Runtime rt = Runtime.getRuntime();
                    String command = "cmd.exe /c taskkill /f /im jtagserver.exe";
                    try {
                        rt.exec(command);
                    } catch (IOException ex) {
                        System.out.println("Command run error: " + ex);
                    }
                }

                // The chip and board read from the selector's fields are passed to the main view.
                VersionSelector verSelector = new VersionSelector(new javax.swing.JFrame(), true, false);

                new BtsView(guiType, verSelector.chip, verSelector.board);
            }
        });
    }
}
