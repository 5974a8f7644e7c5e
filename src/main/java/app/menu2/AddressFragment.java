/*
 * Lists a menu category's items in a RecyclerView and offers an order type dialog with a delivery
 * address check that ends by opening an item's detail screen. onBindViewHolder fills and styles
 * each row from stored page and menu colour preferences and gives the row a click listener.
 * showOrderTypePopup builds the dialog, binds its input views into this adapter's fields, styles
 * them and attaches the listeners that drive address lookup and checking. DeliveryCheckTask posts
 * an address to the delivery-zone service; on an accepted reply it writes the address, fees,
 * minimum order and delivery time into static AppSettings fields and preferences, dismisses the
 * dialog and calls openItemDetails. The location permission, settings check and AddressHandler
 * fill the dialog's address fields from the device location, and the dialog, its views and the
 * showOrderTypeDialog and deliveryAllowed flags are state these steps read and write in turn.
 */
package app.menu2;

import app.menu.ButtonBackgroundHelper;
import app.menu.SavedAddressSelectionListener;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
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
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;

import caltaDex.BusinessApp.UI.SoulWaffle.AppController;
import caltaDex.BusinessApp.UI.SoulWaffle.CustomAutoCompleteTextView;
import caltaDex.BusinessApp.UI.SoulWaffle.FoodOrderingCategeryItemDetails;
import caltaDex.BusinessApp.UI.SoulWaffle.R;

import app.menu.AppSettings;
import app.menu.AnimationHelper;
import app.menu.DecimalFormatFactory;
import app.menu.DoubleFormatter;
import app.menu.IntentUtils;
import app.menu.LatitudeChecker;
import app.menu.LocationRequestUtils;
import app.menu.LongitudeChecker;
import app.menu.PlaceAutocompleteAdapter;
import app.menu.ProgressDialogHelper;
import app.menu.ProgressHudFactory2;
import app.menu.ProgressHudHelper;
import app.menu.SharedPrefsSaver;
import app.menu.SharedPrefsStringSaver;
import app.menu.ColorStyler;
import app.drawable.AppUtils;
import app.alerts.ToastHelper;
import app.menu.TextFormatter;
import validation.FieldValidator;
import model.OrderTypeItem;
import ui.ImageTransform;
import xml.XmlParser;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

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
 * Adapter for the items of a menu category. Also shows the order type dialog
 * (pickup or delivery), checks the delivery zone and opens the item detail screen.
 */
