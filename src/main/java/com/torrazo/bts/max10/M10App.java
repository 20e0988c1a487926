/*
 * Starts the application by picking a look and feel. On the Swing event thread it then refuses to
 * run on a Quartus version below 15.0, reads the command-line options and opens the M10Bts window
 * in the chosen mode with the chosen log level. Options are read in order and reading stops at the
 * first argument that does not start with "-". A bad option or a missing value prints a message
 * and returns without creating a window.
 */
package com.torrazo.bts.max10;

import com.torrazo.bts.systemconsole.client.MyLogger;
import com.torrazo.bts.systemconsole.client.QuartusVersionChecker;

import java.awt.EventQueue;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * Main class of the application.
 */
public class M10App {

    /**
     * Main entry of the application.
     * @param args the command line arguments
     */
    public static void main(final String[] args) {
        try {
            // The cross-platform look is set first, so it stays in effect unless an installed look
            // is named Windows; if one is, that look replaces it and the search stops.
            UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
            UIManager.LookAndFeelInfo[] installedLookAndFeels = UIManager.getInstalledLookAndFeels();
            for (UIManager.LookAndFeelInfo installedLookAndFeel : installedLookAndFeels) {
                if ("Windows".equals(installedLookAndFeel.getName())) {
                    UIManager.setLookAndFeel(installedLookAndFeel.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Each of the four failures is only logged, and startup continues with whatever look
            // is then set.
            Logger.getLogger(M10Bts.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(M10Bts.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(M10Bts.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(M10Bts.class.getName()).log(Level.SEVERE, null, ex);
        }

        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                // A result below 0 means the installed version sorts before 15.0, so 15.0 itself
                // is accepted; the warning dialog blocks until dismissed, and exit(0) then ends
                // the process.
                if (QuartusVersionChecker.versionCompare(QuartusVersionChecker.getQuartusVersion(), "15.0") < 0) {
                    JFrame frame = new JFrame();
                    JOptionPane.showMessageDialog(frame, "Current Quartus version is v" + QuartusVersionChecker.getQuartusVersion() + ". It is not compatible with this application.\n"
                            + "Quartus version should be newer than v15.0.\n", "Warning", JOptionPane.WARNING_MESSAGE);
                    System.exit(0);
                } else {
                    int i = 0;
                    boolean vflag = false;
                    // Default GUI type will be BTS
                    M10Bts.GuiType guiType = M10Bts.GuiType.BTS;
                    // Initial Logger instance prior any usage elsewhere
                    //This will typically be Level.INFO, by default.
                    MyLogger.getInstance(false).setLevel(Level.INFO);
                    // Iterate thru the command line arguments
                    while (i < args.length && args[i].startsWith("-")) {
                        // Example: "-verbose -mode power -log FINE" yields POWER and FINE and
                        // echoes both; vflag is only read by later options, so with "-mode power
                        // -verbose" the mode is not echoed.
                        String arg = args[i++];
                        if (arg.equals("-verbose")) {
                            System.out.println("verbose mode on");
                            vflag = true;
                        } else if (arg.equals("-mode")) {
                            if (i < args.length) {
                                // The next argument is taken as the mode even if it starts with
                                // "-"; a name other than clock, power or test keeps the BTS
                                // default and prints no message.
                                String mode = args[i++];
                                if (mode.equals("clock")) {
                                    guiType = M10Bts.GuiType.CLOCK;
                                } else if (mode.equals("power")) {
                                    guiType = M10Bts.GuiType.POWER;
                                } else if (mode.equals("test")) {
                                    guiType = M10Bts.GuiType.PRODUCTION_TEST;
                                }
                                if (vflag) {
                                    System.out.println("mode = " + mode);
                                }
                            } else {
                                System.err.println("-mode requires a mode name [clock, power, test].\r\n");
                                return;
                            }
                        } else if (arg.equals("-log")) {
                            if (i < args.length) {
                                String levelStr = args[i++];
                                Level level;
                                // Level names must match exactly in upper case, so "fine" goes to
                                // the error branch and startup stops.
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
                                    System.err.println("-log requires a log name:\n    ALL\n    SEVERE\n    WARNING\n    INFO\n    CONFIG\n    FINE\n    FINER\n    FINEST\n    OFF\r\n");
                                    return;
                                }
                                // This replaces the INFO level set before the loop; repeated -log
                                // options leave the last one in effect.
                                MyLogger.getInstance(false).setLevel(level);
                                if (vflag) {
                                    System.out.println("log level = " + levelStr);
                                }
                            } else {
                                System.err.println("-log requires a log name:\n    ALL\n    SEVERE\n    WARNING\n    INFO\n    CONFIG\n    FINE\n    FINER\n    FINEST\n    OFF\r\n");
                                return;
                            }
                        } else {
                            // Like the other error paths, return ends only this Runnable, so no
                            // M10Bts is created.
                            System.err.println("Usage: java -jar bts.jar [-verbose] [-mode modename] [-log levelname]");
                            return;
                        }
                    }
                    // Created only after every option has been read without error, using the GUI
                    // type left by the last -mode.
                    new M10Bts(guiType);
                }
            }
        });
    }
}
