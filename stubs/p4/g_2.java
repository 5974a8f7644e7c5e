// Stand-in for p4.g_2, the obfuscated name of the GoogleSignInApi implementation
// (com.google.android.gms.auth.api.signin.GoogleSignInApi, Google sign-in). Google sign-in needs Play
// services, which is not available: a(client) getSignInIntent hands out an Intent no activity here
// handles, b(data) getSignInResultFromIntent and every sign-in answer a failure (SIGN_IN_REQUIRED),
// c(client) signOut answers a failed status (API_NOT_CONNECTED), as the real API does unconnected.
package p4;

import android.content.Intent;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.GoogleApiClient;

public class g_2 {
    protected static o4.c_2 failed() {
        return new o4.c_2(null, new Status(CommonStatusCodes.SIGN_IN_REQUIRED, "Google sign-in is not available"));
    }

    /** getSignInIntent(client) */
    public Intent a(GoogleApiClient client) {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }

    /** getSignInResultFromIntent(data) */
    public o4.c_2 b(Intent data) {
        return failed();
    }

    /** signOut(client) */
    public PendingResult<Status> c(GoogleApiClient client) {
        return new PendingResult<>(new Status(CommonStatusCodes.API_NOT_CONNECTED, "Google sign-in is not available"));
    }
}
