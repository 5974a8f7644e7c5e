package app.menu;

import shipping.ShippingZoneDao;

/**
 * Runs after the delete started by ZeroCheckTaskCallback and inserts the owner's record only when
 * the count is positive.
 */
public class PositiveResultCallback implements ShippingZoneDao.AddressLoadListener {
    public final ZeroCheckTaskCallback owner;

    public PositiveResultCallback(ZeroCheckTaskCallback outer) {
        this.owner = outer;
    }

    @Override
    public void onResult(Object count) {
        // Throws ClassCastException unless count is an Integer.
        int total = ((Integer) count).intValue();
        if (total > 0) {
            owner.taskQueue.insert(owner.task);
        }
    }
}
