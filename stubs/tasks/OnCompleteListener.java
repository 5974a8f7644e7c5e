// Stand-in for the completion listener of Play services Tasks (OnCompleteListener.onComplete) under
// the name the library code merged into app.ui.transition.CardCvvWatcher gives it: an RPC's finished
// task cancels its pending timeout.
package tasks;

import com.google.android.gms.tasks.Task;

public interface OnCompleteListener {
    void cancelTask(Task task);
}
