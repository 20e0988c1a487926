package com.torrazo.bts;

import com.torrazo.bts.systemconsole.client.SlaveService;
import com.torrazo.bts.systemconsole.client.SysConService;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JToggleButton;

/**
 * Transceiver test tab. It drives the pattern generators and checkers through one SlaveService per
 * path name and refreshes the counters, BER, data rate, pattern sync and PLL lock every DELAY ms.
 * The path-name lists, numOfChannel and bitWidth must be filled before init, and at least one
 * checker path is required because init reads back from the first checker.
 */
public class Xcvr extends BtsModule {

  /**
   * Widgets this tab writes to; they must be assigned before init runs with portSelected true and
   * before polling starts.
   */
  public class XcvrGui {

    JLabel jLabel_pllLockXcvr;
    JLabel jLabel_patternSyncXcvr;
    JLabel jLabel_detectErrsXcvr;
    JLabel jLabel_insertErrsXcvr;
    JLabel jLabel_bitErrRateXcvr;
    JLabel jLabel_bitsXcvr;
    JLabel jLabel_dataRateXcvr;
    JProgressBar jProgressBar_rxXcvr;
    JProgressBar jProgressBar_txXcvr;
    JComboBox jComboBox_dataTypeXcvr;
    JToggleButton jToggleButton_startXcvr;

  }

  public Xcvr(BtsView bv) {
    btsView = bv;
    clientApp = bv.clientApp;
  }

