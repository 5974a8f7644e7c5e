// Stand-in for com.paypal.android.sdk.payments.PaymentMethodActivity (PayPal Android SDK, not served):
// it finishes at once with RESULT_CANCELED, so a payment stays unpaid. u is the obfuscated static
// request code the code reads.
package com.paypal.android.sdk.payments;

import android.app.Activity;
import android.os.Bundle;

public class PaymentMethodActivity extends Activity {
    public static int u;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a();
    }

    /** Goes on with the chosen payment method: none can be paid here, so it ends unpaid. */
    public void a() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
