// Stand-in for the completion source Firebase messaging's Rpc waits on (a Play services
// TaskCompletionSource under a library-internal name). Hands on to the served
// com.google.android.gms.tasks.TaskCompletionSource; trySetError is its trySetException.
package completion;

import com.google.android.gms.tasks.TaskCompletionSource;

public class CompletionSource<T> extends TaskCompletionSource<T> {

    /** Fails the task with error unless it is already complete; true when this call completed it. */
    public boolean trySetError(Exception error) {
        return trySetException(error);
    }
}
