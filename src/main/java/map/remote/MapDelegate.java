package map.remote;

import android.os.IInterface;
import android.os.RemoteException;

import delegate.ICircleDelegate;
import delegate.IMarkerDelegate;
import model.CircleOptions;
import model.MarkerOptions;
import wrapper.IObjectWrapper;

/**
 * Binder-facing view of the remote map; only the calls declared here can reach the remote map.
 */
public interface MapDelegate extends IInterface {
   void setBuildingsEnabled(boolean enabled);

   IMarkerDelegate addMarker(MarkerOptions options) throws RemoteException;

   void setLocationSource(IObjectWrapper source);

   boolean setIndoorEnabled(boolean enabled) throws RemoteException;

   UiSettingsDelegate getUiSettingsDelegate() throws RemoteException;

   void setOnMapClickListener(InfoWindowClickListener listener);

   void setMyLocationEnabled(boolean enabled);

   void clear();

   void setInfoWindowAdapter(InfoWindowAdapter adapter);

   void setMapType(int type);

   ICircleDelegate addCircle(CircleOptions options) throws RemoteException;

   void setTrafficEnabled(boolean enabled);
}
