package app.menu2;

import tasks.OnCompleteListener;
import tasks.Task;

/**
 * Completion listener that deliberately ignores the task's outcome, including failures.
 */
public class VoidResultCallback implements OnCompleteListener<Void> {
  public VoidResultCallback(AddressFormActivity activity) {
  }

  @Override
  public void onComplete(Task<Void> task) {
    // No action on completion.
  }
}
