/*
 * Shows an About dialog: a fixed-size panel of absolutely positioned labels, a Close button and a
 * clickable homepage label. The constructor builds the form, centres it on the parent, adds a
 * window icon when the resource exists, and makes Close the default button. The two private
 * handlers hide the dialog and open the homepage in the system browser.
 */
package com.torrazo.bts;

import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.netbeans.lib.awtextra.AbsoluteLayout;

public class AboutBox extends JDialog {

    /**
     * modal goes straight to JDialog, so when true, showing the dialog blocks input to the parent
     * until it is hidden.
     */
    public AboutBox(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        // Must run before centring, because pack() at its end sets the size that
        // setLocationRelativeTo uses.
        initComponents();

        // Center Dialog in the parent window
        this.setLocationRelativeTo(parent);

        // Add custom Icon
        URL filename = getClass().getResource("resources/favicon.png");
        // The relative resource name resolves against this class's package; when the file is
        // absent getResource returns null and the dialog keeps the default icon.
        if (filename != null) {
            Image img = new ImageIcon(filename, "Icon").getImage();
            this.setIconImage(img);
        }

        // Lets Enter trigger Close while focus is anywhere in the dialog.
        getRootPane().setDefaultButton(jButton_close);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // All widgets are created before any is configured or added, so the listeners below can
        // refer to any of them.
        jPanel_container = new JPanel();
        jLabel_logo = new JLabel();
        jButton_close = new JButton();
        jLabel_title = new JLabel();
        jLabel_version = new JLabel();
        jLabel_vender = new JLabel();
        jLabel_homepage = new JLabel();
        jLabel_copyright = new JLabel();
        jLabel_homepageVal = new JLabel();
        jLabel_vendorVal = new JLabel();
        jLabel_versionVal = new JLabel();

        // DISPOSE_ON_CLOSE applies only to the window's own close control; the Close button hides
        // the dialog instead.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("About: Board Test System");
        setName("dialog");

        jPanel_container.setFont(new Font("Dialog", 0, 11));
        jPanel_container.setPreferredSize(new Dimension(370, 200));
        // AbsoluteLayout puts each child at the x, y of its AbsoluteConstraints; -1 for width and
        // height means the child's preferred size.
        jPanel_container.setLayout(new AbsoluteLayout());

        jLabel_logo.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11)); // NOI18N
        // The leading slash resolves from the classpath root, unlike the relative icon name used
        // in the constructor.
        jLabel_logo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/torrazo/bts/resources/alterLogoMini.png"))); // NOI18N
        jPanel_container.add(jLabel_logo, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 80, -1, -1));

        jButton_close.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11)); // NOI18N
        // Alt+C activates Close.
        jButton_close.setMnemonic('C');
        jButton_close.setText("Close");
        jButton_close.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_closeActionPerformed(evt);
            }
        });
        jPanel_container.add(jButton_close, new org.netbeans.lib.awtextra.AbsoluteConstraints(290, 160, -1, -1));

        jLabel_title.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 18)); // NOI18N
        jLabel_title.setForeground(new java.awt.Color(51, 51, 0));
        jLabel_title.setText("Board Test System");
        jPanel_container.add(jLabel_title, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 15, -1, -1));

        jLabel_version.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 11)); // NOI18N
        jLabel_version.setText("Product Version:");
        jPanel_container.add(jLabel_version, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 60, -1, -1));

        jLabel_vender.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 11)); // NOI18N
        jLabel_vender.setText("Vendor: ");
        jPanel_container.add(jLabel_vender, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 85, -1, -1));

        jLabel_homepage.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 11)); // NOI18N
        jLabel_homepage.setText("Homepage:");
        jPanel_container.add(jLabel_homepage, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 110, -1, -1));

        jLabel_copyright.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11)); // NOI18N
        jLabel_copyright.setText("Copyright \u00a9 1991-2015 Example Corporation.");
        jPanel_container.add(jLabel_copyright, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 135, -1, -1));

        jLabel_homepageVal.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11)); // NOI18N
        // The HTML only gives link styling; a JLabel does not follow the href, so the mouse
        // listener below opens the page.
        jLabel_homepageVal.setText("<html><a href=\"http://www.vendor.example\">http://www.vendor.example</a></html>");
        jLabel_homepageVal.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        // Reacts on mouse release rather than click.
        jLabel_homepageVal.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                jLabel_homepageValMouseReleased(evt);
            }
        });
        jPanel_container.add(jLabel_homepageVal, new org.netbeans.lib.awtextra.AbsoluteConstraints(220, 108, -1, -1));

        jLabel_vendorVal.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11)); // NOI18N
        jLabel_vendorVal.setText("Example Corporation.");
        jPanel_container.add(jLabel_vendorVal, new org.netbeans.lib.awtextra.AbsoluteConstraints(200, 85, -1, -1));

        jLabel_versionVal.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11)); // NOI18N
        jLabel_versionVal.setText("15.1.0");
        jPanel_container.add(jLabel_versionVal, new org.netbeans.lib.awtextra.AbsoluteConstraints(250, 60, -1, -1));

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Fixes the panel width at 370; the vertical flexible gap before it takes any extra
        // height, keeping the 200-high panel at the bottom.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jPanel_container, javax.swing.GroupLayout.PREFERRED_SIZE, 370, javax.swing.GroupLayout.PREFERRED_SIZE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(jPanel_container, javax.swing.GroupLayout.PREFERRED_SIZE, 200, javax.swing.GroupLayout.PREFERRED_SIZE))
        );

        // Sizes the dialog to the layout's preferred size of the panel.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jButton_closeActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton_closeActionPerformed
        // Hides rather than disposes, so the same instance can be shown again with
        // setVisible(true).
        setVisible(false);
    }//GEN-LAST:event_jButton_closeActionPerformed

    private void jLabel_homepageValMouseReleased(MouseEvent evt) {//GEN-FIRST:event_jLabel_homepageValMouseReleased
        // Without desktop support the click does nothing; a browse failure is logged at SEVERE and
        // the dialog stays open.
        if (Desktop.isDesktopSupported()) {
            try {
                Desktop.getDesktop().browse(new URI("http://www.vendor.example"));
            } catch (IOException | URISyntaxException ex) {
                Logger.getLogger(AboutBox.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }//GEN-LAST:event_jLabel_homepageValMouseReleased

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton jButton_close;
    private JLabel jLabel_copyright;
    private JLabel jLabel_homepage;
    private JLabel jLabel_homepageVal;
    private JLabel jLabel_logo;
    private JLabel jLabel_title;
    private JLabel jLabel_vender;
    private JLabel jLabel_vendorVal;
    private JLabel jLabel_version;
    private JLabel jLabel_versionVal;
    private JPanel jPanel_container;
    // End of variables declaration//GEN-END:variables

}
