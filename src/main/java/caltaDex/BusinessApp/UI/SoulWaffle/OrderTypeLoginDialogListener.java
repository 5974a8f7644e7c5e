/*
 * Handles OK on the account-required coupon dialog opened by OrderTypeClickListener: sets
 * deliveryAddress2 to "YES" on the shared SubmitOrder, then starts a new SubmitOrderTask bound to
 * that instance.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import android.content.DialogInterface;

public class OrderTypeLoginDialogListener implements DialogInterface.OnClickListener {

            public final OrderTypeClickListener orderTypeListener;

   public OrderTypeLoginDialogListener(OrderTypeClickListener orderTypeClickListener) {
        this.orderTypeListener = orderTypeClickListener;
    }

            @Override
            public void onClick(DialogInterface dialog, int which) {
                orderTypeListener.promoListener.submitOrder.deliveryAddress2 = "YES";
                orderTypeListener.promoListener.submitOrder. new SubmitOrderTask().execute();
            }
        }
