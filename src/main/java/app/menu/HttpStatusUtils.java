package app.menu;

import org.apache.http.HttpResponse;

/**
 * Compares the status line by its full text. No response (a request that failed) matches nothing.
 */
public final class HttpStatusUtils {
    public static boolean statusEquals(HttpResponse response, String expected) {
        // The status text includes the protocol and reason, for example "HTTP/1.1 200 OK", so
        // expected must match that exactly.
        return response != null && ((Object) response.getStatusLine()).toString().equals(expected);
    }
}
