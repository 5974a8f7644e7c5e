/*
 * Lists menu items in a RecyclerView and runs the checks that decide whether an item can be
 * ordered for delivery to an address the user enters. Row binding styles each item from saved
 * page-style and menu-color preferences, and a row click hands the item's map to
 * OrderTypeClickListener2. Location permission, the device settings check and location updates
 * feed AddressHandler, which copies a geocoded address into the form's fields. DeliveryZoneTask
 * posts the address to a delivery zone service, writes the accepted address, fees and delivery
 * time into the shared static AppSettings and preferences, and opens the item details screen.
 */
package app.menu2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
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
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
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

import app.menu.AppSettings;
import app.menu.LocationRequestUtils;
import app.menu.LatitudeChecker;
import app.menu.LongitudeChecker;
import app.menu.ProgressHudFactory2;
import app.menu.DoubleFormatter;
import app.menu.DecimalFormatFactory;
import app.menu.SharedPrefsStringSaver;
import app.menu.SharedPrefsSaver;
import app.menu.ProgressHudHelper;
import app.menu.IntentUtils;
import app.alerts.ToastHelper;
import xml.XmlParser;

/**
 * Adapter over a shared list of item maps that also owns the address dialog's views and the
 * location state. Most fields are public and assigned from outside, so the dialog, the fields and
 * userId must be set before the callbacks that read them run.
 */
public class AddressForm extends RecyclerView.Adapter implements ActivityCompat.OnRequestPermissionsResultCallback {
    public AlertDialog dialog;
    public Activity activity;
    public ArrayList<HashMap<String, String>> itemList;
    public AlertDialog.Builder dialogBuilder;
    public CustomAutoCompleteTextView addressField;
    public EditText stateField;
    public EditText unitField;
    public EditText localAddressField;
    public EditText countryField;
    public EditText zipField;
    public EditText cityField;
    public EditText nameEditText;
    /**
     * Distance strings kept on the adapter; DeliveryZoneTask keeps its own totalDistance, which
     * shadows this one inside that class.
     */
    public String totalDistance = null;
    public String maxDistance = null;
    /**
     * Static, so a delivery decision made by one form stays visible to every other instance until
     * something resets it.
     */
    public static boolean deliveryAllowed = true;
    /** Set when the menu's saved location was dropped. */
    public static boolean locationRemoved;
    /**
     * Set to true, next to the static deliveryAllowed, each time a delivery zone check succeeds.
     */
    public boolean canDeliver = true;
    public ImageView mapIcon;
    public ImageView locationIcon;
    public RelativeLayout mainLayout;
    public String dialogTitle;
    public String currentAddress;
    public String selectedZone;
    public ArrayList<String> cityList, stateList;
    /**
     * Start as empty lists, while cityList and stateList stay null until assigned elsewhere.
     */
    public ArrayList<String> cityNames = new ArrayList<String>();
    public ArrayList<String> stateNames = new ArrayList<String>();
    public Spinner citySpinner, countrySpinner, stateSpinner, zoneSpinner;
    public String selectedItemName;
    public String userId;
    public Button confirmButton;
    /**
     * Location members built once in the constructor and reused for each permission grant, so the
     * settings check always uses the same request.
     */
    public FusedLocationProviderClient locationClient;
    public SettingsClient settingsClient;
    public LocationCallback locationCallback;
    public Location currentLocation;
    /**
     * Kept as a Boolean object; AddressHandler unboxes it with booleanValue(), so it must never be
     * set to null.
     */
    public Boolean permissionGranted;
    public LocationRequest locationRequest;
    public LocationSettingsRequest settingsRequest;
    /**
     * Stores the activity and the item list by reference, so changes made to that list elsewhere
     * show up in getItemCount and binding.
     */
    public AddressForm(Activity activity, ArrayList<HashMap<String, String>> itemList) {
        this.activity = activity;
        this.itemList = itemList;
        this.locationClient = new FusedLocationProviderClient(activity);
        this.settingsClient = new SettingsClient(this.activity);
        this.locationCallback = new RestaurantLocationCallback(this);
        this.permissionGranted = Boolean.valueOf(false);
        this.locationRequest = new LocationRequest();
        // Intervals are in milliseconds: an update is asked for every 10 s, and updates are never
        // delivered faster than every 5 s.
        this.locationRequest.setInterval(10000L);
        this.locationRequest.setFastestInterval(5000L);
        // The helper returns the list that goes into the settings request; the request itself is
        // then appended to it when the field holds one.
        ArrayList<LocationRequest> requests = LocationRequestUtils.setPriority(this.locationRequest, LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationRequest request = this.locationRequest;
        if (request != null) {
            requests.add(request);
        }
        this.settingsRequest = new LocationSettingsRequest(requests, false, false, null);
    }

    /**
     * Asks the menu service for the item whose Id is in the map, sending a POST (Volley method 1)
     * with a small JSON body. MenuAvailabilityHandler handles the reply together with the dialog,
     * label and map, and MenuProgressDismissCallback handles errors. The order settings are reset
     * before the request is queued.
     */
    public static void fetchMenuDetails(AddressForm form, Activity activity, HashMap map, AlertDialog dialog, String label) {
        com.kaopiz.kprogresshud.KProgressHUD progressHud = new com.kaopiz.kprogresshud.KProgressHUD(activity);
        progressHud.setStyle(com.kaopiz.kprogresshud.KProgressHUD.Style.SPIN_INDETERMINATE);
        progressHud.setAnimationSpeed(2);
        ProgressHudHelper.configureProgress(progressHud, false, 0.5F);
        try {
            AppSettings.resetOrder();
            // The Id is spliced into the JSON text unescaped; an Id containing a quote makes the
            // JSONObject constructor throw, and the catch below then dismisses the progress view.
            JSONObject jSONObject = new JSONObject("{\"Id\":\"" + (String) map.get("Id") + "\",\"Subject\":\"Item\"}");
            JsonObjectRequest jsonRequest = new JsonObjectRequest(1,
                    "https://api.ordering.example/Services/MobileAppService.svc/json/GetMenuDetailsByTypeAndId?APIKEY=YOUR_API_KEY",
                    jSONObject, new MenuAvailabilityHandler(form, progressHud, dialog, activity, label, map),
                    new MenuProgressDismissCallback(form, progressHud));
            AppController.getInstance().addToRequestQueue(jsonRequest);
        } catch (Exception e) {
            // Dismisses only a progress view that is showing, so a failure before it appears needs
            // no extra cleanup.
            if (progressHud.isShowing()) {
                progressHud.dismiss();
            }
            e.printStackTrace();
        }
    }

    /**
     * Runs LocationUpdateTask on the UI thread only when a fix exists and the checker helpers
     * report that at least one of latitude or longitude is filled; with no fix it does nothing.
     */
    public static void checkLocation(AddressForm form) {
        Location location = form.currentLocation;
        if (location != null && (!LatitudeChecker.isLatitudeEmpty(location) || !LongitudeChecker.isLongitudeEmpty(location))) {
            form.activity.runOnUiThread(new LocationUpdateTask(form));
        }
    }

    /**
     * Copies the item's fields from the map into an Intent for the item details screen and starts
     * it. A key missing from the map becomes a null extra.
     */
    public static void openItemDetails(AddressForm form, HashMap map) {
        String viewOnly = (String) map.get("ViewOnly");
        String categoryId = (String) map.get("CategoryId");
        String popularItem = (String) map.get("PopularItem");
        String spicyItem = (String) map.get("SpicyItem");
        String vegetarian = (String) map.get("Vegetarian");
        String glutenFreeItem = (String) map.get("GlutenFreeItem");
        String rawItem = (String) map.get("RawItem");
        String name = (String) map.get("Name");
        String description = (String) map.get("Description");
        String id = (String) map.get("Id");
        String price = (String) map.get("Price");
        String imageUrl = (String) map.get("ImageUrl");
        String recipeExist = (String) map.get("RecipeExist");
        String videoLinkUrl = (String) map.get("VideoLinkURL");
        form.activity.getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE).getString("locationid", "");
        Intent intent = new Intent(form.activity, FoodOrderingCategeryItemDetails.class);
        intent.putExtra("CategoryId", categoryId);
        intent.putExtra("ViewOnly", viewOnly);
        intent.putExtra("PopularItem", popularItem);
        intent.putExtra("SpicyItem", spicyItem);
        intent.putExtra("Vegetarian", vegetarian);
        intent.putExtra("GlutenFreeItem", glutenFreeItem);
        intent.putExtra("RawItem", rawItem);
        intent.putExtra("Name", name);
        intent.putExtra("Description", description);
        intent.putExtra("Id", id);
        intent.putExtra("Price", price);
        // The image address is read from the map's "ImageUrl" key but sent under the
        // "ThumbnailURL" extra name.
        intent.putExtra("ThumbnailURL", imageUrl);
        intent.putExtra("RecipeExist", recipeExist);
        intent.putExtra("VideoLinkURL", videoLinkUrl);
        // REORDER is always sent as an empty string from this path.
        intent.putExtra("REORDER", "");
        form.activity.startActivity(intent);
    }

