/*
 * Polls an FPGA memory-test component every 500 ms and shows its throughput, load and error counts
 * on Swing widgets. init opens a slave service, writes the selected data size and starts a
 * single-thread scheduler whose task calls updateDram while keepGoing is set. close clears that
 * flag, stops the scheduler and closes the service. insertError, clearError and
 * changeDramNumOfAddr write registers through the same service between polls. The type and path
 * names, the Performance widgets and the size table are not set in this class and must be in place
 * before init, which reads all of them.
 */
package com.torrazo.bts.max10;

import com.torrazo.bts.systemconsole.client.SlaveService;
import com.torrazo.bts.systemconsole.client.SysConService;

import java.io.IOException;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JSlider;

public class Dram extends BtsModule
{
   /**
    * Names handed to SlaveService to locate the component.
    */
   protected String sTypeName, sPathName;   
   protected Performance performance;
   /**
    * Data-size values indexed by sliderVal; since sliderVal starts at 4, the table needs at least
    * five entries.
    */
   protected int[] dataSizeArray;
   
   /**
    * Holds the widgets updateDram writes; every field must be non-null before polling starts.
    */
   public class Performance
   {
      JLabel jLabel_writeMbps, jLabel_readMbps, jLabel_totalMbps, jLabel_detectedErrors, 
              jLabel_insertedErrors, jLabel_valNumOfAddr;
      JProgressBar jProgressBar_write, jProgressBar_read, jProgressBar_total;
      JSlider jSlider_numOfAddr;
   }  

   private SlaveService slaveService;
   private ScheduledThreadPoolExecutor exec;
   /**
    * Milliseconds between the end of one poll and the start of the next.
    */
   private static final int DELAY = 500;
   
   public Dram(M10Bts aM10Bts)
   {
      m10Bts = aM10Bts;
      clientApp = aM10Bts.clientApp;      
   }
   @Override
   public boolean init()
   {
      try
      {
         slaveService = new SlaveService(clientApp, SysConService.DeviceType.FPGA,
                 1, sTypeName, sPathName);  
         // The selected size is written before polling starts, so the first readings already use
         // it.
         slaveService.slaveWrite32(dataSizeOffset, dataSizeArray[sliderVal]);
         performance.jLabel_valNumOfAddr.setText("0x" + Long.toHexString(getDataSize()));
         
         exec = new ScheduledThreadPoolExecutor(1);
         
         // Runs on the scheduler thread; while keepGoing is false it skips all register access,
         // which is how changeDramNumOfAddr pauses polling.
         class dramTask implements Runnable 
         {
            @Override
            public void run() 
            {
               if(keepGoing) 
                  updateDram();
            }    
         }
         // The first run is immediate; a fixed delay means a slow poll pushes back the next one
         // instead of stacking runs.
         exec.scheduleWithFixedDelay(new dramTask(), 0, DELAY, TimeUnit.MILLISECONDS);
         return true;
      }
      catch(IOException ex)
      {
         // If the exception arrives before the scheduler is created, no polling is started.
         myLogger.severe(ex.toString());
         return false;
      }
   }      
   
