/*
 * Holds app-wide order, checkout, address and display values as public static fields. Screens read
 * and write them directly or through static getters and setters, so each value is shared across
 * the whole process rather than held per object. A single instance is created lazily by instance()
 * and kept in pendingStringf0. refresh, load, init, resetOrder, prepareRequest and
 * captureResolution only make sure that instance exists. reset() nulls or zeroes a fixed set of
 * order fields and leaves the rest untouched. Only two strings start at "0" and one at "true";
 * every other string starts null until set.
 */
package app.menu;

import java.io.Serializable;

/**
 * Java serialization covers only instance state, and every field here is static, so a serialized
 * AppSettings carries none of these values.
 */
public class AppSettings implements Serializable {

    /**
     * Holds the lazily created shared instance; instance() sets it once, and no method here clears
     * it.
     */
    public static AppSettings pendingStringf0;
    public static String pendingStringA;
    public static String pendingStringB;
    public static String pendingStringC;
    public static String pendingStringD;
    public static String pendingStringE;
    public static String pendingStringF;
    public static String pendingStringG;
    public static String cachedBranch;
    public static String pendingStringI;
    public static String pendingStringJ;
    public static String pendingStringK;
    public static String pendingStringL;
    public static String pendingStringM;
    public static String pendingStringN;
    public static String pendingStringO;
    public static String pendingStringP;
    public static String pendingStringQ;
    public static String spareLabel;
    public static String isNetworkAvailable;
    public static String pendingStringT;
    public static String currencySymbol;
    public static String menuItems;
    public static String pendingStringW;
    public static String pendingStringX;
    public static String restaurantId;
    public static String logoImageView;
    public static String orderLabel;
    public static String pendingStringq;
    public static String currencyCode;
    /**
     * Starts at "0"; read by getV0 and written by setV3, not by getV/setV, which use menuItems.
     */
    public static String selectedCustomTime = "0";
    public static String pendingStringw;
    public static String pendingStringx;
    public static String pendingStringy;
    /**
     * Starts at "0"; read and written through getL and setL.
     */
    public static String locationSpinnerView = "0";
    /**
     * Starts at "true"; inside this class it is only read, by getS, though as a public field it
     * can be assigned directly.
     */
    public static String pendingStrings = "true";
    public static String pendingStringt;
    public static String pendingBooleanString;
    public static String pageIndex;
    public static String isFirstRun;
    public static String itemCount;
    public static String isVisible;
    /**
     * An int field written only by setZ2; no getter in this class reads it.
     */
    public static int pendingStringZ;

    public static String getL() {
        return locationSpinnerView;
    }

    public static void setL(String l) {
        locationSpinnerView = l;
    }

    public static String getW() {
        return pendingStringw;
    }

    public static void setW(String w) {
        pendingStringw = w;
    }

    public static String getS() {
        return pendingStrings;
    }

    public static String getR() {
        return orderLabel;
    }

    public static void setR(String r) {
        AppSettings.orderLabel = r;
    }

    /**
     * Reads lower-case pendingStringq, paired with setQ; upper-case pendingStringQ has its own
     * pair, getQ3 and setQ3.
     */
    public static String getQ2() {
        return pendingStringq;
    }

    public static void setQ(String q) {
        pendingStringq = q;
    }

    public static String getE() {
        return pendingStringE;
    }

    public static void setE(String e) {
        pendingStringE = e;
    }

    /**
     * Returns pendingStringy, which clearY resets; setY writes restaurantId instead, which getY2
     * reads.
     */
    public static String getY() {
        return pendingStringy;
    }

    /**
     * Always sets pendingStringy to null, whatever argument is passed.
     */
    public static void clearY(String y) {
        pendingStringy = null;
    }

    public static String getH() {
        return cachedBranch;
    }

    /**
     * Always sets cachedBranch to null, whatever argument is passed.
     */
    public static void clearH(String h) {
        cachedBranch = null;
    }

    public static String getC() {
        return pendingStringC;
    }

    public static void setC(String c) {
        pendingStringC = c;
    }

    public static String getD() {
        return pendingStringD;
    }

    public static void setD(String d) {
        pendingStringD = d;
    }

    public static String getF() {
        return pendingStringF;
    }

