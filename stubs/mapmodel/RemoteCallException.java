// Stand-in for Google Maps' RuntimeRemoteException under the name the app.maps binder code gives
// it: a RemoteException of the map service, rethrown unchecked (the same as maps.RemoteMapException).
package mapmodel;

import android.os.RemoteException;

import maps.RemoteMapException;

public class RemoteCallException extends RemoteMapException {
    public RemoteCallException(RemoteException e) {
        super(e);
    }
}
