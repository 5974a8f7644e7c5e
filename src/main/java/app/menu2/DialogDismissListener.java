/*
 * Dialog button handler that dismisses the dialog and sets the static CreditCardAdapter.enabled
 * flag back to true.
 */
package app.menu2;

import android.content.DialogInterface;

public class DialogDismissListener implements DialogInterface.OnClickListener
{
	public DialogDismissListener(DeleteCardClickListener cardDeleteListener) {

	}
	
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        CreditCardAdapter.enabled = true;
    }
}