    // Escapes user-entered text for an XML request body; null is kept so it is still appended as "null".
    private static String escapeXml(String value) {
        return value == null ? null : TextUtils.htmlEncode(value);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder is the only place this adapter creates
        // holders, and it always returns an ItemViewHolder.
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        HashMap<String, String> item = itemList.get(position);
        holder.nameView.setText(item.get("Name"));
        if (TextUtils.isEmpty(item.get("Description"))) {
            holder.descriptionView.setVisibility(View.GONE);
        } else {
            holder.descriptionView.setVisibility(View.GONE);
            holder.descriptionView.setText("Description");
        }
        // Rows without a thumbnail hide the image view; otherwise the image is loaded
        // asynchronously with a custom bitmap transform.
        if (TextUtils.isEmpty(item.get("ThumbnailURL"))) {
            holder.imageView.setVisibility(View.GONE);
        } else {
            holder.imageView.setVisibility(View.VISIBLE);
            Glide.with(activity).load(item.get("ThumbnailURL"))
                    .apply(RequestOptions.bitmapTransform(new ui.ImageTransform(activity, 15, 0))).into(holder.imageView);
        }
        // An empty price hides the price view. A price equal to "0.00" (compared ignoring case)
        // also hides it, though its text is still set.
        if (TextUtils.isEmpty(item.get("Price"))) {
            holder.priceView.setVisibility(View.GONE);
        } else {
            // The currency symbol comes from preferences and defaults to "$" when none is saved.
            String currency = activity.getSharedPreferences("RestaurantCurrency", Context.MODE_PRIVATE).getString("Currency", "$");
            String price;
            if (item.get("Price").equalsIgnoreCase("0.00")) {
                holder.priceView.setVisibility(View.GONE);
                price = item.get("Price");
            } else {
                holder.priceView.setVisibility(View.VISIBLE);
                // Other prices are shown with two decimals, so "4.5" becomes "4.50" and the view
                // shows "$4.50". A price that is not a number makes parseDouble throw here, and
                // nothing in this method catches it.
                price = String.format("%.02f", Double.valueOf(Double.parseDouble(item.get("Price"))));
            }
            holder.priceView.setText(currency + price);
        }
        // Each bind installs a new click listener holding this row's map, so a recycled view
        // always opens the item it now shows.
        holder.itemView.setOnClickListener(new OrderTypeClickListener2(this, item));
        SharedPreferences pageStyles = activity.getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
        String bodyFont = pageStyles.getString("PageStylesBodyFont", "");
        String bodyTextColor = pageStyles.getString("PageStylesBodyTextColor", "");
        // Maps the saved body font name, ignoring case, to a bundled asset path. An unknown name
        // yields null and leaves the current typefaces unchanged.
        if (!bodyFont.equalsIgnoreCase("")) {
            String fontPath = bodyFont.equalsIgnoreCase("Arial") ? "fonts/arial.ttf"
                    : bodyFont.equalsIgnoreCase("Courier New") ? "fonts/courier new.ttf"
                    : bodyFont.equalsIgnoreCase("Georgia") ? "fonts/georgia regular.ttf"
                    : bodyFont.equalsIgnoreCase("Times New Roman") ? "fonts/times new roman regular.ttf"
                    : bodyFont.equalsIgnoreCase("Trebuchet MS") ? "fonts/Trebuchet MS.ttf"
                    : bodyFont.equalsIgnoreCase("Verdana") ? "fonts/verdana regular.ttf"
                    : bodyFont.equalsIgnoreCase("Cambria") ? "fonts/cambria.ttf"
                    : bodyFont.equalsIgnoreCase("Franklin Gothic Book") ? "fonts/franklin gothic book.ttf" : null;
            if (fontPath != null) {
                Typeface typeface = Typeface.createFromAsset(activity.getAssets(), fontPath);
                holder.nameView.setTypeface(typeface);
                holder.priceView.setTypeface(typeface);
                holder.descriptionView.setTypeface(typeface);
            }
        }
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so the
        // saved color must be a valid color string.
        if (!bodyTextColor.equalsIgnoreCase("")) {
            holder.nameView.setTextColor(Color.parseColor(bodyTextColor));
            holder.priceView.setTextColor(Color.parseColor(bodyTextColor));
            holder.descriptionView.setTextColor(Color.parseColor(bodyTextColor));
        }
        SharedPreferences menuColors = activity.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
        // A saved Length of 0, or no saved menu colors at all, falls back to the default list
        // background and skips all per-row styling.
        if (menuColors.getInt("Length", 0) == 0) {
            holder.layoutView.setBackgroundResource(R.drawable.expandable_list_bg);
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
            // Applied after the body text color, so a saved item price color wins over it for the
            // price view.
            if (!itemPriceColor.equalsIgnoreCase("")) {
                holder.priceView.setTextColor(Color.parseColor(itemPriceColor));
            }
            // The price font has its own name list, which includes Quicksand but not Courier New,
            // Verdana or Cambria; unknown names leave the price typeface as it was.
            if (!itemPriceFont.equalsIgnoreCase("")) {
                String fontPath = itemPriceFont.equalsIgnoreCase("Quicksand") ? "fonts/quicksand.ttf"
                        : itemPriceFont.equalsIgnoreCase("Arial") ? "fonts/arial.ttf"
                        : itemPriceFont.equalsIgnoreCase("Georgia") ? "fonts/georgia regular.ttf"
                        : itemPriceFont.equalsIgnoreCase("Times New Roman") ? "fonts/times new roman regular.ttf"
                        : itemPriceFont.equalsIgnoreCase("Trebuchet MS") ? "fonts/Trebuchet MS.ttf"
                        : itemPriceFont.equalsIgnoreCase("Franklin Gothic Book") ? "fonts/franklin gothic book.ttf" : null;
                if (fontPath != null) {
                    Typeface typeface = Typeface.createFromAsset(activity.getAssets(), fontPath);
                    holder.priceView.setTypeface(typeface);
                }
            }
            // Positions count from 0, so the first row uses the even colors, the second the odd
            // colors, and so on.
            if (position % 2 == 0) {
                if (!evenRowColor.equalsIgnoreCase("")) {
                    // Builds a rounded rectangle in the row color with a 2 px border. The border
                    // uses the item divider color, or the fixed grey when none is saved.
                    GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                            new int[]{Color.parseColor(evenRowColor), Color.parseColor(evenRowColor)});
                    drawable.setShape(GradientDrawable.RECTANGLE);
                    drawable.setCornerRadius(15.0F);
                    drawable.setStroke(2, !itemDivideColor.equalsIgnoreCase("") ? Color.parseColor(itemDivideColor)
                            : Color.parseColor("#d8d8d8"));
                    holder.layoutView.setBackgroundDrawable(drawable);
                    // The pressed state is added before the empty state set because a
                    // StateListDrawable uses the first entry that matches; the empty set matches
                    // every state and acts as the default.
                    StateListDrawable stateDrawable = new StateListDrawable();
                    Resources resources = activity.getResources();
                    stateDrawable.addState(new int[]{android.R.attr.state_pressed},
                            resources.getDrawable(R.drawable.expandable_selector_bg));
                    stateDrawable.addState(new int[0], drawable);
                    holder.layoutView.setBackground(stateDrawable);
                }
                // Returning here skips only the row text colors, since they are the last step of
                // the method.
                if (evenRowTextColor.equalsIgnoreCase("")) {
                    return;
                }
                holder.nameView.setTextColor(Color.parseColor(evenRowTextColor));
                holder.descriptionView.setTextColor(Color.parseColor(evenRowTextColor));
            } else {
                // Same drawable setup as the even branch, using the odd row color.
                if (!oddRowColor.equalsIgnoreCase("")) {
                    GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                            new int[]{Color.parseColor(oddRowColor), Color.parseColor(oddRowColor)});
                    drawable.setShape(GradientDrawable.RECTANGLE);
                    drawable.setCornerRadius(15.0F);
                    drawable.setStroke(2, !itemDivideColor.equalsIgnoreCase("") ? Color.parseColor(itemDivideColor)
                            : Color.parseColor("#d8d8d8"));
                    holder.layoutView.setBackgroundDrawable(drawable);
                    StateListDrawable stateDrawable = new StateListDrawable();
                    Resources resources = activity.getResources();
                    stateDrawable.addState(new int[]{android.R.attr.state_pressed},
                            resources.getDrawable(R.drawable.expandable_selector_bg));
                    stateDrawable.addState(new int[0], drawable);
                    holder.layoutView.setBackground(stateDrawable);
                }
                if (oddRowTextColor.equalsIgnoreCase("")) {
                    return;
                }
                holder.nameView.setTextColor(Color.parseColor(oddRowTextColor));
                holder.descriptionView.setTextColor(Color.parseColor(oddRowTextColor));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        // Inflates with attachToRoot false because the RecyclerView attaches row views itself.
        View view = LayoutInflater.from(group.getContext()).inflate(R.layout.itemsfragment_lists_items, group, false);
        return new ItemViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Counts the shared list, so callers that change it must notify the adapter for the
        // display to match.
        return itemList.size();
    }

