// Stand-in for q1.o_2, the obfuscated name of com.android.volley.Request: field u is the retry policy.
package q1;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;

public abstract class o_2<T> extends Request<T> {
    /** The retry policy (mRetryPolicy); when set it replaces Volley's default. */
    public RetryPolicy u;

    public o_2(int method, String url, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
    }

    @Override
    public RetryPolicy getRetryPolicy() {
        return u != null ? u : super.getRetryPolicy();
    }
}
