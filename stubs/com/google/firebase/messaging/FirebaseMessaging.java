// Stand-in for com.google.firebase.messaging.FirebaseMessaging (Firebase Cloud Messaging, which needs
// Google Play services and Google's servers). Push registration is not available: getToken() and
// subscribeToTopic() answer a failed task, as the real API does without Play services.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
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

    public Task<String> getToken() {
        return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }

    public Task<Void> subscribeToTopic(String topic) {
        return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }
}
