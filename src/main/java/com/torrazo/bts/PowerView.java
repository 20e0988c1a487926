/*
 * Shows a live current trace for one selected board power rail, plus voltage, power and two
 * temperature readouts. The constructor builds and shows the dialog and its chart panel, and init
 * then opens the console services, creates the PowerDriver and starts a single-thread scheduled
 * executor. Each PowerMonitorTask run reads the selected rail and temperatures on the executor
 * thread, then posts updateCharts to the Swing event thread. updateCharts shifts the sample
 * history, averages the last readings, auto-scales, updates labels and repaints. The custom panel
 * paints from the same public fields. Closing the window stops the executor before releasing
 * services, and exits the process when running alone.
 */
package com.torrazo.bts;

import com.torrazo.bts.systemconsole.client.ClientApp;
import com.torrazo.bts.systemconsole.client.MasterService;
import com.torrazo.bts.systemconsole.client.MyLogger;
import com.torrazo.bts.systemconsole.client.SysConService;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.SplashScreen;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

/**
 * This class uses the PowerDriver to read data from the LTC I2C chips
 * and renders a Swing GUI with real-time plots of the data
 * gathered.
 */
public class PowerView extends javax.swing.JDialog {

    /** Creates new form PowerView */
    public PowerView(java.awt.Frame parent, boolean modal, BtsView bv, boolean alone, boolean connected) {
        // Sampling does not start here: init must be called afterwards to open the services and
        // start the executor.
        super(parent, modal);
        initComponents();
        btsView = bv;
        clientApp = bv.clientApp;
        aloneMode = alone;
        if (connected) {
            // Only a connected session registers with the instance checker. If registration is
            // refused, the posted WINDOW_CLOSING event runs formWindowClosing, and the constructor
            // returns before the chart panel and data array exist.
            powerInstanceChecker = new InstanceChecker(btsView, InstanceChecker.GuiType.I2C);
            if (!powerInstanceChecker.registerInstance()) {
                this.dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
                return;
            }
        }
        // close the Java logo splash screen
        SplashScreen splash = SplashScreen.getSplashScreen();
        if (splash != null) {
            splash.close();
        }
        // center the power view over the parent window
        this.setLocationRelativeTo(parent);
        // set the power view icon
        java.net.URL filename = getClass().getResource("resources/power.png");
        if (filename != null) {
            this.setIconImage(new javax.swing.ImageIcon(filename, "Icon").getImage());
        }
        this.setVisible(true);
        // show initial connection status
        if (connected) {
            jTextArea_msg.setText("Connecting to the target board...\n\r");
        } else {
            jTextArea_msg.setText("Error: No USB Blaster is detected or selected.\r\n"
                    + "Please check connections and restart the program.");
        }
        //  setup x,y Canvas to be drawn upon
        jPanel_xyChart = new javax.swing.JPanel() {
            @Override
            public void paintComponent(Graphics g) {
                super.paintComponent(g);
                g.setColor(Color.BLACK);
                g.fillRect(0, 0, max_plot_x, max_plot_y);
                g.setColor(new Color(0, 100, 100));
                // Ten grid divisions each way use integer division; for example, a 200-pixel
                // height puts a horizontal line every 20 pixels.
                for (int i = 0; i < 10; i++) {
                    g.drawLine(0, max_plot_y / 10 * i, max_plot_x, max_plot_y / 10 * i);
                    g.drawLine(max_plot_x / 10 * i, 0, max_plot_x / 10 * i, max_plot_y);
                }
                g.setColor(Color.RED);
                // A value maps to y = max_plot_y - value / scalar_val, so scalar_val is data units
                // per pixel. With max_plot_y 200 and scalar_val 50, a maximum of 5000 draws the
                // red line at y = 100, and the yellow line uses the minimum the same way.
                g.drawLine(0, max_plot_y - high_val / scalar_val, max_plot_x, max_plot_y - high_val / scalar_val);
                g.setColor(Color.YELLOW);
                g.drawLine(0, max_plot_y - low_val / scalar_val, max_plot_x, max_plot_y - low_val / scalar_val);
                g.setColor(Color.GREEN);
                // j starts at the oldest entry and walks down to 0, so the newest sample, data[0],
                // ends at the right edge. Each iteration draws a one-pixel-wide segment between
                // two neighbouring samples.
                int j = max_plot_x - 1;
                for (int i = 0; i < max_plot_x - 1; i++) {
                    int start_y = max_plot_y - data[j--] / scalar_val;
                    int end_y = max_plot_y - data[j] / scalar_val;
                    // Clamping keeps zero and near-zero samples two pixels above the bottom edge
                    // so the trace stays visible there.
                    if (start_y >= max_plot_y - 2) {
                        start_y = max_plot_y - 2;
                    }
                    if (end_y >= max_plot_y - 2) {
                        end_y = max_plot_y - 2;
                    }
                    g.drawLine(i, start_y, i + 1, end_y);
                }
                /* Shows Current Value on the image*/
                g.setColor(Color.GREEN);
                // Each readout shows "--" until its reading is positive. Power needs both voltage
                // and current to be positive, the same condition under which updateCharts
                // recomputes it.
                if (current > 0) {
                    g.drawString(String.format("Current: %5.2fmA", current), 15, 15);
                } else {
                    g.drawString("Current: --", 15, 15);
                }
                /* Shows Voltage Value on the image*/
                g.setColor(Color.PINK);
                if (voltage > 0) {
                    g.drawString(String.format("Voltage: %5.2fmV", voltage), 155, 15);
                } else {
                    g.drawString("Voltage: --", 155, 15);
                }
                /* Shows Power Value on the image*/
                g.setColor(Color.MAGENTA);
                if (voltage > 0 && current > 0) {
                    g.drawString(String.format("Power: %5.2fmW", power), 295, 15);
                } else {
                    g.drawString("Power: --", 295, 15);
                }
            }
        };
        // Four pixels are removed from each dimension because the chart sits inset by 2 pixels
        // inside the bevel-bordered jPanel_xyCan, whose size comes from pack() in initComponents.
        // data gets one entry per horizontal pixel, which is what the paint loop and the shift in
        // updateCharts index over.
        max_plot_x = jPanel_xyCan.getWidth() - 4;
        data = new int[max_plot_x];
        max_plot_y = jPanel_xyCan.getHeight() - 4;
        jPanel_xyChart.setBounds(2, 2, max_plot_x, max_plot_y);
        jPanel_xyCan.add(jPanel_xyChart);
    }
    
