/*
 * Inserts the holder's item through its host when the loaded count is above zero.
 */
package app.menu2;

import shipping.ShippingZoneDao;

public class PositiveCountCallback implements ShippingZoneDao.AddressLoadListener {
    public final ZoneCountCallback owner;

    public PositiveCountCallback(ZoneCountCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object result) {
        // The result must be an Integer; zero or less inserts nothing.
        if ((Integer) result > 0) {
            owner.holder.host.insert(owner.holder.item);
        }
    }
}
