/*
 * Main window of a board test tool that connects through ClientApp to a JTAG cable, finds out
 * which test design is loaded on the FPGA, and enables one tab for each module that design
 * supports. The constructor connects, lets the user pick a cable, builds the Swing components,
 * then runs initBts on a background thread. That thread registers modules into rows keyed by
 * design type, lets the detected type pick a row, and initialises each module in that row and
 * enables its tab. The Configure menu programs another design through Programmer and, on success,
 * restart tears everything down and repeats the connect-and-detect sequence.
 */
package com.torrazo.bts.max10;

import com.torrazo.bts.m10.eva.AboutBox;
import com.torrazo.bts.systemconsole.client.BoardInfo;
import com.torrazo.bts.systemconsole.client.ClientApp;
import com.torrazo.bts.systemconsole.client.JtagInfo;
import com.torrazo.bts.systemconsole.client.JtagSelectorDialog;
import com.torrazo.bts.systemconsole.client.MyLogger;
import com.torrazo.bts.systemconsole.client.ProgrammerCallback;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.logging.Handler;
import java.util.logging.Logger;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.table.DefaultTableModel;

/**
 * The frame is both the visible window and a ProgrammerCallback. It hands itself to Programmer,
 * Clock, PowerMonitor and every module constructor, so those classes can reach its public widgets
 * and methods such as addStringonjTextArea_messages, getFlash and getChipVersion. Most of the
 * widget fields below are public for that reason, while the handlers that react to them are
 * private and only forward to module objects.
 */
