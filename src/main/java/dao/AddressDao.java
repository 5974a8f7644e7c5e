package dao;

/**
 * Room DAO of the ShippingAddress table of ShippingDataBase (generated as AddressDao_Impl). No code of the app
 * asks it for anything, so it declares no queries.
 */
public interface AddressDao {
}