    /**
     * Must follow the constructor, and it starts sampling at the Medium period, which matches the
     * Speed box's initial selection.
     */
    public void init() {
        try {
            // In alone mode this view opens its own system-console service and closes it itself.
            // Otherwise it borrows the main view's service and leaves closing it to that view.
            if (aloneMode) {
                sysMasterService = new MasterService(clientApp, SysConService.DeviceType.MAX, btsView.sysMaxIndex, "mem_0", MAX_VERSION_ADDR, 32, SysConService.AccessMode.READWRITE);
            } else {
                sysMasterService = btsView.sysMasterService;
            }
            int maxVer = sysMasterService.masterRead32(MAX_VERSION_ADDR);
            // The version word read from MAX_VERSION_ADDR is shown as upper-case hex.
            jLabel_maxVer.setText("Max Version:  " + Long.toHexString(maxVer).toUpperCase());
            // The I2C service is assigned before the PowerDriver is built from this view.
            // formWindowClosing closes it in both modes.
            i2cMasterService = new MasterService(clientApp, SysConService.DeviceType.MAX, btsView.sysMaxIndex, "mem_0", OPENCORE_I2C_ADDR, 24, SysConService.AccessMode.EXCLUSIVE);
            powerDriver = new PowerDriver(this);
            jTextArea_msg.setText("Connected to the target");
            // Start the power chart update thread which will continuously graph
            // samples as they're received from the target board
            setupChartUpdateThread(MEDIUM_DELAY);
        } catch (Exception ex) {
            // A failure here is only logged. If it happens before setupChartUpdateThread is
            // reached, no sampling executor runs and the message area keeps its earlier text.
            myLogger.severe(ex.toString());
        }
    }

