package com.torrazo.bts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/**
 * BtsApp's start (with -verbose -log SEVERE) on the stand-in kit (factory design bts_config.sof): the version
 * selector is closed, then the design is detected and its tabs enabled.
 */
public class BtsViewStartTest {

    @Test
    public void startDetectsTheDesignAndEnablesItsTabs() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        BtsApp.main(new String[]{"-verbose", "-log", "SEVERE"});
        BtsView bts = null;
        for (int i = 0; i < 600 && (null == bts || !bts.jTextArea_MainMessage.getText().startsWith("Detected")); i++) {
            Thread.sleep(100);
            for (Window window : Window.getWindows()) {
                if (window instanceof VersionSelector && window.isVisible()) {
                    window.dispose();
                } else if (window instanceof BtsView && window.isVisible()) {
                    bts = (BtsView) window;
                }
            }
        }
        System.setOut(out);
        assertTrue(printed.toString().contains("log level = SEVERE"));
        assertNotNull(bts);
        try {
            assertEquals("Detected bts_config.sof on FPGA.", bts.jTextArea_MainMessage.getText());
            assertTrue(bts.jTabbedPaneMain.isEnabledAt(BtsView.TabName.SYSINFO.ordinal()));
            assertTrue(bts.jTabbedPaneMain.isEnabledAt(BtsView.TabName.GPIO.ordinal()));
            assertTrue(bts.jTabbedPaneMain.isEnabledAt(BtsView.TabName.ADCLO.ordinal()));
            assertFalse(bts.jTabbedPaneMain.isEnabledAt(BtsView.TabName.SETSYSINFO.ordinal()));
            assertFalse(bts.jTabbedPaneMain.isEnabledAt(BtsView.TabName.XCVR1.ordinal()));
            assertEquals(BtsView.TabName.GPIO.ordinal(), bts.jTabbedPaneMain.getSelectedIndex());
        } finally {
            bts.closeConnections();
            bts.dispose();
        }
    }
}
