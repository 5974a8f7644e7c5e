/*
 * Binder interface for the remote maps entry point. It is initialized with a wrapped context and
 * hands out the fragment, view and camera-update factory delegates, and it also reports a version
 * number.
 */
package map.remote;

import android.os.IInterface;
import android.os.RemoteException;

import delegate.MapViewDelegate;
import com.google.android.gms.dynamic.IObjectWrapper;

public interface MapsInitializer extends IInterface {
  void initialize(IObjectWrapper context, int mapsPlatformRenderer);

  MapFragmentDelegate createMapFragmentDelegate(IObjectWrapper context) throws RemoteException;

  int getVersion() throws RemoteException;

  CameraUpdateFactoryDelegate getCameraUpdateFactoryDelegate() throws RemoteException;

  MapViewDelegate getMapViewDelegate() throws RemoteException;

  void initializeWithDefaults(IObjectWrapper context, int mode);
}
