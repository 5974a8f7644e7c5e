// Stand-in for the Facebook SDK's CrashShieldHandler as the library code merged into
// app.ui.transition.CardCvvWatcher calls it: an object whose code threw is marked, and from then on
// counts as crashing so its code is skipped.
package safety;

import android.util.Log;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class CrashShield {
    private static final Set<Object> crashingObjects = Collections.synchronizedSet(
            Collections.newSetFromMap(new WeakHashMap<Object, Boolean>()));

    private CrashShield() {
    }

    public static boolean isObjectCrashing(Object o) {
        return crashingObjects.contains(o);
    }

    public static void handleThrowable(Throwable e, Object o) {
        if (o == null) {
            return;
        }
        crashingObjects.add(o);
        Log.w("CrashShield", "code of " + o.getClass().getName() + " threw; it is skipped from now on", e);
    }
}
