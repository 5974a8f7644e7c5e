/*
 * Adds the matching delivery fee to a SubmitOrder once fee ranges arrive, then has SubmitOrder
 * recalculate its totals; recalculation runs even when the list is null, empty or has no matching
 * range.
 */
package app.menu;

import caltaDex.BusinessApp.UI.SoulWaffle.SubmitOrder;

import java.util.ArrayList;
import java.util.Locale;

public class DeliveryFeeCallback implements shipping.ShippingZoneDao.AddressLoadListener {
    public final SubmitOrder order;
    public final double total;

    public DeliveryFeeCallback(SubmitOrder order, double total) {
        this.order = order;
        this.total = total;
    }

    @Override
    public void onResult(Object result) {
        ArrayList<model.DeliveryFeeRange> list = (ArrayList<model.DeliveryFeeRange>) result;
        if (list != null && list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                // Bounds are inclusive and the first matching range wins; e.g. a total of 25 with
                // ranges 0–25 and 25–50 takes the first fee.
                if (total >= Double.parseDouble(list.get(i).minimumAmount) &&
                        total <= Double.parseDouble(list.get(i).maximumAmount)) {
                    order.orderSubtotal += Double.parseDouble(list.get(i).fee);
                    // Rounds to two decimals with a US locale so the decimal point parses back,
                    // e.g. 12.3456 becomes 12.35.
                    order.orderSubtotal = Double.parseDouble(String.format(Locale.US, "%.02f", order.orderSubtotal));
                    break;
                }
            }
        }
        SubmitOrder.recalculateTotals(order, order.orderSubtotal);
    }
}
