package com.torrazo.bts.max10;

import com.torrazo.bts.systemconsole.client.BoardInfo;
import com.torrazo.bts.systemconsole.client.ClientApp;
import com.torrazo.bts.systemconsole.client.MyLogger;
import com.torrazo.bts.systemconsole.client.ProgrammerCallback;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.logging.Handler;
import java.util.logging.Logger;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.event.HyperlinkEvent;

public class M10Bts
        extends JFrame
        implements ProgrammerCallback {
    public enum ChipVersion {
        MAX10_08,
        MAX10_50
    }

    private static final Logger myLogger = MyLogger.getInstance(false);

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
    
   private void jToggleButton_ledAllActionPerformed(ActionEvent evt) {
    	gpio.setLedAll();
    }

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

    private void jMenuItem_exitActionPerformed(ActionEvent evt) {
        this.dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }

    private void formWindowClosing(WindowEvent evt) {
        closeConnections();
        closeLogHandler();
        System.exit(0);
    }

    private void jComboBox_hsmcDataTypeActionPerformed(ActionEvent evt) {
        hsmc.setDataPatternType();
    }

    private void jButton_hsmcInsertErrorActionPerformed(ActionEvent evt) {
        hsmc.insertError();
    }

    private void jButton_hsmcClearActionPerformed(ActionEvent evt) {
        hsmc.clearError();
    }

    private void jComboBox_txPatternActionPerformed(ActionEvent evt) {
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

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
            case 0:
            default:
                hdmi.setPtyType(Hdmi.PtnType.COLOR_BAR);
                break;
        }
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

        return;
    }

    private void jButton_flashReadActionPerformed(ActionEvent evt) {
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        flash.doRead();
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    private void jButton_flashWriteActionPerformed(ActionEvent evt) {
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        flash.doWrite();
        flash.doRead();
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    private void jButton_flashEraseActionPerformed(ActionEvent evt) {
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        flash.doErase();
        flash.doRead();
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    private void jButton_flashRandomTestActionPerformed(ActionEvent evt) {
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        flash.doRandomTest();
        flash.doRead();
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    private void jButton_flashIncrementTestActionPerformed(ActionEvent evt) {
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        flash.doIncTest();
        flash.doRead();
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    private void jToggleButton_powerActionPerformed(ActionEvent evt) {
        if (jToggleButton_power.isSelected()) {
            powerMonitor = new PowerMonitor(this, false, this, false);
            powerMonitor.init();
        } else {
            powerMonitor.dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }
    }

    private void jMenuItem_sleepModeTestActionPerformed(ActionEvent evt) {
    	downloadImage(DesignDetection.FpgaDesignType.SLEEP_MODE);
    }

	private void jToggleButton_clockActionPerformed(ActionEvent evt) {
		if (jToggleButton_clock.isSelected()) {
			clock = new Clock(this, false, this, false);
			clock.init();
		} else {
			clock.dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
		}
	}   
	
    private void jSlider_dacMouseReleased(MouseEvent evt) {
    	adc.updateDac(jSlider_dac.getValue());
    }

    private void jToggleButton_adcLoopbackRunStopActionPerformed(ActionEvent evt) {
    	adcLoopback.run();
    }

	private void jToggleButton_pmodLoopbackRunStopActionPerformed(ActionEvent evt) {
		pmodLoopback.run();
	}
	
	private void jToggleButton_usbLoopbackRunStopActionPerformed(ActionEvent evt) {
		this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		if (jToggleButton_usbLoopbackRunStop.isSelected()) {
			usbLoopback.start();
		} else {
			usbLoopback.stop();
		}
		this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

    private void jTabbedPane_m10btsMouseClicked(MouseEvent evt) {
        // detect the tab changing
        setBoardPic(jTabbedPane_m10bts.getSelectedIndex());
    }

    private void jButton_ddr3InsertErrorActionPerformed(ActionEvent evt) {
        ddr3.insertError();
    }

    private void jButton_ddr3ClearActionPerformed(ActionEvent evt) {
        ddr3.clearError();
    }

    private void jToggleButton_hsmcLoopbackRunActionPerformed(ActionEvent evt) {
        if (jToggleButton_hsmcLoopbackRun.isSelected()) {
            hsmc.start();
            jToggleButton_hsmcLoopbackRun.setText("Stop");
        } else {
            hsmc.stop();
            jToggleButton_hsmcLoopbackRun.setText("Start");
        }
    }

    private void jTextPane_gettingStartedHyperlinkUpdate(HyperlinkEvent evt) {
        if (evt.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
            if (Desktop.isDesktopSupported()) {
                Desktop desktop = Desktop.getDesktop();
                try {
                    if (null != evt.getURL()) {
                        desktop.browse(evt.getURL().toURI());
                    } else {
                        File myFile = new File(evt.getDescription());
                        desktop.open(myFile.getAbsoluteFile());
                    }
                } catch (IOException ex) {
                    myLogger.severe(ex.toString());
                } catch (URISyntaxException ex) {
                    myLogger.severe(ex.toString());
                }
            }
        }
    }

    private void jMenuItem_aboutActionPerformed(ActionEvent evt) {
        AboutBox aboutBox = new AboutBox(this, false);
        aboutBox.setVisible(true);
    }

    private void jLabel_alteraLogoMouseClicked(MouseEvent evt) {
        AboutBox aboutBox = new AboutBox(this, false);
        aboutBox.setVisible(true);
    }
    
    private void jToggleButton_sendActionPerformed(ActionEvent evt) {
      this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        if (jToggleButton_send.isSelected()) {
      	  jToggleButton_send.setText("Stop");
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
        if (jToggleButton_hdmiStart.isSelected()) {
        	// check DVI monitor connection
        	if (hdmi.isMonitorDetected()) {
        		hdmi.startHdmi();
        		jToggleButton_hdmiStart.setText("stop");
        	} else {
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
        sysInfo.writeBoardInfo();
        sysInfo.updateBoardInfo(jLabel_baordNameW, jLabel_boardPnW, jLabel_SNW, jLabel_boardVersionW, jLabel_macAW, jLabel_macBW);
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR)); 
    }

    private void jButton_readSysInfoActionPerformed(ActionEvent evt) {
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        sysInfo.updateBoardInfo(jLabel_baordNameW, jLabel_boardPnW, jLabel_SNW, jLabel_boardVersionW, jLabel_macAW, jLabel_macBW);
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));        
    }

    private void jSlider_ddr3NumOfAddrKeyReleased(KeyEvent evt) {
    	ddr3.changeDramNumOfAddr(jSlider_ddr3NumOfAddr.getValue());
    	jLabel_ddr3ValNumOfAddr.setText("0x" + Long.toHexString(ddr3.getDataSize()));
    }

    private void jSlider_ddr3NumOfAddrMouseReleased(MouseEvent evt) {
    	ddr3.changeDramNumOfAddr(jSlider_ddr3NumOfAddr.getValue());
    	jLabel_ddr3ValNumOfAddr.setText("0x" + Long.toHexString(ddr3.getDataSize()));
    }

    private void jToggleButton_sleepModeActionPerformed(ActionEvent evt) {
        sleepMode.setSleepMode();
    }

// close the connections
    public void closeConnections() {
        try {
            // Clean-up power monitor
            if (null != powerMonitor) {
                powerMonitor.dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
            }
            // Clean-up clock monitor
            if (null != clock) {
                clock.dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
            }
            // Clean-up all modules
            stopModules();

            // Clean-up JTAG
            if (null != clientApp) {
                clientApp.tearDown();
            }
        } catch (IOException ex) {
            myLogger.severe(ex.toString());
        }
    }

    private void closeLogHandler() {
        // Clean-up MyLogger
        for (Handler h : myLogger.getHandlers()) {
            h.close();
        }
    }

    private void restart() {
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        closeConnections();

        reinit();
        
        initBts();

        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    private void reinit() {
        try {
            bts2DModuleArrayList = new ArrayList<ArrayList<BtsModule>>(DesignDetection.FpgaDesignType.UNKNOWN.ordinal());
            String jtagCableName = clientApp.getJtagCableName();
            ArrayList<BoardInfo> boardInfoArray = clientApp.getBoardInfoArray();

            clientApp = new ClientApp();
            clientApp.addFpgaNameRegex(fpgaNameRegex);
            clientApp.setSysMaxNameRegex(sysMaxNameRegex);
            clientApp.connect();
            clientApp.setJtagCableName(jtagCableName);
            clientApp.setBoardInfoArray(boardInfoArray);
            btsInstanceChecker = new GUIInstanceChecker(this, GUIInstanceChecker.GuiType.BTS);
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
            programmer.retrieveDeviceInfo();

        } catch (IOException ex) {
            myLogger.severe(ex.toString());
        } finally {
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

        for (TabName tabName : TabName.values()) {
            if (index == tabName.getIndex()) {
                boardPic = tabName.toString();
                break;
            }
        }
        jLabel_m10Board.setIcon(new ImageIcon(getClass().getResource(boardPic)));
    }

	private void initTabs() {
		int tabCnt;
		tabCnt = jTabbedPane_m10bts.getTabCount();
		for (int i=0; i < tabCnt; i++) {
			jTabbedPane_m10bts.setEnabledAt(i, false);
		}
		jTabbedPane_m10bts.setEnabledAt(TabName.GETTING_STARTED.ordinal(), true);
		jTabbedPane_m10bts.setSelectedIndex(TabName.GETTING_STARTED.ordinal());
		setBoardPic(TabName.GETTING_STARTED.ordinal());
	}

    public void addStringonjTextArea_messages(String str_in) {
        String str = jTextArea_messages.getText();
        str += "\n\r" + str_in;
        jTextArea_messages.setText(str);
    }

    private void registerModule(BtsModule aBtsModule)
    {
        for (ArrayList<BtsModule> btsModuleArrayList : bts2DModuleArrayList) {
            if (btsModuleArrayList.get(0).getFpgaDesignType().equals(aBtsModule.getFpgaDesignType())) {
                btsModuleArrayList.add(aBtsModule);
                return;
            }
        }
        // if the aBtsModule uses a new fpgaDesignType, add a new row.
        ArrayList<BtsModule> btsModuleArrayList = new ArrayList<BtsModule>();
        btsModuleArrayList.add(aBtsModule);
        bts2DModuleArrayList.add(btsModuleArrayList);
    }

    private void startModules(DesignDetection.FpgaDesignType aFgpaDesignType)
    {
        boolean selectTabFlag = true;
        initTabs();
        if (DesignDetection.FpgaDesignType.UNKNOWN == aFgpaDesignType) {
            return;
        }

        for (ArrayList<BtsModule> btsModuleArrayList : bts2DModuleArrayList) {
            if (btsModuleArrayList.get(0).getFpgaDesignType().equals(aFgpaDesignType)) {
                for (BtsModule btsModule : btsModuleArrayList) {
                    if (!btsModule.init()) {
                        stopModules(); //shut down all initialized modules
                        String msg = String.format("Failed to initialize module %s.%n"+
                                                   "Please try to reprogram the design image or restart BTS GUI.", btsModule.getClass().getName());

                        JOptionPane.showMessageDialog(this, msg, "Warning", JOptionPane.WARNING_MESSAGE);
                        myLogger.severe(msg);
                        return;
                    }
                    jTabbedPane_m10bts.setEnabledAt(btsModule.getTabName().ordinal(), true);
                    if (selectTabFlag) {
                        jTabbedPane_m10bts.setSelectedIndex(btsModule.getTabName().ordinal());
                        // use the TabName of the first module for the image icon
                        setBoardPic(btsModule.getTabName().ordinal());
                        selectTabFlag = false;
                    }
                }
            }
        }

        if (DesignDetection.FpgaDesignType.UNKNOWN != aFgpaDesignType) {
            jTextArea_messages.setText(String.format("Detected %s on FPGA.", aFgpaDesignType.toString()));
        }
    }

    private void startModules()
    {
        startModules(currentFpgaDesignType);
    }

    private void stopModules(DesignDetection.FpgaDesignType aFgpaDesignType)
    {
        initTabs();
        for (ArrayList<BtsModule> btsModuleArrayList : bts2DModuleArrayList) {
            if (btsModuleArrayList.get(0).getFpgaDesignType().equals(aFgpaDesignType)) {
                for (BtsModule btsModule : btsModuleArrayList) {
                    btsModule.close();
                }
            }
        }
    }

    public void stopModules()
    {
        stopModules(currentFpgaDesignType);
        if (null != btsInstanceChecker) {
            btsInstanceChecker.unRegisterInstance();
            btsInstanceChecker = null;
        }
    }

    private void registerAllModules() {
        sysInfo = new SysInfo(this);
        registerModule(sysInfo);
        if (ChipVersion.MAX10_50 == chipVersion) {
            flash = new Flash(this);
            registerModule(flash);
        }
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
        	adcLoopback = new AdcLoopback(this);
        	registerModule(adcLoopback);
        	pmodLoopback = new PmodLoopback(this);
        	registerModule(pmodLoopback);
        	usbLoopback = new UsbLoopback(this);
        	registerModule(usbLoopback);
            if (ChipVersion.MAX10_50 == chipVersion) {
                uart = new Uart(this);
                registerModule(uart);
                sysInfoUpdate = new SysInfoUpdate(this);
                registerModule(sysInfoUpdate);
            }
        }
    }

    private void initBts() {
        registerAllModules();
        DesignDetection designDetection = new DesignDetection(clientApp, jTextArea_messages);
        currentFpgaDesignType = designDetection.readFpgaDesignType();
        designDetection.loadDesign(currentFpgaDesignType);
        startModules();
    }

    private void downloadImage(DesignDetection.FpgaDesignType aFpgaDesignType) {
        boolean status = programmer.downloadImage(aFpgaDesignType);
        if (status) {
            jTextArea_messages.setText("Reinitialize BTS ...");
            Thread restart_thread = new Thread ("Restart BTS") {
                @Override
                public void run () {
                    restart();
                }
            };
            restart_thread.setDaemon(false);
            restart_thread.start();
        }
    }

    public Flash getFlash() {
        return flash;
    }

    public ChipVersion getChipVersion() {
        return chipVersion;
    }

    public ClientApp clientApp = null;
    private HeartBeat heartBeat = null;
    private DesignDetection.FpgaDesignType currentFpgaDesignType = DesignDetection.FpgaDesignType.UNKNOWN; // update when download the jic file to MAX10
    private SysInfo sysInfo;
    private Flash flash;
    private Gpio gpio;
    private Hsmc hsmc ;
    private Ddr3 ddr3;
    private Adc adc;
    private Hdmi hdmi;
    private SleepMode sleepMode;
    private PmodLoopback pmodLoopback;
    private AdcLoopback adcLoopback;
    private UsbLoopback usbLoopback;
    private Uart uart;
    private SysInfoUpdate sysInfoUpdate;
    private ArrayList<ArrayList<BtsModule> > bts2DModuleArrayList = new ArrayList<ArrayList<BtsModule> >(DesignDetection.FpgaDesignType.UNKNOWN.ordinal());
    private PowerMonitor powerMonitor;
	private Clock clock;
    private GUIInstanceChecker btsInstanceChecker;
    public boolean isTestMode = false;
    private Programmer programmer;
    private final String fpgaNameRegex;
    private final ChipVersion chipVersion = ChipVersion.MAX10_50;
    private final String sysMaxNameRegex = ".*(020D10DD)|(VTAP10).*";
    private JLabel jLabel_SNW;
    private JLabel jLabel_baordNameW;
    private JLabel jLabel_boardPnW;
    private JLabel jLabel_boardVersionW;
    private JLabel jLabel_macAW;
    private JLabel jLabel_macBW;
    public JLabel jLabel_ddr3ValNumOfAddr;
    public JLabel jLabel_m10Board;
    private JSlider jSlider_dac;
	public JSlider jSlider_ddr3NumOfAddr;
	public JComboBox jComboBox_txPattern;
    public JToggleButton jToggleButton_clock;
    public JToggleButton jToggleButton_power;
    public JToggleButton jToggleButton_usbLoopbackRunStop;
    public JToggleButton jToggleButton_hsmcLoopbackRun;
    public JToggleButton jToggleButton_send;
    public JTabbedPane jTabbedPane_m10bts;
    private JTextField jTextField_uartTx;
    private JRadioButton jRadioButton_uartTxRepeat;
    private JToggleButton jToggleButton_hdmiStart;
    public JTextArea jTextArea_messages;
}
