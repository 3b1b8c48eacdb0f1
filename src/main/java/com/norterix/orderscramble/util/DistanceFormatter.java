package com.norterix.orderscramble.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Formats a distance for display, e.g. format(2.35f, 1) gives "2.4".
 */
public class DistanceFormatter {

    /**
     * Rounds half up to the given number of decimals, always showing that many (2f gives "2.0").
     * The value is taken as written, so 2.35f counts as 2.35 and not as 2.3499999.
     */
    public static String format(float value, int decimals) {
        // BigDecimal would throw on the text of NaN or infinity, so these show as zero, e.g. "0.0"
        // with one decimal.
        if (Float.isNaN(value) || Float.isInfinite(value)) {
            value = 0f;
        }
        // toPlainString keeps the text free of exponent notation.
        return new BigDecimal(Float.toString(value)).setScale(decimals, RoundingMode.HALF_UP).toPlainString();
    }
}
