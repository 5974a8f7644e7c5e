package app.alert;

import caltaDex.BusinessApp.activity.MultipleLocations;

/**
 * Completion callback that ignores the finished task, whether it succeeded or failed.
 */
public class MultipleLocationsCompleteListener implements y5.d_2<Void> {
    public MultipleLocationsCompleteListener(MultipleLocations multipleLocations) {}

    @Override
    public void k(y5.i_2<Void> task) {
    }
}