  /**
   * Initialize hardware resources, control variables and the timer.
   *
   * @return true if initialize successfully, false if encountered error conditions.
   */
  @Override
  public boolean init() {
    try {
      insertedErrCnt = 0;
      // Initial Variables
      errorsArray = new BigInteger[numOfChannel];
      for (int i = 0; i < numOfChannel; ++i) {
        errorsArray[i] = BigInteger.ZERO;
      }

      // initial the resources
      for (String sDataGeneratorPathName : dataGeneratorPathNameArray) {
        dataPtnGenSlaveServiceArray.add(new SlaveService(clientApp,
                SysConService.DeviceType.FPGA, btsView.sysFpgaIndex,
                "altera_avalon_data_pattern_generator.csr_slave", sDataGeneratorPathName));
      }
      for (String sDataCheckerPathName : dataCheckerPathNameArray) {
        dataPtnCheckerSlaveServiceArray.add(new SlaveService(clientApp,
                SysConService.DeviceType.FPGA, btsView.sysFpgaIndex,
                "altera_avalon_data_pattern_checker.csr_slave", sDataCheckerPathName));
      }
      for (String sFreqCounterPathName : freqCounterPathNameArray) {
        freqCounterServiceArray.add(new SlaveService(clientApp,
                SysConService.DeviceType.FPGA, btsView.sysFpgaIndex,
                "freq_counter.csr", sFreqCounterPathName));
      }
      for (String sLoopbackContPathName : loopbackContPathNameArray) {
        loopbackContServiceArray.add(new SlaveService(clientApp,
                SysConService.DeviceType.FPGA, btsView.sysFpgaIndex,
                "nativePHY_loopback_cont.csr", sLoopbackContPathName));
      }
      for (String sReconfigPathName : reconfigPathNameArray) {
        reconfigServiceArray.add(new SlaveService(clientApp,
                SysConService.DeviceType.FPGA, btsView.sysFpgaIndex,
                "altera_xcvr_native_a10.slave", sReconfigPathName));
      }
      for (String sMasterDriverPathName : masterDriverPathNameArray) {
        masterDriverServiceArray.add(new SlaveService(clientApp,
                SysConService.DeviceType.FPGA, btsView.sysFpgaIndex,
                "master_driver_com.csr", sMasterDriverPathName));
      }
	  for (String sDefaultPmaPathName : defaultPmaPathNameArray) {
        defaultPmaServiceArray.add(new SlaveService(clientApp,
                SysConService.DeviceType.FPGA, btsView.sysFpgaIndex,
                "default_pma_settings_conf.avalon_slave", sDefaultPmaPathName));
      }

      // Make sure the transmit datapath and receive datapath are disabled
      stop();
	  
      // CDR pre-setting, only on Rev C boards.
      if (btsView.boardVersion.equals("Rev C")) {
        cdrPreSetting();
      }

      // reset data pattern to default
      for (SlaveService dataPtnGenSlaveService : dataPtnGenSlaveServiceArray) {
        // Generators and checkers get the same saved pattern value (initially 8) so both ends
        // compare the same sequence.
        dataPtnGenSlaveService.slaveWrite32(PATTERN_SET_REGISTER_OFFSET, currentDataPtnVal);
      }
      for (SlaveService dataPtnCheckerSlaveService : dataPtnCheckerSlaveServiceArray) {
        dataPtnCheckerSlaveService.slaveWrite32(PATTERN_SET_REGISTER_OFFSET, currentDataPtnVal);
      }
      // initialize data pattern type according to the pattern read back from the first checker
      currentDataPtnVal = dataPtnCheckerSlaveServiceArray.get(0).slaveRead32(PATTERN_SET_REGISTER_OFFSET);
      int currentDataPtnIndex;
      // Maps the one-hot pattern register to a combo index: 0x1 is 0 and 0x20 is 5, while any
      // other value falls back to 0. The default 8 gives index 3.
      switch(currentDataPtnVal){
        case 0x1:  currentDataPtnIndex = 0; break;
        case 0x2:  currentDataPtnIndex = 1; break;
        case 0x4:  currentDataPtnIndex = 2; break;
        case 0x8:  currentDataPtnIndex = 3; break;
        case 0x10: currentDataPtnIndex = 4; break;
        case 0x20: currentDataPtnIndex = 5; break;
        default:   currentDataPtnIndex = 0; break;
      }
      if (portSelected) {
        xcvrGui.jComboBox_dataTypeXcvr.setSelectedIndex(currentDataPtnIndex);
      }

      // initial timer
      keepGoing = true;
      exec = new ScheduledThreadPoolExecutor(1);
      class xcvrTask implements Runnable {

        @Override
        public void run() {
          if (keepGoing && portSelected) {
            updateXcvr();
          }
        }
      }
      // Fixed delay keeps updates from overlapping; the task does nothing while the port is
      // unselected.
      exec.scheduleWithFixedDelay(new xcvrTask(), 0L, DELAY, TimeUnit.MILLISECONDS);

    } catch (IOException ex) {
      myLogger.severe(ex.toString());
      return false;
    }

    return true;
  }

  /**
   * Timer handle the business logic of transceiver
   */

  private void updateXcvr() {
    // While stopped, the labels keep the last totals and the rate and speed indicators read zero;
    // pattern and PLL status refresh either way.
    if (runFlag) {
      updateXcvrCnt();
      updateFreq();
      updateSpeed();
    } else {
      updatePreviousXcvrCnt();
      clearFreq();
      clearSpeed();
    }

    updatePtnStatus();
    updatePllStatus();
  }

