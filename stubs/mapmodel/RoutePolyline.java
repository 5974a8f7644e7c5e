// Stand-in for the Google Maps client's Polyline (library-internal name, needs the Play services
// app): the app-side handle of a polyline on the remote map, holding its remote delegate.
package mapmodel;

import java.util.Objects;

import delegate.IPolylineDelegate;

public final class RoutePolyline {
    public final IPolylineDelegate delegate;

    public RoutePolyline(IPolylineDelegate delegate) {
        this.delegate = Objects.requireNonNull(delegate, "null reference");
    }
}
