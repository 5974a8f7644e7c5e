/*
 * When a dialog is cancelled, dismisses the dialog held by the address form screen, not the one
 * passed to the callback.
 */
package app.menu2;

import android.content.DialogInterface;

public class DismissOnCancelListener2 implements DialogInterface.OnCancelListener {
    private final AddressFormScreen screen;

    public DismissOnCancelListener2(AddressFormScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        screen.dialog.dismiss();
    }
}
