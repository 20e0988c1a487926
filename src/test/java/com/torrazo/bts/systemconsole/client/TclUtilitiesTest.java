/*
 * Tests TclUtilities: splitTclList unwraps braced and quoted words, keeps empty elements and
 * returns null on malformed lists, and tclQuote output parses back to the original string.
 */
package com.torrazo.bts.systemconsole.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import org.junit.Test;

public class TclUtilitiesTest {

    @Test
    public void splitsBracesQuotesAndEmptyElements() {
        assertEquals(Arrays.asList("DEVICE_NAME", "10M50DA(.|ES)|10M50DC@1#USB-1", "JTAG_CABLE_NAME",
                "USB-BlasterII on localhost (USB-1)", ""),
                TclUtilities.splitTclList("DEVICE_NAME {10M50DA(.|ES)|10M50DC@1#USB-1} "
                        + "JTAG_CABLE_NAME \"USB-BlasterII on localhost (USB-1)\" {}"));
        // Braced words keep their inner braces as text, while quoted words turn the backslash-t
        // escape into a tab.
        assertEquals(Arrays.asList("a {b} c", "x\ty"), TclUtilities.splitTclList("{a {b} c} \"x\\ty\""));
    }

    @Test
    public void malformedListGivesNull() {
        // Text right after a closing brace, or a brace that is never closed, makes the list
        // malformed.
        assertNull(TclUtilities.splitTclList("a {b c}x d"));
        assertNull(TclUtilities.splitTclList("a {b c"));
    }

    @Test
    public void quotedPathReadsBackAsOneWord() {
        String path = "/devices/a{b}\\c\"d[e]$f@1#USB-1\n\u00e9";
        String quoted = TclUtilities.tclQuote(path);
        assertEquals("\"/devices/a\\{b\\}\\\\c\\\"d\\[e]\\$f@1#USB-1\\n\\u00E9\"", quoted);
        assertEquals(Arrays.asList(path), TclUtilities.splitTclList(quoted));
    }
}
