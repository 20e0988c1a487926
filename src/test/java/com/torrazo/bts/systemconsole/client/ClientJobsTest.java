package com.torrazo.bts.systemconsole.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Window;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The jobs of 004_client on the stand-in (BTS_KIT=eva, cwd 002_eva): ClientGui, cable selection, programming.
 */
public class ClientJobsTest {

    private static final String CABLE = "USB-BlasterII on localhost (USB-1)";
    private ClientApp clientApp;

    @Before
    public void connect() throws Exception {
        clientApp = new ClientApp();
        clientApp.addFpgaNameRegex(".*(031050DD)|(10M50DA\\(.|ES\\)|10M50D\\(C|F\\)).*");
        clientApp.addMaxNameRegex(".*(020D10DD)|(VTAP10).*");
        clientApp.connect();
        JtagInfo jtagInfo = new JtagInfo(clientApp);
        jtagInfo.retrieveBoardsInfo();
        clientApp.setBoardInfoArray(jtagInfo.getBoardInfoArray());
    }

    @After
    public void tearDown() throws Exception {
        clientApp.tearDown();
    }

    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    public void clientGuiShowsTheResultOrTheError() throws Exception {
        ClientGui gui = new ClientGui();
        try {
            JTextField cmd = (JTextField) field(gui, "jTextField_Cmd");
            JTextArea result = (JTextArea) field(gui, "jTextArea_result");
            cmd.setText("no_such_command 1");
            cmd.postActionEvent();
            assertTrue(result.getText(), result.getText().startsWith("java.util.concurrent.ExecutionException"));
            assertTrue(result.getText(), result.getText().contains("no_such_command"));
            cmd.setText("");
            cmd.postActionEvent();
            assertTrue(result.getText(), result.getText().startsWith("java.util.concurrent.ExecutionException"));
            // each command got exactly one reply: the next result is its own
            cmd.setText("get_service_paths device");
            cmd.postActionEvent();
            assertTrue(result.getText(), result.getText().contains("VTAP10@2#USB-1"));
        } finally {
            ((ClientApp) field(gui, "clientApp")).tearDown();
            gui.dispose();
        }
    }

    @Test
    public void cableSelectionTakesOneListsSeveralAndFindsNone() throws Exception {
        assertEquals(CABLE, new JtagSelectorDialog(null, true, clientApp).getSelectedJtagCableName());

        // a second kit of the same kind on another cable: both are listed, the user picks one
        String other = "USB-BlasterII on localhost (USB-2)";
        BoardInfo second = new BoardInfo(other);
        for (DeviceInfo max : clientApp.getBoardInfoArray().get(0).getMaxInfoArray()) {
            second.addMaxInfo(deviceMap(max.getDeviceName(), other));
        }
        for (DeviceInfo fpga : clientApp.getBoardInfoArray().get(0).getFpgaInfoArray()) {
            second.addFpgaInfo(deviceMap(fpga.getDeviceName(), other));
        }
        clientApp.getBoardInfoArray().add(second);
        final JtagSelectorDialog[] dialog = new JtagSelectorDialog[1];
        Thread chooser = new Thread(() -> dialog[0] = new JtagSelectorDialog(null, true, clientApp));
        chooser.start();
        JtagSelectorDialog shown = null;
        for (int i = 0; i < 100 && null == shown; i++) {
            Thread.sleep(100);
            for (Window w : Window.getWindows()) {
                if (w instanceof JtagSelectorDialog && w.isShowing()) {
                    shown = (JtagSelectorDialog) w;
                }
            }
        }
        final JtagSelectorDialog selector = shown;
        final JTable table = (JTable) field(selector, "jTable_CableTable");
        assertEquals(2, table.getRowCount());
        SwingUtilities.invokeAndWait(() -> {
            table.setRowSelectionInterval(1, 1);
            try {
                ((JButton) field(selector, "jButton_Select")).doClick();
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
        });
        chooser.join(5000);
        assertEquals(other, dialog[0].getSelectedJtagCableName());
        dialog[0].dispose();

        clientApp.setBoardInfoArray(new ArrayList<BoardInfo>());
        assertEquals("", new JtagSelectorDialog(null, true, clientApp).getSelectedJtagCableName());
    }

    private static Map<String, String> deviceMap(String name, String cable) {
        Map<String, String> map = new HashMap<>();
        map.put("DEVICE_NAME", name);
        map.put("JTAG_CABLE_NAME", cable);
        return map;
    }

    @Test
    public void programsAnImageAndReportsAFailure() throws Exception {
        clientApp.setJtagCableName(CABLE);
        CommandShell shell = new CommandShell(clientApp);
        assertEquals(1, shell.getCableIndex());
        assertEquals(Arrays.asList(1), shell.getFpgaIndexList());

        ProgrammerDialog programmer = new ProgrammerDialog(null, false, clientApp, shell.getCableIndex(),
                shell.getFpgaIndexList(), "image/bts_config.sof");
        assertTrue(programmer.getProgramResult());
        assertEquals("bts_config.sof",
                new String(Files.readAllBytes(Paths.get(System.getenv("BTS_KIT_STATE"), "fpga_design"))).trim());

        assertFalse(new ProgrammerDialog(null, false, clientApp, 1, shell.getFpgaIndexList(),
                "image/no_such_image.sof").getProgramResult());
        try {
            shell.runProgram(2, 1, "image/bts_config.sof");
            fail("programming through a cable that is not there must fail");
        } catch (IOException ex) {
            assertTrue(ex.getMessage(), ex.getMessage().startsWith("Failed to program image to FPGA device!"));
        }
    }
}
