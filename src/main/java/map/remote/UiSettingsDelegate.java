/*
 * Binder interface for switching the map's compass, zoom controls, and scroll, tilt and rotate
 * gestures on or off.
 */
package map.remote;

import android.os.IInterface;

public interface UiSettingsDelegate extends IInterface {
  void setCompassEnabled(boolean enabled);

  void setTiltGesturesEnabled(boolean enabled);

  void setZoomControlsEnabled(boolean enabled) throws android.os.RemoteException;

  void setScrollGesturesEnabled(boolean enabled);

  void setRotateGesturesEnabled(boolean enabled);
}
