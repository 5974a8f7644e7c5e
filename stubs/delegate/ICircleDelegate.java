// Stand-in for Google Maps' ICircleDelegate (com.google.android.gms.maps.model.internal, needs the
// Play services app): the remote handle of one circle on the map.
package delegate;

import android.os.IInterface;

public interface ICircleDelegate extends IInterface {
}
