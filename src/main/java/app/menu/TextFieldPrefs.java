/*
 * Copies an EditText's current text into the editor under the given key; the caller must still
 * apply or commit.
 */
package app.menu;

import android.content.SharedPreferences;
import android.widget.EditText;

public final class TextFieldPrefs {
    public static void putText(EditText field, SharedPreferences.Editor editor, String key) {
        editor.putString(key, field.getText().toString());
    }
}
