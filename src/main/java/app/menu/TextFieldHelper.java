/*
 * Compares an EditText's current text with a value, ignoring case.
 */
package app.menu;

import android.widget.EditText;

public final class TextFieldHelper {

    public static boolean textMatches(EditText field, String value) {
        String text = field.getText().toString();
        return text.equalsIgnoreCase(value);
    }
}
