/*
 * Programs a device over a cable by running CommandShell.runProgram with the chosen image file,
 * while a one-thread scheduled executor moves a progress bar forward based on an estimated
 * duration. The constructors store the cable, device list, image path and callback, build the
 * widgets, may start programming at once, and then show the dialog. Starting a run, from the
 * Configure button or autoRun, closes the callback's connections, schedules updateStatus and
 * starts a worker thread. The worker sets isProgramFinished and programResult, which the status
 * task reads to finish the bar and stop its executor. Stop and closing the window both cancel the
 * shell command.
 */
package com.torrazo.bts.systemconsole.client;

import java.awt.Color;
import java.awt.Font;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class ProgrammerDialog extends javax.swing.JDialog {
    /** Creates new form ProgrammerDialog */
    public ProgrammerDialog(java.awt.Frame parent, boolean modal,
            ClientApp cApp,
            int cIndex,
            ArrayList<Integer> dList,
            String iPath,
            ProgrammerCallback cBack,
            int time) {
        // Interactive form: nothing runs until Configure is pressed. setVisible(true) comes last,
        // so for a modal dialog the constructor only returns once the dialog is closed.
        super(parent, modal);

        clientApp = cApp;
        cableIndex = cIndex;
        deviceList = dList;
        imageFilePath = iPath;
        this.callback = cBack;
        estimateTime = time;
        // default to the first device in the list

        {

            // deviceList must not be empty, because get(0) throws on an empty list. deviceIndex
            // holds the device value stored in the list, not its position.
            deviceIndex = deviceList.get(0).intValue();
        }

        // The shell is built before the null-path check and the widgets, and every later run goes
        // through this one instance.
        cmdShell = new CommandShell(clientApp);

        // A missing image path only gives a warning, and construction goes on with the null path.
        if (null == imageFilePath) {

            javax.swing.JOptionPane.showMessageDialog(parent, "SOF file is not specified. Please select it from File menu.", "Warning",
                    javax.swing.JOptionPane.WARNING_MESSAGE);
        }

        // initComponents builds one combo entry per device from deviceList, so deviceList must be
        // assigned before this call.
        initComponents();
        java.net.URL filename = getClass().getResource("resources/favicon.PNG");
        if (filename != null) {
            setIconImage(new ImageIcon(filename, "Icon").getImage());
        }

        // With a single device the selector is hidden, because deviceIndex already holds that
        // device.
        if (1 == deviceList.size()) {
            jLabel_selectTargetFPGA.setVisible(false);
            jComboBox_selectTargetFPGA.setVisible(false);
        }

        // Stop stays enabled only while a run is in progress: programerStart enables it and
        // doProgram disables it again.
        jButton_stop.setEnabled(false);

        jLabel_fileName.setText(imageFilePath);

        // update the layout of all elements
        pack();

        setTitle("Programmer");

        setLocationRelativeTo(parent);

        // show up the dialog component
        setVisible(true);

    }

    public ProgrammerDialog(java.awt.Frame parent, boolean modal,
            ClientApp cApp,
            int cIndex,
            ArrayList<Integer> dList,
            String iPath) {
        // Headless variant: no widgets are built and no callback or estimate is stored. The
        // program runs at once on the calling thread, and the outcome is left in the two flags for
        // getProgramResult.
        super(parent, modal);
        clientApp = cApp;
        cableIndex = cIndex;
        deviceList = dList;
        imageFilePath = iPath;
        // default to the first device in the list

        {

            deviceIndex = deviceList.get(0).intValue();
        }

        cmdShell = new CommandShell(clientApp);


        if (null == imageFilePath) {
            javax.swing.JOptionPane.showMessageDialog(parent, "SOF file is not specified. Please select it from File menu.", "Warning",
                    javax.swing.JOptionPane.WARNING_MESSAGE);

        }

        // Success sets finished and successful. Either exception type leaves the state finished
        // but failed.
        try {
            cmdShell.runProgram(cableIndex, deviceIndex, imageFilePath);
            isProgramFinished = true;
            programResult = true;

        } catch (IOException e) {
            myLogger.severe(e.toString());
            isProgramFinished = true;
            programResult = false;

        } catch (InterruptedException e) {
            myLogger.severe(e.toString());
            isProgramFinished = true;
            programResult = false;
        }
    }

    public ProgrammerDialog(java.awt.Frame parent, boolean modal,
            ClientApp cApp,
            int cIndex,
            ArrayList<Integer> dList,
            String iPath,
            ProgrammerCallback cBack,
            int time,
            boolean autoRun) {
        // Same as the first constructor, plus autoRun, which starts programming before the dialog
        // is shown.
        super(parent, modal);

        clientApp = cApp;
        cableIndex = cIndex;
        deviceList = dList;
        imageFilePath = iPath;
        this.callback = cBack;
        estimateTime = time;

        // default to the first device in the list

        deviceIndex = deviceList.get(0).intValue();


        cmdShell = new CommandShell(clientApp);

        if (null == imageFilePath) {

            javax.swing.JOptionPane.showMessageDialog(parent, "SOF file is not specified. Please select it from File menu.", "Warning",
                    javax.swing.JOptionPane.WARNING_MESSAGE);
        }

        initComponents();
        java.net.URL filename = getClass().getResource("resources/favicon.PNG");
        if (filename != null) {
            setIconImage(new ImageIcon(filename, "Icon").getImage());
        }

        if (1 == deviceList.size()) {
            jLabel_selectTargetFPGA.setVisible(false);
            jComboBox_selectTargetFPGA.setVisible(false);
        }

        jButton_stop.setEnabled(false);

        jLabel_fileName.setText(imageFilePath);


        // The run starts before setVisible(true), because for a modal dialog setVisible blocks
        // until the dialog closes.
        if (autoRun) {
            programerStart();

        }

        // update the layout of all elements
        pack();

        setTitle("Programmer");

        setLocationRelativeTo(parent);

         // show up the dialog component
        setVisible(true);
    }

    public ProgrammerDialog(java.awt.Frame parent, boolean modal,
            ClientApp cApp,
            int cIndex,
            ArrayList<Integer> dList,
            String iPath,
            ProgrammerCallback cBack,
            int time,
            boolean autoRun,
            int dIndex) {
        // Like the autoRun variant, but the target device value dIndex is given instead of
        // defaulting to the first list entry.
        super(parent, modal);

        clientApp = cApp;
        cableIndex = cIndex;
        deviceList = dList;
        imageFilePath = iPath;
        this.callback = cBack;
        estimateTime = time;
        deviceIndex = dIndex;

        cmdShell = new CommandShell(clientApp);

        if (null == imageFilePath) {

            javax.swing.JOptionPane.showMessageDialog(parent, "SOF file is not specified. Please select it from File menu.", "Warning",
                    javax.swing.JOptionPane.WARNING_MESSAGE);
        }

        initComponents();
        java.net.URL filename = getClass().getResource("resources/favicon.PNG");
        if (filename != null) {
            setIconImage(new ImageIcon(filename, "Icon").getImage());
        }

        if (1 == deviceList.size()) {
            jLabel_selectTargetFPGA.setVisible(false);
            jComboBox_selectTargetFPGA.setVisible(false);
        } else {
            // deviceList.indexOf boxes deviceIndex and searches by value, so the combo shows the
            // position of that device. For example, list [3,7] and dIndex 7 selects position 1,
            // shown as "2".
            jComboBox_selectTargetFPGA.setSelectedIndex(deviceList.indexOf(deviceIndex));
        }

        jButton_stop.setEnabled(false);

        jLabel_fileName.setText(imageFilePath);

        if (autoRun) {
            programerStart();

        }

        // update the layout of all elements
        pack();

        setTitle("Programmer");

        setLocationRelativeTo(parent);

        // show up the dialog component
        setVisible(true);

    }

    /**
     * Runs on the executor thread on every tick. While the run is going it adds one percent per
     * tick, up to 99. After the run ends it shows 100% or "Failed", then shuts the executor down
     * so no further ticks are scheduled.
     */
    private void updateStatus() {

        if (isProgramFinished) {
            // reach the 100% of programming
            if (programResult) // successful
            {
                // 100 is reached only here, after a successful run, never by the per-tick
                // increments.
                jProgressBar_configureProgress.setValue(100);
                jProgressBar_configureProgress.setString("100% (" + "Successful!" + ")");
            } // failed
            else {
                jProgressBar_configureProgress.setValue(0);
                jProgressBar_configureProgress.setString("(" + "Failed!" + ")");
            }
            // shutdown cancels the periodic status task, so this branch takes effect once per run;
            // exec is then cleared until the next programerStart.
            exec.shutdown();
            try {
                exec.awaitTermination(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
            } catch (InterruptedException ex) {
                myLogger.severe(ex.toString());
            }

            exec = null;
        } else {
            // unreach 100% so keep increasing the percentage
            if (99 > jProgressBar_configureProgress.getValue()) {
                jProgressBar_configureProgress.setValue(jProgressBar_configureProgress.getValue() + 1);
            }
            jProgressBar_configureProgress.setString(String.valueOf(jProgressBar_configureProgress.getValue()) + "% (" + progressBarString + ")");

        }

    }

    /**
     * Body of the worker thread started by programerStart. runProgram blocks for the whole run,
     * and the flags set afterwards are what updateStatus and getProgramResult read.
     */
    private void doProgram() {
       

        try {
            // issue the program in command shell
            isProgramFinished = false;
            programResult = false;
            cmdShell.runProgram(cableIndex, deviceIndex, imageFilePath);
            isProgramFinished = true;
            programResult = true;

            // After a success it waits 500 ms and then posts WINDOW_CLOSING. That goes through
            // formWindowClosing and the dialog's DISPOSE_ON_CLOSE handling, so a successful run
            // closes the dialog by itself.
            Thread.sleep(500);
            dispatchEvent(new java.awt.event.WindowEvent(this, java.awt.event.WindowEvent.WINDOW_CLOSING));
        } catch (IOException e) {
            isProgramFinished = true;
            programResult = false;
            myLogger.severe(e.toString());

            // Only the exception text after its first colon is shown. For example,
            // "java.io.IOException: cable busy" becomes " cable busy". With no colon, indexOf
            // gives -1 and the whole text is kept.
            showWarningLater(e.toString().substring(e.toString().indexOf(":") + 1, e.toString().length()));


        } catch (InterruptedException e) {

            isProgramFinished = true;
            programResult = false;
            myLogger.severe(e.toString());

             showWarningLater(e.toString().substring(e.toString().indexOf(":") + 1, e.toString().length()));
                
        } 

        //re-enable the program button and disable the cancel button
        javax.swing.SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                // Runs on the event thread after both success and failure, so the buttons are back
                // in their idle state before another run can start.
                jButton_configure.setEnabled(true);
                jButton_stop.setEnabled(false);
            }
        });

    }

    /**
     * Hands the warning dialog to the event thread, so the worker thread never touches Swing
     * directly; message is final so the anonymous Runnable can capture it.
     */
    private void showWarningLater(final String message) {
        javax.swing.SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                javax.swing.JOptionPane.showMessageDialog(ProgrammerDialog.this, message,
                        "Warning",
                        javax.swing.JOptionPane.WARNING_MESSAGE);
            }
        });
    }

    /**
     * Called on the event thread from Configure or from an autoRun constructor. callback must be
     * set, which only the constructors taking cBack do. Its connections are closed before the
     * device is programmed.
     */
    private void programerStart() {

        callback.closeConnections();

        // update the program status variable
        isProgramFinished = false;
        programResult = false;

        // The bar is reset to 0 so that the status task's one-percent steps start from zero on
        // every run.
        jProgressBar_configureProgress.setValue(0);
        jProgressBar_configureProgress.setString("");



        // start the thread of progress
        exec = new ScheduledThreadPoolExecutor(1);

         // get the updating interval by estimated time of programming
        long delay = estimateTime * 1000 / 100;

        class StatusChecker implements Runnable {

            public void run() {
                updateStatus();
            }
        }
        // The delay is estimateTime × 10 ms, computed in int and then widened. For example, 30 s
        // gives 300 ms per step, so 99% is reached after about 29.7 s. estimateTime must be
        // positive, because scheduleWithFixedDelay rejects a zero delay.
        exec.scheduleWithFixedDelay(new StatusChecker(), 0, delay, java.util.concurrent.TimeUnit.MILLISECONDS);

        // start the thread of programming the device
        programThread = new Thread("Program Thread") {

            public void run() {

                doProgram();
            }
        };
        // As a non-daemon thread, the worker keeps the JVM alive until runProgram returns.
        programThread.setDaemon(false);
        programThread.start();

        // disable the program button and enable the cancel button
        jButton_configure.setEnabled(false);
        // The buttons are switched after both threads have started; doProgram switches them back
        // when the run ends.
        jButton_stop.setEnabled(true);
    }

    /**
     * True only after a finished, successful run. Each run clears both flags first, so a run still
     * in progress reads as false.
     */
    public boolean getProgramResult() {
        return (isProgramFinished && programResult) ? true : false;
    }

    /**
     * Builds the widgets at fixed pixel positions inside the absolute layout. It depends on
     * deviceList being set for the target selector.
     */
    private void initComponents() {
        jPanel_content = new JPanel();
        jLabel_logoBar = new JLabel();
        jLabel_selectTargetFPGA = new JLabel();
        jPanel_configureProgress = new JPanel();
        jProgressBar_configureProgress = new JProgressBar();
        jComboBox_selectTargetFPGA = new JComboBox<>();
        jButton_configure = new JButton();
        jButton_stop = new JButton();
        jLabel_fileName = new JLabel();
        jLabel1 = new JLabel();

        // A window-closing event disposes the dialog after formWindowClosing has cancelled any
        // running command.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setResizable(false);
        addWindowListener(new java.awt.event.WindowAdapter() {

            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });
        getContentPane().setLayout(new AbsoluteLayout());

        jPanel_content.setLayout(new AbsoluteLayout());

        jLabel_logoBar.setFont(new Font("Dialog", 0, 11));
        jLabel_logoBar.setIcon(new ImageIcon(getClass().getResource("/com/torrazo/bts/systemconsole/client/resources/altera_bar.JPG"))); // NOI18N
        jPanel_content.add(jLabel_logoBar, new AbsoluteConstraints(12, 10, -1, 70));

        jLabel_selectTargetFPGA.setFont(new Font("Dialog", 0, 11));
        jLabel_selectTargetFPGA.setText("Select Target FPGA:");
        jPanel_content.add(jLabel_selectTargetFPGA, new AbsoluteConstraints(15, 185, -1, -1));

        jPanel_configureProgress.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Configuration with JTAG interface", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new Font("Dialog", 0, 11)));
        jPanel_configureProgress.setFont(new Font("Dialog", 0, 11));
        jPanel_configureProgress.setPreferredSize(new java.awt.Dimension(180, 70));
        jPanel_configureProgress.setLayout(new AbsoluteLayout());

        jProgressBar_configureProgress.setFont(new Font("Dialog", 0, 11));
        jProgressBar_configureProgress.setStringPainted(true);
        jPanel_configureProgress.add(jProgressBar_configureProgress, new AbsoluteConstraints(12, 20, 415, 22));

        jPanel_content.add(jPanel_configureProgress, new AbsoluteConstraints(10, 120, 440, 55));
        jPanel_configureProgress.getAccessibleContext().setAccessibleName("");
        String[] itemName = new String[deviceList.size()];

        // one-based combo box entries, one per device

        for (int i = 0; i < deviceList.size(); i++) {
            // Combo entries are one-based labels, and entry i maps to deviceList.get(i). For
            // example, list [2,5] gives "1" and "2", and picking "2" targets device 5.
            itemName[i] = Integer.toString(i + 1);

        }
        jComboBox_selectTargetFPGA.setFont(new Font("Dialog", 0, 11));
        jComboBox_selectTargetFPGA.setModel(new DefaultComboBoxModel<>(itemName));
        jComboBox_selectTargetFPGA.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBox_selectTargetFPGAActionPerformed(evt);
            }
        });
        jPanel_content.add(jComboBox_selectTargetFPGA, new AbsoluteConstraints(120, 185, 40, -1));

        jButton_configure.setFont(new Font("Dialog", 0, 11));
        jButton_configure.setText("Configure");
        jButton_configure.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_configureActionPerformed(evt);
            }
        });
        jPanel_content.add(jButton_configure, new AbsoluteConstraints(270, 185, -1, 25));

        jButton_stop.setFont(new Font("Dialog", 0, 11));
        jButton_stop.setText("Stop");
        jButton_stop.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_stopActionPerformed(evt);
            }
        });
        jPanel_content.add(jButton_stop, new AbsoluteConstraints(360, 185, 79, 25));

        jLabel_fileName.setBackground(new Color(255, 255, 255));
        jLabel_fileName.setFont(new Font("Dialog", 0, 11));
        jLabel_fileName.setBorder(BorderFactory.createEtchedBorder(0));
        jPanel_content.add(jLabel_fileName, new AbsoluteConstraints(100, 90, 342, 18));

        jLabel1.setFont(new Font("Dialog", 0, 11));
        jLabel1.setText("Image file name:");
        jPanel_content.add(jLabel1, new AbsoluteConstraints(15, 91, -1, -1));

        getContentPane().add(jPanel_content, new AbsoluteConstraints(0, 0, 460, 220));

        pack();
    }

    private void jComboBox_selectTargetFPGAActionPerformed(java.awt.event.ActionEvent evt) {
        // Maps the selected position back to the device value that runProgram expects.
        deviceIndex = deviceList.get(jComboBox_selectTargetFPGA.getSelectedIndex()).intValue();
    }

    private void jButton_configureActionPerformed(java.awt.event.ActionEvent evt) {
        programerStart();
    }

    private void jButton_stopActionPerformed(java.awt.event.ActionEvent evt) {
        // Stop only forwards cancellation to the shell; the buttons and flags are restored by
        // doProgram once runProgram returns or throws.
        cmdShell.cancel();
    }

    private void formWindowClosing(java.awt.event.WindowEvent evt) {

        // Also reached when doProgram itself posts WINDOW_CLOSING after a success.
        cmdShell.cancel();


    }
    private final CommandShell cmdShell;
    private final int cableIndex;
    private final ArrayList<Integer> deviceList;
    /**
     * Device value from deviceList, not its position. It is set by the constructors or the
     * selector and read by the worker thread.
     */
    private int deviceIndex;
    private final String imageFilePath;       // the *.sof file full path name
    private final ClientApp clientApp;
    
    /**
     * Written by the worker thread (or by the headless constructor) and read by the status task
     * and getProgramResult.
     */
    private boolean isProgramFinished = false;
    private boolean programResult = false;
    /**
     * Created anew for each run and set to null by updateStatus once the result is shown.
     */
    private ScheduledThreadPoolExecutor exec;
    private Thread programThread;
    private static final String progressBarString = "Programing";
    private ProgrammerCallback callback = null;
    /**
     * Seconds; programerStart turns it into the millisecond step interval of the progress bar.
     */
    private int estimateTime;
    public JButton jButton_configure;

    // programmer logging facilities
    private static final Logger myLogger = MyLogger.getInstance(false);
    // Variables declaration - do not modify                     
    private JComboBox jComboBox_selectTargetFPGA;
    private JLabel jLabel1;
    private JLabel jLabel_fileName;
    private JLabel jLabel_logoBar;
    private JLabel jLabel_selectTargetFPGA;
    private JPanel jPanel_configureProgress;
    private JPanel jPanel_content;
    private JProgressBar jProgressBar_configureProgress;
    private JButton jButton_stop;
    // End of variables declaration  
    
}
