/*
 * Checks that QuartusVersionChecker.versionCompare orders dotted version strings part by part as
 * numbers, giving -1, 0 or 1.
 */
package com.torrazo.bts.systemconsole.client;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class QuartusVersionCheckerTest {

    @Test
    public void comparesVersionsNumberByNumber() {
        assertEquals(-1, (int) QuartusVersionChecker.versionCompare("14.0.2", "14.1"));
        assertEquals(1, (int) QuartusVersionChecker.versionCompare("18.1.0", "15.0"));
        // 15.10 ranks above 15.9 because 10 > 9 as numbers; a text comparison would put it lower.
        assertEquals(1, (int) QuartusVersionChecker.versionCompare("15.10", "15.9"));
        assertEquals(0, (int) QuartusVersionChecker.versionCompare("15.0", "15.0"));
        assertEquals(-1, (int) QuartusVersionChecker.versionCompare("15.0", "15.0.1"));
    }
}
