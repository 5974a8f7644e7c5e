/*
 * Dismisses the owner's orderTypeDialog whenever the dialog this listener is attached to is
 * cancelled, for example by Back.
 */
package app.menu2;

import android.content.DialogInterface;

public class DismissOnCancelListener3 implements DialogInterface.OnCancelListener {
    public final AddressFragment owner;

    public DismissOnCancelListener3(AddressFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        owner.orderTypeDialog.dismiss();
    }
}
