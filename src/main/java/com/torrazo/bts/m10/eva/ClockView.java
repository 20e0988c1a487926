/*
 * Shows a dialog that reads and sets the four output frequencies and output enables of a Si5338
 * controller, reached through an I2CCont built on a MasterService connection. The constructor
 * builds and shows the widgets. init() then claims the I2C instance slot from InstanceChecker,
 * opens the service, sets up the I2C core, creates the Si5338 object and fills the form through
 * updateSi5338. The Read, Default and Set New Freq buttons call updateSi5338 after a successful
 * action, so the fields show values read back from the device rather than what was typed, while
 * each disable checkbox writes its enable bit at once. Closing the window releases the service and
 * the instance slot, and in stand-alone mode also tears down the client and exits the JVM.
 */
package com.torrazo.bts.m10.eva;

import com.torrazo.bts.systemconsole.client.ClientApp;
import com.torrazo.bts.systemconsole.client.MasterService;
import com.torrazo.bts.systemconsole.client.MyLogger;
import com.torrazo.bts.systemconsole.client.SysConService;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.HeadlessException;
import java.awt.SplashScreen;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.util.logging.Logger;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Clock controller GUI for the Si5338 clock generator. The Si5338 is driven through an I2C controller
 * reached over a MasterService connection.
 * <p/>
 * init() must be called after construction to open the connection and read the current clock settings.
 */
public class ClockView extends javax.swing.JDialog {

    /**
     * Widget fields are public and assigned only in initComponents; the CLK text fields, MHz
     * labels and disable checkboxes are numbered 0 to 3 to match the output index passed to
     * Si5338.
     */
    public JButton jButton_si5338ReadFreq;
    public JCheckBox jCheckBox_clk0Disable;
    public JCheckBox jCheckBox_clk1Disable;
    public JCheckBox jCheckBox_clk2Disable;
    public JCheckBox jCheckBox_clk3Disable;
    public JLabel jLabel_CLK0;
    public JLabel jLabel_CLK1;
    public JLabel jLabel_CLK2;
    public JLabel jLabel_CLK3;
    public JLabel jLabel_alteraLogo;
    public JLabel jLabel_clk0Mhz;
    public JLabel jLabel_clk1Mhz;
    public JLabel jLabel_clk2Mhz;
    public JLabel jLabel_clk3Mhz;
    public JLabel jLabel_fvco;
    public JLabel jLabel_si5338Disable;
    public JPanel jPanel_CLK;
    public JPanel jPanel_si5338;
    public JTabbedPane jTabbedPane_clock;
    public JTextField jTextField_clk0;
    public JTextField jTextField_clk1;
    public JTextField jTextField_clk2;
    public JTextField jTextField_clk3;
    public JToggleButton jToggleButton_default;
    public JToggleButton jToggleButton_importRegMap;
    public JToggleButton jToggleButton_si5338NewFreq;
    /**
     * Top-level view this dialog was opened from; it is passed to InstanceChecker in init() and
     * supplies clientApp.
     */
    private final BtsView btsView;
    /**
     * Client taken from btsView; it opens the MasterService and, in stand-alone mode, is torn down
     * on close.
     */
    private final ClientApp clientApp;

    /**
     * When true, closing the dialog ends the whole process with System.exit(0) after tearing down
     * clientApp.
     */
    private final boolean aloneMode;
    /**
     * Opened in init() and set back to null once closed, so formWindowClosing closes it at most
     * once; it stays null when init() returns early or fails before creating it.
     */
    private MasterService masterService;
    /**
     * Holds this dialog's registration under GuiType.I2C; set at the start of init() and
     * unregistered on close.
     */
    private InstanceChecker clockInstanceChecker;

    /**
     * The same base address is given to MasterService, to I2C_init and to the Si5338 controller,
     * so all three refer to one I2C core.
     */
    private static final int OPENCORE_I2C_BASEADDR = 0x00000000;
    /**
     * These two values are passed to I2C_init as the core's clock and bus speed arguments.
     */
    private static final int OPENCORE_I2C_CLOCK = 50000000;
    private static final int OPENCORE_I2C_SPEED = 100000;

    /**
     * Device controller shared by every handler; created near the end of init() and null until
     * then.
     */
    Si5338 si5338;

