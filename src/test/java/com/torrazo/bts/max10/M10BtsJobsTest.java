/*
 * Runs M10App in test mode as one shared M10Bts window and exercises its jobs on the kit: system
 * info, GPIO, the PMOD, ADC and USB loopbacks, the clock window, power logging, the user-design
 * chooser, board-info writing, UART, the flash scratch area and the About box. Gui's click, field,
 * waitFor and window helpers press controls, reach private components by name, wait for updates
 * that arrive later and pick up opened windows. Tests that force kit registers open their own
 * MasterService and write the original values back in a finally block.
 */
package com.torrazo.bts.max10;

import static com.torrazo.bts.Gui.click;
import static com.torrazo.bts.Gui.field;
import static com.torrazo.bts.Gui.waitFor;
import static com.torrazo.bts.Gui.window;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.torrazo.bts.Gui;
import com.torrazo.bts.systemconsole.client.MasterService;
import com.torrazo.bts.systemconsole.client.SysConService;

import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;

/**
 * The jobs of M10App in test mode on the stand-in kit's factory design (bts_config.sof), through M10Bts and its modules.
 */
public class M10BtsJobsTest {

    /**
     * Set once by the class rule's callback and shared by every test, so one test's GPIO or flash
     * changes are still there in the next.
     */
    private static M10Bts bts;

    /**
     * Starts M10App with -mode test before the first test and stores the shown M10Bts in bts.
     */
    @ClassRule
    public static final ExternalResource PROGRAM = Gui.program(M10Bts.class, view -> bts = view, M10App::main, "-mode", "test");

