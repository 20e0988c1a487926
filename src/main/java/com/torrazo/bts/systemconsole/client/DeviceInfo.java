/*
 * Holds the fields of one device copied from a raw Map, such as the maps JtagInfo tags with a
 * SERVICE_PATH key, plus an image type that callers set later. A missing key leaves its field as
 * an empty string or zero.
 */
package com.torrazo.bts.systemconsole.client;

import java.util.Map;
import java.util.logging.Logger;

public class DeviceInfo {
    public DeviceInfo(Map aDeviceInfoMap) {
        if (aDeviceInfoMap.containsKey("SERVICE_PATH"))
            devicePath = aDeviceInfoMap.get("SERVICE_PATH").toString().trim();
        if (aDeviceInfoMap.containsKey("JTAG_CABLE_NAME"))
            jtagCableName = aDeviceInfoMap.get("JTAG_CABLE_NAME").toString().trim();
        if (aDeviceInfoMap.containsKey("DEVICE_NAME")) {
            deviceName = aDeviceInfoMap.get("DEVICE_NAME").toString().trim();
            try {
                // The index is the digit run between the last matching @ and #, so X@2#Y gives 2;
                // a name of another shape is left whole, fails to decode, is logged and leaves 0.
                // Integer.decode reads a leading zero as octal, so @010# gives 8.
                deviceIndex = Integer.decode(deviceName.replaceAll(".*\\@(\\d+)\\#.*","$1"));
            } catch (NumberFormatException ex) {
                myLogger.severe(ex.toString());
            }
        }
    }

    public String getJtagCableName() {
        return jtagCableName;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getDeviceIndex() {
        return deviceIndex;
    }

    public String getDevicePath() {
        return devicePath;
    }

    public void setDeviceImage(int type) {
        imageType = type;
    }

    public int getDeviceImage() {
        return imageType;
    }

    private String jtagCableName = "";
    private String deviceName = "";
    private String devicePath = "";
    private int deviceIndex = 0;
    private int imageType = 0;

    private static final Logger myLogger = MyLogger.getInstance(false);
}
