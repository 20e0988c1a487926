/*
 * Identifies which FPGA design is running on the board and loads design images onto it.
 * FpgaDesignType ties each known design to an image file name and builds two paths from it: a
 * relative one handed to DesignLoader and an absolute one compared with names reported by the
 * device. getFpgaDesignType matches a device's reported design name against those absolute paths.
 * readFpgaDesignType instead reads four identification words from the FPGA and maps the third one
 * to a type. On failure both methods write guidance into the shared text area and return UNKNOWN,
 * which both load methods skip.
 */
package com.torrazo.bts.max10;

import com.torrazo.bts.systemconsole.client.ClientApp;
import com.torrazo.bts.systemconsole.client.DesignLoader;
import com.torrazo.bts.systemconsole.client.DeviceGetDesign;
import com.torrazo.bts.systemconsole.client.DeviceInfo;
import com.torrazo.bts.systemconsole.client.MasterService;
import com.torrazo.bts.systemconsole.client.MyLogger;
import com.torrazo.bts.systemconsole.client.SysConService;

import java.io.IOException;
import java.util.logging.Logger;

import javax.swing.JTextArea;

public class DesignDetection
{
   
   /**
    * Each constant carries its image file name; UNKNOWN has none and marks "no match", so it is
    * never loaded.
    */
   public enum FpgaDesignType
   {

      SYSINFO("bts_config.sof"),
      HSMC("hsmc.sof"),
      DDR3("ddr3.sof"),
      ADC("adc.sof"),
      HDMI("hdmi.sof"),
      SLEEP_MODE("sleep_mode.sof"),
      UNKNOWN("");

      private FpgaDesignType(String aImageName)
      {
         imageName = aImageName;
      }

      /**
       * Returns the file name rather than the constant name, so HSMC prints as "hsmc.sof".
       */
      @Override
      public String toString()
      {
         return imageName;
      }

      /**
       * Relative path handed to DesignLoader, e.g. HDMI gives "sof/hdmi.sof".
       */
      public String getDesignImagePath()
      {
         return String.format("sof/%s", imageName);
      }

      /**
       * Absolute form compared with the name DeviceGetDesign reports, e.g. DDR3 gives
       * "/designs/ddr3.sof"; the comparison is exact, so case or a differing prefix means no
       * match.
       */
      public String getDesignPath()
      {
         return String.format("/designs/%s", imageName);
      }

      private final String imageName;
   };

   private final ClientApp clientApp;
   /**
    * Shared message area; detection failures replace its whole text rather than appending.
    */
   private final JTextArea jTextArea_messages;

   public DesignDetection(ClientApp aClientApp, JTextArea aJTextArea_messages)
   {
      clientApp = aClientApp;
      jTextArea_messages = aJTextArea_messages;
   }

   /**
    * Loads every known image in declaration order, SYSINFO first and SLEEP_MODE last, with a fresh
    * DesignLoader for each.
    */
   public void loadAllDesigns()
   {
      for (FpgaDesignType fpgaDesignType : FpgaDesignType.values())
      {
         if (!fpgaDesignType.equals(FpgaDesignType.UNKNOWN))
         {
            new DesignLoader(clientApp, fpgaDesignType.getDesignImagePath()).loadDesign();
         }
      }
   }

   public FpgaDesignType getFpgaDesignType()
   {
      // Refreshing first makes the FPGA list below reflect the devices connected now.
      clientApp.refreshConnections();

      // Devices are tried in board order and the first match wins, so later FPGAs are not queried
      // once one matches.
      for (DeviceInfo deviceInfo : clientApp.getBoardInfo().getFpgaInfoArray())
      {
         String designName = new DeviceGetDesign(clientApp).getDesignName(deviceInfo.getDevicePath());
         // An empty name means that device reported no design; it is skipped and the search
         // continues.
         if (!designName.isEmpty())
         {
            for (FpgaDesignType fpgaDesignType : FpgaDesignType.values())
            {
               if (designName.equals(fpgaDesignType.getDesignPath()))
               {
                  return fpgaDesignType;
               }
            }
         }
      }
      //If we get this far, we didn't find a matching design

      jTextArea_messages.setText(
              "This FPGA design image is incompatible with this BTS GUI.\r\n"
              + "Please select compatible FPGA design from Configure option in the menu bar.\r\n");
      // Reached when no device matched, including when the board lists no FPGA; the log gets only
      // the first sentence of the on-screen text.
      myLogger.severe("This FPGA design image is incompatible with this BTS GUI.\r\n");
      return FpgaDesignType.UNKNOWN;
   }
   
