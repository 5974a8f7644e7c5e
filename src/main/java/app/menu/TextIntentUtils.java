package app.menu;

import android.content.Intent;
import android.widget.EditText;

/**
 * Stateless helper that places text from an EditText into an Intent.
 */
public final class TextIntentUtils {

    /**
     * Copies the text currently entered in {@code source} into {@code intent}
     * under {@code key}.
     */
    public static void putText(EditText source, Intent intent, String key) {
        // Stores the text as a String snapshot, so later edits to the field do not change the
        // intent.
        intent.putExtra(key, source.getText().toString());
    }
}
