/*
 * Runs the main window of a board test tool. The constructor connects a ClientApp to the server
 * and has the user pick a JTAG cable, then either opens a standalone clock or power view or builds
 * this tabbed frame. For the full frame, initBts runs on a separate thread: it creates Flash,
 * registers the test modules grouped by FPGA design type, starts SysInfo and HeartBeat, detects
 * the loaded design and enables the tab of each module whose init succeeds. Swing handlers route
 * button and menu events to those module objects using action commands, which must match the
 * TabName and Programmer.ImageType constant names. Programming an image triggers restart, which
 * tears everything down in closeConnections, rebuilds the ClientApp in reinit from the old cable
 * and board data, and runs initBts again; closing the window runs the same teardown and then
 * exits.
 */
package com.torrazo.bts;

import com.torrazo.bts.systemconsole.client.BoardInfo;
import com.torrazo.bts.systemconsole.client.ClientApp;
import com.torrazo.bts.systemconsole.client.JtagInfo;
import com.torrazo.bts.systemconsole.client.JtagSelectorDialog;
import com.torrazo.bts.systemconsole.client.MasterService;
import com.torrazo.bts.systemconsole.client.MyLogger;
import com.torrazo.bts.systemconsole.client.ProgrammerCallback;

import java.awt.Cursor;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JToggleButton;

/**
 * Main frame of the Arria 10 kit's Board Test System.
 *
 */
public class BtsView extends javax.swing.JFrame implements ProgrammerCallback {

    /**
     * Connects to the server, asks for a JTAG cable and then builds one of three windows depending
     * on guiType. The ClientApp, cable name and board list set up here are later reused by reinit,
     * so this is the only place the cable dialog appears. chipVersion and boardVersion are
     * assigned first because they are final and must be definitely assigned on every path,
     * including the early returns after System.exit. An IOException from connecting or querying
     * boards shows a warning and exits before the switch runs.
     */
    public BtsView(GuiType guiType, String chip, String board) {
        chipVersion = chip;
        boardVersion = board;
        try {
            clientApp = new ClientApp();
// add fpga & attached max name regular expression
            clientApp.addFpgaNameRegex(fpgaNameRegex);
            // Both name patterns are registered before connect and before the board query below,
            // and reinit registers the same two patterns on every new client. Each pattern is an
            // alternation whose two branches are the whole text on either side of the bar, so the
            // leading .* belongs only to the first group.
            clientApp.addMaxNameRegex(maxNameRegex);
            clientApp.connect();

            JtagInfo jtagInfo = new JtagInfo(clientApp);
            jtagInfo.retrieveBoardsInfo();
            clientApp.setBoardInfoArray(jtagInfo.getBoardInfoArray());
            JtagSelectorDialog jtagSelector = new JtagSelectorDialog(this, true, clientApp);
// get user selected jtag cable's name
            String jtagCableName = jtagSelector.getSelectedJtagCableName();
            // An empty name means no cable was detected or chosen. The connection is torn down
            // before the warning so the server link is released even though the process then
            // exits. The check expects the dialog to return an empty string rather than null when
            // nothing is picked.
            if (jtagCableName.isEmpty()) {
                clientApp.tearDown();
                JFrame frame = new JFrame();
                JOptionPane.showMessageDialog(frame, "No JTAG cable is detected or selected.", "Warning", JOptionPane.WARNING_MESSAGE);
                System.exit(0);
                return;
            }
// set jtag cable name into ClientApp, and take the FPGA and system MAX of the selected board
            clientApp.setJtagCableName(jtagCableName);
            // Only the first FPGA and the first MAX device of the selected board are used; their
            // device indexes stay in these public fields for the whole run, because reinit does
            // not recompute them. An empty device list throws IndexOutOfBoundsException here,
            // which the IOException handler below does not catch.
            sysFpgaIndex = clientApp.getBoardInfo().getFpgaInfoArray().get(0).getDeviceIndex();
            sysMaxIndex = clientApp.getBoardInfo().getMaxInfoArray().get(0).getDeviceIndex();
        } catch (IOException ex) {
            // A separate JFrame parents the dialog because this frame's widgets have not been
            // created yet at this point. The failure is logged only after the dialog is dismissed,
            // and then System.exit ends the process.
            JFrame frame = new JFrame();
            JOptionPane.showMessageDialog(frame, "Failed to connect to System Console Server", "Warning", JOptionPane.WARNING_MESSAGE);
            myLogger.severe(ex.toString());
            System.exit(0);
            return;
        }

        // CLK and PWR open only a standalone clock or power view and leave this frame hidden with
        // initComponents never called, so its widget fields stay null in those modes. BTS and PRO
        // both reach the default branch; PRO first sets proMode, which adds SetSysInfo to the
        // registered modules and changes the title.
        switch (guiType) {
            case CLK:
                setVisible(false);
                clockView = new ClockView(this, false, this, true, true);
// creates clock initialization thread
                Thread initClockThread = new Thread("clock initialization") {
                    @Override
                    public void run() {
                        clockView.init();
                    }
                };
                // The view is initialized on its own non-daemon thread so the constructor returns
                // at once, and the JVM stays alive while init runs even though this frame is never
                // shown in this mode.
                initClockThread.setDaemon(false);
                initClockThread.start();
                break;
            case PWR:
                setVisible(false);
                powerView = new PowerView(this, false, this, true, true);
// creates power initialization thread
                Thread initPowerThread = new Thread("power initialization") {
                    @Override
                    public void run() {
                        powerView.init();
                    }
                };
                // Same pattern as the clock branch: the power view is built here, then init runs
                // on a non-daemon thread whose name appears in thread dumps.
                initPowerThread.setDaemon(false);
                initPowerThread.start();
                break;
            case PRO:
                proMode = true;
// falls through to the default setup
            default:
                // Programmer receives this frame in all three constructor arguments; BtsView is
                // both a JFrame and the ProgrammerCallback this class implements, so it can fill
                // any of those roles. It is created before the instance check, so getBoardInfo
                // runs even when the check then ends the process.
                programmer = new Programmer(this, this, this);
// check board information
                programmer.getBoardInfo();

                // When registerInstance reports false, the client connection is torn down and the
                // process exits before any widget is created. A failure in tearDown is only
                // logged, so the exit still happens.
                btsInstanceChecker = new InstanceChecker(this, InstanceChecker.GuiType.BTS);
                if (!btsInstanceChecker.registerInstance()) {
                    try {
                        clientApp.tearDown();
                    } catch (IOException ex) {
                        myLogger.severe(ex.toString());
                    }
                    System.exit(0);
                    return;
                }

                // initComponents must run before initTabs and before the title change: it creates
                // the tabbed pane that initTabs walks, and it sets the plain title itself, which
                // would overwrite the professional-edition title if the order were reversed.
                initComponents();
                initTabs();

                // The message is written before the init thread starts; startModules later
                // replaces it with per-module progress and finally with the detected design name.
                jTextArea_MainMessage.setText("Connecting to the target...\n\r");
                if (proMode) {
                    setTitle("Arria 10 Board Test System (Professional Edition)");
                }
// creates BTS initialization thread
                Thread initBtsThread = new Thread("Bts initialization") {
                    // initBts does the slow hardware setup, so it runs on this thread while the
                    // constructor goes on to show the frame. The frame therefore appears with only
                    // System Info enabled until startModules enables the module tabs.
                    @Override
                    public void run() {
                        initBts();
                    }
                };
                // The thread starts before the frame is placed and shown, so initBts can already
                // be writing to widgets while the lines below run.
                initBtsThread.setDaemon(false);
                initBtsThread.start();

// Centralize the location of the panel
                setLocationRelativeTo(null);
                // The frame is positioned before it becomes visible, so it never flashes up at the
                // default location first.
                setVisible(true);
                // A relative resource name resolves against this class's package, so the icon is
                // looked up under com/torrazo/bts/resources. When it is missing, getResource
                // returns null and the default window icon stays.
                URL filename = getClass().getResource("resources/favicon.png");
                if (filename != null) {
                    ImageIcon imgIcon = new ImageIcon(filename, "Icon");
                    setIconImage(imgIcon.getImage());
                }
                break;
        }
    }

