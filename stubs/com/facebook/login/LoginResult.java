// Stand-in for com.facebook.login.LoginResult (Facebook SDK): getAccessToken() is the access token
// (any object here; the SDK's AccessToken has no stand-in). Facebook login is not available here, so
// none is ever made.
package com.facebook.login;

public class LoginResult {
    private final Object accessToken;

    public LoginResult(Object accessToken) {
        this.accessToken = accessToken;
    }

    public Object getAccessToken() {
        return accessToken;
    }
}
