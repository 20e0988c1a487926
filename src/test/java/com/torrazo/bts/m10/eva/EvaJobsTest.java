/*
 * Drives the board test program's default start through one shared BtsView that the class rule
 * opens with BtsApp.main, clicking its controls and reading its labels, flash table and icons. The
 * first group checks the jobs a user sees. The later group opens its own MasterService or
 * SlaveService to the kit, forces a register into an unusual state and checks how the program
 * reacts. Every test that forces a register writes the old value back in a finally block, because
 * all tests share one running program and one kit.
 */
package com.torrazo.bts.m10.eva;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.torrazo.bts.Gui;
import com.torrazo.bts.systemconsole.client.MasterService;
import com.torrazo.bts.systemconsole.client.MyLogger;
import com.torrazo.bts.systemconsole.client.SlaveService;
import com.torrazo.bts.systemconsole.client.SysConService;

import java.util.logging.Level;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;

/**
 * Jobs of BtsApp's default start on the stand-in kit (factory design bts_config.sof), all on one BtsView:
 * start, System Info, GPIO, QSPI flash, clock controller, About and -log; then the rules they rest on.
 */
public class EvaJobsTest {

    /**
     * Set by the class rule's callback once the program shows its main view; static so every test
     * method reaches the same window.
     */
    private static BtsView bts;

    /**
     * Starts BtsApp.main with no arguments before the first test and hands the shown BtsView to
     * bts; the tests read bts directly, so they depend on this rule having run.
     */
    @ClassRule
    public static final ExternalResource PROGRAM = Gui.program(BtsView.class, view -> bts = view, BtsApp::main);

    /**
     * Returns the description of a component's icon, which the tests match by its file-name
     * ending; labels and buttons expose their icon through different types, so the branch picks
     * JLabel or AbstractButton, and anything else, or an icon that is not an ImageIcon, throws
     * ClassCastException.
     */
    private static String icon(javax.swing.JComponent c) {
        javax.swing.Icon i = c instanceof JLabel ? ((JLabel) c).getIcon() : ((javax.swing.AbstractButton) c).getIcon();
        return ((ImageIcon) i).getDescription();
    }

    /**
     * Reads the flash table by view row and column: column 0 holds the row's address as text such
     * as 03F8.0040, and columns 1 to 4 hold its four words.
     */
    private static Object cell(int row, int column) {
        return bts.jTable_flashData.getValueAt(row, column);
    }

    @Test
    public void startDetectsTheConfigDesignAndEnablesItsTabs() {
        assertEquals("Detected bts_config.sof on FPGA.", bts.jTextArea_MainMessage.getText());
        assertTrue(bts.jTabbedPaneMain.isEnabledAt(BtsView.TabName.GPIO.ordinal()));
        assertTrue(bts.jTabbedPaneMain.isEnabledAt(BtsView.TabName.FLASH.ordinal()));
        assertFalse(bts.jTabbedPaneMain.isEnabledAt(BtsView.TabName.LDR2.ordinal()));
        assertFalse(bts.jTabbedPaneMain.isEnabledAt(BtsView.TabName.HDMI.ordinal()));
        // Six tabs in all: LDR2 and HDMI are present but disabled for this design.
        assertEquals(6, bts.jTabbedPaneMain.getTabCount());
    }

    @Test
    public void systemInfoShowsChainMaxVersionAndBoardInfo() throws Exception {
        // System info fills in after start, so the test waits for the board name and then checks
        // the other labels at once.
        Gui.waitFor(() -> bts.jLabel_boardName.getText().equals("Board Name: MAX 10 FPGA Evaluation Board"));
        assertEquals("Board P/N: 6XX-44292R-01", bts.jLabel_boardPN.getText());
        assertEquals("Serial number: 10M50DA0001234", bts.jLabel_sn.getText());
        assertEquals("Board version: Rev C", bts.jLabel_boardVersion.getText());
        assertEquals("Max Version: 5", bts.jLabel_maxIIVersion.getText());
        // The chain lists one device per line, numbered from 1 and ended with CRLF.
        assertTrue(bts.jTextArea_jtagChain.getText().startsWith("1: /devices/VTAP10@2#USB-1\r\n2: /devices/10M50DA"));
    }

