/*
 * Shows menu items in a RecyclerView grid, styling each cell from saved page and menu preferences
 * and handing taps to OrderButtonClickListener along with that cell's map. openItemDetails
 * launches the details screen with extras drawn from both the category map and the item map.
 * showOrderTypePopup builds an order-type dialog and stores its views on the adapter's public
 * fields, where DeliveryZoneTask, AddressHandler and the listener classes read and write them, so
 * the task and handler depend on the popup having been shown first. DeliveryZoneTask posts a typed
 * address to a delivery-zone service in the background. On the main thread it then either writes
 * the accepted address and its fee, radius, mileage, time and minimum-order values to AppSettings
 * and shared preferences, or shows a refusal toast. Location support is prepared in the
 * constructor and started through requestLocationPermission, which checks location settings once
 * Dexter grants fine location.
 */
package app.menu2;

import app.menu.ButtonBackgroundHelper;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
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
import caltaDex.BusinessApp.UI.SoulWaffle.FoodOrderingCategeryItemDetails;
import caltaDex.BusinessApp.UI.SoulWaffle.R;

import app.menu.AppSettings;
import app.menu.LocationRequestUtils;
import app.menu.ProgressDialogHelper;
import app.menu.ColorStyler;
import app.menu.LatitudeChecker;
import app.menu.LongitudeChecker;
import app.menu.ProgressHudFactory2;
import app.menu.DoubleFormatter;
import app.menu.DecimalFormatFactory;
import app.menu.SharedPrefsStringSaver;
import app.menu.SharedPrefsSaver;
import app.menu.AnimationHelper;
import app.menu.ProgressHudHelper;
import app.menu.IntentUtils;
import app.menu.PlaceAutocompleteAdapter;
import app.drawable.ShapeDrawableFactory;
import app.drawable.AppUtils;
import app.alerts.ToastHelper;
import androidx.core.app.ActivityCompat;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import model.OrderTypeItem;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import network.JsonRequest;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import app.menu.TextFormatter;
import strings.UrlBuilder;
import validation.FieldValidator;
import xml.XmlParser;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Adapter over a list of string maps, one map per grid cell. It also implements the platform
 * permission-result callback, whose body reacts only to request code 100.
 */
