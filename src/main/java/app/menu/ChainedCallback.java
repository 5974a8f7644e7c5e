/*
 * Inserts the held AddressRecord once a ShippingZoneDao count arrives: directly when the count is
 * zero, otherwise after deleteAll reports back to PendingCountListener.
 */
package app.menu;

import shipping.AddressRecord;
import shipping.ShippingZoneDao;

public class ChainedCallback implements ShippingZoneDao.AddressLoadListener {
    public final ShippingZoneDao taskRunner;
    public final AddressRecord task;


    public ChainedCallback(ShippingZoneCallback owner, ShippingZoneDao taskRunner, AddressRecord task) {
        this.taskRunner = taskRunner;
        this.task = task;

    }

    @Override
    public void onResult(Object result) {
        // The result must be an Integer, or the cast throws.
        int count = (int) result;
        if (count == 0)
            taskRunner.insert(task);
        else
            taskRunner.deleteAll(new PendingCountListener(this));
    }
}
