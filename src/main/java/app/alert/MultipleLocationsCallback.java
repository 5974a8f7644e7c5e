/*
 * Listener for LocationSettingsHelper results. On each result it reads the static page title of
 * MultipleLocations and requires the held activity to be non-null, throwing NullPointerException
 * otherwise.
 */
package app.alert;

import caltaDex.BusinessApp.activity.MultipleLocations;

import java.util.Objects;

import settings.LocationSettingsHelper;

public class MultipleLocationsCallback implements LocationSettingsHelper.ResultListener {

    public final MultipleLocations locations;
    
    public MultipleLocationsCallback(MultipleLocations activity) {
        super();
        locations = activity;
    }

    @Override
    public void onResult(boolean canceled) {
        MultipleLocations activity = locations;
        String title = MultipleLocations.pageTitle;
        Objects.requireNonNull(activity);
    }
    
}
