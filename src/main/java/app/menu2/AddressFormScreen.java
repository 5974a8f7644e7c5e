/*
 * Binds menu items (name, price and image) into a RecyclerView, styles each row from saved style
 * preferences, and gives each row a click listener that carries this adapter and the row position.
 * The same object also holds the state of a delivery-address form. Fused location updates go
 * through updateAddressFromLocation and AddressHandler to fill the address fields.
 * DeliveryCheckTask posts the entered address to the zone service, and on acceptance stores the
 * address, order type, fees, minimum order and delivery time in AppSettings and preferences, then
 * opens FoodOrderingCategeryItemDetails. The constructors run initLocationServices, so the
 * location clients and requests exist before requestLocationPermission uses them.
 */
package app.menu2;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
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
import com.kaopiz.kprogresshud.KProgressHUD;

import app.alerts.ToastHelper;
import app.drawable.AppUtils;
import app.menu.AppSettings;
import app.menu.DecimalFormatFactory;
import app.menu.DoubleFormatter;
import app.menu.IntentUtils;
import app.menu.LatitudeChecker;
import app.menu.LongitudeChecker;
import app.menu.ProgressHudFactory2;
import app.menu.ProgressHudHelper;
import app.menu.SharedPrefsSaver;
import app.menu.TextFormatter;
import xml.XmlParser;

import caltaDex.BusinessApp.UI.SoulWaffle.AppController;
import caltaDex.BusinessApp.UI.SoulWaffle.CustomAutoCompleteTextView;
import caltaDex.BusinessApp.UI.SoulWaffle.FoodOrderingCategeryItemDetails;
import caltaDex.BusinessApp.UI.SoulWaffle.R;
import caltaDex.BusinessApp.activity.MenuGridItemActivity;
import caltaDex.BusinessApp.activity.MenuGridSubcategoryItemActvity;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.apache.http.HttpEntity;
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

public class AddressFormScreen extends RecyclerView.Adapter implements ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Static, so it is shared by every instance and outlives this adapter; each accepted delivery
     * check sets it to true.
     */
    public static boolean deliveryEnabled =true;
    public boolean deliveryOk =true;
    /**
     * Nothing in this class assigns the form fields below. They must be set before AddressHandler
     * writes into them or DeliveryCheckTask reads line2Input.
     */
    public CustomAutoCompleteTextView addressInput;
    public EditText line2Input;
    public EditText cityInput;
    public EditText stateInput;
    public EditText zipInput;
    public String selectedItem = null;
    public String selectedId = null;
    public ArrayList<String> nameList = new ArrayList<>();
    public ArrayList<String> idList = new ArrayList<>();
    public EditText nameInput;
    public EditText emailInput;
    public EditText notesInput;
    public Spinner countrySpinner;
    public Spinner stateSpinner;
    public Spinner citySpinner;
    public Spinner timeSpinner;
    public String selectedName;
    public ArrayList<String> timeList;
    public ArrayList<String> typeList;
    public Button confirmButton;

    public AlertDialog.Builder dialogBuilder;
    /**
     * Address dialog that onPostExecute dismisses when delivery is accepted, so it must be
     * non-null before a DeliveryCheckTask finishes on an accepted address.
     */
    public AlertDialog dialog;
    public RelativeLayout rootLayout;
    public ImageView cancelButton;
    public ImageView logoView;
    /**
     * Passed as the title argument of every ToastHelper message in this class.
     */
    public String dialogTitle;
    /**
     * Host activity set by both constructors; used for preferences, assets, Glide, starting
     * activities and posting work to the UI thread.
     */
    public Activity activity;
    /**
     * Row data. Each map may hold Name, Price, ImageUrl and the detail keys that openItemDetails
     * reads, and row positions index straight into this list.
     */
    public ArrayList<HashMap<String,String>> items;
    /**
     * Category values that openItemDetails copies into the detail intent.
     */
    public HashMap<String,String> categoryData;
