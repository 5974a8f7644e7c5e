/*
 * Binder interface that mirrors a fragment lifecycle for a map hosted remotely. The host forwards
 * each lifecycle callback, gets the map view back from onCreateView, and asks for the map through
 * getMapAsync with a ready callback.
 */
package map.remote;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface MapFragmentDelegate extends IInterface {
  void onPause();

  void onResume();

  void initialize(IObjectWrapper context, GoogleMapOptions options, Bundle bundle);

  void onSaveInstanceState(Bundle bundle) throws RemoteException;

  void onCreate(Bundle bundle);

  IObjectWrapper onCreateView(IObjectWrapper inflater, IObjectWrapper container, Bundle bundle) throws RemoteException;

  void onDestroy();

  void onLowMemory();

  void onDestroyView();

  void onStart();

  void onStop();

  void getMapAsync(MapReadyCallback callback) throws RemoteException;
}
