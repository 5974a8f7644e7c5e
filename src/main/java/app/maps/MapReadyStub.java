/*
 * Holds an app map-ready callback inside a remote stub passed to getMapAsync.
 */
package app.maps;

import map.remote.MapReadyCallbackStub;

public final class MapReadyStub extends MapReadyCallbackStub {

    public final MapReadyCallback callback;

    public MapReadyStub(MapReadyCallback mapReadyCallback) {
        this.callback = mapReadyCallback;
    }

}
