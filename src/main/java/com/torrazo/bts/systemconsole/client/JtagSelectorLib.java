/*
 * Wraps a connected ClientApp to list JTAG cable names: the constructor refuses a client that is
 * not connected, and listJtagCables maps each compatible board entry to its cable name, keeping
 * the board order.
 */
package com.torrazo.bts.systemconsole.client;

import java.io.IOException;
import java.util.ArrayList;

public class JtagSelectorLib {

  private final ClientApp client;

  public JtagSelectorLib(ClientApp aClient) throws IOException {
    client = aClient;
    if (!client.isConnected()) {
      throw new IOException("Failed to connect to System Console Server!\n");
    }
  }

  public ArrayList<String> listJtagCables() {
    ArrayList<String> jtagCableArray = new ArrayList<>();
    ArrayList<BoardInfo> mBoardInfoArray=client.getCompatibleBoardInfoArray();
    for (BoardInfo boardInfo : mBoardInfoArray) {
      jtagCableArray.add(boardInfo.getJtagCableName());
    }
    return jtagCableArray;
  }
}
