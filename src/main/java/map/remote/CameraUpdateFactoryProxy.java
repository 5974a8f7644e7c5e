/*
 * Client-side proxy that turns camera-update requests into numbered binder transactions on the
 * remote factory. Each method follows the same order: obtain a parcel, write the arguments,
 * transact for a reply, read the returned binder as an object wrapper, then recycle the reply.
 */
package map.remote;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import delegate.ParcelableWriter;
import proxy.BinderProxy;
import com.google.android.gms.dynamic.IObjectWrapper;

public final class CameraUpdateFactoryProxy extends BinderProxy implements CameraUpdateFactoryDelegate {
  @Override
  public IObjectWrapper newLatLngZoom(LatLng latLng, float zoom) throws RemoteException {
    Parcel parcel = obtainParcel();
    ParcelableWriter.writeParcelable(parcel, latLng);
    parcel.writeFloat(zoom);
    // The local variable now holds the reply parcel rather than the request. Arguments must stay
    // in this order, location then zoom, because the remote side reads them back in that order for
    // code 9.
    parcel = transactForReply(9, parcel);
    IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
    // The binder has already been read, so recycling the reply here loses nothing the caller
    // needs.
    parcel.recycle();
    return wrapper;
  }

  @Override
  public IObjectWrapper newCameraPosition(CameraPosition cameraPosition) throws RemoteException {
    Parcel parcel = obtainParcel();
    ParcelableWriter.writeParcelable(parcel, cameraPosition);
    parcel = transactForReply(7, parcel);
    IObjectWrapper WrapperResult = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
    parcel.recycle();
    return WrapperResult;
  }

  @Override
  public IObjectWrapper newLatLng(LatLng latLng) throws RemoteException {
    Parcel parcel = obtainParcel();
    ParcelableWriter.writeParcelable(parcel, latLng);
    parcel = transactForReply(8, parcel);
    IObjectWrapper obWrapperResult = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
    parcel.recycle();
    return obWrapperResult;
  }

public CameraUpdateFactoryProxy(IBinder binder) {
	super(binder, "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate", 5);
}
}
