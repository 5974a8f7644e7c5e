// Stand-in for q1.f_2, the obfuscated name of com.android.volley.DefaultRetryPolicy.
package q1;

import com.android.volley.DefaultRetryPolicy;

public class f_2 extends DefaultRetryPolicy {
    public f_2(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        super(initialTimeoutMs, maxNumRetries, backoffMultiplier);
    }
}
