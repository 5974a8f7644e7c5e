/*
 * Case-insensitive match of the button's current label, so "ok" matches "OK".
 */
package app.menu;

import android.widget.Button;

public final class ButtonTextMatcher {
    public static boolean buttonTextEquals(Button button, String text) {
        return button.getText().toString().equalsIgnoreCase(text);
    }
}
