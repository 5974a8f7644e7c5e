package dao;

import caltaDex.BusinessApp.database.shippingdb.ShippingDataBase;

/** The AddressDao that ShippingDataBase_Impl hands out, over that database. */
public final class AddressDao_Impl implements AddressDao {
    private final ShippingDataBase database;

    public AddressDao_Impl(ShippingDataBase database) {
        // Keeps the database this DAO belongs to, as Room's generated DAOs do.
        this.database = database;
    }
}
