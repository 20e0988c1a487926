/*
 * Sets up the Dram test for the LPDDR2 tab. It selects the msgdma control slave, points the shared
 * performance widgets at the view's ddr3 labels, bars and slider, and supplies its own list of
 * transfer sizes.
 */
package com.torrazo.bts.m10.eva;

public class Lpddr2 extends Dram {

        public Lpddr2(BtsView bv) {
        super(bv);
        tabName = BtsView.TabName.LDR2;
        fpgaDesignType = Programmer.ImageType.LDR2;        
        sTypeName = "master_driver_msgdma.csr";
        sPathName = "master_driver_msgdma_0";
        performance = new Dram.Performance();
        // The widgets wired here are the view's ddr3 controls, so this tab reports through them.
        performance.jLabel_detectedErrors = bv.jLabel_ddr3DetectedErrors;
        performance.jLabel_insertedErrors = bv.jLabel_ddr3InsertedErrors;
        performance.jLabel_readMbps = bv.jLabel_ddr3ReadMBps;
        performance.jLabel_totalMbps = bv.jLabel_ddr3TotalMBps;
        performance.jLabel_writeMbps = bv.jLabel_ddr3WriteMBps;
        performance.jProgressBar_read = bv.jProgressBar_ddr3Read;
        performance.jProgressBar_total = bv.jProgressBar_ddr3Total;
        performance.jProgressBar_write = bv.jProgressBar_ddr3Write;
        performance.jSlider_numOfAddr = bv.jSlider_ddr3NumOfAddr;
        performance.jLabel_valNumOfAddr = bv.jLabel_ddr3ValNumOfAddr;                
        // Field initializers run after super(bv) returns, so lpddr2DataSizeArray is already filled
        // here; it holds ten sizes, each double the last, from 0x20000 to 0x4000000.
        dataSizeArray = lpddr2DataSizeArray;
    }
    private final int[] lpddr2DataSizeArray = {0x20000, 0x40000, 0x80000, 0x100000, 0x200000, 0x400000, 0x800000, 0x1000000, 0x2000000, 0x4000000};
}
