// Stand-in for libphonenumber's RegexCache under the name and method (get) the library code merged
// into app.ui.transition.CardCvvWatcher gives it; it is the served RegexCache
// (io.michaelrocks libphonenumber-android): compiled patterns, the least recently used dropped.
package regex;

import java.util.regex.Pattern;

import io.michaelrocks.libphonenumber.android.internal.RegexCache;

public class PatternCache extends RegexCache {
    public PatternCache(int size) {
        super(size);
    }

    public Pattern get(String regex) {
        return getPatternForRegex(regex);
    }
}
