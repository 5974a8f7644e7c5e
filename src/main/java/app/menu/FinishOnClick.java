/*
 * A dialog button listener that finishes the given AboutUs activity whichever button is pressed.
 */
package app.menu;

import android.content.DialogInterface;

import caltaDex.BusinessApp.UI.SoulWaffle.AboutUs;

public class FinishOnClick implements DialogInterface.OnClickListener {
    public final AboutUs activity;

    public FinishOnClick(AboutUs aboutUs) {
        this.activity = aboutUs;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}
