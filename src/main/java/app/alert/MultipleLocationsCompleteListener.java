/*
 * Completion listener for a Void task on the multiple-locations screen; it takes no action when
 * the task completes and stores nothing.
 */
package app.alert;

import caltaDex.BusinessApp.activity.MultipleLocations;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class MultipleLocationsCompleteListener implements OnCompleteListener<Void> {
    public MultipleLocationsCompleteListener(MultipleLocations multipleLocations) {}

    @Override
    public void onComplete(Task<Void> task) {
    }
}
