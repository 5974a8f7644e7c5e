/*
 * Lists a user's past orders as rows and drives two flows from them: viewing an order's details
 * and re-ordering it. Both flows send requests through the shared listener, which picks a parse
 * method from each reply's tag string. Re-ordering clears the global order state and local tables,
 * then rebuilds the cart into MenuDataStore from the order's lines. It may look up a shipping
 * price for each weighted item, counting open lookups in pendingRequests, and once none are open
 * it fetches location details and opens SubmitOrder. The details flow parses the lines into
 * MenuDataStore and OrderSession and opens UserFoodOrderDetails; a separate popup collects and
 * validates a shipping address.
 */
package menu;

import app.menu.AppSettings;
import app.menu.FontLoader;
import app.menu.ProgressIndicatorHelper;
import app.menu.ViewStyleHelper;
import app.menu.ButtonBackgroundHelper;
import app.menu.ErrorDismissCallback;
import app.menu.HideProgressOnFailure;
import app.menu.MenuDataStore;
import app.menu.OrderSession;
import app.menu.OrderClickListener;
import app.menu.ProgressDismissCallback2;
import app.menu.ProgressHudFactory2;
import app.menu.ProgressHudHelper;
import app.menu.ResetClickListener;
import app.menu.ShippingStatesCallback2;
import app.menu.ShippingZonesCallback;
import app.menu.ShippingZonesCallback2;
import app.menu.CartItem;
import app.menu.StoredValue;
import app.menu.ReportEntry;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import caltaDex.BusinessApp.UI.SoulWaffle.AppController;
import caltaDex.BusinessApp.UI.SoulWaffle.CustomAutoCompleteTextView;
import caltaDex.BusinessApp.UI.SoulWaffle.FoodOrderingCategeryItemDetails;
import caltaDex.BusinessApp.UI.SoulWaffle.R;
import caltaDex.BusinessApp.UI.SoulWaffle.SubmitOrder;
import caltaDex.BusinessApp.UI.SoulWaffle.UserFoodOrderDetails;

import app.alerts.ToastHelper;
import com.android.volley.Request;
import network.ResponseListener;
import network.ServiceRequest;
import app.cart.ThemeSettings;
import app.database.AddressDbHelper;
import app.database.CategoryDbHelper;
import app.database.CategoryDbHelper2;
import app.database.DatabaseHelper;
import app.database.LocationDbHelper;
import app.database.MenuItemRepository;
import app.database.VariationDbHelper;
import app.drawable.AppUtils;
import app.widget.MenuItem2;
import app.widget.OptionItem;
import app.widget.OptionItem2;
import network.JsonRequest;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An adapter rather than a screen: each list row is one past order, and the same object also holds
 * the request and parse state for whichever order the user acts on, so the flows above share its
 * fields.
 */
public class CheckoutActivity extends BaseAdapter {
    /**
     * Static, so it is shared by every instance; loadOrderDetails sets it to false before
     * requesting the lines, and closing the shipping popup sets it back to true.
     */
    public static boolean detailsLoaded = true;
    public EditText shipping_zip;
    /**
     * Filled from the ButtonShadowColor preference on every getView call and passed as the
     * normal-state background color of the row buttons.
     */
    public String buttonoption;
    public Spinner spinner_country;
    /**
     * Button opacity as text, such as "0.8"; when it is not empty it is parsed with
     * Float.parseFloat, so a value that is not a number throws inside getView or the touch
     * handlers.
     */
    public String opacity;
    public Spinner spinner_state;
    public String buttonpresscolor;
    /**
     * Backing list for the country spinner; it is created empty when the popup opens and handed to
     * the progress indicator setup, and the selection listener reads it by spinner position.
     */
    public ArrayList<String> countryNames;
    public String addressLine1;
    /**
     * Backing list for the state spinner, replaced with a new empty list on each country choice,
     * so an earlier country's states are not reused.
     */
    public ArrayList<String> stateNames;
    public String addressCity;
    public ImageView closeimage;
    /**
     * Kept as a field, so a font name that matches none of the known names leaves the path set for
     * an earlier row; when it is still null the default typeface is used.
     */
    public String fontPath;
    public Button dzoneBtn;
    public String addressState;
    /**
     * The shipping popup; its builder is rebuilt on each showOrderTypePopup call, and the close
     * icon and cancel listener dismiss it through this field.
     */
    public AlertDialog orderTypeDialog;
    public String addressZip;
    public AlertDialog.Builder orderTypeDialogBuilder;
    /**
     * This id and the string fields down to orderStatusText are read into request bodies and
     * intent extras but never assigned in this class, so the caller must fill them before
     * startReorder or loadOrderDetails runs. The parse methods declare local itemName and quantity
     * variables, so parsing leaves the fields of those names unchanged.
     */
    public String appId;
    public String companyId;
    public String orderId;
    public String itemName;
    public String locationId;
    public String quantity;
    public String totalPrice;
    public String itemPrice;
    public String orderTime;
    public String deliveryDate;
    public String stateName;
    public String entityType;
    public String shipLine2;
    public String shipLine211;
    public String shipState21;
    public String shipCity21;
    public String shipZip21;
    public String shipPhone21;
    /** Shipping zone id of the address being entered (set by ShippingZonesCallback). */
    public String pendingOrderId;
    public String restaurantName;
    public String timePeriodId;
    public String newOrderId;
    public String orderStatusText;
    /**
     * Set from every order line that carries a ConvenienceFee, so after parseOrderDetails it holds
     * the last such line's value; it keeps that value across calls when a later order has none.
     */
    public String convenienceFee;
    /**
     * Rebuilt for each order line in parseNewOrderDetails with the keys Price0, MenuId, CategoryId
     * and ThumbnailURL, then both added to itemFieldsList and stored for that line's index.
     */
    public HashMap<String, String> currentItemFields;
    /**
     * Comma-joined display labels for one order line, the item label first and then one label per
     * choice; each parse method starts a new list per line.
     */
    public ArrayList<String> itemDescriptions;
    /**
     * Selection keys of the form itemId,optionId,choiceId; the details flow also adds the same
     * list object to FoodOrderingCategeryItemDetails.nestedLists.
     */
    public ArrayList<String> optionSelections;
    public ArrayList<String> optionSelections1;
    /**
     * Choice selection keys for one line in the re-order flow, built in the same order as the
     * choice lines appended to cartLines, so entry n here matches entry n+1 there, after the item
     * line.
     */
    public ArrayList<String> orderTypeIds;
    /**
     * Cart text lines for one re-ordered line: first the item line with its category id, then one
     * line per chosen choice with its quantities.
     */
    public ArrayList<String> cartLines;
    /**
     * Variations of the current order line keyed by item id; every variation of the line is put
     * under the same key, so the map ends with the last one. It is a field, so it keeps its value
     * across lines that have no variations array.
     */
    public HashMap<String, ThemeSettings> variationsById;
    /**
     * The popup's address input views are held as fields because the font and color code and the
     * click handler work on them after the view is inflated.
     */
    public CustomAutoCompleteTextView myline1edittext2;
    public EditText shipLineEdttext2;
    public TextView phoneno;
    public EditText shipCityEdttext2;
    public EditText shipStatetext2;
    public EditText shipZipedttext2;
    public EditText shipping_adderess;
    public EditText shipping_city;
    /**
     * Shipping variants that matched the ordered weight in the latest handle call; it is cleared
     * at the start of each call, so it reflects one reply at a time.
     */
    public ArrayList<MenuItem2> shipItemsList = new ArrayList<MenuItem2>();
    /**
     * Grows by one map per re-ordered line and is not cleared in this class, so repeated re-orders
     * on one adapter keep adding to it.
     */
    public ArrayList<HashMap<String, String>> itemFieldsList = new ArrayList<HashMap<String, String>>();
    /**
     * Keyed by choice id. This map and the ones below are created once with the adapter and are
     * filled across every line of every re-order, except choiceItemsById, which is replaced for
     * each line.
     */
    public HashMap<String, ArrayList<CartItem>> itemOptionsById = new HashMap<String, ArrayList<CartItem>>();
    /**
     * Child options of a choice, keyed by the parent choice id; each child option is stored with a
     * price of "0.0" and the parent option id twice.
     */
    public HashMap<String, ArrayList<StoredValue>> optionChoicesById = new HashMap<String, ArrayList<StoredValue>>();
    /**
     * Child choices keyed by child option id, used beside childChoiceItemsById, which holds the
     * same choices as widget-backed OptionItem objects.
     */
    public HashMap<String, ArrayList<ReportEntry>> childChoicesById = new HashMap<String, ArrayList<ReportEntry>>();
    /**
     * The OptionItem2 objects of the current line keyed by choice id; it is replaced per line, so
     * the cart-line loop after the options sees only this line's choices.
     */
    public HashMap<String, ArrayList<OptionItem2>> choiceItemsById = new HashMap<String, ArrayList<OptionItem2>>();
    /**
     * Field maps of each child option keyed by parent choice id; OptionId1 and ChoiceId1 link each
     * map back to its parent, and the summary builder matches on them.
     */
    public HashMap<String, ArrayList<HashMap<String, String>>> choiceFieldMapsById = new HashMap<String, ArrayList<HashMap<String, String>>>();
    public HashMap<String, ArrayList<OptionItem>> childChoiceItemsById = new HashMap<String, ArrayList<OptionItem>>();
    /**
     * Readable choice summary keyed by option id; each later choice of the same option overwrites
     * it, so it ends with that option's last choice.
     */
    public HashMap<String, String> itemSummaryById = new HashMap<String, String>();
    /**
     * Guard for showOrderTypePopup: the popup is built only while this is true, and the valid-zip
     * path and the close icon set it to true.
     */
    public boolean allowDialogReopen = true;
    /**
     * The country picked in the popup, or null before any pick; the submit handler treats null and
     * the "Select Country" entry alike as no choice.
     */
    public String selCountry2 = null;
    /**
     * The picked state, read by the submit handler with the same null and "Select State" rule as
     * the country.
     */
    public String selState2 = null;
    public String selectedCountry = null;
    /**
     * Shipping lookups sent but not yet answered; parseNewOrderDetails adds one per weighted line
     * and handle removes one per reply, and whichever reaches zero last moves on to location
     * details.
     */
    public int pendingRequests = 0;
    /**
     * Set only after parseNewOrderDetails has sent every lookup while some are still open; handle
     * checks it so that the reply bringing the count to zero triggers the location details
     * request.
     */
    public boolean waitingForRequests = false;

    /**
     * One listener serves every ServiceRequest this class sends; the tag passed to send comes back
     * as methodType and is the only way a reply is told apart.
     */
    public ResponseListener listener = new ResponseListener() {

        // Tags are compared ignoring case, and the two currency tags share one endpoint but reach
        // different parse methods, so a reply is handled according to which flow sent it.
        @Override
        public void onResponse(JSONObject json, String methodType) {
            try {
                if (methodType.equalsIgnoreCase("GetOrderDetailsByNewOrderId")) {
                    parseOrderDetails(json);
                } else if (methodType.equalsIgnoreCase("GetCurrencyByLocationId")) {
                    // Reached from loadOrderDetails; the tag ending in 2 is sent by startReorder
                    // and goes to parceCurrencySymbol2.
                    parceCurrencySymbol(json);
                } else if (methodType.equalsIgnoreCase("GetAppLocationDetailsByLocationId")) {
                    parceLocationDetails(json);
                } else if (methodType.equalsIgnoreCase("GetNewOrderDetails")) {
                    parseNewOrderDetails(json);
                } else if (methodType.equalsIgnoreCase("GetCurrencyByLocationId2")) {
                    parceCurrencySymbol2(json);
                } else if (methodType.equalsIgnoreCase("GetPageSettingsByPageType")) {
                    //• App Page Settings API
                    parcePageSettings(json);
                } else if (methodType.equalsIgnoreCase("GetShippingPageSettingsByPageType")) {
                    //• App Page Settings API
                    parcePageSettings1(json);
                } else if (methodType.contains("GetMenuDetailsByTypeAndId1")) {
                    // tag format: name:itemId:position:weight:price:quantity
                    String[] split = methodType.split(":");

                    // The shipping lookup tag carries its call's arguments after the name,
                    // separated by colons, so the tag is split and checked again exactly here; an
                    // item id or weight containing a colon would move every later field.
                    if (split[0].equalsIgnoreCase("GetMenuDetailsByTypeAndId1")) {
                        // A tag "GetMenuDetailsByTypeAndId1:abc:3:2lb:25.0:2.0" becomes
                        // handle(json, "abc", 3, "2lb", 25.0, 2.0); the position goes through
                        // Integer.valueOf and both prices through Double.parseDouble.
                        handle(json, split[1], Integer.valueOf(split[2]), split[3], Double.parseDouble(split[4]), Double.parseDouble(split[5]));
                    }
                }

            } catch (Exception e) {
                // Any exception from a parse method, including a number in the tag that does not
                // parse, is printed and not passed on, so the flow that sent the request simply
                // stops.
                e.printStackTrace();
            }

        }

        // Failed requests run no code here, so a progress HUD shown before the request stays as it
        // is.
        @Override
        public void onError() {

        }

    };

    /**
     * The hosting activity: it inflates the row layout, opens the SharedPreferences files and
     * starts the next screens, so it must stay valid while requests are open.
     */
    public Activity activity;
    /**
     * Each row's values come from one map in this list at the row's position, using keys such as
     * NewOrderId, EntityType, Time and DeliveryDate.
     */
    public ArrayList<HashMap<String, String>> orderList;
    public String userId;
    public String firstName;
    public String lastName;
    public String userEmail;
    /**
     * Set by the constructors and then replaced by the TabColor preference on every getView call,
     * as are fontStyle and foreColor.
     */
    public String tabColor;
    public LayoutInflater layoutInflater;
    public String fontStyle;
    public String foreColor;

