/*
 * Returns the length of an EditText's text after String.replaceAll, with string1 as a regular
 * expression; for "a-b-c", "-" and "" it gives 3.
 */
package app.menu;

import android.widget.EditText;

public final class EditTextReplacementLength  {

    public static int replacementLength(EditText phoneNumberEtxt, String string1, String string2) {
        return phoneNumberEtxt.getText().toString().replaceAll(string1, string2).length();
    }

    /** Same as {@link #replacementLength}. */
    public static int replacedLength(EditText phoneNumberEtxt, String string1, String string2) {
        return replacementLength(phoneNumberEtxt, string1, string2);
    }
}
