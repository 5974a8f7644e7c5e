/*
 * Reports whether a whole string, after trimming its surrounding whitespace, matches a compiled
 * regex.
 */
package app.menu;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PatternMatcher {
    public static boolean matchesPattern(String number, Pattern pattern) {
        // matches() requires the entire trimmed input to match, so "  123 " matches \d+ but "12a"
        // does not; a null input throws.
        Matcher matcher = pattern.matcher(number.trim());
        return matcher.matches();
    }
}
