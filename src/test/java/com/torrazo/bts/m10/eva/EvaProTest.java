package com.torrazo.bts.m10.eva;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Container;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The professional edition (-mode pro) on the stand-in kit's factory design: PMOD loopback, USB SideBus
 * loopback, and board info written to and read from the flash.
 */
public class EvaProTest {

    private static BtsView bts;

    @BeforeClass
    public static void start() throws Exception {
        bts = EvaGui.start(BtsView.GuiType.PRO);
    }

    @AfterClass
    public static void stop() throws Exception {
        EvaGui.stop(bts);
    }

    @Test
    public void pmodLoopbackShowsEveryPinLoopedBack() throws Exception {
        assertEquals("MAX10 Board Test System (Professional Edition)", bts.getTitle());
        assertFalse(bts.jLabel_pmodALoopback0.isEnabled());
        EvaGui.edt(bts.jToggleButton_pmodLoopbackRunStop::doClick);
        try {
            EvaGui.waitFor(() -> bts.jLabel_pmodALoopback0.isEnabled(), 3000);
            assertTrue(bts.jLabel_pmodALoopback3.isEnabled());
            assertTrue(bts.jLabel_pmodBLoopback0.isEnabled());
            assertTrue(bts.jLabel_pmodBLoopback3.isEnabled());
            assertTrue(bts.jRadioButton_pmodBD7.isSelected());
        } finally {
            EvaGui.edt(bts.jToggleButton_pmodLoopbackRunStop::doClick);
        }
    }

    @Test
    public void usbSideBusLoopbackCountsBytesAndSeconds() throws Exception {
        EvaGui.edt(bts.jToggleButton_usbLoopbackRunStop::doClick);
        try {
            EvaGui.waitFor(() -> bts.jLabel_usbLoopbackSeconds.getText().equals("Seconds: 1"), 4000);
            assertFalse(bts.jLabel_usbLoopbackBytes.getText().equals("Bytes: 0"));
            assertEquals("Errors: 0", bts.jLabel_usbLoopbackErrors.getText());
        } finally {
            EvaGui.edt(bts.jToggleButton_usbLoopbackRunStop::doClick);
        }
    }

    @Test
    public void boardInfoWrittenToTheFlashReadsBack() throws Exception {
        Container tab = (Container) bts.jTabbedPaneMain.getComponentAt(BtsView.TabName.SETSYSINFO.ordinal());
        EvaGui.waitFor(() -> bts.jLabel_sn.getText().startsWith("Serial number: "), 10000);
        String[] factory = {after(bts.jLabel_boardName), after(bts.jLabel_boardPN), after(bts.jLabel_sn),
            after(bts.jLabel_boardVersion)};
        try {
            EvaGui.edt(() -> {
                fill(factory[0], factory[1], "SN-0042", "Rev D");
                EvaGui.find(tab, JButton.class, "Write").doClick();
            });
            assertEquals("Serial number: SN-0042", EvaGui.find(tab, JLabel.class, "Serial number:").getText());
            assertEquals("Board version: Rev D", EvaGui.find(tab, JLabel.class, "Board version:").getText());
            assertEquals("Board P/N: " + factory[1], EvaGui.find(tab, JLabel.class, "Board P/N:").getText());

            // a field longer than 32 bytes is refused, and the flash keeps what it held
            EvaGui.edt(() -> bts.jTextField_boardNameW.setText("MAX 10 FPGA Evaluation Board, rev. D"));
            SwingUtilities.invokeLater(EvaGui.find(tab, JButton.class, "Write")::doClick);
            assertEquals("The length of \"Board Name\" is larger than 32.", EvaGui.dialog(5000));
            EvaGui.edt(EvaGui.find(tab, JButton.class, "Read")::doClick);
            assertEquals("Board Name: " + factory[0], EvaGui.find(tab, JLabel.class, "Board Name:").getText());
            assertEquals("Serial number: SN-0042", EvaGui.find(tab, JLabel.class, "Serial number:").getText());
        } finally {
            EvaGui.edt(() -> {
                fill(factory[0], factory[1], factory[2], factory[3]);
                EvaGui.find(tab, JButton.class, "Write").doClick();
            });
        }
    }

    private static String after(JLabel label) {
        return label.getText().substring(label.getText().indexOf(": ") + 2);
    }

    private static void fill(String name, String pn, String sn, String version) {
        bts.jTextField_boardNameW.setText(name);
        bts.jTextField_boardPnW.setText(pn);
        bts.jTextField_SNW.setText(sn);
        bts.jTextField_factoryTestVersionW.setText(version);
    }
}
