// Stand-in for Firebase messaging's SharedPreferencesQueue (library-internal name): a queue of
// strings kept in one SharedPreferences value, each followed by the separator;
// app.tasks.TaskRunnable writes it back.
package messaging;

import android.content.SharedPreferences;

import java.util.ArrayDeque;

public class PreferenceQueue {
    public final SharedPreferences preferences;
    public final String key;
    public final String separator;
    public final ArrayDeque<String> items = new ArrayDeque<>();

    /** Loads the items stored under key. */
    public PreferenceQueue(SharedPreferences preferences, String key, String separator) {
        this.preferences = preferences;
        this.key = key;
        this.separator = separator;
        String stored = preferences.getString(key, "");
        if (!stored.isEmpty() && stored.contains(separator)) {
            for (String item : stored.split(java.util.regex.Pattern.quote(separator), -1)) {
                if (!item.isEmpty()) {
                    items.add(item);
                }
            }
        }
    }
}
