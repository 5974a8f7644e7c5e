// Stand-in for com.google.android.gms.common.api.ResolvableApiException (Google Play services base):
// startResolutionForResult starts the status's resolution Intent (the system settings screen) for a
// result, where the real one shows Play services' dialog.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.IntentSender;

// It extends s4.a_2 (ApiException's obfuscated name) so the code's casts to either name hold.
public class ResolvableApiException extends s4.a_2 {
    public ResolvableApiException(Status status) {
        super(status);
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        if (mStatus.getResolutionIntent() == null) {
            throw new IntentSender.SendIntentException("no resolution");
        }
        activity.startActivityForResult(mStatus.getResolutionIntent(), requestCode);
    }
}
