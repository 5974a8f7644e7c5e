// Stand-in for com.google.android.gms.auth.api.Auth (Google sign-in, not available here):
// GoogleSignInApi answers a failed sign-in (SIGN_IN_REQUIRED) for a silent sign-in and for any
// sign-in result Intent, and hands out a sign-in Intent no activity here handles.
// GOOGLE_SIGN_IN_API is the API token the client builder takes.
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.common.api.Api;

public final class Auth {
    @SuppressWarnings("rawtypes")
    public static final Api GOOGLE_SIGN_IN_API = new Api("Auth.GOOGLE_SIGN_IN_API");
    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi();

    private Auth() {
    }
}
