/*
 * Closes the dialog on any button press; whichButton is ignored, so every button behaves the same.
 */
package caltaDex.BusinessApp.activity;

import android.content.DialogInterface;

public class DismissClickListener implements DialogInterface.OnClickListener {
    public DismissClickListener(final TruckTracking.TruckTrackingState state) {
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
    }
}
