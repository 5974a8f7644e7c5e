// Stand-in for the Facebook SDK's FacebookSdk (app events part only; the SDK is not used for sign-in
// here): the application context it was initialised with.
package sdk;

import android.content.Context;

public final class FacebookSdk {
    private static volatile Context applicationContext;

    private FacebookSdk() {
    }

    public static synchronized void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The context given to sdkInitialize; as the real SDK, it throws when not initialised. */
    public static Context getApplicationContext() {
        // Throws IllegalStateException here; the real SDK throws
        // FacebookSdkNotInitializedException.
        if (applicationContext == null) {
            throw new IllegalStateException("The SDK has not been initialized, make sure to call FacebookSdk.sdkInitialize() first.");
        }
        return applicationContext;
    }
}
