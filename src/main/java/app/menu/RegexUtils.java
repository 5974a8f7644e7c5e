/*
 * Compiles regex on every call and tests whether it matches the whole of s.
 */
package app.menu;

import java.util.regex.Pattern;

public final class RegexUtils { public static boolean matches2(String regex, String s) { return Pattern.compile(regex).matcher(s).matches(); } }
