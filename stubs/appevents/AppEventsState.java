// Stand-in for the Facebook SDK's SessionEventsState (app events): the events gathered for one access
// token and app id, at most 1000; those beyond are counted as skipped.
package appevents;

import java.util.ArrayList;
import java.util.List;

import attribution.AttributionIdentifiers;

public class AppEventsState {
    private static final int MAX_ACCUMULATED_LOG_EVENTS = 1000;

    public final AttributionIdentifiers attributionIdentifiers;
    public final AppEventStorage storage;
    public final List<AppEvent> events = new ArrayList<>();
    public int skipped;

    public AppEventsState(AttributionIdentifiers attributionIdentifiers, AppEventStorage storage) {
        this.attributionIdentifiers = attributionIdentifiers;
        this.storage = storage;
    }

    public synchronized void addEvent(AppEvent event) {
        if (events.size() >= MAX_ACCUMULATED_LOG_EVENTS) {
            skipped++;
        } else {
            events.add(event);
        }
    }
}
