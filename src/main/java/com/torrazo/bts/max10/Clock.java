/*
 * Shows and changes the settings of two clock devices, an Si57x and an Si5338, through a Swing
 * dialog with one tab for each. The constructor only builds, places and shows the form. init must
 * run afterwards to register the instance with GUIInstanceChecker, open a MasterService in
 * EXCLUSIVE access mode, initialise an I2CCont on it, and create the two controllers that share
 * that I2CCont. Most handlers call a controller method and then updateSi57x or updateSi5338, which
 * reread the device and copy its values into the table, labels, text fields and check boxes.
 * Closing the window closes the service and unregisters the instance. It then either tears down
 * the client and exits in standalone mode, or deselects the parent's clock toggle.
 */
package com.torrazo.bts.max10;

import com.torrazo.bts.m10.eva.Si5338;
import com.torrazo.bts.systemconsole.client.ClientApp;
import com.torrazo.bts.systemconsole.client.MasterService;
import com.torrazo.bts.systemconsole.client.MyLogger;
import com.torrazo.bts.systemconsole.client.SysConService;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.HeadlessException;
import java.awt.SplashScreen;
import java.io.IOException;
import java.net.URL;
import java.util.logging.Logger;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import javax.swing.ImageIcon;
import javax.swing.filechooser.FileNameExtensionFilter;

//-----------------------------------------------------------------------------
/**
 * Application GUI for system clocks on the MAX10 Board.
 *
 */

public class Clock extends javax.swing.JDialog {

    /**
     * Creates new form clock gui
     * @param parent
     * @param modal
     * @param aM10Bts
     * @param aStandAloneMode
     */
    public Clock(java.awt.Frame parent, boolean modal, final M10Bts aM10Bts,
        boolean aStandAloneMode) {
        super(parent, modal);
        
        // Builds every widget and wires its listeners before any field below is read. updateSi57x
        // and updateSi5338 write into these widgets, so the form must exist before init runs.
        initComponents();

        this.m10Bts = aM10Bts;
        // Reads clientApp from the M10Bts object, so aM10Bts must not be null or the constructor
        // throws NullPointerException here, after the widgets are built. formWindowClosing later
        // tears this client down in standalone mode.
        this.clientApp = m10Bts.clientApp;
        standAloneMode = aStandAloneMode;

        // SplashScreen.getSplashScreen returns null when the JVM was started without a splash
        // image, hence the null check. Closing it here removes the splash before the dialog is
        // shown.
        final SplashScreen splash = SplashScreen.getSplashScreen();

        if (splash != null){
            splash.close();
        }

        // Centers the dialog over the parent frame; with a null parent Swing centers it on the
        // screen. It must follow initComponents, whose pack call fixes the size this centering
        // uses.
        setLocationRelativeTo(parent);
        setTitle("Clock");
        
        // A path without a leading slash is resolved by Class.getResource against this class's
        // package, so this looks in the resources folder beside the class. That is the same folder
        // the logo in initComponents reaches by an absolute path. A missing file gives null and
        // the default window icon stays.
        final URL filename = getClass().getResource(
            "resources/clock.png");

        if (null != filename) {
            setIconImage(new ImageIcon(filename, "Icon").getImage());
        }

        // Shows the dialog from inside the constructor. With modal true, JDialog.setVisible blocks
        // until the dialog is hidden, so whatever the caller does after construction, such as
        // calling init, waits until then. With modal false it returns at once and the caller can
        // call init on the visible form.
        setVisible(true);        
 
    }
    
