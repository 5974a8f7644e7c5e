/*
 * Completion listener for a Task<Void> that ignores the result. The activity passed to its
 * constructor is not kept.
 */
package app.menu2;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class VoidResultCallback implements OnCompleteListener<Void> {
  public VoidResultCallback(AddressFormActivity activity) {
  }

  @Override
  public void onComplete(Task<Void> task) {
    // No action on completion.
  }
}
