package app.home;

import y5.OnCompleteListener;
import y5.Task;

/**
 * Ignores completion; the owner argument is not kept.
 */
public class NoOpCompleteListener implements OnCompleteListener<Void> {

    public NoOpCompleteListener(LocationSearchFragment owner) {

    }

    @Override
    public void onComplete(Task<Void> task) {
    }
}