    /**
     * Connects the form to the hardware and fills it. It must run after the constructor and before
     * any button is used, since the handlers dereference si57xController or si5338Controller. The
     * steps are ordered: register the instance, open the service, initialise the I2C core, then
     * build and read each controller, each step using the object made before it. An exception
     * stops the sequence where it happened and is only logged, leaving the later fields null and
     * the dialog open.
     */
    void init(){
        try {
            // Kept in a field so that formWindowClosing unregisters the same checker object that
            // registered here.
            clockInstanceChecker = new GUIInstanceChecker(m10Bts,
                GUIInstanceChecker.GuiType.I2C);

            // When registerInstance returns false, no service or controller is created and the
            // dialog closes itself instead of showing an empty form.
            if (!clockInstanceChecker.registerInstance()) {
                // Dispatching WINDOW_CLOSING runs the listener added in initComponents, so
                // formWindowClosing executes. masterService is still null and is skipped,
                // unRegisterInstance is called on the checker, and in standalone mode the process
                // exits. Otherwise DISPOSE_ON_CLOSE disposes the dialog after the listener
                // returns.
                dispatchEvent(new java.awt.event.WindowEvent(
                        this, java.awt.event.WindowEvent.WINDOW_CLOSING
                ));

                // Returning here skips all hardware setup, so masterService, si57xController and
                // si5338Controller all stay null.
                return;
            }
            
            // Create master service for Clock instance.
            masterService = new MasterService(clientApp,
                    SysConService.DeviceType.MAX, 2, "jtagmem_0", 
                    0, 24, SysConService.AccessMode.EXCLUSIVE);
                    
           // Init i2c    
            I2CCont i2cCont = new I2CCont(masterService);
            // Initialises the I2C core with OPENCORE_I2C_BASEADDR, OPENCORE_I2C_CLOCK (50000000)
            // and OPENCORE_I2C_SPEED (100000). Both controllers below are given this one I2CCont
            // and the same base address, so all their transfers go through this core.
            i2cCont.I2C_init(OPENCORE_I2C_BASEADDR, OPENCORE_I2C_CLOCK, OPENCORE_I2C_SPEED);
            
            // Create Si57x Controller for i2c
            si57xController = new Si57xController(i2cCont,OPENCORE_I2C_BASEADDR, 0x55, 
                10.0, 20);
            
            // Calculate FXTAL in Si57x.
            si57xController.calulateFXTAL();
            // calulateFXTAL runs only here, once per init, before the first read. The Read and
            // Default buttons refresh through updateSi57x without calling it again.
            updateSi57x(si57xController);
            
                    
            // Create Si5338 Controller for i2c.
            si5338Controller = new Si5338(i2cCont,
                OPENCORE_I2C_BASEADDR, 0x70);
            // The first updateSi5338 fills the CLK fields, the F_vco label and the Disable boxes
            // from the device, replacing the placeholders set in initComponents. It comes after
            // the Si57x setup, so an exception on the Si57x side leaves si5338Controller null.
            updateSi5338(si5338Controller);
            
        } catch (IOException ex) {
            // IOException is caught separately but handled exactly like the general case below:
            // logged as SEVERE, with no message shown to the user.
            myLogger.severe(ex.toString());
        } catch (Exception ex) {
            // Any other exception, runtime ones included, is logged and swallowed here, so init
            // always returns normally.
            myLogger.severe(ex.toString());
        } 
 
    }

    /**
     * Calls readSi57x first and only then the getters, so the form shows the values of this read.
     * Rows are addressed by index and must match the fixed row order HS_DIV, N1, RFREQ in the
     * table model from initComponents; column 1 is the value column. It also overwrites the Target
     * Frequency field with the current output frequency, replacing whatever the user typed.
     */
    void updateSi57x(Si57xController si57xController){
        si57xController.readSi57x();
        // HS_DIV and N1 are shown in decimal; the %d conversion needs an integral value from each
        // getter.
        jTable_serialPortRegs.setValueAt(String.format("%d", 
                si57xController.getHsDiv()), 0, 1);
        jTable_serialPortRegs.setValueAt(String.format("%d", 
                si57xController.getN1()), 1, 1);
        // RFREQ is shown in lowercase hex with a 0x prefix; a value of 700 appears as 0x2bc.
        jTable_serialPortRegs.setValueAt(String.format("0x%x", 
                si57xController.getRfreq()), 2, 1);
        // Four decimal places; a value of 100.5 is shown as "fxTAL: 100.5000MHz".
        jLabel_fxTal.setText(String.format("fxTAL: %.4fMHz", 
                si57xController.getXtal()));
        // This field is both output and input: after a refresh it holds the current frequency,
        // with 156.25 shown as "156.2500". That text is what the Set New Freq handler parses on
        // its next click unless the user edits it.
        jTextField_targetFreq.setText(String.format("%.4f", 
                si57xController.getCurrentOutFreq()));
    }
    
    /**
     * Calls readSi5338 once, then mirrors the four outputs CLK0 to CLK3, indices 0 to 3, into the
     * text fields and Disable boxes.
     */
    void updateSi5338(Si5338 si5338Controller){
        si5338Controller.readSi5338();
        jLabel_fvco.setText(String.format("F_vco: %.4f MHz", 
            si5338Controller.getFvco()));
        // Each frequency is formatted with four decimals, so 25.0 shows as "25.0000". CLK0's field
        // is read-only but is still refreshed here, so the Set New Freq handler sends back the
        // value last read for it.
        jTextField_clk0.setText(String.format("%.4f", 
                si5338Controller.getCLK(0)));
        jTextField_clk1.setText(String.format("%.4f", 
                si5338Controller.getCLK(1)));
        jTextField_clk2	.setText(String.format("%.4f", 
                si5338Controller.getCLK(2)));
        jTextField_clk3	.setText(String.format("%.4f", 
                si5338Controller.getCLK(3)));
        // The boxes mean Disable, so each is ticked when its output is not enabled.
        // JCheckBox.setSelected does not fire ActionEvents, so this refresh never runs the
        // clkNDisable handlers or writes anything back to the device.
        jCheckBox_clk0Disable.setSelected(!si5338Controller.isCLKEnabled(0));
        jCheckBox_clk1Disable.setSelected(!si5338Controller.isCLKEnabled(1));
        jCheckBox_clk2Disable.setSelected(!si5338Controller.isCLKEnabled(2));
        jCheckBox_clk3Disable.setSelected(!si5338Controller.isCLKEnabled(3));      
    }

