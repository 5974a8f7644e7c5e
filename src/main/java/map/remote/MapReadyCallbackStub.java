/*
 * Receives the map-ready event. Transaction 1 carries the map's binder, which becomes a
 * MapDelegate, is wrapped in a MapWrapper and is passed to the app callback.
 */
package map.remote;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import app.maps.MapReadyStub;
import app.maps.MapWrapper;
import stub.BinderStub;

public abstract class MapReadyCallbackStub extends BinderStub implements MapReadyCallback {

   public MapReadyCallbackStub() {
      super("com.google.android.gms.maps.internal.IOnMapReadyCallback", 1);
   }

	@Override
	public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
	    switch (code) {
	      case 1:
	        IBinder binder = data.readStrongBinder();
	        MapDelegate propertyID;
	        if (binder == null) {
	          propertyID = null;
	        } else {
	          // When the binder belongs to this process, its local object is used directly;
	          // otherwise a MapDelegateProxy is built so calls cross the binder. A null binder
	          // yields a null delegate inside the wrapper.
	          IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
	          propertyID = local instanceof MapDelegate ? (MapDelegate) local : new MapDelegateProxy(binder);
	        }
	        ((MapReadyStub) this).callback.onMapReady(new MapWrapper(propertyID));
	        reply.writeNoException();
	        return true;
	      default:
	        return false;
	    }
	  }
}
