package app.menu2;

import shipping.AddressRecord;
import shipping.ShippingZoneDao;

public class OrderCallback implements ShippingZoneDao.AddressLoadListener {
    public final ShippingZoneDao host;
    public final AddressRecord item;

    public OrderCallback(ShippingZoneCallback outer, ShippingZoneDao plugin, AddressRecord rec) {
        this.host = plugin;
        this.item = rec;
    }
    @Override
    public void onResult(final Object val) {
        // Zero hands the record straight to the DAO; any other result deletes all rows first and
        // inserts through ZoneCountCallback. The cast fails if the value is not an Integer.
        if((int)val==0) host.insert(item); else host.deleteAll(new ZoneCountCallback(this));
    }

}