    public static void setF(String f) {
        pendingStringF = f;
    }

    public static String getG() {
        return pendingStringG;
    }

    public static void setG(String g) {
        pendingStringG = g;
    }

    public static String getI() {
        return pendingStringI;
    }

    public static void setI(String i) {
        pendingStringI = i;
    }

    /**
     * Returns lower-case pendingStringt, written by setpStringt and by ShippingZonesCallback with
     * a shipping zone id; upper-case pendingStringT is a separate field.
     */
    public static String getT() {
        return pendingStringt;
    }

    /**
     * Returns pendingBooleanString as a String; setZ writes it, while setZ2 writes the separate
     * int pendingStringZ.
     */
    public static String getZ() {
        return pendingBooleanString;
    }

    public static void setZ(String z) {
        pendingBooleanString = z;
    }

    public static String getP() {
        return pageIndex;
    }

    public static void setP(String P) {
        pageIndex = P;
    }

    public static String getM() {
        return isFirstRun;
    }

    public static void setM(String M) {
        isFirstRun = M;
    }

    /**
     * Writes pendingStringM, whereas getM and setM use isFirstRun.
     */
    public static void setPendingStringM(String m) {
        pendingStringM = m;
    }

    public static String getB() {
        return pendingStringB;
    }

    public static void setB(String b) {
        pendingStringB = b;
    }

    public static String getA() {
        return pendingStringA;
    }

    public static void setA(String a) {
        pendingStringA = a;
    }

    /**
     * getX and setX use lower-case pendingStringx; getX3 and setX2 use upper-case pendingStringX.
     */
    public static String getX() {
        return pendingStringx;
    }

    public static void setX(String x) {
        pendingStringx = x;
    }

    public static String getU() {
        return currencySymbol;
    }

    public static String getV() {
        return menuItems;
    }

    public static String getV0() {
        return selectedCustomTime;
    }

    public static void setV3(String V) {
        selectedCustomTime = V;
    }

    public static String getK() {
        return logoImageView;
    }

    /**
     * setK and getK use logoImageView; setK2 and getK3 use pendingStringK.
     */
    public static void setK(String logoImg) {
        logoImageView = logoImg;
    }

    public static void setW2(String w2) {
        pendingStringW = w2;
    }

    /**
     * Reads upper-case pendingStringW, set by setW2; getW and setW use lower-case pendingStringw.
     */
    public static String getW3() {
        return pendingStringW;
    }

    public static void setX2(String x2) {
        pendingStringX = x2;
    }

    public static String getX3() {
        return pendingStringX;
    }

    public static String getY2() {
        return restaurantId;
    }

    public static void setY(String y2) {
        restaurantId = y2;
    }

    public static void setZ2(int z2) {
        pendingStringZ = z2;
    }

    public static String getN() {
        return itemCount;
    }

    public static void setN(String n) {
        itemCount = n;
    }

    public static String getO() {
        return isVisible;
    }

    public static void setO(String o) {
        isVisible = o;
    }

    public static String getQ3() {
        return pendingStringQ;
    }

    public static void setQ3(String q) {
        pendingStringQ = q;
    }

    public static void setK2(String k) {
        pendingStringK = k;
    }

    public static String getK3() {
        return pendingStringK;
    }

    /**
     * Stores into pendingStringe0, declared below; static field order does not matter inside a
     * method body. getE and setE use pendingStringE instead.
     */
    public static void setE0(String fileName) {
        pendingStringe0 = fileName;
    }

    /**
     * Of pendingStringa0 to pendingStringe0, only e0 has a setter, and none has a getter here.
     */
    public static String pendingStringa0;
    public static String pendingStringb0;
    public static String pendingStringc0;
    public static String pendingStringd0;
    public static String pendingStringe0;

    // Checkout and session values, cleared by the launch screen on every online start.
    public static String deliveryAddress, pickupTime, selectedOffer, orderNote, cartTotal;
    /**
     * None of the fields on this and the next three lines is cleared by reset().
     */
    public static String cartTax, cartDiscount, selectedAddress, customerName, customerPhone;
    public static String customerEmail, deliveryFee, serviceFee, promoCode, tipAmount;
    public static String subtotal, grandTotal, paymentMethod, orderStatus, cardNumber;
    public static String cardExpiry, cardHolder, cardCvv, restaurantName, locationName;
    /**
     * Starts at 0 and is not touched by reset().
     */
    public static int quantity;
    /** The order amount the home screen reads after an order. */
    public static String amount;

