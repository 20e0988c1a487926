/*
 * Main window of a board test tool. It connects a ClientApp to a server over a JTAG cable the user
 * picks, reads which FPGA design is loaded, and enables only the tabs whose test modules belong to
 * that design. The constructor connects and asks for the cable, then either opens the clock view
 * on its own or builds this frame and runs initBts on a worker thread. initBts registers module
 * objects grouped by design type in bmArrayLists, starts SysInfo, stores the detected type in
 * fpgaDesign, starts that group and starts a heartbeat. Programming an image or the dual-image
 * trigger runs restart on a fresh thread, which calls closeConnections, reinit and initBts in that
 * order; closing the window runs closeConnections and exits the process.
 */
package com.torrazo.bts.m10.eva;

import com.torrazo.bts.systemconsole.client.BoardInfo;
import com.torrazo.bts.systemconsole.client.ClientApp;
import com.torrazo.bts.systemconsole.client.JtagInfo;
import com.torrazo.bts.systemconsole.client.JtagSelectorDialog;
import com.torrazo.bts.systemconsole.client.MasterService;
import com.torrazo.bts.systemconsole.client.MyLogger;
import com.torrazo.bts.systemconsole.client.ProgrammerCallback;

import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Implements ProgrammerCallback so this frame can be handed to Programmer and ClockView; both
 * constructors receive this in two argument positions. Most widget fields are public, and the
 * module classes are each built with this frame.
 */
public class BtsView extends javax.swing.JFrame implements ProgrammerCallback {

    /**
     * guiType only matters after the connection step, which runs for every type. CLK keeps this
     * frame hidden and opens the clock view alone. PRO sets proMode and then runs the default
     * setup. BTS, PWR or any other value take the default path. proMode has to be set before
     * initComponents, because that method reads it to decide whether the three pro-only tabs are
     * added.
     */
    public BtsView(GuiType guiType) {
        // chipVersion is a final field with an initializer, and field initializers run before the
        // constructor body, so it is already set when read here. Both branches assign
        // fpgaNameRegex, which Java requires for a final field. reinit registers the same pattern
        // again on each replacement ClientApp.
        if (ChipVersion.MAX10_08 == chipVersion) {
            fpgaNameRegex = ".*(031020DD)|(10M08DA\\(.|ES\\)|10M08D\\(C|F\\)).*";
        } else {
            fpgaNameRegex = ".*(031050DD)|(10M50DA\\(.|ES\\)|10M50D\\(C|F\\)).*";
        }

        // Both patterns are registered before connect. The cable is chosen only after JtagInfo has
        // gathered board data through the connected client, and that data is stored on the client
        // before the selector dialog is built from it.
        try {
            clientApp = new ClientApp();
// add fpga & attached max name regular expression
            clientApp.addFpgaNameRegex(fpgaNameRegex);
            clientApp.addMaxNameRegex(maxNameRegex);
            clientApp.connect();

            // Board data is read once, here. reinit copies the stored array to each replacement
            // client instead of reading it again, and it skips the selector dialog the same way.
            JtagInfo jtagInfo = new JtagInfo(clientApp);
            jtagInfo.retrieveBoardsInfo();
            clientApp.setBoardInfoArray(jtagInfo.getBoardInfoArray());
            JtagSelectorDialog jtagSelector = new JtagSelectorDialog(this, true, clientApp);
// get user selected jtag cable's name
            String jtagCableName = jtagSelector.getSelectedJtagCableName();
            // An empty cable name ends the run: the client is torn down, a warning is shown on a
            // throwaway JFrame and the process exits. The compiler does not treat System.exit as
            // ending the path, so the return makes plain that nothing below runs.
            if (jtagCableName.isEmpty()) {
                clientApp.tearDown();
                JFrame frame = new JFrame();
                JOptionPane.showMessageDialog(frame, "No JTAG cable is detected or selected.", "Warning", JOptionPane.WARNING_MESSAGE);
                System.exit(0);
                return;
            } else {
// set jtag cable name into ClientApp.
                clientApp.setJtagCableName(jtagCableName);
            }

        } catch (IOException ex) {
            // Every IOException from registering, connecting, reading board data, showing the
            // selector or tearing down lands here. The warning names the server connection
            // whichever step failed, and the exception text goes only to the log.
            JFrame frame = new JFrame();
            JOptionPane.showMessageDialog(frame, "Failed to connect to System Console Server", "Warning", JOptionPane.WARNING_MESSAGE);
            myLogger.severe(ex.toString());
            System.exit(0);
            return;
        }

        switch (guiType) {
            // In CLK mode initComponents is never called, so the widget fields of this frame stay
            // null and the frame stays invisible; it serves only as the parent passed to
            // ClockView.
            case CLK:
                setVisible(false);

                clockView = new ClockView(this, false, this, true);
// creates clock initialization thread
                Thread initClockThread = new Thread("clock initialization") {
                    @Override
                    public void run() {
                        clockView.init();
                    }
                };
                initClockThread.setDaemon(false);
                initClockThread.start();
                break;
            // PRO runs the whole default setup. Its only difference is proMode, which
            // initComponents uses to add tabs and registerAllModules uses to register the extra
            // modules.
            case PRO:
                proMode = true;
// falls through to the default setup
            default:
                // Programmer is built around the current clientApp and is used later by
                // configureImage. reinit builds a new Programmer whenever the client is replaced,
                // since this one keeps the client it was given.
                programmer = new Programmer(clientApp, this, this);
// check board information
                programmer.getBoardInfo();

                // If registerInstance returns false, the run ends before any widget exists: the
                // client is torn down, a failure to tear it down is only logged, and the process
                // exits. stopModules later unregisters this checker, which is why reinit registers
                // a new one.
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

                // Widgets exist only from this call on, so the message text, title, tab states and
                // location set below must follow it. initComponents also reads proMode, which the
                // PRO case has already set.
                initComponents();

                // setText replaces the whole text. Later calls either append through
                // addStringOnMainTextArea or replace it again, as startModules does for each
                // module.
                jTextArea_MainMessage.setText("Connecting to the target...\n\r");
                if (proMode) {
                    setTitle("MAX10 Board Test System (Professional Edition)");
                }
                // Every tab except Home and System Info is disabled until initBts has read the
                // design and startModules has enabled the tabs of the modules that started.
                initTabs();
// creates BTS initialization thread
                Thread initBtsThread = new Thread("Bts initialization") {
                    @Override
                    public void run() {
                        initBts();
                    }
                };
                initBtsThread.setDaemon(false);
                initBtsThread.start();

// Centralize the location of the panel
                setLocationRelativeTo(null);
                setVisible(true);
                // A path with no leading slash is resolved by Class.getResource relative to this
                // class's package. When the icon is not found, the URL is null and the default
                // frame icon stays.
                URL filename = getClass().getResource("resources/favicon.png");
                if (filename != null) {
                    ImageIcon imgIcon = new ImageIcon(filename, "Icon");
                    setIconImage(imgIcon.getImage());
                }
                break;
        }
    }