   private void updateDram()
   { 
      // The mask reads the 32-bit counters as unsigned, e.g. a raw -1 becomes 4294967295 instead
      // of a negative time.
      long totalTime = slaveService.slaveRead32(totalTimeOffset)&0x00000000FFFFFFFFL;
      long txTime = slaveService.slaveRead32(txTimeOffset)&0x00000000FFFFFFFFL;
      
      double ratio;
      // With total 1000 and tx 250, ratio is 0.25. When total is not greater (both zero included),
      // the previous ratio is reused, which also avoids dividing by zero; it starts at 0, showing
      // all traffic as write.
      if(totalTime>txTime) // otherwise keep the previous ratio
         ratio = (double)txTime/totalTime;
      else
         ratio = previousRatio;
      
      // The register holds hundredths: raw 5000 gives 50.0%, and with ratio 0.25 the bars get 50,
      // 12 and 37 after truncation. Values over 100 leave the bars unchanged.
      double percent = slaveService.slaveRead32(percentOffset)/100.0;
      if(percent<=100.0)
      {
         performance.jProgressBar_total.setValue( (int) percent);
         performance.jProgressBar_read.setValue( (int) (percent * ratio));
         performance.jProgressBar_write.setValue( (int) (percent * (1.0-ratio)));
      }
      
      // Also hundredths: raw 12345 gives 123.45 total, split as 30.86 read and 92.59 write at
      // ratio 0.25.
      double total = slaveService.slaveRead32(mbpsOffset)/100.0;      
      performance.jLabel_readMbps.setText(String.format("Read : %4.2f MBps", total * ratio));      
      performance.jLabel_writeMbps.setText(String.format("Write : %4.2f MBps", total * (1.0-ratio)));      
      performance.jLabel_totalMbps.setText(String.format("Total : %5.2f MBps", total));
      
      int errCnt = slaveService.slaveRead32(errOffset);
      performance.jLabel_detectedErrors.setText(String.format("Detected errors: %d", errCnt));
      
      // Kept as the fallback for the next poll.
      previousRatio = ratio;
   }

   @Override
   public void close()
   {
      // Cleared first so a run already queued skips its register reads.
      keepGoing = false;

      if(null!=exec && !exec.isShutdown())
      {
         exec.shutdown();
         try
         {
            // Waits at most one second for a poll in progress to finish.
            exec.awaitTermination(1000, TimeUnit.MILLISECONDS);
         }
         catch(InterruptedException ex)
         {
            myLogger.severe(ex.toString());
         }
         // Nulling both fields makes a second close do nothing.
         exec = null;
      }
      if(null!=slaveService)
      {
         slaveService.closeService();
         slaveService = null;
      }
   }
   //////////////////////////////////////////////////////////////////
   public void insertError()
   {
      // The inserted count is kept only in this object, not read back from hardware.
      slaveService.slaveWrite32(ctrlOffset, 0x80000001);
      performance.jLabel_insertedErrors.setText("Inserted errors: " +
                                      Integer.toString(++injErr));
   }
   public void clearError()
   {
      // Detected errors show 0 until the next poll re-reads the hardware count.
      slaveService.slaveWrite32(ctrlOffset, 0x80000102);
      injErr = 0;
      performance.jLabel_detectedErrors.setText("Detected errors: 0");
      performance.jLabel_insertedErrors.setText("Inserted errors: 0");
   }
   //////////////////////////////////////////////////////////////////
   public void changeDramNumOfAddr(int aSliderVal) 
   {
      // An unchanged value does nothing, and the new value must index dataSizeArray. Polling is
      // paused, the thread waits one second (twice DELAY), then the size is written and the
      // earlier flag restored. An interrupted sleep leaves both sliderVal and the register
      // unchanged.
      if(aSliderVal != sliderVal)
      {
         try
         {
            boolean temp = keepGoing;
            keepGoing = false;
            Thread.sleep(1000);
            sliderVal = aSliderVal;                  
            slaveService.slaveWrite32(dataSizeOffset, dataSizeArray[sliderVal]);
            keepGoing = temp;
         }
         catch(InterruptedException ex)
         {
            myLogger.severe(ex.toString());
         }
      }
   }
   public int getDataSize() { return dataSizeArray[sliderVal];}
   //////////////////////////////////////////////////////////////////

   private boolean keepGoing = true;
   
   /**
    * Byte offsets of the component's 32-bit registers within the slave's address space.
    */
   private static final int ctrlOffset =         4;
   private static final int dataSizeOffset =     12;
   private static final int txTimeOffset =       24; // tx time is 32b
   private static final int totalTimeOffset =    28; // total time is 32b
   private static final int errOffset =          32; // error count is 32b
   private static final int mbpsOffset =         36; // MBps is 32b (2 digits after .)
   private static final int percentOffset =      40; // percent is 32b (2 digits after .)
   
   private double previousRatio = 0;
   private int injErr = 0;
   
   ////////////////////////////////////
   private int sliderVal = 4;
}
