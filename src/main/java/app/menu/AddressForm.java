/*
 * Returns the preference stored under prefKey, else prefix plus index as text: prefix "id" with
 * index 3 gives "id3".
 */
package app.menu;

import android.content.SharedPreferences;

public final class AddressForm {

    public static String getPreferenceValue(String addressIdPrefix, int index, SharedPreferences prefs, String prefKey) {

        String addressIdPrefKey = addressIdPrefix + String.valueOf(index);
        String selAddrId = prefs.getString(prefKey, addressIdPrefKey);
        return selAddrId;
    }
}
