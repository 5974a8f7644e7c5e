/*
 * Handles OK on the account-required coupon dialog opened by PromoCodeClickListener: sets
 * deliveryAddress2 to "YES" on the shared SubmitOrder, then starts a new SubmitOrderTask.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import android.content.DialogInterface;

public class PromoLoginDialogListener implements DialogInterface.OnClickListener {

            public final PromoCodeClickListener promoListener;

    public PromoLoginDialogListener(PromoCodeClickListener promoCodeClickListener) {
        promoListener = promoCodeClickListener;
    }

            @Override
            public void onClick(DialogInterface dialog, int which) {
                promoListener.submitOrder.deliveryAddress2 = "YES";
                promoListener.submitOrder. new SubmitOrderTask().execute();
            }
        }
