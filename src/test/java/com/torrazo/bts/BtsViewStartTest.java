package com.torrazo.bts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.Test;

/**
 * BtsApp's starts on the stand-in kit (factory design bts_config.sof), each after the version selector: the main
 * window (with -verbose -log SEVERE) detects the design and enables its tabs; -mode clk and -mode pwr open their
 * window alone on what they read from the kit.
 */
public class BtsViewStartTest {

    @Test
    public void startDetectsTheDesignAndEnablesItsTabs() throws Exception {
        // System.out is swapped only while the program starts, so the line printed under -verbose
        // is caught. The finally restores it before any assertion can fail.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush is on, so every println reaches the buffer before it is read.
        System.setOut(new PrintStream(printed, true));
        BtsView bts;
        try {
            bts = Gui.start(BtsView.class, BtsApp::main, "-verbose", "-log", "SEVERE");
        } finally {
            System.setOut(out);
        }
        try {
            assertTrue(printed.toString().contains("log level = SEVERE"));
            assertEquals("Detected bts_config.sof on FPGA.", bts.jTextArea_MainMessage.getText());
            assertTrue(bts.jTabbedPaneMain.isEnabledAt(BtsView.TabName.SYSINFO.ordinal()));
            assertTrue(bts.jTabbedPaneMain.isEnabledAt(BtsView.TabName.GPIO.ordinal()));
            assertTrue(bts.jTabbedPaneMain.isEnabledAt(BtsView.TabName.ADCLO.ordinal()));
            assertFalse(bts.jTabbedPaneMain.isEnabledAt(BtsView.TabName.SETSYSINFO.ordinal()));
            assertFalse(bts.jTabbedPaneMain.isEnabledAt(BtsView.TabName.XCVR1.ordinal()));
            assertEquals(BtsView.TabName.GPIO.ordinal(), bts.jTabbedPaneMain.getSelectedIndex());
        } finally {
            // The program is stopped even when an assertion fails, so its connections do not
            // outlive the test.
            Gui.stop(bts);
        }
    }

    @Test
    public void clockAndPowerModesOpenTheirWindowAloneOnTheKitsReadings() throws Exception {
        // Each mode waits until its field holds a value read from the kit. It then closes its
        // window without ending the program.
        Gui.alone(ClockView.class, clock -> Gui.<JTextField>field(clock, "jTextField_targetFreqY3").getText()
                .equals("644.53125"), BtsApp::main, "-mode", "clk");
        // 52 °C is 125.6 °F; the label reads 125.
        Gui.alone(PowerView.class, power -> Gui.<JLabel>field(power, "jLabel_TempFpga").getText()
                .equals("FPGA:  52 \u00b0C / 125 F"), BtsApp::main, "-mode", "pwr");
    }
}
