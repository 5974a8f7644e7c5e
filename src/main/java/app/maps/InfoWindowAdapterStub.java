/*
 * Carries a map info-window adapter inside a remote stub so the map delegate can hold it.
 */
package app.maps;

public final class InfoWindowAdapterStub extends map.remote.InfoWindowAdapterStub {

    public final MapWrapper.InfoWindowAdapter listener;

    public InfoWindowAdapterStub(MapWrapper.InfoWindowAdapter infoWindowAdapter) {
        this.listener = infoWindowAdapter;
    }
}
