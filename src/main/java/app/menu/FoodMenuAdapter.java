package app.menu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.location.LocationRequest;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.kaopiz.kprogresshud.KProgressHUD;

import caltaDex.BusinessApp.UI.SoulWaffle.AppController;
import caltaDex.BusinessApp.UI.SoulWaffle.CustomAutoCompleteTextView;
import caltaDex.BusinessApp.UI.SoulWaffle.FoodOrdering;
import caltaDex.BusinessApp.UI.SoulWaffle.FoodOrderingCategeryItemDetails;
import caltaDex.BusinessApp.UI.SoulWaffle.R;
import caltaDex.BusinessApp.utills.Internet_Service;

import app.menu2.OrderTypeAdapter;
import app.alerts.ToastHelper;
import cache.ImageCache;
import androidx.core.app.ActivityCompat;
import app.database.MenuItemRecord;
import app.database.MenuItemRepository;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import model.OrderTypeItem;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import network.JsonRequest;
import strings.UrlBuilder;
import app.drawable.AppUtils;
import com.google.android.gms.tasks.Task;
import ui.ImageTransform;
import app.mapui.LoadingDialog;
import validation.FieldValidator;
import xml.XmlParser;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.Executors;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Serves as the adapter and also as the group and child click listener of the same list, so the
 * click handlers read back values that getGroupView and getChildView wrote into each row. It also
 * receives permission results. Groups are limited in practice to positions 0 to 30, because every
 * child lookup maps a position to one of thirty-one fixed fields.
 */
public class FoodMenuAdapter extends BaseExpandableListAdapter implements ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener, ActivityCompat.OnRequestPermissionsResultCallback
{
    /**
     * Assigned 0 once in the static initializer below and never changed afterwards.
     */
    public static final int ZERO_INDEX;

    /**
     * The last asset path and typeface chosen from fontStyle by the row builders. Both are shared
     * by every row. fontPath starts null and is only overwritten when fontStyle matches one of the
     * eight known names, so an unknown name keeps whatever path was set before.
     */
    public String fontPath;
    public Typeface typeface;

    /**
     * The address and shipping widgets of the order-type popup. They are assigned each time a
     * popup is inflated in onGroupClick or onChildClick and are replaced by the next popup, so
     * they stay null until a popup has been built. Handlers and static loaders that touch them
     * must run after that.
     */
    public CustomAutoCompleteTextView addressAutoComplete;
    public EditText addressLine2Field;
    public EditText cityField;
    public EditText stateField;
    public EditText zipField;
    public EditText shippingAddressField;
    public EditText shippingCityField;
    public EditText shippingZipField;
    public Spinner shippingCountrySpinner;
    public Spinner shippingStateSpinner;
    public Spinner orderTypeSpinner;
    /**
     * Read by notifyLocationInvalid. No assignment to it appears in this class.
     */
    public Location lastLocation;
    public Spinner savedAddressSpinner;
    /**
     * Both lists are replaced with a new empty list on each loadCountries or loadStates call,
     * before being passed to the HUD factory along with the target spinner.
     */
    public ArrayList<String> countryNames;
    public ArrayList<String> stateNames;
    /**
     * Only assigned when a popup is inflated. loadSavedAddresses shows or hides it, so that method
     * must run after a popup exists.
     */
    public RelativeLayout savedAddressLayout;
    public ImageView searchAddressButton;
    public ImageView closeAlertButton;
    public String spareText3;
    public String spareText4;
    public Button deliveryCheckButton;

    /**
     * The popup created by the most recent click. The delivery-check tasks dismiss it on success.
     * The Shipping path hands it to the shipping check, and it may still be null there when no
     * popup has been built yet; the checks only dismiss a non-null dialog.
     */
    public AlertDialog orderDialog;
    public AlertDialog.Builder orderDialogBuilder;

    // Children of each group, one list per group position
    public List<HashMap<String, String>> groupChildren0;
    /**
     * Each list stays null until its group is expanded. onGroupClick then replaces it with a new
     * empty list and LoadChildItemsTask fills it. getChild, getChildrenCount and onChildClick map
     * positions 0 to 30 onto these fields, and higher positions get no list.
     */
    public List<HashMap<String, String>> groupChildren1;
    public List<HashMap<String, String>> groupChildren2;
    public List<HashMap<String, String>> groupChildren3;
    public List<HashMap<String, String>> groupChildren4;
    public List<HashMap<String, String>> groupChildren5;
    public List<HashMap<String, String>> groupChildren6;
    public List<HashMap<String, String>> groupChildren7;
    public List<HashMap<String, String>> groupChildren8;
    public List<HashMap<String, String>> groupChildren9;
    public List<HashMap<String, String>> groupChildren10;
    public List<HashMap<String, String>> groupChildren11;
    public List<HashMap<String, String>> groupChildren12;
    public List<HashMap<String, String>> groupChildren13;
    public List<HashMap<String, String>> groupChildren14;
    public List<HashMap<String, String>> groupChildren15;
    public List<HashMap<String, String>> groupChildren16;
    public List<HashMap<String, String>> groupChildren17;
    public List<HashMap<String, String>> groupChildren18;
    public List<HashMap<String, String>> groupChildren19;
    public List<HashMap<String, String>> groupChildren20;
    public List<HashMap<String, String>> groupChildren21;
    public List<HashMap<String, String>> groupChildren22;
    public List<HashMap<String, String>> groupChildren23;
    public List<HashMap<String, String>> groupChildren24;
    public List<HashMap<String, String>> groupChildren25;
    public List<HashMap<String, String>> groupChildren26;
    public List<HashMap<String, String>> groupChildren27;
    public List<HashMap<String, String>> groupChildren28;
    public List<HashMap<String, String>> groupChildren29;
    public List<HashMap<String, String>> groupChildren30;

    /**
     * When false, a click with no saved order type builds no popup and simply returns. Both
     * delivery-check tasks set it back to true when an address is accepted.
     */
    public boolean popupEnabled = true;
    // Set when the order popup is closed with its close button
    public boolean dismissed;
    public String spareText1 = null;
    public String spareText2 = null;
    /**
     * Rebuilt by loadSavedAddresses, which clears both lists and puts the "-My Saved Address-"
     * heading first in savedAddressNames before the request goes out.
     */
    public ArrayList<String> savedAddressNames = new ArrayList<String>();
    public ArrayList<String> savedAddressLabels = new ArrayList<String>();
    /**
     * One map per group row. The row builders, click handlers and openItemDetails call
     * equalsIgnoreCase or contains on Name, Description, Price, ThumbnailURL and EntityType
     * without null checks, so every map needs those keys; an empty string stands for "no value".
     */
    public List<HashMap<String, String>> groupItems = new ArrayList<HashMap<String, String>>();
    /**
     * Holds ViewOnly, TimeStatus, TimePeriodId, TimePeriodName, CategoryId and Description for the
     * category being shown. ViewOnly decides whether a tap can start the order-type flow, and the
     * other values are sent with every item opened from this category.
     */
    public HashMap<String,String> categoryInfo = new HashMap<String,String>();
    /**
     * elapsedRealtime of the last accepted item tap. Group and child taps share it, so a tap of
     * either kind within 2000 ms of the previous accepted tap is ignored.
     */
    public long lastClickTime = 0L;

    /**
     * The hosting activity. It is the Context for inflating rows, reading preferences and assets,
     * and running Glide and dialogs, and it is the target of startActivityForResult when an item
     * opens.
     */
    public final FoodOrdering orderActivity;
    /**
     * Session identifiers and style values. They are kept exactly as the constructor received them
     * and forwarded as intent extras by openItemDetails.
     */
    public String companyName;
    public String employeeUserId;
    public String employeeName;
    public String employeeEmailId;
    public String userId;
    public String firstName;
    public String userEmail;
    public String lastName;
    public String logoUrl;
    public String companyId;
    public String pageName;
    public String appId;
    public String appName;
    public String locationId;
    public String reorderFlag;
    public String addressId;
    public String  bgColor;
    public String  foreColour;
    public String  headerTextColor;
    /**
     * fontStyle is dereferenced on every row bind and is passed to ToastHelper, so it must not be
     * null. An empty string means the rows keep their default typeface.
     */
    public String  fontStyle;
    public String  headerFontStyle;

    /**
     * Created in the constructor. requestLocationPermission checks device settings against
     * locationSettingsRequest once permission is granted, and AddressHandler removes updates
     * through locationProvider with locationCallback.
     */
    public FusedLocationProviderClient locationProvider;
    public SettingsClient locationSettingsClient;
    public LocationCallback locationCallback;
    /**
     * Starts as FALSE and becomes TRUE in onPermissionGranted. AddressHandler unboxes it, which
     * works because it is never left null.
     */
    public Boolean permissionGranted;
    public LocationRequest locationRequest;
    public LocationSettingsRequest locationSettingsRequest;

    static {
        ZERO_INDEX = 0;
    }

