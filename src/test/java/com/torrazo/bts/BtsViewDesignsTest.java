/*
 * End-to-end GUI tests against a running BtsView and kit. Most tests open a Configure menu item,
 * click Configure in the programmer dialog, wait for the restarted view's main message to name the
 * detected design, and then check that design's tab. All tests share one view from the class rule.
 * Because hardware results arrive asynchronously, waitFor polls each condition instead of
 * asserting at once.
 */
package com.torrazo.bts;

import static com.torrazo.bts.Gui.click;
import static com.torrazo.bts.Gui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torrazo.bts.systemconsole.client.ProgrammerDialog;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;

/**
 * The Configure menu programs a design on the stand-in kit, BtsView restarts and starts that design's
 * jobs; the kit is left in its factory design.
 */
public class BtsViewDesignsTest {

    private static BtsView bts;

    /**
     * Starts the application through BtsApp::main and gets the view back through the callback, so
     * bts is set before any test runs.
     */
    @ClassRule
    public static final ExternalResource PROGRAM = Gui.program(BtsView.class, view -> bts = view, BtsApp::main);

    @AfterClass
    public static void leaveTheFactoryDesign() throws Exception {
        configure(bts.jMenuItem_config, "bts_config.sof");
    }

    // open (on the event thread) leads to the (modal) programmer, whose Configure button programs the kit;
    // BtsView restarts and its message starts with the given one
    private static void configure(Runnable open, String message) throws Exception {
        // Clearing first means the later startsWith wait cannot match text left over from the
        // previous design; invokeAndWait finishes the clear before the dialog opens.
        SwingUtilities.invokeAndWait(() -> bts.jTextArea_MainMessage.setText(""));
        // invokeLater, not invokeAndWait, because the modal programmer would block this thread
        // until it closed.
        SwingUtilities.invokeLater(open);
        // The receiver Gui.window(...) is evaluated on the test thread when this line runs; only
        // doClick is queued behind the open action.
        SwingUtilities.invokeLater(Gui.window(ProgrammerDialog.class).jButton_configure::doClick);
        waitFor(() -> bts.jTextArea_MainMessage.getText().startsWith(message));
    }

    private static void configure(AbstractButton menuItem, String image) throws Exception {
        // For example, image bts_sidebus.sof gives the message "Detected bts_sidebus.sof on
        // FPGA.".
        configure(menuItem::doClick, "Detected " + image + " on FPGA.");
    }

    @Test
    public void transceiversCountBitsAndInsertedErrorsOnTheSelectedPort() throws Exception {
        configure(bts.jMenuItem_xcvr1, "bts_qsfp_sfp_cfp2.sof");
        assertEquals(BtsView.TabName.XCVR1.ordinal(), bts.jTabbedPaneMain.getSelectedIndex());
        click(bts.jToggleButton_startXcvr1);
        assertEquals("Stop", bts.jToggleButton_startXcvr1.getText());
        waitFor(() -> bts.jLabel_patternSyncXcvr1.getText().equals("Pattern sync: All Synced"));
        // Two clicks give 8 inserted and 8 detected, so each click counts 4 on this port.
        click(bts.jButton_insertErrXcvr1);
        click(bts.jButton_insertErrXcvr1);
        waitFor(() -> bts.jLabel_detectErrsXcvr1.getText().equals("Detected errors: 8"));
        assertEquals("Inserted errors: 8", bts.jLabel_insertErrsXcvr1.getText());
        assertEquals("Data Rate: 10312.45 Mbps", bts.jLabel_dataRateXcvr1.getText());
        click(bts.jButton_statusXcvr1);
        // The status window is found among the view's owned windows and disposed once row 3 shows
        // Synced and 2.
        for (Window window : bts.getOwnedWindows()) {
            if (window instanceof XcvrStatus && window.isShowing()) {
                JTable table = (JTable) Gui.find((Container) window, c -> c instanceof JTable);
                waitFor(() -> "Synced".equals(table.getValueAt(3, 2)) && "2".equals(table.getValueAt(3, 3)));
                window.dispose();
            }
        }
        click(bts.jButton_clearXcvr1);
        waitFor(() -> bts.jLabel_detectErrsXcvr1.getText().equals("Detected errors: 0"));
        // Selecting SFP stops the running test and selecting QSFP again shows it running, so the
        // last click stops it.
        click(bts.jRadioButton_sfp);
        assertEquals("Start", bts.jToggleButton_startXcvr1.getText());
        click(bts.jRadioButton_qsfp);
        assertEquals("Stop", bts.jToggleButton_startXcvr1.getText());
        click(bts.jToggleButton_startXcvr1);
    }

