/*
 * Binder interface for driving a remote map. Adding a marker, circle or polyline overlay returns a
 * delegate handle for later changes to that shape. Other methods move the camera, switch layers
 * and the map type, and register listeners and the info-window adapter as binder callbacks.
 */
package map.remote;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.MarkerOptions;

import delegate.ICircleDelegate;
import delegate.IMarkerDelegate;
import delegate.IPolylineDelegate;
import mapmodel.PolylineSpec;

public interface MapDelegate extends IInterface {
   void setBuildingsEnabled(boolean enabled);

   IMarkerDelegate addMarker(MarkerOptions options) throws RemoteException;

   void setLocationSource(IObjectWrapper source);

   boolean setIndoorEnabled(boolean enabled) throws RemoteException;

   /**
    * Returns the delegate whose setters switch this map's gestures and controls.
    */
   UiSettingsDelegate getUiSettingsDelegate() throws RemoteException;

   void setOnMapClickListener(InfoWindowClickListener listener) throws RemoteException;

   void setOnMarkerClickListener(InfoWindowClickListener listener) throws RemoteException;

   void setMyLocationEnabled(boolean enabled);

   void clear() throws RemoteException;

   void setInfoWindowAdapter(InfoWindowAdapter adapter) throws RemoteException;

   void setMapType(int type) throws RemoteException;

   ICircleDelegate addCircle(CircleOptions options) throws RemoteException;

   void setTrafficEnabled(boolean enabled);

   /**
    * Takes a wrapper produced by one of the CameraUpdateFactoryDelegate methods.
    */
   void moveCamera(IObjectWrapper cameraUpdate) throws RemoteException;

   IPolylineDelegate addOverlay(PolylineSpec options) throws RemoteException;
}
