// Stand-in for Google Maps' IMapViewDelegate (com.google.android.gms.maps.internal, needs the Play
// services app): the remote delegate behind a MapView.
package delegate;

import android.os.IInterface;

public interface MapViewDelegate extends IInterface {
}
