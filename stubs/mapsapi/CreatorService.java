// Stand-in for Google Maps' ICreator proxy (com.google.android.gms.maps.internal, library-internal
// name): the maps entry point loaded from the Play services app; it creates the remote delegates.
package mapsapi;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

import delegate.ParcelableWriter;
import map.remote.MapFragmentDelegate;
import map.remote.MapFragmentDelegateProxy;
import proxy.BinderProxy;

public final class CreatorService extends BinderProxy {

    public CreatorService(IBinder remote) {
        super(remote, "com.google.android.gms.maps.internal.ICreator", 0);
    }

    /** Code 2 creates a map fragment delegate for the wrapped activity; null if none came back. */
    public MapFragmentDelegate newMapFragmentDelegate(IObjectWrapper activity) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelableWriter.writeBinder(parcel, activity);
        Parcel reply = transactForReply(2, parcel);
        IBinder binder = reply.readStrongBinder();
        reply.recycle();
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.internal.IMapFragmentDelegate");
        return local instanceof MapFragmentDelegate ? (MapFragmentDelegate) local : new MapFragmentDelegateProxy(binder);
    }
}
