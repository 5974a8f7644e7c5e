/*
 * Receives a count from the DAO: a count of zero inserts next directly, and any other count calls
 * deleteAll with a PositiveCountListener built on this callback, through which it can reach
 * navigator and next.
 */
package app.menu2;

import shipping.AddressRecord;
import shipping.ShippingZoneDao;

public class ConditionalNavigationCallback implements ShippingZoneDao.AddressLoadListener {
	
	public final ShippingZoneDao navigator;
	public final AddressRecord next;

	public ConditionalNavigationCallback(
			ShippingZoneCallback3 shippingZoneCallback3,
			ShippingZoneDao navigator, AddressRecord next) {
		this.navigator = navigator;
		this.next = next;
	}

	@Override
	public void onResult(Object object) {
		
		Integer count = (Integer) object;
		
		if (count.intValue() == 0) {
			
			navigator.insert(next);
	    }
		else {

			navigator.deleteAll(new PositiveCountListener(this));
	    }
	}
}
