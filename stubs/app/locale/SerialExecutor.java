// Stand-in for a library serial executor (library-internal name): tasks wait in a queue and each
// execute hands one app.tasks.TaskRunnable to the underlying executor, which runs the next in order.
package app.locale;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

import app.tasks.TaskRunnable;

public class SerialExecutor implements Executor {
    public final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final Executor executor;

    public SerialExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable task) {
        tasks.offer(task);
        executor.execute(new TaskRunnable(this));
    }
}
