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
}