    // Restaurant details shown on the More Info screen.
    public static String descriptionText, foodTypesText, addressLine1Text, cityStateZipText;

    // The order type the user picked on the home screen (its name, e.g. "PickUp" or "Delivery", and
    // its id); the home templates set both, and clear both when no type is chosen.
    public static String orderTypeName, orderTypeId;

    // Order values the checkout screen (app.home.CheckoutFragment) reads and clears.
    public static String selectedCouponId, selectedCouponCode, scheduledPickupTime, scheduledPickupDate;
    public static String scheduledDeliveryTime, scheduledDeliveryDate, deliveryFirstName, deliveryLastName;
    public static String deliveryEmail, deliveryCountry, deliveryAddressLine1, deliveryAddressLine2;
    public static String couponDiscount, selectedItem, selectedCategory, rewardPoints, orderTotal;
    public static String orderComment, itemInstructions, cardToken;
    /**
     * storeLocationId is the only field on this line that reset() leaves as it is.
     */
    public static String taxId, storeLocationId, promoTitle, promoSource, pointsValue;
    public static String pickUpSelectedTime, pendingTotal, discountType, discountMode, discountInput;
    public static int couponApplied;
    public static String convenienceRate, convenienceFeeType, convValue;
    public static String deliveryAmount, shippingAmount;
    public static double discountValue;
    public static int selectedTipIndex;

    /**
     * deliveryFee is not cleared by reset(), while the fields behind getDeliveryAmount,
     * getShippingAmount and getCouponDiscount are.
     */
    public static String getDeliveryFee() {
        return deliveryFee;
    }

    public static String getDeliveryAmount() {
        return deliveryAmount;
    }

    public static String getShippingAmount() {
        return shippingAmount;
    }

    public static String getCouponDiscount() {
        return couponDiscount;
    }

    /** Clears the order values above once an order is placed or dropped. */
    public static void reset() {
        // Chained assignments set every named field to null, including several declared further
        // down, such as deliveryCity, couponCode, orderNotes, taxAmount, subTotal, scheduledDate
        // and promotionCode; the numeric fields go to 0.
        selectedCouponId = selectedCouponCode = scheduledPickupTime = scheduledPickupDate = null;
        scheduledDeliveryTime = scheduledDeliveryDate = deliveryFirstName = deliveryLastName = null;
        deliveryEmail = deliveryCountry = deliveryAddressLine1 = deliveryAddressLine2 = null;
        deliveryCity = deliveryState = deliveryZip = deliveryPhone = deliveryInstructions = null;
        couponDiscount = couponCode = selectedItem = selectedCategory = rewardPoints = orderTotal = null;
        orderComment = orderNotes = itemInstructions = cardToken = taxAmount = subTotal = deliveryNote = null;
        scheduledDate = scheduledTime = pendingTotal = discountType = discountMode = discountInput = null;
        taxId = promoTitle = promoSource = pointsValue = pickUpSelectedTime = null;
        convenienceRate = convenienceFeeType = convValue = null;
        couponApplied = 0;
        promotionCode = promotionDiscount = deliveryAmount = shippingAmount = null;
        discountValue = 0;
        selectedTipIndex = 0;
        cartItemCount = 0;
    }

    /** Same as {@link #instance()}: makes sure the shared instance exists. */
    public static void refresh() {
        instance();
    }

    // Creates the shared instance on first use; the caller gets null back.
    public static AppSettings instance() {
        // Creates the instance only while the field is null, so repeated calls keep the first one;
        // read pendingStringf0 to reach it.
        if (pendingStringf0 == null) {
            pendingStringf0 = new AppSettings();
        }
        return null;
    }

    /**
     * Writes currencySymbol, which getU reads; setV likewise writes menuItems for getV.
     */
    public static void setU(String u) {
        currencySymbol = u;
    }

    public static void setV(String v) {
        menuItems = v;
    }