  // Sets bit 4 of reconfiguration register 0x524 on every channel.
  private void cdrPreSetting() {
    for (SlaveService reconfigService : reconfigServiceArray) {
      if (null != reconfigService) {
        int value = reconfigService.slaveRead8(0x524);
        // Masking to 0xff keeps the write to one byte; all other bits read back are preserved.
        value = (value | 0x10) & 0xff;
        reconfigService.slaveWrite8(0x524, value);
      }
    }
  }
  /**
   * updateXcvrCnt periodically read the transceiver counters (error bits and total bits),
   * and update UI indicators Bits, Detected errors, BER and Inserted errors.
   */
  private void updateXcvrCnt() {
    // Totals are rebuilt from zero on each pass from the counters just read, not accumulated
    // across passes.
    numOfBitsTotal = BigInteger.ZERO;
    errorsTotal = BigInteger.ZERO;
    errorRateTotal = BigDecimal.ZERO;
    int ptnLockCnt = 0;
    int channelNum = 0;
    long bitsLow;
    long bitsHigh;
    long errorsLow;
    long errorsHigh;
    BigInteger bitsValue;
    BigInteger errorsValue;
    BigDecimal errorRate;

	for (int i = 0; i < numOfChannel; ++i) {
      errorsArray[i] = BigInteger.ZERO;
    }
    // update error counter
    for (SlaveService dataPtnCheckerSlaveService : dataPtnCheckerSlaveServiceArray) {
      int counter = 0, v;
      // Waits for the valid bit before requesting a snapshot. After 5 reads without it, the method
      // returns without touching the labels.
      do {
        v = dataPtnCheckerSlaveService.slaveRead32(COUNTER_CONTROL_REGISTER_OFFSET);
        ++counter;
        if (counter > 5) {
          myLogger.severe("TransceiverGXBCustom.ClockNotRunning");
          return;
        }
      } while (((v >> VALID_BIT) & 0x1) != 1);
      // Requests a counter snapshot; the second wait holds the reads until the valid bit is set
      // again.
      dataPtnCheckerSlaveService.slaveWrite32(COUNTER_CONTROL_REGISTER_OFFSET, 1 << SNAP_COUNTERS_BIT);
      counter = 0;
      do {
        v = dataPtnCheckerSlaveService.slaveRead32(COUNTER_CONTROL_REGISTER_OFFSET);
        ++counter;
        if (counter > 5) {
          myLogger.severe("TransceiverGXBCustom.ClockNotRunning");
          return;
        }
      } while (((v >> VALID_BIT) & 0x1) != 1);

      // update Total bits of all channels
      bitsLow = (long) dataPtnCheckerSlaveService.slaveRead32(BITS_COUNTER_L_REGISTER_OFFSET) & 0xFFFFFFFFl;
      bitsHigh = (long) dataPtnCheckerSlaveService.slaveRead32(BITS_COUNTER_H_REGISTER_OFFSET) & 0xFFFFFFFFl;
      // Each half is masked to unsigned before joining. High 0x1 and low 0xFFFFFFFF give
      // 0x1FFFFFFFF (8589934591).
      bitsValue = BigInteger.valueOf((bitsHigh << Integer.SIZE) | bitsLow);

      // update Total errors of all channels
      errorsLow = (long) dataPtnCheckerSlaveService.slaveRead32(ERROR_COUNTER_L_REGISTER_OFFSET) & 0xFFFFFFFFl;
      errorsHigh = (long) dataPtnCheckerSlaveService.slaveRead32(ERROR_COUNTER_H_REGISTER_OFFSET) & 0xFFFFFFFFl;
      errorsValue = BigInteger.valueOf((errorsHigh << Integer.SIZE) | errorsLow);

      // calculate the Bit Error Rate(BER) of current channel
      if(BigInteger.ZERO.equals(bitsValue)) {
        errorRate = BigDecimal.ZERO;
      }
      else {
        BigDecimal e = new BigDecimal(errorsValue);
        BigDecimal b = new BigDecimal(bitsValue);
        // Five significant digits; 3 errors over 1,000,000 bits gives 0.000003.
        errorRate = e.divide(b, new MathContext(5));
      }
      // update triple statistic values if they are from a locked pattern checker
      int enableReg = dataPtnCheckerSlaveService.slaveRead32(ENABLE_REGISTER_OFFSET);
      // Only locked checkers add to the totals and the BER average, but channelNum advances for
      // every checker.
      if (1 == ((enableReg >> IS_LOCKED_BIT) & 0x1)) {
        ptnLockCnt++;
        numOfBitsTotal = numOfBitsTotal.add(bitsValue);
        errorsTotal = errorsTotal.add(errorsValue);
        errorsArray[channelNum] = errorsArray[channelNum].add(errorsValue);
        errorRateTotal = errorRateTotal.add(errorRate);
      }
      channelNum++;
    }

    // Calculate the BER only for synchronized channels, instead of blindingly
    // count channels that don't have locked pattern checkers
    if (0 != ptnLockCnt) {
      // The shown BER is the mean of the per-channel BERs, not total errors over total bits.
      // Locked channels at 1E-6 and 3E-6 give 2E-6.
      errorRateTotal = errorRateTotal.divide(new BigDecimal(ptnLockCnt), new MathContext(10));
    }
    xcvrGui.jLabel_bitsXcvr.setText(String.format("Bits: %s", numOfBitsTotal));
    xcvrGui.jLabel_detectErrsXcvr.setText(String.format("Detected errors: %s", errorsTotal));
    xcvrGui.jLabel_bitErrRateXcvr.setText(String.format("Bit error rate (BER): %s", errorRateTotal));
    xcvrGui.jLabel_insertErrsXcvr.setText(String.format("Inserted errors: %d", insertedErrCnt));
  }

