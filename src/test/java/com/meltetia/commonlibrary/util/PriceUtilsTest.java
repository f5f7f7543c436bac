/*
 * Checks under Robolectric how PriceUtils turns amount strings into display text. Each test feeds
 * sample inputs, including empty, null and malformed ones, and checks the exact result.
 */
package com.meltetia.commonlibrary.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The amount rules that the salary, wallet and job screens show money with.
 */
@RunWith(RobolectricTestRunner.class)
public class PriceUtilsTest {

    @Test
    public void salaryRangeDropsThousandsSeparatorAndFraction() {
        // The comma is dropped and the fraction is cut, so 1,000.2 shows as 1000. Empty or
        // non-numeric text falls back to 0.
        assertEquals("1000", PriceUtils.formatPriceWithoutDecimal("1,000.2"));
        assertEquals("0", PriceUtils.formatPriceWithoutDecimal(""));
        assertEquals("0", PriceUtils.formatPriceWithoutDecimal("abc"));
    }

    @Test
    public void balancesAreCutDownToTwoDecimals() {
        assertEquals("1.23", PriceUtils.formatWith2Decimal("1.239"));
        // This formatter does not accept the thousands separator the salary one strips, so 1,000
        // gives 0.
        assertEquals("0", PriceUtils.formatWith2Decimal("1,000"));
        // Cut, not rounded: 12.999 becomes 12.99 rather than 13.00.
        assertEquals("12.99", PriceUtils.formatPriceFloor("12.999"));
        assertEquals("0", PriceUtils.formatPriceFloor(null));
    }

    @Test
    public void largeAmountsAreGroupedInThousands() {
        assertEquals("1,234,567.89", PriceUtils.formatPriceWithDecimal("1,234,567.891"));
    }

    @Test
    public void smartConversionDropsTrailingZeros() {
        assertEquals("2.5", PriceUtils.convertPriceSmart("2.50"));
        assertEquals(3.0, PriceUtils.convertPrice("3.00"), 0);
        assertEquals("0", PriceUtils.convertPriceSmart(null));
    }
}
