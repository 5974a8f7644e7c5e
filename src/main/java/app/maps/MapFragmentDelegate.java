/*
 * Pairs a fragment with its remote map fragment delegate and forwards map requests to it.
 * getMapAsync wraps the app callback in a MapReadyStub and turns any RemoteException into the
 * unchecked RemoteCallException.
 */
package app.maps;

import android.os.RemoteException;

import androidx.fragment.app.Fragment;

import java.util.Objects;

import dynamic.DelegateHandle;

import mapmodel.RemoteCallException;

public final class MapFragmentDelegate implements DelegateHandle {

    public final Fragment fragment;
    public final map.remote.MapFragmentDelegate delegate;

    public MapFragmentDelegate(Fragment fragment, map.remote.MapFragmentDelegate delegate) {
        this.delegate = delegate;
        Objects.requireNonNull(fragment, "null reference");
        this.fragment = fragment;
    }

    public final void getMapAsync(MapReadyCallback mapReadyCallback) {
        try {
            this.delegate.getMapAsync(new MapReadyStub(mapReadyCallback));
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }


}
