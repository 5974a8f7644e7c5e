/*
 * Whenever the dialog it is attached to is cancelled, dismisses the FoodMenuAdapter's orderDialog
 * rather than the dialog passed in.
 */
package app.menu;

import android.content.DialogInterface;

public class DialogCancelListener2 implements DialogInterface.OnCancelListener {
    public final FoodMenuAdapter orderDialog;

    public DialogCancelListener2(FoodMenuAdapter orderDialog) {
        this.orderDialog = orderDialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        orderDialog.orderDialog.dismiss();
    }
}
