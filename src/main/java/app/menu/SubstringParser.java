/*
 * Parses full from index start as a double and adds offset; e.g. "$12.5", 1, 2 gives 14.5.
 */
package app.menu;

public final class SubstringParser { public static double parseSubstringSum(String full, int start, double offset) { return Double.parseDouble(full.substring(start)) + offset; } }
