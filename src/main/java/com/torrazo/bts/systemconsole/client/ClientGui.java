/*
 * Swing window with a one-line command field and a result area: pressing Enter sends the field's
 * text through a ClientApp and shows either the reply or the exception text. The constructor lays
 * out the components first, then starts and connects the console client, showing a warning dialog
 * if either step throws IOException. Closing the window tears down the client and server process,
 * closes the logger's handlers and exits the JVM.
 */
package com.torrazo.bts.systemconsole.client;

import java.io.IOException;
import java.util.concurrent.ExecutionException;
import java.util.logging.Handler;
import java.util.logging.Logger;

import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 *
 * An application for (simple) interactive communication to a System Console
 */
public class ClientGui extends javax.swing.JFrame {

    /**
     * Creates new form ClientGui
     */
    public ClientGui() {
        initComponents();
        try {
            // If ClientApp's constructor throws, clientApp stays null; if only connect throws,
            // clientApp exists but runCmd returns empty strings because it is not connected.
            clientApp = new ClientApp();
            clientApp.connect();
        } catch (IOException ex) {
            // A fresh, not-yet-visible frame acts as the dialog's parent, so the dialog does not
            // depend on this window, which has not been shown at this point.
            javax.swing.JFrame frame = new javax.swing.JFrame();
            javax.swing.JOptionPane.showMessageDialog(frame,
                "Failed to connect to System Console Server",
                "Warning",
                javax.swing.JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jTextField_Cmd = new javax.swing.JTextField();
        jScrollPane_result = new javax.swing.JScrollPane();
        jTextArea_result = new javax.swing.JTextArea();

        // With EXIT_ON_CLOSE the default close action runs after the windowClosing listeners, but
        // the listener below already calls System.exit itself once cleanup is done.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("System Console Client");
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        jTextField_Cmd.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextField_CmdActionPerformed(evt);
            }
        });

        jTextArea_result.setColumns(20);
        jTextArea_result.setRows(5);
        jScrollPane_result.setViewportView(jTextArea_result);

        // Sizes are in pixels: the field prefers a width of 487 and is fixed at 27 tall, and the
        // result pane prefers 282 tall. There is a gap of 10 above the field and 18 between it and
        // the pane. Both widths stretch with the window, but only the pane grows in height.
        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jScrollPane_result)
                    .add(jTextField_Cmd, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 487, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(10, 10, 10)
                .add(jTextField_Cmd, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 27, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(18, 18, 18)
                .add(jScrollPane_result, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 282, Short.MAX_VALUE)
                .addContainerGap())
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jTextField_CmdActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextField_CmdActionPerformed
        String response;
        try {
            // Runs on the event dispatch thread, so the window stays unresponsive until the server
            // answers; the field is cleared only on success, which leaves a failed command in
            // place to edit.
            response = clientApp.runCmd(jTextField_Cmd.getText());
            jTextArea_result.setText(response);
            jTextField_Cmd.setText("");
        } catch (IOException|InterruptedException|ExecutionException ex) {
            response = ex.toString();
            jTextArea_result.setText(response);
        }
    }//GEN-LAST:event_jTextField_CmdActionPerformed

    private void formWindowClosing(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
        try {
            // Cleanup is skipped when the client was never created, but System.exit still runs.
            if (null != clientApp) {
                clientApp.tearDown();
                for (Handler h : myLogger.getHandlers()) {
                    h.close();   //must call h.close or a .LCK file will remain.
                }
            }
        } catch (IOException ex) {
            myLogger.severe(ex.toString());
        }
        System.exit(0);
    }//GEN-LAST:event_formWindowClosing

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Windows look and feel if it is installed */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        try {
            // Picks the look and feel named "Windows" when it is installed; otherwise the default
            // stays in place, and any setup failure is only logged.
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Windows".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            myLogger.severe(ex.toString());
        } catch (InstantiationException ex) {
            myLogger.severe(ex.toString());
        } catch (IllegalAccessException ex) {
            myLogger.severe(ex.toString());
        } catch (UnsupportedLookAndFeelException ex) {
            myLogger.severe(ex.toString());
        }
        //</editor-fold>

        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // Built on the event dispatch thread, so the constructor's server start and
                // connect also run there before the window appears.
                new ClientGui().setVisible(true);
            }
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JScrollPane jScrollPane_result;
    private javax.swing.JTextArea jTextArea_result;
    private javax.swing.JTextField jTextField_Cmd;
    // End of variables declaration//GEN-END:variables

    private ClientApp clientApp;
    private static final Logger myLogger = MyLogger.getInstance(false);
}
