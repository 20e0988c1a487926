/*
 * Drives each job of the factory design's main window through its Swing controls. One BtsView is
 * started by the class rule and shared by every test through the static field. Gui.click runs
 * doClick on the event thread and returns after its listeners, so an assertion can follow a click
 * directly. What the view fills in later is polled with Gui.waitFor. Actions that raise a modal
 * box go through invokeLater, leaving this thread free to answer the box with Gui.message. The
 * board-info test restores the factory values in finally, and the flash test erases the range it
 * wrote.
 */
package com.torrazo.bts;

import static com.torrazo.bts.Gui.click;
import static com.torrazo.bts.Gui.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;

/**
 * The jobs of the factory design (bts_config.sof) through BtsView on the stand-in kit.
 */
public class BtsViewJobsTest {

    /**
     * Set once by the class rule before the first test. Every test reads the same window, so what
     * one test leaves in the fields or on the board is what the next one sees.
     */
    private static BtsView bts;

    /**
     * Gui.start runs BtsApp::main with no arguments and answers the version selector. It waits
     * until a text area starts with Detected before any test runs. After the last test it calls
     * closeConnections and disposes of the window.
     */
    @ClassRule
    public static final ExternalResource PROGRAM = Gui.program(BtsView.class, view -> bts = view, BtsApp::main);

    /**
     * Compares only the end of the icon's description, so the directory part does not matter. A
     * button without an ImageIcon throws ClassCastException or NullPointerException instead of
     * returning false.
     */
    private static boolean shows(AbstractButton button, String image) {
        return ((ImageIcon) button.getIcon()).getDescription().endsWith(image);
    }

    @Test
    public void systemInfoShowsTheBoardAndSelectsThePsrPage() throws Exception {
        // The board labels are filled in after start, so only the name is polled. The MAX version
        // and JTAG chain are then read without waiting, so they must be set no later than the
        // name.
        waitFor(() -> bts.jLabel_BdName.getText().equals("Board Name: Arria 10 SI Development Kit"));
        assertEquals("MAX Ver: 105", bts.jLabel_maxVer.getText());
        assertTrue(bts.jTextArea_JtagChain.getText().contains("5M2210Z@2#USB-1"));
        click(bts.jRadioButton_psr);
        // Runs on the event thread, so the combo box's listeners have run when invokeAndWait
        // returns.
        SwingUtilities.invokeAndWait(() -> bts.jComboBox_psr.setSelectedIndex(5));
        // Index 5 shows as PSS 5, and the combo box stays enabled while the PSR button is
        // selected.
        waitFor(() -> bts.jLabel_pss.getText().equals("PSS:  5") && bts.jComboBox_psr.isEnabled());
        click(bts.jRadioButton_pss);
        // Selecting the PSS button disables the PSR combo box; the test polls for this instead of
        // asserting it at once.
        waitFor(() -> !bts.jComboBox_psr.isEnabled());
    }

    @Test
    public void gpioTogglesLedsShowsSwitchesAndWritesTheLcd() throws Exception {
        // The starting states come from the kit: led0 on and led4 off.
        waitFor(() -> shows(bts.jButton_led0, "ledOn.jpg") && shows(bts.jButton_led4, "ledOff.jpg"));
        click(bts.jButton_led0);
        click(bts.jButton_led4);
        // Each click toggles its LED, so the two images swap. The icons are polled rather than
        // checked right after the clicks.
        waitFor(() -> shows(bts.jButton_led0, "ledOff.jpg") && shows(bts.jButton_led4, "ledOn.jpg"));
        // Push button 0 reads pressed and button 1 released. DIP switch 0 reads 1 and switch 1
        // reads 0.
        assertTrue(((ImageIcon) bts.jLabel_pbp0.getIcon()).getDescription().endsWith("pbDown.jpg"));
        assertTrue(((ImageIcon) bts.jLabel_pbp1.getIcon()).getDescription().endsWith("pbUp.jpg"));
        assertEquals(1, bts.jSliderDip0.getValue());
        assertEquals(0, bts.jSliderDip1.getValue());
        // The input fields are set off the event thread. When the Write click returns, the top and
        // bottom display fields hold the written text.
        bts.jTextFieldLcdTopInTxt.setText("Hello Arria 10");
        bts.jTextFieldLcdBotInTxt.setText("Line two");
        click(bts.jButton_lcdWrite);
        assertEquals("Hello Arria 10", bts.jTextFieldLcdTopTxt.getText());
        assertEquals("Line two", bts.jTextFieldLcdBotTxt.getText());
    }

