package com.torrazo.bts.max10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torrazo.bts.Gui;

import javax.swing.JLabel;

import org.junit.Test;

/**
 * M10App's starts on the stand-in kit (factory design bts_config.sof): the main window detects the design and
 * enables its tabs; -mode clock and -mode power open their window alone on what they read from the kit.
 */
public class M10BtsStartTest {

    @Test
    public void startDetectsTheDesignAndEnablesItsTabs() throws Exception {
        // This test starts and stops its own program instead of using a class rule; the finally
        // block stops it even when an assertion fails.
        M10Bts bts = Gui.start(M10Bts.class, M10App::main);
        try {
            assertEquals("Detected bts_config.sof on FPGA.", bts.jTextArea_messages.getText());
            assertFalse(bts.jTabbedPane_m10bts.isEnabledAt(M10Bts.TabName.HSMC.getIndex()));
            assertTrue(bts.jTabbedPane_m10bts.isEnabledAt(M10Bts.TabName.SYSINFO.getIndex()));
            assertTrue(bts.jTabbedPane_m10bts.isEnabledAt(M10Bts.TabName.GPIO.getIndex()));
            assertTrue(bts.jTabbedPane_m10bts.isEnabledAt(M10Bts.TabName.FLASH.getIndex()));
            // SYSINFO is the tab selected after detection.
            assertEquals(M10Bts.TabName.SYSINFO.getIndex(), bts.jTabbedPane_m10bts.getSelectedIndex());
        } finally {
            Gui.stop(bts);
        }
    }

    @Test
    public void clockAndPowerModesOpenTheirWindowAloneOnTheKitsReadings() throws Exception {
        // Each mode opens only its own window; the condition waits for the values read from the
        // kit (clk1 at 125.0000, Si570 at 10.0000, U29 at 750.1 mW).
        Gui.alone(Clock.class, clock -> clock.jTextField_clk1.getText().equals("125.0000")
                && clock.jTextField_targetFreq.getText().equals("10.0000"), M10App::main, "-mode", "clock");
        Gui.alone(PowerMonitor.class, power -> Gui.<JLabel>field(power, "jLabel_U29Power").getText()
                .equals("LT2990(U29) Total Power(mW): 750.1 "), M10App::main, "-mode", "power");
    }
}