    /**
     * Asks for fine location through the permission library. A permanent denial opens this app's
     * system settings page. A grant records the flag and checks the device location settings
     * against settingsRequest: success goes to LocationUpdateCallback and failure to
     * LocationSettingsFailureListener. Both listeners are tied to the activity, so the Tasks API
     * drops them when the activity stops.
     */
    public final void requestLocationPermission(Activity activity) {
        Dexter.withActivity(activity).withPermission("android.permission.ACCESS_FINE_LOCATION")
                .withListener(new PermissionListener() {
            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {
                if (response.isPermanentlyDenied()) {
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    // Builds a "package" URI naming this app and starts the settings screen in a
                    // new task.
                    IntentUtils.setUriAndFlags("package", "caltaDex.BusinessApp.UI.SoulWaffle", null, intent,
                            Intent.FLAG_ACTIVITY_NEW_TASK);
                    AddressForm.this.activity.startActivity(intent);
                }
            }

            @Override
            public void onPermissionGranted(PermissionGrantedResponse response) {
                AddressForm.this.permissionGranted = Boolean.TRUE;
                Task<LocationSettingsResponse> settingsTask = AddressForm.this.settingsClient.checkLocationSettings(AddressForm.this.settingsRequest);
                settingsTask.addOnSuccessListener(AddressForm.this.activity, new LocationUpdateCallback(AddressForm.this));
                settingsTask.addOnFailureListener(AddressForm.this.activity, new LocationSettingsFailureListener(AddressForm.this));
            }

            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest request, PermissionToken token) {
                // Continues the request right away, so no rationale is ever shown before the
                // system prompt.
                token.continuePermissionRequest();
            }
        }).check();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 100 is looked at; any other code is ignored.
        if (requestCode == 100) {
            if (requestCode != -1) {
                if (requestCode == 0) {
                    permissionGranted = Boolean.FALSE;
                }
            } else {
                try {
                    requestLocationPermission(activity);
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Looks up the row's views once when a row is inflated, so binding works on cached references.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout layoutView;
        public ImageView imageView;
        public TextView nameView, descriptionView, priceView;
        public ItemViewHolder(View itemView) {
            super(itemView);
            this.nameView = itemView.findViewById(R.id.ItemName);
            this.descriptionView = itemView.findViewById(R.id.Description);
            this.priceView = itemView.findViewById(R.id.Price);
            this.imageView = itemView.findViewById(R.id.category_image);
            this.layoutView = itemView.findViewById(R.id.main_layout);
        }
    }
    /**
     * Receives geocoding results as Messages. Only what == 1 carries an address bundle; any other
     * code leaves the place name null and nothing happens.
     */
    public class AddressHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            String place_name = null, street_number = null, city = null, state = null, zipCode = null;
            switch (message.what) {
                case 1:
                    Bundle bundle = message.getData();
                    place_name = bundle.getString("address");
                    city = bundle.getString("city");
                    state = bundle.getString("state");
                    street_number = bundle.getString("localaddress");
                    zipCode = bundle.getString("zipcode");
                    bundle.getString("country");
                    break;
                default:
                    place_name = null;
                    break;
            }
            // The place name only decides whether to act: empty means no update, and one exact
            // failure text (compared ignoring case) shows a retry toast instead.
            if (!TextUtils.isEmpty(place_name)) {
                if (place_name.equalsIgnoreCase("Unable to get address for this lat-long.")) {
                    ToastHelper.show(AddressForm.this.activity, "Unable to get address, Please try again.", dialogTitle);
                } else {
                    // The street field gets the bundle's "localaddress" value, not the place name.
                    // The address, city, state and zip fields must already be assigned, or setText
                    // fails on null.
                    AddressForm.this.addressField.setText(street_number);
                    AddressForm.this.cityField.setText(city);
                    AddressForm.this.stateField.setText(state);
                    AddressForm.this.zipField.setText(zipCode);
                    // With permission granted, location updates are stopped once an address has
                    // been shown, so later fixes do not overwrite what the user may edit.
                    if (AddressForm.this.permissionGranted.booleanValue()) {
                        AddressForm.this.locationClient.removeLocationUpdates(AddressForm.this.locationCallback).addOnCompleteListener(AddressForm.this.activity, new EmptyResponseListener(AddressForm.this));
                    }
                }
            }
        }
        public AddressHandler(OrderTypeClickListener2 orderTypeClickListener2) {
        }
    }
    /**
     * Background check of one address against the delivery zone service. onPreExecute creates the
     * progress view, doInBackground posts the request and parses the reply into fields, and
     * onPostExecute accepts or rejects delivery on the UI thread.
     */
    public class DeliveryZoneTask extends AsyncTask<Void, Void, Void> {

