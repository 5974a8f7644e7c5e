// Stand-in for the success listener of Play services Tasks (OnSuccessListener.onSuccess) under the
// name the library code merged into app.ui.transition.CardCvvWatcher gives it: told the task's result.
package tasks;

public interface OnSuccessListener {
    void onTaskComplete(Object result);
}
