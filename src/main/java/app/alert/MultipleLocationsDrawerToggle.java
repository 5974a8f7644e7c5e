package app.alert;

import android.app.Activity;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import caltaDex.BusinessApp.activity.MultipleLocations;

/** The drawer toggle of the location list's toolbar. */
public class MultipleLocationsDrawerToggle extends ActionBarDrawerToggle {
    /**
     * The location list activity this toggle belongs to.
     */
    public final MultipleLocations locations;

    public MultipleLocationsDrawerToggle(Activity activity, MultipleLocations locations, DrawerLayout drawerLayout,
                                         Toolbar toolbar, int openDescription, int closeDescription) {
        // The two ints are string resource ids, read out by accessibility services for opening and
        // closing the drawer.
        super(activity, drawerLayout, toolbar, openDescription, closeDescription);
        this.locations = locations;
    }
}
