// Stand-in for s4.a_2, the obfuscated name of com.google.android.gms.common.api.ApiException:
// field k (from ApiException) is the Status, whose field l is the status code.
package s4;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

public class a_2 extends ApiException {
    public a_2(Status status) {
        super(status);
    }
}
