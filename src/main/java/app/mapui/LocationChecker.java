/*
 * Checks whether GPS location is on and, if it is not, asks Google Play services whether the
 * device settings can satisfy a high-accuracy location request. A passed check reports true to the
 * listener. A resolvable failure opens the system dialog for changing settings, whose outcome goes
 * to the activity with request code 1001; an unfixable one shows a toast. The listener is never
 * told false. The context must be an Activity, because the task listeners and the resolution are
 * bound to it.
 */
package app.mapui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.location.LocationManager;
import android.widget.Toast;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

public class LocationChecker {
    public final Context context;
    public final LocationManager locationManager;
    public final SettingsClient settingsClient;
    public final LocationSettingsRequest settingsRequest;

    public interface LocationResultListener {
        void onLocationResult(boolean isGpsEnabled);
    }

    public LocationChecker(Context context) {
        this.context = context;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        Api<Api.ApiOptions.NoOptions> locationApi = LocationServices.API;
        this.settingsClient = new SettingsClient(context);

        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Interval 10 s, fastest 2 s; this request is used only for the settings check, not to
        // fetch locations.
        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(2000L);

        List<LocationRequest> locationRequestList = new ArrayList<>();
        locationRequestList.add(locationRequest);
        this.settingsRequest = new LocationSettingsRequest(locationRequestList, false, false, null);
    }

    public void checkLocationSettings(LocationResultListener listener) {
        // With the GPS provider on, the listener gets true at once and synchronously, and no
        // settings task is made.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            listener.onLocationResult(true);
        } else {
            Task<LocationSettingsResponse> requestLocationSettings = settingsClient.checkLocationSettings(settingsRequest);

            // Bound to the activity, so the callback is dropped if the activity stops before the
            // task finishes.
            requestLocationSettings.addOnSuccessListener((Activity) context, new OnSuccessListener() {
                @SuppressLint("MissingPermission")
                @Override
                public void onSuccess(Object obj) {
                    LocationSettingsResponse result = (LocationSettingsResponse) obj;
                    if (listener != null) {
                        listener.onLocationResult(true);
                    }
                }
            });

            requestLocationSettings.addOnFailureListener((Activity) context, new OnFailureListener() {
                @Override
                public void onFailure(Exception exception) {
                    // 6 is the standard RESOLUTION_REQUIRED code and 8502 is
                    // SETTINGS_CHANGE_UNAVAILABLE. Any other failure code does nothing and the
                    // listener is not called.
                    int statusCode = ((ApiException) exception).getStatus().getStatusCode();
                    if (statusCode == 6) {
                        try {
                            ((ResolvableApiException) exception).startResolutionForResult((Activity) context, 1001);
                        } catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                        }
                    } else if (statusCode == 8502) {
                        Toast.makeText(context, "Location settings are inadequate, and cannot be fixed here. Fix in Settings.", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }
}
