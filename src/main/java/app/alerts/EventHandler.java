package app.alerts;

import android.os.Bundle;
import android.os.IInterface;

/** Receives events from the measurement service. */
public interface EventHandler extends IInterface {
    /**
     * As an IInterface, a handler can be passed across a binder to the service.
     */
    void onEvent(String source, String event, Bundle bundle, long timestamp);

    int getEventCode();
}
