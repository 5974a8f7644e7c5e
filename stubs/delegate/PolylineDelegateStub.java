// Stand-in for Google Maps' IPolylineDelegate.Stub (library-internal name): turns a binder read from
// a parcel into an IPolylineDelegate, the local object when it lives in this process, else a proxy.
package delegate;

import android.os.IBinder;
import android.os.IInterface;

import proxy.BinderProxy;

public final class PolylineDelegateStub {
    public static final String DESCRIPTOR = "com.google.android.gms.maps.model.internal.IPolylineDelegate";

    private PolylineDelegateStub() {
    }

    public static IPolylineDelegate asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof IPolylineDelegate ? (IPolylineDelegate) local : new Proxy(binder);
    }

    private static final class Proxy extends BinderProxy implements IPolylineDelegate {
        Proxy(IBinder remote) {
            super(remote, DESCRIPTOR, 0);
        }
    }
}
