package app.menu;

import y5.OnCompleteListener;
import y5.Task;

/**
 * Completion of FoodMenuAdapter's request to stop location updates; nothing follows it.
 */
public class LocationUpdatesRemovedListener implements OnCompleteListener<Void> {
    /**
     * The adapter is not kept; completion is ignored whether the task succeeded or failed.
     */
    public LocationUpdatesRemovedListener(FoodMenuAdapter adapter) {
    }

    @Override
    public void onComplete(Task<Void> task) {
    }
}
