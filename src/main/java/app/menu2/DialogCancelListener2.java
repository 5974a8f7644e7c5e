/*
 * When a dialog it is attached to is cancelled, this listener dismisses the dialog held in the
 * host AddressForm's dialog field.
 */
package app.menu2;

import android.content.DialogInterface;

public class DialogCancelListener2 implements DialogInterface.OnCancelListener {
    public final AddressForm host;

    public DialogCancelListener2(AddressForm host) {
        this.host = host;
    }

    @Override
    public void onCancel(DialogInterface dialog) {

        host.dialog.dismiss();

    }
}
