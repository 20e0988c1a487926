/*
 * Claims one System Console service on one board device and keeps the claimed path so that
 * subclasses can send commands through the shared clientApp. The constructor stores its arguments
 * and checks the connection. It then resolves the device path from BoardInfo by index, finds a
 * matching service path with get_service_paths, and claims it with claim_service. Any failure
 * after the device lookup closes the service and rethrows an IOException that names the type and
 * path. Subclasses build their commands from claimedServicePath. closeService releases the claim.
 */
package com.torrazo.bts.systemconsole.client;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SysConService {

    /**
     * Types of System Console services.
     *
     */
    public enum ServiceType {

        /**
         * Each constant is sent to System Console in lower case, e.g. SLAVE becomes "slave" in
         * get_service_paths, claim_service and close_service.
         */
        ALT_XCVR_CUSTOM, ALT_XCVR_RECONFIG_AEQ, ALT_XCVR_RECONFIG_DFE,
        ALT_XCVR_RECONFIG_EYE_VIEWER, ALT_XCVR_RECONFIG_MIFWRITER,
        BYTESTREAM, DASHBOARD, DATA_PATTERN_CHECKER, DATA_PATTERN_GENERATOR,
        DESIGN, DEVICE,
        GDBSERVER, IO_BUS,ISSP,
        JTAG_DEBUG, LOOPBACK, MARKER, MASTER, MONITOR,
        PACKET, PLUGIN, PROCESSOR,
        SLAVE, SLD,
        TRACE, TRACE_DB,
        TRANSCEIVER_CHANNEL_RX, TRANSCEIVER_CHANNEL_TX,
        TRANSCEIVER_DEBUG_LINK, TRANSCEIVER_RECONFIG_ANALOG
    }
    /**
     * Types of device.
     *
     */
    public enum DeviceType {

        FPGA, MAX
    }
    /**
     * Logging utility.
     * 
     */
    protected static final Logger myLogger = MyLogger.getInstance(true);
    /**
     * Quartus System Console connection.
     * 
     */
    protected ClientApp clientApp;
    /**
     * Type of service (e.g. MASTER, SLAVE, SLD)
     */
    private ServiceType serviceType;
    /**
     * Type of device (e.g. FPGA, MAX)
     */
    private DeviceType deviceType;
    /**
     * System Console device string constructed from device index.
     * (e.g. @3: 5M2210ZF256(.|ES) (0x020F30DD))
     */
    private String devicePath;
    /**
     * System Console service paths
     * (e.g. "DESIGN /devices/5M40Z(ES|.) (00000001)/dashboard")
     */
    protected String servicePath;
    /**
     * Device Id.
     * 
     */
    private int deviceIndex;
    /**
     * pathName is matched as a substring against service paths, or against FULL_HPATH for FPGA
     * slaves. typeName, baseAddr, dataSize and accessMode feed the lookup and claim commands.
     */
    private String pathName;
    private String typeName;
    private int baseAddr;
    private int dataSize;
    private AccessMode accessMode;
    /**
     * System Console claimed service path.
     */
    protected String claimedServicePath;
    /**
     * BoardInfo instance.
     */
    private BoardInfo boardInfo;
    
    /**
     * SysConService constructor to claim a System Console service.
     * 
     * @param capp System Console connection.
     * @param stype Service Type
     * @param dtype Device Type
     * @param dindex Device index
     * @param typename Service type name
     * @param pathname Path name to match the service path against
     * @param addr Base address
     * @param size Data size
     * @param mode Access mode
     * @throws IOException If the service cannot be claimed
     */
    public SysConService(ClientApp capp, ServiceType stype, DeviceType dtype, int dindex, String typename, String pathname, int addr, int size,
            AccessMode mode)
            throws IOException {
        clientApp = capp;
        serviceType = stype;
        deviceType = dtype;
        deviceIndex = dindex;
        typeName = typename;
        pathName = pathname;
        baseAddr = addr;
        dataSize = size;
        accessMode = mode;

        // Nothing is sent and no device lookup happens if the connection is down.
        if (!clientApp.isConnected()) {
            throw new IOException("Failed to connect to System Console Server!\n");
        }
        
        boardInfo = clientApp.getBoardInfo();

        // Every type other than FPGA takes the MAX device list. If no device has the index, the
        // path stays empty and is still passed to the path query.
        switch (deviceType) {
            case FPGA:
                devicePath = getFpgaDevicePath();
                break;
            default:
                devicePath = getMaxDevicePath();
                break;
        }

        try {
            servicePath = getServicePaths();
            if (!claimService()) {
                throw new IOException("Failed to claim service!\n");
            }
            String msg = String.format("Claim %s service succeed! "
                    + "Service path: %s, claimed path: %s.",
                    serviceType.toString().toLowerCase(), servicePath, claimedServicePath);
            myLogger.info(msg);

        } catch (IOException ex) {
            // claimedServicePath is only set by a successful claim, so closeService sends nothing
            // when the lookup or claim failed. The original exception is logged, then replaced by
            // one carrying the service type, type name and path name.
            closeService();
            myLogger.severe(ex.toString());
            String msg = String.format("Claim %s service failed! Type: %s Path: %s ",
                    serviceType.toString().toLowerCase(), typeName, pathName);
            throw new IOException(msg);
        } 
    }
    
    /**
     * Find FPGA device path based on device index.
     * 
     * @return FPGA device path.
     */
    private String getFpgaDevicePath() {
        // The first device whose index matches wins. Later entries with the same index are
        // ignored.
        for (DeviceInfo fpgaInfo : boardInfo.getFpgaInfoArray()) {
            if (fpgaInfo.getDeviceIndex() == deviceIndex) {
                return fpgaInfo.getDevicePath();
            }
        }
        return "";        
    }
    
    /**
     * Find MAX device path based on device index.
     * 
     * @return MAX device path.
     */
    private String getMaxDevicePath() {
        for (DeviceInfo maxInfo : boardInfo.getMaxInfoArray()) {
            if (maxInfo.getDeviceIndex() == deviceIndex) {
                return maxInfo.getDevicePath();
            }
        }
        return "";        
    }
    /**
     * Returns true if service type is supported.
     * @param aStype Service Type
     * @return True is supported.
     */
    private boolean isServiceTypeSupported(ServiceType aStype) {
        // Exactly these eight types are accepted. Any other makes getServicePaths throw before a
        // command is sent.
        switch (aStype) {
            case MASTER:
            case SLAVE:
            case SLD:
            case DATA_PATTERN_CHECKER:
            case DATA_PATTERN_GENERATOR:
            case LOOPBACK:
            case IO_BUS:
            case ISSP:
                return true;
        }
        return false;        
        
    }

    /**
     * Get System Console service path based on service type and path name.
     *
     */
    private String getServicePaths() throws IOException {

        ArrayList<String> sPathArray = new ArrayList<>();

        if (!isServiceTypeSupported(serviceType)) {
            throw new IOException("Unsupported service type!");
        }

        try {
            String resp;
            // When versionCompare against "14.1" is negative, the command cannot name a device.
            // All paths of the service type are fetched, then filtered by device below.
            if (QuartusVersionChecker.versionCompare(clientApp.getQuartusVersion(), "14.1") < 0) {
                resp = clientApp.runCmd(String.format("get_service_paths %s",
                        serviceType.toString().toLowerCase()));
                resp = resp.trim();
            } else {
                // The -type option is added only when a type name was given.
                if (typeName.isEmpty()) {
                    resp = clientApp.runCmd(String.format("get_service_paths -device %s %s",
                            TclUtilities.tclQuote(devicePath),
                            serviceType.toString().toLowerCase()));
                    resp = resp.trim();
                } else {
                    resp = clientApp.runCmd(String.format("get_service_paths -device %s -type %s %s",
                            TclUtilities.tclQuote(devicePath), typeName,
                            serviceType.toString().toLowerCase()));
                    resp = resp.trim();
                }
            }
            if (!(resp.isEmpty())) {
                sPathArray = (ArrayList<String>) TclUtilities.splitTclList(resp);
                // Keeps only paths that contain the device path followed by "/". Only paths of the
                // chosen device survive the older query.
                if (QuartusVersionChecker.versionCompare(clientApp.getQuartusVersion(), "14.1") < 0) {
                    ArrayList<String> tempSPathArray = new ArrayList<>();
                    for (String tempSPath : sPathArray) {
                        if (tempSPath.contains(String.format("%s/", devicePath))) {
                            tempSPathArray.add(tempSPath);
                        }
                    }
                    sPathArray = tempSPathArray;
                }
            }
        } catch (IOException | InterruptedException | ExecutionException ex) {
            // Query errors are only logged. The list stays empty, so the loop finds nothing and
            // the method throws at the end.
            myLogger.severe(ex.toString());
        }

        // The first matching path is returned, trimmed and Tcl-quoted. It is stored already
        // quoted, so claimService inserts servicePath without quoting it again.
        for (String tempSPath : sPathArray) {
            if (ServiceType.SLAVE == serviceType && DeviceType.FPGA == deviceType) {
                // FPGA slaves are matched by the marker info of each path rather than by the path
                // text. FULL_HPATH must contain pathName. Before 14.1, TYPE_NAME must also contain
                // typeName when that key is present.
                Map sPathInfo = new MarkerGetInfo(clientApp).getInfo(tempSPath);
                if (QuartusVersionChecker.versionCompare(clientApp.getQuartusVersion(), "14.1") < 0) {
                    if (sPathInfo.containsKey("TYPE_NAME")) {
                        String tempString = (String) sPathInfo.get("TYPE_NAME");
                        if (!tempString.contains(typeName)) {
                            continue;
                        }
                    }
                }
                if (sPathInfo.containsKey("FULL_HPATH")) {
                    String tempString = (String) sPathInfo.get("FULL_HPATH");
                    if (tempString.contains(pathName)) {
                        return TclUtilities.tclQuote(tempSPath.trim());
                    }
                }
            } else {
                if (tempSPath.contains(String.format("%s", pathName))) {
                    return TclUtilities.tclQuote(tempSPath.trim());
                }
            }
        }
        String msg = String.format("Get %s service paths failed! Device: %s Type: %s ",
                serviceType.toString().toLowerCase(), TclUtilities.tclQuote(devicePath), typeName);
        throw new IOException(msg);
    }

    /**
     * Claims the service at the service path and stores the claimed path.
     *
     * @return True if the service was claimed.
     */
    private boolean claimService() {
        try {
            String resp = "";
            // resp starts empty, so a case that sends nothing falls through to the failure branch.
            // A MASTER with negative dataSize is one such case.
            switch (serviceType) {
                case MASTER:
                    // claim service with data
                    if (dataSize > 0) {
                        // With baseAddr 0x1000, dataSize 256 and READWRITE, the request ends in
                        // "{} { { 0x00001000 256 READWRITE } }". This claims that address range
                        // with the given mode.
                        resp = clientApp.runCmd(String.format("claim_service %s %s {} { { 0x%08x %d %s } }",
                                serviceType.toString().toLowerCase(), servicePath, baseAddr, dataSize, accessMode.toString()));
                    } else if (dataSize == 0) {
                        // claim service without data
                        resp = clientApp.runCmd(String.format("claim_service %s %s {}",
                                serviceType.toString().toLowerCase(), servicePath));
                    }
                    break;
                case SLAVE:
                case SLD:
                case DATA_PATTERN_CHECKER:
                case DATA_PATTERN_GENERATOR:
                case LOOPBACK:
                case ISSP:
                    resp = clientApp.runCmd(String.format("claim_service %s %s {}",
                            serviceType.toString().toLowerCase(), servicePath));
                    break;
                case IO_BUS:
                    // IO_BUS claims pass an extra "kit" argument before the empty option list.
                    resp = clientApp.runCmd(String.format("claim_service %s %s kit {}",
                            serviceType.toString().toLowerCase(), servicePath));
                    break;
            }
            // An empty reply counts as a failed claim. claimedServicePath then stays unset.
            if (resp.isEmpty()) {
                myLogger.log(Level.SEVERE, "Failed to claim service\r\n Error: {0}", resp);
                return false;
            }
            // The trimmed reply becomes the handle that every later command of this service, and
            // of its subclasses, refers to.
            claimedServicePath = resp.trim();
            return true;

        } catch (IOException | InterruptedException | ExecutionException ex) {
            myLogger.severe(ex.toString());
        }
        return false;
    }

    /**
     * Close a service.
     * 
     */
    public final void closeService() {
        try {
            // closeService does nothing until a claim has succeeded. It is final, so a subclass
            // cannot skip this check.
            if (null != claimedServicePath) {
                String cmd = String.format("close_service %s %s",
                        serviceType.toString().toLowerCase(), TclUtilities.tclQuote(claimedServicePath));
                // The exact close command is logged before it runs. The log then shows which
                // handle was released.
                myLogger.info(cmd);
                clientApp.runCmd(cmd);
            }
        } catch (IOException | InterruptedException | ExecutionException ex) {
            myLogger.severe(ex.toString());
        }
    }

    /**
     * Claim access mode.
     * 
     */
    public enum AccessMode {

        /**
         * The name is inserted as written, in upper case, into the MASTER claim request.
         */
        READONLY, READWRITE, EXCLUSIVE
    }
}
