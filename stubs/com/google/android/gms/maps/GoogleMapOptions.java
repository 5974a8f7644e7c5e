// Stand-in for com.google.android.gms.maps.GoogleMapOptions (Google Maps SDK).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class GoogleMapOptions {
    public CameraPosition camera;
    public int mapType = GoogleMap.MAP_TYPE_NORMAL;

    public GoogleMapOptions camera(CameraPosition c) {
        camera = c;
        return this;
    }

    public GoogleMapOptions mapType(int t) {
        mapType = t;
        return this;
    }
}