    /**
     * Starts a re-order: resets the stored cart and order settings, resets the local tables, then
     * sends three requests whose replies come back through the listener in any order. The new
     * order details reply builds the cart and eventually opens SubmitOrder.
     */
    public void startReorder() {
        // The HUD shown here is dismissed by parseNewOrderDetails when the order has no lines, or
        // by parceLocationDetails once it is about to open the next screen.
        AppController.showProgressHud(activity);
        // The cart store and the nested selection lists are emptied first, so lines from an
        // earlier order cannot stay at indexes the new order does not reach.
        new MenuDataStore().reset();
        FoodOrderingCategeryItemDetails.nestedLists.clear();
        AppSettings.instance();
        // Every order-level setting that SubmitOrder could read is cleared, so only values parsed
        // from the re-ordered order or entered again are used; the tip index goes back to 0.
        AppSettings.orderTotal = null;
        AppSettings.promotionCode = null;
        AppSettings.convenienceFee = null;
        AppSettings.orderRemark = null;
        AppSettings.deliveryZoneId = null;
        AppSettings.deliveryTime = null;
        AppSettings.pickupTime = null;
        AppSettings.deliveryZoneId = null;
        AppSettings.orderType = null;
        AppSettings.selectedTipIndex = 0;
        AppSettings.shippingAddress = null;
        AppSettings.shippingCity = null;
        AppSettings.shippingState = null;
        AppSettings.shippingZip = null;
        AppSettings.shippingCountry = null;
        AppSettings.scheduleDate = null;
        AppSettings.scheduleTime = null;
        AppSettings.scheduleTimePeriodId = null;
        AppSettings.tableNumber = null;
        AppSettings.waiterMessage = null;
        AppSettings.shippingPhone = null;
        AppSettings.userAddressLine1 = null;
        AppSettings.userAddressLine2 = null;
        AppSettings.customerName = null;
        AppSettings.customerPhone = null;
        // Re-running the upgrade resets the local tables
        AddressDbHelper addressDbHelper = new AddressDbHelper(activity);
        addressDbHelper.onUpgrade(addressDbHelper.getWritableDatabase(), 1, 2);
        CategoryDbHelper categoryDbHelper = new CategoryDbHelper(activity);
        categoryDbHelper.onUpgrade(categoryDbHelper.getWritableDatabase(), 1, 2);
        CategoryDbHelper2 categoryDbHelper2 = new CategoryDbHelper2(activity);
        categoryDbHelper2.onUpgrade(categoryDbHelper2.getWritableDatabase(), 1, 2);
        DatabaseHelper databaseHelper = new DatabaseHelper(activity);
        databaseHelper.onUpgrade(databaseHelper.getWritableDatabase(), 1, 2);
        LocationDbHelper locationDbHelper = new LocationDbHelper(activity);
        locationDbHelper.onUpgrade(locationDbHelper.getWritableDatabase(), 1, 2);
        MenuItemRepository menuItemRepository = new MenuItemRepository(activity);
        menuItemRepository.onUpgrade(menuItemRepository.getWritableDatabase(), 1, 2);
        VariationDbHelper variationDbHelper = new VariationDbHelper(activity);
        variationDbHelper.onUpgrade(variationDbHelper.getWritableDatabase(), 1, 2);
        // Each request has its own try block, so a failure while building one body does not stop
        // the other two from being sent.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("AppId", appId);
            jsonObject.put("GetAction", "GetPageSettingsByPageType");
            jsonObject.put("PageName", "Order");
            jsonObject.put("Id", "00000000-0000-0000-0000-000000000000");
            // This body sends a PageName of Order with GetAction set to the same name as the tag;
            // the reply is saved by parcePageSettings.
            ServiceRequest mrequest = new ServiceRequest();
            mrequest.send(listener, jsonObject, "MobileAppservice.svc/json/GetPageSettingsByPageType?APIKEY=YOUR_API_KEY", "GetPageSettingsByPageType");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("LocationId", locationId);
            ServiceRequest mrequest = new ServiceRequest();
            // The tag differs from the endpoint name so that this reply goes to
            // parceCurrencySymbol2 rather than to the version used by loadOrderDetails.
            mrequest.send(listener, jsonObject, "AdminService.svc/json/GetCurrencyByLocationId?APIKEY=YOUR_API_KEY", "GetCurrencyByLocationId2");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObject = new JSONObject();
            // newOrderId must already be set; this reply is the one that rebuilds the cart in
            // parseNewOrderDetails.
            jsonObject.put("NewOrderId", newOrderId);
            ServiceRequest mrequest = new ServiceRequest();
            mrequest.send(listener, jsonObject, "OrderService.svc/json/GetNewOrderDetails?APIKEY=YOUR_API_KEY", "GetNewOrderDetails");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the user's identity and header color; the font and text color stay null until getView
     * reads them from preferences.
     */
    public CheckoutActivity(Activity ctx, ArrayList<HashMap<String, String>> myorderList, String buttoncolor,
                            String buttonoptionstring, String backgroundcolorstring,
                            String usrId, String userfirstName, String userlastName,
                            String useremail, String headercolor) {
        activity = ctx;
        orderList = myorderList;
        userId = usrId;
        firstName = userfirstName;
        lastName = userlastName;
        userEmail = useremail;
        tabColor = headercolor;
        // The inflater is taken once from the activity and reused for every row that has no view
        // to recycle.
        layoutInflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Same as the other constructor but also stores the font family and text color; getView
     * replaces both with the saved preferences anyway.
     */
    public CheckoutActivity(Activity ctx, ArrayList<HashMap<String, String>> myorderList, String buttoncolor,
                            String buttonoptionstring, String backgroundcolorstring,
                            String usrId, String userfirstName, String userlastName,
                            String useremail, String headercolor, String textcolor, String fontfamily) {
        activity = ctx;
        orderList = myorderList;
        userId = usrId;
        firstName = userfirstName;
        lastName = userlastName;
        userEmail = useremail;
        tabColor = headercolor;
        fontStyle = fontfamily;
        foreColor = textcolor;
        layoutInflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * One row per map in orderList.
     */
    @Override
    public int getCount() {
        return orderList.size();
    }

    /**
     * Returns the position itself rather than the row's map, so callers wanting the order data
     * must read orderList.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    /**
     * The id is the position, so it changes if orderList is reordered.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Binds one order into a row: recycles the view when it can, applies the saved fonts and
     * colors, fills the text views from the row's map, chooses the second button's label and
     * color, and attaches touch and click listeners bound to this row's views.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi;
        // Recycled rows keep their old listeners and text until the code below replaces them, so
        // every field set here must be set for each row.
        if (convertView == null) {
            vi = layoutInflater.inflate(R.layout.user_ordered_items_list, null);
        } else {
            vi = convertView;
        }

        // Several of these views only hold ids and values that the click listeners read back
        // later, so the listeners act on the order shown in their own row.
        TextView orderidtxtview = (TextView) vi.findViewById(R.id.OrderId);
        TextView neworder_id = (TextView) vi.findViewById(R.id.NewOrderId);
        TextView tv = (TextView) vi.findViewById(R.id.companyaddress);
        TextView restName = (TextView) vi.findViewById(R.id.RestaurantName);
        TextView restaurantPhnNo = (TextView) vi.findViewById(R.id.restPhoneNo);
        TextView rescomanyid = (TextView) vi.findViewById(R.id.restaurantCompanyId);
        TextView restAppId = (TextView) vi.findViewById(R.id.restaurantAppId);
        TextView tt = (TextView) vi.findViewById(R.id.ItemName);
        TextView resultTv = (TextView) vi.findViewById(R.id.Date);
        TextView pickupTime = (TextView) vi.findViewById(R.id.PickUpTime);
        TextView pickup = (TextView) vi.findViewById(R.id.PickUPorDelivery);
        final TextView entityTypetext = (TextView) vi.findViewById(R.id.entitytype);
        TextView quantityTv = (TextView) vi.findViewById(R.id.Quantity);
        TextView orderamount = (TextView) vi.findViewById(R.id.OrderAmount);
        TextView itemRealPrice = (TextView) vi.findViewById(R.id.itemrealprice);
        final TextView itemStatus = (TextView) vi.findViewById(R.id.ItemStatus);
        TextView dtime = (TextView) vi.findViewById(R.id.dtime);
        TextView line1 = (TextView) vi.findViewById(caltaDex.BusinessApp.UI.SoulWaffle.R.id.line1);
        TextView line2 = (TextView) vi.findViewById(R.id.line2);
        TextView state = (TextView) vi.findViewById(R.id.state);
        TextView city = (TextView) vi.findViewById(R.id.city);
        TextView zip = (TextView) vi.findViewById(R.id.zip);
        TextView pricetotal = (TextView) vi.findViewById(R.id.TotalPrice);
        TextView appidtxt = (TextView) vi.findViewById(R.id.appLocationId);
        // phoneno is a field, so after a scroll it points at the most recently bound row's view
        // rather than at a particular order.
        phoneno = (TextView) vi.findViewById(R.id.phoneno);
        final Button b1 = (Button) vi.findViewById(R.id.OrderDetails);
        final Button reorderbtn = (Button) vi.findViewById(R.id.ReOrder);
        // Style preferences are read again on every bind, so a change saved while the list is open
        // shows up on rows bound after it.
        SharedPreferences Homesettings = activity.getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
        fontStyle = Homesettings.getString("FontStyle", "");
        tabColor = Homesettings.getString("TabColor", "");
        foreColor = Homesettings.getString("ForeColor", "");

        buttonoption = Homesettings.getString("ButtonShadowColor", "");
        opacity = Homesettings.getString("ButtonOpacity", "");
        buttonpresscolor = Homesettings.getString("ButtonHighlightColor", "");

        // The details button is restyled only when a tab color is saved; with an empty value it
        // keeps the layout's background.
        if (!tabColor.equalsIgnoreCase("")) {
            ButtonBackgroundHelper.applyButtonBackground(opacity, activity, tabColor, buttonoption, 8, b1);
        }
        // Known font names map to files under fonts/ in the assets; the face is applied to four
        // views only, the restaurant name, date, order type line and total.
        if (!fontStyle.equalsIgnoreCase("")) {
            if (fontStyle.equalsIgnoreCase("Arial")) {
                fontPath = "fonts/arial.ttf";
            } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                fontPath = "fonts/courier new.ttf";
            } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                fontPath = "fonts/georgia regular.ttf";
            } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                fontPath = "fonts/times new roman regular.ttf";
            } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                fontPath = "fonts/Trebuchet MS.ttf";
            } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                fontPath = "fonts/verdana regular.ttf";
            } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                fontPath = "fonts/cambria.ttf";
            } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                fontPath = "fonts/franklin gothic book.ttf";
            }
            // Typeface.createFromAsset throws when the file is missing from the assets, so each
            // path in the list above must exist there.
            Typeface tf = fontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(activity.getAssets(), fontPath);
            restName.setTypeface(tf);
            resultTv.setTypeface(tf);
            pickup.setTypeface(tf);
            pricetotal.setTypeface(tf);
        }
        // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException for
        // anything else, which would fail the whole bind.
        if (!foreColor.equalsIgnoreCase("")) {
            restName.setTextColor(Color.parseColor(foreColor));
            resultTv.setTextColor(Color.parseColor(foreColor));
            pickup.setTextColor(Color.parseColor(foreColor));
            pricetotal.setTextColor(Color.parseColor(foreColor));
        }
        TextView timeperiodid = (TextView) vi.findViewById(R.id.timeperiodId);
        phoneno = (TextView) vi.findViewById(R.id.phoneno);
        HashMap<String, String> resultp = new HashMap<String, String>();

        // The map from orderList replaces the empty one created above.
        resultp = orderList.get(position);
        appidtxt.setText(resultp.get("LocationId"));
        orderidtxtview.setText(resultp.get("GenerateId"));
        neworder_id.setText(resultp.get("NewOrderId"));
        // The time is parsed and formatted with the same "hh:mm a" pattern, normalising it, so
        // "9:05 PM" becomes "09:05 PM"; if it does not parse, the ParseException is printed and
        // the raw text is shown.
        String ordertimeinminutes = resultp.get("Time");
        try {
            SimpleDateFormat inFormat = new SimpleDateFormat("hh:mm a");
            ordertimeinminutes = inFormat.format(inFormat.parse(ordertimeinminutes));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Shown as the order type, a colon and the time, so a delivery order reads "Delivery:
        // 09:05 PM".
        pickup.setText(resultp.get("EntityType") + ": " + ordertimeinminutes);

        entityTypetext.setText(resultp.get("EntityType"));
        quantityTv.setText(resultp.get("Quantity"));
        orderamount.setText(resultp.get("TotalPrice"));
        // The currency symbol comes from the RestaurantCurrency preferences that the parse methods
        // below write, and is "$" when nothing has been saved.
        SharedPreferences preferences = activity.getSharedPreferences("RestaurantCurrency", Context.MODE_PRIVATE);
        String symbol = preferences.getString("Currency", "$");
        pricetotal.setText(symbol + resultp.get("TotalPrice"));
        itemStatus.setText(resultp.get("ItemState"));
        dtime.setText(resultp.get("Time"));
        // Only the first ten characters are kept and read as yyyy-MM-dd, then shown as MM-dd-yyyy;
        // a DeliveryDate shorter than ten characters throws StringIndexOutOfBoundsException.
        String mydate = resultp.get("DeliveryDate").substring(0, 10);
        SimpleDateFormat newformat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat secondformat = new SimpleDateFormat("MM-dd-yyyy");
        String mydate1;
        try {
            mydate1 = secondformat.format(newformat.parse(mydate));
        } catch (ParseException e) {
            e.printStackTrace();
            // When the date does not parse, null is shown, which leaves the date view empty.
            mydate1 = null;
        }
        resultTv.setText(mydate1);

        pickupTime.setText(resultp.get("Time"));
        line1.setText(resultp.get("Line1"));
        line2.setText(resultp.get("Line2"));
        state.setText(resultp.get("State"));
        city.setText(resultp.get("City"));
        zip.setText(resultp.get("Zip"));
        phoneno.setText(resultp.get("PhoneNumber"));
        restAppId.setText(resultp.get("AppId"));
        timeperiodid.setText(resultp.get("TimePeriodId"));
        rescomanyid.setText(resultp.get("CompanyId"));
        restName.setText(resultp.get("CompanyName"));
        restaurantPhnNo.setText(resultp.get("Phone"));
        // A delivery order whose status is not exactly "Completed" gets the Track Driver label and
        // one fixed color; every other order gets Re-Order and a second fixed color.
        if (entityTypetext.getText().toString().equalsIgnoreCase("Delivery") && !itemStatus.getText().toString().equals("Completed")) {
            reorderbtn.setText("Track Driver");
            // fails fast on a malformed opacity value
            if (opacity != null && !opacity.equalsIgnoreCase("")) Float.parseFloat(opacity);
            // The discarded parse above only checks that the opacity is a number; the background
            // is built from the fixed color and buttonoption with the value 8.
            reorderbtn.setBackground(AppUtils.buildButtonBackground(activity, "#FFCD18", buttonoption, 8));
        } else {
            reorderbtn.setText("Re-Order");
            if (opacity != null && !opacity.equalsIgnoreCase("")) Float.parseFloat(opacity);
            reorderbtn.setBackground(AppUtils.buildButtonBackground(activity, "#009C3C", buttonoption, 8));
        }

        final Button clbtn = reorderbtn;
        // The touch listener only swaps backgrounds: the press color on ACTION_DOWN and the normal
        // background on ACTION_UP or ACTION_CANCEL. The label is chosen again from the row's type
        // and status views each time.
        reorderbtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // On press the background is built from the row's fixed color and
                // buttonpresscolor, so the button changes color while held.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    if (entityTypetext.getText().toString().equals("Delivery") && !itemStatus.getText().toString().equals("Completed")) {
                        clbtn.setText("Track Driver");
                        if (opacity != null && !opacity.equalsIgnoreCase("")) Float.parseFloat(opacity);
                        clbtn.setBackground(AppUtils.buildGradientBackground(activity, "#FFCD18", buttonpresscolor, 8));
                    } else {
                        clbtn.setText("Re-Order");
                        if (opacity != null && !opacity.equalsIgnoreCase("")) Float.parseFloat(opacity);
                        clbtn.setBackground(AppUtils.buildGradientBackground(activity, "#009C3C", buttonpresscolor, 8));
                    }
                }
                // A cancelled touch, such as a finger sliding off, restores the normal background
                // exactly as ACTION_UP does.
                if (event.getAction() == MotionEvent.ACTION_CANCEL) {

                    if (entityTypetext.getText().toString().equals("Delivery") && !itemStatus.getText().toString().equals("Completed")) {
                        clbtn.setText("Track Driver");
                        if (opacity != null && !opacity.equalsIgnoreCase("")) Float.parseFloat(opacity);
                        clbtn.setBackground(AppUtils.buildButtonBackground(activity, "#FFCD18", buttonoption, 8));
                    } else {
                        clbtn.setText("Re-Order");
                        if (opacity != null && !opacity.equalsIgnoreCase("")) Float.parseFloat(opacity);
                        clbtn.setBackground(AppUtils.buildButtonBackground(activity, "#009C3C", buttonoption, 8));
                    }
                    // Restoring the background does not restore the opacity, so the alpha
                    // animation is started again after each background swap.
                    if (opacity != null && !opacity.equalsIgnoreCase("")) {
                        float startAlpha = Float.parseFloat(opacity);
                        // An AlphaAnimation whose start and end are equal, with fillAfter set,
                        // holds the view at that alpha; an opacity of "0.8" draws the button at 80
                        // percent.
                        AlphaAnimation anim = new AlphaAnimation(startAlpha, startAlpha);
                        anim.setFillAfter(true);
                        clbtn.startAnimation(anim);
                    }
                }

                if (event.getAction() == MotionEvent.ACTION_UP) {

                    if (entityTypetext.getText().toString().equals("Delivery") && !itemStatus.getText().toString().equals("Completed")) {
                        clbtn.setText("Track Driver");
                        if (opacity != null && !opacity.equalsIgnoreCase("")) Float.parseFloat(opacity);
                        clbtn.setBackground(AppUtils.buildButtonBackground(activity, "#FFCD18", buttonoption, 8));
                    } else {
                        clbtn.setText("Re-Order");
                        if (opacity != null && !opacity.equalsIgnoreCase("")) Float.parseFloat(opacity);
                        clbtn.setBackground(AppUtils.buildButtonBackground(activity, "#009C3C", buttonoption, 8));
                    }
                    if (opacity != null && !opacity.equalsIgnoreCase("")) {
                        float startAlpha = Float.parseFloat(opacity);
                        AlphaAnimation anim = new AlphaAnimation(startAlpha, startAlpha);
                        anim.setFillAfter(true);
                        clbtn.startAnimation(anim);
                    }
                }
                // Returning false leaves the event unconsumed, so the click listener set below
                // still receives the tap.
                return false;
            }
        });

        // The details button uses the tab color: pressed it is built with buttonpresscolor,
        // released or cancelled it goes back through ButtonBackgroundHelper with the saved
        // opacity.
        b1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (opacity != null && !opacity.equalsIgnoreCase("")) Float.parseFloat(opacity);
                    b1.setBackground(AppUtils.buildGradientBackground(activity, tabColor, buttonpresscolor, 8));
                }
                if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    ButtonBackgroundHelper.applyButtonBackground(opacity, activity, tabColor, buttonoption, 8, b1);

                    if (opacity != null && !opacity.equalsIgnoreCase("")) {
                        float startAlpha = Float.parseFloat(opacity);
                        AlphaAnimation anim = new AlphaAnimation(startAlpha, startAlpha);
                        anim.setFillAfter(true);
                        b1.startAnimation(anim);
                    }
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {

                    ButtonBackgroundHelper.applyButtonBackground(opacity, activity, tabColor, buttonoption, 8, b1);
                    if (opacity != null && !opacity.equalsIgnoreCase("")) {
                        float startAlpha = Float.parseFloat(opacity);
                        AlphaAnimation anim = new AlphaAnimation(startAlpha, startAlpha);
                        anim.setFillAfter(true);
                        b1.startAnimation(anim);
                    }
                }
                // false again so the ResetClickListener below still receives the click.
                return false;
            }
        });

        // New listeners are made on every bind and given this row's views, so a recycled row acts
        // on the order it now shows rather than on the one it showed before.
        reorderbtn.setOnClickListener(new OrderClickListener(this, tv, orderidtxtview, neworder_id, restAppId, tt, quantityTv, orderamount, itemRealPrice, restName, resultTv, pickupTime, itemStatus,
                pickup, line1, line2, state, city, zip, rescomanyid, appidtxt, timeperiodid, entityTypetext, reorderbtn));
        // The details button's listener receives the views holding the row's ids, address, amount
        // and type.
        b1.setOnClickListener(new ResetClickListener(this, restName, resultTv, pricetotal, line1, line2, state, city, zip, orderamount, pickup,
                restaurantPhnNo, orderidtxtview, neworder_id, timeperiodid, appidtxt, restAppId));

        return vi;
    }

    /**
     * Starts the details flow: asks for the currency first, then for the order's lines, and
     * parseOrderDetails opens UserFoodOrderDetails. The two replies may arrive in either order,
     * and each is handled without waiting for the other.
     */
    public void loadOrderDetails() {
        // The HUD is dismissed by parseOrderDetails on every path, including an empty order and a
        // parse failure.
        AppController.showProgressHud(activity);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("LocationId", locationId);
            ServiceRequest mrequest = new ServiceRequest();
            // This tag reaches parceCurrencySymbol, which rewrites the RestaurantCurrency
            // preferences that the details screen and the rows read.
            mrequest.send(listener, jsonObject, "AdminService.svc/json/GetCurrencyByLocationId?APIKEY=YOUR_API_KEY", "GetCurrencyByLocationId");

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Marked as not loaded only after the currency request is sent, and before the lines are
        // requested.
        detailsLoaded = false;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("NewOrderId", newOrderId);
            ServiceRequest mrequest = new ServiceRequest();
            // locationId and newOrderId must be set on this adapter before the call, since both
            // request bodies read them.
            mrequest.send(listener, jsonObject, "OrderService.svc/json/GetOrderDetailsByNewOrderId?APIKEY=YOUR_API_KEY", "GetOrderDetailsByNewOrderId");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Turns the order's lines into display data: for each line index it stores the item, its
     * choice labels and its cost in MenuDataStore, copies the order-level totals into
     * OrderSession, then opens the details screen with the adapter's order fields as extras.
     */
    public void parseOrderDetails(final JSONObject json) {
        try {
            JSONArray ordertypeupdateJsonArray = json.getJSONArray("GetOrderedList");
            // An order with no lines only dismisses the HUD, so the details screen does not open.
            if (ordertypeupdateJsonArray.length() == 0) {
                AppController.dismissProgressHud();
            } else {
                MenuDataStore menuDataStore = new MenuDataStore();
                // These values live outside the loop, so each order-level amount ends as the last
                // line's non-null value.
                String itemName = "";
                String paymentMode = "";
                String subTotal = "";
                String orderTip = "";
                String promotionCode = "";
                String promotionDisAmt = "";
                String ordertaxesstr = "";
                String dFeeStr = "";
                String mileagePriceStr = "";
                // Unlike the other totals, the contact number starts as null rather than "", and
                // stays null when no line carries it.
                String contactNumber = null;
                for (int i = 0; i < ordertypeupdateJsonArray.length(); i++) {
                    final JSONObject orderJSONObject = ordertypeupdateJsonArray.getJSONObject(i);
                    // New lists for each line, because each list object is stored at this line's
                    // index and must not be shared with the next line.
                    itemDescriptions = new ArrayList<String>();
                    optionSelections = new ArrayList<String>();
                    optionSelections1 = new ArrayList<String>();
                    double itemCost = 0.0;

                    // Null fields in a line leave the previous value in place rather than clearing
                    // it.
                    if (!orderJSONObject.isNull("ConvenienceFee")) {
                        convenienceFee = orderJSONObject.getString("ConvenienceFee");
                    }
                    if (!orderJSONObject.isNull("ContactNumber1")) {
                        contactNumber = orderJSONObject.getString("ContactNumber1");
                    }
                    if (!orderJSONObject.isNull("PaymentMode")) {
                        paymentMode = orderJSONObject.getString("PaymentMode");
                    }
                    if (!orderJSONObject.isNull("SubTotal")) {
                        subTotal = orderJSONObject.getString("SubTotal");
                    }
                    if (!orderJSONObject.isNull("OrderTip")) {
                        orderTip = orderJSONObject.getString("OrderTip");
                    }
                    if (!orderJSONObject.isNull("PromotionCode")) {
                        promotionCode = orderJSONObject.getString("PromotionCode");
                    }
                    if (!orderJSONObject.isNull("PromotionDiscountAmount")) {
                        promotionDisAmt = orderJSONObject.getString("PromotionDiscountAmount");
                    }
                    if (!orderJSONObject.isNull("MileageCharge")) {
                        mileagePriceStr = orderJSONObject.getString("MileageCharge");
                    }
                    if (!orderJSONObject.isNull("TaxesByOrder")) {
                        ordertaxesstr = orderJSONObject.getString("TaxesByOrder");
                    }
                    if (!orderJSONObject.isNull("DeliveryFee")) {
                        dFeeStr = orderJSONObject.getString("DeliveryFee");
                    }
                    // A line without an Item object stores nothing at its index and does not
                    // update OrderSession.
                    if (!orderJSONObject.isNull("Item")) {
                        final JSONObject orderitemObject = orderJSONObject.getJSONObject("Item");

                        if (!orderitemObject.isNull("Description")) {
                            menuDataStore.setBrandAt(i, orderitemObject.getString("Description"));
                        }
                        // A missing image is stored as "" so the slot is never left unset.
                        if (!orderitemObject.isNull("Image")) {
                            menuDataStore.setSizeAt(i, orderitemObject.getString("Image"));
                        } else {
                            menuDataStore.setSizeAt(i, "");
                        }
                        if (!orderitemObject.isNull("ItemName")) {
                            String itemname = orderitemObject.getString("ItemName");
                            // Commas are replaced because the item name is joined with commas into
                            // the label below, so "Fish, chips" is stored as "Fish^ chips".
                            if (itemname.contains(",")) {
                                itemname = itemname.replace(",", "^");
                            }
                            itemName = itemname;
                            menuDataStore.setPriceAt(i, itemname);
                        }

                        String quantity = null;
                        String price = null;
                        String itemsId = null;
                        // Quantity is kept as text for the label and parsed as an integer below;
                        // with no Quantity it stays null.
                        if (!orderitemObject.isNull("Quantity")) {
                            quantity = orderitemObject.getString("Quantity");
                            menuDataStore.setDescriptionAt(i, quantity);
                            // The text "null" rather than a null reference is stored in this slot.
                            menuDataStore.setUrlAt(i, "null");
                        }

                        if (!orderitemObject.isNull("Price")) {
                            price = orderitemObject.getString("Price");
                            // The unit price starts the line's cost; option and choice prices are
                            // added to it below, and the quantity multiplies it at the end.
                            itemCost = Double.valueOf(price) + 0.0;
                        }
                        if (!orderitemObject.isNull("ItemId")) {
                            itemsId = orderitemObject.getString("ItemId");
                            menuDataStore.setCodeAt(i, itemsId);
                        }
                        if (!orderitemObject.isNull("TimePeriodId")) {
                            menuDataStore.setRemarkAt(i, orderitemObject.getString("TimePeriodId"));
                        }
                        // A new variations map is made for every line that has a variations array,
                        // even an empty one.
                        if (!orderitemObject.isNull("variations")) {

                            JSONArray VariationArray = orderitemObject.getJSONArray("variations");
                            if (VariationArray.length() == 0) {
                                variationsById = new HashMap<String, ThemeSettings>();
                            } else {
                                variationsById = new HashMap<String, ThemeSettings>();
                                for (int j = 0; j < VariationArray.length(); j++) {

                                    final JSONObject VariationObj = VariationArray.getJSONObject(j);
                                    // Missing or empty variation fields fall back to "", and the
                                    // price to "0", so parseDouble below always receives a value.
                                    String Variationchoiceid = !VariationObj.isNull("Id")
                                            && !TextUtils.isEmpty(VariationObj.getString("Id"))
                                            ? VariationObj.getString("Id") : "";
                                    String VariationplanId = !VariationObj.isNull("Name")
                                            && !TextUtils.isEmpty(VariationObj.getString("Name"))
                                            ? VariationObj.getString("Name") : "";
                                    String Variationqty = !VariationObj.isNull("Price")
                                            && !TextUtils.isEmpty(VariationObj.getString("Price"))
                                            ? VariationObj.getString("Price") : "0";
                                    String VariationItemid = !VariationObj.isNull("ItemId")
                                            && !TextUtils.isEmpty(VariationObj.getString("ItemId"))
                                            ? VariationObj.getString("ItemId") : "";
                                    ThemeSettings menuColorObj = new ThemeSettings();
                                    menuColorObj.title = Variationchoiceid;
                                    menuColorObj.buttonColor = VariationplanId;
                                    menuColorObj.subtitle = VariationItemid;
                                    // DecimalFormat "#.##" keeps at most two decimals and drops
                                    // trailing zeros, so "4.50" becomes "4.5" and "3.456" becomes
                                    // "3.46".
                                    DecimalFormat df = new DecimalFormat("#.##");
                                    menuColorObj.fontName = df.format(Double.parseDouble(Variationqty));

                                    // The key is the line's item id, not the variation id, so each
                                    // variation replaces the one before it in the map.
                                    variationsById.put(itemsId, menuColorObj);
                                }

                            }
                        }

                        // Label format is name,itemId,price,quantity,Item; a price or quantity
                        // absent from the JSON appears as the text "null".
                        String ittemLable = itemName + "," + itemsId + "," + price + "," + quantity + "," + "Item";

                        itemDescriptions.add(ittemLable);
                        if (!orderitemObject.isNull("Options")) {
                            final JSONArray orderOptionsJSONArray = orderitemObject.getJSONArray("Options");
                            // Declared outside the option loop, so an option or choice missing one
                            // of these fields reuses the previous one's value in its labels.
                            String choicId = null, choiceName = null, amount = null, optionId = null;
                            for (int j = 0; j < orderOptionsJSONArray.length(); j++) {
                                final JSONObject orderOptionObjects = orderOptionsJSONArray.getJSONObject(j);

                                if (!orderOptionObjects.isNull("OptionId")) {
                                    optionId = orderOptionObjects.getString("OptionId");
                                }

                                // An empty option price counts as "0.00"; any other text that is
                                // not a number throws and ends the whole parse in the catch below.
                                if (!orderOptionObjects.isNull("ItemPrice")) {
                                    String optionpricestr = orderOptionObjects.getString("ItemPrice");
                                    if (optionpricestr.equalsIgnoreCase("")) {
                                        optionpricestr = "0.00";
                                    }
                                    itemCost += Double.valueOf(optionpricestr);
                                }

                                if (!orderOptionObjects.isNull("OptionName")) {
                                    // The option name is read and not used.
                                    orderOptionObjects.getString("OptionName");
                                }
                                if (!orderOptionObjects.isNull("itemOptionChoices")) {

                                    final JSONArray orderChoicesJSONArray = orderOptionObjects.getJSONArray("itemOptionChoices");

                                    for (int k = 0; k < orderChoicesJSONArray.length(); k++) {

                                        final JSONObject orderChoicesObjects = orderChoicesJSONArray.getJSONObject(k);

                                        // Each choice adds its own price to the cost of one unit
                                        // of the item.
                                        if (!orderChoicesObjects.isNull("ChoiceId")) {
                                            choicId = orderChoicesObjects.getString("ChoiceId");
                                        }

                                        if (!orderChoicesObjects.isNull("ChoiceName")) {
                                            choiceName = orderChoicesObjects.getString("ChoiceName");
                                        }

                                        // A null choice price keeps the previous choice's amount
                                        // for the label but adds nothing to the cost.
                                        if (!orderChoicesObjects.isNull("Price")) {
                                            amount = orderChoicesObjects.getString("Price");
                                            itemCost += Double.valueOf(amount);
                                        }

                                        // Choice labels repeat the item's quantity, and the
                                        // selection key ties the choice to its item and option.
                                        String choiceLable = choiceName + "," + choicId + "," + amount + "," + quantity + "," + "Choice";
                                        String lable = itemsId + "," + optionId + "," + choicId;
                                        itemDescriptions.add(choiceLable);
                                        optionSelections.add(lable);
                                        optionSelections1.add(lable);
                                    }
                                }
                            }
                        }
                        // Cost times quantity: a unit price of 5.0 with choices of 1.0 and 0.5 and
                        // a quantity of "2" gives "$13.0". A null or non-integer quantity such as
                        // "2.0" makes parseInt throw, and the catch then dismisses the HUD without
                        // opening the screen.
                        String itemswithprice = "$" + Integer.parseInt(quantity) * itemCost;

                        // The title slot holds the line total text with a "$" prefix, whatever the
                        // saved currency symbol is.
                        menuDataStore.setTitleAt(i, itemswithprice);
                        MenuDataStore.setGroupAt(i, optionSelections);
                        MenuDataStore.setDisplayLinesAt(i, itemDescriptions);

                        // The same list object is stored at index i and appended to nestedLists,
                        // which startReorder clears.
                        FoodOrderingCategeryItemDetails.nestedLists.add(optionSelections);
                        // Each detailed line gets an empty row map, and its "time" slot is set to
                        // the text "false".
                        MenuDataStore.setRowAt(i, new HashMap<>());
                        MenuDataStore.setMapRowAt(i, variationsById);
                        MenuDataStore.setTimeAt(i, "false");

                        // These assignments repeat for every line with an Item, so OrderSession
                        // ends with the values gathered up to the last such line.
                        AppSettings.instance();
                        // The details screen (UserFoodOrderDetails) reads these from OrderSession.
                        OrderSession.paymentType = paymentMode;
                        OrderSession.subtotal = subTotal;
                        OrderSession.tip = orderTip;
                        AppSettings.promotionCode = promotionCode;
                        OrderSession.promoFee = promotionDisAmt;
                        OrderSession.serviceTax = ordertaxesstr;
                        OrderSession.deliveryFee = dFeeStr;
                        OrderSession.phoneNumber = contactNumber;
                        OrderSession.convenience = convenienceFee;
                        OrderSession.mileageCharge = mileagePriceStr;
                    }
                }

                // The HUD is dismissed before the details screen opens; a line with an Item and no
                // Quantity has already reached the catch by now.
                AppController.dismissProgressHud();
                // The extras come from adapter fields the caller set for this order, not from the
                // parsed reply, so they must match the order that newOrderId names.
                Intent intent = new Intent(activity, UserFoodOrderDetails.class).putExtra("Restaurant",
                        restaurantName).putExtra("Orderdate", deliveryDate).putExtra("line21", shipLine2).putExtra("Line211", shipLine211).putExtra("City21",
                        shipCity21).putExtra("Zip21", shipZip21).putExtra("State21", shipState21).putExtra("OrderPrice", totalPrice).putExtra("PhoneNo21", shipPhone21)
                        .putExtra("Ordertype", entityType).putExtra("Orderid", orderId).putExtra("NewOrderid", newOrderId).putExtra("TimePeriodId",
                                timePeriodId).putExtra("FirstName", firstName).putExtra("LocationId", locationId);
                activity.startActivity(intent);
            }

        } catch (final Exception e) {
            e.printStackTrace();
            AppController.dismissProgressHud();
        }
    }

    /**
     * Builds and shows the shipping-address popup: loads the country list, loads states when a
     * country is picked, styles the views from the PageStyles preferences, and on submit checks
     * the fields and asks for shipping prices by country and state. The second parameter is not
     * read.
     */
    public final void showOrderTypePopup(final Activity ctx, int deliveryFeeStatus) {
        // While allowDialogReopen is false the call does nothing, so a popup is not stacked on one
        // already open.
        if (allowDialogReopen) {
            orderTypeDialogBuilder = new AlertDialog.Builder(ctx);
            View dialogView = ctx.getLayoutInflater().inflate(R.layout.order_type_popup, null);
            orderTypeDialogBuilder.setView(dialogView);
            // This changes the hosting activity's window attributes, not the dialog's, setting its
            // height to match its parent.
            WindowManager.LayoutParams layoutParams = ctx.getWindow().getAttributes();
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            ctx.getWindow().setAttributes(layoutParams);
            TextView txtview_shipPickup = (TextView) dialogView.findViewById(R.id.shiftPickUp);
            myline1edittext2 = (CustomAutoCompleteTextView) dialogView.findViewById(R.id.DZoneLine1);
            shipLineEdttext2 = (EditText) dialogView.findViewById(R.id.DZoneLine2);
            shipCityEdttext2 = (EditText) dialogView.findViewById(R.id.DZoneCity);
            shipStatetext2 = (EditText) dialogView.findViewById(R.id.DZoneState);
            shipZipedttext2 = (EditText) dialogView.findViewById(R.id.DZoneZip);
            EditText ordertypeedt = (EditText) dialogView.findViewById(R.id.DZoneDoorNo);
            EditText ordertypeedt1 = (EditText) dialogView.findViewById(R.id.DZoneLandMark);
            LinearLayout dZoneAddressLayout = (LinearLayout) dialogView.findViewById(R.id.delivery_address_check);
            LinearLayout shipAddressLayout = (LinearLayout) dialogView.findViewById(R.id.Shipping_address_check);
            RelativeLayout custom_ordertype_layout = (RelativeLayout) dialogView.findViewById(R.id.custom_ordertype_layout);
            shipping_adderess = (EditText) dialogView.findViewById(R.id.ShippingAddress);
            spinner_country = (Spinner) dialogView.findViewById(R.id.ShippingCountry);
            spinner_state = (Spinner) dialogView.findViewById(R.id.ShippingState);
            shipping_city = (EditText) dialogView.findViewById(R.id.ShippingCity);
            shipping_zip = (EditText) dialogView.findViewById(R.id.ShippingZip);
            dzoneBtn = (Button) dialogView.findViewById(R.id.DZoneCheckBtn);
            TextView truckTitleView = (TextView) dialogView.findViewById(R.id.textView1);
            Spinner ordertypespinner = (Spinner) dialogView.findViewById(R.id.order_type_spinner);
            // The visibility calls leave the delivery-zone fields and the custom order type block
            // hidden, and the shipping address fields and the check button shown.
            dZoneAddressLayout.setVisibility(View.GONE);
            shipAddressLayout.setVisibility(View.GONE);
            dzoneBtn.setVisibility(View.GONE);
            dZoneAddressLayout.setVisibility(View.GONE);
            shipAddressLayout.setVisibility(View.VISIBLE);
            dzoneBtn.setVisibility(View.VISIBLE);
            custom_ordertype_layout.setVisibility(View.GONE);

            String loctationId = locationId;
            Spinner countrySpinner = spinner_country;
            countryNames = new ArrayList<String>();
            // The HUD is set up with the country list and the "Select Country" text;
            // ShippingZonesCallback2 gets the HUD and spinner so it can fill the list and dismiss
            // the HUD, and ErrorDismissCallback handles a failed request.
            final com.kaopiz.kprogresshud.KProgressHUD mProgressHud = ProgressIndicatorHelper.setupProgressIndicator(countryNames, "Select Country", ctx, com.kaopiz.kprogresshud.KProgressHUD.Style.SPIN_INDETERMINATE);
            mProgressHud.setAnimationSpeed(2);
            ProgressHudHelper.configureProgress(mProgressHud, false, 0.5f);

            try {
                AppSettings.instance();
                // The country list is asked for with an empty Country parameter and
                // Action=Country, scoped to this adapter's locationId.
                String Url = "https://api.shop.example/Services/ShippingService.svc/json/GetShippingAddress?APIKEY=YOUR_API_KEY&LocationId="
                        + loctationId + "&Country=&Action=Country";
                JsonRequest stateRequest = new JsonRequest(Request.Method.GET, Url, null,
                        new ShippingZonesCallback2(this, mProgressHud, ctx, countrySpinner),
                        new ErrorDismissCallback(this, mProgressHud));
                AppController.getInstance().addToRequestQueue(stateRequest);
            } catch (Exception e) {
                if (mProgressHud.isShowing()) {
                    mProgressHud.dismiss();
                }
                e.printStackTrace();
            }
            // Choosing a country loads its states; choosing the "Select Country" entry only
            // records it, and the submit handler rejects that value.
            spinner_country.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                    selCountry2 = countryNames.get(pos);
                    if (!selCountry2.equalsIgnoreCase("Select Country")) {
                        String stateLocationId = locationId;
                        Spinner stateSpinner = spinner_state;
                        String country = selCountry2;
                        // A fresh state list with its own HUD is made for each country, so the
                        // states shown always belong to the latest pick.
                        stateNames = new ArrayList<String>();
                        final com.kaopiz.kprogresshud.KProgressHUD stateProgressHud = ProgressIndicatorHelper.setupProgressIndicator(stateNames, "Select State", ctx, com.kaopiz.kprogresshud.KProgressHUD.Style.SPIN_INDETERMINATE);
                        stateProgressHud.setAnimationSpeed(2);
                        ProgressHudHelper.configureProgress(stateProgressHud, false, 0.5f);

                        try {
                            AppSettings.instance();
                            // Uri.encode escapes the country name, so "United States" is sent as
                            // "United%20States".
                            String Url = "https://api.shop.example/Services/ShippingService.svc/json/ShippingCountrysAndStates?APIKEY=YOUR_API_KEY&LocationId="
                                    + stateLocationId + "&CountryName=" + Uri.encode(country);
                            JsonRequest stateRequest = new JsonRequest(Request.Method.GET, Url, null,
                                    new ShippingStatesCallback2(CheckoutActivity.this, stateProgressHud, ctx, stateSpinner),
                                    new ProgressDismissCallback2(CheckoutActivity.this, stateProgressHud));
                            AppController.getInstance().addToRequestQueue(stateRequest);
                        } catch (Exception e) {
                            if (stateProgressHud.isShowing()) {
                                stateProgressHud.dismiss();
                            }
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // The state is only recorded here; nothing is requested until the submit button is
            // pressed.
            spinner_state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                    selState2 = stateNames.get(pos);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            ImageView searchimage = (ImageView) dialogView.findViewById(R.id.DZonesearchaddress);
            RelativeLayout ordertypelayout = (RelativeLayout) dialogView.findViewById(R.id.saved_address_layout);
            Spinner spaddress = (Spinner) dialogView.findViewById(R.id.MySavedAddress);
            closeimage = (ImageView) dialogView.findViewById(R.id.closealert);
            RelativeLayout titleLayout = (RelativeLayout) dialogView.findViewById(R.id.relativelayout1);

            // These are the PageStyles values written by the page settings parse methods; every
            // missing key reads as "", which skips the styling step that uses it.
            SharedPreferences closeImage = ctx.getSharedPreferences(
                    "PageStyles", Context.MODE_PRIVATE);
            String backgroundcolor = closeImage.getString("PageStylesBackgroundColor", "");
            closeImage.getString("PageStylesBackgroundImageUrl", "");
            final String pagestyles_bodyFont = closeImage.getString("PageStylesBodyFont", "");
            String bodyTextColor = closeImage.getString("PageStylesBodyTextColor", "");
            final String buttonColor = closeImage.getString("PageStylesButtonColor", "");
            final String buttonHighlightColor = closeImage.getString("PageStylesButtonHighlightColor", "");
            final String buttonOpacity = closeImage.getString("PageStylesButtonOpacity", "");
            final String buttonShadowColor = closeImage.getString("PageStylesButtonShadowColor", "");
            final String buttontextcolor = closeImage.getString("PageStylesButtonTextColor", "");
            String buttontextfont = closeImage.getString("PageStylesButtonTextFont", "");
            String showTitle = closeImage.getString("PageStylesShowTitle", "");
            String textColor = closeImage.getString("PageStylesTextColor", "");
            String titleBarColor = closeImage.getString("PageStylesTitleBarColor", "");
            String titleBarFont = closeImage.getString("PageStylesTitleBarFont", "");
            // The title bar is shown only when ShowTitle is "true", ignoring case, and then takes
            // the title bar color and font; otherwise it is hidden and the header takes the
            // background color with the zero-elevation dimension.
            if (!showTitle.equalsIgnoreCase("")) {
                if (showTitle.equalsIgnoreCase("true")) {
                    truckTitleView.setVisibility(View.VISIBLE);
                    if (!titleBarColor.equalsIgnoreCase("")) {
                        ViewStyleHelper.applyStyle(titleBarColor, titleLayout, ctx, R.dimen.hearder_elevation);
                    }
                    if (!titleBarFont.equalsIgnoreCase("")) {
                        // A title font name outside the list leaves the path null, and FontLoader
                        // receives null.
                        String titleFontPath = null;
                        if (titleBarFont.equalsIgnoreCase("Arial")) {
                            titleFontPath = "fonts/arial.ttf";
                        } else if (titleBarFont.equalsIgnoreCase("Courier New")) {
                            titleFontPath = "fonts/courier new.ttf";
                        } else if (titleBarFont.equalsIgnoreCase("Georgia")) {
                            titleFontPath = "fonts/georgia regular.ttf";
                        } else if (titleBarFont.equalsIgnoreCase("Times New Roman")) {
                            titleFontPath = "fonts/times new roman regular.ttf";
                        } else if (titleBarFont.equalsIgnoreCase("Trebuchet MS")) {
                            titleFontPath = "fonts/Trebuchet MS.ttf";
                        } else if (titleBarFont.equalsIgnoreCase("Verdana")) {
                            titleFontPath = "fonts/verdana regular.ttf";
                        } else if (titleBarFont.equalsIgnoreCase("Cambria")) {
                            titleFontPath = "fonts/cambria.ttf";
                        } else if (titleBarFont.equalsIgnoreCase("Franklin Gothic Book")) {
                            titleFontPath = "fonts/franklin gothic book.ttf";
                        }
                        FontLoader.applyFontFromAsset(ctx, titleFontPath, truckTitleView);
                    }
                    if (!textColor.equalsIgnoreCase("")) {
                        truckTitleView.setTextColor(Color.parseColor(textColor));
                        closeimage.setColorFilter(Color.parseColor(textColor), PorterDuff.Mode.MULTIPLY);
                    }
                } else {
                    truckTitleView.setVisibility(View.INVISIBLE);
                    if (!backgroundcolor.equalsIgnoreCase("")) {
                        ViewStyleHelper.applyStyle(backgroundcolor, titleLayout, ctx, R.dimen.hearder_zero_elevation);
                    }
                }
            } else {
                truckTitleView.setVisibility(View.INVISIBLE);
                if (!backgroundcolor.equalsIgnoreCase("")) {
                    ViewStyleHelper.applyStyle(backgroundcolor, titleLayout, ctx, R.dimen.hearder_zero_elevation);
                }
            }

            // A nonzero Length in MenuColorssettings1 lets the section bar colors replace the
            // title colors when the title is shown; with the title hidden, the title text and
            // close icon turn black.
            SharedPreferences colorSettings = ctx.getSharedPreferences(
                    "MenuColorssettings1", Context.MODE_PRIVATE);
            if (colorSettings.getInt("Length", 0) != 0) {
                if (!showTitle.equalsIgnoreCase("") && showTitle.equalsIgnoreCase("true")) {
                    String sectionBarColor = colorSettings.getString("SectionBarColor", "");
                    String sectionBarTextColor = colorSettings.getString("SectionBarTextColor", "");

                    if (!sectionBarTextColor.equalsIgnoreCase("")) {
                        truckTitleView.setTextColor(Color.parseColor(sectionBarTextColor));
                        closeimage.setColorFilter(Color.parseColor(sectionBarTextColor), PorterDuff.Mode.MULTIPLY);
                    }
                    if (!sectionBarColor.equalsIgnoreCase("")) {
                        ViewStyleHelper.applyStyle(sectionBarColor, titleLayout, ctx, R.dimen.hearder_elevation);
                    }
                } else {
                    // Black is used when section colors exist but no title is shown, so the close
                    // icon still shows against a plain header.
                    truckTitleView.setTextColor(Color.parseColor("#000000"));
                    closeimage.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                }
            } else {
                // Without saved section colors the title text and close icon turn black unless
                // ShowTitle is "true", and the title font is applied again here whether or not the
                // title is shown.
                if (showTitle.equalsIgnoreCase("") || !showTitle.equalsIgnoreCase("true")) {
                    truckTitleView.setTextColor(Color.parseColor("#000000"));
                    closeimage.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                }
                if (!titleBarFont.equalsIgnoreCase("")) {
                    String titleFontPath = null;
                    if (titleBarFont.equalsIgnoreCase("Arial")) {
                        titleFontPath = "fonts/arial.ttf";
                    } else if (titleBarFont.equalsIgnoreCase("Courier New")) {
                        titleFontPath = "fonts/courier new.ttf";
                    } else if (titleBarFont.equalsIgnoreCase("Georgia")) {
                        titleFontPath = "fonts/georgia regular.ttf";
                    } else if (titleBarFont.equalsIgnoreCase("Times New Roman")) {
                        titleFontPath = "fonts/times new roman regular.ttf";
                    } else if (titleBarFont.equalsIgnoreCase("Trebuchet MS")) {
                        titleFontPath = "fonts/Trebuchet MS.ttf";
                    } else if (titleBarFont.equalsIgnoreCase("Verdana")) {
                        titleFontPath = "fonts/verdana regular.ttf";
                    } else if (titleBarFont.equalsIgnoreCase("Cambria")) {
                        titleFontPath = "fonts/cambria.ttf";
                    } else if (titleBarFont.equalsIgnoreCase("Franklin Gothic Book")) {
                        titleFontPath = "fonts/franklin gothic book.ttf";
                    }
                    FontLoader.applyFontFromAsset(ctx, titleFontPath, truckTitleView);
                }
            }

            // One body font is applied to every input and to the pickup label; a name outside the
            // list gives the default typeface.
            if (!pagestyles_bodyFont.equalsIgnoreCase("")) {
                String bodyFontPath = null;
                if (pagestyles_bodyFont.equalsIgnoreCase("Arial")) {
                    bodyFontPath = "fonts/arial.ttf";
                } else if (pagestyles_bodyFont.equalsIgnoreCase("Courier New")) {
                    bodyFontPath = "fonts/courier new.ttf";
                } else if (pagestyles_bodyFont.equalsIgnoreCase("Georgia")) {
                    bodyFontPath = "fonts/georgia regular.ttf";
                } else if (pagestyles_bodyFont.equalsIgnoreCase("Times New Roman")) {
                    bodyFontPath = "fonts/times new roman regular.ttf";
                } else if (pagestyles_bodyFont.equalsIgnoreCase("Trebuchet MS")) {
                    bodyFontPath = "fonts/Trebuchet MS.ttf";
                } else if (pagestyles_bodyFont.equalsIgnoreCase("Verdana")) {
                    bodyFontPath = "fonts/verdana regular.ttf";
                } else if (pagestyles_bodyFont.equalsIgnoreCase("Cambria")) {
                    bodyFontPath = "fonts/cambria.ttf";
                } else if (pagestyles_bodyFont.equalsIgnoreCase("Franklin Gothic Book")) {
                    bodyFontPath = "fonts/franklin gothic book.ttf";
                }

                // createFromAsset throws when a listed file is missing from the assets, ending
                // popup setup at this point.
                Typeface tf_body = bodyFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(ctx.getAssets(), bodyFontPath);
                myline1edittext2.setTypeface(tf_body);
                shipLineEdttext2.setTypeface(tf_body);
                shipCityEdttext2.setTypeface(tf_body);
                shipStatetext2.setTypeface(tf_body);
                shipZipedttext2.setTypeface(tf_body);
                ordertypeedt.setTypeface(tf_body);
                ordertypeedt1.setTypeface(tf_body);
                shipping_adderess.setTypeface(tf_body);
                shipping_city.setTypeface(tf_body);
                shipping_zip.setTypeface(tf_body);
                txtview_shipPickup.setTypeface(tf_body);
            }
            // The button font only styles the check button.
            if (!buttontextfont.equalsIgnoreCase("")) {
                String buttonFontPath = null;
                if (buttontextfont.equalsIgnoreCase("Arial")) {
                    buttonFontPath = "fonts/arial.ttf";
                } else if (buttontextfont.equalsIgnoreCase("Courier New")) {
                    buttonFontPath = "fonts/courier new.ttf";
                } else if (buttontextfont.equalsIgnoreCase("Georgia")) {
                    buttonFontPath = "fonts/georgia regular.ttf";
                } else if (buttontextfont.equalsIgnoreCase("Times New Roman")) {
                    buttonFontPath = "fonts/times new roman regular.ttf";
                } else if (buttontextfont.equalsIgnoreCase("Trebuchet MS")) {
                    buttonFontPath = "fonts/Trebuchet MS.ttf";
                } else if (buttontextfont.equalsIgnoreCase("Verdana")) {
                    buttonFontPath = "fonts/verdana regular.ttf";
                } else if (buttontextfont.equalsIgnoreCase("Cambria")) {
                    buttonFontPath = "fonts/cambria.ttf";
                } else if (buttontextfont.equalsIgnoreCase("Franklin Gothic Book")) {
                    buttonFontPath = "fonts/franklin gothic book.ttf";
                }
                Typeface tf_payNow = buttonFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(ctx.getAssets(), buttonFontPath);
                dzoneBtn.setTypeface(tf_payNow);
            }

            // Body text color applies to the inputs but not to the pickup label.
            if (!bodyTextColor.equalsIgnoreCase("")) {
                myline1edittext2.setTextColor(Color.parseColor(bodyTextColor));
                shipLineEdttext2.setTextColor(Color.parseColor(bodyTextColor));
                shipCityEdttext2.setTextColor(Color.parseColor(bodyTextColor));
                shipStatetext2.setTextColor(Color.parseColor(bodyTextColor));
                shipZipedttext2.setTextColor(Color.parseColor(bodyTextColor));
                ordertypeedt.setTextColor(Color.parseColor(bodyTextColor));
                ordertypeedt1.setTextColor(Color.parseColor(bodyTextColor));
                shipping_adderess.setTextColor(Color.parseColor(bodyTextColor));
                shipping_city.setTextColor(Color.parseColor(bodyTextColor));
                shipping_zip.setTextColor(Color.parseColor(bodyTextColor));
            }
            // The check button is restyled only when a button color is saved; the text color is
            // applied only if it too is saved.
            if (!buttonColor.equalsIgnoreCase("")) {
                if (!buttontextcolor.equalsIgnoreCase("")) dzoneBtn.setTextColor(Color.parseColor(buttontextcolor));
                ButtonBackgroundHelper.applyButtonBackground(buttonOpacity, ctx, buttonColor, buttonShadowColor, 8, dzoneBtn);
                // The saved opacity is held with a zero-length alpha animation, as in the list
                // rows.
                if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                    float startAlpha = Float.parseFloat(buttonOpacity);
                    AlphaAnimation anim = new AlphaAnimation(startAlpha, startAlpha);
                    anim.setFillAfter(true);
                    dzoneBtn.startAnimation(anim);
                }
            }

            // Same press pattern as the row buttons, using the page style colors:
            // buttonHighlightColor while held, buttonShadowColor after release or cancel.
            dzoneBtn.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    // The parse result is discarded; it only checks that the opacity text is a
                    // number.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                        dzoneBtn.setBackground(AppUtils.buildGradientBackground(ctx, buttonColor, buttonHighlightColor, 8));
                    }
                    if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                        if (!buttontextcolor.equalsIgnoreCase("")) dzoneBtn.setTextColor(Color.parseColor(buttontextcolor));
                        ButtonBackgroundHelper.applyButtonBackground(buttonOpacity, ctx, buttonColor, buttonShadowColor, 8, dzoneBtn);
                        if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                            float startAlpha = Float.parseFloat(buttonOpacity);
                            AlphaAnimation anim = new AlphaAnimation(startAlpha, startAlpha);
                            anim.setFillAfter(true);
                            dzoneBtn.startAnimation(anim);
                        }
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (!buttontextcolor.equalsIgnoreCase("")) dzoneBtn.setTextColor(Color.parseColor(buttontextcolor));
                        ButtonBackgroundHelper.applyButtonBackground(buttonOpacity, ctx, buttonColor, buttonShadowColor, 8, dzoneBtn);
                        if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                            float startAlpha = Float.parseFloat(buttonOpacity);
                            AlphaAnimation anim = new AlphaAnimation(startAlpha, startAlpha);
                            anim.setFillAfter(true);
                            dzoneBtn.startAnimation(anim);
                        }
                    }
                    // false so the click listener below still runs.
                    return false;
                }
            });

