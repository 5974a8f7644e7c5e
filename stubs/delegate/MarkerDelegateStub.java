// Stand-in for Google Maps' IMarkerDelegate.Stub (library-internal name): turns a binder read from
// a parcel into an IMarkerDelegate, the local object when it lives in this process, else a proxy.
package delegate;

import android.os.IBinder;
import android.os.IInterface;

import proxy.BinderProxy;

public final class MarkerDelegateStub {
    public static final String DESCRIPTOR = "com.google.android.gms.maps.model.internal.IMarkerDelegate";

    private MarkerDelegateStub() {
    }

    public static IMarkerDelegate asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof IMarkerDelegate ? (IMarkerDelegate) local : new Proxy(binder);
    }

    private static final class Proxy extends BinderProxy implements IMarkerDelegate {
        Proxy(IBinder remote) {
            super(remote, DESCRIPTOR, 0);
        }
    }
}
