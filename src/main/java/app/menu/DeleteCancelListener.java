/*
 * Handles the No button of the delete-address dialog by dismissing it and re-enabling the edit
 * image that was disabled when the dialog opened.
 */
package app.menu;

import android.content.DialogInterface;

public class DeleteCancelListener implements DialogInterface.OnClickListener {
    public final DeleteClickListener clickListener;

    public DeleteCancelListener(DeleteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        clickListener.editImage.setEnabled(true);
    }
}