    @Test
    public void adcLoopbackPassesOnEveryChannel() throws Exception {
        // A loopback label starts disabled. After Run, the labels of channels 0, 3 and 7 (the
        // first, a middle and the last) turn enabled.
        assertTrue(!bts.jLabel_adcLoopback0.isEnabled());
        click(bts.jToggleButton_adcLoopbackRunStop);
        JLabel[] labels = {bts.jLabel_adcLoopback0, bts.jLabel_adcLoopback3, bts.jLabel_adcLoopback7};
        waitFor(() -> labels[0].isEnabled() && labels[1].isEnabled() && labels[2].isEnabled());
        assertTrue(bts.jRadioButton_adc2Ch7.isSelected());
        // A second click on the toggle stops the run, so later tests do not share the board with
        // it.
        click(bts.jToggleButton_adcLoopbackRunStop);
    }

    @Test
    public void boardInfoIsWrittenToFlashAndReadBack() throws Exception {
        // Written back in finally, so the kit's stored board info is the factory one for later
        // tests even when an assertion fails.
        String[] factory = {"Arria 10 SI Development Kit", "6XX-44371R-01", "10AGXSI0001234", "Rev E4"};
        try {
            bts.jTextField_bdNameW.setText("Test Board");
            bts.jTextField_bdPnW.setText("6XX-00001R-02");
            bts.jTextField_bdSnW.setText("10AGXSI0000300");
            bts.jTextField_bdVersionW.setText("Rev Z");
            // The write is synchronous, so the labels hold the new values when click returns. The
            // MAC label follows from the serial: 10AGXSI0000300 gives 00:07:ed:2a:01:2c.
            click(bts.jButton_writeSysInfo);
            assertEquals("Board Name: Test Board", bts.jLabel_bdNameW.getText());
            assertEquals("Serial number: 10AGXSI0000300", bts.jLabel_bdSnW.getText());
            assertEquals("MAC: 00:07:ed:2a:01:2c", bts.jLabel_bdMacW.getText());
        } finally {
            bts.jTextField_bdNameW.setText(factory[0]);
            bts.jTextField_bdPnW.setText(factory[1]);
            bts.jTextField_bdSnW.setText(factory[2]);
            bts.jTextField_bdVersionW.setText(factory[3]);
            click(bts.jButton_writeSysInfo);
        }
        // Reading back after the restore shows the factory name, which shows the data was kept by
        // the board and not only by the labels.
        click(bts.jButton_readSysInfo);
        assertEquals("Board Name: " + factory[0], bts.jLabel_bdNameW.getText());
    }

    @Test
    public void powerMonitorShowsTheKitsTemperaturesAndGivesTheButtonsBack() throws Exception {
        // Opening the power monitor disables both the clock and the power button while its window
        // is open.
        click(bts.jButtonPower);
        assertTrue(!bts.jButtonClock.isEnabled() && !bts.jButtonPower.isEnabled());
        PowerView power = Gui.window(PowerView.class);
        JLabel board = Gui.field(power, "jLabel_TempBoard");
        // The board temperature is polled until the first reading shows 35 °C / 95 F.
        waitFor(() -> board.getText().equals("Board:  35 \u00b0C / 95 F"));
        // WINDOW_CLOSING goes through the window's close handling, as its close button would, and
        // that handling gives back the two buttons. Dispose alone would skip it.
        Gui.edt(() -> power.dispatchEvent(new WindowEvent(power, WindowEvent.WINDOW_CLOSING)));
        assertTrue(bts.jButtonClock.isEnabled() && bts.jButtonPower.isEnabled());
    }

    @Test
    public void boardInfoWithAFieldTooLongOrASerialWithoutDigitsIsNotWritten() throws Exception {
        // The label keeps this factory serial after each refused write, because nothing is
        // written.
        String serial = "10AGXSI0001234";
        bts.jTextField_bdNameW.setText("Arria 10 SI Development Kit");
        bts.jTextField_bdPnW.setText("6XX-44371R-01");
        bts.jTextField_bdVersionW.setText("Rev E4");
        // The serial is 44 characters (three 14-character parts and two hyphens), which is over
        // the 32-character limit.
        bts.jTextField_bdSnW.setText("10AGXSI0001234-10AGXSI0001234-10AGXSI0001234");
        // The error box is modal, so invokeAndWait would block until it closes. invokeLater leaves
        // this thread free to answer it.
        SwingUtilities.invokeLater(bts.jButton_writeSysInfo::doClick);
        assertEquals("The length of \"Serial Number\" is larger than 32.", Gui.message());
        // An empty invokeAndWait lets the rest of the click's handler finish before the label is
        // checked.
        SwingUtilities.invokeAndWait(() -> { });
        waitFor(() -> bts.jLabel_bdSnW.getText().equals("Serial number: " + serial));
        // This serial passes the length check but not the conversion to a MAC address, so it is
        // refused with the other message.
        bts.jTextField_bdSnW.setText("10AGXSI-REV");
        SwingUtilities.invokeLater(bts.jButton_writeSysInfo::doClick);
        assertEquals("Failed to convert SN to MAC address.", Gui.message());
        SwingUtilities.invokeAndWait(() -> { });
        waitFor(() -> bts.jLabel_bdSnW.getText().equals("Serial number: " + serial));
    }

