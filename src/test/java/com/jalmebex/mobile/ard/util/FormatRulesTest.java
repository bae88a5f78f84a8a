/*
 * Pins the number formats of DecimalFormatUtil and the empty-text rule of StringUtil, as plain
 * JUnit tests without Robolectric.
 */
package com.jalmebex.mobile.ard.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalmebex.mobile.ard.lib.util.StringUtil;

import org.junit.Test;

/**
 * Amount and empty-text rules the screens show their values with.
 */
public class FormatRulesTest {

    @Test
    public void amountsAreShownWithThousandsAndTwoDecimals() {
        // cashTrs groups thousands and keeps two decimals, even for amounts below one.
        assertEquals("1,234,567.50", DecimalFormatUtil.cashTrs(1234567.5));
        assertEquals("0.50", DecimalFormatUtil.cashTrs(0.5));
        // cashTrs0 drops trailing zeros, and the point with them when no digits are left.
        assertEquals("2.5", DecimalFormatUtil.cashTrs0(2.50));
        assertEquals("3", DecimalFormatUtil.cashTrs0(3.0));
        // traPer takes a fraction: 0.1234 times 100, with two decimals, gives 12.34%.
        assertEquals("12.34%", DecimalFormatUtil.traPer(0.1234));
    }

    @Test
    public void emptyTextRule() {
        assertTrue(StringUtil.isEmpty(null));
        assertTrue(StringUtil.isEmpty("  "));
        // The exact word null counts as empty; surrounded by spaces it does not, so that check is
        // made on the untrimmed text, while 0 counts as content.
        assertTrue(StringUtil.isEmpty("null"));
        assertFalse(StringUtil.isEmpty(" null "));
        assertFalse(StringUtil.isEmpty("0"));
    }
}
