/*
 * Handles keys on the loading dialog: the back key re-enables the subscribe button reached through
 * listener.activity and dismisses LoadingDialog.dialog, and every key is reported as consumed.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.mapui.LoadingDialog;

public class DismissKeyListener implements DialogInterface.OnKeyListener {
    public final SubscribeClickListener listener;
    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            listener.activity.subscribeButton.setEnabled(true);
            LoadingDialog.dialog.dismiss();
        }
        return true;
    }

    public DismissKeyListener(SubscribeClickListener listener) {
        this.listener = listener;
    }
}
