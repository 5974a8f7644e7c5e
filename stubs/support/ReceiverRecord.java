// Stand-in for the receiver entry of the PayPal SDK's cloned LocalBroadcastManager
// (androidx.localbroadcastmanager's ReceiverRecord, library-internal name): a receiver, its filter
// and the mark set while a broadcast being matched already took it.
package support;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

public class ReceiverRecord {
    public final IntentFilter filter;
    public final BroadcastReceiver receiver;
    /**
     * No dead flag, unlike androidx.
     */
    public boolean broadcasting;

    public ReceiverRecord(IntentFilter filter, BroadcastReceiver receiver) {
        this.filter = filter;
        this.receiver = receiver;
    }
}
