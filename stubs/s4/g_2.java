// Stand-in for s4.g_2, the obfuscated name of com.google.android.gms.common.api.ResultCallback
// (Google Play services): a(result) is onResult.
package s4;

public interface g_2 {
    void a(f_2 result);
}
