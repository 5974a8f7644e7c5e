// Stand-in for n4.a_2, the obfuscated name of com.google.android.gms.auth.api.Auth (Google sign-in,
// not available here): a is GOOGLE_SIGN_IN_API, b is GoogleSignInApi (see Auth).
package n4;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.Api;

public final class a_2 {
    @SuppressWarnings("rawtypes")
    public static final Api a = Auth.GOOGLE_SIGN_IN_API;
    public static final p4.g_2 b = Auth.GoogleSignInApi;

    private a_2() {
    }
}
