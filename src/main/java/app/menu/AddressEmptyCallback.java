package app.menu;

import y5.OnCompleteListener;
import y5.Task;

import caltaDex.BusinessApp.UI.SoulWaffle.UserAddressEdit;

/**
 * Completion listener that does nothing. The screen passed to the constructor is not kept.
 */
public class AddressEmptyCallback implements OnCompleteListener<Void> {
    public AddressEmptyCallback(UserAddressEdit addressEdit) {
    }

    @Override
    public void onComplete(Task<Void> task) {
    }
}
