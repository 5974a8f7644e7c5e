// Stand-in for Google Maps' ICircleDelegate.Stub (library-internal name): turns a binder read from
// a parcel into an ICircleDelegate, the local object when it lives in this process, else a proxy.
package delegate;

import android.os.IBinder;
import android.os.IInterface;

import proxy.BinderProxy;

public final class CircleDelegateStub {
    public static final String DESCRIPTOR = "com.google.android.gms.maps.model.internal.ICircleDelegate";

    private CircleDelegateStub() {
    }

    public static ICircleDelegate asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof ICircleDelegate ? (ICircleDelegate) local : new Proxy(binder);
    }

    private static final class Proxy extends BinderProxy implements ICircleDelegate {
        Proxy(IBinder remote) {
            super(remote, DESCRIPTOR, 0);
        }
    }
}
