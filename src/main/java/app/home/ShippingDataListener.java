/*
 * When addresses finish loading, it writes the first record into CheckoutFragment.addressView as
 * address, city and state, with the zip code passed separately to TextFormatter. It then opens a
 * new ShippingZoneDao on the held database and runs a ShippingLoadTask with it. Both constructors
 * keep only the database.
 */
package app.home;

import shipping.AddressRecord;
import app.shipping.ShippingLoadTask;
import shipping.ShippingZoneDao;
import app.menu.TextFormatter;
import caltaDex.BusinessApp.database.shippingdb.ShippingDataBase;

import java.util.List;

public class ShippingDataListener implements ShippingZoneDao.AddressLoadListener {
    public final ShippingDataBase database;

    public ShippingDataListener(CheckoutFragment.OrderStatusTask activity, ShippingDataBase database) {
        this.database = database;
    }

    /** The same listener for the PayPal order-status task. */
    public ShippingDataListener(CheckoutFragment.PayPalOrderUpdateTask activity, ShippingDataBase database) {
        this.database = database;
    }

    @Override
    public void onResult(Object o) {
        // The result is cast to a list of AddressRecord without a check, and it must be non-empty,
        // or get(0) throws. For fields "A", "B" and "C" the prefix becomes "A, B, C ".
        List<AddressRecord> models = (List<AddressRecord>) o;
        TextFormatter.setLabeledText(new StringBuilder().append(models.get(0).address).append(", ").append(models.get(0).city)
                .append(", ").append(models.get(0).state).append(" "), models.get(0).zipCode, CheckoutFragment.addressView);
        // The DAO is opened before the task runs. Any exception is printed and the shipping load
        // is skipped, but the address text set above stays.
        try {
            ShippingZoneDao obj_DataAccess = new ShippingZoneDao(database);
            obj_DataAccess.open();
            new ShippingLoadTask(obj_DataAccess).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
