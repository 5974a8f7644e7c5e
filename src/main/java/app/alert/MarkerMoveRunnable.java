/*
 * Animates the driver's marker from one LatLng to another over 5000 ms, repeating about every 16
 * ms on the given handler. Each run derives progress from the uptime elapsed since startTime. It
 * eases that progress with the interpolator, then places the static DriverTracking.driverMarker on
 * the linear interpolation between the two positions.
 */
package app.alert;

import android.os.Handler;
import android.os.SystemClock;
import android.view.animation.Interpolator;

import com.google.android.gms.maps.model.LatLng;

import caltaDex.BusinessApp.activity.DriverTracking;
import caltaDex.BusinessApp.activity.LatLngInterpolator;

public class MarkerMoveRunnable implements Runnable {

    public final Handler handler;
    public final Interpolator interpolator;
    public final LatLngInterpolator evaluator;
    public final LatLng fromPosition;
    public final LatLng toPosition;
    public final long startTime;
    public float fraction;

    public MarkerMoveRunnable(long startTime, Interpolator interpolator, LatLngInterpolator evaluator, LatLng fromPosition, LatLng toPosition, Handler handler) {
        super();
        this.startTime = startTime;
        this.interpolator = interpolator;
        this.evaluator = evaluator;
        this.fromPosition = fromPosition;
        this.toPosition = toPosition;
        this.handler = handler;
    }

    @Override
    public void run() {
        // Example: 2500 ms after startTime, fraction is 0.5. Because this reads uptimeMillis,
        // startTime must come from the same clock.
        fraction = (float) (SystemClock.uptimeMillis() - startTime) / 5000;
        float v = interpolator.getInterpolation(fraction);
        // The evaluator must be a LatLngLinearInterpolator, or this cast throws
        // ClassCastException.
        DriverTracking.driverMarker.setPosition(((LatLngInterpolator.LatLngLinearInterpolator) this.evaluator).interpolate(v, fromPosition, toPosition));
        // Reposting stops on the first run where fraction reaches 1, which leaves the marker at
        // the final step's position.
        if (fraction < 1) {
            handler.postDelayed(this, 16);
        }
    }
}
