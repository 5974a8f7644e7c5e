// Stand-in for Play services' WakeLock (com.google.android.gms.stats, library-internal name):
// counts acquisitions of one framework PowerManager wake lock; app.tasks.TaskRunnable force-releases
// it on timeout under monitor.
package power;

import android.content.Context;
import android.os.PowerManager;

public class WakeLockHolder {
    public final Object monitor = new Object();
    public final String tag;
    public int count;
    private final PowerManager.WakeLock wakeLock;

    public WakeLockHolder(Context context, String tag) {
        this.tag = tag;
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        this.wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, tag);
        this.wakeLock.setReferenceCounted(false);
    }

    /** One more acquisition; the framework lock is held (at most timeoutMs) while any is out. */
    public void acquire(long timeoutMs) {
        synchronized (monitor) {
            count++;
            wakeLock.acquire(timeoutMs);
        }
    }

    public boolean isHeld() {
        synchronized (monitor) {
            return count > 0;
        }
    }

    /** Drops every outstanding acquisition and lets the framework lock go. */
    public void releaseAll() {
        synchronized (monitor) {
            count = 0;
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
        }
    }

    /** Drops one acquisition; the framework lock goes (with flags) when none is left. */
    public void release(int flags) {
        synchronized (monitor) {
            if (count > 0) {
                count--;
            }
            if (count == 0 && wakeLock.isHeld()) {
                wakeLock.release(flags);
            }
        }
    }
}
