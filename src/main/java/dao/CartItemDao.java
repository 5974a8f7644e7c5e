package dao;

/**
 * Room DAO of the ShippingOrderCartItems table of ShippingDataBase (generated as CartItemDao_Impl). No code of the app
 * asks it for anything, so it declares no queries.
 */
public interface CartItemDao {
}
