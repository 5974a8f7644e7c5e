// Stand-in for com.paypal.android.sdk.payments.PayPalService (PayPal Android SDK, not served). No
// payment can be made here: the service answers nothing, so a payment stays unpaid. D is the
// obfuscated static Intent the code reads (the SDK's pending-result Intent), empty here.
package com.paypal.android.sdk.payments;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PayPalService extends Service {
    public static Intent D;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
