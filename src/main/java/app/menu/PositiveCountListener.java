/*
 * Takes the loaded value as an Integer count and, when it exceeds zero, inserts the outer
 * listener's stepTarget through its stepRunner; a null value throws on unboxing.
 */
package app.menu;

import shipping.ShippingZoneDao;

public class PositiveCountListener implements ShippingZoneDao.AddressLoadListener {
    public final CallbackAddressCountListener outer;

    public PositiveCountListener(CallbackAddressCountListener outer) {
        this.outer = outer;
    }

    @Override // fa.ShippingZoneDao.AddressLoadListener
    public void onResult(Object count) {
        if (((Integer) count).intValue() > 0) {
            outer.stepRunner.insert(outer.stepTarget);
        }
    }
}
