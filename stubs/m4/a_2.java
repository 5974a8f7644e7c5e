// Stand-in for m4.a_2, the obfuscated name of com.google.android.gms.ads.identifier.AdvertisingIdClient.
// Without Google Play services there is no advertising id: a(context) throws
// GooglePlayServicesNotAvailableException (r4.g_2), as the real client does.
package m4;

import android.content.Context;

import java.io.IOException;

public class a_2 {
    private a_2() {
    }

    public static a_3 a(Context context) throws IOException, r4.g_2 {
        throw new r4.g_2(r4.b_2.SERVICE_MISSING);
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
