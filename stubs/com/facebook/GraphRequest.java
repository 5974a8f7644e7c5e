// Stand-in for com.facebook.GraphRequest (Facebook SDK). Facebook is not available here: the access
// token may be any object (the SDK's AccessToken has no stand-in), and executeAsync answers the
// callback with no object and an error response, as a failed Graph call does.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class GraphRequest {
    /** The request parameters. */
    private Bundle parameters;
    private final GraphJSONObjectCallback callback;

    private GraphRequest(GraphJSONObjectCallback callback) {
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(Object accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(null, new GraphResponse()));
        }
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }
}
