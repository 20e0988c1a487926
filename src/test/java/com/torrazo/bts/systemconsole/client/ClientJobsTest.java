/*
 * Tests the client layer without the main view: each test gets a new ClientApp, which the Before
 * method connects and gives the JTAG board list, and the After method tears down. Cable selection
 * is checked with two boards, one and none, by shrinking the board list on the client. Programming
 * is checked through CommandShell and ProgrammerDialog, and the kit's state directory, named by
 * BTS_KIT_STATE, shows which image was written.
 */
package com.torrazo.bts.systemconsole.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.torrazo.bts.Gui;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The jobs of 004_client on the stand-in's kit on two cables (BTS_KIT=eva, BTS_KIT_CABLES=2, cwd 002_eva):
 * ClientGui, cable selection, programming.
 */
public class ClientJobsTest {

    /**
     * The first cable's name as listed by the board info; CABLE_2 is the one the tests pick.
     */
    private static final String CABLE = "USB-BlasterII on localhost (USB-1)";
    private static final String CABLE_2 = "USB-BlasterII on localhost (USB-2)";
    /**
     * Replaced before each test, so no test sees another's board list.
     */
    private ClientApp clientApp;

    @Before
    public void connect() throws Exception {
        clientApp = new ClientApp();
        clientApp.addFpgaNameRegex(".*(031050DD)|(10M50DA\\(.|ES\\)|10M50D\\(C|F\\)).*");
        clientApp.addMaxNameRegex(".*(020D10DD)|(VTAP10).*");
        // The patterns are added before connect; the board info is read afterwards and kept on the
        // client, where the dialogs and the shell read it.
        clientApp.connect();
        JtagInfo jtagInfo = new JtagInfo(clientApp);
        jtagInfo.retrieveBoardsInfo();
        clientApp.setBoardInfoArray(jtagInfo.getBoardInfoArray());
    }

    @After
    public void tearDown() throws Exception {
        clientApp.tearDown();
    }

    @Test
    public void clientGuiShowsTheResultOrTheError() throws Exception {
        // ClientGui holds its own ClientApp, which the finally block tears down separately from
        // the test's.
        ClientGui gui = new ClientGui();
        try {
            JTextField cmd = Gui.field(gui, "jTextField_Cmd");
            JTextArea result = Gui.field(gui, "jTextArea_result");
            cmd.setText("no_such_command 1");
            // postActionEvent fires the field's action as Enter would, sending the command.
            cmd.postActionEvent();
            assertTrue(result.getText(), result.getText().startsWith("java.util.concurrent.ExecutionException"));
            assertTrue(result.getText(), result.getText().contains("no_such_command"));
            cmd.setText("");
            cmd.postActionEvent();
            assertTrue(result.getText(), result.getText().startsWith("java.util.concurrent.ExecutionException"));
            // each command got exactly one reply: the next result is its own
            cmd.setText("get_service_paths device");
            cmd.postActionEvent();
            // A good reply after two errors proves no stale error reply is still queued ahead of
            // it.
            assertTrue(result.getText(), result.getText().contains("VTAP10@2#USB-1"));
        } finally {
            Gui.<ClientApp>field(gui, "clientApp").tearDown();
            gui.dispose();
        }
    }

    @Test
    public void cableSelectionTakesOneListsSeveralAndFindsNone() throws Exception {
        // the stand-in's kit on two cables: both are listed, the user picks the second
        final JtagSelectorDialog[] dialog = new JtagSelectorDialog[1];
        // The modal dialog's constructor returns only after a choice, so it runs on its own thread
        // and hands its result out through the array.
        Thread chooser = new Thread(() -> dialog[0] = new JtagSelectorDialog(null, true, clientApp));
        chooser.start();
        JtagSelectorDialog selector = Gui.window(JtagSelectorDialog.class);
        JTable table = Gui.field(selector, "jTable_CableTable");
        assertEquals(2, table.getRowCount());
        Gui.edt(() -> table.setRowSelectionInterval(1, 1));
        Gui.click(Gui.field(selector, "jButton_Select"));
        // Waits at most five seconds for the constructor to return after Select.
        chooser.join(5000);
        assertEquals(CABLE_2, dialog[0].getSelectedJtagCableName());
        dialog[0].dispose();

        // With one board, the dialog returns that cable's name; with none, it returns an empty
        // string.
        clientApp.setBoardInfoArray(new ArrayList<BoardInfo>(clientApp.getBoardInfoArray().subList(0, 1)));
        assertEquals(CABLE, new JtagSelectorDialog(null, true, clientApp).getSelectedJtagCableName());
        clientApp.setBoardInfoArray(new ArrayList<BoardInfo>());
        assertEquals("", new JtagSelectorDialog(null, true, clientApp).getSelectedJtagCableName());
    }

    @Test
    public void programsAnImageThroughTheChosenCableAndReportsAFailure() throws Exception {
        File design = new File(System.getenv("BTS_KIT_STATE"), "fpga_design");
        // Deleted first, so the name read from it below can only come from this run's programming.
        design.delete();
        clientApp.setJtagCableName(CABLE_2);
        CommandShell shell = new CommandShell(clientApp);
        // The USB-2 cable maps to index 2, with a single FPGA at index 1.
        assertEquals(2, shell.getCableIndex());
        assertEquals(Arrays.asList(1), shell.getFpgaIndexList());

        ProgrammerDialog programmer = new ProgrammerDialog(null, false, clientApp, shell.getCableIndex(),
                shell.getFpgaIndexList(), "image/bts_config.sof");
        assertTrue(programmer.getProgramResult());
        assertEquals("bts_config.sof", new String(Files.readAllBytes(design.toPath())).trim());

        // A missing image makes getProgramResult return false rather than throw.
        assertFalse(new ProgrammerDialog(null, false, clientApp, 1, shell.getFpgaIndexList(),
                "image/no_such_image.sof").getProgramResult());
        try {
            // Cable index 3 is not present, so runProgram throws an IOException with the failure
            // message.
            shell.runProgram(3, 1, "image/bts_config.sof");
            fail("programming through a cable that is not there must fail");
        } catch (IOException ex) {
            assertTrue(ex.getMessage(), ex.getMessage().startsWith("Failed to program image to FPGA device!"));
        }
    }
}
