package app.menu;

import y5.OnCompleteListener;
import y5.Task;

/**
 * A completion listener that ignores both the fragment and the task.
 */
public class NoopCallback implements OnCompleteListener<Void> {
    public NoopCallback(AddressFormFragment2 fragment) {
    }

    @Override // y5.OnCompleteListener
    public void onComplete(Task<Void> task) {
    }
}
