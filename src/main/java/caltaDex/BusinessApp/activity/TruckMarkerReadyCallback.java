/*
 * Handles an info-window click by selecting that truck and drawing its route. It reads the
 * DriverInfo tagged on the marker, records its location and name as the route origin and selected
 * title, and requests directions from there to owner.target.
 */
package caltaDex.BusinessApp.activity;

import app.data.DriverInfo;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

public class TruckMarkerReadyCallback implements GoogleMap.OnInfoWindowClickListener {

    public final TruckTracking.TruckTrackingState owner;

    public TruckMarkerReadyCallback(TruckTracking.TruckTrackingState owner) {
        this.owner = owner;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // The previous route and its waypoints are dropped so only one route is shown at a time.
        if (owner.truckTracking.routeLine != null) {
            owner.truckTracking.routeLine.remove();
            owner.truckTracking.waypoints.clear();
        }
        DriverInfo driverInfo = (DriverInfo) marker.getTag();
        LatLng target = owner.target;
        owner.truckTracking.originLocation = driverInfo.location;
        // MarkerAnimationTask compares this title with driver names to redraw the route when this
        // truck moves.
        owner.truckTracking.mapTitle = driverInfo.name;
        owner.truckTracking.waypoints.add(owner.truckTracking.originLocation);
        owner.truckTracking.waypoints.add(target);
        String url = TruckTracking.buildDirectionsUrl(owner.truckTracking, owner.truckTracking.originLocation, target);
        owner.truckTracking.new RouteTask(null).execute(url);
    }
}
