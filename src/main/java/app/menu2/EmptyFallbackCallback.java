package app.menu2;

import shipping.AddressRecord;
import shipping.ShippingZoneDao;

/**
 * Saves the record at once when the count is 0; otherwise clears the stored addresses and saves only if that
 * count is positive.
 */
public class EmptyFallbackCallback implements ShippingZoneDao.AddressLoadListener {
    public final AddressRecord emptyCallback;
    public final ShippingZoneDao fetcher;

    @Override
    public void onResult(Object result) {

        // The result must be an Integer; null or another type throws.
        if ((Integer) result == 0) {
            fetcher.insert(emptyCallback);
        }
        else{
            fetcher.deleteAll(new ZeroCheckCallback(this));
        }
    }

    /**
     * The listener argument is not stored.
     */
    public EmptyFallbackCallback(ShippingZoneIdListener shippingZoneIdListener, ShippingZoneDao shippingZoneDao, AddressRecord addressRecord) {
        this.fetcher = shippingZoneDao;
        this.emptyCallback = addressRecord;
    }
}
