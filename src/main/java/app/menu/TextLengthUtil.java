/*
 * Returns a field's text length without leading and trailing whitespace, so "  ab " gives 2.
 */
package app.menu;

import android.widget.EditText;

public final class TextLengthUtil {
    public static int trimmedLength(EditText field) {
        return field.getText().toString().trim().length();
    }
}
