/*
 * Parses val as a double and adds a and b; e.g. "1.5", 2, 3 gives 6.5.
 */
package app.menu;

public final class SumUtils { public static double sumValues(String val, double a, double b) { return Double.parseDouble(val) + a + b; } }
