package app.maps;

import mapsapi.ReadyCallbackBase;

/**
 * Wraps a MapReadyCallback so it can be handed to the map delegate.
 */
public final class MapReadyStub extends ReadyCallbackBase {

    public final MapReadyCallback callback;

    public MapReadyStub(MapReadyCallback mapReadyCallback) {
        this.callback = mapReadyCallback;
    }

}
