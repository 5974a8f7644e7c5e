package app.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import app.menu.AppSettings;
import app.menu.LatitudeChecker;
import app.menu.LocationRequestUtils;
import app.menu.LongitudeChecker;
import app.menu.MenuDataStore;
import app.menu.OrderItemsAdapter;
import cart.CartManager;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.location.LocationRequest;
import java.util.ArrayList;
import java.util.List;
import model.CartItem;
import network.ResponseListener;
import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings({"unchecked", "ConstantConditions"})
public class CheckoutFragment extends Fragment {

    // Item lists are static and are replaced from the arguments bundle on each create, so all
    // instances share the last loaded order.
    public static ArrayList<String> itemNames = new ArrayList<>();

    public static ArrayList<String[]> itemOptions = new ArrayList<>();

    public static ArrayList<String> itemPrices = new ArrayList<>();

    public static ArrayList<String> itemQuantities = new ArrayList<>();

    public static ArrayList<String> itemIds = new ArrayList<>();

    // config values
    public static String appId;

    public static String companyId;

    public static String locationId;

    public static String recordId;

    public static String productId;

    public static String backgroundColor;

    public static String foreColor;

    public static String headerTextColor;

    public static String bodyFontName;

    public static String buttonFontStyle;

    public static String buttonTextColor;

    public static String paymentStatus;

    public static String generatedId;

    public static String newOrderId;

    public static String pickupLocationText;

    public static String buttonBackgroundColor;

    public static String orderType;

    public static String deliveryDate;

    public static String deliveryTime;

    public static String paymentMode;

    public static String taxAmount;

    public static String tipAmount;

    public static String pointsValue;

    public static String taxId;

    public static String taxLabel;

    public static String grandTotal;

    public static double discountTotal;

    public static String discountText;

    public static String userEmail;

    public static String address;

    public static String customerName;

    public static String userId;

    public static String firstName;

    public static String employeeId;

    public static String employeeEmail;

    public static String employeeName;

    public static String loginType;

    public static String advancedLabel;

    public static String currencySymbol;

    public static String reorderFlag;

    public static String pendingTotal;

    public static String addressId1;

    public static String pickUpSelectedTime;

    public static String storeLocationId;

    public static String convenienceRate;

    public static String convenienceFeeType;

    public static String convValue;

    public static String pressedColor;

    public static String pressAlpha;

    public static String secondaryColor;

    public static String phoneNo;

    public static String state;

    public static String city;

    public static String addressLine1;

    public static String addressLine2;

    public static String zip;

    public static String fullAddress;

    public static String deliveryAddress;

    public static String note;

    public static String guestName;

    public static String guestEmail;

    public static String guestPhone;

    public static String deliveryType;

    public static String deliveryTracking;

    public static String pickUpTime;

    public static String deliveryLabelText;

    public static Typeface typeface;

    public static Button actionButton;

    public static LinearLayout footerLayout;

    public static TextView deliveryView;

    public static TextView deliveryFeeView;

    public static TextView couponView;

    public static TextView discountView;

    public static TextView convenienceFeeView;

    public static TextView taxPlusSvcView;

    public static TextView grandTotalLabel;

    public static TextView grandTotalView;

    public static TableRow deliveryFeeRow;

    public static TableRow discountRow;

    public static TableRow addressRow;

    public static TableRow convenienceFeeRow;

    public static TextView pointsEarnedView;

    public static TextView deliveryByView;

    public static TextView deliveryByLabel;

    public static TextView deliveryFeeText;

    public static TextView deliveryLabel;

    public static ListView itemList;

    public static TextView addressView;

    public static TextView convenienceFeeText;

    public static TextView confirmationView;

    public static TextView noteView;

    public static TextView discountTotalView;

    public static int nameLookupMode;

    // Running totals are static and shared across instances; they start at 0.0.
    public static double subTotalAmount = 0.0;

    public static double taxTotalAmount = 0.0;

    public static double orderTotalAmount = 0.0;