    /**
     * Creates new form ClockView
     */
    public ClockView(Frame parent, boolean modal, BtsView bv, boolean alone) {
        // Widgets are built first so every field exists before later steps touch it; bv must be
        // non-null because its clientApp is read right after.
        super(parent, modal);
        initComponents();

        // get necessary resources from top level GUI
        btsView = bv;
        clientApp = bv.clientApp;
        aloneMode = alone;

        // close splash screen
        final SplashScreen splash = SplashScreen.getSplashScreen();
        if (splash != null) {
            splash.close();
        }

        // center this windows
        this.setLocationRelativeTo(parent);
        this.setTitle("Clock");

        // icon
        final java.net.URL filename = this.getClass().getResource("resources/clock.png");
        if (filename != null) {
            this.setIconImage(new ImageIcon(filename, "Icon").getImage());
        }

        // Showing is the last step of construction; when modal is true, setVisible(true) blocks
        // until the dialog is hidden, so code after the constructor, such as a call to init(),
        // runs only then.
        this.setVisible(true);
    }

    /**
     * Opens the hardware path in a fixed order. The instance check must pass before the exclusive
     * MasterService is opened, and the I2C core must be set up before Si5338 uses it. updateSi5338
     * then reads the first values into the form. An exception at any step skips the remaining
     * steps and is only logged, and the dialog stays open.
     */
    void init() {
        try {
            // determines if other instances of same type exist
            clockInstanceChecker = new InstanceChecker(btsView, InstanceChecker.GuiType.I2C);
            // A false result means another I2C GUI is already registered. Posting WINDOW_CLOSING
            // runs formWindowClosing through the listener and then the DISPOSE_ON_CLOSE default,
            // so this dialog disposes itself with masterService still null.
            if (!clockInstanceChecker.registerInstance()) {
                // other instances of same type exist, so close this one
                this.dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));

                return;
            }

            // Opened in EXCLUSIVE access mode at OPENCORE_I2C_BASEADDR; formWindowClosing calls
            // closeService to release it.
            masterService = new MasterService(clientApp, SysConService.DeviceType.MAX, 2, "jtagmem_0", OPENCORE_I2C_BASEADDR, 24,
                SysConService.AccessMode.EXCLUSIVE);
            I2CCont i2cCont = new I2CCont(masterService);
            // The I2C core is set up with the class constants before any device traffic.
            i2cCont.I2C_init(OPENCORE_I2C_BASEADDR, OPENCORE_I2C_CLOCK, OPENCORE_I2C_SPEED);

            // The Si5338 controller uses the same I2CCont and base address, with the device
            // address 0x70.
            si5338 = new Si5338(i2cCont, OPENCORE_I2C_BASEADDR, 0x70);

