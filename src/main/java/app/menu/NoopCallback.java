/*
 * Completion listener whose constructor ignores the fragment and whose onComplete does nothing,
 * whatever the task's outcome.
 */
package app.menu;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class NoopCallback implements OnCompleteListener<Void> {
    public NoopCallback(AddressFormFragment2 fragment) {
    }

    @Override // OnCompleteListener
    public void onComplete(Task<Void> task) {
    }
}
