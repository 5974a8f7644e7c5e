// Stand-in for o4.c_2, the obfuscated name of com.google.android.gms.auth.api.signin.GoogleSignInResult
// (Google sign-in, not available here): every one made here is a failure without an account.
package o4;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Status;

public class c_2 extends GoogleSignInResult {
    public c_2(GoogleSignInAccount account, Status status) {
        super(account, status);
    }
}
