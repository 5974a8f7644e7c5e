// Stand-in for com.google.firebase.messaging.FirebaseMessaging (Firebase Cloud Messaging, which needs
// Google Play services and Google's servers). getToken() answers this install's registration token as
// Play services does: made once, at random, for the install and kept in the app's own storage.
// subscribeToTopic() succeeds; no server keeps topics here.
package com.google.firebase.messaging;

import android.app.ActivityThread;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    /**
     * This flag lives only in memory and starts false. FCM stores it and starts true.
     */
    private boolean autoInit;

    public static synchronized FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public void setAutoInitEnabled(boolean enabled) {
        autoInit = enabled;
    }

    public boolean isAutoInitEnabled() {
        return autoInit;
    }

    public synchronized Task<String> getToken() {
        SharedPreferences install = ActivityThread.currentApplication()
                .getSharedPreferences("com.google.firebase.messaging", 0);
        String token = install.getString("token", null);
        if (token == null) {
            byte[] random = new byte[48];
            new SecureRandom().nextBytes(random);
            token = Base64.encodeToString(random, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            install.edit().putString("token", token).commit();
        }
        return Tasks.forResult(token);
    }

    public Task<Void> subscribeToTopic(String topic) {
        return Tasks.forResult(null);
    }
}
