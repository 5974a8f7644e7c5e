// Stand-in for com.google.android.gms.maps.UiSettings (Google Maps SDK): remembers the switches.
package com.google.android.gms.maps;

public final class UiSettings {
    public boolean zoomControls, compass, myLocationButton, mapToolbar, allGestures = true;

    public void setZoomControlsEnabled(boolean b) {
        zoomControls = b;
    }

    public void setCompassEnabled(boolean b) {
        compass = b;
    }

    public void setMyLocationButtonEnabled(boolean b) {
        myLocationButton = b;
    }

    public void setMapToolbarEnabled(boolean b) {
        mapToolbar = b;
    }

    public void setAllGesturesEnabled(boolean b) {
        allGestures = b;
    }
}
