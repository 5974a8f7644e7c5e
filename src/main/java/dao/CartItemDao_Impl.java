package dao;

import caltaDex.BusinessApp.database.shippingdb.ShippingDataBase;

/** The CartItemDao that ShippingDataBase_Impl hands out, over that database. */
public final class CartItemDao_Impl implements CartItemDao {
    private final ShippingDataBase database;

    public CartItemDao_Impl(ShippingDataBase database) {
        // Keeps the database this DAO belongs to, as Room's generated DAOs do.
        this.database = database;
    }
}
