package app.alerts;

import java.security.AccessController;
import java.security.PrivilegedActionException;

/** Whether sun.misc.Unsafe can be had here (the writers then may use it). */
public final class UnsafeConfig {
    public static final boolean available;

    static {
        boolean found;
        try {
            // A null result, or a checked or runtime failure, counts as unavailable instead of
            // failing class loading.
            found = AccessController.doPrivileged(new UnsafeAccessor()) != null;
        } catch (PrivilegedActionException | RuntimeException e) {
            found = false;
        }
        available = found;
    }

    private UnsafeConfig() {
    }
}
