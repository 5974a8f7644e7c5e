/*
 * Click handler that opens the MultipleLocations drawer from its start edge. That is the left side
 * in left-to-right layouts and the right side in right-to-left ones.
 */
package app.alert;

import android.view.View;

import androidx.core.view.GravityCompat;

import caltaDex.BusinessApp.activity.MultipleLocations;

public class MultipleLocationsClickListener implements View.OnClickListener {

    public final MultipleLocations locations;

    public MultipleLocationsClickListener(MultipleLocations activity) {
        locations = activity;
    }

    @Override
    public void onClick(View view) {
        locations.mDrawerLayout.openDrawer(GravityCompat.START);
    }
}
