/*
 * Case-insensitive comparison of the view's current text, so "ok" matches "OK".
 */
package app.menu;

import android.widget.TextView;

public final class TextViewMatcher {
    public static boolean textEquals(TextView view, String text) {
        return view.getText().toString().equalsIgnoreCase(text);
    }
}
