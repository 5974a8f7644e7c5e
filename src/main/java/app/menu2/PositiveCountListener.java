/*
 * Receives a count and, only when it is above zero, inserts owner.next through owner.navigator.
 */
package app.menu2;

import shipping.ShippingZoneDao;

public class PositiveCountListener implements ShippingZoneDao.AddressLoadListener {
    public final ConditionalNavigationCallback owner;

    public PositiveCountListener(ConditionalNavigationCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object value) {
        // The value must be an Integer. Null fails on unboxing, and any other type throws
        // ClassCastException.
        int count = (Integer) value;
        // A zero or negative count inserts nothing.
        if (count > 0) {
            owner.navigator.insert(owner.next);
        }
    }
}
