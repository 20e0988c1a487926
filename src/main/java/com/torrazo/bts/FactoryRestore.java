/*
 * Shows a dialog that collects board name, part number, serial number and revision, and records
 * whether the user chose Restore or Cancel. The constructor builds the components, centers the
 * dialog on the parent and shows it. When modal is true, setVisible(true) blocks until a button
 * handler hides the dialog, so on return doRestore and the public text fields hold the user's
 * answer. Restore sets doRestore to true, while Cancel or the window's close control leave it
 * false. The handlers only set this flag and hide the dialog; no restore work is done in this
 * class.
 */
package com.torrazo.bts;

import javax.swing.ImageIcon;

/**
 * FactoryRestore does the 'factory restore' operation for the board.
 * 
 */
public class FactoryRestore extends javax.swing.JDialog {

    /**
     * Creates new form FactoryRestore
     * @param parent
     * @param modal
     * @param bv
     */
    public FactoryRestore(java.awt.Frame parent, boolean modal, BtsView bv) {
        super(parent, modal);
        // initComponents must come first: it creates every field the later lines and the handlers
        // use, and its pack() gives the dialog its size.
        initComponents();
        this.setTitle("Factory Restore");
        // Centering uses the current size, so it has to follow pack(); called earlier, the dialog
        // would be placed as if it had zero size.
        this.setLocationRelativeTo(parent);
        
        //handle icon
        java.net.URL filename = getClass().getResource("resources/favicon.png"); 
        // A relative name resolves under this class's package; a null URL means the file is
        // absent, and the default icon stays.
        if (filename != null){
            this.setIconImage(new ImageIcon(filename, "Icon").getImage());
        }
        // With modal true this call returns only after the dialog is hidden or disposed, so the
        // constructor waits for the user's choice; with modal false it returns at once, while
        // doRestore is still false.
        this.setVisible(true);
    }

