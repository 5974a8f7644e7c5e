// Stand-in for t2.x_2, the obfuscated name of com.facebook.GraphRequest (Facebook SDK). Facebook is
// not available here: k(token, callback) is newMeRequest, field d the parameters, d() executeAsync,
// which answers the callback with no object and an error response, as a failed Graph call does.
// d_2 is GraphRequest.GraphJSONObjectCallback.
package t2;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class x_2 {
    /** The request parameters. */
    public Bundle d;
    private final d_2 callback;

    private x_2(d_2 callback) {
        this.callback = callback;
    }

    /** newMeRequest(accessToken, callback) */
    public static x_2 k(Object accessToken, d_2 callback) {
        // Ignores accessToken, which the SDK's request would send.
        return new x_2(callback);
    }

    /** executeAsync() */
    public void d() {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.a(null, new d0_2("Facebook is not available")));
        }
    }

    /** GraphRequest.GraphJSONObjectCallback: a(object, response) is onCompleted. */
    public interface d_2 {
        void a(JSONObject object, d0_2 response);
    }
}
