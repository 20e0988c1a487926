package com.torrazo.bts.systemconsole.client;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Runs ClientApp as the programs do, against the System Console stand-in (QUARTUS_ROOTDIR, BTS_KIT=eva).
 */
public class ClientAppTest {

    private ClientApp clientApp;

    @Before
    public void connect() throws Exception {
        clientApp = new ClientApp();
        clientApp.addFpgaNameRegex(".*(031050DD)|(10M50DA\\(.|ES\\)|10M50D\\(C|F\\)).*");
        clientApp.addMaxNameRegex(".*(020D10DD)|(VTAP10).*");
        clientApp.connect();
    }

    @After
    public void tearDown() throws Exception {
        if (null != clientApp) {
            clientApp.tearDown();
        }
    }

    @Test
    public void discoversTheKitAndWritesThenReadsTheMaxMaster() throws Exception {
        JtagInfo jtagInfo = new JtagInfo(clientApp);
        jtagInfo.retrieveBoardsInfo();
        clientApp.setBoardInfoArray(jtagInfo.getBoardInfoArray());
        ArrayList<BoardInfo> boards = clientApp.getCompatibleBoardInfoArray();
        assertEquals(1, boards.size());
        BoardInfo board = boards.get(0);
        assertEquals(1, board.getFpgaInfoArray().size());
        assertEquals(1, board.getFpgaInfoArray().get(0).getDeviceIndex());
        assertEquals(1, board.getMaxInfoArray().size());
        assertEquals(2, board.getMaxInfoArray().get(0).getDeviceIndex());
        clientApp.setJtagCableName(board.getJtagCableName());

        MasterService max = new MasterService(clientApp, SysConService.DeviceType.MAX, 2, "jtagmem_0",
                0x40, 8, SysConService.AccessMode.READWRITE);
        max.masterWrite32(0x44, 0xCAFEF00D);
        assertEquals(0xCAFEF00D, max.masterRead32(0x44));
        assertEquals(0x4D41, max.masterRead32(0x24));
        max.closeService();
    }
}
