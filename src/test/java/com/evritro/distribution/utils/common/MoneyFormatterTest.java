/*
 * Checks MoneyFormatter's fen-to-yuan text and its withdrawal charge, which takes the larger of
 * the amount times permille and the minimum limit. One test changes the static permille and limit,
 * so restoreDefaults resets both after every test.
 */
package com.evritro.distribution.utils.common;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

public class MoneyFormatterTest {

    @After
    public void restoreDefaults() {
        MoneyFormatter.permille = MoneyFormatter.DEFAULT_PERMILLE;
        MoneyFormatter.limit = MoneyFormatter.DEFAULT_LIMIT;
    }

    @Test
    public void centsAreShownAsYuan() {
        assertEquals("123.45", MoneyFormatter.format(12345L));
        assertEquals("0.00", MoneyFormatter.format(null));
        assertEquals("1.5", MoneyFormatter.formatAmount(150L));
        assertEquals(1000L, MoneyFormatter.toFen("10"));
        assertEquals(29L, MoneyFormatter.toFen("0.29"));
    }

    /** The withdraw screen charges the rate it gets from the server, but never less than the limit. */
    @Test
    public void withdrawChargeFollowsTheServerRateAboveTheMinimum() {
        // With the defaults, 10000 fen gives 60 fen by rate, below the 200 minimum, so 2.00;
        // 100000 gives 600, so 6.00.
        assertEquals("2.00", MoneyFormatter.formatCharge(10000));
        assertEquals("6.00", MoneyFormatter.formatCharge(100000));
        assertEquals(300L, MoneyFormatter.getCharge(50000));

        // At 0.01 with a 100 minimum, 5000 gives 50, raised to 1.00, while 50000 gives 500.
        MoneyFormatter.permille = 0.01;
        MoneyFormatter.limit = 100;
        assertEquals("1.00", MoneyFormatter.formatCharge(5000));
        assertEquals("5.00", MoneyFormatter.formatCharge(50000));
    }
}
