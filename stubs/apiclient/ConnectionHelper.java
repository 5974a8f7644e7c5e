// Stand-in for a Play services helper (library-internal name) that holds the context and the
// availability checker; app.tasks.TaskRunnable uses the context to cancel the
// "Play services unavailable" notification.
package apiclient;

import android.content.Context;

import playservices.Availability;

public class ConnectionHelper {
    public final Context context;
    public final Availability availability;

    public ConnectionHelper(Context context, Availability availability) {
        this.context = context;
        this.availability = availability;
    }
}
