// Stand-in for the pending broadcast of the PayPal SDK's cloned LocalBroadcastManager
// (androidx.localbroadcastmanager's BroadcastRecord, library-internal name): an intent and the
// receivers it matched.
package broadcasts;

import android.content.Intent;

import java.util.ArrayList;

import support.ReceiverRecord;

public class BroadcastRecord {
    public final Intent intent;
    public final ArrayList<ReceiverRecord> receivers;

    public BroadcastRecord(Intent intent, ArrayList<ReceiverRecord> receivers) {
        this.intent = intent;
        this.receivers = receivers;
    }
}
