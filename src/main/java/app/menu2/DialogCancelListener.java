/*
 * Cancelling the dialog this is attached to dismisses owner.pendingStringO, whichever dialog was
 * passed in.
 */
package app.menu2;

import android.content.DialogInterface;

public class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final AddressFormActivity owner;
    public DialogCancelListener(AddressFormActivity owner){
        this.owner=owner;}
    @Override
    public void onCancel(DialogInterface dialog) {
        owner.pendingStringO.dismiss();
    }

}
