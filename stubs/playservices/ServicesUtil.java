// Stand-in for Play services' GooglePlayServicesUtil (library-internal name): the once-per-process
// mark that the "Play services unavailable" notification was canceled (the served
// GooglePlayServicesUtilLight keeps its own copy package-private).
package playservices;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ServicesUtil {
    public static final AtomicBoolean notificationCanceled = new AtomicBoolean();

    private ServicesUtil() {
    }
}
