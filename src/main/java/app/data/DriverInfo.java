package app.data;

import com.google.android.gms.maps.model.LatLng;

/** One driver (food truck) on the tracking map: the name and the last reported position. */
public class DriverInfo {
    public String name;
    /**
     * Null until a position has been set.
     */
    public LatLng location;
}
