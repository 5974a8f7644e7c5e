package app.menu;

import android.content.Intent;

public final class IntentExtrasReader {
    private IntentExtrasReader() {
    }

    /**
     * Reads four string extras and discards them.
     */
    public static void readFourExtras(Intent intent, String key1, String key2, String key3, String key4) {
        intent.getStringExtra(key1);
        intent.getStringExtra(key2);
        intent.getStringExtra(key3);
        intent.getStringExtra(key4);
    }

    /** Same as {@link #readFourExtras}. */
    public static void readExtras(Intent intent, String key1, String key2, String key3, String key4) {
        readFourExtras(intent, key1, key2, key3, key4);
    }

    /** Same as {@link #readFourExtras}. */
    public static void readStringExtras(Intent intent, String key1, String key2, String key3, String key4) {
        readFourExtras(intent, key1, key2, key3, key4);
    }

    /** Reads three string extras and returns the last one (null if absent). */
    public static String getLastStringExtra(Intent intent, String key1, String key2, String key3) {
        intent.getStringExtra(key1);
        intent.getStringExtra(key2);
        return intent.getStringExtra(key3);
    }

    /** Same as {@link #getLastStringExtra}. */
    public static String readExtras(Intent intent, String key1, String key2, String key3) {
        return getLastStringExtra(intent, key1, key2, key3);
    }

    /** Same as {@link #getLastStringExtra}. */
    public static String readLastExtra(Intent intent, String key1, String key2, String key3) {
        return getLastStringExtra(intent, key1, key2, key3);
    }
}
