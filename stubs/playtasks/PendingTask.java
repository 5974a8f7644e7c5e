// Stand-in for Play Core's own task class (com.google.android.play.core.tasks, library-internal
// name): completes once with a result or an error; listeners wait in listeners and are told (each
// once) when the task is complete, on notifyIfComplete.
package playtasks;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public class PendingTask<T> {

    /** Told once that the task completed. */
    public interface Listener<T> {
        void onComplete(PendingTask<T> task);
    }

    public final ArrayList<Listener<T>> listeners = new ArrayList<>();
    private final Object lock = new Object();
    private boolean complete;
    private T result;
    private Exception error;

    public static <T> PendingTask<T> failed(Exception error) {
        PendingTask<T> task = new PendingTask<>();
        task.setError(error);
        return task;
    }

    public boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && error == null;
        }
    }

    public T getResult() {
        synchronized (lock) {
            return result;
        }
    }

    public Exception getError() {
        synchronized (lock) {
            return error;
        }
    }

    public void setResult(T value) {
        synchronized (lock) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
        }
        notifyIfComplete();
    }

    public void setError(Exception value) {
        synchronized (lock) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            error = value;
        }
        notifyIfComplete();
    }

    /** Adds a listener that gets the result on executor if the task succeeds. */
    public PendingTask<T> addSuccessHandler(Executor executor, OnSuccessListener<? super T> listener) {
        synchronized (lock) {
            listeners.add(task -> {
                if (task.isSuccessful()) {
                    executor.execute(() -> listener.onSuccess(task.getResult()));
                }
            });
        }
        notifyIfComplete();
        return this;
    }

    /** When complete, tells each waiting listener (and drops it). */
    public void notifyIfComplete() {
        ArrayList<Listener<T>> waiting;
        synchronized (lock) {
            if (!complete || listeners.isEmpty()) {
                return;
            }
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Listener<T> listener : waiting) {
            listener.onComplete(this);
        }
    }
}
