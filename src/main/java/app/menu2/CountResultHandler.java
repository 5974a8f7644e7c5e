/*
 * Receives an Integer count from ShippingZoneDao and, only when it exceeds zero, inserts the
 * form's retryRequest through its shippingZoneRepository.
 */
package app.menu2;

import shipping.ShippingZoneDao;

public class CountResultHandler implements ShippingZoneDao.AddressLoadListener {
    public final RetryOnErrorListener form;

    public CountResultHandler(RetryOnErrorListener retryOnErrorListener) {
        this.form = retryOnErrorListener;
    }

    @Override
    public void onResult(Object obj) {
        if (((Integer) obj).intValue() > 0) {
            form.shippingZoneRepository.insert(form.retryRequest);
        }
    }
}
