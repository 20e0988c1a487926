/*
 * Tests the professional edition of BtsView, which the class rule starts once with "-mode pro" and
 * shares with every test through the static bts field. Each loopback test clicks a run/stop toggle
 * on the event thread, waits for the view to show a result, and clicks the same toggle again in a
 * finally block so the job is stopped even when an assertion fails. The board-info test saves the
 * four values read from the flash and writes new ones. It then checks that a name longer than 32
 * bytes is refused without changing the flash, and writes the saved values back at the end.
 */
package com.torrazo.bts.m10.eva;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torrazo.bts.Gui;
import java.awt.Container;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;

/**
 * The professional edition (-mode pro) on the stand-in kit's factory design: PMOD loopback, USB SideBus
 * loopback, and board info written to and read from the flash.
 */
public class EvaProTest {

    /**
     * Set by the class rule's callback before any test runs; all tests read and drive this one
     * view.
     */
    private static BtsView bts;

    /**
     * As a class rule, the program is started once for the whole class rather than once per test.
     */
    @ClassRule
    public static final ExternalResource PROGRAM = Gui.program(BtsView.class, view -> bts = view, BtsApp::main, "-mode", "pro");

    @Test
    public void pmodLoopbackShowsEveryPinLoopedBack() throws Exception {
        // The title confirms the pro mode argument reached the view.
        assertEquals("MAX10 Board Test System (Professional Edition)", bts.getTitle());
        // Pin labels start disabled; being enabled is the pass signal, so this check shows the
        // later enabled state comes from the run.
        assertFalse(bts.jLabel_pmodALoopback0.isEnabled());
        Gui.edt(bts.jToggleButton_pmodLoopbackRunStop::doClick);
        try {
            // Only the first pin label is waited for; the other labels are then checked once each,
            // without waiting.
            Gui.waitFor(() -> bts.jLabel_pmodALoopback0.isEnabled());
            assertTrue(bts.jLabel_pmodALoopback3.isEnabled());
            assertTrue(bts.jLabel_pmodBLoopback0.isEnabled());
            assertTrue(bts.jLabel_pmodBLoopback3.isEnabled());
            assertTrue(bts.jRadioButton_pmodBD7.isSelected());
        } finally {
            // The second click on the same toggle stops the job, leaving it idle for later tests.
            Gui.edt(bts.jToggleButton_pmodLoopbackRunStop::doClick);
        }
    }

    @Test
    public void usbSideBusLoopbackCountsBytesAndSeconds() throws Exception {
        Gui.edt(bts.jToggleButton_usbLoopbackRunStop::doClick);
        try {
            // Waits until one second has been counted, so the byte count has had time to move off
            // zero.
            Gui.waitFor(() -> bts.jLabel_usbLoopbackSeconds.getText().equals("Seconds: 1"));
            assertFalse(bts.jLabel_usbLoopbackBytes.getText().equals("Bytes: 0"));
            assertEquals("Errors: 0", bts.jLabel_usbLoopbackErrors.getText());
        } finally {
            Gui.edt(bts.jToggleButton_usbLoopbackRunStop::doClick);
        }
    }

    @Test
    public void boardInfoWrittenToTheFlashReadsBack() throws Exception {
        // The tab is found by the enum's ordinal, so TabName must list its tabs in the order the
        // pane holds them.
        Container tab = (Container) bts.jTabbedPaneMain.getComponentAt(BtsView.TabName.SETSYSINFO.ordinal());
        // The serial label is filled from the flash after start; reading it earlier would make
        // after() save placeholder text as the factory value.
        Gui.waitFor(() -> bts.jLabel_sn.getText().startsWith("Serial number: "));
        // Order name, P/N, serial, version matches the parameter order of fill, which the restore
        // in the finally block relies on.
        String[] factory = {after(bts.jLabel_boardName), after(bts.jLabel_boardPN), after(bts.jLabel_sn),
            after(bts.jLabel_boardVersion)};
        try {
            Gui.edt(() -> {
                // Name and P/N are kept; only serial and version change, so the P/N label check
                // shows untouched fields survive a write.
                fill(factory[0], factory[1], "SN-0042", "Rev D");
                Gui.find(tab, JButton.class, "Write").doClick();
            });
            assertEquals("Serial number: SN-0042", Gui.find(tab, JLabel.class, "Serial number:").getText());
            assertEquals("Board version: Rev D", Gui.find(tab, JLabel.class, "Board version:").getText());
            assertEquals("Board P/N: " + factory[1], Gui.find(tab, JLabel.class, "Board P/N:").getText());

            // a field longer than 32 bytes is refused, and the flash keeps what it held
            Gui.edt(() -> bts.jTextField_boardNameW.setText("MAX 10 FPGA Evaluation Board, rev. D"));
            // Queued with invokeLater rather than Gui.edt, because the message dialog the click
            // opens would hold the click; the test thread stays free to read the message.
            SwingUtilities.invokeLater(Gui.find(tab, JButton.class, "Write")::doClick);
            // The name typed above is 36 characters, over the 32 allowed.
            assertEquals("The length of \"Board Name\" is larger than 32.", Gui.message());
            // Read reloads the labels from the flash: the factory name and SN-0042 from the first
            // write show the refused write stored nothing.
            Gui.edt(Gui.find(tab, JButton.class, "Read")::doClick);
            assertEquals("Board Name: " + factory[0], Gui.find(tab, JLabel.class, "Board Name:").getText());
            assertEquals("Serial number: SN-0042", Gui.find(tab, JLabel.class, "Serial number:").getText());
        } finally {
            Gui.edt(() -> {
                fill(factory[0], factory[1], factory[2], factory[3]);
                Gui.find(tab, JButton.class, "Write").doClick();
            });
        }
    }

    /**
     * Returns the text after the first ": ", e.g. "Serial number: SN-0042" gives indexOf 13, plus
     * 2 is 15, so "SN-0042".
     */
    private static String after(JLabel label) {
        return label.getText().substring(label.getText().indexOf(": ") + 2);
    }

    /**
     * Only sets the four write fields; both callers run it inside Gui.edt, so the fields are
     * changed on the event thread.
     */
    private static void fill(String name, String pn, String sn, String version) {
        bts.jTextField_boardNameW.setText(name);
        bts.jTextField_boardPnW.setText(pn);
        bts.jTextField_SNW.setText(sn);
        bts.jTextField_factoryTestVersionW.setText(version);
    }
}
