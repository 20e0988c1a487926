/*
 * Polls the programmer for a status message once a second and mirrors it in the view: a status
 * label, a web-link label and an LCD text field. init starts a one-thread scheduler whose task
 * does work only while keepGoing is true; updateBup clears that flag once the message shows an IP
 * address or an error, start sets it again, and close stops the scheduler.
 */
package com.torrazo.bts;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

public class BUP extends BtsModule {

    /**
     * No superclass constructor is called; the base-class fields are filled in directly.
     */
    public BUP(BtsView bv) {
        // Assign base class members
        btsView = bv;
        clientApp = bv.clientApp;
        tabName = BtsView.TabName.BUP;
        fpgaDesignType = Programmer.ImageType.BUP;

    }

    @Override
    public boolean init() {
        // Stop any running update.
        stop();

        // Launch thread executor
        keepGoing = true;
        exec = new ScheduledThreadPoolExecutor(1);

        class BupTask implements Runnable {

            @Override
            public void run() {
                // With keepGoing false the task still fires every DELAY ms but returns at once, so
                // start() resumes polling without rescheduling.
                if (keepGoing) {
                    updateBup();
                }
            }
        }

        // Use ScheduledExecutorService if we need do a job periodically
        exec.scheduleWithFixedDelay(new BupTask(), 0, DELAY, TimeUnit.MILLISECONDS);

        return true;
    }

    private void updateBup() {
        // update BUP status
        btsView.jLabel_bupStatusVal.setText("Connecting ...");

        bupInfo = btsView.programmer.getMessage();

        if (bupInfo.contains("IP address :")) {
            btsView.jLabel_webLink.setText("<html><a href=\"http://www.vendor.example\">http://"
                + bupInfo.replaceAll(".* (\\d+\\.\\d+\\.\\d+\\.\\d)", "$1")
                + "</a></html>");
            btsView.jLabel_webLink.setEnabled(true);
            btsView.jLabel_bupStatusVal.setText("Successful !");
            btsView.jTextFieldLcdBotTxt2.setText(bupInfo.replaceAll(".* (\\d+\\.\\d+\\.\\d+\\.\\d)", "$1"));

            keepGoing = false;
        } else if (bupInfo.contains("Connecting")) {
            btsView.jLabel_webLink.setText("<html><a>http://---.---.---.---</a></html>");
            btsView.jLabel_bupStatusVal.setText(bupInfo);
            btsView.jTextFieldLcdBotTxt2.setText("---:---:---:---");

            btsView.jLabel_webLink.setEnabled(false);
            keepGoing = true;  // Continue update
        } else {
            btsView.jLabel_webLink.setText("<html><a>http://---.---.---.---</a></html>");
            btsView.jLabel_bupStatusVal.setText(bupInfo);
            btsView.jTextFieldLcdBotTxt2.setText("---:---:---:---");
            btsView.jLabel_webLink.setEnabled(false);
            keepGoing = false;
        }
    }

    public void start() {
        this.keepGoing = true;
    }

    public void stop() {
        this.keepGoing = false;
    }

    public void clickLink() {
        // bupInfo holds the last polled message, so the browser opens only after a poll has seen
        // an address.
        if (Desktop.isDesktopSupported() && bupInfo.contains("IP address :")) {
            try {
                Desktop.getDesktop().browse(new URI("http://" + bupInfo.replaceAll(".* (\\d+\\.\\d+\\.\\d+\\.\\d)", "$1")));
            } catch (IOException | URISyntaxException ex) {
                Logger.getLogger(AboutBox.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    @Override
    public void close() {
        this.keepGoing = false;

        if (null != exec && !exec.isShutdown()) {
            exec.shutdown();
            try {
                // Waits at most 2 s for a running poll to end; exec is cleared either way, so a
                // later init builds a new scheduler.
                exec.awaitTermination(2000, TimeUnit.MILLISECONDS);
            } catch (InterruptedException ex) {
                myLogger.severe(ex.toString());
            }
            exec = null;
        }
    }
    // General setup
    private boolean keepGoing = false;
    private ScheduledThreadPoolExecutor exec;
    private String bupInfo;
    /**
     * Gap between the end of one poll and the start of the next, as scheduleWithFixedDelay counts
     * it.
     */
    private static final int DELAY = 1000;  // ms
}
