package api;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A web-service call answering an {@link ApiResponse}: run in place with {@link #execute()}
 * (blocking, so off the main thread) or in the background with {@link #enqueue}, whose callback
 * runs on the main thread. Made by {@link ApiClient}'s Retrofit for service methods declared with
 * this return type.
 */
public class ApiCall<T> {
    /**
     * Retrofit's call, executed or enqueued once per ApiCall; a second execute or enqueue on it
     * throws IllegalStateException.
     */
    private final Call<T> call;

    public ApiCall(Call<T> call) {
        this.call = call;
    }

    public ApiResponse<T> execute() throws IOException {
        Response<T> response = call.execute();
        // A network failure throws IOException. A non-2xx answer still returns here, with
        // isSuccessful false and a null body, because Retrofit keeps that in errorBody, which is
        // not read.
        return new ApiResponse<T>(response.isSuccessful(), response.body());
    }

    public void enqueue(final ResponseCallback<T> callback) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> response) {
                // The callback receives this wrapper, not Retrofit's call c.
                callback.onResponse(ApiCall.this, new ApiResponse<T>(response.isSuccessful(), response.body()));
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                // Only network or conversion failures arrive here; HTTP error codes go to
                // onResponse.
                callback.onFailure(ApiCall.this, t);
            }
        });
    }
}
