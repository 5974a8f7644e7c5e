// Stand-in for the PayPal SDK's payment-method choice (library-internal name): the
// PaymentMethodActivity it goes on with (whose stand-in ends unpaid).
package support;

import com.paypal.android.sdk.payments.PaymentMethodActivity;

public class MethodSelection {
    public final PaymentMethodActivity activity;

    public MethodSelection(PaymentMethodActivity activity) {
        this.activity = activity;
    }
}