    /**
     * Creates every widget, wires each to its handler and places it with AbsoluteLayout, where
     * AbsoluteConstraints(x, y, width, height) gives pixel positions and -1 keeps the preferred
     * size. Tabs are added in the order SYSINFO, GPIO, ADCLO, SETSYSINFO, BUP, SIDEBUS, XCVR1,
     * XCVR2, XCVR3, which TabName mirrors so that its ordinals are tab indexes. Many handlers are
     * shared by several widgets and tell their sources apart by action command, so those strings
     * must stay in step with the parsing done in the handlers.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        buttonGroup_xcvr3 = new javax.swing.ButtonGroup();
        buttonGroup_xcvr2 = new javax.swing.ButtonGroup();
        buttonGroup_xcvr1 = new javax.swing.ButtonGroup();
        buttonGroup_pso = new javax.swing.ButtonGroup();
        jTabbedPaneMain = new javax.swing.JTabbedPane();
        jPanel_sysInfo = new javax.swing.JPanel();
        jPanel_Bdinfo = new javax.swing.JPanel();
        jLabel_BdName = new javax.swing.JLabel();
        jLabel_BdPN = new javax.swing.JLabel();
        jLabel_BdSN = new javax.swing.JLabel();
        jLabel_BdVersion = new javax.swing.JLabel();
        jLabel_BdMac = new javax.swing.JLabel();
        jLabel_maxVer = new javax.swing.JLabel();
        jRadioButton_pss = new javax.swing.JRadioButton();
        jRadioButton_psr = new javax.swing.JRadioButton();
        jLabel_pss = new javax.swing.JLabel();
        jLabel_psr = new javax.swing.JLabel();
        jComboBox_psr = new javax.swing.JComboBox();
        jButton_sReset = new javax.swing.JButton();
        jButton_cpuReset = new javax.swing.JButton();
        jScrollPane_JtagChain = new javax.swing.JScrollPane();
        jTextArea_JtagChain = new javax.swing.JTextArea();
        jLabel_QsysMM = new javax.swing.JLabel();
        jScrollPane_QsysMM = new javax.swing.JScrollPane();
        jTable_QsysMM = new javax.swing.JTable();
        jPanel_gpio = new javax.swing.JPanel();
        jPanel_led = new javax.swing.JPanel();
        jButton_led0 = new javax.swing.JButton();
        jButton_led1 = new javax.swing.JButton();
        jButton_led2 = new javax.swing.JButton();
        jButton_led3 = new javax.swing.JButton();
        jButton_led4 = new javax.swing.JButton();
        jButton_led5 = new javax.swing.JButton();
        jButton_led6 = new javax.swing.JButton();
        jButton_led7 = new javax.swing.JButton();
        jToggleButton_ledAll = new javax.swing.JToggleButton();
        jPanel_pb = new javax.swing.JPanel();
        jLabel_pbp0 = new javax.swing.JLabel();
        jLabel_pbp1 = new javax.swing.JLabel();
        jLabel_pbp2 = new javax.swing.JLabel();
        jLabel_pbp3 = new javax.swing.JLabel();
        jLabel_pbp4 = new javax.swing.JLabel();
        jLabel_pbp5 = new javax.swing.JLabel();
        jLabel_pbp6 = new javax.swing.JLabel();
        jLabel_pbp7 = new javax.swing.JLabel();
        jPanel_dip = new javax.swing.JPanel();
        jSliderDip0 = new javax.swing.JSlider();
        jSliderDip1 = new javax.swing.JSlider();
        jSliderDip2 = new javax.swing.JSlider();
        jSliderDip3 = new javax.swing.JSlider();
        jSliderDip4 = new javax.swing.JSlider();
        jSliderDip5 = new javax.swing.JSlider();
        jSliderDip6 = new javax.swing.JSlider();
        jSliderDip7 = new javax.swing.JSlider();
        jPanel_lcd = new javax.swing.JPanel();
        jTextFieldLcdTopInTxt = new javax.swing.JTextField();
        jTextFieldLcdBotInTxt = new javax.swing.JTextField();
        jButton_lcdWrite = new javax.swing.JButton();
        jTextFieldLcdTopTxt = new javax.swing.JTextField();
        jTextFieldLcdBotTxt = new javax.swing.JTextField();
        jPanel_adcLoopback = new javax.swing.JPanel();
        jLabel_adc1 = new javax.swing.JLabel();
        jLabel_adc2 = new javax.swing.JLabel();
        jLabel_adcResult = new javax.swing.JLabel();
        jRadioButton_adc1Ch0 = new javax.swing.JRadioButton();
        jRadioButton_adc2Ch0 = new javax.swing.JRadioButton();
        jLabel_adcLoopback0 = new javax.swing.JLabel();
        jRadioButton_adc1Ch1 = new javax.swing.JRadioButton();
        jRadioButton_adc2Ch1 = new javax.swing.JRadioButton();
        jLabel_adcLoopback1 = new javax.swing.JLabel();
        jRadioButton_adc1Ch2 = new javax.swing.JRadioButton();
        jRadioButton_adc2Ch2 = new javax.swing.JRadioButton();
        jLabel_adcLoopback2 = new javax.swing.JLabel();
        jRadioButton_adc1Ch3 = new javax.swing.JRadioButton();
        jRadioButton_adc2Ch3 = new javax.swing.JRadioButton();
        jLabel_adcLoopback3 = new javax.swing.JLabel();
        jRadioButton_adc1Ch4 = new javax.swing.JRadioButton();
        jRadioButton_adc2Ch4 = new javax.swing.JRadioButton();
        jLabel_adcLoopback4 = new javax.swing.JLabel();
        jRadioButton_adc1Ch5 = new javax.swing.JRadioButton();
        jRadioButton_adc2Ch5 = new javax.swing.JRadioButton();
        jLabel_adcLoopback5 = new javax.swing.JLabel();
        jRadioButton_adc1Ch6 = new javax.swing.JRadioButton();
        jRadioButton_adc2Ch6 = new javax.swing.JRadioButton();
        jLabel_adcLoopback6 = new javax.swing.JLabel();
        jRadioButton_adc1Ch7 = new javax.swing.JRadioButton();
        jRadioButton_adc2Ch7 = new javax.swing.JRadioButton();
        jLabel_adcLoopback7 = new javax.swing.JLabel();
        jToggleButton_adcLoopbackRunStop = new javax.swing.JToggleButton();
        jPanel_setSysInfo = new javax.swing.JPanel();
        jTextField_bdNameW = new javax.swing.JTextField();
        jLabel_bdNameW = new javax.swing.JLabel();
        jTextField_bdPnW = new javax.swing.JTextField();
        jLabel_bdPnW = new javax.swing.JLabel();
        jTextField_bdSnW = new javax.swing.JTextField();
        jLabel_bdSnW = new javax.swing.JLabel();
        jTextField_bdVersionW = new javax.swing.JTextField();
        jLabel_bdVersionW = new javax.swing.JLabel();
        jLabel_bdMacW = new javax.swing.JLabel();
        jButton_readSysInfo = new javax.swing.JButton();
        jButton_writeSysInfo = new javax.swing.JButton();
        jPanel_bup = new javax.swing.JPanel();
        jLabel_bupStatus = new javax.swing.JLabel();
        jLabel_bupStatusVal = new javax.swing.JLabel();
        jLabel_webServer = new javax.swing.JLabel();
        jLabel_webLink = new javax.swing.JLabel();
        jLabel_bupLcd = new javax.swing.JLabel();
        jTextFieldLcdBotTxt2 = new javax.swing.JTextField();
        jButton_bupRefresh = new javax.swing.JButton();
        jPanel_sideBus = new javax.swing.JPanel();
        jButton_leds0 = new javax.swing.JButton();
        jButton_leds1 = new javax.swing.JButton();
        jButton_leds2 = new javax.swing.JButton();
        jButton_leds3 = new javax.swing.JButton();
        jButton_leds4 = new javax.swing.JButton();
        jButton_leds5 = new javax.swing.JButton();
        jButton_leds6 = new javax.swing.JButton();
        jButton_leds7 = new javax.swing.JButton();
        jToggleButton_ledsAll = new javax.swing.JToggleButton();
        jPanel_xcvr1 = new javax.swing.JPanel();
        jRadioButton_qsfp = new javax.swing.JRadioButton();
        jRadioButton_sfp = new javax.swing.JRadioButton();
        jRadioButton_cfp2 = new javax.swing.JRadioButton();
        jComboBox_dataTypeXcvr1 = new javax.swing.JComboBox();
        jToggleButton_startXcvr1 = new javax.swing.JToggleButton();
        jButton_insertErrXcvr1 = new javax.swing.JButton();
        jButton_clearXcvr1 = new javax.swing.JButton();
        jButton_statusXcvr1 = new javax.swing.JButton();
        jLabel_pllLockXcvr1 = new javax.swing.JLabel();
        jLabel_patternSyncXcvr1 = new javax.swing.JLabel();
        jLabel_dataRateXcvr1 = new javax.swing.JLabel();
        jLabel_bitsXcvr1 = new javax.swing.JLabel();
        jLabel_insertErrsXcvr1 = new javax.swing.JLabel();
        jLabel_detectErrsXcvr1 = new javax.swing.JLabel();
        jLabel_bitErrRateXcvr1 = new javax.swing.JLabel();
        jProgressBar_txXcvr1 = new javax.swing.JProgressBar();
        jProgressBar_rxXcvr1 = new javax.swing.JProgressBar();
        jPanel_xcvr2 = new javax.swing.JPanel();
        jRadioButton_sma = new javax.swing.JRadioButton();
        jRadioButton_amphenol = new javax.swing.JRadioButton();
        jComboBox_dataTypeXcvr2 = new javax.swing.JComboBox();
        jToggleButton_startXcvr2 = new javax.swing.JToggleButton();
        jButton_insertErrXcvr2 = new javax.swing.JButton();
        jButton_clearXcvr2 = new javax.swing.JButton();
        jButton_statusXcvr2 = new javax.swing.JButton();
        jLabel_pllLockXcvr2 = new javax.swing.JLabel();
        jLabel_patternSyncXcvr2 = new javax.swing.JLabel();
        jLabel_dataRateXcvr2 = new javax.swing.JLabel();
        jLabel_bitsXcvr2 = new javax.swing.JLabel();
        jLabel_insertErrsXcvr2 = new javax.swing.JLabel();
        jLabel_detectErrsXcvr2 = new javax.swing.JLabel();
        jLabel_bitErrRateXcvr2 = new javax.swing.JLabel();
        jProgressBar_txXcvr2 = new javax.swing.JProgressBar();
        jProgressBar_rxXcvr2 = new javax.swing.JProgressBar();
        jPanel_xcvr3 = new javax.swing.JPanel();
        jRadioButton_hdc = new javax.swing.JRadioButton();
        jComboBox_dataTypeXcvr3 = new javax.swing.JComboBox();
        jToggleButton_startXcvr3 = new javax.swing.JToggleButton();
        jButton_insertErrXcvr3 = new javax.swing.JButton();
        jButton_clearXcvr3 = new javax.swing.JButton();
        jButton_statusXcvr3 = new javax.swing.JButton();
        jLabel_pllLockXcvr3 = new javax.swing.JLabel();
        jLabel_patternSyncXcvr3 = new javax.swing.JLabel();
        jLabel_dataRateXcvr3 = new javax.swing.JLabel();
        jLabel_bitsXcvr3 = new javax.swing.JLabel();
        jLabel_insertErrsXcvr3 = new javax.swing.JLabel();
        jLabel_detectErrsXcvr3 = new javax.swing.JLabel();
        jLabel_bitErrRateXcvr3 = new javax.swing.JLabel();
        jProgressBar_txXcvr3 = new javax.swing.JProgressBar();
        jProgressBar_rxXcvr3 = new javax.swing.JProgressBar();
        jPanel_messages = new javax.swing.JPanel();
        jScrollPane_messages = new javax.swing.JScrollPane();
        jTextArea_MainMessage = new javax.swing.JTextArea();
        jButtonPower = new javax.swing.JButton();
        jButtonClock = new javax.swing.JButton();
        jMenuBar_bts = new javax.swing.JMenuBar();
        jMenu_config = new javax.swing.JMenu();
        jMenuItem_config = new javax.swing.JMenuItem();
        jMenuItem_xcvr1 = new javax.swing.JMenuItem();
        jMenuItem_xcvr2 = new javax.swing.JMenuItem();
        jMenuItem_xcvr3 = new javax.swing.JMenuItem();
        jMenuItem_sidebus = new javax.swing.JMenuItem();
        jMenuItem_bup = new javax.swing.JMenuItem();
        jMenuItem_dummy = new javax.swing.JMenuItem();
        jMenuItem_max = new javax.swing.JMenuItem();
        jMenuItem_ext = new javax.swing.JMenuItem();
        jMenuItem_html = new javax.swing.JMenuItem();
        jMenuItem_cfi1 = new javax.swing.JMenuItem();
        jMenuItem_cfi2 = new javax.swing.JMenuItem();
        jMenuItem_epcq = new javax.swing.JMenuItem();
        jMenuItem_other = new javax.swing.JMenuItem();
        jSeparator1 = new javax.swing.JPopupMenu.Separator();
        jMenuItem_factoryRestore = new javax.swing.JMenuItem();
        jMenuItem_flashProgrammer = new javax.swing.JMenuItem();
        jSeparator2 = new javax.swing.JPopupMenu.Separator();
        jMenuItem_exit = new javax.swing.JMenuItem();
        jMenu_help = new javax.swing.JMenu();
        jMenuItem_about = new javax.swing.JMenuItem();

        // EXIT_ON_CLOSE is applied only after window listeners have run, but formWindowClosing
        // already calls System.exit, so closeConnections and the log handler cleanup run first
        // whenever the window is closed.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("Arria 10 Board Test System");
        setResizable(false);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel_sysInfo.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel_Bdinfo.setBorder(javax.swing.BorderFactory.createTitledBorder("Board Information"));
        jPanel_Bdinfo.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel_BdName.setText("Board Name:");
        // The board information captions start disabled, and nothing in this class enables them.
        jLabel_BdName.setEnabled(false);
        jPanel_Bdinfo.add(jLabel_BdName, new org.netbeans.lib.awtextra.AbsoluteConstraints(15, 20, -1, -1));

        jLabel_BdPN.setText("Board P/N:");
        jLabel_BdPN.setEnabled(false);
        jPanel_Bdinfo.add(jLabel_BdPN, new org.netbeans.lib.awtextra.AbsoluteConstraints(15, 40, -1, -1));

        jLabel_BdSN.setText("Serial number:");
        jLabel_BdSN.setEnabled(false);
        jPanel_Bdinfo.add(jLabel_BdSN, new org.netbeans.lib.awtextra.AbsoluteConstraints(15, 60, -1, -1));

        jLabel_BdVersion.setText("Board Revision:");
        jLabel_BdVersion.setEnabled(false);
        jPanel_Bdinfo.add(jLabel_BdVersion, new org.netbeans.lib.awtextra.AbsoluteConstraints(15, 80, -1, -1));

        jLabel_BdMac.setText("MAC:");
        jLabel_BdMac.setEnabled(false);
        jPanel_Bdinfo.add(jLabel_BdMac, new org.netbeans.lib.awtextra.AbsoluteConstraints(15, 100, -1, -1));

        jLabel_maxVer.setText("MAX Ver:");
        jPanel_Bdinfo.add(jLabel_maxVer, new org.netbeans.lib.awtextra.AbsoluteConstraints(300, 100, -1, -1));

        jPanel_sysInfo.add(jPanel_Bdinfo, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 440, 130));

        // The PSS and PSR radio buttons share buttonGroup_pso, so selecting one clears the other;
        // their handlers send 1 and 0 respectively to SysInfo.psoSet.
        buttonGroup_pso.add(jRadioButton_pss);
        jRadioButton_pss.setText("Load from PSS");
        jRadioButton_pss.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButton_pssActionPerformed(evt);
            }
        });
        jPanel_sysInfo.add(jRadioButton_pss, new org.netbeans.lib.awtextra.AbsoluteConstraints(470, 20, -1, -1));

        buttonGroup_pso.add(jRadioButton_psr);
        jRadioButton_psr.setText("Load from PSR");
        jRadioButton_psr.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButton_psrActionPerformed(evt);
            }
        });
        jPanel_sysInfo.add(jRadioButton_psr, new org.netbeans.lib.awtextra.AbsoluteConstraints(470, 50, -1, -1));

        jLabel_pss.setText("PSS:  0");
        jPanel_sysInfo.add(jLabel_pss, new org.netbeans.lib.awtextra.AbsoluteConstraints(610, 24, -1, -1));

        jLabel_psr.setText("Page:");
        jPanel_sysInfo.add(jLabel_psr, new org.netbeans.lib.awtextra.AbsoluteConstraints(610, 54, -1, -1));

        // Eight page choices whose text equals their index, so getSelectedIndex in the handler
        // yields the number shown; picking "5" sends 5 to psrSet.
        jComboBox_psr.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "0", "1", "2", "3", "4", "5", "6", "7" }));
        jComboBox_psr.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBox_psrActionPerformed(evt);
            }
        });
        jPanel_sysInfo.add(jComboBox_psr, new org.netbeans.lib.awtextra.AbsoluteConstraints(660, 50, 60, -1));

        jButton_sReset.setText("Reconfigure");
        jButton_sReset.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_sResetActionPerformed(evt);
            }
        });
        jPanel_sysInfo.add(jButton_sReset, new org.netbeans.lib.awtextra.AbsoluteConstraints(470, 90, -1, -1));

        jButton_cpuReset.setText("CPU Reset");
        jButton_cpuReset.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_cpuResetActionPerformed(evt);
            }
        });
        jPanel_sysInfo.add(jButton_cpuReset, new org.netbeans.lib.awtextra.AbsoluteConstraints(610, 90, -1, -1));

        jScrollPane_JtagChain.setBorder(javax.swing.BorderFactory.createTitledBorder("JTAG Chain"));

        jTextArea_JtagChain.setEditable(false);
        jTextArea_JtagChain.setRows(3);
        jScrollPane_JtagChain.setViewportView(jTextArea_JtagChain);

        jPanel_sysInfo.add(jScrollPane_JtagChain, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 150, 440, 80));

        jLabel_QsysMM.setText("Qsys Memory Map");
        jPanel_sysInfo.add(jLabel_QsysMM, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 240, -1, -1));

        // The memory map table is a fixed list of eight rows built here and then disabled, so it
        // does not change with the detected design and the user cannot edit it.
        jTable_QsysMM.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {"user_led", "altera_avalon_pio.s1"},
                {"user_pb", "altera_avalon_pio.s1"},
                {"user_dipsw", "altera_avalon_pio.s1"},
                {"adc1_out", "altera_avalon_pio.s1"},
                {"adc2_in", "altera_avalon_pio.s1"},
                {"opencores_i2c", "opencores_i2c.avalon_slave_0"},
                {"generic_quad_spi_controller_0", "altera_generic_quad_spi_controller.avl_csr"},
                {"generic_quad_spi_controller_0", "altera_generic_quad_spi_controller.avl_mem"}
            },
            new String [] {
                "Block Description", "Interface"
            }
        ));
        jTable_QsysMM.setEnabled(false);
        jScrollPane_QsysMM.setViewportView(jTable_QsysMM);

        jPanel_sysInfo.add(jScrollPane_QsysMM, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 260, 440, 150));

        // System Info becomes tab index 0, matching TabName.SYSINFO, the one tab that initTabs
        // leaves enabled.
        jTabbedPaneMain.addTab("System Info", jPanel_sysInfo);

        jPanel_gpio.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel_led.setBorder(javax.swing.BorderFactory.createTitledBorder("User LEDs"));
        jPanel_led.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // Icon paths here are absolute on the class path; unlike the favicon lookup in the
        // constructor, these getResource results are not checked for null before the icon is
        // built.
        jButton_led0.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/resources/ledOff.jpg"))); // NOI18N
        jButton_led0.setToolTipText("LED0");
        // The action command carries the LED index as text; jButton_ledActionPerformed parses it
        // with Integer.parseInt, so clicking LED3 arrives as setLed(3).
        jButton_led0.setActionCommand("0");
        jButton_led0.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_ledActionPerformed(evt);
            }
        });
        jPanel_led.add(jButton_led0, new org.netbeans.lib.awtextra.AbsoluteConstraints(15, 25, 36, 36));

        jButton_led1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/resources/ledOff.jpg"))); // NOI18N
        jButton_led1.setToolTipText("LED1");
        jButton_led1.setActionCommand("1");
        jButton_led1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_ledActionPerformed(evt);
            }
        });
        jPanel_led.add(jButton_led1, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 25, 36, 36));

        jButton_led2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/resources/ledOff.jpg"))); // NOI18N
        jButton_led2.setToolTipText("LED2");
        jButton_led2.setActionCommand("2");
        jButton_led2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_ledActionPerformed(evt);
            }
        });
        jPanel_led.add(jButton_led2, new org.netbeans.lib.awtextra.AbsoluteConstraints(105, 25, 36, 36));

        jButton_led3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/resources/ledOff.jpg"))); // NOI18N
        jButton_led3.setToolTipText("LED3");
        jButton_led3.setActionCommand("3");
        jButton_led3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_ledActionPerformed(evt);
            }
        });
        jPanel_led.add(jButton_led3, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 25, 36, 36));

        jButton_led4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/resources/ledOff.jpg"))); // NOI18N
        jButton_led4.setToolTipText("LED4");
        jButton_led4.setActionCommand("4");
        jButton_led4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_ledActionPerformed(evt);
            }
        });
        jPanel_led.add(jButton_led4, new org.netbeans.lib.awtextra.AbsoluteConstraints(195, 25, 36, 36));

        jButton_led5.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/resources/ledOff.jpg"))); // NOI18N
        jButton_led5.setToolTipText("LED5");
        jButton_led5.setActionCommand("5");
        jButton_led5.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_ledActionPerformed(evt);
            }
        });
        jPanel_led.add(jButton_led5, new org.netbeans.lib.awtextra.AbsoluteConstraints(240, 25, 36, 36));

        jButton_led6.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/resources/ledOff.jpg"))); // NOI18N
        jButton_led6.setToolTipText("LED6");
        jButton_led6.setActionCommand("6");
        jButton_led6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_ledActionPerformed(evt);
            }
        });
        jPanel_led.add(jButton_led6, new org.netbeans.lib.awtextra.AbsoluteConstraints(285, 25, 36, 36));

        jButton_led7.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/resources/ledOff.jpg"))); // NOI18N
        jButton_led7.setToolTipText("LED7");
        jButton_led7.setActionCommand("7");
        jButton_led7.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_ledActionPerformed(evt);
            }
        });
        jPanel_led.add(jButton_led7, new org.netbeans.lib.awtextra.AbsoluteConstraints(330, 25, 36, 36));

        // ALL is a toggle, yet its handler does not read the selected state and only calls
        // gpio.setLedAll.
        jToggleButton_ledAll.setText("ALL");
        jToggleButton_ledAll.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButton_ledAllActionPerformed(evt);
            }
        });
        jPanel_led.add(jToggleButton_ledAll, new org.netbeans.lib.awtextra.AbsoluteConstraints(385, 28, -1, -1));

        jPanel_gpio.add(jPanel_led, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 470, 80));

        jPanel_pb.setBorder(javax.swing.BorderFactory.createTitledBorder("Push Buttons"));
        jPanel_pb.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // Push button labels show an icon plus their index. They have no listeners here, so they
        // change only through this frame's public fields.
        jLabel_pbp0.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/resources/pbUp.jpg"))); // NOI18N
        jLabel_pbp0.setText("0");
        jPanel_pb.add(jLabel_pbp0, new org.netbeans.lib.awtextra.AbsoluteConstraints(15, 25, -1, -1));

        jLabel_pbp1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/resources/pbUp.jpg"))); // NOI18N
        jLabel_pbp1.setText("1");
        jPanel_pb.add(jLabel_pbp1, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 25, -1, -1));

        jLabel_pbp2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/resources/pbUp.jpg"))); // NOI18N
        jLabel_pbp2.setText("2");
        jPanel_pb.add(jLabel_pbp2, new org.netbeans.lib.awtextra.AbsoluteConstraints(125, 25, -1, -1));

        jLabel_pbp3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/resources/pbUp.jpg"))); // NOI18N
        jLabel_pbp3.setText("3");
        jPanel_pb.add(jLabel_pbp3, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 25, -1, -1));

        jLabel_pbp4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/resources/pbUp.jpg"))); // NOI18N
        jLabel_pbp4.setText("4");
        jPanel_pb.add(jLabel_pbp4, new org.netbeans.lib.awtextra.AbsoluteConstraints(235, 25, -1, -1));

        jLabel_pbp5.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/resources/pbUp.jpg"))); // NOI18N
        jLabel_pbp5.setText("5");
        jPanel_pb.add(jLabel_pbp5, new org.netbeans.lib.awtextra.AbsoluteConstraints(290, 25, -1, -1));

        jLabel_pbp6.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/resources/pbUp.jpg"))); // NOI18N
        jLabel_pbp6.setText("6");
        jPanel_pb.add(jLabel_pbp6, new org.netbeans.lib.awtextra.AbsoluteConstraints(345, 25, -1, -1));

        jLabel_pbp7.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/resources/pbUp.jpg"))); // NOI18N
        jLabel_pbp7.setText("7");
        jPanel_pb.add(jLabel_pbp7, new org.netbeans.lib.awtextra.AbsoluteConstraints(400, 25, -1, -1));

        jPanel_gpio.add(jPanel_pb, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 100, 470, 70));

        jPanel_dip.setBorder(javax.swing.BorderFactory.createTitledBorder("DIP Switch"));
        jPanel_dip.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // Each DIP slider keeps the default minimum 0 and gets maximum 1, giving two positions,
        // and starts at 0. No listener is attached to any of the eight sliders here.
        jSliderDip0.setMaximum(1);
        jSliderDip0.setOrientation(javax.swing.JSlider.VERTICAL);
        jSliderDip0.setToolTipText("SW0");
        jSliderDip0.setValue(0);
        jPanel_dip.add(jSliderDip0, new org.netbeans.lib.awtextra.AbsoluteConstraints(15, 20, 40, 60));

        jSliderDip1.setMaximum(1);
        jSliderDip1.setOrientation(javax.swing.JSlider.VERTICAL);
        jSliderDip1.setToolTipText("SW1");
        jSliderDip1.setValue(0);
        jPanel_dip.add(jSliderDip1, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 20, 40, 60));

        jSliderDip2.setMaximum(1);
        jSliderDip2.setOrientation(javax.swing.JSlider.VERTICAL);
        jSliderDip2.setToolTipText("SW2");
        jSliderDip2.setValue(0);
        jPanel_dip.add(jSliderDip2, new org.netbeans.lib.awtextra.AbsoluteConstraints(125, 20, 40, 60));

        jSliderDip3.setMaximum(1);
        jSliderDip3.setOrientation(javax.swing.JSlider.VERTICAL);
        jSliderDip3.setToolTipText("SW3");
        jSliderDip3.setValue(0);
        jPanel_dip.add(jSliderDip3, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 20, 40, 60));

        jSliderDip4.setMaximum(1);
        jSliderDip4.setOrientation(javax.swing.JSlider.VERTICAL);
        jSliderDip4.setToolTipText("SW4");
        jSliderDip4.setValue(0);
        jPanel_dip.add(jSliderDip4, new org.netbeans.lib.awtextra.AbsoluteConstraints(235, 20, 40, 60));

        jSliderDip5.setMaximum(1);
        jSliderDip5.setOrientation(javax.swing.JSlider.VERTICAL);
        jSliderDip5.setToolTipText("SW5");
        jSliderDip5.setValue(0);
        jPanel_dip.add(jSliderDip5, new org.netbeans.lib.awtextra.AbsoluteConstraints(290, 20, 40, 60));

        jSliderDip6.setMaximum(1);
        jSliderDip6.setOrientation(javax.swing.JSlider.VERTICAL);
        jSliderDip6.setToolTipText("SW6");
        jSliderDip6.setValue(0);
        jPanel_dip.add(jSliderDip6, new org.netbeans.lib.awtextra.AbsoluteConstraints(345, 20, 40, 60));

        jSliderDip7.setMaximum(1);
        jSliderDip7.setOrientation(javax.swing.JSlider.VERTICAL);
        jSliderDip7.setToolTipText("SW7");
        jSliderDip7.setValue(0);
        jPanel_dip.add(jSliderDip7, new org.netbeans.lib.awtextra.AbsoluteConstraints(400, 20, 40, 60));

        jPanel_gpio.add(jPanel_dip, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 180, 470, 95));

        jPanel_lcd.setBorder(javax.swing.BorderFactory.createTitledBorder("Character LCD"));
        jPanel_lcd.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // The two editable fields start with default LCD text and are what the Write button hands
        // to gpio.writeLcd; the pair further down is read-only.
        jTextFieldLcdTopInTxt.setText("Arria 10 SI Kit");
        jPanel_lcd.add(jTextFieldLcdTopInTxt, new org.netbeans.lib.awtextra.AbsoluteConstraints(15, 25, 240, -1));

        jTextFieldLcdBotInTxt.setText("Board Test");
        jPanel_lcd.add(jTextFieldLcdBotInTxt, new org.netbeans.lib.awtextra.AbsoluteConstraints(15, 55, 240, -1));

        jButton_lcdWrite.setText("Write");
        jButton_lcdWrite.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_lcdWriteActionPerformed(evt);
            }
        });
        jPanel_lcd.add(jButton_lcdWrite, new org.netbeans.lib.awtextra.AbsoluteConstraints(15, 85, -1, -1));

        jTextFieldLcdTopTxt.setEditable(false);
        jPanel_lcd.add(jTextFieldLcdTopTxt, new org.netbeans.lib.awtextra.AbsoluteConstraints(15, 125, 240, -1));

        jTextFieldLcdBotTxt.setEditable(false);
        jPanel_lcd.add(jTextFieldLcdBotTxt, new org.netbeans.lib.awtextra.AbsoluteConstraints(15, 155, 240, -1));

        jPanel_gpio.add(jPanel_lcd, new org.netbeans.lib.awtextra.AbsoluteConstraints(490, 10, 270, 200));

        // GPIO is tab index 1, TabName.GPIO.
        jTabbedPaneMain.addTab("GPIO", jPanel_gpio);

        jPanel_adcLoopback.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel_adc1.setText("ADC1 out:");
        jPanel_adcLoopback.add(jLabel_adc1, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 34, -1, -1));

        jLabel_adc2.setText("ADC2 in:");
        jPanel_adcLoopback.add(jLabel_adc2, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 74, -1, -1));

        jLabel_adcResult.setText("Loopback:");
        jPanel_adcLoopback.add(jLabel_adcResult, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 114, -1, -1));

        // The ADC1 and ADC2 channel radio buttons belong to no ButtonGroup and have no listeners,
        // so several can be selected at once and a click changes only that button's own state.
        jRadioButton_adc1Ch0.setText("CH0");
        jPanel_adcLoopback.add(jRadioButton_adc1Ch0, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 30, -1, -1));

        jRadioButton_adc2Ch0.setText("CH0");
        jPanel_adcLoopback.add(jRadioButton_adc2Ch0, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 70, -1, -1));

        jLabel_adcLoopback0.setText("CH0 OK");
        jLabel_adcLoopback0.setEnabled(false);
        jPanel_adcLoopback.add(jLabel_adcLoopback0, new org.netbeans.lib.awtextra.AbsoluteConstraints(114, 114, -1, -1));

        jRadioButton_adc1Ch1.setText("CH1");
        jPanel_adcLoopback.add(jRadioButton_adc1Ch1, new org.netbeans.lib.awtextra.AbsoluteConstraints(185, 30, -1, -1));

        jRadioButton_adc2Ch1.setText("CH1");
        jPanel_adcLoopback.add(jRadioButton_adc2Ch1, new org.netbeans.lib.awtextra.AbsoluteConstraints(185, 70, -1, -1));

        jLabel_adcLoopback1.setText("CH1 OK");
        jLabel_adcLoopback1.setEnabled(false);
        jPanel_adcLoopback.add(jLabel_adcLoopback1, new org.netbeans.lib.awtextra.AbsoluteConstraints(189, 114, -1, -1));

        jRadioButton_adc1Ch2.setText("CH2");
        jPanel_adcLoopback.add(jRadioButton_adc1Ch2, new org.netbeans.lib.awtextra.AbsoluteConstraints(260, 30, -1, -1));

        jRadioButton_adc2Ch2.setText("CH2");
        jPanel_adcLoopback.add(jRadioButton_adc2Ch2, new org.netbeans.lib.awtextra.AbsoluteConstraints(260, 70, -1, -1));

        jLabel_adcLoopback2.setText("CH2 OK");
        jLabel_adcLoopback2.setEnabled(false);
        jPanel_adcLoopback.add(jLabel_adcLoopback2, new org.netbeans.lib.awtextra.AbsoluteConstraints(264, 114, -1, -1));

        jRadioButton_adc1Ch3.setText("CH3");
        jPanel_adcLoopback.add(jRadioButton_adc1Ch3, new org.netbeans.lib.awtextra.AbsoluteConstraints(335, 30, -1, -1));

        jRadioButton_adc2Ch3.setText("CH3");
        jPanel_adcLoopback.add(jRadioButton_adc2Ch3, new org.netbeans.lib.awtextra.AbsoluteConstraints(335, 70, -1, -1));

        jLabel_adcLoopback3.setText("CH3 OK");
        jLabel_adcLoopback3.setEnabled(false);
        jPanel_adcLoopback.add(jLabel_adcLoopback3, new org.netbeans.lib.awtextra.AbsoluteConstraints(339, 114, -1, -1));

        jRadioButton_adc1Ch4.setText("CH4");
        jPanel_adcLoopback.add(jRadioButton_adc1Ch4, new org.netbeans.lib.awtextra.AbsoluteConstraints(410, 30, -1, -1));

        jRadioButton_adc2Ch4.setText("CH4");
        jPanel_adcLoopback.add(jRadioButton_adc2Ch4, new org.netbeans.lib.awtextra.AbsoluteConstraints(410, 70, -1, -1));

        jLabel_adcLoopback4.setText("CH4 OK");
        jLabel_adcLoopback4.setEnabled(false);
        jPanel_adcLoopback.add(jLabel_adcLoopback4, new org.netbeans.lib.awtextra.AbsoluteConstraints(414, 114, -1, -1));

        jRadioButton_adc1Ch5.setText("CH5");
        jPanel_adcLoopback.add(jRadioButton_adc1Ch5, new org.netbeans.lib.awtextra.AbsoluteConstraints(485, 30, -1, -1));

        jRadioButton_adc2Ch5.setText("CH5");
        jPanel_adcLoopback.add(jRadioButton_adc2Ch5, new org.netbeans.lib.awtextra.AbsoluteConstraints(485, 70, -1, -1));

        jLabel_adcLoopback5.setText("CH5 OK");
        jLabel_adcLoopback5.setEnabled(false);
        jPanel_adcLoopback.add(jLabel_adcLoopback5, new org.netbeans.lib.awtextra.AbsoluteConstraints(489, 114, -1, -1));

        jRadioButton_adc1Ch6.setText("CH6");
        jPanel_adcLoopback.add(jRadioButton_adc1Ch6, new org.netbeans.lib.awtextra.AbsoluteConstraints(560, 30, -1, -1));

        jRadioButton_adc2Ch6.setText("CH6");
        jPanel_adcLoopback.add(jRadioButton_adc2Ch6, new org.netbeans.lib.awtextra.AbsoluteConstraints(560, 70, -1, -1));

        jLabel_adcLoopback6.setText("CH6 OK");
        jLabel_adcLoopback6.setEnabled(false);
        jPanel_adcLoopback.add(jLabel_adcLoopback6, new org.netbeans.lib.awtextra.AbsoluteConstraints(564, 114, -1, -1));

        jRadioButton_adc1Ch7.setText("CH7");
        jPanel_adcLoopback.add(jRadioButton_adc1Ch7, new org.netbeans.lib.awtextra.AbsoluteConstraints(635, 30, -1, -1));

        jRadioButton_adc2Ch7.setText("CH7");
        jPanel_adcLoopback.add(jRadioButton_adc2Ch7, new org.netbeans.lib.awtextra.AbsoluteConstraints(635, 70, -1, -1));

        jLabel_adcLoopback7.setText("CH7 OK");
        jLabel_adcLoopback7.setEnabled(false);
        jPanel_adcLoopback.add(jLabel_adcLoopback7, new org.netbeans.lib.awtextra.AbsoluteConstraints(639, 114, -1, -1));

        // Run is a toggle whose handler calls adcLoopback.run regardless of the toggle state and
        // leaves the button text unchanged.
        jToggleButton_adcLoopbackRunStop.setText("Run");
        jToggleButton_adcLoopbackRunStop.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButton_adcLoopbackRunStopActionPerformed(evt);
            }
        });
        jPanel_adcLoopback.add(jToggleButton_adcLoopbackRunStop, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 160, -1, -1));

        // ADC Loopback is tab index 2, TabName.ADCLO.
        jTabbedPaneMain.addTab("ADC Loopback", jPanel_adcLoopback);

        jPanel_setSysInfo.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // The write fields carry no caption of their own; the labels to their right also serve as
        // the targets that the Read and Write handlers pass to updateBoardInfo.
        jPanel_setSysInfo.add(jTextField_bdNameW, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 20, 250, -1));

        jLabel_bdNameW.setText("Board Name:");
        jPanel_setSysInfo.add(jLabel_bdNameW, new org.netbeans.lib.awtextra.AbsoluteConstraints(290, 22, -1, -1));

        jPanel_setSysInfo.add(jTextField_bdPnW, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 50, 250, -1));

        jLabel_bdPnW.setText("Board P/N:");
        jPanel_setSysInfo.add(jLabel_bdPnW, new org.netbeans.lib.awtextra.AbsoluteConstraints(290, 52, -1, -1));

        jPanel_setSysInfo.add(jTextField_bdSnW, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 80, 250, -1));

        jLabel_bdSnW.setText("Serial number:");
        jPanel_setSysInfo.add(jLabel_bdSnW, new org.netbeans.lib.awtextra.AbsoluteConstraints(290, 82, -1, -1));

        jPanel_setSysInfo.add(jTextField_bdVersionW, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 110, 250, -1));

        jLabel_bdVersionW.setText("Board Revision:");
        jPanel_setSysInfo.add(jLabel_bdVersionW, new org.netbeans.lib.awtextra.AbsoluteConstraints(290, 112, -1, -1));

        jLabel_bdMacW.setText("MAC:");
        jPanel_setSysInfo.add(jLabel_bdMacW, new org.netbeans.lib.awtextra.AbsoluteConstraints(290, 142, -1, -1));

        jButton_readSysInfo.setText("Read");
        jButton_readSysInfo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_readSysInfoActionPerformed(evt);
            }
        });
        jPanel_setSysInfo.add(jButton_readSysInfo, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 150, -1, -1));

        jButton_writeSysInfo.setText("Write");
        jButton_writeSysInfo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_writeSysInfoActionPerformed(evt);
            }
        });
        jPanel_setSysInfo.add(jButton_writeSysInfo, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 150, -1, -1));

        // Set System Info is tab index 3, TabName.SETSYSINFO.
        jTabbedPaneMain.addTab("Set System Info", jPanel_setSysInfo);

        jPanel_bup.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel_bupStatus.setText("Status:");
        jPanel_bup.add(jLabel_bupStatus, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 20, -1, -1));

        // Status starts as a connecting placeholder and the web link as a disabled placeholder
        // address; nothing in this class changes either one.
        jLabel_bupStatusVal.setText("Connecting ...");
        jPanel_bup.add(jLabel_bupStatusVal, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 20, -1, -1));

        jLabel_webServer.setText("Web server:");
        jPanel_bup.add(jLabel_webServer, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 50, -1, -1));

        jLabel_webLink.setText("<html><a>http://---.---.---.---</a></html>");
        jLabel_webLink.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        jLabel_webLink.setEnabled(false);
        // A click on the web link label is forwarded to bup.clickLink; the hand cursor set above
        // only marks the label as clickable.
        jLabel_webLink.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jLabel_webLinkMouseClicked(evt);
            }
        });
        jPanel_bup.add(jLabel_webLink, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 50, -1, -1));

        jLabel_bupLcd.setText("LCD:");
        jPanel_bup.add(jLabel_bupLcd, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 82, -1, -1));

        jTextFieldLcdBotTxt2.setEditable(false);
        jPanel_bup.add(jTextFieldLcdBotTxt2, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 80, 200, -1));

        jButton_bupRefresh.setText("Refresh");
        jButton_bupRefresh.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_bupRefreshActionPerformed(evt);
            }
        });
        jPanel_bup.add(jButton_bupRefresh, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 120, -1, -1));

        // BUP is tab index 4, TabName.BUP.
        jTabbedPaneMain.addTab("BUP", jPanel_bup);

        jPanel_sideBus.setBorder(javax.swing.BorderFactory.createTitledBorder("USB SideBus LEDs"));
        jPanel_sideBus.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // The SideBus LEDs reuse the user LED scheme, with action commands "0" to "7" parsed into
        // an index, but their handler routes them to usbSideBus instead of gpio.
        jButton_leds0.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/resources/ledOff.jpg"))); // NOI18N
        jButton_leds0.setToolTipText("LED0");
        jButton_leds0.setActionCommand("0");
        jButton_leds0.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_ledsActionPerformed(evt);
            }
        });
        jPanel_sideBus.add(jButton_leds0, new org.netbeans.lib.awtextra.AbsoluteConstraints(15, 25, 36, 36));

        jButton_leds1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/resources/ledOff.jpg"))); // NOI18N
        jButton_leds1.setToolTipText("LED1");
        jButton_leds1.setActionCommand("1");
        jButton_leds1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_ledsActionPerformed(evt);
            }
        });
        jPanel_sideBus.add(jButton_leds1, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 25, 36, 36));

        jButton_leds2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/resources/ledOff.jpg"))); // NOI18N
        jButton_leds2.setToolTipText("LED2");
        jButton_leds2.setActionCommand("2");
        jButton_leds2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_ledsActionPerformed(evt);
            }
        });
        jPanel_sideBus.add(jButton_leds2, new org.netbeans.lib.awtextra.AbsoluteConstraints(105, 25, 36, 36));

        jButton_leds3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/resources/ledOff.jpg"))); // NOI18N
        jButton_leds3.setToolTipText("LED3");
        jButton_leds3.setActionCommand("3");
        jButton_leds3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_ledsActionPerformed(evt);
            }
        });
        jPanel_sideBus.add(jButton_leds3, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 25, 36, 36));

        jButton_leds4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/resources/ledOff.jpg"))); // NOI18N
        jButton_leds4.setToolTipText("LED4");
        jButton_leds4.setActionCommand("4");
        jButton_leds4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_ledsActionPerformed(evt);
            }
        });
        jPanel_sideBus.add(jButton_leds4, new org.netbeans.lib.awtextra.AbsoluteConstraints(195, 25, 36, 36));

        jButton_leds5.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/resources/ledOff.jpg"))); // NOI18N
        jButton_leds5.setToolTipText("LED5");
        jButton_leds5.setActionCommand("5");
        jButton_leds5.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_ledsActionPerformed(evt);
            }
        });
        jPanel_sideBus.add(jButton_leds5, new org.netbeans.lib.awtextra.AbsoluteConstraints(240, 25, 36, 36));

        jButton_leds6.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/resources/ledOff.jpg"))); // NOI18N
        jButton_leds6.setToolTipText("LED6");
        jButton_leds6.setActionCommand("6");
        jButton_leds6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_ledsActionPerformed(evt);
            }
        });
        jPanel_sideBus.add(jButton_leds6, new org.netbeans.lib.awtextra.AbsoluteConstraints(285, 25, 36, 36));

        jButton_leds7.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/resources/ledOff.jpg"))); // NOI18N
        jButton_leds7.setToolTipText("LED7");
        jButton_leds7.setActionCommand("7");
        jButton_leds7.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_ledsActionPerformed(evt);
            }
        });
        jPanel_sideBus.add(jButton_leds7, new org.netbeans.lib.awtextra.AbsoluteConstraints(330, 25, 36, 36));

        jToggleButton_ledsAll.setText("ALL");
        jToggleButton_ledsAll.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButton_ledsAllActionPerformed(evt);
            }
        });
        jPanel_sideBus.add(jToggleButton_ledsAll, new org.netbeans.lib.awtextra.AbsoluteConstraints(385, 28, -1, -1));

        // USB SideBus is tab index 5, TabName.SIDEBUS.
        jTabbedPaneMain.addTab("USB SideBus", jPanel_sideBus);

        jPanel_xcvr1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // QSFP, SFP and CFP2 share buttonGroup_xcvr1 with QSFP selected at start, so
        // getSelectedXcvr returns qsfp for this tab until the user picks another port.
        buttonGroup_xcvr1.add(jRadioButton_qsfp);
        jRadioButton_qsfp.setSelected(true);
        jRadioButton_qsfp.setText("QSFP");
        jRadioButton_qsfp.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButton_portActionPerformed(evt);
            }
        });
        jPanel_xcvr1.add(jRadioButton_qsfp, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 15, -1, -1));

        buttonGroup_xcvr1.add(jRadioButton_sfp);
        jRadioButton_sfp.setText("SFP");
        jRadioButton_sfp.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButton_portActionPerformed(evt);
            }
        });
        jPanel_xcvr1.add(jRadioButton_sfp, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 15, -1, -1));

        buttonGroup_xcvr1.add(jRadioButton_cfp2);
        jRadioButton_cfp2.setText("CFP2");
        jRadioButton_cfp2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButton_portActionPerformed(evt);
            }
        });
        jPanel_xcvr1.add(jRadioButton_cfp2, new org.netbeans.lib.awtextra.AbsoluteConstraints(240, 15, -1, -1));

        // Six pattern choices with indexes 0 to 5. The action command XCVR1 lets the shared
        // handler find the port selected on this tab.
        jComboBox_dataTypeXcvr1.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "PRBS7", "PRBS15", "PRBS23", "PRBS31", "High Frequency", "Low Frequency" }));
        jComboBox_dataTypeXcvr1.setActionCommand("XCVR1");
        jComboBox_dataTypeXcvr1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBox_dataTypeXcvrActionPerformed(evt);
            }
        });
        jPanel_xcvr1.add(jComboBox_dataTypeXcvr1, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 55, 160, -1));

        // Every control on this tab carries the action command XCVR1, which getSelectedXcvr turns
        // into TabName.XCVR1; a string that is not a TabName constant name would make valueOf
        // throw.
        jToggleButton_startXcvr1.setText("Start");
        jToggleButton_startXcvr1.setActionCommand("XCVR1");
        jToggleButton_startXcvr1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButton_startXcvrActionPerformed(evt);
            }
        });
        jPanel_xcvr1.add(jToggleButton_startXcvr1, new org.netbeans.lib.awtextra.AbsoluteConstraints(200, 55, 90, -1));

        jButton_insertErrXcvr1.setText("Insert Error");
        jButton_insertErrXcvr1.setActionCommand("XCVR1");
        jButton_insertErrXcvr1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_insertErrXcvrActionPerformed(evt);
            }
        });
        jPanel_xcvr1.add(jButton_insertErrXcvr1, new org.netbeans.lib.awtextra.AbsoluteConstraints(310, 55, -1, -1));

        jButton_clearXcvr1.setText("Clear");
        jButton_clearXcvr1.setActionCommand("XCVR1");
        jButton_clearXcvr1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_clearXcvrActionPerformed(evt);
            }
        });
        jPanel_xcvr1.add(jButton_clearXcvr1, new org.netbeans.lib.awtextra.AbsoluteConstraints(440, 55, -1, -1));

        jButton_statusXcvr1.setText("Status");
        jButton_statusXcvr1.setActionCommand("XCVR1");
        jButton_statusXcvr1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_statusXcvrActionPerformed(evt);
            }
        });
        jPanel_xcvr1.add(jButton_statusXcvr1, new org.netbeans.lib.awtextra.AbsoluteConstraints(530, 55, -1, -1));

        jLabel_pllLockXcvr1.setText("PLL lock:");
        jPanel_xcvr1.add(jLabel_pllLockXcvr1, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 100, -1, -1));

        jLabel_patternSyncXcvr1.setText("Pattern sync:");
        jPanel_xcvr1.add(jLabel_patternSyncXcvr1, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 125, -1, -1));

        jLabel_dataRateXcvr1.setText("Data Rate:");
        jPanel_xcvr1.add(jLabel_dataRateXcvr1, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 150, -1, -1));

        jLabel_bitsXcvr1.setText("Bits:");
        jPanel_xcvr1.add(jLabel_bitsXcvr1, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 175, -1, -1));

        jLabel_insertErrsXcvr1.setText("Inserted errors:");
        jPanel_xcvr1.add(jLabel_insertErrsXcvr1, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 200, -1, -1));

        jLabel_detectErrsXcvr1.setText("Detected errors:");
        jPanel_xcvr1.add(jLabel_detectErrsXcvr1, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 225, -1, -1));

        jLabel_bitErrRateXcvr1.setText("Bit error rate (BER):");
        jPanel_xcvr1.add(jLabel_bitErrRateXcvr1, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 250, -1, -1));

        // The progress bars paint their value as text inside the titled border; this class never
        // sets their values.
        jProgressBar_txXcvr1.setBorder(javax.swing.BorderFactory.createTitledBorder("TX"));
        jProgressBar_txXcvr1.setStringPainted(true);
        jPanel_xcvr1.add(jProgressBar_txXcvr1, new org.netbeans.lib.awtextra.AbsoluteConstraints(400, 100, 340, 50));

        jProgressBar_rxXcvr1.setBorder(javax.swing.BorderFactory.createTitledBorder("RX"));
        jProgressBar_rxXcvr1.setStringPainted(true);
        jPanel_xcvr1.add(jProgressBar_rxXcvr1, new org.netbeans.lib.awtextra.AbsoluteConstraints(400, 160, 340, 50));

        // This panel is tab index 6, TabName.XCVR1.
        jTabbedPaneMain.addTab("QSFP / SFP / CFP2", jPanel_xcvr1);

        jPanel_xcvr2.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // The two ports of this tab share buttonGroup_xcvr2 with SMA selected at start;
        // getSelectedXcvr returns the other port whenever SMA is not selected.
        buttonGroup_xcvr2.add(jRadioButton_sma);
        jRadioButton_sma.setSelected(true);
        jRadioButton_sma.setText("SMA");
        jRadioButton_sma.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButton_portActionPerformed(evt);
            }
        });
        jPanel_xcvr2.add(jRadioButton_sma, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 15, -1, -1));

        buttonGroup_xcvr2.add(jRadioButton_amphenol);
        jRadioButton_amphenol.setText("Amphenol");
        jRadioButton_amphenol.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButton_portActionPerformed(evt);
            }
        });
        jPanel_xcvr2.add(jRadioButton_amphenol, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 15, -1, -1));

        jComboBox_dataTypeXcvr2.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "PRBS7", "PRBS15", "PRBS23", "PRBS31", "High Frequency", "Low Frequency" }));
        // The action command XCVR2 routes every control of this tab to whichever of its two ports
        // is selected.
        jComboBox_dataTypeXcvr2.setActionCommand("XCVR2");
        jComboBox_dataTypeXcvr2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBox_dataTypeXcvrActionPerformed(evt);
            }
        });
        jPanel_xcvr2.add(jComboBox_dataTypeXcvr2, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 55, 160, -1));

        jToggleButton_startXcvr2.setText("Start");
        jToggleButton_startXcvr2.setActionCommand("XCVR2");
        jToggleButton_startXcvr2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButton_startXcvrActionPerformed(evt);
            }
        });
        jPanel_xcvr2.add(jToggleButton_startXcvr2, new org.netbeans.lib.awtextra.AbsoluteConstraints(200, 55, 90, -1));

        jButton_insertErrXcvr2.setText("Insert Error");
        jButton_insertErrXcvr2.setActionCommand("XCVR2");
        jButton_insertErrXcvr2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_insertErrXcvrActionPerformed(evt);
            }
        });
        jPanel_xcvr2.add(jButton_insertErrXcvr2, new org.netbeans.lib.awtextra.AbsoluteConstraints(310, 55, -1, -1));

        jButton_clearXcvr2.setText("Clear");
        jButton_clearXcvr2.setActionCommand("XCVR2");
        jButton_clearXcvr2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_clearXcvrActionPerformed(evt);
            }
        });
        jPanel_xcvr2.add(jButton_clearXcvr2, new org.netbeans.lib.awtextra.AbsoluteConstraints(440, 55, -1, -1));

        jButton_statusXcvr2.setText("Status");
        jButton_statusXcvr2.setActionCommand("XCVR2");
        jButton_statusXcvr2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_statusXcvrActionPerformed(evt);
            }
        });
        jPanel_xcvr2.add(jButton_statusXcvr2, new org.netbeans.lib.awtextra.AbsoluteConstraints(530, 55, -1, -1));

        jLabel_pllLockXcvr2.setText("PLL lock:");
        jPanel_xcvr2.add(jLabel_pllLockXcvr2, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 100, -1, -1));

        jLabel_patternSyncXcvr2.setText("Pattern sync:");
        jPanel_xcvr2.add(jLabel_patternSyncXcvr2, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 125, -1, -1));

        jLabel_dataRateXcvr2.setText("Data Rate:");
        jPanel_xcvr2.add(jLabel_dataRateXcvr2, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 150, -1, -1));

        jLabel_bitsXcvr2.setText("Bits:");
        jPanel_xcvr2.add(jLabel_bitsXcvr2, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 175, -1, -1));

        jLabel_insertErrsXcvr2.setText("Inserted errors:");
        jPanel_xcvr2.add(jLabel_insertErrsXcvr2, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 200, -1, -1));

        jLabel_detectErrsXcvr2.setText("Detected errors:");
        jPanel_xcvr2.add(jLabel_detectErrsXcvr2, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 225, -1, -1));

        jLabel_bitErrRateXcvr2.setText("Bit error rate (BER):");
        jPanel_xcvr2.add(jLabel_bitErrRateXcvr2, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 250, -1, -1));

        jProgressBar_txXcvr2.setBorder(javax.swing.BorderFactory.createTitledBorder("TX"));
        jProgressBar_txXcvr2.setStringPainted(true);
        jPanel_xcvr2.add(jProgressBar_txXcvr2, new org.netbeans.lib.awtextra.AbsoluteConstraints(400, 100, 340, 50));

        jProgressBar_rxXcvr2.setBorder(javax.swing.BorderFactory.createTitledBorder("RX"));
        jProgressBar_rxXcvr2.setStringPainted(true);
        jPanel_xcvr2.add(jProgressBar_rxXcvr2, new org.netbeans.lib.awtextra.AbsoluteConstraints(400, 160, 340, 50));

        // Tab index 7, TabName.XCVR2.
        jTabbedPaneMain.addTab("SMA / Amphenol", jPanel_xcvr2);

        jPanel_xcvr3.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // HDC is the only button in buttonGroup_xcvr3 and starts selected. Clicking a selected
        // radio button does not clear it, so it stays selected.
        buttonGroup_xcvr3.add(jRadioButton_hdc);
        jRadioButton_hdc.setSelected(true);
        jRadioButton_hdc.setText("HDC");
        jRadioButton_hdc.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButton_portActionPerformed(evt);
            }
        });
        jPanel_xcvr3.add(jRadioButton_hdc, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 15, -1, -1));

        jComboBox_dataTypeXcvr3.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "PRBS7", "PRBS15", "PRBS23", "PRBS31", "High Frequency", "Low Frequency" }));
        // XCVR3 has no case of its own in getSelectedXcvr; it reaches the default branch, which
        // returns hdc.
        jComboBox_dataTypeXcvr3.setActionCommand("XCVR3");
        jComboBox_dataTypeXcvr3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBox_dataTypeXcvrActionPerformed(evt);
            }
        });
        jPanel_xcvr3.add(jComboBox_dataTypeXcvr3, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 55, 160, -1));

        jToggleButton_startXcvr3.setText("Start");
        jToggleButton_startXcvr3.setActionCommand("XCVR3");
        jToggleButton_startXcvr3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButton_startXcvrActionPerformed(evt);
            }
        });
        jPanel_xcvr3.add(jToggleButton_startXcvr3, new org.netbeans.lib.awtextra.AbsoluteConstraints(200, 55, 90, -1));

        jButton_insertErrXcvr3.setText("Insert Error");
        jButton_insertErrXcvr3.setActionCommand("XCVR3");
        jButton_insertErrXcvr3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_insertErrXcvrActionPerformed(evt);
            }
        });
        jPanel_xcvr3.add(jButton_insertErrXcvr3, new org.netbeans.lib.awtextra.AbsoluteConstraints(310, 55, -1, -1));

        jButton_clearXcvr3.setText("Clear");
        jButton_clearXcvr3.setActionCommand("XCVR3");
        jButton_clearXcvr3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_clearXcvrActionPerformed(evt);
            }
        });
        jPanel_xcvr3.add(jButton_clearXcvr3, new org.netbeans.lib.awtextra.AbsoluteConstraints(440, 55, -1, -1));

        jButton_statusXcvr3.setText("Status");
        jButton_statusXcvr3.setActionCommand("XCVR3");
        jButton_statusXcvr3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_statusXcvrActionPerformed(evt);
            }
        });
        jPanel_xcvr3.add(jButton_statusXcvr3, new org.netbeans.lib.awtextra.AbsoluteConstraints(530, 55, -1, -1));

        jLabel_pllLockXcvr3.setText("PLL lock:");
        jPanel_xcvr3.add(jLabel_pllLockXcvr3, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 100, -1, -1));

        jLabel_patternSyncXcvr3.setText("Pattern sync:");
        jPanel_xcvr3.add(jLabel_patternSyncXcvr3, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 125, -1, -1));

        jLabel_dataRateXcvr3.setText("Data Rate:");
        jPanel_xcvr3.add(jLabel_dataRateXcvr3, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 150, -1, -1));

        jLabel_bitsXcvr3.setText("Bits:");
        jPanel_xcvr3.add(jLabel_bitsXcvr3, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 175, -1, -1));

        jLabel_insertErrsXcvr3.setText("Inserted errors:");
        jPanel_xcvr3.add(jLabel_insertErrsXcvr3, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 200, -1, -1));

        jLabel_detectErrsXcvr3.setText("Detected errors:");
        jPanel_xcvr3.add(jLabel_detectErrsXcvr3, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 225, -1, -1));

        jLabel_bitErrRateXcvr3.setText("Bit error rate (BER):");
        jPanel_xcvr3.add(jLabel_bitErrRateXcvr3, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 250, -1, -1));

        jProgressBar_txXcvr3.setBorder(javax.swing.BorderFactory.createTitledBorder("TX"));
        jProgressBar_txXcvr3.setStringPainted(true);
        jPanel_xcvr3.add(jProgressBar_txXcvr3, new org.netbeans.lib.awtextra.AbsoluteConstraints(400, 100, 340, 50));

        jProgressBar_rxXcvr3.setBorder(javax.swing.BorderFactory.createTitledBorder("RX"));
        jProgressBar_rxXcvr3.setStringPainted(true);
        jPanel_xcvr3.add(jProgressBar_rxXcvr3, new org.netbeans.lib.awtextra.AbsoluteConstraints(400, 160, 340, 50));

        // Tab index 8, TabName.XCVR3, the last tab.
        jTabbedPaneMain.addTab("HDC", jPanel_xcvr3);

        // The tabbed pane takes the upper 780 by 450 pixel area; the messages panel and the two
        // tool buttons sit below it from y = 470.
        getContentPane().add(jTabbedPaneMain, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 780, 450));

        jPanel_messages.setBorder(javax.swing.BorderFactory.createTitledBorder("Messages"));
        jPanel_messages.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // The main message area is read-only and word-wrapped. startModules writes to it with
        // setText, so it shows only the latest message rather than a history.
        jTextArea_MainMessage.setEditable(false);
        jTextArea_MainMessage.setLineWrap(true);
        jTextArea_MainMessage.setRows(5);
        jTextArea_MainMessage.setWrapStyleWord(true);
        jScrollPane_messages.setViewportView(jTextArea_MainMessage);

        jPanel_messages.add(jScrollPane_messages, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, 580, 90));

        getContentPane().add(jPanel_messages, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 470, 600, 120));

        // Power Monitor and Clock Control open their views from this frame; each handler disables
        // both buttons before building its view.
        jButtonPower.setText("Power Monitor");
        jButtonPower.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonPowerActionPerformed(evt);
            }
        });
        getContentPane().add(jButtonPower, new org.netbeans.lib.awtextra.AbsoluteConstraints(630, 480, 160, 40));

        jButtonClock.setText("Clock Control");
        jButtonClock.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonClockActionPerformed(evt);
            }
        });
        getContentPane().add(jButtonClock, new org.netbeans.lib.awtextra.AbsoluteConstraints(630, 535, 160, 40));

        jMenu_config.setText("Configure");

        // Each Configure item's action command is the name of a Programmer.ImageType constant.
        // jMenuItem_imageActionPerformed passes it to ImageType.valueOf, so a command with no
        // matching constant throws IllegalArgumentException.
        jMenuItem_config.setText("Board Test Design (GPIO, ADC Loopback)");
        jMenuItem_config.setActionCommand("CONFIG");
        jMenuItem_config.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem_imageActionPerformed(evt);
            }
        });
        jMenu_config.add(jMenuItem_config);

        jMenuItem_xcvr1.setText("QSFP / SFP / CFP2 Design");
        jMenuItem_xcvr1.setActionCommand("XCVR1");
        jMenuItem_xcvr1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem_imageActionPerformed(evt);
            }
        });
        jMenu_config.add(jMenuItem_xcvr1);

        jMenuItem_xcvr2.setText("SMA / Amphenol Design");
        jMenuItem_xcvr2.setActionCommand("XCVR2");
        jMenuItem_xcvr2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem_imageActionPerformed(evt);
            }
        });
        jMenu_config.add(jMenuItem_xcvr2);

        jMenuItem_xcvr3.setText("HDC Design");
        jMenuItem_xcvr3.setActionCommand("XCVR3");
        jMenuItem_xcvr3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem_imageActionPerformed(evt);
            }
        });
        jMenu_config.add(jMenuItem_xcvr3);

        jMenuItem_sidebus.setText("USB SideBus Design");
        jMenuItem_sidebus.setActionCommand("SIDEBUS");
        jMenuItem_sidebus.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem_imageActionPerformed(evt);
            }
        });
        jMenu_config.add(jMenuItem_sidebus);

        jMenuItem_bup.setText("Board Update Portal Design");
        jMenuItem_bup.setActionCommand("BUP");
        jMenuItem_bup.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem_imageActionPerformed(evt);
            }
        });
        jMenu_config.add(jMenuItem_bup);

        jMenuItem_dummy.setText("Dummy Design");
        jMenuItem_dummy.setActionCommand("DUMMY");
        jMenuItem_dummy.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem_imageActionPerformed(evt);
            }
        });
        jMenu_config.add(jMenuItem_dummy);

        jMenuItem_max.setText("System MAX V Image");
        jMenuItem_max.setActionCommand("MAX");
        jMenuItem_max.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem_imageActionPerformed(evt);
            }
        });
        jMenu_config.add(jMenuItem_max);

        jMenuItem_ext.setText("External Flash Image");
        jMenuItem_ext.setActionCommand("EXT");
        jMenuItem_ext.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem_imageActionPerformed(evt);
            }
        });
        jMenu_config.add(jMenuItem_ext);

        jMenuItem_html.setText("Web Page Image");
        jMenuItem_html.setActionCommand("HTML");
        jMenuItem_html.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem_imageActionPerformed(evt);
            }
        });
        jMenu_config.add(jMenuItem_html);

        jMenuItem_cfi1.setText("CFI Flash: Board Update Portal");
        jMenuItem_cfi1.setActionCommand("CFI1");
        jMenuItem_cfi1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem_imageActionPerformed(evt);
            }
        });
        jMenu_config.add(jMenuItem_cfi1);

        jMenuItem_cfi2.setText("CFI Flash: Factory Restore Image");
        jMenuItem_cfi2.setActionCommand("CFI2");
        jMenuItem_cfi2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem_imageActionPerformed(evt);
            }
        });
        jMenu_config.add(jMenuItem_cfi2);

        jMenuItem_epcq.setText("EPCQ Configuration Image");
        jMenuItem_epcq.setActionCommand("EPCQ");
        jMenuItem_epcq.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem_imageActionPerformed(evt);
            }
        });
        jMenu_config.add(jMenuItem_epcq);

        jMenuItem_other.setText("Other Design ...");
        // Other Design maps to ImageType.UNKNOWN, the same value fpgaDesign holds before
        // detection.
        jMenuItem_other.setActionCommand("UNKNOWN");
        jMenuItem_other.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem_imageActionPerformed(evt);
            }
        });
        jMenu_config.add(jMenuItem_other);

        jMenu_config.add(jSeparator1);

        // Factory Restore and Flash Programmer have their own handlers and need no action command.
        jMenuItem_factoryRestore.setText("Factory Restore ...");
        jMenuItem_factoryRestore.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem_factoryRestoreActionPerformed(evt);
            }
        });
        jMenu_config.add(jMenuItem_factoryRestore);

        jMenuItem_flashProgrammer.setText("Flash Programmer ...");
        jMenuItem_flashProgrammer.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem_flashProgrammerActionPerformed(evt);
            }
        });
        jMenu_config.add(jMenuItem_flashProgrammer);

        jMenu_config.add(jSeparator2);

        // Exit goes through jMenuItem_exitActionPerformed, which posts a window closing event so
        // the same shutdown as the close box runs.
        jMenuItem_exit.setText("Exit");
        jMenuItem_exit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem_exitActionPerformed(evt);
            }
        });
        jMenu_config.add(jMenuItem_exit);

        jMenuBar_bts.add(jMenu_config);

        jMenu_help.setText("Help");

        jMenuItem_about.setText("About");
        jMenuItem_about.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem_aboutActionPerformed(evt);
            }
        });
        jMenu_help.add(jMenuItem_about);

        jMenuBar_bts.add(jMenu_help);

        setJMenuBar(jMenuBar_bts);

        // pack sizes the frame from the absolute bounds of its children plus the menu bar; with
        // setResizable(false) above, that size does not change afterwards.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Shuts down in a fixed order: closeConnections may log failures, so the log handlers are
     * closed only after it, and System.exit comes last.
     */
    private void formWindowClosing(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
        closeConnections();
        closeLogHandler();
        System.exit(0);
    }//GEN-LAST:event_formWindowClosing

