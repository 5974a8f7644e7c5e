/*
 * Binder proxy for StringProvider that hands the binder, an interface descriptor string and a
 * fixed code to BaseBinderProxy.
 */
package app.alerts;

import android.os.IBinder;
import binder.BaseBinderProxy;

public final class StringProviderProxy extends BaseBinderProxy implements StringProvider {
  public StringProviderProxy(IBinder paramIBinder) {
    super(paramIBinder, "com.google.android.gms.measurement.api.internal.IStringProvider", 6);
  }
}
