// Stand-in for the measurement SDK's session tracker (library-internal name): its host and its
// engagement tracker; its work must run on the host's worker thread.
package analytics;

public class SessionTracker {
    public final MeasurementHost host;
    public final EngagementTracker engagement;

    public SessionTracker(MeasurementHost host, EngagementTracker engagement) {
        this.host = host;
        this.engagement = engagement;
    }

    public void checkOnWorkerThread() {
        if (Thread.currentThread() != host.worker) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }
}
