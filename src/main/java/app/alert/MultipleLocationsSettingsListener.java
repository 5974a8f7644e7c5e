package app.alert;

import caltaDex.BusinessApp.activity.MultipleLocations;

import settings.LocationSettingsHelper;

/**
 * Answer of the location settings check that the location list starts for the food-truck build.
 * The answer is not used: location updates are asked for either way.
 */
public class MultipleLocationsSettingsListener implements LocationSettingsHelper.ResultListener {
    public final MultipleLocations activity;

    public MultipleLocationsSettingsListener(MultipleLocations activity) {
        this.activity = activity;
    }

    /**
     * Does nothing with the answer: success and failure both leave the location list as it is.
     */
    @Override
    public void onResult(boolean success) {
    }
}
