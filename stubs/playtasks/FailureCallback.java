// Stand-in for Play Core's failure listener entry (library-internal name): when the task failed,
// hands its error to the listener on the executor.
package playtasks;

import com.google.android.gms.tasks.OnFailureListener;

import java.util.concurrent.Executor;

public class FailureCallback<T> implements PendingTask.Listener<T> {
    private final Executor executor;
    private final OnFailureListener listener;

    public FailureCallback(Executor executor, OnFailureListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void onComplete(PendingTask<T> task) {
        if (task.isComplete() && !task.isSuccessful()) {
            Exception error = task.getError();
            executor.execute(() -> listener.onFailure(error));
        }
    }
}
