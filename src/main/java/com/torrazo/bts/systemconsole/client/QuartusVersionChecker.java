package com.torrazo.bts.systemconsole.client;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.logging.Logger;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Reads the installed Quartus version and bit mode from the directory in $QUARTUS_ROOTDIR. Any
 * failure shows a modal warning dialog and falls back to a default value.
 */
public class QuartusVersionChecker {

    public static String getBinaryFolderName() {
        // This may show the bit-mode warning dialog, and in that case "bin" is returned.
        return isQuartus64BitMode() ? "bin64" : "bin";
    }
    
    /**
     * Returns an empty string when no version can be read, after the warning dialog is dismissed,
     * so callers must handle "".
     */
    public static String getQuartusVersion() {
        String retVersionStr = "";

        // get quartus directory str from $QUARTUS_ROOTDIR environment variable
        String quartusDirStr = System.getenv("QUARTUS_ROOTDIR");
        FileInputStream fstream = null;
        DataInputStream in = null;
        BufferedReader br = null;

        // An unset $QUARTUS_ROOTDIR formats as "null/version.txt", which normally does not exist,
        // so that case also ends in the warning.
        try {
            // Open up the version text file
            if (new File(String.format("%s/version.txt", quartusDirStr)).exists()) {
                fstream = new FileInputStream(quartusDirStr + "/version.txt");
                // Convert our input stream to a BufferedReader
                in = new DataInputStream(fstream);
                br = new BufferedReader(new InputStreamReader(in));
                String strLine;
                // Example: "Version=13.1.0 Build 162" becomes "13.1.0 Build 162", because the
                // whole rest of the line is kept.
                String regexStr = "Version=(\\d+\\..*)"; //Match anything with a decimal point (usually 13.x or 12.x..), return version

                // The first Version= line with a non-empty value wins, and the lines after it are
                // not read.
                while ((strLine = br.readLine()) != null) {
                    if (strLine.startsWith("Version=")) {
                        // trim whitespace
                        String versionStr = strLine.trim();
                        // get version info
                        versionStr = versionStr.replaceAll(regexStr, "$1");
                        if (!versionStr.isEmpty()) {
                            retVersionStr = versionStr;
                            break;
                        }
                    }
                }
            }
        } catch (IOException e) {
            System.err.println("Error: " + e.getMessage());
        } finally{
            // Closing the BufferedReader also closes the streams it wraps, so the later calls
            // close them again. If one close throws, the closes after it are skipped.
            try {
                if(null != br) br.close();
                if(null != in) in.close();
                if(null != fstream) fstream.close();
            } catch (IOException ex) {
                myLogger.severe(ex.toString());
            }
        }

        // if the retVersionStr is still empty here, it means that we didn't find version string in the version.txt.
        // alert user, ask them to make sure that they have Q2-13.1 or newer installed
        if (retVersionStr.isEmpty()) {

            JFrame frame = new JFrame();
            // The dialog is modal, so this call blocks until the user dismisses it.
            JOptionPane.showMessageDialog(frame,
                    "Failed to read version.txt from $QUARTUS_ROOTDIR.\n"
                    + "Please use Quartus v13.1 or newer.\n"
                    + "$QUARTUS_ROOTDIR should be pointed to the Quartus II system directory.\n"
                    + "Current $QUARTUS_ROOTDIR = " + quartusDirStr,
                     "Warning",
                    javax.swing.JOptionPane.WARNING_MESSAGE);
        }

        return retVersionStr;
    }

    public static boolean isQuartus64BitMode() {
        // get quartus directory str from $QUARTUS_ROOTDIR environment variable
        String quartusDirStr = System.getenv("QUARTUS_ROOTDIR");

        // Only a substring match is used, so any value containing 32 or 64 counts. bin64 is chosen
        // only on a 64-bit JVM.
        String bitMode = System.getProperty("sun.arch.data.model"); //"32" or "64"
        
        if (bitMode.matches(".*32.*")) { // if Java is 32 bit, we need 32 bit Quartus
            if (new File(String.format("%s/bin", quartusDirStr)).exists()) {
                return false; //no warning needed, 32-bit is assumed unless something else is explicitly requested
            }
        } else if (bitMode.matches(".*64.*")) {  // if Java is 64 bit, we can use either 32bit or 64bit or Quartus
            if (new File(String.format("%s/bin64", quartusDirStr)).exists()) {
                return true;
            } // if nothing else, then try default.
            else if (new File(String.format("%s/bin", quartusDirStr)).exists()) {
                return false;
            }
        }
        
        // Reached when no folder suits the JVM, e.g. a 32-bit JVM with only bin64 present.
        JFrame frame = new JFrame();
        JOptionPane.showMessageDialog(frame,
                "Failed to identify the bit mode.\n"
                + "Current bitMode value is "+bitMode
                + "Current $QUARTUS_ROOTDIR = " + quartusDirStr,
                "Warning",
                javax.swing.JOptionPane.WARNING_MESSAGE);
        
        return false; // fall back to 32bit as the default
    }
    
    /**
     * Compares two version strings.
     * Each string is split into substrings at every character that is not a digit,
     * and the numbers are compared one-by-one. At the first pair of numbers that
     * differ, the sign of their difference is returned.
     * EXAMPLE: (str1 = "1.2.3", str2="1.6.0") -- difference in 2nd substring, returns -1
     * 
     * If no difference is found, this method returns the sign of the difference between the counts of the substrings.
     * 
     * @param str1 first version string
     * @param str2 second version string
     * @return 1 if str1 is newer, -1 if str2 is newer, 0 if they are equal or a number could not be parsed
     */
    public static Integer versionCompare(String str1, String str2) 
    {
        // Every non-digit is a separator, so "13.1 Build 162" yields "13", "1", six empty strings,
        // then "162". An empty entry meeting a number fails to parse and makes the result 0.
        String[] vals1 = str1.trim().split("\\D");
        String[] vals2 = str2.trim().split("\\D");
        // Entries are compared as text first, so "01" and "1" stop the scan. They then parse to
        // equal numbers and return 0 without looking further.
        int i = 0;
        // set index to first non-equal ordinal or length of shortest version string
        while (i < vals1.length && i < vals2.length && vals1[i].equals(vals2[i])) 
        {
          i++;
        }
        // compare first non-equal ordinal number
        if (i < vals1.length && i < vals2.length) 
        {
           try
           {  
             // A part above Integer.MAX_VALUE also throws NumberFormatException and yields 0.
             int diff = Integer.valueOf(vals1[i]).compareTo(Integer.valueOf(vals2[i]));
             return Integer.signum(diff);
           }
           catch(NumberFormatException ex)
           {
               myLogger.severe(ex.toString());
               return 0;
           }
        } else 
        {
        // the strings are equal or one string is a substring of the other
        // e.g. "1.2.3" = "1.2.3" or "1.2.3" < "1.2.3.4"
        return Integer.signum(vals1.length - vals2.length);
        }
    }
    
    private final static Logger myLogger = MyLogger.getInstance(false);
}