  private void updatePreviousXcvrCnt() {
    xcvrGui.jLabel_bitsXcvr.setText(String.format("Bits: %s", numOfBitsTotal));
    xcvrGui.jLabel_detectErrsXcvr.setText(String.format("Detected errors: %s", errorsTotal));
    xcvrGui.jLabel_bitErrRateXcvr.setText(String.format("Bit error rate (BER): %s", errorRateTotal));
    xcvrGui.jLabel_insertErrsXcvr.setText(String.format("Inserted errors: %d", insertedErrCnt));
  }

  private void updateFreq() {
    long freq = 0;
    int ptnLockCnt = 0;
    for (SlaveService dataPtnCheckerSlaveService : dataPtnCheckerSlaveServiceArray) {
      int enableReg = dataPtnCheckerSlaveService.slaveRead32(ENABLE_REGISTER_OFFSET);
      if (1 == ((enableReg >> IS_LOCKED_BIT) & 0x1)) {
	    ptnLockCnt++;
      }
	}
    for (SlaveService freqCounterService : freqCounterServiceArray) {
      freq += freqCounterService.slaveRead32(0);
    }
    // The counter readings are summed, scaled by bitWidth and divided by numOfChannel * 1000. Four
    // channels reading 312500 each with bitWidth 32 give 1250000 * 32 / 4000 = 10000.00 Mbps. The
    // float cast comes first, so the product does not overflow an int.
    xcvrGui.jLabel_dataRateXcvr.setText(String.format("Data Rate: %.2f Mbps", (float) freq * bitWidth / (numOfChannel * 1000)));
  }

  private void clearFreq() {
    xcvrGui.jLabel_dataRateXcvr.setText(String.format("Data Rate: %d Mbps", 0));
  }

  /**
   * @return the pattern synchronization status. The value of the mask field "bit" is set to 1
   *         if the pattern checker associated with the receiver channel "bit" has
   *         achieved synchronization, and 0 if it has not.
   */
  public int getPtnStatus() {
    int ptnSyncFlag = 0;
    for (SlaveService dataPtnCheckerSlaveService : dataPtnCheckerSlaveServiceArray) {
      int enableReg = dataPtnCheckerSlaveService.slaveRead32(ENABLE_REGISTER_OFFSET);
      if (1 == ((enableReg >> IS_LOCKED_BIT) & 0x1)) {
	    // The bit position is the checker's index in the list, so channel order follows
	    // dataCheckerPathNameArray.
	    ptnSyncFlag |= 1 << dataPtnCheckerSlaveServiceArray.indexOf(dataPtnCheckerSlaveService);
      }
    }
	return ptnSyncFlag;
  }

