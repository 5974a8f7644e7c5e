// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInAccount (Google sign-in, not
// available here, so none is ever made).
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

public class GoogleSignInAccount {
    private final String id, email, displayName, givenName, familyName, idToken;

    public GoogleSignInAccount(String id, String email, String displayName, String givenName,
                               String familyName, String idToken) {
        this.id = id;
        this.email = email;
        this.displayName = displayName;
        this.givenName = givenName;
        this.familyName = familyName;
        this.idToken = idToken;
    }

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getGivenName() {
        return givenName;
    }

    public String getFamilyName() {
        return familyName;
    }

    public String getIdToken() {
        return idToken;
    }

    public Uri getPhotoUrl() {
        // Always null here, unlike the real account, which may have a photo.
        return null;
    }
}
