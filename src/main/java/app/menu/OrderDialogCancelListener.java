package app.menu;

import app.menu2.MenuItemAdapter;
import android.content.DialogInterface;

/**
 * Cancelling the dialog dismisses the adapter's loading dialog.
 */
public class OrderDialogCancelListener implements DialogInterface.OnCancelListener {
    public final MenuItemAdapter owner;

    public OrderDialogCancelListener(MenuItemAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        owner.loadingDialog.dismiss();
    }
}
