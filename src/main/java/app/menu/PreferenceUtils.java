/*
 * Makes s2 = s3 the only entry in preference file s, opened with mode n. The editor first clears
 * and commits, then puts and commits, so every other key is removed.
 */
package app.menu;

import android.app.Activity;
import android.content.SharedPreferences;

public final class PreferenceUtils
{
    public static void saveStringPreference(final Activity activity, final String s, final int n, final String s2, final String s3) {
        final SharedPreferences.Editor edit = activity.getSharedPreferences(s, n).edit();
        edit.clear();
        edit.commit();
        edit.putString(s2, s3);
        edit.commit();
    }
}
