package app.menu;

import android.content.Intent;

public final class IntentExtras {
    private IntentExtras() {
    }

    /**
     * Reads three string extras and returns the last one.
     */
    public static String getLastStringExtra(Intent intent, String key1, String key2, String key3) {
        // The first two values are discarded; only key3's value is returned, null if absent.
        intent.getStringExtra(key1);
        intent.getStringExtra(key2);
        return intent.getStringExtra(key3);
    }

    /** Same as {@link #getLastStringExtra}: reads three string extras and returns the last one. */
    public static String getLastExtra(Intent intent, String key1, String key2, String key3) {
        return getLastStringExtra(intent, key1, key2, key3);
    }

    /** Same as {@link #getLastStringExtra}. */
    public static String read(Intent intent, String key1, String key2, String key3) {
        return getLastStringExtra(intent, key1, key2, key3);
    }

    /** Same as {@link #getLastStringExtra}. */
    public static String readExtras(Intent intent, String key1, String key2, String key3) {
        return getLastStringExtra(intent, key1, key2, key3);
    }

    /** Same as {@link #getLastStringExtra}. */
    public static String getStringExtras(Intent intent, String key1, String key2, String key3) {
        return getLastStringExtra(intent, key1, key2, key3);
    }

    /** Same as {@link #getLastStringExtra}. */
    public static String getStringExtra(Intent intent, String key1, String key2, String key3) {
        return getLastStringExtra(intent, key1, key2, key3);
    }

    /** Same as {@link #getLastStringExtra}. */
    public static String getIntentExtra(Intent intent, String key1, String key2, String key3) {
        return getLastStringExtra(intent, key1, key2, key3);
    }

    /** Reads four string extras and discards them. */
    public static void readExtras(Intent intent, String key1, String key2, String key3, String key4) {
        readFourExtras(intent, key1, key2, key3, key4);
    }

    /** Reads four string extras and discards them. */
    public static void readFourExtras(Intent intent, String key1, String key2, String key3, String key4) {
        intent.getStringExtra(key1);
        intent.getStringExtra(key2);
        intent.getStringExtra(key3);
        intent.getStringExtra(key4);
    }
}
