/*
 * Base of the MAX 10 tab modules: init opens a module's services and reports success, close
 * releases them, and subclass constructors fill the view, client, tab and design-type fields that
 * the getters return.
 */
package com.torrazo.bts.max10;

import com.torrazo.bts.systemconsole.client.ClientApp;
import com.torrazo.bts.systemconsole.client.MyLogger;

import java.util.logging.Logger;

abstract class BtsModule {

    public abstract boolean init();

    public abstract void close();

    public M10Bts.TabName getTabName() {
        return tabName;
    }

    public DesignDetection.FpgaDesignType getFpgaDesignType() {
        return fpgaDesignType;
    }

    protected M10Bts m10Bts;
    protected ClientApp clientApp;
    protected static final Logger myLogger = MyLogger.getInstance(false);
    protected M10Bts.TabName tabName;

    protected DesignDetection.FpgaDesignType fpgaDesignType;

}
