/*
 * Returns an EditText's text with each match of the regex string1 replaced by string2, without
 * changing the field.
 */
package app.menu;

import android.widget.EditText;

public final class EditTextReplacer  {

    public static String replace(EditText phoneNumberEtxt, String string1, String string2) {
        return phoneNumberEtxt.getText().toString().replaceAll(string1, string2);
    }
}
