// Stand-in for the result a Play services client hands its callbacks (library-internal name): a
// status code, as the served com.google.android.gms.common.ConnectionResult (e.g. 4 is
// SIGN_IN_REQUIRED).
package playservices;

import com.google.android.gms.common.ConnectionResult;

public class ResultCode {
    public final ConnectionResult result;

    public ResultCode(int statusCode) {
        this.result = new ConnectionResult(statusCode);
    }
}
