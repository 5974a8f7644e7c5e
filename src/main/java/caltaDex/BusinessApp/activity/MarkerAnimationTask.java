/*
 * Animates one truck marker from fromPosition to toPosition over 5000 ms by reposting itself on
 * its handler about every 16 ms. Each frame it also tags the marker with its DriverInfo for the
 * info window. When that driver is the one whose route is shown, it redraws the route from the new
 * position to destination.
 */
package caltaDex.BusinessApp.activity;

import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.animation.Interpolator;

import app.data.DriverInfo;
import app.mapui.DriverInfoWindowAdapter;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

public class MarkerAnimationTask implements Runnable {
    public final TruckTracking tracking;
    public final long startTime;
    public final Interpolator interpolator;
    public final Marker marker;
    public final LatLngInterpolator latLngInterpolator;
    public final LatLng fromPosition;
    public final LatLng toPosition;
    public final DriverInfo driverInfo;
    public final LatLng destination;
    public final Handler handler;
    /**
     * Share of the 5000 ms that has elapsed; written each frame and checked to decide whether to
     * repost.
     */
    public float fraction;

    public MarkerAnimationTask(TruckTracking tracking, long start, Interpolator interpolator, Marker marker, LatLngInterpolator latLngInterpolator, LatLng fromPosition, LatLng toPosition, DriverInfo driverInfo, LatLng location, Handler handler) {
        this.tracking = tracking;
        this.startTime = start;
        this.interpolator = interpolator;
        this.marker = marker;
        this.latLngInterpolator = latLngInterpolator;
        this.fromPosition = fromPosition;
        this.toPosition = toPosition;
        this.driverInfo = driverInfo;
        this.destination = location;
        this.handler = handler;
    }

    @Override
    public void run() {
        long elapsed = SystemClock.uptimeMillis() - startTime;
        // For example, 2500 ms elapsed gives 0.5, which the accelerate-decelerate curve maps to
        // 0.5, placing the marker halfway; frames near the start and end move more slowly.
        fraction = elapsed / 5000.0F;
        float t = interpolator.getInterpolation(fraction);
        LatLng intermediatePosition =
                ((LatLngInterpolator.LatLngLinearInterpolator) latLngInterpolator).interpolate(t, fromPosition,
                        toPosition);
        marker.setPosition(intermediatePosition);
        marker.setTag(driverInfo);
        // A new adapter is installed on every frame, and it reads the tag set just above.
        TruckTracking.googleMap.setInfoWindowAdapter(new DriverInfoWindowAdapter(tracking));
        // Redraw the route when the selected driver has moved
        if (!TextUtils.isEmpty(tracking.mapTitle) && tracking.mapTitle.equalsIgnoreCase(driverInfo.name) && !tracking.originLocation.equals(toPosition)) {
            if (tracking.routeLine != null) {
                tracking.routeLine.remove();
                tracking.waypoints.clear();
                tracking.originLocation = toPosition;
                LatLng p0 = tracking.originLocation;
                LatLng p1 = destination;
                tracking.waypoints.add(p0);
                tracking.waypoints.add(p1);
                String url = TruckTracking.buildDirectionsUrl(tracking, p0, p1);
                tracking.new RouteTask(null).execute(url);
            }
        }
        // Keep animating about once per frame until the full interval has passed
        if (fraction < 1f) {
            handler.postDelayed(this,16);
        }
    }
}
