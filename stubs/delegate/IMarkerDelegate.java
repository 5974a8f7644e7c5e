// Stand-in for Google Maps' IMarkerDelegate (com.google.android.gms.maps.model.internal, needs the
// Play services app): the remote handle of one marker on the map.
package delegate;

import android.os.IInterface;

public interface IMarkerDelegate extends IInterface {
}