  private void updatePtnStatus() {
    int ptnSyncFlag = getPtnStatus();
	if (0 == ptnSyncFlag) {
      xcvrGui.jLabel_patternSyncXcvr.setText("Pattern sync: Not Synced");
    } else if ((1 << numOfChannel) - 1 == ptnSyncFlag) {
      xcvrGui.jLabel_patternSyncXcvr.setText("Pattern sync: All Synced");
    } else {
      xcvrGui.jLabel_patternSyncXcvr.setText("Pattern sync: Partially Synced");
	}
  }

  /**
   * @return the pll locked status. The value of the mask field "bit" is set to 1
   *         if the pll associated with the transceiver channel "bit" has achieved lock, and 0 if
   *         it has not.
   */
  public int getPllStatus() {
    int pllLockFlag = 0;
    for (SlaveService masterDriverService : masterDriverServiceArray) {
      // Lock is bit 5 (0x20) of register 0 on each master driver; the bit position is the driver's
      // list index.
      if (0 != (masterDriverService.slaveRead32(0) & pllLockMask)) {
	    pllLockFlag |= 1 << masterDriverServiceArray.indexOf(masterDriverService);
      }
	}
	return pllLockFlag;
  }

  private void updatePllStatus() {
    int pllLockFlag = getPllStatus();
	if (0 == pllLockFlag) {
      xcvrGui.jLabel_pllLockXcvr.setText("PLL lock: NOT Locked");
    } else if ((1 << numOfChannel) - 1 == pllLockFlag) {
      xcvrGui.jLabel_pllLockXcvr.setText("PLL lock: All Locked");
    } else {
      xcvrGui.jLabel_pllLockXcvr.setText("PLL lock: Partially Locked");
	}
  }

  /**
   * updateSpeed periodically read the transceiver speed (including TX speed and RX speed),
   * and update transceiver's UI indicators TX clock and RX clock.
   */
  private void updateSpeed() {
    int ptnLockCnt = 0;
    // The TX bar shows full whenever running. The RX bar is the truncated percentage of locked
    // checkers: 3 of 4 gives 75, and 1 of 3 gives 33.
    xcvrGui.jProgressBar_txXcvr.setValue(100);
    for (SlaveService dataPtnCheckerSlaveService : dataPtnCheckerSlaveServiceArray) {
      int enableReg = dataPtnCheckerSlaveService.slaveRead32(ENABLE_REGISTER_OFFSET);
      if (1 == ((enableReg >> IS_LOCKED_BIT) & 0x1)) {
	    ptnLockCnt++;
      }
	}
    xcvrGui.jProgressBar_rxXcvr.setValue(100 * ptnLockCnt / numOfChannel);
  }

  /**
   * clearSpeed reset the transceiver's UI indicators TX clock and RX clock to 0.
   */
  private void clearSpeed() {
    xcvrGui.jProgressBar_txXcvr.setValue(0);
    xcvrGui.jProgressBar_rxXcvr.setValue(0);
  }

  /**
   * updateDataType update the combo box data type of transceiver, in the case of user made a
   * change in other tab and the current data type has changed.
   */
  private void updateDataType() {
    // Combo index i stands for the one-hot pattern 1 << i, the inverse of the switch below.
    int newDataPtnId = 1 << xcvrGui.jComboBox_dataTypeXcvr.getSelectedIndex();
    int currentDataPtnIndex;
    // On a mismatch, the combo is moved to the saved pattern; the saved value itself is left
    // unchanged.
    if (currentDataPtnVal != newDataPtnId) {
      switch(currentDataPtnVal){
        case 0x1:  currentDataPtnIndex = 0; break;
        case 0x2:  currentDataPtnIndex = 1; break;
        case 0x4:  currentDataPtnIndex = 2; break;
        case 0x8:  currentDataPtnIndex = 3; break;
        case 0x10: currentDataPtnIndex = 4; break;
        case 0x20: currentDataPtnIndex = 5; break;
        default:   currentDataPtnIndex = 0; break;
      }
      xcvrGui.jComboBox_dataTypeXcvr.setSelectedIndex(currentDataPtnIndex);
      xcvrGui.jComboBox_dataTypeXcvr.repaint();
    }
  }

