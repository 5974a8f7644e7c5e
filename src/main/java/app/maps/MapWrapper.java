/*
 * Wraps a remote MapDelegate with typed methods for markers, overlays, camera, map type and
 * listeners. Each method forwards one call to the delegate and rethrows RemoteException as the
 * unchecked RemoteCallException. Listener interfaces are wrapped in stub classes before they are
 * handed over.
 */
package app.maps;

import android.os.RemoteException;
import android.view.View;

import java.util.Objects;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.MarkerOptions;

import delegate.IMarkerDelegate;

import mapmodel.MapMarker;
import mapmodel.PolylineSpec;
import mapmodel.RemoteCallException;
import mapmodel.RoutePolyline;

import map.remote.MapDelegate;
import mapsapi.CallbackAdapter;

public class MapWrapper {

    // Delegate Map
    public final MapDelegate delegate;

    // Cached Map
    public CallbackAdapter cachedMap;

    // Map constructor
    public MapWrapper(MapDelegate delegate) {
        this.delegate = delegate;
        // Throws NullPointerException with the message "null reference" when no delegate is given.
        Objects.requireNonNull(delegate, "null reference");
    }

    public final MapMarker addMarker(MarkerOptions markerSpec) {
        try {
            IMarkerDelegate handle = this.delegate.addMarker(markerSpec);
            // A null handle from the delegate gives a null result instead of a MapMarker.
            return handle != null ? new MapMarker(handle) : null;
        }  catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public final RoutePolyline addTileOverlay(PolylineSpec polylineSpec) {
        try {
            // The PolylineSpec goes to the delegate's addOverlay, and the returned handle is
            // wrapped in a RoutePolyline.
            return new RoutePolyline(this.delegate.addOverlay(polylineSpec));
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public final void moveCamera(TypedHolder typedHolder) {
        try {
            // Only the wrapped value reaches the delegate; the holder's type number is not passed
            // on.
            IObjectWrapper value = typedHolder.getValue();
            this.delegate.moveCamera(value);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public final void clear() {
        try {
            this.delegate.clear();
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public final CallbackAdapter getMap() {
        try {
            // Built from the UI settings delegate on the first call and then cached, so later
            // calls return the same adapter without another remote call.
            if (this.cachedMap == null) {
                this.cachedMap = new CallbackAdapter(this.delegate.getUiSettingsDelegate());
            }
            return this.cachedMap;
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public final void setInfoWindowAdapter(InfoWindowAdapter infoWindowAdapter) {
        try {
            // The adapter is wrapped in an InfoWindowAdapterStub, a new one on every call.
            this.delegate.setInfoWindowAdapter(new InfoWindowAdapterStub(infoWindowAdapter));
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public final void setMapType(int mapType) {
        try {
            this.delegate.setMapType(mapType);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener onMarkerClickListener) {
        try {
            // Wrapped in a MarkerClickStub, which registers itself under the marker click listener
            // descriptor.
            this.delegate.setOnMarkerClickListener(new MarkerClickStub(onMarkerClickListener));
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public interface InfoWindowAdapter {

        View getInfoContents(MapMarker mapMarker);

        View getInfoWindow(MapMarker mapMarker);
    }

    public interface OnMarkerClickListener {
        void onMarkerClick(MapMarker mapMarker);
    }

}
