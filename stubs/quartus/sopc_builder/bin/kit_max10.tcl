# Kit profile for the Quartus stand-in (system-console, BTS_KIT=max10): the MAX 10 FPGA Development Kit
# as 003_max10 sees it.  Not a real kit: the services and power-up values its Board Test System reads.
# The profile format is documented at the top of kit_eva.tcl.

cable {USB-BlasterII on localhost (USB-1)}
device fpga {10M50DA(.|ES)|10M50DC@1#USB-1}
device max {VTAP10@2#USB-1}
factory bts_config.sof
terminal "nios2-terminal: No JTAG UART found on the FPGA (device 1) on cable USB-BlasterII \[USB-1\]"

# System MAX: jtagmem_0 with the OpenCores I2C master at 0x00-0x13, heartbeat "MA" at 0x24,
# the BTS and power/clock claim words at 0x28/0x2C, the MAX version at 0x30.
master jtagmem_0 max
seed jtagmem_0 0x24 0x4D41
seed jtagmem_0 0x30 3
i2c jtagmem_0 0

# Si570 (0x55) at 10 MHz: HS_DIV 11, N1 48, RFREQ for a 114.285 MHz crystal in registers 7..12;
# RECALL (register 135 bit 0) reloads these.
set si570 {7 0xEB 8 0xC2 9 0xE3 10 0x34 11 0x61 12 0xFA}
i2c_device jtagmem_0 0 0x55 $si570
proc si570_recall {key addr n} {
    if {[info exists ::i2creg(jtagmem_0,0,85,135)] && ($::i2creg(jtagmem_0,0,85,135) & 1)} {
        i2c_device jtagmem_0 0 0x55 $::si570
    }
}
on_write jtagmem_0 si570_recall

# Si5338 (0x70)
si5338 jtagmem_0 0 0x70

# LTC2990 power monitors U29 (0x4C: 2.5V_CORE on V1-V2, 2.5V_VCCIO on V3-V4, 0.1 ohm each) and
# U30 (0x4D: 1.5V_VCCIO on V1-V2 0.1 ohm, 1.2V_VCC on V3-V4 0.009 ohm), VCC 3.3 V.  The data registers
# V1 (0x06) and V3 (0x0A), MSB first with bit 15 = valid, follow the mode in control register 0x01:
# mode 7 single-ended voltages (305.18 uV/LSB), else differential sense voltages (19.42 uV/LSB).
# Register 0x03 shows every conversion done.  Currents: 200, 100, 150 and 800 mA.
set ltc2990 {
    0x4C {0x2000 0x2000 1030 515}
    0x4D {0x1333 0x0F5C 772 371}
}
proc ltc2990 {key addr n} {
    foreach {dev words} $::ltc2990 {
        set d [expr {$dev}]
        set ctrl [expr {[info exists ::i2creg(jtagmem_0,0,$d,1)] ? $::i2creg(jtagmem_0,0,$d,1) : 0}]
        lassign [lrange $words [expr {($ctrl & 7) == 7 ? 0 : 2}] end] v1 v3
        foreach {reg v} [list 6 $v1 10 $v3 14 0x0A3D] {
            set ::i2creg(jtagmem_0,0,$d,$reg) [expr {0x80 | ($v >> 8)}]
            set ::i2creg(jtagmem_0,0,$d,[expr {$reg + 1}]) [expr {$v & 0xFF}]
        }
    }
}
i2c_device jtagmem_0 0 0x4C {3 0x7C}
i2c_device jtagmem_0 0 0x4D {3 0x7C}
ltc2990 jtagmem_0 0 0
on_write jtagmem_0 ltc2990

# Identity words at 0 of the FPGA master phy_0: product 0x000A100C, board "MA08", SOF ID, version
proc ident {sofid} {
    master phy_0 fpga
    seed phy_0 0 0x000A100C 0x4D413038 $sofid 0x00000001
}

# PIO slave NAME of the Qsys system
proc pio {name} { slave $name.s1 fpga altera_avalon_pio.s1 "q_sys_inst|$name" }

design bts_config.sof {
    ident 0x4750494F
    pio user_led
    pio user_pb
    pio user_dipsw
    seed user_led.s1 0 0x1F
    seed user_pb.s1 0 0x0F
    seed user_dipsw.s1 0 0x2A
    # QSPI flash: Ethernet info at 0x10000, board info at 0x20000 (32-byte fields, right-aligned and
    # space-padded).
    qspi_flash fpga {q_sys_inst|generic_quad_spi_controller_0}
    seed_bytes qspi.avl_mem 0x10000 0xFE 0x5A 0x00 0x00 0x00 0x07 0xED 0x2A 0x21 0xC2
    seed_bytes qspi.avl_mem 0x10020 0xFE 0x5A 0x00 0x00 0x00 0x07 0xED 0x2A 0x21 0xC3
    seed_text qspi.avl_mem 0x20000 [format %32s%32s%32s%32s%128s "MAX 10 FPGA Development Kit" \
            "6XX-44273R-01" "10M50DA0004321" "Rev C" ""]
    pio pmod_output
    pio pmod_input
    wire pmod_output.s1 pmod_input.s1
    pio adc1_out
    pio adc2_in
    wire adc1_out.s1 adc2_in.s1
    loopback loopback_0 fpga
    # UART, TX looped back to RX: status bit 6 transmitter ready, bit 7 a received character in RXDATA
    slave uart_0.s1 fpga altera_avalon_uart.s1 {q_sys_inst|uart_0}
    seed uart_0.s1 8 0x40
    on_write uart_0.s1 uart_tx
    on_read uart_0.s1 uart_rx
}
set uart_fifo {}
proc uart_tx {key addr n} {
    if {$addr == 4} {
        lappend ::uart_fifo [rd32 $key 4]
        uart_show $key
    }
}
proc uart_rx {key addr n} {
    if {$addr == 0} {
        set ::uart_fifo [lrange $::uart_fifo 1 end]
        uart_show $key
    }
}
proc uart_show {key} {
    wr32 $key 0 [lindex [concat $::uart_fifo 0] 0]
    wr32 $key 8 [expr {[llength $::uart_fifo] ? 0xC0 : 0x40}]
}

design hsmc.sof {
    ident 0x48534D43
    slave gen.csr fpga altera_avalon_data_pattern_generator.csr_slave {q_sys_inst|data_pattern_generator_0}
    slave chk.csr fpga altera_avalon_data_pattern_checker.csr_slave {q_sys_inst|data_pattern_checker_0}
    seed gen.csr 4 1
    seed chk.csr 4 1 0x100
    pattern_pair gen.csr chk.csr
}

design ddr3.sof {
    ident 0x44445233
    slave msgdma.csr fpga master_driver_msgdma.csr {q_sys_inst|master_driver_msgdma_0}
    # data size, write time, total time, errors, MBps x100, percent x100
    seed msgdma.csr 0x0C 0x200000 0 0 4500 10000 0 98765 8231
    on_write msgdma.csr msgdma_ctrl
}

# Modular dual ADC: sample store slot i = dedicated channel (0) or channel i-1, ADC1 in bits 11..0,
# ADC2 in bits 27..16 (12 bits, 2.5 V reference).  The DAC (dac_ctrl: 0, 1, 2 = 0 V, 1.25 V, 2.5 V)
# drives both dedicated channels.
design adc.sof {
    ident 0x30414443
    slave adc.sample_store_csr fpga altera_modular_adc.sample_store_csr {q_sys_inst|modular_adc_0}
    for {set i 1} {$i < 9} {incr i} {
        seed adc.sample_store_csr [expr {$i * 4}] [expr {(409 * $i) | ((4095 - 409 * $i) << 16)}]
    }
    pio dac_ctrl
    on_write dac_ctrl.s1 dac
}
proc dac {key addr n} {
    set code [expr {min([rd32 $key 0] * 2048, 4095)}]
    wr32 adc.sample_store_csr 0 [expr {$code | ($code << 16)}]
}

# HDMI: ADV7511
design hdmi.sof { ident 0x48444D49; hdmi 0x14 }

# Sleep-mode design: a write to the control PIO (1 = sleep) shows at the status PIO (1 = running).
design sleep_mode.sof {
    ident 0x534D5244
    pio pio_0
    pio pio_1
    seed pio_1.s1 0 1
    on_write pio_0.s1 sleep
}
proc sleep {key addr n} { wr32 pio_1.s1 0 [expr {[rd32 $key 0] ? 0 : 1}] }
