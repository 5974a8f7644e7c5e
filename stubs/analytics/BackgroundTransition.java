// Stand-in for the measurement SDK's "app went to the background" job (library-internal name): the
// owner whose m is the SessionTracker, the event time (wall clock) and the elapsed realtime.
package analytics;

import androidx.appcompat.widget.n_2;

public class BackgroundTransition {
    public final n_2 owner;
    public final long eventTime;
    public final long elapsedTime;

    public BackgroundTransition(n_2 owner, long eventTime, long elapsedTime) {
        this.owner = owner;
        this.eventTime = eventTime;
        this.elapsedTime = elapsedTime;
    }
}
