/*
 * Groups the devices found behind one JTAG cable into two lists, one of max devices and one of
 * FPGAs. Each add call wraps a raw attribute map in a DeviceInfo and appends it. The getters hand
 * back the live lists rather than copies, so callers can change what the board holds.
 */
package com.torrazo.bts.systemconsole.client;

import java.util.ArrayList;
import java.util.Map;

/**
 *
 * Class representing the set of System Max and FPGA devices connected to a Jtag Cable
 */
public class BoardInfo {

    private final String jtagCableName;
    public BoardInfo(String aJtagCableName) {
        jtagCableName = aJtagCableName;
    }
    
    public String getJtagCableName() {
        return jtagCableName;
    }

    public void addMaxInfo(Map aMaxInfoMap) {
        maxInfoArray.add(new DeviceInfo (aMaxInfoMap));
    }
    
    public ArrayList<DeviceInfo> getMaxInfoArray() {
        return maxInfoArray;
    }
    
    public void addFpgaInfo(Map aFpgaInfoMap) {
        fpgaInfoArray.add(new DeviceInfo (aFpgaInfoMap));
    }
    
    public ArrayList<DeviceInfo> getFpgaInfoArray() {
        return fpgaInfoArray;
    }
    
    /**
     * Linear scan that returns the first FPGA whose own device index equals index, or null if none
     * does; the position in the list plays no part.
     */
    public DeviceInfo getFpgaInfo(int index) {
        for (DeviceInfo fi : fpgaInfoArray) {
            if (fi.getDeviceIndex() == index) {
                return fi;
            }
        }
        return null;
    }
    
    private final ArrayList<DeviceInfo> maxInfoArray = new ArrayList<>();
    private final ArrayList<DeviceInfo> fpgaInfoArray = new ArrayList<>();
    
}
