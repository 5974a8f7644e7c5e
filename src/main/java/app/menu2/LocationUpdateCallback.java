/*
 * On success, starts location updates on the owner's client with its request and callback on the
 * calling thread's looper, then runs AddressForm.checkLocation on the owner.
 */
package app.menu2;

import android.annotation.SuppressLint;
import android.os.Looper;

import com.google.android.gms.tasks.OnSuccessListener;

public class LocationUpdateCallback implements OnSuccessListener {
  public final AddressForm owner;

  @Override
  @SuppressLint("MissingPermission")
  public void onSuccess(Object result) {
    this.owner.locationClient.requestLocationUpdates(this.owner.locationRequest, this.owner.locationCallback, Looper.myLooper());
    AddressForm.checkLocation(this.owner);
  }

  public LocationUpdateCallback(final AddressForm owner) {
    this.owner = owner;
  }
}