public class MenuItemAdapter extends RecyclerView.Adapter implements ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Fix read by checkLastLocation; while it is null that method does nothing.
     */
    public Location lastLocation;
    /**
     * Activity used for Glide loads, shared preferences, font assets and the details launch. It is
     * also the lifecycle owner passed when the location-settings task listeners are registered.
     */
    public FragmentActivity host;
    /**
     * One map per grid cell. Keys read here include Name, ImageUrl, Price, Id, Description and the
     * dietary flags forwarded to the details screen.
     */
    public ArrayList<HashMap<String, String>> items;
    /**
     * Map for the enclosing category, separate from the per-cell maps. openItemDetails takes
     * TimePeriodId, ViewOnly and the category Id from it.
     */
    public HashMap<String, String> item;
    public FusedLocationProviderClient locationClient;
    public SettingsClient settingsClient;
    public LocationCallback locationCallback;
    /**
     * Boxed flag that the constructor sets to false and the Dexter grant callback sets to true.
     * AddressHandler unboxes it to decide whether to remove location updates.
     */
    public Boolean permissionGranted;
    public LocationRequest locationRequest;
    public LocationSettingsRequest settingsRequest;
    /**
     * These view fields are assigned by showOrderTypePopup and stay null until it runs.
     * DeliveryZoneTask reads line2Input, and AddressHandler fills addressSearch, cityZoneInput,
     * stateInput and zipInput.
     */
    public ImageView searchIcon;
    public ImageView closeIcon;
    public Spinner savedAddressSpinner;
    public RelativeLayout savedAddressLayout;
    public EditText cityZoneInput;
    public EditText zipInput;
    public EditText stateInput;
    public EditText line2Input;
    public AlertDialog.Builder dialogBuilder;
    public Button checkButton;
    public CustomAutoCompleteTextView addressSearch;
    public AlertDialog dialog;
    public EditText cityInput;
    public EditText addressInput;
    public EditText shippingZipInput;
    /**
     * Sent as LocationId in the order-types request body that showOrderTypePopup builds by string
     * concatenation.
     */
    public String locationId;
    public Spinner orderTypeSpinner;
    public Spinner countrySpinner;
    public Spinner stateSpinner;
    /**
     * Body font name copied from PageStyles in showOrderTypePopup and passed to ToastHelper for
     * every toast shown by the task and the handler.
     */
    public String bodyFont;
    /**
     * Adapter-level value that DeliveryZoneTask.onPostExecute passes as the user id to the
     * first-time-order check when it is non-null. Inside the task, the task's own totalDistance
     * field shadows this one.
     */
    public String totalDistance;
    public String pendingSelection = null;
    public String pendingLabel = null;

    public String savedValue;

    public String selectedLabel;
    /**
     * Static, so one value is shared by every adapter instance. Both accepting zone branches set
     * it back to true.
     */
    public static boolean dialogEnabled= true;
    /**
     * Gate for showOrderTypePopup: when it is false the popup is not built at all. Both accepting
     * zone branches turn it back on.
     */
    public boolean popupEnabled = true;
    public ArrayList<String> nameList = new ArrayList<>();
    public ArrayList<String> idList = new ArrayList<>();
    public ArrayList<String> countryNames;
    public ArrayList<String> cityNames;

    /**
     * Stores the host and data, then prepares location machinery without starting it. That
     * machinery is a fused client, a settings client, the update callback, and a request asking
     * for updates every 10 000 ms, no faster than every 5 000 ms, at high accuracy.
     */
    public MenuItemAdapter(FragmentActivity host, ArrayList<HashMap<String, String>> items, HashMap<String, String> item) {
        this.host = host;
        this.items = items;
        this.item = item;

        Api<Api.ApiOptions.NoOptions> api = LocationServices.API;
        this.locationClient = new FusedLocationProviderClient(host);

        FragmentActivity activity = this.host;
        this.settingsClient = new SettingsClient(activity);
        this.locationCallback = new LocationUpdateCallback3(this);
        this.permissionGranted = false;
        this.locationRequest = new LocationRequest();
        this.locationRequest.setInterval(10000L);
        this.locationRequest.setFastestInterval(5000L);

        // setPriority applies high accuracy and returns the list that becomes the settings
        // request's list of requests. The configured request is appended so the later settings
        // check covers it.
        ArrayList requests = LocationRequestUtils.setPriority(locationRequest, LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationRequest request = this.locationRequest;

        if (request != null) {
            requests.add(request);
        }

        // The settings request is not used here; it is passed to checkLocationSettings only after
        // Dexter reports the permission as granted.
        this.settingsRequest = new LocationSettingsRequest(requests, false, false, null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches each cell view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.itemsfragment_grid_items, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on onCreateViewHolder returning only ItemViewHolder instances.
        ItemViewHolder h = (ItemViewHolder) holder;
        HashMap<String, String> item = items.get(position);

        h.nameText.setText(item.get("Name"));

        String imgUrl = item.get("ImageUrl");

        // An empty or null ImageUrl loads the bundled placeholder drawable. Otherwise the URL
        // loads with 15-pixel rounded corners. Both branches set the image visible.
        if (TextUtils.isEmpty(imgUrl)) {
            h.itemImage.setVisibility(View.VISIBLE);
            Glide.with(host).load(R.drawable.noitemimage).into(h.itemImage);
        }else{
            h.itemImage.setVisibility(View.VISIBLE);
            RequestBuilder<Drawable> request = Glide.with(this.host).load(item.get("ImageUrl")).apply(RequestOptions.bitmapTransform(new RoundedCorners(15)));
            request.into(h.itemImage);
        }

        String price = item.get("Price");

        // A missing price hides the price view. Otherwise the currency prefix comes from the
        // RestaurantCurrency preferences and defaults to "$".
        if (TextUtils.isEmpty(price)) {
            h.priceText.setVisibility(View.GONE);
        }else{
            String Currency;
            SharedPreferences menuSettingsSharepref = host.getSharedPreferences("RestaurantCurrency", Context.MODE_PRIVATE);
            Currency = menuSettingsSharepref.getString("Currency", "$");
            // The comparison is on text, ignoring case, not on the numeric value. Only exactly
            // "0.00" hides the view, and its text is still filled in; "0" or "0.0" would show.
            // Example: Price "4.50" with a stored "$" goes to TextFormatter with prefix "$" and
            // stays visible.
            if (item.get("Price").equalsIgnoreCase("0.00")){
                h.priceText.setVisibility(View.GONE);
                TextFormatter.setLabeledText(new StringBuilder().append(Currency), item.get("Price"), h.priceText);
            }else{
                h.priceText.setVisibility(View.VISIBLE);
                TextFormatter.setLabeledText(new StringBuilder().append(Currency), item.get("Price"), h.priceText);
            }
        }

        // A new listener is made on every bind, so a recycled holder's tap always carries the map
        // for its current position.
        h.itemView.setOnClickListener(new OrderButtonClickListener(this, item));

        // PageStyles supplies the body font and text color for both name and price. An empty
        // string means unset and leaves the view as inflated.
        SharedPreferences StylesSharePref=host.getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
        String MenuBodyFont=StylesSharePref.getString("PageStylesBodyFont", "");
        String BodyTextColor=StylesSharePref.getString("PageStylesBodyTextColor", "");

        // Each known font name maps to an asset file. Any other non-empty name leaves custom_font
        // null, and that null is still passed to setTypeface on both views.
        if(!MenuBodyFont.equalsIgnoreCase(""))
        {
            Typeface custom_font=null;
            if(MenuBodyFont.equalsIgnoreCase("Arial"))
            {
                custom_font = Typeface.createFromAsset(host.getAssets(),  "fonts/arial.ttf");
            }
            else if(MenuBodyFont.equalsIgnoreCase("Courier New"))
            {
                custom_font = Typeface.createFromAsset(host.getAssets(),  "fonts/courier new.ttf");
            }
            else if(MenuBodyFont.equalsIgnoreCase("Georgia"))
            {
                custom_font = Typeface.createFromAsset(host.getAssets(),  "fonts/georgia regular.ttf");
            }
            else if(MenuBodyFont.equalsIgnoreCase("Times New Roman"))
            {
                custom_font = Typeface.createFromAsset(host.getAssets(),  "fonts/times new roman regular.ttf");
            }
            else if(MenuBodyFont.equalsIgnoreCase("Trebuchet MS"))
            {
                custom_font = Typeface.createFromAsset(host.getAssets(),  "fonts/Trebuchet MS.ttf");
            }
            else if(MenuBodyFont.equalsIgnoreCase("Verdana"))
            {
                custom_font = Typeface.createFromAsset(host.getAssets(),  "fonts/verdana regular.ttf");
            }
            else if(MenuBodyFont.equalsIgnoreCase("Cambria"))
            {
                custom_font = Typeface.createFromAsset(host.getAssets(),  "fonts/cambria.ttf");
            }
            else if(MenuBodyFont.equalsIgnoreCase("Franklin Gothic Book"))
            {
                custom_font = Typeface.createFromAsset(host.getAssets(),  "fonts/franklin gothic book.ttf");
            }
            h.nameText.setTypeface(custom_font);
            h.priceText.setTypeface(custom_font);
        }
        // Stored colors must be strings Color.parseColor accepts, such as "#RRGGBB" or
        // "#AARRGGBB". Anything else throws IllegalArgumentException during the bind.
        if(!BodyTextColor.equalsIgnoreCase(""))
        {
            h.nameText.setTextColor(Color.parseColor(BodyTextColor));
            h.priceText.setTextColor(Color.parseColor(BodyTextColor));
        }

        // Menu color settings apply only when their Length counter is non-zero. They run after the
        // page styles, so ItemPriceColor and ItemPriceFont override the body color and font on the
        // price view only.
        SharedPreferences Menusettingssharepref = host.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
        int len = Menusettingssharepref.getInt("Length", 0);

        if (len != 0)
        {
            String ItemPriceColor = Menusettingssharepref.getString("ItemPriceColor", "");
            String ItemPriceFont = Menusettingssharepref.getString("ItemPriceFont", "");
            String ItemDivideColor = Menusettingssharepref.getString("ItemDivideColor", "");
            if(!ItemPriceColor.equalsIgnoreCase(""))
                h.priceText.setTextColor(Color.parseColor(ItemPriceColor));

            if(!ItemPriceFont.equalsIgnoreCase(""))
            {
                Typeface custom_font=null;
                // This list differs from the body-font list: it adds Quicksand and lacks Courier
                // New, Verdana and Cambria. Those three names therefore yield a null typeface for
                // the price.
                if(ItemPriceFont.equalsIgnoreCase("Quicksand"))
                {
                    custom_font = Typeface.createFromAsset(host.getAssets(),  "fonts/quicksand.ttf");
                }
                else if(ItemPriceFont.equalsIgnoreCase("Arial"))
                {
                    custom_font = Typeface.createFromAsset(host.getAssets(),  "fonts/arial.ttf");
                }
                else if(ItemPriceFont.equalsIgnoreCase("Georgia"))
                {
                    custom_font = Typeface.createFromAsset(host.getAssets(),  "fonts/georgia regular.ttf");
                }
                else if(ItemPriceFont.equalsIgnoreCase("Times New Roman"))
                {
                    custom_font = Typeface.createFromAsset(host.getAssets(),  "fonts/times new roman regular.ttf");
                }
                else if(ItemPriceFont.equalsIgnoreCase("Trebuchet MS"))
                {
                    custom_font = Typeface.createFromAsset(host.getAssets(),  "fonts/Trebuchet MS.ttf");
                }
                else if(ItemPriceFont.equalsIgnoreCase("Franklin Gothic Book"))
                {
                    custom_font = Typeface.createFromAsset(host.getAssets(),  "fonts/franklin gothic book.ttf");
                }
                h.priceText.setTypeface(custom_font);
            }

            if(!ItemDivideColor.equalsIgnoreCase(""))
            {
                // A divider color replaces the cell layout's whole background with a rectangle
                // drawn with a 2-pixel stroke in that color.
                GradientDrawable border = ShapeDrawableFactory.create(GradientDrawable.RECTANGLE);
                border.setStroke(2, Color.parseColor(ItemDivideColor));

                h.mainLayout.setBackgroundDrawable(border);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the live list size, so whoever changes items must also call one of the
        // adapter's notify methods.
        return items.size();
    }

    /**
     * Holds the four views looked up once per inflated cell, so binding does not repeat
     * findViewById.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText, priceText;
        public ImageView itemImage;
        public RelativeLayout mainLayout;

        public ItemViewHolder(View itemView) {
            super(itemView);

            nameText = itemView.findViewById(R.id.ItemName);
            priceText = itemView.findViewById(R.id.Price);
            itemImage = itemView.findViewById(R.id.category_image);
            mainLayout = itemView.findViewById(R.id.main_layout);
        }
    }

    /**
     * Launches the details screen for one item. Time period, view-only flag and CategoryId come
     * from the adapter's category map; everything else comes from the tapped cell's map.
     */
    public static void openItemDetails(MenuItemAdapter adapter, HashMap<String, String> item) {
        String sTimePeriodId = adapter.item.get("TimePeriodId");
        String sViewOnly = adapter.item.get("ViewOnly");
        String sCategoryId = adapter.item.get("Id");
        String sPopularItem = item.get("PopularItem");
        String sSpicyItem = item.get("SpicyItem");
        String sVegetarian = item.get("Vegetarian");
        String sGlutenFreeItem = item.get("GlutenFreeItem");
        String sRawItem = item.get("RawItem");
        String sItemName = item.get("Name");
        String sDescription = item.get("Description");
        String sItemId = item.get("Id");
        String sPrice = item.get("Price");
        String sThumbnailURL = item.get("ImageUrl");
        String sRecipeExist = item.get("RecipeExist");
        String sVideoLinkURL = item.get("VideoLinkURL");
        String sREORDER = "";

        SharedPreferences MenuSettingssharepref = adapter.host.getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE);
        MenuSettingssharepref.getString("locationid", "");

        Intent iTem = new Intent(adapter.host, FoodOrderingCategeryItemDetails.class);
        // Name and Id are first put from the category map and then put again from the item map
        // below. Intent keeps the last value per key, so the details screen gets the item's Name
        // and Id and sees the category id only under CategoryId.
        iTem.putExtra("Name", adapter.item.get("Name"));
        iTem.putExtra("TimePeriodId", sTimePeriodId);
        iTem.putExtra("ViewOnly", sViewOnly);
        iTem.putExtra("Id", adapter.item.get("Id"));
        iTem.putExtra("CategoryId", sCategoryId);
        iTem.putExtra("PopularItem", sPopularItem);
        iTem.putExtra("SpicyItem", sSpicyItem);
        iTem.putExtra("Vegetarian", sVegetarian); iTem.putExtra("GlutenFreeItem", sGlutenFreeItem);
        iTem.putExtra("RawItem", sRawItem);
        iTem.putExtra("Name", sItemName);
        iTem.putExtra("Description", sDescription);
        iTem.putExtra("Id", sItemId);
        iTem.putExtra("Price", sPrice);
        iTem.putExtra("ThumbnailURL", sThumbnailURL);
        iTem.putExtra("RecipeExist", sRecipeExist);
        iTem.putExtra("VideoLinkURL", sVideoLinkURL);
        // REORDER is always an empty string when launched from here.
        iTem.putExtra("REORDER", sREORDER);

        // Request code 399 identifies this launch when its result comes back to the host's
        // onActivityResult.
        adapter.host.startActivityForResult(iTem, 399);
    }

    /**
     * Posts LocationRunnable2 to the UI thread only when a stored fix exists and at least one of
     * its coordinates passes the corresponding non-empty check.
     */
    public static void checkLastLocation(MenuItemAdapter adapter) {
        Location location = adapter.lastLocation;
        if (location != null && (!LatitudeChecker.isLatitudeEmpty(location) || !LongitudeChecker.isLongitudeEmpty(location))) {
            adapter.host.runOnUiThread(new LocationRunnable2(adapter));
        }
    }

    /**
     * Asks the menu service for one item's details by its Id with Subject "Item". The response
     * listener receives the dialog, order time and item map to carry the flow on, and both
     * listeners receive the progress HUD.
     */
    public static void fetchItemDetails(MenuItemAdapter adapter, final FragmentActivity activity, HashMap<String, String> item, AlertDialog dialog,String orderTime) {
        String sId = item.get("Id");
        String sSubject = "Item";
        String webServiceURL = "https://www.orderservice.example/Services/MobileAppService.svc/json/GetMenuDetailsByTypeAndId?APIKEY=YOUR_API_KEY";
        // The HUD spins indeterminately at speed 2. configureProgress is given false and 0.5f as
        // its further settings.
        KProgressHUD progressHud = new KProgressHUD(activity);
        progressHud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        progressHud.setAnimationSpeed(2);
        ProgressHudHelper.configureProgress(progressHud, false, 0.5f);

        try {
            AppSettings.instance();
            // The body is built by string concatenation: Id "abc" gives
            // {"Id":"abc","Subject":"Item"}. If the Id makes the text invalid JSON, the
            // constructor throws and the catch below dismisses the HUD.
            JSONObject jsonBody = new JSONObject("{\"Id\":\""+sId+"\",\"Subject\":\""+sSubject+"\"}");

            JsonRequest jsonRequest = new JsonRequest(Request.Method.POST, webServiceURL, jsonBody,
                    new OrderSummaryResponseListener(adapter, progressHud, dialog, activity,orderTime,item), new ProgressDismissListener2(adapter, progressHud));

            // Volley sends the request asynchronously, so this method returns before any response
            // or error listener runs.
            AppController.getInstance().addToRequestQueue(jsonRequest);
        } catch (Exception e) {
            if(progressHud.isShowing()) {
                progressHud.dismiss();
            }
            e.printStackTrace();
        }
    }
    /**
     * Requests fine location through Dexter. The outcome arrives on the anonymous listener, not on
     * onRequestPermissionsResult.
     */
    public final void requestLocationPermission(final Activity activity) {
        Dexter.withActivity(activity).withPermission("android.permission.ACCESS_FINE_LOCATION").withListener(new PermissionListener() {
            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {
                // A permanent denial opens this app's system settings page, where the permission
                // can still be granted. A one-time denial does nothing.
                if (response.isPermanentlyDenied()) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    IntentUtils.setUriAndFlags("package", "caltaDex.BusinessApp.UI.SoulWaffle", null, intent, Intent.FLAG_ACTIVITY_NEW_TASK);
                    host.startActivity(intent);
                }
            }
            @Override
            public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
                // Records the grant before checking location settings. Success goes to
                // LocationUpdateCallback2, and failure, such as settings that need changing, goes
                // to LocationResolutionFailureListener. Both are registered with the host
                // activity, so Play services drops them when that activity stops.
                permissionGranted = true;
                Task<LocationSettingsResponse> task = settingsClient.checkLocationSettings(settingsRequest);
                task.addOnSuccessListener(host, new LocationUpdateCallback2(MenuItemAdapter.this));
                task.addOnFailureListener(host, new LocationResolutionFailureListener(MenuItemAdapter.this));
            }
            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
                // Continues straight to the system prompt without showing a rationale of its own.
                permissionToken.continuePermissionRequest();
            }
        }).check();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Any request code other than 100 returns without effect.
        if (requestCode == 100) {
            if (requestCode != -1) {
                if (requestCode == 0) {
                    permissionGranted = false;
                }
            } else {
                try {
                    Activity activity = host;
                    requestLocationPermission(activity);
                } catch (Exception ignored) {
                }
            }
        }
    }

    // Escapes text before it is placed inside an XML request body
    private static String escapeXml(String value) {
        // TextUtils.htmlEncode turns <, >, &, ' and " into entities, so "A&B" is sent as A&amp;B.
        // Null passes through unchanged and is then concatenated into the body as the text null.
        return value == null ? null : TextUtils.htmlEncode(value);
    }

    /**
     * Checks whether a typed address lies in the restaurant's delivery zone. The HTTP call and XML
     * parse run in doInBackground, and onPostExecute applies the outcome on the main thread.
     * AsyncTask guarantees that fields written in the background are visible there.
     */
    public class DeliveryZoneTask extends AsyncTask<Void, Void, Void> {
        public String line1, line2, city, state, zip, locationId;
        public String zoneId;
        public String minimumDistance;
        /**
         * Shadows the adapter's totalDistance. Inside this task the name means the distance parsed
         * from the zone reply.
         */
        public String totalDistance;
        public HashMap<String, String> item;
        public KProgressHUD progressHud;
        public Activity activity;
        public String deliveryFee;
        public String mileageCharge;
        public String radius;
        public String minimumOrder;
        public String cachedLine1 = null;
        public String cachedLine2 = null;
        public String cachedCity = null;
        public String cachedState = null;
        /**
         * Set by checkExistingOrderStatus from the last UserOrderStatus element; null until that
         * runs.
         */
        public String userOrderStatus;

        /**
         * Takes the address parts, location, item and activity. line2 is the last parameter, after
         * the two cached values.
         */
        public DeliveryZoneTask(String line1, String city, String state, String zip,
                                String locationId, HashMap<String, String> item,
                                Activity activity, String cachedLine1,
                                String cachedLine2, String line2) {
            this.line1 = line1;
            this.city = city;
            this.state = state;
            this.zip = zip;
            this.locationId = locationId;
            this.item = item;
            this.activity = activity;
            this.line2 = line2;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The HUD is created on the main thread before background work starts and kept in a
            // field so onPostExecute can dismiss it.
            KProgressHUD progressHud = ProgressHudFactory2.createProgressHud(activity, KProgressHUD.Style.SPIN_INDETERMINATE);
            progressHud.setAnimationSpeed(2);
            ProgressHudHelper.configureProgress(progressHud, false, 0.5f);
            this.progressHud = progressHud;
        }

        @Override
        public Void doInBackground(Void... voids) {
            // Copies the fields to locals. The request carries the escaped address, a
            // CheckRestaurantDelivery action and the escaped location id.
            String line1 = this.line1;
            String city = this.city;
            String state = this.state;
            String zip = this.zip;
            String locationId = this.locationId;
            String line2 = this.line2;

            HttpClient client;
            HttpPost post;
            try {
                XmlParser XmlFuctionsObj = new XmlParser(13);
                // DefaultHttpClient performs the POST synchronously on the background thread.
                client = new DefaultHttpClient();
                String requestBody = "<GetDeliveryZoneRequest xmlns='http://schemas.datacontract.org/2004/07/ServiceHost.DomainModel' xmlns:i='http://www.w3.org/2001/XMLSchema-instance'>" +
                        "<Address>" +
                        "<City>" + escapeXml(city) + "</City>" +
                        "<Line1>" + escapeXml(line1) + "</Line1>" +
                        "<Line2>" + escapeXml(line2) + "</Line2>" +
                        "<State>" + escapeXml(state) + "</State>" +
                        "<Zip>" + escapeXml(zip) + "</Zip>" +
                        "</Address>" +
                        "<GetAction>CheckRestaurantDelivery</GetAction>" +
                        "<LocationId>" + escapeXml(locationId) + "</LocationId>" +
                        "</GetDeliveryZoneRequest>";

                String url = "https://www.orderservice.example/Services/DeliveryZoneService.svc/json/GetXml?APIKEY=YOUR_API_KEY";
                post = new HttpPost(url);
                StringEntity se = new StringEntity(requestBody, "UTF-8");
                se.setContentType("text/xml");
                post.setHeader("Content-Type", "application/xml;charset=UTF-8");
                post.setEntity(se);

                HttpResponse response = client.execute(post);
                String xml = EntityUtils.toString(response.getEntity());
                Document doc = XmlFuctionsObj.parse(xml);

                Element rootTag = doc.getDocumentElement();

                // Zone id, minimum distance and total distance are read from the root element.
                // onPostExecute treats a null zoneId as a refusal.
                zoneId = XmlFuctionsObj.getValue(rootTag, "ZoneId");
                minimumDistance = XmlFuctionsObj.getValue(rootTag, "MinimumDistance");
                totalDistance = XmlFuctionsObj.getValue(rootTag, "TotalDistance");

                NodeList allListSettings = rootTag.getElementsByTagName("GetAllSetingsListbyDriversZones");

                // Each child of a settings element overwrites the four fee fields in turn, so the
                // last child wins. Example: children with DeliveryFee 3.00 then 4.00 leave
                // deliveryFee at 4.00. A settings element with no children resets all four to
                // null.
                for (int i = 0; i < allListSettings.getLength(); i++) {
                    Element l_Element = (Element) allListSettings.item(i);

                    NodeList l_SubList = l_Element.getChildNodes();
                    if (l_SubList.getLength() == 0) {
                        deliveryFee = null;
                        mileageCharge = null;
                        radius = null;
                        minimumOrder = null;
                    } else {
                        for (int j = 0; j < l_SubList.getLength(); j++) {
                            l_Element = (Element) l_SubList.item(j);
                            deliveryFee = XmlFuctionsObj.getValue(l_Element, "DeliveryFee");
                            mileageCharge = XmlFuctionsObj.getValue(l_Element, "MileageCharge");
                            radius = XmlFuctionsObj.getValue(l_Element, "Radius");
                            minimumOrder = XmlFuctionsObj.getValue(l_Element, "MinimumOrder");

                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The outcome travels in the task's fields, not in the result.
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);

            if (zoneId != null) {
                // First accepting branch: re-enables both popup gates, confirms by toast, opens
                // the item details and closes the order-type dialog. It then records Delivery as
                // the order type with code "1".
                if (!zoneId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000") && deliveryFee == null) {
                    popupEnabled = true;
                    dialogEnabled = true;

                    ToastHelper.showToast(activity, UrlBuilder.concat(new StringBuilder("Good news. The selected restaurant delivers to "), line1, " Location."), bodyFont);
                    openItemDetails(MenuItemAdapter.this, item);
                    // dialog is the adapter's popup field, so this line needs showOrderTypePopup
                    // to have created it.
                    dialog.dismiss();
                    SharedPrefsSaver.savePreference(activity, "ORDERTYPE", 0, "ORDERTYPE", "Delivery");
                    AppSettings.orderTypeCode = "1";
                    AppSettings.deliveryLine1 = line1;
                    MenuItemAdapter adapter = MenuItemAdapter.this;
                    String line2;
                    if(FieldValidator.hasLength(adapter.line2Input) != 0) {
                        line2 = adapter.line2Input.getText().toString();
                    } else {
                        line2 = "";
                    }
                    AppSettings.deliveryLine2 = line2;
                    AppSettings.deliveryCity = city;
                    AppSettings.deliveryState = state;
                    AppSettings.deliveryZip = zip;
                    AppSettings.deliveryZoneId = zoneId;

                    // The accepted address is also saved under UserSearchAddress with VALUE
                    // "true". The last two pairs are written through SharedPrefsStringSaver rather
                    // than directly.
                    SharedPreferences UserSearchAddress = activity.getSharedPreferences("UserSearchAddress", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = UserSearchAddress.edit();

                    editor.putString("LINE1", AppSettings.deliveryLine1);
                    editor.putString("LINE2", AppSettings.deliveryLine2);
                    editor.putString("CITY", AppSettings.deliveryCity);
                    editor.putString("STATE", AppSettings.deliveryState);
                    SharedPrefsStringSaver.putStringPairs(editor, "ZIPCODE", AppSettings.deliveryZip, "VALUE", "true");
                    try {
                        // Looks up zone details asynchronously by ZoneId. Both listeners receive
                        // this task, and any exception while building the request is dropped.
                        JSONObject jsonBody = new JSONObject("{\"ZoneId\":\"" + zoneId + "\"}");
                        String webServiceURL = "https://www.orderservice.example/Services/DeliveryZoneService.svc/json/GetZoneDetailsByZoneId?APIKEY=YOUR_API_KEY";

                        JsonRequest jsonRequest = new JsonRequest(Request.Method.POST, webServiceURL, jsonBody,
                                new DeliveryZonesListener(this), new NoOpErrorListener3(this));
                        AppController.getInstance().addToRequestQueue(jsonRequest);

                    } catch (Exception e) {
                    }
                } else if (zoneId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000") && deliveryFee != null) {
                    popupEnabled = true;
                    dialogEnabled = true;

                    ToastHelper.showToast(activity, UrlBuilder.concat(new StringBuilder("Good news. The selected restaurant delivers to "), line1, " Location."), bodyFont);
                    openItemDetails(MenuItemAdapter.this, item);
                    dialog.dismiss();

                    AppSettings.orderTypeCode = "1";
                    SharedPrefsSaver.savePreference(activity, "ORDERTYPE", 0, "ORDERTYPE", "Delivery");
                    AppSettings.deliveryLine1 = line1;
                    MenuItemAdapter adapter = MenuItemAdapter.this;
                    String line2;
                    if(FieldValidator.hasLength(adapter.line2Input) != 0) {
                        line2 = adapter.line2Input.getText().toString();
                    } else {
                        line2 = "";
                    }
                    AppSettings.deliveryLine2 = line2;
                    AppSettings.deliveryCity = city;
                    AppSettings.deliveryState = state;
                    AppSettings.deliveryZip = zip;
                    AppSettings.deliveryZoneId = zoneId;

                    SharedPreferences UserSearchAddress = activity.getSharedPreferences("UserSearchAddress", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = UserSearchAddress.edit();

                    editor.putString("LINE1", AppSettings.deliveryLine1);
                    editor.putString("LINE2", AppSettings.deliveryLine2);
                    editor.putString("CITY", AppSettings.deliveryCity);
                    editor.putString("STATE", AppSettings.deliveryState);
                    editor.putString("ZIPCODE", AppSettings.deliveryZip);
                    editor.putString("VALUE", "true");

                    editor.commit();

                    // Example: radius "3.5" and mileageCharge "1.2" give 3.5 × 1.2 = 4.2, which
                    // the "0.00" format turns into "4.20" and parses back to a Double. An empty or
                    // null input leaves its value, and the product, null.
                    DecimalFormat decimalFormat = DecimalFormatFactory.createDecimalFormat("0.00", 2);

                    Double dbRadius = null;
                    if (radius != null && !radius.equalsIgnoreCase("")) {
                        dbRadius = DoubleFormatter.formatDouble(radius, decimalFormat);
                    }
                    Double dbMileage = null;
                    if (mileageCharge != null && !mileageCharge.equalsIgnoreCase("")) {
                        dbMileage = DoubleFormatter.formatDouble(mileageCharge, decimalFormat);
                    }
                    Double MileChageTotal = null;
                    if (dbRadius != null && dbMileage != null) {
                        MileChageTotal = Double.parseDouble(decimalFormat.format((dbRadius * dbMileage)));
                    }
                    // Caps fraction digits at two for the strings stored below.
                    decimalFormat.setMaximumFractionDigits(2);

                    // The raw fee string is stored now. checkExistingOrderStatus may later keep it
                    // or replace it with "0.00".
                    AppSettings.deliveryFee = deliveryFee;
                    // Parses radius again only when it was given. Likewise, the next line formats
                    // MileChageTotal only when both inputs parsed; else each setting stays null.
                    AppSettings.deliveryRadius = dbRadius != null ? decimalFormat.format(Double.parseDouble(radius)) : null;
                    AppSettings.mileageCharge = MileChageTotal != null ? String.valueOf(decimalFormat.format(MileChageTotal)) : null;

                    // Delivery time is derived only from a positive numeric total distance;
                    // otherwise it is "30".
                    if (totalDistance != null && !totalDistance.equalsIgnoreCase("") && (Double.parseDouble(totalDistance) > 0)) {

                        // Fetches the location's order settings to read AdditionalDeliveryTime.
                        // Any exception falls back to "30".
                        try {
                            XmlParser XmlFuctionsObj = new XmlParser(13);
                            HttpClient client = new DefaultHttpClient();

                            String serviceurl = "https://www.orderservice.example/Services/RestaurantAppService.svc/json/OrdersSettingsbyLocationId?APIKEY=YOUR_API_KEY";
                            String requestBody = "<GetRestaurantAppRequest xmlns = 'http://schemas.datacontract.org/2004/07/ServiceHost.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><LocationId>" + locationId + "</LocationId></GetRestaurantAppRequest>";

                            HttpPost post = new HttpPost(serviceurl);
                            StringEntity se = new StringEntity(requestBody, "UTF-8");
                            se.setContentType("text/xml");
                            post.setHeader("Content-Type", "application/xml;charset=UTF-8");
                            post.setEntity(se);
                            HttpResponse response1 = client.execute(post);

                            String xml = EntityUtils.toString(response1.getEntity());
                            Document doc = XmlFuctionsObj.parse(xml);
                            Element rootTag = doc.getDocumentElement();

                            NodeList allListSettings = rootTag.getElementsByTagName("OrdersSettingsListByAppId");
                            String additionalDeliveryTime = null;

                            // As in the zone reply, the last child wins, and an element with no
                            // children resets the value to null.
                            for (int i = 0; i < allListSettings.getLength(); i++) {
                                Element l_Element = (Element) allListSettings.item(i);
                                NodeList l_SubList = l_Element.getChildNodes();
                                if (l_SubList.getLength() == 0) {
                                    additionalDeliveryTime = null;
                                } else {
                                    for (int j = 0; j < l_SubList.getLength(); j++) {
                                        l_Element = (Element) l_SubList.item(j);
                                        additionalDeliveryTime = XmlFuctionsObj.getValue(l_Element, "AdditionalDeliveryTime");

                                    }
                                }
                            }
                            // Time is distance times the additional time per unit, rounded:
                            // distance 2.5 and additional time 7 give 17.5, stored as "18". A
                            // zero, empty or missing value stores "30".
                            if (additionalDeliveryTime != null && !additionalDeliveryTime.equalsIgnoreCase("") && (Double.parseDouble(additionalDeliveryTime) > 0)) {
                                Double time = (Double.parseDouble(totalDistance)) * ((Double.parseDouble(additionalDeliveryTime)));
                                AppSettings.deliveryTime = String.valueOf(Math.round(time));
                            } else {
                                AppSettings.deliveryTime = "30";
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppSettings.deliveryTime = "30";
                        }
                    } else {
                        AppSettings.deliveryTime = "30";
                    }

                    // An empty or missing minimum order becomes "0". The delivery discount is
                    // always reset to "0" on this path.
                    if (minimumOrder != null && !minimumOrder.equalsIgnoreCase("")) {
                        AppSettings.minimumOrder = minimumOrder;
                    } else {
                        AppSettings.minimumOrder = "0";
                    }
                    AppSettings.deliveryDiscount = "0";

                    // The adapter's totalDistance field, not this task's, is passed as the user
                    // id. The promotion check runs only when it is non-null.
                    String userId = MenuItemAdapter.this.totalDistance;
                    if (userId != null) {
                        checkFirstTimeOrderPromotion(locationId, userId, deliveryFee);
                    }
                } else {
                    // Refusal when the zone id is non-zero alongside a fee setting, or all-zero
                    // with none.
                    ToastHelper.showToast(activity, UrlBuilder.concat(new StringBuilder().append("We are unable to deliver beyond "), minimumDistance, " distance from the restaurant. Call us if you believe your location is closer."), bodyFont);
                }
            } else {
                // Refusal when no zone id was parsed, including after a failed request.
                ToastHelper.showToast(activity, UrlBuilder.concat(new StringBuilder().append("We are unable to deliver beyond "), minimumDistance, " distance from the restaurant. Call us if you believe your location is closer."), bodyFont);
            }
            // Reached on every branch, after any follow-up requests have been queued.
            progressHud.dismiss();
        }

        /**
         * Asks the promotion service for the location's first-time-order permit count. LocationId
         * is appended to the query string as given.
         */
        public final void checkFirstTimeOrderPromotion(String LocationId, String userid, String DeliveryFeeTot) {
            try {
                AppSettings.instance();
                String URL = "https://www.orderservice.example/Services/DeliveryZoneService.svc/json/DeliveryAreaPromotionValidation?APIKEY=YOUR_API_KEY&LocationId=" + LocationId + "&AreaPromotionName=FirstTimeOrder";

                JsonRequest jsonRequest = new JsonRequest(
                        Request.Method.GET,
                        URL,
                        null,
                        new com.android.volley.Response.Listener() {
                            @Override
                            public void onResponse(Object response) {
                                JSONObject jsonObject = (JSONObject) response;
                                try {
                                    JSONArray jsonArray = jsonObject.getJSONArray("AreapromotionPermitcountList");
                                    // Only a positive first entry continues. ["2"] parses to 2 and
                                    // checks the user's order history; ["0"], a negative count or
                                    // an empty list stops here.
                                    if (jsonArray.length() != 0) {
                                        int first_time_order = Integer.parseInt(jsonArray.getString(0));
                                        if (first_time_order != 0) {
                                            if (first_time_order > 0) {

                                                // Passes along the user id and the fee so the
                                                // history check can keep or replace
                                                // AppSettings.deliveryFee.
                                                checkExistingOrderStatus(DeliveryZoneTask.this,userid,DeliveryFeeTot);
                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        },
                        new com.android.volley.Response.ErrorListener() {
                            // Errors are ignored, leaving AppSettings.deliveryFee as set in
                            // onPostExecute.
                            @Override
                            public void onErrorResponse(VolleyError error) {
                            }
                        }
                );

                AppController.getInstance().addToRequestQueue(jsonRequest);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Posts a UserExistingOrderStatus query for the user, synchronously on whichever thread
         * calls it. A reply of "true" keeps the fee passed in, and "false" sets "0.00". Any other
         * value, or a failed request with no earlier status on the task, leaves the fee unchanged.
         */
        public static void checkExistingOrderStatus(DeliveryZoneTask task, String userid, String DeliveryFeeTot) {
            try {
                XmlParser XmlFuctionsObj = new XmlParser(13);
                HttpClient client = new DefaultHttpClient();
                String serviceurl = "https://www.orderservice.example/Services/OrderService.svc/json/GetXml?APIKEY=YOUR_API_KEY";
                String requestBody = "<GetOrderRequest xmlns = 'http://schemas.datacontract.org/2004/07/ServiceHost.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'>"
                        + "<Action>Deliverycheck</Action>"
                        + "<GetAction>UserExistingOrderStatus</GetAction>"
                        + "<UserId>" + userid + "</UserId>"
                        + "</GetOrderRequest>";

                HttpPost post = new HttpPost(serviceurl);
                StringEntity se = new StringEntity(requestBody, "UTF-8");
                se.setContentType("text/xml");
                post.setHeader("Content-Type", "application/xml;charset=UTF-8");
                post.setEntity(se);
                HttpResponse response = client.execute(post);

                String xml = EntityUtils.toString(response.getEntity());
                Document doc = XmlFuctionsObj.parse(xml);
                Element rootTag = doc.getDocumentElement();

                NodeList allListSettings = rootTag.getElementsByTagName("UserOrderStatus");
                // Each UserOrderStatus element overwrites the status, so the last one decides.
                // getValue is asked for the prefixed name a:boolean.
                for (int i = 0; i < allListSettings.getLength(); i++) {
                    Element l_Element = (Element) allListSettings.item(i);
                    task.userOrderStatus = XmlFuctionsObj.getValue(l_Element, "a:boolean");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // userOrderStatus lives on the task, so a value left by an earlier call on the same
            // task still applies if this request fails.
            if (task.userOrderStatus != null) {
                if (task.userOrderStatus.equalsIgnoreCase("true")) {
                    AppSettings.deliveryFee = DeliveryFeeTot;
                } else if (task.userOrderStatus.equalsIgnoreCase("false")) {
                    AppSettings.instance();
                    AppSettings.deliveryFee = "0.00";
                }
            }
        }
    }

    /**
     * Receives address parts in a Message and copies them into the popup's delivery fields.
     */
    public class AddressHandler extends Handler {

        /**
         * The click listener argument is not stored. The implicit no-argument Handler constructor
         * binds to the constructing thread's looper.
         */
        public AddressHandler(OrderButtonClickListener orderButtonClickListener) {
        }


        @Override
        public void handleMessage(Message msg) {
            String localaddress = null;
            String city = null;
            String state = null;
            String zipcode = null;
            String address = null;
            // Only what == 1 carries data. Other codes leave every value null, so the
            // empty-address check below does nothing. The country entry is read and discarded.
            switch (msg.what) {
                case 1:
                    Bundle bundle = msg.getData();
                    address = bundle.getString("address");
                    city = bundle.getString("city");
                    state = bundle.getString("state");
                    localaddress = bundle.getString("localaddress");
                    zipcode = bundle.getString("zipcode");
                    bundle.getString("country");
                    break;
                default:
                    break;
            }
            if (!TextUtils.isEmpty(address)) {
                // This exact text marks a failed lookup and only triggers a retry toast; the
                // fields stay unchanged.
                if (address.equalsIgnoreCase("Unable to get address for this lat-long.")) {
                    ToastHelper.showToast(host, "Unable to get address, Please try again.", bodyFont);
                } else {
                    // localaddress, not address, fills the search box; the other fields take city,
                    // state and zip.
                    addressSearch.setText(localaddress);
                    cityZoneInput.setText(city);
                    stateInput.setText(state);
                    zipInput.setText(zipcode);
                    // After filling the address fields, location updates are stopped (the real client has
                    // no one-argument request), but only once the permission grant has been recorded.
                    if (permissionGranted) {
                        FusedLocationProviderClient client = locationClient;
                        // removeLocationUpdates matches by callback instance, so locationCallback
                        // must be the same object that was used when updates were requested.
                        Task task = client.removeLocationUpdates(locationCallback);
                        task.addOnCompleteListener(host, new NoOpVoidCallback(MenuItemAdapter.this));
                    }
                }
            }
        }
    }

    /**
     * Builds and shows the non-cancellable order-type dialog. It loads order types into a spinner,
     * hides the delivery and shipping sections until a type is chosen, wires address search and
     * submit listeners, and styles the views from PageStyles and MenuColorssettings1. Every dialog
     * view is stored on the adapter, so each call replaces the previous references.
     */
    public static void showOrderTypePopup(MenuItemAdapter adapter, FragmentActivity activity, HashMap<String, String> item) {
        // Returns at once while popupEnabled is false; both accepting zone branches turn it back
        // on.
        if (!adapter.popupEnabled) {
            return;
        }

        adapter.dialogBuilder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.order_type_popup, null);
        adapter.dialogBuilder.setView(dialogView);
        // These attributes belong to the host activity's window, not the dialog's.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        activity.getWindow().setAttributes(params);
        TextView ShiftPickUp = dialogView.findViewById(R.id.shiftPickUp);

        adapter.addressSearch = dialogView.findViewById(R.id.DZoneLine1);
        adapter.line2Input = dialogView.findViewById(R.id.DZoneLine2);
        adapter.cityZoneInput = dialogView.findViewById(R.id.DZoneCity);
        adapter.stateInput = dialogView.findViewById(R.id.DZoneState);
        adapter.zipInput = dialogView.findViewById(R.id.DZoneZip);
        EditText EtDZoneDoorNo = dialogView.findViewById(R.id.DZoneDoorNo);
        EditText EtDZoneLandMark = dialogView.findViewById(R.id.DZoneLandMark);

        LinearLayout DeliveryAddress_odr_type = dialogView.findViewById(R.id.delivery_address_check);
        LinearLayout ShippingAddress_odr_type = dialogView.findViewById(R.id.Shipping_address_check);
        adapter.addressInput = dialogView.findViewById(R.id.ShippingAddress);
        adapter.countrySpinner = dialogView.findViewById(R.id.ShippingCountry);
        adapter.stateSpinner = dialogView.findViewById(R.id.ShippingState);
        adapter.cityInput = dialogView.findViewById(R.id.ShippingCity);
        adapter.shippingZipInput = dialogView.findViewById(R.id.ShippingZip);
        adapter.checkButton = dialogView.findViewById(R.id.DZoneCheckBtn);
        TextView pickUpText = dialogView.findViewById(R.id.textView1);

        adapter.orderTypeSpinner = dialogView.findViewById(R.id.order_type_spinner);
        String locationId = adapter.locationId;
        KProgressHUD progressHud = new KProgressHUD(activity);
        progressHud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        progressHud.setAnimationSpeed(2);
        // ProgressDialogHelper.show configures the HUD and returns the list the order types go
        // into.
        ArrayList<OrderTypeItem> arrayList = ProgressDialogHelper.show(progressHud, false, 0.5f);
        OrderTypeItem item1 = new OrderTypeItem();
        item1.name = "-Select Order Type-";
        item1.id = "00000000-0000-0000-0000-000000000000";
        // A placeholder at index 0 makes the spinner open on "-Select Order Type-".
        arrayList.add(0, item1);

        try {
            AppSettings.instance();

            // Example body: locationId "L1" gives {"LocationId":"L1","Action":"GetAllOrderTypes"}.
            // OrderTypesCallback receives the list and the spinner, and
            // MenuItemAdapterErrorListener receives the HUD.
            JSONObject jsonBody = new JSONObject("{\"LocationId\":\"" + locationId + "\",\"Action\":\"GetAllOrderTypes\"}");
            String webServiceURL = "https://www.orderservice.example/services/RestaurantAppService.svc/json/GetAdvancedPickupSettingsByLocationId?APIKEY=YOUR_API_KEY";

            JsonRequest jsonRequest = new JsonRequest(Request.Method.POST, webServiceURL, jsonBody,
                    new OrderTypesCallback(adapter, progressHud, activity, arrayList, adapter.orderTypeSpinner), new MenuItemAdapterErrorListener(adapter, progressHud));
            AppController.getInstance().addToRequestQueue(jsonRequest);
        } catch (Exception e) {
            if (progressHud.isShowing()) {
                progressHud.dismiss();
            }
            e.printStackTrace();
        }

        // Both sections and the check button start hidden. OrderTypeSelectListener receives both
        // sections and the title view along with the activity and item.
        DeliveryAddress_odr_type.setVisibility(View.GONE);
        ShippingAddress_odr_type.setVisibility(View.GONE);
        adapter.checkButton.setVisibility(View.GONE);

        adapter.orderTypeSpinner.setOnItemSelectedListener(new OrderTypeSelectListener(adapter, DeliveryAddress_odr_type, ShippingAddress_odr_type, pickUpText, activity, item));

        // The country listener is given the activity; the state listener only the adapter.
        adapter.countrySpinner.setOnItemSelectedListener(new CountrySelectedListener(adapter,activity));
        adapter.stateSpinner.setOnItemSelectedListener(new ItemSpinnerListener(adapter));


        PlaceAutocompleteAdapter placeAdapter = new PlaceAutocompleteAdapter(activity, R.layout.autocomplete_list_item);
        // Set the CustomAutoCompleteTextView to use the place adapter.
        adapter.addressSearch.setAdapter(placeAdapter);
        // Picking a suggestion goes to AddressSuggestionClickListener with the adapter, whose
        // fields hold the other inputs.
        adapter.addressSearch.setOnItemClickListener(new AddressSuggestionClickListener(adapter));

        adapter.searchIcon = dialogView.findViewById(R.id.DZonesearchaddress);
        adapter.savedAddressLayout = dialogView.findViewById(R.id.saved_address_layout);
        adapter.savedAddressSpinner = dialogView.findViewById(R.id.MySavedAddress);
        adapter.closeIcon = dialogView.findViewById(R.id.closealert);
        RelativeLayout header = dialogView.findViewById(R.id.relativelayout1);

        SharedPreferences StylesSharePref=activity.getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
        String BackgroundColor=StylesSharePref.getString("PageStylesBackgroundColor", "");
        StylesSharePref.getString("PageStylesBackgroundImageUrl", "");
        String MenuBodyFont=StylesSharePref.getString("PageStylesBodyFont", "");
        String BodyTextColor=StylesSharePref.getString("PageStylesBodyTextColor", "");
        String ButtonColor=StylesSharePref.getString("PageStylesButtonColor", "");
        String ButtonHighlightColor=StylesSharePref.getString("PageStylesButtonHighlightColor", "");
        String ButtonOpacity=StylesSharePref.getString("PageStylesButtonOpacity", "");
        String ButtonShadowColor=StylesSharePref.getString("PageStylesButtonShadowColor", "");
        String ButtonTextColor=StylesSharePref.getString("PageStylesButtonTextColor", "");
        String ButtonTextFont=StylesSharePref.getString("PageStylesButtonTextFont", "");
        String ShowTitle=StylesSharePref.getString("PageStylesShowTitle", "");
        String TextColor=StylesSharePref.getString("PageStylesTextColor", "");
        String TitleBarColor=StylesSharePref.getString("PageStylesTitleBarColor", "");
        String TitleBarFont=StylesSharePref.getString("PageStylesTitleBarFont", "");

        // Saved on the adapter so later toasts from the task and handler use the same body font.
        adapter.bodyFont = MenuBodyFont;

        // ShowTitle "true" shows the title and may tint the header with TitleBarColor at normal
        // elevation. Any other value, including empty, hides the title and gives the header
        // BackgroundColor with zero elevation. INVISIBLE keeps the title's space in the layout.
        if(!ShowTitle.equalsIgnoreCase(""))
        {
            if(ShowTitle.equalsIgnoreCase("true"))
            {
                pickUpText.setVisibility(View.VISIBLE);

                if(!TitleBarColor.equalsIgnoreCase(""))
                {
                    header.setBackground(AppUtils.backgroundDrawable(TitleBarColor));
                    header.setElevation(activity.getResources().getDimension(R.dimen.hearder_elevation));
                }
                if(!TitleBarFont.equalsIgnoreCase(""))
                {
                    Typeface custom_font=null;
                    if(TitleBarFont.equalsIgnoreCase("Arial"))
                    {
                        custom_font = Typeface.createFromAsset(activity.getAssets(),  "fonts/arial.ttf");
                    }
                    else if(TitleBarFont.equalsIgnoreCase("Courier New"))
                    {
                        custom_font = Typeface.createFromAsset(activity.getAssets(),  "fonts/courier new.ttf");
                    }
                    else if(TitleBarFont.equalsIgnoreCase("Georgia"))
                    {
                        custom_font = Typeface.createFromAsset(activity.getAssets(),  "fonts/georgia regular.ttf");
                    }
                    else if(TitleBarFont.equalsIgnoreCase("Times New Roman"))
                    {
                        custom_font = Typeface.createFromAsset(activity.getAssets(),  "fonts/times new roman regular.ttf");
                    }
                    else if(TitleBarFont.equalsIgnoreCase("Trebuchet MS"))
                    {
                        custom_font = Typeface.createFromAsset(activity.getAssets(),  "fonts/Trebuchet MS.ttf");
                    }
                    else if(TitleBarFont.equalsIgnoreCase("Verdana"))
                    {
                        custom_font = Typeface.createFromAsset(activity.getAssets(),  "fonts/verdana regular.ttf");
                    }
                    else if(TitleBarFont.equalsIgnoreCase("Cambria"))
                    {
                        custom_font = Typeface.createFromAsset(activity.getAssets(),  "fonts/cambria.ttf");
                    }
                    else if(TitleBarFont.equalsIgnoreCase("Franklin Gothic Book"))
                    {
                        custom_font = Typeface.createFromAsset(activity.getAssets(),  "fonts/franklin gothic book.ttf");
                    }

                    pickUpText.setTypeface(custom_font);
                }
                if(!TextColor.equalsIgnoreCase(""))
                {
                    pickUpText.setTextColor(Color.parseColor(TextColor));

                    // MULTIPLY multiplies the icon's pixels by the color, so white areas take the
                    // color and black stays black.
                    adapter.closeIcon.setColorFilter(Color.parseColor(TextColor), PorterDuff.Mode.MULTIPLY);
                }
            }
            else
            {
                pickUpText.setVisibility(View.INVISIBLE);
                if(!BackgroundColor.equalsIgnoreCase(""))
                {
                    header.setBackground(AppUtils.backgroundDrawable(BackgroundColor));
                    header.setElevation(activity.getResources().getDimension(R.dimen.hearder_zero_elevation));
                }
            }
        }
        else
        {
            pickUpText.setVisibility(View.INVISIBLE);
            if(!BackgroundColor.equalsIgnoreCase(""))
            {
                header.setBackground(AppUtils.backgroundDrawable(BackgroundColor));
                header.setElevation(activity.getResources().getDimension(R.dimen.hearder_zero_elevation));
            }
        }

        SharedPreferences MenuSettingssharepref = activity.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
        int len = MenuSettingssharepref.getInt("Length", 0);

        // With menu colors present (Length non-zero) and the title shown, the section bar colors
        // override the title colors set above. With the title hidden, the title and close icon are
        // set to black.
        if (len != 0)
        {
            if(!ShowTitle.equalsIgnoreCase("") && ShowTitle.equalsIgnoreCase("true"))
            {
                String SectionBarColor = MenuSettingssharepref.getString("SectionBarColor", "");
                String SecBarTxtColor = MenuSettingssharepref.getString("SectionBarTextColor", "");

                if(!SecBarTxtColor.equalsIgnoreCase(""))
                {
                    pickUpText.setTextColor(Color.parseColor(SecBarTxtColor));

                    adapter.closeIcon.setColorFilter(Color.parseColor(SecBarTxtColor), PorterDuff.Mode.MULTIPLY);
                }
                if(!SectionBarColor.equalsIgnoreCase(""))
                {
                    header.setBackground(AppUtils.backgroundDrawable(SectionBarColor));
                    header.setElevation(activity.getResources().getDimension(R.dimen.hearder_elevation));
                }
            }
            else
            {
                pickUpText.setTextColor(Color.parseColor("#000000"));

                adapter.closeIcon.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
            }
        }
        else
        {
            // Without menu colors, a hidden title still gets black text and icon. The title font
            // here is applied whatever ShowTitle says, so it may repeat the earlier assignment.
            if(ShowTitle.equalsIgnoreCase("") || !ShowTitle.equalsIgnoreCase("true"))
            {
                pickUpText.setTextColor(Color.parseColor("#000000"));

                adapter.closeIcon.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
            }
            if(!TitleBarFont.equalsIgnoreCase(""))
            {
                Typeface custom_font=null;
                if(TitleBarFont.equalsIgnoreCase("Arial"))
                {
                    custom_font = Typeface.createFromAsset(activity.getAssets(),  "fonts/arial.ttf");
                }
                else if(TitleBarFont.equalsIgnoreCase("Courier New"))
                {
                    custom_font = Typeface.createFromAsset(activity.getAssets(),  "fonts/courier new.ttf");
                }
                else if(TitleBarFont.equalsIgnoreCase("Georgia"))
                {
                    custom_font = Typeface.createFromAsset(activity.getAssets(),  "fonts/georgia regular.ttf");
                }
                else if(TitleBarFont.equalsIgnoreCase("Times New Roman"))
                {
                    custom_font = Typeface.createFromAsset(activity.getAssets(),  "fonts/times new roman regular.ttf");
                }
                else if(TitleBarFont.equalsIgnoreCase("Trebuchet MS"))
                {
                    custom_font = Typeface.createFromAsset(activity.getAssets(),  "fonts/Trebuchet MS.ttf");
                }
                else if(TitleBarFont.equalsIgnoreCase("Verdana"))
                {
                    custom_font = Typeface.createFromAsset(activity.getAssets(),  "fonts/verdana regular.ttf");
                }
                else if(TitleBarFont.equalsIgnoreCase("Cambria"))
                {
                    custom_font = Typeface.createFromAsset(activity.getAssets(),  "fonts/cambria.ttf");
                }
                else if(TitleBarFont.equalsIgnoreCase("Franklin Gothic Book"))
                {
                    custom_font = Typeface.createFromAsset(activity.getAssets(),  "fonts/franklin gothic book.ttf");
                }

                pickUpText.setTypeface(custom_font);
            }
        }
        // The body font covers every input in both the delivery and shipping sections, plus the
        // pick-up shift text. An unmatched name passes null to each.
        if(!MenuBodyFont.equalsIgnoreCase(""))
        {
            Typeface custom_font=null;
            if(MenuBodyFont.equalsIgnoreCase("Arial"))
            {
                custom_font = Typeface.createFromAsset(activity.getAssets(),  "fonts/arial.ttf");
            }
            else if(MenuBodyFont.equalsIgnoreCase("Courier New"))
            {
                custom_font = Typeface.createFromAsset(activity.getAssets(),  "fonts/courier new.ttf");
            }
            else if(MenuBodyFont.equalsIgnoreCase("Georgia"))
            {
                custom_font = Typeface.createFromAsset(activity.getAssets(),  "fonts/georgia regular.ttf");
            }
            else if(MenuBodyFont.equalsIgnoreCase("Times New Roman"))
            {
                custom_font = Typeface.createFromAsset(activity.getAssets(),  "fonts/times new roman regular.ttf");
            }
            else if(MenuBodyFont.equalsIgnoreCase("Trebuchet MS"))
            {
                custom_font = Typeface.createFromAsset(activity.getAssets(),  "fonts/Trebuchet MS.ttf");
            }
            else if(MenuBodyFont.equalsIgnoreCase("Verdana"))
            {
                custom_font = Typeface.createFromAsset(activity.getAssets(),  "fonts/verdana regular.ttf");
            }
            else if(MenuBodyFont.equalsIgnoreCase("Cambria"))
            {
                custom_font = Typeface.createFromAsset(activity.getAssets(),  "fonts/cambria.ttf");
            }
            else if(MenuBodyFont.equalsIgnoreCase("Franklin Gothic Book"))
            {
                custom_font = Typeface.createFromAsset(activity.getAssets(),  "fonts/franklin gothic book.ttf");
            }
            adapter.addressSearch.setTypeface(custom_font);
            adapter.line2Input.setTypeface(custom_font);
            adapter.cityZoneInput.setTypeface(custom_font);
            adapter.stateInput.setTypeface(custom_font);
            adapter.zipInput.setTypeface(custom_font);
            EtDZoneDoorNo.setTypeface(custom_font);
            EtDZoneLandMark.setTypeface(custom_font);
            adapter.addressInput.setTypeface(custom_font);
            adapter.cityInput.setTypeface(custom_font);
            adapter.shippingZipInput.setTypeface(custom_font);
            ShiftPickUp.setTypeface(custom_font);
        }
        // The button font list matches the body list; only the check button receives it.
        if(!ButtonTextFont.equalsIgnoreCase(""))
        {
            Typeface custom_font=null;
            if(ButtonTextFont.equalsIgnoreCase("Arial"))
            {
                custom_font = Typeface.createFromAsset(activity.getAssets(),  "fonts/arial.ttf");
            }
            else if(ButtonTextFont.equalsIgnoreCase("Courier New"))
            {
                custom_font = Typeface.createFromAsset(activity.getAssets(),  "fonts/courier new.ttf");
            }
            else if(ButtonTextFont.equalsIgnoreCase("Georgia"))
            {
                custom_font = Typeface.createFromAsset(activity.getAssets(),  "fonts/georgia regular.ttf");
            }
            else if(ButtonTextFont.equalsIgnoreCase("Times New Roman"))
            {
                custom_font = Typeface.createFromAsset(activity.getAssets(),  "fonts/times new roman regular.ttf");
            }
            else if(ButtonTextFont.equalsIgnoreCase("Trebuchet MS"))
            {
                custom_font = Typeface.createFromAsset(activity.getAssets(),  "fonts/Trebuchet MS.ttf");
            }
            else if(ButtonTextFont.equalsIgnoreCase("Verdana"))
            {
                custom_font = Typeface.createFromAsset(activity.getAssets(),  "fonts/verdana regular.ttf");
            }
            else if(ButtonTextFont.equalsIgnoreCase("Cambria"))
            {
                custom_font = Typeface.createFromAsset(activity.getAssets(),  "fonts/cambria.ttf");
            }
            else if(ButtonTextFont.equalsIgnoreCase("Franklin Gothic Book"))
            {
                custom_font = Typeface.createFromAsset(activity.getAssets(),  "fonts/franklin gothic book.ttf");
            }
            adapter.checkButton.setTypeface(custom_font);
        }

        if(!BodyTextColor.equalsIgnoreCase(""))
        {
            adapter.addressSearch.setTextColor(Color.parseColor(BodyTextColor));
            adapter.line2Input.setTextColor(Color.parseColor(BodyTextColor));
            adapter.cityZoneInput.setTextColor(Color.parseColor(BodyTextColor));
            adapter.stateInput.setTextColor(Color.parseColor(BodyTextColor));
            // ColorStyler takes color-and-view pairs for the zip, door-number and landmark fields.
            ColorStyler.setTextColors(BodyTextColor, adapter.zipInput, BodyTextColor, EtDZoneDoorNo, BodyTextColor, EtDZoneLandMark);
            adapter.addressInput.setTextColor(Color.parseColor(BodyTextColor));
            adapter.cityInput.setTextColor(Color.parseColor(BodyTextColor));
            adapter.shippingZipInput.setTextColor(Color.parseColor(BodyTextColor));
        }
        if(!ButtonColor.equalsIgnoreCase(""))
        {
            // The button text color is parsed only when a button color and a text color are set.
            if(!ButtonTextColor.equalsIgnoreCase(""))
                adapter.checkButton.setTextColor(Color.parseColor(ButtonTextColor));

            // Opacity, shadow color and the value 8 go to ButtonBackgroundHelper only when a
            // button color is set.
            ButtonBackgroundHelper.applyButtonBackground(ButtonOpacity, activity, ButtonColor, ButtonShadowColor, 8, adapter.checkButton);

            if(ButtonOpacity != null && !ButtonOpacity.equalsIgnoreCase(""))
            {
                // Opacity must parse as a float and is passed as both values: "0.8" gives 0.8 to
                // each. A non-numeric string throws NumberFormatException.
                AnimationHelper.fadeButton(Float.parseFloat(ButtonOpacity), Float.parseFloat(ButtonOpacity), true, adapter.checkButton);
            }
        }

        // The touch listener receives both the normal and highlight colors and is attached even
        // when ButtonColor is empty.
        adapter.checkButton.setOnTouchListener(new ButtonTouchListener2(adapter, activity, ButtonColor, ButtonHighlightColor, ButtonShadowColor, ButtonOpacity, ButtonTextColor));

        // The door-number and landmark fields exist here only as locals, so they are passed to the
        // listeners that need them.
        adapter.savedAddressSpinner.setOnItemSelectedListener(new AddressSelectionListener(adapter, EtDZoneDoorNo, EtDZoneLandMark));
        adapter.searchIcon.setOnClickListener(new FragmentRetryListener(adapter, activity));
        // Submit receives the shipping section, the item and the door-number and landmark fields
        // along with the adapter and activity.
        adapter.checkButton.setOnClickListener(new AddressSubmitListener2(adapter, activity, ShippingAddress_odr_type, item, EtDZoneDoorNo, EtDZoneLandMark));

        adapter.dialog = adapter.dialogBuilder.create();
        // With cancelable false, back presses and outside touches do not close the dialog. The
        // cancel listener set after show therefore fires only on an explicit cancel() call.
        adapter.dialog.setCancelable(false);
        adapter.dialog.show();

        adapter.dialog.setOnCancelListener(new DismissOnCancelListener(adapter));

        // The close icon's listener receives the adapter and activity, which hold the dialog and
        // window it works with.
        adapter.closeIcon.setOnClickListener(new KeyboardHideClickListener(adapter, activity));
    }
}
