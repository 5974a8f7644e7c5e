/*
 * Puts two string pairs into the editor and commits them synchronously in one write; equal names
 * leave the second value.
 */
package app.menu;

import android.content.SharedPreferences;

public final class SharedPrefsStringSaver {
    public static void putStringPairs(SharedPreferences.Editor editor, String name, String value, String name2, String value2) {
        editor.putString(name, value);
        editor.putString(name2, value2);
        editor.commit();
    }
}
