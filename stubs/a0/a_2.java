// Stand-in for a0.a_2, the obfuscated name of androidx.core.app.ActivityCompat: b_2 is its
// OnRequestPermissionsResultCallback.
package a0;

public class a_2 {
    private a_2() {
    }

    public interface b_2 extends androidx.core.app.ActivityCompat.OnRequestPermissionsResultCallback {
    }
}
