package caltaDex.BusinessApp.UI.SoulWaffle;

import android.view.View;

import app.mapui.LoadingDialog;
import caltaDex.BusinessApp.utills.Internet_Service;

/**
 * Retry button of the offline dialog that SubmitClickListener (the email club form) shows: once a
 * connection exists it closes the dialog and submits the form again.
 */
public class DialogButtonClickListener implements View.OnClickListener {
    public final SubmitClickListener owner;

    public DialogButtonClickListener(SubmitClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // While still offline, the tap does nothing and the dialog stays open.
        if (Internet_Service.isConnected) {
            // LoadingDialog.dialog is shared and static. It is closed before the form is submitted
            // again.
            LoadingDialog.dialog.cancel();
            owner.onClick(v);
        }
    }
}
