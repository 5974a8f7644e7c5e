/*
 * When the attached dialog is cancelled, dismisses the owner's alertDialog rather than the dialog
 * passed in.
 */
package app.menu;

import android.content.DialogInterface;

public class OrderDialogCancelListener implements DialogInterface.OnCancelListener {
    public final AddressFormFragment2 owner;

    public OrderDialogCancelListener(AddressFormFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        owner.alertDialog.dismiss();
    }
}
