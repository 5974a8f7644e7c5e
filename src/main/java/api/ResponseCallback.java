package api;

/** Receives the outcome of an {@link ApiCall} run with {@link ApiCall#enqueue}, on the main thread. */
public interface ResponseCallback<T> {
    void onResponse(ApiCall<T> call, ApiResponse<T> response);

    /**
     * Only network or conversion failures; HTTP error codes still go to onResponse.
     */
    void onFailure(ApiCall<T> call, Throwable t);
}
