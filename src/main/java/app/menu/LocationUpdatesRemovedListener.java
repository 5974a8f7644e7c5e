package app.menu;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Completion of FoodMenuAdapter's request to stop location updates; nothing follows it.
 */
public class LocationUpdatesRemovedListener implements OnCompleteListener<Void> {
    public LocationUpdatesRemovedListener(FoodMenuAdapter adapter) {
    }

    @Override
    public void onComplete(Task<Void> task) {
    }
}
