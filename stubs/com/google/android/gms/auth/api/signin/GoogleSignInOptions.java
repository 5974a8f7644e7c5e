// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInOptions (Google sign-in): the options
// the app asks for; sign-in itself is not available here.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.HashSet;
import java.util.Set;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new Builder().requestProfile().build();

    public final Set<Scope> scopes;
    public final boolean requestEmail;
    public final String serverClientId;

    GoogleSignInOptions(Set<Scope> scopes, boolean requestEmail, String serverClientId) {
        this.scopes = scopes;
        this.requestEmail = requestEmail;
        this.serverClientId = serverClientId;
    }

    public static final class Builder {
        private final Set<Scope> scopes = new HashSet<>();
        private boolean email;
        private String clientId;

        public Builder() {
        }

        public Builder(GoogleSignInOptions from) {
            scopes.addAll(from.scopes);
            email = from.requestEmail;
            clientId = from.serverClientId;
        }

        public Builder requestEmail() {
            email = true;
            return this;
        }

        public Builder requestProfile() {
            scopes.add(new Scope("profile"));
            return this;
        }

        public Builder requestIdToken(String serverClientId) {
            clientId = serverClientId;
            return this;
        }

        public Builder requestScopes(Scope scope, Scope... more) {
            scopes.add(scope);
            for (Scope s : more) {
                scopes.add(s);
            }
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(new HashSet<>(scopes), email, clientId);
        }
    }
}