//------------------GPS Permissions-------------------------------//
    public FusedLocationProviderClient locationClient;
    public SettingsClient settingsClient;
    /**
     * Latest fix from locationCallback; updateAddressFromLocation checks it for null before a
     * lookup is posted.
     */
    public Location currentLocation;
    /**
     * Boxed flag that initLocationServices sets to false, the permission grant sets to true and a
     * cancelled settings result sets back to false; AddressHandler unboxes it, so it must not be
     * null there.
     */
    public Boolean permissionGranted;
    public LocationRequest locationRequest;
    public LocationSettingsRequest locationSettingsRequest;
    public LocationCallback locationCallback;
    public String minimumDistance;
    /**
     * When null, onPostExecute skips the first-time promotion check.
     */
    public String userId;
    public String deliveryZoneId;
    //-----------------------------------------------------------//
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders only come from onCreateViewHolder, so this cast always matches.
        ItemViewHolder itemViewHolder=(ItemViewHolder)holder;

        // Styles are re-read on every bind. An empty default means the style is not configured,
        // and that branch is then skipped.
        SharedPreferences frontPage= activity.getSharedPreferences("PageStyles",Context.MODE_PRIVATE);
        String bodyFont=frontPage.getString("PageStylesBodyFont", "");
        String buttonColor=frontPage.getString("PageStylesButtonColor", "");
        String buttonOpacity=frontPage.getString("PageStylesButtonOpacity", "");
        String buttonShadount=frontPage.getString("PageStylesButtonShadowColor", "");
        String buttonTxt=frontPage.getString("PageStylesButtonTextColor", "");

        // Maps a configured body font name to a bundled asset path. An unknown name leaves
        // fontfile null, so the default typeface stays.
        if(!bodyFont.equalsIgnoreCase("")){
            String fontfile = null;
            if (bodyFont.equalsIgnoreCase("Arial")) {
                fontfile = "fonts/arial.ttf";
            } else if (bodyFont.equalsIgnoreCase("Courier New")) {
                fontfile = "fonts/courier new.ttf";
            } else if (bodyFont.equalsIgnoreCase("Georgia")) {
                fontfile = "fonts/georgia regular.ttf";
            } else if (bodyFont.equalsIgnoreCase("Times New Roman")) {
                fontfile = "fonts/times new roman regular.ttf";
            } else if (bodyFont.equalsIgnoreCase("Trebuchet MS")) {
                fontfile = "fonts/Trebuchet MS.ttf";
            } else if (bodyFont.equalsIgnoreCase("Verdana")) {
                fontfile = "fonts/verdana regular.ttf";
            } else if (bodyFont.equalsIgnoreCase("Cambria")) {
                fontfile = "fonts/cambria.ttf";
            } else if (bodyFont.equalsIgnoreCase("Franklin Gothic Book")) {
                fontfile = "fonts/franklin gothic book.ttf";
            }
            if (fontfile != null) {
                // createFromAsset loads the asset again on each bind; the same typeface goes to
                // both the name and the price.
                Typeface font2 =Typeface.createFromAsset(activity.getAssets(), fontfile);
                itemViewHolder.itemName.setTypeface(font2);
                itemViewHolder.itemPrice.setTypeface(font2);
            }
        }

        // Text colour and opacity only apply when a button colour is set. Color.parseColor throws
        // IllegalArgumentException on a malformed colour string, which would abort the bind.
        if(!buttonColor.equalsIgnoreCase("")){

            if(!buttonTxt.equalsIgnoreCase("")){
                itemViewHolder.itemName.setTextColor(Color.parseColor(buttonTxt));
                itemViewHolder.itemPrice.setTextColor(Color.parseColor(buttonTxt));
            }
            itemViewHolder.itemName.setBackgroundColor(Color.parseColor(buttonColor));
            // The price gets a rounded background with radius 15 built from the button and shadow
            // colours, while the name gets only a flat colour.
            itemViewHolder.itemPrice.setBackground(AppUtils.buildTopRoundedBackground(activity,buttonColor,buttonShadount, 15));

            if(buttonOpacity!=null && !buttonOpacity.equalsIgnoreCase("")){
                // Start and end alpha are equal and fillAfter keeps the result, so the view stays
                // at that opacity; for example, 0.8 leaves it at 80 percent. A non-numeric value
                // throws NumberFormatException.
                AlphaAnimation animation1 = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                animation1.setFillAfter(true);
                itemViewHolder.itemName.startAnimation(animation1);
                AlphaAnimation animation2 = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                animation2.setFillAfter(true);
                itemViewHolder.itemPrice.startAnimation(animation2);
            }

        }

        // Applied after the page styles, so a price colour or price font set here overrides the
        // button text colour and body font on the price.
        final SharedPreferences menuItemCustomizations = activity.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);

        // A stored Length of 0, or no Length at all, means no menu customisations were saved, and
        // the whole block is skipped.
        if (menuItemCustomizations.getInt("Length", 0) != 0) {

            String itemPriceColor = menuItemCustomizations.getString("ItemPriceColor", "");
            String itemPriceFont = menuItemCustomizations.getString("ItemPriceFont", "");
            String itemDivideColor = menuItemCustomizations.getString("ItemDivideColor", "");

            if (!itemPriceColor.equalsIgnoreCase("")) {
                itemViewHolder.itemPrice.setTextColor(Color.parseColor(itemPriceColor));
            }

            if (!itemPriceFont.equalsIgnoreCase("")) {

                String fontfile=null;

                // This list differs from the body-font list: it adds Quicksand and has no Courier
                // New, Verdana or Cambria entries.
                if (itemPriceFont.equalsIgnoreCase("Quicksand")) {
                    fontfile = "fonts/quicksand.ttf";
                }else if (itemPriceFont.equalsIgnoreCase("Arial")) {
                    fontfile = "fonts/arial.ttf";
                } else if (itemPriceFont.equalsIgnoreCase("Georgia")) {
                    fontfile = "fonts/georgia regular.ttf";
                } else if (itemPriceFont.equalsIgnoreCase("Times New Roman")) {
                    fontfile = "fonts/times new roman regular.ttf";
                } else if (itemPriceFont.equalsIgnoreCase("Trebuchet MS")) {
                    fontfile = "fonts/Trebuchet MS.ttf";
                } else if (itemPriceFont.equalsIgnoreCase("Franklin Gothic Book")) {
                    fontfile = "fonts/franklin gothic book.ttf";
                }
                if (fontfile != null) {
                    Typeface font2=Typeface.createFromAsset(activity.getAssets(), fontfile);
                    itemViewHolder.itemPrice.setTypeface(font2);
                }
            }

            if (!itemDivideColor.equalsIgnoreCase("")) {

                // A radius of 15 dp is turned into pixels for the current screen density, so
                // corners look the same across screens.
                float radius = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 15,
                        activity.getResources().getDisplayMetrics());
                // Two pixels of padding keep the row content from covering the 2-pixel stroke of
                // the border.
                itemViewHolder.itemLayout.setPadding(2, 2, 2, 2);
                GradientDrawable border = new GradientDrawable();
                border.setShape(GradientDrawable.RECTANGLE);
                border.setCornerRadius(radius);
                border.setStroke(2, Color.parseColor(itemDivideColor));
                itemViewHolder.itemLayout.setBackgroundDrawable(border);

            }

        }

        // A null or empty list skips all data binding, but styling and the click listener are
        // still applied.
        if(items!=null && items.size()!=0){
            if(items.get(position).get("Name")!=null && items.get(position).get("Name").length()!=0){
                itemViewHolder.itemName.setText(items.get(position).get("Name"));
            }

            if(items.get(position).get("Price")!=null && items.get(position).get("Price").length()!=0){

                // Currency falls back to a dollar sign when no restaurant currency has been
                // stored.
                SharedPreferences sharedPreferences = activity.getSharedPreferences("RestaurantCurrency", Context.MODE_PRIVATE);
                String currency=sharedPreferences.getString("Currency","$");


                    // A price of exactly 0.00 shows blank text, but the view stays visible so the
                    // row layout keeps its shape.
                    if (items.get(position).get("Price").equalsIgnoreCase("0.00")) {
                        // Visibility is set again here because recycled holders may still be GONE
                        // from a row that had no price.
                        itemViewHolder.itemPrice.setVisibility(View.VISIBLE);
                        itemViewHolder.itemPrice.setText("");
                    } else {
                        itemViewHolder.itemPrice.setVisibility(View.VISIBLE);
                        TextFormatter.setLabeledText(new StringBuilder().append(currency), items.get(position).get("Price"), itemViewHolder.itemPrice);
                    }


            }else{
                // A missing or empty price hides the price view entirely.
                itemViewHolder.itemPrice.setVisibility(View.GONE);
            }

            if(items.get(position).get("ImageUrl")!=null && items.get(position).get("ImageUrl").length()!=0){
                Glide.with(activity).load(items.get(position).get("ImageUrl"))
                        .error(R.drawable.noitemimage)
                        .into(itemViewHolder.itemImage);
            }else{

                // Rows without an image URL load the placeholder drawable through Glide as well,
                // so each row's image goes through the same loading path.
                Glide.with(activity).load(Integer.valueOf(R.drawable.noitemimage))
                        .error(R.drawable.noitemimage)
                        .into(itemViewHolder.itemImage);


            }
        }

        // A new listener is created on every bind with the current position, so it always matches
        // the row as last bound.
        itemViewHolder.itemLayout.setOnClickListener(new MenuItemClickListener2(AddressFormScreen.this,position));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with the parent so its layout params resolve, but not attached,
        // because RecyclerView attaches rows itself.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.new_menu_items,parent,false);

        ItemViewHolder viewHolder=new ItemViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Only request code 100 is handled; any other code leaves the state unchanged.
        final int REQUEST_CHECK_SETTINGS = 100;
        if (requestCode == REQUEST_CHECK_SETTINGS) {
            switch (requestCode) {
                case Activity.RESULT_OK:
                    try {
                        // Any exception from restarting the permission flow is swallowed.
                        requestLocationPermission(activity);
                    } catch (Exception e) {
                    }
                    break;
                case Activity.RESULT_CANCELED:
                    permissionGranted = false;
                    break;
            }
        }

    }


    public final void requestLocationPermission(final Activity activity) {

        // Dexter asks for fine location. Only on a grant does it go on to the location-settings
        // check that requestLocationPermission needs before updates can start.
        Dexter.withActivity(activity)
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        permissionGranted = true;

                        // The settings check uses the request built in initLocationServices, so it
                        // asks for high-accuracy updates every 10 seconds.
                        Task<LocationSettingsResponse> task =
                                settingsClient.checkLocationSettings(locationSettingsRequest);

                        // Both listeners are registered with the activity, so Play services drops
                        // them when that activity stops.
                        task.addOnSuccessListener(AddressFormScreen.this.activity, new LocationUpdateStarter(AddressFormScreen.this));

                        task.addOnFailureListener(AddressFormScreen.this.activity, new LocationSettingsErrorListener(AddressFormScreen.this));

                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        // check for permanent denial of permission
                        if (response.isPermanentlyDenied()){
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            IntentUtils.setUriAndFlags("package", "caltaDex.BusinessApp.UI.SoulWaffle", null, intent, Intent.FLAG_ACTIVITY_NEW_TASK);
                            AddressFormScreen.this.activity.startActivity(intent);
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // The request goes on without any rationale being shown to the user.
                        token.continuePermissionRequest();
                    }
                }).check();
    }


    /**
     * Caches the four row views once per inflated layout, so each bind does not look them up
     * again.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout itemLayout;
        public ImageView itemImage;
        public TextView itemName;
        public TextView itemPrice;

        public ItemViewHolder( View itemView) {
            super(itemView);

            itemLayout=(ConstraintLayout)itemView.findViewById(R.id.items_layout);
            itemImage=(ImageView)itemView.findViewById(R.id.i_image);
            itemName=(TextView) itemView.findViewById(R.id.item_name);
            itemPrice=(TextView) itemView.findViewById(R.id.citem_price);

        }
    }
    @SuppressLint("RestrictedApi")
    public final void initLocationServices(){
        locationClient = LocationServices.getFusedLocationProviderClient(activity);
        settingsClient = LocationServices.getSettingsClient(activity);

        // Every fix replaces currentLocation and tries a new address lookup, so lookups repeat
        // until AddressHandler removes this callback.
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                // location is received
                currentLocation = locationResult.getLastLocation();

                DateFormat.getTimeInstance().format(new Date());
                updateAddressFromLocation(AddressFormScreen.this);
            }

        };

        // Reset here so that AddressHandler does not remove location updates before the permission
        // has been granted.
        permissionGranted = false;

        //------------------------------------------------------------------------------------//

        locationRequest =new LocationRequest();
        // Updates are wanted every 10 seconds but accepted as often as every 5, at high accuracy.
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        // The settings request is built from the same LocationRequest, so the device settings are
        // checked against what the updates need.
        LocationSettingsRequest.Builder settingsBuilder = new LocationSettingsRequest.Builder();
        settingsBuilder.addLocationRequest(locationRequest);
        locationSettingsRequest = settingsBuilder.build();
        //-------------------------------------------------------------------------------------//
    }

    /**
     * Both constructors keep references to the caller's list and map, so changes to them need an
     * adapter notification to show.
     */
    public AddressFormScreen(MenuGridItemActivity activity, ArrayList<HashMap<String,String>> items,
                             HashMap<String,String> categoryData) {
        this.activity=activity;
        this.items=items;
        this.categoryData=categoryData;
        // Runs now so that the settings client, callback and settings request exist before
        // requestLocationPermission can be called.
        initLocationServices();

    }
    public AddressFormScreen(MenuGridSubcategoryItemActvity activity, ArrayList<HashMap<String,String>> items,
                             HashMap<String,String> categoryData) {
        this.activity=activity;
        this.items=items;
        this.categoryData=categoryData;
        initLocationServices();

    }


    @Override
    public int getItemCount() {
        // The row count is the size of the shared items list.
        return items.size();

    }
    /**
     * A lookup goes ahead when there is a fix and either coordinate is reported as non-empty. The
     * runnable is posted to the UI thread because the location callback may run on another thread.
     */
    public static void updateAddressFromLocation(AddressFormScreen screen) {
        if(screen.currentLocation != null && (!LatitudeChecker.isLatitudeEmpty(screen.currentLocation)
                || !LongitudeChecker.isLongitudeEmpty(screen.currentLocation))){
           screen.activity.runOnUiThread(new LocationLookupRunnable(screen));

        }
    }

    // Escapes user-supplied values before they are placed into an XML request body.
    private static String escapeXml(String value) {
        // A null value is returned as null.
        return value == null ? null : TextUtils.htmlEncode(value);
    }


    /**
     * Receives the result of an address lookup. Message code 1 carries the address parts in its
     * bundle; any other code clears them all, so nothing is shown.
     */
    public class AddressHandler extends Handler {
        public AddressHandler(MenuItemClickListener2 clickListener) {
        }

        @Override
        public void handleMessage(Message message) {
            String locationAddress = null;
            String city,state,localaddress,zipcode,country = null;
            switch (message.what) {
                case 1:
                    Bundle bundle = message.getData();
                    locationAddress = bundle.getString("address");
                    city = bundle.getString("city");
                    state = bundle.getString("state");
                    localaddress = bundle.getString("localaddress");
                    zipcode = bundle.getString("zipcode");
                    country = bundle.getString("country");
                    break;
                default:
                    locationAddress = null;
                    city = null;
                    state = null;
                    localaddress = null;
                    zipcode = null;
                    country = null;

            }
            // An empty or missing address changes nothing. A failure sentinel text from the lookup
            // only shows a retry toast.
            if(!TextUtils.isEmpty(locationAddress) ){
                if(locationAddress.equalsIgnoreCase("Unable to get address for this lat-long.")){
                    ToastHelper.showMessage(activity,"Unable to get address, Please try again.",dialogTitle);

            }else{
                // The street, city, state and zip fields are filled from the bundle; the country
                // and full address values are not written to any field.
                addressInput.setText(localaddress);
                cityInput.setText(city);
                stateInput.setText(state);
                zipInput.setText(zipcode);

                // Once a usable address is in the form, location updates are removed so later
                // fixes do not overwrite what the user edits. The completion listener runs on the
                // activity.
                if(permissionGranted) {
                   AddressFormScreen.this.locationClient.removeLocationUpdates(locationCallback)
                            .addOnCompleteListener(AddressFormScreen.this.activity, new PriceFormatter(AddressFormScreen.this));
                }
            }
            }
        }
    }

    /**
     * Shows a spinner HUD while the item request runs. ShippingMenuCallback gets the HUD, dialog,
     * activity, address type and item map, and DismissHudOnFinish handles the error path.
     */
    public static void fetchMenuItemDetails(AddressFormScreen screen, final Activity activity, final HashMap dataObject,final AlertDialog addressDialog,@Nullable  final String addresstype) {
        KProgressHUD progressHUD = new KProgressHUD(activity);
        progressHUD.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        progressHUD.setAnimationSpeed(2);
        ProgressHudHelper.configureProgress(progressHUD, false, 0.5f);
        JSONObject args;

        try {

            AppSettings.instance();
            args = new JSONObject("" + (String) dataObject.get("") + "\",\"Subject\":\"Item\"}");


            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                    "https://www.orderbackend.example/Services/MobileAppService.svc/json/GetMenuDetailsByTypeAndId?APIKEY=YOUR_API_KEY", args,
                    new ShippingMenuCallback(screen, progressHUD, addressDialog, activity, addresstype, dataObject),
                    new DismissHudOnFinish(screen, progressHUD));

            // The request goes on the app-wide Volley queue held by AppController.
            AppController.getInstance().addToRequestQueue(request);
        } catch (Exception e) {
            // If building the request fails, a HUD that is showing is dismissed, so the spinner
            // never stays on screen after a failure before queueing.
            if (progressHUD.isShowing()) {
                progressHUD.dismiss();
            }

            e.printStackTrace();
        }
    }

    public static void openItemDetails(AddressFormScreen screen, HashMap dataObject) {
        // Category fields come from the adapter's categoryData, and item fields from the clicked
        // row's map.
        String categoryName = screen.categoryData.get("Name");
        String timePeriodId = screen.categoryData.get("TimePeriodId");
        String categoryViewOnly = screen.categoryData.get("ViewOnly");
        String itemIdentifier = screen.categoryData.get("");
        String popularItem = (String) dataObject.get("PopularItem");
        String spicyItem = (String) dataObject.get("SpicyItem");
        String vegetarian = (String) dataObject.get("Vegetarian");
        String glutenFreeItem = (String) dataObject.get("GlutenFreeItem");
        String rawItem = (String) dataObject.get("RawItem");
        String itemName = (String) dataObject.get("Name");
        String itemDescription = (String) dataObject.get("Description");
        String itemKey = (String) dataObject.get("");
        String itemPrice = (String) dataObject.get("Price");
        String imageUrl = (String)dataObject.get("ImageUrl");
        String recipeTag = (String)dataObject.get("RecipeExist");
        String videoUrl = (String)dataObject.get("VideoLinkURL");
        SharedPreferences sharedPreferences =screen.activity.getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE);
        String locatinId=sharedPreferences.getString("locationid","");


        Intent intent = new Intent(screen.activity, FoodOrderingCategeryItemDetails.class);

        intent.putExtra("Name",categoryName);
        intent.putExtra("TimePeriodId",timePeriodId);
        intent.putExtra("ViewOnly",categoryViewOnly);
        intent.putExtra("",itemIdentifier);
        intent.putExtra("CategoryId",itemIdentifier);
        intent.putExtra("PopularItem",popularItem);
        intent.putExtra("SpicyItem",spicyItem);
        intent.putExtra("Vegetarian",vegetarian);
        intent.putExtra("GlutenFreeItem",glutenFreeItem);
        intent.putExtra("RawItem",rawItem);
        intent.putExtra("Name",itemName);
        intent.putExtra("Description",itemDescription);
        intent.putExtra("",itemKey);
        intent.putExtra("Price",itemPrice);
        intent.putExtra("ThumbnailURL",imageUrl);
        intent.putExtra("RecipeExist",recipeTag);
        intent.putExtra("VideoLinkURL",videoUrl);

        intent.putExtra("REORDER","");


        // The result returns to the host activity's onActivityResult with request code 399.
        screen.activity. startActivityForResult(intent, 399);

    }

    /**
     * Checks whether the restaurant delivers to the entered address. The zone lookup runs off the
     * UI thread, and the accept or refuse decision and all saving happen in onPostExecute on the
     * UI thread.
     */
    public class DeliveryCheckTask extends AsyncTask<Void , Void, Void> {
        public String deliveryFee;
        public String mileageCharge;
        public String radius;
        public String minimumOrder;
        /**
         * Filled from the zone response and shown in the refusal message; it is separate from the
         * outer field of the same name.
         */
        public String minimumDistance;
        public String totalDistance;
        /**
         * Written by checkUserOrderStatus to decide whether the delivery fee is kept or set to
         * 0.00.
         */
        public String deliveryStatus;
        public String areaPromotion = null;
        public String orderCode = null;
        public String dateTime = null;
        public String promotionCode = null;
        public String addressLine1;
        public String city;
        public String state;
        public String zipCode;
        public String locationId;
        public HashMap<String,String> itemDetails;
        public Activity hostActivity;
        public KProgressHUD progressHUD;
        public String addressLine2;
        /**
         * Set at the end of doInBackground; null means no zone was found or the lookup failed
         * before ZoneId was read.
         */
        public String zoneId ;

        public DeliveryCheckTask(String addressLine1, String city, String state,
                                 String zipCode, String locationId, HashMap<String,String> itemDetails,
                                 Activity activity,String areaPromotion,String deliveryStatus,String addressLine2
        ) {
            this.addressLine1=addressLine1;
            this.city=city;
            this.state=state;
            this.zipCode=zipCode;
            this.locationId=locationId;
            this.itemDetails=itemDetails;
            this.hostActivity=activity;
            this.addressLine2=addressLine2;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            // The HUD is kept in a field so onPostExecute can dismiss it when the check ends.
            KProgressHUD progressHud = ProgressHudFactory2.createProgressHud(hostActivity, KProgressHUD.Style.SPIN_INDETERMINATE);
            progressHud.setAnimationSpeed(2);
            ProgressHudHelper.configureProgress(progressHud, false, 0.5f);
            progressHUD = progressHud;
        }


        @Override
        public Void doInBackground(Void... voids) {

            String foundZoneId = null;
            try {
                // The request body holds the address parts and location id, each escaped, with the
                // CheckRestaurantDelivery action.
                XmlParser xmlParser = new XmlParser(13);
                HttpClient client = new DefaultHttpClient();
                String postURL = "https://www.orderbackend.example/Services/DeliveryZoneService.svc/json/GetXml?APIKEY=YOUR_API_KEY";

                String requestBody = "<GetDeliveryZoneRequest xmlns='http://schemas.datacontract.org/2004/07/OrderBackend.DomainModel' xmlns:i='http://www.w3.org/2001/XMLSchema-instance'>" +
                        "<Address>" +
                        "<City>" + escapeXml(city) + "</City>" +
                        "<Line1>" + escapeXml(addressLine1) + "</Line1>" +
                        "<Line2>" + escapeXml(addressLine2) + "</Line2>" +
                        "<State>" + escapeXml(state) + "</State>" +
                        "<Zip>" + escapeXml(zipCode) + "</Zip>" +
                        "</Address>" +
                        "<GetAction>CheckRestaurantDelivery</GetAction>" +
                        "<LocationId>" + escapeXml(locationId) + "</LocationId>" +
                        "</GetDeliveryZoneRequest>";
                HttpPost post = new HttpPost(postURL);
                StringEntity input = new StringEntity(requestBody, "UTF-8");
                input.setContentType("text/xml");
                post.setHeader("Content-Type", "application/xml;charset=UTF-8");
                post.setEntity(input);
                HttpResponse response = client.execute(post);

                HttpEntity responseEntity = response.getEntity();
                String result = EntityUtils.toString(responseEntity);

                Document nameDoc = xmlParser.parseDocument(result);
                Element nameElement = nameDoc.getDocumentElement();

                // ZoneId is read before the distances and settings, so a later parse failure still
                // keeps the zone that was found.
                foundZoneId = xmlParser.getValue(nameElement, "ZoneId");
                //----------------------------MINIMUM & TOTAL DISTANCE------------------------------//
                minimumDistance = xmlParser.getValue(nameElement, "MinimumDistance");
                totalDistance = xmlParser.getValue(nameElement, "TotalDistance");
                NodeList nameNodeList1 = nameElement.getElementsByTagName("GetAllSetingsListbyDriversZones");

                // When several settings elements or children exist, each one overwrites the fee
                // fields, so the last child read wins. A settings element with no children clears
                // all four fields.
                for (int j = 0; j < nameNodeList1.getLength(); j++) {
                    NodeList nameNodeList2 = nameNodeList1.item(j).getChildNodes();
                    if (nameNodeList2.getLength() == 0) {
                        deliveryFee = null;
                        mileageCharge = null;
                        radius = null;
                        minimumOrder = null;
                    } else {
                        for (int k = 0; k < nameNodeList2.getLength(); k++) {
                            // Children are cast to Element. A non-element child throws, and the
                            // outer catch stops parsing with the fields read so far.
                            Element nameElement2 = (Element) nameNodeList2.item(k);

                            deliveryFee = xmlParser.getValue(nameElement2, "DeliveryFee");
                            mileageCharge = xmlParser.getValue(nameElement2, "MileageCharge");
                            //-------------------------------DELIVERY ZONE SETTINGS-----------------------------//
                            radius = xmlParser.getValue(nameElement2, "Radius");
                            minimumOrder = xmlParser.getValue(nameElement2, "MinimumOrder");
                        }
                    }
                    //---------------------------------------------------------------------------------------------------//

                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Assigned after the catch, so both a success and a failure reach onPostExecute with
            // whatever zone id was found.
            zoneId = foundZoneId;
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Delivery is accepted in two cases only: a non-empty zone with no delivery fee, or an
            // empty zone with a fee. A null zone, a non-empty zone with a fee, or an empty zone
            // without one shows the refusal toast.
            if(zoneId != null){
                if(!zoneId.equalsIgnoreCase("") && deliveryFee == null){
                    deliveryOk = true;
                    deliveryEnabled=true;
                    ToastHelper.showMessage(hostActivity,"Good news. The selected restaurant delivers to "+addressLine1+" Location.",dialogTitle);
                    // The item details open and the address dialog closes before the address is
                    // saved, so dialog must be non-null here.
                    openItemDetails(AddressFormScreen.this, itemDetails);
                    dialog.dismiss();

                    // The order type is stored as Delivery so later screens treat the order that
                    // way.
                    SharedPrefsSaver.savePreference(hostActivity,"ORDERTYPE",0,"ORDERTYPE","Delivery");

                    AppSettings.addressNote="";
                    AppSettings.addressLine1 = addressLine1;
                    if(line2Input.getText().length()!=0)
                    {
                        AppSettings.addressLine2 = line2Input.getText().toString();}
                    else
                    {
                        AppSettings.addressLine2 ="";
                    }

                    AppSettings.city = city;
                    AppSettings.state = state;
                    AppSettings.zipCode = zipCode;
                    AppSettings.zoneId = zoneId;
                    // The address is saved under UserSearchAddress with VALUE set to true to mark
                    // it as saved. commit writes before returning, on the UI thread.
                    SharedPreferences LinePreferences=hostActivity.getSharedPreferences("UserSearchAddress",Context.MODE_PRIVATE);
                    SharedPreferences.Editor AddressInfo=LinePreferences.edit();
                    AddressInfo.putString("LINE1", AppSettings.addressLine1);
                    AddressInfo.putString("LINE2", AppSettings.addressLine2);
                    AddressInfo.putString("CITY", AppSettings.city);
                    AddressInfo.putString("STATE", AppSettings.state);
                    AddressInfo.putString("ZIPCODE", AppSettings.zipCode);
                    AddressInfo.putString("VALUE", "true");
                    AddressInfo.commit();

                    try {
                        // In the zone case, fees come from a second request for the zone details,
                        // handled by DeliveryZoneResponseListener. Failures to build it are
                        // ignored.
                        JSONObject arg = new JSONObject("{\"ZoneId\":\"" + zoneId + "\"}");
                        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                                "https://www.orderbackend.example/Services/DeliveryZoneService.svc/json/GetZoneDetailsByZoneId?APIKEY=YOUR_API_KEY",
                                arg, new DeliveryZoneResponseListener(this),
                                new NoOpErrorListener2(this));
                        AppController.getInstance().addToRequestQueue(request);
                    } catch (Exception ex) {
                    }
                }
                else if(zoneId.equalsIgnoreCase("") && deliveryFee!=null) {
                    deliveryOk = true;
                    deliveryEnabled=true;
                    ToastHelper.showMessage(hostActivity,"Good news. The selected restaurant delivers to "+addressLine1+" Location.",dialogTitle);
                    openItemDetails(AddressFormScreen.this, itemDetails);
                    dialog.dismiss();
                    AppSettings.addressNote="";
                    SharedPrefsSaver.savePreference(hostActivity,"ORDERTYPE",0,"ORDERTYPE","Delivery");
                    AppSettings.addressLine1 = addressLine1;
                    if(line2Input.getText().length()!=0)
                    {
                        AppSettings.addressLine2 = line2Input.getText().toString();}
                    else
                    {
                        AppSettings.addressLine2 ="";
                    }
                    AppSettings.city = city;
                    AppSettings.state = state;
                    AppSettings.zipCode = zipCode;
                    AppSettings.zoneId = zoneId;
                    SharedPreferences LinePreferences=hostActivity.getSharedPreferences("UserSearchAddress",Context.MODE_PRIVATE);
                    SharedPreferences.Editor AddressInfo=LinePreferences.edit();
                    AddressInfo.putString("LINE1", AppSettings.addressLine1);
                    AddressInfo.putString("LINE2", AppSettings.addressLine2);
                    AddressInfo.putString("CITY", AppSettings.city);
                    AddressInfo.putString("STATE", AppSettings.state);
                    AddressInfo.putString("ZIPCODE", AppSettings.zipCode);
                    AddressInfo.putString("VALUE", "true");
                    AddressInfo.commit();




                    //---------------------FORMAT-------------------------------------//
                    DecimalFormat df = DecimalFormatFactory.createDecimalFormat("0.00", 2);
                    Double radiusllatest = null,mileagelatest = null,deliveryCharge = null;
                    if(radius != null && !radius.equalsIgnoreCase("")){
                        radiusllatest = DoubleFormatter.formatDouble(radius, df);
                    }
                    if(mileageCharge != null && !mileageCharge.equalsIgnoreCase("")){
                        mileagelatest = DoubleFormatter.formatDouble(mileageCharge, df);
                    }

                    // Mileage total is the mileage charge multiplied by the radius.
                    if(radiusllatest != null && mileagelatest != null ){

                        // The mileage total is rounded to two decimals. For example, radius 3 and
                        // mileage charge 1.25 give 3.75.
                        deliveryCharge = Double.parseDouble(df.format(Double.valueOf(mileagelatest*radiusllatest)));
                    }

                    df.setMaximumFractionDigits(2);

                    AppSettings.deliveryFee = deliveryFee ;
                    // Radius is formatted from the raw string again, but only when it parsed
                    // above. Otherwise it and the mileage total are stored as null.
                    AppSettings.radius = radiusllatest != null ? df.format(Double.parseDouble(radius)) : null;
                    AppSettings.mileageTotal = deliveryCharge != null ? String.valueOf(df.format(deliveryCharge)) : null;


//----------------------------------------------DELIVERY TIME--------------------------------------------------------//
                    String adddistance = null;
                    // Delivery time is the total distance times the additional delivery time per
                    // unit, rounded. For example, 4.5 and 6 give 27. Any missing, zero or negative
                    // input, or any failure, gives the default of 30.
                    if(totalDistance != null && !totalDistance.equalsIgnoreCase("")){
                        if(Double.parseDouble(totalDistance) > 0){
                            try {
                                XmlParser xmlParser = new XmlParser(13);
                                HttpClient client = new DefaultHttpClient();
                                String postURL = "https://www.orderbackend.example/Services/RestaurantAppService.svc/json/OrdersSettingsbyLocationId?APIKEY=YOUR_API_KEY";
                                String requestBody = "<GetRestaurantAppRequest xmlns = 'http://schemas.datacontract.org/2004/07/OrderBackend.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'>" +
                                        "<LocationId>"+ escapeXml(locationId) +"</LocationId>"+
                                        "</GetRestaurantAppRequest>";

                                HttpPost post = new HttpPost(postURL);
                                StringEntity input = new StringEntity(requestBody, "UTF-8");
                                input.setContentType("text/xml");
                                post.setHeader("Content-Type", "application/xml;charset=UTF-8");
                                post.setEntity(input);
                                HttpResponse response = client.execute(post);

                                HttpEntity responseEntity = response.getEntity();
                                String result = EntityUtils.toString(responseEntity);
                                Document nameDoc = xmlParser.parseDocument(result);
                                NodeList nameNodeList = nameDoc.getDocumentElement().getElementsByTagName("OrdersSettingsListByAppId");
                                // When several settings children exist, the last
                                // AdditionalDeliveryTime read wins; an element with no children
                                // clears it.
                                for (int i = 0; i < nameNodeList.getLength(); i++) {
                                    NodeList nameNodeList2 = nameNodeList.item(i).getChildNodes();

                                    if (nameNodeList2.getLength() == 0) {
                                        adddistance = null;
                                    } else {
                                        for (int k = 0; k < nameNodeList2.getLength(); k++) {
                                            Element nameElement2 = (Element) nameNodeList2.item(k);
                                            adddistance = xmlParser.getValue(nameElement2, "AdditionalDeliveryTime");
                                        }
                                    }
                                }
                                if(adddistance != null && !adddistance.equalsIgnoreCase("")){
                                    if(Double.parseDouble(adddistance)>0){
                                        long totaldeliverytime = Math.round(Double.valueOf(Double.parseDouble(totalDistance) * Double.parseDouble(adddistance)));
                                        AppSettings.deliveryTime = String.valueOf(totaldeliverytime);
                                    }else{
                                        AppSettings.deliveryTime = "30";
                                    }
                                }else{
                                    AppSettings.deliveryTime = "30";
                                }

                            } catch (Exception ex) {
                                ex.printStackTrace();
                                AppSettings.deliveryTime = "30";
                            }

                        }else{
                            AppSettings.deliveryTime = "30";
                        }
                    }else{
                        AppSettings.deliveryTime = "30";
                    }
//--------------------------------------------DELIVERY TIME------------------------------------------------------------//
                    //----------------------------------------------------------------------------------------------------------------//
                    if(minimumOrder != null && !minimumOrder.equalsIgnoreCase("")){
                        AppSettings.minimumOrder = minimumOrder;

                    }else{
                        AppSettings.minimumOrder = "0";

                    }

                    //----------------------------------------------------------------------------------------------------------------//

                    //----------------------------------------SERVICE FEE--------------------------------------------//

                    AppSettings.serviceFee = "0";

                    //----------------------------------------SERVICE FEE--------------------------------------------//

                    // Check whether the user qualifies for the first-time order promotion
                    if (AddressFormScreen.this.userId != null) {
                        checkFirstTimePromotion(locationId, AddressFormScreen.this.userId, deliveryFee);
                    }

                }else {
                    // The refusal message uses the minimum distance parsed from the zone response.
                    ToastHelper.showMessage(hostActivity,"We are unable to deliver beyond "+ minimumDistance + " distance from the restaurant. Call us if you believe your location is closer.",dialogTitle);

                }
            }else{
                ToastHelper.showMessage(hostActivity,"We are unable to deliver beyond "+ minimumDistance + " distance from the restaurant. Call us if you believe your location is closer.",dialogTitle);

            }
            // The HUD is dismissed after either decision.
            progressHUD.dismiss();
        }

        public final void checkFirstTimePromotion(final String locationId, final String  userId, final String deliveryFee) {

            try {
                AppSettings.instance();
                // Asks for the permit count of the FirstTimeOrder area promotion at this location;
                // the request is a GET with no body.
                String URL = "https://www.orderbackend.example/Services/DeliveryZoneService.svc/json/DeliveryAreaPromotionValidation?APIKEY=YOUR_API_KEY&LocationId=" + locationId + "&AreaPromotionName=FirstTimeOrder";

                JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, URL, (JSONObject) null, new Response.Listener() {
                    @Override
                    public void onResponse(Object o) {
                        JSONObject response=(JSONObject) o;
                        //Check for User Promotion
                        try {
                            JSONArray areaPromotionArray = response.getJSONArray("AreapromotionPermitcountList");
                            if (areaPromotionArray.length() != 0) {
                                // Only the first entry of the permit list is read. A positive
                                // count leads to the user's order-history check, and zero, an
                                // empty list or a parse error leave the fee unchanged.
                                int areaPromotionCount = Integer.parseInt(areaPromotionArray.getString(0));
                                if (areaPromotionCount != 0 && areaPromotionCount > 0) {
                                    checkUserOrderStatus(DeliveryCheckTask.this,userId, deliveryFee);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });

                AppController.getInstance().addToRequestQueue(request);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        /**
         * Asks for the user's existing-order status. When several status elements come back, the
         * last value read wins.
         */
        public static void checkUserOrderStatus(final DeliveryCheckTask task , final String userId, final String actualDeliveryFee) {

            try {
                XmlParser xmlParser = new XmlParser(13);
                HttpClient client = new DefaultHttpClient();
                String postURL = "https://www.orderbackend.example/Services/OrderService.svc/json/GetXml?APIKEY=YOUR_API_KEY";

                String requestBody = "<GetOrderRequest xmlns = 'http://schemas.datacontract.org/2004/07/OrderBackend.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'>" +
                        "<Action>Deliverycheck</Action>" +
                        "<GetAction>UserExistingOrderStatus</GetAction>" +
                        "<UserId>" + escapeXml(userId) + "</UserId>" +
                        "</GetOrderRequest>";
                HttpPost post = new HttpPost(postURL);
                StringEntity input = new StringEntity(requestBody, "UTF-8");
                input.setContentType("text/xml");
                post.setHeader("Content-Type", "application/xml;charset=UTF-8");
                post.setEntity(input);
                HttpResponse response = client.execute(post);

                HttpEntity responseEntity = response.getEntity();
                String result = EntityUtils.toString(responseEntity);
                Document nameDoc = xmlParser.parseDocument(result);
                NodeList nameNodeList = nameDoc.getDocumentElement().getElementsByTagName("UserOrderStatus");
                for (int i = 0; i < nameNodeList.getLength(); i++) {
                    Element nameElement = (Element) nameNodeList.item(i);
                    task. deliveryStatus = xmlParser.getValue(nameElement, "a:boolean");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // True keeps the actual delivery fee and false sets it to 0.00. A null or any other
            // value leaves AppSettings.deliveryFee unchanged.
            if (task. deliveryStatus != null) {
                if (task. deliveryStatus.equalsIgnoreCase("true")) {
                    AppSettings.deliveryFee=actualDeliveryFee;
                } else if (task. deliveryStatus.equalsIgnoreCase("false")) {
                    AppSettings.instance();
                    AppSettings.deliveryFee = "0.00";
                }
            }
        }
    }
}
