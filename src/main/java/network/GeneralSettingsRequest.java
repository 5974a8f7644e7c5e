package network;

/**
 * Reads settings from a web service with a GET (the parameters are in the URL's query) and hands
 * the JSON answer to a {@link ResponseListener} on the main thread. Relative URLs resolve against
 * {@link ServiceRequest#BASE_URL}.
 */
public class GeneralSettingsRequest {

    public void execute(ResponseListener listener, String url, String method) {
        // The null body makes ServiceRequest send a GET; method only labels the callback.
        ServiceRequest.enqueue(listener, null, url, method);
    }

    /**
     * request, send, sendRequest and get all do the same as execute.
     */
    public void request(ResponseListener listener, String url, String method) {
        execute(listener, url, method);
    }

    public void send(ResponseListener listener, String url, String method) {
        execute(listener, url, method);
    }

    public void sendRequest(ResponseListener listener, String url, String method) {
        execute(listener, url, method);
    }

    public void get(ResponseListener listener, String url, String method) {
        execute(listener, url, method);
    }
}
