/*
 * Closes the dialog when its button is pressed and sets CardsPage.enabled back to true. The
 * constructor argument is not kept.
 */
package app.menu2;

import android.content.DialogInterface;

public class DismissClickListener implements DialogInterface.OnClickListener {

    public DismissClickListener(DeleteCardClickListener deleteCardClickListener) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        CardsPage.enabled = true;
    }
}
