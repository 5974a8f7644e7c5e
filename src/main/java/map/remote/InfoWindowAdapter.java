/*
 * Method-less binder type for the adapter passed to MapDelegate.setInfoWindowAdapter.
 */
package map.remote;

import android.os.IInterface;

public interface InfoWindowAdapter extends IInterface {}
