// Stand-in for s4.e_2, the obfuscated name of com.google.android.gms.common.api.ResolvableApiException:
// a(activity, requestCode) is startResolutionForResult.
package s4;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;

public class e_2 extends ResolvableApiException {
    public e_2(Status status) {
        super(status);
    }

    public void a(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        startResolutionForResult(activity, requestCode);
    }
}
