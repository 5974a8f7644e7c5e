/*
 * Parses the driver list response into DriverInfo entries and starts a MarkerAnimationTask for
 * each, moving the matching marker to the driver's new position. Drivers and markers are matched
 * by list index. The constructor's location becomes the route destination used when the selected
 * truck moves.
 */
package caltaDex.BusinessApp.activity;

import android.os.Handler;
import android.os.SystemClock;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import app.data.DriverInfo;

import com.android.volley.Response;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.json.JSONArray;
import org.json.JSONObject;

public class TruckListResponseListener implements Response.Listener {
    public final TruckTracking tracking;
    public final LatLng location;

    public TruckListResponseListener(TruckTracking tracking, LatLng location) {
        this.tracking = tracking;
        this.location = location;
    }

    @Override
    public void onResponse(Object data) {
        JSONObject jsonObject = (JSONObject) data;
        try {
            JSONArray jsonArray = jsonObject.getJSONArray("DriverList");
            if (jsonArray.length() != 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject j = jsonArray.getJSONObject(i);
                    // Entries missing either coordinate are skipped, so later drivers shift down
                    // one index relative to the response.
                    if (j.has("Latitude") && j.has("Longitude")) {
                        double lat = Double.parseDouble(j.getString("Latitude"));
                        double lng = Double.parseDouble(j.getString("Longitude"));
                        // destination is overwritten for each driver, ending with the last valid
                        // entry's coordinates.
                        tracking.destination = new LatLng(lat, lng);
                        DriverInfo driverInfo = new DriverInfo();
                        driverInfo.location = tracking.destination;
                        driverInfo.name = j.getString("Name");
                        tracking.drivers.add(driverInfo);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even if parsing failed partway, animating whatever drivers were added before the
        // failure.
        for (int i = 0; i < tracking.drivers.size(); i++) {
            try {
                DriverInfo driverInfo = tracking.drivers.get(i);
                LatLngInterpolator latLngInterpolator = new LatLngInterpolator.LatLngLinearInterpolator();
                LatLng toPosition = tracking.drivers.get(i).location;
                // markers[i] is taken as the marker for drivers[i]; if markers is shorter, get
                // throws and the catch skips only that driver.
                Marker marker = tracking.markers.get(i);
                LatLng fromPosition = marker.getPosition();
                // Each driver gets its own Handler and start time, so the animations run
                // independently and each lasts 5000 ms from this moment.
                Handler handler = new Handler();
                long start = SystemClock.uptimeMillis();
                Interpolator interpolator = new AccelerateDecelerateInterpolator();

                handler.post(new MarkerAnimationTask(tracking, start, interpolator, marker, latLngInterpolator, fromPosition, toPosition, driverInfo, location, handler));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
