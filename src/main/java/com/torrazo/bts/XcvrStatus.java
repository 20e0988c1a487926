/*
 * Shows a read-only table of PLL lock state, pattern sync state and error counts for each channel
 * of one Xcvr, and refreshes it about once a second. The constructor reads the two status bit
 * masks, where bit c set means channel c is locked or synced, fills one row per channel and sizes
 * the layout to the channel count. It then shows the dialog and starts a one-thread scheduler
 * whose ticks post updateXcvrStatus to the Swing event thread. Closing the dialog disposes it, and
 * the windowClosed listener stops the scheduler.
 */
package com.torrazo.bts;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class XcvrStatus extends javax.swing.JDialog
{
    /** Creates new form XcvrStatus
     * @param parent Specifies parent frame.
     * @param modal Specifies whether or not this dialog is modal.
     * @param xcvr The xcvr object selected in main window.
     * */

    private Xcvr currentXcvr;
    /**
     * Fixed at construction and used as the row count in every loop, so errorsArray must hold at
     * least this many entries; since 1<<c on an int shifts by c mod 32, only channels 0 to 31 map
     * to distinct mask bits.
     */
    private int numOfChannel;

    /**
     * Column indices follow the order of the header names passed to the table model.
     */
    private static final int column_channel_index     = 0;
    private static final int column_pll_status     = 1;
    private static final int column_ptn_status   = 2;
    private static final int column_errors  = 3;

    private String[][] tableContent;
    private ScheduledThreadPoolExecutor exec;
    /**
     * Milliseconds between the end of one refresh tick and the start of the next.
     */
    private static final int DELAY = 1000;

    public XcvrStatus(java.awt.Frame parent, boolean modal, Xcvr xcvr) {
        super(parent, modal);

        initComponents();
        this.setTitle("PLL and Pattern Status");
        currentXcvr = xcvr;
        numOfChannel = xcvr.getNumOfChannel();
        int pllLockStatus = xcvr.getPllStatus();
        int ptnSyncStatus = xcvr.getPtnStatus();

        // One row per channel with four string cells; three channels give a 3 by 4 array.
        tableContent = new String[numOfChannel][4];
        for ( int c = 0; c < numOfChannel; c++ )
        {
            tableContent[c][column_channel_index] = Integer.toString(c);
            // For example, a mask of 0b101 with three channels marks channels 0 and 2 "Locked" and
            // channel 1 "NOT Locked".
            tableContent[c][column_pll_status] = (0 != (pllLockStatus &(1<<c)))?"Locked":"NOT Locked";
            tableContent[c][column_ptn_status] = (0 != (ptnSyncStatus &(1<<c)))?"Synced":"Not Synced";
            tableContent[c][column_errors] = String.format("%s",xcvr.errorsArray[c]);
        }

        // Replaces the one-row placeholder model from initComponents; setting a new model rebuilds
        // the table columns, so the widths below must be applied again.
        jTable_XcvrStatus.setModel(new javax.swing.table.DefaultTableModel(tableContent
            , new String [] { "Channel", "PLL Lock Status", "Pattern Sync Status", "Errors" }) {
            Class[] types = new Class [] {java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class};
            public Class getColumnClass(int columnIndex) {return types [columnIndex];}
            boolean[] canEdit = new boolean [] {false, false, false, false};
            public boolean isCellEditable(int rowIndex, int columnIndex) { return canEdit [columnIndex]; }
        });
        jScrollPane_XcvrStatus.setViewportView(jTable_XcvrStatus);
        if (jTable_XcvrStatus.getColumnModel().getColumnCount() > 0)
        {
            jTable_XcvrStatus.getColumnModel().getColumn(0).setPreferredWidth(60);
            jTable_XcvrStatus.getColumnModel().getColumn(0).setMaxWidth(60);
            jTable_XcvrStatus.getColumnModel().getColumn(1).setPreferredWidth(120);
            jTable_XcvrStatus.getColumnModel().getColumn(1).setMaxWidth(120);
            jTable_XcvrStatus.getColumnModel().getColumn(2).setPreferredWidth(120);
            jTable_XcvrStatus.getColumnModel().getColumn(2).setMaxWidth(120);
            jTable_XcvrStatus.getColumnModel().getColumn(3).setPreferredWidth(80);
            jTable_XcvrStatus.getColumnModel().getColumn(3).setMaxWidth(80);
        }
        // Heights add 20 pixels per row, matching setRowHeight(20), plus room for the header and
        // borders; four channels give 107 for the scroll pane and 127 for the panel.
        jPanel_XcvrStatus.add(jScrollPane_XcvrStatus, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 382, numOfChannel*20+27));
        this.getContentPane().add(jPanel_XcvrStatus, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 400, numOfChannel*20+47));
        pack();
        this.setLocation( parent.getX() + 10, parent.getY() + 10 );
        setVisible(true);

        // A single worker thread, so refresh ticks never overlap.
        exec = new ScheduledThreadPoolExecutor(1);

        class xcvrStatusTask implements Runnable
        {
            public void run()
            {
                // The scheduler thread only posts the update, because the table must be changed on
                // the Swing event dispatch thread.
                javax.swing.SwingUtilities.invokeLater(new Runnable()
                {
                    public void run()
                    {
                        updateXcvrStatus();
                    }
                });
            }
        }


        // An initial delay of 0 runs the first refresh at once.
        exec.scheduleWithFixedDelay(new xcvrStatusTask(),
                0, DELAY, TimeUnit.MILLISECONDS);

    }


    /**
     * Rereads both masks and the error array for every channel and overwrites columns 1 to 3; the
     * channel number column is left unchanged.
     */
    private void updateXcvrStatus()
    {
        for ( int c = 0; c < numOfChannel; c++ )
        {
            jTable_XcvrStatus.setValueAt((0 != (currentXcvr.getPllStatus() &(1<<c)))?"Locked":"NOT Locked", c, column_pll_status);
            jTable_XcvrStatus.setValueAt((0 != (currentXcvr.getPtnStatus() &(1<<c)))?"Synced":"Not Synced", c, column_ptn_status);
            jTable_XcvrStatus.setValueAt( String.format("%s",currentXcvr.errorsArray[c]), c, column_errors);
        }
    }

    /**
     * Builds a one-row placeholder table with fixed sizes; the constructor later swaps in the real
     * model and resizes the panel.
     */
    private void initComponents()
    {
        jPanel_XcvrStatus = new javax.swing.JPanel();
        jScrollPane_XcvrStatus = new javax.swing.JScrollPane();
        jTable_XcvrStatus = new javax.swing.JTable();

        // DISPOSE_ON_CLOSE makes closing the window fire windowClosed, which runs winClose to stop
        // the refresh.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setResizable(false);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosed(java.awt.event.WindowEvent evt) {
                winClose(evt);
            }
        });

        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel_XcvrStatus.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jTable_XcvrStatus.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED));
        jTable_XcvrStatus.setFont(new java.awt.Font("Dialog", 0, 11));
        jTable_XcvrStatus.getTableHeader().setFont(new java.awt.Font("Dialog", 0, 11));
        jTable_XcvrStatus.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null}
            },
            new String [] {
                "Channel", "PLL Lock Status", "Pattern Sync Status", "Errors"
            }
        ) {
            boolean[] canEdit = new boolean [] {
                false, false, false, false
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        jTable_XcvrStatus.setRowHeight(20);
        jScrollPane_XcvrStatus.setViewportView(jTable_XcvrStatus);
        if (jTable_XcvrStatus.getColumnModel().getColumnCount() > 0) {
            jTable_XcvrStatus.getColumnModel().getColumn(0).setPreferredWidth(60);
            jTable_XcvrStatus.getColumnModel().getColumn(0).setMaxWidth(60);
            jTable_XcvrStatus.getColumnModel().getColumn(1).setPreferredWidth(120);
            jTable_XcvrStatus.getColumnModel().getColumn(1).setMaxWidth(120);
            jTable_XcvrStatus.getColumnModel().getColumn(2).setPreferredWidth(120);
            jTable_XcvrStatus.getColumnModel().getColumn(2).setMaxWidth(120);
            jTable_XcvrStatus.getColumnModel().getColumn(3).setPreferredWidth(80);
            jTable_XcvrStatus.getColumnModel().getColumn(3).setMaxWidth(80);
        }

        jPanel_XcvrStatus.add(jScrollPane_XcvrStatus, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 382, 50));

        getContentPane().add(jPanel_XcvrStatus, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 400, 80));

        pack();
    }

    /**
     * shutdown stops any further ticks, and awaitTermination waits up to 2000 ms for a tick that
     * is still running. An interruption is only logged. Setting exec to null turns a second call
     * into a no-op.
     */
    private void winClose(java.awt.event.WindowEvent evt)
    {
        if ( null != exec )
        { // checking exec status
            if ( !exec.isShutdown() )
            {
                exec.shutdown();
                try
                {
                    exec.awaitTermination(2000, java.util.concurrent.TimeUnit.MILLISECONDS);
                }
                catch ( InterruptedException ex )
                {
                    BtsModule.myLogger.severe(ex.toString());
                }
                exec = null;
            }// checking if shut down by itself
        }// checking exec status
    }

    /**
     * Created in initComponents, which the constructor calls before it touches them.
     */
    private javax.swing.JPanel jPanel_XcvrStatus;
    private javax.swing.JScrollPane jScrollPane_XcvrStatus;
    private javax.swing.JTable jTable_XcvrStatus;
}
