/*
 * Picks one JTAG cable name, showing a table dialog only when more than one cable is listed. The
 * constructor lists cables through JtagSelectorLib and then shows the dialog, takes the only
 * cable, or leaves the choice empty. updateTable rebuilds the table and resizes the layout to the
 * cable count, and the Select button, a double click and Refresh all work on the shared jtagCables
 * and tableContent. Callers read getSelectedJtagCableName after the constructor returns, which for
 * a modal dialog is after the user chooses or closes the window.
 */
package com.torrazo.bts.systemconsole.client;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

public class JtagSelectorDialog extends javax.swing.JDialog {
    public JtagSelectorDialog(java.awt.Frame parent, boolean modal, ClientApp aClient) {
        super(parent, modal);
        initComponents();
        client = aClient;

        // Create tcl-to-java interface object
        try {
            // The only checked IOException caught here can come from this constructor, since the
            // refresh handler calls listJtagCables without a catch; if it fails, jtagCables stays
            // null and the choice stays empty.
            jtagSelector = new JtagSelectorLib(client);
            // List the available JTAG cables
            jtagCables = jtagSelector.listJtagCables();
            // Only multiple cable names require a selection dialog
            if (1 < jtagCables.size()) {
                // The table is built and the window resized before setVisible, so the dialog opens
                // at its final size.
                updateTable();
                // Set the window icon
                java.net.URL url = getClass().getResource("resources/favicon.PNG");
                if (null != url)
                    setIconImage(new javax.swing.ImageIcon(url, "Icon").getImage());
                // Move window contents to fit their natural size
                pack();
                // Set window title
                setTitle("Select JTAG Cable");
                // The window should be centered
                setLocationRelativeTo(parent);
                // Show the window
                setVisible(true);
            } else if (1 == jtagCables.size()) {
                // With one cable the dialog is never shown and that cable is taken directly; with
                // none, selectedJtagCable stays the empty string.
                selectedJtagCable = jtagCables.get(0);
            }
        } catch (java.io.IOException ex) {
            myLogger.severe(ex.toString());
        }
    }

