/*
 * Answers info-window requests from the remote map. Each incoming transaction carries a marker
 * binder, which is wrapped as a MapMarker and handed to the app listener. The view the listener
 * returns is wrapped and written back as a binder.
 */
package map.remote;

import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import delegate.IMarkerDelegate;
import delegate.MarkerDelegateStub;
import delegate.ParcelableWriter;
import mapmodel.MapMarker;
import stub.BinderStub;

/**
 * Serves info-window views; subclasses must be app.maps.InfoWindowAdapterStub, because dispatch casts
 * this to it.
 */
public abstract class InfoWindowAdapterStub extends BinderStub implements InfoWindowAdapter {

   public InfoWindowAdapterStub() {
      super("com.google.android.gms.maps.internal.IInfoWindowAdapter", 1);
   }

	@Override
	public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
	    // Code 1 asks the listener for the whole window and code 2 for only its contents. Any
	    // other code returns false, marking the transaction as not handled here.
	    switch (code) {
	      case 1: {
	    	  IMarkerDelegate propertyID1 = MarkerDelegateStub.asInterface(data.readStrongBinder());
	        // The cast means every concrete instance must be an app.maps.InfoWindowAdapterStub;
	        // any other subclass fails here with a ClassCastException.
	        IObjectWrapper result = ObjectWrapper.wrap(((app.maps.InfoWindowAdapterStub) this).listener.getInfoWindow(new MapMarker(propertyID1)));
	        // The no-exception header has to come before the result binder, since the caller reads
	        // the header first.
	        reply.writeNoException();
	        ParcelableWriter.writeBinder(reply, result);
	        return true;
	      }
	      case 2:
	        IMarkerDelegate propertyID = MarkerDelegateStub.asInterface(data.readStrongBinder());
	        IObjectWrapper result = ObjectWrapper.wrap(((app.maps.InfoWindowAdapterStub) this).listener.getInfoContents(new MapMarker(propertyID)));
	        reply.writeNoException();
	        ParcelableWriter.writeBinder(reply, result);
	        return true;
	      default:
	        return false;
	    }
	  }

}
