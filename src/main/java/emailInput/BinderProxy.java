package emailInput;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of a binder interface: writes the interface token into each request parcel and
 * sends it (one way, or waiting for the reply).
 */
public class BinderProxy implements IInterface {
    public final IBinder remote;
    public final String descriptor;
    public final int flags;

    public BinderProxy(IBinder remote, String descriptor, int flags) {
        this.remote = remote;
        this.descriptor = descriptor;
        this.flags = flags;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /** A request parcel that starts with the interface token. */
    public Parcel obtainParcel() {
        Parcel data = Parcel.obtain();
        // The receiving side checks this token first and rejects a call whose descriptor does not
        // match.
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /** Sends the request and returns the reply parcel (the caller recycles it). */
    public Parcel transactForResult(int code, Parcel data) {
        Parcel reply = Parcel.obtain();
        try {
            // Flags 0: blocks until the other side has written its reply.
            remote.transact(code, data, reply, 0);
            // Rethrows here an exception the remote side wrote into the reply.
            reply.readException();
            return reply;
        } catch (RemoteException | RuntimeException e) {
            // The reply never reaches the caller on failure, so it is recycled here.
            reply.recycle();
            throw new IllegalStateException(e);
        } finally {
            // data is recycled on every path; callers must not touch the parcel after this call.
            data.recycle();
        }
    }

    /** Sends the request without waiting for an answer. */
    public void transactOneWay(int code, Parcel data) {
        try {
            // No reply parcel: returns without waiting, and the remote side cannot report errors
            // back.
            remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            data.recycle();
        }
    }
}
