/*
 * Click handler that calls completeUpdate on the MultipleLocations activity's appUpdateManager,
 * whichever view was clicked.
 */
package app.alert;

import android.view.View;

import caltaDex.BusinessApp.activity.MultipleLocations;

public class MultipleLocationsButtonListener implements View.OnClickListener {

    public final MultipleLocations locations;

    public MultipleLocationsButtonListener(MultipleLocations activity) {
        locations = activity;
    }

    @Override
    public void onClick(View view) {
        locations.appUpdateManager.completeUpdate();
    }
}
