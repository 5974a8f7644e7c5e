/*
 * Completion callback for a Task<Void> that does nothing with the finished task, whether it
 * succeeded or failed.
 */
package app.menu2;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class VoidTaskListener implements OnCompleteListener<Void> {

    public VoidTaskListener(AddressFragment addressFragment) {
    }

    @Override
    public void onComplete(Task<Void> task) {}
}
