/*
 * Stages the view's text under key; it is saved only once the caller commits or applies the
 * editor.
 */
package app.menu;

import android.content.SharedPreferences;
import android.widget.TextView;

public final class EditorTextWriter {
    public static void putTextIntoEditor(TextView view, SharedPreferences.Editor editor, String key) {
        editor.putString(key, view.getText().toString());
    }
}
