package app.menu2;

import y5.OnCompleteListener;
import y5.Task;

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