    // Order, address and delivery values the menu and checkout screens share.
    public static String promotionCode, promotionDiscount;
    /**
     * Of promotionCode and the fields declared after it down to cartItemsList, reset() clears only
     * promotionCode, promotionDiscount, couponCode, deliveryCity, deliveryState, deliveryZip,
     * deliveryPhone, deliveryInstructions, deliveryNote, orderNotes, scheduledDate, scheduledTime,
     * subTotal and taxAmount.
     */
    public static String additionalDeliveryTime, addressCity, addressId, addressLatitude, addressLine, addressLine1;
    public static String addressLine2, addressLongitude, addressName, addressNote, addressState, addressZip;
    public static String cartCode, certainAmount, city, contactEmail, contactName, contactPhone;
    public static String convenienceValue, country, couponCode, cuisineName, customOrderTypeId, customOrderTypeLabel;
    public static String customOrderTypeName, customOrderTypeValue, customerDiscount, customerFirstName, customerLastName, defaultNote;
    public static String defaultValue, deliveryAddressId, deliveryCharge, deliveryCity, deliveryDate, deliveryDiscount;
    public static String deliveryFlag, deliveryInstructions, deliveryLine1, deliveryLine2, deliveryNote, deliveryPhone;
    public static String deliveryRadius, deliveryState, deliveryTime, deliveryZip, deliveryZipCode, deliveryZone;
    public static String deliveryZoneId, deliveryZoneTime, deliveryZoneZip, employeeAddress, employeeEmail, employeeId;
    public static String employeeName, employeeUserId, locationId, locationIdValue, mileageCharge, mileageFee;
    public static String mileageTotal, minimumOrder, orderDate, orderLocationId, orderNotes, orderStatusFlag;
    public static String orderTime, orderType, orderTypeCode, orderTypeFlag, orderTypeLabel, radius;
    public static String savedAddressId, savedItemId, scheduledDate, scheduledTime, selectedAddressId, selectedLocationName;
    public static String selectedMenuId, selectedOrderDate, selectedOrderTime, selectedOrderType, selectedOrderTypeId, selectedPage;
    public static String shippingData, shippingFlag, shippingType, specialInstructions, state, subTotal;
    public static String taxAmount, timePeriod, totalAmount, userIdValue, zipCode, zoneId;
    public static String zoneInfo, cartItems, cartItemsList;
    /**
     * reset() zeroes cartItemCount but leaves selectedTimeIndex and tipPercentage.
     */
    public static int cartItemCount, selectedTimeIndex, tipPercentage;
    /**
     * Typed as Object; no method in this class reads or writes them.
     */
    public static Object savedAddress, cachedSettings;

    /** Same as {@link #instance()}: makes sure the shared instance exists. */
    public static void load() {
        instance();
    }

    /** Same as {@link #instance()}: makes sure the shared instance exists. */
    public static void init() {
        instance();
    }

    /** Same as {@link #instance()}: makes sure the shared instance exists. */
    public static void resetOrder() {
        instance();
    }

    /** Same as {@link #instance()}: makes sure the shared instance exists. */
    public static void prepareRequest() {
        instance();
    }

    /** Same as {@link #instance()}: makes sure the shared instance exists. */
    public static void captureResolution() {
        instance();
    }

    /**
     * Writes pendingStringt, which getT returns.
     */
    public static void setpStringt(String value) {
        pendingStringt = value;
    }

    // More values the menu and checkout screens share.
    public static String contactNumber, convenienceFee, orderRemark, orderTip, paymentMode, promotionDiscountAmount;
    public static String scheduleDate, scheduleTime, scheduleTimePeriodId, shippingAddress, shippingCity, shippingCountry;
    public static String shippingPhone, shippingState, shippingZip, tableNumber, taxesByOrder, userAddressLine1;
    public static String userAddressLine2, waiterMessage;

    /**
     * orderStatus is declared with the checkout fields above and is not cleared by reset().
     */
    public static void setOrderStatus(String value) {
        orderStatus = value;
    }
    /**
     * Stores the reference as given; there is a setter but no getter.
     */
    public static Object selectedItems;

    public static void setSelectedItems(Object value) {
        selectedItems = value;
    }
    /**
     * Stores the reference as given; there is a setter but no getter.
     */
    public static Object selectedOptions;

    public static void setSelectedOptions(Object value) {
        selectedOptions = value;
    }
}
