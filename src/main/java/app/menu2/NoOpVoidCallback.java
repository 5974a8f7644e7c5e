/*
 * Completion listener for a Void task that does nothing, whatever the outcome. Its constructor
 * argument is not kept.
 */
package app.menu2;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class NoOpVoidCallback implements OnCompleteListener<Void> {

    public NoOpVoidCallback(MenuItemAdapter menuItemAdapter) {

    }

    @Override
    public void onComplete(Task<Void> task) {
        // intentionally empty
    }
}