public class AddressFragment extends RecyclerView.Adapter implements ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Static, so one value is shared by every adapter instance; DeliveryCheckTask sets it to true
     * whenever it accepts an address, whichever instance started the check.
     */
    public static boolean deliveryAllowed = true;

    /**
     * Rows to bind, one map per item; getItemCount returns its size and onBindViewHolder reads the
     * Name, Description, ImageUrl and Price keys, while openItemDetails copies the remaining
     * flags.
     */
    public ArrayList<HashMap<String, String>> menuItems;
    /**
     * Category map whose Name, TimePeriodId, ViewOnly and Id values openItemDetails passes to the
     * detail screen.
     */
    public HashMap<String, String> categoryInfo;
    public FragmentActivity hostActivity;
    /**
     * Gate for showOrderTypePopup: while false the popup returns at once without building
     * anything. DeliveryCheckTask sets it back to true when it accepts an address.
     */
    public boolean showOrderTypeDialog = true;
    public ImageView searchAddressImage;
    /**
     * Address input views are assigned in showOrderTypePopup from the inflated dialog;
     * AddressHandler and DeliveryCheckTask read and write them afterwards, so those paths depend
     * on the popup having been built first.
     */
    public CustomAutoCompleteTextView addressAutoComplete;
    public EditText addressLine2Field, cityField, deliveryZipField, shippingAddressField, shippingCityField, shippingZipField, stateField;
    public Spinner shippingCountrySpinner;
    public Spinner shippingStateSpinner;
    /**
     * Holds the PageStylesBodyFont name rather than a title: it selects the typeface for the
     * dialog's inputs and is passed as the last argument of every ToastHelper call in this file.
     */
    public String alertTitle;
    public AlertDialog.Builder dialogBuilder;
    /**
     * The dialog created by showOrderTypePopup; DeliveryCheckTask dismisses it after accepting an
     * address.
     */
    public AlertDialog orderTypeDialog;
    public Spinner orderTypeSpinner;
    public FusedLocationProviderClient locationClient;
    public SettingsClient settingsClient;
    /**
     * Callback for location updates; AddressHandler passes it to removeLocationUpdates after
     * filling the address fields so no further updates reach it.
     */
    public com.google.android.gms.location.LocationCallback locationCallback;
    /**
     * Boxed flag that the constructor sets to false and the Dexter grant sets to TRUE;
     * AddressHandler unboxes it, which relies on it never being null.
     */
    public Boolean locationPermissionGranted;
    public LocationRequest locationRequest;
    public LocationSettingsRequest locationSettingsRequest;
    public String pendingZoneId = null;
    public String savedLocationId;
    public Spinner savedAddressSpinner;
    public RelativeLayout savedAddressLayout;
    public ArrayList<String> optionNames;
    public ArrayList<String> optionValues;
    public ImageView closeAlertImage;
    public Button deliveryCheckButton;
    public String restaurantLocationId;
    public String promotionId = null;
    /**
     * Last device location; refreshLocationAddress starts the address lookup only when this is
     * non-null.
     */
    public Location lastLocation;
    public String itemTitle;
    public ArrayList<String> countryNames = new ArrayList<>();
    public ArrayList<String> stateNames = new ArrayList<>();
    /**
     * When non-null, an accepted address with a fee also triggers the first-time-order promotion
     * check for this user.
     */
    public String userId;

    /**
     * Stores the rows and category, then prepares what the location code needs later: a
     * fused-location client, a settings client for checking device location settings, the update
     * callback and a request for updates every 10 seconds (10000 ms) with 5 seconds (5000 ms) as
     * the fastest rate. Permission is recorded as not granted until requestLocationPermission
     * reports a grant.
     */
    public AddressFragment(FragmentActivity activity, ArrayList<HashMap<String, String>> data, HashMap<String, String> categoryDetails) {
        this.hostActivity = activity;
        this.menuItems = data;
        this.categoryInfo = categoryDetails;

        this.locationClient = new FusedLocationProviderClient(activity);
        this.settingsClient = new SettingsClient(this.hostActivity);
        this.locationCallback = new LocationUpdateCallback5(this);
        this.locationPermissionGranted = false;

        this.locationRequest = new LocationRequest();
        this.locationRequest.setInterval(10000L);
        this.locationRequest.setFastestInterval(5000L);
        // LocationRequestUtils.setPriority receives the request and the high-accuracy priority;
        // the list it returns, with this request appended, becomes the content of the settings
        // request that requestLocationPermission checks.
        ArrayList<LocationRequest> priorityLocationRequests = LocationRequestUtils.setPriority(this.locationRequest, LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationRequest locationRequestHighAccuracy = this.locationRequest;
        if (locationRequestHighAccuracy != null) {
            priorityLocationRequests.add(locationRequestHighAccuracy);
        }
        this.locationSettingsRequest = new LocationSettingsRequest(priorityLocationRequests, false, false, null);
    }

    /**
     * Copies the category's and the item's fields into intent extras and starts the detail screen
     * for a result with request code 399, so the host activity receives that screen's result under
     * 399.
     */
    public static void openItemDetails(AddressFragment fragment, HashMap<String, String> itemMap) {

        String categoryName = fragment.categoryInfo.get("Name");
        String timePeriodId = fragment.categoryInfo.get("TimePeriodId");
        String categoryViewOnly = fragment.categoryInfo.get("ViewOnly");
        String categoryId = fragment.categoryInfo.get("Id");
        String isPopular = itemMap.get("PopularItem");
        String isSpicy = itemMap.get("SpicyItem");
        String isVegetarian = itemMap.get("Vegetarian");
        String isGlutenFree = itemMap.get("GlutenFreeItem");
        String isRaw = itemMap.get("RawItem");
        String itemName = itemMap.get("Name");
        String itemDescription = itemMap.get("Description");
        String itemId = itemMap.get("Id");
        String itemPrice = itemMap.get("Price");
        String itemImageUrl = itemMap.get("ImageUrl");
        String hasRecipe = itemMap.get("RecipeExist");
        String videoUrl = itemMap.get("VideoLinkURL");

        SharedPreferences prefs = fragment.hostActivity.getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE);
        String locationId = prefs.getString("locationid", "");

        Intent itemIntent = new Intent(fragment.hostActivity, FoodOrderingCategeryItemDetails.class);

        itemIntent.putExtra("Name", categoryName);
        itemIntent.putExtra("TimePeriodId", timePeriodId);
        itemIntent.putExtra("ViewOnly", categoryViewOnly);
        itemIntent.putExtra("Id", categoryId);
        // Name and Id are put again below with the item's values, and an Intent keeps the last
        // value per key, so the detail screen sees the item's name and id; CategoryId is the only
        // extra that still carries the category id.
        itemIntent.putExtra("CategoryId", categoryId);
        itemIntent.putExtra("PopularItem", isPopular);
        itemIntent.putExtra("SpicyItem", isSpicy);
        itemIntent.putExtra("Vegetarian", isVegetarian);
        itemIntent.putExtra("GlutenFreeItem", isGlutenFree);
        itemIntent.putExtra("RawItem", isRaw);
        itemIntent.putExtra("Name", itemName);
        itemIntent.putExtra("Description", itemDescription);
        itemIntent.putExtra("Id", itemId);
        itemIntent.putExtra("Price", itemPrice);
        // The item's ImageUrl travels under the key ThumbnailURL, the name the detail screen
        // reads.
        itemIntent.putExtra("ThumbnailURL", itemImageUrl);
        itemIntent.putExtra("RecipeExist", hasRecipe);
        itemIntent.putExtra("VideoLinkURL", videoUrl);
        itemIntent.putExtra("REORDER", "");

        // Started from the host activity rather than the adapter, since only an activity can start
        // another for a result.
        fragment.hostActivity.startActivityForResult(itemIntent, 399);
    }

    /**
     * Builds the order type dialog from order_type_popup, binds its views into this adapter's
     * fields, loads order types from the server into the spinner, styles everything from stored
     * preferences, attaches listeners and shows the dialog as non-cancelable. It does nothing
     * while showOrderTypeDialog is false. Any code that reads addressAutoComplete, the other
     * address fields, orderTypeDialog or deliveryCheckButton relies on this method having run
     * first.
     */
    public static void showOrderTypePopup(final AddressFragment instance, final FragmentActivity activity,
                                          final HashMap<String, String> categoryInfo) {

        if (!instance.showOrderTypeDialog) return;
        instance.dialogBuilder = new AlertDialog.Builder(activity);
        android.view.LayoutInflater inflater = activity.getLayoutInflater();
        android.view.View dialogView = inflater.inflate(R.layout.order_type_popup, null);
        instance.dialogBuilder.setView(dialogView);

        // Sets the host activity's window height to -1, which is MATCH_PARENT; this changes the
        // activity's window attributes, not the dialog's.
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.height = -1;
        activity.getWindow().setAttributes(layoutParams);
        TextView shiftPickUp = dialogView.findViewById(R.id.shiftPickUp);
        instance.addressAutoComplete = dialogView.findViewById(R.id.DZoneLine1);
        instance.addressLine2Field = dialogView.findViewById(R.id.DZoneLine2);
        instance.cityField = dialogView.findViewById(R.id.DZoneCity);
        instance.stateField = dialogView.findViewById(R.id.DZoneState);
        instance.deliveryZipField = dialogView.findViewById(R.id.DZoneZip);
        final EditText doorNoField = dialogView.findViewById(R.id.DZoneDoorNo);
        final EditText landMarkField = dialogView.findViewById(R.id.DZoneLandMark);
        final LinearLayout pickupLayout = dialogView.findViewById(R.id.delivery_address_check);
        final LinearLayout deliveryLayout = dialogView.findViewById(R.id.Shipping_address_check);
        instance.shippingAddressField = dialogView.findViewById(R.id.ShippingAddress);
        instance.shippingCountrySpinner = dialogView.findViewById(R.id.ShippingCountry);
        instance.shippingStateSpinner = dialogView.findViewById(R.id.ShippingState);
        instance.shippingCityField = dialogView.findViewById(R.id.ShippingCity);
        instance.shippingZipField = dialogView.findViewById(R.id.ShippingZip);
        instance.deliveryCheckButton = dialogView.findViewById(R.id.DZoneCheckBtn);
        final TextView titleView = dialogView.findViewById(R.id.textView1);
        instance.orderTypeSpinner = dialogView.findViewById(R.id.order_type_spinner);
        Spinner orderTypeSpinner = instance.orderTypeSpinner;

        String locationId = instance.restaurantLocationId;
        final com.kaopiz.kprogresshud.KProgressHUD progressDialog = new com.kaopiz.kprogresshud.KProgressHUD(activity);
        progressDialog.setStyle(com.kaopiz.kprogresshud.KProgressHUD.Style.SPIN_INDETERMINATE);
        progressDialog.setAnimationSpeed(2);
        // The list returned by ProgressDialogHelper.show becomes the spinner's option list; a
        // prompt option is inserted at index 0 so the first entry shown is not a real order type.
        ArrayList<OrderTypeItem> orderTypeOptions = ProgressDialogHelper.show(progressDialog, false, 0.5F);

        OrderTypeItem defaultOption = new OrderTypeItem();
        defaultOption.name = "-Select Order Type-";
        defaultOption.id = "00000000-0000-0000-0000-000000000000";
        orderTypeOptions.add(0, defaultOption);

        // Volley method 1 is POST; the body carries the restaurant location id and the
        // GetAllOrderTypes action. CustomOrderTypeResponseHandler receives the option list and
        // spinner to fill, and the error listener receives the HUD. Any exception while building
        // or queueing the request dismisses the HUD if it is showing, and the dialog below is
        // still built and shown.
        try {
            AppSettings.instance();

            JSONObject jsonParams = new JSONObject(
                    "{\"LocationId\":\"" + locationId + "\",\"Action\":\"GetAllOrderTypes\"}");
            JsonObjectRequest jsonRequest = new JsonObjectRequest(
                    1,
                    "https://www.orders-backend.example/services/RestaurantAppService.svc/json/GetAdvancedPickupSettingsByLocationId?APIKEY=YOUR_API_KEY",
                    jsonParams,
                    new CustomOrderTypeResponseHandler(instance, progressDialog, activity, orderTypeOptions, orderTypeSpinner)
                    , new MenuItemAdapter5ErrorListener(instance, progressDialog)
            );
            AppController.getInstance().addToRequestQueue(jsonRequest);
        } catch (Exception exception) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            exception.printStackTrace();
        }

        // Both address sections and the check button start hidden; OrderTypeSelectedListener2
        // decides which of them to reveal once an order type is picked.
        pickupLayout.setVisibility(View.GONE);
        deliveryLayout.setVisibility(View.GONE);
        instance.deliveryCheckButton.setVisibility(View.GONE);

        instance.orderTypeSpinner.setOnItemSelectedListener(
                new OrderTypeSelectedListener2(instance, pickupLayout, deliveryLayout, titleView, activity, categoryInfo));

        // Country and state spinner listeners receive the adapter so they can update its shipping
        // fields when a choice changes.
        instance.shippingCountrySpinner.setOnItemSelectedListener(new CountrySelectedListener2(instance, activity));

        instance.shippingStateSpinner.setOnItemSelectedListener(new SpinnerSelectionListener2(instance));

        // Place suggestions feed the first address line; picking a suggestion is handled by
        // AddressSelectionListener2.
        PlaceAutocompleteAdapter placeAdapter = new PlaceAutocompleteAdapter(activity, R.layout.autocomplete_list_item);

        instance.addressAutoComplete.setAdapter(placeAdapter);
        instance.addressAutoComplete.setOnItemClickListener(new AddressSelectionListener2(instance));

        instance.searchAddressImage = dialogView.findViewById(R.id.DZonesearchaddress);
        instance.savedAddressLayout = dialogView.findViewById(R.id.saved_address_layout);
        instance.savedAddressSpinner = dialogView.findViewById(R.id.MySavedAddress);
        instance.closeAlertImage = dialogView.findViewById(R.id.closealert);
        RelativeLayout headerLayout = dialogView.findViewById(R.id.relativelayout1);

        // Each style setting defaults to empty when unset, and an empty value means the matching
        // styling step below is skipped, leaving the layout's own look.
        SharedPreferences pageStylePrefs = activity.getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
        String pageBackgroundColor = pageStylePrefs.getString("PageStylesBackgroundColor", "");
        String pageBackgroundImageUrl = pageStylePrefs.getString("PageStylesBackgroundImageUrl", "");
        instance.alertTitle = pageStylePrefs.getString("PageStylesBodyFont", "");
        String pageBodyTextColor = pageStylePrefs.getString("PageStylesBodyTextColor", "");
        String pageButtonColor = pageStylePrefs.getString("PageStylesButtonColor", "");
        String pageButtonHighlightColor = pageStylePrefs.getString("PageStylesButtonHighlightColor", "");
        String pageButtonOpacity = pageStylePrefs.getString("PageStylesButtonOpacity", "");
        String pageButtonShadowColor = pageStylePrefs.getString("PageStylesButtonShadowColor", "");
        String pageButtonTextColor = pageStylePrefs.getString("PageStylesButtonTextColor", "");
        String pageButtonTextFont = pageStylePrefs.getString("PageStylesButtonTextFont", "");
        String pageShowTitle = pageStylePrefs.getString("PageStylesShowTitle", "");
        String pageTextColor = pageStylePrefs.getString("PageStylesTextColor", "");
        String pageTitleBarColor = pageStylePrefs.getString("PageStylesTitleBarColor", "");
        String pageTitleBarFont = pageStylePrefs.getString("PageStylesTitleBarFont", "");

        // Three header cases: ShowTitle "true" shows the title and applies the title bar colour,
        // font and text colour; any other non-empty value and an unset value both hide the title
        // with INVISIBLE, which keeps its space, and paint the header with the page background
        // colour at zero elevation.
        if (!pageShowTitle.equalsIgnoreCase("")) {

            if (pageShowTitle.equalsIgnoreCase("true")) {

                titleView.setVisibility(View.VISIBLE);
                if (!pageTitleBarColor.equalsIgnoreCase("")) {
                    headerLayout.setBackground(AppUtils.buildSolidBackground(pageTitleBarColor));
                    // The raised elevation is used only when a title bar colour is applied; the
                    // hidden-title cases below use the zero-elevation dimension.
                    headerLayout.setElevation(activity.getResources().getDimension(R.dimen.hearder_elevation));
                }

                if (!pageTitleBarFont.equalsIgnoreCase("")) {
                    String fontPath = null;

                    // Only the eight font names listed below map to an asset path. Any other name
                    // leaves fontPath null, and the layout's default typeface is kept.
                    if (pageTitleBarFont.equalsIgnoreCase("Arial")) {
                        fontPath = "fonts/arial.ttf";
                    } else if (pageTitleBarFont.equalsIgnoreCase("Courier New")) {
                        fontPath = "fonts/courier new.ttf";
                    } else if (pageTitleBarFont.equalsIgnoreCase("Georgia")) {
                        fontPath = "fonts/georgia regular.ttf";
                    } else if (pageTitleBarFont.equalsIgnoreCase("Times New Roman")) {
                        fontPath = "fonts/times new roman regular.ttf";
                    } else if (pageTitleBarFont.equalsIgnoreCase("Trebuchet MS")) {
                        fontPath = "fonts/Trebuchet MS.ttf";
                    } else if (pageTitleBarFont.equalsIgnoreCase("Verdana")) {
                        fontPath = "fonts/verdana regular.ttf";
                    } else if (pageTitleBarFont.equalsIgnoreCase("Cambria")) {
                        fontPath = "fonts/cambria.ttf";
                    } else if (pageTitleBarFont.equalsIgnoreCase("Franklin Gothic Book")) {
                        fontPath = "fonts/franklin gothic book.ttf";
                    }

                    if (fontPath != null) {
                        Typeface typeface = Typeface.createFromAsset(activity.getAssets(), fontPath);
                        titleView.setTypeface(typeface);
                    }
                }

                if (!pageTextColor.equalsIgnoreCase("")) {
                    titleView.setTextColor(Color.parseColor(pageTextColor));
                    instance.closeAlertImage.setColorFilter(Color.parseColor(pageTextColor), PorterDuff.Mode.MULTIPLY);
                }
            } else {
                titleView.setVisibility(View.INVISIBLE);

                if (!pageBackgroundColor.equalsIgnoreCase("")) {
                    headerLayout.setBackground(AppUtils.buildSolidBackground(pageBackgroundColor));
                    headerLayout.setElevation(activity.getResources().getDimension(R.dimen.hearder_zero_elevation));
                }
            }
        } else {
            titleView.setVisibility(View.INVISIBLE);
            if (!pageBackgroundColor.equalsIgnoreCase("")) {
                headerLayout.setBackground(AppUtils.buildSolidBackground(pageBackgroundColor));
                headerLayout.setElevation(activity.getResources().getDimension(R.dimen.hearder_zero_elevation));
            }
        }

        // Menu colour settings; a Length of 0, which is also the default when no Length is stored,
        // means no menu colours are available.
        SharedPreferences menuColorPrefs = activity.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
        int menuColorLength = menuColorPrefs.getInt("Length", 0);

        // This block runs after the header styling above, so its values win: whenever ShowTitle is
        // not "true" the title and close icon turn black, and when it is "true" and menu colours
        // exist the section bar colours replace the title bar background and text colour set
        // earlier.
        if (menuColorLength == 0) {

            if (pageShowTitle.equalsIgnoreCase("") || !pageShowTitle.equalsIgnoreCase("true")) {
                titleView.setTextColor(Color.parseColor("#000000"));
                instance.closeAlertImage.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
            }

            // Without menu colours the title bar font is applied again whatever ShowTitle holds,
            // so a hidden title still receives it.
            if (!pageTitleBarFont.equalsIgnoreCase("")) {
                String fontPath = null;

                if (pageTitleBarFont.equalsIgnoreCase("Arial")) {
                    fontPath = "fonts/arial.ttf";
                } else if (pageTitleBarFont.equalsIgnoreCase("Courier New")) {
                    fontPath = "fonts/courier new.ttf";
                } else if (pageTitleBarFont.equalsIgnoreCase("Georgia")) {
                    fontPath = "fonts/georgia regular.ttf";
                } else if (pageTitleBarFont.equalsIgnoreCase("Times New Roman")) {
                    fontPath = "fonts/times new roman regular.ttf";
                } else if (pageTitleBarFont.equalsIgnoreCase("Trebuchet MS")) {
                    fontPath = "fonts/Trebuchet MS.ttf";
                } else if (pageTitleBarFont.equalsIgnoreCase("Verdana")) {
                    fontPath = "fonts/verdana regular.ttf";
                } else if (pageTitleBarFont.equalsIgnoreCase("Cambria")) {
                    fontPath = "fonts/cambria.ttf";
                } else if (pageTitleBarFont.equalsIgnoreCase("Franklin Gothic Book")) {
                    fontPath = "fonts/franklin gothic book.ttf";
                }

                if (fontPath != null) {
                    Typeface typeface = Typeface.createFromAsset(activity.getAssets(), fontPath);
                    titleView.setTypeface(typeface);
                }
            }
        } else {

            if (pageShowTitle.equalsIgnoreCase("") || (!pageShowTitle.equalsIgnoreCase("true"))) {
                titleView.setTextColor(Color.parseColor("#000000"));
                instance.closeAlertImage.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
            } else {

                String sectionBarColor = menuColorPrefs.getString("SectionBarColor", "");
                String sectionBarTextColor = menuColorPrefs.getString("SectionBarTextColor", "");

                if (!sectionBarTextColor.equalsIgnoreCase("")) {
                    titleView.setTextColor(Color.parseColor(sectionBarTextColor));
                    instance.closeAlertImage.setColorFilter(Color.parseColor(sectionBarTextColor), PorterDuff.Mode.MULTIPLY);
                }

                if (!sectionBarColor.equalsIgnoreCase("")) {
                    headerLayout.setBackground(AppUtils.buildSolidBackground(sectionBarColor));
                    headerLayout.setElevation(activity.getResources().getDimension(R.dimen.hearder_elevation));
                }
            }
        }

        // The body font applies to every text input in the dialog and to the pickup label, using
        // the same eight recognised names as the title font; unknown names leave the layout
        // typefaces.
        if (!instance.alertTitle.equalsIgnoreCase("")) {
            String fontPath = null;
            if (instance.alertTitle.equalsIgnoreCase("Arial")) {
                fontPath = "fonts/arial.ttf";
            } else if (instance.alertTitle.equalsIgnoreCase("Courier New")) {
                fontPath = "fonts/courier new.ttf";
            } else if (instance.alertTitle.equalsIgnoreCase("Georgia")) {
                fontPath = "fonts/georgia regular.ttf";
            } else if (instance.alertTitle.equalsIgnoreCase("Times New Roman")) {
                fontPath = "fonts/times new roman regular.ttf";
            } else if (instance.alertTitle.equalsIgnoreCase("Trebuchet MS")) {
                fontPath = "fonts/Trebuchet MS.ttf";
            } else if (instance.alertTitle.equalsIgnoreCase("Verdana")) {
                fontPath = "fonts/verdana regular.ttf";
            } else if (instance.alertTitle.equalsIgnoreCase("Cambria")) {
                fontPath = "fonts/cambria.ttf";
            } else if (instance.alertTitle.equalsIgnoreCase("Franklin Gothic Book")) {
                fontPath = "fonts/franklin gothic book.ttf";
            }

            if (fontPath != null) {
                Typeface typeface = Typeface.createFromAsset(activity.getAssets(), fontPath);
                instance.addressAutoComplete.setTypeface(typeface);
                instance.addressLine2Field.setTypeface(typeface);
                instance.cityField.setTypeface(typeface);
                instance.stateField.setTypeface(typeface);
                instance.deliveryZipField.setTypeface(typeface);
                doorNoField.setTypeface(typeface);
                landMarkField.setTypeface(typeface);
                instance.shippingAddressField.setTypeface(typeface);
                instance.shippingCityField.setTypeface(typeface);
                instance.shippingZipField.setTypeface(typeface);
                shiftPickUp.setTypeface(typeface);
            }
        }

        // The button font changes only the delivery check button.
        if (!pageButtonTextFont.equalsIgnoreCase("")) {
            String fontPath = null;

            if (pageButtonTextFont.equalsIgnoreCase("Arial")) {
                fontPath = "fonts/arial.ttf";
            } else if (pageButtonTextFont.equalsIgnoreCase("Courier New")) {
                fontPath = "fonts/courier new.ttf";
            } else if (pageButtonTextFont.equalsIgnoreCase("Georgia")) {
                fontPath = "fonts/georgia regular.ttf";
            } else if (pageButtonTextFont.equalsIgnoreCase("Times New Roman")) {
                fontPath = "fonts/times new roman regular.ttf";
            } else if (pageButtonTextFont.equalsIgnoreCase("Trebuchet MS")) {
                fontPath = "fonts/Trebuchet MS.ttf";
            } else if (pageButtonTextFont.equalsIgnoreCase("Verdana")) {
                fontPath = "fonts/verdana regular.ttf";
            } else if (pageButtonTextFont.equalsIgnoreCase("Cambria")) {
                fontPath = "fonts/cambria.ttf";
            } else if (pageButtonTextFont.equalsIgnoreCase("Franklin Gothic Book")) {
                fontPath = "fonts/franklin gothic book.ttf";
            }

            if (fontPath != null) {
                Typeface typeface = Typeface.createFromAsset(activity.getAssets(), fontPath);
                instance.deliveryCheckButton.setTypeface(typeface);
            }
        }

        // Body text colour goes to all the dialog's text inputs; ColorStyler sets the zip, door
        // number and landmark fields in one call.
        if (!pageBodyTextColor.equalsIgnoreCase("")) {
            instance.addressAutoComplete.setTextColor(Color.parseColor(pageBodyTextColor));
            instance.addressLine2Field.setTextColor(Color.parseColor(pageBodyTextColor));
            instance.cityField.setTextColor(Color.parseColor(pageBodyTextColor));
            instance.stateField.setTextColor(Color.parseColor(pageBodyTextColor));
            ColorStyler.setTextColors(pageBodyTextColor, instance.deliveryZipField, pageBodyTextColor, doorNoField, pageBodyTextColor, landMarkField);
            instance.shippingAddressField.setTextColor(Color.parseColor(pageBodyTextColor));
            instance.shippingCityField.setTextColor(Color.parseColor(pageBodyTextColor));
            instance.shippingZipField.setTextColor(Color.parseColor(pageBodyTextColor));
        }

        // The button text colour is applied only when a button colour and a text colour are set.
        if (!pageButtonColor.equalsIgnoreCase("")) {
            if (!pageButtonTextColor.equalsIgnoreCase("")) instance.deliveryCheckButton.setTextColor(Color.parseColor(pageButtonTextColor));
            ButtonBackgroundHelper.applyButtonBackground(pageButtonOpacity, activity, pageButtonColor, pageButtonShadowColor, 8, instance.deliveryCheckButton);

            // The opacity string is parsed as a float and passed as both start and end values of
            // fadeButton, so the button rests at that opacity rather than animating between two
            // levels.
            if (pageButtonOpacity != null && !pageButtonOpacity.equalsIgnoreCase("")) {
                AnimationHelper.fadeButton(Float.parseFloat(pageButtonOpacity), Float.parseFloat(pageButtonOpacity), true, instance.deliveryCheckButton);
            }
        }

        // The touch listener receives the same style values as the static styling above plus the
        // highlight colour, which nothing else in this file uses.
        instance.deliveryCheckButton.setOnTouchListener(new ButtonTouchListener5(instance, activity, pageButtonColor, pageButtonHighlightColor, pageButtonShadowColor, pageButtonOpacity, pageButtonTextColor));
        // Choosing a saved address is handled by AddressSelectionListener3, which also receives
        // the door number and landmark fields because those are local views not stored on the
        // adapter.
        instance.savedAddressSpinner.setOnItemSelectedListener(new AddressSelectionListener3(instance, doorNoField, landMarkField));
        // The search icon starts the device-location path through ShippingClickListener.
        instance.searchAddressImage.setOnClickListener(new ShippingClickListener(instance, activity));

        // The check button's listener receives the local door number and landmark fields, the
        // delivery section and the category; those two fields reach the address check only through
        // this listener.
        instance.deliveryCheckButton.setOnClickListener(new AddressSubmitClickListener2(instance, activity, deliveryLayout, categoryInfo, doorNoField, landMarkField));

        // setCancelable(false) stops back presses and outside taps from cancelling the dialog, so
        // the close icon's listener is the way out; the cancel listener still runs if cancel() is
        // called in code.
        instance.orderTypeDialog = instance.dialogBuilder.create();
        instance.orderTypeDialog.setCancelable(false);
        instance.orderTypeDialog.show();
        instance.orderTypeDialog.setOnCancelListener(new DismissOnCancelListener3(instance));
        instance.closeAlertImage.setOnClickListener(new KeyboardDismissClickListener(instance, activity));
    }

    /**
     * Posts LocationFetchRunnable to the UI thread when a location is known and at least one of
     * its coordinates is reported non-empty by the checkers; with no location, or both coordinates
     * reported empty, nothing happens.
     */
    public static void refreshLocationAddress(AddressFragment fragment) {
        if (fragment.lastLocation != null
                && (!LatitudeChecker.isLatitudeEmpty(fragment.lastLocation) || !LongitudeChecker.isLongitudeEmpty(fragment.lastLocation))) {
            fragment.hostActivity.runOnUiThread(new LocationFetchRunnable(fragment));
        }
    }

    /**
     * Requests menu details for the item whose Id is in argItemMap, sending Subject Item by POST.
     * ShippingAvailabilityListener gets the HUD, the passed dialog, the separate itemId and the
     * map, and ProgressDismissListener handles errors. Exceptions while building or queueing
     * dismiss the HUD when it is showing.
     */
    public static void fetchItemDetails(final AddressFragment instance, final FragmentActivity activity, HashMap<String, String> argItemMap, AlertDialog opErrDialogDialog, String itemId) {

        com.kaopiz.kprogresshud.KProgressHUD progressDialog = new com.kaopiz.kprogresshud.KProgressHUD(activity);
        progressDialog.setStyle(com.kaopiz.kprogresshud.KProgressHUD.Style.SPIN_INDETERMINATE);
        progressDialog.setAnimationSpeed(2);

        // Same HUD configuration values, false and 0.5, as DeliveryCheckTask.onPreExecute uses.
        ProgressHudHelper.configureProgress(progressDialog, false, 0.5f);

        try {
            AppSettings.instance();

            JSONObject jsonPayload = new JSONObject("{\"Id\":\"" + argItemMap.get("Id") + "\",\"Subject\":\"Item\"}");

            JsonObjectRequest jsonRequest = new JsonObjectRequest(1,
                    "https://www.orders-backend.example/Services/MobileAppService.svc/json/GetMenuDetailsByTypeAndId?APIKEY=YOUR_API_KEY",
                    jsonPayload,
                    new ShippingAvailabilityListener(instance, progressDialog, opErrDialogDialog, activity, itemId, argItemMap), new ProgressDismissListener(instance, progressDialog)
            );
            AppController.getInstance().addToRequestQueue(jsonRequest);

        } catch (Exception exception) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            exception.printStackTrace();
        }
    }

    /**
     * Escapes user input for the XML request body.
     */
    private static String escapeXml(String value) {
        // TextUtils.htmlEncode turns <, >, &, ' and " into entities, so the text cannot close the
        // surrounding element early; for example "A & B" becomes "A &amp; B". Null passes through
        // as null, and the caller's string concatenation then writes it as the word null.
        return value == null ? null : TextUtils.htmlEncode(value);
    }

    /**
     * Fills one row from menuItems at this position: name, then description, image and price, each
     * hidden when empty; then applies the body font and colour from PageStyles and, when menu
     * colours exist, price styling and alternating row backgrounds. Row views are recycled, so
     * each visibility is set in both branches to clear whatever the previous item left behind.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MenuItemViewHolder viewHolder = (MenuItemViewHolder) holder;
        HashMap<String, String> itemData = this.menuItems.get(position);

        viewHolder.itemNameView.setText(itemData.get("Name"));
        if (TextUtils.isEmpty(itemData.get("Description"))) {
            viewHolder.descriptionView.setVisibility(View.GONE);
        } else {
            viewHolder.descriptionView.setVisibility(View.VISIBLE);
            viewHolder.descriptionView.setText(itemData.get("Description"));
        }
        if (TextUtils.isEmpty(itemData.get("ImageUrl"))) {
            viewHolder.imageView.setVisibility(View.GONE);
        } else {
            viewHolder.imageView.setVisibility(View.VISIBLE);
            // Glide loads the image asynchronously into this row's view through ImageTransform,
            // with the host activity as the lifecycle owner.
            Glide.with(this.hostActivity).load(itemData.get("ImageUrl")).apply(RequestOptions.bitmapTransform(new ImageTransform(this.hostActivity, 15, 0))).into(viewHolder.imageView);
        }

        if (TextUtils.isEmpty(itemData.get("Price"))) {
            viewHolder.priceView.setVisibility(View.GONE);
        } else {
            // Currency symbol comes from RestaurantCurrency and falls back to "$" when none is
            // stored.
            SharedPreferences currencyPreferences = this.hostActivity.getSharedPreferences("RestaurantCurrency", Context.MODE_PRIVATE);
            String currencySymbol = currencyPreferences.getString("Currency", "$");

            // Only the exact string "0.00" hides the price, though its text is still written;
            // other zero forms such as "0" or "0.0" are shown.
            if (itemData.get("Price").equalsIgnoreCase("0.00")) {
                viewHolder.priceView.setVisibility(View.GONE);
                TextFormatter.setLabeledText(new StringBuilder().append(currencySymbol), itemData.get("Price"), viewHolder.priceView);
            } else {
                viewHolder.priceView.setVisibility(View.VISIBLE);
                TextFormatter.setLabeledText(new StringBuilder().append(currencySymbol), itemData.get("Price"), viewHolder.priceView);
            }
        }

        // A new listener holding this row's map is installed on every bind, so a recycled view
        // opens the item it currently shows.
        viewHolder.itemView.setOnClickListener(new CheckoutClickListener2(this, itemData));

        // Page styles are read again on every bind, so a changed preference shows on the next rows
        // bound.
        SharedPreferences stylePrefs = this.hostActivity.getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
        String bodyFont = stylePrefs.getString("PageStylesBodyFont", "");
        String bodyTextColor = stylePrefs.getString("PageStylesBodyTextColor", "");

        if (!bodyFont.equalsIgnoreCase("")) {
            String fontPath = null;

            if (bodyFont.equalsIgnoreCase("Arial")) {
                fontPath = "fonts/arial.ttf";
            } else if (bodyFont.equalsIgnoreCase("Courier New")) {
                fontPath = "fonts/courier new.ttf";
            } else if (bodyFont.equalsIgnoreCase("Georgia")) {
                fontPath = "fonts/georgia regular.ttf";
            } else if (bodyFont.equalsIgnoreCase("Times New Roman")) {
                fontPath = "fonts/times new roman regular.ttf";
            } else if (bodyFont.equalsIgnoreCase("Trebuchet MS")) {
                fontPath = "fonts/Trebuchet MS.ttf";
            } else if (bodyFont.equalsIgnoreCase("Verdana")) {
                fontPath = "fonts/verdana regular.ttf";
            } else if (bodyFont.equalsIgnoreCase("Cambria")) {
                fontPath = "fonts/cambria.ttf";
            } else if (bodyFont.equalsIgnoreCase("Franklin Gothic Book")) {
                fontPath = "fonts/franklin gothic book.ttf";
            }

            if (fontPath != null) {
                Typeface typeface = Typeface.createFromAsset(this.hostActivity.getAssets(), fontPath);
                // The item name keeps the chosen font but in bold; price and description use it
                // plainly.
                viewHolder.itemNameView.setTypeface(typeface, Typeface.BOLD);
                viewHolder.priceView.setTypeface(typeface);
                viewHolder.descriptionView.setTypeface(typeface);
            }
        }

        // Applied before the menu colours below, which may override these colours for price, name
        // and description.
        if (!bodyTextColor.equalsIgnoreCase("")) {
            viewHolder.itemNameView.setTextColor(Color.parseColor(bodyTextColor));
            viewHolder.priceView.setTextColor(Color.parseColor(bodyTextColor));
            viewHolder.descriptionView.setTextColor(Color.parseColor(bodyTextColor));
        }

        SharedPreferences colorPrefs = this.hostActivity.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);

        // With no menu colours every row uses the expandable_list_bg drawable and the row-colour
        // steps below are skipped.
        if (colorPrefs.getInt("Length", 0) == 0) {
            viewHolder.itemLayout.setBackgroundResource(R.drawable.expandable_list_bg);
        } else {

            String sectionBarColor = colorPrefs.getString("SectionBarColor", "");
            String sectionBarTextColor = colorPrefs.getString("SectionBarTextColor", "");
            String oddRowColor = colorPrefs.getString("OddRowColor", "");
            String oddRowTextColor = colorPrefs.getString("OddRowTextColor", "");
            String evenRowColor = colorPrefs.getString("EvenRowColor", "");
            String evenRowTextColor = colorPrefs.getString("EvenRowTextColor", "");
            String optionBgColor = colorPrefs.getString("OptionBGColor", "");
            String optionTextColor = colorPrefs.getString("OptionTextColor", "");
            String itemPriceColor = colorPrefs.getString("ItemPriceColor", "");
            String itemPriceFont = colorPrefs.getString("ItemPriceFont", "");
            String itemDivideColor = colorPrefs.getString("ItemDivideColor", "");

            if (!itemPriceColor.equalsIgnoreCase("")) {
                viewHolder.priceView.setTextColor(Color.parseColor(itemPriceColor));
            }

            // The price font list differs from the others: it accepts Quicksand but lacks Courier
            // New, Verdana and Cambria, so those three leave the price typeface set above.
            if (!itemPriceFont.equalsIgnoreCase("")) {
                String fontPath = null;

                if (itemPriceFont.equalsIgnoreCase("Quicksand")) {
                    fontPath = "fonts/quicksand.ttf";
                } else if (itemPriceFont.equalsIgnoreCase("Arial")) {
                    fontPath = "fonts/arial.ttf";
                } else if (itemPriceFont.equalsIgnoreCase("Georgia")) {
                    fontPath = "fonts/georgia regular.ttf";
                } else if (itemPriceFont.equalsIgnoreCase("Times New Roman")) {
                    fontPath = "fonts/times new roman regular.ttf";
                } else if (itemPriceFont.equalsIgnoreCase("Trebuchet MS")) {
                    fontPath = "fonts/Trebuchet MS.ttf";
                } else if (itemPriceFont.equalsIgnoreCase("Franklin Gothic Book")) {
                    fontPath = "fonts/franklin gothic book.ttf";
                }

                if (fontPath != null) {
                    Typeface typeface = Typeface.createFromAsset(this.hostActivity.getAssets(), fontPath);
                    viewHolder.priceView.setTypeface(typeface);
                }
            }

            // Positions count from 0, so rows 0, 2 and 4 use the Even colours and rows 1, 3 and 5
            // the Odd colours.
            if (position % 2 == 0) {

                if (!evenRowColor.equalsIgnoreCase("")) {
                    GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                            new int[]{Color.parseColor(evenRowColor), Color.parseColor(evenRowColor)});
                    // The two identical gradient colours give a flat fill
                    // with corners of radius 15.
                    gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                    gradientDrawable.setCornerRadius(15.0f);
                    int itemStrokeColor;
                    // The border is 2 pixels of ItemDivideColor, or #d8d8d8 when that setting is
                    // empty.
                    if (!itemDivideColor.equalsIgnoreCase("")) {
                        itemStrokeColor = Color.parseColor(itemDivideColor);
                    } else {
                        itemStrokeColor = Color.parseColor("#d8d8d8");
                    }

                    gradientDrawable.setStroke(2, itemStrokeColor);
                    // This background is replaced a few lines later by the state list that wraps
                    // the same drawable.
                    viewHolder.itemLayout.setBackgroundDrawable(gradientDrawable);
                    StateListDrawable stateListDrawable = new StateListDrawable();
                    Resources resources = this.hostActivity.getResources();
                    // StateListDrawable uses the first entry whose states match, and the empty
                    // state set matches everything, so the pressed entry must be added first or
                    // the pressed look would never appear.
                    stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, resources.getDrawable(R.drawable.expandable_selector_bg));
                    stateListDrawable.addState(new int[]{}, gradientDrawable);
                    viewHolder.itemLayout.setBackground(stateListDrawable);
                }

                // Row text colours override the body colour for name and description only; the
                // price keeps its own colour.
                if (!evenRowTextColor.equalsIgnoreCase("")) {
                    viewHolder.itemNameView.setTextColor(Color.parseColor(evenRowTextColor));
                    viewHolder.descriptionView.setTextColor(Color.parseColor(evenRowTextColor));
                }

            } else {

                // Same construction as the even rows, using the Odd settings and the same divider
                // fallback.
                if (!oddRowColor.equalsIgnoreCase("")) {
                    GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                            new int[]{Color.parseColor(oddRowColor), Color.parseColor(oddRowColor)});
                    gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                    gradientDrawable.setCornerRadius(15.0f);
                    int itemStrokeColor;
                    if (!itemDivideColor.equalsIgnoreCase("")) {
                        itemStrokeColor = Color.parseColor(itemDivideColor);
                    } else {
                        itemStrokeColor = Color.parseColor("#d8d8d8");
                    }

                    gradientDrawable.setStroke(2, itemStrokeColor);
                    viewHolder.itemLayout.setBackgroundDrawable(gradientDrawable);
                    StateListDrawable stateListDrawable = new StateListDrawable();
                    Resources resources = this.hostActivity.getResources();
                    stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, resources.getDrawable(R.drawable.expandable_selector_bg));
                    stateListDrawable.addState(new int[]{}, gradientDrawable);
                    viewHolder.itemLayout.setBackground(stateListDrawable);
                }

                if (!oddRowTextColor.equalsIgnoreCase("")) {
                    viewHolder.itemNameView.setTextColor(Color.parseColor(oddRowTextColor));
                    viewHolder.descriptionView.setTextColor(Color.parseColor(oddRowTextColor));
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the view to the parent itself.
        android.view.View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.itemsfragment_lists_items, parent, false);
        return new MenuItemViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The count follows menuItems directly, so the list must be set before the adapter is
        // attached.
        return this.menuItems.size();
    }

    /**
     * Asks for fine location through Dexter. On a grant it records the flag and asks the settings
     * client whether the device settings satisfy locationSettingsRequest, sending success to
     * LocationUpdateCallback4 and failure to LocationSettingsFailureListener3. A denial that is
     * not permanent does nothing further.
     */
    public final void requestLocationPermission(Activity activity) {
        Dexter.withActivity(activity).withPermission("android.permission.ACCESS_FINE_LOCATION").withListener(new PermissionListener() {
            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {
                // A permanent denial opens the app-details settings screen for this app's package
                // in a new task.
                if (response.isPermanentlyDenied()) {
                    AddressFragment fragment = AddressFragment.this;
                    Intent settingsIntent = new Intent();
                    settingsIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    // On a permanent denial the app-details
                    // settings screen is the only remaining way to grant the permission.
                    IntentUtils.setUriAndFlags("package", "caltaDex.BusinessApp.UI.SoulWaffle", null, settingsIntent, Intent.FLAG_ACTIVITY_NEW_TASK);
                    fragment.hostActivity.startActivity(settingsIntent);
                }
            }

            @Override
            public void onPermissionGranted(PermissionGrantedResponse response) {
                AddressFragment fragment = AddressFragment.this;
                // Recorded before the settings check so the later callbacks and AddressHandler see
                // the grant.
                fragment.locationPermissionGranted = Boolean.TRUE;
                Task<LocationSettingsResponse> locationSettingsResponseTask = fragment.settingsClient.checkLocationSettings(fragment.locationSettingsRequest);
                // Listeners registered with an Activity are removed by Play services when that
                // activity stops, so they do not fire into a stopped screen.
                locationSettingsResponseTask.addOnSuccessListener(fragment.hostActivity, new LocationUpdateCallback4(fragment));
                locationSettingsResponseTask.addOnFailureListener(fragment.hostActivity, new LocationSettingsFailureListener3(fragment));
            }

            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest request, PermissionToken token) {
                // Continues straight to the system prompt without showing an explanation first.
                token.continuePermissionRequest();
            }
        }).check();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions, int[] grantResults) {
        // Results for any request code other than 100 are ignored.
        if (requestCode != 100) return;

        if (requestCode != -1) {
            if (requestCode == 0) {
                this.locationPermissionGranted = false;
                return;
            }
            return;
        }

        try {
            this.requestLocationPermission(hostActivity);
        } catch (Exception ignored) {
        }
    }

    /**
     * Receives address parts on its Looper: a message with what equal to 1 carries a Bundle whose
     * address, city, state, localaddress and zipcode values fill the dialog's address fields. Any
     * other what leaves the address null, so the message changes nothing.
     */
    public class AddressHandler extends Handler {
        public AddressHandler(CheckoutClickListener2 clickListener) {
        }

        @Override
        public void handleMessage(Message message) {
            String addressText = null;
            String cityText = null;
            String stateText = null;
            String localAddressText = null;
            String postalCodeText = null;
            if (message.what == 1) {
                Bundle addressData = message.getData();
                addressText = addressData.getString("address");
                cityText = addressData.getString("city");
                stateText = addressData.getString("state");
                localAddressText = addressData.getString("localaddress");
                postalCodeText = addressData.getString("zipcode");
                addressData.getString("country");
            }

            if (!TextUtils.isEmpty(addressText)) {
                // The sender's failure text is matched case-insensitively; on a match only a retry
                // toast appears and the fields stay unchanged.
                if (addressText.equalsIgnoreCase("Unable to get address for this lat-long.")) {
                    ToastHelper.showMessage(AddressFragment.this.hostActivity, "Unable to get address, Please try again.", AddressFragment.this.alertTitle);
                } else {
                    AddressFragment.this.addressAutoComplete.setText(localAddressText);
                    AddressFragment.this.cityField.setText(cityText);
                    AddressFragment.this.stateField.setText(stateText);
                    AddressFragment.this.deliveryZipField.setText(postalCodeText);
                    // After a successful fill the location updates are removed when permission was
                    // granted, so later updates do not overwrite what the user now edits;
                    // VoidTaskListener handles completion.
                    if (AddressFragment.this.locationPermissionGranted) {
                        AddressFragment.this.locationClient.removeLocationUpdates(AddressFragment.this.locationCallback).addOnCompleteListener(AddressFragment.this.hostActivity, new VoidTaskListener(AddressFragment.this));
                    }
                }
            }

        }
    }

    /**
     * Caches the row's five views so each bind reuses them instead of searching the layout again.
     */
    public class MenuItemViewHolder extends RecyclerView.ViewHolder {

        public TextView itemNameView, priceView, descriptionView;
        public ImageView imageView;
        public RelativeLayout itemLayout;

        public MenuItemViewHolder(View itemView) {
            super(itemView);
            this.itemNameView = itemView.findViewById(R.id.ItemName);
            this.descriptionView = itemView.findViewById(R.id.Description);
            this.priceView = itemView.findViewById(R.id.Price);
            imageView = itemView.findViewById(R.id.category_image);
            itemLayout = itemView.findViewById(R.id.main_layout);
        }
    }

    /**
     * Checks whether the restaurant at locationId delivers to the given address. onPreExecute
     * builds the HUD; doInBackground posts the address as XML and reads zone id, distances and fee
     * settings into fields; onPostExecute either accepts the address, storing it and the fee data
     * in AppSettings and preferences, closing the order dialog and opening the item, or shows a
     * distance message. The HUD is dismissed at the end of onPostExecute in every branch.
     */
    public class DeliveryCheckTask extends AsyncTask<Void, Void, Void> {

        public final AddressFragment owner = AddressFragment.this;
        public Activity sustainerActivity;
        /**
         * Set by checkExistingOrder from the last UserOrderStatus value it reads.
         */
        public String userOrderStatus;
        public com.kaopiz.kprogresshud.KProgressHUD progressDialog;
        public HashMap<String, String> itemData;
        public String addressLine1;
        public String addressLine2;
        public String locationId;
        public String zipCode;
        public String state;
        public String city;
        public String mapLatitude = null;
        public String mapLongitude = null;
        public String formattedAddress = null;
        public String placeName = null;
        /**
         * Copied from doInBackground's local only at its end, so it stays null when the request
         * fails before ZoneId is read.
         */
        public String zoneId;
        public String deliveryFee;
        /**
         * Per-unit mileage charge from the reply; AppSettings.mileageCharge later receives the
         * product with the radius, not this value.
         */
        public String mileageCharge;
        public String radius;
        public String totalDistance;
        public String minimumOrder;
        public String minimumDistance;

        /**
         * Address parts are kept as given; escaping happens only when doInBackground builds the
         * request body.
         */
        public DeliveryCheckTask(String addressLine1, String city, String state, String zipCode, String locationId,
                                 HashMap<String, String> itemData, Activity activity, String latitude, String longitude, String addressLine2) {
            this.addressLine1 = addressLine1;
            this.city = city;
            this.state = state;
            this.zipCode = zipCode;
            this.locationId = locationId;
            this.itemData = itemData;
            this.sustainerActivity = activity;
            this.addressLine2 = addressLine2;
        }

        /**
         * Posts a UserExistingOrderStatus query for userId and keeps the last UserOrderStatus
         * node's a:boolean value. "true" stores the passed fee as AppSettings.deliveryFee, "false"
         * sets it to "0.00", and a missing value or any other text leaves it as it was. Network
         * and parse exceptions are printed and skip straight to that decision.
         */
        public static void checkExistingOrder(DeliveryCheckTask task, String userId, String deliveryFee) {
            try {
                XmlParser parser = new XmlParser(13);
                HttpClient client = new DefaultHttpClient();
                String body = "<GetOrderRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><Action>Deliverycheck</Action><GetAction>UserExistingOrderStatus</GetAction><UserId>" + userId + "</UserId></GetOrderRequest>";
                HttpPost post = new HttpPost("https://www.orders-backend.example/Services/OrderService.svc/json/GetXml?APIKEY=YOUR_API_KEY");
                StringEntity entity = new StringEntity(body, "UTF-8");
                entity.setContentType("text/xml");
                post.setHeader("Content-Type", "application/xml;charset=UTF-8");
                post.setEntity(entity);
                NodeList nodeList = parser.parseDocument(EntityUtils.toString(client.execute(post).getEntity())).getDocumentElement().getElementsByTagName("UserOrderStatus");

                // Each node overwrites the status, so with several nodes only the last one
                // decides.
                for (int index = 0; index < nodeList.getLength(); ++index) {
                    task.userOrderStatus = parser.getValue((Element) nodeList.item(index), "a:boolean");
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }

            // A status left over from an earlier call on the same task is used when this call
            // reads nothing new.
            if (task.userOrderStatus != null) {
                if (task.userOrderStatus.equalsIgnoreCase("true")) {
                    AppSettings.deliveryFee = deliveryFee;
                } else if (task.userOrderStatus.equalsIgnoreCase("false")) {
                    AppSettings.instance();
                    AppSettings.deliveryFee = "0.00";
                }
            }
        }

        /**
         * Runs on AsyncTask's background thread, so the blocking HTTP post here does not stall the
         * UI. The reply's root gives ZoneId, MinimumDistance and TotalDistance; fee settings come
         * from the GetAllSetingsListbyDriversZones nodes.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            String addr1 = this.addressLine1;
            String cityName = this.city;
            String stateName = this.state;
            String postalCode = this.zipCode;
            String locId = this.locationId;
            String addr2 = this.addressLine2;
            String zoneId = null;

            try {
                XmlParser parser = new XmlParser(13);
                HttpClient client = new DefaultHttpClient();
                // Every address part and the location id go through escapeXml before being placed
                // between the request's XML tags.
                String body = "<GetDeliveryZoneRequest xmlns='http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i='http://www.w3.org/2001/XMLSchema-instance'><Address><City>" + escapeXml(cityName) + "</City><Line1>" + escapeXml(addr1) + "</Line1><Line2>" + escapeXml(addr2) + "</Line2><State>" + escapeXml(stateName) + "</State><Zip>" + escapeXml(postalCode) + "</Zip></Address><GetAction>CheckRestaurantDelivery</GetAction><LocationId>" + escapeXml(locId) + "</LocationId></GetDeliveryZoneRequest>";
                HttpPost post = new HttpPost("https://www.orders-backend.example/Services/DeliveryZoneService.svc/json/GetXml?APIKEY=YOUR_API_KEY");
                StringEntity entity = new StringEntity(body, "UTF-8");
                entity.setContentType("text/xml");
                post.setHeader("Content-Type", "application/xml;charset=UTF-8");
                post.setEntity(entity);
                // Values are read from the root element with the XmlParser helper; a reply that
                // cannot be parsed throws into the catch below.
                Element docElement = parser.parseDocument(EntityUtils.toString(client.execute(post).getEntity())).getDocumentElement();
                zoneId = parser.getValue(docElement, "ZoneId");
                this.minimumDistance = parser.getValue(docElement, "MinimumDistance");
                this.totalDistance = parser.getValue(docElement, "TotalDistance");
                NodeList nodeList = docElement.getElementsByTagName("GetAllSetingsListbyDriversZones");

                // The inner loop overwrites the four fee fields for each child, so the last child
                // element wins; an empty settings node resets all four to null, and with no
                // settings node they keep their earlier values, null on a new task.
                for (int index = 0; index < nodeList.getLength(); ++index) {
                    NodeList childList = nodeList.item(index).getChildNodes();

                    if (childList.getLength() == 0) {
                        this.deliveryFee = null;
                        this.mileageCharge = null;
                        this.radius = null;
                        this.minimumOrder = null;
                    } else {
                        for (int j = 0; j < childList.getLength(); ++j) {
                            Element element = (Element) childList.item(j);
                            this.deliveryFee = parser.getValue(element, "DeliveryFee");
                            this.mileageCharge = parser.getValue(element, "MileageCharge");
                            this.radius = parser.getValue(element, "Radius");
                            this.minimumOrder = parser.getValue(element, "MinimumOrder");
                        }
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }

            // An exception thrown after ZoneId was read still keeps that id, along with whichever
            // fee fields were filled before the failure.
            this.zoneId = zoneId;
            return null;
        }

        /**
         * Three outcomes by zone id and fee: a zone id other than the all-zero id with no fee
         * accepts the address and requests zone details; the all-zero id with a fee accepts it and
         * stores fee, charge, delivery time and minimum order; anything else, including a null
         * zone id, shows the distance message with minimumDistance.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            String action;
            if (this.zoneId != null) {
                // Both accepting branches set the flags, show the confirmation, open the item,
                // dismiss the dialog, record the Delivery order type and store the address in
                // AppSettings and UserSearchAddress before their own extra steps.
                if (!this.zoneId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000") && this.deliveryFee == null) {
                    AddressFragment.this.showOrderTypeDialog = true;
                    AddressFragment.deliveryAllowed = true;
                    ToastHelper.showMessage(this.sustainerActivity, new StringBuilder().append("Good news. The selected restaurant delivers to ").append(this.addressLine1).append(" Location.").toString(), AddressFragment.this.alertTitle);
                    AddressFragment.openItemDetails(AddressFragment.this, this.itemData);
                    AddressFragment.this.orderTypeDialog.dismiss();
                    String orderTypeKey = "ORDERTYPE";
                    SharedPrefsSaver.savePreference(this.sustainerActivity, orderTypeKey, 0, "ORDERTYPE", "Delivery");
                    AppSettings.orderType = "1";
                    AppSettings.addressLine1 = this.addressLine1;
                    if (FieldValidator.textLength(AddressFragment.this.addressLine2Field) != 0) {
                        AppSettings.addressLine2 = AddressFragment.this.addressLine2Field.getText().toString();
                    } else {
                        AppSettings.addressLine2 = "";
                    }

                    AppSettings.city = this.city;
                    AppSettings.state = this.state;
                    AppSettings.zipCode = this.zipCode;
                    AppSettings.zoneId = this.zoneId;

                    // The address is kept in UserSearchAddress; SharedPrefsStringSaver writes the
                    // ZIPCODE and VALUE pairs through the same editor.
                    SharedPreferences locationPrefs = this.sustainerActivity.getSharedPreferences("UserSearchAddress", Context.MODE_PRIVATE);

                    SharedPreferences.Editor locationEditor = locationPrefs.edit();
                    locationEditor.putString("LINE1", AppSettings.addressLine1);
                    locationEditor.putString("LINE2", AppSettings.addressLine2);
                    locationEditor.putString("CITY", AppSettings.city);
                    locationEditor.putString("STATE", AppSettings.state);
                    SharedPrefsStringSaver.putStringPairs(locationEditor, "ZIPCODE", AppSettings.zipCode, "VALUE", "true");

                    // POSTs the zone id to fetch zone details; DeliveryZonesCallback2 handles the
                    // reply and NoOpResultCallback the error. Exceptions while building the
                    // request are swallowed, so the stored address stays in place.
                    try {
                        JSONObject jsonObject = new JSONObject("{\"ZoneId\":\"" + this.zoneId + "\"}");
                        action = "https://www.orders-backend.example/Services/DeliveryZoneService.svc/json/GetZoneDetailsByZoneId?APIKEY=YOUR_API_KEY";
                        JsonObjectRequest jsonRequest = new JsonObjectRequest(1, action, jsonObject
                                , new DeliveryZonesCallback2(this), new NoOpResultCallback(this));
                        AppController.getInstance().addToRequestQueue(jsonRequest);
                    } catch (Exception ignored) {

                    }

                } else if (this.zoneId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000") && this.deliveryFee != null) {
                    // This branch also stores the fee data below and may start the first-time
                    // promotion check.
                    AddressFragment.this.showOrderTypeDialog = true;
                    AddressFragment.deliveryAllowed = true;
                    ToastHelper.showMessage(this.sustainerActivity, new StringBuilder().append("Good news. The selected restaurant delivers to ").append(this.addressLine1).append(" Location.").toString(), AddressFragment.this.alertTitle);
                    AddressFragment.openItemDetails(AddressFragment.this, this.itemData);
                    AddressFragment.this.orderTypeDialog.dismiss();
                    AppSettings.orderType = "1";
                    String orderTypeKey = "ORDERTYPE";
                    SharedPrefsSaver.savePreference(this.sustainerActivity, orderTypeKey, 0, "ORDERTYPE", "Delivery");
                    AppSettings.addressLine1 = this.addressLine1;
                    if (FieldValidator.textLength(AddressFragment.this.addressLine2Field) != 0) {
                        AppSettings.addressLine2 = AddressFragment.this.addressLine2Field.getText().toString();
                    } else {
                        AppSettings.addressLine2 = "";
                    }

                    AppSettings.city = this.city;
                    AppSettings.state = this.state;
                    AppSettings.zipCode = this.zipCode;
                    AppSettings.zoneId = this.zoneId;

                    SharedPreferences locationPrefs = this.sustainerActivity.getSharedPreferences("UserSearchAddress", Context.MODE_PRIVATE);

                    SharedPreferences.Editor locationEditor = locationPrefs.edit();
                    locationEditor.putString("LINE1", AppSettings.addressLine1);
                    locationEditor.putString("LINE2", AppSettings.addressLine2);
                    locationEditor.putString("CITY", AppSettings.city);
                    locationEditor.putString("STATE", AppSettings.state);
                    locationEditor.putString("ZIPCODE", AppSettings.zipCode);
                    locationEditor.putString("VALUE", "true");
                    // commit writes the preferences synchronously before the fee calculation
                    // continues.
                    locationEditor.commit();

                    DecimalFormat deliveryFormat = DecimalFormatFactory.createDecimalFormat("0.00", 2);
                    Double radiusValue = null;
                    // Radius and mileage charge are converted through deliveryFormat only when
                    // present; either one missing leaves the delivery charge null.
                    if (this.radius != null && !this.radius.equalsIgnoreCase("")) {
                        radiusValue = DoubleFormatter.formatDouble(this.radius, deliveryFormat);
                    }

                    Double mileageValue = null;
                    if (this.mileageCharge != null && !this.mileageCharge.equalsIgnoreCase("")) {
                        mileageValue = DoubleFormatter.formatDouble(this.mileageCharge, deliveryFormat);
                    }

                    Double deliveryCharges = null;
                    if (radiusValue != null && mileageValue != null) {
                        double radiusAmount = radiusValue;
                        double mileageAmount = mileageValue;
                        // The charge is mileage times radius, formatted and parsed back; for
                        // example radius 3 and mileage 1.5 give 4.5, which
                        // AppSettings.mileageCharge then stores as the formatted total.
                        deliveryCharges = Double.parseDouble(deliveryFormat.format(mileageAmount * radiusAmount));
                    }

                    deliveryFormat.setMaximumFractionDigits(2);
                    AppSettings.deliveryFee = this.deliveryFee;
                    // this.radius is parsed again only when it was given; a missing radius or
                    // mileage charge leaves its setting null.
                    AppSettings.radius = radiusValue != null ? deliveryFormat.format(Double.parseDouble(this.radius)) : null;
                    AppSettings.mileageCharge = deliveryCharges != null ? String.valueOf(deliveryFormat.format(deliveryCharges)) : null;
                    // Delivery time is computed only for a positive total distance; an empty,
                    // missing or zero distance gives 30.
                    if (this.totalDistance != null && !this.totalDistance.equalsIgnoreCase("") && Double.parseDouble(this.totalDistance) > 0.0D) {
                        try {
                            XmlParser parser = new XmlParser(13);
                            HttpClient client = new DefaultHttpClient();
                            String body = "<GetRestaurantAppRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><LocationId>" + this.locationId + "</LocationId></GetRestaurantAppRequest>";
                            HttpPost post = new HttpPost("https://www.orders-backend.example/Services/RestaurantAppService.svc/json/OrdersSettingsbyLocationId?APIKEY=YOUR_API_KEY");
                            StringEntity entity = new StringEntity(body, "UTF-8");
                            entity.setContentType("text/xml");
                            post.setHeader("Content-Type", "application/xml;charset=UTF-8");
                            post.setEntity(entity);
                            // Reads the restaurant's order settings; the last
                            // AdditionalDeliveryTime found among the children wins, and an empty
                            // node resets it to null.
                            NodeList nodeList = parser.parseDocument(EntityUtils.toString(client.execute(post).getEntity())).getDocumentElement().getElementsByTagName("OrdersSettingsListByAppId");
                            String additionalDeliveryTime = null;

                            for (int index = 0; index < nodeList.getLength(); ++index) {
                                NodeList childList = nodeList.item(index).getChildNodes();
                                if (childList.getLength() == 0) {
                                    additionalDeliveryTime = null;
                                } else {
                                    for (int childIndex = 0; childIndex < childList.getLength(); ++childIndex) {
                                        Element element = (Element) childList.item(childIndex);
                                        additionalDeliveryTime = parser.getValue(element, "AdditionalDeliveryTime");
                                    }
                                }
                            }

                            // Only a positive per-distance rate is used; an empty, missing, zero
                            // or negative rate gives 30 minutes.
                            if (additionalDeliveryTime != null && !additionalDeliveryTime.equalsIgnoreCase("") && Double.parseDouble(additionalDeliveryTime) > 0.0D) {
                                double distance = Double.parseDouble(this.totalDistance);
                                double minutesPerUnit = Double.parseDouble(additionalDeliveryTime);
                                // Minutes are distance times minutes per unit, rounded. For
                                // example, 4.2 × 5 = 21. A missing or non-positive rate falls back
                                // to 30, as does a failed request.
                                AppSettings.additionalDeliveryTime = String.valueOf(Math.round(distance * minutesPerUnit));
                            } else {
                                AppSettings.additionalDeliveryTime = "30";
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                            AppSettings.additionalDeliveryTime = "30";
                        }
                    } else {
                        AppSettings.additionalDeliveryTime = "30";
                    }

                    // An empty or missing minimum order is stored as "0".
                    if (this.minimumOrder != null && !this.minimumOrder.equalsIgnoreCase("")) {
                        AppSettings.minimumOrder = this.minimumOrder;
                    } else {
                        AppSettings.minimumOrder = "0";
                    }

                    AppSettings.shippingFlag = "0";
                    // The promotion check runs only for a known user and answers asynchronously,
                    // so AppSettings.deliveryFee may change after this method has returned.
                    if (AddressFragment.this.userId != null) {
                        this.checkFirstTimePromotion(this.locationId, AddressFragment.this.userId, this.deliveryFee);
                    }
                } else {
                    // Rejection message; minimumDistance comes from the reply and is shown as
                    // read.
                    ToastHelper.showMessage(this.sustainerActivity, new StringBuilder().append("We are unable to deliver beyond ").append(this.minimumDistance).append(" distance from the restaurant. Call us if you believe your location is closer.").toString(), AddressFragment.this.alertTitle);
                }
            } else {
                // A null zone id, such as after a failed request, shows the same rejection
                // message.
                ToastHelper.showMessage(this.sustainerActivity, new StringBuilder().append("We are unable to deliver beyond ").append(this.minimumDistance).append(" distance from the restaurant. Call us if you believe your location is closer.").toString(), AddressFragment.this.alertTitle);
            }

            // Dismisses the HUD created in onPreExecute after whichever branch ran.
            this.progressDialog.dismiss();
        }

        /**
         * Asks whether the FirstTimeOrder area promotion applies at this location; when the
         * reply's AreapromotionPermitcountList has a positive first entry, checkExistingOrder
         * decides the delivery fee for this user. An empty list, zero or a negative count changes
         * nothing, JSON errors are printed, and request errors reach an empty listener.
         */
        public final void checkFirstTimePromotion(String locId, final String userId, final String deliveryFee) {
            try {
                AppSettings.instance();
                // Location id and promotion name go in the query string because this request is a
                // GET with no body.
                String url = "https://www.orders-backend.example/Services/DeliveryZoneService.svc/json/DeliveryAreaPromotionValidation?APIKEY=YOUR_API_KEY&LocationId=" + locId + "&AreaPromotionName=FirstTimeOrder";

                // Volley method 0 is GET, and the null body matches that.
                JsonObjectRequest jsonRequest = new JsonObjectRequest(0,
                        url,
                        null,
                        new com.android.volley.Response.Listener() {
                            @Override
                            public void onResponse(Object response) {
                                JSONObject jsonResponse = (JSONObject) response;
                                try {
                                    JSONArray jsonArray = jsonResponse.getJSONArray("AreapromotionPermitcountList");

                                    // Only the first entry of the array is read.
                                    if (jsonArray.length() != 0) {
                                        int permitCount = Integer.parseInt(jsonArray.getString(0));
                                        // Only a positive count continues; for example 1 proceeds
                                        // while 0 or -1 stops.
                                        if (permitCount != 0 && permitCount > 0) {
                                            DeliveryCheckTask.checkExistingOrder(DeliveryCheckTask.this, userId, deliveryFee);
                                        }
                                    }
                                } catch (JSONException exception) {
                                    exception.printStackTrace();
                                }
                            }

                        }, new com.android.volley.Response.ErrorListener() {
                    // Request failures are dropped here, so the delivery fee keeps the value
                    // stored in onPostExecute.
                    @Override
                    public void onErrorResponse(com.android.volley.VolleyError error) {

                    }
                }
                );
                // Queued on the shared AppController request queue like the other Volley calls in
                // this file.
                AppController.getInstance().addToRequestQueue(jsonRequest);
            } catch (Exception exception) {
                exception.printStackTrace();
            }

        }

        /**
         * Runs on the main thread before doInBackground; the HUD is kept in progressDialog so
         * onPostExecute can dismiss it.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            com.kaopiz.kprogresshud.KProgressHUD hud = ProgressHudFactory2.createProgressHud(sustainerActivity, com.kaopiz.kprogresshud.KProgressHUD.Style.SPIN_INDETERMINATE);
            hud.setAnimationSpeed(2);
            // Same configuration values, false and 0.5, as fetchItemDetails uses for its HUD.
            ProgressHudHelper.configureProgress(hud, false, 0.5f);
            this.progressDialog = hud;
        }
    }


}
