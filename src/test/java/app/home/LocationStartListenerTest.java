package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLocationManager;

/**
 * HomeFragment's location path: once the settings check passes, LocationStartListener asks the
 * FusedLocationProviderClient stand-in for updates, and the location the test sets reaches the
 * callback.
 */
@RunWith(RobolectricTestRunner.class)
// A plain Application: only the stand-ins and the tested classes are needed here.
@Config(application = android.app.Application.class)
public class LocationStartListenerTest {

    @Test
    public void settingsPassThenUpdatesDeliverTheTestLocation() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        ShadowLocationManager slm = shadowOf(lm);
        slm.setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        HomeFragment.locationClient = new FusedLocationProviderClient(app);
        HomeFragment.settingsClient = new SettingsClient(app);
        HomeFragment.locationRequest = LocationRequest.create().setInterval(10000L).setFastestInterval(5000L);
        final Location[] received = new Location[1];
        HomeFragment.locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult result) {
                received[0] = result.getLastLocation();
            }
        };

        Task<LocationSettingsResponse> check = HomeFragment.settingsClient.checkLocationSettings(
                new LocationSettingsRequest.Builder().addLocationRequest(HomeFragment.locationRequest).build());
        assertTrue(check.isSuccessful());
        new LocationStartListener().onSuccess(check.getResult());

        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(40.7128);
        here.setLongitude(-74.0060);
        here.setTime(System.currentTimeMillis());
        slm.simulateLocation(here);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(40.7128, received[0].getLatitude(), 1e-6);
        assertEquals(-74.0060, received[0].getLongitude(), 1e-6);
        HomeFragment.locationClient.removeLocationUpdates(HomeFragment.locationCallback);
    }

    @Test
    public void settingsOffOpensTheSystemLocationSettings() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLocationEnabled(false);
        android.app.Activity host = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        HomeFragment.hostActivity = host;
        HomeFragment.lastLocation = null;

        Task<LocationSettingsResponse> check = new SettingsClient(app).checkLocationSettings(
                new LocationSettingsRequest.Builder().addLocationRequest(LocationRequest.create()).build());
        assertTrue(!check.isSuccessful());
        new SettingsResolutionErrorHandler().onFailure(check.getException());

        org.robolectric.shadows.ShadowActivity.IntentForResult started =
                shadowOf(host).getNextStartedActivityForResult();
        assertEquals(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS, started.intent.getAction());
        assertEquals(100, started.requestCode);
    }
}
