package app.menu2;

import android.content.DialogInterface;

/**
 * MenuItemAdapter's order-type popup: cancelling it also dismisses the adapter's dialog (as
 * DismissOnCancelListener2 does for AddressFormScreen).
 */
public class DismissOnCancelListener implements DialogInterface.OnCancelListener {
    private final MenuItemAdapter adapter;

    public DismissOnCancelListener(MenuItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // adapter.dialog must be set before the popup can be cancelled, or this throws
        // NullPointerException.
        adapter.dialog.dismiss();
    }
}
