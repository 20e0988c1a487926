package com.torrazo.bts.m10.eva;

import java.awt.Font;

import javax.swing.GroupLayout;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class EdidView extends javax.swing.JDialog {

    private JScrollPane jScrollPane_edid;
    public JTable jTable_edid;

    /**
     * Creates new form EdidView
     *
     * @param parent
     * @param modal
     * @param edidArray
     */
    public EdidView(java.awt.Frame parent, boolean modal, int[] edidArray) {
        super(parent, modal);
        initComponents();

        // The table must be filled before setVisible, because for a modal dialog setVisible(true)
        // blocks until the dialog is closed.
        fillEdidTable(edidArray);

        setVisible(true);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jScrollPane_edid = new JScrollPane();
        jTable_edid = new JTable();

        // Closing disposes the dialog, releasing its window resources rather than only hiding it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        // Style 0 is Font.PLAIN.
        jTable_edid.setFont(new Font("Dialog", 0, 11));
        // Column 3 starts as null in every row and is filled only by fillEdidTable, so the 40 rows
        // and their order here must match the reads there.
        jTable_edid.setModel(new DefaultTableModel(
                new Object[][]{
                    {"0x00", "8", "Header", null},
                    {"0x08", "2", "ID Manufacturer Name EISA 3-character ID", null},
                    {"0x0A", "2", "ID Product Code Vendor assigned code", null},
                    {"0x0C", "4", "ID Serial Number 32-bit serial number", null},
                    {"0x10", "1", "Week of Manufacture Week number", null},
                    {"0x11", "1", "Year of Manufacture Year", null},
                    {"0x12", "1", "Version # Binary", null},
                    {"0x13", "1", "Revision # Binary", null},
                    {"0x14", "1", "Video Input Definition", null},
                    {"0x15", "1", "Max. Horizontal Image Size cm.", null},
                    {"0x16", "1", "Max. Vertical Image Size cm.", null},
                    {"0x17", "1", "Display Transfer Characteristic (Gamma) Binary", null},
                    {"0x18", "1", "Feature Support", null},
                    {"0x19", "1", "Red/Green Low Bits", null},
                    {"0x1A", "1", "Blue/White Low Bits", null},
                    {"0x1B", "1", "Red-x Red-x Bits 9 - 2", null},
                    {"0x1C", "1", "Red-y Red-y Bits 9 - 2", null},
                    {"0x1D", "1", "Green-x Green-x Bits 9 - 2", null},
                    {"0x1E", "1", "Green-y Green-y Bits 9 - 2", null},
                    {"0x1F", "1", "Blue-x Blue-x Bits 9 - 2", null},
                    {"0x20", "1", "Blue-y Blue-y Bits 9 - 2", null},
                    {"0x21", "1", "White-x White-x Bits 9 - 2", null},
                    {"0x22", "1", "White-y White-y Bits 9 - 2", null},
                    {"0x23", "1", "Established Timings 1", null},
                    {"0x24", "1", "Established Timings 2", null},
                    {"0x25", "1", "Manufacturer's Reserved Timings", null},
                    {"0x26", "2", "Standard Timing Identification # 1", null},
                    {"0x28", "2", "Standard Timing Identification # 2", null},
                    {"0x2A", "2", "Standard Timing Identification # 3", null},
                    {"0x2C", "2", "Standard Timing Identification # 4", null},
                    {"0x2E", "2", "Standard Timing Identification # 5", null},
                    {"0x30", "2", "Standard Timing Identification # 6", null},
                    {"0x32", "2", "Standard Timing Identification # 7", null},
                    {"0x34", "2", "Standard Timing Identification # 8", null},
                    {"0x36", "18", "Detailed Timing Description #1", null},
                    {"0x48", "18", "Detailed Timing Description # 2", null},
                    {"0x5A", "18", "Detailed Timing Description # 3", null},
                    {"0x6C", "18", "Detailed Timing Description # 4", null},
                    {"0x7E", "1", "Extension Flag Number of (optional) 128-byte EDID extension blocks to follow", null},
                    {"0x7F", "1", "Checksum The 1-byte sum of all 128 bytes in this EDID block shall equal zero", null}
                },
                new String[]{
                    "Address", "No.bytes", "Description", "Read Data (HEX)"
                }
        ));
        jScrollPane_edid.setViewportView(jTable_edid);
        // The model always has four columns, so indexes 0 to 3 exist here.
        if (jTable_edid.getColumnModel().getColumnCount() > 0) {
            jTable_edid.getColumnModel().getColumn(0).setResizable(false);
            jTable_edid.getColumnModel().getColumn(0).setPreferredWidth(2);
            jTable_edid.getColumnModel().getColumn(1).setResizable(false);
            jTable_edid.getColumnModel().getColumn(1).setPreferredWidth(2);
            jTable_edid.getColumnModel().getColumn(2).setResizable(false);
            jTable_edid.getColumnModel().getColumn(2).setPreferredWidth(200);
            jTable_edid.getColumnModel().getColumn(3).setResizable(false);
            jTable_edid.getColumnModel().getColumn(3).setPreferredWidth(30);
        }

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jScrollPane_edid, GroupLayout.DEFAULT_SIZE, 646, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jScrollPane_edid, GroupLayout.DEFAULT_SIZE, 470, Short.MAX_VALUE)
        );

        pack();
    }

    /**
     * Fills the "Read Data (HEX)" column from the first 128 entries of edidArray. The array must
     * hold at least 128 values or an ArrayIndexOutOfBoundsException is thrown part way through,
     * and a null array throws a NullPointerException. Entries past index 127 are ignored.
     */
    private void fillEdidTable(int[] edidArray) {

        // row must advance exactly once per table row, in the order initComponents builds them,
        // while i tracks the byte offset shown in the Address column.
        int row = 0;
        String str = "";
        int i;

        //0x00,     8,    Header
        for (i = 0; i < 8; i++) {
            // Prepending puts the highest-address byte first, so multi-byte fields read as
            // little-endian values; e.g. 0x4c at 0x08 and 0x2d at 0x09 show as "2d4c". Masking
            // with 0x00FF keeps two hex digits for negative entries, e.g. -1 shows as "ff".
            str = String.format("%02x", edidArray[i] & 0x00FF) + str;
        }
        jTable_edid.setValueAt(str, row++, 3);

        //0x08,     2,    ID Manufacturer Name EISA 3-character ID
        str = String.format("%02x", edidArray[i++] & 0x00FF);
        str = String.format("%02x", edidArray[i++] & 0x00FF) + str;
        jTable_edid.setValueAt(str, row++, 3);

        //0x0A,     2,    ID Product Code Vendor assigned code
        str = String.format("%02x", edidArray[i++] & 0x00FF);
        str = String.format("%02x", edidArray[i++] & 0x00FF) + str;
        jTable_edid.setValueAt(str, row++, 3);

        //0x0C,     4,    ID Serial Number 32-bit serial number
        str = String.format("%02x", edidArray[i++] & 0x00FF);
        str = String.format("%02x", edidArray[i++] & 0x00FF) + str;
        str = String.format("%02x", edidArray[i++] & 0x00FF) + str;
        str = String.format("%02x", edidArray[i++] & 0x00FF) + str;
        jTable_edid.setValueAt(str, row++, 3);

        //0x10,     1,    Week of Manufacture Week number
        while (i < 38) {
            //0x11,     1,    Year of Manufacture Year
            //0x12,     1,    Version # Binary
            //0x13,     1,    Revision # Binary
            //0x14,     1,    Video Input Definition
            //0x15,     1,    Max. Horizontal Image Size cm.
            //0x16,     1,    Max. Vertical Image Size cm.
            //0x17,     1,    Display Transfer Characteristic (Gamma) Binary
            //0x18,     1,    Feature Support
            //0x19,     1,    Red/Green Low Bits
            //0x1A,     1,    Blue/White Low Bits
            //0x1B,     1,    Red-x Red-x Bits 9 - 2
            //0x1C,     1,    Red-y Red-y Bits 9 - 2
            //0x1D,     1,    Green-x Green-x Bits 9 - 2
            //0x1E,     1,    Green-y Green-y Bits 9 - 2
            //0x1F,     1,    Blue-x Blue-x Bits 9 - 2
            //0x20,     1,    Blue-y Blue-y Bits 9 - 2
            //0x21,     1,    White-x White-x Bits 9 - 2
            //0x22,     1,    White-y White-y Bits 9 - 2
            //0x23,     1,    Established Timings 1
            //0x24,     1,    Established Timings 2
            //0x25,     1,    Manufacturer's Reserved Timings
            str = String.format("%02x", edidArray[i++] & 0x00FF);
            // The loop stops at 38 (0x26), giving one row per byte for offsets 0x10 to 0x25, 22
            // rows in all.
            jTable_edid.setValueAt(str, row++, 3);
        }

        //0x26,     2,    Standard Timing Identification # 1
        //0x28,     2,    Standard Timing Identification # 2
        //0x2A,     2,    Standard Timing Identification # 3
        //0x2C,     2,    Standard Timing Identification # 4
        //0x2E,     2,    Standard Timing Identification # 5
        //0x30,     2,    Standard Timing Identification # 6
        //0x32,     2,    Standard Timing Identification # 7
        //0x34,     2,    Standard Timing Identification # 8
        while (i < 54) {
            // The loop stops at 54 (0x36): eight 2-byte fields, each shown high byte first.
            str = String.format("%02x", edidArray[i++] & 0x00FF);
            str = String.format("%02x", edidArray[i++] & 0x00FF) + str;
            jTable_edid.setValueAt(str, row++, 3);
        }

        //0x36,     18,    Detailed Timing Description # 1
        //0x48,     18,    Detailed Timing Description # 2
        //0x5A,     18,    Detailed Timing Description # 3
        //0x6C,     18,    Detailed Timing Description # 4
        while (i < 126) {
            // The reset is needed because the inner loop prepends; without it each block would
            // carry the previous one. Four 18-byte blocks take i from 54 to 126 (0x7E).
            str = "";
            for (int k = 0; k < 18; k++) {
                str = String.format("%02x", edidArray[i++] & 0x00FF) + str;
            }
            jTable_edid.setValueAt(str, row++, 3);
        }

        //0x7E,     1,    Extension Flag Number of (optional) 128-byte EDID extension blocks to follow
        str = String.format("%02x", edidArray[i++] & 0x00FF);
        jTable_edid.setValueAt(str, row++, 3);

        //0x7F,     1,    Checksum The 1-byte sum of all 128 bytes in this EDID block shall equal zero
        str = String.format("%02x", edidArray[i++] & 0x00FF);
        // After this read, i is 128 and row is 40, one past the last table row.
        jTable_edid.setValueAt(str, row++, 3);
    }
}