    @Test
    public void sideBusLedsToggle() throws Exception {
        configure(bts.jMenuItem_sidebus, "bts_sidebus.sof");
        // The icon's description holds its image file name, so the LED state is checked by the
        // file it shows.
        Callable<String> led2 = () -> ((ImageIcon) bts.jButton_leds2.getIcon()).getDescription();
        waitFor(() -> led2.call().endsWith("ledOn.jpg"));
        click(bts.jButton_leds2);
        waitFor(() -> led2.call().endsWith("ledOff.jpg"));
    }

    @Test
    public void bupShowsTheWebServersAddress() throws Exception {
        // no product-info master: the claimable nios2 master tells the BUP design
        configure(bts.jMenuItem_bup, "bup_webserver.sof");
        waitFor(() -> bts.jLabel_bupStatusVal.getText().equals("Successful !"));
        assertTrue(bts.jLabel_webLink.getText().contains("http://127.0.0.1"));
        assertEquals("127.0.0.1", bts.jTextFieldLcdBotTxt2.getText());
    }

    @Test
    public void maxAndFlashImagesAreProgrammedThenBtsRestarts() throws Exception {
        String message = bts.jTextArea_MainMessage.getText();
        // The wait ends only after BtsView restarts and prints the same message again, because
        // configure clears the text first.
        configure(bts.jMenuItem_max::doClick, message);
        configure(bts.jMenuItem_ext::doClick, message);
    }

    @Test
    public void smaAmphenolAndHdcDesignsRunTheirTransceivers() throws Exception {
        configure(bts.jMenuItem_xcvr2, "bts_sma_amphenol.sof");
        assertEquals(BtsView.TabName.XCVR2.ordinal(), bts.jTabbedPaneMain.getSelectedIndex());
        click(bts.jRadioButton_amphenol);
        SwingUtilities.invokeAndWait(() -> bts.jComboBox_dataTypeXcvr2.setSelectedIndex(1));
        click(bts.jToggleButton_startXcvr2);
        waitFor(() -> bts.jLabel_patternSyncXcvr2.getText().equals("Pattern sync: All Synced"));
        click(bts.jButton_insertErrXcvr2);
        waitFor(() -> bts.jLabel_detectErrsXcvr2.getText().equals("Detected errors: 4"));
        // another pattern stops the running test
        SwingUtilities.invokeAndWait(() -> bts.jComboBox_dataTypeXcvr2.setSelectedIndex(0));
        assertEquals("Start", bts.jToggleButton_startXcvr2.getText());
        waitFor(() -> bts.jLabel_patternSyncXcvr2.getText().equals("Pattern sync: Not Synced"));

        // another file: the HDC design chosen in the file chooser
        SwingUtilities.invokeLater(bts.jMenuItem_other::doClick);
        waitFor(() -> null != Gui.showing(c -> c instanceof JFileChooser));
        JFileChooser chooser = (JFileChooser) Gui.showing(c -> c instanceof JFileChooser);
        configure(() -> {
            // Resolved against the working directory, so the test must run from the project root.
            chooser.setSelectedFile(new File("image/PRD/bts_hdc.sof").getAbsoluteFile());
            chooser.approveSelection();
        }, "Detected bts_hdc.sof on FPGA.");
        assertEquals(BtsView.TabName.XCVR3.ordinal(), bts.jTabbedPaneMain.getSelectedIndex());
        click(bts.jToggleButton_startXcvr3);
        waitFor(() -> bts.jLabel_patternSyncXcvr3.getText().equals("Pattern sync: All Synced"));
        click(bts.jButton_insertErrXcvr3);
        waitFor(() -> bts.jLabel_detectErrsXcvr3.getText().equals("Detected errors: 10"));
        click(bts.jToggleButton_startXcvr3);
        // The counters are read after a fixed pause, not through waitFor, since there is no final
        // text to wait for.
        Thread.sleep(700);
        // the bit error rate is the mean over the synced channels of their errors / bits
        String[] counters = new String[3];
        // All three labels are read in one event-thread task so they come from the same update.
        SwingUtilities.invokeAndWait(() -> {
            counters[0] = bts.jLabel_bitsXcvr3.getText().replace("Bits: ", "");
            counters[1] = bts.jLabel_detectErrsXcvr3.getText().replace("Detected errors: ", "");
            counters[2] = bts.jLabel_bitErrRateXcvr3.getText().replace("Bit error rate (BER): ", "");
        });
        assertTrue(0 < Integer.parseInt(counters[1]));
        // Example: bits 1000000000 and BER 1.0E-8 give 10.00, rounded half up to "10", which must
        // equal the detected count.
        assertEquals(counters[1], new BigDecimal(counters[2]).multiply(new BigDecimal(counters[0]))
                .setScale(0, RoundingMode.HALF_UP).toString());
    }

