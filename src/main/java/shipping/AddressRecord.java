package shipping;

/**
 * A shipping address or zone row the shipping screens keep in the shipping database (through
 * ShippingZoneDao); each screen fills the fields it has.
 */
public class AddressRecord {
    /**
     * Several fields name the same thing, and ShippingZoneDao.insert stores the first non-null
     * field of each group.
     */
    public String address, addressCity, addressId, addressLine, addressLine1, addressLine2;
    public String city, cityName, country, countryCode, state, stateCode, shippingState;
    public String line1, street, zip, zipCode, zipcode, postalCode;
    public String latitude, longitude, placeId, prefix, locationId;
    public String userEmail, userName, userPhone;
    public String zoneCode, zoneId, zoneKey, zoneLabel, zoneName, zoneRegion;
}