    /**
     * Builds every widget, places it with GroupLayout or with fixed pixel rectangles, wires each
     * listener to a handler method of this class, and packs the frame. Tabs are added in a fixed
     * order: Home, System Info, GPIO, Flash, LPDDR2, HDMI, then the three pro-only tabs. These
     * positions must match the index values in TabName, because initTabs, startModules and
     * setBoardPic address the tabbed pane through those values.
     */
    private void initComponents() {

        buttonGroup1 = new javax.swing.ButtonGroup();
        jLabel_m10Logo = new javax.swing.JLabel();
        jLabel_alteraLogo = new javax.swing.JLabel();
        jLabel_board = new javax.swing.JLabel();
        jPanel_messages = new javax.swing.JPanel();
        jScrollPane_messages = new javax.swing.JScrollPane();
        jTextArea_MainMessage = new javax.swing.JTextArea();
        jTabbedPaneMain = new javax.swing.JTabbedPane();
        jScrollPane_home = new javax.swing.JScrollPane();
        jTextPane_home = new javax.swing.JTextPane();
        jPanel_systemInfo = new javax.swing.JPanel();
        jPanel_boardInformation = new javax.swing.JPanel();
        jLabel_boardName = new javax.swing.JLabel();
        jLabel_boardPN = new javax.swing.JLabel();
        jLabel_sn = new javax.swing.JLabel();
        jLabel_boardVersion = new javax.swing.JLabel();
        jLabel_maxIIVersion = new javax.swing.JLabel();
        jPanel_jtagChain = new javax.swing.JPanel();
        jScrollPane_jtagChain = new javax.swing.JScrollPane();
        jTextArea_jtagChain = new javax.swing.JTextArea();
        jScrollPane_qsysMemoryMap = new javax.swing.JScrollPane();
        jTable_qsysMemoryMap = new javax.swing.JTable();
        jLabel1 = new javax.swing.JLabel();
        jPanel3 = new javax.swing.JPanel();
        jRadioButton_loadImg0 = new javax.swing.JRadioButton();
        jRadioButton_loadImg1 = new javax.swing.JRadioButton();
        jButton_dualTrigger = new javax.swing.JButton();
        jPanel_gpio = new javax.swing.JPanel();
        jPanel_userDip = new javax.swing.JPanel();
        jLabel_userDipOn = new javax.swing.JLabel();
        jLabel_userDipOff = new javax.swing.JLabel();
        jSlider_userDip0 = new javax.swing.JSlider();
        jSlider_userDip1 = new javax.swing.JSlider();
        jSlider_userDip2 = new javax.swing.JSlider();
        jSlider_userDip3 = new javax.swing.JSlider();
        jSlider_userDip4 = new javax.swing.JSlider();
        jSlider_userDip5 = new javax.swing.JSlider();
        jPanel_led = new javax.swing.JPanel();
        jPanel_led0 = new javax.swing.JPanel();
        jButton_led0 = new javax.swing.JButton();
        jPanel_led1 = new javax.swing.JPanel();
        jButton_led1 = new javax.swing.JButton();
        jPanel_led2 = new javax.swing.JPanel();
        jButton_led2 = new javax.swing.JButton();
        jPanel_led3 = new javax.swing.JPanel();
        jButton_led3 = new javax.swing.JButton();
        jPanel_led4 = new javax.swing.JPanel();
        jButton_led4 = new javax.swing.JButton();
        jToggleButton_ledAll = new javax.swing.JToggleButton();
        jPanel_pushButton = new javax.swing.JPanel();
        jLabel_pushButton0 = new javax.swing.JLabel();
        jLabel_pushButton1 = new javax.swing.JLabel();
        jLabel_pushButton2 = new javax.swing.JLabel();
        jLabel_pushButton3 = new javax.swing.JLabel();
        jPanel_flash = new javax.swing.JPanel();
        jLabel_startAddress = new javax.swing.JLabel();
        jTextField_startAddress = new javax.swing.JTextField();
        jLabel_addressRange = new javax.swing.JLabel();
        jButton_flashRead = new javax.swing.JButton();
        jButton_flashWrite = new javax.swing.JButton();
        jButton_flashErase = new javax.swing.JButton();
        jButton_flashRandomTest = new javax.swing.JButton();
        jButton_flashIncrementTest = new javax.swing.JButton();
        jScrollPane_flashData = new javax.swing.JScrollPane();
        jTable_flashData = new javax.swing.JTable();
        jScrollPane_flashBlockDescription = new javax.swing.JScrollPane();
        jTable_flashBlockDescription = new javax.swing.JTable();
        jPanel_ddr3 = new javax.swing.JPanel();
        jLabel_ddr3Write = new javax.swing.JLabel();
        jProgressBar_ddr3Write = new javax.swing.JProgressBar();
        jLabel_ddr3Read = new javax.swing.JLabel();
        jProgressBar_ddr3Read = new javax.swing.JProgressBar();
        jLabel_ddr3Total = new javax.swing.JLabel();
        jProgressBar_ddr3Total = new javax.swing.JProgressBar();
        jLabel_ddr3WriteMBps = new javax.swing.JLabel();
        jLabel_ddr3ReadMBps = new javax.swing.JLabel();
        jLabel_ddr3TotalMBps = new javax.swing.JLabel();
        jPanel_ddr3ErrorControl = new javax.swing.JPanel();
        jLabel_ddr3DetectedErrors = new javax.swing.JLabel();
        jLabel_ddr3InsertedErrors = new javax.swing.JLabel();
        jButton_ddr3InsertError = new javax.swing.JButton();
        jButton_ddr3Clear = new javax.swing.JButton();
        jPanel_ddr3NumOfAddr = new javax.swing.JPanel();
        jSlider_ddr3NumOfAddr = new javax.swing.JSlider();
        jLabel_ddr3MinNumOfAddr = new javax.swing.JLabel();
        jLabel_ddr3ValNumOfAddr = new javax.swing.JLabel();
        jLabel_ddr3MaxNumOfAddr = new javax.swing.JLabel();
        jPanel_hdmi = new javax.swing.JPanel();
        jLabel_txPattern = new javax.swing.JLabel();
        jComboBox_txPattern = new javax.swing.JComboBox<>();
        jLabel_hdmiColorBar = new javax.swing.JLabel();
        jToggleButton_hdmiStart = new javax.swing.JToggleButton();
        jPanel_pmodLoopback = new javax.swing.JPanel();
        jToggleButton_pmodLoopbackRunStop = new javax.swing.JToggleButton();
        jPanel_pmodAPins = new javax.swing.JPanel();
        jRadioButton_pmodAD0 = new javax.swing.JRadioButton();
        jRadioButton_pmodAD1 = new javax.swing.JRadioButton();
        jRadioButton_pmodAD2 = new javax.swing.JRadioButton();
        jRadioButton_pmodAD3 = new javax.swing.JRadioButton();
        jRadioButton_pmodAD4 = new javax.swing.JRadioButton();
        jRadioButton_pmodAD5 = new javax.swing.JRadioButton();
        jRadioButton_pmodAD6 = new javax.swing.JRadioButton();
        jRadioButton_pmodAD7 = new javax.swing.JRadioButton();
        jLabel_pmodALoopback0 = new javax.swing.JLabel();
        jLabel_pmodALoopback1 = new javax.swing.JLabel();
        jLabel_pmodALoopback2 = new javax.swing.JLabel();
        jLabel_pmodALoopback3 = new javax.swing.JLabel();
        jPanel_pmodBPins = new javax.swing.JPanel();
        jRadioButton_pmodBD0 = new javax.swing.JRadioButton();
        jRadioButton_pmodBD1 = new javax.swing.JRadioButton();
        jRadioButton_pmodBD2 = new javax.swing.JRadioButton();
        jRadioButton_pmodBD3 = new javax.swing.JRadioButton();
        jRadioButton_pmodBD4 = new javax.swing.JRadioButton();
        jRadioButton_pmodBD5 = new javax.swing.JRadioButton();
        jRadioButton_pmodBD6 = new javax.swing.JRadioButton();
        jRadioButton_pmodBD7 = new javax.swing.JRadioButton();
        jLabel_pmodBLoopback0 = new javax.swing.JLabel();
        jLabel_pmodBLoopback1 = new javax.swing.JLabel();
        jLabel_pmodBLoopback2 = new javax.swing.JLabel();
        jLabel_pmodBLoopback3 = new javax.swing.JLabel();
        jPanel_usbLoopback = new javax.swing.JPanel();
        jPanel_usbLoopbackStatus = new javax.swing.JPanel();
        jLabel_usbLoopbackBytes = new javax.swing.JLabel();
        jLabel_usbLoopbackErrors = new javax.swing.JLabel();
        jLabel_usbLoopbackSeconds = new javax.swing.JLabel();
        jToggleButton_usbLoopbackRunStop = new javax.swing.JToggleButton();
        jLabel_usbLoopbackNote = new javax.swing.JLabel();
        jPanel_sysInfoUpdate = new javax.swing.JPanel();
        jLabel_baordNameW = new javax.swing.JLabel();
        jTextField_boardNameW = new javax.swing.JTextField();
        jLabel_boardPnW = new javax.swing.JLabel();
        jTextField_boardPnW = new javax.swing.JTextField();
        jLabel_SNW = new javax.swing.JLabel();
        jTextField_SNW = new javax.swing.JTextField();
        jLabel_boardVersionW = new javax.swing.JLabel();
        jTextField_factoryTestVersionW = new javax.swing.JTextField();
        jButton_readSysInfo = new javax.swing.JButton();
        jButton_writeSysInfo = new javax.swing.JButton();
        jToggleButton_clock = new javax.swing.JToggleButton();
        jMenuBar_m10bts = new javax.swing.JMenuBar();
        jMenu_m10Config = new javax.swing.JMenu();
        jMenuItem_flashGpio = new javax.swing.JMenuItem();
        jMenuItem_ddr3 = new javax.swing.JMenuItem();
        jMenuItem_hdmi = new javax.swing.JMenuItem();
        jMenuItem_dual = new javax.swing.JMenuItem();
        jMenuItem_other = new javax.swing.JMenuItem();
        jMenuItem_exit = new javax.swing.JMenuItem();
        jMenu_m10Help = new javax.swing.JMenu();
        jMenuItem_about = new javax.swing.JMenuItem();

        // The window listener below runs formWindowClosing, which cleans up and calls System.exit
        // itself. JFrame passes the event to its listeners before it applies EXIT_ON_CLOSE, so the
        // cleanup always runs first.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("MAX10 Board Test System");
        setResizable(false);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        jLabel_m10Logo.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jLabel_m10Logo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/m10/eva/resources/MAX 10 device.png"))); // NOI18N

        jLabel_alteraLogo.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jLabel_alteraLogo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/m10/eva/resources/altera_transparent.png"))); // NOI18N
        // Clicking the logo label opens the same About box that Help > About opens.
        jLabel_alteraLogo.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jLabel_alteraLogoMouseClicked(evt);
            }
        });

        jLabel_board.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jLabel_board.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/m10/eva/resources/m10_home.jpg"))); // NOI18N

        jPanel_messages.setBorder(javax.swing.BorderFactory.createTitledBorder("Messages"));
        jPanel_messages.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jPanel_messages.setPreferredSize(new java.awt.Dimension(325, 180));

        jScrollPane_messages.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N

        // The message area is read-only for the user. Code fills it through setText,
        // addStringOnMainTextArea and the text area handed to DesignDetection. Word wrap keeps
        // long module-failure and detection messages inside the fixed-width panel.
        jTextArea_MainMessage.setEditable(false);
        jTextArea_MainMessage.setBackground(java.awt.SystemColor.controlHighlight);
        jTextArea_MainMessage.setColumns(20);
        jTextArea_MainMessage.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jTextArea_MainMessage.setLineWrap(true);
        jTextArea_MainMessage.setRows(5);
        jTextArea_MainMessage.setWrapStyleWord(true);
        jTextArea_MainMessage.setAutoscrolls(false);
        jScrollPane_messages.setViewportView(jTextArea_MainMessage);

        GroupLayout jPanel_messagesLayout = new GroupLayout(jPanel_messages);
        jPanel_messages.setLayout(jPanel_messagesLayout);
        jPanel_messagesLayout.setHorizontalGroup(
            jPanel_messagesLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jScrollPane_messages, GroupLayout.DEFAULT_SIZE, 313, Short.MAX_VALUE)
        );
        jPanel_messagesLayout.setVerticalGroup(
            jPanel_messagesLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jScrollPane_messages, GroupLayout.PREFERRED_SIZE, 96, GroupLayout.PREFERRED_SIZE)
        );

        jTabbedPaneMain.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        // Only mouse clicks on the tab strip refresh the board picture. Selections made by code,
        // or with the keyboard, never reach this listener, which is why initTabs and startModules
        // call setBoardPic themselves after they change the selection.
        jTabbedPaneMain.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jTabbedPaneMainMouseClicked(evt);
            }
        });

        jScrollPane_home.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N

        jTextPane_home.setEditable(false);
        jTextPane_home.setBackground(new java.awt.Color(204, 204, 204));
        // The pane renders the string below as HTML and is not editable. Swing delivers hyperlink
        // activation events only from a non-editable editor pane, so both settings are needed for
        // jTextPane_homeHyperlinkUpdate to be called.
        jTextPane_home.setContentType("text/html");
        jTextPane_home.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jTextPane_home.setText(
            "<html><h3>Welcome to the MAX10 FPGA Evaluation Kit Board Test System!</h3>\n"
            + "<p>This MAX10 FPGA Evaluation Kit  Board Test System enables you to experiment with several pre-built designs that you download on your MAX10 FPGA device through the USB cable.</p>\n"
            + "<p>To download pre-configured designs on the Development Kit, as a minimum you must download Altera\u2019s programmer and USB device driver. Click <a href=\"http://dl.torrazo.com/?product=qprogrammer#tabs-4\" rel=\"external\">here</a> to download Altera\u2019s programmer.</p>\n"
            + "<p>After the programmer loads you will be prompted to install the USB driver. If you have not completed the driver installation, make sure both the programmer and USB driver are installed.</p>\n"
            + "<p>You can optionally load Altera's Quartus II software to design and download your own designs on the MAX10 Evaluation Kit by clicking <a href=\"http://dl.torrazo.com/?edition=subscription\">here</a>.</p> \n"
            + "<p>Other links:</p>\n"
            + "<li><a href=\"http://wl.torrazo.com/literature/hb/max-10/m10_overview.pdf\">MAX 10 FPGA Device Overview</a></li>\n"
            + "<li><a href=\"http://wl.torrazo.com/literature/hb/max-10/m10_datasheet.pdf\">MAX 10 FPGA Device Data Sheet</a></li>\n"
            + "<li><a href=\"https://www.youtube.com/watch?v=Mv4yNrSkD_c&list=PL0pU5hg9yniYyYCX1-yXvTNiXHBhEqxpR\">Video on MAX10 FPGA</a></li>\n"
            + "<li><a href=\"https://www.youtube.com/watch?v=ogVwZuXdKlk\">Quartus II Instructional video</a></li>\n"
            + "</html>");
        jTextPane_home.setAutoscrolls(false);
        // After setText the caret is moved to the start, so the scroll pane opens at the top of
        // the page rather than at its end.
        jTextPane_home.setCaretPosition(0);
        jTextPane_home.addHyperlinkListener(new javax.swing.event.HyperlinkListener() {
            public void hyperlinkUpdate(javax.swing.event.HyperlinkEvent evt) {
                jTextPane_homeHyperlinkUpdate(evt);
            }
        });
        jScrollPane_home.setViewportView(jTextPane_home);

        // Position 0, which TabName.HOME names. initTabs always keeps it enabled and selects it.
        jTabbedPaneMain.addTab("Home Page", jScrollPane_home);

        jPanel_systemInfo.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        // Children of this panel are placed at fixed pixel rectangles. In each AbsoluteConstraints
        // the numbers are x, y, width and height, and -1 means the component's preferred size.
        jPanel_systemInfo.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel_boardInformation.setBorder(javax.swing.BorderFactory.createTitledBorder("Board Information"));
        jPanel_boardInformation.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jPanel_boardInformation.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel_boardName.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jLabel_boardName.setText("Board Name: MAX10 FPGA Evaluation Board");
        jPanel_boardInformation.add(jLabel_boardName, new org.netbeans.lib.awtextra.AbsoluteConstraints(16, 20, -1, -1));

        jLabel_boardPN.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jLabel_boardPN.setText("Board P/N: 6XX-44292R-XX");
        jPanel_boardInformation.add(jLabel_boardPN, new org.netbeans.lib.awtextra.AbsoluteConstraints(16, 40, -1, -1));

        jLabel_sn.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jLabel_sn.setText("Serial number:10M50DA0000001");
        jPanel_boardInformation.add(jLabel_sn, new org.netbeans.lib.awtextra.AbsoluteConstraints(16, 60, -1, -1));

        jLabel_boardVersion.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jLabel_boardVersion.setText("Board version: Rev X");
        jPanel_boardInformation.add(jLabel_boardVersion, new org.netbeans.lib.awtextra.AbsoluteConstraints(16, 80, -1, -1));

        jLabel_maxIIVersion.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jLabel_maxIIVersion.setText("MAX II ver: 1");
        jPanel_boardInformation.add(jLabel_maxIIVersion, new org.netbeans.lib.awtextra.AbsoluteConstraints(280, 80, -1, -1));

        jPanel_systemInfo.add(jPanel_boardInformation, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 11, 385, 108));

        jPanel_jtagChain.setBorder(javax.swing.BorderFactory.createTitledBorder("JTAG Chain"));
        jPanel_jtagChain.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N

        jScrollPane_jtagChain.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N

        jTextArea_jtagChain.setEditable(false);
        jTextArea_jtagChain.setBackground(java.awt.SystemColor.controlHighlight);
        jTextArea_jtagChain.setColumns(20);
        jTextArea_jtagChain.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jScrollPane_jtagChain.setViewportView(jTextArea_jtagChain);

        GroupLayout jPanel_jtagChainLayout = new GroupLayout(jPanel_jtagChain);
        jPanel_jtagChain.setLayout(jPanel_jtagChainLayout);
        jPanel_jtagChainLayout.setHorizontalGroup(
            jPanel_jtagChainLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jScrollPane_jtagChain, GroupLayout.DEFAULT_SIZE, 373, Short.MAX_VALUE)
        );
        jPanel_jtagChainLayout.setVerticalGroup(
            jPanel_jtagChainLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel_jtagChainLayout.createSequentialGroup()
                .add(jScrollPane_jtagChain, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jPanel_systemInfo.add(jPanel_jtagChain, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 186, 385, 90));

        jScrollPane_qsysMemoryMap.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N

        jTable_qsysMemoryMap.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        // The memory map is fixed text that nothing in this class changes. The model overrides
        // only getColumnClass, so DefaultTableModel's default still reports every cell as
        // editable.
        jTable_qsysMemoryMap.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {"altpll_0.pll_slave", "0x0000_0090 - 0x0000_009F"},
                {"generic_qspi_controller_0.avl_csr", "0x1000_0000 - 0x1000_001F"},
                {"generic_qspi_controller_0.avl_master", "0x1400_0000 - 0x17FF_FFFF"},
                {"pmod_input.s1", "0x0000_0040 - 0x0000_004F"},
                {"pmod_output.s1", "0x0000_0050 - 0x0000_005F"},
                {"product_info_0.avalon_slave_0", "0x0000_0000 - 0x0000_000F"},
                {"user_dipsw.s1", "0x0000_0030 - 0x0000_003F"},
                {"user_led.s1", "0x0000_0010 - 0x0000_001F"},
                {"user_pb.s1", "0x0000_0000 - 0x0000_000F"}
            },
            new String [] {
                "Block Description", "Address"
            }
        ) {
            Class[] types = new Class [] {
                java.lang.String.class, java.lang.String.class
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }
        });
        jTable_qsysMemoryMap.setPreferredSize(new java.awt.Dimension(150, 238));
        jTable_qsysMemoryMap.setRowHeight(15);
        jScrollPane_qsysMemoryMap.setViewportView(jTable_qsysMemoryMap);

        jPanel_systemInfo.add(jScrollPane_qsysMemoryMap, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 300, 385, 161));

        jLabel1.setText("Qsys Memory Map");
        jPanel_systemInfo.add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 280, -1, -1));

        jPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Dual Configuration", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", 0, 11)));
        jPanel3.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // buttonGroup1 makes the two image choices mutually exclusive, with image0 selected at
        // start. closeConnections reads this choice, but only when doFpgaReset is set, to pick
        // image 0 or 1 for reconfiguration.
        buttonGroup1.add(jRadioButton_loadImg0);
        jRadioButton_loadImg0.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jRadioButton_loadImg0.setSelected(true);
        jRadioButton_loadImg0.setText("Load from image0");
        jPanel3.add(jRadioButton_loadImg0, new org.netbeans.lib.awtextra.AbsoluteConstraints(15, 25, -1, -1));

        buttonGroup1.add(jRadioButton_loadImg1);
        jRadioButton_loadImg1.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jRadioButton_loadImg1.setText("Load from image1");
        jPanel3.add(jRadioButton_loadImg1, new org.netbeans.lib.awtextra.AbsoluteConstraints(133, 25, -1, -1));

        jButton_dualTrigger.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jButton_dualTrigger.setText("Trigger");
        // Trigger does not reconfigure at once. It sets doFpgaReset and starts a restart, and the
        // reconfiguration happens inside that restart's closeConnections.
        jButton_dualTrigger.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_dualTriggerActionPerformed(evt);
            }
        });
        jPanel3.add(jButton_dualTrigger, new org.netbeans.lib.awtextra.AbsoluteConstraints(288, 25, -1, -1));

        jPanel_systemInfo.add(jPanel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 120, 385, 65));

        // Position 1, which TabName.SYSINFO names. It stays enabled together with Home whatever
        // design is loaded.
        jTabbedPaneMain.addTab("System Info", jPanel_systemInfo);

        jPanel_gpio.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N

        jPanel_userDip.setBorder(javax.swing.BorderFactory.createTitledBorder("User DIP Switch"));
        jPanel_userDip.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jPanel_userDip.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel_userDipOn.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jLabel_userDipOn.setText("1 (OFF)");
        jPanel_userDip.add(jLabel_userDipOn, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 27, -1, -1));

        jLabel_userDipOff.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jLabel_userDipOff.setText("0 (ON)");
        jPanel_userDip.add(jLabel_userDipOff, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 45, 43, -1));

        // Each switch is a vertical slider from 0 to its maximum of 1, with a tick at each step. A
        // vertical slider puts its maximum at the top, which is why the upper label reads 1 (OFF)
        // and the lower one 0 (ON).
        jSlider_userDip0.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jSlider_userDip0.setMajorTickSpacing(1);
        jSlider_userDip0.setMaximum(1);
        jSlider_userDip0.setOrientation(javax.swing.JSlider.VERTICAL);
        jSlider_userDip0.setPaintTicks(true);
        jSlider_userDip0.setBorder(javax.swing.BorderFactory.createTitledBorder("SW0"));
        jSlider_userDip0.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        jSlider_userDip0.setMinimumSize(new java.awt.Dimension(45, 50));
        jSlider_userDip0.setPreferredSize(new java.awt.Dimension(45, 50));
        jPanel_userDip.add(jSlider_userDip0, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 15, -1, 54));

        jSlider_userDip1.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jSlider_userDip1.setMajorTickSpacing(1);
        jSlider_userDip1.setMaximum(1);
        jSlider_userDip1.setOrientation(javax.swing.JSlider.VERTICAL);
        jSlider_userDip1.setPaintTicks(true);
        jSlider_userDip1.setBorder(javax.swing.BorderFactory.createTitledBorder("SW1"));
        jSlider_userDip1.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        jSlider_userDip1.setMinimumSize(new java.awt.Dimension(45, 50));
        jSlider_userDip1.setPreferredSize(new java.awt.Dimension(45, 50));
        jPanel_userDip.add(jSlider_userDip1, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 15, -1, 54));

        jSlider_userDip2.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jSlider_userDip2.setMajorTickSpacing(1);
        jSlider_userDip2.setMaximum(1);
        jSlider_userDip2.setOrientation(javax.swing.JSlider.VERTICAL);
        jSlider_userDip2.setPaintTicks(true);
        jSlider_userDip2.setBorder(javax.swing.BorderFactory.createTitledBorder("SW2"));
        jSlider_userDip2.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        jSlider_userDip2.setMinimumSize(new java.awt.Dimension(45, 50));
        jSlider_userDip2.setPreferredSize(new java.awt.Dimension(45, 50));
        jPanel_userDip.add(jSlider_userDip2, new org.netbeans.lib.awtextra.AbsoluteConstraints(170, 15, -1, 54));

        jSlider_userDip3.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jSlider_userDip3.setMajorTickSpacing(1);
        jSlider_userDip3.setMaximum(1);
        jSlider_userDip3.setOrientation(javax.swing.JSlider.VERTICAL);
        jSlider_userDip3.setPaintTicks(true);
        jSlider_userDip3.setBorder(javax.swing.BorderFactory.createTitledBorder("SW3"));
        jSlider_userDip3.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        jSlider_userDip3.setMinimumSize(new java.awt.Dimension(45, 50));
        jSlider_userDip3.setPreferredSize(new java.awt.Dimension(45, 50));
        jPanel_userDip.add(jSlider_userDip3, new org.netbeans.lib.awtextra.AbsoluteConstraints(220, 15, -1, 54));

        jSlider_userDip4.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jSlider_userDip4.setMajorTickSpacing(1);
        jSlider_userDip4.setMaximum(1);
        jSlider_userDip4.setOrientation(javax.swing.JSlider.VERTICAL);
        jSlider_userDip4.setPaintTicks(true);
        // SW4 alone sets its border title with an explicit 11-point Dialog font; the other
        // switches use the border's default title font.
        jSlider_userDip4.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "SW4", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", 0, 11)));
        jSlider_userDip4.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        jSlider_userDip4.setMinimumSize(new java.awt.Dimension(45, 50));
        jSlider_userDip4.setPreferredSize(new java.awt.Dimension(45, 50));
        jPanel_userDip.add(jSlider_userDip4, new org.netbeans.lib.awtextra.AbsoluteConstraints(270, 15, -1, 54));

        jSlider_userDip5.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jSlider_userDip5.setMajorTickSpacing(1);
        jSlider_userDip5.setMaximum(1);
        jSlider_userDip5.setOrientation(javax.swing.JSlider.VERTICAL);
        jSlider_userDip5.setPaintTicks(true);
        jSlider_userDip5.setBorder(javax.swing.BorderFactory.createTitledBorder("SW5"));
        jSlider_userDip5.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        jSlider_userDip5.setMinimumSize(new java.awt.Dimension(45, 50));
        jSlider_userDip5.setPreferredSize(new java.awt.Dimension(45, 50));
        jPanel_userDip.add(jSlider_userDip5, new org.netbeans.lib.awtextra.AbsoluteConstraints(320, 15, -1, 54));

        jPanel_led.setBorder(javax.swing.BorderFactory.createTitledBorder("User LED"));
        jPanel_led.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jPanel_led.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel_led0.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "LED0", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        jPanel_led0.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jPanel_led0.setPreferredSize(new java.awt.Dimension(55, 73));
        jPanel_led0.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jButton_led0.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        // All five LED buttons start with the same icon. Clicking LED n calls gpio.setLed(n) with
        // n from 0 to 4, and ALL calls gpio.setLedAll; this class does not change the icons
        // afterwards.
        jButton_led0.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/m10/eva/resources/led_on.jpg"))); // NOI18N
        jButton_led0.setToolTipText("Click to enable/disable this led.");
        jButton_led0.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        jButton_led0.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        jButton_led0.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_led0ActionPerformed(evt);
            }
        });
        jPanel_led0.add(jButton_led0, new org.netbeans.lib.awtextra.AbsoluteConstraints(15, 20, 18, 38));

        jPanel_led.add(jPanel_led0, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 15, 50, 70));

        jPanel_led1.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "LED1", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        jPanel_led1.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jPanel_led1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jButton_led1.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jButton_led1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/m10/eva/resources/led_on.jpg"))); // NOI18N
        jButton_led1.setToolTipText("Click to enable/disable this led.");
        jButton_led1.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        jButton_led1.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        jButton_led1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_led1ActionPerformed(evt);
            }
        });
        jPanel_led1.add(jButton_led1, new org.netbeans.lib.awtextra.AbsoluteConstraints(15, 20, 18, 38));

        jPanel_led.add(jPanel_led1, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 15, 50, 70));

        jPanel_led2.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "LED2", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        jPanel_led2.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jPanel_led2.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jButton_led2.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jButton_led2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/m10/eva/resources/led_on.jpg"))); // NOI18N
        jButton_led2.setToolTipText("Click to enable/disable this led.");
        jButton_led2.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        jButton_led2.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        jButton_led2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_led2ActionPerformed(evt);
            }
        });
        jPanel_led2.add(jButton_led2, new org.netbeans.lib.awtextra.AbsoluteConstraints(15, 20, 18, 38));

        jPanel_led.add(jPanel_led2, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 15, 50, 70));

        jPanel_led3.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "LED3", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        jPanel_led3.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jPanel_led3.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jButton_led3.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jButton_led3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/m10/eva/resources/led_on.jpg"))); // NOI18N
        jButton_led3.setToolTipText("Click to enable/disable this led.");
        jButton_led3.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        jButton_led3.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        jButton_led3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_led3ActionPerformed(evt);
            }
        });
        jPanel_led3.add(jButton_led3, new org.netbeans.lib.awtextra.AbsoluteConstraints(15, 20, 18, 38));

        jPanel_led.add(jPanel_led3, new org.netbeans.lib.awtextra.AbsoluteConstraints(250, 15, 50, 70));

        jPanel_led4.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "LED4", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        jPanel_led4.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jPanel_led4.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jButton_led4.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jButton_led4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/m10/eva/resources/led_on.jpg"))); // NOI18N
        jButton_led4.setToolTipText("Click to enable/disable this led.");
        jButton_led4.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        jButton_led4.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        jButton_led4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_led4ActionPerformed(evt);
            }
        });
        jPanel_led4.add(jButton_led4, new org.netbeans.lib.awtextra.AbsoluteConstraints(15, 20, 18, 38));

        jPanel_led.add(jPanel_led4, new org.netbeans.lib.awtextra.AbsoluteConstraints(310, 15, 50, 70));

        jToggleButton_ledAll.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jToggleButton_ledAll.setText("ALL");
        jToggleButton_ledAll.setToolTipText("Click to enable/disable all leds.");
        jToggleButton_ledAll.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        jToggleButton_ledAll.setMargin(new java.awt.Insets(2, 2, 2, 2));
        jToggleButton_ledAll.setPreferredSize(new java.awt.Dimension(44, 44));
        jToggleButton_ledAll.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButton_ledAllActionPerformed(evt);
            }
        });
        jPanel_led.add(jToggleButton_ledAll, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 30, -1, -1));

        jPanel_pushButton.setBorder(javax.swing.BorderFactory.createTitledBorder("Push Button"));
        jPanel_pushButton.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N

        jLabel_pushButton0.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        // The push buttons are labels with no listener in this class, so the user cannot press
        // them here; each starts with the same up image.
        jLabel_pushButton0.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/m10/eva/resources/pushButton_up.jpg"))); // NOI18N
        jLabel_pushButton0.setBorder(javax.swing.BorderFactory.createTitledBorder("PB0"));

        jLabel_pushButton1.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jLabel_pushButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/m10/eva/resources/pushButton_up.jpg"))); // NOI18N
        jLabel_pushButton1.setBorder(javax.swing.BorderFactory.createTitledBorder("PB1"));

        jLabel_pushButton2.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jLabel_pushButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/m10/eva/resources/pushButton_up.jpg"))); // NOI18N
        jLabel_pushButton2.setBorder(javax.swing.BorderFactory.createTitledBorder("PB2"));

        jLabel_pushButton3.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jLabel_pushButton3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/m10/eva/resources/pushButton_up.jpg"))); // NOI18N
        jLabel_pushButton3.setBorder(javax.swing.BorderFactory.createTitledBorder("PB3"));

        GroupLayout jPanel_pushButtonLayout = new GroupLayout(jPanel_pushButton);
        jPanel_pushButton.setLayout(jPanel_pushButtonLayout);
        jPanel_pushButtonLayout.setHorizontalGroup(
            jPanel_pushButtonLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel_pushButtonLayout.createSequentialGroup()
                .add(55, 55, 55)
                .add(jLabel_pushButton0)
                .add(32, 32, 32)
                .add(jLabel_pushButton1)
                .add(32, 32, 32)
                .add(jLabel_pushButton2)
                .add(35, 35, 35)
                .add(jLabel_pushButton3)
                .addContainerGap())
        );
        jPanel_pushButtonLayout.setVerticalGroup(
            jPanel_pushButtonLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jLabel_pushButton0)
            .add(jLabel_pushButton1)
            .add(jLabel_pushButton2)
            .add(jLabel_pushButton3)
        );

        // The DIP, LED and push-button panels are stacked vertically with fixed gaps of 30, 18 and
        // 18 pixels. The DIP panel is 80 pixels high and the LED panel 100; the push-button panel
        // takes its preferred height.
        GroupLayout jPanel_gpioLayout = new GroupLayout(jPanel_gpio);
        jPanel_gpio.setLayout(jPanel_gpioLayout);
        jPanel_gpioLayout.setHorizontalGroup(
            jPanel_gpioLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel_gpioLayout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel_gpioLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(jPanel_userDip, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(GroupLayout.TRAILING, jPanel_led, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(jPanel_pushButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        jPanel_gpioLayout.setVerticalGroup(
            jPanel_gpioLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel_gpioLayout.createSequentialGroup()
                .add(30, 30, 30)
                .add(jPanel_userDip, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                .add(18, 18, 18)
                .add(jPanel_led, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                .add(18, 18, 18)
                .add(jPanel_pushButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Position 2, which TabName.GPIO names.
        jTabbedPaneMain.addTab("GPIO", jPanel_gpio);

        jPanel_flash.setBorder(javax.swing.BorderFactory.createTitledBorder("QSPI Flash"));
        jPanel_flash.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N

        jLabel_startAddress.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jLabel_startAddress.setText("Start Address:");

        jTextField_startAddress.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jTextField_startAddress.setText("0000.0000");

        jLabel_addressRange.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        // The range 0x0000.0000 to 0x03FF.FFFF covers 0x0400.0000 bytes, that is 64 MiB. The dot
        // only splits the eight hex digits into two groups of four.
        jLabel_addressRange.setText("Range : 0x0000.0000 - 0x03FF.FFFF");

        jButton_flashRead.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jButton_flashRead.setText("Read");
        // The 32 words named in the Read and Write tooltips fit the data table below exactly: 8
        // rows of 4 word columns.
        jButton_flashRead.setToolTipText("Read 32 words from flash.");
        jButton_flashRead.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        jButton_flashRead.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_flashReadActionPerformed(evt);
            }
        });

        jButton_flashWrite.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jButton_flashWrite.setText("Write");
        jButton_flashWrite.setToolTipText("Write 32 words to flash.");
        jButton_flashWrite.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        jButton_flashWrite.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_flashWriteActionPerformed(evt);
            }
        });

        jButton_flashErase.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jButton_flashErase.setText("Erase");
        jButton_flashErase.setToolTipText("Erase this sector of flash.");
        jButton_flashErase.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        jButton_flashErase.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_flashEraseActionPerformed(evt);
            }
        });

        jButton_flashRandomTest.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jButton_flashRandomTest.setText("Random Test");
        jButton_flashRandomTest.setToolTipText("Random test to Board Test System flash sector.");
        jButton_flashRandomTest.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        jButton_flashRandomTest.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_flashRandomTestActionPerformed(evt);
            }
        });

        jButton_flashIncrementTest.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jButton_flashIncrementTest.setText("Increment Test");
        jButton_flashIncrementTest.setToolTipText("Increment test to Board Test System flash sector.");
        jButton_flashIncrementTest.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        jButton_flashIncrementTest.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_flashIncrementTestActionPerformed(evt);
            }
        });

        jScrollPane_flashData.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N

        jTable_flashData.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        // Eight rows and four data columns give 32 cells. The headers name the hex offset ranges
        // 0–3, 4–7, 8–B and C–F within a row, so each row covers 16 bytes. All cells start null.
        // Only the Address column is read-only, so data cells can be typed in before a Write.
        jTable_flashData.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null, null},
                {null, null, null, null, null},
                {null, null, null, null, null},
                {null, null, null, null, null},
                {null, null, null, null, null},
                {null, null, null, null, null},
                {null, null, null, null, null},
                {null, null, null, null, null}
            },
            new String [] {
                "Address", "3-0", "7-4", "B-8", "F-C"
            }
        ) {
            Class[] types = new Class [] {
                java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class
            };
            boolean[] canEdit = new boolean [] {
                false, true, true, true, true
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        jScrollPane_flashData.setViewportView(jTable_flashData);

        jScrollPane_flashBlockDescription.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N

        jTable_flashBlockDescription.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jTable_flashBlockDescription.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {"Board test system scratch", "512", "0x03F8.0000 \u2013 0x03FF.FFFF"},
                {"User software", "56640", "0x0083.0000 \u2013 0x03F7.FFFF"},
                {"Factory software", "4096", "0x0043.0000 \u2013 0x0082.FFFF"},
                {"Board information", "64", "0x0002.0000 \u2013 0x0002.FFFF"},
                {"User design reset vector", "64", "0x0000.0000 \u2013 0x0000.FFFF"}
            },
            new String [] {
                "Block Description", "Size(KB)", "Address"
            }
        ) {
            Class[] types = new Class [] {
                java.lang.String.class, java.lang.Object.class, java.lang.Object.class
            };
            boolean[] canEdit = new boolean [] {
                false, false, false
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        jScrollPane_flashBlockDescription.setViewportView(jTable_flashBlockDescription);
        // Once the model is set the column model has its three columns, so this guard holds here.
        // The widths give the description and address columns five times the room of the size
        // column, 100 pixels against 20.
        if (jTable_flashBlockDescription.getColumnModel().getColumnCount() > 0) {
            jTable_flashBlockDescription.getColumnModel().getColumn(0).setMinWidth(100);
            jTable_flashBlockDescription.getColumnModel().getColumn(0).setPreferredWidth(100);
            jTable_flashBlockDescription.getColumnModel().getColumn(1).setMinWidth(20);
            jTable_flashBlockDescription.getColumnModel().getColumn(1).setPreferredWidth(20);
            jTable_flashBlockDescription.getColumnModel().getColumn(2).setMinWidth(100);
            jTable_flashBlockDescription.getColumnModel().getColumn(2).setPreferredWidth(100);
        }

        GroupLayout jPanel_flashLayout = new GroupLayout(jPanel_flash);
        jPanel_flash.setLayout(jPanel_flashLayout);
        jPanel_flashLayout.setHorizontalGroup(
            jPanel_flashLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel_flashLayout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel_flashLayout.createParallelGroup(GroupLayout.TRAILING)
                    .add(GroupLayout.LEADING, jScrollPane_flashBlockDescription, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                    .add(GroupLayout.LEADING, jScrollPane_flashData, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                    .add(jPanel_flashLayout.createSequentialGroup()
                        .add(11, 11, 11)
                        .add(jPanel_flashLayout.createParallelGroup(GroupLayout.LEADING)
                            .add(jLabel_startAddress)
                            .add(jTextField_startAddress, GroupLayout.PREFERRED_SIZE, 66, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.UNRELATED, 63, Short.MAX_VALUE)
                        .add(jPanel_flashLayout.createParallelGroup(GroupLayout.LEADING)
                            .add(jPanel_flashLayout.createParallelGroup(GroupLayout.LEADING)
                                .add(jLabel_addressRange)
                                .add(GroupLayout.TRAILING, jPanel_flashLayout.createSequentialGroup()
                                    .add(jButton_flashRead)
                                    .add(171, 171, 171)))
                            .add(GroupLayout.TRAILING, jPanel_flashLayout.createSequentialGroup()
                                .add(jPanel_flashLayout.createParallelGroup(GroupLayout.TRAILING)
                                    .add(jPanel_flashLayout.createSequentialGroup()
                                        .add(jButton_flashWrite)
                                        .add(18, 18, 18)
                                        .add(jButton_flashErase))
                                    .add(jPanel_flashLayout.createSequentialGroup()
                                        .add(jButton_flashIncrementTest)
                                        .addPreferredGap(LayoutStyle.UNRELATED)
                                        .add(jButton_flashRandomTest, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                                .add(9, 9, 9)))))
                .addContainerGap())
        );
        jPanel_flashLayout.setVerticalGroup(
            jPanel_flashLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel_flashLayout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel_flashLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel_startAddress)
                    .add(jLabel_addressRange))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel_flashLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jButton_flashRead)
                    .add(jButton_flashWrite)
                    .add(jButton_flashErase)
                    .add(jTextField_startAddress, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel_flashLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jButton_flashRandomTest)
                    .add(jButton_flashIncrementTest))
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(jScrollPane_flashData, GroupLayout.PREFERRED_SIZE, 155, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(jScrollPane_flashBlockDescription, GroupLayout.PREFERRED_SIZE, 107, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Position 3, which TabName.FLASH names. It is enabled only when the flash module is
        // registered and its init succeeds.
        jTabbedPaneMain.addTab("Flash", jPanel_flash);

        jPanel_ddr3.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N

        jLabel_ddr3Write.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jLabel_ddr3Write.setText("Write");

        jProgressBar_ddr3Write.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        // Orientation 1 is SwingConstants.VERTICAL, so each bar fills upward. setStringPainted
        // draws the percentage text on the bar.
        jProgressBar_ddr3Write.setOrientation(1);
        jProgressBar_ddr3Write.setPreferredSize(new java.awt.Dimension(35, 175));
        jProgressBar_ddr3Write.setStringPainted(true);

        jLabel_ddr3Read.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jLabel_ddr3Read.setText("Read");

        jProgressBar_ddr3Read.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jProgressBar_ddr3Read.setOrientation(1);
        jProgressBar_ddr3Read.setPreferredSize(new java.awt.Dimension(35, 175));
        jProgressBar_ddr3Read.setStringPainted(true);

        jLabel_ddr3Total.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jLabel_ddr3Total.setText("Total");

        jProgressBar_ddr3Total.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jProgressBar_ddr3Total.setOrientation(1);
        jProgressBar_ddr3Total.setPreferredSize(new java.awt.Dimension(35, 175));
        jProgressBar_ddr3Total.setStringPainted(true);

        jLabel_ddr3WriteMBps.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jLabel_ddr3WriteMBps.setText("Write (MBps):  -   ");

        jLabel_ddr3ReadMBps.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jLabel_ddr3ReadMBps.setText("Read (MBps):  -   ");

        jLabel_ddr3TotalMBps.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jLabel_ddr3TotalMBps.setText("Total (MBps):  -   ");

        jPanel_ddr3ErrorControl.setBorder(javax.swing.BorderFactory.createTitledBorder("Error Control"));
        jPanel_ddr3ErrorControl.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N

        jLabel_ddr3DetectedErrors.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jLabel_ddr3DetectedErrors.setText("Detected errors: 0");

        jLabel_ddr3InsertedErrors.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jLabel_ddr3InsertedErrors.setText("Inserted errors: 0");

        jButton_ddr3InsertError.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jButton_ddr3InsertError.setText("Insert Error");
        jButton_ddr3InsertError.setToolTipText("Insert errors.");
        jButton_ddr3InsertError.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        jButton_ddr3InsertError.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_ddr3InsertErrorActionPerformed(evt);
            }
        });

        jButton_ddr3Clear.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jButton_ddr3Clear.setText("Clear");
        jButton_ddr3Clear.setToolTipText("Clear errors.");
        jButton_ddr3Clear.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        jButton_ddr3Clear.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_ddr3ClearActionPerformed(evt);
            }
        });

        GroupLayout jPanel_ddr3ErrorControlLayout = new GroupLayout(jPanel_ddr3ErrorControl);
        jPanel_ddr3ErrorControl.setLayout(jPanel_ddr3ErrorControlLayout);
        jPanel_ddr3ErrorControlLayout.setHorizontalGroup(
            jPanel_ddr3ErrorControlLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel_ddr3ErrorControlLayout.createSequentialGroup()
                .addContainerGap(34, Short.MAX_VALUE)
                .add(jPanel_ddr3ErrorControlLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(jLabel_ddr3DetectedErrors)
                    .add(jLabel_ddr3InsertedErrors)
                    .add(jPanel_ddr3ErrorControlLayout.createSequentialGroup()
                        .add(jButton_ddr3InsertError)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jButton_ddr3Clear)))
                .add(42, 42, 42))
        );
        jPanel_ddr3ErrorControlLayout.setVerticalGroup(
            jPanel_ddr3ErrorControlLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel_ddr3ErrorControlLayout.createSequentialGroup()
                .addContainerGap()
                .add(jLabel_ddr3DetectedErrors)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jLabel_ddr3InsertedErrors)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(jPanel_ddr3ErrorControlLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(jButton_ddr3Clear)
                    .add(jButton_ddr3InsertError))
                .addContainerGap(17, Short.MAX_VALUE))
        );

        jPanel_ddr3NumOfAddr.setBorder(javax.swing.BorderFactory.createTitledBorder("Number of addresses to write and read (Bytes)"));
        jPanel_ddr3NumOfAddr.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N

        jSlider_ddr3NumOfAddr.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        // The slider holds a step index from 0 to 9, not a byte count, and starts at 4 with
        // snapping to whole ticks. The handlers pass the index to changeDramNumOfAddr and show
        // lpddr2.getDataSize in hex; the value label reads "-" until the first release.
        jSlider_ddr3NumOfAddr.setMajorTickSpacing(1);
        jSlider_ddr3NumOfAddr.setMaximum(9);
        jSlider_ddr3NumOfAddr.setMinorTickSpacing(1);
        jSlider_ddr3NumOfAddr.setPaintTicks(true);
        jSlider_ddr3NumOfAddr.setSnapToTicks(true);
        jSlider_ddr3NumOfAddr.setToolTipText("Select number of addresses to write and read.");
        jSlider_ddr3NumOfAddr.setValue(4);
        jSlider_ddr3NumOfAddr.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        // The value is sent only when the mouse or a key is released, not on each change while
        // dragging. A change made any other way does not reach lpddr2.
        jSlider_ddr3NumOfAddr.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                jSlider_ddr3NumOfAddrMouseReleased(evt);
            }
        });
        jSlider_ddr3NumOfAddr.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jSlider_ddr3NumOfAddrKeyReleased(evt);
            }
        });

        jLabel_ddr3MinNumOfAddr.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jLabel_ddr3MinNumOfAddr.setText("MIN");

        jLabel_ddr3ValNumOfAddr.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jLabel_ddr3ValNumOfAddr.setText("-");

        jLabel_ddr3MaxNumOfAddr.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jLabel_ddr3MaxNumOfAddr.setText("MAX");

        GroupLayout jPanel_ddr3NumOfAddrLayout = new GroupLayout(jPanel_ddr3NumOfAddr);
        jPanel_ddr3NumOfAddr.setLayout(jPanel_ddr3NumOfAddrLayout);
        jPanel_ddr3NumOfAddrLayout.setHorizontalGroup(
            jPanel_ddr3NumOfAddrLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel_ddr3NumOfAddrLayout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel_ddr3NumOfAddrLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(jSlider_ddr3NumOfAddr, GroupLayout.DEFAULT_SIZE, 353, Short.MAX_VALUE)
                    .add(jPanel_ddr3NumOfAddrLayout.createSequentialGroup()
                        .add(jLabel_ddr3MinNumOfAddr)
                        .add(135, 135, 135)
                        .add(jLabel_ddr3ValNumOfAddr)
                        .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(jLabel_ddr3MaxNumOfAddr)))
                .addContainerGap())
        );
        jPanel_ddr3NumOfAddrLayout.setVerticalGroup(
            jPanel_ddr3NumOfAddrLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel_ddr3NumOfAddrLayout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(jSlider_ddr3NumOfAddr, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel_ddr3NumOfAddrLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel_ddr3MinNumOfAddr)
                    .add(jLabel_ddr3MaxNumOfAddr)
                    .add(jLabel_ddr3ValNumOfAddr)))
        );

        GroupLayout jPanel_ddr3Layout = new GroupLayout(jPanel_ddr3);
        jPanel_ddr3.setLayout(jPanel_ddr3Layout);
        jPanel_ddr3Layout.setHorizontalGroup(
            jPanel_ddr3Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel_ddr3Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel_ddr3Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jPanel_ddr3Layout.createSequentialGroup()
                        .add(jPanel_ddr3NumOfAddr, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addContainerGap())
                    .add(jPanel_ddr3Layout.createSequentialGroup()
                        .add(jPanel_ddr3Layout.createParallelGroup(GroupLayout.LEADING)
                            .add(jProgressBar_ddr3Write, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .add(jLabel_ddr3Write))
                        .add(18, 18, 18)
                        .add(jPanel_ddr3Layout.createParallelGroup(GroupLayout.LEADING)
                            .add(jProgressBar_ddr3Read, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .add(jLabel_ddr3Read))
                        .add(18, 18, 18)
                        .add(jPanel_ddr3Layout.createParallelGroup(GroupLayout.LEADING)
                            .add(jProgressBar_ddr3Total, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .add(jLabel_ddr3Total))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jPanel_ddr3Layout.createParallelGroup(GroupLayout.LEADING)
                            .add(jPanel_ddr3Layout.createSequentialGroup()
                                .add(jPanel_ddr3Layout.createParallelGroup(GroupLayout.LEADING)
                                    .add(jLabel_ddr3ReadMBps)
                                    .add(jLabel_ddr3WriteMBps)
                                    .add(jLabel_ddr3TotalMBps))
                                .add(0, 162, Short.MAX_VALUE))
                            .add(GroupLayout.TRAILING, jPanel_ddr3Layout.createSequentialGroup()
                                .add(jPanel_ddr3ErrorControl, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addContainerGap())))))
        );
        jPanel_ddr3Layout.setVerticalGroup(
            jPanel_ddr3Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel_ddr3Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel_ddr3Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jPanel_ddr3Layout.createSequentialGroup()
                        .add(jLabel_ddr3WriteMBps)
                        .addPreferredGap(LayoutStyle.UNRELATED)
                        .add(jLabel_ddr3ReadMBps)
                        .addPreferredGap(LayoutStyle.UNRELATED)
                        .add(jLabel_ddr3TotalMBps)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jPanel_ddr3ErrorControl, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .add(jPanel_ddr3Layout.createSequentialGroup()
                        .add(jPanel_ddr3Layout.createParallelGroup(GroupLayout.BASELINE)
                            .add(jLabel_ddr3Write)
                            .add(jLabel_ddr3Read)
                            .add(jLabel_ddr3Total))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jPanel_ddr3Layout.createParallelGroup(GroupLayout.LEADING)
                            .add(jProgressBar_ddr3Total, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .add(jProgressBar_ddr3Read, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .add(jProgressBar_ddr3Write, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                .add(18, 18, 18)
                .add(jPanel_ddr3NumOfAddr, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Position 4, which TabName.LDR2 names. The tab is titled LPDDR2 while its widgets keep
        // ddr3 names.
        jTabbedPaneMain.addTab("LPDDR2", jPanel_ddr3);

        jPanel_hdmi.setBorder(javax.swing.BorderFactory.createTitledBorder("HDMI-TX Pattern Display"));
        jPanel_hdmi.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N

        jLabel_txPattern.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jLabel_txPattern.setText("TX Pattern:");

        jComboBox_txPattern.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        // jComboBox_txPatternActionPerformed maps this order by index: 0 Color Bar, 1 Red, 2 Blue,
        // 3 Green, 4 White, 5 Black. Reordering the items changes which pattern each one sends.
        jComboBox_txPattern.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Color Bar", "Red", "Blue", "Green", "White", "Black" }));
        jComboBox_txPattern.setToolTipText("Select tx pattern");
        jComboBox_txPattern.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        jComboBox_txPattern.setName(""); // NOI18N
        // A combo box fires an action event each time an item is selected, so a new pattern is
        // sent to the hdmi module at the moment the user picks it, whether or not output is
        // running.
        jComboBox_txPattern.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBox_txPatternActionPerformed(evt);
            }
        });

        jLabel_hdmiColorBar.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jLabel_hdmiColorBar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/m10/eva/resources/Color_Scale.jpg"))); // NOI18N
        jLabel_hdmiColorBar.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        jLabel_hdmiColorBar.setMaximumSize(new java.awt.Dimension(350, 350));
        jLabel_hdmiColorBar.setMinimumSize(new java.awt.Dimension(350, 350));
        jLabel_hdmiColorBar.setPreferredSize(new java.awt.Dimension(350, 350));

        jToggleButton_hdmiStart.setText("Start");
        jToggleButton_hdmiStart.setToolTipText("Display this pattern to the display.");
        jToggleButton_hdmiStart.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        jToggleButton_hdmiStart.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButton_hdmiStartActionPerformed(evt);
            }
        });

        GroupLayout jPanel_hdmiLayout = new GroupLayout(jPanel_hdmi);
        jPanel_hdmi.setLayout(jPanel_hdmiLayout);
        jPanel_hdmiLayout.setHorizontalGroup(
            jPanel_hdmiLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel_hdmiLayout.createSequentialGroup()
                .add(20, 20, 20)
                .add(jPanel_hdmiLayout.createParallelGroup(GroupLayout.LEADING, false)
                    .add(jPanel_hdmiLayout.createSequentialGroup()
                        .add(jLabel_txPattern)
                        .add(10, 10, 10)
                        .add(jComboBox_txPattern, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(jToggleButton_hdmiStart))
                    .add(jLabel_hdmiColorBar, GroupLayout.PREFERRED_SIZE, 350, GroupLayout.PREFERRED_SIZE))
                .add(0, 23, Short.MAX_VALUE))
        );
        jPanel_hdmiLayout.setVerticalGroup(
            jPanel_hdmiLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel_hdmiLayout.createSequentialGroup()
                .add(10, 10, 10)
                .add(jPanel_hdmiLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(jPanel_hdmiLayout.createParallelGroup(GroupLayout.BASELINE)
                        .add(jComboBox_txPattern, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .add(jToggleButton_hdmiStart))
                    .add(jPanel_hdmiLayout.createSequentialGroup()
                        .add(3, 3, 3)
                        .add(jLabel_txPattern)))
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(jLabel_hdmiColorBar, GroupLayout.PREFERRED_SIZE, 271, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // Position 5, which TabName.HDMI names.
        jTabbedPaneMain.addTab("HDMI", jPanel_hdmi);

        jPanel_pmodLoopback.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N

        jToggleButton_pmodLoopbackRunStop.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jToggleButton_pmodLoopbackRunStop.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/m10/eva/resources/play.gif"))); // NOI18N
        jToggleButton_pmodLoopbackRunStop.setToolTipText("Run PMOD loopback test.");
        jToggleButton_pmodLoopbackRunStop.setContentAreaFilled(false);
        jToggleButton_pmodLoopbackRunStop.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        // A toggle button draws its selected icon while selected, so the run/stop button shows the
        // pause image while on and the play image while off, with no code swapping icons.
        jToggleButton_pmodLoopbackRunStop.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/m10/eva/resources/pause.gif"))); // NOI18N
        jToggleButton_pmodLoopbackRunStop.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButton_pmodLoopbackRunStopActionPerformed(evt);
            }
        });

        jPanel_pmodAPins.setBorder(javax.swing.BorderFactory.createTitledBorder("PMOD A Pins"));
        jPanel_pmodAPins.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N

        // The pin indicators are disabled, so the user cannot change them. A disabled radio button
        // draws its disabled or disabled-selected icon, so calling setSelected alone switches the
        // picture between the off and on images.
        jRadioButton_pmodAD0.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jRadioButton_pmodAD0.setText("D0");
        jRadioButton_pmodAD0.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/m10/eva/resources/radio-button_off.gif"))); // NOI18N
        jRadioButton_pmodAD0.setDisabledSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/m10/eva/resources/radio-button_on.gif"))); // NOI18N
        jRadioButton_pmodAD0.setEnabled(false);
        jRadioButton_pmodAD0.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/m10/eva/resources/lamp_inactive.gif"))); // NOI18N

        jRadioButton_pmodAD1.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jRadioButton_pmodAD1.setText("D1");
        jRadioButton_pmodAD1.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/m10/eva/resources/radio-button_off.gif"))); // NOI18N
        jRadioButton_pmodAD1.setDisabledSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/m10/eva/resources/radio-button_on.gif"))); // NOI18N
        jRadioButton_pmodAD1.setEnabled(false);
        jRadioButton_pmodAD1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/m10/eva/resources/lamp_inactive.gif"))); // NOI18N

        jRadioButton_pmodAD2.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jRadioButton_pmodAD2.setText("D2");
        jRadioButton_pmodAD2.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/m10/eva/resources/radio-button_off.gif"))); // NOI18N
        jRadioButton_pmodAD2.setDisabledSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/m10/eva/resources/radio-button_on.gif"))); // NOI18N
        jRadioButton_pmodAD2.setEnabled(false);
        jRadioButton_pmodAD2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/m10/eva/resources/lamp_inactive.gif"))); // NOI18N

        jRadioButton_pmodAD3.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jRadioButton_pmodAD3.setText("D3");
        jRadioButton_pmodAD3.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/m10/eva/resources/radio-button_off.gif"))); // NOI18N
        jRadioButton_pmodAD3.setDisabledSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/m10/eva/resources/radio-button_on.gif"))); // NOI18N
        jRadioButton_pmodAD3.setEnabled(false);
        jRadioButton_pmodAD3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/m10/eva/resources/lamp_inactive.gif"))); // NOI18N

        jRadioButton_pmodAD4.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jRadioButton_pmodAD4.setText("D4");
        // D4 to D7 also set normal and selected icons and a default cursor, which D0 to D3 do not;
        // while disabled, all eight are drawn with the disabled icons set above.
        jRadioButton_pmodAD4.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        jRadioButton_pmodAD4.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/m10/eva/resources/radio-button_off.gif"))); // NOI18N
        jRadioButton_pmodAD4.setDisabledSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/m10/eva/resources/radio-button_on.gif"))); // NOI18N
        jRadioButton_pmodAD4.setEnabled(false);
        jRadioButton_pmodAD4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/m10/eva/resources/radio-button_off.gif"))); // NOI18N
        jRadioButton_pmodAD4.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/m10/eva/resources/radio-button_on.gif"))); // NOI18N

        jRadioButton_pmodAD5.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jRadioButton_pmodAD5.setText("D5");
        jRadioButton_pmodAD5.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        jRadioButton_pmodAD5.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/m10/eva/resources/radio-button_off.gif"))); // NOI18N
        jRadioButton_pmodAD5.setDisabledSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/m10/eva/resources/radio-button_on.gif"))); // NOI18N
        jRadioButton_pmodAD5.setEnabled(false);
        jRadioButton_pmodAD5.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/m10/eva/resources/radio-button_off.gif"))); // NOI18N
        jRadioButton_pmodAD5.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/m10/eva/resources/radio-button_on.gif"))); // NOI18N

        jRadioButton_pmodAD6.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jRadioButton_pmodAD6.setText("D6");
        jRadioButton_pmodAD6.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        jRadioButton_pmodAD6.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/m10/eva/resources/radio-button_off.gif"))); // NOI18N
        jRadioButton_pmodAD6.setDisabledSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/m10/eva/resources/radio-button_on.gif"))); // NOI18N
        jRadioButton_pmodAD6.setEnabled(false);
        jRadioButton_pmodAD6.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/m10/eva/resources/radio-button_off.gif"))); // NOI18N
        jRadioButton_pmodAD6.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/m10/eva/resources/radio-button_on.gif"))); // NOI18N

        jRadioButton_pmodAD7.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jRadioButton_pmodAD7.setText("D7");
        jRadioButton_pmodAD7.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        jRadioButton_pmodAD7.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/m10/eva/resources/radio-button_off.gif"))); // NOI18N
        jRadioButton_pmodAD7.setDisabledSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/m10/eva/resources/radio-button_on.gif"))); // NOI18N
        jRadioButton_pmodAD7.setEnabled(false);
        jRadioButton_pmodAD7.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/m10/eva/resources/radio-button_off.gif"))); // NOI18N
        jRadioButton_pmodAD7.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/m10/eva/resources/radio-button_on.gif"))); // NOI18N

        jLabel_pmodALoopback0.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        // Each loopback label shows the arrow image while enabled and its disabled icon while
        // disabled, so setEnabled on the label alone switches the picture.
        jLabel_pmodALoopback0.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/m10/eva/resources/arrow_left.gif"))); // NOI18N
        jLabel_pmodALoopback0.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/m10/eva/resources/delete_2.gif"))); // NOI18N

        jLabel_pmodALoopback1.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jLabel_pmodALoopback1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/m10/eva/resources/arrow_left.gif"))); // NOI18N
        jLabel_pmodALoopback1.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/m10/eva/resources/delete_2.gif"))); // NOI18N

        jLabel_pmodALoopback2.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jLabel_pmodALoopback2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/m10/eva/resources/arrow_left.gif"))); // NOI18N
        jLabel_pmodALoopback2.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/m10/eva/resources/delete_2.gif"))); // NOI18N

        jLabel_pmodALoopback3.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jLabel_pmodALoopback3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/m10/eva/resources/arrow_left.gif"))); // NOI18N
        jLabel_pmodALoopback3.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/m10/eva/resources/delete_2.gif"))); // NOI18N

        GroupLayout jPanel_pmodAPinsLayout = new GroupLayout(jPanel_pmodAPins);
        jPanel_pmodAPins.setLayout(jPanel_pmodAPinsLayout);
        jPanel_pmodAPinsLayout.setHorizontalGroup(
            jPanel_pmodAPinsLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel_pmodAPinsLayout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel_pmodAPinsLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(jPanel_pmodAPinsLayout.createSequentialGroup()
                        .add(jPanel_pmodAPinsLayout.createParallelGroup(GroupLayout.LEADING)
                            .add(jPanel_pmodAPinsLayout.createSequentialGroup()
                                .add(jRadioButton_pmodAD2)
                                .add(18, 18, 18)
                                .add(jLabel_pmodALoopback2))
                            .add(jPanel_pmodAPinsLayout.createSequentialGroup()
                                .add(jRadioButton_pmodAD3)
                                .add(18, 18, 18)
                                .add(jLabel_pmodALoopback3))
                            .add(jPanel_pmodAPinsLayout.createSequentialGroup()
                                .add(jRadioButton_pmodAD1)
                                .add(18, 18, 18)
                                .add(jLabel_pmodALoopback1)))
                        .add(18, 18, 18)
                        .add(jPanel_pmodAPinsLayout.createParallelGroup(GroupLayout.LEADING)
                            .add(jRadioButton_pmodAD6)
                            .add(jRadioButton_pmodAD5)
                            .add(jRadioButton_pmodAD7)))
                    .add(jPanel_pmodAPinsLayout.createSequentialGroup()
                        .add(jRadioButton_pmodAD0)
                        .add(18, 18, 18)
                        .add(jLabel_pmodALoopback0)
                        .add(18, 18, 18)
                        .add(jRadioButton_pmodAD4)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel_pmodAPinsLayout.setVerticalGroup(
            jPanel_pmodAPinsLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel_pmodAPinsLayout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel_pmodAPinsLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(jRadioButton_pmodAD4)
                    .add(GroupLayout.TRAILING, jLabel_pmodALoopback0)
                    .add(jRadioButton_pmodAD0))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel_pmodAPinsLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(jLabel_pmodALoopback1)
                    .add(jPanel_pmodAPinsLayout.createParallelGroup(GroupLayout.BASELINE)
                        .add(jRadioButton_pmodAD1)
                        .add(jRadioButton_pmodAD5)))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel_pmodAPinsLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(jPanel_pmodAPinsLayout.createParallelGroup(GroupLayout.BASELINE)
                        .add(jRadioButton_pmodAD2)
                        .add(jRadioButton_pmodAD6))
                    .add(jLabel_pmodALoopback2))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel_pmodAPinsLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(jPanel_pmodAPinsLayout.createParallelGroup(GroupLayout.BASELINE)
                        .add(jRadioButton_pmodAD3)
                        .add(jRadioButton_pmodAD7))
                    .add(jLabel_pmodALoopback3)))
        );

        jPanel_pmodBPins.setBorder(javax.swing.BorderFactory.createTitledBorder("PMOD B Pins"));
        jPanel_pmodBPins.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N

        jRadioButton_pmodBD0.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jRadioButton_pmodBD0.setText("D0");
        jRadioButton_pmodBD0.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/m10/eva/resources/radio-button_off.gif"))); // NOI18N
        jRadioButton_pmodBD0.setDisabledSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/m10/eva/resources/radio-button_on.gif"))); // NOI18N
        jRadioButton_pmodBD0.setEnabled(false);
        jRadioButton_pmodBD0.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/m10/eva/resources/lamp_inactive.gif"))); // NOI18N

        jRadioButton_pmodBD1.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jRadioButton_pmodBD1.setText("D1");
        jRadioButton_pmodBD1.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/m10/eva/resources/radio-button_off.gif"))); // NOI18N
        jRadioButton_pmodBD1.setDisabledSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/m10/eva/resources/radio-button_on.gif"))); // NOI18N
        jRadioButton_pmodBD1.setEnabled(false);
        jRadioButton_pmodBD1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/m10/eva/resources/lamp_inactive.gif"))); // NOI18N

        jRadioButton_pmodBD2.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jRadioButton_pmodBD2.setText("D2");
        jRadioButton_pmodBD2.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/m10/eva/resources/radio-button_off.gif"))); // NOI18N
        jRadioButton_pmodBD2.setDisabledSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/m10/eva/resources/radio-button_on.gif"))); // NOI18N
        jRadioButton_pmodBD2.setEnabled(false);
        jRadioButton_pmodBD2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/m10/eva/resources/lamp_inactive.gif"))); // NOI18N

        jRadioButton_pmodBD3.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jRadioButton_pmodBD3.setText("D3");
        jRadioButton_pmodBD3.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/m10/eva/resources/radio-button_off.gif"))); // NOI18N
        jRadioButton_pmodBD3.setDisabledSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/m10/eva/resources/radio-button_on.gif"))); // NOI18N
        jRadioButton_pmodBD3.setEnabled(false);
        jRadioButton_pmodBD3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/m10/eva/resources/lamp_inactive.gif"))); // NOI18N

        jRadioButton_pmodBD4.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jRadioButton_pmodBD4.setText("D4");
        jRadioButton_pmodBD4.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        jRadioButton_pmodBD4.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/m10/eva/resources/radio-button_off.gif"))); // NOI18N
        jRadioButton_pmodBD4.setDisabledSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/m10/eva/resources/radio-button_on.gif"))); // NOI18N
        jRadioButton_pmodBD4.setEnabled(false);
        jRadioButton_pmodBD4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/m10/eva/resources/radio-button_off.gif"))); // NOI18N
        jRadioButton_pmodBD4.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/m10/eva/resources/radio-button_on.gif"))); // NOI18N

        jRadioButton_pmodBD5.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jRadioButton_pmodBD5.setText("D5");
        jRadioButton_pmodBD5.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        jRadioButton_pmodBD5.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/m10/eva/resources/radio-button_off.gif"))); // NOI18N
        jRadioButton_pmodBD5.setDisabledSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/m10/eva/resources/radio-button_on.gif"))); // NOI18N
        jRadioButton_pmodBD5.setEnabled(false);
        jRadioButton_pmodBD5.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/m10/eva/resources/radio-button_off.gif"))); // NOI18N
        jRadioButton_pmodBD5.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/m10/eva/resources/radio-button_on.gif"))); // NOI18N

        jRadioButton_pmodBD6.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jRadioButton_pmodBD6.setText("D6");
        jRadioButton_pmodBD6.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        jRadioButton_pmodBD6.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/m10/eva/resources/radio-button_off.gif"))); // NOI18N
        jRadioButton_pmodBD6.setDisabledSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/m10/eva/resources/radio-button_on.gif"))); // NOI18N
        jRadioButton_pmodBD6.setEnabled(false);
        jRadioButton_pmodBD6.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/m10/eva/resources/radio-button_off.gif"))); // NOI18N
        jRadioButton_pmodBD6.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/m10/eva/resources/radio-button_on.gif"))); // NOI18N

        jRadioButton_pmodBD7.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jRadioButton_pmodBD7.setText("D7");
        jRadioButton_pmodBD7.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        jRadioButton_pmodBD7.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/m10/eva/resources/radio-button_off.gif"))); // NOI18N
        jRadioButton_pmodBD7.setDisabledSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/m10/eva/resources/radio-button_on.gif"))); // NOI18N
        jRadioButton_pmodBD7.setEnabled(false);
        jRadioButton_pmodBD7.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/m10/eva/resources/radio-button_off.gif"))); // NOI18N
        jRadioButton_pmodBD7.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/m10/eva/resources/radio-button_on.gif"))); // NOI18N

        jLabel_pmodBLoopback0.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jLabel_pmodBLoopback0.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/m10/eva/resources/arrow_left.gif"))); // NOI18N
        jLabel_pmodBLoopback0.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/m10/eva/resources/delete_2.gif"))); // NOI18N

        jLabel_pmodBLoopback1.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jLabel_pmodBLoopback1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/m10/eva/resources/arrow_left.gif"))); // NOI18N
        jLabel_pmodBLoopback1.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/m10/eva/resources/delete_2.gif"))); // NOI18N

        jLabel_pmodBLoopback2.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jLabel_pmodBLoopback2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/m10/eva/resources/arrow_left.gif"))); // NOI18N
        jLabel_pmodBLoopback2.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/m10/eva/resources/delete_2.gif"))); // NOI18N

        jLabel_pmodBLoopback3.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jLabel_pmodBLoopback3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/m10/eva/resources/arrow_left.gif"))); // NOI18N
        jLabel_pmodBLoopback3.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/m10/eva/resources/delete_2.gif"))); // NOI18N

        GroupLayout jPanel_pmodBPinsLayout = new GroupLayout(jPanel_pmodBPins);
        jPanel_pmodBPins.setLayout(jPanel_pmodBPinsLayout);
        jPanel_pmodBPinsLayout.setHorizontalGroup(
            jPanel_pmodBPinsLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel_pmodBPinsLayout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel_pmodBPinsLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(jPanel_pmodBPinsLayout.createSequentialGroup()
                        .add(jRadioButton_pmodBD1)
                        .add(18, 18, 18)
                        .add(jLabel_pmodBLoopback1)
                        .addPreferredGap(LayoutStyle.RELATED, 18, Short.MAX_VALUE)
                        .add(jRadioButton_pmodBD5))
                    .add(jPanel_pmodBPinsLayout.createSequentialGroup()
                        .add(jRadioButton_pmodBD3)
                        .add(18, 18, 18)
                        .add(jLabel_pmodBLoopback3)
                        .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(jRadioButton_pmodBD7))
                    .add(jPanel_pmodBPinsLayout.createSequentialGroup()
                        .add(jRadioButton_pmodBD0)
                        .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(jLabel_pmodBLoopback0)
                        .add(18, 18, 18)
                        .add(jRadioButton_pmodBD4))
                    .add(jPanel_pmodBPinsLayout.createSequentialGroup()
                        .add(jRadioButton_pmodBD2)
                        .add(18, 18, 18)
                        .add(jLabel_pmodBLoopback2)
                        .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(jRadioButton_pmodBD6)))
                .addContainerGap())
        );
        jPanel_pmodBPinsLayout.setVerticalGroup(
            jPanel_pmodBPinsLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel_pmodBPinsLayout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel_pmodBPinsLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(jPanel_pmodBPinsLayout.createParallelGroup(GroupLayout.BASELINE)
                        .add(jRadioButton_pmodBD0)
                        .add(jRadioButton_pmodBD4))
                    .add(jLabel_pmodBLoopback0))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel_pmodBPinsLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(jLabel_pmodBLoopback1)
                    .add(jPanel_pmodBPinsLayout.createParallelGroup(GroupLayout.BASELINE)
                        .add(jRadioButton_pmodBD1)
                        .add(jRadioButton_pmodBD5)))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel_pmodBPinsLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(jLabel_pmodBLoopback2)
                    .add(jPanel_pmodBPinsLayout.createParallelGroup(GroupLayout.BASELINE)
                        .add(jRadioButton_pmodBD2)
                        .add(jRadioButton_pmodBD6)))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel_pmodBPinsLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(jPanel_pmodBPinsLayout.createParallelGroup(GroupLayout.BASELINE)
                        .add(jRadioButton_pmodBD3)
                        .add(jRadioButton_pmodBD7))
                    .add(jLabel_pmodBLoopback3))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout jPanel_pmodLoopbackLayout = new GroupLayout(jPanel_pmodLoopback);
        jPanel_pmodLoopback.setLayout(jPanel_pmodLoopbackLayout);
        jPanel_pmodLoopbackLayout.setHorizontalGroup(
            jPanel_pmodLoopbackLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel_pmodLoopbackLayout.createSequentialGroup()
                .addContainerGap(104, Short.MAX_VALUE)
                .add(jPanel_pmodLoopbackLayout.createParallelGroup(GroupLayout.TRAILING)
                    .add(jPanel_pmodAPins, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jPanel_pmodBPins, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .add(40, 40, 40)
                .add(jToggleButton_pmodLoopbackRunStop, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
                .add(23, 23, 23))
        );
        jPanel_pmodLoopbackLayout.setVerticalGroup(
            jPanel_pmodLoopbackLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel_pmodLoopbackLayout.createSequentialGroup()
                .add(25, 25, 25)
                .add(jPanel_pmodLoopbackLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(jPanel_pmodAPins, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jToggleButton_pmodLoopbackRunStop, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(jPanel_pmodBPins, GroupLayout.PREFERRED_SIZE, 205, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Positions 6, 7 and 8 exist only in pro mode and match TabName.PMOD_LOOPBACK, SIDEBUS and
        // SETSYSINFO. Outside pro mode the pane has six tabs, and the modules behind these tabs
        // are never registered, so startModules never enables those positions.
        if (proMode) {
            jTabbedPaneMain.addTab("PMOD Loopback", jPanel_pmodLoopback);
        }

        jPanel_usbLoopback.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N

        jPanel_usbLoopbackStatus.setBorder(javax.swing.BorderFactory.createTitledBorder("Loopback Status"));
        jPanel_usbLoopbackStatus.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jPanel_usbLoopbackStatus.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel_usbLoopbackBytes.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jLabel_usbLoopbackBytes.setText("Bytes: -");
        jPanel_usbLoopbackStatus.add(jLabel_usbLoopbackBytes, new org.netbeans.lib.awtextra.AbsoluteConstraints(16, 16, 267, -1));

        jLabel_usbLoopbackErrors.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jLabel_usbLoopbackErrors.setText("Errors: -");
        jPanel_usbLoopbackStatus.add(jLabel_usbLoopbackErrors, new org.netbeans.lib.awtextra.AbsoluteConstraints(16, 43, 267, -1));

        jLabel_usbLoopbackSeconds.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jLabel_usbLoopbackSeconds.setText("Seconds: -");
        jPanel_usbLoopbackStatus.add(jLabel_usbLoopbackSeconds, new org.netbeans.lib.awtextra.AbsoluteConstraints(16, 65, 267, -1));

        jToggleButton_usbLoopbackRunStop.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jToggleButton_usbLoopbackRunStop.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/m10/eva/resources/play.gif"))); // NOI18N
        jToggleButton_usbLoopbackRunStop.setToolTipText("Run USB loopback test.");
        jToggleButton_usbLoopbackRunStop.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        jToggleButton_usbLoopbackRunStop.setPreferredSize(new java.awt.Dimension(32, 32));
        jToggleButton_usbLoopbackRunStop.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/m10/eva/resources/pause.gif"))); // NOI18N
        jToggleButton_usbLoopbackRunStop.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButton_usbLoopbackRunStopActionPerformed(evt);
            }
        });
        jPanel_usbLoopbackStatus.add(jToggleButton_usbLoopbackRunStop, new org.netbeans.lib.awtextra.AbsoluteConstraints(330, 30, -1, -1));

        // The label text is HTML, which JLabel renders, so the note wraps inside the 385-pixel
        // width the layout gives it.
        jLabel_usbLoopbackNote.setText("<html><h3>Note:</h3> <p>This test occupies the bandwidth of connection between server and board. </p> <p>The test will run a few seconds. And then show the result automatically.</p>");

        GroupLayout jPanel_usbLoopbackLayout = new GroupLayout(jPanel_usbLoopback);
        jPanel_usbLoopback.setLayout(jPanel_usbLoopbackLayout);
        jPanel_usbLoopbackLayout.setHorizontalGroup(
            jPanel_usbLoopbackLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel_usbLoopbackLayout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel_usbLoopbackLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(jPanel_usbLoopbackStatus, GroupLayout.PREFERRED_SIZE, 373, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel_usbLoopbackNote, GroupLayout.PREFERRED_SIZE, 385, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel_usbLoopbackLayout.setVerticalGroup(
            jPanel_usbLoopbackLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel_usbLoopbackLayout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel_usbLoopbackStatus, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jLabel_usbLoopbackNote, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(293, Short.MAX_VALUE))
        );

        if (proMode) {
            // Position 7, which TabName.SIDEBUS names; it is reached only through the UsbSideBus
            // module, which exists only in pro mode.
            jTabbedPaneMain.addTab("SideBus", jPanel_usbLoopback);
        }

        jLabel_baordNameW.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jLabel_baordNameW.setText("Board Name:");

        jTextField_boardNameW.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jTextField_boardNameW.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        jTextField_boardNameW.setText(" MAX 10 FPGA Evaluation Board");

        jLabel_boardPnW.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jLabel_boardPnW.setText("Board P/N:");

        jTextField_boardPnW.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jTextField_boardPnW.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        jTextField_boardPnW.setText(" 6XX-44292R-XXXXX");

        jLabel_SNW.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jLabel_SNW.setText("Serial number:");

        jTextField_SNW.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jTextField_SNW.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        jTextField_SNW.setText("10M50DAXXXXXXX");

        jLabel_boardVersionW.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jLabel_boardVersionW.setText("Board version:");

        jTextField_factoryTestVersionW.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jTextField_factoryTestVersionW.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        jTextField_factoryTestVersionW.setText("Rev B");

        jButton_readSysInfo.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jButton_readSysInfo.setText("Read");
        jButton_readSysInfo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_readSysInfoActionPerformed(evt);
            }
        });

        jButton_writeSysInfo.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jButton_writeSysInfo.setText("Write");
        jButton_writeSysInfo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_writeSysInfoActionPerformed(evt);
            }
        });

        GroupLayout jPanel_sysInfoUpdateLayout = new GroupLayout(jPanel_sysInfoUpdate);
        jPanel_sysInfoUpdate.setLayout(jPanel_sysInfoUpdateLayout);
        jPanel_sysInfoUpdateLayout.setHorizontalGroup(
            jPanel_sysInfoUpdateLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel_sysInfoUpdateLayout.createSequentialGroup()
                .add(27, 27, 27)
                .add(jPanel_sysInfoUpdateLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(jLabel_SNW)
                    .add(jLabel_boardVersionW)
                    .add(jLabel_boardPnW)
                    .add(jPanel_sysInfoUpdateLayout.createParallelGroup(GroupLayout.TRAILING)
                        .add(jPanel_sysInfoUpdateLayout.createSequentialGroup()
                            .add(jButton_readSysInfo)
                            .addPreferredGap(LayoutStyle.RELATED)
                            .add(jButton_writeSysInfo))
                        .add(jPanel_sysInfoUpdateLayout.createParallelGroup(GroupLayout.TRAILING, false)
                            .add(GroupLayout.LEADING, jTextField_factoryTestVersionW)
                            .add(GroupLayout.LEADING, jTextField_SNW)
                            .add(GroupLayout.LEADING, jTextField_boardPnW)
                            .add(GroupLayout.LEADING, jLabel_baordNameW)
                            .add(GroupLayout.LEADING, jTextField_boardNameW, GroupLayout.PREFERRED_SIZE, 351, GroupLayout.PREFERRED_SIZE))))
                .addContainerGap(27, Short.MAX_VALUE))
        );
        jPanel_sysInfoUpdateLayout.setVerticalGroup(
            jPanel_sysInfoUpdateLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel_sysInfoUpdateLayout.createSequentialGroup()
                .add(24, 24, 24)
                .add(jLabel_baordNameW)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jTextField_boardNameW, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(18, 18, 18)
                .add(jLabel_boardPnW)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jTextField_boardPnW, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(18, 18, 18)
                .add(jLabel_SNW)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jTextField_SNW, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(18, 18, 18)
                .add(jLabel_boardVersionW)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jTextField_factoryTestVersionW, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(18, 18, 18)
                .add(jPanel_sysInfoUpdateLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(jButton_readSysInfo)
                    .add(jButton_writeSysInfo))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        if (proMode) {
            // Position 8, which TabName.SETSYSINFO names. In pro mode the tab is added whatever
            // the chip, but its module is registered only for MAX10_50, so it is never enabled on
            // the other chip.
            jTabbedPaneMain.addTab("SetSysInfo", jPanel_sysInfoUpdate);
        }

        jToggleButton_clock.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        // The toggle opens the clock view while selected and closes it while unselected;
        // jToggleButton_clockActionPerformed reads the state after each click.
        jToggleButton_clock.setText("Clock Controller");
        jToggleButton_clock.setAlignmentY(0.0F);
        jToggleButton_clock.setPreferredSize(new java.awt.Dimension(35, 35));
        jToggleButton_clock.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButton_clockActionPerformed(evt);
            }
        });

        jMenuBar_m10bts.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N

        jMenu_m10Config.setText("Configure");
        jMenu_m10Config.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N

        jMenuItem_flashGpio.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jMenuItem_flashGpio.setText("Configure with Flash/GPIO Design");
        jMenuItem_flashGpio.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem_flashGpioActionPerformed(evt);
            }
        });
        jMenu_m10Config.add(jMenuItem_flashGpio);

        jMenuItem_ddr3.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jMenuItem_ddr3.setText("Configure with LPDDR2 Design");
        jMenuItem_ddr3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem_ddr3ActionPerformed(evt);
            }
        });
        jMenu_m10Config.add(jMenuItem_ddr3);

        jMenuItem_hdmi.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jMenuItem_hdmi.setText("Configure with HDMI Design");
        jMenuItem_hdmi.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem_hdmiActionPerformed(evt);
            }
        });
        jMenu_m10Config.add(jMenuItem_hdmi);

        jMenuItem_dual.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jMenuItem_dual.setText("Program with Dual Image");
        jMenuItem_dual.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem_dualActionPerformed(evt);
            }
        });
        jMenu_m10Config.add(jMenuItem_dual);

        jMenuItem_other.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jMenuItem_other.setText("Configure with Other Design ...");
        jMenuItem_other.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem_otherActionPerformed(evt);
            }
        });
        // Other design programs with ImageType.UNKNOWN. After the restart, the tabs follow the
        // design that DesignDetection reads from the FPGA, not this type.
        jMenu_m10Config.add(jMenuItem_other);

        jMenuItem_exit.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jMenuItem_exit.setText("Exit");
        // Exit sends the same closing event as the window's close box, so both take the same
        // cleanup path.
        jMenuItem_exit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem_exitActionPerformed(evt);
            }
        });
        jMenu_m10Config.add(jMenuItem_exit);

        jMenuBar_m10bts.add(jMenu_m10Config);

        jMenu_m10Help.setText("Help");
        jMenu_m10Help.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N

        jMenuItem_about.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jMenuItem_about.setText("About");
        jMenuItem_about.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem_aboutActionPerformed(evt);
            }
        });
        jMenu_m10Help.add(jMenuItem_about);

        jMenuBar_m10bts.add(jMenu_m10Help);

        setJMenuBar(jMenuBar_m10bts);

        // The left column stacks the two logos and the clock button, then the board picture, then
        // the message panel. The tabbed pane sits to the right at a fixed 410-pixel width.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jPanel_messages, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(layout.createSequentialGroup()
                        .add(jLabel_m10Logo, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)
                        .add(layout.createParallelGroup(GroupLayout.LEADING)
                            .add(layout.createSequentialGroup()
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(jLabel_alteraLogo, GroupLayout.PREFERRED_SIZE, 163, GroupLayout.PREFERRED_SIZE))
                            .add(layout.createSequentialGroup()
                                .add(26, 26, 26)
                                .add(jToggleButton_clock, GroupLayout.PREFERRED_SIZE, 111, GroupLayout.PREFERRED_SIZE))))
                    .add(jLabel_board))
                .add(7, 7, 7)
                .add(jTabbedPaneMain, GroupLayout.PREFERRED_SIZE, 410, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(layout.createParallelGroup(GroupLayout.TRAILING, false)
                    .add(GroupLayout.LEADING, jTabbedPaneMain, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                    .add(layout.createSequentialGroup()
                        .add(layout.createParallelGroup(GroupLayout.LEADING)
                            .add(layout.createSequentialGroup()
                                .addContainerGap()
                                .add(jLabel_m10Logo, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE))
                            .add(layout.createSequentialGroup()
                                .add(28, 28, 28)
                                .add(jLabel_alteraLogo)
                                .add(26, 26, 26)
                                .add(jToggleButton_clock, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                        .addPreferredGap(LayoutStyle.UNRELATED)
                        .add(jLabel_board)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jPanel_messages, GroupLayout.PREFERRED_SIZE, 119, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // pack sizes the frame to the layouts' preferred sizes; with setResizable(false) the user
        // cannot change that size afterwards.
        pack();
    }//GEN-END:initComponents

    /**
     * The index passed to gpio.setLed matches the LED number in the panel title, 0 to 4.
     */
    private void jButton_led0ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_led0ActionPerformed
        gpio.setLed(0);
    }//GEN-LAST:event_jButton_led0ActionPerformed

    private void jButton_led1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_led1ActionPerformed
        gpio.setLed(1);
    }//GEN-LAST:event_jButton_led1ActionPerformed

    private void jButton_led2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_led2ActionPerformed
        gpio.setLed(2);
    }//GEN-LAST:event_jButton_led2ActionPerformed

    private void jButton_led3ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_led3ActionPerformed
        gpio.setLed(3);
    }//GEN-LAST:event_jButton_led3ActionPerformed

    private void jButton_led4ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_led4ActionPerformed
        gpio.setLed(4);
    }//GEN-LAST:event_jButton_led4ActionPerformed

    /**
     * The button's toggle state is not passed; setLedAll receives no argument.
     */
    private void jToggleButton_ledAllActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jToggleButton_ledAllActionPerformed
        gpio.setLedAll();
    }//GEN-LAST:event_jToggleButton_ledAllActionPerformed

    /**
     * Each Configure menu item hands one image type to configureImage: flash/GPIO gives CONFIG,
     * LPDDR2 gives LDR2, HDMI gives HDMI, dual gives DUAL and Other gives UNKNOWN.
     */
    private void jMenuItem_flashGpioActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItem_flashGpioActionPerformed
        configureImage(Programmer.ImageType.CONFIG);
    }//GEN-LAST:event_jMenuItem_flashGpioActionPerformed

    private void jMenuItem_ddr3ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItem_ddr3ActionPerformed
        configureImage(Programmer.ImageType.LDR2);
    }//GEN-LAST:event_jMenuItem_ddr3ActionPerformed

    private void jMenuItem_hdmiActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItem_hdmiActionPerformed
        configureImage(Programmer.ImageType.HDMI);
    }//GEN-LAST:event_jMenuItem_hdmiActionPerformed

    private void jMenuItem_otherActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItem_otherActionPerformed
        configureImage(Programmer.ImageType.UNKNOWN);
    }//GEN-LAST:event_jMenuItem_otherActionPerformed

    /**
     * Dispatching WINDOW_CLOSING to this frame runs formWindowClosing, so Exit performs the same
     * cleanup and exit as the close box.
     */
    private void jMenuItem_exitActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItem_exitActionPerformed
        dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }//GEN-LAST:event_jMenuItem_exitActionPerformed

    /**
     * Connections are closed while the log handlers are still open, so errors from that step are
     * recorded. The handlers are closed next, and then the process exits with status 0.
     */
    private void formWindowClosing(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
        closeConnections();
        closeLogHandler();
        System.exit(0);
    }//GEN-LAST:event_formWindowClosing

    /**
     * Index 0, and -1 when nothing is selected, fall to the default case and choose the color bar.
     * The wait cursor covers the call, which runs on the event thread, so the window does not
     * respond until setPtyType returns.
     */
    private void jComboBox_txPatternActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jComboBox_txPatternActionPerformed
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        switch (jComboBox_txPattern.getSelectedIndex()) {
            case 1:
                hdmi.setPtyType(Hdmi.PtnType.RED);
                break;
            case 2:
                hdmi.setPtyType(Hdmi.PtnType.BLUE);
                break;
            case 3:
                hdmi.setPtyType(Hdmi.PtnType.GREEN);
                break;
            case 4:
                hdmi.setPtyType(Hdmi.PtnType.WHITE);
                break;
            case 5:
                hdmi.setPtyType(Hdmi.PtnType.BLACK);
                break;
            default:
                hdmi.setPtyType(Hdmi.PtnType.COLOR_BAR);
                break;
        }
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }//GEN-LAST:event_jComboBox_txPatternActionPerformed

    /**
     * The read runs on the event thread under a wait cursor, so the window is blocked until
     * flash.doRead returns.
     */
    private void jButton_flashReadActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_flashReadActionPerformed
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        flash.doRead();
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }//GEN-LAST:event_jButton_flashReadActionPerformed

    /**
     * After the write, the same block is read back so the table shows what the flash now holds
     * rather than what was typed.
     */
    private void jButton_flashWriteActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_flashWriteActionPerformed
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        flash.doWrite();
        flash.doRead();
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }//GEN-LAST:event_jButton_flashWriteActionPerformed

    /**
     * The erase is followed by a read, so the table shows the sector's contents after erasing.
     */
    private void jButton_flashEraseActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_flashEraseActionPerformed
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        flash.doErase();
        flash.doRead();
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }//GEN-LAST:event_jButton_flashEraseActionPerformed

    /**
     * A read follows the test, so the table ends up showing the flash contents the test left
     * behind.
     */
    private void jButton_flashRandomTestActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_flashRandomTestActionPerformed
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        flash.doRandomTest();
        flash.doRead();
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }//GEN-LAST:event_jButton_flashRandomTestActionPerformed

    /**
     * Like the random test, this ends with a read that refreshes the table.
     */
    private void jButton_flashIncrementTestActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_flashIncrementTestActionPerformed
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        flash.doIncTest();
        flash.doRead();
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }//GEN-LAST:event_jButton_flashIncrementTestActionPerformed

    /**
     * Selecting the toggle builds a new ClockView and runs init on the event thread each time;
     * unselecting sends a closing event to the current view. A view opened here is also closed by
     * closeConnections.
     */
    private void jToggleButton_clockActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jToggleButton_clockActionPerformed
        if (jToggleButton_clock.isSelected()) {
            clockView = new ClockView(this, false, this, false);
            clockView.init();
        } else {
            // The event carries this frame as its source but is delivered to clockView, whose own
            // window listeners decide what closing does.
            clockView.dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }
    }//GEN-LAST:event_jToggleButton_clockActionPerformed

    /**
     * run is called for both states of the toggle; this handler does not read isSelected.
     */
    private void jToggleButton_pmodLoopbackRunStopActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jToggleButton_pmodLoopbackRunStopActionPerformed
        pmodLoopback.run();
    }//GEN-LAST:event_jToggleButton_pmodLoopbackRunStopActionPerformed

    /**
     * Selecting the toggle starts the loopback and unselecting it stops it; the wait cursor covers
     * either call on the event thread.
     */
    private void jToggleButton_usbLoopbackRunStopActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jToggleButton_usbLoopbackRunStopActionPerformed
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        if (jToggleButton_usbLoopbackRunStop.isSelected()) {
            usbLoopback.start();
        } else {
            usbLoopback.stop();
        }
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }//GEN-LAST:event_jToggleButton_usbLoopbackRunStopActionPerformed

    /**
     * getSelectedIndex is the position of the tab now selected; setBoardPic maps it to a picture
     * through TabName.
     */
    private void jTabbedPaneMainMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jTabbedPaneMainMouseClicked
        setBoardPic(jTabbedPaneMain.getSelectedIndex());
    }//GEN-LAST:event_jTabbedPaneMainMouseClicked

    /**
     * Insert Error and Clear only call into lpddr2; the error labels on this tab are not updated
     * in this class.
     */
    private void jButton_ddr3InsertErrorActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_ddr3InsertErrorActionPerformed
        lpddr2.insertError();
    }//GEN-LAST:event_jButton_ddr3InsertErrorActionPerformed

    private void jButton_ddr3ClearActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_ddr3ClearActionPerformed
        lpddr2.clearError();
    }//GEN-LAST:event_jButton_ddr3ClearActionPerformed

    /**
     * Only ACTIVATED events, which are clicks, act; entered and exited events are ignored. When
     * the desktop API is missing, nothing happens. Any IOException or URISyntaxException from
     * browsing or opening is logged, and the user sees nothing.
     */
    private void jTextPane_homeHyperlinkUpdate(javax.swing.event.HyperlinkEvent evt) {//GEN-FIRST:event_jTextPane_homeHyperlinkUpdate
        if (evt.getEventType() == javax.swing.event.HyperlinkEvent.EventType.ACTIVATED) {
            if (Desktop.isDesktopSupported()) {
                try {
                    if (null != evt.getURL()) {
                        Desktop.getDesktop().browse(evt.getURL().toURI());
                    } else { // launch default local application
                        // With no URL, the link's description text is taken as a file path.
                        // getAbsoluteFile resolves a relative path against the process's working
                        // directory before the default application opens it.
                        File myFile = new File(evt.getDescription());
                        Desktop.getDesktop().open(myFile.getAbsoluteFile());
                    }
                } catch (IOException | URISyntaxException ex) {
                    myLogger.severe(ex.toString());
                }
            }
        }
    }//GEN-LAST:event_jTextPane_homeHyperlinkUpdate

    private void jMenuItem_aboutActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItem_aboutActionPerformed
        // Each call builds a new AboutBox with this frame as its owner and false as the second
        // argument, then shows it.
        AboutBox aboutBox = new AboutBox(this, false);
        aboutBox.setVisible(true);
    }//GEN-LAST:event_jMenuItem_aboutActionPerformed

    private void jLabel_alteraLogoMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jLabel_alteraLogoMouseClicked
        AboutBox aboutBox = new AboutBox(this, false);
        aboutBox.setVisible(true);
    }//GEN-LAST:event_jLabel_alteraLogoMouseClicked

    /**
     * The toggle's selected state after the click decides the action. The label text set here is
     * lowercase, while the initial text set in initComponents is "Start".
     */
    private void jToggleButton_hdmiStartActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jToggleButton_hdmiStartActionPerformed
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        if (jToggleButton_hdmiStart.isSelected()) {
            if (hdmi.isMonitorDetected()) {
                hdmi.startHdmi();
                jToggleButton_hdmiStart.setText("stop");
            } else {
                // With no monitor, doClick unselects the toggle and runs this handler again before
                // returning. That nested call takes the else branch: it calls hdmi.stopHdmi, sets
                // the text to "start" and restores the cursor.
                jToggleButton_hdmiStart.doClick();
            }
        } else {
            hdmi.stopHdmi();
            jToggleButton_hdmiStart.setText("start");
        }
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }//GEN-LAST:event_jToggleButton_hdmiStartActionPerformed

    /**
     * The board info is written first and then read back into the four labels passed in, so they
     * show what the board now holds.
     */
    private void jButton_writeSysInfoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_writeSysInfoActionPerformed
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        sysInfo.writeBoardInfo();
        sysInfo.updateBoardInfo(jLabel_baordNameW, jLabel_boardPnW, jLabel_SNW, jLabel_boardVersionW);
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }//GEN-LAST:event_jButton_writeSysInfoActionPerformed

    private void jButton_readSysInfoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_readSysInfoActionPerformed
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // Reading only refreshes the four labels passed in; nothing is written to the board.
        sysInfo.updateBoardInfo(jLabel_baordNameW, jLabel_boardPnW, jLabel_SNW, jLabel_boardVersionW);
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }//GEN-LAST:event_jButton_readSysInfoActionPerformed

    /**
     * The key and mouse handlers are identical. Both pass the slider index and then display the
     * resulting size: a data size of 4096 shows as "0x1000".
     */
    private void jSlider_ddr3NumOfAddrKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jSlider_ddr3NumOfAddrKeyReleased
        lpddr2.changeDramNumOfAddr(jSlider_ddr3NumOfAddr.getValue());
        jLabel_ddr3ValNumOfAddr.setText("0x" + Long.toHexString(lpddr2.getDataSize()));
    }//GEN-LAST:event_jSlider_ddr3NumOfAddrKeyReleased

    private void jSlider_ddr3NumOfAddrMouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jSlider_ddr3NumOfAddrMouseReleased
        lpddr2.changeDramNumOfAddr(jSlider_ddr3NumOfAddr.getValue());
        jLabel_ddr3ValNumOfAddr.setText("0x" + Long.toHexString(lpddr2.getDataSize()));
    }//GEN-LAST:event_jSlider_ddr3NumOfAddrMouseReleased

    /**
     * DUAL is the only type that only this menu item requests; programming and restart go through
     * configureImage like the other items.
     */
    private void jMenuItem_dualActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItem_dualActionPerformed
        configureImage(Programmer.ImageType.DUAL);
    }//GEN-LAST:event_jMenuItem_dualActionPerformed

    /**
     * The text and tab reset happen on the event thread before the worker starts, so the user sees
     * the reconnect at once while restart runs on its own non-daemon thread.
     */
    private void jButton_dualTriggerActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_dualTriggerActionPerformed
        System.out.println("Reconnecting to the target...");
        jTextArea_MainMessage.setText("Reconnecting to the target...\n\r");
        initTabs();
        // The flag is set before the thread starts, so closeConnections, run inside restart, sees
        // it and reconfigures the FPGA from the selected image before the client is torn down.
        doFpgaReset = true;
        Thread restart_thread = new Thread("Restart BTS") {
            @Override
            public void run() {
                restart();
            }
        };
        restart_thread.setDaemon(false);
        restart_thread.start();
    }//GEN-LAST:event_jButton_dualTriggerActionPerformed

    /**
     * Shuts down in a fixed order: clock view, modules and instance registration, heartbeat,
     * optional FPGA reconfiguration, SysInfo, then the client. Reconfiguration has to come before
     * stopSysInfo because it goes through sysInfo. An IOException at any step skips the remaining
     * steps, is logged, and the method returns normally.
     */
    public void closeConnections() {
        try {
// close the clock frame
            if (null != clockView) {
                // The closing event is sent with this frame as source; clockView is not set to
                // null here, so a second call sends another event to the same view.
                clockView.dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
            }
            // stopModules closes the modules of fpgaDesign and unregisters the instance checker,
            // so reinit can register again before the modules restart.
            stopModules();
            // The heartbeat is closed and cleared, so a second call skips it and initBts can start
            // a new one.
            if (null != heartBeat) {
                heartBeat.close();
                heartBeat = null;
            }

// reconfigure the FPGA from the selected image when a reset was requested
            if (doFpgaReset) {
                // The flag is cleared before reconfiguring, so a later closeConnections, such as
                // the one on window close, does not reconfigure again even if this call throws.
                doFpgaReset = false;
                // Image0 selected gives 0; otherwise, image1 being the only other choice in
                // buttonGroup1, it gives 1.
                sysInfo.reconfiguration(jRadioButton_loadImg0.isSelected() ? 0 : 1);
            }
            // SysInfo is closed after any reconfiguration has used it and before the client that
            // it relies on is torn down.
            stopSysInfo();

            // clientApp is torn down but the field keeps its reference, which reinit reads for the
            // cable name and board data before replacing it.
            if (null != clientApp) {
                clientApp.tearDown();
            }
        } catch (IOException ex) {
            // Only IOException is caught; the exception text goes to the log and the caller
            // continues as though shutdown had finished.
            myLogger.severe(ex.toString());
        }
    }

    /**
     * Closing each handler of the shared logger lets it flush and release its output. It is done
     * just before exit so that no later message is lost.
     */
    private void closeLogHandler() {
        for (java.util.logging.Handler h : myLogger.getHandlers()) {
            h.close();
        }
    }

    /**
     * Runs on a worker thread started by configureImage or the dual trigger. It closes everything,
     * replaces the client through reinit, then runs the full start-up again through initBts, which
     * detects the design anew and re-enables the matching tabs.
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
     * Rebuilds the connection without asking the user again. It first resets bmArrayLists;
     * otherwise initBts would add new module objects to groups that still hold the closed ones
     * from before. The list's initial capacity comes from the ordinal of UNKNOWN and only sizes
     * the backing array; the list starts empty. The cable name and board data are read from the
     * old client before the field is replaced, since a new client has neither.
     */
    private void reinit() {
        try {
// reset the registered modules for the new client app
            bmArrayLists = new ArrayList(Programmer.ImageType.UNKNOWN.ordinal());

// Retrieve jtag cable name from previous client app instance
            String jtagCableName = clientApp.getJtagCableName();
//Retrieve board info from previous client app instance
            ArrayList<BoardInfo> boardInfoArray = clientApp.getBoardInfoArray();

// initial and connect Client App to System Console Sever
            clientApp = new ClientApp();
            // The same patterns the constructor registered are applied to the new client before
            // connect, as the constructor does.
            clientApp.addFpgaNameRegex(fpgaNameRegex);
            clientApp.addMaxNameRegex(maxNameRegex);
            clientApp.connect();

// Set jtag cable name to current client app instance
            clientApp.setJtagCableName(jtagCableName);
// Set retrieved board info to current client app instance
            clientApp.setBoardInfoArray(boardInfoArray);

            // stopModules unregistered the previous checker during closeConnections, so a fresh
            // one is registered. Refusal ends the process just as it does at start-up.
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

            // A new Programmer is needed because the old one holds the client that was torn down.
            programmer = new Programmer(clientApp, this, this);
// check board information
            programmer.getBoardInfo();
        } catch (IOException ex) {
            // Any IOException from connecting here ends the process after a warning. Unlike the
            // constructor, this path does not tear down the new client.
            myLogger.severe(ex.toString());
// the exception from ClientApp initialization process
            JOptionPane.showMessageDialog(BtsView.this, "Failed to connect to System Console Server", "Warning", JOptionPane.WARNING_MESSAGE);
            System.exit(0);
        } finally {
            // The cursor is reset here and again at the end of restart; the second reset follows
            // initBts, which can run for some time.
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }

    /**
     * Finds the TabName whose index equals the tab position and shows its picture. Any position
     * with no match, such as -1 when no tab is selected, keeps the Home picture: position 4 gives
     * the LPDDR2 picture, -1 gives the Home one.
     */
    private void setBoardPic(int index) {
        String boardPic = TabName.HOME.getPath();
        for (TabName tabName : TabName.values()) {
            if (index == tabName.getIndex()) {
                boardPic = tabName.getPath();
                break;
            }
        }
        // Every path in TabName is absolute from the classpath root; if the resource is missing,
        // the URL passed to ImageIcon is null.
        jLabel_board.setIcon(new javax.swing.ImageIcon(getClass().getResource(boardPic)));
    }

    /**
     * Leaves only Home and System Info enabled, selects Home and shows its picture. startModules,
     * stopModules and the dual trigger all call it, so a module tab is never left enabled after
     * its module has stopped.
     */
    private void initTabs() {
// disable Modules' Tabs
        int tabCnt = jTabbedPaneMain.getTabCount();
        // The count is taken from the pane, so the loop covers six tabs outside pro mode and nine
        // in it.
        for (int i = 0; i < tabCnt; i++) {
            jTabbedPaneMain.setEnabledAt(i, false);
        }
// enable Home and System info
        jTabbedPaneMain.setEnabledAt(TabName.HOME.ordinal(), true);
        // Using ordinal() here relies on each TabName ordinal being equal to its tab position.
        jTabbedPaneMain.setEnabledAt(TabName.SYSINFO.ordinal(), true);
// select Home tab
        jTabbedPaneMain.setSelectedIndex(TabName.HOME.ordinal());
        // setSelectedIndex does not reach the mouse listener, so the picture is set directly.
        setBoardPic(TabName.HOME.ordinal());
    }

    /**
     * Appends the given text after a newline and carriage return. With "A" already shown, adding
     * "B" leaves "A\n\rB". The whole text is read and rewritten on each call.
     */
    public void addStringOnMainTextArea(String str_in) {
        String str = jTextArea_MainMessage.getText();
        str = str + "\n\r" + str_in;
        jTextArea_MainMessage.setText(str);
    }

    /**
     * Groups modules by design type: each inner list holds the modules whose getFpgaDesignType
     * equals that of the list's first element. Registering A of type X, B of type Y and C of type
     * X gives [[A, C], [B]]. A module is never added twice by this method, but registering the
     * same object again would add a second entry.
     */
    private void registerModule(BtsModule bm) {
        for (ArrayList<BtsModule> bmArrayList : bmArrayLists) {
            // get(0) always succeeds, because every inner list is created below with one element
            // already in it.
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
     * Enables the tabs of every module in the group of imageType that starts. If init fails, it
     * calls stopModules, which closes the group of fpgaDesign, disables every module tab enabled
     * so far and unregisters the instance checker; then it goes on to the next module. The first
     * module that starts has its tab selected and its picture shown.
     */
    private void startModules(Programmer.ImageType imageType) {
        boolean selectTabFlag = true;
// disable all modules' tab first
        initTabs();

        // For UNKNOWN only Home and System Info remain enabled, and the message text is left as it
        // was.
        if (Programmer.ImageType.UNKNOWN == imageType) {
            return;
        }

        for (ArrayList<BtsModule> bmArrayList : bmArrayLists) {
            if (bmArrayList.get(0).getFpgaDesignType().equals(imageType)) {
                for (BtsModule btsModule : bmArrayList) {
                    // Each module replaces the message text, so only the last module's line is
                    // visible, until the detection message below replaces it too.
                    jTextArea_MainMessage.setText("Initializing " + btsModule.getTabName().toString().toLowerCase() + " module...");
                    if (!btsModule.init()) {
                        stopModules();
                        String msg = String.format("Failed to initialize module %s.%nPlease try to reprogram the design image or restart BTS GUI.", btsModule.getClass().getName());
                        JOptionPane.showMessageDialog(BtsView.this, msg, "Warning", javax.swing.JOptionPane.WARNING_MESSAGE);
                        myLogger.severe(msg);
                        continue;
                    }

                    // The tab is addressed by the ordinal of the module's TabName, which equals
                    // its position in the pane.
                    jTabbedPaneMain.setEnabledAt(btsModule.getTabName().ordinal(), true);
                    // selectTabFlag makes only the first module that starts take the selection, so
                    // the user lands on that module's tab.
                    if (selectTabFlag) {
                        jTabbedPaneMain.setSelectedIndex(btsModule.getTabName().ordinal());
                        setBoardPic(btsModule.getTabName().ordinal());
                        selectTabFlag = false;
                    }
                }
            }
        }
        if (Programmer.ImageType.UNKNOWN != imageType) {
            // This replaces any "Initializing" text. imageType cannot be UNKNOWN here, since that
            // case returned above.
            jTextArea_MainMessage.setText(String.format("Detected %s on FPGA.", imageType.getImageName()));
        }
    }

    /**
     * Uses fpgaDesign, the type that initBts read from the FPGA.
     */
    private void startModules() {
        startModules(fpgaDesign);
    }

    /**
     * Disables the module tabs first, then closes every module registered under imageType. Modules
     * of other types are not closed.
     */
    private void stopModules(Programmer.ImageType imageType) {
        initTabs();
        for (ArrayList<BtsModule> bmArrayList : bmArrayLists) {
            if (bmArrayList.get(0).getFpgaDesignType().equals(imageType)) {
                for (BtsModule btsModule : bmArrayList) {
                    btsModule.close();
                }
            }
        }
    }

    /**
     * Closes the modules of fpgaDesign and unregisters the instance checker. The checker is set to
     * null, so a second call only closes the modules again.
     */
    public void stopModules() {
        stopModules(fpgaDesign);
// unregister instance
        if (null != btsInstanceChecker) {
            btsInstanceChecker.unregisterInstance();
            btsInstanceChecker = null;
        }
    }

    /**
     * SysInfo receives the flash module, so registerAllModules must run first; flash stays null
     * unless the chip is MAX10_50. sysMasterService is copied out for public use after init.
     */
    private void startSysInfo() {
        sysInfo = new SysInfo(this, flash);
        sysInfo.init();
// retrieve master service from sysInfo
        sysMasterService = sysInfo.getMasterService();
    }

    /**
     * The null check and reset mean a second call does nothing, and startSysInfo always builds a
     * new SysInfo.
     */
    private void stopSysInfo() {
        if (null != sysInfo) {
            sysInfo.close();
            sysInfo = null;
        }
    }

    /**
     * Builds and registers each module for the current chip and mode. GPIO, HDMI and LPDDR2 are
     * always present. Flash requires MAX10_50. PMOD loopback and the side-bus test require pro
     * mode, and SetSysInfo requires both pro mode and MAX10_50. The fields are overwritten on each
     * call, so after reinit they refer to the new objects.
     */
    private void registerAllModules() {
        gpio = new Gpio(this);
        registerModule(gpio);
        if (ChipVersion.MAX10_50 == chipVersion) {
            flash = new Flash(this);
            registerModule(flash);
        }
        hdmi = new Hdmi(this);
        registerModule(hdmi);
        lpddr2 = new Lpddr2(this);
        registerModule(lpddr2);
        if (proMode) {
            pmodLoopback = new PmodLoopback(this);
            registerModule(pmodLoopback);

            usbLoopback = new UsbSideBus(this);
            registerModule(usbLoopback);
            if (ChipVersion.MAX10_50 == chipVersion) {
                sysInfoUpdate = new SetSysInfo(this);
                registerModule(sysInfoUpdate);
            }
        }
    }

    /**
     * Full start-up sequence, run on a worker thread by the constructor and by restart. Modules
     * must exist before startSysInfo passes flash to SysInfo; the design type must be read before
     * startModules uses fpgaDesign; the heartbeat starts last, after the modules.
     */
    private void initBts() {
        registerAllModules();
        startSysInfo();
// get current fpga image type
        DesignDetection designDetection = new DesignDetection(clientApp, jTextArea_MainMessage);
        // The detected type is stored in fpgaDesign, which stopModules later uses to close the
        // same group.
        fpgaDesign = designDetection.readFpgaDesignType();
        // loadDesign is called with the detected type before any module of that group runs its
        // init.
        designDetection.loadDesign(fpgaDesign);
        startModules();
        heartBeat = new HeartBeat(clientApp);
        heartBeat.init();
    }

    /**
     * Programs the chosen image, then restarts so the modules match the new design. If programming
     * reports failure, nothing else happens and the current modules and tabs stay as they are.
     */
    private void configureImage(Programmer.ImageType imageType) {
        // The second argument is false in every call from this class.
        boolean status = programmer.startProgramming(imageType, false);
        if (status) {
            jTextArea_MainMessage.setText("Reinitialize BTS ...");
            // The restart runs on its own non-daemon thread, the same way the dual trigger runs
            // it, so the event thread is free while it works.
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
     * The constructor acts only on CLK and PRO. BTS and PWR take the default path, which builds
     * the standard window.
     */
    public enum GuiType {

        BTS, CLK, PWR, PRO
    };

    /**
     * Chooses the FPGA name pattern in the constructor and decides whether Flash and SetSysInfo
     * are registered.
     */
    public enum ChipVersion {

        MAX10_08, MAX10_50
    }

    ;

// tabs with the board picture shown for each of them
    public enum TabName {

        /**
         * Each path is the board picture for the tab. Each index value, 0 to 8, equals both the
         * constant's ordinal and its tab position. The code uses ordinal() in some places and
         * getIndex() in others, so the two must stay equal if constants are added or reordered.
         */
        HOME("/com/torrazo/bts/m10/eva/resources/m10_home.jpg", 0),
        SYSINFO("/com/torrazo/bts/m10/eva/resources/m10_sysinfo.jpg", 1),
        GPIO("/com/torrazo/bts/m10/eva/resources/m10_gpio.jpg", 2),
        FLASH("/com/torrazo/bts/m10/eva/resources/m10_flash.jpg", 3),
        LDR2("/com/torrazo/bts/m10/eva/resources/m10_lpddr2.jpg", 4),
        HDMI("/com/torrazo/bts/m10/eva/resources/m10_hdmi.jpg", 5),
        PMOD_LOOPBACK("/com/torrazo/bts/m10/eva/resources/m10_pmod.jpg", 6),
        /**
         * SIDEBUS shows the Home picture and SETSYSINFO the System Info picture, since neither has
         * one of its own.
         */
        SIDEBUS("/com/torrazo/bts/m10/eva/resources/m10_home.jpg", 7),
        SETSYSINFO("/com/torrazo/bts/m10/eva/resources/m10_sysinfo.jpg", 8);

        private final String picPath;
        private final int tabIndex;

        TabName(String path, int index) {
            picPath = path;
            tabIndex = index;
        }

        public String getPath() {
            return picPath;
        }

        public int getIndex() {
            return tabIndex;
        }
    }

    /**
     * Null until initBts has run, and null afterwards too unless chipVersion is MAX10_50.
     */
    public Flash getFlash() {
        return this.flash;
    }

    /**
     * Returns the fixed chip version that the constructor and registerAllModules act on.
     */
    public ChipVersion getChipVersion() {
        return this.chipVersion;
    }
// Variables declaration - do not modify                     
    private javax.swing.ButtonGroup buttonGroup1;
    public javax.swing.JButton jButton_ddr3Clear;
    public javax.swing.JButton jButton_ddr3InsertError;
    private javax.swing.JButton jButton_dualTrigger;
    public javax.swing.JButton jButton_flashErase;
    public javax.swing.JButton jButton_flashIncrementTest;
    public javax.swing.JButton jButton_flashRandomTest;
    public javax.swing.JButton jButton_flashRead;
    public javax.swing.JButton jButton_flashWrite;
    public javax.swing.JButton jButton_led0;
    public javax.swing.JButton jButton_led1;
    public javax.swing.JButton jButton_led2;
    public javax.swing.JButton jButton_led3;
    public javax.swing.JButton jButton_led4;
    private javax.swing.JButton jButton_readSysInfo;
    private javax.swing.JButton jButton_writeSysInfo;
    public javax.swing.JComboBox jComboBox_txPattern;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel_SNW;
    public javax.swing.JLabel jLabel_addressRange;
    public javax.swing.JLabel jLabel_alteraLogo;
    private javax.swing.JLabel jLabel_baordNameW;
    public javax.swing.JLabel jLabel_board;
    public javax.swing.JLabel jLabel_boardName;
    public javax.swing.JLabel jLabel_boardPN;
    private javax.swing.JLabel jLabel_boardPnW;
    public javax.swing.JLabel jLabel_boardVersion;
    private javax.swing.JLabel jLabel_boardVersionW;
    public javax.swing.JLabel jLabel_ddr3DetectedErrors;
    public javax.swing.JLabel jLabel_ddr3InsertedErrors;
    public javax.swing.JLabel jLabel_ddr3MaxNumOfAddr;
    public javax.swing.JLabel jLabel_ddr3MinNumOfAddr;
    public javax.swing.JLabel jLabel_ddr3Read;
    public javax.swing.JLabel jLabel_ddr3ReadMBps;
    public javax.swing.JLabel jLabel_ddr3Total;
    public javax.swing.JLabel jLabel_ddr3TotalMBps;
    public javax.swing.JLabel jLabel_ddr3ValNumOfAddr;
    public javax.swing.JLabel jLabel_ddr3Write;
    public javax.swing.JLabel jLabel_ddr3WriteMBps;
    public javax.swing.JLabel jLabel_hdmiColorBar;
    public javax.swing.JLabel jLabel_m10Logo;
    public javax.swing.JLabel jLabel_maxIIVersion;
    public javax.swing.JLabel jLabel_pmodALoopback0;
    public javax.swing.JLabel jLabel_pmodALoopback1;
    public javax.swing.JLabel jLabel_pmodALoopback2;
    public javax.swing.JLabel jLabel_pmodALoopback3;
    public javax.swing.JLabel jLabel_pmodBLoopback0;
    public javax.swing.JLabel jLabel_pmodBLoopback1;
    public javax.swing.JLabel jLabel_pmodBLoopback2;
    public javax.swing.JLabel jLabel_pmodBLoopback3;
    public javax.swing.JLabel jLabel_pushButton0;
    public javax.swing.JLabel jLabel_pushButton1;
    public javax.swing.JLabel jLabel_pushButton2;
    public javax.swing.JLabel jLabel_pushButton3;
    public javax.swing.JLabel jLabel_sn;
    public javax.swing.JLabel jLabel_startAddress;
    public javax.swing.JLabel jLabel_txPattern;
    public javax.swing.JLabel jLabel_usbLoopbackBytes;
    public javax.swing.JLabel jLabel_usbLoopbackErrors;
    private javax.swing.JLabel jLabel_usbLoopbackNote;
    public javax.swing.JLabel jLabel_usbLoopbackSeconds;
    public javax.swing.JLabel jLabel_userDipOff;
    public javax.swing.JLabel jLabel_userDipOn;
    public javax.swing.JMenuBar jMenuBar_m10bts;
    public javax.swing.JMenuItem jMenuItem_about;
    public javax.swing.JMenuItem jMenuItem_ddr3;
    private javax.swing.JMenuItem jMenuItem_dual;
    public javax.swing.JMenuItem jMenuItem_exit;
    public javax.swing.JMenuItem jMenuItem_flashGpio;
    public javax.swing.JMenuItem jMenuItem_hdmi;
    public javax.swing.JMenuItem jMenuItem_other;
    public javax.swing.JMenu jMenu_m10Config;
    public javax.swing.JMenu jMenu_m10Help;
    private javax.swing.JPanel jPanel3;
    public javax.swing.JPanel jPanel_boardInformation;
    public javax.swing.JPanel jPanel_ddr3;
    public javax.swing.JPanel jPanel_ddr3ErrorControl;
    public javax.swing.JPanel jPanel_ddr3NumOfAddr;
    public javax.swing.JPanel jPanel_flash;
    public javax.swing.JPanel jPanel_gpio;
    public javax.swing.JPanel jPanel_hdmi;
    public javax.swing.JPanel jPanel_jtagChain;
    public javax.swing.JPanel jPanel_led;
    public javax.swing.JPanel jPanel_led0;
    public javax.swing.JPanel jPanel_led1;
    public javax.swing.JPanel jPanel_led2;
    public javax.swing.JPanel jPanel_led3;
    public javax.swing.JPanel jPanel_led4;
    public javax.swing.JPanel jPanel_messages;
    private javax.swing.JPanel jPanel_pmodAPins;
    private javax.swing.JPanel jPanel_pmodBPins;
    private javax.swing.JPanel jPanel_pmodLoopback;
    public javax.swing.JPanel jPanel_pushButton;
    private javax.swing.JPanel jPanel_sysInfoUpdate;
    public javax.swing.JPanel jPanel_systemInfo;
    private javax.swing.JPanel jPanel_usbLoopback;
    private javax.swing.JPanel jPanel_usbLoopbackStatus;
    public javax.swing.JPanel jPanel_userDip;
    public javax.swing.JProgressBar jProgressBar_ddr3Read;
    public javax.swing.JProgressBar jProgressBar_ddr3Total;
    public javax.swing.JProgressBar jProgressBar_ddr3Write;
    /**
     * closeConnections reads this button's state when doFpgaReset is set; image1 is simply "not
     * image0".
     */
    private javax.swing.JRadioButton jRadioButton_loadImg0;
    private javax.swing.JRadioButton jRadioButton_loadImg1;
    public javax.swing.JRadioButton jRadioButton_pmodAD0;
    public javax.swing.JRadioButton jRadioButton_pmodAD1;
    public javax.swing.JRadioButton jRadioButton_pmodAD2;
    public javax.swing.JRadioButton jRadioButton_pmodAD3;
    public javax.swing.JRadioButton jRadioButton_pmodAD4;
    public javax.swing.JRadioButton jRadioButton_pmodAD5;
    public javax.swing.JRadioButton jRadioButton_pmodAD6;
    public javax.swing.JRadioButton jRadioButton_pmodAD7;
    public javax.swing.JRadioButton jRadioButton_pmodBD0;
    public javax.swing.JRadioButton jRadioButton_pmodBD1;
    public javax.swing.JRadioButton jRadioButton_pmodBD2;
    public javax.swing.JRadioButton jRadioButton_pmodBD3;
    public javax.swing.JRadioButton jRadioButton_pmodBD4;
    public javax.swing.JRadioButton jRadioButton_pmodBD5;
    public javax.swing.JRadioButton jRadioButton_pmodBD6;
    public javax.swing.JRadioButton jRadioButton_pmodBD7;
    public javax.swing.JScrollPane jScrollPane_flashBlockDescription;
    public javax.swing.JScrollPane jScrollPane_flashData;
    public javax.swing.JScrollPane jScrollPane_home;
    public javax.swing.JScrollPane jScrollPane_jtagChain;
    public javax.swing.JScrollPane jScrollPane_messages;
    public javax.swing.JScrollPane jScrollPane_qsysMemoryMap;
    /**
     * Carries a step index from 0 to 9, not a size; lpddr2 converts it with changeDramNumOfAddr.
     */
    public javax.swing.JSlider jSlider_ddr3NumOfAddr;
    public javax.swing.JSlider jSlider_userDip0;
    public javax.swing.JSlider jSlider_userDip1;
    public javax.swing.JSlider jSlider_userDip2;
    public javax.swing.JSlider jSlider_userDip3;
    public javax.swing.JSlider jSlider_userDip4;
    public javax.swing.JSlider jSlider_userDip5;
    /**
     * Tab positions here must match the TabName index values; initTabs, startModules and
     * setBoardPic rely on that.
     */
    public javax.swing.JTabbedPane jTabbedPaneMain;
    public javax.swing.JTable jTable_flashBlockDescription;
    public javax.swing.JTable jTable_flashData;
    public javax.swing.JTable jTable_qsysMemoryMap;
    /**
     * Written by the constructor, the dual trigger, configureImage, startModules and
     * addStringOnMainTextArea. It is also given to DesignDetection, which receives this text area.
     */
    public javax.swing.JTextArea jTextArea_MainMessage;
    public javax.swing.JTextArea jTextArea_jtagChain;
    public javax.swing.JTextField jTextField_SNW;
    public javax.swing.JTextField jTextField_boardNameW;
    public javax.swing.JTextField jTextField_boardPnW;
    public javax.swing.JTextField jTextField_factoryTestVersionW;
    public javax.swing.JTextField jTextField_startAddress;
    public javax.swing.JTextPane jTextPane_home;
    public javax.swing.JToggleButton jToggleButton_clock;
    private javax.swing.JToggleButton jToggleButton_hdmiStart;
    public javax.swing.JToggleButton jToggleButton_ledAll;
    public javax.swing.JToggleButton jToggleButton_pmodLoopbackRunStop;
    public javax.swing.JToggleButton jToggleButton_usbLoopbackRunStop;
// End of variables declaration//GEN-END:variables

    private static final Logger myLogger = MyLogger.getInstance(false);
    /**
     * reinit replaces this with a new connected client on each restart. Objects built with the
     * previous client, such as Programmer, are rebuilt in reinit for that reason.
     */
    public ClientApp clientApp = null;
    /**
     * Null until the end of initBts and after closeConnections; the null checks in
     * closeConnections depend on that.
     */
    private HeartBeat heartBeat = null;

    /**
     * Fixed at MAX10_50 and final, so it is set before the constructor body reads it.
     */
    private final ChipVersion chipVersion = ChipVersion.MAX10_50;
    /**
     * Set once in the constructor, then registered on every ClientApp, the first one and each one
     * reinit creates.
     */
    private final String fpgaNameRegex;
    /**
     * Registered on every ClientApp alongside fpgaNameRegex.
     */
    private final String maxNameRegex = ".*(020D10DD)|(VTAP10).*";
    /**
     * UNKNOWN until initBts stores the detected type; the argument-free startModules and
     * stopModules both act on this value.
     */
    private Programmer.ImageType fpgaDesign = Programmer.ImageType.UNKNOWN;
    private SysInfo sysInfo;
    private Flash flash;
    private Gpio gpio;
    private Lpddr2 lpddr2;
    private Hdmi hdmi;
    private PmodLoopback pmodLoopback;
    private UsbSideBus usbLoopback;
    private SetSysInfo sysInfoUpdate;
    /**
     * One inner list per design type, built by registerModule; reinit replaces it before each
     * restart. The constructor argument only sets initial capacity, so the list starts empty.
     */
    private ArrayList<ArrayList<BtsModule>> bmArrayLists = new ArrayList(Programmer.ImageType.UNKNOWN.ordinal());
    /**
     * Set by the constructor and by reinit; stopModules unregisters it and sets it to null.
     */
    private InstanceChecker btsInstanceChecker;
    /**
     * Replaced in reinit together with clientApp; configureImage uses whichever one is current.
     */
    private Programmer programmer;
    /**
     * Null until the clock view is first opened; closeConnections sends a closing event to it only
     * when it is set.
     */
    private ClockView clockView;
    /**
     * Copied from SysInfo in startSysInfo. It is not cleared when stopSysInfo closes SysInfo.
     */
    public MasterService sysMasterService;
    /**
     * Set only by the PRO case of the constructor, before initComponents reads it. It also
     * controls which modules registerAllModules builds.
     */
    public boolean proMode = false;
// add a flag to trigger fpga reset
    private boolean doFpgaReset = false;
}
