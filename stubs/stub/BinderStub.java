// Stand-in for Google Maps' binder stub base (com.google.android.gms.internal.maps.zzb,
// library-internal name): a local Binder registered under the interface descriptor; each incoming
// call is checked against the descriptor and handed to dispatchTransaction. The int is the
// merged-class id R8 adds to the constructor; kept, not used.
package stub;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderStub extends Binder implements IInterface {
    protected final int classId;

    protected BinderStub(String descriptor, int classId) {
        attachInterface(this, descriptor);
        this.classId = classId;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(getInterfaceDescriptor());
        return dispatchTransaction(code, data, reply, flags);
    }

    /** Handles one call; false for a code this interface doesn't know. */
    public abstract boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException;
}