    /**
     * Builds the form: a logo label above a tabbed pane with an Si570 tab and an Si5338 tab, each
     * holding its fields and buttons, and connects each button and check box to its handler. It
     * reads no device; the values shown afterwards are placeholders until init calls the update
     * methods. It ends with pack, so the size is fixed before the constructor centers the dialog.
     */
    private void initComponents() {

        jLabel_alteraLogo = new javax.swing.JLabel();
        jTabbedPane_clock = new javax.swing.JTabbedPane();
        jPanel_si570 = new javax.swing.JPanel();
        jPanel_serialPortRegs = new javax.swing.JPanel();
        jTable_serialPortRegs = new javax.swing.JTable();
        jLabel_targetFreq = new javax.swing.JLabel();
        jTextField_targetFreq = new javax.swing.JTextField();
        jLabel_MHz = new javax.swing.JLabel();
        jLabel_hint = new javax.swing.JLabel();
        jLabel_fxTal = new javax.swing.JLabel();
        jButton_default = new javax.swing.JButton();
        jButton_si570newFreq = new javax.swing.JButton();
        jButton_si570ReadFreq = new javax.swing.JButton();
        jPanel_si5338 = new javax.swing.JPanel();
        jLabel_fvco = new javax.swing.JLabel();
        jToggleButton_default = new javax.swing.JToggleButton();
        jToggleButton_si5338NewFreq = new javax.swing.JToggleButton();
        jToggleButton_importRegMap = new javax.swing.JToggleButton();
        jPanel_CLK = new javax.swing.JPanel();
        jLabel_CLK0 = new javax.swing.JLabel();
        jTextField_clk0 = new javax.swing.JTextField();
        jLabel_CLK1 = new javax.swing.JLabel();
        jTextField_clk1 = new javax.swing.JTextField();
        jLabel_CLK2 = new javax.swing.JLabel();
        jTextField_clk2 = new javax.swing.JTextField();
        jLabel_CLK3 = new javax.swing.JLabel();
        jTextField_clk3 = new javax.swing.JTextField();
        jLabel_clk0Mhz = new javax.swing.JLabel();
        jLabel_clk1Mhz = new javax.swing.JLabel();
        jLabel_clk2Mhz = new javax.swing.JLabel();
        jLabel_clk3Mhz = new javax.swing.JLabel();
        jCheckBox_clk1Disable = new javax.swing.JCheckBox();
        jCheckBox_clk0Disable = new javax.swing.JCheckBox();
        jLabel_si5338Disable = new javax.swing.JLabel();
        jCheckBox_clk2Disable = new javax.swing.JCheckBox();
        jCheckBox_clk3Disable = new javax.swing.JCheckBox();
        jButton_si5338ReadFreq = new javax.swing.JButton();

        // Swing runs the window listeners first and then this default operation, so
        // formWindowClosing does its cleanup before the dialog is disposed; in standalone mode
        // System.exit ends the process inside the listener.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        addWindowListener(new java.awt.event.WindowAdapter() {
            @Override
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        jLabel_alteraLogo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/max10/resources/altera_transparent.png"))); // NOI18N

        jTabbedPane_clock.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N

        jPanel_si570.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N

        jPanel_serialPortRegs.setBorder(javax.swing.BorderFactory.createTitledBorder("Serial Port Registers"));
        jPanel_serialPortRegs.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N

        jTable_serialPortRegs.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        // The model fixes three rows in the order HS_DIV, N1, RFREQ. updateSi57x writes by row
        // index, so reordering or inserting rows here changes which value lands in which row.
        // Column 1 holds null until the first refresh.
        jTable_serialPortRegs.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {"HS_DIV", null},
                {"N1", null},
                {"RFREQ", null}
            },
            new String [] {
                "Title 1", "Title 2"
            }
        ) {
            // Column 0 reports Object and column 1 String to the table's renderers; updateSi57x
            // stores only Strings in column 1, which matches.
            Class[] types = new Class [] {
                java.lang.Object.class, java.lang.String.class
            };
            // Both columns are read-only, so the register table is for display only; a new
            // frequency is entered through the Target Frequency field instead.
            boolean[] canEdit = new boolean [] {
                false, false
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });

        javax.swing.GroupLayout jPanel_serialPortRegsLayout = new javax.swing.GroupLayout(jPanel_serialPortRegs);
        jPanel_serialPortRegs.setLayout(jPanel_serialPortRegsLayout);
        jPanel_serialPortRegsLayout.setHorizontalGroup(
            jPanel_serialPortRegsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel_serialPortRegsLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jTable_serialPortRegs, javax.swing.GroupLayout.DEFAULT_SIZE, 234, Short.MAX_VALUE)
                .addContainerGap())
        );
        jPanel_serialPortRegsLayout.setVerticalGroup(
            jPanel_serialPortRegsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jTable_serialPortRegs, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        jLabel_targetFreq.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jLabel_targetFreq.setText("Target Frequency(MHz)");

        jTextField_targetFreq.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        // Placeholder shown until the first updateSi57x in init replaces it with the device's
        // current frequency.
        jTextField_targetFreq.setText("100.00");

        jLabel_MHz.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jLabel_MHz.setText("MHz");

        jLabel_hint.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        // The range stated here must stay in step with the check in
        // jButton_si570newFreqActionPerformed, which accepts 10 through 810 inclusive.
        jLabel_hint.setText("<html>Valid frequency range values are <br>10.00000000 to 810.00000000 MHz</html>");

        jLabel_fxTal.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jLabel_fxTal.setText("fxTAL: 000MHz");

        jButton_default.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jButton_default.setText("Default");
        jButton_default.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        // Default calls clearSi57x and then refreshes the tab, see jButton_defaultActionPerformed.
        jButton_default.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_defaultActionPerformed(evt);
            }
        });

        jButton_si570newFreq.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jButton_si570newFreq.setText("Set New Freq");
        jButton_si570newFreq.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        jButton_si570newFreq.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_si570newFreqActionPerformed(evt);
            }
        });

        jButton_si570ReadFreq.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jButton_si570ReadFreq.setText("Read");
        jButton_si570ReadFreq.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        jButton_si570ReadFreq.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_si570ReadFreqActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout jPanel_si570Layout = new javax.swing.GroupLayout(jPanel_si570);
        jPanel_si570.setLayout(jPanel_si570Layout);
        jPanel_si570Layout.setHorizontalGroup(
            jPanel_si570Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel_si570Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel_si570Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel_si570Layout.createSequentialGroup()
                        .addGroup(jPanel_si570Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addGroup(jPanel_si570Layout.createSequentialGroup()
                                .addGap(0, 0, Short.MAX_VALUE)
                                .addComponent(jButton_default)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jButton_si570ReadFreq)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jButton_si570newFreq))
                            .addGroup(jPanel_si570Layout.createSequentialGroup()
                                .addComponent(jPanel_serialPortRegs, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanel_si570Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addGroup(jPanel_si570Layout.createSequentialGroup()
                                        .addComponent(jLabel_targetFreq)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addComponent(jTextField_targetFreq, javax.swing.GroupLayout.PREFERRED_SIZE, 90, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(jLabel_MHz))
                                    .addComponent(jLabel_hint, javax.swing.GroupLayout.PREFERRED_SIZE, 181, javax.swing.GroupLayout.PREFERRED_SIZE))))
                        .addContainerGap())
                    .addGroup(jPanel_si570Layout.createSequentialGroup()
                        .addGap(45, 45, 45)
                        .addComponent(jLabel_fxTal)
                        .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
        );
        jPanel_si570Layout.setVerticalGroup(
            jPanel_si570Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel_si570Layout.createSequentialGroup()
                .addGroup(jPanel_si570Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel_si570Layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jPanel_serialPortRegs, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel_fxTal))
                    .addGroup(jPanel_si570Layout.createSequentialGroup()
                        .addGap(16, 16, 16)
                        .addGroup(jPanel_si570Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(jLabel_targetFreq)
                            .addComponent(jTextField_targetFreq, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel_MHz))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel_hint, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 62, Short.MAX_VALUE)
                .addGroup(jPanel_si570Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jButton_default)
                    .addComponent(jButton_si570newFreq)
                    .addComponent(jButton_si570ReadFreq))
                .addContainerGap())
        );

        jTabbedPane_clock.addTab("Si570", jPanel_si570);

        jPanel_si5338.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N

        jLabel_fvco.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jLabel_fvco.setText("F_vco: - MHz");

        jToggleButton_default.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jToggleButton_default.setText("Default");
        jToggleButton_default.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        // These are toggle buttons: each click flips their selected state, which no handler reads,
        // and the handler runs on every click either way.
        jToggleButton_default.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButton_defaultActionPerformed(evt);
            }
        });

        jToggleButton_si5338NewFreq.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jToggleButton_si5338NewFreq.setText("Set New Freq");
        jToggleButton_si5338NewFreq.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        jToggleButton_si5338NewFreq.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButton_si5338NewFreqActionPerformed(evt);
            }
        });

        jToggleButton_importRegMap.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jToggleButton_importRegMap.setText("Import Reg Map");
        jToggleButton_importRegMap.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButton_importRegMapActionPerformed(evt);
            }
        });

        jPanel_CLK.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel_CLK.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N

        jLabel_CLK0.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jLabel_CLK0.setText("CLK0");

        // CLK0's field is not editable, so Set New Freq always sends CLK0's last read value back
        // unchanged; the tooltip gives the reason.
        jTextField_clk0.setEditable(false);
        jTextField_clk0.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jTextField_clk0.setToolTipText("CLK0 is used by System MAX. If it is changed, BTS will lost connection to the board. ");

        jLabel_CLK1.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jLabel_CLK1.setText("CLK1");

        jTextField_clk1.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N

        jLabel_CLK2.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jLabel_CLK2.setText("CLK2");

        jTextField_clk2.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N

        jLabel_CLK3.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jLabel_CLK3.setText("CLK3");

        jTextField_clk3.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N

        jLabel_clk0Mhz.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jLabel_clk0Mhz.setText("MHz");

        jLabel_clk1Mhz.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jLabel_clk1Mhz.setText("MHz");

        jLabel_clk2Mhz.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jLabel_clk2Mhz.setText("MHz");

        jLabel_clk3Mhz.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jLabel_clk3Mhz.setText("MHz");

        javax.swing.GroupLayout jPanel_CLKLayout = new javax.swing.GroupLayout(jPanel_CLK);
        jPanel_CLK.setLayout(jPanel_CLKLayout);
        jPanel_CLKLayout.setHorizontalGroup(
            jPanel_CLKLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel_CLKLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel_CLKLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel_CLK0)
                    .addComponent(jLabel_CLK1)
                    .addComponent(jLabel_CLK2)
                    .addComponent(jLabel_CLK3))
                .addGap(18, 18, 18)
                .addGroup(jPanel_CLKLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel_CLKLayout.createSequentialGroup()
                        .addComponent(jTextField_clk0, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel_clk0Mhz))
                    .addGroup(jPanel_CLKLayout.createSequentialGroup()
                        .addComponent(jTextField_clk3, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel_clk3Mhz))
                    .addGroup(jPanel_CLKLayout.createSequentialGroup()
                        .addComponent(jTextField_clk1, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel_clk1Mhz))
                    .addGroup(jPanel_CLKLayout.createSequentialGroup()
                        .addComponent(jTextField_clk2, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel_clk2Mhz)))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel_CLKLayout.setVerticalGroup(
            jPanel_CLKLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel_CLKLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel_CLKLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel_CLK0)
                    .addComponent(jTextField_clk0, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel_clk0Mhz))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel_CLKLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jTextField_clk1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel_CLK1)
                    .addComponent(jLabel_clk1Mhz))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel_CLKLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel_CLK2)
                    .addComponent(jTextField_clk2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel_clk2Mhz))
                .addGap(6, 6, 6)
                .addGroup(jPanel_CLKLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel_CLK3)
                    .addComponent(jTextField_clk3, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel_clk3Mhz)))
        );

        jCheckBox_clk1Disable.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jCheckBox_clk1Disable.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        jCheckBox_clk1Disable.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCheckBox_clk1DisableActionPerformed(evt);
            }
        });

        jCheckBox_clk0Disable.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jCheckBox_clk0Disable.setToolTipText("CLK0 is used by System MAX. If it is closed, BTS will lost connection to the board. ");
        // The CLK0 Disable box is greyed out, so a click cannot reach its handler; only
        // updateSi5338 changes its tick.
        jCheckBox_clk0Disable.setEnabled(false);
        jCheckBox_clk0Disable.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCheckBox_clk0DisableActionPerformed(evt);
            }
        });

        jLabel_si5338Disable.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jLabel_si5338Disable.setText("Disable");

        jCheckBox_clk2Disable.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jCheckBox_clk2Disable.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCheckBox_clk2DisableActionPerformed(evt);
            }
        });

        jCheckBox_clk3Disable.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jCheckBox_clk3Disable.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCheckBox_clk3DisableActionPerformed(evt);
            }
        });

        jButton_si5338ReadFreq.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jButton_si5338ReadFreq.setText("Read");
        jButton_si5338ReadFreq.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        jButton_si5338ReadFreq.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_si5338ReadFreqActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout jPanel_si5338Layout = new javax.swing.GroupLayout(jPanel_si5338);
        jPanel_si5338.setLayout(jPanel_si5338Layout);
        jPanel_si5338Layout.setHorizontalGroup(
            jPanel_si5338Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel_si5338Layout.createSequentialGroup()
                .addGroup(jPanel_si5338Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel_si5338Layout.createSequentialGroup()
                        .addGroup(jPanel_si5338Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel_si5338Layout.createSequentialGroup()
                                .addGap(10, 10, 10)
                                .addComponent(jLabel_fvco))
                            .addGroup(jPanel_si5338Layout.createSequentialGroup()
                                .addGap(127, 127, 127)
                                .addComponent(jPanel_CLK, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addGap(31, 31, 31)
                                .addGroup(jPanel_si5338Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(jCheckBox_clk0Disable)
                                    .addComponent(jCheckBox_clk1Disable)
                                    .addComponent(jLabel_si5338Disable)
                                    .addComponent(jCheckBox_clk3Disable)
                                    .addComponent(jCheckBox_clk2Disable))))
                        .addGap(0, 134, Short.MAX_VALUE))
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel_si5338Layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(jToggleButton_importRegMap, javax.swing.GroupLayout.PREFERRED_SIZE, 109, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jToggleButton_default)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButton_si5338ReadFreq)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jToggleButton_si5338NewFreq)))
                .addContainerGap())
        );
        jPanel_si5338Layout.setVerticalGroup(
            jPanel_si5338Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel_si5338Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel_fvco, javax.swing.GroupLayout.PREFERRED_SIZE, 14, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel_si5338Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel_CLK, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(jPanel_si5338Layout.createSequentialGroup()
                        .addComponent(jLabel_si5338Disable)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(jPanel_si5338Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addGroup(jPanel_si5338Layout.createSequentialGroup()
                                .addComponent(jCheckBox_clk0Disable)
                                .addGap(25, 25, 25))
                            .addComponent(jCheckBox_clk1Disable))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 1, Short.MAX_VALUE)
                        .addComponent(jCheckBox_clk2Disable)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jCheckBox_clk3Disable)
                        .addGap(9, 9, 9)))
                .addGap(18, 18, 18)
                .addGroup(jPanel_si5338Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jToggleButton_default)
                    .addComponent(jToggleButton_importRegMap)
                    .addComponent(jToggleButton_si5338NewFreq)
                    .addComponent(jButton_si5338ReadFreq))
                .addGap(4, 4, 4))
        );

        // Hidden, so importSi5338RegMapFile cannot be started through this button while it stays
        // invisible.
        jToggleButton_importRegMap.setVisible(false);

        jTabbedPane_clock.addTab("Si5338", jPanel_si5338);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jTabbedPane_clock)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel_alteraLogo)
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel_alteraLogo)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jTabbedPane_clock)
                .addContainerGap())
        );

        // pack sizes the dialog to the layouts' preferred sizes; the constructor's
        // setLocationRelativeTo relies on this size.
        pack();
    }

    /**
     * Runs for a user close and also for the close that init dispatches itself. masterService is
     * set to null after closeService, so a second closing event does not close it again.
     * unRegisterInstance is called with no null check, so init must have created
     * clockInstanceChecker before the window closes.
     */
    private void formWindowClosing(java.awt.event.WindowEvent evt) {
        if (null != masterService) {
            masterService.closeService();
            masterService = null;
        }

        clockInstanceChecker.unRegisterInstance();

        // In standalone mode the dialog is the whole application: the client is torn down, an
        // IOException from tearDown is only logged, and System.exit(0) runs in both cases.
        if (standAloneMode) {
            try {
                if (null != clientApp) {
                    clientApp.tearDown();
                }
            } catch (IOException ex) {
                myLogger.severe(ex.toString());
            }

            System.exit(0);
        } else {
            // Embedded mode: deselects the parent's clock toggle button, and DISPOSE_ON_CLOSE then
            // disposes this dialog.
            m10Bts.jToggleButton_clock.setSelected(false);
        }
 
    }

    /**
     * Restores the Si57x through clearSi57x and shows the result. readSi57x is called here and
     * again inside updateSi57x, so the device is read twice per click. The wait cursor is set on
     * the Si570 panel only, not on the whole dialog, and is restored after the refresh.
     */
    private void jButton_defaultActionPerformed(java.awt.event.ActionEvent evt) {
        jPanel_si570.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        si57xController.clearSi57x();
        si57xController.readSi57x();
        updateSi57x(si57xController);
        jPanel_si570.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Parses the target field, checks the range, programs the device and refreshes the tab.
     * Double.parseDouble ignores surrounding whitespace but throws NumberFormatException on empty
     * or non-numeric text. That exception skips both the write and the refresh, so the user's text
     * stays in the field.
     */
    private void jButton_si570newFreqActionPerformed(java.awt.event.ActionEvent evt) {
        jPanel_si570.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        
        try {
            double intputFreq = Double.parseDouble(jTextField_targetFreq.getText());
 
            // Accepts 10 through 810 inclusive: 10 and 810 pass, while 9.999 and 810.001 are
            // rejected with a message and nothing is written.
            if(intputFreq<10 || intputFreq>810){
                // Each message uses a new JFrame that is never shown as its parent, so JOptionPane
                // places the message relative to the screen rather than to this dialog.
                javax.swing.JFrame frame= new javax.swing.JFrame();
                javax.swing.JOptionPane.showMessageDialog
                    (frame,"Valid frequency range values are 10.00000000 to 810.00000000 MHz");
            } else {
                // setNewFreqSi57x reports success as a boolean. A false result only produces a
                // message; the refresh below runs either way, so the form shows what the device
                // holds.
                if (!si57xController.setNewFreqSi57x(intputFreq)) {
                    javax.swing.JFrame frame= new javax.swing.JFrame();
                    javax.swing.JOptionPane.showMessageDialog
                    (frame,"Failed to set new frequency.");
                }
            }
            
            // Runs after both the out-of-range branch and the write branch, so after a rejected
            // value such as 900 the field is reset to the current frequency.
            updateSi57x(si57xController);
        } catch (NumberFormatException ex) {
            javax.swing.JFrame frame= new javax.swing.JFrame();
            javax.swing.JOptionPane.showMessageDialog
                (frame,"Input error value!\nYou should input digital number.");
        }
        
        jPanel_si570.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Calls reset on the Si5338 controller, then refreshes the four CLK fields, F_vco and the
     * Disable boxes from the device. The wait cursor here covers the whole dialog.
     */
    private void jToggleButton_defaultActionPerformed(java.awt.event.ActionEvent evt) {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        si5338Controller.reset();
        updateSi5338(si5338Controller);
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * All four fields are parsed before setCLKs is called, so one bad field aborts the whole
     * update. For example, clk2 holding "abc" means nothing is written, no refresh happens and the
     * typed values stay. CLK0 comes from its read-only field and so carries its last read value.
     * This form checks no range for these values.
     */
    private void jToggleButton_si5338NewFreqActionPerformed(java.awt.event.ActionEvent evt) {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        try {
            double  clk0 = Double.parseDouble(jTextField_clk0.getText());
            double  clk1 = Double.parseDouble(jTextField_clk1.getText());
            double  clk2 = Double.parseDouble(jTextField_clk2.getText());
            double  clk3 = Double.parseDouble(jTextField_clk3.getText());
            
            
            
            // setCLKs receives all four values in one call in CLK0 to CLK3 order. The refresh that
            // follows replaces the typed text with what the device reports.
            si5338Controller.setCLKs(clk0, clk1, clk2, clk3);
            updateSi5338(si5338Controller);
            
        } catch (NumberFormatException ex) {
            javax.swing.JFrame frame= new javax.swing.JFrame();
            javax.swing.JOptionPane.showMessageDialog
                (frame,"Input error value!\nYou should input digital number.");
        }
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

    }

    /**
     * Uses the toggle button itself as the parent component for the file chooser.
     */
    private void jToggleButton_importRegMapActionPerformed(java.awt.event.ActionEvent evt) {
        importSi5338RegMapFile(jToggleButton_importRegMap);
    }

    /**
     * The box has already flipped when the ActionEvent arrives, so isSelected gives the new state:
     * ticking Disable passes false to setCLKEnable. Unlike the frequency fields, this writes at
     * once, without Set New Freq.
     */
    private void jCheckBox_clk0DisableActionPerformed(java.awt.event.ActionEvent evt) {
        si5338Controller.setCLKEnable(0, !jCheckBox_clk0Disable.isSelected());
    }

    /**
     * Same inversion for CLK1: ticked means setCLKEnable(1, false), unticked means true.
     */
    private void jCheckBox_clk1DisableActionPerformed(java.awt.event.ActionEvent evt) {
        si5338Controller.setCLKEnable(1, !jCheckBox_clk1Disable.isSelected());
    }

    /**
     * Same inversion for CLK2; the tab is not refreshed afterwards, so the F_vco label and fields
     * keep their last read values.
     */
    private void jCheckBox_clk2DisableActionPerformed(java.awt.event.ActionEvent evt) {
        si5338Controller.setCLKEnable(2, !jCheckBox_clk2Disable.isSelected());
    }

    /**
     * Same inversion for CLK3, applied to the device as soon as the box is clicked.
     */
    private void jCheckBox_clk3DisableActionPerformed(java.awt.event.ActionEvent evt) {
        si5338Controller.setCLKEnable(3, !jCheckBox_clk3Disable.isSelected());
    }

    /**
     * Refreshes the Si570 tab only; it neither clears the device nor recomputes fxTAL, and it
     * overwrites any target frequency typed but not yet sent.
     */
    private void jButton_si570ReadFreqActionPerformed(java.awt.event.ActionEvent evt) {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        
        updateSi57x(si57xController);      
        
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

    }

    /**
     * Rereads the Si5338 and overwrites any CLK values typed but not yet sent with Set New Freq.
     */
    private void jButton_si5338ReadFreqActionPerformed(java.awt.event.ActionEvent evt) {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        updateSi5338(si5338Controller);
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
    
    
    /**
     * Lets the user pick a .txt register map and saves its path under the key "path" in the user
     * preferences. It then hands the file to parseRegMapFile on the Si5338 controller and
     * refreshes the tab only if parsing reports success. The chooser starts in the user.dir
     * directory when that property is set, and in the chooser's default directory otherwise.
     */
    private void importSi5338RegMapFile(Component parent){
        String pre = System.getProperty("user.dir");
        final javax.swing.JFileChooser chooser;
        
        if (pre != null) {
            chooser = new javax.swing.JFileChooser(pre);
        } else {
            chooser = new javax.swing.JFileChooser();
        }
            
        FileNameExtensionFilter filter = new FileNameExtensionFilter(
            "Si5338 Register Map File (*.txt)", "txt");
        
        chooser.setFileFilter(filter);
        chooser.setDialogTitle("Select Register Map File\n");  
        
        // Show load dialog
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // Blocks until the user closes the chooser; the wait cursor is set only around this call.
        int returnVal = chooser.showOpenDialog(parent);
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        
        // Cancel and error return other values, so for them nothing is saved, parsed or shown.
        if (returnVal == javax.swing.JFileChooser.APPROVE_OPTION) {
            myLogger.info(String.format("You choose to import reg map file %s.", chooser.getSelectedFile().getName())); 

            try 
            {
                // The path is stored and flushed before parsing; a BackingStoreException from
                // flush skips parseRegMapFile entirely and shows the failure message.
                prefs.put("path", chooser.getSelectedFile().getAbsolutePath());
                prefs.flush();
                
                // A false result shows the failure message and leaves the form as it was; only
                // success triggers updateSi5338.
                boolean status = si5338Controller.parseRegMapFile(chooser.getSelectedFile());
                javax.swing.JFrame frame= new javax.swing.JFrame();
                
                if(status){
                    javax.swing.JOptionPane.showMessageDialog(frame, "Si5338 Register Map is imported successfully.\n");
                    updateSi5338(si5338Controller);
                } else {
                    javax.swing.JOptionPane.showMessageDialog(frame, "Failed to import Si5338 Register Map.\n");
                }

            } catch (BackingStoreException ex) {
                javax.swing.JFrame frame= new javax.swing.JFrame();
                javax.swing.JOptionPane.showMessageDialog(frame, "Failed to import Si5338 Register Map.\n"); 
                System.out.println(ex.toString());
            } catch (HeadlessException ex) {
                javax.swing.JFrame frame= new javax.swing.JFrame();
                javax.swing.JOptionPane.showMessageDialog(frame, "Failed to import Si5338 Register Map.\n"); 
                System.out.println(ex.toString());
            }   
        }
    }



    /**
     * Static logger shared by all instances, used for the SEVERE entries from init and closing and
     * for the import message.
     */
    private static final Logger myLogger = MyLogger.getInstance(false);
    /**
     * Set once in the constructor; supplies clientApp and the clock toggle that formWindowClosing
     * deselects in embedded mode.
     */
    private final M10Bts m10Bts;
    private final ClientApp clientApp;
    private final boolean standAloneMode;
    /**
     * Created in init and set back to null in formWindowClosing after closeService; null means no
     * service is open.
     */
    private MasterService masterService;
    private GUIInstanceChecker clockInstanceChecker;
    /**
     * Package-private and null until init creates them; the tab handlers all share these
     * controllers, and both talk through the same I2CCont.
     */
    Si57xController si57xController;
    Si5338 si5338Controller;
    // Instance of Opencore i2c
    private static final int OPENCORE_I2C_BASEADDR = 0;
    private static final int OPENCORE_I2C_CLOCK = 50000000;
    private static final int OPENCORE_I2C_SPEED = 100000;
    /**
     * Node for this class's package in the user preference tree; importSi5338RegMapFile is the
     * method here that writes to it.
     */
    private final Preferences prefs = Preferences.userNodeForPackage(getClass());
    
    // Variables declaration - do not modify                     
    public javax.swing.JButton jButton_default;
    /**
     * The widgets are public, so other classes in the program can reach them directly; here
     * updateSi57x and updateSi5338 are the methods that fill them with device values.
     */
    public javax.swing.JButton jButton_si5338ReadFreq;
    public javax.swing.JButton jButton_si570ReadFreq;
    public javax.swing.JButton jButton_si570newFreq;
    public javax.swing.JCheckBox jCheckBox_clk0Disable;
    public javax.swing.JCheckBox jCheckBox_clk1Disable;
    public javax.swing.JCheckBox jCheckBox_clk2Disable;
    public javax.swing.JCheckBox jCheckBox_clk3Disable;
    public javax.swing.JLabel jLabel_CLK0;
    public javax.swing.JLabel jLabel_CLK1;
    public javax.swing.JLabel jLabel_CLK2;
    public javax.swing.JLabel jLabel_CLK3;
    public javax.swing.JLabel jLabel_MHz;
    public javax.swing.JLabel jLabel_alteraLogo;
    public javax.swing.JLabel jLabel_clk0Mhz;
    public javax.swing.JLabel jLabel_clk1Mhz;
    public javax.swing.JLabel jLabel_clk2Mhz;
    public javax.swing.JLabel jLabel_clk3Mhz;
    public javax.swing.JLabel jLabel_fvco;
    public javax.swing.JLabel jLabel_fxTal;
    public javax.swing.JLabel jLabel_hint;
    public javax.swing.JLabel jLabel_si5338Disable;
    public javax.swing.JLabel jLabel_targetFreq;
    public javax.swing.JPanel jPanel_CLK;
    public javax.swing.JPanel jPanel_serialPortRegs;
    public javax.swing.JPanel jPanel_si5338;
    public javax.swing.JPanel jPanel_si570;
    public javax.swing.JTabbedPane jTabbedPane_clock;
    public javax.swing.JTable jTable_serialPortRegs;
    public javax.swing.JTextField jTextField_clk0;
    public javax.swing.JTextField jTextField_clk1;
    public javax.swing.JTextField jTextField_clk2;
    public javax.swing.JTextField jTextField_clk3;
    public javax.swing.JTextField jTextField_targetFreq;
    public javax.swing.JToggleButton jToggleButton_default;
    public javax.swing.JToggleButton jToggleButton_importRegMap;
    public javax.swing.JToggleButton jToggleButton_si5338NewFreq;
    // End of variables declaration                   
}
//-----------------------------------------------------------------------------
// End of Clock.java
//-----------------------------------------------------------------------------
