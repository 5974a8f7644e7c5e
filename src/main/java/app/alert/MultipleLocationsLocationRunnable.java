package app.alert;

import androidx.fragment.app.FragmentTransaction;

import app.home.LocationSearchFragment;

import caltaDex.BusinessApp.UI.SoulWaffle.R;
import caltaDex.BusinessApp.activity.MultipleLocations;

/**
 * Shows the app's locations (LocationSearchFragment) in the location list's content frame. Posted
 * by MultipleLocations after its drawer and menu are set up.
 */
public class MultipleLocationsLocationRunnable implements Runnable {
    public final MultipleLocations locations;

    public MultipleLocationsLocationRunnable(MultipleLocations locations) {
        this.locations = locations;
    }

    @Override
    public void run() {
        FragmentTransaction tran = locations.getSupportFragmentManager().beginTransaction();
        // Fade in and out when replacing; the zeros give no animation when popping back.
        tran.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, 0, 0);
        tran.replace(R.id.frame, new LocationSearchFragment(), "All Locations");
        // Allows state loss because the runnable is posted and may run after the activity saved
        // its state, where commit would throw IllegalStateException.
        tran.commitAllowingStateLoss();
    }
}
