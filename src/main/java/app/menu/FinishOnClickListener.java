/*
 * Dialog button listener that closes the AboutUs activity whichever button is pressed, as the
 * button index is ignored.
 */
package app.menu;

import android.content.DialogInterface;

import caltaDex.BusinessApp.UI.SoulWaffle.AboutUs;

public class FinishOnClickListener implements DialogInterface.OnClickListener {

    public final AboutUs aboutUs;

    public FinishOnClickListener(AboutUs aboutUs) {
        this.aboutUs = aboutUs;
    }

    @Override
    public void onClick(DialogInterface dialog, int position) {
        aboutUs.finish();
    }

}
