/*
 * Handles a failed location-settings check for SubmitOrder. Status 6 starts the exception's
 * resolution with request code 100, status 8502 shows a toast pointing to Settings with the
 * order's dialogTitle, and any other status just falls through. checkLocation runs on every path.
 */
package app.menu;

import android.content.IntentSender;

import com.google.android.gms.common.api.ResolvableApiException;

import app.alerts.ToastHelper;

import caltaDex.BusinessApp.UI.SoulWaffle.SubmitOrder;
import com.google.android.gms.tasks.OnFailureListener;

public class SubmitOrderLocationFailureListener implements OnFailureListener {
    public final SubmitOrder order;

    @Override
    public void onFailure(Exception exception) {
        // Casts without a check, so any exception not of type ApiException throws ClassCastException
        // here.
        int statusCode = ((com.google.android.gms.common.api.ApiException) exception).getStatusCode();
        if (statusCode != 6) {
            if (statusCode == 8502) {
                SubmitOrder current = this.order;
                ToastHelper.showMessage(current, "Location settings are inadequate, and cannot be fixed here. Fix in Settings.", current.dialogTitle);
            }
        } else {
            // This cast assumes an exception with status 6 is a ResolvableApiException; otherwise
            // it throws ClassCastException.
            try {
                ((ResolvableApiException) exception).startResolutionForResult(this.order, 100);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }

        // Runs right after starting a resolution too, without waiting for the user's answer.
        SubmitOrder.checkLocation(this.order);
    }

    public SubmitOrderLocationFailureListener(SubmitOrder order) {
        this.order = order;
    }
}
