// Stand-in for r4.g_2, the obfuscated name of com.google.android.gms.common.GooglePlayServicesNotAvailableException.
package r4;

public class g_2 extends Exception {
    public final int a;

    public g_2(int errorCode) {
        super("Google Play services not available (" + errorCode + ")");
        a = errorCode;
    }
}
