package app.maps;

import map.remote.InfoWindowClickListenerStub;

/**
 * Wraps a marker click listener so it can be passed to the map delegate.
 */
public final class MarkerClickStub extends InfoWindowClickListenerStub {

    public final MapWrapper.OnMarkerClickListener listener;

    public MarkerClickStub(MapWrapper.OnMarkerClickListener onMarkerClickListener) {
        this.listener = onMarkerClickListener;
        // Registered as the map's marker click listener, so calls come with that descriptor.
        attachInterface(this, "com.google.android.gms.maps.internal.IOnMarkerClickListener");
    }
}
