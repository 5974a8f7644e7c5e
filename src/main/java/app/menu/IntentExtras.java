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
}
