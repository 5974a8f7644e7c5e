// Stand-in for q1.u_2, the obfuscated name of com.android.volley.VolleyLog: b(tag, message) logs.
package q1;

import android.util.Log;

public class u_2 {
    private u_2() {
    }

    public static void b(String tag, String message) {
        Log.d(tag, message);
    }
}
