package app.data;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/** A route drawn on a tracking map: the points of the directions answer, until it is removed. */
public class RouteLine {
    public final List<LatLng> points = new ArrayList<>();
    public boolean removed;

    public RouteLine(List<LatLng> points) {
        // The points are copied, so later changes to the caller's list don't show here.
        this.points.addAll(points);
    }

    public void remove() {
        // removed is never reset in this class.
        removed = true;
        points.clear();
    }
}
