/*
 * A Handler bound to the given Looper that adds no message handling of its own.
 */
package app.alerts;

import android.os.Handler;
import android.os.Looper;

public final class MainHandler extends Handler {

    public MainHandler(final Looper looper) {
        super(looper);
    }
}
