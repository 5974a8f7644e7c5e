// Stand-in for Google Maps' RuntimeRemoteException: a RemoteException of the map service, unchecked.
package maps;

import android.os.RemoteException;

public class RemoteMapException extends RuntimeException {
    public RemoteMapException(RemoteException e) {
        super(e);
    }
}
