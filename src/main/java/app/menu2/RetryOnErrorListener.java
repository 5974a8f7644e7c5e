/*
 * Reacts to an integer result from ShippingZoneDao. A result of 0 inserts the stored
 * AddressRecord; any other value deletes all records, with a CountResultHandler wrapping this
 * listener as the callback. The ShippingZoneResponseHandler argument is not kept.
 */
package app.menu2;

import shipping.AddressRecord;
import shipping.ShippingZoneDao;

public class RetryOnErrorListener implements ShippingZoneDao.AddressLoadListener {
    public final ShippingZoneDao shippingZoneRepository;
    public final AddressRecord retryRequest;

    public RetryOnErrorListener(final ShippingZoneResponseHandler shippingZoneResponseHandler, final ShippingZoneDao shippingZoneRepository, final AddressRecord retryRequest) {
        this.shippingZoneRepository = shippingZoneRepository;
        this.retryRequest = retryRequest;
    }

    @Override
    public void onResult(final Object o) {
        // The Object is unboxed, so the DAO must pass an Integer; e.g. 3 takes the delete path.
        if ((int)o == 0) {
            this.shippingZoneRepository.insert(this.retryRequest);
        }
        else {
            this.shippingZoneRepository.deleteAll(new CountResultHandler(this));
        }
    }
}