    @Test
    public void ledButtonsReachTheUserLedPio() throws Exception {
        SlaveService led = new SlaveService(bts.clientApp, SysConService.DeviceType.FPGA, 1, "altera_avalon_pio.s1", "user_led");
        try {
            // The test assumes the PIO starts at 0x1F, with all five low bits set.
            assertEquals(0x1F, led.slaveRead32(0));
            Gui.edt(() -> {
                bts.jButton_led0.doClick();
                bts.jButton_led2.doClick();
            });
            // Each click flips one bit: 0x1F with bits 0 and 2 flipped is 0b11010, or 0x1A. The
            // icons show a cleared bit as led_on, so led0 and led2 light while led1, still set,
            // stays off.
            assertEquals(0x1A, led.slaveRead32(0));
            // The register changes at once but the icons repaint later, so the first icon is
            // waited for.
            Gui.waitFor(() -> icon(bts.jButton_led2).endsWith("led_on.jpg"));
            assertTrue(icon(bts.jButton_led0).endsWith("led_on.jpg"));
            assertTrue(icon(bts.jButton_led1).endsWith("led_off.jpg"));
            Gui.edt(bts.jToggleButton_ledAll::doClick);
            // The all-LEDs toggle inverts the whole 32-bit word, upper bits included, so the
            // expected value is ~0x1A and not 0x05.
            assertEquals(~0x1A, led.slaveRead32(0));
            assertTrue(icon(bts.jLabel_pushButton0).endsWith("pushButton_up.jpg"));
            assertEquals(1, bts.jSlider_userDip0.getValue());
            assertEquals(0, bts.jSlider_userDip1.getValue());
        } finally {
            // Puts the PIO back to 0x1F and closes the service, so later tests see the LEDs as
            // they began.
            led.slaveWrite32(0, 0x1F);
            led.closeService();
        }
    }

    @Test
    public void flashWordsWrittenInTheScratchAreaReadBackInTheTable() throws Exception {
        Gui.edt(() -> {
            // The field takes the address without a dot and in lower case; a later read shows it
            // as 03F8.0040.
            bts.jTextField_startAddress.setText("03f80040");
            bts.jButton_flashRead.doClick();
            bts.jTable_flashData.setValueAt("12345678", 0, 1);
            bts.jTable_flashData.setValueAt("9abcdef0", 1, 4);
            // The write sends the edited table to flash at the address the table was read from.
            bts.jButton_flashWrite.doClick();
            bts.jTextField_startAddress.setText("03F8.0000");
            bts.jButton_flashRead.doClick();
        });
        // Rows are 16 bytes, so 0x40 lands on row 4 and the earlier table's second row, 0x50, on
        // row 5; row 7 is at 0x70.
        assertEquals("03F8.0040", cell(4, 0));
        assertEquals("12345678", cell(4, 1));
        assertEquals("9abcdef0", cell(5, 4));
        assertEquals("03F8.0070", cell(7, 0));
    }

    @Test
    public void flashWriteAndEraseClearOnlyTheTablesSectorsAndWriteNothingWhenItsWarningIsClosed() throws Exception {
        Gui.edt(() -> {
            bts.jTextField_startAddress.setText("03F9.0000");
            bts.jButton_flashRead.doClick();
            bts.jTable_flashData.setValueAt("0badcafe", 0, 1);
            bts.jButton_flashWrite.doClick();
            bts.jTextField_startAddress.setText("03F8.0000");
            bts.jButton_flashRead.doClick();
            bts.jTable_flashData.setValueAt("12345678", 0, 1);
            bts.jTextField_startAddress.setText("03F9.0000"); // typed after the read
            // The write goes where the table was read, 03F8.0000, not to the address typed
            // afterwards; otherwise the check below would not find 0badcafe at 03F9.0000.
            bts.jButton_flashWrite.doClick();
            bts.jTextField_startAddress.setText("03F8.FF80"); // the table ends where sector 03F9 begins
            // An erase from 03F8.FF80 covers eight rows of 16 bytes, up to 03F8.FFFF, which stays
            // inside sector 03F8.
            bts.jButton_flashErase.doClick();
            bts.jTextField_startAddress.setText("03F9.0000");
            bts.jButton_flashRead.doClick();
        });
        assertEquals("0badcafe", cell(0, 1));
        Gui.edt(() -> {
            bts.jTextField_startAddress.setText("03F7.0000"); // below the scratch area
            bts.jButton_flashRead.doClick();
        });
        // Kept so the check below shows the refused write left this word unchanged.
        Object before = cell(0, 1);
        Gui.edt(() -> bts.jTable_flashData.setValueAt("12345678", 0, 1));
        // Queued instead of waited for, because the write raises a modal warning; the test thread
        // closes it, and closing must cancel the write.
        SwingUtilities.invokeLater(bts.jButton_flashWrite::doClick);
        Gui.closeMessage();
        Gui.edt(bts.jButton_flashRead::doClick);
        assertEquals(before, cell(0, 1));
    }

