/*
 * Callback that receives the MapWrapper once the map is ready.
 */
package app.maps;

public interface MapReadyCallback {
    void onMapReady(MapWrapper mapWrapper);
}
