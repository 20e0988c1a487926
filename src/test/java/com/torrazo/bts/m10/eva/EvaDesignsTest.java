/*
 * Switches the kit's FPGA between designs through one shared BtsView. After each switch it checks
 * which design is detected, which tab is selected and which tabs are enabled. configure and
 * trigger both end in waitForDetected, which polls the main message for the design's name, so a
 * test can check the tabs as soon as they return. Tests leave different designs loaded, so the
 * dual-image test first brings back bts_config.sof when needed. The AfterClass method deletes
 * fpga_design from the directory named by BTS_KIT_STATE.
 */
package com.torrazo.bts.m10.eva;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torrazo.bts.Gui;
import com.torrazo.bts.systemconsole.client.ProgrammerDialog;
import com.torrazo.bts.systemconsole.client.SlaveService;
import com.torrazo.bts.systemconsole.client.SysConService;

import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;

/**
 * Designs reached through the Configure menu and the dual-image trigger, each followed by the restart and
 * the re-detection: LPDDR2, HDMI, the dual image. The kit is left in its factory design.
 */
public class EvaDesignsTest {

    /**
     * Set by the class rule and shared, so the design one test loads is where the next one starts.
     */
    private static BtsView bts;

    @ClassRule
    public static final ExternalResource PROGRAM = Gui.program(BtsView.class, view -> bts = view, BtsApp::main);

    @AfterClass
    public static void leaveTheFactoryDesign() {
        // The result of delete is ignored, so a missing file passes silently.
        new File(System.getenv("BTS_KIT_STATE"), "fpga_design").delete();
    }

    /** Clicks a Configure menu item, then Configure in the programmer, and waits for the detection. */
    private static void configure(JMenuItem item, String image) throws Exception {
        // The item's handler opens the programmer, so it is clicked later and the dialog is found
        // by polling; a direct invokeAndWait could block here.
        SwingUtilities.invokeLater(item::doClick);
        ProgrammerDialog programmer = Gui.window(ProgrammerDialog.class);
        // The new design is awaited afterwards rather than taken as loaded when the click returns.
        Gui.edt(programmer.jButton_configure::doClick);
        waitForDetected(image);
    }

    private static void waitForDetected(String image) throws Exception {
        // Matches the whole message, for example Detected hdmi.sof on FPGA., so the message of an
        // earlier design does not satisfy the wait.
        Gui.waitFor(() -> bts.jTextArea_MainMessage.getText().equals("Detected " + image + " on FPGA."));
    }

    private static void trigger(String image, String detected) throws Exception {
        Gui.edt(() -> {
            // Both clicks run in one event-thread task, with the image choice first so Trigger
            // restarts into it. Buttons are found by text prefix, and a missing one throws
            // NullPointerException.
            Gui.find(bts.jTabbedPaneMain, AbstractButton.class, "Load from " + image).doClick();
            Gui.find(bts.jTabbedPaneMain, AbstractButton.class, "Trigger").doClick();
        });
        waitForDetected(detected);
    }

    @Test
    public void configureMenuRestartsIntoTheProgrammedDesign() throws Exception {
        // The HDMI design selects its own tab and disables the factory design's GPIO tab.
        configure(bts.jMenuItem_hdmi, "hdmi.sof");
        assertEquals(BtsView.TabName.HDMI.ordinal(), bts.jTabbedPaneMain.getSelectedIndex());
        assertFalse(bts.jTabbedPaneMain.isEnabledAt(BtsView.TabName.GPIO.ordinal()));

        // Searched in the menu's popup directly, since its items are not in a showing window until
        // the menu opens.
        JMenuItem dual = Gui.find(bts.jMenu_m10Config.getPopupMenu(), JMenuItem.class, "Program with Dual Image");
        configure(dual, "bts_config.sof");
        assertEquals(BtsView.TabName.GPIO.ordinal(), bts.jTabbedPaneMain.getSelectedIndex());
        assertFalse(bts.jTabbedPaneMain.isEnabledAt(BtsView.TabName.HDMI.ordinal()));
    }

