/*
 * Registers the system-info update tab with the SYSINFO design type; init always returns true and
 * close does nothing.
 */
package com.torrazo.bts.max10;

public class SysInfoUpdate extends BtsModule {

    public SysInfoUpdate(M10Bts bts) {
        m10Bts  = bts;
        clientApp = bts.clientApp;
        tabName = M10Bts.TabName.SYSINFO_UPDATE;
        fpgaDesignType = DesignDetection.FpgaDesignType.SYSINFO;
    }    
        
    @Override
    public boolean init() {
    
        return true;
    }

    @Override
    public void close() {
    }


}
