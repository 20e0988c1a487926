/*
 * Builds the board list from the devices the client reports, grouping devices by JTAG cable name
 * and sorting each into MAX or FPGA lists. retrieveBoardsInfo first fills deviceInfoMapArray with
 * one info map per device path that has a cable name, then groups those maps into BoardInfo
 * entries. Both lists belong to the instance and are never cleared, so a second retrieveBoardsInfo
 * call appends duplicate maps and adds each device to its board again.
 */
package com.torrazo.bts.systemconsole.client;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.logging.Logger;

public class JtagInfo {
    public JtagInfo(ClientApp capp) {
        clientApp = capp;
    }

    public void retrieveBoardsInfo() {
        retrieveDeviceList();
        createBoardInfoArray();
    }

    private void retrieveDeviceList() {
        try {
            String resp = clientApp.runCmd("get_service_paths device");
            if (!resp.isEmpty()) {
                List<String> deviceArray = TclUtilities.splitTclList(resp);
                for (String device : deviceArray) {
                    // Each device gets its own MarkerGetInfo query; the returned map then gains a
                    // SERVICE_PATH entry, which DeviceInfo reads as the device path.
                    Map deviceInfo = new MarkerGetInfo(clientApp).getInfo(device);
                    // Only devices with a JTAG cable name are kept
                    if (deviceInfo.containsKey("JTAG_CABLE_NAME")) {
                        deviceInfo.put("SERVICE_PATH", device);
                        deviceInfoMapArray.add(deviceInfo);
                    }
                }
                // The logged count covers every reported path, including those dropped for having
                // no cable name.
                myLogger.info(String.format("%d device detected: %s", deviceArray.size(), resp));
            } else {
                myLogger.severe("No device detected!");
            }
        } catch (IOException | InterruptedException | ExecutionException ex) {
            myLogger.severe(ex.toString());
        }
    }

    private void createBoardInfoArray() {
        for (Map deviceInfo : deviceInfoMapArray) {
            if (deviceInfo.containsKey("JTAG_CABLE_NAME") && deviceInfo.containsKey("DEVICE_NAME")) {
                String jtagCableName = deviceInfo.get("JTAG_CABLE_NAME").toString();
                // Remove from device name everything after the '@' character
                String deviceName = deviceInfo.get("DEVICE_NAME").toString().replaceAll("(.*)\\@.*","$1");
                // Search for the "Board" element corresponding to the jtag cable name
                BoardInfo boardInfo = null;
                // Boards are found by exact cable name with a linear search, so the first device
                // seen on a cable creates its board.
                for (BoardInfo aBoardInfo : boardInfoArray) {
                    if (aBoardInfo.getJtagCableName().equals(jtagCableName)) {
                        boardInfo = aBoardInfo;
                        break;
                    }
                }
                if (null == boardInfo) {
                    boardInfo = new BoardInfo(jtagCableName);
                    boardInfoArray.add(boardInfo);
                }
                // Classify the device as FPGA or MAX
                for (String aDeviceNameRegex : clientApp.getMaxNameRegexArray()) {
                    // The name is tested against the MAX regex list and then the FPGA list
                    // separately, stopping at the first match in each, so a device can land in
                    // both lists or in neither while its board still exists.
                    if (deviceName.matches(aDeviceNameRegex)) {
                        boardInfo.addMaxInfo(deviceInfo);
                        break;
                    }
                }
                for (String aDeviceNameRegex : clientApp.getFpgaNameRegexArray()) {
                    if (deviceName.matches(aDeviceNameRegex)) {
                        boardInfo.addFpgaInfo(deviceInfo);
                        break;
                    }
                }
            }
        }
    }

    public ArrayList<BoardInfo> getBoardInfoArray() {
        return boardInfoArray;
    }

    private final ClientApp clientApp;
    private final ArrayList<Map> deviceInfoMapArray = new ArrayList<>();
    private final ArrayList<BoardInfo> boardInfoArray = new ArrayList<>();
    private static final Logger myLogger = MyLogger.getInstance(true);
}
