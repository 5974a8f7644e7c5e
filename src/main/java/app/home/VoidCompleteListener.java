package app.home;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Task completion needs no handling here.
 */
public class VoidCompleteListener implements OnCompleteListener<Void> {
    // Nothing to do when the task completes.
    @Override
    public void onComplete(Task<Void> task) {
    }
}
