// Stand-in for the measurement SDK's engagement tracker (library-internal name): the mark of the
// last engagement time (elapsed realtime), the timer of the next periodic record, and the
// engagement time not yet reported.
package analytics;

import android.os.Handler;
import android.os.Looper;

public class EngagementTracker {

    /** A delayed job on a handler; cancel drops it. */
    public static final class Timer {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private Runnable job;

        public void schedule(Runnable job, long delayMs) {
            cancel();
            this.job = job;
            handler.postDelayed(job, delayMs);
        }

        public void cancel() {
            if (job != null) {
                handler.removeCallbacks(job);
                job = null;
            }
        }
    }

    public long lastTime;
    public long unreportedTime;
    public final Timer timer = new Timer();

    public EngagementTracker(long startTime) {
        this.lastTime = startTime;
    }

    /**
     * Records engagement up to elapsedTime: when the caller already measured the interval only the
     * mark stands; otherwise the gap since the mark is kept as unreported and the mark moves on.
     * Returns false for a gap under a second unless forced.
     */
    public boolean record(boolean force, boolean measured, long elapsedTime) {
        if (measured) {
            return true;
        }
        long gap = elapsedTime - lastTime;
        if (!force && gap < 1000) {
            return false;
        }
        unreportedTime += gap;
        lastTime = elapsedTime;
        return true;
    }
}
