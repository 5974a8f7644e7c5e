/*
 * Processes a driver-status JSON response: it reads the driver's latest coordinates and pickup
 * identifier, then, if the driver marker has moved, animates it, replaces it with a fresh marker
 * at the new position and requests a new route. It shares the static driverMarker, map, waypoints
 * and lastDriverLatLng with the rest of DriverTracking, and it writes startLatLng,
 * driverTrackAddresses and pickUpBy on the activity instance for the route step to read.
 */
package caltaDex.BusinessApp.activity;

import android.os.Handler;
import android.os.SystemClock;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import app.alert.MarkerMoveRunnable;

import com.android.volley.Response;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import caltaDex.BusinessApp.UI.SoulWaffle.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class DriverStatusResponseListener implements Response.Listener {
    public final DriverTracking tracking;

    public DriverStatusResponseListener(DriverTracking tracking) {
        this.tracking = tracking;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject responseObj = (JSONObject) response;
        JSONObject jsonObject;
        try {
            JSONArray jsonArray = responseObj.getJSONArray("DriverinofList");
            if (jsonArray.length() != 0) {
                // Every entry overwrites startLatLng and driverTrackAddresses, so only the last
                // driver in the list decides the result.
                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonObject = jsonArray.getJSONObject(i);
                    double lat = Double.parseDouble(jsonObject.getString("Latitude"));

                    double lng = Double.parseDouble(jsonObject.getString("Longitude"));

                    tracking.startLatLng = new LatLng(lat, lng);
                    tracking.driverTrackAddresses = jsonObject.getJSONArray("DriverTrackAddress");
                    // pickUpBy likewise ends as the PickUpBy of the last track address; an empty
                    // array leaves the previous value in place.
                    for (int j = 0; j < tracking.driverTrackAddresses.length(); j++) {
                        JSONObject jsonObject1 = tracking.driverTrackAddresses.getJSONObject(j);
                        tracking.pickUpBy = jsonObject1.getString("PickUpBy");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Set even when parsing failed, in which case it holds the startLatLng from an earlier
        // response.
        DriverTracking.lastDriverLatLng = tracking.startLatLng;
        // The update runs only when the marker's position differs from the new coordinates and the
        // driver has at least one track address.
        if (!DriverTracking.driverMarker.getPosition().equals(DriverTracking.lastDriverLatLng)
                && tracking.driverTrackAddresses.length() != 0) {
            LatLngInterpolator latLngInterpolator = new LatLngInterpolator.LatLngLinearInterpolator();
            LatLng fromPosition = DriverTracking.driverMarker.getPosition();
            LatLng toPosition = tracking.startLatLng;

            Handler handler = new Handler();
            long start = SystemClock.uptimeMillis();
            Interpolator interpolator = new AccelerateDecelerateInterpolator();

            handler.post(new MarkerMoveRunnable(start, interpolator, latLngInterpolator,
                    fromPosition, toPosition, handler));

            if (DriverTracking.driverMarker != null) {
                DriverTracking.driverMarker.remove();
            }
            DriverTracking.driverMarker = DriverTracking.map.addMarker(new MarkerOptions()
                    .position(tracking.startLatLng)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.delivery_motorbike))
                    .title(tracking.driverName)
                    .flat(true));

            // Waypoints are cleared only together with an existing route line; otherwise the new
            // points are appended after any left from earlier calls.
            if (tracking.routePolyline != null) {
                tracking.routePolyline.remove();
                DriverTracking.waypoints.clear();
            }

            // Same layout as the location listener: marker position, optional end point, and the
            // restaurant for the fixed pickUpBy value; directions use entries 0 and 1.
            if (tracking.pickUpBy.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                DriverTracking.waypoints.add(DriverTracking.driverMarker.getPosition());
                if (tracking.endLatLng != null) {
                    DriverTracking.waypoints.add(tracking.endLatLng);
                }
                DriverTracking.waypoints.add(tracking.restaurantLatLng);
            } else {
                DriverTracking.waypoints.add(DriverTracking.driverMarker.getPosition());
                if (tracking.endLatLng != null) {
                    DriverTracking.waypoints.add(tracking.endLatLng);
                }
            }

            // For example, outside the fixed-identifier case with no endLatLng, a cleared list
            // holds one point and no directions are requested.
            if (DriverTracking.waypoints.size() >= 2) {
                LatLng origin = DriverTracking.waypoints.get(0);
                LatLng dest = DriverTracking.waypoints.get(1);
                String url = DriverTracking.buildDirectionsUrl(tracking, origin, dest);
                tracking.new DirectionsTask(null).execute(url);
            }
        }
    }
}
