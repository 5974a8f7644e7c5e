/*
 * Dexter callback for a single permission request. It continues the request without showing a
 * rationale and opens the app's system settings page only on permanent denial. On grant it marks
 * location as requested and asks the settings client to check the location settings, handing the
 * result to the two listener classes.
 */
package app.menu2;

import android.content.Intent;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import com.google.android.gms.location.LocationSettingsResponse;
import app.menu.IntentUtils;
import com.google.android.gms.tasks.Task;

public class PermissionCallback implements PermissionListener {
	public final LocationTracker owner;
	
	public PermissionCallback(LocationTracker owner) {
        this.owner = owner;
    }
	
	@Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
        // Continuing right away lets the request proceed with no explanation step in between.
        token.continuePermissionRequest();
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        
        // A denial that is not permanent is ignored here.
        if (response.isPermanentlyDenied()) {
            // Send the user to the app's system settings page
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            IntentUtils.setUriAndFlags("package", "caltaDex.BusinessApp.UI.SoulWaffle", null, intent,
                    Intent.FLAG_ACTIVITY_NEW_TASK);
            owner.activity.startActivity(intent);
        }
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {

        owner.locationRequested = Boolean.TRUE;

        Task<LocationSettingsResponse> task = owner.settingsClient.checkLocationSettings(owner.settingsRequest);
        // Both listeners are registered with the activity, so the Task drops them when that
        // activity stops.
        task.addOnSuccessListener(owner.activity, new LocationUpdateListener(owner));
        task.addOnFailureListener(owner.activity, new LocationSettingsFailureListener2(owner));
    }
}
