/*
 * Binder interface for building camera updates remotely: each method takes a target location, zoom
 * or full camera position and returns the resulting update as an opaque object wrapper.
 */
package map.remote;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface CameraUpdateFactoryDelegate extends IInterface {
  IObjectWrapper newLatLngZoom(LatLng latLng, float zoom) throws RemoteException;

  IObjectWrapper newCameraPosition(CameraPosition position) throws RemoteException;

  IObjectWrapper newLatLng(LatLng position) throws RemoteException;
}
