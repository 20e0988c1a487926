/*
 * Fetches a service's marker info as a map by running marker_get_info on the quoted path and
 * pairing the items of the returned Tcl list as key, then value.
 */
package com.torrazo.bts.systemconsole.client;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.logging.Logger;

public class MarkerGetInfo {
    private final ClientApp client;
    
    public MarkerGetInfo(ClientApp aClient) {
        client = aClient;
    }

    public Map getInfo(String servicePath) {
        Map serviceInfo=new HashMap<>();
        try{
            String resp = client.runCmd(String.format("marker_get_info %s", TclUtilities.tclQuote(servicePath))); //Int service path
            List<String> serviceInfoArray = TclUtilities.splitTclList(resp);
            // With an odd item count the last item is dropped, e.g. five items give two entries; a
            // repeated key keeps its later value.
            for (int i=0;i<serviceInfoArray.size()/2;i++){
                serviceInfo.put(serviceInfoArray.get(i*2).trim(), serviceInfoArray.get(i*2+1).trim());
            }
            return serviceInfo;
        } catch (IOException | InterruptedException | ExecutionException ex){
            myLogger.severe(ex.toString());
        }
        // On any failure the map comes back empty.
        return serviceInfo;        
    }
    private static final Logger myLogger = MyLogger.getInstance(false);
}
