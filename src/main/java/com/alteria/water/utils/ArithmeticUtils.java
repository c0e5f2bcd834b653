package com.alteria.water.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact decimal arithmetic on number strings. Results are rounded half-up to the given scale and
 * returned as plain strings ("12.50", "3").
 */
public class ArithmeticUtils {

    public static String add(String v1, String v2, int scale) {
        return format(new BigDecimal(v1.trim()).add(new BigDecimal(v2.trim())), scale);
    }

    public static String sub(String v1, String v2, int scale) {
        return format(new BigDecimal(v1.trim()).subtract(new BigDecimal(v2.trim())), scale);
    }

    public static String mul(String v1, String v2, int scale) {
        return format(new BigDecimal(v1.trim()).multiply(new BigDecimal(v2.trim())), scale);
    }

    public static String div(String v1, String v2, int scale) {
        return new BigDecimal(v1.trim()).divide(new BigDecimal(v2.trim()), scale, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * @return true when v1 is greater than v2
     */
    public static boolean compare(String v1, String v2) {
        return new BigDecimal(v1.trim()).compareTo(new BigDecimal(v2.trim())) > 0;
    }

    private static String format(BigDecimal value, int scale) {
        return value.setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }
}
