package app.alerts;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Keeps a cache of settings read from a content provider and the listeners told when it changes. */
public class ObserverOwner {
    public final Object cacheLock = new Object();
    /**
     * Volatile, so a cache swapped in by one thread is seen by readers that don't take cacheLock.
     */
    public volatile Map<String, String> cache;
    public final List<ChangeListener> listeners = new ArrayList<>();
}
