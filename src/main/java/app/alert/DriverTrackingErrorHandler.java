/*
 * Volley error listener for driver tracking whose only effect on a failed request is a VolleyLog.d
 * call built from the string DriverTracking and the error's message.
 */
package app.alert;

import com.google.android.gms.maps.model.LatLng;

import caltaDex.BusinessApp.activity.DriverTracking;

import java.util.ArrayList;

public class DriverTrackingErrorHandler implements com.android.volley.Response.ErrorListener {

    public DriverTrackingErrorHandler(DriverTracking activity) {}

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        ArrayList<LatLng> waypoints = DriverTracking.waypoints;
        com.android.volley.VolleyLog.d("DriverTracking", "Error:in  " + error.getMessage());
    }
}
