/*
 * Parses value with Double.valueOf and adds it to seedTotal; text that is not a number throws
 * NumberFormatException.
 */
package app.menu;

public final class NumberHelper {

    public static double sumAsDouble(String value, double seedTotal) {
        double numeric = Double.valueOf(value);
        return seedTotal + numeric;
    }
}
