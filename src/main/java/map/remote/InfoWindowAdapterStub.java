package map.remote;

import android.os.Parcel;

import delegate.CircleDelegateStub;
import delegate.ICircleDelegate;
import delegate.ParcelableWriter;
import maps.InfoWindowAdapterWrapper;
import model.MapMarker;
import stub.BinderStub;
import wrapper.ObjectWrapper;

/**
 * Serves info-window views; subclasses must be InfoWindowAdapterWrapper, because dispatch casts
 * this to it.
 */
public abstract class InfoWindowAdapterStub extends BinderStub implements InfoWindowAdapter {

   public InfoWindowAdapterStub() {
      super("com.google.android.gms.maps.internal.IInfoWindowAdapter", 1);
   }

	@Override
	public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
	    switch (code) {
	      case 1: {
	    	  // Code 1 asks for the whole window; code 2 asks for its contents only.
	    	  ICircleDelegate propertyID1 = CircleDelegateStub.asInterface(data.readStrongBinder());
	        ObjectWrapper result = new ObjectWrapper(((InfoWindowAdapterWrapper) this).adapter.getInfoWindow(new MapMarker(propertyID1)));
	        // The no-exception header must come before the payload, or the caller misreads the
	        // reply.
	        reply.writeNoException();
	        // The view is returned as an ObjectWrapper binder.
	        ParcelableWriter.writeBinder(reply, result);
	        return true;
	      }
	      case 2:
	        ICircleDelegate propertyID = CircleDelegateStub.asInterface(data.readStrongBinder());
	        ObjectWrapper result = new ObjectWrapper(((InfoWindowAdapterWrapper) this).adapter.getInfoContents(new MapMarker(propertyID)));
	        reply.writeNoException();
	        ParcelableWriter.writeBinder(reply, result);
	        return true;
	      default:
	        return false;
	    }
	  }

}