    /**
     * Selecting PSS sends 1 to SysInfo.psoSet. It requires sysInfo to be set, which holds after
     * startSysInfo and until stopSysInfo clears it.
     */
    private void jRadioButton_pssActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButton_pssActionPerformed
        sysInfo.psoSet(1);
    }//GEN-LAST:event_jRadioButton_pssActionPerformed

    /**
     * Selecting PSR sends 0 to psoSet; it has the same requirement on sysInfo as the PSS handler.
     */
    private void jRadioButton_psrActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButton_psrActionPerformed
        sysInfo.psoSet(0);
    }//GEN-LAST:event_jRadioButton_psrActionPerformed

    /**
     * Sends the chosen page index 0 to 7 to psrSet. The guard skips the call whenever sysInfo is
     * null, which is also the case between stopSysInfo and the next startSysInfo during a restart.
     */
    private void jComboBox_psrActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jComboBox_psrActionPerformed
// SysInfo selects the page it reads while it starts
        if (null != sysInfo) {
            sysInfo.psrSet(jComboBox_psr.getSelectedIndex());
        }
    }//GEN-LAST:event_jComboBox_psrActionPerformed

    /**
     * Reconfigure delegates straight to SysInfo and needs sysInfo to be non-null, as does CPU
     * Reset below.
     */
    private void jButton_sResetActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_sResetActionPerformed
        sysInfo.sReset();
    }//GEN-LAST:event_jButton_sResetActionPerformed

    private void jButton_cpuResetActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_cpuResetActionPerformed
        sysInfo.cpuReset();
    }//GEN-LAST:event_jButton_cpuResetActionPerformed

    /**
     * Shared by all eight user LED buttons; the source is known only by its action command, so "6"
     * becomes gpio.setLed(6).
     */
    private void jButton_ledActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_ledActionPerformed
        gpio.setLed(Integer.parseInt(evt.getActionCommand()));
    }//GEN-LAST:event_jButton_ledActionPerformed

    private void jToggleButton_ledAllActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jToggleButton_ledAllActionPerformed
        gpio.setLedAll();
    }//GEN-LAST:event_jToggleButton_ledAllActionPerformed

    /**
     * The LCD write runs synchronously on the event thread, so the wait cursor stays until
     * writeLcd returns. If writeLcd throws, the default cursor is not restored.
     */
    private void jButton_lcdWriteActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_lcdWriteActionPerformed
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        gpio.writeLcd();
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }//GEN-LAST:event_jButton_lcdWriteActionPerformed

    private void jToggleButton_adcLoopbackRunStopActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jToggleButton_adcLoopbackRunStopActionPerformed
        adcLoopback.run();
    }//GEN-LAST:event_jToggleButton_adcLoopbackRunStopActionPerformed

    /**
     * Reads the stored board data into the labels beside the write fields; the MAC label is filled
     * as well even though it has no matching input field.
     */
    private void jButton_readSysInfoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_readSysInfoActionPerformed
        sysInfo.updateBoardInfo(jLabel_bdNameW, jLabel_bdPnW, jLabel_bdSnW, jLabel_bdVersionW, jLabel_bdMacW);
    }//GEN-LAST:event_jButton_readSysInfoActionPerformed

    /**
     * Writes the four text fields, then reads them back with updateBoardInfo so the labels show
     * what was stored rather than what was typed. The MAC is not among the written values.
     */
    private void jButton_writeSysInfoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_writeSysInfoActionPerformed
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        sysInfo.setBoardInfo(jTextField_bdNameW, jTextField_bdPnW, jTextField_bdSnW, jTextField_bdVersionW);
        sysInfo.updateBoardInfo(jLabel_bdNameW, jLabel_bdPnW, jLabel_bdSnW, jLabel_bdVersionW, jLabel_bdMacW);
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }//GEN-LAST:event_jButton_writeSysInfoActionPerformed

    private void jLabel_webLinkMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jLabel_webLinkMouseClicked
        bup.clickLink();
    }//GEN-LAST:event_jLabel_webLinkMouseClicked

    /**
     * Refresh calls bup.start again each time it is clicked.
     */
    private void jButton_bupRefreshActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_bupRefreshActionPerformed
        bup.start();
    }//GEN-LAST:event_jButton_bupRefreshActionPerformed

    /**
     * Same index parsing as the user LEDs, applied to the eight SideBus LEDs.
     */
    private void jButton_ledsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_ledsActionPerformed
        usbSideBus.setLed(Integer.parseInt(evt.getActionCommand()));
    }//GEN-LAST:event_jButton_ledsActionPerformed

    /**
     * As with the user LED ALL toggle, the toggle state is not read; usbSideBus.setLedAll receives
     * no argument.
     */
    private void jToggleButton_ledsAllActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jToggleButton_ledsAllActionPerformed
        usbSideBus.setLedAll();
    }//GEN-LAST:event_jToggleButton_ledsAllActionPerformed

    /**
     * Shared by the port radio buttons of all three groups. Each click pushes the current
     * selection of all six buttons to their modules, not only the clicked group: choosing SFP
     * sends true to sfp and false to qsfp and cfp2, while the XCVR2 and XCVR3 ports receive their
     * unchanged states.
     */
    private void jRadioButton_portActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButton_portActionPerformed
        qsfp.setPortSelectd(jRadioButton_qsfp.isSelected());
        sfp.setPortSelectd(jRadioButton_sfp.isSelected());
        cfp2.setPortSelectd(jRadioButton_cfp2.isSelected());
        sma.setPortSelectd(jRadioButton_sma.isSelected());
        amphenol.setPortSelectd(jRadioButton_amphenol.isSelected());
        hdc.setPortSelectd(jRadioButton_hdc.isSelected());
    }//GEN-LAST:event_jRadioButton_portActionPerformed

    /**
     * Resolves the port from the combo box's action command and lets it apply the newly chosen
     * pattern. While a port object is still being constructed, its field here is not yet assigned,
     * so getSelectedXcvr can return null and the call is skipped.
     */
    private void jComboBox_dataTypeXcvrActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jComboBox_dataTypeXcvrActionPerformed
