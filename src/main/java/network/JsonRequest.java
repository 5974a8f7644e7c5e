package network;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/**
 * A Volley JSON request (method Request.Method.GET or POST) whose answer or failure goes to the listeners
 * on the main thread. Queue it with AppController.addToRequestQueue.
 */
public class JsonRequest extends JsonObjectRequest {

    @SuppressWarnings({"unchecked", "rawtypes"})
    public JsonRequest(int method, String url, JSONObject body, Response.Listener listener,
                       Response.ErrorListener errorListener) {
        super(method, url, body, listener, errorListener);
    }
}
