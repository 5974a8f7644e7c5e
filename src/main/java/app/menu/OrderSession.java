package app.menu;

/**
 * Process-wide state of the order being placed: order type, delivery address and zone, fees,
 * promotion. Held in statics; instance()/getInstance() hand out the one session object.
 */
public class OrderSession {
    /**
     * Created on the first instance() call; every field is static, so the object carries no state
     * of its own.
     */
    private static OrderSession session;

    /**
     * Every field starts null (promoApplied 0) and stays so until a screen assigns it; nothing
     * here resets them.
     */
    public static String orderType;
    public static String orderTypeId;
    public static String orderTypeName;
    public static String customOrderTypeId;
    public static String customOrderTypeName;
    public static String paymentType;
    public static String phoneNumber;
    public static String notificationId;

    // address of the signed-in user
    public static String line1;
    public static String line2;
    public static String city;
    public static String state;
    public static String zip;
    public static String addressline1;
    public static String addressline2;
    public static String addressZip;
    public static String savedAddressId;
    public static Object savedAddress;
    public static Object selectedSavedAddress;
    public static Object selectedPlace;
    public static Object cartSession;

    // delivery address and zone
    public static String deliveryLine1;
    public static String deliveryLine2;
    public static String deliveryCity;
    public static String deliveryState;
    public static String deliveryZip;
    public static String deliveryFee;
    public static String deliveryTime;
    public static String deliveryRadius;
    public static String deliveryFlag;
    public static String minimumOrder;
    public static String mileageCharge;
    public static String zoneId;
    public static String shippingValue;
    public static String certainAmount;
    public static String DELIVERYADDRESS1;
    public static String DELIVERYADDRESS2;
    public static String DELIVERYADDRESSCITY;
    public static String DELIVERYADDRESSSTATE;
    public static String DELIVERYADDRESSZIPCODE;
    public static String DELIVERYFEE;
    public static String DELIVERY_ZONE_ID;
    public static String DMINIMUMORDER;
    public static String Dmintues;
    public static String MILECHARGE;
    public static String RADIUS;
    public static String PICKDELV;
    public static String OPermitionDiscount_value;

    // amounts
    public static String subtotal;
    public static String tip;
    public static String serviceTax;
    public static String convenience;
    public static String promoFee;
    public static String promotionAmount;
    public static String discountAmount;
    public static String discountLabel;

    // promotion code
    public static int promoApplied;
    public static String promoCode;
    public static String promoId;
    public static String promoType;
    public static String promoValue;
    public static String promoMessage;
    public static String promoExpiry;

    // one-time dialogs
    public static String pendingStrings;
    public static String dialogShown;
    public static String crossSellShown;

    /**
     * synchronized so two threads calling at once can't both see null and create two objects.
     */
    public static synchronized OrderSession instance() {
        if (session == null) {
            session = new OrderSession();
        }
        return session;
    }

    public static OrderSession getInstance() {
        return instance();
    }

    /**
     * prepare and ensureLoaded only make sure the object exists; they load no field.
     */
    public static void prepare() {
        instance();
    }

    public static void ensureLoaded() {
        instance();
    }

    /**
     * These getters return the static fields as they are, null before any assignment.
     */
    public static String getNotificationId() {
        return notificationId;
    }

    public static String getLine1() {
        return line1;
    }

    public static String getLine2() {
        return line2;
    }

    public static String getCity() {
        return city;
    }

    public static String getState() {
        return state;
    }

    public static String getZip() {
        return zip;
    }
}
