/*
 * Reacts to an address count from ShippingZoneDao: a count of zero inserts the stored address, and
 * any other count calls deleteAll with a PositiveCountListener that wraps this listener.
 */
package app.menu;

import shipping.AddressRecord;
import shipping.ShippingZoneDao;

public class CallbackAddressCountListener implements ShippingZoneDao.AddressLoadListener {

    public final ShippingZoneDao stepRunner;
    public final AddressRecord stepTarget;

    @Override
    public void onResult(Object o) {

        // A null result would throw NullPointerException when it is unboxed for the comparison.
        Integer count = (Integer) o;

        if (count == 0)
            stepRunner.insert(stepTarget);
        else
            stepRunner.deleteAll(new PositiveCountListener(this));
    }

    public CallbackAddressCountListener(ShippingZoneCallback2 callback2, ShippingZoneDao shippingZoneDao, AddressRecord address) {
        super();

        stepRunner = shippingZoneDao;
        stepTarget = address;
    }
}
