// Stand-in for Firebase messaging's WithinAppServiceConnection (library-internal name), of which
// only its queued work item is used: an intent handed to the messaging service and the task that
// completes when the service is done with it.
package messaging;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class AddressListResponseListener {

    public static class WorkItem {
        public final Intent intent;
        private final TaskCompletionSource<Void> completion = new TaskCompletionSource<>();

        public WorkItem(Intent intent) {
            this.intent = intent;
        }

        /** Marks the intent as handled (once). */
        public void finish() {
            completion.trySetResult(null);
        }

        public Task<Void> getTask() {
            return completion.getTask();
        }
    }
}