    /**
     * Stores the menu rows, category info, session identifiers and style values. It then creates
     * the fused location client, the settings client, the update callback and a high-accuracy
     * location request wrapped in a settings request.
     */
    public FoodMenuAdapter(FoodOrdering orderActivity,List<HashMap<String, String>> foodMenuInfo, HashMap<String, String> categoryInfo, String companyName, String employeeUserId, String employeeName, String employeeEmailId, String userId, String firstName, String userEmail, String lastName, String logoUrl, String companyId, String pageName, String appId, String appName, String locationId, String reorderFlag,String addressId, String bgColor, String foreColour, String extraParam1, String extraParam2, String headerTextColor, String fontStyle, String extraParam3, String headerFontStyle)
    {
        this.orderActivity = orderActivity;
        this.groupItems = foodMenuInfo;
        this.categoryInfo = categoryInfo;
        this.companyName = companyName;
        this.employeeUserId = employeeUserId;
        this.employeeName = employeeName;
        this.employeeEmailId = employeeEmailId;
        this.userId = userId;
        this.firstName = firstName;
        this.userEmail = userEmail;
        this.lastName = lastName;
        this.logoUrl = logoUrl;
        this.companyId = companyId;
        this.pageName = pageName;
        this.appId = appId;
        this.appName = appName;
        this.locationId = locationId;
        this.reorderFlag = reorderFlag;
        this.addressId = addressId;

        //Color Code
        this.bgColor = bgColor;
        this.foreColour = foreColour;
        this.headerTextColor = headerTextColor;
        this.fontStyle = fontStyle;
        this.headerFontStyle = headerFontStyle;

        LayoutInflater inflater = (LayoutInflater) orderActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Context applicationContext = orderActivity.getApplicationContext();
        Collections.synchronizedMap(new WeakHashMap<>());
        new HashMap<>();
        new ImageCache(applicationContext, 20);
        Executors.newFixedThreadPool(5);
        Api<Api.ApiOptions.NoOptions> locationApi = LocationServices.API;

        // Both location clients are bound to the activity rather than to the application context.
        locationProvider = new FusedLocationProviderClient(orderActivity);
        locationSettingsClient = new SettingsClient(orderActivity);

        // The callback receives this adapter, so location results can reach the popup fields.
        locationCallback = new LocationUpdateCallback2(this);
        permissionGranted = Boolean.FALSE;

        // Updates are requested every 10000 ms and accepted no more often than every 5000 ms.
        locationRequest = new LocationRequest();
        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(5000L);
        // The helper sets the priority and returns a list. The request is appended to that list,
        // and the list becomes the request set of the settings check made after permission is
        // granted.
        ArrayList locations = LocationRequestUtils.setPriority(locationRequest, LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationRequest r = locationRequest;
        if (r != null) locations.add(r);
        locationSettingsRequest = new LocationSettingsRequest(locations, false, false, null);

    }

    // Escapes user-entered text before it is placed into an XML request body.
    static String escapeXml(String value) {
        // Null passes through as null. Otherwise TextUtils.htmlEncode replaces <, >, &, single and
        // double quotes with entities, so "A&B <1>" becomes "A&amp;B &lt;1&gt;". A null result
        // concatenated into the XML body becomes the text "null".
        return value == null ? null : TextUtils.htmlEncode(value);
    }

    /**
     * Static, and takes the adapter explicitly. With a user id it shows the saved-address row,
     * resets both lists with the heading first, and posts {"UserId": id} to the user-address
     * service; AddressResponseHandler receives the adapter, HUD and activity. Without a user id
     * the row is hidden and OrderSession.selectedSavedAddress is cleared.
     */
    public static void loadSavedAddresses(FoodMenuAdapter adapter, FoodOrdering ordering) {
        if (adapter.userId != null) {
            KProgressHUD hud = new KProgressHUD(ordering);
            hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
            hud.setAnimationSpeed(2);
            ProgressHudHelper.configureProgress(hud, false, 0.5F);
            // savedAddressLayout is only set when a popup is inflated, so calling this before any
            // popup exists throws a NullPointerException here.
            adapter.savedAddressLayout.setVisibility(View.VISIBLE);
            adapter.savedAddressNames.clear();
            adapter.savedAddressLabels.clear();
            adapter.savedAddressNames.add("-My Saved Address-");
            try {
                OrderSession.getInstance();
                // The JSON text is built by concatenation. A user id containing a double quote
                // makes the JSONObject constructor throw, and the catch below then dismisses the
                // HUD without queuing anything.
                JSONObject object = new JSONObject("{\"UserId\":\"" + adapter.userId + "\"}");
                JsonRequest request = new JsonRequest(Request.Method.POST,
                        "https://www.orderplatform.example/Services/UserService.svc/json/GetUserAllAddressesByUserId?APIKEY=YOUR_API_KEY",
                        object, new AddressResponseHandler(adapter, hud, ordering), new ProgressDismissOnError(adapter, hud));
                // The request goes on the app-wide Volley queue. Its callbacks run later on the
                // main thread, after this method has returned.
                AppController.getInstance().addToRequestQueue(request);
            } catch (Exception e1) {
                // isShowing guards the dismiss, so a HUD that is not on screen is left alone.
                if (hud.isShowing()) {
                    hud.dismiss();
                }
                e1.printStackTrace();
            }
        } else {
            adapter.savedAddressLayout.setVisibility(View.GONE);
            OrderSession.selectedSavedAddress = null;
        }
    }

    /**
     * Fetches the country list for a location with a GET whose query fixes Action=Country and
     * leaves Country empty. countryNames becomes a new list, which is passed to the HUD factory
     * with the "Select Country" text. CountryResponseListener receives the adapter, HUD, activity
     * and target spinner.
     */
    public static void loadCountries(FoodMenuAdapter adapter, String locationId, Activity activity, Spinner spinner) {
        // A null adapter fails here with a NullPointerException, before any HUD is created.
        Objects.requireNonNull(adapter);
        KProgressHUD hud = ProgressHudFactory.createHud(adapter.countryNames = new ArrayList<>(), "Select Country", activity, KProgressHUD.Style.SPIN_INDETERMINATE);
        hud.setAnimationSpeed(2);
        ProgressHudHelper.configureProgress(hud, false, 0.5F);
        try {
            OrderSession.getInstance();
            String url = "https://www.orderplatform.example/Services/ShippingService.svc/json/GetShippingAddress?APIKEY=YOUR_API_KEY&LocationId="
                    + locationId + "&Country=&Action=Country";
            JsonRequest request = new JsonRequest(Request.Method.GET, url, null, new CountryResponseListener(adapter, hud, activity, spinner), new ProgressDismissCallback3(adapter, hud));
            AppController.getInstance().addToRequestQueue(request);
        } catch (Exception e1) {
            if (hud.isShowing()) {
                hud.dismiss();
            }
            e1.printStackTrace();
        }
    }

    /**
     * Posts LocationRunnable2 to the UI thread only when a last location exists and the two
     * checkers report that its latitude, or its longitude, is not empty. With no stored location
     * nothing happens.
     */
    public static void notifyLocationInvalid(FoodMenuAdapter adapter) {
        Location location = adapter.lastLocation;
        if (location != null && (!LatitudeChecker.isLatitudeEmpty(location) || !LongitudeChecker.isLongitudeEmpty(adapter.lastLocation))) {
            adapter.orderActivity.runOnUiThread(new LocationRunnable2(adapter));
        }
    }

    /**
     * Requests shipping prices for one country and state. Both pass through Uri.encode, so "New
     * York" becomes "New%20York" in the query. ShippingZoneCallback receives the address parts,
     * activity, group position and dialog, and the HUD goes to both callbacks.
     */
    public static void loadShippingPrices(FoodMenuAdapter adapter, Activity activity, String locationId, String country, String state, AlertDialog dialog, int groupPosition,
            String address, String city, String zip) {
        Objects.requireNonNull(adapter);
        KProgressHUD hud = new KProgressHUD(activity);
        hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        hud.setAnimationSpeed(2);
        ProgressHudHelper.configureProgress(hud, false, 0.5F);
        try {
            OrderSession.getInstance();
            String url = "https://www.orderplatform.example/Services/ShippingService.svc/json/ShippingpricesBasedonCity?APIKEY=YOUR_API_KEY&LocationId="
                    + locationId + "&Country=" + Uri.encode(country) + "&State=" + Uri.encode(state);
            JsonRequest request = new JsonRequest(Request.Method.GET, url, null, new ShippingZoneCallback(adapter, hud, address, country, state, city, zip, activity, groupPosition, dialog),
                    new ProgressDismissErrorListener(adapter, hud));
            AppController.getInstance().addToRequestQueue(request);
        } catch (Exception e1) {
            if (hud.isShowing()) {
                hud.dismiss();
            }
            e1.printStackTrace();
        }
    }

    /**
     * Works like loadCountries, but for states. stateNames is replaced, the country name is
     * encoded into the query, and ShippingStatesCallback receives the HUD, the activity and the
     * spinner to fill.
     */
    public static void loadStates(FoodMenuAdapter adapter, String locationId, Activity activity, Spinner spinner, String countryName) {
        Objects.requireNonNull(adapter);
        KProgressHUD hud = ProgressHudFactory.createHud(adapter.stateNames = new ArrayList<>(), "Select State", activity, KProgressHUD.Style.SPIN_INDETERMINATE);
        hud.setAnimationSpeed(2);
        ProgressHudHelper.configureProgress(hud, false, 0.5F);
        try {
            OrderSession.getInstance();
            String url = "https://www.orderplatform.example/Services/ShippingService.svc/json/ShippingCountrysAndStates?APIKEY=YOUR_API_KEY&LocationId="
                    + locationId + "&CountryName=" + Uri.encode(countryName);
            JsonRequest request = new JsonRequest(Request.Method.GET, url, null, new ShippingStatesCallback(adapter, hud, activity, spinner), new DismissHudOnFailure(adapter, hud));
            AppController.getInstance().addToRequestQueue(request);
        } catch (Exception e1) {
            if (hud.isShowing()) {
                hud.dismiss();
            }
            e1.printStackTrace();
        }
    }

    /**
     * The child-row counterpart of loadShippingPrices. It sends the same request, but
     * ShippingZoneCallback2 also receives the child position, matching the child-click flow.
     */
    public static void loadShippingPricesByIndex(FoodMenuAdapter adapter, Activity activity, String locationId, String country, String state, AlertDialog dialog, int groupPosition, int childPosition,
            String address, String city, String zip) {
        Objects.requireNonNull(adapter);
        KProgressHUD hud = new KProgressHUD(activity);
        hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        hud.setAnimationSpeed(2);
        ProgressHudHelper.configureProgress(hud, false, 0.5F);
        try {
            OrderSession.getInstance();
            String url = "https://www.orderplatform.example/Services/ShippingService.svc/json/ShippingpricesBasedonCity?APIKEY=YOUR_API_KEY&LocationId="
                    + locationId + "&Country=" + Uri.encode(country) + "&State=" + Uri.encode(state);
            JsonRequest request = new JsonRequest(Request.Method.GET, url, null, new ShippingZoneCallback2(adapter, hud, address, country, state, city, zip, activity, groupPosition, childPosition, dialog),
                    new ProgressDismissOnError(adapter, hud));
            AppController.getInstance().addToRequestQueue(request);
        } catch (Exception e1) {
            if (hud.isShowing()) {
                hud.dismiss();
            }
            e1.printStackTrace();
        }
    }

    /**
     * Fills the popup's order-type spinner. A "-Select Order Type-" heading goes at position 0,
     * the server's order types are inserted after it, and a saved "Delivery" preference preselects
     * the Delivery row. The method returns at once; the spinner gets its adapter when the response
     * arrives.
     */
    public final void fillOrderTypes(String locationId, Spinner spinner, Activity activity) {
        KProgressHUD hud = ProgressHudFactory2.createProgressHud(activity, KProgressHUD.Style.SPIN_INDETERMINATE);
        hud.setAnimationSpeed(2);
        // The helper's returned list becomes the spinner data; list and orderTypes are the same
        // object.
        ArrayList list = ProgressDialogHelper.show(hud, false, 0.5F);
        List orderTypes = list;
        OrderTypeItem header = new OrderTypeItem();
        header.name = "-Select Order Type-";
        header.id = "00000000-0000-0000-0000-000000000000";
        list.add(0, header);
        try {
            OrderSession.getInstance();
            // The body is built by concatenating the location id and fixes Action to
            // GetAllOrderTypes. A location id containing a quote ends in the outer catch.
            JSONObject object = new JSONObject("{\"LocationId\":\"" + locationId + "\",\"Action\":\"GetAllOrderTypes\"}");
            JsonRequest request = new JsonRequest(Request.Method.POST,
                    "https://www.orderplatform.example/services/RestaurantAppService.svc/json/GetAdvancedPickupSettingsByLocationId?APIKEY=YOUR_API_KEY",
                    object, new com.android.volley.Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    JSONObject responseObject = (JSONObject) response;
                    try {
                        JSONArray jsonArray = responseObject.getJSONArray("PickUpAdvancedSettingsByLocationId");
                        // In the non-empty case, each entry becomes an OrderTypeItem. A missing or
                        // empty CustomOrderTypeName or Id becomes an empty string rather than
                        // null.
                        if (jsonArray.length() != 0) {
                            hud.dismiss();
                            int index = 0;
                            int deliveryIndex = 0;
                            while (index < jsonArray.length()) {
                                JSONObject jsonObject = jsonArray.getJSONObject(index);
                                OrderTypeItem item = new OrderTypeItem();
                                String name;
                                if (jsonObject.has("CustomOrderTypeName")
                                        && !TextUtils.isEmpty(jsonObject.getString("CustomOrderTypeName"))) {
                                    name = jsonObject.getString("CustomOrderTypeName");
                                } else {
                                    name = "";
                                }
                                item.name = name;
                                String id = "";
                                if (jsonObject.has("Id") && !TextUtils.isEmpty(jsonObject.getString("Id"))) {
                                    id = jsonObject.getString("Id");
                                }
                                item.id = id;
                                // index is incremented before the insert, so entry i lands at
                                // position i + 1, behind the heading. A reply of [Pickup,
                                // Delivery] therefore gives [heading, Pickup, Delivery].
                                index++;
                                orderTypes.add(index, item);
                                // deliveryIndex keeps the spinner position of the last entry named
                                // Delivery, in any letter case. In the example above it is 2; with
                                // no such entry it stays 0, which is the heading.
                                if (name.equalsIgnoreCase("Delivery")) {
                                    deliveryIndex = index;
                                }
                            }
                            OrderTypeAdapter adapter = new OrderTypeAdapter(activity,
                                    R.layout.custom_ordertypes_listitems,
                                    caltaDex.BusinessApp.UI.SoulWaffle.R.id.title, orderTypes);
                            spinner.setAdapter(adapter);
                            // Preselection depends only on the MenuOrderType preference. An empty
                            // value or anything other than Delivery leaves the spinner on its
                            // default first row.
                            String savedOrderType = FoodMenuAdapter.this.orderActivity.getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE)
                                    .getString("OrderType", "");
                            if (!TextUtils.isEmpty(savedOrderType) && savedOrderType.equalsIgnoreCase("Delivery")) {
                                spinner.setSelection(deliveryIndex);
                            }
                            return;
                        }
                        // In the empty case, the spinner shows only the heading row, so there is
                        // no real order type to pick.
                        if (hud != null && hud.isShowing()) {
                            hud.dismiss();
                        }
                        OrderTypeAdapter adapter = new OrderTypeAdapter(activity,
                                R.layout.custom_ordertypes_listitems,
                                caltaDex.BusinessApp.UI.SoulWaffle.R.id.title, orderTypes);
                        spinner.setAdapter(adapter);
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                        if (hud != null && hud.isShowing()) {
                            hud.dismiss();
                        }
                    }
                }
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (hud != null && hud.isShowing()) {
                        hud.dismiss();
                    }
                }
            });
            AppController.getInstance().addToRequestQueue(request);
        } catch (Exception e1) {
            if (hud.isShowing()) {
                hud.dismiss();
            }
            e1.printStackTrace();
        }
    }

    /**
     * Starts the details activity for one row with request code 299. The extras are the row's
     * fields, the category's view-only, status, time-period and category id, the session
     * identifiers, and style values from the constructor and PageStyles. When Internet_Service.m
     * is false, LoadingDialog is shown instead and its retry button repeats the same work.
     */
    public void openItemDetails(HashMap<String, String> item) {
        // The PageStyles values are read up front because both the direct path and the retry
        // dialog use them. Missing keys read as empty strings.
        SharedPreferences sharedPreferences = this.orderActivity.getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
        String bodyFont = sharedPreferences.getString("PageStylesBodyFont", "");
        String buttonTextFont = sharedPreferences.getString("PageStylesButtonTextFont", "");
        String buttonColor = sharedPreferences.getString("PageStylesButtonColor", "");
        String buttonTextColor = sharedPreferences.getString("PageStylesButtonTextColor", "");
        String buttonShadowColor = sharedPreferences.getString("PageStylesButtonShadowColor", "");
        String buttonOpacity = sharedPreferences.getString("PageStylesButtonOpacity", "");
        String buttonHighlightColor = sharedPreferences.getString("PageStylesButtonHighlightColor", "");
        if (Internet_Service.m) {
            String name = item.get("Name");
            String description = item.get("Description");
            String id = item.get("Id");
            String price = item.get("Price");
            // Prices without a currency sign are padded to two decimals
            if (!price.contains("$") && !price.contains("\u20b9")) {
                // Traces: "5" becomes "5.00", "5.5" becomes "5.50", "5.25" is unchanged and "$5"
                // is unchanged. Only the part after the first dot is measured, so "1.2.3" becomes
                // "1.2.30". A price ending in a dot, such as "5.", splits into one part, and index
                // 1 throws ArrayIndexOutOfBoundsException. A null price throws at the contains
                // call.
                if (price.contains(".")) {
                    if (price.split("\\.")[1].length() == 1) {
                        price = new StringBuilder(price).append("0").toString();
                    }
                } else {
                    price = new StringBuilder(price).append(".00").toString();
                }
            }
            String imageUrl = item.get("ImageUrl");
            String recipeExist = item.get("RecipeExist");
            String videoLinkUrl = item.get("VideoLinkURL");
            // View-only, status and category id come from categoryInfo rather than the row, so
            // every row of the same category sends the same three values.
            String viewOnly = categoryInfo.get("ViewOnly");
            String itemStatus = categoryInfo.get("TimeStatus");
            String categoryId = categoryInfo.get("CategoryId");
            OrderSession.getInstance();
            String popularItem = item.get("PopularItem");
            String spicyItem = item.get("SpicyItem");
            String vegetarian = item.get("Vegetarian");
            String glutenFreeItem = item.get("GlutenFreeItem");
            String rawItem = item.get("RawItem");
            Intent intent;
            // The two branches put the same extras in a slightly different order. The reorder flag
            // itself is forwarded as REORDER after the branch.
            if (this.reorderFlag != null) {
                Object detailsState = MenuDataStore.instance;
                intent = new Intent(this.orderActivity, FoodOrderingCategeryItemDetails.class);
                intent.putExtra("Name", name);
                intent.putExtra("TimePeriodId", categoryInfo.get("TimePeriodId"));
                intent.putExtra("ViewOnly", viewOnly);
                intent.putExtra("Id", categoryId);
                intent.putExtra("CategoryId", categoryId);
                // StartTime and EndTime are always sent as explicit nulls.
                intent.putExtra("StartTime", (String) null);
                intent.putExtra("EndTime", (String) null);
                intent.putExtra("ItemStatus", itemStatus);
                intent.putExtra("CompanyName", this.companyName);
                intent.putExtra("EMPLOYEEUSERID", this.employeeUserId);
                intent.putExtra("EMPLOYEENAME", this.employeeName);
                intent.putExtra("EMPLOYEEMAILID", this.employeeEmailId);
                intent.putExtra("UserId", userId);
                intent.putExtra("FirstName", firstName);
                intent.putExtra("UserEmail", userEmail);
                intent.putExtra("LastName", this.lastName);
                intent.putExtra("Logo", logoUrl);
                intent.putExtra("AddressId", addressId);
                intent.putExtra("KEY_COMPANYID", companyId);
                intent.putExtra("PageName", pageName);
                intent.putExtra("AppId", appId);
                intent.putExtra("bgColor", bgColor);
                intent.putExtra("ForeColour", foreColour);
                intent.putExtra("AppName", appName);
                // Button colour and fonts come from PageStyles. bgColor, ForeColour and the header
                // values come from the constructor arguments.
                intent.putExtra("ButtonTextColor", buttonTextColor);
                intent.putExtra("TabColor", buttonColor);
                intent.putExtra("HeaderTextColor", headerTextColor);
                intent.putExtra("FontStyle", bodyFont);
                intent.putExtra("ButtonFontStyle", buttonTextFont);
                intent.putExtra("HeaderFontStyle", headerFontStyle);
                intent.putExtra("LocationId", locationId);
                intent.putExtra("PopularItem", popularItem);
                intent.putExtra("SpicyItem", spicyItem);
                intent.putExtra("Vegetarian", vegetarian);
                intent.putExtra("GlutenFreeItem", glutenFreeItem);
                intent.putExtra("RawItem", rawItem);
                intent.putExtra("Description", description);
                // Id is written twice. Category id goes first and this row's own id last, and the
                // later putExtra replaces the earlier value. The details activity therefore
                // receives the row id under Id and the category id only under CategoryId.
                intent.putExtra("Id", id);
                intent.putExtra("Price", price);
                intent.putExtra("ThumbnailURL", imageUrl);
            } else {
                intent = new Intent(this.orderActivity, FoodOrderingCategeryItemDetails.class);
                intent.putExtra("Name", name);
                intent.putExtra("TimePeriodId", categoryInfo.get("TimePeriodId"));
                intent.putExtra("ViewOnly", viewOnly);
                intent.putExtra("StartTime", (String) null);
                intent.putExtra("EndTime", (String) null);
                intent.putExtra("ItemStatus", itemStatus);
                intent.putExtra("Id", categoryId);
                intent.putExtra("CategoryId", categoryId);
                intent.putExtra("CompanyName", this.companyName);
                intent.putExtra("EMPLOYEEUSERID", this.employeeUserId);
                intent.putExtra("EMPLOYEENAME", this.employeeName);
                intent.putExtra("EMPLOYEEMAILID", this.employeeEmailId);
                intent.putExtra("UserId", userId);
                intent.putExtra("FirstName", firstName);
                intent.putExtra("UserEmail", userEmail);
                intent.putExtra("LastName", this.lastName);
                intent.putExtra("Logo", logoUrl);
                intent.putExtra("AddressId", addressId);
                intent.putExtra("KEY_COMPANYID", companyId);
                intent.putExtra("PageName", pageName);
                intent.putExtra("AppId", appId);
                intent.putExtra("bgColor", bgColor);
                intent.putExtra("ForeColour", foreColour);
                intent.putExtra("AppName", appName);
                intent.putExtra("ButtonTextColor", buttonTextColor);
                intent.putExtra("TabColor", buttonColor);
                intent.putExtra("HeaderTextColor", headerTextColor);
                intent.putExtra("FontStyle", bodyFont);
                intent.putExtra("ButtonFontStyle", buttonTextFont);
                intent.putExtra("HeaderFontStyle", headerFontStyle);
                intent.putExtra("LocationId", locationId);
                intent.putExtra("PopularItem", popularItem);
                intent.putExtra("SpicyItem", spicyItem);
                intent.putExtra("Vegetarian", vegetarian);
                intent.putExtra("GlutenFreeItem", glutenFreeItem);
                intent.putExtra("RawItem", rawItem);
                intent.putExtra("Description", description);
                // As in the other branch, this later Id replaces the category id written above.
                intent.putExtra("Id", id);
                intent.putExtra("Price", price);
                intent.putExtra("ThumbnailURL", imageUrl);
            }
            intent.putExtra("RecipeExist", recipeExist);
            intent.putExtra("VideoLinkURL", videoLinkUrl);
            intent.putExtra("REORDER", this.reorderFlag);
            // The result goes to the activity's onActivityResult with code 299; this adapter has
            // no handler for it.
            this.orderActivity.startActivityForResult(intent, 299);
        } else {
            // The listeners below are attached to LoadingDialog's static retryButton and dialog
            // right after show, and the code relies on that order.
            LoadingDialog.show(this.orderActivity, bodyFont, buttonTextFont, buttonColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
            LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A retry only acts once Internet_Service.m has become true. Until then the
                    // tap does nothing and the dialog stays open.
                    if (Internet_Service.m) {
                        // The retry dialog is cancelled before the intent is built, so it is gone
                        // by the time the details activity starts.
                        LoadingDialog.dialog.cancel();
                        String itemName = item.get("Name");
                        String itemDescription = item.get("Description");
                        String itemId = item.get("Id");
                        String itemPrice = item.get("Price");
                        // The same two-decimal padding as above, applied to a fresh read of the
                        // price. Every retry starts from the stored value rather than from an
                        // already padded one.
                        if (!itemPrice.contains("$") && !itemPrice.contains("\u20b9")) {
                            if (itemPrice.contains(".")) {
                                String[] priceParts = itemPrice.split("\\.");
                                int zeroIndex = FoodMenuAdapter.ZERO_INDEX;
                                if (priceParts[1].length() == 1) {
                                    itemPrice = new StringBuilder(itemPrice).append("0").toString();
                                }
                            } else {
                                itemPrice = new StringBuilder(itemPrice).append(".00").toString();
                            }
                        }
                        String itemImageUrl = item.get("ImageUrl");
                        String itemRecipeExist = item.get("RecipeExist");
                        String itemVideoLinkUrl = item.get("VideoLinkURL");
                        String itemViewOnly = FoodMenuAdapter.this.categoryInfo.get("ViewOnly");
                        String itemStatus = FoodMenuAdapter.this.categoryInfo.get("TimeStatus");
                        String itemCategoryId = FoodMenuAdapter.this.categoryInfo.get("CategoryId");
                        OrderSession.getInstance();
                        String itemPopular = item.get("PopularItem");
                        String itemSpicy = item.get("SpicyItem");
                        String itemVegetarian = item.get("Vegetarian");
                        String itemGlutenFree = item.get("GlutenFreeItem");
                        String itemRaw = item.get("RawItem");
                        Intent detailsIntent;
                        if (FoodMenuAdapter.this.reorderFlag != null) {
                            Object detailsState = MenuDataStore.instance;
                            detailsIntent = new Intent(FoodMenuAdapter.this.orderActivity, FoodOrderingCategeryItemDetails.class);
                            detailsIntent.putExtra("Name", itemName);
                            detailsIntent.putExtra("TimePeriodId", FoodMenuAdapter.this.categoryInfo.get("TimePeriodId"));
                            detailsIntent.putExtra("ViewOnly", itemViewOnly);
                            detailsIntent.putExtra("Id", itemCategoryId);
                            detailsIntent.putExtra("CategoryId", itemCategoryId);
                            Objects.requireNonNull(FoodMenuAdapter.this);
                            detailsIntent.putExtra("StartTime", (String) null);
                            Objects.requireNonNull(FoodMenuAdapter.this);
                            detailsIntent.putExtra("EndTime", (String) null);
                            detailsIntent.putExtra("ItemStatus", itemStatus);
                            detailsIntent.putExtra("CompanyName", FoodMenuAdapter.this.companyName);
                            detailsIntent.putExtra("EMPLOYEEUSERID", FoodMenuAdapter.this.employeeUserId);
                            detailsIntent.putExtra("EMPLOYEENAME", FoodMenuAdapter.this.employeeName);
                            detailsIntent.putExtra("EMPLOYEEMAILID", FoodMenuAdapter.this.employeeEmailId);
                            detailsIntent.putExtra("UserId", FoodMenuAdapter.this.userId);
                            detailsIntent.putExtra("FirstName", FoodMenuAdapter.this.firstName);
                            detailsIntent.putExtra("UserEmail", FoodMenuAdapter.this.userEmail);
                            detailsIntent.putExtra("LastName", FoodMenuAdapter.this.lastName);
                            detailsIntent.putExtra("Logo", FoodMenuAdapter.this.logoUrl);
                            detailsIntent.putExtra("AddressId", FoodMenuAdapter.this.addressId);
                            detailsIntent.putExtra("KEY_COMPANYID", FoodMenuAdapter.this.companyId);
                            detailsIntent.putExtra("PageName", FoodMenuAdapter.this.pageName);
                            detailsIntent.putExtra("AppId", FoodMenuAdapter.this.appId);
                            detailsIntent.putExtra("bgColor", FoodMenuAdapter.this.bgColor);
                            detailsIntent.putExtra("ForeColour", FoodMenuAdapter.this.foreColour);
                            detailsIntent.putExtra("AppName", FoodMenuAdapter.this.appName);
                            detailsIntent.putExtra("ButtonTextColor", buttonTextColor);
                            detailsIntent.putExtra("TabColor", buttonColor);
                            detailsIntent.putExtra("HeaderTextColor", FoodMenuAdapter.this.headerTextColor);
                            detailsIntent.putExtra("FontStyle", bodyFont);
                            detailsIntent.putExtra("ButtonFontStyle", buttonTextFont);
                            detailsIntent.putExtra("HeaderFontStyle", FoodMenuAdapter.this.headerFontStyle);
                            detailsIntent.putExtra("LocationId", FoodMenuAdapter.this.locationId);
                            detailsIntent.putExtra("PopularItem", itemPopular);
                            detailsIntent.putExtra("SpicyItem", itemSpicy);
                            detailsIntent.putExtra("Vegetarian", itemVegetarian);
                            detailsIntent.putExtra("GlutenFreeItem", itemGlutenFree);
                            detailsIntent.putExtra("RawItem", itemRaw);
                            detailsIntent.putExtra("Description", itemDescription);
                            detailsIntent.putExtra("Id", itemId);
                            detailsIntent.putExtra("Price", itemPrice);
                            detailsIntent.putExtra("ThumbnailURL", itemImageUrl);
                            // In this path RecipeExist and VideoLinkURL are put inside each
                            // branch. The resulting extras match the direct path.
                            detailsIntent.putExtra("RecipeExist", itemRecipeExist);
                            detailsIntent.putExtra("VideoLinkURL", itemVideoLinkUrl);
                        } else {
                            detailsIntent = new Intent(FoodMenuAdapter.this.orderActivity, FoodOrderingCategeryItemDetails.class);
                            detailsIntent.putExtra("Name", itemName);
                            detailsIntent.putExtra("TimePeriodId", FoodMenuAdapter.this.categoryInfo.get("TimePeriodId"));
                            detailsIntent.putExtra("ViewOnly", itemViewOnly);
                            Objects.requireNonNull(FoodMenuAdapter.this);
                            detailsIntent.putExtra("StartTime", (String) null);
                            Objects.requireNonNull(FoodMenuAdapter.this);
                            detailsIntent.putExtra("EndTime", (String) null);
                            detailsIntent.putExtra("ItemStatus", itemStatus);
                            detailsIntent.putExtra("Id", itemCategoryId);
                            detailsIntent.putExtra("CategoryId", itemCategoryId);
                            detailsIntent.putExtra("CompanyName", FoodMenuAdapter.this.companyName);
                            detailsIntent.putExtra("EMPLOYEEUSERID", FoodMenuAdapter.this.employeeUserId);
                            detailsIntent.putExtra("EMPLOYEENAME", FoodMenuAdapter.this.employeeName);
                            detailsIntent.putExtra("EMPLOYEEMAILID", FoodMenuAdapter.this.employeeEmailId);
                            detailsIntent.putExtra("UserId", FoodMenuAdapter.this.userId);
                            detailsIntent.putExtra("FirstName", FoodMenuAdapter.this.firstName);
                            detailsIntent.putExtra("UserEmail", FoodMenuAdapter.this.userEmail);
                            detailsIntent.putExtra("LastName", FoodMenuAdapter.this.lastName);
                            detailsIntent.putExtra("Logo", FoodMenuAdapter.this.logoUrl);
                            detailsIntent.putExtra("AddressId", FoodMenuAdapter.this.addressId);
                            detailsIntent.putExtra("KEY_COMPANYID", FoodMenuAdapter.this.companyId);
                            detailsIntent.putExtra("PageName", FoodMenuAdapter.this.pageName);
                            detailsIntent.putExtra("AppId", FoodMenuAdapter.this.appId);
                            detailsIntent.putExtra("bgColor", FoodMenuAdapter.this.bgColor);
                            detailsIntent.putExtra("ForeColour", FoodMenuAdapter.this.foreColour);
                            detailsIntent.putExtra("AppName", FoodMenuAdapter.this.appName);
                            detailsIntent.putExtra("ButtonTextColor", buttonTextColor);
                            detailsIntent.putExtra("TabColor", buttonColor);
                            detailsIntent.putExtra("HeaderTextColor", FoodMenuAdapter.this.headerTextColor);
                            detailsIntent.putExtra("FontStyle", bodyFont);
                            detailsIntent.putExtra("ButtonFontStyle", buttonTextFont);
                            detailsIntent.putExtra("HeaderFontStyle", FoodMenuAdapter.this.headerFontStyle);
                            detailsIntent.putExtra("LocationId", FoodMenuAdapter.this.locationId);
                            detailsIntent.putExtra("PopularItem", itemPopular);
                            detailsIntent.putExtra("SpicyItem", itemSpicy);
                            detailsIntent.putExtra("Vegetarian", itemVegetarian);
                            detailsIntent.putExtra("GlutenFreeItem", itemGlutenFree);
                            detailsIntent.putExtra("RawItem", itemRaw);
                            detailsIntent.putExtra("Description", itemDescription);
                            detailsIntent.putExtra("Id", itemId);
                            detailsIntent.putExtra("Price", itemPrice);
                            detailsIntent.putExtra("ThumbnailURL", itemImageUrl);
                            detailsIntent.putExtra("RecipeExist", itemRecipeExist);
                            detailsIntent.putExtra("VideoLinkURL", itemVideoLinkUrl);
                        }
                        // REORDER is forwarded last, as in the direct path, and the request code
                        // is again 299.
                        detailsIntent.putExtra("REORDER", FoodMenuAdapter.this.reorderFlag);
                        FoodMenuAdapter.this.orderActivity.startActivityForResult(detailsIntent, 299);
                    }
                }
            });
            LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                    // Back closes the retry dialog, and all keys are consumed.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        LoadingDialog.dialog.dismiss();
                    }
                    return true;
                }
            });
        }
    }

    /**
     * Returns the row map itself, not a copy, so a caller that changes it changes what the next
     * bind shows.
     */
    @Override
    public Object getGroup(int index) {
        return groupItems.get(index);
    }

    /**
     * Binds a group row. It reuses convertView when given, then applies the body font, either the
     * stored colour scheme or the default look, the category header views on the first row, the
     * thumbnail, description, currency price, dietary icons and the expand indicator.
     */
    @Override
    public View getGroupView(int groupPosition,  boolean isExpanded, View view,  ViewGroup parent) {
        View rowView;
        // A null convertView inflates foodorder_alert_items with no parent. Otherwise a recycled
        // row is rebound, which is why most checks below set both the shown and hidden state to
        // clear what the previous row left.
        if (view == null) {
            rowView = ((LayoutInflater) orderActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.foodorder_alert_items, null);
        } else {
            rowView = view;
        }
        HashMap<String, String> groupItem = groupItems.get(groupPosition);
        RelativeLayout menuListBg = (RelativeLayout) rowView.findViewById(R.id.menulistBg);
        ImageView thumbnailImage = (ImageView) rowView.findViewById(R.id.imageview1);
        ImageView expandImage = (ImageView) rowView.findViewById(R.id.imageView2);
        TableLayout tableSpacing = (TableLayout) rowView.findViewById(R.id.TableSpacing);
        TextView imageText = (TextView) rowView.findViewById(R.id.imagetext);
        TextView productName = (TextView) rowView.findViewById(R.id.productname);
        TextView productDesc = (TextView) rowView.findViewById(R.id.producydesc);
        TextView itemIdText = (TextView) rowView.findViewById(R.id.itemId);
        TextView priceText = (TextView) rowView.findViewById(R.id.pastprice);
        TextView entityTypeText = (TextView) rowView.findViewById(R.id.entitytype);
        ImageView popularIcon = (ImageView) rowView.findViewById(R.id.popular);
        ImageView spicyIcon = (ImageView) rowView.findViewById(R.id.spicy);
        ImageView vegetarianIcon = (ImageView) rowView.findViewById(R.id.vegetarian);
        ImageView glutenFreeIcon = (ImageView) rowView.findViewById(R.id.glutenfree);
        ImageView rawIcon = (ImageView) rowView.findViewById(R.id.raw);
        TextView popularCheck = (TextView) rowView.findViewById(R.id.Checkpopular);
        TextView spicyCheck = (TextView) rowView.findViewById(R.id.Checkspicy);
        TextView vegCheck = (TextView) rowView.findViewById(R.id.Checkveg);
        TextView glutenFreeCheck = (TextView) rowView.findViewById(R.id.Checkgf);
        TextView rawCheck = (TextView) rowView.findViewById(R.id.Checkraw);
        TextView workingHoursText = (TextView) rowView.findViewById(R.id.workinghrstxt);
        TextView categoryDescText = (TextView) rowView.findViewById(R.id.categorydesction);
        View categoryDescDivider = rowView.findViewById(R.id.categorydesctionview);
        // Only the eight listed font names map to assets. The typeface is recreated from assets on
        // every bind and stored in the shared typeface field, and a still-null fontPath gives a
        // null typeface.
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
            productName.setTypeface(typeface = fontPath == null ? null : Typeface.createFromAsset(orderActivity.getAssets(), fontPath));
            productDesc.setTypeface(typeface);
            priceText.setTypeface(typeface);
        }
        // The currency symbol defaults to "$" when RestaurantCurrency has no value stored.
        String currency = orderActivity.getSharedPreferences("RestaurantCurrency", Context.MODE_PRIVATE).getString("Currency", "$");
        SharedPreferences menuColors = orderActivity.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
        // A Length of 0 in MenuColorssettings1 means no colour scheme is stored, so the fixed
        // default look is used. Any other count switches to the scheme branch.
        int colorCount = menuColors.getInt("Length", 0);
        if (colorCount == 0) {
            new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{-1, -1}).setShape(GradientDrawable.RECTANGLE);
            productName.setTextColor(-16777216);
            productDesc.setTextColor(-16777216);
            priceText.setTextColor(-16777216);
            // With no scheme, SubCategory and SubSubCategory groups get expandable_list_bg, and
            // every other entity type, Item included, gets the white variant.
            rowView.setBackgroundResource(!groupItems.get(groupPosition).get("EntityType").equalsIgnoreCase("SubCategory")
                    && !groupItems.get(groupPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                    ? R.drawable.expandable_list_bg_white
                    : R.drawable.expandable_list_bg);
        } else {
            String oddRowColor = menuColors.getString("OddRowColor", "");
            String oddRowTextColor = menuColors.getString("OddRowTextColor", "");
            String evenRowColor = menuColors.getString("EvenRowColor", "");
            String evenRowTextColor = menuColors.getString("EvenRowTextColor", "");
            String itemPriceColor = menuColors.getString("ItemPriceColor", "");
            String itemPriceFont = menuColors.getString("ItemPriceFont", "");
            String itemDivideColor = menuColors.getString("ItemDivideColor", "");
            // Each scheme value applies only when non-empty. Color.parseColor throws
            // IllegalArgumentException for a malformed value such as "blue1", and nothing in this
            // method catches it.
            if (!itemPriceColor.equalsIgnoreCase("")) {
                priceText.setTextColor(Color.parseColor(itemPriceColor));
            }
            if (!itemDivideColor.equalsIgnoreCase("")) {
                categoryDescDivider.setBackgroundColor(Color.parseColor(itemDivideColor));
            }
            if (!itemPriceFont.equalsIgnoreCase("")) {
                // The price font list differs from the body font list: it includes Quicksand but
                // not Courier New, Verdana or Cambria. An unmatched name leaves the price typeface
                // as the body font set it.
                String priceFontPath = itemPriceFont.equalsIgnoreCase("Quicksand") ? "fonts/quicksand.ttf"
                        : itemPriceFont.equalsIgnoreCase("Arial") ? "fonts/arial.ttf"
                        : itemPriceFont.equalsIgnoreCase("Georgia") ? "fonts/georgia regular.ttf"
                        : itemPriceFont.equalsIgnoreCase("Times New Roman") ? "fonts/times new roman regular.ttf"
                        : itemPriceFont.equalsIgnoreCase("Trebuchet MS") ? "fonts/Trebuchet MS.ttf"
                        : itemPriceFont.equalsIgnoreCase("Franklin Gothic Book") ? "fonts/franklin gothic book.ttf" : null;
                if (priceFontPath != null) priceText.setTypeface(Typeface.createFromAsset(orderActivity.getAssets(), priceFontPath));
            }
            // Row colours alternate by group position: positions 0 and 2 use the Even values, and
            // positions 1 and 3 use the Odd values.
            if (groupPosition % 2 == 0) {
                if (!evenRowColor.equalsIgnoreCase("")) {
                    // The solid colour goes on the inner layout. It is also the default state of a
                    // StateListDrawable on the whole row, whose pressed state shows
                    // expandable_selector_bg. The pressed state is added first because a
                    // StateListDrawable uses the first state that matches, and the empty state set
                    // matches everything.
                    GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                            new int[]{Color.parseColor(evenRowColor), Color.parseColor(evenRowColor)});
                    drawable.setShape(GradientDrawable.RECTANGLE);
                    menuListBg.setBackgroundDrawable(drawable);
                    StateListDrawable stateDrawable = new StateListDrawable();
                    Resources resources = orderActivity.getResources();
                    stateDrawable.addState(new int[]{android.R.attr.state_pressed},
                            resources.getDrawable(R.drawable.expandable_selector_bg));
                    stateDrawable.addState(new int[0], drawable);
                    rowView.setBackground(stateDrawable);
                }
                if (!evenRowTextColor.equalsIgnoreCase("")) {
                    productName.setTextColor(Color.parseColor(evenRowTextColor));
                    productDesc.setTextColor(Color.parseColor(evenRowTextColor));
                }
            } else {
                if (!oddRowColor.equalsIgnoreCase("")) {
                    GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                            new int[]{Color.parseColor(oddRowColor), Color.parseColor(oddRowColor)});
                    drawable.setShape(GradientDrawable.RECTANGLE);
                    menuListBg.setBackgroundDrawable(drawable);
                    StateListDrawable stateDrawable = new StateListDrawable();
                    Resources resources = orderActivity.getResources();
                    stateDrawable.addState(new int[]{android.R.attr.state_pressed},
                            resources.getDrawable(R.drawable.expandable_selector_bg));
                    stateDrawable.addState(new int[0], drawable);
                    rowView.setBackground(stateDrawable);
                }
                if (!oddRowTextColor.equalsIgnoreCase("")) {
                    productName.setTextColor(Color.parseColor(oddRowTextColor));
                    productDesc.setTextColor(Color.parseColor(oddRowTextColor));
                }
            }
        }
        // Only the first group row configures the category header views: working hours,
        // description and divider. Every other row hides all three.
        if (groupPosition == 0) {
            workingHoursText.setVisibility(View.VISIBLE);
            categoryDescText.setVisibility(View.VISIBLE);
            categoryDescDivider.setVisibility(View.VISIBLE);
            new HashMap<>();
            // The working-hours label is hidden when app_id equals app_id_food_truck and that
            // resource also equals the literal compared here. In every other case it is made
            // visible.
            if (orderActivity.getResources().getString(R.string.app_id)
                    .equalsIgnoreCase(orderActivity.getResources()
                    .getString(R.string.app_id_food_truck)) && orderActivity.getResources()
                    .getString(R.string.app_id_food_truck)
                    .equalsIgnoreCase("YOUR_FOOD_TRUCK_APP_ID")) {
                workingHoursText.setVisibility(View.GONE);
            } else {
                workingHoursText.setVisibility(View.VISIBLE);
            }
            // A TimeStatus containing "Order Now" passes "Order " and the period name to
            // TextFormatter, with background #00AA67. "Order Later" passes "Advance Only: " with
            // #ED7D31. Any other status leaves the label text as it was.
            if (categoryInfo.get("TimeStatus").contains("Order Now")) {
                TextFormatter.setLabeledText(new StringBuilder("Order "), categoryInfo.get("TimePeriodName"), workingHoursText);
                workingHoursText.setBackgroundColor(Color.parseColor("#00AA67"));
            } else if (categoryInfo.get("TimeStatus").contains("Order Later")) {
                TextFormatter.setLabeledText(new StringBuilder("Advance Only: "), categoryInfo.get("TimePeriodName"), workingHoursText);
                workingHoursText.setBackgroundColor(Color.parseColor("#ED7D31"));
            }
            // The description is hidden for view-only categories or when the description is empty.
            // Otherwise its colour follows foreColour when there is no scheme, or the Even or Odd
            // text colour of this row (position 0 counts as even) when there is one.
            if (categoryInfo.get("ViewOnly").equalsIgnoreCase("true") || categoryInfo.get("Description").equalsIgnoreCase("")) {
                categoryDescText.setVisibility(View.GONE);
            } else {
                categoryDescText.setVisibility(View.VISIBLE);
                categoryDescText.setText(categoryInfo.get("Description"));
                if (colorCount == 0) {
                    if (!foreColour.equalsIgnoreCase("")) {
                        categoryDescText.setTextColor(Color.parseColor(foreColour));
                    }
                } else {
                    String oddTextColor = menuColors.getString("OddRowTextColor", "");
                    String evenTextColor = menuColors.getString("EvenRowTextColor", "");
                    if (groupPosition % 2 != 0) {
                        if (!oddTextColor.equalsIgnoreCase("")) {
                            categoryDescText.setTextColor(Color.parseColor(oddTextColor));
                        }
                    } else if (!evenTextColor.equalsIgnoreCase("")) {
                        categoryDescText.setTextColor(Color.parseColor(evenTextColor));
                    }
                }
            }
            workingHoursText.setVisibility(View.GONE);
            categoryDescText.setVisibility(View.GONE);
        } else {
            workingHoursText.setVisibility(View.GONE);
            categoryDescText.setVisibility(View.GONE);
            categoryDescDivider.setVisibility(View.GONE);
        }
        // Flag strings are first written into hidden check views, and each icon is then decided by
        // comparing that view's text with "true". An icon shows only for exactly that value, as
        // TextViewMatcher compares it.
        popularCheck.setText(groupItem.get("PopularItem"));
        spicyCheck.setText(groupItem.get("SpicyItem"));
        vegCheck.setText(groupItem.get("Vegetarian"));
        glutenFreeCheck.setText(groupItem.get("GlutenFreeItem"));
        rawCheck.setText(groupItem.get("RawItem"));
        // ThumbnailURL must be present, as an empty string when there is no image. A non-empty URL
        // is also kept in imageText and loaded by Glide through ImageTransform; an empty one hides
        // the image and clears imageText.
        if (!groupItem.get("ThumbnailURL").equalsIgnoreCase("")) {
            thumbnailImage.setVisibility(View.VISIBLE);
            imageText.setText(groupItem.get("ThumbnailURL"));
            Glide.with(orderActivity).load(groupItem.get("ThumbnailURL")).apply(RequestOptions.bitmapTransform(new ImageTransform(orderActivity, 0, 0))).into(thumbnailImage);
        } else {
            imageText.setText("");
            thumbnailImage.setVisibility(View.GONE);
        }
        productName.setText(groupItem.get("Name"));
        String description = groupItem.get("Description");
        // Descriptions are rendered as HTML through Html.fromHtml. An empty description is cleared
        // and set to GONE so it takes no space.
        if (description.equalsIgnoreCase("")) {
            productDesc.setText("");
            productDesc.setVisibility(View.GONE);
        } else {
            productDesc.setVisibility(View.VISIBLE);
            productDesc.setText(Html.fromHtml(description));
        }
        // A row with neither description nor thumbnail gets 60 px of top and bottom padding.
        // Otherwise the padding is reset to zero, which matters for recycled rows.
        if (description.equalsIgnoreCase("") && groupItem.get("ThumbnailURL").equalsIgnoreCase("")) {
            tableSpacing.setPadding(0, 60, 0, 60);
        } else {
            tableSpacing.setPadding(0, 0, 0, 0);
        }
        // A price of exactly "0" or "0.00" keeps its space but is not shown, because INVISIBLE is
        // used. Other values go through Double.valueOf, so a non-numeric price throws
        // NumberFormatException here.
        if (!groupItem.get("Price").equalsIgnoreCase("0") && !groupItem.get("Price").equalsIgnoreCase("0.00")) {
            priceText.setVisibility(View.VISIBLE);
            StringBuilder builder = new StringBuilder().append(currency);
            TextFormatter.appendFormatted("%.2f", new Object[]{Double.valueOf(groupItem.get("Price"))}, builder, priceText);
            // The second test catches prices that round to zero. "0.004" passes the first test but
            // formats to "0.00" and is hidden.
            if (!String.format("%.2f", Double.valueOf(groupItem.get("Price"))).equalsIgnoreCase("0.00")) {
                priceText.setVisibility(View.VISIBLE);
                SharedPreferences corporatePrefs = orderActivity.getSharedPreferences("CorporateOrdering", Context.MODE_PRIVATE);
                String corporateOrdering = corporatePrefs.getString("CorporateOrdering", "");
                String showMenuPrice = corporatePrefs.getString("ShowMenuPrice", "");
                // When CorporateOrdering is "true", the price shows only if ShowMenuPrice is also
                // "true". Any other CorporateOrdering value shows the price.
                if (!corporateOrdering.equalsIgnoreCase("true") || showMenuPrice.equalsIgnoreCase("true")) {
                    priceText.setVisibility(View.VISIBLE);
                } else {
                    priceText.setVisibility(View.INVISIBLE);
                }
            } else {
                priceText.setVisibility(View.INVISIBLE);
            }
        } else {
            priceText.setText(groupItem.get("Price"));
            priceText.setVisibility(View.INVISIBLE);
        }
        if (TextViewMatcher.textEquals(popularCheck, "true")) {
            popularIcon.setVisibility(View.VISIBLE);
        } else {
            popularIcon.setVisibility(View.GONE);
        }
        if (TextViewMatcher.textEquals(spicyCheck, "true")) {
            spicyIcon.setVisibility(View.VISIBLE);
        } else {
            spicyIcon.setVisibility(View.GONE);
        }
        if (TextViewMatcher.textEquals(vegCheck, "true")) {
            vegetarianIcon.setVisibility(View.VISIBLE);
        } else {
            vegetarianIcon.setVisibility(View.GONE);
        }
        if (TextViewMatcher.textEquals(glutenFreeCheck, "true")) {
            glutenFreeIcon.setVisibility(View.VISIBLE);
        } else {
            glutenFreeIcon.setVisibility(View.GONE);
        }
        if (TextViewMatcher.textEquals(rawCheck, "true")) {
            rawIcon.setVisibility(View.VISIBLE);
        } else {
            rawIcon.setVisibility(View.GONE);
        }
        // Id and EntityType go into hidden views. onGroupClick reads the id back from itemIdText
        // to load the children, so this view must hold this row's Id.
        itemIdText.setText(groupItem.get("Id"));
        entityTypeText.setText(groupItem.get("EntityType"));
        // Only SubCategory and SubSubCategory groups show the expand indicator; other rows keep
        // its space but hide it.
        if (!groupItems.get(groupPosition).get("EntityType").equalsIgnoreCase("SubCategory")
                && !groupItems.get(groupPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")) {
            expandImage.setVisibility(View.INVISIBLE);
        } else {
            expandImage.setVisibility(View.VISIBLE);
            expandImage.setImageResource(R.drawable.menuplus);
        }
        expandImage.setImageResource(isExpanded ? R.drawable.menuminus
                : R.drawable.menuplus);
        return rowView;
    }

    /**
     * Asks the menu service for one item by id, with Subject "Item". The item's Shipping field
     * decides whether the Shipping order type can be used: "true" saves ORDERTYPE=Shipping, stores
     * shippingValue in OrderSession and opens the group row; anything else shows the not-available
     * toast.
     */
    public final void checkShippingItem(Activity activity, String id, int groupPosition, AlertDialog dialog, String shippingValue) {
        KProgressHUD hud = ProgressHudFactory2.createProgressHud(activity, KProgressHUD.Style.SPIN_INDETERMINATE);
        hud.setAnimationSpeed(2);
        ProgressHudHelper.configureProgress(hud, false, 0.5F);
        try {
            OrderSession.getInstance();
            // The id is concatenated into the JSON text, so an id containing a quote ends in the
            // outer catch with the HUD dismissed.
            JSONObject object = new JSONObject("{\"Id\":\"" + id + "\",\"Subject\":\"Item\"}");
            JsonRequest request = new JsonRequest(Request.Method.POST,
                    "https://www.orderplatform.example/Services/MobileAppService.svc/json/GetMenuDetailsByTypeAndId?APIKEY=YOUR_API_KEY",
                    object, new com.android.volley.Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    JSONObject responseObject = (JSONObject) response;
                    try {
                        JSONArray jsonArray = responseObject.getJSONArray("restuarantMenuList");
                        // An empty restuarantMenuList closes the HUD and the passed dialog, when
                        // present, and shows the not-available toast.
                        if (jsonArray.length() == 0) {
                            if (hud != null && hud.isShowing()) {
                                hud.dismiss();
                            }
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            ToastHelper.show(activity, "Sorry! This Item is not available for Shipping!", FoodMenuAdapter.this.fontStyle);
                        } else {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            // Each returned entry is judged on its own. An entry with Shipping
                            // "true" opens the details activity and one without shows the toast,
                            // so a two-entry reply can do both.
                            for (int index = 0; index < jsonArray.length(); index++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(index);
                                if (jsonObject.has("Shipping")
                                        && !TextUtils.isEmpty(jsonObject.getString("Shipping"))
                                        && jsonObject.getString("Shipping").equalsIgnoreCase("true")) {
                                    OrderSession.getInstance();
                                    SharedPreferences.Editor editor = FoodMenuAdapter.this.orderActivity.getSharedPreferences("ORDERTYPE",
                                            Context.MODE_PRIVATE).edit();
                                    editor.putString("ORDERTYPE", "Shipping");
                                    editor.apply();
                                    // shippingValue is stored before openItemDetails, so the
                                    // session already holds it when the details intent is built.
                                    OrderSession.shippingValue = shippingValue;
                                    FoodMenuAdapter adapter = FoodMenuAdapter.this;
                                    adapter.openItemDetails(adapter.getGroupItem(groupPosition));
                                    continue;
                                }
                                ToastHelper.show(activity, "Sorry! This Item is not available for Shipping!", FoodMenuAdapter.this.fontStyle);
                            }
                            hud.dismiss();
                        }
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                        if (hud != null && hud.isShowing()) {
                            hud.dismiss();
                        }
                    }
                }
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (hud != null && hud.isShowing()) {
                        hud.dismiss();
                    }
                }
            });
            AppController.getInstance().addToRequestQueue(request);
        } catch (Exception e1) {
            if (hud.isShowing()) {
                hud.dismiss();
            }
            e1.printStackTrace();
        }
    }

    /**
     * The child-row counterpart of checkShippingItem. Requests and rules are the same; on success
     * the row opened is getChild(groupPosition, childPosition).
     */
    public final void checkShippingChild(Activity activity, String id, int groupPosition, AlertDialog dialog, int childPosition, String shippingValue) {
        KProgressHUD hud = ProgressHudFactory2.createProgressHud(activity, KProgressHUD.Style.SPIN_INDETERMINATE);
        hud.setAnimationSpeed(2);
        ProgressHudHelper.configureProgress(hud, false, 0.5F);
        try {
            OrderSession.getInstance();
            JSONObject object = new JSONObject("{\"Id\":\"" + id + "\",\"Subject\":\"Item\"}");
            JsonRequest request = new JsonRequest(Request.Method.POST,
                    "https://www.orderplatform.example/Services/MobileAppService.svc/json/GetMenuDetailsByTypeAndId?APIKEY=YOUR_API_KEY",
                    object, new com.android.volley.Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    JSONObject responseObject = (JSONObject) response;
                    try {
                        JSONArray jsonArray = responseObject.getJSONArray("restuarantMenuList");
                        if (jsonArray.length() == 0) {
                            if (hud != null && hud.isShowing()) {
                                hud.dismiss();
                            }
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            ToastHelper.show(activity, "Sorry! This Item is not available for Shipping!", FoodMenuAdapter.this.fontStyle);
                        } else {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            // The same per-entry rule as the group version: every entry with
                            // Shipping "true" opens the child's details activity.
                            for (int index = 0; index < jsonArray.length(); index++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(index);
                                if (jsonObject.has("Shipping")
                                        && !TextUtils.isEmpty(jsonObject.getString("Shipping"))
                                        && jsonObject.getString("Shipping").equalsIgnoreCase("true")) {
                                    OrderSession.getInstance();
                                    SharedPreferences.Editor editor = FoodMenuAdapter.this.orderActivity.getSharedPreferences("ORDERTYPE",
                                            Context.MODE_PRIVATE).edit();
                                    editor.putString("ORDERTYPE", "Shipping");
                                    editor.apply();
                                    OrderSession.shippingValue = shippingValue;
                                    FoodMenuAdapter adapter = FoodMenuAdapter.this;
                                    adapter.openItemDetails(adapter.getChild(groupPosition, childPosition));
                                    continue;
                                }
                                ToastHelper.show(activity, "Sorry! This Item is not available for Shipping!", FoodMenuAdapter.this.fontStyle);
                            }
                            hud.dismiss();
                        }
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                        if (hud != null && hud.isShowing()) {
                            hud.dismiss();
                        }
                    }
                }
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (hud != null && hud.isShowing()) {
                        hud.dismiss();
                    }
                }
            });
            AppController.getInstance().addToRequestQueue(request);
        } catch (Exception e1) {
            if (hud.isShowing()) {
                hud.dismiss();
            }
            e1.printStackTrace();
        }
    }

    /**
     * Handles taps on child rows. Only children whose EntityType is Item go further. After that,
     * the shared debounce, the SHOWPOPUP switch, the category's ViewOnly value and the saved order
     * type choose between the popup, the shipping check and opening the details activity. Every
     * path returns false.
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id){
        // The ternary chain picks the groupChildrenN list for this group position and requires the
        // child's EntityType to equal Item, which already rules out SubSubCategory. Positions
        // above 30 reach the final test and yield false.
        if (groupPosition == 0
                ? !groupChildren0.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                && groupChildren0.get(childPosition).get("EntityType").equalsIgnoreCase("Item")
                : groupPosition == 1
                ? !groupChildren1.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                && groupChildren1.get(childPosition).get("EntityType").equalsIgnoreCase("Item")
                : groupPosition == 2
                ? !groupChildren2.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                && groupChildren2.get(childPosition).get("EntityType").equalsIgnoreCase("Item")
                : groupPosition == 3
                ? !groupChildren3.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                && groupChildren3.get(childPosition).get("EntityType").equalsIgnoreCase("Item")
                : groupPosition == 4
                ? !groupChildren4.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                && groupChildren4.get(childPosition).get("EntityType").equalsIgnoreCase("Item")
                : groupPosition == 5
                ? !groupChildren5.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                && groupChildren5.get(childPosition).get("EntityType").equalsIgnoreCase("Item")
                : groupPosition == 6
                ? !groupChildren6.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                && groupChildren6.get(childPosition).get("EntityType").equalsIgnoreCase("Item")
                : groupPosition == 7
                ? !groupChildren7.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                && groupChildren7.get(childPosition).get("EntityType").equalsIgnoreCase("Item")
                : groupPosition == 8
                ? !groupChildren8.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                && groupChildren8.get(childPosition).get("EntityType").equalsIgnoreCase("Item")
                : groupPosition == 9
                ? !groupChildren9.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                && groupChildren9.get(childPosition).get("EntityType").equalsIgnoreCase("Item")
                : groupPosition == 10
                ? !groupChildren10.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                && groupChildren10.get(childPosition).get("EntityType").equalsIgnoreCase("Item")
                : groupPosition == 11
                ? !groupChildren11.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                && groupChildren11.get(childPosition).get("EntityType").equalsIgnoreCase("Item")
                : groupPosition == 12
                ? !groupChildren12.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                && groupChildren12.get(childPosition).get("EntityType").equalsIgnoreCase("Item")
                : groupPosition == 13
                ? !groupChildren13.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                && groupChildren13.get(childPosition).get("EntityType").equalsIgnoreCase("Item")
                : groupPosition == 14
                ? !groupChildren14.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                && groupChildren14.get(childPosition).get("EntityType").equalsIgnoreCase("Item")
                : groupPosition == 15
                ? !groupChildren15.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                && groupChildren15.get(childPosition).get("EntityType").equalsIgnoreCase("Item")
                : groupPosition == 16
                ? !groupChildren16.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                && groupChildren16.get(childPosition).get("EntityType").equalsIgnoreCase("Item")
                : groupPosition == 17
                ? !groupChildren17.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                && groupChildren17.get(childPosition).get("EntityType").equalsIgnoreCase("Item")
                : groupPosition == 18
                ? !groupChildren18.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                && groupChildren18.get(childPosition).get("EntityType").equalsIgnoreCase("Item")
                : groupPosition == 19
                ? !groupChildren19.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                && groupChildren19.get(childPosition).get("EntityType").equalsIgnoreCase("Item")
                : groupPosition == 20
                ? !groupChildren20.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                && groupChildren20.get(childPosition).get("EntityType").equalsIgnoreCase("Item")
                : groupPosition == 21
                ? !groupChildren21.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                && groupChildren21.get(childPosition).get("EntityType").equalsIgnoreCase("Item")
                : groupPosition == 22
                ? !groupChildren22.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                && groupChildren22.get(childPosition).get("EntityType").equalsIgnoreCase("Item")
                : groupPosition == 23
                ? !groupChildren23.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                && groupChildren23.get(childPosition).get("EntityType").equalsIgnoreCase("Item")
                : groupPosition == 24
                ? !groupChildren24.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                && groupChildren24.get(childPosition).get("EntityType").equalsIgnoreCase("Item")
                : groupPosition == 25
                ? !groupChildren25.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                && groupChildren25.get(childPosition).get("EntityType").equalsIgnoreCase("Item")
                : groupPosition == 26
                ? !groupChildren26.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                && groupChildren26.get(childPosition).get("EntityType").equalsIgnoreCase("Item")
                : groupPosition == 27
                ? !groupChildren27.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                && groupChildren27.get(childPosition).get("EntityType").equalsIgnoreCase("Item")
                : groupPosition == 28
                ? !groupChildren28.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                && groupChildren28.get(childPosition).get("EntityType").equalsIgnoreCase("Item")
                : groupPosition == 29
                ? !groupChildren29.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                && groupChildren29.get(childPosition).get("EntityType").equalsIgnoreCase("Item")
                : groupPosition == 30 && !groupChildren30.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                && groupChildren30.get(childPosition).get("EntityType").equalsIgnoreCase("Item")) {
            // Ignore repeated taps within two seconds
            if (SystemClock.elapsedRealtime() - lastClickTime < 2000L) {
                return false;
            }
            // The time is recorded only for accepted taps. For taps at 0 ms, 1500 ms and 2100 ms,
            // the second is ignored and the third is accepted because 2100 − 0 is at least 2000.
            lastClickTime = SystemClock.elapsedRealtime();
            // A missing ORDERTYPE reads as null. The shipping checks and delivery-check tasks in
            // this class write "Shipping" or "Delivery" there.
            String orderType = orderActivity.getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE).getString("ORDERTYPE", null);
            // SHOWPOPUP defaults to true. When it is false, the tap does nothing beyond updating
            // lastClickTime.
            boolean showPopup = orderActivity.getSharedPreferences("CANMAKEORDERS", Context.MODE_PRIVATE).getBoolean("SHOWPOPUP", true);
            OrderSession.getInstance();
            if (showPopup) {
                // Only categories whose ViewOnly is non-empty and not "true" take the order-type
                // steps. View-only categories, and those with an empty value, go straight to
                // openItemDetails below.
                if (!categoryInfo.get("ViewOnly").equalsIgnoreCase("") && !categoryInfo.get("ViewOnly").equalsIgnoreCase("true")) {
                    // With no saved order type, the popup is built so one can be chosen before the
                    // item opens.
                    if (TextUtils.isEmpty(orderType)) {
                        FoodOrdering activity = orderActivity;
                        // Every PageStyles value the popup uses is read here. Each defaults to an
                        // empty string, which the checks below treat as "not set".
                        SharedPreferences sharedPreferences = activity.getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
                        String backgroundColor = sharedPreferences.getString("PageStylesBackgroundColor", "");
                        String bodyFont = sharedPreferences.getString("PageStylesBodyFont", "");
                        String bodyTextColor = sharedPreferences.getString("PageStylesBodyTextColor", "");
                        String buttonColor = sharedPreferences.getString("PageStylesButtonColor", "");
                        String buttonHighlightColor = sharedPreferences.getString("PageStylesButtonHighlightColor", "");
                        String buttonOpacity = sharedPreferences.getString("PageStylesButtonOpacity", "");
                        String buttonShadowColor = sharedPreferences.getString("PageStylesButtonShadowColor", "");
                        String buttonTextColor = sharedPreferences.getString("PageStylesButtonTextColor", "");
                        String buttonTextFont = sharedPreferences.getString("PageStylesButtonTextFont", "");
                        String showTitle = sharedPreferences.getString("PageStylesShowTitle", "");
                        String textColor = sharedPreferences.getString("PageStylesTextColor", "");
                        String titleBarColor = sharedPreferences.getString("PageStylesTitleBarColor", "");
                        String titleBarFont = sharedPreferences.getString("PageStylesTitleBarFont", "");
                        if (Internet_Service.m) {
                            // When popupEnabled is false, no popup is built and false is returned.
                            if (popupEnabled) {
                                orderDialogBuilder = new AlertDialog.Builder(activity);
                                View popupView = activity.getLayoutInflater()
                                        .inflate(R.layout.order_type_popup, null);
                                orderDialogBuilder.setView(popupView);
                                // The activity window's height is set to -1, the value of
                                // WindowManager.LayoutParams.MATCH_PARENT.
                                WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
                                attributes.height = -1;
                                activity.getWindow().setAttributes(attributes);
                                TextView shiftPickUpText = (TextView) popupView.findViewById(R.id.shiftPickUp);
                                // The adapter's widget fields are overwritten with this popup's
                                // views. Listeners and static loaders that read those fields later
                                // therefore work on the newest popup.
                                addressAutoComplete = (CustomAutoCompleteTextView) popupView.findViewById(R.id.DZoneLine1);
                                addressLine2Field = (EditText) popupView.findViewById(R.id.DZoneLine2);
                                cityField = (EditText) popupView.findViewById(R.id.DZoneCity);
                                stateField = (EditText) popupView.findViewById(R.id.DZoneState);
                                zipField = (EditText) popupView.findViewById(R.id.DZoneZip);
                                EditText doorNoEdit = (EditText) popupView.findViewById(R.id.DZoneDoorNo);
                                EditText landMarkEdit = (EditText) popupView.findViewById(R.id.DZoneLandMark);
                                LinearLayout deliveryLayout = (LinearLayout) popupView.findViewById(R.id.delivery_address_check);
                                LinearLayout shippingLayout = (LinearLayout) popupView.findViewById(R.id.Shipping_address_check);
                                shippingAddressField = (EditText) popupView.findViewById(R.id.ShippingAddress);
                                shippingCountrySpinner = (Spinner) popupView.findViewById(R.id.ShippingCountry);
                                shippingStateSpinner = (Spinner) popupView.findViewById(R.id.ShippingState);
                                shippingCityField = (EditText) popupView.findViewById(R.id.ShippingCity);
                                shippingZipField = (EditText) popupView.findViewById(R.id.ShippingZip);
                                this.deliveryCheckButton = (Button) popupView.findViewById(R.id.DZoneCheckBtn);
                                TextView titleText = (TextView) popupView.findViewById(R.id.textView1);
                                Spinner spinner = orderTypeSpinner = (Spinner) popupView.findViewById(R.id.order_type_spinner);
                                // fillOrderTypes returns before the order types arrive; the
                                // spinner gets its adapter only when the response is handled.
                                fillOrderTypes(locationId, spinner, activity);
                                // The delivery section, shipping section and check button start
                                // hidden. DeliveryOrderTypeListener receives them with the title
                                // view, the activity and both positions.
                                deliveryLayout.setVisibility(View.GONE);
                                shippingLayout.setVisibility(View.GONE);
                                this.deliveryCheckButton.setVisibility(View.GONE);
                                orderTypeSpinner.setOnItemSelectedListener(new DeliveryOrderTypeListener(this, deliveryLayout, shippingLayout, titleText, activity, groupPosition, childPosition));
                                // The country spinner's listener gets the adapter and activity;
                                // the state spinner's listener gets only the adapter.
                                shippingCountrySpinner.setOnItemSelectedListener(new CountrySelectionListener(this, activity));
                                shippingStateSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this));
                                PlaceAutocompleteAdapter placesAdapter = new PlaceAutocompleteAdapter(orderActivity,
                                        R.layout.autocomplete_list_item);
                                addressAutoComplete.setAdapter(placesAdapter);
                                addressAutoComplete.setOnItemClickListener(new AddressSuggestionClickListener(this));
                                searchAddressButton = (ImageView) popupView.findViewById(R.id.DZonesearchaddress);
                                savedAddressLayout = (RelativeLayout) popupView.findViewById(R.id.saved_address_layout);
                                RelativeLayout headerLayout = (RelativeLayout) popupView.findViewById(R.id.relativelayout1);
                                savedAddressSpinner = (Spinner) popupView.findViewById(R.id.MySavedAddress);
                                closeAlertButton = (ImageView) popupView.findViewById(R.id.closealert);
                                // Header styling. When ShowTitle is "true", the title is shown on
                                // TitleBarColor with the raised elevation. Any other non-empty
                                // value, or an empty one, hides the title with INVISIBLE, so its
                                // space remains, and paints the header with BackgroundColor at
                                // zero elevation.
                                if (!showTitle.equalsIgnoreCase("")) {
                                    if (showTitle.equalsIgnoreCase("true")) {
                                        titleText.setVisibility(View.VISIBLE);
                                        if (!titleBarColor.equalsIgnoreCase("")) {
                                            headerLayout.setBackground(AppUtils.colorDrawable(titleBarColor));
                                            headerLayout.setElevation(activity.getResources()
                                                    .getDimension(R.dimen.hearder_elevation));
                                        }
                                        if (!titleBarFont.equalsIgnoreCase("")) {
                                            String titleFontPath = titleBarFont.equalsIgnoreCase("Arial") ? "fonts/arial.ttf"
                                                    : titleBarFont.equalsIgnoreCase("Courier New") ? "fonts/courier new.ttf"
                                                    : titleBarFont.equalsIgnoreCase("Georgia") ? "fonts/georgia regular.ttf"
                                                    : titleBarFont.equalsIgnoreCase("Times New Roman")
                                                    ? "fonts/times new roman regular.ttf"
                                                    : titleBarFont.equalsIgnoreCase("Trebuchet MS")
                                                    ? "fonts/Trebuchet MS.ttf"
                                                    : titleBarFont.equalsIgnoreCase("Verdana") ? "fonts/verdana regular.ttf"
                                                    : titleBarFont.equalsIgnoreCase("Cambria") ? "fonts/cambria.ttf"
                                                    : titleBarFont.equalsIgnoreCase("Franklin Gothic Book")
                                                    ? "fonts/franklin gothic book.ttf" : null;
                                            if (titleFontPath != null) titleText.setTypeface(Typeface.createFromAsset(activity.getAssets(), titleFontPath));
                                        }
                                        if (!textColor.equalsIgnoreCase("")) {
                                            titleText.setTextColor(Color.parseColor(textColor));
                                            // The close icon is tinted with the title text colour
                                            // using MULTIPLY.
                                            closeAlertButton.setColorFilter(Color.parseColor(textColor), PorterDuff.Mode.MULTIPLY);
                                        }
                                    } else {
                                        titleText.setVisibility(View.INVISIBLE);
                                        if (!backgroundColor.equalsIgnoreCase("")) {
                                            headerLayout.setBackground(AppUtils.colorDrawable(backgroundColor));
                                            headerLayout.setElevation(activity.getResources()
                                                    .getDimension(R.dimen.hearder_zero_elevation));
                                        }
                                    }
                                } else {
                                    titleText.setVisibility(View.INVISIBLE);
                                    if (!backgroundColor.equalsIgnoreCase("")) {
                                        headerLayout.setBackground(AppUtils.colorDrawable(backgroundColor));
                                        headerLayout.setElevation(activity.getResources()
                                                .getDimension(R.dimen.hearder_zero_elevation));
                                    }
                                }
                                // A stored menu colour scheme overrides the header. With the title
                                // shown, SectionBarTextColor and SectionBarColor replace the
                                // PageStyles values applied above. With it hidden, the title and
                                // close icon become #000000.
                                SharedPreferences menuColors = activity.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
                                if (menuColors.getInt("Length", 0) != 0) {
                                    if (!showTitle.equalsIgnoreCase("") && showTitle.equalsIgnoreCase("true")) {
                                        String sectionBarColor = menuColors.getString("SectionBarColor", "");
                                        String sectionBarTextColor = menuColors.getString("SectionBarTextColor", "");
                                        if (!sectionBarTextColor.equalsIgnoreCase("")) {
                                            titleText.setTextColor(Color.parseColor(sectionBarTextColor));
                                            closeAlertButton.setColorFilter(Color.parseColor(sectionBarTextColor), PorterDuff.Mode.MULTIPLY);
                                        }
                                        if (!sectionBarColor.equalsIgnoreCase("")) {
                                            headerLayout.setBackground(AppUtils.colorDrawable(sectionBarColor));
                                            headerLayout.setElevation(activity.getResources()
                                                    .getDimension(R.dimen.hearder_elevation));
                                        }
                                    } else {
                                        titleText.setTextColor(Color.parseColor("#000000"));
                                        closeAlertButton.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                                    }
                                } else {
                                    // Without a scheme, a hidden title gets #000000 text and tint.
                                    // The title font is applied here in both cases, which for a
                                    // shown title repeats the step above with the same result.
                                    if (showTitle.equalsIgnoreCase("") || !showTitle.equalsIgnoreCase("true")) {
                                        titleText.setTextColor(Color.parseColor("#000000"));
                                        closeAlertButton.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                                    }
                                    if (!titleBarFont.equalsIgnoreCase("")) {
                                        String titleFontPath = titleBarFont.equalsIgnoreCase("Arial") ? "fonts/arial.ttf"
                                                : titleBarFont.equalsIgnoreCase("Courier New") ? "fonts/courier new.ttf"
                                                : titleBarFont.equalsIgnoreCase("Georgia") ? "fonts/georgia regular.ttf"
                                                : titleBarFont.equalsIgnoreCase("Times New Roman")
                                                ? "fonts/times new roman regular.ttf"
                                                : titleBarFont.equalsIgnoreCase("Trebuchet MS") ? "fonts/Trebuchet MS.ttf"
                                                : titleBarFont.equalsIgnoreCase("Verdana") ? "fonts/verdana regular.ttf"
                                                : titleBarFont.equalsIgnoreCase("Cambria") ? "fonts/cambria.ttf"
                                                : titleBarFont.equalsIgnoreCase("Franklin Gothic Book")
                                                ? "fonts/franklin gothic book.ttf" : null;
                                        if (titleFontPath != null) titleText.setTypeface(Typeface.createFromAsset(activity.getAssets(), titleFontPath));
                                    }
                                }
                                // The body font goes to every address and shipping field and to
                                // the pickup text. An unrecognised font name gives a null
                                // typeface.
                                if (!bodyFont.equalsIgnoreCase("")) {
                                    String bodyFontPath = bodyFont.equalsIgnoreCase("Arial") ? "fonts/arial.ttf"
                                            : bodyFont.equalsIgnoreCase("Courier New") ? "fonts/courier new.ttf"
                                            : bodyFont.equalsIgnoreCase("Georgia") ? "fonts/georgia regular.ttf"
                                            : bodyFont.equalsIgnoreCase("Times New Roman")
                                            ? "fonts/times new roman regular.ttf"
                                            : bodyFont.equalsIgnoreCase("Trebuchet MS") ? "fonts/Trebuchet MS.ttf"
                                            : bodyFont.equalsIgnoreCase("Verdana") ? "fonts/verdana regular.ttf"
                                            : bodyFont.equalsIgnoreCase("Cambria") ? "fonts/cambria.ttf"
                                            : bodyFont.equalsIgnoreCase("Franklin Gothic Book")
                                            ? "fonts/franklin gothic book.ttf" : null;
                                    Typeface bodyTypeface = bodyFontPath == null ? null : Typeface.createFromAsset(activity.getAssets(), bodyFontPath);
                                    addressAutoComplete.setTypeface(bodyTypeface);
                                    addressLine2Field.setTypeface(bodyTypeface);
                                    cityField.setTypeface(bodyTypeface);
                                    stateField.setTypeface(bodyTypeface);
                                    zipField.setTypeface(bodyTypeface);
                                    doorNoEdit.setTypeface(bodyTypeface);
                                    landMarkEdit.setTypeface(bodyTypeface);
                                    shippingAddressField.setTypeface(bodyTypeface);
                                    shippingCityField.setTypeface(bodyTypeface);
                                    shippingZipField.setTypeface(bodyTypeface);
                                    shiftPickUpText.setTypeface(bodyTypeface);
                                }
                                if (!buttonTextFont.equalsIgnoreCase("")) {
                                    String buttonFontPath = buttonTextFont.equalsIgnoreCase("Arial") ? "fonts/arial.ttf"
                                            : buttonTextFont.equalsIgnoreCase("Courier New") ? "fonts/courier new.ttf"
                                            : buttonTextFont.equalsIgnoreCase("Georgia") ? "fonts/georgia regular.ttf"
                                            : buttonTextFont.equalsIgnoreCase("Times New Roman")
                                            ? "fonts/times new roman regular.ttf"
                                            : buttonTextFont.equalsIgnoreCase("Trebuchet MS") ? "fonts/Trebuchet MS.ttf"
                                            : buttonTextFont.equalsIgnoreCase("Verdana") ? "fonts/verdana regular.ttf"
                                            : buttonTextFont.equalsIgnoreCase("Cambria") ? "fonts/cambria.ttf"
                                            : buttonTextFont.equalsIgnoreCase("Franklin Gothic Book")
                                            ? "fonts/franklin gothic book.ttf" : null;
                                    Typeface buttonTypeface = buttonFontPath == null ? null : Typeface.createFromAsset(activity.getAssets(), buttonFontPath);
                                    this.deliveryCheckButton.setTypeface(buttonTypeface);
                                }
                                // The body text colour covers the address and shipping fields;
                                // zip, door number and landmark receive the same colour through
                                // ColorStyler.
                                if (!bodyTextColor.equalsIgnoreCase("")) {
                                    addressAutoComplete.setTextColor(Color.parseColor(bodyTextColor));
                                    addressLine2Field.setTextColor(Color.parseColor(bodyTextColor));
                                    cityField.setTextColor(Color.parseColor(bodyTextColor));
                                    stateField.setTextColor(Color.parseColor(bodyTextColor));
                                    ColorStyler.setTextColors(bodyTextColor, zipField, bodyTextColor, doorNoEdit, bodyTextColor, landMarkEdit);
                                    shippingAddressField.setTextColor(Color.parseColor(bodyTextColor));
                                    shippingCityField.setTextColor(Color.parseColor(bodyTextColor));
                                    shippingZipField.setTextColor(Color.parseColor(bodyTextColor));
                                }
                                // Button styling applies only when ButtonColor is set.
                                // ButtonOpacity is parsed as a float, so a non-numeric value
                                // throws NumberFormatException, and the parsed value is passed to
                                // AnimationHelper as both start and end.
                                if (!buttonColor.equalsIgnoreCase("")) {
                                    if (!buttonTextColor.equalsIgnoreCase("")) this.deliveryCheckButton.setTextColor(Color.parseColor(buttonTextColor));
                                    this.deliveryCheckButton.setBackground(AppUtils.buttonBackground(activity, buttonColor, buttonShadowColor, 8));
                                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                                        float opacity = Float.parseFloat(buttonOpacity);
                                        AnimationHelper.fadeButton(opacity, opacity, true, this.deliveryCheckButton);
                                    }
                                }
                                // The touch listener receives every button colour and the opacity.
                                // The click listener for the same button is set further down.
                                this.deliveryCheckButton.setOnTouchListener(new ButtonTouchListener(this, activity, buttonColor, buttonHighlightColor, buttonShadowColor,
                                        buttonOpacity, buttonTextColor));
                                // The saved-address spinner's listener receives the door-number
                                // and landmark fields along with the adapter.
                                savedAddressSpinner.setOnItemSelectedListener(new SavedAddressItemSelectListener(this, doorNoEdit, landMarkEdit));
                                searchAddressButton.setOnClickListener(new SubmitClickListener(this, activity));
                                // The submit listener receives the activity, shipping section,
                                // body font, both positions and the door and landmark fields.
                                this.deliveryCheckButton.setOnClickListener(new AddressSubmitListener(this, activity, shippingLayout, bodyFont, groupPosition, childPosition, doorNoEdit,
                                        landMarkEdit));
                                (orderDialog = orderDialogBuilder.create()).setCancelable(false);
                                orderDialog.show();
                                orderDialog.setOnCancelListener(new DialogCancelListener(this));
                                closeAlertButton.setOnClickListener(new DismissKeyboardClickListener(this, activity));
                            }
                            return false;
                        }
                        // When Internet_Service.m is false, LoadingDialog is shown instead. Its
                        // retry listener receives the activity, both positions and every style
                        // value read above.
                        LoadingDialog.show(orderActivity, bodyFont, buttonTextFont, buttonColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
                        LoadingDialog.retryButton.setOnClickListener(new OrderTypeClickListener(this, activity, groupPosition, childPosition, showTitle, titleBarColor, titleBarFont,
                                textColor, backgroundColor, bodyFont, buttonTextFont, bodyTextColor, buttonColor, buttonTextColor, buttonShadowColor, buttonOpacity,
                                buttonHighlightColor));
                        LoadingDialog.dialog.setOnKeyListener(new BackKeyDismissListener(this));
                        return false;
                    }
                    // A saved Shipping type first asks the server whether this child item ships.
                    // orderDialog may be null here, which the shipping check tolerates.
                    if (orderType.equalsIgnoreCase("Shipping")) {
                        checkShippingChild(orderActivity, getChild(groupPosition, childPosition).get("Id"), groupPosition, orderDialog, childPosition, OrderSession.shippingValue);
                        return false;
                    }
                }
                // Reached for view-only categories and for any saved order type other than
                // Shipping, such as Delivery.
                openItemDetails(getChild(groupPosition, childPosition));
            }
        }
        return false;
    }

    /**
     * The group-row counterpart of onChildClick. Non-category groups take the ordering path, while
     * SubCategory and SubSubCategory groups load their children when they are tapped while
     * collapsed. Always returns false, which lets ExpandableListView go on with its own expand and
     * collapse.
     */
    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int index, long id) {
        // The category id is read from the hidden itemIdText filled by getGroupView, not from
        // groupItems.
        TextView itemIdText = (TextView) view.findViewById(R.id.itemId);
        // Every group that is not SubCategory or SubSubCategory takes the ordering path. Unlike
        // onChildClick, this does not also require EntityType to equal Item.
        if (!groupItems.get(index).get("EntityType").equalsIgnoreCase("SubCategory")
                && !groupItems.get(index).get("EntityType").equalsIgnoreCase("SubSubCategory")) {
            // Ignore repeated taps within two seconds
            if (SystemClock.elapsedRealtime() - lastClickTime < 2000L) {
                return false;
            }
            // onChildClick uses the same lastClickTime, so a group tap within 2000 ms of an
            // accepted child tap is ignored too.
            lastClickTime = SystemClock.elapsedRealtime();
            String orderType = orderActivity.getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE).getString("ORDERTYPE", null);
            boolean showPopup = orderActivity.getSharedPreferences("CANMAKEORDERS", Context.MODE_PRIVATE).getBoolean("SHOWPOPUP", true);
            OrderSession.getInstance();
            if (showPopup) {
                if (!categoryInfo.get("ViewOnly").equalsIgnoreCase("") && !categoryInfo.get("ViewOnly").equalsIgnoreCase("true")) {
                    if (TextUtils.isEmpty(orderType)) {
                        FoodOrdering activity = orderActivity;
                        SharedPreferences sharedPreferences = activity.getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
                        String backgroundColor = sharedPreferences.getString("PageStylesBackgroundColor", "");
                        String bodyFont = sharedPreferences.getString("PageStylesBodyFont", "");
                        String bodyTextColor = sharedPreferences.getString("PageStylesBodyTextColor", "");
                        String buttonColor = sharedPreferences.getString("PageStylesButtonColor", "");
                        String buttonHighlightColor = sharedPreferences.getString("PageStylesButtonHighlightColor", "");
                        String buttonOpacity = sharedPreferences.getString("PageStylesButtonOpacity", "");
                        String buttonShadowColor = sharedPreferences.getString("PageStylesButtonShadowColor", "");
                        String buttonTextColor = sharedPreferences.getString("PageStylesButtonTextColor", "");
                        String buttonTextFont = sharedPreferences.getString("PageStylesButtonTextFont", "");
                        String showTitle = sharedPreferences.getString("PageStylesShowTitle", "");
                        String textColor = sharedPreferences.getString("PageStylesTextColor", "");
                        String titleBarColor = sharedPreferences.getString("PageStylesTitleBarColor", "");
                        String titleBarFont = sharedPreferences.getString("PageStylesTitleBarFont", "");
                        if (Internet_Service.m) {
                            if (popupEnabled) {
                                orderDialogBuilder = new AlertDialog.Builder(activity);
                                View popupView = activity.getLayoutInflater()
                                        .inflate(R.layout.order_type_popup, null);
                                orderDialogBuilder.setView(popupView);
                                WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
                                attributes.height = -1;
                                activity.getWindow().setAttributes(attributes);
                                TextView shiftPickUpText = (TextView) popupView.findViewById(R.id.shiftPickUp);
                                addressAutoComplete = (CustomAutoCompleteTextView) popupView.findViewById(R.id.DZoneLine1);
                                addressLine2Field = (EditText) popupView.findViewById(R.id.DZoneLine2);
                                cityField = (EditText) popupView.findViewById(R.id.DZoneCity);
                                stateField = (EditText) popupView.findViewById(R.id.DZoneState);
                                zipField = (EditText) popupView.findViewById(R.id.DZoneZip);
                                EditText doorNoEdit = (EditText) popupView.findViewById(R.id.DZoneDoorNo);
                                EditText landMarkEdit = (EditText) popupView.findViewById(R.id.DZoneLandMark);
                                LinearLayout deliveryLayout = (LinearLayout) popupView.findViewById(R.id.delivery_address_check);
                                LinearLayout shippingLayout = (LinearLayout) popupView.findViewById(R.id.Shipping_address_check);
                                shippingAddressField = (EditText) popupView.findViewById(R.id.ShippingAddress);
                                shippingCountrySpinner = (Spinner) popupView.findViewById(R.id.ShippingCountry);
                                shippingStateSpinner = (Spinner) popupView.findViewById(R.id.ShippingState);
                                shippingCityField = (EditText) popupView.findViewById(R.id.ShippingCity);
                                shippingZipField = (EditText) popupView.findViewById(R.id.ShippingZip);
                                this.deliveryCheckButton = (Button) popupView.findViewById(R.id.DZoneCheckBtn);
                                TextView titleText = (TextView) popupView.findViewById(R.id.textView1);
                                Spinner spinner = orderTypeSpinner = (Spinner) popupView.findViewById(R.id.order_type_spinner);
                                fillOrderTypes(locationId, spinner, activity);
                                deliveryLayout.setVisibility(View.GONE);
                                shippingLayout.setVisibility(View.GONE);
                                this.deliveryCheckButton.setVisibility(View.GONE);
                                // PickUpOrderTypeListener receives only the group index, because
                                // the group flow has no child position.
                                orderTypeSpinner.setOnItemSelectedListener(new PickUpOrderTypeListener(this, deliveryLayout, shippingLayout, titleText, activity, index));
                                shippingCountrySpinner.setOnItemSelectedListener(new CountrySpinnerListener(this, activity));
                                shippingStateSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this));
                                PlaceAutocompleteAdapter placesAdapter = new PlaceAutocompleteAdapter(orderActivity,
                                        R.layout.autocomplete_list_item);
                                addressAutoComplete.setAdapter(placesAdapter);
                                addressAutoComplete.setOnItemClickListener(new AddressItemClickListener(this));
                                searchAddressButton = (ImageView) popupView.findViewById(R.id.DZonesearchaddress);
                                savedAddressLayout = (RelativeLayout) popupView.findViewById(R.id.saved_address_layout);
                                savedAddressSpinner = (Spinner) popupView.findViewById(R.id.MySavedAddress);
                                RelativeLayout headerLayout = (RelativeLayout) popupView.findViewById(R.id.relativelayout1);
                                closeAlertButton = (ImageView) popupView.findViewById(R.id.closealert);
                                if (!showTitle.equalsIgnoreCase("")) {
                                    if (showTitle.equalsIgnoreCase("true")) {
                                        titleText.setVisibility(View.VISIBLE);
                                        if (!titleBarColor.equalsIgnoreCase("")) {
                                            headerLayout.setBackground(AppUtils.colorDrawable(titleBarColor));
                                            headerLayout.setElevation(activity.getResources()
                                                    .getDimension(R.dimen.hearder_elevation));
                                        }
                                        if (!titleBarFont.equalsIgnoreCase("")) {
                                            String titleFontPath = titleBarFont.equalsIgnoreCase("Arial") ? "fonts/arial.ttf"
                                                    : titleBarFont.equalsIgnoreCase("Courier New") ? "fonts/courier new.ttf"
                                                    : titleBarFont.equalsIgnoreCase("Georgia") ? "fonts/georgia regular.ttf"
                                                    : titleBarFont.equalsIgnoreCase("Times New Roman")
                                                    ? "fonts/times new roman regular.ttf"
                                                    : titleBarFont.equalsIgnoreCase("Trebuchet MS")
                                                    ? "fonts/Trebuchet MS.ttf"
                                                    : titleBarFont.equalsIgnoreCase("Verdana") ? "fonts/verdana regular.ttf"
                                                    : titleBarFont.equalsIgnoreCase("Cambria") ? "fonts/cambria.ttf"
                                                    : titleBarFont.equalsIgnoreCase("Franklin Gothic Book")
                                                    ? "fonts/franklin gothic book.ttf" : null;
                                            if (titleFontPath != null) titleText.setTypeface(Typeface.createFromAsset(activity.getAssets(), titleFontPath));
                                        }
                                        if (!textColor.equalsIgnoreCase("")) {
                                            titleText.setTextColor(Color.parseColor(textColor));
                                            closeAlertButton.setColorFilter(Color.parseColor(textColor), PorterDuff.Mode.MULTIPLY);
                                        }
                                    } else {
                                        titleText.setVisibility(View.INVISIBLE);
                                        if (!backgroundColor.equalsIgnoreCase("")) {
                                            headerLayout.setBackground(AppUtils.colorDrawable(backgroundColor));
                                            headerLayout.setElevation(activity.getResources()
                                                    .getDimension(R.dimen.hearder_zero_elevation));
                                        }
                                    }
                                } else {
                                    titleText.setVisibility(View.INVISIBLE);
                                    if (!backgroundColor.equalsIgnoreCase("")) {
                                        headerLayout.setBackground(AppUtils.colorDrawable(backgroundColor));
                                        headerLayout.setElevation(activity.getResources()
                                                .getDimension(R.dimen.hearder_zero_elevation));
                                    }
                                }
                                SharedPreferences menuColors = activity.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
                                if (menuColors.getInt("Length", 0) != 0) {
                                    if (!showTitle.equalsIgnoreCase("") && showTitle.equalsIgnoreCase("true")) {
                                        String sectionBarColor = menuColors.getString("SectionBarColor", "");
                                        String sectionBarTextColor = menuColors.getString("SectionBarTextColor", "");
                                        if (!sectionBarTextColor.equalsIgnoreCase("")) {
                                            titleText.setTextColor(Color.parseColor(sectionBarTextColor));
                                            closeAlertButton.setColorFilter(Color.parseColor(sectionBarTextColor), PorterDuff.Mode.MULTIPLY);
                                        }
                                        if (!sectionBarColor.equalsIgnoreCase("")) {
                                            headerLayout.setBackground(AppUtils.colorDrawable(sectionBarColor));
                                            headerLayout.setElevation(activity.getResources()
                                                    .getDimension(R.dimen.hearder_elevation));
                                        }
                                    } else {
                                        titleText.setTextColor(Color.parseColor("#000000"));
                                        closeAlertButton.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                                    }
                                } else {
                                    if (showTitle.equalsIgnoreCase("") || !showTitle.equalsIgnoreCase("true")) {
                                        titleText.setTextColor(Color.parseColor("#000000"));
                                        closeAlertButton.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                                    }
                                    if (!titleBarFont.equalsIgnoreCase("")) {
                                        String titleFontPath = titleBarFont.equalsIgnoreCase("Arial") ? "fonts/arial.ttf"
                                                : titleBarFont.equalsIgnoreCase("Courier New") ? "fonts/courier new.ttf"
                                                : titleBarFont.equalsIgnoreCase("Georgia") ? "fonts/georgia regular.ttf"
                                                : titleBarFont.equalsIgnoreCase("Times New Roman")
                                                ? "fonts/times new roman regular.ttf"
                                                : titleBarFont.equalsIgnoreCase("Trebuchet MS") ? "fonts/Trebuchet MS.ttf"
                                                : titleBarFont.equalsIgnoreCase("Verdana") ? "fonts/verdana regular.ttf"
                                                : titleBarFont.equalsIgnoreCase("Cambria") ? "fonts/cambria.ttf"
                                                : titleBarFont.equalsIgnoreCase("Franklin Gothic Book")
                                                ? "fonts/franklin gothic book.ttf" : null;
                                        if (titleFontPath != null) titleText.setTypeface(Typeface.createFromAsset(activity.getAssets(), titleFontPath));
                                    }
                                }
                                if (!bodyFont.equalsIgnoreCase("")) {
                                    String bodyFontPath = bodyFont.equalsIgnoreCase("Arial") ? "fonts/arial.ttf"
                                            : bodyFont.equalsIgnoreCase("Courier New") ? "fonts/courier new.ttf"
                                            : bodyFont.equalsIgnoreCase("Georgia") ? "fonts/georgia regular.ttf"
                                            : bodyFont.equalsIgnoreCase("Times New Roman")
                                            ? "fonts/times new roman regular.ttf"
                                            : bodyFont.equalsIgnoreCase("Trebuchet MS") ? "fonts/Trebuchet MS.ttf"
                                            : bodyFont.equalsIgnoreCase("Verdana") ? "fonts/verdana regular.ttf"
                                            : bodyFont.equalsIgnoreCase("Cambria") ? "fonts/cambria.ttf"
                                            : bodyFont.equalsIgnoreCase("Franklin Gothic Book")
                                            ? "fonts/franklin gothic book.ttf" : null;
                                    Typeface bodyTypeface = bodyFontPath == null ? null : Typeface.createFromAsset(activity.getAssets(), bodyFontPath);
                                    addressAutoComplete.setTypeface(bodyTypeface);
                                    addressLine2Field.setTypeface(bodyTypeface);
                                    cityField.setTypeface(bodyTypeface);
                                    stateField.setTypeface(bodyTypeface);
                                    zipField.setTypeface(bodyTypeface);
                                    doorNoEdit.setTypeface(bodyTypeface);
                                    landMarkEdit.setTypeface(bodyTypeface);
                                    shippingAddressField.setTypeface(bodyTypeface);
                                    shippingCityField.setTypeface(bodyTypeface);
                                    shippingZipField.setTypeface(bodyTypeface);
                                    shiftPickUpText.setTypeface(bodyTypeface);
                                }
                                if (!buttonTextFont.equalsIgnoreCase("")) {
                                    String buttonFontPath = buttonTextFont.equalsIgnoreCase("Arial") ? "fonts/arial.ttf"
                                            : buttonTextFont.equalsIgnoreCase("Courier New") ? "fonts/courier new.ttf"
                                            : buttonTextFont.equalsIgnoreCase("Georgia") ? "fonts/georgia regular.ttf"
                                            : buttonTextFont.equalsIgnoreCase("Times New Roman")
                                            ? "fonts/times new roman regular.ttf"
                                            : buttonTextFont.equalsIgnoreCase("Trebuchet MS") ? "fonts/Trebuchet MS.ttf"
                                            : buttonTextFont.equalsIgnoreCase("Verdana") ? "fonts/verdana regular.ttf"
                                            : buttonTextFont.equalsIgnoreCase("Cambria") ? "fonts/cambria.ttf"
                                            : buttonTextFont.equalsIgnoreCase("Franklin Gothic Book")
                                            ? "fonts/franklin gothic book.ttf" : null;
                                    Typeface buttonTypeface = buttonFontPath == null ? null : Typeface.createFromAsset(activity.getAssets(), buttonFontPath);
                                    this.deliveryCheckButton.setTypeface(buttonTypeface);
                                }
                                if (!bodyTextColor.equalsIgnoreCase("")) {
                                    addressAutoComplete.setTextColor(Color.parseColor(bodyTextColor));
                                    addressLine2Field.setTextColor(Color.parseColor(bodyTextColor));
                                    cityField.setTextColor(Color.parseColor(bodyTextColor));
                                    stateField.setTextColor(Color.parseColor(bodyTextColor));
                                    ColorStyler.setTextColors(bodyTextColor, zipField, bodyTextColor, doorNoEdit, bodyTextColor, landMarkEdit);
                                    shippingAddressField.setTextColor(Color.parseColor(bodyTextColor));
                                    shippingCityField.setTextColor(Color.parseColor(bodyTextColor));
                                    shippingZipField.setTextColor(Color.parseColor(bodyTextColor));
                                }
                                if (!buttonColor.equalsIgnoreCase("")) {
                                    if (!buttonTextColor.equalsIgnoreCase("")) this.deliveryCheckButton.setTextColor(Color.parseColor(buttonTextColor));
                                    this.deliveryCheckButton.setBackground(AppUtils.buttonBackground(activity, buttonColor, buttonShadowColor, 8));
                                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                                        float opacity = Float.parseFloat(buttonOpacity);
                                        AnimationHelper.fadeButton(opacity, opacity, true, this.deliveryCheckButton);
                                    }
                                }
                                this.deliveryCheckButton.setOnTouchListener(new ButtonPressTouchListener(this, activity, buttonColor, buttonHighlightColor,
                                        buttonShadowColor, buttonOpacity, buttonTextColor));
                                savedAddressSpinner.setOnItemSelectedListener(new SavedAddressSpinnerListener(this, doorNoEdit, landMarkEdit));
                                searchAddressButton.setOnClickListener(new OrderButtonClickListener(this, activity));
                                // The submit listener likewise carries the group index alone,
                                // together with the shipping section, body font and the door and
                                // landmark fields.
                                this.deliveryCheckButton.setOnClickListener(new DeliveryAddressSubmitListener(this, activity, shippingLayout, bodyFont, index, doorNoEdit, landMarkEdit));
                                (orderDialog = orderDialogBuilder.create()).setCancelable(false);
                                orderDialog.show();
                                orderDialog.setOnCancelListener(new DialogCancelListener2(this));
                                closeAlertButton.setOnClickListener(new OrderDialogClickListener(this, activity));
                            }
                            return false;
                        }
                        LoadingDialog.show(orderActivity, bodyFont, buttonTextFont, buttonColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
                        LoadingDialog.retryButton.setOnClickListener(new OrderTypePopupOpener(this, activity, index, showTitle, titleBarColor, titleBarFont, textColor,
                                backgroundColor, bodyFont, buttonTextFont, bodyTextColor, buttonColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor));
                        LoadingDialog.dialog.setOnKeyListener(new DialogKeyListener(this));
                        return false;
                    }
                    if (orderType.equalsIgnoreCase("Shipping")) {
                        // Looks up the group's Id in groupItems and uses checkShippingItem, which
                        // opens this group row when the item ships.
                        checkShippingItem(orderActivity, groupItems.get(index).get("Id"), index, orderDialog, OrderSession.shippingValue);
                        return false;
                    }
                }
                openItemDetails(groupItems.get(index));
            }
        } else if (!expandableListView.isGroupExpanded(index)) {
            if(index == 0)
            {
                // Each expansion replaces the group's list with a new empty one before the task
                // starts, so children never pile up across repeated expansions. Until the task
                // finishes, the group reports zero children.
                groupChildren0 = new ArrayList<>();
                // The task keeps a reference to this same list and fills it in onPostExecute. That
                // is how the rows reach getChild and getChildrenCount.
                new LoadChildItemsTask(itemIdText.getText().toString(), groupChildren0).execute(new Void[0]);
            }
            else if(index == 1)
            {
                groupChildren1 = new ArrayList<>();
                new LoadChildItemsTask(itemIdText.getText().toString(), groupChildren1).execute(new Void[0]);
            }
            else if(index == 2)
            {
                groupChildren2 = new ArrayList<>();
                new LoadChildItemsTask(itemIdText.getText().toString(), groupChildren2).execute(new Void[0]);
            }
            else if(index == 3)
            {
                groupChildren3 = new ArrayList<>();
                new LoadChildItemsTask(itemIdText.getText().toString(), groupChildren3).execute(new Void[0]);
            }
            else if(index == 4)
            {
                groupChildren4 = new ArrayList<>();
                new LoadChildItemsTask(itemIdText.getText().toString(), groupChildren4).execute(new Void[0]);
            }
            else if(index == 5)
            {
                groupChildren5 = new ArrayList<>();
                new LoadChildItemsTask(itemIdText.getText().toString(), groupChildren5).execute(new Void[0]);
            }
            else if(index == 6)
            {
                groupChildren6 = new ArrayList<>();
                new LoadChildItemsTask(itemIdText.getText().toString(), groupChildren6).execute(new Void[0]);
            }
            else if(index == 7)
            {
                groupChildren7 = new ArrayList<>();
                new LoadChildItemsTask(itemIdText.getText().toString(), groupChildren7).execute(new Void[0]);
            }
            else if(index == 8)
            {
                groupChildren8 = new ArrayList<>();
                new LoadChildItemsTask(itemIdText.getText().toString(), groupChildren8).execute(new Void[0]);
            }
            else if(index == 9)
            {
                groupChildren9 = new ArrayList<>();
                new LoadChildItemsTask(itemIdText.getText().toString(), groupChildren9).execute(new Void[0]);
            }
            else if(index == 10)
            {
                groupChildren10 = new ArrayList<>();
                new LoadChildItemsTask(itemIdText.getText().toString(), groupChildren10).execute(new Void[0]);
            }
            else if(index == 11)
            {
                groupChildren11 = new ArrayList<>();
                new LoadChildItemsTask(itemIdText.getText().toString(), groupChildren11).execute(new Void[0]);
            }
            else if(index == 12)
            {
                groupChildren12 = new ArrayList<>();
                new LoadChildItemsTask(itemIdText.getText().toString(), groupChildren12).execute(new Void[0]);
            }
            else if(index == 13)
            {
                groupChildren13 = new ArrayList<>();
                new LoadChildItemsTask(itemIdText.getText().toString(), groupChildren13).execute(new Void[0]);
            }
            else if(index == 14)
            {
                groupChildren14 = new ArrayList<>();
                new LoadChildItemsTask(itemIdText.getText().toString(), groupChildren14).execute(new Void[0]);
            }
            else if(index == 15)
            {
                groupChildren15 = new ArrayList<>();
                new LoadChildItemsTask(itemIdText.getText().toString(), groupChildren15).execute(new Void[0]);
            }
            else if(index == 16)
            {
                groupChildren16 = new ArrayList<>();
                new LoadChildItemsTask(itemIdText.getText().toString(), groupChildren16).execute(new Void[0]);
            }
            else if(index == 17)
            {
                groupChildren17 = new ArrayList<>();
                new LoadChildItemsTask(itemIdText.getText().toString(), groupChildren17).execute(new Void[0]);
            }
            else if(index == 18)
            {
                groupChildren18 = new ArrayList<>();
                new LoadChildItemsTask(itemIdText.getText().toString(), groupChildren18).execute(new Void[0]);
            }
            else if(index == 19)
            {
                groupChildren19 = new ArrayList<>();
                new LoadChildItemsTask(itemIdText.getText().toString(), groupChildren19).execute(new Void[0]);
            }
            else if(index == 20)
            {
                groupChildren20 = new ArrayList<>();
                new LoadChildItemsTask(itemIdText.getText().toString(), groupChildren20).execute(new Void[0]);
            }
            else if(index == 21)
            {
                groupChildren21 = new ArrayList<>();
                new LoadChildItemsTask(itemIdText.getText().toString(), groupChildren21).execute(new Void[0]);
            }
            else if(index == 22)
            {
                groupChildren22 = new ArrayList<>();
                new LoadChildItemsTask(itemIdText.getText().toString(), groupChildren22).execute(new Void[0]);
            }
            else if(index == 23)
            {
                groupChildren23 = new ArrayList<>();
                new LoadChildItemsTask(itemIdText.getText().toString(), groupChildren23).execute(new Void[0]);
            }
            else if(index == 24)
            {
                groupChildren24 = new ArrayList<>();
                new LoadChildItemsTask(itemIdText.getText().toString(), groupChildren24).execute(new Void[0]);
            }
            else if(index == 25)
            {
                groupChildren25 = new ArrayList<>();
                new LoadChildItemsTask(itemIdText.getText().toString(), groupChildren25).execute(new Void[0]);
            }
            else if(index == 26)
            {
                groupChildren26 = new ArrayList<>();
                new LoadChildItemsTask(itemIdText.getText().toString(), groupChildren26).execute(new Void[0]);
            }
            else if(index == 27)
            {
                groupChildren27 = new ArrayList<>();
                new LoadChildItemsTask(itemIdText.getText().toString(), groupChildren27).execute(new Void[0]);
            }
            else if(index == 28)
            {
                groupChildren28 = new ArrayList<>();
                new LoadChildItemsTask(itemIdText.getText().toString(), groupChildren28).execute(new Void[0]);
            }
            else if(index == 29)
            {
                groupChildren29 = new ArrayList<>();
                new LoadChildItemsTask(itemIdText.getText().toString(), groupChildren29).execute(new Void[0]);
            }
            else if(index == 30)
            {
                groupChildren30 = new ArrayList<>();
                new LoadChildItemsTask(itemIdText.getText().toString(), groupChildren30).execute(new Void[0]);
            }
        }
        // Positions above 30 pass every branch without a load, so such a category never shows
        // children.
        return false;
    }

    /**
     * The child id is the child position, and getGroupId below is the group position. With
     * hasStableIds true, the list treats these positions as stable identities.
     */
    @Override
    public long getChildId(int arg0, int arg1) {
        return arg1;
    }

    /**
     * Item children are type 0 and every other entity type is type 1, so recycled views of the two
     * kinds are kept apart. getChildTypeCount must stay 2 to cover both values.
     */
    @Override
    public int getChildType(int groupPosition, int childPosition) {
        if (getChild(groupPosition, childPosition).get("EntityType").equalsIgnoreCase("Item")) {
            return 0;
        }
        return 1;
    }

    @Override
    public int getChildTypeCount() {
        return 2;
    }

    /**
     * Binds a child row with the same layout as the groups. Odd/even colours follow the child
     * position, the description colour goes through TextColorHelper, and children that are not
     * Items never show a price.
     */
    @Override
    public View getChildView(final int indexOfGroup, int indexOfSubGroup, boolean isExpanded, View view,  ViewGroup parent) {
        // getChild returns null for group positions above 30, which would fail at the first get
        // below.
        HashMap<String, String> child = getChild(indexOfGroup, indexOfSubGroup);
        int childType = getChildType(indexOfGroup, indexOfSubGroup);
        View rowView;
        if (view == null) {
            rowView = ((LayoutInflater) orderActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.foodorder_alert_items, null);
        } else {
            rowView = view;
        }
        RelativeLayout menuListBg = (RelativeLayout) rowView.findViewById(R.id.menulistBg);
        ImageView thumbnailImage = (ImageView) rowView.findViewById(R.id.imageview1);
        ImageView expandImage = (ImageView) rowView.findViewById(R.id.imageView2);
        TableLayout tableSpacing = (TableLayout) rowView.findViewById(R.id.TableSpacing);
        TextView imageText = (TextView) rowView.findViewById(R.id.imagetext);
        TextView productName = (TextView) rowView.findViewById(R.id.productname);
        TextView productDesc = (TextView) rowView.findViewById(R.id.producydesc);
        TextView itemIdText = (TextView) rowView.findViewById(R.id.itemId);
        TextView priceText = (TextView) rowView.findViewById(R.id.pastprice);
        TextView entityTypeText = (TextView) rowView.findViewById(R.id.entitytype);
        ImageView popularIcon = (ImageView) rowView.findViewById(R.id.popular);
        ImageView spicyIcon = (ImageView) rowView.findViewById(R.id.spicy);
        ImageView vegetarianIcon = (ImageView) rowView.findViewById(R.id.vegetarian);
        ImageView glutenFreeIcon = (ImageView) rowView.findViewById(R.id.glutenfree);
        ImageView rawIcon = (ImageView) rowView.findViewById(R.id.raw);
        TextView popularCheck = (TextView) rowView.findViewById(R.id.Checkpopular);
        TextView spicyCheck = (TextView) rowView.findViewById(R.id.Checkspicy);
        TextView vegCheck = (TextView) rowView.findViewById(R.id.Checkveg);
        TextView glutenFreeCheck = (TextView) rowView.findViewById(R.id.Checkgf);
        TextView rawCheck = (TextView) rowView.findViewById(R.id.Checkraw);
        TextView workingHoursText = (TextView) rowView.findViewById(R.id.workinghrstxt);
        TextView categoryDescText = (TextView) rowView.findViewById(R.id.categorydesction);
        View categoryDescDivider = rowView.findViewById(R.id.categorydesctionview);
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
            productName.setTypeface(typeface = fontPath == null ? null : Typeface.createFromAsset(orderActivity.getAssets(), fontPath));
            productDesc.setTypeface(typeface);
            priceText.setTypeface(typeface);
        }
        OrderSession.getInstance();
        String currency = orderActivity.getSharedPreferences("RestaurantCurrency", Context.MODE_PRIVATE).getString("Currency", "$");
        SharedPreferences menuColors = orderActivity.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
        // With no scheme, every child gets the white background whatever its entity type, whereas
        // the group rows choose by entity type.
        if (menuColors.getInt("Length", 0) == 0) {
            new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{-1, -1}).setShape(GradientDrawable.RECTANGLE);
            productName.setTextColor(-16777216);
            priceText.setTextColor(-16777216);
            rowView.setBackgroundResource(R.drawable.expandable_list_bg_white);
        } else {
            menuColors.getString("SectionBarColor", "");
            menuColors.getString("SectionBarTextColor", "");
            String oddRowColor = menuColors.getString("OddRowColor", "");
            String oddRowTextColor = menuColors.getString("OddRowTextColor", "");
            String evenRowColor = menuColors.getString("EvenRowColor", "");
            String evenRowTextColor = menuColors.getString("EvenRowTextColor", "");
            menuColors.getString("OptionBGColor", "");
            menuColors.getString("OptionTextColor", "");
            String itemPriceColor = menuColors.getString("ItemPriceColor", "");
            String itemPriceFont = menuColors.getString("ItemPriceFont", "");
            String itemDivideColor = menuColors.getString("ItemDivideColor", "");
            if (!itemPriceColor.equalsIgnoreCase("")) {
                priceText.setTextColor(Color.parseColor(itemPriceColor));
            }
            if (!itemDivideColor.equalsIgnoreCase("")) {
                categoryDescDivider.setBackgroundColor(Color.parseColor(itemDivideColor));
            }
            if (!itemPriceFont.equalsIgnoreCase("")) {
                String priceFontPath = itemPriceFont.equalsIgnoreCase("Quicksand") ? "fonts/quicksand.ttf"
                        : itemPriceFont.equalsIgnoreCase("Arial") ? "fonts/arial.ttf"
                        : itemPriceFont.equalsIgnoreCase("Georgia") ? "fonts/georgia regular.ttf"
                        : itemPriceFont.equalsIgnoreCase("Times New Roman") ? "fonts/times new roman regular.ttf"
                        : itemPriceFont.equalsIgnoreCase("Trebuchet MS") ? "fonts/Trebuchet MS.ttf"
                        : itemPriceFont.equalsIgnoreCase("Franklin Gothic Book") ? "fonts/franklin gothic book.ttf" : null;
                if (priceFontPath != null) priceText.setTypeface(Typeface.createFromAsset(orderActivity.getAssets(), priceFontPath));
            }
            // Even/odd is counted within the group, so each group's first child uses the Even
            // values.
            if (indexOfSubGroup % 2 == 0) {
                if (!evenRowColor.equalsIgnoreCase("")) {
                    GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                            new int[]{Color.parseColor(evenRowColor), Color.parseColor(evenRowColor)});
                    drawable.setShape(GradientDrawable.RECTANGLE);
                    menuListBg.setBackgroundDrawable(drawable);
                    StateListDrawable stateDrawable = new StateListDrawable();
                    Resources resources = orderActivity.getResources();
                    stateDrawable.addState(new int[]{android.R.attr.state_pressed},
                            resources.getDrawable(R.drawable.expandable_selector_bg));
                    stateDrawable.addState(new int[0], drawable);
                    rowView.setBackground(stateDrawable);
                }
                if (!evenRowTextColor.equalsIgnoreCase("")) {
                    // TextColorHelper receives the colour and the name view, and its return value
                    // becomes the description colour.
                    productDesc.setTextColor(TextColorHelper.applyTextColor(evenRowTextColor, productName, evenRowTextColor));
                }
            } else {
                if (!oddRowColor.equalsIgnoreCase("")) {
                    GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                            new int[]{Color.parseColor(oddRowColor), Color.parseColor(oddRowColor)});
                    drawable.setShape(GradientDrawable.RECTANGLE);
                    menuListBg.setBackgroundDrawable(drawable);
                    StateListDrawable stateDrawable = new StateListDrawable();
                    Resources resources = orderActivity.getResources();
                    stateDrawable.addState(new int[]{android.R.attr.state_pressed},
                            resources.getDrawable(R.drawable.expandable_selector_bg));
                    stateDrawable.addState(new int[0], drawable);
                    rowView.setBackground(stateDrawable);
                }
                if (!oddRowTextColor.equalsIgnoreCase("")) {
                    productDesc.setTextColor(TextColorHelper.applyTextColor(oddRowTextColor, productName, oddRowTextColor));
                }
            }
        }
        popularCheck.setText(child.get("PopularItem"));
        spicyCheck.setText(child.get("SpicyItem"));
        vegCheck.setText(child.get("Vegetarian"));
        glutenFreeCheck.setText(child.get("GlutenFreeItem"));
        rawCheck.setText(child.get("RawItem"));
        // Unlike the group row, a non-empty ThumbnailURL does not update imageText here.
        if (!child.get("ThumbnailURL").equalsIgnoreCase("")) {
            thumbnailImage.setVisibility(View.VISIBLE);
            Glide.with(orderActivity).load(child.get("ThumbnailURL")).apply(RequestOptions.bitmapTransform(new ImageTransform(orderActivity, 0, 0))).into(thumbnailImage);
        } else {
            imageText.setText("");
            thumbnailImage.setVisibility(View.GONE);
        }
        productName.setText(child.get("Name"));
        String description = child.get("Description");
        if (description.equalsIgnoreCase("")) {
            productDesc.setText("");
            productDesc.setVisibility(View.GONE);
        } else {
            productDesc.setVisibility(View.VISIBLE);
            productDesc.setText(Html.fromHtml(description));
        }
        if (description.equalsIgnoreCase("") && child.get("ThumbnailURL").equalsIgnoreCase("")) {
            tableSpacing.setPadding(0, 60, 0, 60);
        } else {
            tableSpacing.setPadding(0, 0, 0, 0);
        }
        // The same price rules as the group row: zero or near-zero prices are hidden, and
        // corporate ordering can hide the rest.
        if (!child.get("Price").equalsIgnoreCase("0") && !child.get("Price").equalsIgnoreCase("0.00")) {
            priceText.setVisibility(View.VISIBLE);
            StringBuilder builder = new StringBuilder().append(currency);
            TextFormatter.appendFormatted("%.2f", new Object[]{Double.valueOf(child.get("Price"))}, builder, priceText);
            if (!String.format("%.2f", Double.valueOf(child.get("Price"))).equalsIgnoreCase("0.00")) {
                priceText.setVisibility(View.VISIBLE);
                SharedPreferences corporatePrefs = orderActivity.getSharedPreferences("CorporateOrdering", Context.MODE_PRIVATE);
                String corporateOrdering = corporatePrefs.getString("CorporateOrdering", "");
                String showMenuPrice = corporatePrefs.getString("ShowMenuPrice", "");
                if (!corporateOrdering.equalsIgnoreCase("true") || showMenuPrice.equalsIgnoreCase("true")) {
                    priceText.setVisibility(View.VISIBLE);
                } else {
                    priceText.setVisibility(View.INVISIBLE);
                }
            } else {
                priceText.setVisibility(View.INVISIBLE);
            }
        } else {
            priceText.setText(child.get("Price"));
            priceText.setVisibility(View.INVISIBLE);
        }
        if (TextViewMatcher.textEquals(popularCheck, "true")) {
            popularIcon.setVisibility(View.VISIBLE);
        } else {
            popularIcon.setVisibility(View.GONE);
        }
        if (TextViewMatcher.textEquals(spicyCheck, "true")) {
            spicyIcon.setVisibility(View.VISIBLE);
        } else {
            spicyIcon.setVisibility(View.GONE);
        }
        if (TextViewMatcher.textEquals(vegCheck, "true")) {
            vegetarianIcon.setVisibility(View.VISIBLE);
        } else {
            vegetarianIcon.setVisibility(View.GONE);
        }
        if (TextViewMatcher.textEquals(glutenFreeCheck, "true")) {
            glutenFreeIcon.setVisibility(View.VISIBLE);
        } else {
            glutenFreeIcon.setVisibility(View.GONE);
        }
        if (TextViewMatcher.textEquals(rawCheck, "true")) {
            rawIcon.setVisibility(View.VISIBLE);
        } else {
            rawIcon.setVisibility(View.GONE);
        }
        String itemName = child.get("Name");
        itemIdText.setText(child.get("Id"));
        entityTypeText.setText(child.get("EntityType"));
        // Non-Item children hide the price even when a value is stored, because the INVISIBLE set
        // here comes after the price logic.
        if (childType != 0) {
            priceText.setVisibility(View.INVISIBLE);
            if (!child.get("EntityType").equalsIgnoreCase("SubCategory")
                    && !child.get("EntityType").equalsIgnoreCase("SubSubCategory")) {
                expandImage.setVisibility(View.INVISIBLE);
            } else {
                expandImage.setVisibility(View.VISIBLE);
                expandImage.setImageResource(R.drawable.menuplus);
            }
            expandImage.setImageResource(R.drawable.menuminus);
        }
        return rowView;
    }

    /**
     * Item groups have no children. Other groups report the size of their groupChildrenN list, and
     * positions above 30 report 0. For a category group, the list must have been created by
     * onGroupClick before this is asked about it.
     */
    @Override
    public int getChildrenCount(int indexGroup) {
        if (!groupItems.get(indexGroup).get("EntityType").equalsIgnoreCase("Item")) {
            List<HashMap<String, String>> children;
            if (indexGroup == 0) {
                children = groupChildren0;
            } else if (indexGroup == 1) {
                children = groupChildren1;
            } else if (indexGroup == 2) {
                children = groupChildren2;
            } else if (indexGroup == 3) {
                children = groupChildren3;
            } else if (indexGroup == 4) {
                children = groupChildren4;
            } else if (indexGroup == 5) {
                children = groupChildren5;
            } else if (indexGroup == 6) {
                children = groupChildren6;
            } else if (indexGroup == 7) {
                children = groupChildren7;
            } else if (indexGroup == 8) {
                children = groupChildren8;
            } else if (indexGroup == 9) {
                children = groupChildren9;
            } else if (indexGroup == 10) {
                children = groupChildren10;
            } else if (indexGroup == 11) {
                children = groupChildren11;
            } else if (indexGroup == 12) {
                children = groupChildren12;
            } else if (indexGroup == 13) {
                children = groupChildren13;
            } else if (indexGroup == 14) {
                children = groupChildren14;
            } else if (indexGroup == 15) {
                children = groupChildren15;
            } else if (indexGroup == 16) {
                children = groupChildren16;
            } else if (indexGroup == 17) {
                children = groupChildren17;
            } else if (indexGroup == 18) {
                children = groupChildren18;
            } else if (indexGroup == 19) {
                children = groupChildren19;
            } else if (indexGroup == 20) {
                children = groupChildren20;
            } else if (indexGroup == 21) {
                children = groupChildren21;
            } else if (indexGroup == 22) {
                children = groupChildren22;
            } else if (indexGroup == 23) {
                children = groupChildren23;
            } else if (indexGroup == 24) {
                children = groupChildren24;
            } else if (indexGroup == 25) {
                children = groupChildren25;
            } else if (indexGroup == 26) {
                children = groupChildren26;
            } else if (indexGroup == 27) {
                children = groupChildren27;
            } else if (indexGroup == 28) {
                children = groupChildren28;
            } else if (indexGroup == 29) {
                children = groupChildren29;
            } else {
                if (indexGroup != 30) {
                    return 0;
                }
                children = groupChildren30;
            }
            return children.size();
        }
        return 0;
    }

    @Override
    public int getGroupCount() {
        return groupItems.size();
    }

    @Override
    public long getGroupId(int arg0) {
        return arg0;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Every child is selectable, so onChildClick is called for sub-category children as well and
     * filters them out itself.
     */
    @Override
    public boolean isChildSelectable(int arg0, int arg1) {
        return true;
    }

    /**
     * Maps the group position to its groupChildrenN list. Positions above 30 return null, and a
     * child position outside the list throws IndexOutOfBoundsException.
     */
    @Override
    public HashMap<String,String> getChild(int indexGroup, int indexSubGroup) {
        List<HashMap<String, String>> children;
        if (indexGroup == 0) {
            children = groupChildren0;
        } else if (indexGroup == 1) {
            children = groupChildren1;
        } else if (indexGroup == 2) {
            children = groupChildren2;
        } else if (indexGroup == 3) {
            children = groupChildren3;
        } else if (indexGroup == 4) {
            children = groupChildren4;
        } else if (indexGroup == 5) {
            children = groupChildren5;
        } else if (indexGroup == 6) {
            children = groupChildren6;
        } else if (indexGroup == 7) {
            children = groupChildren7;
        } else if (indexGroup == 8) {
            children = groupChildren8;
        } else if (indexGroup == 9) {
            children = groupChildren9;
        } else if (indexGroup == 10) {
            children = groupChildren10;
        } else if (indexGroup == 11) {
            children = groupChildren11;
        } else if (indexGroup == 12) {
            children = groupChildren12;
        } else if (indexGroup == 13) {
            children = groupChildren13;
        } else if (indexGroup == 14) {
            children = groupChildren14;
        } else if (indexGroup == 15) {
            children = groupChildren15;
        } else if (indexGroup == 16) {
            children = groupChildren16;
        } else if (indexGroup == 17) {
            children = groupChildren17;
        } else if (indexGroup == 18) {
            children = groupChildren18;
        } else if (indexGroup == 19) {
            children = groupChildren19;
        } else if (indexGroup == 20) {
            children = groupChildren20;
        } else if (indexGroup == 21) {
            children = groupChildren21;
        } else if (indexGroup == 22) {
            children = groupChildren22;
        } else if (indexGroup == 23) {
            children = groupChildren23;
        } else if (indexGroup == 24) {
            children = groupChildren24;
        } else if (indexGroup == 25) {
            children = groupChildren25;
        } else if (indexGroup == 26) {
            children = groupChildren26;
        } else if (indexGroup == 27) {
            children = groupChildren27;
        } else if (indexGroup == 28) {
            children = groupChildren28;
        } else if (indexGroup == 29) {
            children = groupChildren29;
        } else {
            if (indexGroup != 30) {
                return null;
            }
            children = groupChildren30;
        }
        return children.get(indexSubGroup);
    }

    /**
     * A typed form of getGroup. The shipping check and the group delivery-check task use it to
     * open the tapped row.
     */
    public HashMap<String, String> getGroupItem(int index) {
        return groupItems.get(index);
    }

    /**
     * Requests ACCESS_FINE_LOCATION through Dexter. When granted, permissionGranted becomes true
     * and the device location settings are checked against locationSettingsRequest, with success
     * and failure listeners scoped to the activity. When permanently denied, this app's details
     * screen in system settings is opened; a temporary denial does nothing.
     */
    public final void requestLocationPermission(Activity activity) {
        Dexter.withActivity(activity).withPermission("android.permission.ACCESS_FINE_LOCATION")
                .withListener(new PermissionListener() {
            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {
                if (response.isPermanentlyDenied()) {
                    FoodMenuAdapter adapter = FoodMenuAdapter.this;
                    Objects.requireNonNull(adapter);
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    // IntentUtils receives the package scheme, the application id and
                    // FLAG_ACTIVITY_NEW_TASK for the settings intent.
                    IntentUtils.setUriAndFlags("package", "caltaDex.BusinessApp.UI.SoulWaffle", null, intent, Intent.FLAG_ACTIVITY_NEW_TASK);
                    adapter.orderActivity.startActivity(intent);
                }
            }

            @Override
            public void onPermissionGranted(PermissionGrantedResponse response) {
                FoodMenuAdapter adapter = FoodMenuAdapter.this;
                adapter.permissionGranted = Boolean.TRUE;
                Task<LocationSettingsResponse> settingsTask = adapter.locationSettingsClient.checkLocationSettings(adapter.locationSettingsRequest);
                settingsTask.addOnSuccessListener(adapter.orderActivity, new LocationSettingsSuccessListener(adapter));
                settingsTask.addOnFailureListener(adapter.orderActivity, new LocationSettingsFailureHandler(adapter));
            }

            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest request, PermissionToken token) {
                // Continues to the system prompt without showing any explanation first.
                token.continuePermissionRequest();
            }
        }).check();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 100) {
            if (requestCode != -1) {
                if (requestCode == 0) {
                    permissionGranted = Boolean.FALSE;
                }
            } else {
                try {
                    requestLocationPermission(orderActivity);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    // Loads the children of one category from the local menu database
    public class LoadChildItemsTask extends AsyncTask {
        public KProgressHUD progressHud;
        public String categoryId;
        public List<HashMap<String, String>> items;
        /**
         * Rows are gathered here on the background thread and copied into items only on the UI
         * thread, so the adapter's list is never changed off the main thread.
         */
        private final List<HashMap<String, String>> loaded = new ArrayList<>();

        @Override
        public Object doInBackground(Object[] params) {
            // Reads every sub-category record from the local repository on the worker thread and
            // keeps those whose categoryId matches case-insensitively, so id "ab12" matches a
            // record holding "AB12". A record with a null categoryId throws here.
            for (MenuItemRecord record : (ArrayList<MenuItemRecord>) (ArrayList) new MenuItemRepository(FoodMenuAdapter.this.orderActivity).getMenuSubCategories()) {
                if (record.categoryId.equalsIgnoreCase(categoryId)) {
                    // Each map uses the keys the row builders and openItemDetails read. ImageUrl,
                    // RecipeExist and VideoLinkURL matter only when the item is opened.
                    HashMap<String, String> map = new HashMap<>();
                    map.put("CategoryId", record.categoryId);
                    map.put("Id", record.id);
                    map.put("Active", record.active);
                    map.put("Catering", record.catering);
                    map.put("Description", record.description);
                    map.put("EntityType", record.entityType);
                    map.put("GlutenFreeItem", record.glutenFreeItem);
                    map.put("Name", record.name);
                    map.put("Ordering", record.ordering);
                    map.put("PickUp", record.pickUp);
                    map.put("PopularItem", record.popularItem);
                    map.put("Price", record.price);
                    map.put("RawItem", record.rawItem);
                    map.put("Shipping", record.shipping);
                    map.put("SpicyItem", record.spicyItem);
                    map.put("ThumbnailURL", record.thumbnailUrl);
                    map.put("Vegetarian", record.vegetarian);
                    map.put("ImageUrl", record.imageUrl);
                    map.put("RecipeExist", record.recipeExist);
                    map.put("VideoLinkURL", record.videoLinkUrl);
                    loaded.add(map);
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Object result) {
            super.onPostExecute(result);
            // The rows loaded in the background are added here, on the UI thread, and shown.
            items.addAll(loaded);
            // notifyDataSetChanged makes the list ask getChildrenCount again and draw the new
            // rows. The HUD is closed after that.
            FoodMenuAdapter.this.notifyDataSetChanged();
            progressHud.dismiss();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The HUD is built and shown before the background work starts. It is not cancellable,
            // and onPostExecute dismisses it.
            KProgressHUD hud = new KProgressHUD(FoodMenuAdapter.this.orderActivity);
            hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
            hud.setAnimationSpeed(2);
            hud.setCancellable(false);
            hud.setDimAmount(0.5F);
            progressHud = hud;
            hud.show();
        }

        /**
         * Takes the category id to match and the list to fill, which is the same object stored in
         * the group's groupChildrenN field.
         */
        public LoadChildItemsTask(String categoryId, List<HashMap<String, String>> items) {
            this.categoryId = categoryId;
            this.items = items;
        }
    }

    // Checks whether the restaurant delivers to the entered address, for a child item
    public class ChildDeliveryCheckTask extends AsyncTask {
        // The adapter that started the check; the zone-details listeners read its user id
        public final FoodMenuAdapter owner = FoodMenuAdapter.this;
        public KProgressHUD progressHud;
        /**
         * Results of the zone lookup. zoneId, minimumDistance and totalDistance come from the
         * reply's root; fee, mileage charge, radius and minimum order come from the driver-zone
         * settings. checkExistingOrders fills orderStatus.
         */
        public String zoneId;
        public String deliveryFee;
        public String mileageCharge;
        public String radius;
        public String minimumOrder;
        public String minimumDistance;
        public String totalDistance;
        public String orderStatus;
        public String extra1 = null;
        public String extra2 = null;
        public String extra3 = null;
        public String extra4 = null;
        /**
         * The address parts as entered. line2 is sent to the zone service, but the session's
         * deliveryLine2 is later read from the popup field instead.
         */
        public String line1;
        public String city;
        public String state;
        public String zip;
        public String locationId;
        public int groupPosition;
        public int childPosition;
        public Activity activity;
        public String line2;

        /**
         * Posts the user id to the order service's existing-order check and keeps the a:boolean
         * text of the last UserOrderStatus element. "true" sets OrderSession.deliveryFee to the
         * given fee and "false" sets it to "0.00". A failed request, or any other value, leaves
         * the fee unchanged.
         */
        public static void checkExistingOrders(ChildDeliveryCheckTask task, String userId, String fee) {
            Objects.requireNonNull(task);
            try {
                XmlParser parser = new XmlParser(13);
                HttpClient client = new DefaultHttpClient();
                String body = "<GetOrderRequest xmlns = 'http://schemas.datacontract.org/2004/07/OrderPlatform.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><Action>Deliverycheck</Action><GetAction>UserExistingOrderStatus</GetAction><UserId>"
                        + userId + "</UserId></GetOrderRequest>";
                HttpPost post = new HttpPost("https://www.orderplatform.example/Services/OrderService.svc/json/GetXml?APIKEY=YOUR_API_KEY");
                StringEntity entity = new StringEntity(body, "UTF-8");
                entity.setContentType("text/xml");
                post.setHeader("Content-Type", "application/xml;charset=UTF-8");
                post.setEntity(entity);
                NodeList elementsByTagName = parser.parse(EntityUtils.toString(client.execute(post).getEntity()))
                        .getDocumentElement().getElementsByTagName("UserOrderStatus");
                // Every matching element overwrites orderStatus, so only the last one counts.
                for (int index = 0; index < elementsByTagName.getLength(); index++) {
                    task.orderStatus = parser.getValue((Element) elementsByTagName.item(index), "a:boolean");
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            String status = task.orderStatus;
            if (status != null) {
                if (status.equalsIgnoreCase("true")) {
                    OrderSession.deliveryFee = fee;
                } else if (task.orderStatus.equalsIgnoreCase("false")) {
                    OrderSession.getInstance();
                    OrderSession.deliveryFee = "0.00";
                }
            }
        }

        /**
         * Runs on the worker thread. It posts the escaped address and the location id to the
         * delivery-zone service and records the reply. A failure before ZoneId is read is only
         * logged and leaves zoneId null, which onPostExecute turns into the out-of-range toast.
         */
        @Override
        public Object doInBackground(Object[] params) {
            String foundZoneId = null;
            try {
                XmlParser parser = new XmlParser(13);
                HttpClient client = new DefaultHttpClient();
                // Each address part passes through escapeXml; a null part becomes the text "null"
                // inside its element.
                String body = "<GetDeliveryZoneRequest xmlns='http://schemas.datacontract.org/2004/07/OrderPlatform.DomainModel' xmlns:i='http://www.w3.org/2001/XMLSchema-instance'><Address><City>"
                        + escapeXml(city) + "</City><Line1>" + escapeXml(line1) + "</Line1><Line2>" + escapeXml(line2) + "</Line2><State>" + escapeXml(state) + "</State><Zip>"
                        + escapeXml(zip) + "</Zip></Address><GetAction>CheckRestaurantDelivery</GetAction><LocationId>" + locationId
                        + "</LocationId></GetDeliveryZoneRequest>";
                HttpPost post = new HttpPost("https://www.orderplatform.example/Services/DeliveryZoneService.svc/json/GetXml?APIKEY=YOUR_API_KEY");
                StringEntity entity = new StringEntity(body, "UTF-8");
                entity.setContentType("text/xml");
                post.setHeader("Content-Type", "application/xml;charset=UTF-8");
                post.setEntity(entity);
                Element documentElement = parser.parse(EntityUtils.toString(client.execute(post).getEntity()))
                        .getDocumentElement();
                foundZoneId = parser.getValue(documentElement, "ZoneId");
                minimumDistance = parser.getValue(documentElement, "MinimumDistance");
                totalDistance = parser.getValue(documentElement, "TotalDistance");
                // For each GetAllSetingsListbyDriversZones element, a list with no children clears
                // fee, mileage, radius and minimum. Otherwise each child overwrites all four in
                // turn, so the last child of the last list decides.
                NodeList elementsByTagName = documentElement.getElementsByTagName("GetAllSetingsListbyDriversZones");
                for (int index = 0; index < elementsByTagName.getLength(); index++) {
                    NodeList childNodes = elementsByTagName.item(index).getChildNodes();
                    if (childNodes.getLength() == 0) {
                        deliveryFee = null;
                        mileageCharge = null;
                        radius = null;
                        minimumOrder = null;
                    } else {
                        for (int childIndex = 0; childIndex < childNodes.getLength(); childIndex++) {
                            Element element = (Element) childNodes.item(childIndex);
                            deliveryFee = parser.getValue(element, "DeliveryFee");
                            mileageCharge = parser.getValue(element, "MileageCharge");
                            radius = parser.getValue(element, "Radius");
                            minimumOrder = parser.getValue(element, "MinimumOrder");
                        }
                    }
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            // zoneId is assigned once, from the local variable, whether or not the request
            // succeeded.
            zoneId = foundZoneId;
            return null;
        }

        /**
         * Runs on the UI thread and sorts the reply into three outcomes. First, a zone id other
         * than the all-zero id with no fee. Second, the all-zero id with a fee. Anything else,
         * including a missing zone id, shows the "unable to deliver beyond" toast with
         * minimumDistance. The first two both open the child row, close the popup, and save
         * ORDERTYPE=Delivery and the address.
         */
        @Override
        public void onPostExecute(Object result) {
            super.onPostExecute(result);
            String foundZoneId = zoneId;
            if (foundZoneId != null) {
                // First outcome: the zone came back without a fee, so after the address is saved
                // the zone's details are requested from the server.
                if (!foundZoneId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000") && deliveryFee == null) {
                    FoodMenuAdapter.this.popupEnabled = true;
                    ToastHelper.show(activity,
                            UrlBuilder.concat(new StringBuilder("Good news. The selected restaurant delivers to "),
                            line1, " Location."), FoodMenuAdapter.this.fontStyle);
                    FoodMenuAdapter adapter = FoodMenuAdapter.this;
                    // openItemDetails runs before the session address is written. The new activity
                    // starts only after this UI-thread method finishes.
                    adapter.openItemDetails(adapter.getChild(groupPosition, childPosition));
                    FoodMenuAdapter.this.orderDialog.dismiss();
                    SharedPreferences.Editor editor = FoodMenuAdapter.this.orderActivity.getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE).edit();
                    editor.putString("ORDERTYPE", "Delivery");
                    editor.apply();
                    OrderSession.deliveryFlag = "1";
                    OrderSession.deliveryLine1 = line1;
                    // deliveryLine2 is taken from the popup's second address field at this moment
                    // rather than from line2. An empty field stores an empty string.
                    if (FieldValidator.textLength(FoodMenuAdapter.this.addressLine2Field) != 0) {
                        OrderSession.deliveryLine2 = FoodMenuAdapter.this.addressLine2Field.getText().toString();
                    } else {
                        OrderSession.deliveryLine2 = "";
                    }
                    OrderSession.deliveryCity = city;
                    OrderSession.deliveryState = state;
                    OrderSession.deliveryZip = zip;
                    OrderSession.zoneId = zoneId;
                    SharedPreferences.Editor addressEditor = activity.getSharedPreferences("UserSearchAddress", Context.MODE_PRIVATE).edit();
                    addressEditor.putString("LINE1", OrderSession.deliveryLine1);
                    addressEditor.putString("LINE2", OrderSession.deliveryLine2);
                    addressEditor.putString("CITY", OrderSession.deliveryCity);
                    addressEditor.putString("STATE", OrderSession.deliveryState);
                    // In this outcome ZIPCODE and VALUE go through SharedPrefsStringSaver, while
                    // the second outcome writes them and commits directly.
                    SharedPrefsStringSaver.putStringPairs(addressEditor, "ZIPCODE", OrderSession.deliveryZip, "VALUE", "true");
                    try {
                        // A zone id containing a double quote would make this JSON text fail. The
                        // empty catch then skips the details request without any message.
                        JSONObject object = new JSONObject("{\"ZoneId\":\"" + zoneId + "\"}");
                        JsonRequest request = new JsonRequest(Request.Method.POST,
                                "https://www.orderplatform.example/Services/DeliveryZoneService.svc/json/GetZoneDetailsByZoneId?APIKEY=YOUR_API_KEY",
                                object, new DeliveryZoneResponseHandler(this), new EmptyResponseListener(this));
                        AppController.getInstance().addToRequestQueue(request);
                    } catch (Exception e1) {}
                } else if (zoneId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000") && deliveryFee != null) {
                    FoodMenuAdapter.this.popupEnabled = true;
                    ToastHelper.show(activity,
                            UrlBuilder.concat(new StringBuilder("Good news. The selected restaurant delivers to "),
                            line1, " Location."), FoodMenuAdapter.this.fontStyle);
                    FoodMenuAdapter adapter = FoodMenuAdapter.this;
                    adapter.openItemDetails(adapter.getChild(groupPosition, childPosition));
                    FoodMenuAdapter.this.orderDialog.dismiss();
                    OrderSession.deliveryFlag = "1";
                    SharedPreferences.Editor editor = FoodMenuAdapter.this.orderActivity.getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE).edit();
                    editor.putString("ORDERTYPE", "Delivery");
                    editor.apply();
                    OrderSession.deliveryLine1 = line1;
                    if (FieldValidator.textLength(FoodMenuAdapter.this.addressLine2Field) != 0) {
                        OrderSession.deliveryLine2 = FoodMenuAdapter.this.addressLine2Field.getText().toString();
                    } else {
                        OrderSession.deliveryLine2 = "";
                    }
                    OrderSession.deliveryCity = city;
                    OrderSession.deliveryState = state;
                    OrderSession.deliveryZip = zip;
                    OrderSession.zoneId = zoneId;
                    SharedPreferences.Editor addressEditor = activity.getSharedPreferences("UserSearchAddress", Context.MODE_PRIVATE).edit();
                    addressEditor.putString("LINE1", OrderSession.deliveryLine1);
                    addressEditor.putString("LINE2", OrderSession.deliveryLine2);
                    addressEditor.putString("CITY", OrderSession.deliveryCity);
                    addressEditor.putString("STATE", OrderSession.deliveryState);
                    addressEditor.putString("ZIPCODE", OrderSession.deliveryZip);
                    addressEditor.putString("VALUE", "true");
                    // commit writes synchronously on the UI thread, unlike the apply used for
                    // ORDERTYPE.
                    addressEditor.commit();
                    // Radius and mileage charge are each converted through DoubleFormatter with
                    // the shared format. Either value missing or empty makes the mileage total
                    // null.
                    DecimalFormat format = DecimalFormatFactory.createDecimalFormat("0.00", 2);
                    String radiusText = this.radius;
                    Double radiusValue;
                    if (radiusText != null && !radiusText.equalsIgnoreCase("")) {
                        radiusValue = DoubleFormatter.formatDouble(this.radius, format);
                    } else {
                        radiusValue = null;
                    }
                    String mileageText = this.mileageCharge;
                    Double mileageValue;
                    if (mileageText != null && !mileageText.equalsIgnoreCase("")) {
                        mileageValue = DoubleFormatter.formatDouble(this.mileageCharge, format);
                    } else {
                        mileageValue = null;
                    }
                    Double mileageTotal;
                    if (radiusValue != null && mileageValue != null) {
                        double radiusDouble = radiusValue;
                        // The mileage total is charge times radius, formatted and parsed back. A
                        // radius of "3" and a charge of "1.5" give 4.5 before formatting.
                        mileageTotal = Double.parseDouble(format.format(Double.valueOf(mileageValue.doubleValue() * radiusDouble)));
                    } else {
                        mileageTotal = null;
                    }
                    format.setMaximumFractionDigits(2);
                    OrderSession.deliveryFee = deliveryFee;
                    // deliveryRadius is formatted from the raw radius string, not from
                    // radiusValue, and is null when the radius is missing.
                    OrderSession.deliveryRadius = radiusValue != null ? format.format(Double.parseDouble(this.radius)) : null;
                    OrderSession.mileageCharge = mileageTotal != null ? String.valueOf(format.format(mileageTotal)) : null;
                    String distance = this.totalDistance;
                    // The travel-time lookup runs only when totalDistance parses to a positive
                    // number. An empty or missing distance goes straight to the default "30", and
                    // a non-numeric one throws NumberFormatException from this condition, which is
                    // outside the try below.
                    if (distance != null && !distance.equalsIgnoreCase("") && Double.parseDouble(this.totalDistance) > 0.0) {
                        try {
                            XmlParser parser = new XmlParser(13);
                            HttpClient client = new DefaultHttpClient();
                            String body = "<GetRestaurantAppRequest xmlns = 'http://schemas.datacontract.org/2004/07/OrderPlatform.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><LocationId>"
                                    + locationId + "</LocationId></GetRestaurantAppRequest>";
                            HttpPost post = new HttpPost("https://www.orderplatform.example/Services/RestaurantAppService.svc/json/OrdersSettingsbyLocationId?APIKEY=YOUR_API_KEY");
                            StringEntity entity = new StringEntity(body, "UTF-8");
                            entity.setContentType("text/xml");
                            post.setHeader("Content-Type", "application/xml;charset=UTF-8");
                            post.setEntity(entity);
                            NodeList elementsByTagName = parser.parse(EntityUtils.toString(client.execute(post).getEntity()))
                                    .getDocumentElement().getElementsByTagName("OrdersSettingsListByAppId");
                            String additionalTime = null;
                            // The last AdditionalDeliveryTime of the last settings list is the one
                            // used.
                            for (int index = 0; index < elementsByTagName.getLength(); index++) {
                                NodeList childNodes = elementsByTagName.item(index).getChildNodes();
                                if (childNodes.getLength() == 0) {
                                    additionalTime = null;
                                } else {
                                    for (int childIndex = 0; childIndex < childNodes.getLength(); childIndex++) {
                                        additionalTime = parser.getValue((Element) childNodes.item(childIndex), "AdditionalDeliveryTime");
                                    }
                                }
                            }
                            // Delivery time is distance times the per-unit time, rounded with
                            // Math.round. A distance of 4.2 and a time of 5 give "21"; 2.5 and 3
                            // give 7.5, which rounds to "8". A missing, zero or negative time, or
                            // any exception, gives "30".
                            if (additionalTime != null && !additionalTime.equalsIgnoreCase("") && Double.parseDouble(additionalTime) > 0.0) {
                                OrderSession.deliveryTime = String.valueOf(Math.round(Double.valueOf(Double.parseDouble(this.totalDistance)
                                        * Double.parseDouble(additionalTime)).doubleValue()));
                            } else {
                                OrderSession.deliveryTime = "30";
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                            OrderSession.deliveryTime = "30";
                        }
                    } else {
                        OrderSession.deliveryTime = "30";
                    }
                    String minimum = this.minimumOrder;
                    // An empty or missing minimum order is stored as "0".
                    if (minimum != null && !minimum.equalsIgnoreCase("")) {
                        OrderSession.minimumOrder = this.minimumOrder;
                    } else {
                        OrderSession.minimumOrder = "0";
                    }
                    // The promotion amount is reset to "0" before the optional first-time-order
                    // check.
                    OrderSession.promotionAmount = "0";
                    String adapterUserId = FoodMenuAdapter.this.userId;
                    // With a user id, the first-time-order promotion check runs. It may change
                    // deliveryFee after this method has returned.
                    if (adapterUserId != null) {
                        validateFirstTimePromotion(locationId, adapterUserId, deliveryFee);
                    }
                } else {
                    ToastHelper.show(activity,
                            UrlBuilder.concat(new StringBuilder().append("We are unable to deliver beyond "), minimumDistance,
                            " distance from the restaurant. Call us if you believe your location is closer."),
                            FoodMenuAdapter.this.fontStyle);
                }
            } else {
                ToastHelper.show(activity,
                        UrlBuilder.concat(new StringBuilder().append("We are unable to deliver beyond "), minimumDistance,
                        " distance from the restaurant. Call us if you believe your location is closer."), FoodMenuAdapter.this.fontStyle);
            }
            // The HUD is dismissed whichever outcome was reached.
            progressHud.dismiss();
        }

        /**
         * The HUD is built here, before doInBackground starts, and kept in progressHud for
         * onPostExecute.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            KProgressHUD hud = ProgressHudFactory2.createProgressHud(activity, KProgressHUD.Style.SPIN_INDETERMINATE);
            hud.setAnimationSpeed(2);
            ProgressHudHelper.configureProgress(hud, false, 0.5F);
            progressHud = hud;
        }

        public ChildDeliveryCheckTask(String line1, String city, String state, String zip, String locationId, int groupPosition, int childPosition, Activity activity, String spare1,
                String spare2, String line2) {
            this.line1 = line1;
            this.city = city;
            this.state = state;
            this.zip = zip;
            this.locationId = locationId;
            this.groupPosition = groupPosition;
            this.childPosition = childPosition;
            this.activity = activity;
            this.line2 = line2;
        }

        /**
         * GETs the FirstTimeOrder area promotion for the location. When the first entry of
         * AreapromotionPermitcountList parses to a positive count, checkExistingOrders decides
         * between the zone fee and "0.00". A count of 0, an empty list or a request error leaves
         * the fee as computed in onPostExecute.
         */
        public final void validateFirstTimePromotion(String locationId, String userId, String fee) {
            try {
                OrderSession.getInstance();
                String url = "https://www.orderplatform.example/Services/DeliveryZoneService.svc/json/DeliveryAreaPromotionValidation?APIKEY=YOUR_API_KEY&LocationId="
                        + locationId + "&AreaPromotionName=FirstTimeOrder";
                JsonRequest request = new JsonRequest(Request.Method.GET, url, null, new com.android.volley.Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        JSONObject object = (JSONObject) response;
                        try {
                            JSONArray jsonArray = object.getJSONArray("AreapromotionPermitcountList");
                            if (jsonArray.length() != 0) {
                                // The first entry must be an integer string. "3" goes on to the
                                // order check, while "0" stops here.
                                int permitCount = Integer.parseInt(jsonArray.getString(0));
                                if (permitCount != 0 && permitCount > 0) {
                                    ChildDeliveryCheckTask.checkExistingOrders(ChildDeliveryCheckTask.this, userId, fee);
                                }
                            }
                        } catch (JSONException e2) {
                            e2.printStackTrace();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                    }
                });
                AppController.getInstance().addToRequestQueue(request);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    // Checks whether the restaurant delivers to the entered address, for a group item
    public class GroupDeliveryCheckTask extends AsyncTask {
        // The adapter that started the check; the zone-details listeners read its user id
        public final FoodMenuAdapter owner = FoodMenuAdapter.this;
        public KProgressHUD progressHud;
        public String zoneId;
        public String deliveryFee;
        public String mileageCharge;
        public String radius;
        public String minimumOrder;
        public String minimumDistance;
        public String totalDistance;
        public String orderStatus;
        public String extra1 = null;
        public String extra2 = null;
        public String extra3 = null;
        public String extra4 = null;
        /**
         * The same address fields as the child task, but only a group position is kept.
         */
        public String line1;
        public String city;
        public String state;
        public String zip;
        public String locationId;
        public int groupPosition;
        public Activity activity;
        public String line2;

        /**
         * The same rule as the child task's version: the last status wins, "true" applies the
         * given fee and "false" sets "0.00".
         */
        public static void checkExistingOrders(GroupDeliveryCheckTask task, String userId, String fee) {
            Objects.requireNonNull(task);
            try {
                XmlParser parser = new XmlParser(13);
                HttpClient client = new DefaultHttpClient();
                String body = "<GetOrderRequest xmlns = 'http://schemas.datacontract.org/2004/07/OrderPlatform.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><Action>Deliverycheck</Action><GetAction>UserExistingOrderStatus</GetAction><UserId>"
                        + userId + "</UserId></GetOrderRequest>";
                HttpPost post = new HttpPost("https://www.orderplatform.example/Services/OrderService.svc/json/GetXml?APIKEY=YOUR_API_KEY");
                StringEntity entity = new StringEntity(body, "UTF-8");
                entity.setContentType("text/xml");
                post.setHeader("Content-Type", "application/xml;charset=UTF-8");
                post.setEntity(entity);
                NodeList elementsByTagName = parser.parse(EntityUtils.toString(client.execute(post).getEntity()))
                        .getDocumentElement().getElementsByTagName("UserOrderStatus");
                for (int index = 0; index < elementsByTagName.getLength(); index++) {
                    task.orderStatus = parser.getValue((Element) elementsByTagName.item(index), "a:boolean");
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            String status = task.orderStatus;
            if (status != null) {
                if (status.equalsIgnoreCase("true")) {
                    OrderSession.deliveryFee = fee;
                } else if (task.orderStatus.equalsIgnoreCase("false")) {
                    OrderSession.getInstance();
                    OrderSession.deliveryFee = "0.00";
                }
            }
        }

        /**
         * Same request and parsing as the child task. The last settings child overwrites earlier
         * ones, and a failure before ZoneId is read leaves zoneId null.
         */
        @Override
        public Object doInBackground(Object[] params) {
            String foundZoneId = null;
            try {
                XmlParser parser = new XmlParser(13);
                HttpClient client = new DefaultHttpClient();
                String body = "<GetDeliveryZoneRequest xmlns='http://schemas.datacontract.org/2004/07/OrderPlatform.DomainModel' xmlns:i='http://www.w3.org/2001/XMLSchema-instance'><Address><City>"
                        + escapeXml(city) + "</City><Line1>" + escapeXml(line1) + "</Line1><Line2>" + escapeXml(line2) + "</Line2><State>" + escapeXml(state) + "</State><Zip>"
                        + escapeXml(zip) + "</Zip></Address><GetAction>CheckRestaurantDelivery</GetAction><LocationId>" + locationId
                        + "</LocationId></GetDeliveryZoneRequest>";
                HttpPost post = new HttpPost("https://www.orderplatform.example/Services/DeliveryZoneService.svc/json/GetXml?APIKEY=YOUR_API_KEY");
                StringEntity entity = new StringEntity(body, "UTF-8");
                entity.setContentType("text/xml");
                post.setHeader("Content-Type", "application/xml;charset=UTF-8");
                post.setEntity(entity);
                Element documentElement = parser.parse(EntityUtils.toString(client.execute(post).getEntity()))
                        .getDocumentElement();
                foundZoneId = parser.getValue(documentElement, "ZoneId");
                minimumDistance = parser.getValue(documentElement, "MinimumDistance");
                totalDistance = parser.getValue(documentElement, "TotalDistance");
                NodeList elementsByTagName = documentElement.getElementsByTagName("GetAllSetingsListbyDriversZones");
                for (int index = 0; index < elementsByTagName.getLength(); index++) {
                    NodeList childNodes = elementsByTagName.item(index).getChildNodes();
                    if (childNodes.getLength() == 0) {
                        deliveryFee = null;
                        mileageCharge = null;
                        radius = null;
                        minimumOrder = null;
                    } else {
                        for (int childIndex = 0; childIndex < childNodes.getLength(); childIndex++) {
                            Element element = (Element) childNodes.item(childIndex);
                            deliveryFee = parser.getValue(element, "DeliveryFee");
                            mileageCharge = parser.getValue(element, "MileageCharge");
                            radius = parser.getValue(element, "Radius");
                            minimumOrder = parser.getValue(element, "MinimumOrder");
                        }
                    }
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            zoneId = foundZoneId;
            return null;
        }

        /**
         * Same three outcomes as the child task, but success opens getGroupItem(groupPosition)
         * instead of a child row.
         */
        @Override
        public void onPostExecute(Object result) {
            super.onPostExecute(result);
            String foundZoneId = zoneId;
            if (foundZoneId != null) {
                if (!foundZoneId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000") && deliveryFee == null) {
                    FoodMenuAdapter.this.popupEnabled = true;
                    ToastHelper.show(this.activity,
                            UrlBuilder.concat(new StringBuilder("Good news. The selected restaurant delivers to "),
                            line1, " Location."), FoodMenuAdapter.this.fontStyle);
                    FoodMenuAdapter adapter = FoodMenuAdapter.this;
                    // The group map opened is whatever groupItems holds at the stored position
                    // when the reply arrives.
                    adapter.openItemDetails(adapter.getGroupItem(groupPosition));
                    FoodMenuAdapter.this.orderDialog.dismiss();
                    SharedPreferences.Editor editor = FoodMenuAdapter.this.orderActivity.getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE).edit();
                    editor.putString("ORDERTYPE", "Delivery");
                    editor.apply();
                    OrderSession.deliveryFlag = "1";
                    OrderSession.deliveryLine1 = line1;
                    if (FieldValidator.textLength(FoodMenuAdapter.this.addressLine2Field) != 0) {
                        OrderSession.deliveryLine2 = FoodMenuAdapter.this.addressLine2Field.getText().toString();
                    } else {
                        OrderSession.deliveryLine2 = "";
                    }
                    OrderSession.deliveryCity = city;
                    OrderSession.deliveryState = state;
                    OrderSession.deliveryZip = zip;
                    OrderSession.zoneId = zoneId;
                    SharedPreferences.Editor addressEditor = this.activity.getSharedPreferences("UserSearchAddress", Context.MODE_PRIVATE).edit();
                    addressEditor.putString("LINE1", OrderSession.deliveryLine1);
                    addressEditor.putString("LINE2", OrderSession.deliveryLine2);
                    addressEditor.putString("CITY", OrderSession.deliveryCity);
                    addressEditor.putString("STATE", OrderSession.deliveryState);
                    SharedPrefsStringSaver.putStringPairs(addressEditor, "ZIPCODE", OrderSession.deliveryZip, "VALUE", "true");
                    try {
                        JSONObject object = new JSONObject("{\"ZoneId\":\"" + zoneId + "\"}");
                        JsonRequest request = new JsonRequest(Request.Method.POST,
                                "https://www.orderplatform.example/Services/DeliveryZoneService.svc/json/GetZoneDetailsByZoneId?APIKEY=YOUR_API_KEY",
                                object, new DeliveryZonesCallback(this), new NoOpErrorListener(this));
                        AppController.getInstance().addToRequestQueue(request);
                    } catch (Exception e1) {}
                } else if (zoneId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000") && deliveryFee != null) {
                    FoodMenuAdapter.this.popupEnabled = true;
                    ToastHelper.show(this.activity,
                            UrlBuilder.concat(new StringBuilder("Good news. The selected restaurant delivers to "),
                            line1, " Location."), FoodMenuAdapter.this.fontStyle);
                    FoodMenuAdapter adapter = FoodMenuAdapter.this;
                    adapter.openItemDetails(adapter.getGroupItem(groupPosition));
                    FoodMenuAdapter.this.orderDialog.dismiss();
                    OrderSession.deliveryFlag = "1";
                    SharedPreferences.Editor editor = FoodMenuAdapter.this.orderActivity.getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE).edit();
                    editor.putString("ORDERTYPE", "Delivery");
                    editor.apply();
                    OrderSession.deliveryLine1 = line1;
                    if (FieldValidator.textLength(FoodMenuAdapter.this.addressLine2Field) != 0) {
                        OrderSession.deliveryLine2 = FoodMenuAdapter.this.addressLine2Field.getText().toString();
                    } else {
                        OrderSession.deliveryLine2 = "";
                    }
                    OrderSession.deliveryCity = city;
                    OrderSession.deliveryState = state;
                    OrderSession.deliveryZip = zip;
                    OrderSession.zoneId = zoneId;
                    SharedPreferences.Editor addressEditor = this.activity.getSharedPreferences("UserSearchAddress", Context.MODE_PRIVATE).edit();
                    addressEditor.putString("LINE1", OrderSession.deliveryLine1);
                    addressEditor.putString("LINE2", OrderSession.deliveryLine2);
                    addressEditor.putString("CITY", OrderSession.deliveryCity);
                    addressEditor.putString("STATE", OrderSession.deliveryState);
                    addressEditor.putString("ZIPCODE", OrderSession.deliveryZip);
                    addressEditor.putString("VALUE", "true");
                    addressEditor.commit();
                    DecimalFormat format = DecimalFormatFactory.createDecimalFormat("0.00", 2);
                    String radiusText = this.radius;
                    Double radiusValue;
                    if (radiusText != null && !radiusText.equalsIgnoreCase("")) {
                        radiusValue = DoubleFormatter.formatDouble(this.radius, format);
                    } else {
                        radiusValue = null;
                    }
                    String mileageText = this.mileageCharge;
                    Double mileageValue;
                    if (mileageText != null && !mileageText.equalsIgnoreCase("")) {
                        mileageValue = DoubleFormatter.formatDouble(this.mileageCharge, format);
                    } else {
                        mileageValue = null;
                    }
                    Double mileageTotal;
                    if (radiusValue != null && mileageValue != null) {
                        double radiusDouble = radiusValue;
                        // For example, a radius of "2" and a charge of "0.75" give 1.5 before
                        // formatting; either value missing leaves the total null.
                        mileageTotal = Double.parseDouble(format.format(Double.valueOf(mileageValue.doubleValue() * radiusDouble)));
                    } else {
                        mileageTotal = null;
                    }
                    format.setMaximumFractionDigits(2);
                    OrderSession.deliveryFee = deliveryFee;
                    OrderSession.deliveryRadius = radiusValue != null ? format.format(Double.parseDouble(this.radius)) : null;
                    OrderSession.mileageCharge = mileageTotal != null ? String.valueOf(format.format(mileageTotal)) : null;
                    String distance = this.totalDistance;
                    if (distance != null && !distance.equalsIgnoreCase("") && Double.parseDouble(this.totalDistance) > 0.0) {
                        try {
                            XmlParser parser = new XmlParser(13);
                            HttpClient client = new DefaultHttpClient();
                            String body = "<GetRestaurantAppRequest xmlns = 'http://schemas.datacontract.org/2004/07/OrderPlatform.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><LocationId>"
                                    + locationId + "</LocationId></GetRestaurantAppRequest>";
                            HttpPost post = new HttpPost("https://www.orderplatform.example/Services/RestaurantAppService.svc/json/OrdersSettingsbyLocationId?APIKEY=YOUR_API_KEY");
                            StringEntity entity = new StringEntity(body, "UTF-8");
                            entity.setContentType("text/xml");
                            post.setHeader("Content-Type", "application/xml;charset=UTF-8");
                            post.setEntity(entity);
                            NodeList elementsByTagName = parser.parse(EntityUtils.toString(client.execute(post).getEntity()))
                                    .getDocumentElement().getElementsByTagName("OrdersSettingsListByAppId");
                            String additionalTime = null;
                            for (int index = 0; index < elementsByTagName.getLength(); index++) {
                                NodeList childNodes = elementsByTagName.item(index).getChildNodes();
                                if (childNodes.getLength() == 0) {
                                    additionalTime = null;
                                } else {
                                    for (int childIndex = 0; childIndex < childNodes.getLength(); childIndex++) {
                                        additionalTime = parser.getValue((Element) childNodes.item(childIndex), "AdditionalDeliveryTime");
                                    }
                                }
                            }
                            if (additionalTime != null && !additionalTime.equalsIgnoreCase("") && Double.parseDouble(additionalTime) > 0.0) {
                                // A distance of 10 and a per-unit time of 2 give "20"; a time that
                                // is missing or not positive falls back to "30".
                                OrderSession.deliveryTime = String.valueOf(Math.round(Double.valueOf(Double.parseDouble(this.totalDistance)
                                        * Double.parseDouble(additionalTime)).doubleValue()));
                            } else {
                                OrderSession.deliveryTime = "30";
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                            OrderSession.deliveryTime = "30";
                        }
                    } else {
                        OrderSession.deliveryTime = "30";
                    }
                    String minimum = this.minimumOrder;
                    if (minimum != null && !minimum.equalsIgnoreCase("")) {
                        OrderSession.minimumOrder = this.minimumOrder;
                    } else {
                        OrderSession.minimumOrder = "0";
                    }
                    OrderSession.promotionAmount = "0";
                    String adapterUserId = FoodMenuAdapter.this.userId;
                    if (adapterUserId != null) {
                        // The promotion check uses the fee from this reply, so a "false" order
                        // status can later replace it with "0.00".
                        validateFirstTimePromotion(locationId, adapterUserId, deliveryFee);
                    }
                } else {
                    ToastHelper.show(this.activity,
                            UrlBuilder.concat(new StringBuilder().append("We are unable to deliver beyond "), minimumDistance,
                            " distance from the restaurant. Call us if you believe your location is closer."),
                            FoodMenuAdapter.this.fontStyle);
                }
            } else {
                ToastHelper.show(this.activity,
                        UrlBuilder.concat(new StringBuilder().append("We are unable to deliver beyond "), minimumDistance,
                        " distance from the restaurant. Call us if you believe your location is closer."), FoodMenuAdapter.this.fontStyle);
            }
            // As in the child task, the HUD is closed on every outcome.
            progressHud.dismiss();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            KProgressHUD hud = ProgressHudFactory2.createProgressHud(activity, KProgressHUD.Style.SPIN_INDETERMINATE);
            hud.setAnimationSpeed(2);
            ProgressHudHelper.configureProgress(hud, false, 0.5F);
            progressHud = hud;
        }

        public GroupDeliveryCheckTask(String line1, String city, String state, String zip, String locationId, int groupPosition, Activity activity, String spare1, String spare2,
                String line2) {
            this.line1 = line1;
            this.city = city;
            this.state = state;
            this.zip = zip;
            this.locationId = locationId;
            this.groupPosition = groupPosition;
            this.activity = activity;
            this.line2 = line2;
        }

        /**
         * Same promotion check as the child task's version, except that request errors here are
         * ignored without logging.
         */
        public final void validateFirstTimePromotion(String locationId, String userId, String fee) {
            try {
                OrderSession.getInstance();
                String url = "https://www.orderplatform.example/Services/DeliveryZoneService.svc/json/DeliveryAreaPromotionValidation?APIKEY=YOUR_API_KEY&LocationId="
                        + locationId + "&AreaPromotionName=FirstTimeOrder";
                JsonRequest request = new JsonRequest(Request.Method.GET, url, null, new com.android.volley.Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        JSONObject object = (JSONObject) response;
                        try {
                            JSONArray jsonArray = object.getJSONArray("AreapromotionPermitcountList");
                            if (jsonArray.length() != 0) {
                                int permitCount = Integer.parseInt(jsonArray.getString(0));
                                if (permitCount != 0 && permitCount > 0) {
                                    GroupDeliveryCheckTask.checkExistingOrders(GroupDeliveryCheckTask.this, userId, fee);
                                }
                            }
                        } catch (JSONException e2) {
                            e2.printStackTrace();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {}
                });
                AppController.getInstance().addToRequestQueue(request);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    // Fills the delivery address fields from a geocoded address message
    public class AddressHandler extends Handler {
        public AddressHandler(DeliveryOrderTypeListener listener) {}

        @Override
        public void handleMessage(Message message) {
            int what = message.what;
            String address = null;
            String city;
            String state;
            String localAddress;
            String zipCode;
            if (what != 1) {
                city = null;
                state = null;
                localAddress = null;
                zipCode = null;
            } else {
                Bundle data = message.getData();
                address = data.getString("address");
                city = data.getString("city");
                state = data.getString("state");
                localAddress = data.getString("localaddress");
                zipCode = data.getString("zipcode");
                data.getString("country");
            }
            if (!TextUtils.isEmpty(address)) {
                if (address.equalsIgnoreCase("Unable to get address for this lat-long.")) {
                    FoodMenuAdapter adapter = FoodMenuAdapter.this;
                    ToastHelper.show(adapter.orderActivity, "Unable to get address, Please try again.", adapter.fontStyle);
                } else {
                    FoodMenuAdapter.this.addressAutoComplete.setText(localAddress);
                    FoodMenuAdapter.this.cityField.setText(city);
                    FoodMenuAdapter.this.stateField.setText(state);
                    FoodMenuAdapter.this.zipField.setText(zipCode);
                    // permissionGranted is unboxed here. It cannot be null because the constructor
                    // sets it to FALSE.
                    if (FoodMenuAdapter.this.permissionGranted) {
                        FoodMenuAdapter adapter = FoodMenuAdapter.this;
                        adapter.locationProvider.removeLocationUpdates(adapter.locationCallback).addOnCompleteListener(adapter.orderActivity, new LocationUpdatesRemovedListener(adapter));
                    }
                }
            }
        }
    }
}
