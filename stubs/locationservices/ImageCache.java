// Stand-in for Play services' result holder of a location settings call (the holder TaskUtil
// completes a TaskCompletionSource from), under the name the library code merged into
// app.ui.transition.CardCvvWatcher gives it (cache.ImageCache in the tree is another class, a bitmap
// cache): a successful status completes the task with the response, any other fails it with an
// ApiException (resolvable when the status has a resolution).
package locationservices;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.TaskCompletionSource;

public class ImageCache {
    private final TaskCompletionSource<Object> completionSource;

    @SuppressWarnings("unchecked")
    public ImageCache(TaskCompletionSource<?> completionSource) {
        this.completionSource = (TaskCompletionSource<Object>) completionSource;
    }

    public void setResult(Status status, LocationSettingsResponse response) {
        if (status.isSuccess()) {
            completionSource.setResult(response);
        } else if (status.hasResolution()) {
            completionSource.setException(new ResolvableApiException(status));
        } else {
            completionSource.setException(new ApiException(status));
        }
    }
}
