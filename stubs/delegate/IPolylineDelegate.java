// Stand-in for Google Maps' IPolylineDelegate (com.google.android.gms.maps.model.internal, needs the
// Play services app): the remote handle of one polyline on the map.
package delegate;

import android.os.IInterface;

public interface IPolylineDelegate extends IInterface {
}
