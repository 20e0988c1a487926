/*
 * Binds the SETSYSINFO tab to the CONFIG image; init always reports success and close does
 * nothing.
 */
package com.torrazo.bts;

public class SetSysInfo extends BtsModule
{

    public SetSysInfo(BtsView bv)
    {
        btsView = bv;
        clientApp = bv.clientApp;
        tabName = BtsView.TabName.SETSYSINFO;
        fpgaDesignType = Programmer.ImageType.CONFIG;
    }
    @Override
    public boolean init()
    {
        return true;
    }

    @Override
    public void close()
    {
    }
}
