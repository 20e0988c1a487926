/*
 * A single-method callback through which an implementer closes its connections.
 */
package com.torrazo.bts.systemconsole.client;

public interface ProgrammerCallback{
    public void closeConnections();
}
