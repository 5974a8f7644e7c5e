// Stand-in for Google Maps' client binder proxy base (com.google.android.gms.internal.maps.zza,
// library-internal name): wraps the remote IBinder, starts each request parcel with the interface
// descriptor, and sends it either waiting for the reply (which it checks for a remote exception) or
// one-way. The int is the merged-class id R8 adds to the constructor; kept, not used.
package proxy;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import mapmodel.RemoteCallException;

public abstract class BinderProxy implements IInterface {
    private final IBinder remote;
    private final String descriptor;
    protected final int classId;

    protected BinderProxy(IBinder remote, String descriptor, int classId) {
        this.remote = remote;
        this.descriptor = descriptor;
        this.classId = classId;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    protected final Parcel obtainParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    /** Sends data (and recycles it); returns the reply, positioned after its no-exception header. */
    protected final Parcel transactForReply(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException | RemoteException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    /** Sends data one-way (no reply is waited for) and recycles it. */
    protected final void transact(int code, Parcel data) {
        try {
            remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        } finally {
            data.recycle();
        }
    }
}
