// Stand-in for Google Maps' IGoogleMapDelegate proxy (library-internal name): the client side of
// the remote map in the Play services app. Each call is sent under the map delegate's transaction
// code (IGoogleMapDelegate's method order, first method = 1).
package map.remote;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.MarkerOptions;

import delegate.CircleDelegateStub;
import delegate.ICircleDelegate;
import delegate.IMarkerDelegate;
import delegate.IPolylineDelegate;
import delegate.MarkerDelegateStub;
import delegate.ParcelableWriter;
import delegate.PolylineDelegateStub;
import mapmodel.PolylineSpec;
import proxy.BinderProxy;

public final class MapDelegateProxy extends BinderProxy implements MapDelegate {

    public MapDelegateProxy(IBinder remote) {
        super(remote, "com.google.android.gms.maps.internal.IGoogleMapDelegate", 5);
    }

    @Override
    public void moveCamera(IObjectWrapper cameraUpdate) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelableWriter.writeBinder(parcel, cameraUpdate);
        transactForReply(4, parcel).recycle();
    }

    @Override
    public IPolylineDelegate addOverlay(PolylineSpec options) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelableWriter.writeParcelable(parcel, options);
        // Code 9 adds a polyline; the reply holds its delegate's binder.
        Parcel reply = transactForReply(9, parcel);
        IPolylineDelegate polyline = PolylineDelegateStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return polyline;
    }

    @Override
    public IMarkerDelegate addMarker(MarkerOptions options) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelableWriter.writeParcelable(parcel, options);
        Parcel reply = transactForReply(11, parcel);
        IMarkerDelegate marker = MarkerDelegateStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return marker;
    }

    @Override
    public void clear() throws RemoteException {
        transactForReply(14, obtainParcel()).recycle();
    }

    @Override
    public void setMapType(int type) throws RemoteException {
        Parcel parcel = obtainParcel();
        parcel.writeInt(type);
        transactForReply(16, parcel).recycle();
    }

    @Override
    public void setTrafficEnabled(boolean enabled) {
        Parcel parcel = obtainParcel();
        parcel.writeInt(enabled ? 1 : 0);
        transact(18, parcel);
    }

    @Override
    public boolean setIndoorEnabled(boolean enabled) throws RemoteException {
        Parcel parcel = obtainParcel();
        parcel.writeInt(enabled ? 1 : 0);
        Parcel reply = transactForReply(20, parcel);
        boolean result = reply.readInt() != 0;
        reply.recycle();
        return result;
    }

    @Override
    public void setMyLocationEnabled(boolean enabled) {
        Parcel parcel = obtainParcel();
        parcel.writeInt(enabled ? 1 : 0);
        transact(22, parcel);
    }

    @Override
    public void setLocationSource(IObjectWrapper source) {
        Parcel parcel = obtainParcel();
        ParcelableWriter.writeBinder(parcel, source);
        transact(24, parcel);
    }

    @Override
    public UiSettingsDelegate getUiSettingsDelegate() throws RemoteException {
        Parcel reply = transactForReply(25, obtainParcel());
        IBinder binder = reply.readStrongBinder();
        reply.recycle();
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.internal.IUiSettingsDelegate");
        return local instanceof UiSettingsDelegate ? (UiSettingsDelegate) local : new UiSettingsProxy(binder);
    }

    @Override
    public void setOnMarkerClickListener(InfoWindowClickListener listener) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelableWriter.writeBinder(parcel, listener);
        // Code 30 registers the marker click listener.
        transactForReply(30, parcel).recycle();
    }

    @Override
    public void setOnMapClickListener(InfoWindowClickListener listener) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelableWriter.writeBinder(parcel, listener);
        // The listener is an IOnInfoWindowClickListener binder (InfoWindowClickListenerStub), so it is
        // registered with code 32, the info-window click listener's.
        transactForReply(32, parcel).recycle();
    }

    @Override
    public void setInfoWindowAdapter(InfoWindowAdapter adapter) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelableWriter.writeBinder(parcel, adapter);
        transactForReply(33, parcel).recycle();
    }

    @Override
    public ICircleDelegate addCircle(CircleOptions options) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelableWriter.writeParcelable(parcel, options);
        Parcel reply = transactForReply(35, parcel);
        ICircleDelegate circle = CircleDelegateStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return circle;
    }

    @Override
    public void setBuildingsEnabled(boolean enabled) {
        Parcel parcel = obtainParcel();
        parcel.writeInt(enabled ? 1 : 0);
        transact(41, parcel);
    }
}