        public String zoneId, addressLine1, addressLine2, city, state, zip, locationId;
        public final AddressForm outer = AddressForm.this;

        public String deliveryFee, mileageCharge, radius, minimumOrder, minimumDistance, totalDistance, userOrderStatus;
        public HashMap<String, String> itemData;
        public com.kaopiz.kprogresshud.KProgressHUD progressHud;
        public Activity activity;
        public String previousZoneId = null;

        public String previousCity = null;
        public String previousState = null;
        public String previousZip = null;
        /**
         * Posts a blocking XML request for the user's existing order status and keeps the last
         * UserOrderStatus value found. "true" sets the delivery fee to the given value; "false"
         * resets the order and sets the fee to "0.00". A null or other status, or a failed
         * request, leaves the settings as they were.
         */
        public static void checkExistingOrder(DeliveryZoneTask deliveryZoneTask, String userId, String value) {
            try {
                XmlParser newInstance = new XmlParser(13);
                HttpClient defaultHttpClient = new DefaultHttpClient();
                StringBuilder builder = new StringBuilder();
                builder.append("<GetOrderRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><Action>Deliverycheck</Action><GetAction>UserExistingOrderStatus</GetAction><UserId>");
                // The user id goes into the XML unescaped, unlike the address parts in
                // doInBackground.
                builder.append(userId);
                builder.append("</UserId></GetOrderRequest>");
                String builder_inner = builder.toString();
                HttpPost httpPost = new HttpPost("https://api.ordering.example/Services/OrderService.svc/json/GetXml?APIKEY=YOUR_API_KEY");
                StringEntity stringEntity = new StringEntity(builder_inner, "UTF-8");
                stringEntity.setContentType("text/xml");
                httpPost.setHeader("Content-Type", "application/xml;charset=UTF-8");
                httpPost.setEntity(stringEntity);
                Element documentElement = newInstance.getDomElement(EntityUtils.toString(defaultHttpClient.execute(httpPost).getEntity())).getDocumentElement();
                NodeList nodeList = documentElement.getElementsByTagName("UserOrderStatus");
                for (int i2 = 0; i2 < nodeList.getLength(); i2++) {
                    deliveryZoneTask.userOrderStatus = newInstance.getValue((Element) nodeList.item(i2), "a:boolean");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (deliveryZoneTask.userOrderStatus != null) {
                if (deliveryZoneTask.userOrderStatus.equalsIgnoreCase("true")) {
                    AppSettings.deliveryFee = value;
                } else if (deliveryZoneTask.userOrderStatus.equalsIgnoreCase("false")) {
                    AppSettings.resetOrder();
                    AppSettings.deliveryFee = "0.00";
                }
            }
        }
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Created on the UI thread before the background work starts, and kept in a field so
            // onPostExecute can dismiss it; this.activity must already be set by the constructor.
            com.kaopiz.kprogresshud.KProgressHUD progressHud2 = ProgressHudFactory2.createProgressHud(this.activity, com.kaopiz.kprogresshud.KProgressHUD.Style.SPIN_INDETERMINATE);
            progressHud2.setAnimationSpeed(2);
            ProgressHudHelper.configureProgress(progressHud2, false, 0.5f);
            this.progressHud = progressHud2;
        }

        @Override
        public Void doInBackground(Void... voids) {
            // Works on local copies and writes the fields back only at the end. If the request
            // fails, the fields keep their earlier values, except zoneId, which becomes null
            // because resultPostData starts as null.
            String line1 = this.addressLine1;
            String cityName = this.city;
            String stateName = this.state;
            String zipValue = this.zip;
            String location = this.locationId;
            String line2 = this.addressLine2;
            String resultPostData = null;
            String deliveryFee = this.deliveryFee, mileageCharge = this.mileageCharge, radius = this.radius, minimumOrder = this.minimumOrder;
            String totalDistance = this.totalDistance, minimumDistance = this.minimumDistance;
            try {
                XmlParser newInstance = new XmlParser(13);
                HttpClient defaultHttpClient = new DefaultHttpClient();
                StringBuilder builder = new StringBuilder();
                builder.append("<GetDeliveryZoneRequest xmlns='http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel'");
                builder.append(" xmlns:i='http://www.w3.org/2001/XMLSchema-instance'>");
                builder.append("<Address><City>");
                // Address parts are escaped for XML; the location id is appended as it is.
                builder.append(escapeXml(cityName));
                builder.append("</City>");
                builder.append("<Line1>");
                builder.append(escapeXml(line1));
                builder.append("</Line1>");
                builder.append("<Line2>");
                builder.append(escapeXml(line2));
                builder.append("</Line2>");
                builder.append("<State>");
                builder.append(escapeXml(stateName));
                builder.append("</State>");
                builder.append("<Zip>");
                builder.append(escapeXml(zipValue));
                builder.append("</Zip>");
                builder.append("</Address>");
                builder.append("<GetAction>CheckRestaurantDelivery</GetAction>");
                builder.append("<LocationId>");
                builder.append(location);
                builder.append("</LocationId>");
                builder.append("</GetDeliveryZoneRequest>");
                String builder_inner = builder.toString();
                HttpPost httpPost = new HttpPost("https://api.ordering.example/Services/DeliveryZoneService.svc/json/GetXml?APIKEY=YOUR_API_KEY");
                StringEntity stringEntity = new StringEntity(builder_inner, "UTF-8");
                stringEntity.setContentType("text/xml");
                httpPost.setHeader("Content-Type", "application/xml;charset=UTF-8");
                httpPost.setEntity(stringEntity);
                Element documentElement = newInstance.getDomElement(EntityUtils.toString(defaultHttpClient.execute(httpPost).getEntity())).getDocumentElement();
                // If parsing fails after this line, the zone id already read is kept, together
                // with any values parsed before the failure.
                resultPostData = newInstance.getValue(documentElement, "ZoneId");
                minimumDistance = newInstance.getValue(documentElement, "MinimumDistance");
                totalDistance = newInstance.getValue(documentElement, "TotalDistance");
                NodeList nodeList = documentElement.getElementsByTagName("GetAllSetingsListbyDriversZones");
                // An empty settings element clears all four fee values. Otherwise each child
                // overwrites them, so the last child's values win. A child that is not an Element
                // fails the cast and jumps to the catch.
                for (int i = 0; i < nodeList.getLength(); i++) {
                    NodeList childNodes = nodeList.item(i).getChildNodes();
                    if (childNodes.getLength() == 0) {
                        deliveryFee = null;
                        mileageCharge = null;
                        radius = null;
                        minimumOrder = null;
                    } else {
                        for (int n = 0; n < childNodes.getLength(); n++) {
                            Element element = (Element) childNodes.item(n);
                            deliveryFee = newInstance.getValue(element, "DeliveryFee");
                            mileageCharge = newInstance.getValue(element, "MileageCharge");
                            radius = newInstance.getValue(element, "Radius");
                            minimumOrder = newInstance.getValue(element, "MinimumOrder");
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs after the try as well as after the catch, so onPostExecute always sees this
            // run's results.
            zoneId = resultPostData;
            this.minimumDistance = minimumDistance;
            this.totalDistance = totalDistance;
            this.deliveryFee = deliveryFee;
            this.mileageCharge = mileageCharge;
            this.radius = radius;
            this.minimumOrder = minimumOrder;
            return null;
        }

        @Override
        public void onPostExecute(Void voidR) {
            super.onPostExecute(voidR);
            if (this.zoneId != null) {
                if (!this.zoneId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000") && this.deliveryFee == null) {
                    AddressForm.this.canDeliver = true;
                    AddressForm.deliveryAllowed = true;
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("Good news. The selected restaurant delivers to ");
                    sb2.append(this.addressLine1);
                    sb2.append(" Location.");
                    ToastHelper.show(this.activity, sb2.toString(), dialogTitle);
                    // Opening the details screen and dismissing the dialog need the item map and
                    // the outer dialog field to be set.
                    AddressForm.openItemDetails(AddressForm.this, this.itemData);
                    AddressForm.this.dialog.dismiss();
                    SharedPrefsSaver.savePreference(this.activity, "ORDERTYPE", 0, "ORDERTYPE", "Delivery");
                    AppSettings.orderTypeCode = "1";
                    AppSettings.addressLine1 = this.addressLine1;
                    // The second address line is taken from the name field on the form, not from
                    // the task's addressLine2.
                    AppSettings.addressLine2 = AddressForm.this.nameEditText.getText().length() > 0 ? AddressForm.this.nameEditText.getText().toString() : "";
                    AppSettings.city = this.city;
                    AppSettings.state = this.state;
                    AppSettings.zipCode = this.zip;
                    AppSettings.zoneId = this.zoneId;
                    SharedPreferences.Editor edit = this.activity.getSharedPreferences("UserSearchAddress", Context.MODE_PRIVATE).edit();
                    edit.putString("LINE1", AppSettings.addressLine1);
                    edit.putString("LINE2", AppSettings.addressLine2);
                    edit.putString("CITY", AppSettings.city);
                    edit.putString("STATE", AppSettings.state);
                    SharedPrefsStringSaver.putStringPairs(edit, "ZIPCODE", AppSettings.zipCode, "VALUE", "true");
                    try {
                        // Asks for the zone details by POST (Volley method 1) with the zone id; a
                        // failure while building the request is ignored and the accepted delivery
                        // stands.
                        JSONObject jSONObject = new JSONObject("{\"ZoneId\":\"" + this.zoneId + "\"}");
                        JsonObjectRequest jsonRequest = new JsonObjectRequest(1,
                                "https://api.ordering.example/Services/DeliveryZoneService.svc/json/GetZoneDetailsByZoneId?APIKEY=YOUR_API_KEY",
                                jSONObject, new ZoneDetailsSuccessListener(this), new ZoneDetailsErrorListener(this));
                        AppController.getInstance().addToRequestQueue(jsonRequest);
                    } catch (Exception unused) {
                    }
                } else if (this.zoneId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000") && this.deliveryFee != null) {
                    Double valueOf = null;
                    AddressForm.this.canDeliver = true;
                    AddressForm.deliveryAllowed = true;
                    StringBuilder sb = new StringBuilder();
                    sb.append("Good news. The selected restaurant delivers to ");
                    sb.append(this.addressLine1);
                    sb.append(" Location.");
                    ToastHelper.show(this.activity, sb.toString(), dialogTitle);
                    AddressForm.openItemDetails(AddressForm.this, this.itemData);
                    AddressForm.this.dialog.dismiss();
                    AppSettings.orderTypeCode = "1";
                    SharedPrefsSaver.savePreference(this.activity, "ORDERTYPE", 0, "ORDERTYPE", "Delivery");
                    AppSettings.addressLine1 = this.addressLine1;
                    AppSettings.addressLine2 = AddressForm.this.nameEditText.getText().length() > 0 ? AddressForm.this.nameEditText.getText().toString() : "";
                    AppSettings.city = this.city;
                    AppSettings.state = this.state;
                    AppSettings.zipCode = this.zip;
                    AppSettings.zoneId = this.zoneId;
                    SharedPreferences.Editor edit2 = this.activity.getSharedPreferences("UserSearchAddress", Context.MODE_PRIVATE).edit();
                    edit2.putString("LINE1", AppSettings.addressLine1);
                    edit2.putString("LINE2", AppSettings.addressLine2);
                    edit2.putString("CITY", AppSettings.city);
                    edit2.putString("STATE", AppSettings.state);
                    edit2.putString("ZIPCODE", AppSettings.zipCode);
                    edit2.putString("VALUE", "true");
                    // This branch saves the address with commit(), so the write finishes before
                    // the fee values are calculated.
                    edit2.commit();
                    DecimalFormat createDecimalFormat = DecimalFormatFactory.createDecimalFormat("0.00", 2);
                    // Inside this method, radius, mileageCharge and minimumOrder are the task's
                    // fields filled by doInBackground. An empty or null value gives a null result.
                    Double formatDouble = radius != null && !radius.equalsIgnoreCase("") ? DoubleFormatter.formatDouble(this.radius, createDecimalFormat) : null;
                    Double formatDouble2 = (mileageCharge == null || mileageCharge.equalsIgnoreCase("")) ? null : DoubleFormatter.formatDouble(this.mileageCharge, createDecimalFormat);

                    if (formatDouble != null && formatDouble2 != null) {
                        // The mileage fee is the mileage charge times the radius, rounded through
                        // the 0.00 format and parsed back. For example, a radius of 5 and a charge
                        // of 1.25 give 6.25, stored as "6.25".
                        valueOf = Double.valueOf(Double.parseDouble(createDecimalFormat.format(Double.valueOf(formatDouble2.doubleValue() * formatDouble.doubleValue()))));
                    }
                    createDecimalFormat.setMaximumFractionDigits(2);
                    AppSettings.deliveryFee = this.deliveryFee;
                    // The radius is parsed again only when it was given; a missing radius or
                    // mileage fee leaves its setting null.
                    AppSettings.radius = formatDouble != null ? createDecimalFormat.format(Double.parseDouble(this.radius)) : null;
                    AppSettings.mileageFee = valueOf != null ? String.valueOf(createDecimalFormat.format(valueOf)) : null;
                    // A total distance that is not a number makes parseDouble throw here, outside
                    // the try that follows.
                    if (this.totalDistance == null || this.totalDistance.equalsIgnoreCase("") || Double.parseDouble(this.totalDistance) <= 0.0) {
                        AppSettings.deliveryTime = "30";
                    } else {
                        // Delivery time is the total distance times the restaurant's additional delivery time.
                        try {
                            XmlParser newInstance = new XmlParser(13);
                            HttpClient defaultHttpClient = new DefaultHttpClient();
                            StringBuilder builder = new StringBuilder();
                            builder.append("<GetRestaurantAppRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><LocationId>");
                            builder.append(this.locationId);
                            builder.append("</LocationId></GetRestaurantAppRequest>");
                            String inner = builder.toString();
                            HttpPost httpPost = new HttpPost("https://api.ordering.example/Services/RestaurantAppService.svc/json/OrdersSettingsbyLocationId?APIKEY=YOUR_API_KEY");
                            StringEntity stringEntity = new StringEntity(inner, "UTF-8");
                            stringEntity.setContentType("text/xml");
                            httpPost.setHeader("Content-Type", "application/xml;charset=UTF-8");
                            httpPost.setEntity(stringEntity);
                            Element documentElement = newInstance.getDomElement(EntityUtils.toString(defaultHttpClient.execute(httpPost).getEntity())).getDocumentElement();
                            String additionalDeliveryTime = null;
                            NodeList nodeList = documentElement.getElementsByTagName("OrdersSettingsListByAppId");
                            // As with the zone settings, the last child's AdditionalDeliveryTime
                            // wins, and an empty list element clears it.
                            for (int i = 0; i < nodeList.getLength(); i++) {
                                NodeList childNodes = nodeList.item(i).getChildNodes();
                                if (childNodes.getLength() == 0) {
                                    additionalDeliveryTime = null;
                                } else {
                                    for (int n = 0; n < childNodes.getLength(); n++) {
                                        additionalDeliveryTime = newInstance.getValue((Element) childNodes.item(n), "AdditionalDeliveryTime");
                                    }
                                }
                            }
                            // The delivery time is the total distance times the additional
                            // delivery time, rounded to a whole number. For example, 3.2 × 5 =
                            // 16.0 gives "16". A missing or non-positive value, or a failed request,
                            // falls back to "30".
                            if (additionalDeliveryTime == null || additionalDeliveryTime.equalsIgnoreCase("") || Double.parseDouble(additionalDeliveryTime) <= 0.0) {
                                AppSettings.deliveryTime = "30";
                            } else {
                                AppSettings.deliveryTime = String.valueOf(Math.round(Double.valueOf(Double.parseDouble(this.totalDistance) * Double.parseDouble(additionalDeliveryTime)).doubleValue()));
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            AppSettings.deliveryTime = "30";
                        }
                    }
                    // A missing minimum order is stored as "0", so later checks always get a
                    // number string.
                    AppSettings.minimumOrder = (minimumOrder == null || minimumOrder.equalsIgnoreCase("")) ? "0" : this.minimumOrder;
                    AppSettings.deliveryFlag = "0";
                    // The first-time promotion check runs only when the form has a user id.
                    if (AddressForm.this.userId != null) {
                        checkFirstTimePromotion(this.locationId, AddressForm.this.userId, this.deliveryFee);
                    }
                } else {
                    // The zone lookup gave no usable combination; the message shows the service's
                    // minimum distance, which prints as "null" if none came back.
                    ToastHelper.show(this.activity, "We are unable to deliver beyond " + this.minimumDistance
                            + " distance from the restaurant. Call us if you believe your location is closer.", dialogTitle);
                }
            } else {
                ToastHelper.show(this.activity, "We are unable to deliver beyond " + this.minimumDistance
                        + " distance from the restaurant. Call us if you believe your location is closer.", dialogTitle);
            }
            this.progressHud.dismiss();
        }

        /**
         * Stores the address parts, item map and activity. The label and tag arguments are not
         * kept, and all other fields start as null.
         */
        public DeliveryZoneTask(String addressLine1, String city, String state, String zip, String locationId, HashMap<String, String> itemData, Activity activity2, String label, String tag, String addressLine2) {
            this.addressLine1 = addressLine1;
            this.city = city;
            this.state = state;
            this.zip = zip;
            this.locationId = locationId;
            this.itemData = itemData;
            this.activity = activity2;
            this.addressLine2 = addressLine2;
        }

        /**
         * Resets the order and then sends a GET (Volley method 0) to the area promotion check for
         * this location, with the promotion name fixed to "FirstTimeOrder". Only a positive first
         * count in the reply goes on to the existing-order check with the same user and fee. A
         * failed request falls into an empty error listener and changes nothing.
         */
        public final void checkFirstTimePromotion(String locationId, String userId, String fee) {
            try {
                AppSettings.resetOrder();
                StringBuilder sb = new StringBuilder();
                sb.append("https://api.ordering.example/Services/DeliveryZoneService.svc/json/DeliveryAreaPromotionValidation?APIKEY=YOUR_API_KEY");
                sb.append("&LocationId=");
                sb.append(locationId);
                sb.append("&AreaPromotionName=");
                sb.append("FirstTimeOrder");
                JsonObjectRequest jsonRequest = new JsonObjectRequest(0, sb.toString(), null, new com.android.volley.Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        JSONObject jSONObject = (JSONObject) response;
                        try {
                            // A missing list key throws JSONException, which is caught and
                            // printed. An empty list does nothing.
                            JSONArray jSONArray = jSONObject.getJSONArray("AreapromotionPermitcountList");
                            if (jSONArray.length() != 0) {
                                String x = jSONArray.getString(0);
                                // A first entry that is not an integer throws
                                // NumberFormatException, which the JSONException catch below does
                                // not cover.
                                int promotion = Integer.parseInt(x) ;
                                if (promotion != 0) {
                                    // Zero and negative counts both skip the existing-order check,
                                    // so only a positive count calls it.
                                    if (promotion > 0) {
                                        checkExistingOrder(DeliveryZoneTask.this, userId, fee);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(com.android.volley.VolleyError volleyError) {
                    }
                });
                // The promotion request is queued on the shared app request queue, so its reply
                // arrives after onPostExecute has returned.
                AppController.getInstance().addToRequestQueue(jsonRequest);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
