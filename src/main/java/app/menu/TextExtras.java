/*
 * Copies a TextView's current text into an Intent string extra under the given name, replacing any
 * earlier value stored under that name.
 */
package app.menu;

import android.content.Intent;
import android.widget.TextView;

public final class TextExtras {
    public static void putTextExtra(TextView categoryName, Intent intent, String extraName) {
        intent.putExtra(extraName, categoryName.getText().toString());
    }
}
