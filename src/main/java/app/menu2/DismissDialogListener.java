/*
 * Closes the clicked dialog, whichever button was pressed, and sets the static CardsPage.enabled
 * flag back to true.
 */
package app.menu2;

import android.content.DialogInterface;

public class DismissDialogListener implements DialogInterface.OnClickListener {

    public DismissDialogListener (CardEditClickListener cardEditListener){
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		CardsPage.enabled = true;
	}
	
}
