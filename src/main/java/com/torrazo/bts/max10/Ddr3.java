/*
 * Sets up the shared DRAM test for the DDR3 tab. It names the master_driver_msgdma CSR slave,
 * binds the DDR3 labels, progress bars and slider into a Performance holder, and supplies the data
 * sizes.
 */
package com.torrazo.bts.max10;

public class Ddr3 extends Dram {

    public Ddr3(M10Bts aM10Bts) {
        super(aM10Bts);
        tabName = M10Bts.TabName.DDR3;
        fpgaDesignType = DesignDetection.FpgaDesignType.DDR3;
        sTypeName = "master_driver_msgdma.csr";
        sPathName = "master_driver_msgdma_0";
        performance = new Dram.Performance();
        performance.jLabel_detectedErrors = aM10Bts.jLabel_ddr3DetectedErrors;
        performance.jLabel_insertedErrors = aM10Bts.jLabel_ddr3InsertedErrors;
        performance.jLabel_readMbps = aM10Bts.jLabel_ddr3ReadMBps;
        performance.jLabel_totalMbps = aM10Bts.jLabel_ddr3TotalMBps;
        performance.jLabel_writeMbps = aM10Bts.jLabel_ddr3WriteMBps;
        performance.jProgressBar_read = aM10Bts.jProgressBar_ddr3Read;
        performance.jProgressBar_total = aM10Bts.jProgressBar_ddr3Total;
        performance.jProgressBar_write = aM10Bts.jProgressBar_ddr3Write;
        performance.jSlider_numOfAddr = aM10Bts.jSlider_ddr3NumOfAddr;
        performance.jLabel_valNumOfAddr = aM10Bts.jLabel_ddr3ValNumOfAddr;
        // Field initializers run before this constructor body, so ddr3DataSizeArray is already
        // filled here; its ten entries double from 0x20000 to 0x4000000.
        dataSizeArray = ddr3DataSizeArray;
    }

    private final int[] ddr3DataSizeArray = {0x20000, 0x40000, 0x80000, 0x100000, 0x200000, 0x400000, 0x800000, 0x1000000, 0x2000000, 0x4000000};
}
