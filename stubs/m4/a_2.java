// Stand-in for m4.a_2, the obfuscated name of com.google.android.gms.ads.identifier.AdvertisingIdClient.
// Without Google Play services there is no advertising id: a(context) throws
// GooglePlayServicesNotAvailableException, as the real client does.
package m4;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;

import java.io.IOException;

public class a_2 {
    private a_2() {
    }

    public static a_3 a(Context context) throws IOException, GooglePlayServicesNotAvailableException {
        throw new GooglePlayServicesNotAvailableException(ConnectionResult.SERVICE_MISSING);
    }

    /** AdvertisingIdClient.Info: a is the id, b whether ad tracking is limited. */
    public static class a_3 {
        public final String a;
        public final boolean b;

        public a_3(String id, boolean limitAdTracking) {
            a = id;
            b = limitAdTracking;
        }
    }
}
