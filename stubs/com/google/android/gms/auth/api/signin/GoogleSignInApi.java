// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInApi (Google sign-in, the type of
// Auth.GoogleSignInApi). Google sign-in needs Play services, which is not available: getSignInIntent
// hands out an Intent no activity here handles, getSignInResultFromIntent, silentSignIn and every
// sign-in answer a failure (SIGN_IN_REQUIRED), signOut answers a failed status (API_NOT_CONNECTED),
// as the real API does unconnected.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public class GoogleSignInApi {
    private static GoogleSignInResult failed() {
        return new GoogleSignInResult(null, new Status(CommonStatusCodes.SIGN_IN_REQUIRED, "Google sign-in is not available"));
    }

    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        return failed();
    }

    public PendingResult<Status> signOut(GoogleApiClient client) {
        return new PendingResult<>(new Status(CommonStatusCodes.API_NOT_CONNECTED, "Google sign-in is not available"));
    }

    public OptionalPendingResult<GoogleSignInResult> silentSignIn(GoogleApiClient client) {
        return new OptionalPendingResult<>(failed());
    }
}
