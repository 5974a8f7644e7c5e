package api;

/** The outcome of an {@link ApiCall}: whether the service answered with success, and its body. */
public class ApiResponse<T> {
    /**
     * May be null, for example after an unsuccessful answer.
     */
    public final T body;
    private final boolean successful;

    public ApiResponse(boolean successful, T body) {
        this.successful = successful;
        this.body = body;
    }

    public boolean isSuccessful() {
        return successful;
    }
}