public class M10Bts extends JFrame
    implements ProgrammerCallback {

    /**
     * Chooses what the constructor builds. CLOCK and POWER open only a Clock or PowerMonitor
     * window and never call initComponents, so this frame stays hidden and its widget fields stay
     * null. PRODUCTION_TEST sets isTestMode and then runs the same path as BTS, so the full window
     * is built with the extra test tabs and modules.
     */
    public enum GuiType { BTS, CLOCK, POWER, PRODUCTION_TEST };
    /**
     * The chipVersion field is a final constant set to MAX10_50, so that is the value in effect.
     * It selects the FPGA name pattern in the constructor, and in registerAllModules it decides
     * whether Flash, Uart and SysInfoUpdate are created.
     */
    public enum ChipVersion { MAX10_08, MAX10_50 };

    /**
     * Tabs of the main window, each with the board picture shown for it and its tab index.
     */
    public enum TabName {
        /**
         * Each index equals the constant's ordinal and the position at which initComponents adds
         * the matching tab, so the code uses ordinal() and getIndex() interchangeably. The last
         * five constants name tabs that are added only in test mode. Their indices still line up
         * because those tabs are added after the nine common ones and in the same order. Example:
         * ADC has ordinal 6 and is the seventh addTab call, after Getting Started, System Info,
         * GPIO, Flash, HSMC and DDR3.
         */
        GETTING_STARTED("/com/torrazo/bts/max10/resources/gettingStarted.jpg", 0),
        SYSINFO("/com/torrazo/bts/max10/resources/systemInfo.jpg", 1),
        GPIO("/com/torrazo/bts/max10/resources/gpio.jpg", 2),
        FLASH("/com/torrazo/bts/max10/resources/flash.jpg", 3),
        HSMC("/com/torrazo/bts/max10/resources/hsmc.jpg", 4),
        DDR3("/com/torrazo/bts/max10/resources/ddr3.jpg", 5),
        ADC("/com/torrazo/bts/max10/resources/adc.jpg", 6),
        HDMI("/com/torrazo/bts/max10/resources/hdmi.jpg", 7),
        /**
         * Several constants reuse another tab's picture. Sleep Mode, PMOD Loopback and USB
         * Loopback show the getting-started image, ADC Loopback shows the ADC image, and Uart and
         * Sys Info Update show the system-info image.
         */
        SLEEP_MODE("/com/torrazo/bts/max10/resources/gettingStarted.jpg", 8),
        PMOD_LOOPBACK("/com/torrazo/bts/max10/resources/gettingStarted.jpg", 9),
        ADC_LOOPBACK("/com/torrazo/bts/max10/resources/adc.jpg", 10),
        USB_LOOPBACK("/com/torrazo/bts/max10/resources/gettingStarted.jpg", 11),
        UART("/com/torrazo/bts/max10/resources/systemInfo.jpg", 12),
        SYSINFO_UPDATE("/com/torrazo/bts/max10/resources/systemInfo.jpg", 13);

        /**
         * An absolute classpath resource path, with a leading slash. setBoardPic passes it to
         * getClass().getResource, so it resolves from the classpath root rather than from this
         * class's package.
         */
        private final String boardPicPath;
        private final int tabIndex;

        /**
         * The index is given explicitly, even though it always matches the declaration order.
         * Reordering the constants without changing these numbers would make ordinal() and
         * getIndex() disagree, and initTabs and startModules use ordinal().
         */
        TabName(String aBoardPicPath, int aTabIndex) {
            boardPicPath = aBoardPicPath;
            tabIndex = aTabIndex;
        }

        /**
         * Returns the picture path, not the constant's name. Any string conversion of a TabName,
         * including concatenation or %s formatting, therefore yields a resource path, and
         * setBoardPic relies on that to get the image to load.
         */
        @Override
        public String toString() {
            return boardPicPath;
        }

        /**
         * Used by setBoardPic to find the constant whose tab position matches the index selected
         * in the tabbed pane.
         */
        public int getIndex() {
            return tabIndex;
        }
    }

    /**
     * One logger shared by every instance. Connection and module failures are reported through it,
     * and closeLogHandler closes its handlers just before the process exits.
     */
    private static final Logger myLogger = MyLogger.getInstance(false);

    /**
     * Public and replaced by reinit on each restart. Code that kept the old reference would then
     * hold a client that closeConnections has already torn down. It is null only if the ClientApp
     * constructor throws.
     */
    public ClientApp clientApp = null;
    /**
     * Read once by initComponents, to add the five test-only tabs and show the DAC panel, and once
     * by registerAllModules, to create the test-only modules. Setting it after the constructor has
     * run adds neither. The PRODUCTION_TEST case sets it before both calls.
     */
    public boolean isTestMode = false;
    /**
     * Final and assigned in the constructor according to chipVersion. It is kept so that reinit
     * can give the new ClientApp the same pattern as the first one.
     */
    private final String fpgaNameRegex;
    /**
     * Holds the last Clock created by the constructor or by the clock toggle. The toggle sends its
     * closing event to whatever instance is stored here, and closeConnections does the same
     * whenever the field is not null.
     */
    private Clock clock;
    private Programmer programmer;
    /**
     * Final and initialised inline, so the value is already set when the constructor body tests it
     * to choose fpgaNameRegex.
     */
    private final ChipVersion chipVersion = ChipVersion.MAX10_50;
    /**
     * Registered in the constructor and again in reinit. stopModules() unregisters it and sets it
     * to null, which keeps a second stopModules() call from unregistering twice.
     */
    private GUIInstanceChecker btsInstanceChecker;
    /**
     * Like clock, this holds the last PowerMonitor opened either standalone or from the power
     * toggle, and closeConnections closes it if it is not null.
     */
    private PowerMonitor powerMonitor;
    /**
     * Stays null until initBts has started all modules. closeConnections therefore checks for
     * null, so a close that happens before detection has finished skips it.
     */
    private HeartBeat heartBeat = null;
    /**
     * Assigned by initBts from DesignDetection. The no-argument startModules() and stopModules()
     * both act on the row of modules whose design type equals this value.
     */
    private DesignDetection.FpgaDesignType currentFpgaDesignType = DesignDetection.FpgaDesignType.UNKNOWN; // update when download the jic file to MAX10
    /**
     * Each module field is created in registerAllModules on the initialisation thread and then
     * used by the widget handlers below. Until that thread runs, the fields are null. flash, uart
     * and sysInfoUpdate are also created only when chipVersion is MAX10_50.
     */
    private SysInfo sysInfo;
    private Flash flash;
    private Gpio gpio;
    private Hsmc hsmc ;
    private Ddr3 ddr3;
    private Adc adc;
    private Hdmi hdmi;
    private SleepMode sleepMode;
    /**
     * The loopback, Uart and SysInfoUpdate modules are created only in test mode. Outside it they
     * stay null, which matches the fact that their tabs and buttons are never added to the window.
     */
    private PmodLoopback pmodLoopback;
    private AdcLoopback adcLoopback;
    private UsbLoopback usbLoopback;
    private Uart uart;
    private SysInfoUpdate sysInfoUpdate;
    /**
     * One row per FPGA design type. Each row holds the modules that report that type, and the
     * first element of a row decides which type the whole row belongs to. The constructor argument
     * is only an initial capacity, so the list starts empty. reinit replaces it before modules are
     * registered again.
     */
    private ArrayList<ArrayList<BtsModule> > bts2DModuleArrayList = new ArrayList<ArrayList<BtsModule> >(DesignDetection.FpgaDesignType.UNKNOWN.ordinal());
    /**
     * Passed to addMaxNameRegex both in the constructor and in reinit, so every ClientApp is set
     * up with the same two patterns.
     */
    private final String sysMaxNameRegex = ".*(020D10DD)|(VTAP10).*";
    /**
     * Makes the One time and Repeat radio buttons on the Uart tab mutually exclusive. The send
     * handler reads only whether Repeat is selected.
     */
    private ButtonGroup buttonGroup_uart;
    /**
     * Public so the module classes, which are built with this frame, can read and update these
     * controls. Every field here is assigned only in initComponents, so in CLOCK or POWER mode
     * they all stay null.
     */
    public JButton jButton_ddr3Clear;
    public JButton jButton_ddr3InsertError;
    public JButton jButton_flashErase;
    public JButton jButton_flashIncrementTest;
    public JButton jButton_flashRandomTest;
    public JButton jButton_flashRead;
    public JButton jButton_flashWrite;
    public JButton jButton_hsmcClear;
    public JButton jButton_hsmcInsertError;
    public JButton jButton_led0;
    public JButton jButton_led1;
    public JButton jButton_led2;
    public JButton jButton_led3;
    public JButton jButton_led4;
    /**
     * The Sys Info Update read/write buttons and their labels are private. Only the two handlers
     * near the end of the class use them, and they pass the labels to sysInfo.updateBoardInfo.
     */
    private JButton jButton_readSysInfo;
    private JButton jButton_writeSysInfo;
    public JComboBox jComboBox_hsmcDataType;
    public JComboBox jComboBox_txPattern;
    private JLabel jLabel_SNW;
    public JLabel jLabel_adcLoopback0;
    public JLabel jLabel_adcLoopback3;
    public JLabel jLabel_adcLoopback2;
    public JLabel jLabel_adcLoopback5;
    public JLabel jLabel_adcLoopback1;
    public JLabel jLabel_adcLoopback4;
    public JLabel jLabel_adcLoopback7;
    public JLabel jLabel_adcLoopback6;
    public JLabel jLabel_addressRange;
    public JLabel jLabel_alteraLogo;
    private JLabel jLabel_baordNameW;
    public JLabel jLabel_boardName;
    public JLabel jLabel_boardPN;
    private JLabel jLabel_boardPnW;
    public JLabel jLabel_boardVersion;
    private JLabel jLabel_boardVersionW;
    private JLabel jLabel_dac0V;
    private JLabel jLabel_dac125V;
    private JLabel jLabel_dac25V;
    public JLabel jLabel_ddr3DetectedErrors;
    public JLabel jLabel_ddr3InsertedErrors;
    public JLabel jLabel_ddr3MaxNumOfAddr;
    public JLabel jLabel_ddr3MinNumOfAddr;
    public JLabel jLabel_ddr3Read;
    public JLabel jLabel_ddr3ReadMBps;
    public JLabel jLabel_ddr3Total;
    public JLabel jLabel_ddr3TotalMBps;
    public JLabel jLabel_ddr3ValNumOfAddr;
    public JLabel jLabel_ddr3Write;
    public JLabel jLabel_ddr3WriteMBps;
    public JLabel jLabel_hdmiColorBar;
    public JLabel jLabel_hsmcBitErrorRate;
    public JLabel jLabel_hsmcDetectedErrors;
    public JLabel jLabel_hsmcInsertedErrors;
    public JLabel jLabel_hsmcLoopbackNumOfBits;
    public JLabel jLabel_hsmcPatternSync;
    public JLabel jLabel_m10Board;
    public JLabel jLabel_m10Logo;
    private JLabel jLabel_macAW;
    private JLabel jLabel_macBW;
    public JLabel jLabel_mac_a;
    public JLabel jLabel_mac_b;
    public JLabel jLabel_maxIIVersion;
    public JLabel jLabel_pmodALoopback0;
    public JLabel jLabel_pmodALoopback1;
    public JLabel jLabel_pmodALoopback2;
    public JLabel jLabel_pmodALoopback3;
    public JLabel jLabel_pmodBLoopback0;
    public JLabel jLabel_pmodBLoopback1;
    public JLabel jLabel_pmodBLoopback2;
    public JLabel jLabel_pmodBLoopback3;
    public JLabel jLabel_pushButton0;
    public JLabel jLabel_pushButton1;
    public JLabel jLabel_pushButton2;
    public JLabel jLabel_pushButton3;
    public JLabel jLabel_sn;
    public JLabel jLabel_startAddress;
    public JLabel jLabel_txPattern;
    private JLabel jLabel_uartDataBits;
    private JLabel jLabel_uartFlowControl;
    private JLabel jLabel_uartParity;
    private JLabel jLabel_uartSpeed;
    private JLabel jLabel_uartStopBits;
    public JLabel jLabel_usbLoopbackBytes;
    public JLabel jLabel_usbLoopbackErrors;
    private JLabel jLabel_usbLoopbackNote;
    public JLabel jLabel_usbLoopbackSeconds;
    public JLabel jLabel_userDipOff;
    public JLabel jLabel_userDipOn;
    public JMenuBar jMenuBar_m10bts;
    public JMenuItem jMenuItem_about;
    public JMenuItem jMenuItem_adc;
    public JMenuItem jMenuItem_ddr3;
    public JMenuItem jMenuItem_exit;
    public JMenuItem jMenuItem_flashGpio;
    public JMenuItem jMenuItem_hdmi;
    public JMenuItem jMenuItem_hsmc;
    public JMenuItem jMenuItem_other;
    private JMenuItem jMenuItem_sleepModeTest;
    public JMenu jMenu_m10Config;
    public JMenu jMenu_m10Help;
    public JPanel jPanel_adc;
    public JPanel jPanel_adc1;
    private JPanel jPanel_adc1Pins;
    public JPanel jPanel_adc2;
    private JPanel jPanel_adc2Pins;
    private JPanel jPanel_adcLoopback;
    public JPanel jPanel_boardInformation;
    private JPanel jPanel_configureSerialLine;
    private JPanel jPanel_dac;
    public JPanel jPanel_ddr3;
    public JPanel jPanel_ddr3ErrorControl;
    public JPanel jPanel_ddr3NumOfAddr;
    public JPanel jPanel_flash;
    public JPanel jPanel_gpio;
    public JPanel jPanel_hdmi;
    public JPanel jPanel_hsmc;
    public JPanel jPanel_hsmcControl;
    public JPanel jPanel_hsmcDataType;
    public JPanel jPanel_hsmcErrorControl;
    public JPanel jPanel_hsmcLoopback;
    public JPanel jPanel_hsmcPort;
    public JPanel jPanel_hsmcStatus;
    public JPanel jPanel_jtagChain;
    public JPanel jPanel_led;
    public JPanel jPanel_led0;
    public JPanel jPanel_led1;
    public JPanel jPanel_led2;
    public JPanel jPanel_led3;
    public JPanel jPanel_led4;
    public JPanel jPanel_messages;
    private JPanel jPanel_pmodAPins;
    private JPanel jPanel_pmodBPins;
    private JPanel jPanel_pmodLoopback;
    public JPanel jPanel_powerAndClock;
    public JPanel jPanel_pushButton;
    public JPanel jPanel_qsysMemoryMap;
    private JPanel jPanel_sleepMode;
    private JPanel jPanel_sysInfoUpdate;
    public JPanel jPanel_systemInfo;
    private JPanel jPanel_uart;
    private JPanel jPanel_uartTxConfigure;
    private JPanel jPanel_usbLoopback;
    private JPanel jPanel_usbLoopbackStatus;
    public JPanel jPanel_userDip;
    public JProgressBar jProgressBar_ddr3Read;
    public JProgressBar jProgressBar_ddr3Total;
    public JProgressBar jProgressBar_ddr3Write;
    public JRadioButton jRadioButton_adc1Ch0;
    public JRadioButton jRadioButton_adc1Ch1;
    public JRadioButton jRadioButton_adc1Ch2;
    public JRadioButton jRadioButton_adc1Ch3;
    public JRadioButton jRadioButton_adc1Ch4;
    public JRadioButton jRadioButton_adc1Ch5;
    public JRadioButton jRadioButton_adc1Ch6;
    public JRadioButton jRadioButton_adc1Ch7;
    public JRadioButton jRadioButton_adc2Ch0;
    public JRadioButton jRadioButton_adc2Ch1;
    public JRadioButton jRadioButton_adc2Ch2;
    public JRadioButton jRadioButton_adc2Ch3;
    public JRadioButton jRadioButton_adc2Ch4;
    public JRadioButton jRadioButton_adc2Ch5;
    public JRadioButton jRadioButton_adc2Ch6;
    public JRadioButton jRadioButton_adc2Ch7;
    public JRadioButton jRadioButton_hsmcLvds;
    public JRadioButton jRadioButton_pmodAD0;
    public JRadioButton jRadioButton_pmodAD1;
    public JRadioButton jRadioButton_pmodAD2;
    public JRadioButton jRadioButton_pmodAD3;
    public JRadioButton jRadioButton_pmodAD4;
    public JRadioButton jRadioButton_pmodAD5;
    public JRadioButton jRadioButton_pmodAD6;
    public JRadioButton jRadioButton_pmodAD7;
    public JRadioButton jRadioButton_pmodBD0;
    public JRadioButton jRadioButton_pmodBD1;
    public JRadioButton jRadioButton_pmodBD2;
    public JRadioButton jRadioButton_pmodBD3;
    public JRadioButton jRadioButton_pmodBD4;
    public JRadioButton jRadioButton_pmodBD5;
    public JRadioButton jRadioButton_pmodBD6;
    public JRadioButton jRadioButton_pmodBD7;
    private JRadioButton jRadioButton_uartTxOneTime;
    private JRadioButton jRadioButton_uartTxRepeat;
    public JScrollPane jScrollPane_adc1;
    public JScrollPane jScrollPane_adc2;
    public JScrollPane jScrollPane_flashBlockDescription;
    public JScrollPane jScrollPane_flashData;
    public JScrollPane jScrollPane_gettingStarted;
    public JScrollPane jScrollPane_jtagChain;
    public JScrollPane jScrollPane_messages;
    public JScrollPane jScrollPane_qsysMemoryMap;
    private JScrollPane jScrollPane_sleepMode;
    private JScrollPane jScrollPane_uart;
    private JSlider jSlider_dac;
    public JSlider jSlider_ddr3NumOfAddr;
    public JSlider jSlider_userDip0;
    public JSlider jSlider_userDip1;
    public JSlider jSlider_userDip2;
    public JSlider jSlider_userDip3;
    public JSlider jSlider_userDip4;
    public JTabbedPane jTabbedPane_m10bts;
    public JTable jTable_adc1;
    public JTable jTable_adc2;
    public JTable jTable_flashBlockDescription;
    public JTable jTable_flashData;
    public JTable jTable_qsysMemoryMap;
    public JTextArea jTextArea_jtagChain;
    public JTextArea jTextArea_messages;
    public JTextArea jTextArea_sleepMode;
    public JTextArea jTextArea_uartRx;
    public JTextField jTextField_SNW;
    public JTextField jTextField_boardNameW;
    public JTextField jTextField_boardPnW;
    public JTextField jTextField_factoryTestVersionW;
    public JTextField jTextField_startAddress;
    private JTextField jTextField_uartTx;
    public JTextPane jTextPane_gettingStarted;
    public JToggleButton jToggleButton_adcLoopbackRunStop;
    public JToggleButton jToggleButton_clock;
    private JToggleButton jToggleButton_hdmiStart;
    public JToggleButton jToggleButton_hsmcLoopbackRun;
    public JToggleButton jToggleButton_ledAll;
    public JToggleButton jToggleButton_pmodLoopbackRunStop;
    public JToggleButton jToggleButton_power;
    public JToggleButton jToggleButton_send;
    public JToggleButton jToggleButton_sleepMode;
    public JToggleButton jToggleButton_usbLoopbackRunStop;

    /**
     * Creates new form m10Bts
     */
    public M10Bts(GuiType type) {

        // Because chipVersion is fixed at MAX10_50, this test is false and the second pattern is
        // the one assigned. The pattern must be chosen before ClientApp is created, because it is
        // registered with the client before connect() is called.
        if (ChipVersion.MAX10_08 == chipVersion) {
            fpgaNameRegex = ".*(031020DD)|(10M08DA\\(.|ES\\)|10M08D\\(C|F\\)).*";
        } else {
            fpgaNameRegex = ".*(031050DD)|(10M50DA\\(.|ES\\)|10M50D\\(C|F\\)).*";
        }

        // Setup client
        try {
            // Both name patterns are registered before connect() and before the board information
            // is read, the same order that reinit repeats. Any IOException from these calls skips
            // to the catch below, which ends the process.
            clientApp = new ClientApp();
            clientApp.addFpgaNameRegex(fpgaNameRegex );
            clientApp.addMaxNameRegex(sysMaxNameRegex);
            clientApp.connect();

            // Retrieve the board information
            JtagInfo jtagInfo = new JtagInfo(clientApp);
            // The board list read through JtagInfo is stored in clientApp so that the cable
            // selector, which is given clientApp, can offer the cables it found. reinit later
            // copies the same array into the replacement client instead of scanning again.
            jtagInfo.retrieveBoardsInfo();
            clientApp.setBoardInfoArray(jtagInfo.getBoardInfoArray());

            //Show a dialog to let user select which JTAG cable to connect,
            JtagSelectorDialog jtagSelector = new JtagSelectorDialog(this, true, clientApp);
            // The selector's answer decides whether the program continues. An empty name means no
            // cable was found or none was chosen.
            String jtagCableName;
            jtagCableName = jtagSelector.getSelectedJtagCableName();
            // With no cable, the connection is torn down, a warning is shown and the process exits
            // with status 0. The constructor never finishes in that case.
            if(jtagCableName.isEmpty()){
                clientApp.tearDown();
                // A separate JFrame parents the warning, because this frame has no components yet
                // and is not shown.
                JFrame frame =new JFrame();
                JOptionPane.showMessageDialog(frame,"No JTAG cable is detected or selected.",
                    "Warning",JOptionPane.WARNING_MESSAGE);
                System.exit(0);
                return;
            }
            // The chosen cable name is stored in clientApp. reinit reads it back from there when a
            // restart builds a new client.
            clientApp.setJtagCableName(jtagCableName);

        } catch (IOException ex) {
            // Any IOException from creating, connecting or querying the client ends here. The user
            // sees one generic warning and the exception is written to the log before exiting with
            // status 0.
            JFrame frame = new JFrame();
            JOptionPane.showMessageDialog(frame, "Failed to connect to System Console Server",
                "Warning", JOptionPane.WARNING_MESSAGE);
            myLogger.severe(ex.toString());
            System.exit(0);
            return;
        }

        // Only the default path builds this frame's widgets. CLOCK and POWER create just a single
        // tool window and return without calling initComponents, initTabs or initBts.
        switch (type) {
            case CLOCK:
                // Standalone clock mode keeps this frame hidden. The last Clock argument is true
                // here and false when the same window is opened from the main window's clock
                // toggle.
                setVisible(false);
                clock = new Clock(this, false, this, true);
                clock.init();
                break;

            // Standalone power mode works like CLOCK. The last PowerMonitor argument is true here
            // and false when it is opened from the power toggle.
            case POWER:
                setVisible(false);
                powerMonitor = new PowerMonitor(this, false, this, true);
                powerMonitor.init();
                break;

            // There is no break here on purpose. PRODUCTION_TEST sets isTestMode and falls through
            // into default, so the flag is already true when initComponents and registerAllModules
            // read it.
            case PRODUCTION_TEST:
                isTestMode = true;
            default:
                // The Programmer is created and reads device information before the instance check
                // and before any widget exists. downloadImage later relies on this field when a
                // Configure menu item is chosen.
                programmer = new Programmer(clientApp, this, this);
                programmer.retrieveDeviceInfo();

                // Check if another GUI which host-target with the same JTAG cable still live or not.
                // If yes, quit the application.
                btsInstanceChecker
                    = new GUIInstanceChecker(this, GUIInstanceChecker.GuiType.BTS);

                // If registration fails, the client is torn down, with any teardown error only
                // logged, and the process exits with status 0 before any widget is built.
                if (!btsInstanceChecker.registerInstance()) {
                    try {
                        clientApp.tearDown();
                    } catch (IOException ex) {
                        myLogger.severe(ex.toString());
                    }

                    System.exit(0);
                    return;
                }

                // Must come after isTestMode is settled and before initTabs, which needs the
                // tabbed pane, and before the initialisation thread, which writes to
                // jTextArea_messages and starts modules that use these widgets.
                initComponents();
                // Uses the same "\n\r" separator that addStringonjTextArea_messages puts between
                // messages. DesignDetection and startModules later replace this text.
                jTextArea_messages.setText("Connecting to the target...\n\r");
                // The title set by initComponents is replaced only in production-test mode.
                if (isTestMode) {
                    this.setTitle("MAX10 Board Test System (Production Test)");
                }
                // Disables every tab except Getting Started, so nothing module-specific can be
                // clicked until startModules has initialised the modules for the detected design.
                initTabs();
                // initBts does detection and module start-up over the JTAG connection, so it runs
                // on its own thread while the constructor goes on to show the window.
                Thread init_bts = new Thread("Bts initialization") {
                        @Override
                        public void run() {
                            initBts();
                        }
                    };
                // A non-daemon thread keeps the JVM alive until initialisation has finished, even
                // if the main thread returns first.
                init_bts.setDaemon(false);
                init_bts.start();
                // The window is centred and shown while the initialisation thread may still be
                // running. Until startModules enables more tabs, the user sees only Getting
                // Started.
                this.setLocationRelativeTo(null);
                this.setVisible(true);

                // Set window icon
                URL filename = this.getClass().getResource("resources/favicon.PNG");
                // The icon is looked up relative to this class's package. If the resource is
                // missing, getResource returns null and the default icon is kept.
                if (filename != null) {
                    this.setIconImage(new ImageIcon(filename, "Icon").getImage());
                }
        };
    }

    /**
     * Creates every widget, connects each listener to a private handler further down, lays out the
     * panels with the swing-layout GroupLayout and adds the tabs in the fixed order that TabName
     * relies on. It reads isTestMode to decide whether the five test-only tabs are added and
     * whether the DAC panel is visible.
     */
    private void initComponents() {
        // One layout object per panel, declared together and each assigned just before its panel's
        // layout is defined.
        org.jdesktop.layout.GroupLayout jPanel_powerAndClockLayout;
        org.jdesktop.layout.GroupLayout jPanel_messagesLayout;
        org.jdesktop.layout.GroupLayout jPanel_boardInformationLayout;
        org.jdesktop.layout.GroupLayout jPanel_qsysMemoryMapLayout;
        org.jdesktop.layout.GroupLayout jPanel_systemInfoLayout;
        org.jdesktop.layout.GroupLayout jPanel_userDipLayout;
        org.jdesktop.layout.GroupLayout jPanel_led0Layout;
        org.jdesktop.layout.GroupLayout jPanel_led1Layout;
        org.jdesktop.layout.GroupLayout jPanel_led2Layout;
        org.jdesktop.layout.GroupLayout jPanel_led3Layout;
        org.jdesktop.layout.GroupLayout jPanel_led4Layout;
        org.jdesktop.layout.GroupLayout jPanel_ledLayout;
        org.jdesktop.layout.GroupLayout jPanel_pushButtonLayout;
        org.jdesktop.layout.GroupLayout jPanel_gpioLayout;
        org.jdesktop.layout.GroupLayout jPanel_flashLayout;
        org.jdesktop.layout.GroupLayout jPanel_hsmcStatusLayout;
        org.jdesktop.layout.GroupLayout jPanel_hsmcPortLayout;
        org.jdesktop.layout.GroupLayout jPanel_hsmcDataTypeLayout;
        org.jdesktop.layout.GroupLayout jPanel_hsmcErrorControlLayout;
        org.jdesktop.layout.GroupLayout jPanel_hsmcLoopbackLayout;
        org.jdesktop.layout.GroupLayout jPanel_hsmcControlLayout;
        org.jdesktop.layout.GroupLayout jPanel_hsmcLayout;
        org.jdesktop.layout.GroupLayout jPanel_ddr3ErrorControlLayout;
        org.jdesktop.layout.GroupLayout jPanel_ddr3NumOfAddrLayout;
        org.jdesktop.layout.GroupLayout jPanel_ddr3Layout;
        org.jdesktop.layout.GroupLayout jPanel_adc1Layout;
        org.jdesktop.layout.GroupLayout jPanel_adc2Layout;
        org.jdesktop.layout.GroupLayout jPanel_dacLayout;
        org.jdesktop.layout.GroupLayout jPanel_adcLayout;
        org.jdesktop.layout.GroupLayout jPanel_hdmiLayout;
        org.jdesktop.layout.GroupLayout jPanel_sleepModeLayout;
        org.jdesktop.layout.GroupLayout jPanel_pmodAPinsLayout;
        org.jdesktop.layout.GroupLayout jPanel_pmodBPinsLayout;
        org.jdesktop.layout.GroupLayout jPanel_pmodLoopbackLayout;
        org.jdesktop.layout.GroupLayout jPanel_adc1PinsLayout;
        org.jdesktop.layout.GroupLayout jPanel_adc2PinsLayout;
        org.jdesktop.layout.GroupLayout jPanel_adcLoopbackLayout;
        org.jdesktop.layout.GroupLayout jPanel_usbLoopbackStatusLayout;
        org.jdesktop.layout.GroupLayout jPanel_usbLoopbackLayout;
        org.jdesktop.layout.GroupLayout jPanel_configureSerialLineLayout;
        org.jdesktop.layout.GroupLayout jPanel_uartTxConfigureLayout;
        org.jdesktop.layout.GroupLayout jPanel_uartLayout;
        org.jdesktop.layout.GroupLayout jPanel_sysInfoUpdateLayout;
        org.jdesktop.layout.GroupLayout layout;

        // All widgets are created first and configured afterwards, so any layout below can refer
        // to any widget no matter which section configures it.
        buttonGroup_uart = new ButtonGroup();
        jLabel_m10Logo = new JLabel();
        jLabel_alteraLogo = new JLabel();
        jPanel_powerAndClock = new JPanel();
        jToggleButton_power = new JToggleButton();
        jToggleButton_clock = new JToggleButton();
        jLabel_m10Board = new JLabel();
        jPanel_messages = new JPanel();
        jScrollPane_messages = new JScrollPane();
        jTextArea_messages = new JTextArea();
        jTabbedPane_m10bts = new JTabbedPane();
        jScrollPane_gettingStarted = new JScrollPane();
        jTextPane_gettingStarted = new JTextPane();
        jPanel_systemInfo = new JPanel();
        jPanel_boardInformation = new JPanel();
        jLabel_boardName = new JLabel();
        jLabel_boardPN = new JLabel();
        jLabel_sn = new JLabel();
        jLabel_boardVersion = new JLabel();
        jLabel_maxIIVersion = new JLabel();
        jLabel_mac_a = new JLabel();
        jLabel_mac_b = new JLabel();
        jPanel_jtagChain = new JPanel();
        jScrollPane_jtagChain = new JScrollPane();
        jTextArea_jtagChain = new JTextArea();
        jPanel_qsysMemoryMap = new JPanel();
        jScrollPane_qsysMemoryMap = new JScrollPane();
        jTable_qsysMemoryMap = new JTable();
        jPanel_gpio = new JPanel();
        jPanel_userDip = new JPanel();
        jLabel_userDipOn = new JLabel();
        jLabel_userDipOff = new JLabel();
        jSlider_userDip0 = new JSlider();
        jSlider_userDip1 = new JSlider();
        jSlider_userDip2 = new JSlider();
        jSlider_userDip3 = new JSlider();
        jSlider_userDip4 = new JSlider();
        jPanel_led = new JPanel();
        jPanel_led0 = new JPanel();
        jButton_led0 = new JButton();
        jPanel_led1 = new JPanel();
        jButton_led1 = new JButton();
        jPanel_led2 = new JPanel();
        jButton_led2 = new JButton();
        jPanel_led3 = new JPanel();
        jButton_led3 = new JButton();
        jPanel_led4 = new JPanel();
        jButton_led4 = new JButton();
        jToggleButton_ledAll = new JToggleButton();
        jPanel_pushButton = new JPanel();
        jLabel_pushButton0 = new JLabel();
        jLabel_pushButton1 = new JLabel();
        jLabel_pushButton2 = new JLabel();
        jLabel_pushButton3 = new JLabel();
        jPanel_flash = new JPanel();
        jLabel_startAddress = new JLabel();
        jTextField_startAddress = new JTextField();
        jLabel_addressRange = new JLabel();
        jButton_flashRead = new JButton();
        jButton_flashWrite = new JButton();
        jButton_flashErase = new JButton();
        jButton_flashRandomTest = new JButton();
        jButton_flashIncrementTest = new JButton();
        jScrollPane_flashData = new JScrollPane();
        jTable_flashData = new JTable();
        jScrollPane_flashBlockDescription = new JScrollPane();
        jTable_flashBlockDescription = new JTable();
        jPanel_hsmc = new JPanel();
        jPanel_hsmcStatus = new JPanel();
        jLabel_hsmcPatternSync = new JLabel();
        jPanel_hsmcControl = new JPanel();
        jPanel_hsmcPort = new JPanel();
        jRadioButton_hsmcLvds = new JRadioButton();
        jPanel_hsmcDataType = new JPanel();
        jComboBox_hsmcDataType = new JComboBox<>();
        jPanel_hsmcErrorControl = new JPanel();
        jLabel_hsmcDetectedErrors = new JLabel();
        jLabel_hsmcInsertedErrors = new JLabel();
        jLabel_hsmcBitErrorRate = new JLabel();
        jButton_hsmcInsertError = new JButton();
        jButton_hsmcClear = new JButton();
        jPanel_hsmcLoopback = new JPanel();
        jLabel_hsmcLoopbackNumOfBits = new JLabel();
        jToggleButton_hsmcLoopbackRun = new JToggleButton();
        jPanel_ddr3 = new JPanel();
        jLabel_ddr3Write = new JLabel();
        jProgressBar_ddr3Write = new JProgressBar();
        jLabel_ddr3Read = new JLabel();
        jProgressBar_ddr3Read = new JProgressBar();
        jLabel_ddr3Total = new JLabel();
        jProgressBar_ddr3Total = new JProgressBar();
        jLabel_ddr3WriteMBps = new JLabel();
        jLabel_ddr3ReadMBps = new JLabel();
        jLabel_ddr3TotalMBps = new JLabel();
        jPanel_ddr3ErrorControl = new JPanel();
        jLabel_ddr3DetectedErrors = new JLabel();
        jLabel_ddr3InsertedErrors = new JLabel();
        jButton_ddr3InsertError = new JButton();
        jButton_ddr3Clear = new JButton();
        jPanel_ddr3NumOfAddr = new JPanel();
        jSlider_ddr3NumOfAddr = new JSlider();
        jLabel_ddr3MinNumOfAddr = new JLabel();
        jLabel_ddr3ValNumOfAddr = new JLabel();
        jLabel_ddr3MaxNumOfAddr = new JLabel();
        jPanel_adc = new JPanel();
        jPanel_adc1 = new JPanel();
        jScrollPane_adc1 = new JScrollPane();
        jTable_adc1 = new JTable();
        jPanel_adc2 = new JPanel();
        jScrollPane_adc2 = new JScrollPane();
        jTable_adc2 = new JTable();
        jPanel_dac = new JPanel();
        jSlider_dac = new JSlider();
        jLabel_dac0V = new JLabel();
        jLabel_dac125V = new JLabel();
        jLabel_dac25V = new JLabel();
        jPanel_hdmi = new JPanel();
        jLabel_txPattern = new JLabel();
        jComboBox_txPattern = new JComboBox<>();
        jLabel_hdmiColorBar = new JLabel();
        jToggleButton_hdmiStart = new JToggleButton();
        jPanel_sleepMode = new JPanel();
        jToggleButton_sleepMode = new JToggleButton();
        jScrollPane_sleepMode = new JScrollPane();
        jTextArea_sleepMode = new JTextArea();
        jPanel_pmodLoopback = new JPanel();
        jToggleButton_pmodLoopbackRunStop = new JToggleButton();
        jPanel_pmodAPins = new JPanel();
        jRadioButton_pmodAD0 = new JRadioButton();
        jRadioButton_pmodAD1 = new JRadioButton();
        jRadioButton_pmodAD2 = new JRadioButton();
        jRadioButton_pmodAD3 = new JRadioButton();
        jRadioButton_pmodAD4 = new JRadioButton();
        jRadioButton_pmodAD5 = new JRadioButton();
        jRadioButton_pmodAD6 = new JRadioButton();
        jRadioButton_pmodAD7 = new JRadioButton();
        jLabel_pmodALoopback0 = new JLabel();
        jLabel_pmodALoopback1 = new JLabel();
        jLabel_pmodALoopback2 = new JLabel();
        jLabel_pmodALoopback3 = new JLabel();
        jPanel_pmodBPins = new JPanel();
        jRadioButton_pmodBD0 = new JRadioButton();
        jRadioButton_pmodBD1 = new JRadioButton();
        jRadioButton_pmodBD2 = new JRadioButton();
        jRadioButton_pmodBD3 = new JRadioButton();
        jRadioButton_pmodBD4 = new JRadioButton();
        jRadioButton_pmodBD5 = new JRadioButton();
        jRadioButton_pmodBD6 = new JRadioButton();
        jRadioButton_pmodBD7 = new JRadioButton();
        jLabel_pmodBLoopback0 = new JLabel();
        jLabel_pmodBLoopback1 = new JLabel();
        jLabel_pmodBLoopback2 = new JLabel();
        jLabel_pmodBLoopback3 = new JLabel();
        jPanel_adcLoopback = new JPanel();
        jPanel_adc1Pins = new JPanel();
        jRadioButton_adc1Ch0 = new JRadioButton();
        jRadioButton_adc1Ch1 = new JRadioButton();
        jRadioButton_adc1Ch2 = new JRadioButton();
        jRadioButton_adc1Ch3 = new JRadioButton();
        jRadioButton_adc1Ch4 = new JRadioButton();
        jRadioButton_adc1Ch5 = new JRadioButton();
        jRadioButton_adc1Ch6 = new JRadioButton();
        jRadioButton_adc1Ch7 = new JRadioButton();
        jLabel_adcLoopback0 = new JLabel();
        jLabel_adcLoopback1 = new JLabel();
        jLabel_adcLoopback2 = new JLabel();
        jLabel_adcLoopback3 = new JLabel();
        jLabel_adcLoopback4 = new JLabel();
        jLabel_adcLoopback5 = new JLabel();
        jLabel_adcLoopback6 = new JLabel();
        jLabel_adcLoopback7 = new JLabel();
        jPanel_adc2Pins = new JPanel();
        jRadioButton_adc2Ch0 = new JRadioButton();
        jRadioButton_adc2Ch1 = new JRadioButton();
        jRadioButton_adc2Ch2 = new JRadioButton();
        jRadioButton_adc2Ch3 = new JRadioButton();
        jRadioButton_adc2Ch4 = new JRadioButton();
        jRadioButton_adc2Ch5 = new JRadioButton();
        jRadioButton_adc2Ch6 = new JRadioButton();
        jRadioButton_adc2Ch7 = new JRadioButton();
        jToggleButton_adcLoopbackRunStop = new JToggleButton();
        jPanel_usbLoopback = new JPanel();
        jToggleButton_usbLoopbackRunStop = new JToggleButton();
        jPanel_usbLoopbackStatus = new JPanel();
        jLabel_usbLoopbackBytes = new JLabel();
        jLabel_usbLoopbackErrors = new JLabel();
        jLabel_usbLoopbackSeconds = new JLabel();
        jLabel_usbLoopbackNote = new JLabel();
        jPanel_uart = new JPanel();
        jScrollPane_uart = new JScrollPane();
        jTextArea_uartRx = new JTextArea();
        jTextField_uartTx = new JTextField();
        jPanel_configureSerialLine = new JPanel();
        jLabel_uartSpeed = new JLabel();
        jLabel_uartDataBits = new JLabel();
        jLabel_uartStopBits = new JLabel();
        jLabel_uartParity = new JLabel();
        jLabel_uartFlowControl = new JLabel();
        jPanel_uartTxConfigure = new JPanel();
        jRadioButton_uartTxOneTime = new JRadioButton();
        jRadioButton_uartTxRepeat = new JRadioButton();
        jToggleButton_send = new JToggleButton();
        jPanel_sysInfoUpdate = new JPanel();
        jLabel_baordNameW = new JLabel();
        jTextField_boardNameW = new JTextField();
        jLabel_boardPnW = new JLabel();
        jTextField_boardPnW = new JTextField();
        jLabel_SNW = new JLabel();
        jTextField_SNW = new JTextField();
        jLabel_boardVersionW = new JLabel();
        jTextField_factoryTestVersionW = new JTextField();
        jLabel_macAW = new JLabel();
        jButton_readSysInfo = new JButton();
        jButton_writeSysInfo = new JButton();
        jLabel_macBW = new JLabel();
        jMenuBar_m10bts = new JMenuBar();
        jMenu_m10Config = new JMenu();
        jMenuItem_flashGpio = new JMenuItem();
        jMenuItem_hsmc = new JMenuItem();
        jMenuItem_ddr3 = new JMenuItem();
        jMenuItem_adc = new JMenuItem();
        jMenuItem_hdmi = new JMenuItem();
        jMenuItem_sleepModeTest = new JMenuItem();
        jMenuItem_other = new JMenuItem();
        jMenuItem_exit = new JMenuItem();
        jMenu_m10Help = new JMenu();
        jMenuItem_about = new JMenuItem();

        // The window listener added next runs before the default close operation.
        // formWindowClosing cleans up and calls System.exit itself, so the EXIT_ON_CLOSE behaviour
        // is a fallback that is not normally reached.
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        setTitle("MAX10 Board Test System");
        // The window cannot be resized, so its size is whatever pack() computes from the preferred
        // sizes in the layouts below.
        setResizable(false);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        // Font style 0 is Font.PLAIN. The plain 11-point Dialog font set here is repeated on
        // nearly every widget so the whole window uses one small font.
        jLabel_m10Logo.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jLabel_m10Logo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/MAX 10 device.png")));

        jLabel_alteraLogo.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jLabel_alteraLogo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/altera_transparent.png")));
        // Clicking the logo label opens the same About box as Help > About.
        jLabel_alteraLogo.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                jLabel_alteraLogoMouseClicked(evt);
            }
        });

        // A titled panel holding the power and clock toggle buttons. Each toggle opens its monitor
        // window when selected and closes it when deselected.
        jPanel_powerAndClock.setBorder(BorderFactory.createTitledBorder("Power & Clock"));
        jPanel_powerAndClock.setFont(new Font("Dialog", 0, 11)); // NOI18N

        jToggleButton_power.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jToggleButton_power.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/power.png")));
        jToggleButton_power.setPreferredSize(new Dimension(35, 35));
        // The handler reads isSelected after the click, so the toggle's new state decides whether
        // a PowerMonitor is opened or closed.
        jToggleButton_power.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jToggleButton_powerActionPerformed(evt);
            }
        });

        jToggleButton_clock.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jToggleButton_clock.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/clock.png")));
        jToggleButton_clock.setAlignmentY(0.0F);
        jToggleButton_clock.setPreferredSize(new Dimension(35, 35));
        // Works like the power toggle but creates and closes a Clock window.
        jToggleButton_clock.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jToggleButton_clockActionPerformed(evt);
            }
        });

        // The two 35-pixel toggles sit side by side after a 4-pixel indent, with the remaining
        // width left as trailing gap.
        jPanel_powerAndClockLayout = new org.jdesktop.layout.GroupLayout(jPanel_powerAndClock);
        jPanel_powerAndClock.setLayout(jPanel_powerAndClockLayout);
        jPanel_powerAndClockLayout.setHorizontalGroup(
            jPanel_powerAndClockLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel_powerAndClockLayout.createSequentialGroup()
                .add(4, 4, 4)
                .add(jToggleButton_power, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jToggleButton_clock, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel_powerAndClockLayout.setVerticalGroup(
            jPanel_powerAndClockLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jToggleButton_clock, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
            .add(jToggleButton_power, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
        );

        jLabel_m10Board.setFont(new Font("Dialog", 0, 11)); // NOI18N
        // The board picture starts as the getting-started image. setBoardPic swaps it whenever the
        // selected tab changes through a mouse click, initTabs or startModules.
        jLabel_m10Board.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/gettingStarted.jpg")));

        jPanel_messages.setBorder(BorderFactory.createTitledBorder("Messages"));
        jPanel_messages.setFont(new Font("Dialog", 0, 11)); // NOI18N
        // The messages panel is fixed at 325 by 180 as preferred size and shows the progress text
        // written by DesignDetection, startModules and addStringonjTextArea_messages.
        jPanel_messages.setPreferredSize(new Dimension(325, 180));

        jScrollPane_messages.setFont(new Font("Dialog", 0, 11)); // NOI18N

        // The messages area is read-only and wraps at word boundaries, so long status lines fit
        // the narrow panel instead of scrolling sideways.
        jTextArea_messages.setEditable(false);
        jTextArea_messages.setBackground(SystemColor.controlHighlight);
        jTextArea_messages.setColumns(20);
        jTextArea_messages.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jTextArea_messages.setLineWrap(true);
        jTextArea_messages.setRows(5);
        jTextArea_messages.setWrapStyleWord(true);
        jTextArea_messages.setAutoscrolls(false);
        jScrollPane_messages.setViewportView(jTextArea_messages);

        jPanel_messagesLayout = new org.jdesktop.layout.GroupLayout(jPanel_messages);
        jPanel_messages.setLayout(jPanel_messagesLayout);
        // The scroll pane has a minimum width of 313 and may grow without limit, so it fills the
        // messages panel.
        jPanel_messagesLayout.setHorizontalGroup(
            jPanel_messagesLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jScrollPane_messages, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 313, Short.MAX_VALUE)
        );
        jPanel_messagesLayout.setVerticalGroup(
            jPanel_messagesLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jScrollPane_messages)
        );

        jTabbedPane_m10bts.setFont(new Font("Dialog", 0, 11)); // NOI18N
        // Only a mouse click on the tab strip updates the board picture. A tab chosen with the
        // keyboard does not call setBoardPic.
        jTabbedPane_m10bts.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                jTabbedPane_m10btsMouseClicked(evt);
            }
        });

        jScrollPane_gettingStarted.setFont(new Font("Dialog", 0, 11)); // NOI18N

        // The pane must be non-editable for Swing's HTML view to report hyperlink clicks. The
        // listener added below depends on that.
        jTextPane_gettingStarted.setEditable(false);
        jTextPane_gettingStarted.setBackground(new Color(204, 204, 204));
        jTextPane_gettingStarted.setContentType("text/html"); // NOI18N
        jTextPane_gettingStarted.setFont(new Font("Dialog", 0, 11)); // NOI18N
        // Links with absolute addresses arrive in the hyperlink event with a URL. Relative links
        // may arrive with only their description text, and jTextPane_gettingStartedHyperlinkUpdate
        // treats the two cases differently.
        jTextPane_gettingStarted.setText("<html><h3>Welcome to the MAX 10 FPGA Development Kit Board Test System!</h3>\n<p>This MAX 10 FPGA Development Kit  Board Test System enables you to experiment with several pre-built designs that you download on your MAX 10 FPGA device through the USB cable.</p>\n<p>To download pre-configured designs on the Development Kit, as a minimum you must download Vendor’s programmer and USB device driver. Click <a href=\"http://dl.vendor.example/?product=qprogrammer#tabs-4\" rel=\"external\">here</a> to download Vendor’s programmer.</p>\n<p>After the programmer loads you will be prompted to install the USB driver. If you have not completed the driver installation, make sure both the programmer and USB driver are installed.</p>\n<p>You can optionally load Vendor's Quartus II software to design and download your own designs on the MAX 10 Development Kit by clicking <a href=\"http://dl.vendor.example/?edition=subscription\">here</a>.</p> \n<p>Other links:</p>\n<li><a href=\"http://wl.vendor.example/literature/hb/max-10/m10_overview.pdf\">MAX 10 FPGA Device Overview</a></li>\n<li><a href=\"http://wl.vendor.example/literature/hb/max-10/m10_datasheet.pdf\">MAX 10 FPGA Device Data Sheet</a></li>\n<li><a href=\"../../documents/MAX10_FPGA_Development_Kit_User_Guide.pdf\">MAX 10 FPGA Development Kit Manual</a></li>\n<li><a href=\"../../board_design_files/max10_10m50daf484c6ges/schematic/max10_dk_b.pdf\">MAX 10 FPGA Development kit Schematic</a></li>\n<li><a href=\"https://www.youtube.com/watch?v=ogVwZuXdKlk\">Quartus II Instructional video</a></li>\n<li><a href=\"http://www.youtube.com/user/vendorchannel\">Video instruction on how use this kit</a></li>\n</html>"); // NOI18N
        jTextPane_gettingStarted.setAutoscrolls(false);
        jTextPane_gettingStarted.addHyperlinkListener(new HyperlinkListener() {
            @Override
            public void hyperlinkUpdate(HyperlinkEvent evt) {
                jTextPane_gettingStartedHyperlinkUpdate(evt);
            }
        });
        jScrollPane_gettingStarted.setViewportView(jTextPane_gettingStarted);

        // Tab 0, matching TabName.GETTING_STARTED. It is the tab that stays enabled while no
        // design has been detected.
        jTabbedPane_m10bts.addTab("Getting Started", jScrollPane_gettingStarted);

        jPanel_systemInfo.setFont(new Font("Dialog", 0, 11)); // NOI18N

        // Board information labels. The text set here is their initial content and is not read
        // back from the board in this method.
        jPanel_boardInformation.setBorder(BorderFactory.createTitledBorder("Board Information"));
        jPanel_boardInformation.setFont(new Font("Dialog", 0, 11)); // NOI18N

        jLabel_boardName.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jLabel_boardName.setText("Board Name: MAX 10 FPGA Development Board");

        jLabel_boardPN.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jLabel_boardPN.setText("Board P/N: 6XX-44292R-XXXXX");

        jLabel_sn.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jLabel_sn.setText("Serial number:10M50DA0000001");

        jLabel_boardVersion.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jLabel_boardVersion.setText("Board version: Rev B                         ");

        jLabel_maxIIVersion.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jLabel_maxIIVersion.setText("MAX II ver: 1");

        jLabel_mac_a.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jLabel_mac_a.setText("Ethernet A MAC:00:07:ED:00:00:00");

        jLabel_mac_b.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jLabel_mac_b.setText("Ethernet B MAC:00:07:ED:00:00:01");

        // Two rows with the version labels beside the MAC labels, under a column of name, part
        // number and serial number. The version and MAC pairs are baseline-aligned so each row
        // lines up.
        jPanel_boardInformationLayout = new org.jdesktop.layout.GroupLayout(jPanel_boardInformation);
        jPanel_boardInformation.setLayout(jPanel_boardInformationLayout);
        jPanel_boardInformationLayout.setHorizontalGroup(
            jPanel_boardInformationLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel_boardInformationLayout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel_boardInformationLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jLabel_boardVersion, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 179, Short.MAX_VALUE)
                    .add(jLabel_maxIIVersion, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel_boardInformationLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jLabel_mac_a)
                    .add(jLabel_mac_b))
                .addContainerGap())
            .add(jPanel_boardInformationLayout.createSequentialGroup()
                .add(10, 10, 10)
                .add(jPanel_boardInformationLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jLabel_sn)
                    .add(jLabel_boardPN)
                    .add(jLabel_boardName))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel_boardInformationLayout.setVerticalGroup(
            jPanel_boardInformationLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel_boardInformationLayout.createSequentialGroup()
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(jLabel_boardName)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jLabel_boardPN)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jLabel_sn)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel_boardInformationLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel_boardVersion)
                    .add(jLabel_mac_a))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel_boardInformationLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel_maxIIVersion)
                    .add(jLabel_mac_b))
            )
        );

        // The JTAG chain text area is read-only and fixed at 100 pixels high by the vertical
        // layout, and it sits at the bottom of its panel.
        jPanel_jtagChain.setBorder(BorderFactory.createTitledBorder("JTAG Chain"));
        jPanel_jtagChain.setFont(new Font("Dialog", 0, 11)); // NOI18N

        jScrollPane_jtagChain.setFont(new Font("Dialog", 0, 11)); // NOI18N

        jTextArea_jtagChain.setEditable(false);
        jTextArea_jtagChain.setBackground(SystemColor.controlHighlight);
        jTextArea_jtagChain.setColumns(20);
        jTextArea_jtagChain.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jTextArea_jtagChain.setRows(5);
        jScrollPane_jtagChain.setViewportView(jTextArea_jtagChain);

        org.jdesktop.layout.GroupLayout jPanel_jtagChainLayout = new org.jdesktop.layout.GroupLayout(jPanel_jtagChain);
        jPanel_jtagChain.setLayout(jPanel_jtagChainLayout);
        jPanel_jtagChainLayout.setHorizontalGroup(
            jPanel_jtagChainLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jScrollPane_jtagChain)
        );
        jPanel_jtagChainLayout.setVerticalGroup(
            jPanel_jtagChainLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, jPanel_jtagChainLayout.createSequentialGroup()
                .add(0, 0, Short.MAX_VALUE)
                .add(jScrollPane_jtagChain, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 100, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
        );

        jPanel_qsysMemoryMap.setBorder(BorderFactory.createTitledBorder("Qsys Memory Map"));
        jPanel_qsysMemoryMap.setFont(new Font("Dialog", 0, 11)); // NOI18N

        jScrollPane_qsysMemoryMap.setFont(new Font("Dialog", 0, 11)); // NOI18N

        jTable_qsysMemoryMap.setFont(new Font("Dialog", 0, 11)); // NOI18N
        // A fixed table of block names and address ranges. Nothing in this class changes it after
        // it is set.
        jTable_qsysMemoryMap.setModel(new DefaultTableModel(
                new Object[][]{
                        {"adc1_out.s1", "0x0000_0070 - 0x0000_007F"},
                        {"adc2_in.s1", "0x0000_0080 - 0x0000_008F"},
                        {"altpll_0.pll_slave", "0x0000_0090 - 0x0000_009F"},
                        {"dac_ctrl.s1", "0x0000_0060 - 0x0000_006F"},
                        {"generic_qspi_controller_0.avl_csr", "0x1000_0000 - 0x1000_001F"},
                        {"generic_qspi_controller_0.avl_master", "0x1400_0000 - 0x17FF_FFFF"},
                        {"pmod_input.s1", "0x0000_0040 - 0x0000_004F"},
                        {"pmod_output.s1", "0x0000_0050 - 0x0000_005F"},
                        {"product_info_0.avalon_slave_0", "0x0000_0000 - 0x0000_000F"},
                        {"uart_0.s1", "0x0000_00a0 - 0x0000_00BF"},
                        {"user_dipsw.s1", "0x0000_0030 - 0x0000_003F"},
                        {"user_led.s1", "0x0000_0010 - 0x0000_001F"},
                        {"user_pb.s1", "0x0000_0000 - 0x0000_000F"},
                },
                new String[]{
                        "Block Description", "Address"
                }
        ) {
            // getColumnClass indexes this array by column number, so both columns report String. A
            // model with more columns would need more entries here.
            Class[] types = {
                    String.class, String.class
            };

            public Class getColumnClass(int columnIndex) {
                return this.types[columnIndex];
            }
        });
        // The table's preferred size is fixed at 150 by 238, so the scroll pane, 237 pixels tall
        // in the layout below, shows almost all rows without scrolling.
        jTable_qsysMemoryMap.setPreferredSize(new Dimension(150, 238));
        jScrollPane_qsysMemoryMap.setViewportView(jTable_qsysMemoryMap);

        jPanel_qsysMemoryMapLayout = new org.jdesktop.layout.GroupLayout(jPanel_qsysMemoryMap);
        jPanel_qsysMemoryMap.setLayout(jPanel_qsysMemoryMapLayout);
        jPanel_qsysMemoryMapLayout.setHorizontalGroup(
            jPanel_qsysMemoryMapLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jScrollPane_qsysMemoryMap, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
        );
        jPanel_qsysMemoryMapLayout.setVerticalGroup(
            jPanel_qsysMemoryMapLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel_qsysMemoryMapLayout.createSequentialGroup()
                .add(jScrollPane_qsysMemoryMap, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 237, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(0, 68, Short.MAX_VALUE))
        );

        // The System Info tab stacks the board information, the JTAG chain and the memory map
        // vertically, and only the memory map panel grows with extra height.
        jPanel_systemInfoLayout = new org.jdesktop.layout.GroupLayout(jPanel_systemInfo);
        jPanel_systemInfo.setLayout(jPanel_systemInfoLayout);
        jPanel_systemInfoLayout.setHorizontalGroup(
            jPanel_systemInfoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, jPanel_systemInfoLayout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel_systemInfoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(jPanel_qsysMemoryMap, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, jPanel_boardInformation, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, jPanel_jtagChain, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        jPanel_systemInfoLayout.setVerticalGroup(
            jPanel_systemInfoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel_systemInfoLayout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel_boardInformation, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel_jtagChain, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(jPanel_qsysMemoryMap, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        // Tab 1, matching TabName.SYSINFO.
        jTabbedPane_m10bts.addTab("System Info", jPanel_systemInfo);

        jPanel_gpio.setFont(new Font("Dialog", 0, 11)); // NOI18N

        jPanel_userDip.setBorder(BorderFactory.createTitledBorder("User DIP Switch"));
        jPanel_userDip.setFont(new Font("Dialog", 0, 11)); // NOI18N

        jLabel_userDipOn.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jLabel_userDipOn.setText("OFF = 1");

        jLabel_userDipOff.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jLabel_userDipOff.setText("ON = 0");

        // Each DIP slider has the range 0 to 1, with the default minimum of 0 and a maximum of 1,
        // and one tick per value. It is disabled, so it only displays a switch state and the user
        // cannot move it.
        jSlider_userDip0.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jSlider_userDip0.setMajorTickSpacing(1);
        jSlider_userDip0.setMaximum(1);
        jSlider_userDip0.setOrientation(SwingConstants.VERTICAL);
        jSlider_userDip0.setPaintTicks(true);
        jSlider_userDip0.setBorder(BorderFactory.createTitledBorder("SW0"));
        jSlider_userDip0.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        jSlider_userDip0.setEnabled(false);
        jSlider_userDip0.setMinimumSize(new Dimension(45, 50));
        jSlider_userDip0.setPreferredSize(new Dimension(45, 50));

        // SW1 to SW4 repeat SW0's settings exactly, apart from their titles.
        jSlider_userDip1.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jSlider_userDip1.setMajorTickSpacing(1);
        jSlider_userDip1.setMaximum(1);
        jSlider_userDip1.setOrientation(SwingConstants.VERTICAL);
        jSlider_userDip1.setPaintTicks(true);
        jSlider_userDip1.setBorder(BorderFactory.createTitledBorder("SW1"));
        jSlider_userDip1.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        jSlider_userDip1.setEnabled(false);
        jSlider_userDip1.setMinimumSize(new Dimension(45, 50));
        jSlider_userDip1.setPreferredSize(new Dimension(45, 50));

        jSlider_userDip2.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jSlider_userDip2.setMajorTickSpacing(1);
        jSlider_userDip2.setMaximum(1);
        jSlider_userDip2.setOrientation(SwingConstants.VERTICAL);
        jSlider_userDip2.setPaintTicks(true);
        jSlider_userDip2.setBorder(BorderFactory.createTitledBorder("SW2"));
        jSlider_userDip2.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        jSlider_userDip2.setEnabled(false);
        jSlider_userDip2.setMinimumSize(new Dimension(45, 50));
        jSlider_userDip2.setPreferredSize(new Dimension(45, 50));

        jSlider_userDip3.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jSlider_userDip3.setMajorTickSpacing(1);
        jSlider_userDip3.setMaximum(1);
        jSlider_userDip3.setOrientation(SwingConstants.VERTICAL);
        jSlider_userDip3.setPaintTicks(true);
        jSlider_userDip3.setBorder(BorderFactory.createTitledBorder("SW3"));
        jSlider_userDip3.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        jSlider_userDip3.setEnabled(false);
        jSlider_userDip3.setMinimumSize(new Dimension(45, 50));
        jSlider_userDip3.setPreferredSize(new Dimension(45, 50));

        jSlider_userDip4.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jSlider_userDip4.setMajorTickSpacing(1);
        jSlider_userDip4.setMaximum(1);
        jSlider_userDip4.setOrientation(SwingConstants.VERTICAL);
        jSlider_userDip4.setPaintTicks(true);
        jSlider_userDip4.setBorder(BorderFactory.createTitledBorder("SW4"));
        jSlider_userDip4.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        jSlider_userDip4.setEnabled(false);
        jSlider_userDip4.setMinimumSize(new Dimension(45, 50));
        jSlider_userDip4.setPreferredSize(new Dimension(45, 50));

        // The two legend labels come first, then the five sliders in order SW0 to SW4, separated
        // by unrelated-component gaps.
        jPanel_userDipLayout = new org.jdesktop.layout.GroupLayout(jPanel_userDip);
        jPanel_userDip.setLayout(jPanel_userDipLayout);
        jPanel_userDipLayout.setHorizontalGroup(
            jPanel_userDipLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel_userDipLayout.createSequentialGroup()
                .add(4, 4, 4)
                .add(jPanel_userDipLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jLabel_userDipOff, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 43, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jLabel_userDipOn))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(jSlider_userDip0, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(jSlider_userDip1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(jSlider_userDip2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(jSlider_userDip3, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(jSlider_userDip4, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // SW1 to SW4 are forced to one common width. SW0 is not included in this link.
        jPanel_userDipLayout.linkSize(new Component[]{jSlider_userDip1, jSlider_userDip2, jSlider_userDip3, jSlider_userDip4}, org.jdesktop.layout.GroupLayout.HORIZONTAL);

        // The legend labels are stacked with a stretching gap between them, while each slider
        // spans the full height of the panel.
        jPanel_userDipLayout.setVerticalGroup(
            jPanel_userDipLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel_userDipLayout.createSequentialGroup()
                .add(11, 11, 11)
                .add(jLabel_userDipOn)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(jLabel_userDipOff))
            .add(jSlider_userDip0, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 54, Short.MAX_VALUE)
            .add(jSlider_userDip1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(jSlider_userDip2, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, jSlider_userDip4, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(jSlider_userDip3, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // The User LED panel holds one clickable button per LED plus an ALL toggle.
        jPanel_led.setBorder(BorderFactory.createTitledBorder("User LED"));
        jPanel_led.setFont(new Font("Dialog", 0, 11)); // NOI18N

        // Only LED0's panel gets an explicit preferred size of 55 by 73. The other LED panels take
        // their size from the layout.
        jPanel_led0.setBorder(BorderFactory.createTitledBorder(null, "LED0", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        jPanel_led0.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jPanel_led0.setPreferredSize(new Dimension(55, 73));

        jButton_led0.setFont(new Font("Dialog", 0, 11)); // NOI18N
        // Every LED button starts with the led_on picture. The click handlers only call
        // gpio.setLed and do not change the icon themselves.
        jButton_led0.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/led_on.jpg")));
        jButton_led0.setToolTipText("Click to enable/disable this led.");
        jButton_led0.setCursor(new Cursor(Cursor.HAND_CURSOR));
        // The handler passes the LED number, 0 here, to gpio.setLed. The buttons for LED1 to LED4
        // pass 1 to 4.
        jButton_led0.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton_led0ActionPerformed(evt);
            }
        });

        // Each LED panel centres a 23-pixel-wide, 50-pixel-tall button. LED1's panel aligns its
        // button to the leading side instead.
        jPanel_led0Layout = new org.jdesktop.layout.GroupLayout(jPanel_led0);
        jPanel_led0.setLayout(jPanel_led0Layout);
        jPanel_led0Layout.setHorizontalGroup(
            jPanel_led0Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, jPanel_led0Layout.createSequentialGroup()
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(jButton_led0, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 23, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        jPanel_led0Layout.setVerticalGroup(
            jPanel_led0Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, jPanel_led0Layout.createSequentialGroup()
                .add(0, 2, Short.MAX_VALUE)
                .add(jButton_led0, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 50, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
        );

        jPanel_led1.setBorder(BorderFactory.createTitledBorder(null, "LED1", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        jPanel_led1.setFont(new Font("Dialog", 0, 11)); // NOI18N

        jButton_led1.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jButton_led1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/led_on.jpg")));
        jButton_led1.setToolTipText("Click to enable/disable this led.");
        jButton_led1.setCursor(new Cursor(Cursor.HAND_CURSOR));
        // LED1 to LED4 are built the same way as LED0 and differ only in the index passed to
        // gpio.setLed.
        jButton_led1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton_led1ActionPerformed(evt);
            }
        });

        jPanel_led1Layout = new org.jdesktop.layout.GroupLayout(jPanel_led1);
        jPanel_led1.setLayout(jPanel_led1Layout);
        jPanel_led1Layout.setHorizontalGroup(
            jPanel_led1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel_led1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jButton_led1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 23, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel_led1Layout.setVerticalGroup(
            jPanel_led1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, jPanel_led1Layout.createSequentialGroup()
                .add(0, 0, Short.MAX_VALUE)
                .add(jButton_led1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 50, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
        );

        jPanel_led2.setBorder(BorderFactory.createTitledBorder(null, "LED2", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        jPanel_led2.setFont(new Font("Dialog", 0, 11)); // NOI18N

        jButton_led2.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jButton_led2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/led_on.jpg")));
        jButton_led2.setToolTipText("Click to enable/disable this led.");
        jButton_led2.setCursor(new Cursor(Cursor.HAND_CURSOR));
        jButton_led2.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton_led2ActionPerformed(evt);
            }
        });

        jPanel_led2Layout = new org.jdesktop.layout.GroupLayout(jPanel_led2);
        jPanel_led2.setLayout(jPanel_led2Layout);
        jPanel_led2Layout.setHorizontalGroup(
            jPanel_led2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, jPanel_led2Layout.createSequentialGroup()
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(jButton_led2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 23, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        jPanel_led2Layout.setVerticalGroup(
            jPanel_led2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, jPanel_led2Layout.createSequentialGroup()
                .add(0, 0, Short.MAX_VALUE)
                .add(jButton_led2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 50, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
        );

        jPanel_led3.setBorder(BorderFactory.createTitledBorder(null, "LED3", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        jPanel_led3.setFont(new Font("Dialog", 0, 11)); // NOI18N

        jButton_led3.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jButton_led3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/led_on.jpg")));
        jButton_led3.setToolTipText("Click to enable/disable this led.");
        jButton_led3.setCursor(new Cursor(Cursor.HAND_CURSOR));
        jButton_led3.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton_led3ActionPerformed(evt);
            }
        });

        jPanel_led3Layout = new org.jdesktop.layout.GroupLayout(jPanel_led3);
        jPanel_led3.setLayout(jPanel_led3Layout);
        jPanel_led3Layout.setHorizontalGroup(
            jPanel_led3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, jPanel_led3Layout.createSequentialGroup()
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(jButton_led3, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 23, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        jPanel_led3Layout.setVerticalGroup(
            jPanel_led3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, jPanel_led3Layout.createSequentialGroup()
                .add(0, 0, Short.MAX_VALUE)
                .add(jButton_led3, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 50, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
        );

        jPanel_led4.setBorder(BorderFactory.createTitledBorder(null, "LED4", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        jPanel_led4.setFont(new Font("Dialog", 0, 11)); // NOI18N

        jButton_led4.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jButton_led4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/led_on.jpg")));
        jButton_led4.setToolTipText("Click to enable/disable this led.");
        jButton_led4.setCursor(new Cursor(Cursor.HAND_CURSOR));
        jButton_led4.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton_led4ActionPerformed(evt);
            }
        });

        jPanel_led4Layout = new org.jdesktop.layout.GroupLayout(jPanel_led4);
        jPanel_led4.setLayout(jPanel_led4Layout);
        jPanel_led4Layout.setHorizontalGroup(
            jPanel_led4Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, jPanel_led4Layout.createSequentialGroup()
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(jButton_led4, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 23, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        jPanel_led4Layout.setVerticalGroup(
            jPanel_led4Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, jPanel_led4Layout.createSequentialGroup()
                .add(0, 0, Short.MAX_VALUE)
                .add(jButton_led4, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 50, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
        );

        // The ALL toggle calls gpio.setLedAll. Its own selected state is not read by the handler.
        jToggleButton_ledAll.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jToggleButton_ledAll.setText("ALL");
        jToggleButton_ledAll.setToolTipText("Click to enable/disable all leds.");
        jToggleButton_ledAll.setCursor(new Cursor(Cursor.HAND_CURSOR));
        jToggleButton_ledAll.setMargin(new Insets(2, 2, 2, 2));
        jToggleButton_ledAll.setPreferredSize(new Dimension(44, 44));
        jToggleButton_ledAll.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jToggleButton_ledAllActionPerformed(evt);
            }
        });

        // ALL comes first, then LED0 to LED4 left to right. The ALL button is vertically offset by
        // 20 pixels so it sits beside the LED buttons rather than at the top edge.
        jPanel_ledLayout = new org.jdesktop.layout.GroupLayout(jPanel_led);
        jPanel_led.setLayout(jPanel_ledLayout);
        jPanel_ledLayout.setHorizontalGroup(
            jPanel_ledLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel_ledLayout.createSequentialGroup()
                .add(6, 6, 6)
                .add(jToggleButton_ledAll, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel_led0, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel_led1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel_led2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel_led3, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel_led4, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        jPanel_ledLayout.setVerticalGroup(
            jPanel_ledLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, jPanel_ledLayout.createSequentialGroup()
                .add(jPanel_ledLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, jPanel_led4, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, jPanel_led3, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, jPanel_led2, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, jPanel_led1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, jPanel_led0, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 75, Short.MAX_VALUE))
                .addContainerGap())
            .add(jPanel_ledLayout.createSequentialGroup()
                .add(20, 20, 20)
                .add(jToggleButton_ledAll, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The push-button labels only display state, using the pushButton_up picture at start.
        // They have no listeners.
        jPanel_pushButton.setBorder(BorderFactory.createTitledBorder("Push Button"));
        jPanel_pushButton.setFont(new Font("Dialog", 0, 11)); // NOI18N

        jLabel_pushButton0.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jLabel_pushButton0.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/pushButton_up.jpg")));
        jLabel_pushButton0.setBorder(BorderFactory.createTitledBorder("PB0"));

        jLabel_pushButton1.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jLabel_pushButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/pushButton_up.jpg")));
        jLabel_pushButton1.setBorder(BorderFactory.createTitledBorder("PB1"));

        jLabel_pushButton2.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jLabel_pushButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/pushButton_up.jpg")));
        jLabel_pushButton2.setBorder(BorderFactory.createTitledBorder("PB2"));

        jLabel_pushButton3.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jLabel_pushButton3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/pushButton_up.jpg")));
        jLabel_pushButton3.setBorder(BorderFactory.createTitledBorder("PB3"));

        // The four push-button labels are spaced with fixed 63-pixel gaps.
        jPanel_pushButtonLayout = new org.jdesktop.layout.GroupLayout(jPanel_pushButton);
        jPanel_pushButton.setLayout(jPanel_pushButtonLayout);
        jPanel_pushButtonLayout.setHorizontalGroup(
            jPanel_pushButtonLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel_pushButtonLayout.createSequentialGroup()
                .addContainerGap()
                .add(jLabel_pushButton0)
                .add(63, 63, 63)
                .add(jLabel_pushButton1)
                .add(63, 63, 63)
                .add(jLabel_pushButton2)
                .add(63, 63, 63)
                .add(jLabel_pushButton3)
                .addContainerGap())
        );
        jPanel_pushButtonLayout.setVerticalGroup(
            jPanel_pushButtonLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jLabel_pushButton0)
            .add(jLabel_pushButton1)
            .add(jLabel_pushButton2)
            .add(jLabel_pushButton3)
        );

        // The GPIO tab stacks DIP switches, LEDs and push buttons with fixed gaps of 30 and 18
        // pixels and a trailing gap of at least 286.
        jPanel_gpioLayout = new org.jdesktop.layout.GroupLayout(jPanel_gpio);
        jPanel_gpio.setLayout(jPanel_gpioLayout);
        jPanel_gpioLayout.setHorizontalGroup(
            jPanel_gpioLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel_gpioLayout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel_gpioLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jPanel_userDip, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, jPanel_led, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(jPanel_pushButton, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        jPanel_gpioLayout.setVerticalGroup(
            jPanel_gpioLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel_gpioLayout.createSequentialGroup()
                .add(30, 30, 30)
                .add(jPanel_userDip, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(18, 18, 18)
                .add(jPanel_led, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(18, 18, 18)
                .add(jPanel_pushButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(286, Short.MAX_VALUE))
        );

        // Tab 2, matching TabName.GPIO.
        jTabbedPane_m10bts.addTab("GPIO", jPanel_gpio);

        jPanel_flash.setBorder(BorderFactory.createTitledBorder("QSPI Flash"));
        jPanel_flash.setFont(new Font("Dialog", 0, 11)); // NOI18N

        jLabel_startAddress.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jLabel_startAddress.setText("Start Address:");

        // The address text uses a dotted form split into two groups of four hex digits, the same
        // form as the range label next to it.
        jTextField_startAddress.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jTextField_startAddress.setText("0000.0000");

        jLabel_addressRange.setFont(new Font("Dialog", 0, 11)); // NOI18N
        // The range label spans 0x0000.0000 to 0x03FF.FFFF, which is 0x0400_0000 bytes, or 64 MB.
        jLabel_addressRange.setText("Range : 0x0000.0000 - 0x03FF.FFFF");

        jButton_flashRead.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jButton_flashRead.setText("Read");
        // The tooltips give a fixed transfer of 32 words. The data table below has 8 rows of 4
        // data columns, which also makes 32 cells.
        jButton_flashRead.setToolTipText("Read 32 words from flash.");
        jButton_flashRead.setCursor(new Cursor(Cursor.HAND_CURSOR));
        jButton_flashRead.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton_flashReadActionPerformed(evt);
            }
        });

        jButton_flashWrite.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jButton_flashWrite.setText("Write");
        jButton_flashWrite.setToolTipText("Write 32 words to flash.");
        jButton_flashWrite.setCursor(new Cursor(Cursor.HAND_CURSOR));
        jButton_flashWrite.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton_flashWriteActionPerformed(evt);
            }
        });

        jButton_flashErase.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jButton_flashErase.setText("Erase");
        jButton_flashErase.setToolTipText("Erase this sector of flash.");
        jButton_flashErase.setCursor(new Cursor(Cursor.HAND_CURSOR));
        jButton_flashErase.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton_flashEraseActionPerformed(evt);
            }
        });

        jButton_flashRandomTest.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jButton_flashRandomTest.setText("Random Test");
        jButton_flashRandomTest.setToolTipText("Random test to Board Test System flash sector.");
        jButton_flashRandomTest.setCursor(new Cursor(Cursor.HAND_CURSOR));
        jButton_flashRandomTest.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton_flashRandomTestActionPerformed(evt);
            }
        });

        jButton_flashIncrementTest.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jButton_flashIncrementTest.setText("Increment Test");
        jButton_flashIncrementTest.setToolTipText("Increment test to Board Test System flash sector.");
        jButton_flashIncrementTest.setCursor(new Cursor(Cursor.HAND_CURSOR));
        jButton_flashIncrementTest.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton_flashIncrementTestActionPerformed(evt);
            }
        });

        jScrollPane_flashData.setFont(new Font("Dialog", 0, 11)); // NOI18N

        // Eight rows by five columns. Each data column header names a four-byte range, so a row
        // covers 16 bytes, and the 8 rows cover 128 bytes, which is 32 four-byte words.
        jTable_flashData.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jTable_flashData.setModel(new DefaultTableModel(
                new Object[][]{
                        {null, null, null, null, null},
                        {null, null, null, null, null},
                        {null, null, null, null, null},
                        {null, null, null, null, null},
                        {null, null, null, null, null},
                        {null, null, null, null, null},
                        {null, null, null, null, null},
                        {null, null, null, null, null}
                },
                new String[]{
                        "Address", "3-0", "7-4", "B-8", "F-C"
                }
        ) {
            // All five columns report String, so the cells are edited and shown as text rather
            // than numbers.
            Class[] types = new Class[]{
                    String.class, String.class, String.class, String.class, String.class
            };
            // The address column is read-only and the four data columns can be typed into. The
            // check uses only the column index, so the same rule holds on every row.
            boolean[] canEdit = new boolean[]{
                    false, true, true, true, true
            };

            public Class getColumnClass(int columnIndex) {
                return this.types[columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit[columnIndex];
            }
        });
        jScrollPane_flashData.setViewportView(jTable_flashData);

        jScrollPane_flashBlockDescription.setFont(new Font("Dialog", 0, 11)); // NOI18N

        jTable_flashBlockDescription.setFont(new Font("Dialog", 0, 11)); // NOI18N
        // A fixed table of flash regions. Sizes are in KB, for example 0x03F8.0000 to 0x03FF.FFFF
        // is 0x0008_0000 bytes, or 512 KB.
        jTable_flashBlockDescription.setModel(new DefaultTableModel(
                new Object[][]{
                        {"Board test system scratch", "512", "0x03F8.0000 – 0x03FF.FFFF"},
                        {"User software", "56640", "0x0083.0000 – 0x03F7.FFFF"},
                        {"Factory software", "4096", "0x0043.0000 – 0x0082.FFFF"},
                        {"Zips(html, web content)", "4096", "0x0003.0000 – 0x0042.FFFF"},
                        {"Board information", "64", "0x0002.0000 – 0x0002.FFFF"},
                        {"Ethernet option bits", "64", "0x0001.0000 – 0x0001.FFFF"},
                        {"User design reset vector", "64", "0x0000.0000 – 0x0000.FFFF"}
                },
                new String[]{
                        "Block Description", "Size(KB)", "Address"
                }
        ) {
            // Columns one and two report Object rather than String, and no cell can be edited.
            Class[] types = new Class[]{
                    String.class, Object.class, Object.class
            };
            boolean[] canEdit = new boolean[]{
                    false, false, false
            };

            public Class getColumnClass(int columnIndex) {
                return this.types[columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit[columnIndex];
            }
        });
        jScrollPane_flashBlockDescription.setViewportView(jTable_flashBlockDescription);

        // The address field and range label are on top, followed by two rows of action buttons,
        // then the data table and the region table, each allowed to grow horizontally.
        jPanel_flashLayout = new org.jdesktop.layout.GroupLayout(jPanel_flash);
        jPanel_flash.setLayout(jPanel_flashLayout);
        jPanel_flashLayout.setHorizontalGroup(
            jPanel_flashLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel_flashLayout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel_flashLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, jScrollPane_flashBlockDescription, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, jScrollPane_flashData, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                    .add(jPanel_flashLayout.createSequentialGroup()
                        .add(11, 11, 11)
                        .add(jPanel_flashLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(jLabel_startAddress)
                            .add(jTextField_startAddress, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 66, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED, 63, Short.MAX_VALUE)
                        .add(jPanel_flashLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(jPanel_flashLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                .add(jLabel_addressRange)
                                .add(org.jdesktop.layout.GroupLayout.TRAILING, jPanel_flashLayout.createSequentialGroup()
                                    .add(jButton_flashRead)
                                    .add(171, 171, 171)))
                            .add(org.jdesktop.layout.GroupLayout.TRAILING, jPanel_flashLayout.createSequentialGroup()
                                .add(jPanel_flashLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                                    .add(jPanel_flashLayout.createSequentialGroup()
                                        .add(jButton_flashWrite)
                                        .add(18, 18, 18)
                                        .add(jButton_flashErase))
                                    .add(jPanel_flashLayout.createSequentialGroup()
                                        .add(jButton_flashIncrementTest)
                                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                                        .add(jButton_flashRandomTest, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                                .add(9, 9, 9)))))
                .addContainerGap())
        );
        jPanel_flashLayout.setVerticalGroup(
            jPanel_flashLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel_flashLayout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel_flashLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel_startAddress)
                    .add(jLabel_addressRange))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel_flashLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jButton_flashRead)
                    .add(jButton_flashWrite)
                    .add(jButton_flashErase)
                    .add(jTextField_startAddress, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel_flashLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jButton_flashRandomTest)
                    .add(jButton_flashIncrementTest))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(jScrollPane_flashData, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 155, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(jScrollPane_flashBlockDescription, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 141, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(181, Short.MAX_VALUE))
        );

        // Tab 3, matching TabName.FLASH. Flash is registered only when chipVersion is MAX10_50.
        jTabbedPane_m10bts.addTab("Flash", jPanel_flash);

        jPanel_hsmc.setFont(new Font("Dialog", 0, 11)); // NOI18N

        // The status panel has a single pattern-sync label, which starts with no value after its
        // colon.
        jPanel_hsmcStatus.setBorder(BorderFactory.createTitledBorder("Status"));
        jPanel_hsmcStatus.setFont(new Font("Dialog", 0, 11)); // NOI18N

        jLabel_hsmcPatternSync.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jLabel_hsmcPatternSync.setText("Pattern sync:");

        jPanel_hsmcStatusLayout = new org.jdesktop.layout.GroupLayout(jPanel_hsmcStatus);
        jPanel_hsmcStatus.setLayout(jPanel_hsmcStatusLayout);
        jPanel_hsmcStatusLayout.setHorizontalGroup(
            jPanel_hsmcStatusLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel_hsmcStatusLayout.createSequentialGroup()
                .addContainerGap()
                .add(jLabel_hsmcPatternSync)
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel_hsmcStatusLayout.setVerticalGroup(
            jPanel_hsmcStatusLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jLabel_hsmcPatternSync)
        );

        jPanel_hsmcControl.setBorder(BorderFactory.createTitledBorder("HSMC Control"));
        jPanel_hsmcControl.setFont(new Font("Dialog", 0, 11)); // NOI18N

        jPanel_hsmcPort.setBorder(BorderFactory.createTitledBorder("Port"));
        jPanel_hsmcPort.setFont(new Font("Dialog", 0, 11)); // NOI18N

        // Preselected and the only choice in the Port panel. It belongs to no button group and has
        // no listener.
        jRadioButton_hsmcLvds.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jRadioButton_hsmcLvds.setSelected(true);
        jRadioButton_hsmcLvds.setText("CMOS");

        jPanel_hsmcPortLayout = new org.jdesktop.layout.GroupLayout(jPanel_hsmcPort);
        jPanel_hsmcPort.setLayout(jPanel_hsmcPortLayout);
        jPanel_hsmcPortLayout.setHorizontalGroup(
            jPanel_hsmcPortLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel_hsmcPortLayout.createSequentialGroup()
                .addContainerGap()
                .add(jRadioButton_hsmcLvds)
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel_hsmcPortLayout.setVerticalGroup(
            jPanel_hsmcPortLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel_hsmcPortLayout.createSequentialGroup()
                .add(jRadioButton_hsmcLvds)
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jPanel_hsmcDataType.setBorder(BorderFactory.createTitledBorder("Data Type"));
        jPanel_hsmcDataType.setFont(new Font("Dialog", 0, 11)); // NOI18N

        jComboBox_hsmcDataType.setFont(new Font("Dialog", 0, 11)); // NOI18N
        // The visible row count equals the six options, so the popup lists them all without a
        // scrollbar.
        jComboBox_hsmcDataType.setMaximumRowCount(6);
        // The model is installed before the listener is added, so any event raised while the model
        // is being installed reaches no handler while hsmc is still null.
        jComboBox_hsmcDataType.setModel(new DefaultComboBoxModel<>(new String[]{"prbs7", "prbs15", "prbs23", "prbs31", "high_frequency", "low_frequency"}));
        jComboBox_hsmcDataType.setToolTipText("Select pattern type.");
        jComboBox_hsmcDataType.setCursor(new Cursor(Cursor.HAND_CURSOR));
        jComboBox_hsmcDataType.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jComboBox_hsmcDataTypeActionPerformed(evt);
            }
        });

        jPanel_hsmcDataTypeLayout = new org.jdesktop.layout.GroupLayout(jPanel_hsmcDataType);
        jPanel_hsmcDataType.setLayout(jPanel_hsmcDataTypeLayout);
        jPanel_hsmcDataTypeLayout.setHorizontalGroup(
            jPanel_hsmcDataTypeLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel_hsmcDataTypeLayout.createSequentialGroup()
                .addContainerGap()
                .add(jComboBox_hsmcDataType, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel_hsmcDataTypeLayout.setVerticalGroup(
            jPanel_hsmcDataTypeLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel_hsmcDataTypeLayout.createSequentialGroup()
                .addContainerGap()
                .add(jComboBox_hsmcDataType, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jPanel_hsmcErrorControl.setBorder(BorderFactory.createTitledBorder("Error Control"));
        jPanel_hsmcErrorControl.setFont(new Font("Dialog", 0, 11)); // NOI18N

        // The error counters and bit error rate start at zero in their label text.
        jLabel_hsmcDetectedErrors.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jLabel_hsmcDetectedErrors.setText("Detected errors: 0");

        jLabel_hsmcInsertedErrors.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jLabel_hsmcInsertedErrors.setText("Inserted errors: 0");

        jLabel_hsmcBitErrorRate.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jLabel_hsmcBitErrorRate.setText("Bit error rate (BER): 0");

        // The insert and clear buttons call hsmc.insertError and hsmc.clearError with no
        // arguments.
        jButton_hsmcInsertError.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jButton_hsmcInsertError.setText("Insert Error");
        jButton_hsmcInsertError.setToolTipText("Insert errors.");
        jButton_hsmcInsertError.setCursor(new Cursor(Cursor.HAND_CURSOR));
        jButton_hsmcInsertError.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton_hsmcInsertErrorActionPerformed(evt);
            }
        });

        jButton_hsmcClear.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jButton_hsmcClear.setText("Clear");
        jButton_hsmcClear.setToolTipText("Clear error.");
        jButton_hsmcClear.setCursor(new Cursor(Cursor.HAND_CURSOR));
        jButton_hsmcClear.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton_hsmcClearActionPerformed(evt);
            }
        });

        jPanel_hsmcErrorControlLayout = new org.jdesktop.layout.GroupLayout(jPanel_hsmcErrorControl);
        jPanel_hsmcErrorControl.setLayout(jPanel_hsmcErrorControlLayout);
        jPanel_hsmcErrorControlLayout.setHorizontalGroup(
            jPanel_hsmcErrorControlLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel_hsmcErrorControlLayout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel_hsmcErrorControlLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jLabel_hsmcBitErrorRate)
                    .add(jPanel_hsmcErrorControlLayout.createSequentialGroup()
                        .add(jPanel_hsmcErrorControlLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(jLabel_hsmcDetectedErrors)
                            .add(jLabel_hsmcInsertedErrors))
                        .add(67, 67, 67)
                        .add(jButton_hsmcInsertError)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                        .add(jButton_hsmcClear)))
                .addContainerGap(22, Short.MAX_VALUE))
        );
        jPanel_hsmcErrorControlLayout.setVerticalGroup(
            jPanel_hsmcErrorControlLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel_hsmcErrorControlLayout.createSequentialGroup()
                .add(jPanel_hsmcErrorControlLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jPanel_hsmcErrorControlLayout.createSequentialGroup()
                        .add(jLabel_hsmcDetectedErrors)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jLabel_hsmcInsertedErrors))
                    .add(jPanel_hsmcErrorControlLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                        .add(jButton_hsmcInsertError)
                        .add(jButton_hsmcClear)))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jLabel_hsmcBitErrorRate))
        );

        jPanel_hsmcLoopback.setBorder(BorderFactory.createTitledBorder("Test Control"));
        jPanel_hsmcLoopback.setFont(new Font("Dialog", 0, 11)); // NOI18N

        // The tested-bit counter starts at zero.
        jLabel_hsmcLoopbackNumOfBits.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jLabel_hsmcLoopbackNumOfBits.setText("Number of bits tested: 0 ");

        // The toggle's text switches between Start and Stop in its handler, which also decides
        // whether hsmc.start or hsmc.stop is called.
        jToggleButton_hsmcLoopbackRun.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jToggleButton_hsmcLoopbackRun.setText("Start");
        jToggleButton_hsmcLoopbackRun.setToolTipText("Start test.");
        jToggleButton_hsmcLoopbackRun.setCursor(new Cursor(Cursor.HAND_CURSOR));
        jToggleButton_hsmcLoopbackRun.setMargin(new Insets(2, 2, 2, 2));
        jToggleButton_hsmcLoopbackRun.setPreferredSize(new Dimension(50, 50));
        jToggleButton_hsmcLoopbackRun.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jToggleButton_hsmcLoopbackRunActionPerformed(evt);
            }
        });

        jPanel_hsmcLoopbackLayout = new org.jdesktop.layout.GroupLayout(jPanel_hsmcLoopback);
        jPanel_hsmcLoopback.setLayout(jPanel_hsmcLoopbackLayout);
        jPanel_hsmcLoopbackLayout.setHorizontalGroup(
            jPanel_hsmcLoopbackLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel_hsmcLoopbackLayout.createSequentialGroup()
                .add(8, 8, 8)
                .add(jToggleButton_hsmcLoopbackRun, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(jLabel_hsmcLoopbackNumOfBits)
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel_hsmcLoopbackLayout.setVerticalGroup(
            jPanel_hsmcLoopbackLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel_hsmcLoopbackLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                .add(jLabel_hsmcLoopbackNumOfBits)
                .add(jToggleButton_hsmcLoopbackRun, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
        );

        // Port and data type sit side by side above the error control panel, and the test control
        // panel is below that.
        jPanel_hsmcControlLayout = new org.jdesktop.layout.GroupLayout(jPanel_hsmcControl);
        jPanel_hsmcControl.setLayout(jPanel_hsmcControlLayout);
        jPanel_hsmcControlLayout.setHorizontalGroup(
            jPanel_hsmcControlLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel_hsmcControlLayout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel_hsmcControlLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, jPanel_hsmcLoopback, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, jPanel_hsmcControlLayout.createSequentialGroup()
                        .add(jPanel_hsmcPort, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(jPanel_hsmcDataType, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(jPanel_hsmcErrorControl, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        jPanel_hsmcControlLayout.setVerticalGroup(
            jPanel_hsmcControlLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel_hsmcControlLayout.createSequentialGroup()
                .add(jPanel_hsmcControlLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jPanel_hsmcPort, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 50, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jPanel_hsmcDataType, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel_hsmcErrorControl, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel_hsmcLoopback, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // The status panel sits above the control panel, with a trailing gap of at least 308
        // pixels.
        jPanel_hsmcLayout = new org.jdesktop.layout.GroupLayout(jPanel_hsmc);
        jPanel_hsmc.setLayout(jPanel_hsmcLayout);
        jPanel_hsmcLayout.setHorizontalGroup(
            jPanel_hsmcLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel_hsmcLayout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel_hsmcLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jPanel_hsmcStatus, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, jPanel_hsmcControl, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        jPanel_hsmcLayout.setVerticalGroup(
            jPanel_hsmcLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel_hsmcLayout.createSequentialGroup()
                .add(6, 6, 6)
                .add(jPanel_hsmcStatus, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel_hsmcControl, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(308, Short.MAX_VALUE))
        );

        // Tab 4, matching TabName.HSMC.
        jTabbedPane_m10bts.addTab("HSMC", jPanel_hsmc);

        jPanel_ddr3.setFont(new Font("Dialog", 0, 11)); // NOI18N

        jLabel_ddr3Write.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jLabel_ddr3Write.setText("Write");

        // The three vertical 35 by 175 bars paint their own percentage string. Nothing in this
        // class sets their values.
        jProgressBar_ddr3Write.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jProgressBar_ddr3Write.setOrientation(SwingConstants.VERTICAL);
        jProgressBar_ddr3Write.setPreferredSize(new Dimension(35, 175));
        jProgressBar_ddr3Write.setStringPainted(true);

        jLabel_ddr3Read.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jLabel_ddr3Read.setText("Read");

        jProgressBar_ddr3Read.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jProgressBar_ddr3Read.setOrientation(SwingConstants.VERTICAL);
        jProgressBar_ddr3Read.setPreferredSize(new Dimension(35, 175));
        jProgressBar_ddr3Read.setStringPainted(true);

        jLabel_ddr3Total.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jLabel_ddr3Total.setText("Total");

        jProgressBar_ddr3Total.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jProgressBar_ddr3Total.setOrientation(SwingConstants.VERTICAL);
        jProgressBar_ddr3Total.setPreferredSize(new Dimension(35, 175));
        jProgressBar_ddr3Total.setStringPainted(true);

        // The throughput labels start with a dash in place of a value.
        jLabel_ddr3WriteMBps.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jLabel_ddr3WriteMBps.setText("Write (MBps):  -   ");

        jLabel_ddr3ReadMBps.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jLabel_ddr3ReadMBps.setText("Read (MBps):  -   ");

        jLabel_ddr3TotalMBps.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jLabel_ddr3TotalMBps.setText("Total (MBps):  -   ");

        jPanel_ddr3ErrorControl.setBorder(BorderFactory.createTitledBorder("Error Control"));
        jPanel_ddr3ErrorControl.setFont(new Font("Dialog", 0, 11)); // NOI18N

        jLabel_ddr3DetectedErrors.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jLabel_ddr3DetectedErrors.setText("Detected errors: 0");

        jLabel_ddr3InsertedErrors.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jLabel_ddr3InsertedErrors.setText("Inserted errors: 0");

        // The DDR3 error buttons forward directly to ddr3.insertError and ddr3.clearError.
        jButton_ddr3InsertError.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jButton_ddr3InsertError.setText("Insert Error");
        jButton_ddr3InsertError.setToolTipText("Insert errors.");
        jButton_ddr3InsertError.setCursor(new Cursor(Cursor.HAND_CURSOR));
        jButton_ddr3InsertError.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton_ddr3InsertErrorActionPerformed(evt);
            }
        });

        jButton_ddr3Clear.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jButton_ddr3Clear.setText("Clear");
        jButton_ddr3Clear.setToolTipText("Clear errors.");
        jButton_ddr3Clear.setCursor(new Cursor(Cursor.HAND_CURSOR));
        jButton_ddr3Clear.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton_ddr3ClearActionPerformed(evt);
            }
        });

        jPanel_ddr3ErrorControlLayout = new org.jdesktop.layout.GroupLayout(jPanel_ddr3ErrorControl);
        jPanel_ddr3ErrorControl.setLayout(jPanel_ddr3ErrorControlLayout);
        jPanel_ddr3ErrorControlLayout.setHorizontalGroup(
            jPanel_ddr3ErrorControlLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel_ddr3ErrorControlLayout.createSequentialGroup()
                .addContainerGap(34, Short.MAX_VALUE)
                .add(jPanel_ddr3ErrorControlLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jLabel_ddr3DetectedErrors)
                    .add(jLabel_ddr3InsertedErrors)
                    .add(jPanel_ddr3ErrorControlLayout.createSequentialGroup()
                        .add(jButton_ddr3InsertError)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jButton_ddr3Clear)))
                .add(42, 42, 42))
        );
        jPanel_ddr3ErrorControlLayout.setVerticalGroup(
            jPanel_ddr3ErrorControlLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel_ddr3ErrorControlLayout.createSequentialGroup()
                .addContainerGap()
                .add(jLabel_ddr3DetectedErrors)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jLabel_ddr3InsertedErrors)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(jPanel_ddr3ErrorControlLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jButton_ddr3Clear)
                    .add(jButton_ddr3InsertError))
                .addContainerGap(17, Short.MAX_VALUE))
        );

        jPanel_ddr3NumOfAddr.setBorder(BorderFactory.createTitledBorder("Number of addresses to write and read (Bytes)"));
        jPanel_ddr3NumOfAddr.setFont(new Font("Dialog", 0, 11)); // NOI18N

        // The address slider has ten stops from 0 to 9, starts at 4 and snaps to whole ticks. Its
        // integer value is passed unchanged to ddr3.changeDramNumOfAddr.
        jSlider_ddr3NumOfAddr.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jSlider_ddr3NumOfAddr.setMajorTickSpacing(1);
        jSlider_ddr3NumOfAddr.setMaximum(9);
        jSlider_ddr3NumOfAddr.setMinorTickSpacing(1);
        jSlider_ddr3NumOfAddr.setPaintTicks(true);
        jSlider_ddr3NumOfAddr.setSnapToTicks(true);
        jSlider_ddr3NumOfAddr.setToolTipText("Select number of addresses to write and read.");
        jSlider_ddr3NumOfAddr.setValue(4);
        jSlider_ddr3NumOfAddr.setCursor(new Cursor(Cursor.HAND_CURSOR));
        // Both a mouse release and a key release apply the slider value, so arrow-key changes take
        // effect just like dragging. Both handlers run the same two steps.
        jSlider_ddr3NumOfAddr.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseReleased(MouseEvent evt) {
                jSlider_ddr3NumOfAddrMouseReleased(evt);
            }
        });
        jSlider_ddr3NumOfAddr.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                jSlider_ddr3NumOfAddrKeyReleased(evt);
            }
        });

        jLabel_ddr3MinNumOfAddr.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jLabel_ddr3MinNumOfAddr.setText("MIN");

        // The value label shows a dash until the first slider change writes the data size in hex.
        jLabel_ddr3ValNumOfAddr.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jLabel_ddr3ValNumOfAddr.setText("-");

        jLabel_ddr3MaxNumOfAddr.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jLabel_ddr3MaxNumOfAddr.setText("MAX");

        jPanel_ddr3NumOfAddrLayout = new org.jdesktop.layout.GroupLayout(jPanel_ddr3NumOfAddr);
        jPanel_ddr3NumOfAddr.setLayout(jPanel_ddr3NumOfAddrLayout);
        jPanel_ddr3NumOfAddrLayout.setHorizontalGroup(
            jPanel_ddr3NumOfAddrLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel_ddr3NumOfAddrLayout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel_ddr3NumOfAddrLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jSlider_ddr3NumOfAddr, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 353, Short.MAX_VALUE)
                    .add(jPanel_ddr3NumOfAddrLayout.createSequentialGroup()
                        .add(jLabel_ddr3MinNumOfAddr)
                        .add(135, 135, 135)
                        .add(jLabel_ddr3ValNumOfAddr)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(jLabel_ddr3MaxNumOfAddr)))
                .addContainerGap())
        );
        jPanel_ddr3NumOfAddrLayout.setVerticalGroup(
            jPanel_ddr3NumOfAddrLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel_ddr3NumOfAddrLayout.createSequentialGroup()
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(jSlider_ddr3NumOfAddr, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel_ddr3NumOfAddrLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel_ddr3MinNumOfAddr)
                    .add(jLabel_ddr3MaxNumOfAddr)
                    .add(jLabel_ddr3ValNumOfAddr))
            )
        );

        // The three bars and labels run across with 18-pixel gaps. Throughput labels and error
        // control sit to their right, and the address panel sits underneath.
        jPanel_ddr3Layout = new org.jdesktop.layout.GroupLayout(jPanel_ddr3);
        jPanel_ddr3.setLayout(jPanel_ddr3Layout);
        jPanel_ddr3Layout.setHorizontalGroup(
            jPanel_ddr3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel_ddr3Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel_ddr3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jPanel_ddr3Layout.createSequentialGroup()
                        .add(jPanel_ddr3NumOfAddr, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addContainerGap())
                    .add(jPanel_ddr3Layout.createSequentialGroup()
                        .add(jPanel_ddr3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(jProgressBar_ddr3Write, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(jLabel_ddr3Write))
                        .add(18, 18, 18)
                        .add(jPanel_ddr3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(jProgressBar_ddr3Read, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(jLabel_ddr3Read))
                        .add(18, 18, 18)
                        .add(jPanel_ddr3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(jProgressBar_ddr3Total, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(jLabel_ddr3Total))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jPanel_ddr3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(jPanel_ddr3Layout.createSequentialGroup()
                                .add(jPanel_ddr3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                    .add(jLabel_ddr3ReadMBps)
                                    .add(jLabel_ddr3WriteMBps)
                                    .add(jLabel_ddr3TotalMBps))
                                .add(0, 162, Short.MAX_VALUE))
                            .add(org.jdesktop.layout.GroupLayout.TRAILING, jPanel_ddr3Layout.createSequentialGroup()
                                .add(jPanel_ddr3ErrorControl, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addContainerGap())))))
        );
        jPanel_ddr3Layout.setVerticalGroup(
            jPanel_ddr3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel_ddr3Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel_ddr3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jPanel_ddr3Layout.createSequentialGroup()
                        .add(jLabel_ddr3WriteMBps)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                        .add(jLabel_ddr3ReadMBps)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                        .add(jLabel_ddr3TotalMBps)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jPanel_ddr3ErrorControl, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(jPanel_ddr3Layout.createSequentialGroup()
                        .add(jPanel_ddr3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                            .add(jLabel_ddr3Write)
                            .add(jLabel_ddr3Read)
                            .add(jLabel_ddr3Total))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jPanel_ddr3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(jProgressBar_ddr3Total, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(jProgressBar_ddr3Read, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(jProgressBar_ddr3Write, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))))
                .add(18, 18, 18)
                .add(jPanel_ddr3NumOfAddr, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(295, Short.MAX_VALUE))
        );

        // Tab 5, matching TabName.DDR3.
        jTabbedPane_m10bts.addTab("DDR3", jPanel_ddr3);

        jPanel_adc.setFont(new Font("Dialog", 0, 11)); // NOI18N

        jPanel_adc1.setBorder(BorderFactory.createTitledBorder("ADC 1"));
        jPanel_adc1.setFont(new Font("Dialog", 0, 11)); // NOI18N

        jScrollPane_adc1.setFont(new Font("Dialog", 0, 11)); // NOI18N

        jTable_adc1.setFont(new Font("Dialog", 0, 11)); // NOI18N
        // Nine rows: the dedicated channel followed by channels 0 to 7. The voltage column starts
        // empty and nothing in this class fills it.
        jTable_adc1.setModel(new DefaultTableModel(
                new Object[][]{
                        {"Dedicated Channel", null},
                        {"Channel 0", null},
                        {"Channel 1", null},
                        {"Channel 2", null},
                        {"Channel 3", null},
                        {"Channel 4", null},
                        {"Channel 5", null},
                        {"Channel 6", null},
                        {"Channel 7", null}
                },
                new String[]{
                        "Channel ID", "DC Voltage (mv)"
                }
        ) {
            // Both columns are read-only text, so the user cannot overwrite a displayed voltage.
            Class[] types = new Class[]{
                    String.class, String.class
            };
            boolean[] canEdit = new boolean[]{
                    false, false
            };

            public Class getColumnClass(int columnIndex) {
                return this.types[columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit[columnIndex];
            }
        });
        // Column dragging is disabled, so the channel names stay in column 0 and the voltages in
        // column 1.
        jTable_adc1.getTableHeader().setReorderingAllowed(false);
        jScrollPane_adc1.setViewportView(jTable_adc1);
        // Resizing is turned off per column only when the column model has columns, which it does
        // here because the model has two.
        if (jTable_adc1.getColumnModel().getColumnCount() > 0) {
            jTable_adc1.getColumnModel().getColumn(0).setResizable(false);
            jTable_adc1.getColumnModel().getColumn(1).setResizable(false);
        }

        jPanel_adc1Layout = new org.jdesktop.layout.GroupLayout(jPanel_adc1);
        jPanel_adc1.setLayout(jPanel_adc1Layout);
        jPanel_adc1Layout.setHorizontalGroup(
            jPanel_adc1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel_adc1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jScrollPane_adc1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 353, Short.MAX_VALUE)
                .addContainerGap())
        );
        jPanel_adc1Layout.setVerticalGroup(
            jPanel_adc1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel_adc1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jScrollPane_adc1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 172, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        jPanel_adc2.setBorder(BorderFactory.createTitledBorder("ADC 2"));
        jPanel_adc2.setFont(new Font("Dialog", 0, 11)); // NOI18N

        jScrollPane_adc2.setFont(new Font("Dialog", 0, 11)); // NOI18N

        jTable_adc2.setFont(new Font("Dialog", 0, 11)); // NOI18N
        // ADC 2's table is built exactly like ADC 1's, with the same nine rows and read-only
        // columns.
        jTable_adc2.setModel(new DefaultTableModel(
                new Object[][]{
                        {"Dedicated Channel", null},
                        {"Channel 0", null},
                        {"Channel 1", null},
                        {"Channel 2", null},
                        {"Channel 3", null},
                        {"Channel 4", null},
                        {"Channel 5", null},
                        {"Channel 6", null},
                        {"Channel 7", null}
                },
                new String[]{
                        "Channel ID", "DC Voltage (mv)"
                }
        ) {
            Class[] types = new Class[]{
                    String.class, String.class
            };
            boolean[] canEdit = new boolean[]{
                    false, false
            };

            public Class getColumnClass(int columnIndex) {
                return this.types[columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit[columnIndex];
            }
        });
        jTable_adc2.getTableHeader().setReorderingAllowed(false);
        jScrollPane_adc2.setViewportView(jTable_adc2);
        if (jTable_adc2.getColumnModel().getColumnCount() > 0) {
            jTable_adc2.getColumnModel().getColumn(0).setResizable(false);
            jTable_adc2.getColumnModel().getColumn(1).setResizable(false);
        }

        jPanel_adc2Layout = new org.jdesktop.layout.GroupLayout(jPanel_adc2);
        jPanel_adc2.setLayout(jPanel_adc2Layout);
        jPanel_adc2Layout.setHorizontalGroup(
            jPanel_adc2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel_adc2Layout.createSequentialGroup()
                .addContainerGap()
                .add(jScrollPane_adc2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                .addContainerGap())
        );
        jPanel_adc2Layout.setVerticalGroup(
            jPanel_adc2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, jPanel_adc2Layout.createSequentialGroup()
                .add(0, 11, Short.MAX_VALUE)
                .add(jScrollPane_adc2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 175, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
        );

        // The DAC slider has three stops, 0 to 2, and snaps to ticks. The labels under it read 0V,
        // 1.25V and 2.5V, so stop 1 sits under 1.25V.
        jSlider_dac.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jSlider_dac.setMajorTickSpacing(1);
        jSlider_dac.setMaximum(2);
        jSlider_dac.setPaintTicks(true);
        jSlider_dac.setSnapToTicks(true);
        jSlider_dac.setToolTipText("Select DAC output.");
        jSlider_dac.setValue(0);
        jSlider_dac.setBorder(BorderFactory.createTitledBorder("DAC output"));
        jSlider_dac.setCursor(new Cursor(Cursor.HAND_CURSOR));
        // Only a mouse release passes the value to adc.updateDac. There is no key listener, unlike
        // the DDR3 slider.
        jSlider_dac.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseReleased(MouseEvent evt) {
                jSlider_dacMouseReleased(evt);
            }
        });

        jLabel_dac0V.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jLabel_dac0V.setText("0V");

        jLabel_dac125V.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jLabel_dac125V.setText("1.25V");

        jLabel_dac25V.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jLabel_dac25V.setText("2.5V");

        // The DAC panel puts the slider above its three voltage labels, which are spaced to fall
        // under the stops.
        jPanel_dacLayout = new org.jdesktop.layout.GroupLayout(jPanel_dac);
        jPanel_dac.setLayout(jPanel_dacLayout);
        jPanel_dacLayout.setHorizontalGroup(
            jPanel_dacLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel_dacLayout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel_dacLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jPanel_dacLayout.createSequentialGroup()
                        .add(10, 10, 10)
                        .add(jLabel_dac0V)
                        .add(65, 65, 65)
                        .add(jLabel_dac125V)
                        .add(59, 59, 59)
                        .add(jLabel_dac25V))
                    .add(jSlider_dac, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(23, Short.MAX_VALUE))
        );
        jPanel_dacLayout.setVerticalGroup(
            jPanel_dacLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel_dacLayout.createSequentialGroup()
                .add(20, 20, 20)
                .add(jSlider_dac, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(jPanel_dacLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel_dac0V)
                    .add(jLabel_dac125V)
                    .add(jLabel_dac25V))
                .addContainerGap())
        );

        // ADC 1 and ADC 2 are stacked with the DAC panel below them. The DAC panel is hidden right
        // after this layout unless isTestMode is true.
        jPanel_adcLayout = new org.jdesktop.layout.GroupLayout(jPanel_adc);
        jPanel_adc.setLayout(jPanel_adcLayout);
        jPanel_adcLayout.setHorizontalGroup(
            jPanel_adcLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel_adcLayout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel_adcLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jPanel_adc1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(jPanel_adc2, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(jPanel_adcLayout.createSequentialGroup()
                        .add(jPanel_dac, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        jPanel_adcLayout.setVerticalGroup(
            jPanel_adcLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel_adcLayout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel_adc1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(18, 18, 18)
                .add(jPanel_adc2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel_dac, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // hide DAC object unless in test mode
        jPanel_dac.setVisible(isTestMode);

        // Tab 6, matching TabName.ADC.
        jTabbedPane_m10bts.addTab("ADC", jPanel_adc);

        jPanel_hdmi.setBorder(BorderFactory.createTitledBorder("HDMI-TX Pattern Display"));
        jPanel_hdmi.setFont(new Font("Dialog", 0, 11)); // NOI18N

        jLabel_txPattern.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jLabel_txPattern.setText("TX Pattern:");

        jComboBox_txPattern.setFont(new Font("Dialog", 0, 11)); // NOI18N
        // The item order here is the order the tx pattern handler's switch assumes: 0 Color Bar, 1
        // Red, 2 Blue, 3 Green, 4 White, 5 Black.
        jComboBox_txPattern.setModel(new DefaultComboBoxModel<>(new String[]{"Color Bar", "Red", "Blue", "Green", "White", "Black"}));
        jComboBox_txPattern.setToolTipText("Select tx pattern");
        jComboBox_txPattern.setCursor(new Cursor(Cursor.HAND_CURSOR));
        // Like the HSMC combo, the model and name are set before the listener is attached.
        jComboBox_txPattern.setName(""); // NOI18N
        jComboBox_txPattern.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jComboBox_txPatternActionPerformed(evt);
            }
        });

        jLabel_hdmiColorBar.setFont(new Font("Dialog", 0, 11)); // NOI18N
        // The colour-bar picture has a fixed minimum, maximum and preferred size of 350 by 350,
        // and the vertical layout gives it 271 pixels of height.
        jLabel_hdmiColorBar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/Color_Scale.jpg")));
        jLabel_hdmiColorBar.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        jLabel_hdmiColorBar.setMaximumSize(new Dimension(350, 350));
        jLabel_hdmiColorBar.setMinimumSize(new Dimension(350, 350));
        jLabel_hdmiColorBar.setPreferredSize(new Dimension(350, 350));

        // The start toggle's handler checks for a monitor before starting and, if none is found,
        // clicks the toggle back off.
        jToggleButton_hdmiStart.setText("Start");
        jToggleButton_hdmiStart.setToolTipText("Display this pattern to the display.");
        jToggleButton_hdmiStart.setCursor(new Cursor(Cursor.HAND_CURSOR));
        jToggleButton_hdmiStart.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jToggleButton_hdmiStartActionPerformed(evt);
            }
        });

        // The TX pattern label, combo and start toggle share one row above the picture.
        jPanel_hdmiLayout = new org.jdesktop.layout.GroupLayout(jPanel_hdmi);
        jPanel_hdmi.setLayout(jPanel_hdmiLayout);
        jPanel_hdmiLayout.setHorizontalGroup(
            jPanel_hdmiLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel_hdmiLayout.createSequentialGroup()
                .add(20, 20, 20)
                .add(jPanel_hdmiLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                    .add(jPanel_hdmiLayout.createSequentialGroup()
                        .add(jLabel_txPattern)
                        .add(10, 10, 10)
                        .add(jComboBox_txPattern, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(jToggleButton_hdmiStart))
                    .add(jLabel_hdmiColorBar, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 350, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(0, 23, Short.MAX_VALUE))
        );
        jPanel_hdmiLayout.setVerticalGroup(
            jPanel_hdmiLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel_hdmiLayout.createSequentialGroup()
                .add(10, 10, 10)
                .add(jPanel_hdmiLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jPanel_hdmiLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                        .add(jComboBox_txPattern, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(jToggleButton_hdmiStart))
                    .add(jPanel_hdmiLayout.createSequentialGroup()
                        .add(3, 3, 3)
                        .add(jLabel_txPattern)))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(jLabel_hdmiColorBar, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 271, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // Tab 7, matching TabName.HDMI.
        jTabbedPane_m10bts.addTab("HDMI", jPanel_hdmi);

        jPanel_sleepMode.setFont(new Font("Dialog", 0, 11)); // NOI18N

        // The toggle starts selected with the text Running. Its selected icon is the active lamp
        // and its unselected icon the inactive lamp, and the disabled icons mirror the same pair.
        jToggleButton_sleepMode.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jToggleButton_sleepMode.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/lamp_inactive.gif")));
        jToggleButton_sleepMode.setSelected(true);
        jToggleButton_sleepMode.setText("Running");
        jToggleButton_sleepMode.setToolTipText("Light on when Clock BUF(sleep mode) is disabled. Light off when Clock BUF(sleep mode) is enabled.");
        jToggleButton_sleepMode.setCursor(new Cursor(Cursor.HAND_CURSOR));
        jToggleButton_sleepMode.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/lamp_inactive.gif")));
        jToggleButton_sleepMode.setDisabledSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/lamp_active.gif")));
        jToggleButton_sleepMode.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/lamp_active.gif")));
        jToggleButton_sleepMode.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jToggleButton_sleepModeActionPerformed(evt);
            }
        });

        jScrollPane_sleepMode.setFont(new Font("Dialog", 0, 11)); // NOI18N

        jTextArea_sleepMode.setEditable(false);
        jTextArea_sleepMode.setColumns(20);
        jTextArea_sleepMode.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jTextArea_sleepMode.setLineWrap(true);
        jTextArea_sleepMode.setRows(5);
        // Static usage notes shown under the toggle. The text is read-only and wraps by word.
        jTextArea_sleepMode.setText("Note:\n1. Press the \"Running/Sleeping\" button above or use the push button0 on board to enable/disable Clock tree for sleep mode\n2. LED[0:1]: Heartbeat of design being put to sleep\n     -> Blinks when Clock tree is enabled (awake)\n     -> Off when Clock tree is disabled (sleep)\n3. LED[2:4]: These always blink indicating watchdog circuits can be on during sleep or wake\n");
        jTextArea_sleepMode.setWrapStyleWord(true);
        jScrollPane_sleepMode.setViewportView(jTextArea_sleepMode);

        // The toggle is right-aligned above the notes area, which is 198 pixels tall.
        jPanel_sleepModeLayout = new org.jdesktop.layout.GroupLayout(jPanel_sleepMode);
        jPanel_sleepMode.setLayout(jPanel_sleepModeLayout);
        jPanel_sleepModeLayout.setHorizontalGroup(
            jPanel_sleepModeLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel_sleepModeLayout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel_sleepModeLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jScrollPane_sleepMode, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 385, Short.MAX_VALUE)
                    .add(jPanel_sleepModeLayout.createSequentialGroup()
                        .add(0, 0, Short.MAX_VALUE)
                        .add(jToggleButton_sleepMode)))
                .addContainerGap())
        );
        jPanel_sleepModeLayout.setVerticalGroup(
            jPanel_sleepModeLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel_sleepModeLayout.createSequentialGroup()
                .addContainerGap()
                .add(jToggleButton_sleepMode)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jScrollPane_sleepMode, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 198, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(350, Short.MAX_VALUE))
        );

        // Tab 8, matching TabName.SLEEP_MODE, the last tab shown outside test mode.
        jTabbedPane_m10bts.addTab("Sleep Mode", jPanel_sleepMode);

        jPanel_pmodLoopback.setFont(new Font("Dialog", 0, 11)); // NOI18N

        // The run/stop toggle shows a play picture, or pause while selected. Its content area is
        // not filled, so only the picture is drawn.
        jToggleButton_pmodLoopbackRunStop.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jToggleButton_pmodLoopbackRunStop.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/play.gif")));
        jToggleButton_pmodLoopbackRunStop.setToolTipText("Run PMOD loopback test.");
        jToggleButton_pmodLoopbackRunStop.setContentAreaFilled(false);
        jToggleButton_pmodLoopbackRunStop.setCursor(new Cursor(Cursor.HAND_CURSOR));
        jToggleButton_pmodLoopbackRunStop.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/pause.gif")));
        jToggleButton_pmodLoopbackRunStop.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jToggleButton_pmodLoopbackRunStopActionPerformed(evt);
            }
        });

        // PMOD A pin indicators. Every radio button is disabled, so Swing draws its disabled or
        // disabled-selected picture and the user cannot change it.
        jPanel_pmodAPins.setBorder(BorderFactory.createTitledBorder("PMOD A Pins"));
        jPanel_pmodAPins.setFont(new Font("Dialog", 0, 11)); // NOI18N

        // D0 to D3 have lamp_inactive as their normal icon and D4 to D7 have radio-button
        // pictures. Because all of them are disabled, the off and on radio-button disabled
        // pictures are what actually appears.
        jRadioButton_pmodAD0.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jRadioButton_pmodAD0.setText("D0");
        jRadioButton_pmodAD0.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_off.gif")));
        jRadioButton_pmodAD0.setDisabledSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_on.gif")));
        jRadioButton_pmodAD0.setEnabled(false);
        jRadioButton_pmodAD0.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/lamp_inactive.gif")));

        jRadioButton_pmodAD1.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jRadioButton_pmodAD1.setText("D1");
        jRadioButton_pmodAD1.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_off.gif")));
        jRadioButton_pmodAD1.setDisabledSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_on.gif")));
        jRadioButton_pmodAD1.setEnabled(false);
        jRadioButton_pmodAD1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/lamp_inactive.gif")));

        jRadioButton_pmodAD2.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jRadioButton_pmodAD2.setText("D2");
        jRadioButton_pmodAD2.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_off.gif")));
        jRadioButton_pmodAD2.setDisabledSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_on.gif")));
        jRadioButton_pmodAD2.setEnabled(false);
        jRadioButton_pmodAD2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/lamp_inactive.gif")));

        jRadioButton_pmodAD3.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jRadioButton_pmodAD3.setText("D3");
        jRadioButton_pmodAD3.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_off.gif")));
        jRadioButton_pmodAD3.setDisabledSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_on.gif")));
        jRadioButton_pmodAD3.setEnabled(false);
        jRadioButton_pmodAD3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/lamp_inactive.gif")));

        jRadioButton_pmodAD4.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jRadioButton_pmodAD4.setText("D4");
        jRadioButton_pmodAD4.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        jRadioButton_pmodAD4.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_off.gif")));
        jRadioButton_pmodAD4.setDisabledSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_on.gif")));
        jRadioButton_pmodAD4.setEnabled(false);
        jRadioButton_pmodAD4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_off.gif")));
        jRadioButton_pmodAD4.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_on.gif")));

        jRadioButton_pmodAD5.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jRadioButton_pmodAD5.setText("D5");
        jRadioButton_pmodAD5.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        jRadioButton_pmodAD5.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_off.gif")));
        jRadioButton_pmodAD5.setDisabledSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_on.gif")));
        jRadioButton_pmodAD5.setEnabled(false);
        jRadioButton_pmodAD5.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_off.gif")));
        jRadioButton_pmodAD5.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_on.gif")));

        jRadioButton_pmodAD6.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jRadioButton_pmodAD6.setText("D6");
        jRadioButton_pmodAD6.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        jRadioButton_pmodAD6.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_off.gif")));
        jRadioButton_pmodAD6.setDisabledSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_on.gif")));
        jRadioButton_pmodAD6.setEnabled(false);
        jRadioButton_pmodAD6.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_off.gif")));
        jRadioButton_pmodAD6.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_on.gif")));

        jRadioButton_pmodAD7.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jRadioButton_pmodAD7.setText("D7");
        jRadioButton_pmodAD7.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        jRadioButton_pmodAD7.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_off.gif")));
        jRadioButton_pmodAD7.setDisabledSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_on.gif")));
        jRadioButton_pmodAD7.setEnabled(false);
        jRadioButton_pmodAD7.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_off.gif")));
        jRadioButton_pmodAD7.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_on.gif")));

        // Each arrow label shows arrow_left while enabled and delete_2 when disabled, so switching
        // a label's enabled state changes which picture is shown.
        jLabel_pmodALoopback0.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jLabel_pmodALoopback0.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/arrow_left.gif")));
        jLabel_pmodALoopback0.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/delete_2.gif")));

        jLabel_pmodALoopback1.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jLabel_pmodALoopback1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/arrow_left.gif")));
        jLabel_pmodALoopback1.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/delete_2.gif")));

        jLabel_pmodALoopback2.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jLabel_pmodALoopback2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/arrow_left.gif")));
        jLabel_pmodALoopback2.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/delete_2.gif")));

        jLabel_pmodALoopback3.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jLabel_pmodALoopback3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/arrow_left.gif")));
        jLabel_pmodALoopback3.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/delete_2.gif")));

        // Pins are drawn in pairs with an arrow between them: D0 with D4, D1 with D5, D2 with D6
        // and D3 with D7. The arrow for pair n is jLabel_pmodALoopbackn, so for example D2 and D6
        // share a row with arrow 2.
        jPanel_pmodAPinsLayout = new org.jdesktop.layout.GroupLayout(jPanel_pmodAPins);
        jPanel_pmodAPins.setLayout(jPanel_pmodAPinsLayout);
        jPanel_pmodAPinsLayout.setHorizontalGroup(
            jPanel_pmodAPinsLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel_pmodAPinsLayout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel_pmodAPinsLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jPanel_pmodAPinsLayout.createSequentialGroup()
                        .add(jPanel_pmodAPinsLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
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
                        .add(jPanel_pmodAPinsLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(jRadioButton_pmodAD6)
                            .add(jRadioButton_pmodAD5)
                            .add(jRadioButton_pmodAD7)))
                    .add(jPanel_pmodAPinsLayout.createSequentialGroup()
                        .add(jRadioButton_pmodAD0)
                        .add(18, 18, 18)
                        .add(jLabel_pmodALoopback0)
                        .add(18, 18, 18)
                        .add(jRadioButton_pmodAD4)))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel_pmodAPinsLayout.setVerticalGroup(
            jPanel_pmodAPinsLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel_pmodAPinsLayout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel_pmodAPinsLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jRadioButton_pmodAD4)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, jLabel_pmodALoopback0)
                    .add(jRadioButton_pmodAD0))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel_pmodAPinsLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jLabel_pmodALoopback1)
                    .add(jPanel_pmodAPinsLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                        .add(jRadioButton_pmodAD1)
                        .add(jRadioButton_pmodAD5)))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel_pmodAPinsLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jPanel_pmodAPinsLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                        .add(jRadioButton_pmodAD2)
                        .add(jRadioButton_pmodAD6))
                    .add(jLabel_pmodALoopback2))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel_pmodAPinsLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jPanel_pmodAPinsLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                        .add(jRadioButton_pmodAD3)
                        .add(jRadioButton_pmodAD7))
                    .add(jLabel_pmodALoopback3))
            )
        );

        // PMOD B pin indicators are set up exactly like PMOD A's, all disabled with the same
        // picture scheme.
        jPanel_pmodBPins.setBorder(BorderFactory.createTitledBorder("PMOD B Pins"));
        jPanel_pmodBPins.setFont(new Font("Dialog", 0, 11)); // NOI18N

        jRadioButton_pmodBD0.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jRadioButton_pmodBD0.setText("D0");
        jRadioButton_pmodBD0.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_off.gif")));
        jRadioButton_pmodBD0.setDisabledSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_on.gif")));
        jRadioButton_pmodBD0.setEnabled(false);
        jRadioButton_pmodBD0.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/lamp_inactive.gif")));

        jRadioButton_pmodBD1.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jRadioButton_pmodBD1.setText("D1");
        jRadioButton_pmodBD1.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_off.gif")));
        jRadioButton_pmodBD1.setDisabledSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_on.gif")));
        jRadioButton_pmodBD1.setEnabled(false);
        jRadioButton_pmodBD1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/lamp_inactive.gif")));

        jRadioButton_pmodBD2.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jRadioButton_pmodBD2.setText("D2");
        jRadioButton_pmodBD2.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_off.gif")));
        jRadioButton_pmodBD2.setDisabledSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_on.gif")));
        jRadioButton_pmodBD2.setEnabled(false);
        jRadioButton_pmodBD2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/lamp_inactive.gif")));

        jRadioButton_pmodBD3.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jRadioButton_pmodBD3.setText("D3");
        jRadioButton_pmodBD3.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_off.gif")));
        jRadioButton_pmodBD3.setDisabledSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_on.gif")));
        jRadioButton_pmodBD3.setEnabled(false);
        jRadioButton_pmodBD3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/lamp_inactive.gif")));

        jRadioButton_pmodBD4.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jRadioButton_pmodBD4.setText("D4");
        jRadioButton_pmodBD4.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        jRadioButton_pmodBD4.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_off.gif")));
        jRadioButton_pmodBD4.setDisabledSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_on.gif")));
        jRadioButton_pmodBD4.setEnabled(false);
        jRadioButton_pmodBD4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_off.gif")));
        jRadioButton_pmodBD4.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_on.gif")));

        jRadioButton_pmodBD5.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jRadioButton_pmodBD5.setText("D5");
        jRadioButton_pmodBD5.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        jRadioButton_pmodBD5.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_off.gif")));
        jRadioButton_pmodBD5.setDisabledSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_on.gif")));
        jRadioButton_pmodBD5.setEnabled(false);
        jRadioButton_pmodBD5.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_off.gif")));
        jRadioButton_pmodBD5.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_on.gif")));

        jRadioButton_pmodBD6.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jRadioButton_pmodBD6.setText("D6");
        jRadioButton_pmodBD6.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        jRadioButton_pmodBD6.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_off.gif")));
        jRadioButton_pmodBD6.setDisabledSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_on.gif")));
        jRadioButton_pmodBD6.setEnabled(false);
        jRadioButton_pmodBD6.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_off.gif")));
        jRadioButton_pmodBD6.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_on.gif")));

        jRadioButton_pmodBD7.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jRadioButton_pmodBD7.setText("D7");
        jRadioButton_pmodBD7.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        jRadioButton_pmodBD7.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_off.gif")));
        jRadioButton_pmodBD7.setDisabledSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_on.gif")));
        jRadioButton_pmodBD7.setEnabled(false);
        jRadioButton_pmodBD7.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_off.gif")));
        jRadioButton_pmodBD7.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_on.gif")));

        jLabel_pmodBLoopback0.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jLabel_pmodBLoopback0.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/arrow_left.gif")));
        jLabel_pmodBLoopback0.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/delete_2.gif")));

        jLabel_pmodBLoopback1.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jLabel_pmodBLoopback1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/arrow_left.gif")));
        jLabel_pmodBLoopback1.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/delete_2.gif")));

        jLabel_pmodBLoopback2.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jLabel_pmodBLoopback2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/arrow_left.gif")));
        jLabel_pmodBLoopback2.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/delete_2.gif")));

        jLabel_pmodBLoopback3.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jLabel_pmodBLoopback3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/arrow_left.gif")));
        jLabel_pmodBLoopback3.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/delete_2.gif")));

        // The same pairing as PMOD A is used: Dn on the left, arrow n, then D(n+4). Stretching
        // gaps let the rows fill the panel width.
        jPanel_pmodBPinsLayout = new org.jdesktop.layout.GroupLayout(jPanel_pmodBPins);
        jPanel_pmodBPins.setLayout(jPanel_pmodBPinsLayout);
        jPanel_pmodBPinsLayout.setHorizontalGroup(
            jPanel_pmodBPinsLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel_pmodBPinsLayout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel_pmodBPinsLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jPanel_pmodBPinsLayout.createSequentialGroup()
                        .add(jRadioButton_pmodBD1)
                        .add(18, 18, 18)
                        .add(jLabel_pmodBLoopback1)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 18, Short.MAX_VALUE)
                        .add(jRadioButton_pmodBD5))
                    .add(jPanel_pmodBPinsLayout.createSequentialGroup()
                        .add(jRadioButton_pmodBD3)
                        .add(18, 18, 18)
                        .add(jLabel_pmodBLoopback3)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(jRadioButton_pmodBD7))
                    .add(jPanel_pmodBPinsLayout.createSequentialGroup()
                        .add(jRadioButton_pmodBD0)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(jLabel_pmodBLoopback0)
                        .add(18, 18, 18)
                        .add(jRadioButton_pmodBD4))
                    .add(jPanel_pmodBPinsLayout.createSequentialGroup()
                        .add(jRadioButton_pmodBD2)
                        .add(18, 18, 18)
                        .add(jLabel_pmodBLoopback2)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(jRadioButton_pmodBD6)))
                .addContainerGap())
        );
        jPanel_pmodBPinsLayout.setVerticalGroup(
            jPanel_pmodBPinsLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel_pmodBPinsLayout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel_pmodBPinsLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jPanel_pmodBPinsLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                        .add(jRadioButton_pmodBD0)
                        .add(jRadioButton_pmodBD4))
                    .add(jLabel_pmodBLoopback0))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel_pmodBPinsLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jLabel_pmodBLoopback1)
                    .add(jPanel_pmodBPinsLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                        .add(jRadioButton_pmodBD1)
                        .add(jRadioButton_pmodBD5)))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel_pmodBPinsLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jLabel_pmodBLoopback2)
                    .add(jPanel_pmodBPinsLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                        .add(jRadioButton_pmodBD2)
                        .add(jRadioButton_pmodBD6)))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel_pmodBPinsLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jPanel_pmodBPinsLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                        .add(jRadioButton_pmodBD3)
                        .add(jRadioButton_pmodBD7))
                    .add(jLabel_pmodBLoopback3))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The two pin panels are right-aligned with a 95-pixel trailing gap, and the 32-pixel
        // run/stop toggle sits above them at the right edge.
        jPanel_pmodLoopbackLayout = new org.jdesktop.layout.GroupLayout(jPanel_pmodLoopback);
        jPanel_pmodLoopback.setLayout(jPanel_pmodLoopbackLayout);
        jPanel_pmodLoopbackLayout.setHorizontalGroup(
            jPanel_pmodLoopbackLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel_pmodLoopbackLayout.createSequentialGroup()
                .addContainerGap(104, Short.MAX_VALUE)
                .add(jPanel_pmodLoopbackLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, jPanel_pmodLoopbackLayout.createSequentialGroup()
                        .add(jPanel_pmodLoopbackLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                            .add(jPanel_pmodBPins, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(jPanel_pmodAPins, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .add(95, 95, 95))
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, jPanel_pmodLoopbackLayout.createSequentialGroup()
                        .add(jToggleButton_pmodLoopbackRunStop, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 32, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addContainerGap()))
            )
        );
        jPanel_pmodLoopbackLayout.setVerticalGroup(
            jPanel_pmodLoopbackLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel_pmodLoopbackLayout.createSequentialGroup()
                .addContainerGap()
                .add(jToggleButton_pmodLoopbackRunStop, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 32, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(26, 26, 26)
                .add(jPanel_pmodAPins, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(18, 18, 18)
                .add(jPanel_pmodBPins, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 205, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(127, Short.MAX_VALUE))
        );

        // Tab 9 exists only in test mode. Its position still matches TabName.PMOD_LOOPBACK because
        // the nine common tabs come before it.
        if (isTestMode) {
            jTabbedPane_m10bts.addTab("PMOD Loopback", jPanel_pmodLoopback);
        }

        jPanel_adcLoopback.setFont(new Font("Dialog", 0, 11)); // NOI18N

        // ADC1 pin indicators. Each radio button is disabled and shows the off or on radio-button
        // picture according to its selected state. The tooltip says on means the test is running.
        jPanel_adc1Pins.setBorder(BorderFactory.createTitledBorder("ADC1 Pins"));

        jRadioButton_adc1Ch0.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jRadioButton_adc1Ch0.setText("CH0");
        jRadioButton_adc1Ch0.setToolTipText("Radio button is on means test is running. Off means test is stoped.");
        jRadioButton_adc1Ch0.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        jRadioButton_adc1Ch0.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_off.gif")));
        jRadioButton_adc1Ch0.setDisabledSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_on.gif")));
        jRadioButton_adc1Ch0.setEnabled(false);
        jRadioButton_adc1Ch0.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_off.gif")));
        jRadioButton_adc1Ch0.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_on.gif")));

        jRadioButton_adc1Ch1.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jRadioButton_adc1Ch1.setText("CH1");
        jRadioButton_adc1Ch1.setToolTipText("Radio button is on means test is running. Off means test is stoped.");
        jRadioButton_adc1Ch1.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        jRadioButton_adc1Ch1.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_off.gif")));
        jRadioButton_adc1Ch1.setDisabledSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_on.gif")));
        jRadioButton_adc1Ch1.setEnabled(false);
        jRadioButton_adc1Ch1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_off.gif")));
        jRadioButton_adc1Ch1.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_on.gif")));

        jRadioButton_adc1Ch2.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jRadioButton_adc1Ch2.setText("CH2");
        jRadioButton_adc1Ch2.setToolTipText("Radio button is on means test is running. Off means test is stoped.");
        jRadioButton_adc1Ch2.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        jRadioButton_adc1Ch2.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_off.gif")));
        jRadioButton_adc1Ch2.setDisabledSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_on.gif")));
        jRadioButton_adc1Ch2.setEnabled(false);
        jRadioButton_adc1Ch2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_off.gif")));
        jRadioButton_adc1Ch2.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_on.gif")));

        jRadioButton_adc1Ch3.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jRadioButton_adc1Ch3.setText("CH3");
        jRadioButton_adc1Ch3.setToolTipText("Radio button is on means test is running. Off means test is stoped.");
        jRadioButton_adc1Ch3.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        jRadioButton_adc1Ch3.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_off.gif")));
        jRadioButton_adc1Ch3.setDisabledSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_on.gif")));
        jRadioButton_adc1Ch3.setEnabled(false);
        jRadioButton_adc1Ch3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_off.gif")));
        jRadioButton_adc1Ch3.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_on.gif")));

        jRadioButton_adc1Ch4.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jRadioButton_adc1Ch4.setText("CH4");
        jRadioButton_adc1Ch4.setToolTipText("Radio button is on means test is running. Off means test is stoped.");
        jRadioButton_adc1Ch4.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        jRadioButton_adc1Ch4.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_off.gif")));
        jRadioButton_adc1Ch4.setDisabledSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_on.gif")));
        jRadioButton_adc1Ch4.setEnabled(false);
        jRadioButton_adc1Ch4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_off.gif")));
        jRadioButton_adc1Ch4.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_on.gif")));

        jRadioButton_adc1Ch5.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jRadioButton_adc1Ch5.setText("CH5");
        jRadioButton_adc1Ch5.setToolTipText("Radio button is on means test is running. Off means test is stoped.");
        jRadioButton_adc1Ch5.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        jRadioButton_adc1Ch5.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_off.gif")));
        jRadioButton_adc1Ch5.setDisabledSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_on.gif")));
        jRadioButton_adc1Ch5.setEnabled(false);
        jRadioButton_adc1Ch5.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_off.gif")));
        jRadioButton_adc1Ch5.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_on.gif")));

        jRadioButton_adc1Ch6.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jRadioButton_adc1Ch6.setText("CH6");
        jRadioButton_adc1Ch6.setToolTipText("Radio button is on means test is running. Off means test is stoped.");
        jRadioButton_adc1Ch6.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        jRadioButton_adc1Ch6.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_off.gif")));
        jRadioButton_adc1Ch6.setDisabledSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_on.gif")));
        jRadioButton_adc1Ch6.setEnabled(false);
        jRadioButton_adc1Ch6.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_off.gif")));
        jRadioButton_adc1Ch6.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_on.gif")));

        jRadioButton_adc1Ch7.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jRadioButton_adc1Ch7.setText("CH7");
        jRadioButton_adc1Ch7.setToolTipText("Radio button is on means test is running. Off means test is stoped.");
        jRadioButton_adc1Ch7.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        jRadioButton_adc1Ch7.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_off.gif")));
        jRadioButton_adc1Ch7.setDisabledSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_on.gif")));
        jRadioButton_adc1Ch7.setEnabled(false);
        jRadioButton_adc1Ch7.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_off.gif")));
        jRadioButton_adc1Ch7.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_on.gif")));

        jPanel_adc1PinsLayout = new org.jdesktop.layout.GroupLayout(jPanel_adc1Pins);
        jPanel_adc1Pins.setLayout(jPanel_adc1PinsLayout);
        jPanel_adc1PinsLayout.setHorizontalGroup(
            jPanel_adc1PinsLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel_adc1PinsLayout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel_adc1PinsLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jRadioButton_adc1Ch0)
                    .add(jRadioButton_adc1Ch1)
                    .add(jRadioButton_adc1Ch2)
                    .add(jRadioButton_adc1Ch3)
                    .add(jRadioButton_adc1Ch4)
                    .add(jRadioButton_adc1Ch5)
                    .add(jRadioButton_adc1Ch6)
                    .add(jRadioButton_adc1Ch7))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel_adc1PinsLayout.setVerticalGroup(
            jPanel_adc1PinsLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel_adc1PinsLayout.createSequentialGroup()
                .addContainerGap()
                .add(jRadioButton_adc1Ch0)
                .add(18, 18, 18)
                .add(jRadioButton_adc1Ch1)
                .add(18, 18, 18)
                .add(jRadioButton_adc1Ch2)
                .add(18, 18, 18)
                .add(jRadioButton_adc1Ch3)
                .add(18, 18, 18)
                .add(jRadioButton_adc1Ch4)
                .add(18, 18, 18)
                .add(jRadioButton_adc1Ch5)
                .add(18, 18, 18)
                .add(jRadioButton_adc1Ch6)
                .add(18, 18, 18)
                .add(jRadioButton_adc1Ch7)
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The right-pointing arrows sit between ADC1 channel n and ADC2 channel n. As with the
        // PMOD arrows, disabling a label switches it to the delete_2 picture.
        jLabel_adcLoopback0.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jLabel_adcLoopback0.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/arrow_right.gif")));
        jLabel_adcLoopback0.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/delete_2.gif")));

        jLabel_adcLoopback1.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jLabel_adcLoopback1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/arrow_right.gif")));
        jLabel_adcLoopback1.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/delete_2.gif")));

        jLabel_adcLoopback2.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jLabel_adcLoopback2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/arrow_right.gif")));
        jLabel_adcLoopback2.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/delete_2.gif")));

        jLabel_adcLoopback3.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jLabel_adcLoopback3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/arrow_right.gif")));
        jLabel_adcLoopback3.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/delete_2.gif")));

        jLabel_adcLoopback4.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jLabel_adcLoopback4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/arrow_right.gif")));
        jLabel_adcLoopback4.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/delete_2.gif")));

        jLabel_adcLoopback5.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jLabel_adcLoopback5.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/arrow_right.gif")));
        jLabel_adcLoopback5.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/delete_2.gif")));

        jLabel_adcLoopback6.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jLabel_adcLoopback6.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/arrow_right.gif")));
        jLabel_adcLoopback6.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/delete_2.gif")));

        jLabel_adcLoopback7.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jLabel_adcLoopback7.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/arrow_right.gif")));
        jLabel_adcLoopback7.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/delete_2.gif")));

        // ADC2's buttons mirror ADC1's. Their normal icon is lamp_inactive, but since they are
        // disabled the disabled pictures are what is drawn.
        jPanel_adc2Pins.setBorder(BorderFactory.createTitledBorder("ADC2 Pins"));
        jPanel_adc2Pins.setFont(new Font("Dialog", 0, 11)); // NOI18N

        jRadioButton_adc2Ch0.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jRadioButton_adc2Ch0.setText("CH0");
        jRadioButton_adc2Ch0.setToolTipText("Radio button is on means test is running. Off means test is stoped.");
        jRadioButton_adc2Ch0.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_off.gif")));
        jRadioButton_adc2Ch0.setDisabledSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_on.gif")));
        jRadioButton_adc2Ch0.setEnabled(false);
        jRadioButton_adc2Ch0.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/lamp_inactive.gif")));

        jRadioButton_adc2Ch1.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jRadioButton_adc2Ch1.setText("CH1");
        jRadioButton_adc2Ch1.setToolTipText("Radio button is on means test is running. Off means test is stoped.");
        jRadioButton_adc2Ch1.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_off.gif")));
        jRadioButton_adc2Ch1.setDisabledSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_on.gif")));
        jRadioButton_adc2Ch1.setEnabled(false);
        jRadioButton_adc2Ch1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/lamp_inactive.gif")));

        jRadioButton_adc2Ch2.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jRadioButton_adc2Ch2.setText("CH2");
        jRadioButton_adc2Ch2.setToolTipText("Radio button is on means test is running. Off means test is stoped.");
        jRadioButton_adc2Ch2.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_off.gif")));
        jRadioButton_adc2Ch2.setDisabledSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_on.gif")));
        jRadioButton_adc2Ch2.setEnabled(false);
        jRadioButton_adc2Ch2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/lamp_inactive.gif")));

        jRadioButton_adc2Ch3.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jRadioButton_adc2Ch3.setText("CH3");
        jRadioButton_adc2Ch3.setToolTipText("Radio button is on means test is running. Off means test is stoped.");
        jRadioButton_adc2Ch3.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_off.gif")));
        jRadioButton_adc2Ch3.setDisabledSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_on.gif")));
        jRadioButton_adc2Ch3.setEnabled(false);
        jRadioButton_adc2Ch3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/lamp_inactive.gif")));

        jRadioButton_adc2Ch4.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jRadioButton_adc2Ch4.setText("CH4");
        jRadioButton_adc2Ch4.setToolTipText("Radio button is on means test is running. Off means test is stoped.");
        jRadioButton_adc2Ch4.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_off.gif")));
        jRadioButton_adc2Ch4.setDisabledSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_on.gif")));
        jRadioButton_adc2Ch4.setEnabled(false);
        jRadioButton_adc2Ch4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/lamp_inactive.gif")));

        jRadioButton_adc2Ch5.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jRadioButton_adc2Ch5.setText("CH5");
        jRadioButton_adc2Ch5.setToolTipText("Radio button is on means test is running. Off means test is stoped.");
        jRadioButton_adc2Ch5.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_off.gif")));
        jRadioButton_adc2Ch5.setDisabledSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_on.gif")));
        jRadioButton_adc2Ch5.setEnabled(false);
        jRadioButton_adc2Ch5.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/lamp_inactive.gif")));

        jRadioButton_adc2Ch6.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jRadioButton_adc2Ch6.setText("CH6");
        jRadioButton_adc2Ch6.setToolTipText("Radio button is on means test is running. Off means test is stoped.");
        jRadioButton_adc2Ch6.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_off.gif")));
        jRadioButton_adc2Ch6.setDisabledSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_on.gif")));
        jRadioButton_adc2Ch6.setEnabled(false);
        jRadioButton_adc2Ch6.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/lamp_inactive.gif")));

        jRadioButton_adc2Ch7.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jRadioButton_adc2Ch7.setText("CH7");
        jRadioButton_adc2Ch7.setToolTipText("Radio button is on means test is running. Off means test is stoped.");
        jRadioButton_adc2Ch7.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_off.gif")));
        jRadioButton_adc2Ch7.setDisabledSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/radio-button_on.gif")));
        jRadioButton_adc2Ch7.setEnabled(false);
        jRadioButton_adc2Ch7.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/lamp_inactive.gif")));

        // The ADC2 channels are stacked with 18-pixel gaps, the same spacing as ADC1.
        jPanel_adc2PinsLayout = new org.jdesktop.layout.GroupLayout(jPanel_adc2Pins);
        jPanel_adc2Pins.setLayout(jPanel_adc2PinsLayout);
        jPanel_adc2PinsLayout.setHorizontalGroup(
            jPanel_adc2PinsLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel_adc2PinsLayout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel_adc2PinsLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jRadioButton_adc2Ch0)
                    .add(jRadioButton_adc2Ch1)
                    .add(jRadioButton_adc2Ch2)
                    .add(jRadioButton_adc2Ch3)
                    .add(jRadioButton_adc2Ch4)
                    .add(jRadioButton_adc2Ch5)
                    .add(jRadioButton_adc2Ch6)
                    .add(jRadioButton_adc2Ch7))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel_adc2PinsLayout.setVerticalGroup(
            jPanel_adc2PinsLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel_adc2PinsLayout.createSequentialGroup()
                .addContainerGap()
                .add(jRadioButton_adc2Ch0)
                .add(18, 18, 18)
                .add(jRadioButton_adc2Ch1)
                .add(18, 18, 18)
                .add(jRadioButton_adc2Ch2)
                .add(18, 18, 18)
                .add(jRadioButton_adc2Ch3)
                .add(18, 18, 18)
                .add(jRadioButton_adc2Ch4)
                .add(18, 18, 18)
                .add(jRadioButton_adc2Ch5)
                .add(18, 18, 18)
                .add(jRadioButton_adc2Ch6)
                .add(18, 18, 18)
                .add(jRadioButton_adc2Ch7)
                .addContainerGap())
        );

        // A 32 by 32 run/stop toggle with play and pause pictures. Its handler calls
        // adcLoopback.run on every click.
        jToggleButton_adcLoopbackRunStop.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jToggleButton_adcLoopbackRunStop.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/play.gif")));
        jToggleButton_adcLoopbackRunStop.setCursor(new Cursor(Cursor.HAND_CURSOR));
        jToggleButton_adcLoopbackRunStop.setPreferredSize(new Dimension(32, 32));
        jToggleButton_adcLoopbackRunStop.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/pause.gif")));
        jToggleButton_adcLoopbackRunStop.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jToggleButton_adcLoopbackRunStopActionPerformed(evt);
            }
        });

        // ADC1 pins, then the column of arrows, then ADC2 pins. The arrows' vertical gaps of 26 to
        // 31 pixels are tuned by hand so each arrow lines up with its pair of channel rows.
        jPanel_adcLoopbackLayout = new org.jdesktop.layout.GroupLayout(jPanel_adcLoopback);
        jPanel_adcLoopback.setLayout(jPanel_adcLoopbackLayout);
        jPanel_adcLoopbackLayout.setHorizontalGroup(
            jPanel_adcLoopbackLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel_adcLoopbackLayout.createSequentialGroup()
                .add(79, 79, 79)
                .add(jPanel_adc1Pins, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(18, 18, 18)
                .add(jPanel_adcLoopbackLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jLabel_adcLoopback0)
                    .add(jLabel_adcLoopback1)
                    .add(jLabel_adcLoopback2)
                    .add(jLabel_adcLoopback3)
                    .add(jLabel_adcLoopback4)
                    .add(jLabel_adcLoopback5)
                    .add(jLabel_adcLoopback6)
                    .add(jLabel_adcLoopback7))
                .add(18, 18, 18)
                .add(jPanel_adc2Pins, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(80, Short.MAX_VALUE))
            .add(org.jdesktop.layout.GroupLayout.TRAILING, jPanel_adcLoopbackLayout.createSequentialGroup()
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(jToggleButton_adcLoopbackRunStop, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        jPanel_adcLoopbackLayout.setVerticalGroup(
            jPanel_adcLoopbackLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel_adcLoopbackLayout.createSequentialGroup()
                .addContainerGap()
                .add(jToggleButton_adcLoopbackRunStop, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(16, 16, 16)
                .add(jPanel_adcLoopbackLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jPanel_adcLoopbackLayout.createSequentialGroup()
                        .add(29, 29, 29)
                        .add(jLabel_adcLoopback0)
                        .add(26, 26, 26)
                        .add(jLabel_adcLoopback1)
                        .add(27, 27, 27)
                        .add(jLabel_adcLoopback2)
                        .add(28, 28, 28)
                        .add(jLabel_adcLoopback3)
                        .add(26, 26, 26)
                        .add(jLabel_adcLoopback4)
                        .add(26, 26, 26)
                        .add(jLabel_adcLoopback5)
                        .add(27, 27, 27)
                        .add(jLabel_adcLoopback6)
                        .add(31, 31, 31)
                        .add(jLabel_adcLoopback7))
                    .add(jPanel_adc2Pins, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jPanel_adc1Pins, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(73, Short.MAX_VALUE))
        );

        // Tab 10, matching TabName.ADC_LOOPBACK.
        if (isTestMode) {
            jTabbedPane_m10bts.addTab("ADC Loopback", jPanel_adcLoopback);
        }

        jPanel_usbLoopback.setFont(new Font("Dialog", 0, 11)); // NOI18N

        // The toggle's selected state decides whether its handler calls usbLoopback.start or
        // usbLoopback.stop.
        jToggleButton_usbLoopbackRunStop.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jToggleButton_usbLoopbackRunStop.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/play.gif")));
        jToggleButton_usbLoopbackRunStop.setToolTipText("Run USB loopback test.");
        jToggleButton_usbLoopbackRunStop.setCursor(new Cursor(Cursor.HAND_CURSOR));
        jToggleButton_usbLoopbackRunStop.setPreferredSize(new Dimension(32, 32));
        jToggleButton_usbLoopbackRunStop.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/pause.gif")));
        jToggleButton_usbLoopbackRunStop.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jToggleButton_usbLoopbackRunStopActionPerformed(evt);
            }
        });

        // Byte, error and second counters start with a dash in place of a value.
        jPanel_usbLoopbackStatus.setBorder(BorderFactory.createTitledBorder("Loopback Status"));
        jPanel_usbLoopbackStatus.setFont(new Font("Dialog", 0, 11)); // NOI18N

        jLabel_usbLoopbackBytes.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jLabel_usbLoopbackBytes.setText("Bytes: -");

        jLabel_usbLoopbackErrors.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jLabel_usbLoopbackErrors.setText("Errors: -");

        jLabel_usbLoopbackSeconds.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jLabel_usbLoopbackSeconds.setText("Seconds: -");

        jPanel_usbLoopbackStatusLayout = new org.jdesktop.layout.GroupLayout(jPanel_usbLoopbackStatus);
        jPanel_usbLoopbackStatus.setLayout(jPanel_usbLoopbackStatusLayout);
        jPanel_usbLoopbackStatusLayout.setHorizontalGroup(
            jPanel_usbLoopbackStatusLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel_usbLoopbackStatusLayout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel_usbLoopbackStatusLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jLabel_usbLoopbackSeconds, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(jLabel_usbLoopbackBytes, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(jLabel_usbLoopbackErrors, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        jPanel_usbLoopbackStatusLayout.setVerticalGroup(
            jPanel_usbLoopbackStatusLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel_usbLoopbackStatusLayout.createSequentialGroup()
                .add(jLabel_usbLoopbackBytes)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(jLabel_usbLoopbackErrors)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jLabel_usbLoopbackSeconds)
                .addContainerGap())
        );

        // The note is HTML in a label, so Swing renders the heading and paragraphs.
        jLabel_usbLoopbackNote.setText("<html><h3>Note:</h3> <p>This test occupies the bandwidth of connection between server and board. </p> <p>The test will run a few seconds. And then show the result automatically.</p>");

        jPanel_usbLoopbackLayout = new org.jdesktop.layout.GroupLayout(jPanel_usbLoopback);
        jPanel_usbLoopback.setLayout(jPanel_usbLoopbackLayout);
        jPanel_usbLoopbackLayout.setHorizontalGroup(
            jPanel_usbLoopbackLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel_usbLoopbackLayout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel_usbLoopbackLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jPanel_usbLoopbackLayout.createSequentialGroup()
                        .add(jLabel_usbLoopbackNote, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 385, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(0, 0, Short.MAX_VALUE))
                    .add(jPanel_usbLoopbackLayout.createSequentialGroup()
                        .add(jPanel_usbLoopbackStatus, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(18, 18, 18)
                        .add(jToggleButton_usbLoopbackRunStop, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        jPanel_usbLoopbackLayout.setVerticalGroup(
            jPanel_usbLoopbackLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel_usbLoopbackLayout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel_usbLoopbackLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jToggleButton_usbLoopbackRunStop, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jPanel_usbLoopbackStatus, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(jLabel_usbLoopbackNote, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(428, Short.MAX_VALUE))
        );

        // Tab 11, matching TabName.USB_LOOPBACK.
        if (isTestMode) {
            jTabbedPane_m10bts.addTab("USB Loopback", jPanel_usbLoopback);
        }

        // The receive area is drawn as green text on black, and its titled border uses white text
        // so the title can be read against that background.
        jTextArea_uartRx.setBackground(new Color(0, 0, 0));
        jTextArea_uartRx.setColumns(20);
        jTextArea_uartRx.setFont(new Font("Dialog", 0, 13)); // NOI18N
        jTextArea_uartRx.setForeground(new Color(51, 255, 51));
        jTextArea_uartRx.setRows(5);
        jTextArea_uartRx.setToolTipText("Receive data from serial line.");
        jTextArea_uartRx.setBorder(BorderFactory.createTitledBorder(null, "Rx", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", 0, 11), new Color(255, 255, 255)));
        jScrollPane_uart.setViewportView(jTextArea_uartRx);

        // The default text sent when Send is pressed without editing the field.
        jTextField_uartTx.setText("Hello World!");
        jTextField_uartTx.setBorder(BorderFactory.createEtchedBorder());

        jPanel_configureSerialLine.setBorder(BorderFactory.createTitledBorder("Configure the serial line"));

        // Fixed text showing the serial settings. The send handler does not read these labels.
        jLabel_uartSpeed.setText("Speed (Baud): 115200");

        jLabel_uartDataBits.setText("Data bits: 8");

        jLabel_uartStopBits.setText("Stop bits: 1");

        jLabel_uartParity.setText("Parity: None");

        jLabel_uartFlowControl.setText("Flow control: XON/XOFF ");

        jPanel_configureSerialLineLayout = new org.jdesktop.layout.GroupLayout(jPanel_configureSerialLine);
        jPanel_configureSerialLine.setLayout(jPanel_configureSerialLineLayout);
        jPanel_configureSerialLineLayout.setHorizontalGroup(
            jPanel_configureSerialLineLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel_configureSerialLineLayout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel_configureSerialLineLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jLabel_uartSpeed)
                    .add(jLabel_uartDataBits)
                    .add(jLabel_uartStopBits)
                    .add(jLabel_uartParity)
                    .add(jLabel_uartFlowControl))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel_configureSerialLineLayout.setVerticalGroup(
            jPanel_configureSerialLineLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel_configureSerialLineLayout.createSequentialGroup()
                .addContainerGap()
                .add(jLabel_uartSpeed)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jLabel_uartDataBits)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jLabel_uartStopBits)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jLabel_uartParity)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jLabel_uartFlowControl)
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jPanel_uartTxConfigure.setBorder(BorderFactory.createTitledBorder("TX times configure"));

        // Both radio buttons belong to buttonGroup_uart, and One time starts selected, so repeat
        // mode is off until the user picks Repeat.
        buttonGroup_uart.add(jRadioButton_uartTxOneTime);
        jRadioButton_uartTxOneTime.setSelected(true);
        jRadioButton_uartTxOneTime.setText("One time");

        buttonGroup_uart.add(jRadioButton_uartTxRepeat);
        jRadioButton_uartTxRepeat.setText("Repeat");

        jPanel_uartTxConfigureLayout = new org.jdesktop.layout.GroupLayout(jPanel_uartTxConfigure);
        jPanel_uartTxConfigure.setLayout(jPanel_uartTxConfigureLayout);
        jPanel_uartTxConfigureLayout.setHorizontalGroup(
            jPanel_uartTxConfigureLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel_uartTxConfigureLayout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel_uartTxConfigureLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jRadioButton_uartTxRepeat)
                    .add(jRadioButton_uartTxOneTime))
                .addContainerGap(45, Short.MAX_VALUE))
        );
        jPanel_uartTxConfigureLayout.setVerticalGroup(
            jPanel_uartTxConfigureLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel_uartTxConfigureLayout.createSequentialGroup()
                .addContainerGap()
                .add(jRadioButton_uartTxOneTime)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jRadioButton_uartTxRepeat)
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The send toggle starts and stops transmission according to its own selected state and
        // relabels itself Stop or Send.
        jToggleButton_send.setText("Send");
        jToggleButton_send.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jToggleButton_sendActionPerformed(evt);
            }
        });

        // The receive area is on top, with the transmit field and Send beneath it, then the TX
        // mode choice and the serial settings.
        jPanel_uartLayout = new org.jdesktop.layout.GroupLayout(jPanel_uart);
        jPanel_uart.setLayout(jPanel_uartLayout);
        jPanel_uartLayout.setHorizontalGroup(
            jPanel_uartLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel_uartLayout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel_uartLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jPanel_configureSerialLine, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(jScrollPane_uart, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 385, Short.MAX_VALUE)
                    .add(jPanel_uartLayout.createSequentialGroup()
                        .add(jPanel_uartTxConfigure, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(0, 0, Short.MAX_VALUE))
                    .add(jPanel_uartLayout.createSequentialGroup()
                        .add(jTextField_uartTx)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jToggleButton_send)))
                .addContainerGap())
        );
        jPanel_uartLayout.setVerticalGroup(
            jPanel_uartLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel_uartLayout.createSequentialGroup()
                .addContainerGap()
                .add(jScrollPane_uart, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(jPanel_uartLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jTextField_uartTx, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 23, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jToggleButton_send))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel_uartTxConfigure, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(18, 18, 18)
                .add(jPanel_configureSerialLine, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(0, 214, Short.MAX_VALUE))
        );

        // Tab 12, matching TabName.UART. Both the Uart module and this tab require test mode, and
        // the module also requires MAX10_50.
        if (isTestMode) {
            jTabbedPane_m10bts.addTab("Uart", jPanel_uart);
        }

        // Editable fields prefilled with default board data. Some texts start with a space, and
        // that space is part of the field value.
        jLabel_baordNameW.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jLabel_baordNameW.setText("Board Name:");

        jTextField_boardNameW.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jTextField_boardNameW.setHorizontalAlignment(SwingConstants.CENTER);
        jTextField_boardNameW.setText(" MAX 10 FPGA Development Board");

        jLabel_boardPnW.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jLabel_boardPnW.setText("Board P/N:");

        jTextField_boardPnW.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jTextField_boardPnW.setHorizontalAlignment(SwingConstants.CENTER);
        jTextField_boardPnW.setText(" 6XX-44292R-XXXXX");

        jLabel_SNW.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jLabel_SNW.setText("Serial number:");

        jTextField_SNW.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jTextField_SNW.setHorizontalAlignment(SwingConstants.CENTER);
        jTextField_SNW.setText("10M50DAXXXXXXX");

        jLabel_boardVersionW.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jLabel_boardVersionW.setText("Board version:");

        jTextField_factoryTestVersionW.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jTextField_factoryTestVersionW.setHorizontalAlignment(SwingConstants.CENTER);
        jTextField_factoryTestVersionW.setText("Rev B");

        jLabel_macAW.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jLabel_macAW.setText("Ethernet A MAC:");

        // Read refreshes the labels from the board. Write first writes and then refreshes.
        jButton_readSysInfo.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jButton_readSysInfo.setText("Read");
        jButton_readSysInfo.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton_readSysInfoActionPerformed(evt);
            }
        });

        jButton_writeSysInfo.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jButton_writeSysInfo.setText("Write");
        jButton_writeSysInfo.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton_writeSysInfoActionPerformed(evt);
            }
        });

        jLabel_macBW.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jLabel_macBW.setText("Ethernet B MAC:");

        // The read and write buttons are right-aligned above the stacked label-and-field pairs.
        jPanel_sysInfoUpdateLayout = new org.jdesktop.layout.GroupLayout(jPanel_sysInfoUpdate);
        jPanel_sysInfoUpdate.setLayout(jPanel_sysInfoUpdateLayout);
        jPanel_sysInfoUpdateLayout.setHorizontalGroup(
            jPanel_sysInfoUpdateLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel_sysInfoUpdateLayout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel_sysInfoUpdateLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, jPanel_sysInfoUpdateLayout.createSequentialGroup()
                        .add(0, 0, Short.MAX_VALUE)
                        .add(jButton_readSysInfo)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jButton_writeSysInfo))
                    .add(jPanel_sysInfoUpdateLayout.createSequentialGroup()
                        .add(jPanel_sysInfoUpdateLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(jLabel_SNW)
                            .add(jLabel_macAW)
                            .add(jLabel_boardVersionW)
                            .add(jLabel_boardPnW)
                            .add(jPanel_sysInfoUpdateLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                                .add(org.jdesktop.layout.GroupLayout.LEADING, jTextField_factoryTestVersionW)
                                .add(org.jdesktop.layout.GroupLayout.LEADING, jTextField_SNW)
                                .add(org.jdesktop.layout.GroupLayout.LEADING, jTextField_boardPnW)
                                .add(org.jdesktop.layout.GroupLayout.LEADING, jLabel_baordNameW)
                                .add(org.jdesktop.layout.GroupLayout.LEADING, jTextField_boardNameW, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 351, Short.MAX_VALUE))
                            .add(jLabel_macBW))
                        .add(0, 34, Short.MAX_VALUE)))
                .addContainerGap())
        );
        jPanel_sysInfoUpdateLayout.setVerticalGroup(
            jPanel_sysInfoUpdateLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel_sysInfoUpdateLayout.createSequentialGroup()
                .addContainerGap()
                .add(jLabel_baordNameW)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jTextField_boardNameW, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(18, 18, 18)
                .add(jLabel_boardPnW)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jTextField_boardPnW, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(18, 18, 18)
                .add(jLabel_SNW)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jTextField_SNW, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(18, 18, 18)
                .add(jLabel_boardVersionW)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jTextField_factoryTestVersionW, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(18, 18, 18)
                .add(jLabel_macAW)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jLabel_macBW)
                .add(24, 24, 24)
                .add(jPanel_sysInfoUpdateLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jButton_readSysInfo)
                    .add(jButton_writeSysInfo))
                .addContainerGap(272, Short.MAX_VALUE))
        );

        // Tab 13, matching TabName.SYSINFO_UPDATE, the last of the fourteen tab positions.
        if (isTestMode) {
            jTabbedPane_m10bts.addTab("Sys Info Update", jPanel_sysInfoUpdate);
        }

        jMenuBar_m10bts.setFont(new Font("Dialog", 0, 12)); // NOI18N

        jMenu_m10Config.setText("Configure");
        jMenu_m10Config.setFont(new Font("Dialog", 0, 12)); // NOI18N

        jMenuItem_flashGpio.setFont(new Font("Dialog", 0, 11)); // NOI18N
        // Flash/GPIO maps to FpgaDesignType.SYSINFO in its handler. Each other item maps to the
        // type in its own label, apart from the last.
        jMenuItem_flashGpio.setText("Configure with Flash/GPIO Design");
        jMenuItem_flashGpio.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jMenuItem_flashGpioActionPerformed(evt);
            }
        });
        jMenu_m10Config.add(jMenuItem_flashGpio);

        jMenuItem_hsmc.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jMenuItem_hsmc.setText("Configure with HSMC Design");
        jMenuItem_hsmc.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jMenuItem_hsmcActionPerformed(evt);
            }
        });
        jMenu_m10Config.add(jMenuItem_hsmc);

        jMenuItem_ddr3.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jMenuItem_ddr3.setText("Configure with DDR3 Design");
        jMenuItem_ddr3.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jMenuItem_ddr3ActionPerformed(evt);
            }
        });
        jMenu_m10Config.add(jMenuItem_ddr3);

        jMenuItem_adc.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jMenuItem_adc.setText("Configure with ADC Design");
        jMenuItem_adc.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jMenuItem_adcActionPerformed(evt);
            }
        });
        jMenu_m10Config.add(jMenuItem_adc);

        jMenuItem_hdmi.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jMenuItem_hdmi.setText("Configure with HDMI Design");
        jMenuItem_hdmi.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jMenuItem_hdmiActionPerformed(evt);
            }
        });
        jMenu_m10Config.add(jMenuItem_hdmi);

        jMenuItem_sleepModeTest.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jMenuItem_sleepModeTest.setText("Configure with Sleep Mode Test Design");
        jMenuItem_sleepModeTest.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jMenuItem_sleepModeTestActionPerformed(evt);
            }
        });
        jMenu_m10Config.add(jMenuItem_sleepModeTest);

        jMenuItem_other.setFont(new Font("Dialog", 0, 11)); // NOI18N
        // The user-design item passes FpgaDesignType.UNKNOWN to downloadImage. After a successful
        // download, startModules returns early for UNKNOWN and leaves only Getting Started
        // enabled.
        jMenuItem_other.setText("Configure with user specific design");
        jMenuItem_other.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jMenuItem_otherActionPerformed(evt);
            }
        });
        jMenu_m10Config.add(jMenuItem_other);

        jMenuItem_exit.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jMenuItem_exit.setText("Exit");
        // Exit does not close the window directly. Its handler posts a closing event so the same
        // cleanup as the window's close button runs.
        jMenuItem_exit.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jMenuItem_exitActionPerformed(evt);
            }
        });
        jMenu_m10Config.add(jMenuItem_exit);

        jMenuBar_m10bts.add(jMenu_m10Config);

        jMenu_m10Help.setText("Help");
        jMenu_m10Help.setFont(new Font("Dialog", 0, 12)); // NOI18N

        jMenuItem_about.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jMenuItem_about.setText("About");
        // Help > About opens the same non-modal About box as clicking the logo.
        jMenuItem_about.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jMenuItem_aboutActionPerformed(evt);
            }
        });
        jMenu_m10Help.add(jMenuItem_about);

        jMenuBar_m10bts.add(jMenu_m10Help);

        // Installs the menu bar built above with its two menus, Configure and Help.
        setJMenuBar(jMenuBar_m10bts);

        // The left column holds the logos, the power and clock panel, the board picture and the
        // messages. The tabbed pane on the right is fixed at 410 pixels wide.
        layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jPanel_messages, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(layout.createSequentialGroup()
                        .add(jLabel_m10Logo, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 160, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(layout.createSequentialGroup()
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(jLabel_alteraLogo, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 163, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                            .add(layout.createSequentialGroup()
                                .add(27, 27, 27)
                                .add(jPanel_powerAndClock, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))))
                    .add(jLabel_m10Board)
                )
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jTabbedPane_m10bts, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 410, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // The tabbed pane is at least 669 pixels tall, and the messages panel takes whatever
        // height is left under the board picture.
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(layout.createSequentialGroup()
                        .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                            .add(layout.createSequentialGroup()
                                .addContainerGap()
                                .add(jLabel_m10Logo, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 160, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                            )
                            .add(layout.createSequentialGroup()
                                .add(28, 28, 28)
                                .add(jLabel_alteraLogo)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .add(jPanel_powerAndClock, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(28, 28, 28)))
                        .add(jLabel_m10Board)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jPanel_messages, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 270, Short.MAX_VALUE))
                    .add(jTabbedPane_m10bts, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 669, Short.MAX_VALUE))
                .addContainerGap())
        );

        // Sizes the frame from all preferred sizes. Because the frame cannot be resized, this size
        // is final.
        pack();
    }

    /**
     * The LED number passed here is the same index shown in the panel title LED0. The other four
     * handlers differ only in that number.
     */
    private void jButton_led0ActionPerformed(ActionEvent evt) {
        gpio.setLed(0);
    }

    private void jButton_led1ActionPerformed(ActionEvent evt) {
        gpio.setLed(1);
    }
    
    private void jButton_led2ActionPerformed(ActionEvent evt) {
        gpio.setLed(2);
    }

    private void jButton_led3ActionPerformed(ActionEvent evt) {
        gpio.setLed(3);
    }

    private void jButton_led4ActionPerformed(ActionEvent evt) {
        gpio.setLed(4);
    }
    
   /**
    * Calls gpio.setLedAll without passing the toggle's selected state.
    */
   private void jToggleButton_ledAllActionPerformed(ActionEvent evt) {
    	gpio.setLedAll();
    }

    /**
     * Each Configure item passes a fixed design type to downloadImage, which programs it and, if
     * that succeeds, restarts the whole connection on a background thread.
     */
    private void jMenuItem_flashGpioActionPerformed(ActionEvent evt) {
		downloadImage(DesignDetection.FpgaDesignType.SYSINFO);
    }

    private void jMenuItem_hsmcActionPerformed(ActionEvent evt) {
		downloadImage(DesignDetection.FpgaDesignType.HSMC);
    }

    private void jMenuItem_ddr3ActionPerformed(ActionEvent evt) {
		downloadImage(DesignDetection.FpgaDesignType.DDR3);
    }

    private void jMenuItem_adcActionPerformed(ActionEvent evt) {
		downloadImage(DesignDetection.FpgaDesignType.ADC);
    }

    private void jMenuItem_hdmiActionPerformed(ActionEvent evt) {
		downloadImage(DesignDetection.FpgaDesignType.HDMI);
    }

    private void jMenuItem_otherActionPerformed(ActionEvent evt) {
		downloadImage(DesignDetection.FpgaDesignType.UNKNOWN);
    }

    /**
     * Posting WINDOW_CLOSING to this frame sends menu exits through formWindowClosing, so the
     * cleanup order is the same as for the close box.
     */
    private void jMenuItem_exitActionPerformed(ActionEvent evt) {
        this.dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }

    /**
     * Connections are closed before the log handlers, so errors raised while tearing down can
     * still be logged. Exit status is 0.
     */
    private void formWindowClosing(WindowEvent evt) {
        closeConnections();
        closeLogHandler();
        System.exit(0);
    }

    /**
     * Called each time the combo fires an action event, with no argument.
     */
    private void jComboBox_hsmcDataTypeActionPerformed(ActionEvent evt) {
        hsmc.setDataPatternType();
    }

    private void jButton_hsmcInsertErrorActionPerformed(ActionEvent evt) {
        hsmc.insertError();
    }

    private void jButton_hsmcClearActionPerformed(ActionEvent evt) {
        hsmc.clearError();
    }

    /**
     * The wait cursor covers the pattern change, and the default cursor is restored after the
     * switch.
     */
    private void jComboBox_txPatternActionPerformed(ActionEvent evt) {
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        // Maps the combo index to a pattern. Index 1 to 5 follow the model order Red, Blue, Green,
        // White, Black.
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
            // Index 0 and any other value, for example -1 when nothing is selected, fall back to
            // the colour bar.
            case 0:
            default:
                hdmi.setPtyType(Hdmi.PtnType.COLOR_BAR);
                break;
        }
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

        return;
    }

    /**
     * Reads from the flash using the address field and shows the result, with a wait cursor while
     * the call blocks.
     */
    private void jButton_flashReadActionPerformed(ActionEvent evt) {
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        flash.doRead();
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * After the write, a read follows so the table shows what the flash now holds rather than what
     * was typed. Erase and both tests below end with the same read.
     */
    private void jButton_flashWriteActionPerformed(ActionEvent evt) {
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        flash.doWrite();
        flash.doRead();
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Erase is followed by a read, like write, so the table shows the erased contents.
     */
    private void jButton_flashEraseActionPerformed(ActionEvent evt) {
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        flash.doErase();
        flash.doRead();
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * The random test is followed by a read so the table reflects the data the test left behind.
     */
    private void jButton_flashRandomTestActionPerformed(ActionEvent evt) {
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        flash.doRandomTest();
        flash.doRead();
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * The increment test is also followed by a read.
     */
    private void jButton_flashIncrementTestActionPerformed(ActionEvent evt) {
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        flash.doIncTest();
        flash.doRead();
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    private void jToggleButton_powerActionPerformed(ActionEvent evt) {
        // Selecting the toggle always creates a new PowerMonitor with false as its last argument,
        // replacing the stored reference.
        if (jToggleButton_power.isSelected()) {
            powerMonitor = new PowerMonitor(this, false, this, false);
            powerMonitor.init();
        } else {
            // Deselecting sends a closing event to the last PowerMonitor created, which is the one
            // this toggle opened.
            powerMonitor.dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }
    }

    private void jMenuItem_sleepModeTestActionPerformed(ActionEvent evt) {
    	// Passes FpgaDesignType.SLEEP_MODE to downloadImage, like the other Configure items.
    	downloadImage(DesignDetection.FpgaDesignType.SLEEP_MODE);
    }

	private void jToggleButton_clockActionPerformed(ActionEvent evt) {
		// The clock toggle mirrors the power toggle: it opens a new Clock with false as its last
		// argument when selected and sends a closing event to it when deselected.
		if (jToggleButton_clock.isSelected()) {
			clock = new Clock(this, false, this, false);
			clock.init();
		} else {
			clock.dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
		}
	}   
	
    /**
     * Sends the slider's current stop, 0, 1 or 2, to adc.updateDac when the mouse button is
     * released.
     */
    private void jSlider_dacMouseReleased(MouseEvent evt) {
    	adc.updateDac(jSlider_dac.getValue());
    }

    /**
     * Called on every press, whether the toggle is now selected or not. The handler itself does
     * not branch on isSelected.
     */
    private void jToggleButton_adcLoopbackRunStopActionPerformed(ActionEvent evt) {
    	adcLoopback.run();
    }

	/**
	 * Calls pmodLoopback.run on every press without reading the toggle state here, like the ADC
	 * loopback handler.
	 */
	private void jToggleButton_pmodLoopbackRunStopActionPerformed(ActionEvent evt) {
		pmodLoopback.run();
	}
	
	/**
	 * Starts or stops the USB loopback according to the toggle's new state, with a wait cursor
	 * while the call blocks.
	 */
	private void jToggleButton_usbLoopbackRunStopActionPerformed(ActionEvent evt) {
		this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		if (jToggleButton_usbLoopbackRunStop.isSelected()) {
			usbLoopback.start();
		} else {
			usbLoopback.stop();
		}
		this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

    /**
     * Refreshes the board picture for the tab now selected. Because it listens for mouse clicks,
     * the picture also refreshes when the click lands on the current tab.
     */
    private void jTabbedPane_m10btsMouseClicked(MouseEvent evt) {
        // detect the tab changing
        setBoardPic(jTabbedPane_m10bts.getSelectedIndex());
    }

    /**
     * Forwards to ddr3.insertError, and the clear button below forwards to ddr3.clearError.
     */
    private void jButton_ddr3InsertErrorActionPerformed(ActionEvent evt) {
        ddr3.insertError();
    }

    private void jButton_ddr3ClearActionPerformed(ActionEvent evt) {
        ddr3.clearError();
    }

    private void jToggleButton_hsmcLoopbackRunActionPerformed(ActionEvent evt) {
        // Selecting calls hsmc.start and relabels the button Stop. Deselecting calls hsmc.stop and
        // restores Start.
        if (jToggleButton_hsmcLoopbackRun.isSelected()) {
            hsmc.start();
            jToggleButton_hsmcLoopbackRun.setText("Stop");
        } else {
            hsmc.stop();
            jToggleButton_hsmcLoopbackRun.setText("Start");
        }
    }

    private void jTextPane_gettingStartedHyperlinkUpdate(HyperlinkEvent evt) {
        // Only ACTIVATED events, meaning clicks, are handled. Hover enter and exit events are
        // ignored, and nothing happens at all when Desktop is not supported.
        if (evt.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
            if (Desktop.isDesktopSupported()) {
                Desktop desktop = Desktop.getDesktop();
                try {
                    // An absolute link has a URL and opens in the default browser.
                    if (null != evt.getURL()) {
                        desktop.browse(evt.getURL().toURI());
                    } else {
                        // A relative link has no URL here, so its description is used as a file
                        // path. getAbsoluteFile resolves it against the process working directory,
                        // and the file opens in its default application.
                        File myFile = new File(evt.getDescription());
                        desktop.open(myFile.getAbsoluteFile());
                    }
                } catch (IOException ex) {
                    // Failures to open a link or file are only logged. The user is not shown a
                    // message.
                    myLogger.severe(ex.toString());
                } catch (URISyntaxException ex) {
                    myLogger.severe(ex.toString());
                }
            }
        }
    }

    /**
     * The About box is created fresh on each request and is not modal.
     */
    private void jMenuItem_aboutActionPerformed(ActionEvent evt) {
        AboutBox aboutBox = new AboutBox(this, false);
        aboutBox.setVisible(true);
    }

    /**
     * Clicking the logo opens a new About box, the same as the Help menu item.
     */
    private void jLabel_alteraLogoMouseClicked(MouseEvent evt) {
        AboutBox aboutBox = new AboutBox(this, false);
        aboutBox.setVisible(true);
    }
    
    private void jToggleButton_sendActionPerformed(ActionEvent evt) {
      this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // Selecting starts transmission and relabels the toggle Stop. Deselecting stops it and
        // restores Send.
        if (jToggleButton_send.isSelected()) {
      	  jToggleButton_send.setText("Stop");
      	  // Passes the transmit text and whether Repeat is selected. With One time selected the
      	  // second argument is false.
      	  uart.txStart(jTextField_uartTx.getText(), jRadioButton_uartTxRepeat.isSelected());
        }
        else {
        	  jToggleButton_send.setText("Send");
        	  uart.txStop();
        }
    	this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR)); 
    }

    private void jToggleButton_hdmiStartActionPerformed(ActionEvent evt) {
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // Only when the toggle becomes selected is the monitor checked, and HDMI starts only if
        // one is detected.
        if (jToggleButton_hdmiStart.isSelected()) {
        	// check DVI monitor connection
        	if (hdmi.isMonitorDetected()) {
        		hdmi.startHdmi();
        		// After the first use, the labels set here are lowercase, unlike the initial
        		// Start.
        		jToggleButton_hdmiStart.setText("stop");
        	} else {
        		// With no monitor, doClick deselects the toggle and runs this handler again
        		// synchronously. That nested call takes the else branch, which calls stopHdmi and
        		// sets the text to start.
        		jToggleButton_hdmiStart.doClick();
        	}
        } else {
        	hdmi.stopHdmi();
        	jToggleButton_hdmiStart.setText("start");
        }
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR)); 
    }
    
    private void jButton_writeSysInfoActionPerformed(ActionEvent evt) {
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // Writes the board information first and then reads it back into the labels, so the labels
        // show what was stored.
        sysInfo.writeBoardInfo();
        sysInfo.updateBoardInfo(jLabel_baordNameW, jLabel_boardPnW, jLabel_SNW, jLabel_boardVersionW, jLabel_macAW, jLabel_macBW);
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR)); 
    }

    private void jButton_readSysInfoActionPerformed(ActionEvent evt) {
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // Read only refreshes the labels. It writes nothing.
        sysInfo.updateBoardInfo(jLabel_baordNameW, jLabel_boardPnW, jLabel_SNW, jLabel_boardVersionW, jLabel_macAW, jLabel_macBW);
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));        
    }

    /**
     * Applies the slider stop and then shows the resulting data size in hex. For example, if
     * getDataSize returns 4096, the label reads 0x1000.
     */
    private void jSlider_ddr3NumOfAddrKeyReleased(KeyEvent evt) {
    	ddr3.changeDramNumOfAddr(jSlider_ddr3NumOfAddr.getValue());
    	jLabel_ddr3ValNumOfAddr.setText("0x" + Long.toHexString(ddr3.getDataSize()));
    }

    /**
     * Same steps as the key handler, so a mouse drag and arrow keys end in the same state.
     */
    private void jSlider_ddr3NumOfAddrMouseReleased(MouseEvent evt) {
    	ddr3.changeDramNumOfAddr(jSlider_ddr3NumOfAddr.getValue());
    	jLabel_ddr3ValNumOfAddr.setText("0x" + Long.toHexString(ddr3.getDataSize()));
    }

    /**
     * Calls sleepMode.setSleepMode without passing the toggle's selected state.
     */
    private void jToggleButton_sleepModeActionPerformed(ActionEvent evt) {
        sleepMode.setSleepMode();
    }

