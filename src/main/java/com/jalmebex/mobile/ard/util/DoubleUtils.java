package com.jalmebex.mobile.ard.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Decimal arithmetic on doubles. The values go through BigDecimal from their shortest decimal
 * form, so 0.1 times 3 gives 0.3 and not 0.30000000000000004.
 */
public class DoubleUtils {

    /**
     * Digits kept after the decimal point by divide, rounded half up.
     */
    private static final int DIVIDE_SCALE = 10;

    public static double multiply(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }

    /**
     * Divides to 10 decimal places, rounded half up; callers round the result further. A divisor
     * of 0 throws ArithmeticException.
     */
    public static double divide(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, DIVIDE_SCALE, RoundingMode.HALF_UP).doubleValue();
    }
}
