// Stand-in for the PayPal SDK's cloned LocalBroadcastManager ("ClonedLocalBroadcastManager",
// library-internal name), the same design as the served androidx LocalBroadcastManager, whose
// fields are private: receivers by action, broadcasts matched under lock wait in pending, and
// message 1 on the main looper hands them all to their receivers.
package support;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;

import broadcasts.BroadcastRecord;

public final class LocalBroadcaster {
    private static LocalBroadcaster instance;

    public final Object lock = new Object();
    public final Context context;
    public final HashMap<String, ArrayList<ReceiverRecord>> actions = new HashMap<>();
    public final ArrayList<BroadcastRecord> pending = new ArrayList<>();
    public final Handler handler;

    private LocalBroadcaster(Context context) {
        this.context = context;
        this.handler = new Handler(context.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    deliverPending();
                } else {
                    super.handleMessage(msg);
                }
            }
        };
    }

    public static LocalBroadcaster get(Context context) {
        synchronized (LocalBroadcaster.class) {
            if (instance == null) {
                instance = new LocalBroadcaster(context.getApplicationContext() != null ? context.getApplicationContext() : context);
            }
            return instance;
        }
    }

    private void deliverPending() {
        while (true) {
            BroadcastRecord[] records;
            synchronized (lock) {
                if (pending.isEmpty()) {
                    return;
                }
                records = pending.toArray(new BroadcastRecord[0]);
                pending.clear();
            }
            for (BroadcastRecord record : records) {
                // Delivers to every receiver; androidx skips those unregistered since matching.
                for (ReceiverRecord receiver : record.receivers) {
                    receiver.receiver.onReceive(context, record.intent);
                }
            }
        }
    }
}
