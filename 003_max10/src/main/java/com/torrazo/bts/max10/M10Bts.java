package com.torrazo.bts.max10;

import com.torrazo.bts.systemconsole.client.ClientApp;
import com.torrazo.bts.systemconsole.client.JtagInfo;
import com.torrazo.bts.systemconsole.client.JtagSelectorDialog;
import com.torrazo.bts.systemconsole.client.MyLogger;
import com.torrazo.bts.systemconsole.client.ProgrammerCallback;
import java.io.IOException;
import java.net.URL;
import java.util.logging.Logger;
import javax.swing.ButtonGroup;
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

public class M10Bts extends JFrame
    implements ProgrammerCallback {

    public enum GuiType { BTS, CLOCK, POWER, PRODUCTION_TEST };
    public enum ChipVersion { MAX10_08, MAX10_50 };

    /**
     * Tabs of the main window, each with the board picture shown for it and its tab index.
     */
    public enum TabName {
        GETTING_STARTED("/com/torrazo/bts/max10/resources/gettingStarted.jpg", 0),
        SYSINFO("/com/torrazo/bts/max10/resources/systemInfo.jpg", 1),
        GPIO("/com/torrazo/bts/max10/resources/gpio.jpg", 2),
        FLASH("/com/torrazo/bts/max10/resources/flash.jpg", 3),
        HSMC("/com/torrazo/bts/max10/resources/hsmc.jpg", 4),
        DDR3("/com/torrazo/bts/max10/resources/ddr3.jpg", 5),
        ADC("/com/torrazo/bts/max10/resources/adc.jpg", 6),
        HDMI("/com/torrazo/bts/max10/resources/hdmi.jpg", 7),
        SLEEP_MODE("/com/torrazo/bts/max10/resources/gettingStarted.jpg", 8),
        PMOD_LOOPBACK("/com/torrazo/bts/max10/resources/gettingStarted.jpg", 9),
        ADC_LOOPBACK("/com/torrazo/bts/max10/resources/adc.jpg", 10),
        USB_LOOPBACK("/com/torrazo/bts/max10/resources/gettingStarted.jpg", 11),
        UART("/com/torrazo/bts/max10/resources/systemInfo.jpg", 12),
        SYSINFO_UPDATE("/com/torrazo/bts/max10/resources/systemInfo.jpg", 13);

        private final String boardPicPath;
        private final int tabIndex;

        TabName(String aBoardPicPath, int aTabIndex) {
            boardPicPath = aBoardPicPath;
            tabIndex = aTabIndex;
        }

        @Override
        public String toString() {
            return boardPicPath;
        }

        public int getIndex() {
            return tabIndex;
        }
    }

    private static final Logger myLogger = MyLogger.getInstance(false);

    public ClientApp clientApp = null;
    public boolean isTestMode = false;
    private final String fpgaNameRegex;
    private Clock clock;
    private Programmer programmer;
    private final ChipVersion chipVersion = ChipVersion.MAX10_50;
    private GUIInstanceChecker btsInstanceChecker;
    private PowerMonitor powerMonitor;
    private ButtonGroup buttonGroup_uart;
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

        if (ChipVersion.MAX10_08 == chipVersion) {
            fpgaNameRegex = ".*(031020DD)|(10M08DA\\(.|ES\\)|10M08D\\(C|F\\)).*";
        } else {
            fpgaNameRegex = ".*(031050DD)|(10M50DA\\(.|ES\\)|10M50D\\(C|F\\)).*";
        }

        // Setup client
        try {
            clientApp = new ClientApp();
            clientApp.addFpgaNameRegex(fpgaNameRegex );
            clientApp.setSysMaxNameRegex(".*(020D10DD)|(VTAP10).*");
            clientApp.connect();

            // Retrieve the board information
            JtagInfo jtagInfo = new JtagInfo(clientApp);
            jtagInfo.retrieveBoardsInfo();
            clientApp.setBoardInfoArray(jtagInfo.getBoardInfoArray());

            //Show a dialog to let user select which JTAG cable to connect,
            JtagSelectorDialog jtagSelector = new JtagSelectorDialog(this, true, clientApp);
            String jtagCableName;
            jtagCableName = jtagSelector.getSelectedJtagCableName();
            if(jtagCableName.isEmpty()){
                clientApp.tearDown();
                JFrame frame =new JFrame();
                JOptionPane.showMessageDialog(frame,"No JTAG cable is detected or selected.",
                    "Warning",JOptionPane.WARNING_MESSAGE);
                System.exit(0);
                return;
            }
            clientApp.setJtagCableName(jtagCableName);

        } catch (IOException ex) {
            JFrame frame = new JFrame();
            JOptionPane.showMessageDialog(frame, "Failed to connect to System Console Server",
                "Warning", JOptionPane.WARNING_MESSAGE);
            myLogger.severe(ex.toString());
            System.exit(0);
            return;
        }

        switch (type) {
            case CLOCK:
                setVisible(false);
                clock = new Clock(this, false, this, true);
                clock.init();
                break;

            case POWER:
                setVisible(false);
                powerMonitor = new PowerMonitor(this, false, this, true);
                powerMonitor.init();
                break;

            case PRODUCTION_TEST:
                isTestMode = true;
            default:
                programmer = new Programmer(clientApp, this, this);
                programmer.retrieveDeviceInfo();

                // Check if another GUI which host-target with the same JTAG cable still live or not.
                // If yes, quit the application.
                btsInstanceChecker
                    = new GUIInstanceChecker(this, GUIInstanceChecker.GuiType.BTS);

                if (!btsInstanceChecker.registerInstance()) {
                    try {
                        clientApp.tearDown();
                    } catch (IOException ex) {
                        myLogger.severe(ex.toString());
                    }

                    System.exit(0);
                    return;
                }

                initComponents();
                jTextArea_messages.setText("Connecting to the target...\n\r");
                if (isTestMode) {
                    this.setTitle("MAX10 Board Test System (Production Test)");
                }
                Thread init_bts = new Thread("Bts initialization") {
                        @Override
                        public void run() {
                            initBts();
                        }
                    };
                init_bts.setDaemon(false);
                init_bts.start();
                this.setLocationRelativeTo(null);
                this.setVisible(true);

                // Set window icon
                URL filename = this.getClass().getResource("resources/favicon.PNG");
                if (filename != null) {
                    this.setIconImage(new ImageIcon(filename, "Icon").getImage());
                }

                initTabs();
        };
    }

}