    @Test
    public void factoryRestoreWritesTheBoardInfoAndProgramsTheRestoreImage() throws Exception {
        String[] info = {"Arria 10 SI Development Kit", "6XX-44371R-05", "10AGXSI0000567", "Rev E4"};
        SwingUtilities.invokeLater(bts.jMenuItem_factoryRestore::doClick);
        // Matches only text fields inside a FactoryRestore window, so the main view's own fields
        // are not picked up.
        Predicate<Component> restoreField = c -> c instanceof JTextField && SwingUtilities.getWindowAncestor(c) instanceof FactoryRestore;
        waitFor(() -> null != Gui.showing(restoreField));
        FactoryRestore restore = (FactoryRestore) SwingUtilities.getWindowAncestor(Gui.showing(restoreField));
        try {
            restore.jTextField_boardName.setText(info[0]);
            restore.jTextField_boardPN.setText(info[1]);
            restore.jTextField_boardSN.setText(info[2]);
            restore.jTextField_boardVersion.setText(info[3]);
            // The restore button is not a public field, so it is read by name through Gui.field;
            // configure clicks it and waits for bts_config.sof.
            configure(((JButton) Gui.field(restore, "jButton_factoryRestore"))::doClick, "Detected bts_config.sof on FPGA.");
            waitFor(() -> bts.jLabel_BdSN.getText().equals("Serial number: " + info[2]));
            // The serial number shown after the restart must be the one entered in the restore
            // dialog.
            assertEquals("MAC: 00:07:ed:2a:02:37", bts.jLabel_BdMac.getText());
            // four right-aligned 32-byte fields
            assertEquals(String.format("%32s%32s%32s%32s", (Object[]) info),
                    new String(bts.getFlash().getBdInfo(), 0, 128, "ISO-8859-1"));
        } finally {
            // Runs even when an assertion fails and writes a second set of board info through the
            // SysInfo fields.
            bts.jTextField_bdNameW.setText(info[0]);
            bts.jTextField_bdPnW.setText("6XX-44371R-01");
            bts.jTextField_bdSnW.setText("10AGXSI0001234");
            bts.jTextField_bdVersionW.setText(info[3]);
            click(bts.jButton_writeSysInfo);
        }
    }

    @Test
    public void designWithoutProductInfoOrNiosIsNotDetected() throws Exception {
        // The dummy design yields the failure message; only SYSINFO stays enabled among the tabs
        // checked.
        configure(bts.jMenuItem_dummy::doClick, "Failed to read production information from this SOF in the FPGA.");
        assertTrue(bts.jTabbedPaneMain.isEnabledAt(BtsView.TabName.SYSINFO.ordinal()));
        for (BtsView.TabName tab : new BtsView.TabName[]{BtsView.TabName.GPIO, BtsView.TabName.BUP, BtsView.TabName.XCVR3}) {
            assertFalse(bts.jTabbedPaneMain.isEnabledAt(tab.ordinal()));
        }
    }
}