  /**
   * start enable all pattern checkers and generators. when done, start reading and updating
   * transceiver counters via timer.
   */
  public void start() {
    // Make sure the transmit datapath and the receive datapath are all disabled
    stop();

    // Set pattern type the user selected
    setDataPatternType();

    // Reset all counters
    clearError();

    // Enable transmit datapath
    for (SlaveService dataPtnGenSlaveService : dataPtnGenSlaveServiceArray) {
      // Transmit is enabled first, and the checkers follow after a 100 ms pause.
      dataPtnGenSlaveService.slaveWrite32(ENABLE_REGISTER_OFFSET, 1 << ENABLE_BIT);
    }
    // Wait a moment before enabling the receive datapath.
    try {
      // Blocks the caller for 100 ms; if interrupted, it still goes on to enable the checkers.
      Thread.sleep(100);
    } catch (InterruptedException ex) {
      myLogger.severe(ex.toString());
    }
    // Enable receive datapath
    for (SlaveService dataPtnCheckerSlaveService : dataPtnCheckerSlaveServiceArray) {
      dataPtnCheckerSlaveService.slaveWrite32(ENABLE_REGISTER_OFFSET, 1 << ENABLE_BIT);
    }
    // Set last so the poller reads counters only after the reset and both enables.
    runFlag = true;
  }

  /**
   * stop disable all pattern checkers and generators.
   */
  public void stop() {
    // Cleared before disabling, so polling stops reading counters before the datapaths go down.
    runFlag = false;
    // Disable transmit generator data path
    for (SlaveService dataPtnGenSlaveService : dataPtnGenSlaveServiceArray) {
      dataPtnGenSlaveService.slaveWrite32(ENABLE_REGISTER_OFFSET, 0);
    }
    // Disable receive data path
    for (SlaveService dataPtnCheckerSlaveService : dataPtnCheckerSlaveServiceArray) {
      dataPtnCheckerSlaveService.slaveWrite32(ENABLE_REGISTER_OFFSET, 0);
    }
  }

  /**
   * setDataPatternType change the data pattern type of pattern checkers and generators to
   * the type which user selected in the app.
   */
  public void setDataPatternType() {
    int newDataPtnId = 1 << xcvrGui.jComboBox_dataTypeXcvr.getSelectedIndex();
    // Hardware is written only when the selection changed. A selected start button is clicked
    // first, before the new pattern goes to both ends.
    if (currentDataPtnVal != newDataPtnId) {
      currentDataPtnVal = newDataPtnId;
      if (xcvrGui.jToggleButton_startXcvr.isSelected()) {
        xcvrGui.jToggleButton_startXcvr.doClick();
      }
      for (SlaveService dataPtnGenSlaveService : dataPtnGenSlaveServiceArray) {
        dataPtnGenSlaveService.slaveWrite32(PATTERN_SET_REGISTER_OFFSET, currentDataPtnVal);
      }
      for (SlaveService dataPtnCheckerSlaveService : dataPtnCheckerSlaveServiceArray) {
        dataPtnCheckerSlaveService.slaveWrite32(PATTERN_SET_REGISTER_OFFSET, currentDataPtnVal);
      }
    }
  }

  /**
   * insertError inject error into all defined channels, and update UI indicator
   * Inserted Errors.
   */
  public void insertError() {
    // For each generator, wait until its inject error bit is clear, then set it.
    for (SlaveService dataPtnGenSlaveService : dataPtnGenSlaveServiceArray) {
      int counter = 0, v;
      do {
        v = dataPtnGenSlaveService.slaveRead32(INJECT_ERROR_REGISTER_OFFSET);
        counter++;
        if (counter > 5) {
          myLogger.severe("TransceiverGXBCustom.ClockNotRunning");
          return;
        }
      } while (((v >> INJECT_ERROR_BIT) & 0x1) == 1);
      dataPtnGenSlaveService.slaveWrite32(INJECT_ERROR_REGISTER_OFFSET, 1 << INJECT_ERROR_BIT);
    }

    // Counts one inserted error per channel, not per generator.
    insertedErrCnt += numOfChannel;
  }