    @Test
    public void clockControllerShowsTheFrequenciesItSet() throws Exception {
        // The clock toggle opens a ClockView; the click in finally closes it again, so the next
        // clock test starts with the toggle off.
        Gui.edt(bts.jToggleButton_clock::doClick);
        ClockView clock = Gui.window(ClockView.class);
        try {
            assertEquals("125.0000", clock.jTextField_clk1.getText());
            Gui.edt(() -> {
                clock.jTextField_clk0.setText("150");
                clock.jTextField_clk1.setText("75");
                clock.jToggleButton_si5338NewFreq.doClick();
            });
            // 150 and 75 MHz share a 2550 MHz VCO (150 × 17, 75 × 34), and 2550 is also 51 × 50,
            // so clk2 can stay at 50 MHz. The fields come back with four decimals.
            assertEquals("F_vco: 2550.0000 MHz", clock.jLabel_fvco.getText());
            assertEquals("150.0000", clock.jTextField_clk0.getText());
            assertEquals("75.0000", clock.jTextField_clk1.getText());
            assertEquals("50.0000", clock.jTextField_clk2.getText());
            Gui.edt(clock.jCheckBox_clk2Disable::doClick);
            // The read-back keeps clk2 disabled and clk3 enabled.
            Gui.edt(clock.jButton_si5338ReadFreq::doClick);
            assertTrue(clock.jCheckBox_clk2Disable.isSelected());
            assertFalse(clock.jCheckBox_clk3Disable.isSelected());
        } finally {
            Gui.edt(bts.jToggleButton_clock::doClick);
        }
    }

    @Test
    public void clockModeOpensTheClockControllerAloneOnTheKitsFrequencies() throws Exception {
        // Starts a second program with -mode clk and waits for a ClockView showing the kit's
        // defaults: 125 MHz on clk1 from a 2500 MHz VCO, 20 × 125.
        Gui.alone(ClockView.class, clock -> clock.jLabel_fvco.getText().equals("F_vco: 2500.0000 MHz")
                && clock.jTextField_clk1.getText().equals("125.0000"), BtsApp::main, "-mode", "clk");
    }

    @Test
    public void aboutBoxAndLogLevelOption() throws Exception {
        Gui.edt(bts.jMenuItem_about::doClick);
        AboutBox about = Gui.window(AboutBox.class);
        assertEquals("About: Board Test System", about.getTitle());
        // The version is looked up as a JLabel with the text 15.1.0 anywhere in the content pane.
        assertNotNull(Gui.find(about.getContentPane(), JLabel.class, "15.1.0"));
        Gui.edt(about::dispose);

        // a level is set, then the unknown argument stops the start with the usage text
        BtsApp.main(new String[]{"-log", "WARNING", "-unknown"});
        // An empty event-thread task lets whatever the second start queued run before the level is
        // checked.
        Gui.edt(() -> { });
        assertEquals(Level.WARNING, MyLogger.getInstance(false).getLevel());
        // The logger instance is shared by the whole program, so its level goes back to INFO for
        // the other tests.
        MyLogger.getInstance(false).setLevel(Level.INFO);
    }

    // ---- rules the jobs rest on

    @Test
    public void heartBeatWarnsWhenTheKitStopsAnswering() throws Exception {
        // Writes go to word 0x24 of jtagmem_0 on the MAX device; clearing it makes the program
        // warn that the board is lost, and finally writes 0x4D41 back.
        MasterService max = new MasterService(bts.clientApp, SysConService.DeviceType.MAX, 2, "jtagmem_0", 0x24, 4,
                SysConService.AccessMode.READWRITE);
        try {
            max.masterWrite32(0x24, 0);
            assertTrue(Gui.message().startsWith("Failed to connect to the board."));
        } finally {
            max.masterWrite32(0x24, 0x4D41);
            max.closeService();
        }
    }

