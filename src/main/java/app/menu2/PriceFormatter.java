/*
 * Completion listener for a Void task; the constructor keeps nothing and onComplete takes no
 * action.
 */
package app.menu2;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class PriceFormatter implements OnCompleteListener<Void> {
    public PriceFormatter(AddressFormScreen addressFormScreen) {
    }

    @Override
    public void onComplete(Task<Void> task) {

    }
}
