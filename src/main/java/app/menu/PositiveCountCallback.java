/*
 * Receives a count and, only when it is above zero, asks the outer listener's stepRunner to insert
 * its stepTarget; zero or a negative count does nothing.
 */
package app.menu;

import shipping.ShippingZoneDao;

public class PositiveCountCallback implements ShippingZoneDao.AddressLoadListener {
    public final HandlerAddressCountListener outer;

    public PositiveCountCallback(HandlerAddressCountListener outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(Object value) {
        int count = (Integer) value;
        if (count > 0) {
            outer.stepRunner.insert(outer.stepTarget);
        }
    }
}
