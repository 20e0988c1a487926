/*
 * Abstract base for modules that implement init, returning success, and close, and that share
 * view, client and logger references. Nothing here assigns tabName or fpgaDesignType, so their
 * getters return null until other code does.
 */
package com.torrazo.bts.m10.eva;

import com.torrazo.bts.systemconsole.client.ClientApp;
import com.torrazo.bts.systemconsole.client.MyLogger;

import java.util.logging.Logger;

abstract class BtsModule {

    public abstract boolean init();
    
    public abstract void close();

    public BtsView.TabName getTabName() {
        return tabName;
    }
    
    public Programmer.ImageType getFpgaDesignType() {
        return fpgaDesignType;
    }
        
    protected BtsView btsView;
    protected ClientApp clientApp;
    protected static final Logger myLogger = MyLogger.getInstance(false);
    protected BtsView.TabName tabName;
    
    protected Programmer.ImageType fpgaDesignType;
    
}
