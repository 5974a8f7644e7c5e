/*
 * Reacts to an address count from ShippingZoneDao: zero inserts the stored address, and any other
 * count calls deleteAll with a PositiveCountCallback that wraps this listener.
 */
package app.menu;

import shipping.AddressRecord;
import shipping.ShippingZoneDao;

public class HandlerAddressCountListener implements ShippingZoneDao.AddressLoadListener {

    public final ShippingZoneDao stepRunner;
    public final AddressRecord stepTarget;

    @Override
    public void onResult(Object o) {

        // The result must be an Integer; any other type throws ClassCastException here.
        Integer count = (Integer) o;

        if (count == 0)
            stepRunner.insert(stepTarget);
        else
            stepRunner.deleteAll(new PositiveCountCallback(this));
    }

    public HandlerAddressCountListener(ShippingZoneHandler callback, ShippingZoneDao shippingZoneDao, AddressRecord s) {
        super();

        stepRunner = shippingZoneDao;
        stepTarget = s;
    }
}
