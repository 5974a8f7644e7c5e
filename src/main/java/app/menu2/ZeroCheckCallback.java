/*
 * Second step after EmptyFallbackCallback calls deleteAll: when the count it receives is above 0,
 * the held record is inserted through the host's DAO; a count of 0 or less inserts nothing.
 */
package app.menu2;

import shipping.ShippingZoneDao;

public class ZeroCheckCallback implements ShippingZoneDao.AddressLoadListener {
    public final EmptyFallbackCallback host;

    @Override
    public void onResult(Object result) {
        int count = (Integer) result;
        if (count > 0) {
            host.fetcher.insert(host.emptyCallback);
        }
    }

    public ZeroCheckCallback(EmptyFallbackCallback dialogCallback) {
        this.host = dialogCallback;
    }
}
