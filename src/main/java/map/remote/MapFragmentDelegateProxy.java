/*
 * Client-side proxy that forwards fragment lifecycle calls and map requests to the remote map
 * fragment as numbered binder transactions. Calls that return nothing only write their arguments
 * and call transact. onSaveInstanceState and onCreateView use transactForReply instead, read the
 * reply, then recycle it. Each method has its own fixed code, so reusing or swapping a code sends
 * the call to the wrong remote method.
 */
package map.remote;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;

import delegate.ParcelableWriter;
import proxy.BinderProxy;
import com.google.android.gms.dynamic.IObjectWrapper;

public final class MapFragmentDelegateProxy extends BinderProxy implements MapFragmentDelegate {
  @Override
  public void onPause() {
    transact(6, obtainParcel());
  }

  @Override
  public void onResume() {
    transact(7, obtainParcel());
  }

  @Override
  public void initialize(IObjectWrapper context, GoogleMapOptions options, Bundle bundle) {
    Parcel parcel = obtainParcel();
    // Context, options and bundle must be written in this order, because the remote side reads
    // them back in the same order for code 2.
    ParcelableWriter.writeBinder(parcel, context);
    ParcelableWriter.writeParcelable(parcel, options);
    ParcelableWriter.writeParcelable(parcel, bundle);
    transact(2, parcel);
  }

  @Override
  public void onSaveInstanceState(Bundle bundle) throws RemoteException {
    Parcel parcel = obtainParcel();
    ParcelableWriter.writeParcelable(parcel, bundle);
    // The reply comes back in a separate parcel, and only that parcel is recycled below.
    Parcel parcelResult = transactForReply(10, parcel);
    // A zero int means the remote side returned no bundle, so the caller's bundle is left
    // unchanged. Otherwise the saved state is read into that same bundle in place.
    if (parcelResult.readInt() != 0) {
      bundle.readFromParcel(parcelResult);
    }

    parcelResult.recycle();
  }

  @Override
  public void onCreate(Bundle bundle) {
    Parcel parcel = obtainParcel();
    ParcelableWriter.writeParcelable(parcel, bundle);
    transact(3, parcel);
  }

  @Override
  public IObjectWrapper onCreateView(IObjectWrapper inflater, IObjectWrapper container, Bundle bundle) throws RemoteException {
    Parcel parcel = obtainParcel();
    ParcelableWriter.writeBinder(parcel, inflater);
    ParcelableWriter.writeBinder(parcel, container);
    ParcelableWriter.writeParcelable(parcel, bundle);
    parcel = transactForReply(4, parcel);
    // The returned view arrives as a binder and is handed to the caller as an object wrapper.
    IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
    parcel.recycle();
    return wrapper;
  }

  @Override
  public void onDestroy() {
    transact(16, obtainParcel());
  }

  @Override
  public void onLowMemory() {
    transact(9, obtainParcel());
  }

  @Override
  public void onDestroyView() {
    transact(15, obtainParcel());
  }

  @Override
  public void onStart() {
    transact(8, obtainParcel());
  }

  @Override
  public void onStop() {
    transact(5, obtainParcel());
  }

  @Override
  public void getMapAsync(MapReadyCallback callback) {
    Parcel Local = obtainParcel();
    // The callback is written as a binder so the remote side can call back into it later.
    ParcelableWriter.writeBinder(Local, callback);
    transact(12, Local);
  }

public MapFragmentDelegateProxy(IBinder remote) {
	super(remote, "com.google.android.gms.maps.internal.IMapFragmentDelegate", 5);
}
}
