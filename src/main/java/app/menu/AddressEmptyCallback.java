/*
 * Completion listener for a task with no result; the constructor and onComplete both do nothing,
 * so completion has no effect.
 */
package app.menu;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import caltaDex.BusinessApp.UI.SoulWaffle.UserAddressEdit;

public class AddressEmptyCallback implements OnCompleteListener<Void> {
    public AddressEmptyCallback(UserAddressEdit addressEdit) {
    }

    @Override
    public void onComplete(Task<Void> task) {
    }
}
