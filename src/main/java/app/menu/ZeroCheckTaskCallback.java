package app.menu;

import shipping.AddressRecord;
import shipping.ShippingZoneDao;

/**
 * Inserts the record directly when the count is zero; otherwise it first deletes all and lets
 * PositiveResultCallback insert it.
 */
public class ZeroCheckTaskCallback implements ShippingZoneDao.AddressLoadListener {
    public final ShippingZoneDao taskQueue;
    public final AddressRecord task;

    public ZeroCheckTaskCallback(ShippingZonesCallback outer, ShippingZoneDao taskQueue, AddressRecord task) {
        this.taskQueue = taskQueue;
        this.task = task;
    }

    @Override
    public void onResult(Object count) {
        // Throws ClassCastException unless count is an Integer.
        int total = ((Integer) count).intValue();
        if (total == 0) {
            taskQueue.insert(task);
        } else {
            taskQueue.deleteAll(new PositiveResultCallback(this));
        }
    }
}
