# Kit profile for the Quartus stand-in (system-console, BTS_KIT=a10): the Arria 10 SI Development Kit
# as 001_bts sees it.  Not a real kit: the services and power-up values its Board Test System reads.
# The profile format is documented at the top of kit_eva.tcl.

cable {USB-BlasterII on localhost (USB-1)}
device fpga {10AX115S2(.|ES)|10AX115S3@1#USB-1}
device max {5M2210Z@2#USB-1}
factory bts_config.sof
cdf fpp_restore.cdf bts_config.sof
cdf fpp_bup.cdf bup_webserver.sof
terminal "nios2-terminal: No JTAG UART found on the FPGA (device 1) on cable USB-BlasterII \[USB-1\]"

# System MAX V: mem_0 with the OpenCores I2C master at 0x00-0x13, the BTS and power/clock claim words at
# 0x18/0x1C, the MAX version at 0x20, heartbeat "MA" at 0x24, CPU reset 0x28, system reset 0x2C and the
# FPGA program select at 0x30 (bit 3 PSR, bits 2..0 page).
master mem_0 max
seed mem_0 0x20 0x00000105 0x4D41
i2c mem_0 0

# Si570 Y3 (0x66) 644.53125 MHz, Y4 (0x77) 706.25 MHz, Y5 (0x5B) 625 MHz, Y6 (0x6B) 875 MHz:
# HS_DIV, N1 and RFREQ in registers 7..12 for a 114.285 MHz crystal.
i2c_device mem_0 0 0x66 {7 0x00 8 0x42 9 0xD1 10 0xE1 11 0x27 12 0xAE}
i2c_device mem_0 0 0x77 {7 0x60 8 0x02 9 0xB4 10 0x21 11 0x1B 12 0x7F}
i2c_device mem_0 0 0x5B {7 0xA0 8 0x03 9 0x13 10 0x81 11 0x42 12 0x8F}
i2c_device mem_0 0 0x6B {7 0x40 8 0x02 9 0xDF 10 0x01 11 0x2D 12 0x0E}

# Si5338 U52 (0x79): F_vco 2500 MHz (MSN 100), CLK0 100 MHz, CLK1 125 MHz, CLK2 156.25 MHz, CLK3 250 MHz
# (MSx 25, 20, 16, 10, integer dividers: den 1), all outputs enabled, PLL locked.
i2c_device mem_0 0 0x79 {
    0x35 0x80 0x36 0x0A 0x3B 0x01
    0x40 0x00 0x41 0x08 0x46 0x01
    0x4B 0x00 0x4C 0x06 0x51 0x01
    0x56 0x00 0x57 0x03 0x5C 0x01
    0x61 0x00 0x62 0x30 0x67 0x01
    0xDA 0x00 0xE6 0x00
}

# Power monitors: LTC2977 0x5C (rails VCC .. VCCTL_GXB) and 0x5D (VCCTR_GXB .. A10GX_1.8V), LTC2974 0x5E
# (5V, 3.3V on pages 2, 3), MAX1619 0x18 (local 35 C, remote 52 C).  READ_VOUT (0x8B, low byte first)
# follows the PAGE register (0x00): a rail's voltage (L16, 1/8192 V) on even pages, its current (L11) on odd.
i2c_device mem_0 0 0x18 {0 35 1 52}
i2c_device mem_0 0 0x5C
i2c_device mem_0 0 0x5D
i2c_device mem_0 0 0x5E
set pmbus {
    0x5C {0x1CCD 0xB300 0x20F6 0xBA66 0x20F6 0xBA66 0x23D7 0xB333}
    0x5D {0x23D7 0xB333 0x399A 0xB200 0x1CCD 0xB200 0x399A 0xB200}
    0x5E {0 0 0xA000 0 0x699A 0 0 0}
}
proc pmbus_page {key addr n} {
    foreach {dev words} $::pmbus {
        set d [expr {$dev}]
        set page [expr {[info exists ::i2creg(mem_0,0,$d,0)] ? $::i2creg(mem_0,0,$d,0) & 7 : 0}]
        set w [lindex $words $page]
        set ::i2creg(mem_0,0,$d,139) [expr {$w & 0xFF}]
        set ::i2creg(mem_0,0,$d,140) [expr {($w >> 8) & 0xFF}]
    }
}
pmbus_page mem_0 0 0
on_write mem_0 pmbus_page

# Identity words at 0 of the FPGA master: product 0xACCB, board "AASI", SOF ID, version
proc ident {sofid} {
    master phy_0 fpga
    seed phy_0 0 0x0000ACCB 0x41415349 $sofid 0x00000001
}

# QSPI flash behind the generic quad SPI controller: Ethernet info at 0x10000, board info at 0x20000
# (32-byte fields, right-aligned and space-padded).
proc qspi {} {
    qspi_flash fpga {system_inst|generic_quad_spi_controller_0}
    seed_bytes qspi.avl_mem 0x10000 0xFE 0x5A 0x00 0x00 0x00 0x07 0xED 0x2A 0x04 0xD2
    seed_text qspi.avl_mem 0x20000 [format %32s%32s%32s%32s%128s "Arria 10 SI Development Kit" \
            "6XX-44371R-01" "10AGXSI0001234" "Rev E4" ""]
}

# One transceiver channel X: pattern generator and checker, frequency counter (161132 kHz, 10.3 Gbps
# lanes), loopback control, native PHY reconfiguration, master driver (PLL locked) and PMA settings.
proc xcvr {x} {
    set k [lindex [split $x |] end]
    slave $k.gen fpga altera_avalon_data_pattern_generator.csr_slave "$x|system_0"
    slave $k.chk fpga altera_avalon_data_pattern_checker.csr_slave "$x|system_0"
    slave $k.freq fpga freq_counter.csr "$x|system_0"
    slave $k.lb fpga nativePHY_loopback_cont.csr $x
    slave $k.phy fpga altera_xcvr_native_a10.slave $x
    slave $k.md fpga master_driver_com.csr "$x|system_0"
    slave $k.pma fpga default_pma_settings_conf.avalon_slave $x
    seed $k.gen 4 8
    seed $k.chk 4 8 0x100
    seed $k.freq 0 161132
    seed $k.md 0 0x20
    pattern_pair $k.gen $k.chk
}

design bts_config.sof {
    ident 0x4750494F
    slave user_led.s1 fpga altera_avalon_pio.s1 {system_inst|user_led}
    slave user_pb.s1 fpga altera_avalon_pio.s1 {system_inst|user_pb}
    slave user_dipsw.s1 fpga altera_avalon_pio.s1 {system_inst|user_dipsw}
    seed user_led.s1 0 0xF0
    seed user_pb.s1 0 0xFE
    seed user_dipsw.s1 0 0xA5
    slave adc1_out.s1 fpga altera_avalon_pio.s1 {system_inst|adc1_out}
    slave adc2_in.s1 fpga altera_avalon_pio.s1 {system_inst|adc2_in}
    wire adc1_out.s1 adc2_in.s1
    # character LCD at 0x28 on the FPGA's I2C bus
    slave opencores_i2c.avalon_slave_0 fpga opencores_i2c.avalon_slave_0 {system_inst|opencores_i2c}
    i2c opencores_i2c.avalon_slave_0 0
    i2c_device opencores_i2c.avalon_slave_0 0 0x28
    qspi
}

design bts_qsfp_sfp_cfp2.sof {
    ident 0x58435631
    foreach i {0 1 3 4} { xcvr qsfp|qsfp_1e_$i }
    xcvr sfp|sfp_4c_0
    foreach i {0 1 3 4} { xcvr cfp2|cfp2_1h_$i }
    qspi
}

design bts_sma_amphenol.sof {
    ident 0x58435632
    foreach x {sma_1f_0 sma_1f_1 sma_1g_0 sma_1g_1 sma_1g_3 sma_1g_4} { xcvr sma|$x }
    foreach i {0 1 2 3} { xcvr amphenol|amphenol_4h_$i }
    qspi
}

design bts_hdc.sof {
    ident 0x58435633
    foreach x {4e_2 4e_3 4e_4 4e_5 4f_0 4f_1 4f_2 4f_3 4f_4 4f_5} { xcvr hdc|hdc_$x }
    qspi
}

design bts_sidebus.sof {
    ident 0x53425553
    slave pio_0.s1 fpga altera_avalon_pio.s1 {sidebus_inst|pio_0}
    seed pio_0.s1 0 0xF0
    qspi
}

# Board Update Portal: no product-info master, only the Nios II; its web server prints its address.
design bup_webserver.sof {
    master nios2 fpga {(link)/JTAG/nios2_gen2_0/nios2}
    terminal "nios2-terminal: connected to hardware target using JTAG UART on cable\nnios2-terminal: \"USB-BlasterII \[USB-1\]\", device 1, instance 0\nnios2-terminal: (Use the IDE stop button or Ctrl-C to terminate)\n\nStarting Nios II Board Update Portal ...\nclock tick\nYour Ethernet MAC address is 00:07:ed:2a:04:d2\nIP address : 127.0.0.1"
}
