/*
 * Inserts the pending item through the OrderCallback's host, but only when the count lookup
 * reports at least one match.
 */
package app.menu2;

import shipping.ShippingZoneDao;

public class ZoneCountCallback implements ShippingZoneDao.AddressLoadListener {
    public final OrderCallback holder;

    @Override
    public void onResult(Object addressList) {
        // The result must be an Integer. A count of zero or less skips the insert, and any other
        // type throws ClassCastException.
        if (((Integer) addressList) > 0) {
            OrderCallback orderCallback = this.holder;
            orderCallback.host.insert(orderCallback.item);
        }
    }

    public ZoneCountCallback(OrderCallback holder) {
        this.holder = holder;
    }
}
