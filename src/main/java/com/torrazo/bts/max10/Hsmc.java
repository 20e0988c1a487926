/*
 * Drives a pattern generator and a pattern checker on the FPGA through two System Console slave
 * services, and shows the checker's results on the HSMC tab. init connects both services, stops
 * them and reads back the active pattern to preselect the combo box. It then starts a
 * single-thread timer that calls updateHsmc every DELAY ms until close. start and stop switch the
 * enable register of both cores together, and setDataPatternType writes the chosen one-hot pattern
 * to both. insertError acts on the generator, clearError on the checker, and currentDataPtnVal
 * lets init and setDataPatternType skip rewriting an unchanged pattern.
 */
package com.torrazo.bts.max10;

import com.torrazo.bts.systemconsole.client.SlaveService;
import com.torrazo.bts.systemconsole.client.SysConService;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class Hsmc extends BtsModule {

    public Hsmc(M10Bts aM10Bts) {
        m10Bts = aM10Bts;
        clientApp = aM10Bts.clientApp;
        tabName = M10Bts.TabName.HSMC;
        fpgaDesignType = DesignDetection.FpgaDesignType.HSMC;
    }

    @Override
    public boolean init() {
        try {
            insertedErrCnt = 0;
            // Both services open FPGA device 1, and each addresses one core, so the offsets below
            // are relative to whichever core a call goes through; that is why offset 8 is the
            // inject register on the generator and counter control on the checker.
            dataPtnGenSlaveService = new SlaveService(clientApp, SysConService.DeviceType.FPGA, 1, "altera_avalon_data_pattern_generator.csr_slave", "data_pattern_generator_0");
            dataPtnCheckerSlaveService = new SlaveService(clientApp, SysConService.DeviceType.FPGA, 1, "altera_avalon_data_pattern_checker.csr_slave", "data_pattern_checker_0");
            // stop also disables the insert-error button, so no error can be injected until start
            // is called.
            stop();
            // Read out current data pattern value;
            int currentDataPtnIndex;
            currentDataPtnVal = dataPtnGenSlaveService.slaveRead32(PATTERN_SET_REGISTER_OFFSET);
            // The register holds a one-hot value and the combo index is its bit position, matching
            // 1 << index in setDataPatternType; e.g. 0x00000008 selects index 3, while 0x00000001
            // or any unlisted value falls to index 0.
            switch (currentDataPtnVal) {
                case 0x00000002:
                    currentDataPtnIndex = 1;
                    break;
                case 0x00000004:
                    currentDataPtnIndex = 2;
                    break;
                case 0x00000008:
                    currentDataPtnIndex = 3;
                    break;
                case 0x00000010:
                    currentDataPtnIndex = 4;
                    break;
                case 0x00000020:
                    currentDataPtnIndex = 5;
                    break;
                default:
                    currentDataPtnIndex = 0;
                    break;
            }
            // If any earlier step throws IOException, the catch returns false before the timer
            // below is created.
            m10Bts.jComboBox_hsmcDataType.setSelectedIndex(currentDataPtnIndex);
            // enable timer
            keepGoing = true;
            // One worker thread with a fixed delay, so a slow update pushes the next one back
            // instead of overlapping it.
            exec = new ScheduledThreadPoolExecutor(1);
            // define task
            class HsmcTask implements Runnable {
                @Override
                public void run() {
                    if (keepGoing) {
                        updateHsmc();
                    }
                }
            }
            exec.scheduleWithFixedDelay(new HsmcTask(), 0,
                    DELAY, TimeUnit.MILLISECONDS);
            return true;
        } catch (IOException ex) {
            myLogger.severe(ex.toString());
            return false;
        }
    }

    /**
     * Latches the checker's counters and refreshes four labels: bits tested, detected errors, bit
     * error rate and pattern sync.
     */
    private void updateHsmc() {
        int v;
        int counter = 0;
        // Waits for the valid bit (bit 8) of counter control; if none of the first five reads
        // shows it, a sixth read is made and the method logs and returns, leaving the labels
        // unchanged.
        do {
            v = dataPtnCheckerSlaveService.slaveRead32(COUNTER_CONTROL_REGISTER_OFFSET);
            if (++counter > 5) {
                myLogger.severe("TransceiverGXBCustom.ClockNotRunning");
                return;
            }
        } while (((v >> VALID_BIT) & 0x01) != 0x01);

        // Writing bit 0 asks the checker to snapshot its counters, and the second wait makes sure
        // the snapshot is valid before the counter halves are read.
        dataPtnCheckerSlaveService.slaveWrite32(COUNTER_CONTROL_REGISTER_OFFSET, (1 << SNAP_COUNTERS_BIT));
        counter = 0;
        do {
            v = dataPtnCheckerSlaveService.slaveRead32(COUNTER_CONTROL_REGISTER_OFFSET);
            if (++counter > 5) {
                myLogger.severe("TransceiverGXBCustom.ClockNotRunning");
                return;
            }
        } while (((v >> VALID_BIT) & 0x01) != 0x01);

        // Each 32-bit half is masked to an unsigned long before combining, so a word like
        // 0x80000000 is not sign-extended; e.g. high 0x1 and low 0x10 give 4294967312 bits.
        long bitsLow = dataPtnCheckerSlaveService.slaveRead32(BITS_COUNTER_L_REGISTER_OFFSET) & 0x00000000FFFFFFFFL;
        long bitsHigh = dataPtnCheckerSlaveService.slaveRead32(BITS_COUNTER_H_REGISTER_OFFSET) & 0x00000000FFFFFFFFL;
        BigInteger bitsValue = BigInteger.valueOf(((bitsHigh << 32) | bitsLow));
        m10Bts.jLabel_hsmcLoopbackNumOfBits.setText(String.format("Number of bits tested: %s", bitsValue));

        long errorsLow = dataPtnCheckerSlaveService.slaveRead32(ERROR_COUNTER_L_REGISTER_OFFSET) & 0x00000000FFFFFFFFL;
        long errorsHigh = dataPtnCheckerSlaveService.slaveRead32(ERROR_COUNTER_H_REGISTER_OFFSET) & 0x00000000FFFFFFFFL;
        BigInteger errorsValue = BigInteger.valueOf(((errorsHigh << 32) | errorsLow));
        m10Bts.jLabel_hsmcDetectedErrors.setText(String.format("Detected errors: %s", errorsValue));

        BigDecimal errorRate;
        // With zero bits tested the division would throw ArithmeticException, so the rate is shown
        // as 0 instead.
        if ((BigInteger.ZERO).equals(bitsValue)) {
            errorRate = BigDecimal.ZERO;
        } else {
            BigDecimal e = new BigDecimal(errorsValue);
            BigDecimal b = new BigDecimal(bitsValue);
            // The quotient is rounded to 5 significant digits and printed in engineering form; 1
            // error in 1000000000 bits shows as 1E-9.
            errorRate = e.divide(b, new MathContext(5));
        }
        m10Bts.jLabel_hsmcBitErrorRate.setText(String.format("Bit error rate (BER): %s", errorRate.toEngineeringString()));

        int enableReg = dataPtnCheckerSlaveService.slaveRead32(ENABLE_REGISTER_OFFSET);
        // The test holds exactly when bit 1 of the enable register is set, because IS_LOCKED_BIT
        // itself equals 1.
        if (IS_LOCKED_BIT == ((enableReg >> IS_LOCKED_BIT) & 0x00000001)) {
            m10Bts.jLabel_hsmcPatternSync.setText("Pattern sync: Synced");
        } else {
            m10Bts.jLabel_hsmcPatternSync.setText("Pattern sync: Not Synced");
        }
    }

    /**
     * stop runs first, so both cores are disabled while the pattern register may be rewritten; the
     * generator is then enabled before the checker.
     */
    public void start() {
        stop();
        setDataPatternType();
        dataPtnGenSlaveService.slaveWrite32(ENABLE_REGISTER_OFFSET, (1 << ENABLE_BIT));
        dataPtnCheckerSlaveService.slaveWrite32(ENABLE_REGISTER_OFFSET, (1 << ENABLE_BIT));
        m10Bts.jButton_hsmcInsertError.setEnabled(true);
    }

    public void stop() {
        dataPtnGenSlaveService.slaveWrite32(ENABLE_REGISTER_OFFSET, (0 << ENABLE_BIT));
        dataPtnCheckerSlaveService.slaveWrite32(ENABLE_REGISTER_OFFSET, (0 << ENABLE_BIT));
        m10Bts.jButton_hsmcInsertError.setEnabled(false);
    }

    public void setDataPatternType() {
        // Combo index n maps to the one-hot value 1 << n, e.g. index 2 gives 0x4; nothing is
        // written when this equals the value already in use.
        int newDataPtnId = (1 << m10Bts.jComboBox_hsmcDataType.getSelectedIndex());
        if (currentDataPtnVal != newDataPtnId) {
            currentDataPtnVal = newDataPtnId;
            // Enforce Stopping data pattern generator and checker
            if (m10Bts.jToggleButton_hsmcLoopbackRun.isSelected()) {
                // doClick deselects the run toggle as a user click would, firing its listeners.
                m10Bts.jToggleButton_hsmcLoopbackRun.doClick();
            }
            dataPtnGenSlaveService.slaveWrite32(PATTERN_SET_REGISTER_OFFSET, currentDataPtnVal);
            dataPtnCheckerSlaveService.slaveWrite32(PATTERN_SET_REGISTER_OFFSET, currentDataPtnVal);
        }
    }

    /**
     * Polls bit 0 of the generator's inject register until it reads 0, with the same five-read
     * limit as updateHsmc, then writes 1 and bumps the local count shown on the tab.
     */
    public void insertError() {
        int v;
        int counter = 0;
        do {
            v = dataPtnGenSlaveService.slaveRead32(INJECT_ERROR_REGISTER_OFFSET);
            if (++counter > 5) {
                myLogger.severe("TransceiverGXBCustom.ClockNotRunning");
                return;
            }
        } while (((v >> INJECT_ERROR_BIT) & 0x01) == 1);
        dataPtnGenSlaveService.slaveWrite32(INJECT_ERROR_REGISTER_OFFSET, 1);
        m10Bts.jLabel_hsmcInsertedErrors.setText(String.format("Inserted errors: %d", ++insertedErrCnt));
    }

    public void clearError() {
        // Bit 1 (value 2) of the checker's counter control resets its hardware counters; the local
        // inserted-error count is zeroed to match.
        dataPtnCheckerSlaveService.slaveWrite32(COUNTER_CONTROL_REGISTER_OFFSET, (1 << RESET_COUNTERS_BIT));
        insertedErrCnt = 0;
        m10Bts.jLabel_hsmcInsertedErrors.setText(String.format("Inserted errors: %d", insertedErrCnt));
    }

    @Override
    public void close() {
        // Clearing keepGoing first turns any still-queued run into a no-op; the executor then gets
        // up to 2 * DELAY, 600 ms, to finish, and the null checks let close be called more than
        // once.
        keepGoing = false;
        if ((null != exec) && !exec.isShutdown()) {
            exec.shutdown();
            try {
                exec.awaitTermination(2 * DELAY, TimeUnit.MILLISECONDS);
            } catch (InterruptedException ex) {
                myLogger.severe(ex.toString());
            }
            exec = null;
        }
        if (null != dataPtnGenSlaveService) {
            dataPtnGenSlaveService.closeService();
            dataPtnGenSlaveService = null;
        }
        if (null != dataPtnCheckerSlaveService) {
            dataPtnCheckerSlaveService.closeService();
            dataPtnCheckerSlaveService = null;
        }
    }

    private ScheduledThreadPoolExecutor exec;
    private SlaveService dataPtnGenSlaveService;
    private SlaveService dataPtnCheckerSlaveService;
    /**
     * One-hot pattern value last read from or written to the pattern register; it starts at 1, the
     * value for combo index 0.
     */
    private int currentDataPtnVal = 1;
    private int insertedErrCnt = 0;
    /**
     * Milliseconds between the end of one updateHsmc call and the start of the next.
     */
    private final static int DELAY = 300;
    private boolean keepGoing = true;
    private final static int ENABLE_REGISTER_OFFSET = 0;
    private final static int ENABLE_BIT = 0;
    private final static int PATTERN_SET_REGISTER_OFFSET = 4;
    private final static int INJECT_ERROR_REGISTER_OFFSET = 8;
    private final static int INJECT_ERROR_BIT = 0;
    private final static int IS_LOCKED_BIT = 1;
    private final static int COUNTER_CONTROL_REGISTER_OFFSET = 8;
    private final static int SNAP_COUNTERS_BIT = 0;
    private final static int RESET_COUNTERS_BIT = 1;
    private final static int VALID_BIT = 8;
    private final static int BITS_COUNTER_L_REGISTER_OFFSET = 12;
    private final static int BITS_COUNTER_H_REGISTER_OFFSET = 16;
    private final static int ERROR_COUNTER_L_REGISTER_OFFSET = 20;
    private final static int ERROR_COUNTER_H_REGISTER_OFFSET = 24;

}
