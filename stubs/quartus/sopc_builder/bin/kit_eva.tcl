# Kit profile for the Quartus stand-in (system-console, BTS_KIT=eva): the MAX 10 FPGA Evaluation Kit
# as 002_eva sees it.  Not a real kit: the services and power-up values its Board Test System reads.
#
# Profile format.  A profile is a Tcl script sourced by system-console; it calls these commands
# (addresses and values: any Tcl integer; KEY: the profile's name for a service, no spaces or commas):
#   cable NAME                      JTAG_CABLE_NAME of the board (with "localhost" and "USB-<n>")
#   device DEV NAME                 a device on the chain, in chain order; NAME is its DEVICE_NAME with
#                                   @<index>#, its path /devices/NAME; DEV is the profile's name for it
#                                   (name FPGAs fpga*, so that design_load links the programmed design)
#   factory IMAGE                   design the FPGA holds when nothing was programmed (an image file name)
#   cdf CDF IMAGE                   programming CDF (a file name) leaves IMAGE on the FPGA
#   design IMAGE BODY               BODY runs only while IMAGE is the FPGA's design: the services and
#                                   seeds of that design go in it (IMAGE "default": any other image).
#                                   Services outside any BODY exist whatever the design (the MAX's).
#                                   design_load of the programmed image links it to the fpga* devices
#                                   (device_get_design); design_link links any loaded design.
#   master KEY DEV ?PATH?           master service, path <device path>/PATH, default (link)/JTAG/KEY/master
#   slave KEY DEV TYPE_NAME FULL_HPATH ?PATH?   slave service, default PATH (link)/JTAG/phy_0/master/KEY
#   loopback KEY DEV ?PATH?         loopback service, default PATH (link)/USB/KEY
#   service KEY TYPE DEV PATH ?TYPE_NAME? ?FULL_HPATH?   any other service type (sld, issp, ...)
#   seed KEY ADDR WORD...           32-bit words written at ADDR, ADDR+4, ... of KEY's memory at start
#   seed_bytes KEY ADDR BYTE...     bytes likewise;  seed_text KEY ADDR TEXT: the text's bytes
#   persist KEY                     KEY's memory is kept in the state folder and reloaded at start
#   i2c KEY BASE                    an OpenCores I2C controller at byte address BASE of KEY's memory
#   i2c_device KEY BASE ADDR ?REGS? an I2C register file at 7-bit ADDR on that bus, REGS {reg value ...}
#                                   (registers: array ::i2creg(KEY,BASE,ADDR,REG), numbers in decimal)
#   wire FROM TO                    the data word (address 0) written to FROM is read at 0 of TO
#   on_write KEY CMD                after each write to KEY: {*}CMD KEY ADDR NBYTES
#   on_read KEY CMD                 after each read of KEY (its value already taken): {*}CMD KEY ADDR NBYTES
#   pattern_pair GEN CHK            data pattern generator / checker slaves: an enabled checker is locked,
#                                   a snapshot counts 10^9 more bits, an error the generator injects is counted
#   on_write KEY msgdma_ctrl        master_driver_msgdma CSR: 0x80000001 at 0x04 counts an error at 0x20,
#                                   0x80000102 clears it
#   qspi_flash DEV HPATH            the generic quad SPI controller's slaves qspi.avl_csr / qspi.avl_mem
#                                   (FULL_HPATH HPATH): the flash is persistent, MEM_OP op 2 erases a sector
#   si5338 KEY BASE ADDR            an Si5338 at power-up (four clocks from a 2500 MHz VCO) on that I2C bus
#   hdmi REVISION                   the HDMI design's video switch and ADV751x transmitter, monitor attached
#   terminal TEXT                   what nios2-terminal prints (in a design BODY: for that design)
# Helpers for on_write procs (no hooks run): rd32/wr32/rd8/wr8 KEY ADDR ?VALUE?, fill KEY ADDR N BYTE,
# mem_get KEY ADDR N / mem_put KEY ADDR BYTES 0.  Memories are byte-addressed, little-endian, 0 if unwritten.

cable {USB-BlasterII on localhost (USB-1)}
device fpga {10M50DA(.|ES)|10M50DC@1#USB-1}
device max {VTAP10@2#USB-1}
factory bts_config.sof
cdf dual_config.cdf bts_config.sof
terminal "nios2-terminal: No JTAG UART found on the FPGA (device 1) on cable USB-BlasterII \[USB-1\]"

# System MAX: jtagmem_0 with the OpenCores I2C master at 0x00-0x13, heartbeat "MA" at 0x24,
# the BTS and clock-GUI claim words at 0x28/0x2C, the MAX version at 0x30.
master jtagmem_0 max
seed jtagmem_0 0x24 0x4D41
seed jtagmem_0 0x30 5
i2c jtagmem_0 0

# Si5338 at 0x70
si5338 jtagmem_0 0 0x70

# Identity words at 0 of the FPGA master phy_0: product, board "MA08", SOF ID, version
proc ident {sofid} {
    master phy_0 fpga
    seed phy_0 0 0x0000AD4C 0x4D413038 $sofid 0x00000001
}

design bts_config.sof {
    ident 0x4750494F
    slave user_led.s1 fpga altera_avalon_pio.s1 {q_sys_inst|user_led}
    slave user_pb.s1 fpga altera_avalon_pio.s1 {q_sys_inst|user_pb}
    slave user_dipsw.s1 fpga altera_avalon_pio.s1 {q_sys_inst|user_dipsw}
    seed user_led.s1 0 0x1F
    seed user_pb.s1 0 0x0F
    seed user_dipsw.s1 0 0x15
    qspi_flash fpga {q_sys_inst|generic_quad_spi_controller_0}
    # factory board info: 32-byte fields, right-aligned and space-padded, at 0x20000
    seed_text qspi.avl_mem 0x20000 [format %32s%32s%32s%32s%128s "MAX 10 FPGA Evaluation Board" \
            "6XX-44292R-01" "10M50DA0001234" "Rev C" ""]
    slave pmod_output.s1 fpga altera_avalon_pio.s1 {q_sys_inst|pmod_output}
    slave pmod_input.s1 fpga altera_avalon_pio.s1 {q_sys_inst|pmod_input}
    wire pmod_output.s1 pmod_input.s1
    loopback loopback_0 fpga
    on_write phy_0 dual_boot
}

# Dual configuration IP at 0xC0 of phy_0 in the two images of dual_config.cdf: writing 1 to 0xC0
# reconfigures the FPGA from the image chosen by bit 1 at 0xC4 (0: bts_config.sof, 1: led_blinking.sof).
proc dual_boot {key addr n} {
    if {$addr == 0xC0 && [rd32 $key 0xC0] == 1} {
        set f [open [file join $::state fpga_design] w]
        puts $f [expr {[rd32 $key 0xC4] & 2 ? "led_blinking.sof" : "bts_config.sof"}]
        close $f
    }
}

design lpddr2x16.sof {
    ident 0x4C445232
    slave msgdma.csr fpga master_driver_msgdma.csr {q_sys_inst|master_driver_msgdma_0}
    # data size, write time, total time, errors, MBps x100, percent x100
    seed msgdma.csr 0x0C 0x200000 0 0 4500 10000 0 61234 7655
    on_write msgdma.csr msgdma_ctrl
}

# HDMI: ADV7513
design hdmi.sof { ident 0x48444D49; hdmi 0x13 }

design hsmc.sof { ident 0x48534D43 }
design adc.sof { ident 0x30414443 }
design sleep_mode.sof { ident 0x534D5244 }
design led_blinking.sof { ident 0x4C454442; on_write phy_0 dual_boot }
