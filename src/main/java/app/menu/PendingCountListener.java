/*
 * Second step of ChainedCallback: when deleteAll reports a count above zero, it inserts the outer
 * callback's AddressRecord; zero or less inserts nothing.
 */
package app.menu;

import shipping.ShippingZoneDao;

public class PendingCountListener implements ShippingZoneDao.AddressLoadListener {
    public final ChainedCallback outer;

    public PendingCountListener(ChainedCallback task) {
        this.outer = task;
    }

    @Override
    public void onResult(Object result) {
        int count = (int) result;
        if (count > 0) {
            ChainedCallback chainedCallback = outer;
            chainedCallback.taskRunner.insert(chainedCallback.task);
        }
    }
}
