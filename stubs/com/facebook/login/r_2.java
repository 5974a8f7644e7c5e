// Stand-in for com.facebook.login.r_2, the obfuscated name of com.facebook.login.LoginManager
// (Facebook SDK, not available here): b() getInstance, k(callbackManager, callback) registerCallback,
// h(activity, permissions) logInWithReadPermissions, which reports an error to the callback, as the
// real manager does when Facebook cannot be reached.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Collection;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

public class r_2 {
    private static final r_2 INSTANCE = new r_2();
    private FacebookCallback<LoginResult> callback;

    public static r_2 b() {
        return INSTANCE;
    }

    public void k(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void h(Activity activity, Collection<String> permissions) {
        final FacebookCallback<LoginResult> c = callback;
        if (c != null) {
            new Handler(Looper.getMainLooper()).post(() -> c.onError(new FacebookException("Facebook login is not available")));
        }
    }

    /** logOut() */
    public void e() {
    }
}
