/*
 * Hands out one shared java.util.logging Logger and attaches a file handler to it on first use,
 * writing XML to bts_log.xml or plain text to bts_log.txt depending on the flag.
 */
package com.torrazo.bts.systemconsole.client;

import java.io.IOException;
import java.util.logging.FileHandler;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

public class MyLogger {

  private static final Logger log = Logger.getLogger(MyLogger.class.getName());   
  private static FileHandler fileHandler;

    
  public static java.util.logging.Logger getInstance(boolean xmlFormat) {
      // If opening the file failed, fileHandler stays null and the next call tries again, possibly
      // with a different format.
      if (null==fileHandler) {
          addFileHandler(log,xmlFormat);
      }
      return log;
  }

  private static void addFileHandler(java.util.logging.Logger log,boolean xmlFormat) {
    try {
        if (xmlFormat) {
            fileHandler=new FileHandler("bts_log.xml");
        } else {
            fileHandler = new FileHandler("bts_log.txt");
            fileHandler.setFormatter(new SimpleFormatter());
        }
    } catch (IOException | SecurityException ex) {
        log.severe(ex.getMessage());
    }
      
    // the handler is missing when the log file could not be opened
    if (null != fileHandler) {
        log.addHandler(fileHandler);
    }
  }
}
