package network;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.NoCache;

import org.json.JSONObject;

/**
 * Posts a JSON object to one of the business's web services and hands the JSON answer to a
 * {@link ResponseListener} on the main thread (Volley delivers there). A path that is not a full
 * URL ("MobileAppService.svc/json/CheckAppPublishStatus?APIKEY=...") is resolved against
 * {@link #BASE_URL}.
 */
public class ServiceRequest {

    /** Base of the relative service paths; runs map its host to the web-service stand-in. */
    public static final String BASE_URL = "https://services.example/Services/";

    /**
     * 30 s per attempt; with no retries, a request fails after a single timeout.
     */
    private static final int TIMEOUT_MS = 30000;

    private static RequestQueue queue;

    /** One queue for all service requests; it needs no Context (no disk cache). */
    static synchronized RequestQueue queue() {
        // Built lazily under the class lock, so concurrent first calls share one queue.
        if (queue == null) {
            // NoCache and HurlStack need no Context; once started, the queue's threads stay alive
            // for the life of the process.
            queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
            queue.start();
        }
        return queue;
    }

    static String resolve(String path) {
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        // One leading slash is dropped so the joined URL has no "//": "/X.svc" gives BASE_URL +
        // "X.svc".
        return BASE_URL + (path.startsWith("/") ? path.substring(1) : path);
    }

    /** Sends {@code body} (null: a GET) and calls back with {@code method} as the request's name. */
    static void enqueue(final ResponseListener listener, JSONObject body, String path, final String method) {
        // A null body sends a GET; any other body sends a POST.
        int verb = body == null ? Request.Method.GET : Request.Method.POST;
        JsonObjectRequest request = new JsonObjectRequest(verb, resolve(path), body,
                response -> listener.onResponse(response, method),
                error -> listener.onError());
        // Caching is off, so every call reaches the service.
        request.setShouldCache(false);
        // Zero retries and a backoff multiplier of 1.
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0, 1f));
        queue().add(request);
    }

    /**
     * Every other entry point forwards here.
     */
    public void send(ResponseListener listener, JSONObject body, String path, String method) {
        enqueue(listener, body, path, method);
    }

    public void execute(ResponseListener listener, JSONObject body, String path, String method) {
        send(listener, body, path, method);
    }

    public void sendRequest(ResponseListener listener, JSONObject body, String path, String method) {
        send(listener, body, path, method);
    }

    public void request(ResponseListener listener, JSONObject body, String path, String method) {
        send(listener, body, path, method);
    }

    public void post(ResponseListener listener, JSONObject body, String path, String method) {
        send(listener, body, path, method);
    }

    public void executeFundServiceRequest(ResponseListener listener, JSONObject body, String path, String method) {
        send(listener, body, path, method);
    }
}