    @Test
    public void designDetectionChecksTheBoardAndSofIds() throws Exception {
        MasterService phy = new MasterService(bts.clientApp, SysConService.DeviceType.FPGA, 1, "phy_0", 0, 16,
                SysConService.AccessMode.READWRITE);
        JTextArea messages = new JTextArea();
        DesignDetection detection = new DesignDetection(bts.clientApp, messages);
        try {
            // A changed board ID at offset 4 of phy_0 gives UNKNOWN, and the message prints the ID
            // in lower-case hex.
            phy.masterWrite32(4, 0x4D413130);
            assertEquals(Programmer.ImageType.UNKNOWN, detection.readFpgaDesignType());
            assertTrue(messages.getText().startsWith("The board ID 0x4d413130 of this SOF is not matched"));
            // With the board ID restored, a foreign SOF ID at offset 8 is reported instead.
            phy.masterWrite32(4, 0x4D413038);
            phy.masterWrite32(8, 0x12345678);
            assertEquals(Programmer.ImageType.UNKNOWN, detection.readFpgaDesignType());
            assertTrue(messages.getText().contains("The SOF ID read from this sof is 0x12345678."));
            phy.masterWrite32(8, 0x4750494F);
            // With both IDs back, the design is recognised as CONFIG again.
            assertEquals(Programmer.ImageType.CONFIG, detection.readFpgaDesignType());
        } finally {
            phy.masterWrite32(4, 0x4D413038);
            phy.masterWrite32(8, 0x4750494F);
            phy.closeService();
        }
    }

    @Test
    public void i2cReadOfAnAbsentDeviceGivesZeroAndFreesTheBus() throws Exception {
        // EXCLUSIVE access to words 0 to 23 keeps the program's own traffic off the controller
        // during the test.
        MasterService i2c = new MasterService(bts.clientApp, SysConService.DeviceType.MAX, 2, "jtagmem_0", 0, 24,
                SysConService.AccessMode.EXCLUSIVE);
        try {
            I2CCont i2cCont = new I2CCont(i2c);
            i2cCont.I2C_init(0, 50000000, 100000);
            // Nothing answers at 0x71, so I2C_start returns 1 and the register read gives 0.
            assertEquals(1, i2cCont.I2C_start(0, 0x71, 0));
            assertEquals(0, i2cCont.readReg8(0, 0x71, 0x1C));
            // A read from 0x70 straight afterwards still returns 0x96, which shows the failed read
            // released the bus.
            assertEquals(0x96, i2cCont.readReg8(0, 0x70, 0x1C));
        } finally {
            i2c.closeService();
        }
    }

    @Test
    public void flashReadWarnsWhileTheFlashIsBusy() throws Exception {
        SlaveService csr = new SlaveService(bts.clientApp, SysConService.DeviceType.FPGA, 1,
                "altera_generic_quad_spi_controller.avl_csr", "generic_quad_spi_controller_0");
        try {
            // Setting CSR word 0 to 1 makes the flash report a command in progress.
            csr.slaveWrite32(0, 1);
            Gui.edt(() -> bts.jTextField_startAddress.setText("03F8.0100"));
            // Queued because the busy warning is modal and must be read from the test thread.
            SwingUtilities.invokeLater(bts.jButton_flashRead::doClick);
            assertTrue(Gui.message().startsWith("one of the following command cycles is in progress"));
            Gui.edt(() -> { });
            // The empty task lets the click's handling finish first; the table must not have been
            // refilled from 03F8.0100.
            assertFalse("03F8.0100".equals(cell(0, 0)));
        } finally {
            csr.slaveWrite32(0, 0);
            csr.closeService();
        }
    }

    @Test
    public void clockControllerRefusesAFrequencyAbove710MHz() throws Exception {
        Gui.edt(bts.jToggleButton_clock::doClick);
        ClockView clock = Gui.window(ClockView.class);
        try {
            // The old text is kept to show the refused 720 MHz never reached the device: the
            // read-back shows the old value again.
            String clk3 = clock.jTextField_clk3.getText();
            Gui.edt(() -> clock.jTextField_clk3.setText("720"));
            SwingUtilities.invokeLater(clock.jToggleButton_si5338NewFreq::doClick);
            assertTrue(Gui.message().startsWith("Frequency has to be less than 710MHz"));
            Gui.edt(clock.jButton_si5338ReadFreq::doClick);
            assertEquals(clk3, clock.jTextField_clk3.getText());
        } finally {
            Gui.edt(bts.jToggleButton_clock::doClick);
        }
    }
}
