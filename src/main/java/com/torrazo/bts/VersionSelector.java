/*
 * A dialog for choosing a silicon version and a board version, kept with a show-again flag in a
 * bts.ini file in the working directory. The constructor builds the widgets and loads the file
 * into the three public string fields. It shows the dialog only when the stored flag is "ON" or
 * the caller forces it. Pressing OK copies the widget state back into the fields, rewrites the
 * file and hides the dialog. When the dialog is not shown, callers see the file values, or the
 * field defaults where the file lacks them.
 */
package com.torrazo.bts;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.LayoutStyle;

public class VersionSelector extends javax.swing.JDialog {

    /**
     * visible_flag forces the dialog to show even when the file says OFF. With modal set to true,
     * setVisible(true) blocks until the OK handler hides the dialog, so the public fields hold the
     * user's choice when the constructor returns.
     */
    public VersionSelector(java.awt.Frame parent, boolean modal, boolean visible_flag) {
        super(parent, modal);
        // initComponents must run first because the code below selects combo box entries.
        // read_inifile must run before the visibility test so that it sees the stored flag rather
        // than the default.
        initComponents();
        read_inifile();
        if (visible.equals("ON") || visible_flag) {
            // Each value other than "ES3" falls through to index 1. For example, "Chip=XYZ" in the
            // file preselects PRD, although the chip field keeps "XYZ" until OK is pressed.
            switch(chip) {
                case "ES3":
                    jComboBox_silicon.setSelectedIndex(0);
                    break;
                case "PRD":
                default:
                    jComboBox_silicon.setSelectedIndex(1);
                    break;
            }
            jComboBox_silicon.repaint();
            // Same fallback as the chip: anything but "Rev E3" preselects index 1, Rev E4.
            switch(board) {
                case "Rev E3":
                    jComboBox_board.setSelectedIndex(0);
                    break;
                case "Rev E4":
                default:
                    jComboBox_board.setSelectedIndex(1);
                    break;
            }
            jComboBox_board.repaint();
            // The checkbox means "don't show again", so it is ticked whenever the stored flag is
            // not "ON". For example, a forced display with OFF stored opens with the box already
            // ticked.
            jCheckBox_visible.setSelected(!visible.equals("ON"));
            
            setLocationRelativeTo(parent);

            // The relative name resolves inside this class's package. When the icon is not found,
            // the window keeps its default icon.
            java.net.URL filename = getClass().getResource("resources/favicon.png");
            if (filename != null) {
                setIconImage(new ImageIcon(filename, "Icon").getImage());
            }
            setVisible(true);
        }
    }
    
    /**
     * Reads bts.ini line by line. Each field keeps its current value when its key is absent or the
     * file cannot be opened. Errors are logged and printed, not rethrown, so construction
     * continues with defaults.
     */
    private void read_inifile() {
        try {
            FileReader fr = new FileReader("bts.ini");
            BufferedReader br = new BufferedReader(fr);
            String s;
            while((s = br.readLine()) != null)
            {	
                // The key may appear anywhere in the line. The regex keeps only the text after the
                // '=', so "Visible=ON" gives "ON". A later line with the same key overwrites an
                // earlier one.
                if (s.contains("Visible=")) {
                    visible = s.trim().replaceAll("Visible=(.*)", "$1");
                }
                if (s.contains("Chip="))
                    chip = s.trim().replaceAll("Chip=(.*)", "$1");
                if (s.contains("Board="))
                    board = s.trim().replaceAll("Board=(.*)", "$1");            }
            fr.close();		
        } catch (Exception ex) {
            BtsModule.myLogger.severe(ex.toString());
            System.out.println("Failed to read bts.ini file");
        }
    }
     
    /**
     * Replaces the whole file with three CRLF-terminated lines in the key=value form that
     * read_inifile parses. A write failure is only logged, and the fields stay unchanged.
     */
    private void write_inifile() {
        FileWriter fw;
        try {
            fw = new FileWriter("bts.ini");
            fw.write("Visible="+visible+"\r\n");
            fw.write("Chip="+chip+"\r\n");
            fw.write("Board="+board+"\r\n");
            fw.flush();
            fw.close();
        } catch (IOException ex) {
            BtsModule.myLogger.severe(ex.toString());
        }
    }
    
    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        buttonGroup1 = new javax.swing.ButtonGroup();
        jPanel_can = new javax.swing.JPanel();
        jLabel_logo = new javax.swing.JLabel();
        jPanel_Selecter = new javax.swing.JPanel();
        jComboBox_silicon = new javax.swing.JComboBox<>();
        jComboBox_board = new javax.swing.JComboBox<>();
        jLabel_boardSelecter = new javax.swing.JLabel();
        jLabel_siliconSelecter = new javax.swing.JLabel();
        jCheckBox_visible = new javax.swing.JCheckBox();
        jButton_ok = new javax.swing.JButton();