            // Hides the keyboard first so error markers and toasts stay visible, then checks the
            // fields in a fixed order and stops at the first problem.
            dzoneBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The soft keyboard is closed through the check button's window token.
                    InputMethodManager inputManager = (InputMethodManager) ctx
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(dzoneBtn.getWindowToken(), 0);

                    // Checks run in order: address, country, state, city, empty zip, then zip
                    // length; "1234" fails with the invalid-zip message, and " 12345 " passes
                    // because the length is taken after trimming.
                    if (shipping_adderess.getText().toString().trim().length() == 0) {
                        shipping_adderess.setError(Html.fromHtml("<font color='red'>Enter Address</font>"));
                    } else if (selCountry2 == null || selCountry2.equalsIgnoreCase("Select Country")) {
                        ToastHelper.show(ctx, "Select Country", pagestyles_bodyFont);
                    } else if (selState2 == null || selState2.equalsIgnoreCase("Select State")) {
                        ToastHelper.show(ctx, "Select State", pagestyles_bodyFont);
                    } else if (shipping_city.getText().toString().trim().length() == 0) {
                        shipping_city.setError(Html.fromHtml("<font color='red'>Enter City</font>"));
                    } else if (shipping_zip.getText().toString().trim().length() == 0) {
                        shipping_zip.setError(Html.fromHtml("<font color='red'>Enter Zip</font>"));
                    } else if (shipping_zip.getText().toString().trim().length() == 5) {
                        // Only a trimmed zip of exactly five characters reaches the request; the
                        // values passed on are the untrimmed field texts.
                        allowDialogReopen = true;
                        String shippingLocationId = locationId;
                        String country = selCountry2;
                        String state = selState2;
                        String addressText = shipping_adderess.getText().toString();
                        String cityText = shipping_city.getText().toString();
                        // Address, city and zip are handed to ShippingZonesCallback rather than
                        // sent, since the query carries only location, country and state.
                        String zipText = shipping_zip.getText().toString();

                        final com.kaopiz.kprogresshud.KProgressHUD progressHud = ProgressHudFactory2.createProgressHud(ctx, com.kaopiz.kprogresshud.KProgressHUD.Style.SPIN_INDETERMINATE);
                        progressHud.setAnimationSpeed(2);
                        ProgressHudHelper.configureProgress(progressHud, false, 0.5f);

                        try {
                            AppSettings.instance();
                            // Country and state are URL-encoded with Uri.encode; the location id
                            // is placed in the query as it is.
                            String mUrl = "https://api.shop.example/Services/ShippingService.svc/json/ShippingpricesBasedonCity?APIKEY=YOUR_API_KEY&LocationId="
                                    + shippingLocationId + "&Country=" + Uri.encode(country) + "&State=" + Uri.encode(state);

                            // ShippingZonesCallback gets the entered address and the HUD, and
                            // HideProgressOnFailure handles a failed request.
                            JsonRequest jsonRequest = new JsonRequest(Request.Method.GET, mUrl, null,
                                    new ShippingZonesCallback(CheckoutActivity.this, progressHud, addressText, country, state, cityText, zipText, ctx),
                                    new HideProgressOnFailure(CheckoutActivity.this, progressHud));
                            AppController.getInstance().addToRequestQueue(jsonRequest);
                        } catch (Exception e) {
                            if (progressHud.isShowing()) {
                                progressHud.dismiss();
                            }
                            e.printStackTrace();
                        }
                    } else {
                        // Any other non-empty zip, longer or shorter than five characters after
                        // trimming, is marked invalid on the zip field.
                        shipping_zip.setError(Html.fromHtml("<font color='red'>Enter Valid Zip</font>"));
                    }
                }
            });

            // The dialog is created only after every listener is attached to its views.
            orderTypeDialog = orderTypeDialogBuilder.create();
            // setCancelable(false) stops the back key and outside taps from closing it, so the
            // close icon is the way out.
            orderTypeDialog.setCancelable(false);
            orderTypeDialog.show();
            // With cancelling turned off this listener runs only if cancel is called on the dialog
            // in code.
            orderTypeDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    orderTypeDialog.dismiss();
                }
            });
            // Closing hides the keyboard, allows the popup to open again, marks details as loaded
            // and dismisses it.
            closeimage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    InputMethodManager inputManager = (InputMethodManager) ctx
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(closeimage.getWindowToken(), 0);
                    allowDialogReopen = true;
                    detailsLoaded = true;
                    orderTypeDialog.dismiss();
                }
            });
        }
    }

    /**
     * Sends a shipping lookup for one weighted line, packing the line's arguments into the tag
     * because the shared listener receives only the tag and the JSON.
     */
    public void request(final String itemLocId, final int pos, final String weight, final double itemprice, final double itemquantity) {
        try {
            JSONObject newj = new JSONObject();
            newj.put("Id", itemLocId);
            newj.put("Subject", "Item");
            ServiceRequest mservicerequest = new ServiceRequest();
            // Doubles are joined by string concatenation, so a total of 25.0 and a quantity of 2.0
            // appear as "25.0:2.0" and are parsed back with Double.parseDouble in the listener.
            mservicerequest.send(listener, newj, "MobileAppService.svc/json/GetMenuDetailsByTypeAndId?APIKEY=YOUR_API_KEY", "GetMenuDetailsByTypeAndId1:" + itemLocId + ":" + pos + ":" + weight + ":" + itemprice + ":" + itemquantity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles one shipping lookup reply: on a matching variant it adds the shipping price to the
     * line total and stores the variant at the line's index, then, if this was the last open
     * lookup, asks for location details.
     */
    public void handle(JSONObject json, String locId, int position, String weight, double itemprice, double itemquantity) {
        // The counter is decremented before parsing, so a reply counts as answered even when its
        // body fails to parse.
        pendingRequests--;
        try {
            // The list is cleared per reply, so it holds only this reply's matches.
            shipItemsList.clear();

            JSONArray jsonArray1 = json.getJSONArray("GetItemShippingInfoList");
            JSONArray jSONArray2 = json.getJSONArray("restuarantMenuList");

            // With no menu entry, or no usable DisplayWeight, the value stays "false" and no
            // shipping price is added.
            String district = "false";
            if (jSONArray2.length() != 0) {
                JSONObject jSONObject = jSONArray2.getJSONObject(0);
                // Only the first menu entry's DisplayWeight is consulted.
                if (jSONObject.has("DisplayWeight") && !jSONObject.isNull("DisplayWeight")
                        && !TextUtils.isEmpty(jSONObject.getString("DisplayWeight"))) {
                    district = jSONObject.getString("DisplayWeight");
                }
            }

            // If there is no shipping info, or the menu says DisplayWeight is absent or "false",
            // no shipping price is added and the flow moves on to the location details once the
            // last pending reply has arrived.
            if (jsonArray1.length() == 0
                    || district.equalsIgnoreCase("false")) {
                if (pendingRequests == 0 && waitingForRequests) {
                    requestAppLocationDetails();
                }

            } else {

                for (int i = 0; i < jsonArray1.length(); i++) {

                    final JSONObject jsonObject1 = jsonArray1.getJSONObject(i);

                    // Missing or empty variant fields stay "", and an empty price reaching
                    // parseDouble below throws NumberFormatException.
                    String isDisplay = "", varientHeight = "", Id = "", itemId = "", varientMeasurement = "", varientPrice = "", varientWeight = "", varientWidth = "";

                    // has() guards each key; a JSON null value is read by getString as the text
                    // "null".
                    if (jsonObject1.has("Display")) {
                        if (!TextUtils.isEmpty(jsonObject1.getString("Display"))) {
                            isDisplay = jsonObject1.getString("Display");
                        }
                    }
                    if (jsonObject1.has("Height")) {
                        if (!TextUtils.isEmpty(jsonObject1.getString("Height"))) {
                            varientHeight = jsonObject1.getString("Height");
                        }
                    }
                    if (jsonObject1.has("Id")) {
                        if (!TextUtils.isEmpty(jsonObject1.getString("Id"))) {
                            Id = jsonObject1.getString("Id");
                        }
                    }
                    if (jsonObject1.has("ItemId")) {
                        if (!TextUtils.isEmpty(jsonObject1.getString("ItemId"))) {
                            itemId = jsonObject1.getString("ItemId");
                        }
                    }
                    if (jsonObject1.has("Measurement")) {
                        if (!TextUtils.isEmpty(jsonObject1.getString("Measurement"))) {
                            varientMeasurement = jsonObject1.getString("Measurement");
                        }
                    }
                    if (jsonObject1.has("Price")) {
                        if (!TextUtils.isEmpty(jsonObject1.getString("Price"))) {
                            varientPrice = jsonObject1.getString("Price");
                        }
                    }
                    if (jsonObject1.has("Weight")) {
                        if (!TextUtils.isEmpty(jsonObject1.getString("Weight"))) {
                            varientWeight = jsonObject1.getString("Weight");
                        }
                    }
                    if (jsonObject1.has("Width")) {
                        if (!TextUtils.isEmpty(jsonObject1.getString("Width"))) {
                            varientWidth = jsonObject1.getString("Width");
                        }
                    }

                    // Only the shipping variant matching the ordered weight is priced
                    if (weight
                            .contains(varientMeasurement)) {
                        // String.contains treats an empty measurement as a match for any weight,
                        // and "2 lb" matches "lb". Each match adds its price times the quantity:
                        // 3.0 × 2.0 + 25.0 gives 31.0, and a second match adds to that new total.
                        itemprice = Double.parseDouble(varientPrice) * itemquantity + itemprice;
                        // A checked RadioButton stands for the chosen variant inside MenuItem2.
                        RadioButton rb = new RadioButton(activity);
                        rb.setChecked(true);
                        MenuItem2 menuItem = new MenuItem2(isDisplay, varientHeight, Id, itemId, varientMeasurement, varientPrice, varientWeight, varientWidth, rb);
                        shipItemsList.add(menuItem);

                        // Keyed by the lookup's item id; each match replaces the shipping row
                        // stored at this position.
                        HashMap<String, MenuItem2> radioHashMap = new HashMap<String, MenuItem2>();
                        radioHashMap.put(locId, menuItem);
                        MenuDataStore.setShippingRowAt(position, radioHashMap);

                        // The line's title becomes the new total with a "$" prefix, such as
                        // "$31.0".
                        new MenuDataStore().setTitleAt(position, "$" + itemprice);
                    }
                }
                // Reached after every variant is checked, so the location request is sent at most
                // once, by the reply that brings the counter to zero.
                if (pendingRequests == 0 && waitingForRequests) {
                    requestAppLocationDetails();
                }
            }
        } catch (JSONException e1) {
            // Only JSONException is caught here; a NumberFormatException from a variant price
            // reaches the listener's catch instead.
            e1.printStackTrace();
        }

    }

    /**
     * Replaces the PageStyles preferences with the order page's style values: clears and commits
     * first, then writes each key from the reply, using "" for fields that are null.
     */
    public void parcePageSettings(JSONObject json) {
        try {
            final SharedPreferences sharedpreferences = activity.getSharedPreferences("PageStyles",
                    Context.MODE_PRIVATE);

            // The clear is committed at once, so the old styles are gone even if the parse below
            // fails.
            SharedPreferences.Editor spfedtor = sharedpreferences.edit();
            spfedtor.clear();
            spfedtor.commit();

            JSONArray jsonArray2 = json.getJSONArray("GetPageSettingsDetails");
            // An empty reply puts "" for every key, so each reader falls back to its default
            // styling.
            if (jsonArray2.length() == 0) {
                spfedtor.putString("PageStylesBackgroundColor", "");
                spfedtor.putString("PageStylesBackgroundImageUrl", "");
                spfedtor.putString("PageStylesBodyFont", "");
                spfedtor.putString("PageStylesBodyTextColor", "");
                spfedtor.putString("PageStylesButtonColor", "");
                spfedtor.putString("PageStylesButtonHighlightColor", "");
                spfedtor.putString("PageStylesButtonOpacity", "");
                spfedtor.putString("PageStylesButtonShadowColor", "");
                spfedtor.putString("PageStylesButtonTextColor", "");
                spfedtor.putString("PageStylesButtonTextFont", "");
                spfedtor.putString("PageStylesButtonType", "");
                spfedtor.putString("PageStylesShowTitle", "");
                spfedtor.putString("PageStylesTextColor", "");
                spfedtor.putString("PageStylesTitleBarColor", "");
                spfedtor.putString("PageStylesTitleBarFont", "");
                spfedtor.putString("PageStylesCommonSettings", "");
                spfedtor.putString("PageStylesPageName", "");

            } else {
                // Every entry writes the same keys, so with several entries the last one's values
                // remain.
                for (int count1 = 0; count1 < jsonArray2.length(); count1++) {

                    final JSONObject obj2 = jsonArray2.getJSONObject(count1);

                    // Null values are stored as "", which the popup and the rows read as "not
                    // set".
                    if (!obj2.isNull("BackgroundColor")) {
                        spfedtor.putString("PageStylesBackgroundColor", obj2.getString("BackgroundColor"));
                    } else {
                        spfedtor.putString("PageStylesBackgroundColor", "");
                    }

                    if (!obj2.isNull("BackgroundImageUrl")) {
                        spfedtor.putString("PageStylesBackgroundImageUrl", obj2.getString("BackgroundImageUrl"));
                    } else {
                        spfedtor.putString("PageStylesBackgroundImageUrl", "");
                    }
                    if (!obj2.isNull("BodyFont")) {
                        spfedtor.putString("PageStylesBodyFont", obj2.getString("BodyFont"));
                    } else {
                        spfedtor.putString("PageStylesBodyFont", "");
                    }
                    if (!obj2.isNull("BodyTextColor")) {
                        spfedtor.putString("PageStylesBodyTextColor", obj2.getString("BodyTextColor"));
                    } else {
                        spfedtor.putString("PageStylesBodyTextColor", "");
                    }
                    if (!obj2.isNull("ButtonColor")) {
                        spfedtor.putString("PageStylesButtonColor", obj2.getString("ButtonColor"));
                    } else {
                        spfedtor.putString("PageStylesButtonColor", "");
                    }
                    if (!obj2.isNull("ButtonHighlightColor")) {
                        spfedtor.putString("PageStylesButtonHighlightColor", obj2.getString("ButtonHighlightColor"));
                    } else {
                        spfedtor.putString("PageStylesButtonHighlightColor", "");
                    }
                    if (!obj2.isNull("ButtonOpacity")) {
                        spfedtor.putString("PageStylesButtonOpacity", obj2.getString("ButtonOpacity"));
                    } else {
                        spfedtor.putString("PageStylesButtonOpacity", "");
                    }
                    if (!obj2.isNull("ButtonShadowColor")) {
                        spfedtor.putString("PageStylesButtonShadowColor", obj2.getString("ButtonShadowColor"));
                    } else {
                        spfedtor.putString("PageStylesButtonShadowColor", "");
                    }
                    if (!obj2.isNull("ButtonTextColor")) {
                        spfedtor.putString("PageStylesButtonTextColor", obj2.getString("ButtonTextColor"));
                    } else {
                        spfedtor.putString("PageStylesButtonTextColor", "");
                    }
                    if (!obj2.isNull("ButtonTextFont")) {
                        spfedtor.putString("PageStylesButtonTextFont", obj2.getString("ButtonTextFont"));
                    } else {
                        spfedtor.putString("PageStylesButtonTextFont", "");
                    }
                    if (!obj2.isNull("ButtonType")) {
                        spfedtor.putString("PageStylesButtonType", obj2.getString("ButtonType"));
                    } else {
                        spfedtor.putString("PageStylesButtonType", "");
                    }
                    if (!obj2.isNull("ShowTitle")) {
                        spfedtor.putString("PageStylesShowTitle", obj2.getString("ShowTitle"));
                    } else {
                        spfedtor.putString("PageStylesShowTitle", "");
                    }
                    if (!obj2.isNull("TextColor")) {
                        spfedtor.putString("PageStylesTextColor", obj2.getString("TextColor"));
                    } else {
                        spfedtor.putString("PageStylesTextColor", "");
                    }
                    if (!obj2.isNull("TitleBarColor")) {
                        spfedtor.putString("PageStylesTitleBarColor", obj2.getString("TitleBarColor"));
                    } else {
                        spfedtor.putString("PageStylesTitleBarColor", "");
                    }
                    if (!obj2.isNull("TitleBarFont")) {
                        spfedtor.putString("PageStylesTitleBarFont", obj2.getString("TitleBarFont"));
                    } else {
                        spfedtor.putString("PageStylesTitleBarFont", "");
                    }

                    if (!obj2.isNull("CommonSettings")) {
                        spfedtor.putString("PageStylesCommonSettings", obj2.getString("CommonSettings"));
                    } else {
                        spfedtor.putString("PageStylesCommonSettings", "");
                    }
                    if (!obj2.isNull("PageName")) {
                        spfedtor.putString("PageStylesPageName", obj2.getString("PageName"));
                    } else {
                        spfedtor.putString("PageStylesPageName", "");
                    }

                }
                // One commit after the loop writes every entry's values together.
                spfedtor.commit();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same parsing as parcePageSettings for the shipping page's styles, but after saving a
     * non-empty reply it opens the shipping popup, so the popup reads the styles just written.
     */
    public void parcePageSettings1(JSONObject json) {
        try {
            final SharedPreferences sharedpreferences = activity.getSharedPreferences("PageStyles",
                    Context.MODE_PRIVATE);

            SharedPreferences.Editor spfedtor = sharedpreferences.edit();
            // Committing the clear before parsing means a failed parse leaves PageStyles empty.
            spfedtor.clear();
            spfedtor.commit();

            JSONArray jsonArray2 = json.getJSONArray("GetPageSettingsDetails");
            if (jsonArray2.length() == 0) {
                spfedtor.putString("PageStylesBackgroundColor", "");
                spfedtor.putString("PageStylesBackgroundImageUrl", "");
                spfedtor.putString("PageStylesBodyFont", "");
                spfedtor.putString("PageStylesBodyTextColor", "");
                spfedtor.putString("PageStylesButtonColor", "");
                spfedtor.putString("PageStylesButtonHighlightColor", "");
                spfedtor.putString("PageStylesButtonOpacity", "");
                spfedtor.putString("PageStylesButtonShadowColor", "");
                spfedtor.putString("PageStylesButtonTextColor", "");
                spfedtor.putString("PageStylesButtonTextFont", "");
                spfedtor.putString("PageStylesButtonType", "");
                spfedtor.putString("PageStylesShowTitle", "");
                spfedtor.putString("PageStylesTextColor", "");
                spfedtor.putString("PageStylesTitleBarColor", "");
                spfedtor.putString("PageStylesTitleBarFont", "");
                spfedtor.putString("PageStylesCommonSettings", "");
                spfedtor.putString("PageStylesPageName", "");

            } else {
                for (int count1 = 0; count1 < jsonArray2.length(); count1++) {

                    final JSONObject obj2 = jsonArray2.getJSONObject(count1);

                    if (!obj2.isNull("BackgroundColor")) {
                        spfedtor.putString("PageStylesBackgroundColor", obj2.getString("BackgroundColor"));
                    } else {
                        spfedtor.putString("PageStylesBackgroundColor", "");
                    }

                    if (!obj2.isNull("BackgroundImageUrl")) {
                        spfedtor.putString("PageStylesBackgroundImageUrl", obj2.getString("BackgroundImageUrl"));
                    } else {
                        spfedtor.putString("PageStylesBackgroundImageUrl", "");
                    }
                    if (!obj2.isNull("BodyFont")) {
                        spfedtor.putString("PageStylesBodyFont", obj2.getString("BodyFont"));
                    } else {
                        spfedtor.putString("PageStylesBodyFont", "");
                    }
                    if (!obj2.isNull("BodyTextColor")) {
                        spfedtor.putString("PageStylesBodyTextColor", obj2.getString("BodyTextColor"));
                    } else {
                        spfedtor.putString("PageStylesBodyTextColor", "");
                    }
                    if (!obj2.isNull("ButtonColor")) {
                        spfedtor.putString("PageStylesButtonColor", obj2.getString("ButtonColor"));
                    } else {
                        spfedtor.putString("PageStylesButtonColor", "");
                    }
                    if (!obj2.isNull("ButtonHighlightColor")) {
                        spfedtor.putString("PageStylesButtonHighlightColor", obj2.getString("ButtonHighlightColor"));
                    } else {
                        spfedtor.putString("PageStylesButtonHighlightColor", "");
                    }
                    if (!obj2.isNull("ButtonOpacity")) {
                        spfedtor.putString("PageStylesButtonOpacity", obj2.getString("ButtonOpacity"));
                    } else {
                        spfedtor.putString("PageStylesButtonOpacity", "");
                    }
                    if (!obj2.isNull("ButtonShadowColor")) {
                        spfedtor.putString("PageStylesButtonShadowColor", obj2.getString("ButtonShadowColor"));
                    } else {
                        spfedtor.putString("PageStylesButtonShadowColor", "");
                    }
                    if (!obj2.isNull("ButtonTextColor")) {
                        spfedtor.putString("PageStylesButtonTextColor", obj2.getString("ButtonTextColor"));
                    } else {
                        spfedtor.putString("PageStylesButtonTextColor", "");
                    }
                    if (!obj2.isNull("ButtonTextFont")) {
                        spfedtor.putString("PageStylesButtonTextFont", obj2.getString("ButtonTextFont"));
                    } else {
                        spfedtor.putString("PageStylesButtonTextFont", "");
                    }
                    if (!obj2.isNull("ButtonType")) {
                        spfedtor.putString("PageStylesButtonType", obj2.getString("ButtonType"));
                    } else {
                        spfedtor.putString("PageStylesButtonType", "");
                    }
                    if (!obj2.isNull("ShowTitle")) {
                        spfedtor.putString("PageStylesShowTitle", obj2.getString("ShowTitle"));
                    } else {
                        spfedtor.putString("PageStylesShowTitle", "");
                    }
                    if (!obj2.isNull("TextColor")) {
                        spfedtor.putString("PageStylesTextColor", obj2.getString("TextColor"));
                    } else {
                        spfedtor.putString("PageStylesTextColor", "");
                    }
                    if (!obj2.isNull("TitleBarColor")) {
                        spfedtor.putString("PageStylesTitleBarColor", obj2.getString("TitleBarColor"));
                    } else {
                        spfedtor.putString("PageStylesTitleBarColor", "");
                    }
                    if (!obj2.isNull("TitleBarFont")) {
                        spfedtor.putString("PageStylesTitleBarFont", obj2.getString("TitleBarFont"));
                    } else {
                        spfedtor.putString("PageStylesTitleBarFont", "");
                    }

                    if (!obj2.isNull("CommonSettings")) {
                        spfedtor.putString("PageStylesCommonSettings", obj2.getString("CommonSettings"));
                    } else {
                        spfedtor.putString("PageStylesCommonSettings", "");
                    }
                    if (!obj2.isNull("PageName")) {
                        spfedtor.putString("PageStylesPageName", obj2.getString("PageName"));
                    } else {
                        spfedtor.putString("PageStylesPageName", "");
                    }

                }
                spfedtor.commit();
                // The popup opens only after the commit and only when the reply had at least one
                // entry; the 0 argument is not read.
                showOrderTypePopup(activity, 0);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The last request of the re-order flow: its reply goes to parceLocationDetails, which opens
     * SubmitOrder.
     */
    public void requestAppLocationDetails() {
        try {
            JSONObject jObj = new JSONObject();
            jObj.put("LocationId", locationId);
            ServiceRequest mRequest = new ServiceRequest();
            // Uses its own tag so the listener routes the reply to parceLocationDetails.
            mRequest.send(listener, jObj,
                    "MobileAppService.svc/json/GetAppLocationDetailsByLocationId?APIKEY=YOUR_LOCATION_API_KEY",
                    "GetAppLocationDetailsByLocationId");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the restaurant's display data and address into the RestaurantName&Icon preferences,
     * then opens SubmitOrder with the re-ordered order's ids and a REORDER marker.
     */
    public void parceLocationDetails(JSONObject json) {
        try {

            SharedPreferences RestaurantNameIcon = activity.getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = RestaurantNameIcon.edit();

            // The restaurant name comes from the adapter field, not from the reply.
            editor.putString("Restaurant", restaurantName);

            JSONArray jsonArray = json.getJSONArray("GetAppDetailsByLocationIdList");

            // An empty list only dismisses the HUD, so SubmitOrder does not open.
            if (jsonArray.length() == 0) {
                AppController.dismissProgressHud();
            } else {

                // Miles is kept outside the loop; an entry without an address keeps the previous
                // value.
                String miles = "";

                for (int count = 0; count < jsonArray.length(); count++) {

                    final JSONObject jsonObj = jsonArray.getJSONObject(count);

                    // Icon, cuisine types and description fall back to "" when null or empty.
                    String appistrl = !jsonObj.isNull("AppIconURL")
                            && !TextUtils.isEmpty(jsonObj.getString("AppIconURL"))
                            ? jsonObj.getString("AppIconURL") : "";
                    String apptype = !jsonObj.isNull("AppCuisineTypes")
                            && !TextUtils.isEmpty(jsonObj.getString("AppCuisineTypes"))
                            ? jsonObj.getString("AppCuisineTypes") : "";
                    String appdescription = !jsonObj.isNull("AppDescription")
                            && !TextUtils.isEmpty(jsonObj.getString("AppDescription"))
                            ? jsonObj.getString("AppDescription") : "";

                    // The company name and phone are read and not stored.
                    if (!jsonObj.isNull("company")) {

                        final JSONObject Companyobj = jsonObj.getJSONObject("company");

                        if (!Companyobj.isNull("CompanyName") && !TextUtils.isEmpty(Companyobj.getString("CompanyName"))) {
                            Companyobj.getString("CompanyName");
                        }

                        if (!Companyobj.isNull("Phone") && !TextUtils.isEmpty(Companyobj.getString("Phone"))) {
                            Companyobj.getString("Phone");
                        }
                    }
                    if (!jsonObj.isNull("AppLocations")) {
                        JSONObject AppLocationObj = jsonObj.getJSONObject("AppLocations");

                        // The address parts go into adapter fields, so an entry without an Address
                        // saves the previous entry's address.
                        if (!AppLocationObj.isNull("Address")) {
                            JSONObject AppLocationAddressObj = AppLocationObj.getJSONObject("Address");

                            if (!AppLocationAddressObj.isNull("Line1") && !TextUtils.isEmpty(AppLocationAddressObj.getString("Line1"))) {
                                addressLine1 = AppLocationAddressObj.getString("Line1");
                            } else {
                                addressLine1 = "";
                            }
                            if (!AppLocationAddressObj.isNull("City") && !TextUtils.isEmpty(AppLocationAddressObj.getString("City"))) {
                                addressCity = AppLocationAddressObj.getString("City");
                            } else {
                                addressCity = "";
                            }
                            if (!AppLocationAddressObj.isNull("State") && !TextUtils.isEmpty(AppLocationAddressObj.getString("State"))) {
                                addressState = AppLocationAddressObj.getString("State");
                            } else {
                                addressState = "";
                            }
                            if (!AppLocationAddressObj.isNull("Zip") && !TextUtils.isEmpty(AppLocationAddressObj.getString("Zip"))) {
                                addressZip = AppLocationAddressObj.getString("Zip");
                            } else {
                                addressZip = "";
                            }
                            if (!AppLocationAddressObj.isNull("Miles") && !TextUtils.isEmpty(AppLocationAddressObj.getString("Miles"))) {
                                miles = AppLocationAddressObj.getString("Miles");
                            } else {
                                miles = "";
                            }
                        }
                    }

                    // Each entry commits its values, so with several entries the last one's values
                    // remain in the file.
                    editor.putString("imgtxt", appistrl);
                    editor.putString("Line1", addressLine1);
                    // Stored as city, comma, state, space, zip: for city X, state Y and zip Z the
                    // value is "X,Y Z".
                    editor.putString("citysatarzip", addressCity + "," + addressState + " " + addressZip);
                    editor.putString("Miles", miles);
                    editor.putString("locationid", locationId);
                    editor.putString("openclose", "");
                    editor.putString("appdescription", appdescription);
                    editor.putString("appcuisintypes", apptype);
                    editor.commit();

                }
                // The HUD from startReorder is dismissed just before the next screen opens.
                AppController.dismissProgressHud();

                // Every extra comes from adapter fields set by the caller, not from the parsed
                // replies.
                Intent intent = new Intent(activity, SubmitOrder.class);
                intent.putExtra("UserId", userId);
                intent.putExtra("UserEmail", userEmail);
                intent.putExtra("AppId", appId);
                intent.putExtra("FirstName", firstName);
                intent.putExtra("LastName", lastName);
                intent.putExtra("KEY_COMPANYID", companyId);
                intent.putExtra("OrderId", orderId);
                intent.putExtra("NewOrderId", newOrderId);
                intent.putExtra("ItemName", itemName);
                intent.putExtra("Quantity", quantity);
                intent.putExtra("TotalPrice", totalPrice);
                intent.putExtra("ItemPrice", itemPrice);
                intent.putExtra("Time", orderTime);
                intent.putExtra("DeliveryDate", deliveryDate);
                intent.putExtra("State", stateName);
                intent.putExtra("EntityType", entityType);
                intent.putExtra("LocationId", locationId);
                intent.putExtra("TimePeriodId", timePeriodId);
                // The REORDER extra carries the value "ReOrder".
                intent.putExtra("REORDER", "ReOrder");
                activity.startActivity(intent);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Chooses the currency symbol for the re-order flow and saves it under Currency in
     * RestaurantCurrency. The symbol depends only on the country name of the last entry in the
     * reply.
     */
    public void parceCurrencySymbol2(JSONObject json) {
        try {

            JSONArray jsonArray6 = json.getJSONArray("CountrySettingsListByLocationId");
            SharedPreferences.Editor editor;

            // With no entries the file is cleared and "$" is put; the put is committed by the
            // commit after the branches.
            if (jsonArray6.length() == 0) {

                SharedPreferences getCurrency = activity.getSharedPreferences("RestaurantCurrency", Context.MODE_PRIVATE);
                editor = getCurrency.edit();
                editor.clear();
                editor.commit();
                // Putting on an editor after its own commit is allowed; the value is written by
                // the next commit.
                editor.putString("Currency", "$");

            } else {

                String countryname = "";

                // Each entry overwrites countryname, so only the last entry decides the symbol.
                for (int count6 = 0; count6 < jsonArray6.length(); count6++) {

                    final JSONObject jsonObj6 = jsonArray6.getJSONObject(count6);

                    countryname = !jsonObj6.isNull("Country") && !TextUtils.isEmpty(jsonObj6.getString("Country"))
                            ? jsonObj6.getString("Country") : "";

                    // The currency sign in the reply is read and not used; the symbol is derived
                    // from the country name instead.
                    if (!jsonObj6.isNull("CurrencySign") && !TextUtils.isEmpty(jsonObj6.getString("CurrencySign"))) {
                        jsonObj6.getString("CurrencySign");
                    }

                }

                // The file is cleared and committed before the new symbol is put, so no earlier
                // keys remain in it.
                SharedPreferences RestaurantCurrency = activity.getSharedPreferences("RestaurantCurrency", Context.MODE_PRIVATE);
                editor = RestaurantCurrency.edit();
                editor.clear();
                editor.commit();

                AppSettings.instance();
                if (countryname != null) {

                    if (!countryname.equalsIgnoreCase("")) {

                        // "India", in any letter case, selects the escaped currency sign; any
                        // other country name, or an empty one, selects "$".
                        if (countryname.equalsIgnoreCase("India")) {

                            editor.putString("Currency", "\u20B9");
                        } else {
                            editor.putString("Currency", "$");

                        }
                    } else {
                        editor.putString("Currency", "$");

                    }
                } else {
                    editor.putString("Currency", "$");

                }
            }

            // This single commit saves the symbol chosen on either path.
            editor.commit();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same logic as parceCurrencySymbol2, reached through the GetCurrencyByLocationId tag sent by
     * loadOrderDetails.
     */
    public void parceCurrencySymbol(JSONObject json) {
        try {

            JSONArray jsonArray6 = json.getJSONArray("CountrySettingsListByLocationId");
            SharedPreferences.Editor editor;

            if (jsonArray6.length() == 0) {

                SharedPreferences getCurrency = activity.getSharedPreferences("RestaurantCurrency", Context.MODE_PRIVATE);
                editor = getCurrency.edit();
                editor.clear();
                editor.commit();
                editor.putString("Currency", "$");

            } else {

                String countryname = "";

                for (int count6 = 0; count6 < jsonArray6.length(); count6++) {

                    final JSONObject jsonObj6 = jsonArray6.getJSONObject(count6);

                    countryname = !jsonObj6.isNull("Country") && !TextUtils.isEmpty(jsonObj6.getString("Country"))
                            ? jsonObj6.getString("Country") : "";

                    if (!jsonObj6.isNull("CurrencySign") && !TextUtils.isEmpty(jsonObj6.getString("CurrencySign"))) {
                        jsonObj6.getString("CurrencySign");
                    }

                }

                SharedPreferences RestaurantCurrency = activity.getSharedPreferences("RestaurantCurrency", Context.MODE_PRIVATE);
                editor = RestaurantCurrency.edit();
                editor.clear();
                editor.commit();

                AppSettings.instance();
                if (countryname != null) {

                    if (!countryname.equalsIgnoreCase("")) {

                        if (countryname.equalsIgnoreCase("India")) {

                            editor.putString("Currency", "\u20B9");
                        } else {
                            editor.putString("Currency", "$");

                        }
                    } else {
                        editor.putString("Currency", "$");

                    }
                } else {
                    editor.putString("Currency", "$");

                }
            }

            editor.commit();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Rebuilds a cart from a past order for re-ordering. For each line it stores the item, its
     * options, choices, child choices, variations and cost in MenuDataStore at the line's index.
     * Lines with an item weight trigger a shipping lookup, and when no lookups are open it asks
     * for location details.
     */
    public void parseNewOrderDetails(JSONObject json) {

        try {
            final JSONArray ordertypeupdateJsonArray = json.getJSONArray("GetOrderedList");

            // An order with no lines dismisses the HUD and stops, so neither location details nor
            // SubmitOrder follow.
            if (ordertypeupdateJsonArray.length() == 0) {
                AppController.dismissProgressHud();
                return;
            }
            MenuDataStore menuDataStore = new MenuDataStore();
            // These hold the most recent line's total and quantity, which are passed to the
            // shipping lookup for that line.
            double itemTotal = 0.0;
            double itemQuantity = 0.0;
            AppSettings.instance();
            // orderStatusText must be set by the caller; it is not parsed from the reply.
            AppSettings.setOrderStatus(orderStatusText);
            String itemName = "";

            for (int i = 0; i < ordertypeupdateJsonArray.length(); i++) {
                String optionId = null;
                // Holds at most one map, the line's weight data, and decides below whether this
                // line needs a shipping lookup.
                ArrayList<HashMap<String, String>> storeitem = new ArrayList<HashMap<String, String>>();
                final JSONObject orderJSONObject = ordertypeupdateJsonArray.getJSONObject(i);
                HashMap<String, String> itemWeight = new HashMap<String, String>();
                // Replaced per line so the cart-line loop below sees only this line's choices; the
                // other choice maps keep growing across lines.
                choiceItemsById = new HashMap<String, ArrayList<OptionItem2>>();

                // TotalWeight is stored in the map but the lookup reads only ItemId, Position and
                // ItemWeight from it.
                if (orderJSONObject.has("TotalWeight") && !orderJSONObject.isNull("TotalWeight")
                        && !TextUtils.isEmpty(orderJSONObject.getString("TotalWeight"))) {
                    itemWeight.put("TotalWeight", orderJSONObject.getString("TotalWeight"));
                }

                if (!orderJSONObject.isNull("Item")) {
                    final JSONObject orderitemObject = orderJSONObject.getJSONObject("Item");
                    HashMap<String, ArrayList<CartItem>> map = new HashMap<String, ArrayList<CartItem>>();
                    // New per-line collections, because each is stored at this line's index below.
                    currentItemFields = new HashMap<String, String>();
                    itemDescriptions = new ArrayList<String>();
                    cartLines = new ArrayList<String>();
                    orderTypeIds = new ArrayList<String>();
                    optionSelections = new ArrayList<String>();
                    optionSelections1 = new ArrayList<String>();
                    ArrayList<String> itemOptionIds = new ArrayList<String>();
                    ArrayList<String> itemChoices = new ArrayList<String>();
                    ArrayList<CartItem> cartItem = new ArrayList<CartItem>();
                    double itemCost = 0.0;

                    // A line qualifies for a shipping lookup only with both a non-empty ItemWeight
                    // and a non-empty ItemId.
                    if (orderJSONObject.has("ItemWeight") && !orderJSONObject.isNull("ItemWeight")
                            && !TextUtils.isEmpty(orderJSONObject.getString("ItemWeight"))) {
                        itemWeight.put("ItemWeight", orderJSONObject.getString("ItemWeight"));
                        if (orderitemObject.has("ItemId") && !orderitemObject.isNull("ItemId")
                                && !TextUtils.isEmpty(orderitemObject.getString("ItemId"))) {
                            itemWeight.put("ItemId", orderitemObject.getString("ItemId"));
                            itemWeight.put("Position", String.valueOf(i));
                            storeitem.add(itemWeight);
                        }
                    }

                    if (!orderitemObject.isNull("Description")) {
                        menuDataStore.setBrandAt(i, orderitemObject.getString("Description"));
                    }
                    if (!orderitemObject.isNull("ImageUrl")) {
                        menuDataStore.setSizeAt(i, orderitemObject.getString("ImageUrl"));
                    } else {
                        menuDataStore.setSizeAt(i, "");
                    }

                    // NoItemTax goes into the slot the details flow fills with "false", and a null
                    // value is stored as "".
                    if (!orderitemObject.isNull("NoItemTax")) {
                        MenuDataStore.setTimeAt(i, orderitemObject.getString("NoItemTax"));
                    } else {
                        MenuDataStore.setTimeAt(i, "");
                    }

                    // The tax value slot starts at "0" for every re-ordered line.
                    menuDataStore.setTaxValueAt(i, "0");

                    if (!orderitemObject.isNull("TaxLabel")) {
                        menuDataStore.setPhoneAt(i, orderitemObject.getString("TaxLabel"));
                    } else {
                        menuDataStore.setPhoneAt(i, "");
                    }

                    if (!orderitemObject.isNull("PriceType")) {
                        menuDataStore.setCategoryAt(i, orderitemObject.getString("PriceType"));
                    } else {
                        menuDataStore.setCategoryAt(i, "");
                    }
                    // A unit quantity that is null, empty or "0" is stored as "1", so "3"
                    // multiplies the line total by 3 and a missing one leaves it unchanged.
                    String itemUnitQty;
                    if (!orderitemObject.isNull("ItemUnitQty")) {
                        if (!TextUtils.isEmpty(orderitemObject.getString("ItemUnitQty"))) {
                            if (!orderitemObject.getString("ItemUnitQty").equalsIgnoreCase("0")) {
                                itemUnitQty = orderitemObject.getString("ItemUnitQty");
                                menuDataStore.setDateAt(i, orderitemObject.getString("ItemUnitQty"));
                            } else {
                                itemUnitQty = "1";
                                menuDataStore.setDateAt(i, "1");
                            }
                        } else {
                            itemUnitQty = "1";
                            menuDataStore.setDateAt(i, "1");
                        }

                    } else {
                        itemUnitQty = "1";
                        menuDataStore.setDateAt(i, "1");
                    }

                    if (!orderitemObject.isNull("UnitName")) {
                        menuDataStore.setUnitAt(i, orderitemObject.getString("UnitName"));
                    } else {
                        menuDataStore.setUnitAt(i, "");
                    }

                    if (!orderitemObject.isNull("ItemName")) {
                        String itemName1 = orderitemObject.getString("ItemName");
                        // Commas become "*&" in this flow, unlike the "^" of the details flow, so
                        // "Fish, chips" is stored as "Fish*& chips".
                        if (itemName1.contains(",")) {
                            itemName1 = itemName1.replace(",", "*&");
                        }
                        itemName = itemName1;
                    }

                    if (!orderitemObject.isNull("ItemName")) {
                        String itemName1 = orderitemObject.getString("ItemName");
                        if (itemName1.contains(",")) {
                            itemName1 = itemName1.replace(",", "*&");
                        }
                        itemName = itemName1;
                        menuDataStore.setPriceAt(i, itemName1);
                    }

                    String quantity = null;
                    if (!orderitemObject.isNull("Quantity")) {
                        quantity = orderitemObject.getString("Quantity");
                        menuDataStore.setDescriptionAt(i, quantity);
                        menuDataStore.setUrlAt(i, "null");
                    }

                    String price = null;
                    // The item price starts the per-unit cost; variations, option prices, choice
                    // prices and child choice prices are added below.
                    if (!orderitemObject.isNull("Price")) {
                        price = orderitemObject.getString("Price");
                        itemCost = 0.0 + Double.valueOf(price);
                        currentItemFields.put("Price0", price);
                    }
                    String itemId = null;
                    if (!orderitemObject.isNull("ItemId")) {
                        itemId = orderitemObject.getString("ItemId");
                        menuDataStore.setCodeAt(i, itemId);
                        currentItemFields.put("MenuId", itemId);
                    }
                    // Defaults to "", which keeps the category field of the item's cart line empty
                    // when absent.
                    String maincategoryid = "";
                    if (!orderitemObject.isNull("MainCategoryId")) {
                        maincategoryid = orderitemObject.getString("MainCategoryId");
                        currentItemFields.put("CategoryId", maincategoryid);
                    }

                    if (!orderitemObject.isNull("ImageUrl")) {
                        String imageurl = orderitemObject.getString("ImageUrl");
                        currentItemFields.put("ThumbnailURL", imageurl);
                    }

                    if (!orderitemObject.isNull("TimePeriodId")) {
                        menuDataStore.setRemarkAt(i, orderitemObject.getString("TimePeriodId"));
                    }

                    // As in the details flow, the map is keyed by item id, so the last variation
                    // is stored, but here every variation's price is added to the cost.
                    if (!orderitemObject.isNull("variations")) {

                        final JSONArray VariationArray = orderitemObject.getJSONArray("variations");
                        if (VariationArray.length() == 0) {
                            variationsById = new HashMap<String, ThemeSettings>();
                        } else {
                            variationsById = new HashMap<String, ThemeSettings>();
                            for (int j = 0; j < VariationArray.length(); j++) {

                                final JSONObject VariationObj = VariationArray.getJSONObject(j);
                                String Variationchoiceid = !VariationObj.isNull("Id")
                                        && !TextUtils.isEmpty(VariationObj.getString("Id"))
                                        ? VariationObj.getString("Id") : "";
                                String VariationplanId = !VariationObj.isNull("Name")
                                        && !TextUtils.isEmpty(VariationObj.getString("Name"))
                                        ? VariationObj.getString("Name") : "";
                                String Variationqty = !VariationObj.isNull("Price")
                                        && !TextUtils.isEmpty(VariationObj.getString("Price"))
                                        ? VariationObj.getString("Price") : "0";
                                String VariationItemid = !VariationObj.isNull("ItemId")
                                        && !TextUtils.isEmpty(VariationObj.getString("ItemId"))
                                        ? VariationObj.getString("ItemId") : "";
                                ThemeSettings menuColorObj = new ThemeSettings();
                                menuColorObj.setTitle(Variationchoiceid);
                                menuColorObj.setButtonColor(VariationplanId);
                                menuColorObj.setSubtitle(VariationItemid);
                                // A price of "2.50" is formatted as "2.5" and that rounded text is
                                // what is added to the cost.
                                DecimalFormat df = new DecimalFormat("#.##");
                                String variationPrice = df.format(Double.parseDouble(Variationqty));
                                menuColorObj.setFontName(variationPrice);
                                itemCost += Double.valueOf(variationPrice);

                                variationsById.put(itemId, menuColorObj);
                            }

                        }
                    }

                    // The per-line field map is appended to the list kept across re-orders.
                    itemFieldsList.add(currentItemFields);
                    String ittemLable = itemName + "," + itemId + "," + price + "," + quantity + "," + "Item";
                    itemDescriptions.add(ittemLable);
                    // The cart line strips commas from the name and appends the main category id,
                    // giving name,itemId,price,quantity,Item,categoryId.
                    String lineitem2 = itemName.replaceAll(",", " ") + "," + itemId + "," + price + "," + quantity + "," + "Item" + "," + maincategoryid;
                    cartLines.add(lineitem2);

                    if (!orderitemObject.isNull("Options")) {
                        final JSONArray orderOptionsJSONArray = orderitemObject.getJSONArray("Options");

                        // Declared outside the option loop, so an option lacking one of these
                        // fields uses the previous option's value.
                        String optionName = null, optionChoices = null, typeOfSelection = null;

                        // Options are walked in JSON order; optionId keeps the last option seen,
                        // and that value is used for choices and child entries.
                        for (int j = 0; j < orderOptionsJSONArray.length(); j++) {
                            final JSONObject orderOptionObjects = orderOptionsJSONArray.getJSONObject(j);

                            if (!orderOptionObjects.isNull("OptionId")) {
                                optionId = orderOptionObjects.getString("OptionId");
                                itemOptionIds.add(optionId);
                            }

                            // An empty option price counts as "0.00".
                            if (!orderOptionObjects.isNull("ItemPrice")) {
                                String optionpricestr = orderOptionObjects.getString("ItemPrice");
                                if (optionpricestr.equalsIgnoreCase("")) {
                                    optionpricestr = "0.00";
                                }
                                itemCost += Double.valueOf(optionpricestr);
                            }

                            if (!orderOptionObjects.isNull("OptionName")) {
                                optionName = orderOptionObjects.getString("OptionName");
                            }

                            if (!orderOptionObjects.isNull("TextOption")) {
                                optionChoices = orderOptionObjects.getString("TextOption");
                            }

                            if (!orderOptionObjects.isNull("MultipleSelections")) {
                                typeOfSelection = orderOptionObjects.getString("MultipleSelections");
                            }

                            if (!orderOptionObjects.isNull("itemOptionChoices")) {

                                final JSONArray orderChoicesJSONArray = orderOptionObjects.getJSONArray("itemOptionChoices");
                                // Reset per option and set from the child option array of the
                                // latest choice that has one; choices record whether it is above
                                // zero.
                                int childCount = 0;

                                for (int k = 0; k < orderChoicesJSONArray.length(); k++) {
                                    final JSONObject orderChoicesObjects = orderChoicesJSONArray.getJSONObject(k);
                                    CartItem lineitem1 = new CartItem();

                                    if (optionChoices != "") {
                                        String option = itemId + "," + optionId + "," + "EditText";
                                        String lable1 = itemId + "," + optionId + "," + "EditText" + "," + optionChoices + "," + "Edit";
                                        optionSelections.add(option);
                                        optionSelections1.add(lable1);
                                    }

                                    // New lists per choice, so each choice's entries in the maps
                                    // below are separate objects.
                                    ArrayList<CartItem> optionCartItems = new ArrayList<CartItem>();
                                    ArrayList<CartItem> choiceCartItems = new ArrayList<CartItem>();
                                    ArrayList<OptionItem2> optionItemList = new ArrayList<OptionItem2>();

                                    String choiceId = orderChoicesObjects.has("ChoiceId") && !orderChoicesObjects.isNull("ChoiceId")
                                            && !TextUtils.isEmpty(orderChoicesObjects.getString("ChoiceId"))
                                            ? orderChoicesObjects.getString("ChoiceId") : "";
                                    String childExist = orderChoicesObjects.has("ChildExist") && !orderChoicesObjects.isNull("ChildExist")
                                            && !TextUtils.isEmpty(orderChoicesObjects.getString("ChildExist"))
                                            ? orderChoicesObjects.getString("ChildExist") : "";
                                    String choiceName = orderChoicesObjects.has("ChoiceName") && !orderChoicesObjects.isNull("ChoiceName")
                                            && !TextUtils.isEmpty(orderChoicesObjects.getString("ChoiceName"))
                                            ? orderChoicesObjects.getString("ChoiceName") : "";
                                    // A missing choice price becomes "0.00" so the arithmetic
                                    // below always has a number.
                                    String amount = orderChoicesObjects.has("Price") && !orderChoicesObjects.isNull("Price")
                                            && !TextUtils.isEmpty(orderChoicesObjects.getString("Price"))
                                            ? orderChoicesObjects.getString("Price") : "0.00";
                                    String choicePlanId = orderChoicesObjects.has("Active") && !orderChoicesObjects.isNull("Active")
                                            && !TextUtils.isEmpty(orderChoicesObjects.getString("Active"))
                                            ? orderChoicesObjects.getString("Active") : "";
                                    String choiceQuantityId = orderChoicesObjects.has("ChildChoiceId") && !orderChoicesObjects.isNull("ChildChoiceId")
                                            && !TextUtils.isEmpty(orderChoicesObjects.getString("ChildChoiceId"))
                                            ? orderChoicesObjects.getString("ChildChoiceId") : "";
                                    String choiceOrderListId = orderChoicesObjects.has("ChildOptionId") && !orderChoicesObjects.isNull("ChildOptionId")
                                            && !TextUtils.isEmpty(orderChoicesObjects.getString("ChildOptionId"))
                                            ? orderChoicesObjects.getString("ChildOptionId") : "";
                                    // Both quantities default to "0", which the flags below read
                                    // as "not set".
                                    String choicesQuantity = orderChoicesObjects.has("ChoicesQuantity") && !orderChoicesObjects.isNull("ChoicesQuantity")
                                            && !TextUtils.isEmpty(orderChoicesObjects.getString("ChoicesQuantity"))
                                            ? orderChoicesObjects.getString("ChoicesQuantity") : "0";
                                    String choiceQuantity = orderChoicesObjects.has("ChoiceQuantity") && !orderChoicesObjects.isNull("ChoiceQuantity")
                                            && !TextUtils.isEmpty(orderChoicesObjects.getString("ChoiceQuantity"))
                                            ? orderChoicesObjects.getString("ChoiceQuantity") : "0";
                                    String optionListOrderById = orderChoicesObjects.has("OrderListId") && !orderChoicesObjects.isNull("OrderListId")
                                            && !TextUtils.isEmpty(orderChoicesObjects.getString("OrderListId"))
                                            ? orderChoicesObjects.getString("OrderListId") : "";
                                    String choiceChoicesOrder = orderChoicesObjects.has("ChoicesOrder") && !orderChoicesObjects.isNull("ChoicesOrder")
                                            && !TextUtils.isEmpty(orderChoicesObjects.getString("ChoicesOrder"))
                                            ? orderChoicesObjects.getString("ChoicesOrder") : "";

                                    String isDefault;
                                    // The flag is a plain text comparison with "0": "2" gives
                                    // "true", and "0" or a missing value gives "false".
                                    if (choicesQuantity.equalsIgnoreCase("0")) {
                                        isDefault = "false";
                                    } else {
                                        isDefault = "true";
                                    }

                                    String eachItemPrice;
                                    // eachItemPrice follows the same rule applied to
                                    // ChoiceQuantity.
                                    if (choiceQuantity.equalsIgnoreCase("0")) {
                                        eachItemPrice = "false";
                                    } else {
                                        eachItemPrice = "true";
                                    }
                                    lineitem1.setChoiceId(choiceId);
                                    lineitem1.setChildExist(childExist);
                                    // The parsed value is discarded; a price that is not a number
                                    // throws here and ends the whole parse in the outer catch.
                                    Double.valueOf(amount);

                                    // Child options hang off a choice under the JSON key
                                    // "chlidOption"; each child option carries its own choices,
                                    // which add to the item's cost.
                                    if (!orderChoicesObjects.isNull("chlidOption")) {

                                        final JSONArray orderChildOptionsJSONArray = orderChoicesObjects.getJSONArray("chlidOption");
                                        ArrayList<StoredValue> customChoicesList2 = new ArrayList<StoredValue>();
                                        ArrayList<HashMap<String, String>> customChoicesList1 = new ArrayList<HashMap<String, String>>();
                                        // childCount becomes the number of child options of this
                                        // choice, which later marks its option item as having
                                        // child options.
                                        childCount = orderChildOptionsJSONArray.length() == 0 ? 0 : orderChildOptionsJSONArray.length();

                                        for (int l = 0; l < orderChildOptionsJSONArray.length(); l++) {

                                            final JSONObject orderChildOptionObjects = orderChildOptionsJSONArray.getJSONObject(l);

                                            String chlidSelectionType = orderChildOptionObjects.has("MultipleSelections") && !orderChildOptionObjects.isNull("MultipleSelections")
                                                    && !TextUtils.isEmpty(orderChildOptionObjects.getString("MultipleSelections"))
                                                    ? orderChildOptionObjects.getString("MultipleSelections") : "";
                                            String chlidOptionId = orderChildOptionObjects.has("OptionId") && !orderChildOptionObjects.isNull("OptionId")
                                                    && !TextUtils.isEmpty(orderChildOptionObjects.getString("OptionId"))
                                                    ? orderChildOptionObjects.getString("OptionId") : "";
                                            String chlidOptionActive = orderChildOptionObjects.has("Active") && !orderChildOptionObjects.isNull("Active")
                                                    && !TextUtils.isEmpty(orderChildOptionObjects.getString("Active"))
                                                    ? orderChildOptionObjects.getString("Active") : "";
                                            String childOptionId = orderChildOptionObjects.has("Id") && !orderChildOptionObjects.isNull("Id")
                                                    && !TextUtils.isEmpty(orderChildOptionObjects.getString("Id"))
                                                    ? orderChildOptionObjects.getString("Id") : "";
                                            String childItemOptionOrder = orderChildOptionObjects.has("ItemOptionOrder") && !orderChildOptionObjects.isNull("ItemOptionOrder")
                                                    && !TextUtils.isEmpty(orderChildOptionObjects.getString("ItemOptionOrder"))
                                                    ? orderChildOptionObjects.getString("ItemOptionOrder") : "";
                                            String chlidMaxSize = orderChildOptionObjects.has("MaxSize") && !orderChildOptionObjects.isNull("MaxSize")
                                                    && !TextUtils.isEmpty(orderChildOptionObjects.getString("MaxSize"))
                                                    ? orderChildOptionObjects.getString("MaxSize") : "";
                                            String childMinSize = orderChildOptionObjects.has("MinSize") && !orderChildOptionObjects.isNull("MinSize")
                                                    && !TextUtils.isEmpty(orderChildOptionObjects.getString("MinSize"))
                                                    ? orderChildOptionObjects.getString("MinSize") : "";
                                            String childOptionPrice = orderChildOptionObjects.has("OptionPrice") && !orderChildOptionObjects.isNull("OptionPrice")
                                                    && !TextUtils.isEmpty(orderChildOptionObjects.getString("OptionPrice"))
                                                    ? orderChildOptionObjects.getString("OptionPrice") : "0.00";
                                            String childOptionRequired = orderChildOptionObjects.has("Required") && !orderChildOptionObjects.isNull("Required")
                                                    && !TextUtils.isEmpty(orderChildOptionObjects.getString("Required"))
                                                    ? orderChildOptionObjects.getString("Required") : "";
                                            String chlidOptionName = orderChildOptionObjects.has("OptionName") && !orderChildOptionObjects.isNull("OptionName")
                                                    && !TextUtils.isEmpty(orderChildOptionObjects.getString("OptionName"))
                                                    ? orderChildOptionObjects.getString("OptionName") : "";

                                            // The child option is recorded with a fixed price of
                                            // "0.0" and the parent option id in two places; its
                                            // choices carry the real prices.
                                            customChoicesList2.add(new StoredValue(chlidOptionName, chlidOptionId, "0.0", chlidSelectionType, optionId, optionId, false));
                                            // OptionId1 and ChoiceId1 link the child option back
                                            // to its parent, which the summary builder below
                                            // matches on.
                                            HashMap<String, String> optionMap = new HashMap<String, String>();
                                            optionMap.put("Active", chlidOptionActive);
                                            optionMap.put("Id", childOptionId);
                                            optionMap.put("ItemOptionOrder", childItemOptionOrder);
                                            optionMap.put("MaxSize", chlidMaxSize);
                                            optionMap.put("MinSize", childMinSize);
                                            optionMap.put("MultipleSelections", chlidSelectionType);
                                            optionMap.put("OptionId", chlidOptionId);
                                            optionMap.put("OptionName", chlidOptionName);
                                            optionMap.put("OptionPrice", childOptionPrice);
                                            optionMap.put("Required", childOptionRequired);
                                            optionMap.put("OptionId1", optionId);
                                            optionMap.put("ChoiceId1", choiceId);
                                            customChoicesList1.add(optionMap);

                                            // Child choices are stored twice, as plain entries and
                                            // as widget-backed items, both keyed by child option
                                            // id.
                                            if (!orderChildOptionObjects.isNull("childChoices")) {

                                                ArrayList<ReportEntry> reportObjectList = new ArrayList<ReportEntry>();
                                                ArrayList<OptionItem> optionItemList3 = new ArrayList<OptionItem>();
                                                final JSONArray orderChildChoicesJSONArray = orderChildOptionObjects.getJSONArray("childChoices");

                                                for (int m = 0; m < orderChildChoicesJSONArray.length(); m++) {

                                                    final JSONObject orderChildChoiceObjects = orderChildChoicesJSONArray.getJSONObject(m);

                                                    String childchoiceId = orderChildChoiceObjects.has("ChoiceId") && !orderChildChoiceObjects.isNull("ChoiceId")
                                                            && !TextUtils.isEmpty(orderChildChoiceObjects.getString("ChoiceId"))
                                                            ? orderChildChoiceObjects.getString("ChoiceId") : "";
                                                    String childchoiceName = orderChildChoiceObjects.has("ChoiceName") && !orderChildChoiceObjects.isNull("ChoiceName")
                                                            && !TextUtils.isEmpty(orderChildChoiceObjects.getString("ChoiceName"))
                                                            ? orderChildChoiceObjects.getString("ChoiceName") : "";
                                                    if (orderChildChoiceObjects.has("OptionId") && !orderChildChoiceObjects.isNull("OptionId")
                                                            && !TextUtils.isEmpty(orderChildChoiceObjects.getString("OptionId"))) {
                                                        orderChildChoiceObjects.getString("OptionId");
                                                    }
                                                    String childchoicesQuantity = orderChildChoiceObjects.has("ChoicesQuantity") && !orderChildChoiceObjects.isNull("ChoicesQuantity")
                                                            && !TextUtils.isEmpty(orderChildChoiceObjects.getString("ChoicesQuantity"))
                                                            ? orderChildChoiceObjects.getString("ChoicesQuantity") : "";
                                                    String childchoiceQuantity = orderChildChoiceObjects.has("ChoiceQuantity") && !orderChildChoiceObjects.isNull("ChoiceQuantity")
                                                            && !TextUtils.isEmpty(orderChildChoiceObjects.getString("ChoiceQuantity"))
                                                            ? orderChildChoiceObjects.getString("ChoiceQuantity") : "";
                                                    String childoptionListOrderById = orderChildChoiceObjects.has("OrderListId") && !orderChildChoiceObjects.isNull("OrderListId")
                                                            && !TextUtils.isEmpty(orderChildChoiceObjects.getString("OrderListId"))
                                                            ? orderChildChoiceObjects.getString("OrderListId") : "";
                                                    String childchoiceQuantityPrice = orderChildChoiceObjects.has("Price") && !orderChildChoiceObjects.isNull("Price")
                                                            && !TextUtils.isEmpty(orderChildChoiceObjects.getString("Price"))
                                                            ? orderChildChoiceObjects.getString("Price") : "0.00";

                                                    // Child choice prices join the parent item's
                                                    // per-unit cost, so a 0.75 child choice raises every
                                                    // unit by 0.75.
                                                    itemCost += Double.valueOf(childchoiceQuantityPrice);

                                                    // The child option id is the key shared by the child
                                                    // choices, their OptionItem objects and the child
                                                    // option's field map.
                                                    reportObjectList.add(new ReportEntry(childchoiceName, childchoiceId, childchoiceQuantityPrice, null, chlidOptionId, false));

                                                    OptionItem optionItem3;
                                                    // The widget type follows the child option's
                                                    // selection type: a checked CheckBox, a Spinner, or
                                                    // by default a checked RadioButton.
                                                    if (chlidSelectionType.equalsIgnoreCase("CheckBoxes")) {

                                                        CheckBox checkBox = new CheckBox(activity);
                                                        checkBox.setChecked(true);
                                                        optionItem3 = new OptionItem(optionId, choiceId, chlidOptionId, chlidOptionName, childchoiceId, childchoiceName, childchoiceQuantity, childchoicesQuantity, chlidOptionId, childoptionListOrderById, childchoiceQuantityPrice, checkBox, true);

                                                    } else if (chlidSelectionType.equalsIgnoreCase("Dropdown")) {

                                                        Spinner bt = new Spinner(activity);
                                                        optionItem3 = new OptionItem(optionId, choiceId, chlidOptionId, chlidOptionName, childchoiceId, childchoiceName, childchoiceQuantity, childchoicesQuantity, chlidOptionId, childoptionListOrderById, childchoiceQuantityPrice, bt, true);

                                                    } else {

                                                        RadioButton rb = new RadioButton(activity);
                                                        rb.setChecked(true);
                                                        optionItem3 = new OptionItem(optionId, choiceId, chlidOptionId, chlidOptionName, childchoiceId, childchoiceName, childchoiceQuantity, childchoicesQuantity, chlidOptionId, childoptionListOrderById, childchoiceQuantityPrice, rb, true);

                                                    }

                                                    optionItemList3.add(optionItem3);
                                                    // The list is put again for every child choice; the
                                                    // map ends holding the full list for that child
                                                    // option.
                                                    childChoicesById.put(chlidOptionId, reportObjectList);
                                                    childChoiceItemsById.put(chlidOptionId, optionItemList3);
                                                }
                                            }
                                        }
                                        // Keyed by the parent choice id, replacing any earlier
                                        // entry for the same choice.
                                        optionChoicesById.put(choiceId, customChoicesList2);
                                        choiceFieldMapsById.put(choiceId, customChoicesList1);
                                    }

                                    // The CartItem carries only the choice id and ChildExist.
                                    choiceCartItems.add(lineitem1);
                                    // Choice labels use name,choiceId,amount; the selection key is
                                    // itemId,optionId,choiceId, as in the details flow.
                                    String choiceLable = choiceName + "," + choiceId + "," + amount;
                                    String selectionKey = itemId + "," + optionId + "," + choiceId;
                                    if (typeOfSelection.equalsIgnoreCase("CheckBoxes")) {

                                        double choiceTotal;
                                        // With both flags "false" the cost grows by the price
                                        // alone. Otherwise it becomes the old cost plus price ×
                                        // (ChoicesQuantity + ChoiceQuantity): old 10.0, price 1.5,
                                        // quantities "2" and "1" give a choiceTotal of 13.0, then
                                        // 1.5, then 14.5.
                                        if (eachItemPrice.equalsIgnoreCase("false") && isDefault.equalsIgnoreCase("false")) {
                                            choiceTotal = Double.valueOf(amount);
                                        } else {
                                            // choiceTotal includes the running cost before
                                            // itemCost is replaced, which is how the old cost
                                            // carries through to the sum on the next line.
                                            choiceTotal = Double.valueOf(amount) * Double.valueOf(choicesQuantity) + itemCost;
                                            itemCost = Double.valueOf(amount) * Double.valueOf(choiceQuantity);
                                        }
                                        itemCost += choiceTotal;

                                        CheckBox checkBox = new CheckBox(activity);
                                        checkBox.setChecked(true);

                                        OptionItem2 optionItem = new OptionItem2(optionName, isDefault, "", "", "", "", typeOfSelection, eachItemPrice, "", choicePlanId, choiceQuantityId, childExist, choiceOrderListId, choiceId, choiceName, choicesQuantity, choiceChoicesOrder, optionId, optionListOrderById, amount, choiceQuantity, checkBox, choiceLable, selectionKey, childCount > 0);
                                        optionItemList.add(optionItem);
                                    } else if (typeOfSelection.equalsIgnoreCase("Dropdown")) {

                                        // A dropdown choice adds its price once, whatever its
                                        // quantities are.
                                        itemCost += Double.valueOf(amount);

                                        Spinner bt = new Spinner(activity);
                                        // Dropdown choices are recorded without child options,
                                        // whatever childCount is.
                                        optionItemList.add(new OptionItem2(optionName, choicesQuantity, isDefault, "", "", "", "", choiceQuantity, "", choicePlanId, choiceQuantityId, childExist, choiceOrderListId, choiceId, choiceName, choicesQuantity, choiceChoicesOrder, optionId, optionListOrderById, amount, bt, choiceLable, selectionKey, false));
                                    } else {

                                        double choiceTotal;
                                        if (eachItemPrice.equalsIgnoreCase("false") && isDefault.equalsIgnoreCase("false")) {
                                            choiceTotal = Double.valueOf(amount);
                                        } else {
                                            choiceTotal = Double.valueOf(amount) * Double.valueOf(choicesQuantity) + itemCost;
                                            itemCost = Double.valueOf(amount) * Double.valueOf(choiceQuantity);
                                        }
                                        itemCost += choiceTotal;

                                        RadioButton rb = new RadioButton(activity);
                                        rb.setChecked(true);

                                        OptionItem2 optionItem = new OptionItem2(optionName, isDefault, "", "", "", "", typeOfSelection, eachItemPrice, "", choicePlanId, choiceQuantityId, childExist, choiceOrderListId, choiceId, choiceName, choicesQuantity, choiceChoicesOrder, optionId, optionListOrderById, amount, choiceQuantity, rb, choiceLable, selectionKey, childCount > 0);
                                        optionItemList.add(optionItem);
                                    }

                                    // This display label uses ChoicesQuantity where the details
                                    // flow uses the item quantity.
                                    String ittemLable1 = choiceName + "," + choiceId + "," + amount + "," + choicesQuantity + "," + "Choice";
                                    itemDescriptions.add(ittemLable1);
                                    String ittemLable2 = itemId + "," + optionId + "," + choiceId;
                                    optionSelections.add(ittemLable2);
                                    optionSelections1.add(ittemLable2);

                                    // The same CartItem goes into the line's cart list, its choice
                                    // list and its option list.
                                    cartItem.add(lineitem1);
                                    itemChoices.add(choiceId);
                                    optionCartItems.add(lineitem1);
                                    // Each option's entry in map is a new list holding only this
                                    // choice, so an option with several choices ends holding the
                                    // last one.
                                    itemOptionsById.put(choiceId, choiceCartItems);
                                    choiceItemsById.put(choiceId, optionItemList);
                                    map.put(optionId, optionCartItems);

                                    for (Map.Entry<String, ArrayList<CartItem>> entry : itemOptionsById.entrySet()) {
                                        entry.getKey();
                                        entry.getValue();
                                    }
                                    for (Map.Entry<String, ArrayList<StoredValue>> entry : optionChoicesById.entrySet()) {
                                        entry.getKey();
                                        entry.getValue();
                                    }
                                    for (Map.Entry<String, ArrayList<ReportEntry>> entry : childChoicesById.entrySet()) {
                                    }

                                    // Human-readable summary of the chosen choices, including nested child choices
                                    StringBuilder builder = new StringBuilder();
                                    // optionItemList is new per choice, so this loop summarises
                                    // just the current choice.
                                    if (choiceItemsById.get(choiceId) != null) {
                                        for (OptionItem2 entry2 : choiceItemsById.get(choiceId)) {
                                            String summary;
                                            // Summary text depends on the two flags: both "true"
                                            // gives " 1 Cheese 2, " with ChoiceQuantity before and
                                            // ChoicesQuantity after the name, and neither gives "
                                            // Cheese, ".
                                            if (entry2.getEachItemPrice().equalsIgnoreCase("true") && entry2.getIsDefault().equalsIgnoreCase("true")) {
                                                summary = " " + entry2.getChoiceQuantity() + " " + entry2.getChoiceName() + " " + entry2.getChoicesQuantity() + ", ";
                                            } else {
                                                summary = entry2.getEachItemPrice().equalsIgnoreCase("true")
                                                        ? " " + entry2.getChoiceName() + " " + entry2.getChoicesQuantity() + ", "
                                                        : entry2.getIsDefault().equalsIgnoreCase("true")
                                                        ? " " + entry2.getChoiceQuantity() + " " + entry2.getChoiceName() + ", " : " " + entry2.getChoiceName() + ", ";
                                            }
                                            builder.append(summary);
                                            // For a choice with child options the comma before the
                                            // trailing space is removed, and each matching child
                                            // option's name and choices are appended.
                                            if (entry2.hasChildOptions() && choiceFieldMapsById.get(entry2.getChoiceId()) != null) {
                                                // Deleting the character at length minus 2 removes
                                                // the comma of the ", " ending, leaving a trailing
                                                // space: " Pizza, " becomes " Pizza ".
                                                builder.deleteCharAt(builder.length() - 2);
                                                for (HashMap<String, String> fields : choiceFieldMapsById.get(entry2.getChoiceId())) {
                                                    // Child fields are matched on parent option id,
                                                    // parent choice id and a present child choice list,
                                                    // so each choice shows only its own children.
                                                    if (fields.get("OptionId1").equalsIgnoreCase(entry2.getOptionId())
                                                            && fields.get("ChoiceId1").equalsIgnoreCase(entry2.getChoiceId())
                                                            && childChoiceItemsById.get(fields.get("OptionId")) != null) {
                                                        builder.append("/" + fields.get("OptionName") + ":");
                                                        for (OptionItem childItem : childChoiceItemsById.get(fields.get("OptionId"))) {
                                                            if (fields.get("OptionId").equalsIgnoreCase(childItem.getOptionId())) {
                                                                builder.append(childItem.getChoiceName() + ", ");
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // The last comma is removed the same way: " Pizza /Size:Large,
                                    // " ends as " Pizza /Size:Large ".
                                    if (builder.length() != 0) {
                                        builder.deleteCharAt(builder.length() - 2);
                                    }
                                    // Keyed by option id, so a later choice of the same option
                                    // replaces this summary.
                                    itemSummaryById.put(optionId, builder.toString());
                                }
                            }
                        }
                    }

                    String itemswithprice;
                    // Line total is quantity × per-unit cost × unit quantity: "2", 14.5 and "3"
                    // give 87.0 and the title "$87.0". A null or non-integer quantity makes
                    // parseInt throw, ending the parse in the outer catch.
                    if (!itemUnitQty.equalsIgnoreCase("0")) {
                        // itemTotal and itemQuantity feed the shipping lookup below, which adds
                        // shipping on top of this total.
                        itemTotal = Integer.parseInt(quantity) * itemCost * Integer.parseInt(itemUnitQty);
                        itemQuantity = Double.parseDouble(quantity);
                        itemswithprice = "$" + Integer.parseInt(quantity) * itemCost * Integer.parseInt(itemUnitQty);
                    } else {
                        itemTotal = Integer.parseInt(quantity) * itemCost;
                        itemQuantity = Double.parseDouble(quantity);
                        itemswithprice = "$" + Integer.parseInt(quantity) * itemCost;
                    }

                    // The title slot holds the line total and the url slot the per-unit cost as
                    // text.
                    menuDataStore.setTitleAt(i, itemswithprice);
                    menuDataStore.setUrlAt(i, String.valueOf(itemCost));
                    MenuDataStore.setRowAt(i, new HashMap<>());

                    // choiceItemsById holds only this line's choices, and HashMap iteration order
                    // is not the JSON order, so choice lines may be listed in any order.
                    for (Map.Entry<String, ArrayList<OptionItem2>> entry : choiceItemsById.entrySet()) {
                        entry.getKey();
                        for (OptionItem2 entry2 : entry.getValue()) {
                            String lineObject;
                            // Cart choice lines append ChoicesQuantity and ChoiceQuantity, each
                            // replaced by 0 when its flag is "false": "Cheese,c1,1.5" with both
                            // flags "true" and quantities 2 and 1 becomes
                            // "Cheese,c1,1.5,2,Choice,1".
                            if ((entry2.getEachItemPrice().equalsIgnoreCase("true")) && (entry2.getIsDefault().equalsIgnoreCase("true"))) {
                                lineObject = entry2.getLineName() + "," + entry2.getChoicesQuantity() + ",Choice," + entry2.getChoiceQuantity();
                            } else if (entry2.getEachItemPrice().equalsIgnoreCase("true")) {
                                lineObject = entry2.getLineName() + "," + entry2.getChoicesQuantity() + ",Choice,0";
                            } else if (entry2.getIsDefault().equalsIgnoreCase("true")) {
                                lineObject = entry2.getLineName() + ",0,Choice," + entry2.getChoiceQuantity();
                            } else {
                                lineObject = entry2.getLineName() + ",0,Choice,0";
                            }
                            // Choice lines follow the item line already in cartLines, while
                            // orderTypeIds gets only the choice keys.
                            cartLines.add(lineObject);
                            orderTypeIds.add(entry2.getSelectionKey());
                        }
                    }

                    // The accumulated maps passed below already include entries from earlier lines
                    // and earlier re-orders on this adapter.
                    MenuDataStore.setDisplayLinesAt(i, cartLines);
                    MenuDataStore.setGroupAt(i, orderTypeIds);
                    MenuDataStore.setCartItemsAt(i, cartItem);
                    MenuDataStore.setChoiceIdsAt(i, itemChoices);
                    MenuDataStore.setOptionIdsAt(i, itemOptionIds);
                    MenuDataStore.setOptionChoiceMapAt(i, map);
                    MenuDataStore.setSummaryMapAt(i, itemSummaryById);
                    MenuDataStore.setItemOptionsMapAt(i, itemOptionsById);
                    MenuDataStore.setOptionChoicesMapAt(i, optionChoicesById);
                    MenuDataStore.setChildChoicesMapAt(i, childChoicesById);
                    MenuDataStore.setChoiceItemsMapAt(i, choiceItemsById);
                    MenuDataStore.setChoiceFieldsMapAt(i, choiceFieldMapsById);
                    MenuDataStore.setChildChoiceItemsMapAt(i, childChoiceItemsById);
                    // variationsById is null only until a line with variations has been seen;
                    // after that a line without variations passes the map built for an earlier
                    // line.
                    if (variationsById != null) {
                        MenuDataStore.setMapRowAt(i, variationsById);
                    }
                    MenuDataStore.setItemFieldsAt(i, currentItemFields);
                }

                // Items with a weight need their shipping price looked up first
                if (storeitem.size() == 0) {
                    // A line without weight gets an empty shipping row at its index, whether or
                    // not it had an Item.
                    MenuDataStore.setShippingRowAt(i, new HashMap<>());
                } else {
                    // Incremented before sending, so handle's decrement always has a matching
                    // increment.
                    pendingRequests++;
                    // The position sent is the line index saved in the weight map, so the reply
                    // updates the right slot.
                    request(storeitem.get(0).get("ItemId"),
                            Integer.valueOf(storeitem.get(0).get("Position")),
                            storeitem.get(0).get("ItemWeight"), itemTotal, itemQuantity);
                }
            }

            for (Map.Entry<String, ArrayList<CartItem>> entry : itemOptionsById.entrySet()) {
                entry.getKey();
                entry.getValue();
            }
            for (Map.Entry<String, ArrayList<StoredValue>> entry : optionChoicesById.entrySet()) {
                entry.getKey();
                entry.getValue();
            }
            for (Map.Entry<String, ArrayList<ReportEntry>> entry : childChoicesById.entrySet()) {
                entry.getKey();
                entry.getValue();
            }
            // Earlier selection lists are cleared once the whole order has been parsed.
            AppSettings.instance();
            AppSettings.setSelectedItems(null);
            AppSettings.setSelectedOptions(null);

            // With no lookups open, location details are requested at once; otherwise the flag
            // lets the last lookup reply make the request.
            if (pendingRequests == 0) {
                requestAppLocationDetails();
            } else {
                waitingForRequests = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