    /*
     *  Schedule a task to update the x, y charts and
     * associated data labels at a fixed period (ms)
     * (used by the scheduled thread(s) to do display updates)
     */
    private class PowerMonitorTask implements Runnable {
        /**
         * Runs on the executor thread, so the blocking hardware reads stay off the Swing event
         * thread. The results are handed to the event thread as final locals captured by the
         * posted runnable.
         */
        @Override
        public void run() {
            if (updateChart && keepGoing) {
                // The rail index is read once per run, and that same value selects the reader and
                // is passed to updateCharts, so one run never mixes two rails.
                final int rail_sel = jComboBox_PowRail.getSelectedIndex();
                if (rail_sel < 8) {
                    // rails 0-7 are read through the LTC2977
                    powerDriver.readLtc2977(rail_sel);
                } else {
                    // remaining rails are read through the LTC2974
                    powerDriver.readLtc2974(rail_sel);
                }
                final int remote_c = powerDriver.getRemoteTemp();
                final int local_c = powerDriver.getLocalTemp();
                javax.swing.SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        // Both flags are checked again because the posted runnable can run after a
                        // speed change or window close has cleared keepGoing.
                        if (updateChart && keepGoing) {
                            updateCharts(rail_sel, remote_c, local_c);
                        }
                    }
                });
            }
        }
    }

    /*
     * Set up the update thread that creates a power chart display.
     */
    private void setupChartUpdateThread(int delay) {
        // keepGoing is cleared first so runs and posted updates already queued do nothing while
        // the old executor drains.
        keepGoing = false;
        // Shutdown the Executor service if it isn't null or terminated
        if (null != exec && !exec.isTerminated()) {
            // shutdown lets a run already in progress finish. The wait is capped at MAX_RUNTIME
            // (4000 ms), and the method continues afterwards even if the run has not ended, while
            // the event thread stays blocked for that time.
            exec.shutdown();
            try {
                exec.awaitTermination(MAX_RUNTIME, TimeUnit.MILLISECONDS);
            } catch (InterruptedException ex) {
                myLogger.severe(ex.toString());
            }
            exec = null;
        }
        // Start the task that monitors the power chart data points
        keepGoing = true;
        // One thread at a fixed rate with no initial delay means runs never overlap. A run that
        // takes longer than the period pushes the next one back instead of running in parallel.
        exec = new ScheduledThreadPoolExecutor(1);
        exec.scheduleAtFixedRate(new PowerMonitorTask(), 0, delay, TimeUnit.MILLISECONDS);
    }

    /**
     * Builds every widget with absolute positions and wires each listener to its handler method.
     * It must run before anything reads jPanel_xyCan's size or the combo boxes.
     */
    private void initComponents() {

        jPanel_Container = new javax.swing.JPanel();
        jLabel_logo = new javax.swing.JLabel();
        jPanel_setting = new javax.swing.JPanel();
        jLabel_rail = new javax.swing.JLabel();
        jLabel_scale = new javax.swing.JLabel();
        jLabel_speed = new javax.swing.JLabel();
        jComboBox_PowRail = new javax.swing.JComboBox();
        jComboBox_Scale = new javax.swing.JComboBox();
        jComboBox_Speed = new javax.swing.JComboBox();
        jPanel_powInfo = new javax.swing.JPanel();
        jLabel_rms = new javax.swing.JLabel();
        jLabel_max = new javax.swing.JLabel();
        jLabel_min = new javax.swing.JLabel();
        jLabel_mAmp = new javax.swing.JLabel();
        jLabel_rmsVal = new javax.swing.JLabel();
        jLabel_maxVal = new javax.swing.JLabel();
        jLabel_minVal = new javax.swing.JLabel();
        jSeparator1 = new javax.swing.JSeparator();
        jSeparator2 = new javax.swing.JSeparator();
        jSeparator3 = new javax.swing.JSeparator();
        jSeparator4 = new javax.swing.JSeparator();
        jPanel_xyCan = new javax.swing.JPanel();
        jPanel_genInfo = new javax.swing.JPanel();
        jLabel_maxVer = new javax.swing.JLabel();
        jLabel_TempFpga = new javax.swing.JLabel();
        jLabel_TempBoard = new javax.swing.JLabel();
        jButton_reset = new javax.swing.JButton();
        jPanel_msg = new javax.swing.JPanel();
        jScrollPane_msg = new javax.swing.JScrollPane();
        jTextArea_msg = new javax.swing.JTextArea();

        // The window listener runs formWindowClosing before disposal, so the executor and services
        // are released while the dialog goes away.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Power Monitor");
        addWindowListener(new java.awt.event.WindowAdapter() {
            @Override
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel_Container.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel_logo.setFont(new java.awt.Font("Dialog", 0, 11));
        jLabel_logo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/resources/alteraLogo.png")));
        jLabel_logo.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jLabel_logoMouseClicked(evt);
            }
        });
        jPanel_Container.add(jLabel_logo, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, -1, -1));

        jPanel_setting.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Test Setting", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", 0, 11)));
        jPanel_setting.setFont(new java.awt.Font("Dialog", 0, 11));
        jPanel_setting.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel_rail.setFont(new java.awt.Font("Dialog", 0, 11));
        jLabel_rail.setText("Power Rail:");
        jPanel_setting.add(jLabel_rail, new org.netbeans.lib.awtextra.AbsoluteConstraints(15, 20, -1, -1));

        jLabel_scale.setFont(new java.awt.Font("Dialog", 0, 11));
        jLabel_scale.setText("Scale:");
        jPanel_setting.add(jLabel_scale, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 20, -1, -1));

        jLabel_speed.setFont(new java.awt.Font("Dialog", 0, 11));
        jLabel_speed.setText("Speed:");
        jPanel_setting.add(jLabel_speed, new org.netbeans.lib.awtextra.AbsoluteConstraints(205, 20, -1, -1));

        jComboBox_PowRail.setFont(new java.awt.Font("Dialog", 0, 11));
        jComboBox_PowRail.setMaximumRowCount(9);
        // The order of these names matters: indexes 0 to 7 take the first reader branch in
        // PowerMonitorTask and show statistics in updateCharts, while "5V" and "3.3V" (8 and 9)
        // take the other branch and show "--".
        jComboBox_PowRail.setModel(new javax.swing.DefaultComboBoxModel(new String[]{"VCC", "VCCRL_GXB", "VCCRR_GXB", "VCCTL_GXB", "VCCTR_GXB", "VCCH_GXB", "VCCRAM", "A10GX_1.8V", "5V", "3.3V"}));
        jComboBox_PowRail.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBox_PowRailActionPerformed(evt);
            }
        });
        jPanel_setting.add(jComboBox_PowRail, new org.netbeans.lib.awtextra.AbsoluteConstraints(15, 40, -1, -1));

        jComboBox_Scale.setFont(new java.awt.Font("Dialog", 0, 11));
        jComboBox_Scale.setModel(new javax.swing.DefaultComboBoxModel(new String[]{"200mA", "400mA", "600mA", "800mA", "1000mA", "2000mA", "3000mA", "4000mA", "5000mA", "6000mA", "7000mA", "8000mA", "9000mA", "10000mA", "16000mA", "20000mA", "40000mA"}));
        // Index 13 ("10000mA") matches scalar_buf[13] = 50, the initial scalar_val. It is set
        // before the listener is attached, so no change event fires during construction.
        jComboBox_Scale.setSelectedIndex(13);
        jComboBox_Scale.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBox_ScaleActionPerformed(evt);
            }
        });
        jPanel_setting.add(jComboBox_Scale, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 40, -1, -1));

        jComboBox_Speed.setFont(new java.awt.Font("Dialog", 0, 11));
        jComboBox_Speed.setModel(new javax.swing.DefaultComboBoxModel(new String[]{"Fast", "Medium", "Slow"}));
        // Index 1 ("Medium") matches the MEDIUM_DELAY that init starts with. It is selected before
        // the listener exists, so construction does not restart the executor.
        jComboBox_Speed.setSelectedIndex(1);
        jComboBox_Speed.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBox_SpeedActionPerformed(evt);
            }
        });
        jPanel_setting.add(jComboBox_Speed, new org.netbeans.lib.awtextra.AbsoluteConstraints(205, 40, -1, -1));

        jPanel_Container.add(jPanel_setting, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 65, 282, 80));

        jPanel_powInfo.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Power Information", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", 0, 11)));
        jPanel_powInfo.setFont(new java.awt.Font("Dialog", 0, 11));
        jPanel_powInfo.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel_rms.setFont(new java.awt.Font("Dialog", 0, 11));
        jLabel_rms.setText("RMS");
        jPanel_powInfo.add(jLabel_rms, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 30, -1, -1));

        jLabel_max.setFont(new java.awt.Font("Dialog", 0, 11));
        jLabel_max.setText("MAX");
        jPanel_powInfo.add(jLabel_max, new org.netbeans.lib.awtextra.AbsoluteConstraints(125, 30, -1, -1));

        jLabel_min.setFont(new java.awt.Font("Dialog", 0, 11));
        jLabel_min.setText("MIN");
        jPanel_powInfo.add(jLabel_min, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 30, -1, -1));

        jLabel_mAmp.setFont(new java.awt.Font("Dialog", 0, 11));
        jLabel_mAmp.setText("mAmp");
        jPanel_powInfo.add(jLabel_mAmp, new org.netbeans.lib.awtextra.AbsoluteConstraints(15, 58, -1, -1));

        jLabel_rmsVal.setFont(new java.awt.Font("Dialog", 0, 11));
        jLabel_rmsVal.setText("--");
        jPanel_powInfo.add(jLabel_rmsVal, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 58, -1, -1));

        jLabel_maxVal.setFont(new java.awt.Font("Dialog", 0, 11));
        jLabel_maxVal.setText("--");
        jPanel_powInfo.add(jLabel_maxVal, new org.netbeans.lib.awtextra.AbsoluteConstraints(125, 58, -1, -1));

        jLabel_minVal.setFont(new java.awt.Font("Dialog", 0, 11));
        jLabel_minVal.setText("--");
        jPanel_powInfo.add(jLabel_minVal, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 58, -1, -1));
        jPanel_powInfo.add(jSeparator1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 50, 210, 10));

        jSeparator2.setOrientation(javax.swing.SwingConstants.VERTICAL);
        jPanel_powInfo.add(jSeparator2, new org.netbeans.lib.awtextra.AbsoluteConstraints(165, 20, 10, 60));

        jSeparator3.setOrientation(javax.swing.SwingConstants.VERTICAL);
        jPanel_powInfo.add(jSeparator3, new org.netbeans.lib.awtextra.AbsoluteConstraints(55, 20, 10, 60));

        jSeparator4.setOrientation(javax.swing.SwingConstants.VERTICAL);
        jPanel_powInfo.add(jSeparator4, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 20, 10, 60));

        jPanel_Container.add(jPanel_powInfo, new org.netbeans.lib.awtextra.AbsoluteConstraints(300, 50, 230, 95));

        jPanel_xyCan.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.LOWERED));

        javax.swing.GroupLayout jPanel_xyCanLayout = new javax.swing.GroupLayout(jPanel_xyCan);
        jPanel_xyCan.setLayout(jPanel_xyCanLayout);
        jPanel_xyCanLayout.setHorizontalGroup(
                jPanel_xyCanLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGap(0, 516, Short.MAX_VALUE)
                );
        jPanel_xyCanLayout.setVerticalGroup(
                jPanel_xyCanLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGap(0, 200, Short.MAX_VALUE)
                );

        // At 520 by 204 pixels this canvas yields a 516 by 200 chart after the 4-pixel inset,
        // which makes each scale label exactly 200 times its scalar_buf value.
        jPanel_Container.add(jPanel_xyCan, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 150, 520, 204));

        jPanel_genInfo.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "General Information", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", 0, 11)));
        jPanel_genInfo.setFont(new java.awt.Font("Dialog", 0, 11));
        jPanel_genInfo.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel_maxVer.setFont(new java.awt.Font("Dialog", 0, 11));
        jLabel_maxVer.setText("MAX V Ver: --");
        jPanel_genInfo.add(jLabel_maxVer, new org.netbeans.lib.awtextra.AbsoluteConstraints(15, 20, -1, -1));

        jLabel_TempFpga.setFont(new java.awt.Font("Dialog", 0, 11));
        jLabel_TempFpga.setText("FPGA:  - \u00b0C");
        jPanel_genInfo.add(jLabel_TempFpga, new org.netbeans.lib.awtextra.AbsoluteConstraints(15, 42, -1, -1));

        jLabel_TempBoard.setFont(new java.awt.Font("Dialog", 0, 11));
        jLabel_TempBoard.setText("Board:  - \u00b0C");
        jPanel_genInfo.add(jLabel_TempBoard, new org.netbeans.lib.awtextra.AbsoluteConstraints(15, 64, -1, -1));

        jButton_reset.setFont(new java.awt.Font("Dialog", 0, 11));
        jButton_reset.setText("Reset");
        jButton_reset.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_resetActionPerformed(evt);
            }
        });
        jPanel_genInfo.add(jButton_reset, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 35, 60, 40));

        jPanel_Container.add(jPanel_genInfo, new org.netbeans.lib.awtextra.AbsoluteConstraints(315, 360, 215, 90));

        jPanel_msg.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Messages", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", 0, 11)));
        jPanel_msg.setFont(new java.awt.Font("Dialog", 0, 11));
        jPanel_msg.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jTextArea_msg.setColumns(20);
        jTextArea_msg.setLineWrap(true);
        jTextArea_msg.setRows(2);
        jScrollPane_msg.setViewportView(jTextArea_msg);

        jPanel_msg.add(jScrollPane_msg, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 18, 280, 65));

        jPanel_Container.add(jPanel_msg, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 360, 300, 90));

        getContentPane().add(jPanel_Container, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 540, 460));

        pack();
    }

    private void jComboBox_PowRailActionPerformed(java.awt.event.ActionEvent evt) {
        myLogger.config("[Power Event -- jComboBox_PowRail clicked]");
        // The next two chart updates are discarded, and each one resets the history, so samples
        // and min/max from the previous rail do not mix with the new one.
        rail_change = 2;
    }

    private void jComboBox_ScaleActionPerformed(java.awt.event.ActionEvent evt) {
        myLogger.config("[Power Event -- jComboBox_Scale clicked]");
        scale_changed();
    }

    private void jComboBox_SpeedActionPerformed(java.awt.event.ActionEvent evt) {
        myLogger.config("[Power Event -- jComboBox_Speed clicked]");
        speed_changed();
    }

    private void jButton_resetActionPerformed(java.awt.event.ActionEvent evt) {
        myLogger.config("[Power Event -- jButton_reset clicked]");
        reset();
    }

    private void jLabel_logoMouseClicked(java.awt.event.MouseEvent evt) {
        myLogger.config("[Power Event -- jLabel_logo mouse clicked]");
        reset();
    }

    /**
     * Teardown order matters: sampling stops first so no hardware read is in flight when the I2C
     * service is closed, and only then are the instance registration and services released.
     */
    private void formWindowClosing(java.awt.event.WindowEvent evt) {
        myLogger.config("[Power Event -- form window closing]");
        keepGoing = false;
        // Shutdown the Executor service if it isn't null or already shut down
        if (null != exec && !exec.isShutdown()) {
            exec.shutdown();
            try {
                exec.awaitTermination(MAX_RUNTIME, TimeUnit.MILLISECONDS);
            } catch (InterruptedException ex) {
                myLogger.severe(ex.toString());
            }
            exec = null;
        }
        if (null != powerInstanceChecker) {
            powerInstanceChecker.unregisterInstance();
        }
        if (null != i2cMasterService) {
            i2cMasterService.closeService();
            i2cMasterService = null;
        }
        // In alone mode this view owns the system service and the client application, so it closes
        // both and ends the process.
        if (aloneMode) {
            if (null != sysMasterService) {
                sysMasterService.closeService();
                sysMasterService = null;
            }
            try {
                if (null != clientApp) {
                    clientApp.tearDown();
                }
            } catch (IOException ex) {
                myLogger.severe(ex.toString());
            }
            System.exit(0);
        } else {
            // Embedded in the main view, only the I2C service was this dialog's own. The main
            // view's buttons are re-enabled so they can open this monitor again.
            btsView.jButtonPower.setEnabled(true);
            btsView.jButtonClock.setEnabled(true);
        }
    }

    // ********************************************************************************************//
    public void scale_changed() {
        int index = jComboBox_Scale.getSelectedIndex();
        // The scale box index selects directly from scalar_buf; both hold 17 entries in matching
        // order. data stores readings rather than pixels, so the whole history is redrawn at the
        // new scale on the next repaint.
        scalar_val = scalar_buf[index];
    }

    public void speed_changed() {
        int delay;
        // Index 0 gives 100 ms, index 1 gives 500 ms, and any other index gives 2000 ms.
        switch (jComboBox_Speed.getSelectedIndex()) {
            case 0:
                delay = FAST_DELAY;
                break;
            case 1:
                delay = MEDIUM_DELAY;
                break;
            default:
                delay = SLOW_DELAY;
                break;
        }
        // This restarts the executor from the event thread, which can block the UI for up to
        // MAX_RUNTIME while the old run finishes.
        setupChartUpdateThread(delay);
    }

    /**
     * Clears the trace, the average window length and min/max. It puts scalar_val back to 50 and
     * re-arms five downward auto-scale checks. The scale box selection is not changed here.
     */
    public void reset() {
        for (int i = 0; i < max_plot_x; i++) {
            data[i] = 0;
        }
        min_a = 0;
        max_a = 0;
        ave_len = 0;
        scalar_val = 50;
        correct_flag = 5;
    }

    /*
     * Reads the selected rail and refreshes the chart and labels.
     */
    public void updateCharts(int rail_sel, int remote_c, int local_c) {
        //   Discard data sample(s) if we're displaying another rail
        if (rail_change > 0) {
            // Each discarded call still resets, so a rail switch clears the history twice before
            // new samples are kept.
            rail_change--;
            reset();
            return;
        }
        // These read the values loaded by the reader call in the PowerMonitorTask run that posted
        // this update.
        current = powerDriver.getCurrent();
        voltage = powerDriver.getVoltage();
        // The reading is truncated to whole mA and stored as the newest entry of the 16-slot
        // averaging window.
        ave_a[0] = (int) current;
        if (current > 0 && voltage > 0) {
            // Power in mW is mV times mA divided by 1000; for example, 900 mV at 2000 mA gives
            // 1800 mW. When either reading is not positive, power keeps its last value.
            power = (voltage * current) / 1000;
        }
        // auto adjust scale
        if (current > (max_plot_y * scalar_val * 17 / 20)) {
            // The scale goes up when current exceeds 85% of full scale (max_plot_y * scalar_val).
            // The first scale where the reading is under 90% of full scale is chosen. With
            // max_plot_y 200, scalar_val 50 and current 9000: 9000 > 8500 triggers, 50 fails (9000
            // is not below 9000), and 80 passes (9000 < 14400), so index 14 ("16000mA") is
            // selected. If no scale qualifies, the scale stays unchanged.
            for (int i = 0; i < scalar_buf.length; i++) {
                if (current < (max_plot_y * scalar_buf[i] * 9 / 10)) {
                    jComboBox_Scale.setSelectedIndex(i);
                    jComboBox_Scale.repaint();
                    scalar_val = scalar_buf[i];
                    break;
                }
            }
        }
        // correct_flag is decremented on every call, so only the first five samples after a reset
        // can shrink the scale, and only when current is below 5% of full scale.
        if (correct_flag-- > 0 && current < (max_plot_y * scalar_val / 20)) {
            // The scan runs from the largest scale down and picks the first whose 5% level is
            // below the reading, falling back to index 0. For example, with max_plot_y 200 and
            // current 300: 30 gives 300, which is not exceeded, and 25 gives 250, so index 8
            // ("5000mA") is selected.
            for (int i = scalar_buf.length - 1; i >= 0; i--) {
                if (current > (max_plot_y * scalar_buf[i] / 20) || (i == 0)) {
                    jComboBox_Scale.setSelectedIndex(i);
                    jComboBox_Scale.repaint();
                    scalar_val = scalar_buf[i];
                    break;
                }
            }
        }
        // push down old sample data
        for (int i = max_plot_x - 1; i > 0; i--) {
            // Every sample moves one pixel left and the oldest falls off the end, freeing data[0]
            // for the new averaged value.
            data[i] = data[i - 1];
        }
        // calculate moving average
        int ave = 0;
        synchronized (lock) {
            // ave_len grows by one per sample up to 16, so early averages use only the samples
            // seen so far, and ave_len is never 0 at the division.
            if (ave_len < 16) {
                ave_len++;
            }
            for (int i = 0; i < ave_len; i++) {
                ave += ave_a[i];
            }
            // For example, with ave_len 3 and window entries 120, 100 and 110, the sum is 330 and
            // data[0] becomes 110. Integer division truncates.
            data[0] = ave / ave_len;
            // Shifting copies slot 0 into slot 1 and drops slot 15. Slot 0 is overwritten by the
            // next reading, so the window always holds the 16 most recent readings.
            for (int i = 15; i >= 1; i--) {
                ave_a[i] = ave_a[i - 1];
            }
            // Min and max track the raw newest reading, not the average. A min_a of 0 means no
            // minimum yet, so after a reset the next reading becomes the minimum.
            if (min_a > ave_a[0] || min_a == 0) {
                min_a = ave_a[0];
            }
            if (max_a < ave_a[0]) {
                max_a = ave_a[0];
            }
            high_val = max_a;
            low_val = min_a;
        }
        // Current statistics are shown only for rails 0 to 7; the other rails show "--".
        if (rail_sel < 8) {
            jLabel_rmsVal.setText(Integer.toString(data[0]));
            jLabel_maxVal.setText(Integer.toString(high_val));
            jLabel_minVal.setText(Integer.toString(low_val));
        } else {
            jLabel_rmsVal.setText("--");
            jLabel_maxVal.setText("--");
            jLabel_minVal.setText("--");
        }
        // show remote temperature
        int remote_f = (int) (remote_c * 1.8 + 32);

        // Fahrenheit is C * 1.8 + 32 truncated to an int; for example, 25 °C gives 77 F and 31 °C
        // gives 87 F (87.8 truncated).
        jLabel_TempFpga.setText("FPGA:  " + Integer.toString(remote_c) + " \u00b0C / " + Integer.toString(remote_f) + " F");
        // show local temperature
        int local_f = (int) (local_c * 1.8 + 32);
        jLabel_TempBoard.setText("Board:  " + Integer.toString(local_c) + " \u00b0C / " + Integer.toString(local_f) + " F");
        
        // updateUI re-applies the look and feel and revalidates both panels, which also leads to
        // the chart being repainted with the new data.
        jPanel_xyChart.updateUI();
        jPanel_xyCan.updateUI();
    }

    // ******************* GUI components *******************//
    // Logger
    private static final Logger myLogger = MyLogger.getInstance(false);
    /**
     * Replaced on every speed change and set to null when stopped. It is touched only from the
     * event thread.
     */
    private ScheduledThreadPoolExecutor exec;
    /**
     * Sampling periods in milliseconds for the Fast, Medium and Slow choices.
     */
    private final int FAST_DELAY = 100;
    private final int MEDIUM_DELAY = 500;
    private final int SLOW_DELAY = 2000;
    // Max runtime allowed to shutdown the executor service
    private static final long MAX_RUNTIME = 4000;
    /**
     * Both flags must be true for a run or a posted update to do any work. In this class only
     * keepGoing is ever changed.
     */
    private boolean updateChart = true;
    private boolean keepGoing = true;
    private InstanceChecker powerInstanceChecker;
    private javax.swing.JButton jButton_reset;
    public javax.swing.JComboBox jComboBox_PowRail;
    public javax.swing.JComboBox jComboBox_Scale;
    public javax.swing.JComboBox jComboBox_Speed;
    private javax.swing.JLabel jLabel_TempBoard;
    private javax.swing.JLabel jLabel_TempFpga;
    private javax.swing.JLabel jLabel_logo;
    private javax.swing.JLabel jLabel_mAmp;
    private javax.swing.JLabel jLabel_max;
    private javax.swing.JLabel jLabel_maxVal;
    private javax.swing.JLabel jLabel_maxVer;
    private javax.swing.JLabel jLabel_min;
    private javax.swing.JLabel jLabel_minVal;
    private javax.swing.JLabel jLabel_rail;
    private javax.swing.JLabel jLabel_rms;
    private javax.swing.JLabel jLabel_rmsVal;
    private javax.swing.JLabel jLabel_scale;
    private javax.swing.JLabel jLabel_speed;
    private javax.swing.JPanel jPanel_Container;
    private javax.swing.JPanel jPanel_genInfo;
    private javax.swing.JPanel jPanel_msg;
    private javax.swing.JPanel jPanel_powInfo;
    private javax.swing.JPanel jPanel_setting;
    private javax.swing.JPanel jPanel_xyCan;
    private javax.swing.JScrollPane jScrollPane_msg;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JSeparator jSeparator2;
    private javax.swing.JSeparator jSeparator3;
    private javax.swing.JSeparator jSeparator4;
    private javax.swing.JTextArea jTextArea_msg;
    // Swing variables for the x,y chart plot graphics
    public javax.swing.JPanel jPanel_xyChart;
    /**
     * Chart size in pixels, taken from jPanel_xyCan minus 4. max_plot_x is also the length of
     * data.
     */
    public int max_plot_x = 0;
    public int max_plot_y = 0;
    /**
     * Averaged readings, with the newest at index 0 and the oldest at the end. Painting and reset
     * both assume its length is max_plot_x.
     */
    public int[] data;
    /**
     * Data units per vertical pixel. It is always one of the scalar_buf values, and 50 is the
     * start and reset value.
     */
    public int scalar_val = 50;
    /**
     * Copies of max_a and min_a drawn as the red and yellow reference lines.
     */
    private int high_val = 0;
    private int low_val = 100;
    public double current;    // in mA
    public double voltage;    // in mV
    public double power;      // in mW
    /**
     * Number of valid entries in ave_a, from 0 after a reset up to 16.
     */
    private int ave_len = 0;
    private int[] ave_a = new int[16];
    public int min_a;
    public int max_a;
    /**
     * Monitor for the averaging and min/max block in updateCharts.
     */
    private byte[] lock = new byte[0];
    public MasterService i2cMasterService;
    public MasterService sysMasterService;
    private static final int MAX_VERSION_ADDR = 0x20;
    private static final int OPENCORE_I2C_ADDR = 0x0;
    /**
     * Each entry is data units per pixel for the scale box entry at the same index. With a
     * 200-pixel chart, full scale is 200 times the entry, so 1 matches "200mA" and 200 matches
     * "40000mA".
     */
    private final int[] scalar_buf = {1, 2, 3, 4, 5, 10, 15, 20, 25, 30, 35, 40, 45, 50, 80, 100, 200};
    private PowerDriver powerDriver;
    /**
     * Count of chart updates still to discard after a rail change.
     */
    int rail_change = 0;
    // used to auto adjust scale
    int correct_flag = 5;
    /**
     * The main view supplies the client application, the device index, the shared system service
     * in embedded mode, and the buttons re-enabled on close.
     */
    public final BtsView btsView;
    // System Console client application
    private final ClientApp clientApp;
    // Indicates whether the power monitor is running alone or with the main GUI
    private final boolean aloneMode;
    // ******************* End of GUI components *******************//
}
