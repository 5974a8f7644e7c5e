// Stand-in for Google Maps' IOnInfoWindowClickListener (library-internal name): marker type only;
// the listener is sent as a binder and handled by InfoWindowClickListenerStub.
package map.remote;

import android.os.IInterface;

public interface InfoWindowClickListener extends IInterface {
}
