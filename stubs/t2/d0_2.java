// Stand-in for t2.d0_2, the obfuscated name of com.facebook.GraphResponse (Facebook SDK, whose login
// is not available here): the error of a Graph call.
package t2;

public class d0_2 {
    private final String error;

    public d0_2(String error) {
        this.error = error;
    }

    /**
     * The SDK's getError returns FacebookRequestError.
     */
    public String getError() {
        return error;
    }
}
