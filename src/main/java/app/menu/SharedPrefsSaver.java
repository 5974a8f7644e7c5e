/*
 * Writes one string under a key into the named SharedPreferences file with the given mode; apply
 * saves asynchronously, so this returns before the disk write finishes.
 */
package app.menu;

import android.app.Activity;
import android.content.SharedPreferences;

public final class SharedPrefsSaver {
    public static void savePreference(Activity activity, String prefsName, int mode, String key, String value) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(prefsName, mode);

        SharedPreferences.Editor editor_spref = sharedPreferences.edit();
        editor_spref.putString(key, value);
        editor_spref.apply();
    }
}
