// Stand-in for where the Facebook SDK's app events keep the app's anonymous device id
// (AppEventsLogger.getAnonymousAppDeviceGUID: "XZ" and a UUID, made once and kept in preferences).
package appevents;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class AppEventStorage {
    public final String anonymousAppDeviceGUID;

    private AppEventStorage(String guid) {
        this.anonymousAppDeviceGUID = guid;
    }

    public static synchronized AppEventStorage create(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE);
        String guid = prefs.getString("anonymousAppDeviceGUID", null);
        if (guid == null) {
            guid = "XZ" + UUID.randomUUID();
            prefs.edit().putString("anonymousAppDeviceGUID", guid).apply();
        }
        return new AppEventStorage(guid);
    }
}
