// Stand-in for the Google Maps client's Marker (library-internal name, needs the Play services
// app): the app-side handle of a marker on the remote map, holding its remote delegate.
package mapmodel;

import java.util.Objects;

import delegate.IMarkerDelegate;

public final class MapMarker {
    public final IMarkerDelegate delegate;

    public MapMarker(IMarkerDelegate delegate) {
        this.delegate = Objects.requireNonNull(delegate, "null reference");
    }
}
