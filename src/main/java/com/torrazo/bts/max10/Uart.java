package com.torrazo.bts.max10;

import com.torrazo.bts.systemconsole.client.SlaveService;
import com.torrazo.bts.systemconsole.client.SysConService;

import java.io.IOException;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import javax.swing.SwingUtilities;

/**
 * Polls the FPGA UART registers through a System Console slave service. Receiving and sending each
 * run on their own single-thread executor, so a slow send never delays receive polling.
 */
public class Uart extends BtsModule {


    /**
     * Create a new Uart object, owned by the given M10Bts instance.
     * @param aM10Bts Top level M10Bts object.
     */
    public Uart(M10Bts aM10Bts) {

        m10Bts = aM10Bts;
        clientApp = aM10Bts.clientApp;

        tabName = M10Bts.TabName.UART;
        fpgaDesignType = DesignDetection.FpgaDesignType.SYSINFO;

    }


    /**
     * Open services for UART. Launches a periodic Task to check for new data
     * @see com.torrazo.bts.max10.BtsModule#init()
     */
    @Override
    public boolean init() {

        try {

            // Trying to open the System Console service. Can launch an IOException if the service is not available
            slaveService = new SlaveService(clientApp, SysConService.DeviceType.FPGA, 1, "altera_avalon_uart.s1", "uart_0");

            // Launch a periodic task (Runnable) to detect new data available on FPGA Uart and update the GUI
            keepGoingRx = true;
            execRx = new ScheduledThreadPoolExecutor(1);
            class uartRxTask implements Runnable {
                @Override
                public void run() {
                    if (keepGoingRx) {
                        updateUartRx();
                    }
                }
            }
            // With a fixed delay, the next poll starts DELAY_RX after the previous one finishes,
            // so a long drain never overlaps the next poll.
            execRx.scheduleWithFixedDelay(new uartRxTask(), 0, DELAY_RX, TimeUnit.MILLISECONDS); // poll for received data every 100 milliseconds

            // Launch a periodic task (Runnable) to send a buffer of data when FPGA Uart is ready
            keepGoingTx = false;
            // Sending starts idle: this task wakes every DELAY_TX but sends nothing until txStart
            // sets keepGoingTx.
            execTx = new ScheduledThreadPoolExecutor(1);
            class uartTxTask implements Runnable {
                @Override
                public void run() {
                    if (keepGoingTx) {
                        updateUartTx();
                    }
                }
            }
            execTx.scheduleWithFixedDelay(new uartTxTask(), 0, DELAY_TX, TimeUnit.MILLISECONDS);

            // Everything succeeded. Return true
            return true;

        } catch (IOException ex) {
            // Something went wrong opening the services. Return false
            myLogger.severe(ex.toString());
            return false;
        }

    }


    /**
     * Check if there is new data available to be read in the FPGA Uart. It it is, append it to the display.
     */
    private void updateUartRx() {

        // Drains every character the receive-ready bit reports before returning, so one 100 ms
        // poll can append several characters.
        while (0 != (slaveService.slaveRead32(STATUS_REG_OFFSET) & (1 << STATUS_REG_RX_READY_BIT_OFFSET))) {
            char rxChar = (char) (slaveService.slaveRead32(RXDATA_REG_OFFSET));
            // This runs on the executor thread, so each append is posted to the Swing event
            // thread.
            SwingUtilities.invokeLater(() -> m10Bts.jTextArea_uartRx.append(String.valueOf(rxChar)));
        }

    }


    /**
     * Sends characters through the FPGA Uart
     */
    private void updateUartTx() {

        for (int i = 0; i < textTx.length(); i++) {
            while (0 == (slaveService.slaveRead32(STATUS_REG_OFFSET) & (1 << STATUS_REG_TX_READY_BIT_OFFSET))) {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException ex) {
                    myLogger.severe(ex.toString());
                }
            }
            slaveService.slaveWrite32(TXDATA_REG_OFFSET, textTx.charAt(i)); // send a character
        }
        // In repeat mode the whole text, CR LF included, is sent again DELAY_TX after each pass
        // finishes.
        if (!repeatFlag) { // Data has been sent once. Stop sending and notify toggle button to return to non-toggled status
            // Cleared before the button click so that the next scheduled run sends nothing.
            keepGoingTx = false;
            m10Bts.jToggleButton_send.doClick();
        }

    }


    /**
     * Initiate sending a text message through the FPGA Uart
     * @param text Text to send
     * @param isRepeat If true the text will be sent until stopped
     */
    public void txStart(String text, boolean isRepeat) {

        // "hi" becomes 4 characters on the wire: 'h', 'i', CR, LF.
        textTx = text + "\r\n";
        repeatFlag = isRepeat;
        keepGoingTx = true;

    }


    /**
     * Stop a current text transmission through the FPGA Uart
     */
    public void txStop() {

        keepGoingTx = false;

    }


    @Override
    public void close() {

        // Signal the execRx to stop new threads
        keepGoingRx = false;

        // Wait for the last thread to finish, then close the threadpool
        if ((null != execRx) && !execRx.isShutdown()) {
            execRx.shutdown();
            try {
                // shutdown() cancels further periodic runs. This only waits up to 200 ms for a
                // poll already in progress.
                execRx.awaitTermination(DELAY_RX * 2, TimeUnit.MILLISECONDS);
            } catch (InterruptedException ex) {
                myLogger.severe(ex.toString());
            }
            execRx = null;
        }

        // Signal the execTx to stop new threads
        keepGoingTx = false;

        // Wait for the last thread to finish, then close the threadpool
        if ((null != execTx) && !execTx.isShutdown()) {
            execTx.shutdown();
            try {
                // Waits up to 2000 ms, which covers a send blocked in its 500 ms ready-bit wait.
                execTx.awaitTermination(DELAY_TX * 2, TimeUnit.MILLISECONDS);
            } catch (InterruptedException ex) {
                myLogger.severe(ex.toString());
            }
            execTx = null;
        }

        // Close the service if it was opened
        if (null != slaveService) {
            // Closed only after both executors are shut down, so no new scheduled run starts
            // against it.
            slaveService.closeService();
            slaveService = null;
        }

    }


    ///////////////////////
    // Private Variables //
    ///////////////////////

    private SlaveService slaveService;
    private boolean keepGoingRx = true;
    private boolean keepGoingTx = true;
    private String textTx = "";
    private boolean repeatFlag = true;
    private ScheduledThreadPoolExecutor execRx;
    private ScheduledThreadPoolExecutor execTx;

    private static final int DELAY_RX = 100; // millisecond
    private static final int DELAY_TX = 1000; // millisecond

    private static final int RXDATA_REG_OFFSET = 0x00;
    private static final int TXDATA_REG_OFFSET = 0x04;
    private static final int STATUS_REG_OFFSET = 0x08;
    /**
     * Bit 6 gives mask 0x40; bit 7 (RX ready) gives mask 0x80.
     */
    private static final int STATUS_REG_TX_READY_BIT_OFFSET = 0x06;
    private static final int STATUS_REG_RX_READY_BIT_OFFSET = 0x07;

}