   /**
    * Reads four consecutive words: product ID, board ID, SOF ID and version. Product and board
    * must both match before the SOF ID selects a type.
    */
   public FpgaDesignType readFpgaDesignType()
   {
      try
         {
            // Opened read-only, so this probe cannot change FPGA state.
            MasterService productInfoService = new MasterService(
                    clientApp, SysConService.DeviceType.FPGA, 1, "phy_0", 0, 16, SysConService.AccessMode.READONLY);
            int[] productionInfoArray = productInfoService.masterReadWords(PRODUCTION_INFO_ADDR, 4);
            // The service is closed before any check, so every return from the try block leaves it
            // closed.
            productInfoService.closeService();

            int product = productionInfoArray[0];
            int board = productionInfoArray[1];
            int sof = productionInfoArray[2];
            int version = productionInfoArray[3];

            // Checks run in order product, board, SOF; the first mismatch sets its message and
            // returns UNKNOWN, so a wrong product hides a wrong board.
            if (product != 0x000A100C)
            {
               jTextArea_messages.setText(String.format("The production ID 0x%08x of this SOF is not matched with this BTS GUI. "
               + "Expected production ID is 0x000A100C.", product));
               return FpgaDesignType.UNKNOWN;
            } else if (board != 0x4D413038)
            {
               jTextArea_messages.setText(String.format("The board ID 0x%08x of this SOF is not matched with this BTS GUI. "
               + "Expected board ID is 0x4D413038.", board));
               return FpgaDesignType.UNKNOWN;
            }
            else
            {
               // Each known SOF ID selects exactly one type; any other value is shown in eight hex
               // digits, e.g. 1 appears as 0x00000001.
               switch (sof)
               {
                  case 0x48534D43:
                     return FpgaDesignType.HSMC;
                  case 0x4750494F:
                     return FpgaDesignType.SYSINFO;
                  case 0x44445233:
                     return FpgaDesignType.DDR3;
                  case 0x30414443:
                     return FpgaDesignType.ADC;
                  case 0x48444D49:
                     return FpgaDesignType.HDMI;
            case 0x534D5244:
            return FpgaDesignType.SLEEP_MODE;
                  default:
                     jTextArea_messages.setText(String.format(
                       "This FPGA design image is incompatible with this BTS GUI.\r\n"
                       + "The SOF ID read from this sof is 0x%08x.Please select compatible FPGA design "
            + "from Configure option in the menu bar.\r\n",sof));
                     return FpgaDesignType.UNKNOWN;
               }    
            }                                                            
         }
         catch (IOException ex)
         {
            // Any IOException in the try block lands here; the log repeats the generic
            // incompatibility line and then the exception text.
            jTextArea_messages.setText(
                    "Failed to read production information from this SOF in the FPGA.\r\n"
            + "Please select compatible FPGA design from Configure option in the menu bar.\r\n"
            + "If you still met this issue, please try to restart the BTS GUI."
            );
            myLogger.severe("This FPGA design image is incompatible with this BTS GUI.\r\n");
            myLogger.severe(ex.toString());
            return FpgaDesignType.UNKNOWN;
         }
   }
   /**
    * Ignores UNKNOWN, so the result of either detection method can be passed in directly.
    */
   public void loadDesign(FpgaDesignType aFpgaDesignType)
   {
       
      if (!aFpgaDesignType.equals(FpgaDesignType.UNKNOWN))
      {
         new DesignLoader(clientApp, aFpgaDesignType.getDesignImagePath()).loadDesign();
      }
   }

   private static final Logger myLogger = MyLogger.getInstance(false);
   /**
    * Start address of the four identification words.
    */
   private static final int PRODUCTION_INFO_ADDR = 0x0000;
}
