package app.alerts;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/** Shared empty collections: an iterator with no elements and an empty entry set. */
public final class EmptyCollections {
    public static final Iterator<Object> EMPTY_ITERATOR = Collections.emptyIterator();
    @SuppressWarnings("rawtypes")
    public static final Set EMPTY_ENTRY_SET = Collections.<Map.Entry<Object, Object>>emptySet();
    /** The shared empty set. */
    @SuppressWarnings("rawtypes")
    public static final Set INSTANCE = Collections.emptySet();

    /**
     * Holds constants only and is never instantiated.
     */
    private EmptyCollections() {
    }
}
