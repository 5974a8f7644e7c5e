package client;

import holder.ClientHolder;

/** Holds the one ClientHolder that AppUtils.getInstance builds on first use. */
public final class SingletonHolder {
    /**
     * Null until first set; afterwards every reader shares that holder.
     */
    public static ClientHolder instance;

    private SingletonHolder() {
    }
}
