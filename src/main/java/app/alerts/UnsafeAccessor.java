/*
 * Obtains an Unsafe instance by reflection, either directly or as a privileged action.
 */
package app.alerts;

import java.lang.reflect.Field;
import java.security.PrivilegedExceptionAction;

import sun.misc.Unsafe;

/**
 * PrivilegedExceptionAction for getting an Unsafe instance.
 */
public final class UnsafeAccessor implements PrivilegedExceptionAction {

    @Override
    public final Object run() throws IllegalAccessException {
        return getUnsafe();
    }

    public static final Unsafe getUnsafe() throws IllegalAccessException {
        final Field[] fields = Unsafe.class.getDeclaredFields();
        final int n = fields.length;
        // Makes each declared field accessible in turn and returns the first static value that is
        // an Unsafe, or null if none matches.
        for (int i = 0; i < n; ++i) {
            fields[i].setAccessible(true);
            final Object value = fields[i].get(null);
            if (Unsafe.class.isInstance(value)) {
                return Unsafe.class.cast(value);
            }
        }
        return null;
    }
}