// the ports set their combo box while they are created
        Xcvr xcvr = getSelectedXcvr(evt.getActionCommand());
        if (null != xcvr) {
            xcvr.setDataPatternType();
        }
    }//GEN-LAST:event_jComboBox_dataTypeXcvrActionPerformed

    /**
     * A selected toggle means start: the port currently chosen on the tab is started and the label
     * turns to Stop; deselecting stops the port chosen at that moment and restores Start. The port
     * is looked up again on each click from the current radio selection.
     */
    private void jToggleButton_startXcvrActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jToggleButton_startXcvrActionPerformed
        JToggleButton jToggleButton_start = (JToggleButton) evt.getSource();
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        if (jToggleButton_start.isSelected()) {
            getSelectedXcvr(evt.getActionCommand()).start();
            jToggleButton_start.setText("Stop");
        } else {
            getSelectedXcvr(evt.getActionCommand()).stop();
            jToggleButton_start.setText("Start");
        }
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }//GEN-LAST:event_jToggleButton_startXcvrActionPerformed

    /**
     * Insert Error acts on whichever port is currently selected on the tab named by the action
     * command; Clear below works the same way.
     */
    private void jButton_insertErrXcvrActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_insertErrXcvrActionPerformed
        getSelectedXcvr(evt.getActionCommand()).insertError();
    }//GEN-LAST:event_jButton_insertErrXcvrActionPerformed

    private void jButton_clearXcvrActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_clearXcvrActionPerformed
        getSelectedXcvr(evt.getActionCommand()).clearError();
    }//GEN-LAST:event_jButton_clearXcvrActionPerformed

    /**
     * Each click constructs a new XcvrStatus for the port currently selected on that tab.
     */
    private void jButton_statusXcvrActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_statusXcvrActionPerformed
        new XcvrStatus(this, false, getSelectedXcvr(evt.getActionCommand()));
    }//GEN-LAST:event_jButton_statusXcvrActionPerformed

    /**
     * Both tool buttons are disabled before the power view opens. The view is built with false as
     * its fourth argument where the standalone PWR path passes true, and init runs here on the
     * event thread, only if the view is still displayable after construction.
     */
    private void jButtonPowerActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonPowerActionPerformed
        jButtonPower.setEnabled(false);
        jButtonClock.setEnabled(false);
        powerView = new PowerView(this, false, this, false, true);
        if (powerView.isDisplayable()) {
            powerView.init();
        }
    }//GEN-LAST:event_jButtonPowerActionPerformed

    /**
     * Mirrors the power handler: init runs directly on the event thread, unlike the standalone CLK
     * path, which starts a separate thread for it.
     */
    private void jButtonClockActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonClockActionPerformed
        jButtonPower.setEnabled(false);
        jButtonClock.setEnabled(false);
        clockView = new ClockView(this, false, this, false, true);
        if (clockView.isDisplayable()) {
            clockView.init();
        }
    }//GEN-LAST:event_jButtonClockActionPerformed

    /**
     * Turns the menu item's action command into an ImageType by exact name, so "EPCQ" becomes
     * ImageType.EPCQ, and programs it through configureImage.
     */
    private void jMenuItem_imageActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItem_imageActionPerformed
        configureImage(Programmer.ImageType.valueOf(evt.getActionCommand()));
    }//GEN-LAST:event_jMenuItem_imageActionPerformed

    /**
     * FactoryRestore is built with true as its second argument, and its doRestore flag is read
     * right after construction. When set, the board info entered in the dialog is written first,
     * then the CFI2 image is programmed, which restarts the application on success.
     */
    private void jMenuItem_factoryRestoreActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItem_factoryRestoreActionPerformed
        FactoryRestore factoryRestore = new FactoryRestore(this, true, this);
        if (factoryRestore.doRestore) {
            sysInfo.setBoardInfo(factoryRestore.jTextField_boardName, factoryRestore.jTextField_boardPN,
                    factoryRestore.jTextField_boardSN, factoryRestore.jTextField_boardVersion);
            configureImage(Programmer.ImageType.CFI2);
        }
    }//GEN-LAST:event_jMenuItem_factoryRestoreActionPerformed

    /**
     * Opens the flash programmer window centred on this frame with the current Flash object, which
     * is null before initBts has run.
     */
    private void jMenuItem_flashProgrammerActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItem_flashProgrammerActionPerformed
        DFlasher dFlasher = new DFlasher(this, false, flash);
        dFlasher.setLocationRelativeTo(this);
        dFlasher.setVisible(true);
    }//GEN-LAST:event_jMenuItem_flashProgrammerActionPerformed

    /**
     * Posting WINDOW_CLOSING instead of calling System.exit sends Exit through formWindowClosing,
     * so connections and log handlers close the same way as with the close box.
     */
    private void jMenuItem_exitActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItem_exitActionPerformed
        dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }//GEN-LAST:event_jMenuItem_exitActionPerformed

    /**
     * A new AboutBox is created and shown on each click.
     */
    private void jMenuItem_aboutActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItem_aboutActionPerformed
        AboutBox aboutBox = new AboutBox(this, false);
        aboutBox.setVisible(true);
    }//GEN-LAST:event_jMenuItem_aboutActionPerformed

    /**
     * Releases everything in dependency order: child views first, then the heartbeat, the current
     * design's modules and the instance registration, then flash and SysInfo, and finally the
     * client connection. clientApp is torn down but not cleared, because reinit reads the cable
     * name and board list from it. An IOException from any step is logged and skips the steps
     * after it.
     */
    public void closeConnections() {
        try {
// close the clock and power frames
            if (null != clockView && clockView.isDisplayable()) {
                // Each view is closed through a WINDOW_CLOSING event so it runs its own close
                // handling; isDisplayable skips views that were already disposed.
                clockView.dispatchEvent(new WindowEvent(clockView, WindowEvent.WINDOW_CLOSING));
            }
            if (null != powerView && powerView.isDisplayable()) {
                powerView.dispatchEvent(new WindowEvent(powerView, WindowEvent.WINDOW_CLOSING));
            }
// stop the heartbeat before its connection goes
            if (null != heartBeat) {
                heartBeat.close();
                heartBeat = null;
            }
            // stopModules also unregisters and clears the instance checker, which reinit registers
            // again.
            stopModules();
            if (null != flash) {
                flash.close();
            }
            // SysInfo is closed after the modules and flash and before the client connection.
            stopSysInfo();

            if (null != clientApp) {
                // tearDown comes last, after every object set up on top of this connection has
                // been closed.
                clientApp.tearDown();
            }
        } catch (IOException ex) {
            myLogger.severe(ex.toString());
        }
    }

    /**
     * Closes every handler of the shared logger, which flushes pending output before the exit; the
     * handlers stay attached to the logger.
     */
    private void closeLogHandler() {
        for (java.util.logging.Handler h : myLogger.getHandlers()) {
            h.close();
        }
    }

    /**
     * Runs on the Restart BTS thread started by configureImage: tears everything down, rebuilds
     * the client connection and instance registration, then repeats the full initBts sequence. The
     * wait cursor covers the whole cycle.
     */
    private void restart() {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        myLogger.info("Application restarting...");
        closeConnections();
        reinit();
        initBts();
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Rebuilds the connection state after closeConnections. Clearing bmArrayLists matters because
     * registerModule appends to any list whose first module shares the design type, so without it
     * the new modules would join the closed ones and startModules would init both. The new
     * ClientApp reuses the cable and boards of the old one, so no cable dialog appears;
     * sysFpgaIndex and sysMaxIndex keep their constructor values.
     */
    private void reinit() {
        try {
// reset the registered modules for the new client app
            bmArrayLists = new ArrayList(Programmer.ImageType.UNKNOWN.ordinal());

// Retrieve jtag cable name and board info from previous client app instance
            String jtagCableName = clientApp.getJtagCableName();
            // Both reads must happen before the assignment below, which drops the only reference
            // to the old instance.
            ArrayList<BoardInfo> boardInfoArray = clientApp.getBoardInfoArray();

// initial and connect Client App to System Console Sever
            clientApp = new ClientApp();
            clientApp.addFpgaNameRegex(fpgaNameRegex);
            clientApp.addMaxNameRegex(maxNameRegex);
            clientApp.connect();
            clientApp.setJtagCableName(jtagCableName);
            clientApp.setBoardInfoArray(boardInfoArray);

            // stopModules unregistered the previous checker, so a fresh one is registered; if that
            // fails, the new client is torn down and the process exits.
            btsInstanceChecker = new InstanceChecker(this, InstanceChecker.GuiType.BTS);
            if (!btsInstanceChecker.registerInstance()) {
                clientApp.tearDown();
                System.exit(0);
                return;
            }

            // A new Programmer is tied to this frame and reads board info, as in the constructor's
            // default branch.
            programmer = new Programmer(this, this, this);
// check board information
            programmer.getBoardInfo();
        } catch (IOException ex) {
            myLogger.severe(ex.toString());
            // Unlike the constructor's failure path, the warning is parented to this frame, which
            // already exists, and then the process exits.
            JOptionPane.showMessageDialog(this, "Failed to connect to System Console Server", "Warning", JOptionPane.WARNING_MESSAGE);
            System.exit(0);
        }
    }

    /**
     * Disables every tab, then enables and selects SYSINFO. This relies on TabName ordinals
     * equalling tab indexes: SYSINFO is 0, the first tab added in initComponents.
     */
    private void initTabs() {
// disable Modules' Tabs, and select System info
        for (int i = 0; i < jTabbedPaneMain.getTabCount(); i++) {
            jTabbedPaneMain.setEnabledAt(i, false);
        }
        jTabbedPaneMain.setEnabledAt(TabName.SYSINFO.ordinal(), true);
        jTabbedPaneMain.setSelectedIndex(TabName.SYSINFO.ordinal());
    }

    /**
     * Groups modules by FPGA design type: the list whose first module has the same type receives
     * bm, otherwise a new one-element list is appended. Lists are never empty, so get(0) is always
     * valid. If gpio and adcLoopback report the same type, they share one list in registration
     * order, and a module with a different type starts a second list.
     */
    private void registerModule(BtsModule bm) {
        for (ArrayList<BtsModule> bmArrayList : bmArrayLists) {
            if (bmArrayList.get(0).getFpgaDesignType().equals(bm.getFpgaDesignType())) {
                bmArrayList.add(bm);
                return;
            }
        }
// no matched module found
        ArrayList<BtsModule> bmArrayList = new ArrayList();
        bmArrayList.add(bm);
        bmArrayLists.add(bmArrayList);
    }

    /**
     * Starts the modules of the detected design in registration order. A module whose init fails
     * gets a warning dialog and a log entry, its tab stays disabled, and the loop goes on with the
     * rest. The first module that starts successfully has its tab selected. With fpgaDesign
     * UNKNOWN nothing starts and only System Info stays enabled.
     */
    private void startModules() {
        boolean selectTabFlag = true;
// disable all modules' tab first
        initTabs();

        // Returning here skips every module message, so the main message keeps its previous text
        // when no design is known.
        if (Programmer.ImageType.UNKNOWN == fpgaDesign) {
            return;
        }
        for (ArrayList<BtsModule> bmArrayList : bmArrayLists) {
            // Only lists of the detected design are started; modules of other designs are left
            // uninitialized, which is why stopModules closes only this same group.
            if (bmArrayList.get(0).getFpgaDesignType().equals(fpgaDesign)) {
                for (BtsModule btsModule : bmArrayList) {
                    jTextArea_MainMessage.setText("Initializing " + btsModule.getTabName().toString().toLowerCase() + " module...");
                    // The progress text is overwritten for each module, so the area shows the
                    // module currently initializing.
                    if (!btsModule.init()) {
                        String msg = String.format("Failed to initialize module %s.%nPlease try to reprogram the design image or restart BTS GUI.", btsModule.getClass().getName());
                        // The dialog is shown from the init thread with this frame as parent;
                        // continue then skips the tab enabling below for the failed module.
                        JOptionPane.showMessageDialog(BtsView.this, msg, "Warning", JOptionPane.WARNING_MESSAGE);
                        myLogger.severe(msg);
                        continue;
                    }
// the CFP2 receivers are swapped on the board
                    if (btsModule == cfp2) {
                        cfp2.pinSwapSetting();
                    }
                    // Enabling by ordinal relies on TabName order matching the order in which
                    // initComponents adds the tabs.
                    jTabbedPaneMain.setEnabledAt(btsModule.getTabName().ordinal(), true);
                    // selectTabFlag is cleared after the first successful module, so later modules
                    // enable their tabs without moving the selection.
                    if (selectTabFlag) {
                        jTabbedPaneMain.setSelectedIndex(btsModule.getTabName().ordinal());
                        selectTabFlag = false;
                    }
                }
            }
        }
        // The final message names the detected design through getImageName, replacing the last
        // per-module text.
        jTextArea_MainMessage.setText(String.format("Detected %s on FPGA.", fpgaDesign.getImageName()));
    }

    /**
     * Disables the tabs, closes the modules of the current fpgaDesign, then unregisters the
     * instance checker and clears it, so a second call skips the unregistering.
     */
    private void stopModules() {
        initTabs();
        for (ArrayList<BtsModule> bmArrayList : bmArrayLists) {
            if (bmArrayList.get(0).getFpgaDesignType().equals(fpgaDesign)) {
                for (BtsModule btsModule : bmArrayList) {
                    btsModule.close();
                }
            }
        }
// unregister instance
        if (null != btsInstanceChecker) {
            btsInstanceChecker.unregisterInstance();
            btsInstanceChecker = null;
        }
    }

    /**
     * Creates and initializes SysInfo, then copies its MasterService into the public
     * sysMasterService. In initBts this runs before HeartBeat and design detection, so the field
     * is set before those objects are created.
     */
    private void startSysInfo() {
        sysInfo = new SysInfo(this);
        sysInfo.init();
// retrieve master service from sysInfo
        sysMasterService = sysInfo.getMasterService();
    }

    /**
     * Closes SysInfo and clears the field, so the page combo handler's null check skips its call
     * until startSysInfo runs again; sysMasterService keeps the old reference.
     */
    private void stopSysInfo() {
        if (null != sysInfo) {
            sysInfo.close();
            sysInfo = null;
        }
    }

    /**
     * Creates each module with this frame and registers it; the port, GPIO, SideBus and BUP
     * modules are also kept in fields for the event handlers. SetSysInfo is registered only in
     * professional mode and is held nowhere else. Registration order decides the init order in
     * startModules and which tab is selected first.
     */
    private void registerAllModules() {
        gpio = new Gpio(this);
        registerModule(gpio);
        adcLoopback = new AdcLoopback(this);
        registerModule(adcLoopback);
        if (proMode) {
            registerModule(new SetSysInfo(this));
        }
        qsfp = new QSFP(this);
        registerModule(qsfp);
        sfp = new SFP(this);
        registerModule(sfp);
        cfp2 = new CFP2(this);
        registerModule(cfp2);
        sma = new SMA(this);
        registerModule(sma);
        amphenol = new AMPHENOL(this);
        registerModule(amphenol);
        hdc = new HDC(this);
        registerModule(hdc);
        usbSideBus = new UsbSideBus(this);
        registerModule(usbSideBus);
        bup = new BUP(this);
        registerModule(bup);
    }

    /**
     * The full startup sequence, run from the constructor's init thread and again by restart.
     * Flash is created first but initialized only after the detected design is loaded, and the
     * modules start last. registerModule needs the module objects and startModules needs
     * fpgaDesign from DesignDetection, while SysInfo and HeartBeat are already in place when the
     * design is read.
     */
    private void initBts() {
        flash = new Flash(this);
        registerAllModules();
        startSysInfo();
        heartBeat = new HeartBeat(this);
        heartBeat.init();
// get current fpga image type, and load its design
        DesignDetection designDetection = new DesignDetection(this);
        // readFpgaDesignType sets fpgaDesign, which startModules and stopModules both match
        // against the module lists.
        fpgaDesign = designDetection.readFpgaDesignType();
        designDetection.loadDesign(fpgaDesign);
        flash.init();
        startModules();
    }

    /**
     * Programs the image synchronously on the calling thread, and the boolean from
     * startProgramming decides whether to restart. On success the restart runs on a non-daemon
     * thread, so the event thread returns while connections are rebuilt; on failure nothing
     * changes and the current modules stay active.
     */
    private void configureImage(Programmer.ImageType imageType) {
        boolean status = programmer.startProgramming(imageType, false);
        if (status) {
            jTextArea_MainMessage.setText("Reinitialize BTS ...");
            Thread restart_thread = new Thread("Restart BTS") {
                @Override
                public void run() {
                    restart();
                }
            };
            restart_thread.setDaemon(false);
            restart_thread.start();
        }
    }

    /**
     * Maps a tab's action command to a port object. "XCVR1" with SFP selected returns sfp, and
     * with neither QSFP nor SFP selected returns cfp2; "XCVR2" returns sma if selected, else the
     * other port of that tab. Every other TabName, including XCVR3, returns hdc, and a string that
     * is not a TabName constant makes valueOf throw IllegalArgumentException. The result is null
     * while the chosen field is not yet assigned.
     */
    private Xcvr getSelectedXcvr(String tabName) {
        switch (TabName.valueOf(tabName)) {
            case XCVR1:
                return jRadioButton_qsfp.isSelected() ? qsfp : jRadioButton_sfp.isSelected() ? sfp : cfp2;
            case XCVR2:
                return jRadioButton_sma.isSelected() ? sma : amphenol;
            default:
                return hdc;
        }
    }

    /**
     * Returns the Flash object, null until initBts creates it; after closeConnections it still
     * returns the closed instance until initBts replaces it.
     */
    public Flash getFlash() {
        return flash;
    }

    /**
     * Chooses the window the constructor builds: CLK and PWR open only the clock or power view,
     * BTS builds this frame, and PRO builds it with proMode set. BTS has no case of its own and
     * reaches the default branch.
     */
    public enum GuiType {

        BTS, CLK, PWR, PRO
    };

// tabs in the order they are added
    public enum TabName {

        /**
         * Ordinals are tab indexes, from SYSINFO at 0 to XCVR3 at 8. The XCVR names also serve as
         * the action command strings read by getSelectedXcvr, so renaming a constant breaks those
         * lookups.
         */
        SYSINFO, GPIO, ADCLO, SETSYSINFO, BUP, SIDEBUS, XCVR1, XCVR2, XCVR3
    };

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.ButtonGroup buttonGroup_pso;
    private javax.swing.ButtonGroup buttonGroup_xcvr1;
    private javax.swing.ButtonGroup buttonGroup_xcvr2;
    private javax.swing.ButtonGroup buttonGroup_xcvr3;
    /**
     * The widget fields are public, so any code holding this frame, such as the modules built with
     * this, can read and update them directly.
     */
    public javax.swing.JButton jButtonClock;
    public javax.swing.JButton jButtonPower;
    public javax.swing.JButton jButton_bupRefresh;
    public javax.swing.JButton jButton_clearXcvr1;
    public javax.swing.JButton jButton_clearXcvr2;
    public javax.swing.JButton jButton_clearXcvr3;
    public javax.swing.JButton jButton_cpuReset;
    public javax.swing.JButton jButton_insertErrXcvr1;
    public javax.swing.JButton jButton_insertErrXcvr2;
    public javax.swing.JButton jButton_insertErrXcvr3;
    public javax.swing.JButton jButton_lcdWrite;
    public javax.swing.JButton jButton_led0;
    public javax.swing.JButton jButton_led1;
    public javax.swing.JButton jButton_led2;
    public javax.swing.JButton jButton_led3;
    public javax.swing.JButton jButton_led4;
    public javax.swing.JButton jButton_led5;
    public javax.swing.JButton jButton_led6;
    public javax.swing.JButton jButton_led7;
    public javax.swing.JButton jButton_leds0;
    public javax.swing.JButton jButton_leds1;
    public javax.swing.JButton jButton_leds2;
    public javax.swing.JButton jButton_leds3;
    public javax.swing.JButton jButton_leds4;
    public javax.swing.JButton jButton_leds5;
    public javax.swing.JButton jButton_leds6;
    public javax.swing.JButton jButton_leds7;
    public javax.swing.JButton jButton_readSysInfo;
    public javax.swing.JButton jButton_sReset;
    public javax.swing.JButton jButton_statusXcvr1;
    public javax.swing.JButton jButton_statusXcvr2;
    public javax.swing.JButton jButton_statusXcvr3;
    public javax.swing.JButton jButton_writeSysInfo;
    public javax.swing.JComboBox jComboBox_dataTypeXcvr1;
    public javax.swing.JComboBox jComboBox_dataTypeXcvr2;
    public javax.swing.JComboBox jComboBox_dataTypeXcvr3;
    public javax.swing.JComboBox jComboBox_psr;
    public javax.swing.JLabel jLabel_BdMac;
    public javax.swing.JLabel jLabel_BdName;
    public javax.swing.JLabel jLabel_BdPN;
    public javax.swing.JLabel jLabel_BdSN;
    public javax.swing.JLabel jLabel_BdVersion;
    public javax.swing.JLabel jLabel_QsysMM;
    public javax.swing.JLabel jLabel_adc1;
    public javax.swing.JLabel jLabel_adc2;
    public javax.swing.JLabel jLabel_adcLoopback0;
    public javax.swing.JLabel jLabel_adcLoopback1;
    public javax.swing.JLabel jLabel_adcLoopback2;
    public javax.swing.JLabel jLabel_adcLoopback3;
    public javax.swing.JLabel jLabel_adcLoopback4;
    public javax.swing.JLabel jLabel_adcLoopback5;
    public javax.swing.JLabel jLabel_adcLoopback6;
    public javax.swing.JLabel jLabel_adcLoopback7;
    public javax.swing.JLabel jLabel_adcResult;
    public javax.swing.JLabel jLabel_bdMacW;
    public javax.swing.JLabel jLabel_bdNameW;
    public javax.swing.JLabel jLabel_bdPnW;
    public javax.swing.JLabel jLabel_bdSnW;
    public javax.swing.JLabel jLabel_bdVersionW;
    public javax.swing.JLabel jLabel_bitErrRateXcvr1;
    public javax.swing.JLabel jLabel_bitErrRateXcvr2;
    public javax.swing.JLabel jLabel_bitErrRateXcvr3;
    public javax.swing.JLabel jLabel_bitsXcvr1;
    public javax.swing.JLabel jLabel_bitsXcvr2;
    public javax.swing.JLabel jLabel_bitsXcvr3;
    public javax.swing.JLabel jLabel_bupLcd;
    public javax.swing.JLabel jLabel_bupStatus;
    public javax.swing.JLabel jLabel_bupStatusVal;
    public javax.swing.JLabel jLabel_dataRateXcvr1;
    public javax.swing.JLabel jLabel_dataRateXcvr2;
    public javax.swing.JLabel jLabel_dataRateXcvr3;
    public javax.swing.JLabel jLabel_detectErrsXcvr1;
    public javax.swing.JLabel jLabel_detectErrsXcvr2;
    public javax.swing.JLabel jLabel_detectErrsXcvr3;
    public javax.swing.JLabel jLabel_insertErrsXcvr1;
    public javax.swing.JLabel jLabel_insertErrsXcvr2;
    public javax.swing.JLabel jLabel_insertErrsXcvr3;
    public javax.swing.JLabel jLabel_maxVer;
    public javax.swing.JLabel jLabel_patternSyncXcvr1;
    public javax.swing.JLabel jLabel_patternSyncXcvr2;
    public javax.swing.JLabel jLabel_patternSyncXcvr3;
    public javax.swing.JLabel jLabel_pbp0;
    public javax.swing.JLabel jLabel_pbp1;
    public javax.swing.JLabel jLabel_pbp2;
    public javax.swing.JLabel jLabel_pbp3;
    public javax.swing.JLabel jLabel_pbp4;
    public javax.swing.JLabel jLabel_pbp5;
    public javax.swing.JLabel jLabel_pbp6;
    public javax.swing.JLabel jLabel_pbp7;
    public javax.swing.JLabel jLabel_pllLockXcvr1;
    public javax.swing.JLabel jLabel_pllLockXcvr2;
    public javax.swing.JLabel jLabel_pllLockXcvr3;
    public javax.swing.JLabel jLabel_psr;
    public javax.swing.JLabel jLabel_pss;
    public javax.swing.JLabel jLabel_webLink;
    public javax.swing.JLabel jLabel_webServer;
    public javax.swing.JMenu jMenu_config;
    public javax.swing.JMenu jMenu_help;
    public javax.swing.JMenuBar jMenuBar_bts;
    public javax.swing.JMenuItem jMenuItem_about;
    public javax.swing.JMenuItem jMenuItem_bup;
    public javax.swing.JMenuItem jMenuItem_cfi1;
    public javax.swing.JMenuItem jMenuItem_cfi2;
    public javax.swing.JMenuItem jMenuItem_config;
    public javax.swing.JMenuItem jMenuItem_dummy;
    public javax.swing.JMenuItem jMenuItem_epcq;
    public javax.swing.JMenuItem jMenuItem_exit;
    public javax.swing.JMenuItem jMenuItem_ext;
    public javax.swing.JMenuItem jMenuItem_factoryRestore;
    public javax.swing.JMenuItem jMenuItem_flashProgrammer;
    public javax.swing.JMenuItem jMenuItem_html;
    public javax.swing.JMenuItem jMenuItem_max;
    public javax.swing.JMenuItem jMenuItem_other;
    public javax.swing.JMenuItem jMenuItem_sidebus;
    public javax.swing.JMenuItem jMenuItem_xcvr1;
    public javax.swing.JMenuItem jMenuItem_xcvr2;
    public javax.swing.JMenuItem jMenuItem_xcvr3;
    public javax.swing.JPanel jPanel_Bdinfo;
    public javax.swing.JPanel jPanel_adcLoopback;
    public javax.swing.JPanel jPanel_bup;
    public javax.swing.JPanel jPanel_dip;
    public javax.swing.JPanel jPanel_gpio;
    public javax.swing.JPanel jPanel_lcd;
    public javax.swing.JPanel jPanel_led;
    public javax.swing.JPanel jPanel_messages;
    public javax.swing.JPanel jPanel_pb;
    public javax.swing.JPanel jPanel_setSysInfo;
    public javax.swing.JPanel jPanel_sideBus;
    public javax.swing.JPanel jPanel_sysInfo;
    public javax.swing.JPanel jPanel_xcvr1;
    public javax.swing.JPanel jPanel_xcvr2;
    public javax.swing.JPanel jPanel_xcvr3;
    public javax.swing.JPopupMenu.Separator jSeparator1;
    public javax.swing.JPopupMenu.Separator jSeparator2;
    public javax.swing.JProgressBar jProgressBar_rxXcvr1;
    public javax.swing.JProgressBar jProgressBar_rxXcvr2;
    public javax.swing.JProgressBar jProgressBar_rxXcvr3;
    public javax.swing.JProgressBar jProgressBar_txXcvr1;
    public javax.swing.JProgressBar jProgressBar_txXcvr2;
    public javax.swing.JProgressBar jProgressBar_txXcvr3;
    public javax.swing.JRadioButton jRadioButton_adc1Ch0;
    public javax.swing.JRadioButton jRadioButton_adc1Ch1;
    public javax.swing.JRadioButton jRadioButton_adc1Ch2;
    public javax.swing.JRadioButton jRadioButton_adc1Ch3;
    public javax.swing.JRadioButton jRadioButton_adc1Ch4;
    public javax.swing.JRadioButton jRadioButton_adc1Ch5;
    public javax.swing.JRadioButton jRadioButton_adc1Ch6;
    public javax.swing.JRadioButton jRadioButton_adc1Ch7;
    public javax.swing.JRadioButton jRadioButton_adc2Ch0;
    public javax.swing.JRadioButton jRadioButton_adc2Ch1;
    public javax.swing.JRadioButton jRadioButton_adc2Ch2;
    public javax.swing.JRadioButton jRadioButton_adc2Ch3;
    public javax.swing.JRadioButton jRadioButton_adc2Ch4;
    public javax.swing.JRadioButton jRadioButton_adc2Ch5;
    public javax.swing.JRadioButton jRadioButton_adc2Ch6;
    public javax.swing.JRadioButton jRadioButton_adc2Ch7;
    public javax.swing.JRadioButton jRadioButton_amphenol;
    public javax.swing.JRadioButton jRadioButton_cfp2;
    public javax.swing.JRadioButton jRadioButton_hdc;
    public javax.swing.JRadioButton jRadioButton_psr;
    public javax.swing.JRadioButton jRadioButton_pss;
    public javax.swing.JRadioButton jRadioButton_qsfp;
    public javax.swing.JRadioButton jRadioButton_sfp;
    public javax.swing.JRadioButton jRadioButton_sma;
    public javax.swing.JScrollPane jScrollPane_JtagChain;
    public javax.swing.JScrollPane jScrollPane_QsysMM;
    public javax.swing.JScrollPane jScrollPane_messages;
    public javax.swing.JSlider jSliderDip0;
    public javax.swing.JSlider jSliderDip1;
    public javax.swing.JSlider jSliderDip2;
    public javax.swing.JSlider jSliderDip3;
    public javax.swing.JSlider jSliderDip4;
    public javax.swing.JSlider jSliderDip5;
    public javax.swing.JSlider jSliderDip6;
    public javax.swing.JSlider jSliderDip7;
    public javax.swing.JTabbedPane jTabbedPaneMain;
    public javax.swing.JTable jTable_QsysMM;
    public javax.swing.JTextArea jTextArea_JtagChain;
    public javax.swing.JTextArea jTextArea_MainMessage;
    public javax.swing.JTextField jTextFieldLcdBotInTxt;
    public javax.swing.JTextField jTextFieldLcdBotTxt;
    public javax.swing.JTextField jTextFieldLcdBotTxt2;
    public javax.swing.JTextField jTextFieldLcdTopInTxt;
    public javax.swing.JTextField jTextFieldLcdTopTxt;
    public javax.swing.JTextField jTextField_bdNameW;
    public javax.swing.JTextField jTextField_bdPnW;
    public javax.swing.JTextField jTextField_bdSnW;
    public javax.swing.JTextField jTextField_bdVersionW;
    public javax.swing.JToggleButton jToggleButton_adcLoopbackRunStop;
    public javax.swing.JToggleButton jToggleButton_ledAll;
    public javax.swing.JToggleButton jToggleButton_ledsAll;
    public javax.swing.JToggleButton jToggleButton_startXcvr1;
    public javax.swing.JToggleButton jToggleButton_startXcvr2;
    public javax.swing.JToggleButton jToggleButton_startXcvr3;
    // End of variables declaration//GEN-END:variables

    private static final Logger myLogger = MyLogger.getInstance(false);
    /**
     * Public and replaced by reinit on each restart, so a reference copied from it earlier points
     * to a torn-down client after a restart.
     */
    public ClientApp clientApp = null;
    /**
     * Device indexes of the first FPGA and first MAX device of the selected board, set once in the
     * constructor and not updated by reinit.
     */
    public int sysFpgaIndex;
    public int sysMaxIndex;
    /**
     * Stored from the constructor arguments; this class only keeps them.
     */
    public final String chipVersion;
    public final String boardVersion;
    /**
     * Device name patterns given to every new ClientApp, in the constructor and in reinit.
     */
    private final String fpgaNameRegex = ".*(02E660DD)|(10AX115.*)";
    private final String maxNameRegex = ".*(020A50DD)|(5M2210Z.*)";
    public Programmer programmer;
    /**
     * UNKNOWN until initBts reads the design; startModules returns early while it is UNKNOWN.
     */
    public Programmer.ImageType fpgaDesign = Programmer.ImageType.UNKNOWN;
    /**
     * Set by startSysInfo; stopSysInfo does not clear it.
     */
    public MasterService sysMasterService;
    public boolean proMode = false;
    /**
     * Non-null only between its creation in initBts and closeConnections, which closes and clears
     * it.
     */
    private HeartBeat heartBeat = null;
    /**
     * Null before startSysInfo and after stopSysInfo; the page combo handler checks for null,
     * while the other SysInfo handlers require it to be set.
     */
    private SysInfo sysInfo;
    private Flash flash;
    /**
     * Module fields kept for the event handlers; registerAllModules replaces all of them with new
     * objects on each initBts.
     */
    private Gpio gpio;
    private AdcLoopback adcLoopback;
    private QSFP qsfp;
    private SFP sfp;
    private CFP2 cfp2;
    private SMA sma;
    private AMPHENOL amphenol;
    private HDC hdc;
    private UsbSideBus usbSideBus;
    private BUP bup;
    /**
     * One list per FPGA design type, each holding that design's modules in registration order. The
     * constructor argument is only an initial capacity, so the list starts empty regardless of how
     * many ImageType constants precede UNKNOWN.
     */
    private ArrayList<ArrayList<BtsModule>> bmArrayLists = new ArrayList(Programmer.ImageType.UNKNOWN.ordinal());
    /**
     * Set in the constructor and in reinit, and cleared by stopModules after unregistering.
     */
    private InstanceChecker btsInstanceChecker;
    /**
     * Set by the CLK or PWR constructor branch or by the tool buttons; closeConnections closes
     * whichever view is still displayable.
     */
    private ClockView clockView;
    private PowerView powerView;
}
