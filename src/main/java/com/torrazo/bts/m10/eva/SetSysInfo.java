/*
 * Module for the SETSYSINFO tab using the CONFIG image; init always reports success and close has
 * nothing to release.
 */
package com.torrazo.bts.m10.eva;

public class SetSysInfo extends BtsModule
{

    public SetSysInfo( BtsView view) 
    {
        btsView = view;
        clientApp = view.clientApp;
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
        //nothing to do
    }
}