// close the connections
    public void closeConnections() {
        // The two tool windows, the modules, the heartbeat and finally the client are closed in
        // that order. The heartbeat, which was built on clientApp, is closed before clientApp is
        // torn down. Only IOException is caught, and it is only logged.
        try {
            // Clean-up power monitor
            if (null != powerMonitor) {
                // The closing event goes to the last PowerMonitor created, even if the toggle
                // already closed it.
                powerMonitor.dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
            }
            // Clean-up clock monitor
            if (null != clock) {
                // The clock window is handled the same way as the power monitor.
                clock.dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
            }
            // Clean-up all modules
            stopModules();
            // heartBeat is null if initBts has not reached its last step.
            if (null != heartBeat) {
                heartBeat.close();
            }

            // Clean-up JTAG
            if (null != clientApp) {
                // Tearing down the client is the last step, after everything that used the
                // connection has been closed.
                clientApp.tearDown();
            }
        } catch (IOException ex) {
            myLogger.severe(ex.toString());
        }
    }

    /**
     * Closes each handler attached to the shared logger. It runs after closeConnections so
     * messages logged during teardown still reach the handlers.
     */
    private void closeLogHandler() {
        // Clean-up MyLogger
        for (Handler h : myLogger.getHandlers()) {
            h.close();
        }
    }

    private void restart() {
        // Runs on the Restart BTS thread that downloadImage starts. The wait cursor stays until
        // initBts returns.
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        // Everything built on the old client is closed first, including the instance checker
        // registration, which reinit registers again.
        closeConnections();

        // Builds a new client, instance checker and Programmer on the same cable. It may exit the
        // process if reconnecting or registering fails.
        reinit();
        
        // Registers new module objects, detects the design just programmed, starts its modules and
        // starts a new heartbeat.
        initBts();

        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    private void reinit() {
        // Reconnects after a restart without asking the user again. The cable name and board list
        // are copied from the torn-down client into a new one.
        try {
            // A fresh list is required. registerModule appends to any existing row of the same
            // type, so without this startModules would also initialise the closed modules from
            // before the restart.
            bts2DModuleArrayList = new ArrayList<ArrayList<BtsModule>>(DesignDetection.FpgaDesignType.UNKNOWN.ordinal());
            // Read before clientApp is replaced, because the new client is given these values
            // explicitly, just as the constructor gives them to the first one.
            String jtagCableName = clientApp.getJtagCableName();
            ArrayList<BoardInfo> boardInfoArray = clientApp.getBoardInfoArray();

            // The new client gets the same two name patterns, is connected, and then receives the
            // stored cable name and board list.
            clientApp = new ClientApp();
            clientApp.addFpgaNameRegex(fpgaNameRegex);
            clientApp.addMaxNameRegex(sysMaxNameRegex);
            clientApp.connect();
            clientApp.setJtagCableName(jtagCableName);
            clientApp.setBoardInfoArray(boardInfoArray);
            // stopModules() cleared the old checker, so a new one is registered here for the same
            // cable.
            btsInstanceChecker = new GUIInstanceChecker(this, GUIInstanceChecker.GuiType.BTS);
            // If registration fails, the new client is torn down and the process exits with status
            // 0, as in the constructor.
            if (!btsInstanceChecker.registerInstance()) {
                try {
                    clientApp.tearDown();
                } catch (IOException ex) {
                    myLogger.severe(ex.toString());
                }
                System.exit(0);
                return;
            }

            // update flash programmer
            programmer = new Programmer(clientApp, this, this);
            // A new Programmer is created on the new client, so later downloads use the live
            // connection.
            programmer.retrieveDeviceInfo();

        } catch (IOException ex) {
            // A reconnect failure is logged and reported in a dialog parented to this frame, then
            // the process exits with status 0.
            myLogger.severe(ex.toString());
            JOptionPane.showMessageDialog(this, "Failed to connect to System Console Server",
                "Warning", JOptionPane.WARNING_MESSAGE);
            System.exit(0);
        } finally {
            // Resets the cursor whether or not reconnecting succeeded, although restart resets it
            // again after initBts.
            this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }

    /**
     * This method sets the image according to the current tab.
     *
     * @param index is the selected tab index.
     */
    private void setBoardPic(int index) {
        // Getting started page
        String boardPic = TabName.GETTING_STARTED.toString();

        // Uses the first constant whose getIndex equals the tab index. If none matches, for
        // example index -1 when no tab is selected, the getting-started picture chosen above is
        // kept.
        for (TabName tabName : TabName.values()) {
            if (index == tabName.getIndex()) {
                boardPic = tabName.toString();
                break;
            }
        }
        // boardPic holds a path because TabName.toString returns the picture path. For example,
        // index 6 finds ADC and loads /com/torrazo/bts/max10/resources/adc.jpg.
        jLabel_m10Board.setIcon(new ImageIcon(getClass().getResource(boardPic)));
    }

	/**
	 * Resets the tab strip to its start-up state: everything disabled except Getting Started,
	 * which is selected and has its picture shown. Every start and stop of modules begins with
	 * this call.
	 */
	private void initTabs() {
		// Counts only the tabs actually added, nine outside test mode and fourteen in it, so the
		// loop never touches a missing index.
		int tabCnt = jTabbedPane_m10bts.getTabCount();
		for (int i=0; i < tabCnt; i++) {
			jTabbedPane_m10bts.setEnabledAt(i, false);
		}
		// Ordinal 0 is the first tab, so Getting Started is re-enabled and selected.
		jTabbedPane_m10bts.setEnabledAt(TabName.GETTING_STARTED.ordinal(), true);
		jTabbedPane_m10bts.setSelectedIndex(TabName.GETTING_STARTED.ordinal());
		// Called directly, because setSelectedIndex does not trigger the mouse listener that
		// normally refreshes the picture.
		setBoardPic(TabName.GETTING_STARTED.ordinal());
	}

    /**
     * Appends by replacing the whole text, with "\n\r" between the old text and the new message.
     * For example, "A" followed by "B" becomes "A\n\rB".
     */
    public void addStringonjTextArea_messages(String str_in) {
        String str = jTextArea_messages.getText();
        str += "\n\r" + str_in;
        jTextArea_messages.setText(str);
    }

    /**
     * Groups modules by design type. A module joins the first row whose first element reports the
     * same type, or starts a new row. Registration order is kept within a row, so startModules
     * initialises modules in the order registerAllModules created them.
     */
    private void registerModule(BtsModule aBtsModule)
    {
        // Each row is compared through its first element only. Rows are never empty, because a row
        // is created with the module that founded it.
        for (ArrayList<BtsModule> btsModuleArrayList : bts2DModuleArrayList) {
            if (btsModuleArrayList.get(0).getFpgaDesignType().equals(aBtsModule.getFpgaDesignType())) {
                btsModuleArrayList.add(aBtsModule);
                return;
            }
        }
        // if the aBtsModule uses a new fpgaDesignType, add a new row.
        ArrayList<BtsModule> btsModuleArrayList = new ArrayList<BtsModule>();
        // The new row starts with this module, whose design type then identifies the row for later
        // registrations and for startModules and stopModules.
        btsModuleArrayList.add(aBtsModule);
        bts2DModuleArrayList.add(btsModuleArrayList);
    }

    /**
     * Initialises every module registered for the given design type, in registration order,
     * enabling each module's tab. The first module's tab is selected and its picture shown. If any
     * init() returns false, the modules are stopped, a warning is shown and logged, and no success
     * message is written.
     */
    private void startModules(DesignDetection.FpgaDesignType aFgpaDesignType)
    {
        // Ensures only the first module that starts successfully selects its tab and sets the
        // board picture.
        boolean selectTabFlag = true;
        // Starts from a clean tab strip, so tabs left enabled by a previous design are disabled
        // before the new ones are turned on.
        initTabs();
        // For UNKNOWN, for example after a user-specific design was programmed, no module is
        // started and only Getting Started stays enabled.
        if (DesignDetection.FpgaDesignType.UNKNOWN == aFgpaDesignType) {
            return;
        }

        for (ArrayList<BtsModule> btsModuleArrayList : bts2DModuleArrayList) {
            if (btsModuleArrayList.get(0).getFpgaDesignType().equals(aFgpaDesignType)) {
                for (BtsModule btsModule : btsModuleArrayList) {
                    // Modules already started earlier in the row stay enabled until the stop below
                    // closes the whole row.
                    if (!btsModule.init()) {
                        // stopModules() closes every module in the row for currentFpgaDesignType,
                        // which is the argument when this is reached from startModules(). It also
                        // unregisters the instance checker.
                        stopModules(); //shut down all initialized modules
                        String msg = String.format("Failed to initialize module %s.%n"+
                                                   "Please try to reprogram the design image or restart BTS GUI.", btsModule.getClass().getName());

                        JOptionPane.showMessageDialog(this, msg, "Warning", JOptionPane.WARNING_MESSAGE);
                        myLogger.severe(msg);
                        return;
                    }
                    // Tab position equals the TabName ordinal, as checked against the order in
                    // initComponents, so this enables exactly this module's tab.
                    jTabbedPane_m10bts.setEnabledAt(btsModule.getTabName().ordinal(), true);
                    // The first successful module's tab is selected and its picture shown
                    // directly, because selecting a tab from code does not run the mouse listener.
                    if (selectTabFlag) {
                        jTabbedPane_m10bts.setSelectedIndex(btsModule.getTabName().ordinal());
                        // use the TabName of the first module for the image icon
                        setBoardPic(btsModule.getTabName().ordinal());
                        selectTabFlag = false;
                    }
                }
            }
        }

        // Reached only when every module started, and it replaces the whole message text with the
        // detected design type.
        if (DesignDetection.FpgaDesignType.UNKNOWN != aFgpaDesignType) {
            jTextArea_messages.setText(String.format("Detected %s on FPGA.", aFgpaDesignType.toString()));
        }
    }

    /**
     * Starts the row for the design type that initBts detected.
     */
    private void startModules()
    {
        startModules(currentFpgaDesignType);
    }

    /**
     * Closes every module registered for the given type after resetting the tabs. If no row has
     * that type, or the list is empty, only the tab reset happens.
     */
    private void stopModules(DesignDetection.FpgaDesignType aFgpaDesignType)
    {
        // Tabs are reset before the modules close, so no module tab stays usable while its module
        // shuts down.
        initTabs();
        for (ArrayList<BtsModule> btsModuleArrayList : bts2DModuleArrayList) {
            if (btsModuleArrayList.get(0).getFpgaDesignType().equals(aFgpaDesignType)) {
                for (BtsModule btsModule : btsModuleArrayList) {
                    btsModule.close();
                }
            }
        }
    }

    /**
     * Public, because closeConnections and a failed startModules both use it. It closes the
     * current design's modules and then unregisters the instance checker once, clearing the field
     * so later calls skip that step.
     */
    public void stopModules()
    {
        // Acts on currentFpgaDesignType, so it closes whatever design initBts last detected.
        stopModules(currentFpgaDesignType);
        if (null != btsInstanceChecker) {
            btsInstanceChecker.unRegisterInstance();
            btsInstanceChecker = null;
        }
    }

    /**
     * Creates each module with this frame and registers it, in a fixed order that becomes the
     * start-up order within each design type's row. Flash, Uart and SysInfoUpdate also depend on
     * chipVersion, and the loopback, Uart and SysInfoUpdate modules on test mode.
     */
    private void registerAllModules() {
        // SysInfo is registered first, so if another module reports the same design type, SysInfo
        // founds that row and its tab is the one selected at start-up.
        sysInfo = new SysInfo(this);
        registerModule(sysInfo);
        // Flash is created only for MAX10_50. Otherwise the flash field stays null and getFlash
        // returns null.
        if (ChipVersion.MAX10_50 == chipVersion) {
            flash = new Flash(this);
            registerModule(flash);
        }
        // Gpio, Hsmc, Adc, SleepMode, Hdmi and Ddr3 are always created, each joining the row for
        // its own design type.
        gpio = new Gpio(this);
        registerModule(gpio);
        hsmc = new Hsmc(this);
        registerModule(hsmc);
        adc = new Adc(this);
        registerModule(adc);
        sleepMode = new SleepMode(this);
        registerModule(sleepMode);
        hdmi = new Hdmi(this);
        registerModule(hdmi);
		ddr3 = new Ddr3(this);
        registerModule(ddr3);
        
        // special module that only runs in test mode.
        if (isTestMode) {
        	// These modules exist only in test mode, matching the test-only tabs that
        	// initComponents adds.
        	adcLoopback = new AdcLoopback(this);
        	registerModule(adcLoopback);
        	pmodLoopback = new PmodLoopback(this);
        	registerModule(pmodLoopback);
        	usbLoopback = new UsbLoopback(this);
        	registerModule(usbLoopback);
            // Inside test mode, Uart and SysInfoUpdate additionally require MAX10_50.
            if (ChipVersion.MAX10_50 == chipVersion) {
                uart = new Uart(this);
                registerModule(uart);
                sysInfoUpdate = new SysInfoUpdate(this);
                registerModule(sysInfoUpdate);
            }
        }
    }

    /**
     * Runs off the event thread, both at start-up and from restart. Modules are registered before
     * detection so startModules can find the row for the detected type, and the heartbeat starts
     * only after modules are running.
     */
    private void initBts() {
        registerAllModules();
        // Detection writes its progress into the messages area that it receives as a parameter.
        DesignDetection designDetection = new DesignDetection(clientApp, jTextArea_messages);
        // The detected type is stored before loading and starting, because the no-argument
        // startModules() and stopModules() read this field.
        currentFpgaDesignType = designDetection.readFpgaDesignType();
        // Loads the design for the detected type before any module in that type's row is
        // initialised.
        designDetection.loadDesign(currentFpgaDesignType);
        // Enables and selects the tabs for the detected design, or leaves only Getting Started
        // when the type is UNKNOWN.
        startModules();
        // A new heartbeat is built on the current clientApp. After a restart that is the
        // replacement client created by reinit.
        heartBeat = new HeartBeat(clientApp);
        heartBeat.init();
    }

    /**
     * Programs the chosen design through the current Programmer. Only when that returns true does
     * it restart the connection, detection and modules. A failed download leaves the current state
     * untouched.
     */
    private void downloadImage(DesignDetection.FpgaDesignType aFpgaDesignType) {
        // The download runs on the calling thread, which for menu items is the event-dispatch
        // thread, and it returns before any restart begins.
        boolean status = programmer.downloadImage(aFpgaDesignType);
        if (status) {
            // Replaces the message text. initBts's design detection and startModules then write
            // over it as the restart goes on.
            jTextArea_messages.setText("Reinitialize BTS ...");
            // restart tears down and rebuilds the connection, so it runs on its own thread and the
            // menu handler returns at once.
            Thread restart_thread = new Thread ("Restart BTS") {
                @Override
                public void run () {
                    restart();
                }
            };
            // Non-daemon, so the JVM stays alive while the restart is still in progress.
            restart_thread.setDaemon(false);
            restart_thread.start();
        }
    }

    /**
     * Returns null before registerAllModules has run, or when chipVersion is not MAX10_50.
     */
    public Flash getFlash() {
        return flash;
    }

    /**
     * Always MAX10_50, since the field is a final constant.
     */
    public ChipVersion getChipVersion() {
        return chipVersion;
    }
}
