/*
 * Creates a DecimalFormat with capped fraction digits, e.g. ("#.##", 1) formats 2.46 as "2.5".
 */
package app.menu;

import java.text.DecimalFormat;

public final class DecimalFormatFactory {
    public static DecimalFormat createDecimalFormat(String pattern, int maxFractionDigits) {
        DecimalFormat format = new DecimalFormat(pattern);
        format.setMaximumFractionDigits(maxFractionDigits);
        return format;
    }
}
