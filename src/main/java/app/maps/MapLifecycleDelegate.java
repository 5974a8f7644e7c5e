/*
 * Creates the remote map fragment delegate once both an activity and a map adapter are set, and
 * keeps map-ready callbacks queued until then. tryInitialize initializes the maps library and asks
 * the creator service for a delegate bound to the activity. It delivers that delegate to the
 * adapter, then replays the queued callbacks.
 */
package app.maps;

import android.app.Activity;
import android.os.RemoteException;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import dynamic.CallbackAdapter;

import dynamic.DelegateHelper;

import mapmodel.RemoteCallException;

import mapsapi.CreatorService;
import mapsapi.DelegateFactory;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.dynamic.ObjectWrapper;

public final class MapLifecycleDelegate extends DelegateHelper<MapFragmentDelegate> {

    public final Fragment fragment;
    public Activity activity;
    public CallbackAdapter map;
    public final List<MapReadyCallback> pendingCallbacks = new ArrayList<>();

    public MapLifecycleDelegate(Fragment fragment) {
        this.fragment = fragment;
    }

    public final void tryInitialize() {
        Activity activity = this.activity;
        // Does nothing while the activity or the map is missing, or once a delegate is present.
        if (activity != null && this.map != null && this.delegate == null) {
            // If Google Play services is unavailable, that exception is swallowed, leaving the
            // delegate unset and the queue untouched.
            try {
                synchronized (MapsInitializer.class) {
                    MapsInitializer.initialize(activity, null, null);
                }
                CreatorService creatorService = DelegateFactory.create(this.activity, null);
                map.remote.MapFragmentDelegate mapViewDelegate = creatorService.newMapFragmentDelegate(ObjectWrapper.wrap(this.activity));
                // A null delegate returns before delivering or clearing, so queued callbacks
                // remain for a later call.
                if (mapViewDelegate == null) {
                    return;
                }
                this.map.deliver(new MapFragmentDelegate(this.fragment, mapViewDelegate));
                Iterator<MapReadyCallback> it = this.pendingCallbacks.iterator();
                while (it.hasNext()) {
                    this.delegate.getMapAsync(it.next());
                }
                // Cleared after the loop so each queued callback is forwarded once.
                this.pendingCallbacks.clear();
            } catch (RemoteException e) {
                throw new RemoteCallException(e);
            } catch (GooglePlayServicesNotAvailableException unused) {
            }
        }
    }

}