    /**
     * Fills tableContent with one row per cable, holding the row number as text and the cable
     * name, and installs a new read-only model of two String columns. It then adds the scroll
     * pane, buttons and panel again at positions scaled by the cable count; Container.add moves a
     * component that is already present, so each call repositions rather than duplicates. For 3
     * cables the table is 3*20+27=87 high, the buttons sit at y=105 and the panel is 135 high.
     */
    private void updateTable() {
        int size = jtagCables.size();
        // Initialize the table content
        tableContent = new String[size][tableColumnName.length];
        // Fill the table data
        for (int i = 0; i < size; i++) {
            tableContent[i][tableIndex] = Integer.toString(i);
            tableContent[i][tableJtagConnection] = jtagCables.get(i);
        }
        jTable_CableTable.setModel(new javax.swing.table.DefaultTableModel(
                tableContent, new String [] {
                    tableColumnName[tableIndex], tableColumnName[tableJtagConnection]
                }
                ) {

                    // Both overrides index these arrays by column, so each needs one entry per
                    // column, two here.
                    Class[] types = new Class [] {
                        java.lang.String.class, java.lang.String.class
                    };

                    @Override
                    public Class getColumnClass(int columnIndex) {
                        return types [columnIndex];
                    }

                    boolean[] canEdit = new boolean [] {
                        false, false
                    };

                    @Override
                    public boolean isCellEditable(int rowIndex, int columnIndex) {
                        return canEdit [columnIndex];
                    }
                }
        );
        jScrollPane_CableTable.setViewportView(jTable_CableTable);
        // The index column is held to 80 pixels so the cable name gets the rest of the 420-pixel
        // scroll pane.
        if (jTable_CableTable.getColumnModel().getColumnCount() > 0) {
            jTable_CableTable.getColumnModel().getColumn(tableIndex).setPreferredWidth(80);
            jTable_CableTable.getColumnModel().getColumn(tableIndex).setMaxWidth(80);
        }

        // JtagSelect panel
        jPanel_JtagSelect.add(jScrollPane_CableTable,new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 420, size*tableRowHeight + 27));
        jPanel_JtagSelect.add(jButton_Refresh,new org.netbeans.lib.awtextra.AbsoluteConstraints(282, size*tableRowHeight + 45, -1, -1));
        jPanel_JtagSelect.add(jButton_Select,new org.netbeans.lib.awtextra.AbsoluteConstraints(363, size*tableRowHeight + 45, 69, -1));
        // Main window
        getContentPane().add(jPanel_JtagSelect,new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 440, size*tableRowHeight + 75));
        // Pack the window
        pack();
    }

    /**
     * Builds the widgets with a one-row placeholder model and fixed positions sized for that row;
     * updateTable replaces both once cables are listed.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jPanel_JtagSelect = new javax.swing.JPanel();
        jScrollPane_CableTable = new javax.swing.JScrollPane();
        // The tooltip shows the full text of the cell under the mouse, so a cable name cut off by
        // the column width can still be read.
        jTable_CableTable = new javax.swing.JTable() {
            @Override
            public String getToolTipText(MouseEvent e) {
                String tip = null;
                java.awt.Point p = e.getPoint();
                // Off the cells these return -1 and getValueAt throws, and an empty cell fails on
                // toString; both cases are caught, and a null tip shows no tooltip.
                int rowIndex = rowAtPoint(p);
                int colIndex = columnAtPoint(p);

                try {
                    tip = getValueAt(rowIndex, colIndex).toString();
                } catch (RuntimeException e1) {
                    //catch null pointer exception if mouse is over an empty line
                }
                return tip;
            }
        };
        jButton_Refresh = new javax.swing.JButton();
        jButton_Select = new javax.swing.JButton();

        // Closing the window disposes it without choosing, so the result stays as it was, normally
        // empty.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Select JTAG Cable");
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel_JtagSelect.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jTable_CableTable.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED));
        jTable_CableTable.setFont(new java.awt.Font("Dialog", 0, 11));
        jTable_CableTable.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null}
            },
            new String [] {
                "Cable", "USB Blaster"
            }
        ) {
            boolean[] canEdit = new boolean [] {
                false, false
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        // This height matches tableRowHeight, which updateTable uses to size the layout per cable.
        jTable_CableTable.setRowHeight(20);
        jTable_CableTable.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jTable_CableTableMouseClicked(evt);
            }
        });

        jScrollPane_CableTable.setViewportView(jTable_CableTable);
        if (jTable_CableTable.getColumnModel().getColumnCount() > 0) {
            jTable_CableTable.getColumnModel().getColumn(0).setPreferredWidth(80);
            jTable_CableTable.getColumnModel().getColumn(0).setMaxWidth(80);
        }

        jPanel_JtagSelect.add(jScrollPane_CableTable, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 420, 50));

        jButton_Refresh.setFont(new java.awt.Font("Dialog", 0, 11));
        jButton_Refresh.setText("Refresh");
        jButton_Refresh.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_RefreshActionPerformed(evt);
            }
        });

        jPanel_JtagSelect.add(jButton_Refresh, new org.netbeans.lib.awtextra.AbsoluteConstraints(280, 70, -1, -1));

        jButton_Select.setFont(new java.awt.Font("Dialog", 0, 11));
        jButton_Select.setText("Select");
        jButton_Select.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_SelectActionPerformed(evt);
            }
        });

        jPanel_JtagSelect.add(jButton_Select, new org.netbeans.lib.awtextra.AbsoluteConstraints(360, 70, 69, -1));

        getContentPane().add(jPanel_JtagSelect, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 440, 100));

        pack();
    }//GEN-END:initComponents

    // <editor-fold defaultstate="collapsed" desc=" Button event handlers ">
private void jButton_RefreshActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_RefreshActionPerformed
    // Set Wait Cursor
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    // Refresh connections
    client.refreshConnections();
    // List the (new) available cables
    jtagCables = jtagSelector.listJtagCables();
    // Update the table with the detected changes
    updateTable();
    // Set default Cursor
    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
}//GEN-LAST:event_jButton_RefreshActionPerformed

/**
 * getSelectedRow gives -1 when nothing is selected, so only a row inside the cable list is
 * accepted; the name comes from tableContent, which updateTable fills from the same jtagCables.
 * Hiding the dialog ends a modal constructor's wait, so the caller can read the choice.
 */
private void jButton_SelectActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_SelectActionPerformed
    int index = jTable_CableTable.getSelectedRow();
    if (0 <= index && index < jtagCables.size()) {
        selectedJtagCable = tableContent[index][tableJtagConnection];
        setVisible(false);
    }
}//GEN-LAST:event_jButton_SelectActionPerformed
    // </editor-fold>

    private void jTable_CableTableMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jTable_CableTableMouseClicked
        // A click count above one takes the row the first click selected and hides the dialog, as
        // the Select button does.
        if (evt.getClickCount() > 1) {
            int index = jTable_CableTable.getSelectedRow();
            selectedJtagCable = tableContent[index][tableJtagConnection];
            setVisible(false);
        }
    }//GEN-LAST:event_jTable_CableTableMouseClicked

    /**
     * Returns the empty string when no cable was listed, construction failed, or the window was
     * closed without a choice.
     */
    public String getSelectedJtagCableName() {
        return selectedJtagCable;
    }

    // Declaration of variables
    private String selectedJtagCable = "";
    /**
     * Holds the rows last shown, as index text and cable name, addressed with tableIndex and
     * tableJtagConnection.
     */
    private String[][] tableContent;
    private static final int tableIndex = 0;
    private static final int tableJtagConnection = 1;
    private final String tableColumnName[] = {"Cable", "USB Blaster"};
    private final int tableRowHeight = 20;

    private javax.swing.JButton jButton_Refresh;
    private javax.swing.JButton jButton_Select;
    private javax.swing.JPanel jPanel_JtagSelect;
    private javax.swing.JScrollPane jScrollPane_CableTable;
    private javax.swing.JTable jTable_CableTable;

    /**
     * Set in the constructor and replaced on each refresh; stays null if JtagSelectorLib could not
     * be created.
     */
    private ArrayList<String> jtagCables;
    private JtagSelectorLib jtagSelector;
    private static final java.util.logging.Logger myLogger = MyLogger.getInstance(false);
    private final ClientApp client;
    // End of variables declaration
}
