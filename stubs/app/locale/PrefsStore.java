// Stand-in for the PayPal SDK's preference store (library-internal name): one SharedPreferences file
// whose values are kept through a PrefsEncoder.
package app.locale;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

public class PrefsStore {
    public final SharedPreferences preferences;
    public final PrefsEncoder encoder;

    public PrefsStore(Context context, String name, PrefsEncoder encoder) {
        this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        this.encoder = encoder;
    }

    /** The stored value of key, or null. */
    public String getString(String key) {
        String stored = preferences.getString(key, null);
        return stored == null ? null : encoder.decode(stored);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, encoder.encode(value)).commit();
    }

    public void remove(String key) {
        preferences.edit().remove(key).commit();
    }

    /** Removes every value whose key starts with prefix. */
    public void removeWithPrefix(String prefix) {
        ArrayList<String> keys = new ArrayList<>();
        for (String key : preferences.getAll().keySet()) {
            if (key.startsWith(prefix)) {
                keys.add(key);
            }
        }
        SharedPreferences.Editor editor = preferences.edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.commit();
    }
}
