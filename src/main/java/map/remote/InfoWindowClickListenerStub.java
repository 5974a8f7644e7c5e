/*
 * Receives click events from the remote map. Transaction 1 carries a marker binder, which is
 * wrapped as a MapMarker and passed to the listener's onMarkerClick, and then an empty success
 * reply is written.
 */
package map.remote;

import android.os.Parcel;

import delegate.IMarkerDelegate;
import delegate.MarkerDelegateStub;
import app.maps.MarkerClickStub;
import mapmodel.MapMarker;
import stub.BinderStub;

public abstract class InfoWindowClickListenerStub extends BinderStub implements InfoWindowClickListener {

   public InfoWindowClickListenerStub() {
      super("com.google.android.gms.maps.internal.IOnInfoWindowClickListener", 1);
   }

	@Override
	public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
	    switch (code) {
	     case 1: 
	          // The cast below requires every instance to be a MarkerClickStub, or the call fails
	          // with a ClassCastException.
	          IMarkerDelegate propertyID =
	              MarkerDelegateStub.asInterface(
	                  data.readStrongBinder()); 
	          ((MarkerClickStub) this).listener.onMarkerClick(new MapMarker(propertyID));
	          reply.writeNoException();
	        return true;
	      default:
	        return false;
	    }
	  }

}
