/*
 * Linear interpolation of map coordinates, used to slide markers between two positions.
 */
package caltaDex.BusinessApp.activity;

import com.google.android.gms.maps.model.LatLng;

public interface LatLngInterpolator {
    public class LatLngLinearInterpolator implements LatLngInterpolator {

        // Linear position between a (fraction 0) and b (fraction 1)
        public LatLng interpolate(float fraction, LatLng a, LatLng b) {
            // For example, fraction 0.5 between latitudes 10 and 20 gives 15; fractions above 1
            // extrapolate past b.
            double lat = (b.latitude - a.latitude) * fraction + a.latitude;
            double lng = (b.longitude - a.longitude) * fraction + a.longitude;
            return new LatLng(lat, lng);
        }
    }

}
