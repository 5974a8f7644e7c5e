/*
 * Method-less binder type for the callback passed to MapFragmentDelegate.getMapAsync.
 */
package map.remote;

import android.os.IInterface;

public interface MapReadyCallback extends IInterface {}
