package com.torrazo.bts.max10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.Window;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * M10App's start on the stand-in kit (factory design bts_config.sof): the design is detected and its tabs enabled.
 */
public class M10BtsStartTest {

    /** Starts M10App with these arguments and returns its main window once the design is detected. */
    static M10Bts start(String... args) throws Exception {
        M10App.main(args);
        final M10Bts[] bts = new M10Bts[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Frame frame : Frame.getFrames()) {
                    if (frame instanceof M10Bts && frame.isVisible()) {
                        bts[0] = (M10Bts) frame;
                    }
                }
                return null != bts[0] && bts[0].jTextArea_messages.getText().startsWith("Detected");
            }
        });
        return bts[0];
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300 && !condition.call(); i++) {
            Thread.sleep(100);
        }
    }

    static void click(final AbstractButton button) throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            @Override
            public void run() {
                button.doClick();
            }
        });
    }

    static <T extends Window> T window(Class<T> type) {
        for (Window window : Window.getWindows()) {
            if (type.isInstance(window) && window.isVisible()) {
                return type.cast(window);
            }
        }
        return null;
    }

    static Object field(Object object, String name) throws Exception {
        java.lang.reflect.Field field = object.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(object);
    }

    @Test
    public void startDetectsTheDesignAndEnablesItsTabs() throws Exception {
        M10Bts bts = start();
        try {
            assertEquals("Detected bts_config.sof on FPGA.", bts.jTextArea_messages.getText());
            assertFalse(bts.jTabbedPane_m10bts.isEnabledAt(M10Bts.TabName.HSMC.getIndex()));
            assertTrue(bts.jTabbedPane_m10bts.isEnabledAt(M10Bts.TabName.SYSINFO.getIndex()));
            assertTrue(bts.jTabbedPane_m10bts.isEnabledAt(M10Bts.TabName.GPIO.getIndex()));
            assertTrue(bts.jTabbedPane_m10bts.isEnabledAt(M10Bts.TabName.FLASH.getIndex()));
            assertEquals(M10Bts.TabName.SYSINFO.getIndex(), bts.jTabbedPane_m10bts.getSelectedIndex());
        } finally {
            bts.closeConnections();
            bts.dispose();
        }
    }
}
