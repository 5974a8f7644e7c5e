// Stand-in for com.facebook.login.LoginManager (Facebook SDK, not available here):
// logInWithReadPermissions reports an error to the registered callback, as the real manager does when
// Facebook cannot be reached.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Collection;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();
    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        final FacebookCallback<LoginResult> c = callback;
        if (c != null) {
            new Handler(Looper.getMainLooper()).post(() -> c.onError(new FacebookException("Facebook login is not available")));
        }
    }
}