    @Test
    public void dualImageTriggerRestartsIntoTheChosenImage() throws Exception {
        // Starts from the factory design, loading it through the GPIO flash item if another test
        // left a different one.
        if (!bts.jTextArea_MainMessage.getText().equals("Detected bts_config.sof on FPGA.")) {
            configure(bts.jMenuItem_flashGpio, "bts_config.sof");
        }
        // image1 holds led_blinking.sof, which keeps System Info but not GPIO; image0 returns to
        // the factory design.
        trigger("image1", "led_blinking.sof");
        assertFalse(bts.jTabbedPaneMain.isEnabledAt(BtsView.TabName.GPIO.ordinal()));
        assertTrue(bts.jTabbedPaneMain.isEnabledAt(BtsView.TabName.SYSINFO.ordinal()));
        trigger("image0", "bts_config.sof");
        assertTrue(bts.jTabbedPaneMain.isEnabledAt(BtsView.TabName.GPIO.ordinal()));
    }

    @Test
    public void lpddr2TestShowsBandwidthAndCountsInsertedErrors() throws Exception {
        configure(bts.jMenuItem_ddr3, "lpddr2x16.sof");
        assertEquals(BtsView.TabName.LDR2.ordinal(), bts.jTabbedPaneMain.getSelectedIndex());
        // The bandwidth is polled, after which the total bar reads 76.
        Gui.waitFor(() -> bts.jLabel_ddr3TotalMBps.getText().equals("Total : 612.34 MBps"));
        assertEquals(76, bts.jProgressBar_ddr3Total.getValue());
        // Both inserts run in one event-thread task. The inserted count is set at once; the
        // detected count is polled until it reaches 2.
        Gui.edt(() -> {
            bts.jButton_ddr3InsertError.doClick();
            bts.jButton_ddr3InsertError.doClick();
        });
        assertEquals("Inserted errors: 2", bts.jLabel_ddr3InsertedErrors.getText());
        Gui.waitFor(() -> bts.jLabel_ddr3DetectedErrors.getText().equals("Detected errors: 2"));
        Gui.edt(bts.jButton_ddr3Clear::doClick);
        assertEquals("Inserted errors: 0", bts.jLabel_ddr3InsertedErrors.getText());

        Gui.edt(() -> {
            bts.jSlider_ddr3NumOfAddr.setValue(5);
            // A KEY_RELEASED of the right arrow follows setValue, as a key on the slider would.
            // The label then shows 0x400000 for position 5.
            bts.jSlider_ddr3NumOfAddr.dispatchEvent(new KeyEvent(bts.jSlider_ddr3NumOfAddr, KeyEvent.KEY_RELEASED,
                    System.currentTimeMillis(), 0, KeyEvent.VK_RIGHT, KeyEvent.CHAR_UNDEFINED));
        });
        assertEquals("0x400000", bts.jLabel_ddr3ValNumOfAddr.getText());
    }

    @Test
    public void hdmiSendsThePatternChosenOnceAMonitorIsDetected() throws Exception {
        configure(bts.jMenuItem_hdmi, "hdmi.sof");
        AbstractButton start = Gui.find(bts.jTabbedPaneMain, AbstractButton.class, "Start");
        // Opens the video switch's slave on FPGA device 1 to read its registers alongside the GUI.
        // It is closed in finally.
        SlaveService videoSwitch = new SlaveService(bts.clientApp, SysConService.DeviceType.FPGA, 1,
                "alt_vip_cl_swi.control", "alt_vip_cl_swi_0");
        try {
            Gui.edt(start::doClick);
            assertEquals("Monitor detected.", bts.jTextArea_MainMessage.getText());
            assertEquals("stop", start.getText());
            // After Start the message reports the monitor, the button reads stop, and register 0
            // of the switch reads 1.
            assertEquals(1, videoSwitch.slaveRead32(0));
            Gui.edt(() -> bts.jComboBox_txPattern.setSelectedIndex(2));
            // Pattern index 2 writes BLUE's value to register 16 and shows blue.jpg.
            assertEquals(Hdmi.PtnType.BLUE.getPtnTypeVal(), videoSwitch.slaveRead32(16));
            assertTrue(((javax.swing.ImageIcon) bts.jLabel_hdmiColorBar.getIcon()).getDescription().endsWith("blue.jpg"));
            Gui.edt(start::doClick);
            // A second click stops the output and the button reads start again.
            assertEquals("start", start.getText());
        } finally {
            videoSwitch.closeService();
        }
    }
}
