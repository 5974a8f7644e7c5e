// Stand-in for two Play services task callbacks merged into app.ui.transition.CardCvvWatcher under
// one name: the client-side remote call (RemoteCall.accept(client, completionSource): performTask)
// and the continuation that reads an instance-id RPC's result bundle (Continuation.then: fetchToken).
package callbacks;

import com.google.android.gms.tasks.Task;

import java.io.IOException;

public interface TaskCallback {
    /** Runs the call on the connected client and completes the source with its result. */
    void performTask(Object client, Object completionSource);

    /** The token the finished task's result bundle carries. */
    Object fetchToken(Task<?> task) throws IOException;
}