    /**
     * Builds the whole component tree, places each part at fixed coordinates and wires both
     * buttons to their handlers.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel_can = new javax.swing.JPanel();
        jLabel_logo = new javax.swing.JLabel();
        jPanel_restoreNote = new javax.swing.JPanel();
        jLabel_restoreNote = new javax.swing.JLabel();
        jPanel_boardInfo = new javax.swing.JPanel();
        jLabel_boardName = new javax.swing.JLabel();
        jLabel_boardPN = new javax.swing.JLabel();
        jLabel_boardSN = new javax.swing.JLabel();
        jLabel_boardVersion = new javax.swing.JLabel();
        jTextField_boardName = new javax.swing.JTextField();
        jTextField_boardPN = new javax.swing.JTextField();
        jTextField_boardSN = new javax.swing.JTextField();
        jTextField_boardVersion = new javax.swing.JTextField();
        jButton_factoryRestore = new javax.swing.JButton();
        jButton_cancelRestore = new javax.swing.JButton();

        // Closing through the window frame disposes the dialog without touching doRestore, so it
        // keeps its initial false, the same result as Cancel.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        // The absolute layout puts each child at a fixed x and y with a width and height, where -1
        // means the component's preferred size.
        jPanel_can.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // Style 0 is plain; each label, field and button here uses this 11-point Dialog font.
        jLabel_logo.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jLabel_logo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/resources/alterLogoMini.png"))); // NOI18N
        // The logo sits at x 260, y 10, above the board info panel, which starts at y 40.
        jPanel_can.add(jLabel_logo, new org.netbeans.lib.awtextra.AbsoluteConstraints(260, 10, -1, -1));

        jPanel_restoreNote.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Note", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", 0, 11))); // NOI18N

        jLabel_restoreNote.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        // The html prefix makes JLabel render HTML, so each p element starts on its own line.
        jLabel_restoreNote.setText("<html><p>1. Find information on the board, and fill in then before doing recovery. </p> <p>2. Press the \u201cRestore\u201d button to  do factory restore on the board. </p> <p>3. The restore process will cost about 15 minutes. </p>");

        javax.swing.GroupLayout jPanel_restoreNoteLayout = new javax.swing.GroupLayout(jPanel_restoreNote);
        jPanel_restoreNote.setLayout(jPanel_restoreNoteLayout);
        // Horizontally, the label keeps its preferred width after a leading container gap, and the
        // trailing gap stretches to fill the panel.
        jPanel_restoreNoteLayout.setHorizontalGroup(
            jPanel_restoreNoteLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel_restoreNoteLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel_restoreNote, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Vertically, the label keeps its preferred height, and the gap after it is 0 at minimum,
        // 7 preferred, and free to grow.
        jPanel_restoreNoteLayout.setVerticalGroup(
            jPanel_restoreNoteLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel_restoreNoteLayout.createSequentialGroup()
                .addComponent(jLabel_restoreNote, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 7, Short.MAX_VALUE))
        );

        // The note panel at y 230 starts exactly where the board info panel ends (40 + 190), and
        // its bottom at 310 stays inside the 320-high canvas.
        jPanel_can.add(jPanel_restoreNote, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 230, 380, 80));

        jPanel_boardInfo.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Board information", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", 0, 11))); // NOI18N
        jPanel_boardInfo.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel_boardName.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jLabel_boardName.setText("Board Name:");
        // Labels share column x 30 in rows 30 apart, from y 20 to y 110, each row matching the
        // text field at the same y.
        jPanel_boardInfo.add(jLabel_boardName, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 20, -1, -1));

        jLabel_boardPN.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jLabel_boardPN.setText("Board P/N:");
        jPanel_boardInfo.add(jLabel_boardPN, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 50, -1, -1));

        jLabel_boardSN.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jLabel_boardSN.setText("Serial number:");
        jPanel_boardInfo.add(jLabel_boardSN, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 80, -1, -1));

        jLabel_boardVersion.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jLabel_boardVersion.setText("Board Revision:");
        jPanel_boardInfo.add(jLabel_boardVersion, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 110, -1, -1));

        jTextField_boardName.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jTextField_boardName.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        // Each field starts with a sample value for the user to overwrite; nothing in this dialog
        // checks what is typed.
        jTextField_boardName.setText("Arria 10 SI Development Kit");
        // Fields span x 120 to 350 (120 + 230), inside the 380-wide panel.
        jPanel_boardInfo.add(jTextField_boardName, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 20, 230, -1));

        jTextField_boardPN.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jTextField_boardPN.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        jTextField_boardPN.setText("6XX-44371R-XX");
        jPanel_boardInfo.add(jTextField_boardPN, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 50, 230, -1));

        jTextField_boardSN.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jTextField_boardSN.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        jTextField_boardSN.setText("10AGXSI0000001");
        jPanel_boardInfo.add(jTextField_boardSN, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 80, 230, -1));

        jTextField_boardVersion.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jTextField_boardVersion.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        jTextField_boardVersion.setText("Rev X");
        jPanel_boardInfo.add(jTextField_boardVersion, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 110, 230, -1));

        jButton_factoryRestore.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jButton_factoryRestore.setText("Restore");
        // The anonymous listener only forwards the event to the private handler, so behavior
        // changes belong in the handler.
        jButton_factoryRestore.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_factoryRestoreActionPerformed(evt);
            }
        });
        // Buttons sit at y 150, below the last field row; Restore spans x 180 to 260 and Cancel x
        // 270 to 350, so Cancel's right edge lines up with the text fields.
        jPanel_boardInfo.add(jButton_factoryRestore, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 150, 80, -1));

        jButton_cancelRestore.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jButton_cancelRestore.setText("Cancel");
        jButton_cancelRestore.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_cancelRestoreActionPerformed(evt);
            }
        });
        jPanel_boardInfo.add(jButton_cancelRestore, new org.netbeans.lib.awtextra.AbsoluteConstraints(270, 150, 80, -1));

        // The board info panel at x 10 and 380 wide leaves a 10-pixel margin on each side of the
        // 400-wide canvas.
        jPanel_can.add(jPanel_boardInfo, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, 380, 190));

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The canvas has the same minimum, preferred and maximum size in both groups, 400 wide and
        // 320 high, so the content pane holds that fixed size.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jPanel_can, javax.swing.GroupLayout.PREFERRED_SIZE, 400, javax.swing.GroupLayout.PREFERRED_SIZE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jPanel_can, javax.swing.GroupLayout.PREFERRED_SIZE, 320, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, Short.MAX_VALUE))
        );

        // pack() sizes the dialog to the fixed 400 by 320 canvas plus its window decorations.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jButton_factoryRestoreActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_factoryRestoreActionPerformed
        BtsModule.myLogger.config("[Restore Event -- jButton_factoryRestore clicked]");
        // The flag is set before hiding, because hiding releases the waiting modal call, and code
        // that runs after it sees the final value.
        doRestore=true;
        // The dialog is hidden, not disposed, so it and its fields stay readable after the modal
        // call returns.
        setVisible(false);
    }//GEN-LAST:event_jButton_factoryRestoreActionPerformed

    private void jButton_cancelRestoreActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_cancelRestoreActionPerformed
        BtsModule.myLogger.config("[Restore Event -- jButton_cancelRestore clicked]");
        // Setting false explicitly also clears an earlier true if the same dialog is shown again.
        doRestore=false;
        setVisible(false);
    }//GEN-LAST:event_jButton_cancelRestoreActionPerformed
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton jButton_cancelRestore;
    private javax.swing.JButton jButton_factoryRestore;
    private javax.swing.JLabel jLabel_boardName;
    private javax.swing.JLabel jLabel_boardPN;
    private javax.swing.JLabel jLabel_boardSN;
    private javax.swing.JLabel jLabel_boardVersion;
    private javax.swing.JLabel jLabel_logo;
    private javax.swing.JLabel jLabel_restoreNote;
    private javax.swing.JPanel jPanel_boardInfo;
    private javax.swing.JPanel jPanel_can;
    private javax.swing.JPanel jPanel_restoreNote;
    /**
     * These fields are public, so code outside the dialog can read the entered values once it is
     * hidden.
     */
    public javax.swing.JTextField jTextField_boardName;
    public javax.swing.JTextField jTextField_boardPN;
    public javax.swing.JTextField jTextField_boardSN;
    public javax.swing.JTextField jTextField_boardVersion;
    // End of variables declaration//GEN-END:variables
    public boolean doRestore=false;
}
