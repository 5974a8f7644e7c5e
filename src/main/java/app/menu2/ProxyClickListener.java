/*
 * Forwards a click to the credit-card row's selectRadio by calling performClick, so the view this
 * listener is set on acts like the radio button.
 */
package app.menu2;

import android.view.View;

public class ProxyClickListener implements View.OnClickListener {
    public final CreditCardAdapter.CreditCardViewHolder target;

    public ProxyClickListener(CreditCardAdapter creditCardAdapter, CreditCardAdapter.CreditCardViewHolder target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.selectRadio.performClick();
    }
}
