package app.alerts;

import java.util.concurrent.atomic.AtomicInteger;

/** Counts changes of the flag settings, so cached flag values know when to be read again. */
public final class FlagVersions {
    /**
     * Starts at 0 and is shared across threads; it should be bumped on every settings change.
     */
    public static final AtomicInteger generation = new AtomicInteger();

    private FlagVersions() {
    }
}