  /**
   * clearError reset the statistic counter values to zero, such as error bits, total bits,
   * and bit error rate(BER).
   */
  public void clearError() {
    // Reset the counters of all pattern checkers
    for (SlaveService dataPtnCheckerSlaveService : dataPtnCheckerSlaveServiceArray) {
      // Resets each checker's hardware counters along with the software totals below.
      dataPtnCheckerSlaveService.slaveWrite32(COUNTER_CONTROL_REGISTER_OFFSET, 1 << RESET_COUNTERS_BIT);
    }
    insertedErrCnt = 0;
    errorsTotal = BigInteger.ZERO;
    errorRateTotal = BigDecimal.ZERO;
    xcvrGui.jLabel_insertErrsXcvr.setText(String.format("Inserted errors: %d", insertedErrCnt));
  }

  /**
   * setPortSelectd set the port select flag, set the tab's start button and data type combo
   * box.
   */
  public void setPortSelectd(boolean isSelected) {
    // The start button and combo are synced only on selection; polling does nothing while
    // unselected.
    portSelected = isSelected;
    if (portSelected) {
      xcvrGui.jToggleButton_startXcvr.setSelected(runFlag);
      xcvrGui.jToggleButton_startXcvr.setText(runFlag ? "Stop" : "Start");
      updateDataType();
    }
  }

  /**
   * @return the current port select status.
   */
  public boolean isPortSelectd() {
    return portSelected;
  }

  public int getNumOfChannel() {
    return numOfChannel;
  }

  public ArrayList<SlaveService> getLoopbackContServiceArray() {
    return loopbackContServiceArray;
  }

  public ArrayList<SlaveService> getReconfigServiceArray() {
    return reconfigServiceArray;
  }

  public ArrayList<SlaveService> getDefaultPmaServiceArray() {
    return defaultPmaServiceArray;
  }

  @Override
  public void close() {
    // Cleared first so a queued task does nothing during shutdown.
    keepGoing = false;
    //trigger the end-of-program shutdown sequence
    if (null != exec && !exec.isShutdown()) {
      exec.shutdown();
      try {
        // Waits at most two periods (600 ms) for a running update before the services are closed.
        exec.awaitTermination(DELAY * 2, TimeUnit.MILLISECONDS);
      } catch (InterruptedException ex) {
        myLogger.severe(ex.toString());
      }
      exec = null;
    }

    //close all the resource
    for (SlaveService dataPtnGenSlaveService : dataPtnGenSlaveServiceArray) {
      if (null != dataPtnGenSlaveService) {
        dataPtnGenSlaveService.closeService();
        dataPtnGenSlaveService = null;
      }
    }
    for (SlaveService dataPtnCheckerSlaveService : dataPtnCheckerSlaveServiceArray) {
      if (null != dataPtnCheckerSlaveService) {
        dataPtnCheckerSlaveService.closeService();
        dataPtnCheckerSlaveService = null;
      }
    }
    for (SlaveService freqCounterService : freqCounterServiceArray) {
      if (null != freqCounterService) {
        freqCounterService.closeService();
        freqCounterService = null;
      }
    }
    for (SlaveService loopbackContService : loopbackContServiceArray) {
      if (null != loopbackContService) {
        loopbackContService.closeService();
        loopbackContService = null;
      }
    }
    for (SlaveService reconfigService : reconfigServiceArray) {
      if (null != reconfigService) {
        reconfigService.closeService();
        reconfigService = null;
      }
    }
    for (SlaveService masterDriverService : masterDriverServiceArray) {
      if (null != masterDriverService) {
        masterDriverService.closeService();
        masterDriverService = null;
      }
    }
  }

