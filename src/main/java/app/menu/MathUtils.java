/*
 * Parses val, multiplies it by a, then divides by b; e.g. "10", 3, 4 gives 7.5.
 */
package app.menu;

public final class MathUtils { public static double parseAndScale(String val, double a, double b) { return (Double.parseDouble(val) * a) / b; } }