    @Test
    public void flashProgrammerProgramsAFile() throws Exception {
        // 8192 bytes of i*7+3 cut to a byte (0x03, 0x0A, 0x11, ...), so an offset error in the
        // read-back does not match.
        File file = File.createTempFile("dflasher", ".pof");
        // The dialog's Read writes output.bin in the working directory; finally deletes it.
        File out = new File("output.bin");
        byte[] data = new byte[8192];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (i * 7 + 3);
        }
        Files.write(file.toPath(), data);
        click(bts.jMenuItem_flashProgrammer);
        // The flasher is found through any showing component whose window is a DFlasher, and that
        // window is taken as the dialog.
        DFlasher dFlasher = (DFlasher) SwingUtilities.getWindowAncestor(Gui.showing(c -> SwingUtilities.getWindowAncestor(c) instanceof DFlasher));
        try {
            // The file chooser is modal, so Select File is clicked later and the chooser is driven
            // from this thread once it shows.
            SwingUtilities.invokeLater(((JButton) Gui.field(dFlasher, "jButton_selectFile"))::doClick);
            waitFor(() -> null != Gui.showing(c -> c instanceof JFileChooser));
            JFileChooser chooser = (JFileChooser) Gui.showing(c -> c instanceof JFileChooser);
            // Selecting and approving on the event thread closes the chooser as its approve button
            // would, handing the file to the dialog.
            SwingUtilities.invokeAndWait(() -> {
                chooser.setSelectedFile(file);
                chooser.approveSelection();
            });
            ((JTextField) Gui.field(dFlasher, "jTextField_address")).setText("0x30000");
            click(Gui.field(dFlasher, "jButton_program"));
            JTextArea message = Gui.field(dFlasher, "jTextArea");
            // The end of programming shows in the dialog's text area, so it is polled.
            waitFor(() -> message.getText().equals("Flash Programming finished."));
            // read back through the dialog's Read, to output.bin
            ((JTextField) Gui.field(dFlasher, "jTextField_size")).setText(Integer.toString(data.length));
            click(Gui.field(dFlasher, "jButton_read"));
            waitFor(() -> message.getText().equals("Flash read finished."));
            // Only the first 8192 bytes are compared. If the file is shorter, copyOf pads it with
            // zeros and the compare fails.
            assertArrayEquals(data, Arrays.copyOf(Files.readAllBytes(out.toPath()), data.length));
        } finally {
            // Erases exactly the programmed range through the view's flash object, then closes the
            // dialog and deletes both files.
            bts.getFlash().qspiErase(0x30000, data.length);
            dFlasher.dispose();
            file.delete();
            out.delete();
        }
    }

    @Test
    public void clockControllerSetsTwoClocksAndRefusesAnOutOfRangeFrequency() throws Exception {
        // Both the clock and the power button are disabled while the clock window is open.
        click(bts.jButtonClock);
        assertTrue(!bts.jButtonClock.isEnabled() && !bts.jButtonPower.isEnabled());
        ClockView clock = Gui.window(ClockView.class);
        try {
            JTextField y3 = Gui.field(clock, "jTextField_targetFreqY3");
            y3.setText("100");
            click(Gui.field(clock, "jButton_si570SetY3"));
            // The field is rewritten with five decimals after the set, 100 becoming 100.00000.
            assertEquals("100.00000", y3.getText());
            ((JTextField) Gui.field(clock, "jTextField_clk2")).setText("200");
            click(Gui.field(clock, "jButton_set"));
            // The clk2 label uses four decimals.
            assertEquals("200.0000", ((JLabel) Gui.field(clock, "jLabel_clk2Val")).getText());
            JTextField y4 = Gui.field(clock, "jTextField_targetFreqY4");
            // 1000 MHz is above the 945 MHz top of the range the message gives, so the set is
            // refused.
            y4.setText("1000");
            SwingUtilities.invokeLater(((JButton) Gui.field(clock, "jButton_si570SetY4"))::doClick);
            assertEquals("Valid frequency range values are 10.00000000 to 945.00000000 MHz", Gui.message());
            // After the box is answered, the field is rewritten to 706.25000 instead of keeping
            // 1000.
            waitFor(() -> y4.getText().equals("706.25000"));
        } finally {
            // WINDOW_CLOSING on the event thread runs the window's close handling, which gives
            // back the two buttons checked below.
            SwingUtilities.invokeAndWait(() -> clock.dispatchEvent(new WindowEvent(clock, WindowEvent.WINDOW_CLOSING)));
        }
        assertTrue(bts.jButtonClock.isEnabled() && bts.jButtonPower.isEnabled());
    }

    @Test
    public void aboutBoxOpens() throws Exception {
        click(bts.jMenuItem_about);
        // Waits until the box shows, then disposes of it on the event thread so it does not stay
        // open for later tests.
        Gui.edt(Gui.window(AboutBox.class)::dispose);
    }
}