    @Test
    public void systemInfoShowsBoardInfoMacsAndMaxVersion() throws Exception {
        // Board info arrives after start, so the test waits until MAC B holds its expected bytes
        // before checking the rest.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return bts.jLabel_mac_b.getText().contains("2a:21:c3");
            }
        });
        assertEquals("Board Name: MAX 10 FPGA Development Kit", bts.jLabel_boardName.getText().trim());
        assertEquals("Ethernet A MAC: 00:07:ed:2a:21:c2", bts.jLabel_mac_a.getText());
        assertTrue(bts.jLabel_maxIIVersion.getText().endsWith("3"));
    }

    @Test
    public void gpioLedButtonTogglesItsLed() throws Exception {
        // Only a change matters, so the icon description before the click is the reference,
        // whatever the LED's state was.
        final String before = ((ImageIcon) bts.jButton_led0.getIcon()).getDescription();
        click(bts.jButton_led0);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !before.equals(((ImageIcon) bts.jButton_led0.getIcon()).getDescription());
            }
        });
        assertFalse(before.equals(((ImageIcon) bts.jButton_led0.getIcon()).getDescription()));
    }

    @Test
    public void loopbacksPassOnTheWiredKit() throws Exception {
        // All three loopbacks run at once; each needs the kit's loopback wiring.
        click(bts.jToggleButton_pmodLoopbackRunStop);
        click(bts.jToggleButton_adcLoopbackRunStop);
        click(bts.jToggleButton_usbLoopbackRunStop);
        // Waits until the last PMOD B and ADC indicators are enabled and USB has counted bytes,
        // then checks the first indicators as well.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return bts.jLabel_pmodBLoopback3.isEnabled() && bts.jLabel_adcLoopback7.isEnabled()
                        && !bts.jLabel_usbLoopbackBytes.getText().equals("Bytes: 0");
            }
        });
        assertTrue(bts.jLabel_pmodALoopback0.isEnabled() && bts.jLabel_adcLoopback0.isEnabled());
        // The pattern accepts only a positive count without leading zeros.
        assertTrue(bts.jLabel_usbLoopbackBytes.getText().matches("Bytes: [1-9]\\d*"));
    }

    @Test
    public void clockSetsTheSi570AndSi5338AndItsWindowReleasesTheClockButton() throws Exception {
        click(bts.jToggleButton_clock);
        final Clock clock = window(Clock.class);
        clock.jTextField_targetFreq.setText("100");
        click(clock.jButton_si570newFreq);
        assertEquals("100.0000", clock.jTextField_targetFreq.getText());
        // After a 100 MHz set, the register table's first row shows 9 in column 1.
        assertEquals("9", clock.jTable_serialPortRegs.getValueAt(0, 1));
        click(clock.jButton_default);
        assertEquals("10.0000", clock.jTextField_targetFreq.getText());
        clock.jTextField_targetFreq.setText("900"); // out of range: refused with a message
        // Queued because the out-of-range message is modal and is read and closed from the test
        // thread.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                clock.jButton_si570newFreq.doClick();
            }
        });
        assertEquals("Valid frequency range values are 10.00000000 to 810.00000000 MHz", Gui.message());
        // The refused value is replaced by the last valid one, 10.0000 from the default button;
        // this is waited for, not checked at once.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return clock.jTextField_targetFreq.getText().equals("10.0000");
            }
        });
        assertEquals("10.0000", clock.jTextField_targetFreq.getText());
        // Only clk2 changes: 62.5 comes back as 62.5000 and clk1 keeps 125.0000.
        clock.jTextField_clk2.setText("62.5");
        click(clock.jToggleButton_si5338NewFreq);
        assertEquals("62.5000", clock.jTextField_clk2.getText());
        assertEquals("125.0000", clock.jTextField_clk1.getText());
        // Sends the close event the title bar would send; the window's close handling must clear
        // the main view's clock toggle.
        SwingUtilities.invokeAndWait(new Runnable() {
            @Override
            public void run() {
                clock.dispatchEvent(new WindowEvent(clock, WindowEvent.WINDOW_CLOSING));
            }
        });
        assertFalse(bts.jToggleButton_clock.isSelected());
    }

    @Test
    public void powerMonitorRecordsItsReadingsInTheCsvLog() throws Exception {
        click(bts.jToggleButton_power);
        final PowerMonitor power = window(PowerMonitor.class);
        // The monitor writes its CSV log into the working directory; finally deletes the file, so
        // each run starts without one.
        File log = new File("ltc2990.csv");
        try {
            click(field(power, "jToggleButton_recordLog"));
            // Recording for 2.5 seconds gives the monitor time to write at least one reading.
            Thread.sleep(2500);
            click(field(power, "jToggleButton_recordLog"));
            List<String> lines = Files.readAllLines(log.toPath());
            String[] row = lines.get(2).replace("\"", "").split(","); // header, blank line, first reading
            assertEquals(200.0, Double.parseDouble(row[1]), 0.1);  // 2.5V_CORE mA
            assertEquals(2500.0, Double.parseDouble(row[2]), 0.1); // 2.5V_CORE mV
            assertEquals(800.5, Double.parseDouble(row[7]), 0.1);  // 1.2V_VCC mA through 9 mOhm
        } finally {
            // Clicking the power toggle again closes the monitor window.
            click(bts.jToggleButton_power);
            log.delete();
        }
    }

    @Test
    public void cancellingTheUserDesignChooserProgramsNothing() throws Exception {
        // Queued because the file chooser is modal and is found and cancelled from the test
        // thread.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                bts.jMenuItem_other.doClick();
            }
        });
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return null != Gui.showing(c -> c instanceof JFileChooser);
            }
        });
        final JFileChooser chooser = (JFileChooser) Gui.showing(c -> c instanceof JFileChooser);
        Gui.edt(chooser::cancelSelection);
        // The pause gives any programming dialog time to appear before the test checks that none
        // did.
        Thread.sleep(1000);
        assertNull(Gui.showing(c -> c instanceof com.torrazo.bts.systemconsole.client.ProgrammerDialog));
        // An enabled GPIO tab shows the running design was left as it was.
        assertTrue(bts.jTabbedPane_m10bts.isEnabledAt(M10Bts.TabName.GPIO.getIndex()));
    }

    @Test
    public void heartBeatWarnsWhenTheBoardStopsAnswering() throws Exception {
        MasterService max = new MasterService(bts.clientApp, SysConService.DeviceType.MAX, 2, "jtagmem_0", 0x24, 4, SysConService.AccessMode.READWRITE);
        // Clearing word 0x24 makes the program warn that the board is lost; finally writes 0x4D41
        // back and closes the service.
        max.masterWrite32(0x24, 0);
        try {
            assertTrue(Gui.message().startsWith("Failed to connect to the board."));
        } finally {
            max.masterWrite32(0x24, 0x4D41);
            max.closeService();
        }
    }

    @Test
    public void designDetectionChecksProductBoardAndSofIds() throws Exception {
        JTextArea messages = new JTextArea();
        DesignDetection detection = new DesignDetection(bts.clientApp, messages);
        MasterService phy = new MasterService(bts.clientApp, SysConService.DeviceType.FPGA, 1, "phy_0", 0, 16, SysConService.AccessMode.READWRITE);
        try {
            // The unchanged kit is detected as SYSINFO before any ID is forced.
            assertEquals(DesignDetection.FpgaDesignType.SYSINFO, detection.readFpgaDesignType());
            phy.masterWrite32(8, 0x4C454442); // a SOF ID of another kit
            assertEquals(DesignDetection.FpgaDesignType.UNKNOWN, detection.readFpgaDesignType());
            assertTrue(messages.getText().contains("The SOF ID read from this sof is 0x4c454442."));
            // The changes add up: with both the SOF ID and the board ID foreign, the message opens
            // with the board ID, so the board is checked before the SOF. The product ID at offset
            // 0 is reported ahead of both in the same way.
            phy.masterWrite32(4, 0x41415349); // another board
            assertEquals(DesignDetection.FpgaDesignType.UNKNOWN, detection.readFpgaDesignType());
            assertTrue(messages.getText().startsWith("The board ID 0x41415349 "));
            phy.masterWrite32(0, 0x0000AD4C); // another product
            assertEquals(DesignDetection.FpgaDesignType.UNKNOWN, detection.readFpgaDesignType());
            assertTrue(messages.getText().startsWith("The production ID 0x0000ad4c "));
        } finally {
            // Writes back all three IDs, in the order they were forced.
            phy.masterWrite32(0, 0x000A100C);
            phy.masterWrite32(4, 0x4D413038);
            phy.masterWrite32(8, 0x4750494F);
            phy.closeService();
        }
    }

    /**
     * Fills the four board-info write fields, with a fixed part number, and returns the private
     * write button looked up by name.
     */
    private static AbstractButton setBoardInfo(String name, String sn) throws Exception {
        bts.jTextField_boardNameW.setText(name);
        bts.jTextField_boardPnW.setText("6XX-44273R-01");
        bts.jTextField_SNW.setText(sn);
        bts.jTextField_factoryTestVersionW.setText("Rev C");
        return field(bts, "jButton_writeSysInfo");
    }

    @Test
    public void sysInfoUpdateWritesBoardInfoAndMacsToFlash() throws Exception {
        // This name is 49 characters, over the 32 the write allows, so a message refuses it.
        final AbstractButton write = setBoardInfo("A board name that is longer than thirty-two bytes", "10M50DA0000012");
        // Queued because the refusal is a modal message read from the test thread.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                write.doClick();
            }
        });
        assertEquals("The length of \"Board Name\" is larger than 32.", Gui.message());
        try {
            // The MACs follow the serial number: 12 × 2 = 24 = 0x0018 gives MAC A ending 00:18 and
            // MAC B one higher, ending 00:19, just as the factory 4321 × 2 = 0x21C2 gives 21:c2
            // and 21:c3.
            click(setBoardInfo("Test Board", "10M50DA0000012"));
            assertEquals("Board Name: Test Board", ((javax.swing.JLabel) field(bts, "jLabel_baordNameW")).getText().trim());
            assertEquals("Ethernet A MAC: 00:07:ed:2a:00:18", ((javax.swing.JLabel) field(bts, "jLabel_macAW")).getText());
            assertEquals("Ethernet B MAC: 00:07:ed:2a:00:19", ((javax.swing.JLabel) field(bts, "jLabel_macBW")).getText());
        } finally {
            // Writes the factory board info back, so the system-info test still finds it.
            click(setBoardInfo("MAX 10 FPGA Development Kit", "10M50DA0004321")); // the kit's factory board info
        }
    }

    @Test
    public void uartSendsTheTextOnceAndReceivesItBack() throws Exception {
        bts.jTabbedPane_m10bts.setSelectedIndex(M10Bts.TabName.UART.getIndex()); // received text shown as it comes
        ((javax.swing.JTextField) field(bts, "jTextField_uartTx")).setText("Hello MAX 10");
        ((AbstractButton) field(bts, "jRadioButton_uartTxOneTime")).setSelected(true);
        // The toggle stays selected while sending and clears itself after the one send.
        click(bts.jToggleButton_send);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for both the send to end and the echo to end in CRLF, so the comparison
                // does not read a half-received line.
                return !bts.jToggleButton_send.isSelected() && bts.jTextArea_uartRx.getText().endsWith("\r\n");
            }
        });
        assertEquals("Hello MAX 10\r\n", bts.jTextArea_uartRx.getText());
        assertEquals("Send", bts.jToggleButton_send.getText());
    }

    @Test
    public void flashWritesIncrementsAndErasesTheScratchArea() throws Exception {
        bts.jTextField_startAddress.setText("03F8.0004"); // a row starts at a multiple of 16 bytes
        click(bts.jButton_flashRead);
        // A start of 0x0004 is rounded down to the row start 0x0000.
        assertEquals("03F8.0000", bts.jTable_flashData.getValueAt(0, 0));
        bts.jTable_flashData.setValueAt("12345678", 0, 1);
        click(bts.jButton_flashWrite);
        assertEquals("12345678", bts.jTable_flashData.getValueAt(0, 1));
        // The increment test fills each word with its index from the table start: row 1, word 1 is
        // 1 × 4 + 0 = 4, and word 4 is 1 × 4 + 3 = 7.
        click(bts.jButton_flashIncrementTest);
        assertEquals("03F8.0010", bts.jTable_flashData.getValueAt(1, 0));
        assertEquals("00000004", bts.jTable_flashData.getValueAt(1, 1));
        assertEquals("00000007", bts.jTable_flashData.getValueAt(1, 4));
        click(bts.jButton_flashErase);
        // Erasing leaves flash as all ones, ffffffff.
        assertEquals("ffffffff", bts.jTable_flashData.getValueAt(0, 1));
    }

    @Test
    public void flashWriteAndEraseClearOnlyTheTablesSectorsAndWriteNothingWhenItsWarningIsClosed() throws Exception {
        bts.jTextField_startAddress.setText("03F9.0000");
        click(bts.jButton_flashRead);
        bts.jTable_flashData.setValueAt("0badcafe", 0, 1);
        click(bts.jButton_flashWrite);
        bts.jTextField_startAddress.setText("03F8.0000");
        click(bts.jButton_flashRead);
        bts.jTable_flashData.setValueAt("12345678", 0, 1);
        bts.jTextField_startAddress.setText("03F9.0000"); // typed after the read
        // The write goes where the table was read, 03F8.0000, not to the address typed afterwards,
        // so 0badcafe must survive at 03F9.0000.
        click(bts.jButton_flashWrite);
        bts.jTextField_startAddress.setText("03F8.FF80"); // the table ends where sector 03F9 begins
        // From 03F8.FF80 the erase stays within sector 03F8.
        click(bts.jButton_flashErase);
        bts.jTextField_startAddress.setText("03F9.0000");
        click(bts.jButton_flashRead);
        assertEquals("0badcafe", bts.jTable_flashData.getValueAt(0, 1));
        bts.jTextField_startAddress.setText("03F7.0000"); // below the scratch area
        click(bts.jButton_flashRead);
        Object before = bts.jTable_flashData.getValueAt(0, 1);
        bts.jTable_flashData.setValueAt("12345678", 0, 1);
        // Queued because the warning for writes below the scratch area is modal; closing it must
        // cancel the write.
        SwingUtilities.invokeLater(bts.jButton_flashWrite::doClick);
        Gui.closeMessage();
        click(bts.jButton_flashRead);
        assertEquals(before, bts.jTable_flashData.getValueAt(0, 1));
    }

    @Test
    public void helpAboutOpensTheAboutBox() throws Exception {
        click(bts.jMenuItem_about);
        // M10Bts opens the AboutBox from the eva package, with the same title.
        com.torrazo.bts.m10.eva.AboutBox about = window(com.torrazo.bts.m10.eva.AboutBox.class);
        assertEquals("About: Board Test System", about.getTitle());
        about.dispose();
    }
}
