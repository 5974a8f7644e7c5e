// Stand-in for Play services' TaskCompletionSource as the library code merged into
// app.ui.transition.CardCvvWatcher reaches it: it completes its task through the field "task"
// (the real source's internal task). It is the served TaskCompletionSource, and "task" is the
// source itself, so task.setResult(..) completes getTask().
package tasks;

public class TaskCompletionSource<T> extends com.google.android.gms.tasks.TaskCompletionSource<T> {
    public final TaskCompletionSource<T> task = this;
}
