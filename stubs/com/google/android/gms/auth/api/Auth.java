// Stand-in for com.google.android.gms.auth.api.Auth (Google sign-in, not available here):
// GoogleSignInApi answers a failed sign-in (SIGN_IN_REQUIRED) for a silent sign-in and for any
// sign-in result Intent, and hands out a sign-in Intent no activity here handles (p4.g_2 under
// short names). GOOGLE_SIGN_IN_API is the API token the client builder takes.
package com.google.android.gms.auth.api;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.GoogleApiClient;

public final class Auth {
    @SuppressWarnings("rawtypes")
    public static final Api GOOGLE_SIGN_IN_API = new Api("Auth.GOOGLE_SIGN_IN_API");
    public static final SignInApi GoogleSignInApi = new SignInApi();

    private Auth() {
    }

    public static final class SignInApi extends p4.g_2 {
        public OptionalPendingResult<GoogleSignInResult> silentSignIn(GoogleApiClient client) {
            return new OptionalPendingResult<>(failed());
        }

        public Intent getSignInIntent(GoogleApiClient client) {
            return a(client);
        }

        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            return b(data);
        }
    }
}
