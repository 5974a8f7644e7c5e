/*
 * Rounds through the format's text, e.g. "2.456" with "0.00" gives 2.46.
 */
package app.menu;

import java.text.DecimalFormat;

public final class DoubleFormatter {
    public static Double formatDouble(String value, DecimalFormat format) {
        return Double.parseDouble(format.format(Double.parseDouble(value)));
    }
}
