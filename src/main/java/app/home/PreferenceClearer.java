/*
 * Removes every entry from the host activity's SharedPreferences file named by key; the fragment
 * must be attached, since getActivity() is dereferenced.
 */
package app.home;

import android.content.SharedPreferences;

public final class PreferenceClearer {
    public static void clearSharedPreferences(CheckoutFragment host, String key, int mode) {
        SharedPreferences prefs = host.getActivity().getSharedPreferences(key, mode);
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        // commit writes synchronously, so the file is already empty when this method returns.
        editor.commit();
    }
}
