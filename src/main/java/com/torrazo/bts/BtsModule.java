/*
 * Abstract base for the test tabs: subclasses set the view, client, tab name and image type in
 * their constructors and implement init and close, while every module shares one static logger.
 */
package com.torrazo.bts;

import com.torrazo.bts.systemconsole.client.ClientApp;
import com.torrazo.bts.systemconsole.client.MyLogger;

import java.util.logging.Logger;

/**
 * Base class for all BTS test modules.
 *
 */
abstract class BtsModule {

    public abstract boolean init();

    public abstract void close();

    // Public accessers
    public BtsView.TabName getTabName() {
        return tabName;
    }

    public Programmer.ImageType getFpgaDesignType() {
        return fpgaDesignType;
    }

    // General setup
    protected BtsView btsView;
    protected ClientApp clientApp;
    protected BtsView.TabName tabName;
    protected static final Logger myLogger = MyLogger.getInstance(false);

    protected Programmer.ImageType fpgaDesignType;
}
