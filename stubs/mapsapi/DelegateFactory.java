// Stand-in for Google Maps' creator loader (com.google.android.gms.maps.internal.zzca,
// library-internal name): checks that the Play services app is there (else
// GooglePlayServicesNotAvailableException, as on every machine here), then loads its maps creator
// from the Play services app's code and wraps its binder.
package mapsapi;

import android.content.Context;
import android.os.IBinder;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;

public final class DelegateFactory {
    private static CreatorService creator;

    private DelegateFactory() {
    }

    public static synchronized CreatorService create(Context context, Object renderer)
            throws GooglePlayServicesNotAvailableException {
        if (creator != null) {
            return creator;
        }
        int status = GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(context);
        if (status != 0) {
            throw new GooglePlayServicesNotAvailableException(status);
        }
        try {
            Context remote = context.createPackageContext("com.google.android.gms",
                    Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
            Object impl = remote.getClassLoader().loadClass("com.google.android.gms.maps.internal.CreatorImpl")
                    .getDeclaredConstructor().newInstance();
            creator = new CreatorService((IBinder) impl);
            return creator;
        } catch (ReflectiveOperationException | android.content.pm.PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("Unable to load the maps creator", e);
        }
    }
}
