// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInOptions (Google sign-in): the options
// the app asks for; sign-in itself is not available here. Short names as the original build has them:
// u DEFAULT_SIGN_IN; fields l scopes, m account, n idTokenRequested, o serverAuthCodeRequested,
// p forceCodeForRefreshToken, q serverClientId, r hostedDomain, s extensions, t logSessionId;
// v(list) the extensions by type; scopes w email, x openid, y games_lite, z games.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GoogleSignInOptions {
    public static final Scope w = new Scope("email");
    public static final Scope x = new Scope("openid");
    public static final Scope y = new Scope("https://www.googleapis.com/auth/games_lite");
    public static final Scope z = new Scope("https://www.googleapis.com/auth/games");

    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new Builder().requestProfile().build();
    /** DEFAULT_SIGN_IN */
    public static final GoogleSignInOptions u = DEFAULT_SIGN_IN;

    public final Set<Scope> scopes;
    public final boolean requestEmail;
    public final String serverClientId;

    public final ArrayList<Scope> l;
    public final Account m;
    public final boolean n;
    public final boolean o;
    public final boolean p;
    public final String q;
    public final String r;
    public final ArrayList<GoogleSignInOptionsExtensionParcelable> s;
    public final String t;

    GoogleSignInOptions(Set<Scope> scopes, boolean requestEmail, String serverClientId) {
        this(3, new ArrayList<>(scopes), null, serverClientId != null, false, false, serverClientId, null,
                new HashMap<Integer, GoogleSignInOptionsExtensionParcelable>(), null);
    }

    /** GoogleSignInOptions(version, scopes, account, idTokenRequested, serverAuthCodeRequested,
     *  forceCodeForRefreshToken, serverClientId, hostedDomain, extensions, logSessionId) */
    public GoogleSignInOptions(int version, ArrayList<Scope> scopes, Account account, boolean idTokenRequested,
                               boolean serverAuthCodeRequested, boolean forceCodeForRefreshToken,
                               String serverClientId, String hostedDomain, Map<Integer, GoogleSignInOptionsExtensionParcelable> extensions,
                               String logSessionId) {
        this.scopes = new HashSet<>(scopes);
        this.requestEmail = scopes.contains(w);
        this.serverClientId = serverClientId;
        this.l = new ArrayList<>(scopes);
        this.m = account;
        this.n = idTokenRequested;
        this.o = serverAuthCodeRequested;
        this.p = forceCodeForRefreshToken;
        this.q = serverClientId;
        this.r = hostedDomain;
        this.s = new ArrayList<>(extensions.values());
        this.t = logSessionId;
    }

    /** The extensions keyed by their type. */
    public static Map<Integer, GoogleSignInOptionsExtensionParcelable> v(List<GoogleSignInOptionsExtensionParcelable> extensions) {
        Map<Integer, GoogleSignInOptionsExtensionParcelable> byType = new HashMap<>();
        if (extensions != null) {
            for (GoogleSignInOptionsExtensionParcelable e : extensions) {
                byType.put(e.getType(), e);
            }
        }
        return byType;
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
            scopes.add(w);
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