        // Closing the window from its frame disposes it without running the OK handler. The file
        // is then not rewritten, and the fields keep their loaded values.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Version Selector");

        // The NetBeans AbsoluteLayout places each child at the fixed x, y, width and height given
        // in its constraints. A width or height of -1 means the child's preferred size.
        jPanel_can.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel_logo.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jLabel_logo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/resources/alterLogoMini.png"))); // NOI18N
        jPanel_can.add(jLabel_logo, new org.netbeans.lib.awtextra.AbsoluteConstraints(15, 15, -1, -1));

        jPanel_Selecter.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Select version", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", 0, 11))); // NOI18N
        jPanel_Selecter.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N

        jComboBox_silicon.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        // The entry order matters: the constructor maps "ES3" to index 0 and "PRD" to index 1.
        jComboBox_silicon.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "ES3", "PRD" }));
        // Index 1 matches the chip field's default, so the widget and the field agree before any
        // file is read.
        jComboBox_silicon.setSelectedIndex(1);

        jComboBox_board.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        // As with the silicon list, the constructor maps "Rev E3" to index 0 and "Rev E4" to index
        // 1.
        jComboBox_board.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Rev E3", "Rev E4" }));
        jComboBox_board.setSelectedIndex(1);

        jLabel_boardSelecter.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jLabel_boardSelecter.setText("Select Board Version:");

        jLabel_siliconSelecter.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jLabel_siliconSelecter.setText("Select Silicon Version:");

        GroupLayout jPanel_SelecterLayout = new GroupLayout(jPanel_Selecter);
        jPanel_Selecter.setLayout(jPanel_SelecterLayout);
        jPanel_SelecterLayout.setHorizontalGroup(
            jPanel_SelecterLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel_SelecterLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel_SelecterLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jComboBox_silicon, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel_siliconSelecter))
                .addGap(35, 35, 35)
                .addGroup(jPanel_SelecterLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel_boardSelecter)
                    .addComponent(jComboBox_board, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(29, Short.MAX_VALUE))
        );
        jPanel_SelecterLayout.setVerticalGroup(
            jPanel_SelecterLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel_SelecterLayout.createSequentialGroup()
                .addGap(9, 9, 9)
                .addGroup(jPanel_SelecterLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel_siliconSelecter)
                    .addComponent(jLabel_boardSelecter))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel_SelecterLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jComboBox_silicon, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jComboBox_board, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(22, Short.MAX_VALUE))
        );

        // Places the titled selection panel 10 px from the left and 60 px down, below the logo, in
        // a 300 by 100 area.
        jPanel_can.add(jPanel_Selecter, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 60, 300, 100));

        jCheckBox_visible.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jCheckBox_visible.setText("Don't show this dialog again");
        jPanel_can.add(jCheckBox_visible, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 180, -1, -1));

        jButton_ok.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jButton_ok.setText("OK");
        jButton_ok.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_okActionPerformed(evt);
            }
        });
        jPanel_can.add(jButton_ok, new org.netbeans.lib.awtextra.AbsoluteConstraints(230, 180, 70, 25));

        // The outer layout fixes the content pane at 321 by 225, enough to hold the absolute
        // positions used above, such as the OK button ending at x 300 and y 205.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel_can, GroupLayout.PREFERRED_SIZE, 321, GroupLayout.PREFERRED_SIZE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel_can, GroupLayout.PREFERRED_SIZE, 225, GroupLayout.PREFERRED_SIZE)
        );

        // pack sizes the dialog here, so setLocationRelativeTo in the constructor centres a window
        // of its final size.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jButton_okActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_okActionPerformed
        // Ticking the box stores OFF, so later constructions skip the dialog unless visible_flag
        // is true.
        visible = (jCheckBox_visible.isSelected())?"OFF":"ON";
        // The stored text is the displayed item. It must stay equal to the constructor's case
        // labels to be preselected on the next run.
        chip = jComboBox_silicon.getSelectedItem().toString();
        board = jComboBox_board.getSelectedItem().toString();
        write_inifile();
        // Hiding the dialog instead of disposing it ends the modal wait in the constructor. The
        // fields stay readable afterwards.
        setVisible(false);
    }//GEN-LAST:event_jButton_okActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JButton jButton_ok;
    private javax.swing.JCheckBox jCheckBox_visible;
    private javax.swing.JComboBox jComboBox_board;
    private javax.swing.JComboBox jComboBox_silicon;
    private javax.swing.JLabel jLabel_boardSelecter;
    private javax.swing.JLabel jLabel_logo;
    private javax.swing.JLabel jLabel_siliconSelecter;
    private javax.swing.JPanel jPanel_Selecter;
    private javax.swing.JPanel jPanel_can;
    // End of variables declaration//GEN-END:variables
    public String visible = "ON";
    public String chip = "PRD";
    public String board = "Rev E4";
}
