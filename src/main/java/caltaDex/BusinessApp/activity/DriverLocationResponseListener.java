/*
 * Handles a geocoding JSON response for a delivery: it sets the delivery end point, marks it on
 * the shared map, builds the waypoint list, requests directions between the first two waypoints
 * and schedules the next driver poll on the activity's handler after 5 seconds. Positions pass
 * through fields of the DriverTracking instance and its static map, waypoints and
 * lastDriverLatLng, so those must be set up before a response arrives.
 */
package caltaDex.BusinessApp.activity;

import android.location.Address;
import android.location.Geocoder;

import app.alert.DriverTrackingPoller;

import com.android.volley.Response;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import caltaDex.BusinessApp.UI.SoulWaffle.R;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DriverLocationResponseListener implements Response.Listener {
    public final DriverTracking tracking;

    public DriverLocationResponseListener(DriverTracking tracking) {
        this.tracking = tracking;
    }

    @Override
    public void onResponse(Object data) {
        JSONObject responseObj = (JSONObject) data;
        JSONObject location;
        try {
            JSONArray results = responseObj.getJSONArray("results");
            if (results.length() != 0) {
                // Each result overwrites endLatLng, so with several results the last one wins; for
                // example, two results leave the second result's coordinates.
                for (int i = 0; i < results.length(); i++) {
                    JSONObject jsonObject = results.getJSONObject(i);
                    JSONObject geo = jsonObject.getJSONObject("geometry");
                    location = geo.getJSONObject("location");
                    double lat2 = Double.parseDouble(location.getString("lat"));
                    double lng2 = Double.parseDouble(location.getString("lng"));
                    tracking.endLatLng = new LatLng(lat2, lng2);
                }
            } else {
                // No geocoding result from the response, fall back to the device geocoder
                Geocoder coder = new Geocoder(tracking);
                List<Address> addresses;
                try {
                    // Up to five matches are requested but only the first is used; an empty list
                    // makes get(0) throw, which the catch below logs.
                    addresses = coder.getFromLocationName(tracking.deliveryAddressText, 5);
                    tracking.deliveryAddress = addresses.get(0);
                    double lat = tracking.deliveryAddress.getLatitude();
                    double lng = tracking.deliveryAddress.getLongitude();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reads deliveryAddress after the lookup; if it is still null this throws, the
                // outer catch logs it and endLatLng keeps its previous value.
                tracking.endLatLng = new LatLng(tracking.deliveryAddress.getLatitude(), tracking.deliveryAddress.getLongitude());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (tracking.endLatLng != null) {
            DriverTracking.map.addMarker(new MarkerOptions()
                    .position(tracking.endLatLng)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.user_pointer))
                    .title(tracking.userName));
        }

        // When pickUpBy matches this fixed identifier, the restaurant becomes a third waypoint;
        // only entries 0 and 1 feed the directions request, so the route runs from driver to end
        // point, or from driver to restaurant when endLatLng is null.
        if (tracking.pickUpBy.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
            DriverTracking.waypoints.add(tracking.driverLatLng);
            if (tracking.endLatLng != null) {
                DriverTracking.waypoints.add(tracking.endLatLng);
            }
            DriverTracking.waypoints.add(tracking.restaurantLatLng);
        } else {
            DriverTracking.waypoints.add(tracking.driverLatLng);
            if (tracking.endLatLng != null) {
                DriverTracking.waypoints.add(tracking.endLatLng);
            }
        }

        // Waypoints are appended here, not replaced, so entries already in the static list come
        // before the ones just added.
        if (DriverTracking.waypoints.size() >= 2) {
            LatLng origin = DriverTracking.waypoints.get(0);
            LatLng dest = DriverTracking.waypoints.get(1);
            String url = DriverTracking.buildDirectionsUrl(tracking,origin, dest);
            tracking.new DirectionsTask(null).execute(url);
        }

        // The poller is given this listener and runs once after 5000 ms, which keeps driver
        // tracking going after each response.
        tracking.trackingRunnable = new DriverTrackingPoller(this);
        tracking.handler.postDelayed(tracking.trackingRunnable,
                5000L);

        DriverTracking.lastDriverLatLng = tracking.driverLatLng;
    }
}
