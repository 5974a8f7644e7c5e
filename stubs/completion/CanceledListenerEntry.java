// Stand-in for Play services Tasks' internal entry that holds a task's cancel listener until the
// cancel is delivered (on its executor, through app.tasks.TaskRunnable). The listener is read and
// cleared under lock.
package completion;

public class CanceledListenerEntry {
    public final Object lock = new Object();
    public CancelListener listener;

    public CanceledListenerEntry(CancelListener listener) {
        this.listener = listener;
    }
}