  /**
   * pathNames.
   */
  protected ArrayList<String> dataGeneratorPathNameArray = new ArrayList<>();
  protected ArrayList<String> dataCheckerPathNameArray = new ArrayList<>();
  protected ArrayList<String> freqCounterPathNameArray = new ArrayList<>();
  protected ArrayList<String> loopbackContPathNameArray = new ArrayList<>();
  protected ArrayList<String> reconfigPathNameArray = new ArrayList<>();
  protected ArrayList<String> masterDriverPathNameArray = new ArrayList<>();
  protected ArrayList<String> defaultPmaPathNameArray = new ArrayList<>();

  /**
   * number of channels of the tab, and word size of pattern checkers and generators.
   */
  protected int numOfChannel;
  protected int bitWidth;

  /**
   * GUI indicators.
   */
  protected XcvrGui xcvrGui = new XcvrGui();

  /**
   * variable to timer task.
   */
  private ScheduledThreadPoolExecutor exec;
  private static final int DELAY = 300;
  private boolean keepGoing = true;

  /**
   * a counter that count the number of times inserted errors.
   */
  private int insertedErrCnt;

  /**
   * IPs.
   */
  protected final ArrayList<SlaveService> dataPtnGenSlaveServiceArray = new ArrayList<>();
  protected final ArrayList<SlaveService> dataPtnCheckerSlaveServiceArray = new ArrayList<>();
  protected final ArrayList<SlaveService> freqCounterServiceArray = new ArrayList<>();
  protected final ArrayList<SlaveService> loopbackContServiceArray = new ArrayList<>();
  protected final ArrayList<SlaveService> reconfigServiceArray = new ArrayList<>();
  protected final ArrayList<SlaveService> masterDriverServiceArray = new ArrayList<>();
  protected final ArrayList<SlaveService> defaultPmaServiceArray = new ArrayList<>();

  /**
   * saved states.
   */
  private int currentDataPtnVal = 8;
  private boolean portSelected = false;
  private boolean runFlag = false;

  /**
   * XcvrCnt.
   */
  private BigInteger numOfBitsTotal = BigInteger.ZERO;
  private BigInteger errorsTotal = BigInteger.ZERO;
  protected BigInteger[] errorsArray;
  private BigDecimal errorRateTotal = BigDecimal.ZERO;

  /**
   * pllLockMask.
   */
  private static final int pllLockMask = 0x20;
  
  /**
   * component control register offsets.
   */
  private static final int ENABLE_REGISTER_OFFSET = 0x0;
  private static final int ENABLE_BIT = 0x0;
  
  private static final int PATTERN_SET_REGISTER_OFFSET = 0x4;
  
  private static final int INJECT_ERROR_REGISTER_OFFSET = 0x8;
  private static final int INJECT_ERROR_BIT = 0x0;
  private static final int IS_LOCKED_BIT = 0x1;
  
  /**
   * Same offset as INJECT_ERROR_REGISTER_OFFSET; the generator and checker each use their own
   * register layout.
   */
  private static final int COUNTER_CONTROL_REGISTER_OFFSET = 0x8;
  private static final int SNAP_COUNTERS_BIT = 0X00;
  private static final int RESET_COUNTERS_BIT = 0X01;
  /**
   * Polled before and after a snapshot request; counters are read only once it is 1.
   */
  private static final int VALID_BIT = 0x8;
  
  private static final int BITS_COUNTER_L_REGISTER_OFFSET = 0XC;
  private static final int BITS_COUNTER_H_REGISTER_OFFSET = 0X10;
  private static final int ERROR_COUNTER_L_REGISTER_OFFSET = 0X14;
  private static final int ERROR_COUNTER_H_REGISTER_OFFSET = 0X18;

}
