// Stand-in for com.facebook.login.widget.LoginButton (Facebook SDK, not available here): a plain
// Button that keeps its permissions; a tap logs in through the LoginManager stand-in, which
// reports that Facebook login is not available; setFragment binds the button to a fragment, whose
// activity the login then uses.
package com.facebook.login.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.ArrayList;
import java.util.List;

public class LoginButton extends Button {
    private final List<String> permissions = new ArrayList<>();
    private String authType;
    private Fragment fragment;

    public LoginButton(Context context) {
        super(context);
        init();
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context c = fragment != null && fragment.getActivity() != null ? fragment.getActivity() : getContext();
                if (c instanceof Activity) {
                    LoginManager.getInstance().logInWithReadPermissions((Activity) c, permissions);
                }
            }
        });
    }

    public void setPermissions(List<String> perms) {
        permissions.clear();
        permissions.addAll(perms);
    }

    public void setReadPermissions(List<String> perms) {
        setPermissions(perms);
    }

    public List<String> getPermissions() {
        return permissions;
    }

    public void setAuthType(String type) {
        authType = type;
    }

    public String getAuthType() {
        return authType;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        LoginManager.getInstance().registerCallback(callbackManager, callback);
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }
}
