package app.alert;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import androidx.core.view.GravityCompat;

import com.google.android.material.navigation.NavigationView;

import caltaDex.BusinessApp.activity.MultipleLocations;

/**
 * A location picked in the location list's drawer: its item id is its index in the location
 * arrays. The pick is kept as the current location ("RestaurantName&Icon" locationid, as on the
 * first start) and the list is shown again with the drawer closed.
 */
public class MultipleLocationsNavigationItemListener implements NavigationView.OnNavigationItemSelectedListener {
    public final MultipleLocations locations;

    public MultipleLocationsNavigationItemListener(MultipleLocations locations) {
        this.locations = locations;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Item ids must equal indices into locationNames and locationIds; any other id throws
        // ArrayIndexOutOfBoundsException.
        int index = menuItem.getItemId();
        locations.selectedLocationName = MultipleLocations.locationNames[index];
        SharedPreferences.Editor editor = locations.getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE).edit();
        editor.putString("locationid", MultipleLocations.locationIds[index]);
        // commit writes synchronously, so the new locationid is stored before the replacement
        // posted next can run.
        editor.commit();
        menuItem.setChecked(true);
        locations.h.post(new MultipleLocationsLocationRunnable(locations));
        locations.mDrawerLayout.closeDrawer(GravityCompat.START);
        // Returning true shows the picked item as selected.
        return true;
    }
}