    public List<CartItem> cartItems;
    public CartManager cartManager;
    public Button applyPointsButton;
    public Button reorderButton;
    public LinearLayout pointsLayout;
    public TextView pointsRemainingView;
    public TextView pointsTotalView;
    public TextView pointsLabelView;
    public TextView pointsValueView;
    public TextView pickupLabelView;
    public TextView pickupValueView;
    public String couponCode;
    public String productName;
    public String productPrice;
    public p5.a_2 locationClient;
    public p5.h_2 settingsClient;
    public LocationRequest locationRequest;
    public p5.d_2 locationSettingsRequest;
    public p5.b_2 locationCallback;
    public Location lastLocation;
    public Boolean locationEnabled;
    public String discountType;
    public String discountMode;
    public String discountValue;
    public String discountInput;
    public int couponApplied;
    public ArrayList<String> itemTaxes = new ArrayList<>();
    public ArrayList<String> itemCustomTaxes = new ArrayList<>();
    public ArrayList<String> itemCustomTaxLabels = new ArrayList<>();
    public ArrayList<String> itemUnitQtys = new ArrayList<>();
    public ArrayList<String> itemPriceTypes = new ArrayList<>();
    public ArrayList<String> itemUnitNames = new ArrayList<>();
    public TextView noteMsgText;
    public TextView confirmMsgText;
    public TableRow pickupRow;
    public TableRow deliveryRow;
    public TableRow convenienceRow;
    public Double discountAmount;
    // Both orderTotal and discountAmount start at 0.0 through the chained assignment.
    public Double orderTotal = discountAmount = 0.0;
    public ResponseListener resp = new ResponseListener() {
        @Override
        public void onResponse(JSONObject response, String requestId) {
            // Responses are routed by request id, compared without regard to case; unknown ids are
            // ignored, and any exception is printed and swallowed.
            try {
                if (requestId.equalsIgnoreCase("GeneralSettings")) {
                    applyGeneralSettings(response);
                } else if (requestId.equalsIgnoreCase("DeliverySettings")) {
                    parseDeliverySettings(response);
                } else if (requestId.equalsIgnoreCase("PickupSettings")) {
                    parsePickupSettings(response);
                } else if (requestId.equalsIgnoreCase("GetCustomOrderType")) {
                    handleCustomOrderType(response);
                } else if (requestId.equalsIgnoreCase("SendOrderConfirmationEmail")) {
                    // nothing to do for this request
                } else if (requestId.equalsIgnoreCase("PostOrdersInfoToAdmins")) {
                    // nothing to do for this request
                } else if (requestId.equalsIgnoreCase("GetRestaurantPointDetails")) {
                    showPointsEarned(response);
                } else if (requestId.equalsIgnoreCase("UserPointsandMunchies")) {
                    showPointsUsed(response);
                } else if (requestId.equalsIgnoreCase("GetRestaurantMunchiesDetails1")) {
                    updatePointsVisibility(response);
                } else if (requestId.equalsIgnoreCase("GetExistingOrdersByUserEmail")) {
                    // Only the order count field is read; its value is not kept, and a parse
                    // failure here is caught locally so the outer dispatch continues.
                    try {
                        // Get and validate response array
                        JSONArray jsonArray = response.getJSONArray("GetExistOrderByUserIdList");
                        // An empty order list ends handling early with nothing changed.
                        if (jsonArray.length() == 0) return;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            if (jsonObject.has("OrderCount") &&
                                    !jsonObject.isNull("OrderCount") &&
                                    !TextUtils.isEmpty(jsonObject.getString("OrderCount"))) {
                                jsonObject.getString("OrderCount");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure() {
        }
    };

    public static void refreshLocation(CheckoutFragment fragment) {
        // Runs the lookup when either coordinate is non-empty, not only when both are; a location
        // with just one usable coordinate still triggers it.
        if (fragment.lastLocation != null && (!(LatitudeChecker.isLatitudeEmpty(fragment.lastLocation)) || !(LongitudeChecker.isLongitudeEmpty(fragment.lastLocation)))) {
            // The lookup task is posted to the UI thread because it updates views, and this method
            // may be called from a location callback thread.
            fragment.l().runOnUiThread(new QuaternaryLocationLookupTaskB(fragment));
        }
    }

    public void applyGeneralSettings(JSONObject obj) {
        // An empty settings list clears the tax and points fields to null, but a non-empty list
        // whose entries lack "Tax" or "Taxlabel" leaves them as empty strings, so later code has
        // to handle both null and "".
        try {
            JSONArray jArr = obj.getJSONArray("GeneralsettingsList");
            JSONObject jObj;
            int length = jArr.length();

            // With no general settings, the order-type branching still runs so delivery or pickup
            // settings are fetched anyway; the early return only skips the item list and the
            // totals below.
            if (length == 0) {

                taxAmount = null;
                pointsValue = null;
                taxId = null;

                taxLabel = null;

                // orderType comes from the arguments bundle; if it was never set, this call throws
                // and the outer catch swallows it, leaving the screen without totals.
                if (orderType.equalsIgnoreCase("Delivery")) {
                    fetchDeliverySettings(locationId);
                } else if (orderType.equalsIgnoreCase("PickUp")) {
                    if (TextUtils.isEmpty(pickUpSelectedTime)) {
                        fetchPickupSettings(locationId);
                    } else {
                        // The all-zero id is treated as "no store chosen", so pickup falls back to
                        // the current location's settings instead of asking for a custom order
                        // type.
                        if (storeLocationId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                            fetchPickupSettings(locationId);
                        } else {
                            fetchCustomOrderType(storeLocationId);
                        }
                    }
                } else {
                    confirmMsgText.setVisibility(View.GONE);
                    noteMsgText.setVisibility(View.GONE);
                }

                return;
            }

            // Each entry overwrites the same static fields, so with several entries only the last
            // one's tax and label survive.
            for (int k = 0; k < length; k++) {
                jObj = jArr.getJSONObject(k);
                {
                    if (jObj.has("Tax")
                            && !jObj.isNull("Tax")
                            && !TextUtils.isEmpty(jObj.getString("Tax"))) {
                        taxAmount = jObj.getString("Tax");
                    } else {
                        taxAmount = "";
                    }

                    if (jObj.has("Taxlabel")
                            && !jObj.isNull("Taxlabel")
                            && !TextUtils.isEmpty(jObj.getString("Taxlabel"))) {
                        taxLabel = jObj.getString("Taxlabel");
                    } else {
                        taxLabel = "";
                    }

                    // Settings are refreshed inside the loop so pointsValue and taxId reflect the
                    // stored values at the time each entry is read.
                    AppSettings.refresh();
                    pointsValue = AppSettings.pointsValue;
                    taxId = AppSettings.taxId;
                }
            }
            // The labels keep their layout text unless the server sent a non-empty tax label;
            // taxPlusSvcView shows it with "+Svc" appended, e.g. "GST" becomes "GST+Svc".
            if (!TextUtils.isEmpty(taxLabel)) {
                convenienceFeeView.setText(taxLabel);
                taxPlusSvcView.setText(taxLabel + "+Svc");
            }
            if (orderType.equalsIgnoreCase("Delivery")) {
                fetchDeliverySettings(locationId);
            } else if (orderType.equalsIgnoreCase("PickUp")) {
                if (TextUtils.isEmpty(pickUpSelectedTime)) {
                    fetchPickupSettings(locationId);
                } else {
                    if (storeLocationId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                        fetchPickupSettings(locationId);
                    } else {
                        fetchCustomOrderType(storeLocationId);
                    }
                }
            } else {
                confirmMsgText.setVisibility(View.GONE);
                noteMsgText.setVisibility(View.GONE);
            }

            // Shipping orders skip the item adapter here; every other type gets a list built with
            // the tax amount just parsed.
            if (!orderType.equalsIgnoreCase("Shipping")) {
                OrderItemsAdapter listAdapter = new OrderItemsAdapter(l(), itemNames, MenuDataStore.itemLists, foreColor, 0, bodyFontName, itemTaxes, taxAmount, itemUnitQtys, itemPriceTypes, itemUnitNames, itemCustomTaxes, itemCustomTaxLabels);
                itemList.setAdapter(listAdapter);
            }

            // Totals are computed last so they use the tax values and the adapter set above.
            calculateTotals();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void Q(Bundle savedInstanceState) {
        super.Q(savedInstanceState);
        if (q != null) {
            String mParam1 = q.getString("param1");
            String mParam2 = q.getString("param2");
        }

        // q is dereferenced here without the null check used just above, so this requires the
        // fragment to have been given arguments.
        userId = q.getString("UserId");
        q.getString("KEY_DUMMY");
        firstName = q.getString("FirstName");
        q.getString("LastName");
        userEmail = q.getString("UserEmail");
        q.getString("AddressId");

        employeeId = q.getString("EMPLOYEEUSERID");
        employeeEmail = q.getString("EMPLOYEEMAILID");
        employeeName = q.getString("EMPLOYEENAME");
        q.getString("EMPLOYEEADDRID");

        String back = q.getString("BACK");
        String roleName = q.getString("RoleName");

        state = q.getString("State");
        city = q.getString("City");
        addressLine1 = q.getString("Line1");
        addressLine2 = q.getString("Line2");
        zip = q.getString("Zip");

        note = q.getString("SpecialInstructions");

        phoneNo = q.getString("PhoneNo");
        reorderFlag = q.getString("REORDER");
        String timeperiodid = q.getString("TimePeriodId");
        addressId1 = q.getString("AddressId1");
        String appName = q.getString("AppName");
        loginType = q.getString("Guestlogin");
        guestName = q.getString("GuestName");
        guestEmail = q.getString("GuestEmail");
        guestPhone = q.getString("GuestPhone");

        orderType = q.getString("OrderType");
        deliveryDate = q.getString("Deliverydate");
        deliveryTime = q.getString("DeliveryTime");
        String company = q.getString("CompanyName");


        loginType = q.getString("Guestlogin");

        userId = q.getString("UserId");
        firstName = q.getString("FirstName");
        q.getString("LastName");
        userEmail = q.getString("UserEmail");
        q.getString("AddressId");
        String userPhoneNo = q.getString("USERPHONENO");
        employeeId = q.getString("EMPLOYEEUSERID");
        employeeEmail = q.getString("EMPLOYEEMAILID");
        employeeName = q.getString("EMPLOYEENAME");
        q.getString("EMPLOYEEADDRID");
        String empPhno = q.getString("EMPLOYEEPHONENO");


        advancedLabel = q.getString("AdvancedLabel");
        AppSettings.refresh();
        appId = q.getString("AppId");
        locationId = q.getString("LocationId");

        // Currency symbol defaults to "$" when none has been stored.
        SharedPreferences mPreferences = l().getSharedPreferences("RestaurantCurrency", Context.MODE_PRIVATE);
        currencySymbol = mPreferences.getString("Currency", "$");

        state = q.getString("State");
        city = q.getString("City");
        addressLine1 = q.getString("Line1");
        addressLine2 = q.getString("Line2");
        zip = q.getString("Zip");

        note = q.getString("SpecialInstructions");

        phoneNo = q.getString("PhoneNo");
        reorderFlag = q.getString("REORDER");
        timeperiodid = q.getString("TimePeriodId");
        addressId1 = q.getString("AddressId1");
        appName = q.getString("AppName");


        String logo = q.getString("Logo");
        appId = q.getString("AppId");

        backgroundColor = q.getString("bgColor");
        foreColor = q.getString("ForeColour");
        headerTextColor = q.getString("HeaderTextColor");
        q.getString("FontSize");
        bodyFontName = q.getString("FontStyle");
        q.getString("FontWeight");
        q.getString("ButtonFontSize");
        buttonFontStyle = q.getString("ButtonFontStyle");
        q.getString("ButtonFontWeight");
        q.getString("HeaderFontSize");
        q.getString("HeaderFontStyle");
        q.getString("HeaderFontWeight");
        q.getString("LogoVisible");
        q.getString("TitleVisible");
        buttonBackgroundColor = q.getString("TabColor");

        orderType = q.getString("OrderType");
        deliveryDate = q.getString("Deliverydate");
        deliveryTime = q.getString("DeliveryTime");
        buttonTextColor = q.getString("ButtonTextColor");

        paymentMode = q.getString("PaymentMode");

        paymentStatus = q.getString("PayuMoneyStatus");
        final String orderSuccess = q.getString("OrderSuccess");
        generatedId = q.getString("GenerateId");
        newOrderId = q.getString("NewOrderId");
        tipAmount = q.getString("TIPAMOUNT");

        itemNames = q.getStringArrayList("Name");
        itemTaxes = q.getStringArrayList("ItemTaxes");

        itemCustomTaxes = q.getStringArrayList("itemCustomTax");
        itemCustomTaxLabels = q.getStringArrayList("itemCustomTaxLabel");
        itemUnitQtys = q.getStringArrayList("ItemUnitQty");
        itemPriceTypes = q.getStringArrayList("PriceType");
        itemUnitNames = q.getStringArrayList("UnitName");

        itemPrices = q.getStringArrayList("Price");
        itemQuantities = q.getStringArrayList("Quantity");
        itemIds = q.getStringArrayList("Id");

        // The stored employee email, when present, replaces both the employee and user email taken
        // from the arguments; when absent the argument values are kept.
        SharedPreferences employeepref = l().getSharedPreferences("Rolename", Context.MODE_PRIVATE);
        employeeEmail = employeepref.getString("emailid", employeeEmail);
        userEmail = employeepref.getString("emailid", userEmail);

        // Convenience fee, pending total, discount and pickup selection come from shared app
        // settings after a refresh, not from the arguments.
        AppSettings.refresh();
        convValue = AppSettings.convValue;
        convenienceRate = AppSettings.convenienceRate;
        convenienceFeeType = AppSettings.convenienceFeeType;
        pendingTotal = AppSettings.pendingTotal;
        couponApplied = AppSettings.couponApplied;
        discountType = AppSettings.discountType;
        discountMode = AppSettings.discountMode;
        discountValue = AppSettings.discountValue;
        discountInput = AppSettings.discountInput;
        pickUpSelectedTime = AppSettings.pickUpSelectedTime;
        storeLocationId = AppSettings.storeLocationId;

        // page style settings
        SharedPreferences Settings = l().getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
        // Page style preferences overwrite the colours and fonts read from the arguments; a
        // missing key yields "" rather than keeping the argument value.
        backgroundColor = Settings.getString("PageStylesBackgroundColor", "");
        bodyFontName = Settings.getString("PageStylesBodyFont", "");
        foreColor = Settings.getString("PageStylesBodyTextColor", "");
        buttonBackgroundColor = Settings.getString("PageStylesButtonColor", "");

        // for button selection
        pressedColor = Settings.getString("PageStylesButtonHighlightColor", "");
        pressAlpha = Settings.getString("PageStylesButtonOpacity", "");
        secondaryColor = Settings.getString("PageStylesButtonShadowColor", "");
        buttonTextColor = Settings.getString("PageStylesButtonTextColor", "");
        buttonFontStyle = Settings.getString("PageStylesButtonTextFont", "");


        headerTextColor = Settings.getString("PageStylesTextColor", "");
        String TitleBarFont = Settings.getString("PageStylesTitleBarFont", "");

        SharedPreferences settings = l().getSharedPreferences("NumberOfLocations", Context.MODE_PRIVATE);
        String NoLocations = settings.getString("NumberOfLocation", "");

        SharedPreferences sharedPreferences = l().getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
        // AppId and locationId from preferences replace the bundle values read earlier, and become
        // "" when not stored.
        appId = sharedPreferences.getString("AppId", "");
        companyId = sharedPreferences.getString("CompanyId", "");

        SharedPreferences restaurantName = l().getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE);
        locationId = restaurantName.getString("locationid", "");

        String checktables = sharedPreferences.getString("CheckTables", "");
        final String ThemeStyle = sharedPreferences.getString("ThemeStyle", "");
        String Appname2 = sharedPreferences.getString("AppName", "");

        // An unset or empty pending total gives a discount total of 0.0; otherwise it must parse
        // as a double, or this throws NumberFormatException.
        discountTotal = !(pendingTotal != null && !pendingTotal.equalsIgnoreCase("")) ? 0.0 : Double.parseDouble(pendingTotal);

        // location services API handle
        Api<Api.ApiOptions.NoOptions> locationApi = p5.c_2.a;
        locationClient = new p5.a_2(l());
        settingsClient = new p5.h_2(l());
        locationCallback = new QuaternaryLocationCallback(this);
        locationEnabled = false;

        locationRequest = new LocationRequest();
        // Location updates are requested every 10 000 ms, with a fastest interval of 5 000 ms.
        locationRequest.v(1000 * 10);
        locationRequest.k((1000 * 5));

        // Priority 100 is the value passed to LocationRequestUtils.setPriority for this request.
        int priority = 100;
        ArrayList requestsList = LocationRequestUtils.setPriority(locationRequest, priority);
        // Single request is placed in the list passed to the settings request
        if (locationRequest != null) {
            requestsList.add(locationRequest);
        }
        locationSettingsRequest = new p5.d_2(requestsList, false, false, null);

        // Resets the "Requireuseraccount" preference to 0 each time the fragment is created.
        PrefsHelper.setSharedPreferenceInt(this, "Requireuseraccount", 0);

    }
}