            // Reads the device once so the dialog opens showing its current settings instead of
            // the placeholders.
            updateSi5338(si5338);

        } catch (IOException ex) {
            myLogger.severe(ex.toString());
        } catch (Exception ex) {
            myLogger.severe(ex.toString());
        }

    }

    /**
     * Refreshes the whole form from the device. readSi5338 is called before any getter. F_vco and
     * the four CLK fields are then written with four decimals, and each disable box is checked
     * when its output is not enabled. For example, an enabled output reading 125.0 shows as
     * 125.0000 with its box unchecked.
     */
    void updateSi5338(Si5338 si5338Controller) {
        si5338Controller.readSi5338();

        jLabel_fvco.setText(String.format("F_vco: %.4f MHz", si5338Controller.getFvco()));

        jTextField_clk0.setText(String.format("%.4f", si5338Controller.getCLK(0)));
        jTextField_clk1.setText(String.format("%.4f", si5338Controller.getCLK(1)));
        jTextField_clk2.setText(String.format("%.4f", si5338Controller.getCLK(2)));
        jTextField_clk3.setText(String.format("%.4f", si5338Controller.getCLK(3)));

        // Checkbox state is the inverse of the enable bit: checked means disabled, matching the
        // handlers that send !isSelected() to setCLKEnable.
        jCheckBox_clk0Disable.setSelected(!si5338Controller.isCLKEnabled(0));
        jCheckBox_clk1Disable.setSelected(!si5338Controller.isCLKEnabled(1));
        jCheckBox_clk2Disable.setSelected(!si5338Controller.isCLKEnabled(2));
        jCheckBox_clk3Disable.setSelected(!si5338Controller.isCLKEnabled(3));

    }

    /**
     * This method is called from within the constructor to initialize the form. WARNING: Do NOT modify this code. The
     * content of this method is always regenerated by the Form Editor.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jLabel_alteraLogo = new javax.swing.JLabel();
        jTabbedPane_clock = new javax.swing.JTabbedPane();
        jPanel_si5338 = new javax.swing.JPanel();
        jLabel_fvco = new javax.swing.JLabel();
        jToggleButton_default = new javax.swing.JToggleButton();
        jToggleButton_si5338NewFreq = new javax.swing.JToggleButton();
        jButton_si5338ReadFreq = new javax.swing.JButton();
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
        jToggleButton_importRegMap = new javax.swing.JToggleButton();
        // DISPOSE_ON_CLOSE is applied after the windowClosing listener returns, so
        // formWindowClosing cleans up before the dialog is disposed.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        addWindowListener(new java.awt.event.WindowAdapter() {
            @Override
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });
        // AbsoluteLayout places each child at the x and y given in its AbsoluteConstraints; a
        // width or height of -1 uses the child's preferred size.
        getContentPane().setLayout(
            new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel_alteraLogo
            .setIcon(new javax.swing.ImageIcon(
                getClass()
                    .getResource(
                        "/com/torrazo/bts/m10/eva/resources/altera_transparent.png"))); // NOI18N
        getContentPane().add(jLabel_alteraLogo,
            new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 11, -1, -1));

        // Font style 0 is Font.PLAIN; the widgets here share an 11-point Dialog font.
        jTabbedPane_clock.setFont(new java.awt.Font("Dialog", 0, 11));

        jPanel_si5338.setFont(new java.awt.Font("Dialog", 0, 11));
        jPanel_si5338
            .setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel_fvco.setFont(new java.awt.Font("Dialog", 0, 11));
        // Placeholder that stays until updateSi5338 replaces it, for example when init() fails
        // before reading.
        jLabel_fvco.setText("F_vco: - MHz");
        jPanel_si5338.add(
            jLabel_fvco,
            new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 11, -1, 14)); // NOI18N

        jToggleButton_default.setFont(new java.awt.Font("Dialog", 0, 11));
        jToggleButton_default.setText("Default");
        jToggleButton_default.setCursor(new java.awt.Cursor(
            java.awt.Cursor.HAND_CURSOR));
        // The toggle buttons act on every click; their selected state is never read in this class.
        jToggleButton_default
            .addActionListener(new java.awt.event.ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    jToggleButton_defaultActionPerformed(evt);
                }
            });
        // The action buttons sit on one row at y 170: Import Reg Map at x 30, Default at 140, Read
        // at 210 and Set New Freq at 270.
        jPanel_si5338.add(
            jToggleButton_default,
            new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 170, -1,
                -1)); // NOI18N

        jToggleButton_si5338NewFreq.setFont(new java.awt.Font("Dialog", 0, 11));
        jToggleButton_si5338NewFreq.setText("Set New Freq");
        jToggleButton_si5338NewFreq.setCursor(new java.awt.Cursor(
            java.awt.Cursor.HAND_CURSOR));
        jToggleButton_si5338NewFreq
            .addActionListener(new java.awt.event.ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    jToggleButton_si5338NewFreqActionPerformed(evt);
                }
            });
        jPanel_si5338.add(
            jToggleButton_si5338NewFreq,
            new org.netbeans.lib.awtextra.AbsoluteConstraints(270, 170, -1,
                -1)); // NOI18N

        jButton_si5338ReadFreq.setFont(new java.awt.Font("Dialog", 0, 11));
        jButton_si5338ReadFreq.setText("Read");
        jButton_si5338ReadFreq.setCursor(new java.awt.Cursor(
            java.awt.Cursor.HAND_CURSOR));
        jButton_si5338ReadFreq
            .addActionListener(new java.awt.event.ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    jButton_si5338ReadFreqActionPerformed(evt);
                }
            });
        jPanel_si5338.add(
            jButton_si5338ReadFreq,
            new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 170, -1,
                -1)); // NOI18N

        jPanel_CLK.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel_CLK.setFont(new java.awt.Font("Dialog", 0, 11));

        jLabel_CLK0.setFont(new java.awt.Font("Dialog", 0, 11));
        jLabel_CLK0.setText("CLK0");

        jTextField_clk0.setFont(new java.awt.Font("Dialog", 0, 11));

        jLabel_CLK1.setFont(new java.awt.Font("Dialog", 0, 11));
        jLabel_CLK1.setText("CLK1");

        jTextField_clk1.setFont(new java.awt.Font("Dialog", 0, 11));

        jLabel_CLK2.setFont(new java.awt.Font("Dialog", 0, 11));
        jLabel_CLK2.setText("CLK2");

        jTextField_clk2.setFont(new java.awt.Font("Dialog", 0, 11));

        jLabel_CLK3.setFont(new java.awt.Font("Dialog", 0, 11));
        jLabel_CLK3.setText("CLK3");

        jTextField_clk3.setFont(new java.awt.Font("Dialog", 0, 11));

        jLabel_clk0Mhz.setFont(new java.awt.Font("Dialog", 0, 11));
        jLabel_clk0Mhz.setText("MHz");

        jLabel_clk1Mhz.setFont(new java.awt.Font("Dialog", 0, 11));
        jLabel_clk1Mhz.setText("MHz");

        jLabel_clk2Mhz.setFont(new java.awt.Font("Dialog", 0, 11));
        jLabel_clk2Mhz.setText("MHz");

        jLabel_clk3Mhz.setFont(new java.awt.Font("Dialog", 0, 11));
        jLabel_clk3Mhz.setText("MHz");

        // Horizontally the CLK box is a column of CLKn labels, an 18-pixel gap, then for each row
        // a text field fixed at 100 pixels followed by its MHz label. The rows are listed 0, 3, 1,
        // 2 here, but inside a parallel group that order does not change their position.
        final javax.swing.GroupLayout jPanel_CLKLayout =
            new javax.swing.GroupLayout(jPanel_CLK);
        jPanel_CLK.setLayout(jPanel_CLKLayout);
        jPanel_CLKLayout
            .setHorizontalGroup(jPanel_CLKLayout
                .createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(
                    jPanel_CLKLayout
                        .createSequentialGroup()
                        .addContainerGap()
                        .addGroup(
                            jPanel_CLKLayout
                                .createParallelGroup(
                                    javax.swing.GroupLayout.Alignment.LEADING)
                                .addComponent(jLabel_CLK0).addComponent(
                                    jLabel_CLK1).addComponent(jLabel_CLK2)
                                .addComponent(jLabel_CLK3)).addGap(18, 18, 18)
                        .addGroup(
                            jPanel_CLKLayout
                                .createParallelGroup(
                                    javax.swing.GroupLayout.Alignment.LEADING)
                                .addGroup(
                                    jPanel_CLKLayout
                                        .createSequentialGroup()
                                        .addComponent(jTextField_clk0,
                                            javax.swing.GroupLayout.PREFERRED_SIZE,
                                            100,
                                            javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(
                                            javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(jLabel_clk0Mhz))
                                .addGroup(
                                    jPanel_CLKLayout
                                        .createSequentialGroup()
                                        .addComponent(jTextField_clk3,
                                            javax.swing.GroupLayout.PREFERRED_SIZE,
                                            100,
                                            javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(
                                            javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(jLabel_clk3Mhz))
                                .addGroup(
                                    jPanel_CLKLayout
                                        .createSequentialGroup()
                                        .addComponent(jTextField_clk1,
                                            javax.swing.GroupLayout.PREFERRED_SIZE,
                                            100,
                                            javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(
                                            javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(jLabel_clk1Mhz))
                                .addGroup(
                                    jPanel_CLKLayout
                                        .createSequentialGroup()
                                        .addComponent(jTextField_clk2,
                                            javax.swing.GroupLayout.PREFERRED_SIZE,
                                            100,
                                            javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(
                                            javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(jLabel_clk2Mhz))).addContainerGap(
                            -1, Short.MAX_VALUE)));
        // Vertically the rows stack from CLK0 to CLK3 with baseline alignment. Each gap between
        // rows is the related preferred gap, except a fixed 6-pixel gap before CLK3, and the
        // trailing container gap can grow.
        jPanel_CLKLayout
            .setVerticalGroup(jPanel_CLKLayout
                .createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(
                    javax.swing.GroupLayout.Alignment.TRAILING,
                    jPanel_CLKLayout
                        .createSequentialGroup()
                        .addContainerGap()
                        .addGroup(
                            jPanel_CLKLayout
                                .createParallelGroup(
                                    javax.swing.GroupLayout.Alignment.BASELINE)
                                .addComponent(jLabel_CLK0)
                                .addComponent(
                                    jTextField_clk0,
                                    javax.swing.GroupLayout.PREFERRED_SIZE,
                                    javax.swing.GroupLayout.DEFAULT_SIZE,
                                    javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addComponent(jLabel_clk0Mhz))
                        .addPreferredGap(
                            javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(
                            jPanel_CLKLayout
                                .createParallelGroup(
                                    javax.swing.GroupLayout.Alignment.BASELINE)
                                .addComponent(
                                    jTextField_clk1,
                                    javax.swing.GroupLayout.PREFERRED_SIZE,
                                    javax.swing.GroupLayout.DEFAULT_SIZE,
                                    javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addComponent(jLabel_CLK1).addComponent(
                                    jLabel_clk1Mhz)).addPreferredGap(
                            javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(
                            jPanel_CLKLayout
                                .createParallelGroup(
                                    javax.swing.GroupLayout.Alignment.BASELINE)
                                .addComponent(jLabel_CLK2).addComponent(
                                    jTextField_clk2,
                                    javax.swing.GroupLayout.PREFERRED_SIZE,
                                    javax.swing.GroupLayout.DEFAULT_SIZE,
                                    javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addComponent(jLabel_clk2Mhz)).addGap(6, 6, 6)
                        .addGroup(
                            jPanel_CLKLayout
                                .createParallelGroup(
                                    javax.swing.GroupLayout.Alignment.BASELINE)
                                .addComponent(jLabel_CLK3).addComponent(
                                    jTextField_clk3,
                                    javax.swing.GroupLayout.PREFERRED_SIZE,
                                    javax.swing.GroupLayout.DEFAULT_SIZE,
                                    javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addComponent(jLabel_clk3Mhz)).addContainerGap(
                            -1, Short.MAX_VALUE)));

        // The box is 124 pixels tall at y 31, so the disable checkboxes at x 221 and y 54, 79, 101
        // and 125 line up beside CLK0 to CLK3.
        jPanel_si5338.add(
            jPanel_CLK,
            new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 31, -1, 124)); // NOI18N

        jCheckBox_clk1Disable.setFont(new java.awt.Font("Dialog", 0, 11));
        jCheckBox_clk1Disable.setCursor(new java.awt.Cursor(
            java.awt.Cursor.DEFAULT_CURSOR));
        jCheckBox_clk1Disable
            .addActionListener(new java.awt.event.ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    jCheckBox_clk1DisableActionPerformed(evt);
                }
            });
        jPanel_si5338.add(
            jCheckBox_clk1Disable,
            new org.netbeans.lib.awtextra.AbsoluteConstraints(221, 79, -1,
                -1)); // NOI18N

        jCheckBox_clk0Disable.setFont(new java.awt.Font("Dialog", 0, 11));
        // This tooltip is the only warning for CLK0; the handler writes the enable bit as soon as
        // the box changes, with no confirmation.
        jCheckBox_clk0Disable
            .setToolTipText("CLK0 is used by System MAX. If it is closed, BTS will lost connection to the board. ");
        jCheckBox_clk0Disable
            .addActionListener(new java.awt.event.ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    jCheckBox_clk0DisableActionPerformed(evt);
                }
            });
        jPanel_si5338.add(
            jCheckBox_clk0Disable,
            new org.netbeans.lib.awtextra.AbsoluteConstraints(221, 54, -1,
                -1)); // NOI18N

        jLabel_si5338Disable.setFont(new java.awt.Font("Dialog", 0, 11));
        jLabel_si5338Disable.setText("Disable");
        jPanel_si5338.add(jLabel_si5338Disable,
            new org.netbeans.lib.awtextra.AbsoluteConstraints(221, 31, -1, -1)); // NOI18N

        jCheckBox_clk2Disable.setFont(new java.awt.Font("Dialog", 0, 11));
        jCheckBox_clk2Disable
            .addActionListener(new java.awt.event.ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    jCheckBox_clk2DisableActionPerformed(evt);
                }
            });
        jPanel_si5338.add(
            jCheckBox_clk2Disable,
            new org.netbeans.lib.awtextra.AbsoluteConstraints(221, 101, -1,
                -1)); // NOI18N

        jCheckBox_clk3Disable.setFont(new java.awt.Font("Dialog", 0, 11));
        jCheckBox_clk3Disable
            .addActionListener(new java.awt.event.ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    jCheckBox_clk3DisableActionPerformed(evt);
                }
            });
        jPanel_si5338.add(
            jCheckBox_clk3Disable,
            new org.netbeans.lib.awtextra.AbsoluteConstraints(221, 125, -1,
                -1)); // NOI18N

        jToggleButton_importRegMap.setFont(new java.awt.Font("Dialog", 0, 11));
        jToggleButton_importRegMap.setText("Import Reg Map");
        jToggleButton_importRegMap
            .addActionListener(new java.awt.event.ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    jToggleButton_importRegMapActionPerformed(evt);
                }
            });
        jPanel_si5338.add(
            jToggleButton_importRegMap,
            new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 170, -1,
                -1)); // NOI18N
        // The import button is created and wired but hidden, so its handler runs only if the
        // button is made visible.
        jToggleButton_importRegMap.setVisible(false);

        jTabbedPane_clock.addTab("Si5338", jPanel_si5338);

        // The tab pane is fixed at 380 by 232 pixels below the logo, which sits at y 11.
        getContentPane().add(
            jTabbedPane_clock,
            new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 56, 380, 232)); // NOI18N

        // pack sizes the dialog from the absolute constraints before the constructor centers it.
        pack();
    } // </editor-fold>//GEN-END:initComponents

    /**
     * Runs both for a user close and for the WINDOW_CLOSING event posted by init(). The service is
     * closed and nulled, so a second call skips it, and then the instance slot is freed. Only in
     * stand-alone mode is clientApp torn down and the JVM stopped. System.exit(0) is reached even
     * when tearDown throws IOException, which is only logged.
     */
    @SuppressWarnings("unused")
    private void formWindowClosing(java.awt.event.WindowEvent evt) {// GEN-FIRST:event_formWindowClosing
        if (null != masterService) {
            masterService.closeService();
            masterService = null;
        }

        clockInstanceChecker.unregisterInstance();

        if (aloneMode) {
            try {
                if (null != clientApp) {
                    clientApp.tearDown();
                }
            } catch (IOException ex) {
                myLogger.severe(ex.toString());
            }
            System.exit(0);
        }
    }// GEN-LAST:event_formWindowClosing

    /**
     * Calls reset() on the device and then reads it back, so the form shows the settings after the
     * reset; the wait cursor covers both steps.
     */
    private void jToggleButton_defaultActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_jToggleButton_defaultActionPerformed
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        si5338.reset();

        updateSi5338(si5338);

        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }// GEN-LAST:event_jToggleButton_defaultActionPerformed

    /**
     * All four fields are parsed before setCLKs, so one bad entry means no frequency is written.
     * For example, with CLK0 set to 100.0 and CLK2 set to abc, the third parse throws, setCLKs is
     * skipped and the input error message appears. On success the form is re-read, so it shows
     * what the device reports rather than the typed text.
     */
    private void jToggleButton_si5338NewFreqActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_jToggleButton_si5338NewFreqActionPerformed
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        try {
            final double clk0 =
                Double.parseDouble(jTextField_clk0.getText());

            final double clk1 =
                Double.parseDouble(jTextField_clk1.getText());

            final double clk2 =
                Double.parseDouble(jTextField_clk2.getText());

            final double clk3 =
                Double.parseDouble(jTextField_clk3.getText());

            si5338.setCLKs(clk0, clk1, clk2, clk3);

            updateSi5338(si5338);
        } catch (NumberFormatException ex) {
            // A new JFrame that is never shown serves as the message parent, so JOptionPane
            // centers the message on the screen.
            final JFrame frame = new JFrame();
            JOptionPane.showMessageDialog(frame,
                "Input error value!\nYou should input digital number.");
        }
        // Reached after both the success path and the parse-error path.
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }// GEN-LAST:event_jToggleButton_si5338NewFreqActionPerformed

    /**
     * The button itself is passed as the parent of the file chooser.
     */
    private void jToggleButton_importRegMapActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_jToggleButton_importRegMapActionPerformed
        importSi5338RegMapFile(jToggleButton_importRegMap);

    }// GEN-LAST:event_jToggleButton_importRegMapActionPerformed

    /**
     * Writes the CLK0 enable bit at once: checked sends false, unchecked sends true. The form is
     * not re-read afterwards.
     */
    private void jCheckBox_clk0DisableActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_jCheckBox_clk0DisableActionPerformed
        si5338.setCLKEnable(0,
            !jCheckBox_clk0Disable.isSelected());
    }// GEN-LAST:event_jCheckBox_clk0DisableActionPerformed

    /**
     * Same as the CLK0 handler, for output 1.
     */
    private void jCheckBox_clk1DisableActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_jCheckBox_clk1DisableActionPerformed
        si5338.setCLKEnable(1,
            !jCheckBox_clk1Disable.isSelected());
    }// GEN-LAST:event_jCheckBox_clk1DisableActionPerformed

    /**
     * Same as the CLK0 handler, for output 2.
     */
    private void jCheckBox_clk2DisableActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_jCheckBox_clk2DisableActionPerformed
        si5338.setCLKEnable(2,
            !jCheckBox_clk2Disable.isSelected());
    }// GEN-LAST:event_jCheckBox_clk2DisableActionPerformed

    /**
     * Same as the CLK0 handler, for output 3.
     */
    private void jCheckBox_clk3DisableActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_jCheckBox_clk3DisableActionPerformed
        si5338.setCLKEnable(3,
            !jCheckBox_clk3Disable.isSelected());
    }// GEN-LAST:event_jCheckBox_clk3DisableActionPerformed

    /**
     * Re-reads the device without writing anything; text typed into the CLK fields but not yet
     * applied is overwritten.
     */
    private void jButton_si5338ReadFreqActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_jButton_si5338ReadFreqActionPerformed
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        updateSi5338(si5338);

        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }// GEN-LAST:event_jButton_si5338ReadFreqActionPerformed

    /**
     * Lets the user pick a .txt register map and stores its absolute path in prefs under the key
     * path. It then hands the file to parseRegMapFile and re-reads the device only when that call
     * returns true.
     */
    private void importSi5338RegMapFile(Component parent) {
        // The chooser opens in the working directory taken from user.dir, or in its default
        // directory when that property is absent.
        final String pre = System.getProperty("user.dir");

        final JFileChooser chooser;
        if (pre != null) {
            chooser = new JFileChooser(pre);
        } else {
            chooser = new JFileChooser();
        }

        final FileNameExtensionFilter filter =
            new FileNameExtensionFilter("Si5338 Register Map File (*.txt)",
                "txt");
        chooser.setFileFilter(filter);
        chooser.setDialogTitle("Select Register Map File\n");

        // The wait cursor covers only the chooser dialog and is back to default before the file is
        // parsed.
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        final int returnVal = chooser.showOpenDialog(parent);
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

        // Cancel or an error from the chooser skips everything below, leaving the device and prefs
        // unchanged.
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            myLogger.info(String.format("You choose to import reg map file %s.",
                chooser.getSelectedFile().getName()));

            try {
                // The path is saved and flushed before parsing; if flush throws
                // BackingStoreException, the file is not parsed and the failure message is shown.
                prefs.put("path", chooser.getSelectedFile().getAbsolutePath());
                prefs.flush();

                // parseRegMapFile reports success as a boolean; a false result gets the same
                // message as a thrown exception.
                final boolean status =
                    si5338.parseRegMapFile(chooser.getSelectedFile());

                final JFrame frame = new JFrame();
                if (status) {
                    JOptionPane.showMessageDialog(frame,
                        "Si5338 Register Map is imported successfully.\n");

                    // update Si5338 structure record with new parameter from new reg map
                    updateSi5338(si5338);
                } else {
                    JOptionPane.showMessageDialog(frame,
                        "Failed to import Si5338 Register Map.\n");
                }
            } catch (BackingStoreException | HeadlessException ex) {
                // Both exception types get the same message as a false parse result, and the
                // exception is printed to standard output rather than to myLogger.
                final JFrame frame = new JFrame();
                JOptionPane.showMessageDialog(frame,
                    "Failed to import Si5338 Register Map.\n");
                System.out.println(ex.toString());
            }

        }
    }

    /**
     * One logger shared by every instance; init, window closing and import report through it.
     */
    private static final Logger myLogger = MyLogger.getInstance(false);

    /**
     * Preferences node for the package of this object's class. As an instance field initializer it
     * is ready before the constructor body runs, and only the import path uses it.
     */
    private final Preferences prefs = Preferences
        .userNodeForPackage(getClass());
}
