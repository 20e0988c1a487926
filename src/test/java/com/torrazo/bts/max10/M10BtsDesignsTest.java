/*
 * Tests the designs reachable from the Configure menu: each test programs its own image through
 * the menu item and the programmer dialog, then waits until the restarted view reports detecting
 * that image. Only then does it drive the design's controls and wait for the expected readings.
 * All tests share one M10Bts started in test mode by the class rule, and because each test
 * programs its design first, no test depends on another's order. The AfterClass step programs the
 * factory image back once all tests are done.
 */
package com.torrazo.bts.max10;

import static com.torrazo.bts.Gui.click;
import static com.torrazo.bts.Gui.field;
import static com.torrazo.bts.Gui.waitFor;
import static com.torrazo.bts.Gui.window;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torrazo.bts.Gui;
import com.torrazo.bts.systemconsole.client.ProgrammerDialog;

import java.awt.event.MouseEvent;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;

/**
 * The Configure menu programs each design on the stand-in kit and restarts M10Bts on it; then the design's job runs.
 */
public class M10BtsDesignsTest {

    /**
     * Assigned by the class rule's callback and shared by every test and by configure.
     */
    private static M10Bts bts;

    @ClassRule
    public static final ExternalResource PROGRAM = Gui.program(M10Bts.class, view -> bts = view, M10App::main, "-mode", "test");

    @AfterClass
    public static void leaveTheFactoryDesign() throws Exception {
        // Leaves the kit on bts_config.sof so whatever runs after this class finds the factory
        // design.
        configure(bts.jMenuItem_flashGpio, "bts_config.sof");
    }

    /** Configure menu item, then the programmer dialog's Configure button; waits for the restart's detection. */
    private static void configure(final AbstractButton item, final String image) throws Exception {
        // The menu item is clicked with invokeLater because it opens the programmer dialog, which
        // would hold a direct click; the test thread then looks the dialog up.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                item.doClick();
            }
        });
        // The dialog's Configure button starts the programming of the chosen image.
        click(window(ProgrammerDialog.class).jButton_configure);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The message must match exactly, including the image name, so a detection left
                // over from the previous design does not end the wait.
                return bts.jTextArea_messages.getText().equals("Detected " + image + " on FPGA.");
            }
        });
    }

    @Test
    public void hsmcLoopbackCountsBitsAndInsertedErrors() throws Exception {
        configure(bts.jMenuItem_hsmc, "hsmc.sof");
        // After hsmc.sof only the HSMC tab is enabled and the factory design's GPIO tab is
        // disabled, showing the tabs follow the detected design.
        assertTrue(bts.jTabbedPane_m10bts.isEnabledAt(M10Bts.TabName.HSMC.getIndex()));
        assertFalse(bts.jTabbedPane_m10bts.isEnabledAt(M10Bts.TabName.GPIO.getIndex()));
        click(bts.jToggleButton_hsmcLoopbackRun);
        // One inserted error is why the condition below expects exactly "Detected errors: 1".
        click(bts.jButton_hsmcInsertError);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // All three hold together: pattern locked, the single inserted error seen, and a
                // bit count that has moved off zero.
                return bts.jLabel_hsmcPatternSync.getText().equals("Pattern sync: Synced")
                        && bts.jLabel_hsmcDetectedErrors.getText().equals("Detected errors: 1")
                        && !bts.jLabel_hsmcLoopbackNumOfBits.getText().endsWith(": 0");
            }
        });
    }

    @Test
    public void ddr3ShowsBandwidthAndInsertedErrors() throws Exception {
        configure(bts.jMenuItem_ddr3, "ddr3.sof");
        click(bts.jButton_ddr3InsertError);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Exact figures read from the kit; both labels must match in the same poll.
                return bts.jLabel_ddr3TotalMBps.getText().equals("Total : 987.65 MBps")
                        && bts.jLabel_ddr3DetectedErrors.getText().equals("Detected errors: 1");
            }
        });
        // Checked after the wait, once the design's results have been shown.
        assertEquals("0x200000", bts.jLabel_ddr3ValNumOfAddr.getText());
    }

    @Test
    public void adcShowsChannelVoltagesAndTheDacLevel() throws Exception {
        configure(bts.jMenuItem_adc, "adc.sof");
        // Gui.field reaches a member by name, so the test keeps compiling if the slider is not
        // public.
        final JSlider dac = field(bts, "jSlider_dac");
        SwingUtilities.invokeAndWait(new Runnable() {
            @Override
            public void run() {
                dac.setValue(2);
                // A mouse release follows setValue, as a user's drag would end, so a handler keyed
                // to the release sees the new value.
                dac.dispatchEvent(new MouseEvent(dac, MouseEvent.MOUSE_RELEASED, 0, 0, 1, 1, 1, false));
            }
        });
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Written as "2499".equals(...) because getValueAt returns an Object that may
                // still be null before the first reading.
                return "2499".equals(bts.jTable_adc1.getValueAt(0, 1)) && "2499".equals(bts.jTable_adc2.getValueAt(0, 1));
            }
        });
        // The other channels are checked once, after row 0 of both tables has matched.
        assertEquals("249", bts.jTable_adc1.getValueAt(1, 1));
        assertEquals("502", bts.jTable_adc2.getValueAt(8, 1));
    }

    @Test
    public void hdmiStartsOnTheDetectedMonitor() throws Exception {
        configure(bts.jMenuItem_hdmi, "hdmi.sof");
        AbstractButton start = field(bts, "jToggleButton_hdmiStart");
        click(start);
        // Checked right after the click, without a wait.
        assertEquals("Monitor detected.", bts.jTextArea_messages.getText());
        assertEquals("stop", start.getText());
    }

    @Test
    public void sleepModeButtonPutsTheDesignToSleepAndWakesIt() throws Exception {
        configure(field(bts, "jMenuItem_sleepModeTest"), "sleep_mode.sof");
        // The same toggle puts the design to sleep and, clicked again, wakes it; each state is
        // awaited through the button text.
        click(bts.jToggleButton_sleepMode);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return bts.jToggleButton_sleepMode.getText().equals("Sleeping");
            }
        });
        click(bts.jToggleButton_sleepMode);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return bts.jToggleButton_sleepMode.getText().equals("Running");
            }
        });
    }
}
