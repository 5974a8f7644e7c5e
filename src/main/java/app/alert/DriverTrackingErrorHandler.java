package app.alert;

import com.google.android.gms.maps.model.LatLng;

import caltaDex.BusinessApp.activity.DriverTracking;

import java.util.ArrayList;

/**
 * Logs driver-tracking request failures under the "DriverTracking" tag and does nothing else.
 */
public class DriverTrackingErrorHandler implements q1.q_2.a_2 {

    public DriverTrackingErrorHandler(DriverTracking activity) {}

    @Override
    public void a(q1.t_2 error) {
        ArrayList<LatLng> waypoints = DriverTracking.waypoints;
        q1.u_2.b("DriverTracking", "Error:in  " + error.getMessage());
    }
}
