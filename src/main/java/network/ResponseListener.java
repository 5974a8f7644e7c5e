package network;

import org.json.JSONObject;

/**
 * Callback of {@link ServiceRequest} and {@link GeneralSettingsRequest}: one of the two methods is
 * called on the main thread when the web service has answered. {@code method} is the name the
 * caller passed with the request, so one listener can serve several requests.
 */
public interface ResponseListener {

    /**
     * Gets the parsed answer and the name the caller gave; only one of the two methods runs per
     * request.
     */
    void onResponse(JSONObject response, String method);

    /** The request failed (no connection, refused, an HTTP error or an answer that is not JSON). */
    void onError();
}
