/*
 * Completion listener for a Void task that takes no action on completion. The owner given to its
 * constructor is not stored.
 */
package app.home;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class NoOpCompleteListener implements OnCompleteListener<Void> {

    public NoOpCompleteListener(LocationSearchFragment owner) {

    }

    @Override
    public void onComplete(Task<Void> task) {
    }
}
