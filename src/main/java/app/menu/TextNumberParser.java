/*
 * Parses a text view's text from index start as a double, e.g. "Total: 9.99" from 7 gives 9.99.
 */
package app.menu;

import android.widget.TextView;

public final class TextNumberParser { public static double parseTextSubstring(TextView tv, int start) { String full = tv.getText().toString(); return Double.parseDouble(full.substring(start)); } }
