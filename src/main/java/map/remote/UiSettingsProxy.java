/*
 * Client-side proxy that sends each UI setting to the remote map as a parcel holding a single int,
 * under that setting's own transaction code.
 */
package map.remote;

import android.os.IBinder;
import android.os.Parcel;

import delegate.ParcelableWriter;
import proxy.BinderProxy;

public final class UiSettingsProxy extends BinderProxy implements UiSettingsDelegate {
  @Override
  public void setCompassEnabled(boolean isEnabled) {
    Parcel parcel = obtainParcel();
    int i = ParcelableWriter.FLAGS;
    // Each setter writes 1 for enabled and 0 for disabled, and reads nothing back.
    parcel.writeInt(isEnabled ? 1 : 0);
    transact(5, parcel);
  }

  @Override
  public void setTiltGesturesEnabled(boolean isEnabled) {
    Parcel parcel = obtainParcel();
    int i = ParcelableWriter.FLAGS;
    parcel.writeInt(isEnabled ? 1 : 0);
    transact(3, parcel);
  }

  @Override
  public void setZoomControlsEnabled(boolean isEnabled) {
    Parcel parcel = obtainParcel();
    int i = ParcelableWriter.FLAGS;
    parcel.writeInt(isEnabled ? 1 : 0);
    // Zoom controls use code 1, while the other setters use 2, 3, 5 and 7. The code alone selects
    // the remote setting, so swapping two codes toggles the wrong control.
    transact(1, parcel);
  }

  @Override
  public void setScrollGesturesEnabled(boolean isEnabled) {
    Parcel parcel = obtainParcel();
    int i = ParcelableWriter.FLAGS;
    parcel.writeInt(isEnabled ? 1 : 0);
    transact(2, parcel);
  }

  @Override
  public void setRotateGesturesEnabled(boolean isEnabled) {
    Parcel parcel = obtainParcel();
    int i = ParcelableWriter.FLAGS;
    parcel.writeInt(isEnabled ? 1 : 0);
    transact(7, parcel);
  }

public UiSettingsProxy(IBinder remote) {
	super(remote, "com.google.android.gms.maps.internal.IUiSettingsDelegate", 5);
}
}
