/*
 * Shows menu items in a RecyclerView grid, styling each cell from saved preferences, and runs the
 * order-type popup whose address form decides whether an order can be delivered.
 * showOrderTypeDialog binds the popup's views onto the adapter's public fields and loads the order
 * types, and DeliveryZoneTask then posts the address as XML off the UI thread. In onPostExecute it
 * either shows a distance alert or stores the delivery address, fee, time and minimum order in
 * OrderSession and the UserSearchAddress preferences before opening the item details screen. The
 * constructor prepares fused-location settings that requestLocationPermission uses after a Dexter
 * permission grant, and AddressHandler copies a geocoded address into the form and stops location
 * updates. Because onPostExecute dismisses alertDialog and reads addressLine2Input, the popup must
 * be built before a delivery check ends.
 */
package app.menu;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.net.Uri;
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

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.karumi.dexter.Dexter;
import androidx.core.app.ActivityCompat;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;

import app.alerts.ToastHelper;
import app.drawable.AppUtils;
import app.drawable.ShapeDrawableFactory;

import model.OrderTypeItem;
import app.menu.TextFormatter;
import validation.FieldValidator;
import xml.XmlParser;

import caltaDex.BusinessApp.UI.SoulWaffle.AppController;
import caltaDex.BusinessApp.UI.SoulWaffle.CustomAutoCompleteTextView;
import caltaDex.BusinessApp.UI.SoulWaffle.FoodOrderingCategeryItemDetailsLonestar;
import caltaDex.BusinessApp.UI.SoulWaffle.FoodOrderingLonestar;
import caltaDex.BusinessApp.UI.SoulWaffle.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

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
 * Holds both the grid adapter state and the popup form state. The form fields below stay null
 * until showOrderTypeDialog binds them, so code that reads them, such as
 * DeliveryZoneTask.onPostExecute and AddressHandler, must run after that dialog has been built.
 */
public class AddressFormFragment2 extends RecyclerView.Adapter implements ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Static, so one value is shared by every instance of the adapter; both accepting branches of
     * DeliveryZoneTask.onPostExecute set it to true.
     */
    public static boolean deliveryEnabled = true;
    /**
     * This field and the input, spinner and image fields after it are assigned from the popup
     * layout by showOrderTypeDialog; each new popup replaces the views held from the previous one.
     */
    public EditText zipInput;
    public EditText shippingAddressInput;
    public EditText shippingCityInput;
    public EditText shippingZipInput;
    public Spinner countrySpinner;
    public Spinner stateSpinner;
    public Spinner ordertypespinner;
    public Spinner savedAddressSpinner;
    public ArrayList<String> shippingAddressList;
    public ArrayList<String> cityList;
    public RelativeLayout savedAddressLayout;
    public ImageView searchaddress;
    public ImageView closeButton;
    public String deliveryAddressText;
    public Button checkDeliveryButton;
    /**
     * Created at the end of showOrderTypeDialog from orderTypeAlertDialog. An accepting delivery
     * check dismisses it, so it must exist before a DeliveryZoneTask reaches onPostExecute.
     */
    public AlertDialog alertDialog;
    public AlertDialog.Builder orderTypeAlertDialog;
    /**
     * Filled from the PageStylesBodyFont preference in showOrderTypeDialog; it is matched against
     * font names for the input typeface and is also passed as the title argument of every
     * ToastHelper.showAlert call in this class.
     */
    public String alert_title;
    /**
     * Read by checkLastLocation, which acts only when this is non-null.
     */
    public Location lastLocation;
    /**
     * Sent as LocationId in the order-type request that showOrderTypeDialog builds.
     */
    public String locationId;
    /**
     * When non-null, a delivery accepted through the local-fee branch also starts the first-time
     * promotion check with this id.
     */
    public String userId;
    public String orderType;
    public CustomAutoCompleteTextView addressAutoComplete;
    public EditText addressLine2Input;
    public EditText cityInput;
    public EditText stateInput;
    /**
     * Gates showOrderTypeDialog: while false the call does nothing. Both accepting branches of the
     * delivery check set it back to true.
     */
    public boolean orderTypeReady = true;
    public String itemName = null;
    public String itemMap = null;
    public ArrayList<String> billingList = new ArrayList<>();
    public ArrayList<String> shippingList = new ArrayList<>();
    /**
     * Host screen used for preferences, assets, Glide loads, starting the details screen and
     * scoping the location task listeners.
     */
    public FoodOrderingLonestar activity;
    /**
     * One map per grid cell, read by the keys Name, ImageUrl and Price; its size is the item
     * count.
     */
    public List<HashMap<String, String>> venues;
    /**
     * Category-level values (Name, TimePeriodId, ViewOnly, CategoryId) that openItemDetails copies
     * into the details intent.
     */
    public HashMap<String, String> itemIds;
    public FusedLocationProviderClient fusedLocationClient;
    public SettingsClient settingsClient;
    public LocationCallback locationCallback;
    /**
     * Boxed flag that starts as FALSE in the constructor and becomes TRUE once permission is
     * granted. AddressHandler unboxes it, so assigning null would make that check throw a
     * NullPointerException.
     */
    public Boolean requestingLocationUpdates;
    /**
     * Both requests are built once in the constructor; requestLocationPermission checks the device
     * location settings against locationSettingsRequest through settingsClient.
     */
    public LocationRequest locationRequest;
    public LocationSettingsRequest locationSettingsRequest;

    /**
     * Asks for fine location through Dexter, whose listener decides the next step: a grant marks
     * updates as wanted and checks device location settings, a permanent denial opens the app's
     * system settings page, and a rationale request continues the prompt without showing any
     * explanation. A denial that is not permanent does nothing.
     */
    public final void requestLocationPermission(Activity activity) {
        Dexter.withActivity(activity)
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        requestingLocationUpdates = Boolean.TRUE;
                        // The settings check is asynchronous. Both listeners are registered with
                        // the activity, so the Tasks API drops them when that activity stops;
                        // success hands control to LocationUpdateListener and failure to
                        // FoodLocationFailureListener.
                        Task<LocationSettingsResponse> task = settingsClient.checkLocationSettings(locationSettingsRequest);
                        task.addOnSuccessListener(AddressFormFragment2.this.activity, new LocationUpdateListener(AddressFormFragment2.this));
                        task.addOnFailureListener(AddressFormFragment2.this.activity, new FoodLocationFailureListener(AddressFormFragment2.this));
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        // check for permanent denial of permission
                        if (response.isPermanentlyDenied()) {
                            // navigate user to app settings
                            Intent intent = new Intent();
                            // ACTION_APPLICATION_DETAILS_SETTINGS needs a package: URI to know
                            // which app's details page to open, built below from the fixed package
                            // name.
                            intent.setAction(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package",
                                    "caltaDex.BusinessApp.UI.SoulWaffle", null);
                            intent.setData(uri);
                            // NEW_TASK lets the settings screen start in its own task rather than
                            // on top of the current one.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            AddressFormFragment2.this.activity.startActivity(intent);
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // Continuing without showing a rationale sends the user straight back to
                        // the system prompt.
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    /**
     * Only request code 100 is handled; any other code returns without changing state.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int grantResults[]) {
        if (requestCode == 100) {
            switch (requestCode) {
                case Activity.RESULT_OK: {
                    try {
                        // Any failure while re-requesting permission is swallowed, so
                        // requestingLocationUpdates keeps its earlier value.
                        requestLocationPermission(activity);
                    } catch (Exception e) {
                    }
                    break;
                }
                case Activity.RESULT_CANCELED: {
                    requestingLocationUpdates = Boolean.FALSE;
                    break;
                }
            }
        }
    }


    /**
     * Caches one cell's views when its layout is inflated, so onBindViewHolder can fill and
     * restyle recycled cells without looking the views up again.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView itemNameView;
        public TextView priceView;
        public ImageView categoryImage;
        public RelativeLayout mainLayout;
        public LinearLayout itemNameAndPriceLayout;

        /**
         * Looks up the name, price, image, outer layout and the name-and-price row by their ids in
         * itemsfragment_grid_items2.
         */
        public ItemViewHolder(View view) {
            super(view);
            this.itemNameView = view.findViewById(R.id.ItemName);
            this.priceView = view.findViewById(R.id.Price);
            this.categoryImage = view.findViewById(R.id.category_image);
            this.mainLayout = view.findViewById(R.id.main_layout);
            this.itemNameAndPriceLayout = view.findViewById(R.id.Itemnameandprice);
        }
    }


    /**
     * Runs one delivery-zone check for an address. onPreExecute prepares a spinner HUD,
     * doInBackground posts the address and fills the zone fields from the XML reply, and
     * onPostExecute, on the UI thread, turns those fields into an accept or reject outcome. A
     * network or parse failure leaves zoneId null, which is reported as a rejection.
     */
    public class DeliveryZoneTask extends AsyncTask<Void, Void, Void> {
        // The adapter that started the check; the zone-details listeners read its user id
        public final AddressFormFragment2 owner = AddressFormFragment2.this;
        /**
         * Created in onPreExecute and dismissed as the last step of onPostExecute.
         */
        public com.kaopiz.kprogresshud.KProgressHUD progressDialog;
        /**
         * These fields are written on the background thread in doInBackground and read in
         * onPostExecute; AsyncTask makes the background writes visible to onPostExecute.
         */
        public String zoneId;
        public String deliveryFee;
        public String mileageCharge;
        public String radius;
        public String minimumOrder;
        public String minimumDistance;
        public String totalDistance;
        /**
         * Set by checkExistingOrderStatus from the last UserOrderStatus element; it starts null
         * and stays null when that request fails before any element is read.
         */
        public String existingOrderStatus;
        public String deliveryInstructions = null;
        public String deliveryNote = null;
        public String contactPhone = null;
        public String contactName = null;
        public String addressLine1;
        public String city;
        public String state;
        public String zipCode;
        public String deliveryLocationId;
        /**
         * The tapped item's map, handed to openItemDetails when delivery is accepted.
         */
        public HashMap<String, String> itemMap;
        /**
         * The activity given to the task, used for alerts, preferences and the HUD; inside this
         * class it shadows the adapter's own activity field.
         */
        public Activity activity;
        public String addressLine2;


        /**
         * Stores the address parts, target location id, item map and activity. The address parts
         * are both what the zone request sends and what an accepted check writes into
         * OrderSession.
         */
        public DeliveryZoneTask(String addressLine1, String city, String state, String zipCode, String deliveryLocationId,
                                HashMap<String, String> itemMap, Activity activity, String existingOrderStatus, String deliveryNote,
                                String addressLine2) {
            this.addressLine1 = addressLine1;
            this.city = city;
            this.state = state;
            this.zipCode = zipCode;
            this.deliveryLocationId = deliveryLocationId;
            this.itemMap = itemMap;
            this.activity = activity;
            this.addressLine2 = addressLine2;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The HUD is tied to the task's activity; onPostExecute dismisses it after whichever
            // outcome branch runs.
            progressDialog = ProgressHudFactory2.createProgressHud(activity, com.kaopiz.kprogresshud.KProgressHUD.Style.SPIN_INDETERMINATE);
            progressDialog.setAnimationSpeed(2);
            ProgressHudHelper.configureProgress(progressDialog, false, 0.5f);
        }

        /**
         * Synchronous POST of a GetDeliveryZoneRequest built from the address and location id,
         * followed by XML parsing of the reply into the zone and fee fields. Always returns null;
         * results travel through the fields.
         */
        @Override
        public Void doInBackground(Void... unused) {
            // Copies the fields into locals before the request is assembled; the address parts
            // then pass through escapeXml.
            String inputAddress = null;
            String cityName = null, stateName = null, zipcode = null, locationId = null;
            String add2 = null;

            inputAddress = addressLine1;
            cityName = city;
            stateName = state;
            zipcode = zipCode;
            locationId = deliveryLocationId;
            add2 = addressLine2;

            try {
                XmlParser parser = new XmlParser(13);
                // A new HTTP client is created for each check, and the POST below blocks this
                // background thread until the reply body is read.
                HttpClient client = new DefaultHttpClient();
                // Escaping keeps characters such as & or < in a street or city name from breaking
                // the XML structure of the request body.
                String postXmlData = "<GetDeliveryZoneRequest xmlns='http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i='http://www.w3.org/2001/XMLSchema-instance'>"
                        + "<Address>" + "<City>" + escapeXml(cityName) + "</City>" + "<Line1>" + escapeXml(inputAddress) + "</Line1>"
                        + "<Line2>" + escapeXml(add2) + "</Line2>" + "<State>" + escapeXml(stateName) + "</State>" + "<Zip>" + escapeXml(zipcode)
                        + "</Zip>" + "</Address>" + "<GetAction>CheckRestaurantDelivery</GetAction>"
                        + "<LocationId>" + locationId + "</LocationId>" + "</GetDeliveryZoneRequest>";
                HttpPost post = new HttpPost("https://www.ordering-services.example/Services/DeliveryZoneService.svc/json/GetXml?APIKEY=YOUR_API_KEY");
                StringEntity stringEntity = new StringEntity(postXmlData,
                        "UTF-8");
                stringEntity.setContentType("text/xml");
                post.setHeader("Content-Type", "application/xml;charset=UTF-8");

                post.setEntity(stringEntity);
                // Reads the whole reply as a string and parses it as XML; any I/O or parse error
                // jumps to the catch, leaving every field not yet set at null.
                String di_result = EntityUtils.toString(client.execute(post).getEntity());
                Element e = parser.getDomElement(di_result)
                        .getDocumentElement();
                // ZoneId, MinimumDistance and TotalDistance come from the root element, before the
                // per-zone fee settings are read.
                zoneId = parser.getValue(e, "ZoneId");
                minimumDistance = parser.getValue(e, "MinimumDistance");
                totalDistance = parser.getValue(e, "TotalDistance");

                // Every settings block overwrites the same four fee fields, so the last block
                // wins. With two blocks whose fees are 2.00 and 3.00, deliveryFee ends as 3.00.
                NodeList nl1 = e.getElementsByTagName("GetAllSetingsListbyDriversZones");
                for (int l = 0; l < nl1.getLength(); l++) {
                    NodeList nl2 = nl1.item(l).getChildNodes();
                    // An empty block clears all four fee values, even if an earlier block had set
                    // them.
                    if (nl2.getLength() == 0) {
                        deliveryFee = null;
                        mileageCharge = null;
                        radius = null;
                        minimumOrder = null;
                    } else {
                        // Each child element overwrites the four fields again, so only the last
                        // child's values survive. A child node that is not an Element makes the
                        // cast throw, which ends parsing in the catch.
                        for (int k = 0; k < nl2.getLength(); k++) {
                            Element element2 = (Element) nl2.item(k);
                            deliveryFee = parser.getValue(element2, "DeliveryFee");
                            mileageCharge = parser.getValue(element2, "MileageCharge");
                            radius = parser.getValue(element2, "Radius");
                            minimumOrder = parser.getValue(element2, "MinimumOrder");
                        }
                    }
                }
            } catch (Exception ex) {
                // Failures are only logged; onPostExecute still runs and treats a null zoneId as a
                // rejection.
                ex.printStackTrace();
            }
            return null;
        }


        /**
         * Chooses among three outcomes using zoneId and deliveryFee. A zone id other than the
         * all-zero id with no fee accepts and fetches the zone details remotely; the all-zero id
         * with a fee accepts and computes fee, delivery time and minimum order locally; every
         * other combination, including a null zoneId, shows the distance rejection.
         */
        @Override
        public void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            if (zoneId != null) {
                if (!zoneId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")
                        && deliveryFee == null) {
                    // Accepting reopens the dialog gate and enables delivery. The alert, the
                    // details screen and the dialog dismissal come before any state is stored, so
                    // a null alertDialog would throw before the address is saved.
                    orderTypeReady = true;
                    deliveryEnabled = true;
                    ToastHelper.showAlert(activity, "Good news. The selected restaurant delivers to "
                            + addressLine1 + " Location.", alert_title);
                    // openItemDetails combines the adapter's itemIds with this task's itemMap to
                    // build the details intent.
                    openItemDetails(AddressFormFragment2.this, itemMap);
                    alertDialog.dismiss();
                    // The order type is recorded both in preferences and in OrderSession; both
                    // accepting branches store "1" in PICKDELV.
                    SharedPrefsSaver.savePreference(activity, "ORDERTYPE", 0, "ORDERTYPE", "Delivery");
                    OrderSession.PICKDELV = "1";
                    OrderSession.DELIVERYADDRESS1 = addressLine1;
                    if (FieldValidator.textLength(addressLine2Input) != 0) {
                        OrderSession.DELIVERYADDRESS2 = addressLine2Input.getText().toString();
                    } else {
                        OrderSession.DELIVERYADDRESS2 = "";
                    }
                    OrderSession.DELIVERYADDRESSCITY = city;
                    OrderSession.DELIVERYADDRESSSTATE = state;
                    OrderSession.DELIVERYADDRESSZIPCODE = zipCode;
                    OrderSession.DELIVERY_ZONE_ID = zoneId;
                    // The accepted address is persisted under UserSearchAddress with a VALUE of
                    // "true". In this branch the zip code and flag go through
                    // SharedPrefsStringSaver, while the other accepting branch writes them and
                    // commits directly.
                    SharedPreferences useraddress = activity.getSharedPreferences("UserSearchAddress", Context.MODE_PRIVATE);
                    SharedPreferences.Editor useraddress_Editor = useraddress.edit();
                    useraddress_Editor.putString("LINE1", OrderSession.DELIVERYADDRESS1);
                    useraddress_Editor.putString("LINE2", OrderSession.DELIVERYADDRESS2);
                    useraddress_Editor.putString("CITY", OrderSession.DELIVERYADDRESSCITY);
                    useraddress_Editor.putString("STATE", OrderSession.DELIVERYADDRESSSTATE);
                    SharedPrefsStringSaver.putStringPairs(useraddress_Editor, "ZIPCODE", OrderSession.DELIVERYADDRESSZIPCODE, "VALUE", "true");

                    try {
                        // The JSON body is built by concatenating the zone id. The zone-details
                        // reply goes to DeliveryZoneResponseHandler2, which receives this task,
                        // and errors go to NoOpResponseListener; Volley method 1 is POST.
                        JSONObject jsonObject = new JSONObject("{\"ZoneId\":\"" + zoneId + "\"}");
                        JsonObjectRequest jsonRequest = new JsonObjectRequest(1, "https://www.ordering-services.example/Services/DeliveryZoneService.svc/json/GetZoneDetailsByZoneId?APIKEY=YOUR_API_KEY", jsonObject,
                                new DeliveryZoneResponseHandler2(this), new NoOpResponseListener(this));

                        // Queued on the shared Volley queue; the reply arrives later on the main
                        // thread, after this method has already dismissed the HUD. A failure
                        // building or queuing the request is ignored and the stored acceptance
                        // stays.
                        AppController.getInstance().addToRequestQueue(jsonRequest);
                    } catch (Exception ex) {
                    }
                } else if (zoneId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000") && deliveryFee != null) {
                    // This branch accepts using the fee values from the settings block and, unlike
                    // the first branch, works out the mileage charge, delivery time, minimum order
                    // and promotion here instead of asking the zone-details service.
                    orderTypeReady = true;
                    deliveryEnabled = true;
                    ToastHelper.showAlert(activity, "Good news. The selected restaurant delivers to "
                            + addressLine1 + " Location.", alert_title);
                    openItemDetails(AddressFormFragment2.this, itemMap);
                    alertDialog.dismiss();
                    OrderSession.PICKDELV = "1";
                    SharedPrefsSaver.savePreference(activity, "ORDERTYPE", 0, "ORDERTYPE", "Delivery");
                    OrderSession.DELIVERYADDRESS1 = addressLine1;
                    if (FieldValidator.textLength(addressLine2Input) != 0) {
                        OrderSession.DELIVERYADDRESS2 = addressLine2Input.getText().toString();
                    } else {
                        OrderSession.DELIVERYADDRESS2 = "";
                    }
                    OrderSession.DELIVERYADDRESSCITY = city;
                    OrderSession.DELIVERYADDRESSSTATE = state;
                    OrderSession.DELIVERYADDRESSZIPCODE = zipCode;
                    OrderSession.DELIVERY_ZONE_ID = zoneId;
                    SharedPreferences.Editor editor = activity.getSharedPreferences("UserSearchAddress", Context.MODE_PRIVATE).edit();
                    editor.putString("LINE1", OrderSession.DELIVERYADDRESS1);
                    editor.putString("LINE2", OrderSession.DELIVERYADDRESS2);
                    editor.putString("CITY", OrderSession.DELIVERYADDRESSCITY);
                    editor.putString("STATE", OrderSession.DELIVERYADDRESSSTATE);
                    editor.putString("ZIPCODE", OrderSession.DELIVERYADDRESSZIPCODE);
                    editor.putString("VALUE", "true");
                    editor.commit();

                    // Two-decimal format shared by the radius and mileage values and by the final
                    // strings stored below.
                    DecimalFormat outFmt = DecimalFormatFactory.createDecimalFormat("0.00", 2);

                    // Radius and mileage charge are parsed only when non-null and non-empty;
                    // otherwise their Double stays null.
                    String radius1 = radius;
                    Double radius2 = null;
                    if (radius1 != null) {
                        if (!radius.equalsIgnoreCase("")) {
                            radius2 = DoubleFormatter.formatDouble(radius, outFmt);
                        }
                    }

                    String mileage1 = mileageCharge;
                    Double mileage2 = null;
                    if (mileage1 != null) {
                        if (!mileageCharge.equalsIgnoreCase("")) {
                            mileage2 = DoubleFormatter.formatDouble(mileageCharge, outFmt);
                        }
                    }

                    // The mileage charge is radius times rate, rounded again through the
                    // two-decimal format. With radius 3.5 and rate 1.2 the product 4.2 becomes
                    // "4.20" in MILECHARGE; it stays null if either input was missing.
                    Double fee1 = null;
                    if (radius2 != null && mileage2 != null) {
                        fee1 = Double.parseDouble(outFmt.format(mileage2 * radius2));
                    }
                    outFmt.setMaximumFractionDigits(2);

                    // DELIVERYFEE keeps the service's fee text unchanged; checkExistingOrderStatus
                    // may later replace it.
                    OrderSession.DELIVERYFEE = deliveryFee;
                    // Like the guarded parse above, a null or empty radius or mileage charge
                    // leaves its value null.
                    OrderSession.RADIUS = radius2 != null ? "" + outFmt.format(Double.parseDouble(radius)) : null;
                    // MILECHARGE holds the formatted product of radius and rate, not the per-mile
                    // rate itself.
                    OrderSession.MILECHARGE = fee1 != null ? "" + outFmt.format(fee1) : null;

                    // Add Delivery Time
                    if (totalDistance != null && !totalDistance.equalsIgnoreCase("") && Double.parseDouble(totalDistance) > 0) {
                        // A positive total distance leads to a synchronous POST for the location's
                        // order settings, made from onPostExecute. Any failure lands in the catch
                        // below, which falls back to 30 minutes.
                        try {
                            String resId = deliveryLocationId;
                            XmlParser parser = new XmlParser(13);
                            HttpClient client = new DefaultHttpClient();
                            String additionaldeliverytime = null;
                            String postXmlData = "<GetRestaurantAppRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'>"
                                    + "<LocationId>" + resId + "</LocationId>" + "</GetRestaurantAppRequest>";
                            HttpPost post = new HttpPost("https://www.ordering-services.example/Services/RestaurantAppService.svc/json/OrdersSettingsbyLocationId?APIKEY=YOUR_API_KEY");
                            StringEntity stringEntity = new StringEntity(postXmlData, "UTF-8");
                            stringEntity.setContentType("text/xml");
                            post.setHeader("Content-Type", "application/xml;charset=UTF-8");
                            post.setEntity(stringEntity);
                            String di_result = EntityUtils.toString(client.execute(post).getEntity());
                            Element e = parser.getDomElement(di_result).getDocumentElement();
                            // As with the zone reply, the last child element of the last settings
                            // block supplies AdditionalDeliveryTime.
                            NodeList nl1 = e.getElementsByTagName("OrdersSettingsListByAppId");
                            for (int l = 0; l < nl1.getLength(); l++) {
                                NodeList nl2 = nl1.item(l).getChildNodes();
                                if (nl2.getLength() == 0) {
                                    additionaldeliverytime = null;
                                } else {
                                    for (int k = 0; k < nl2.getLength(); k++) {
                                        Element element2 = (Element) nl2.item(k);
                                        additionaldeliverytime = parser.getValue(element2, "AdditionalDeliveryTime");
                                    }
                                }
                            }
                            // Delivery minutes are distance times the per-unit extra time, rounded
                            // to the nearest whole number: distance 4.3 and extra time 5 give
                            // 21.5, which Math.round turns into 22. A missing, empty or
                            // non-positive extra time uses 30.
                            if (additionaldeliverytime != null && !additionaldeliverytime.equalsIgnoreCase("") && Double.parseDouble(additionaldeliverytime) > 0) {
                                Double deliveryTime = Double.parseDouble(totalDistance) * Double.parseDouble(additionaldeliverytime);
                                long deliveryTime1 = Math.round(deliveryTime.doubleValue());
                                OrderSession.Dmintues = String.valueOf(deliveryTime1);
                            } else {
                                OrderSession.Dmintues = "30";
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            OrderSession.Dmintues = "30";
                        }
                    } else {
                        // A missing, empty or non-positive total distance also uses 30 minutes.
                        OrderSession.Dmintues = "30";
                    }

                    // Minimum Order
                    if (minimumOrder != null && !minimumOrder.equalsIgnoreCase("")) {
                        OrderSession.DMINIMUMORDER = minimumOrder;
                    } else {
                        // A missing or empty minimum order from the settings block is stored as
                        // "0".
                        OrderSession.DMINIMUMORDER = "0";
                    }
                    // The discount value is reset to "0" on every local acceptance.
                    OrderSession.OPermitionDiscount_value = "0";

                    // First time order promotion
                    if (userId != null) {
                        // Runs only with a known user; its outcome arrives asynchronously and may
                        // overwrite DELIVERYFEE after this method returns.
                        checkFirstTimePromotion(deliveryLocationId, userId, deliveryFee);
                    }

                } else {
                    // Reached when the zone id and fee match neither accepting pattern; the
                    // minimumDistance text from the reply fills the message.
                    ToastHelper.showAlert(activity, "We are unable to deliver beyond "
                            + minimumDistance + " distance from the restaurant. Call us if you believe your location is closer.", alert_title);
                }
            } else {
                // A null zoneId, which includes any failure in doInBackground, gets the same
                // message.
                ToastHelper.showAlert(activity, "We are unable to deliver beyond "
                        + minimumDistance + " distance from the restaurant. Call us if you believe your location is closer.", alert_title);
            }
            // Dismisses the HUD after whichever branch ran.
            progressDialog.dismiss();
        }

        /**
         * Asks with a Volley GET (method 0) for the location's FirstTimeOrder promotion permit
         * count. When the first entry of AreapromotionPermitcountList parses to a positive number,
         * it goes on to checkExistingOrderStatus with this task; an empty list, a zero or negative
         * count, a JSON error or a network error leave DELIVERYFEE as it is.
         */
        public final void checkFirstTimePromotion(final String resId, final String userId, final String deliveryFee) {
            // First Time Customer Order Place //
            try {
                OrderSession.prepare();
                final String url = "https://www.ordering-services.example/Services/DeliveryZoneService.svc/json/DeliveryAreaPromotionValidation?APIKEY=YOUR_API_KEY&LocationId="
                        + resId + "&AreaPromotionName=FirstTimeOrder";
                JsonObjectRequest restRequest = new JsonObjectRequest(0, url, null,
                        new com.android.volley.Response.Listener() {
                            @Override
                            public void onResponse(Object response) {
                                // Volley hands the reply as Object here, so it is cast back to the
                                // JSONObject the request produces.
                                JSONObject jsonResp = (JSONObject) response;
                                try {

                                    JSONArray permiison = jsonResp.getJSONArray("AreapromotionPermitcountList");
                                    int promotionCount = 0;
                                    if (permiison.length() != 0) {
                                        promotionCount = Integer.parseInt(permiison.getString(0));
                                        // Only a positive count continues: a count of 2 passes,
                                        // while 0 or -1 stops here.
                                        if (promotionCount != 0 && promotionCount > 0) {

                                            checkExistingOrderStatus(DeliveryZoneTask.this, userId, deliveryFee);

                                        }
                                    }
                                } catch (JSONException exception) {
                                    exception.printStackTrace();
                                }
                            }
                        },
                        new com.android.volley.Response.ErrorListener() {
                            // A network error ends the promotion check without any message.
                            @Override
                            public void onErrorResponse(com.android.volley.VolleyError error) {
                                // Unable to get permit count //
                            }
                        });

                AppController.getInstance().addToRequestQueue(restRequest);

            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        /**
         * Synchronously posts a UserExistingOrderStatus request for the user and stores the last
         * UserOrderStatus boolean text on the task. It is called from the Volley response
         * listener, so the request runs on the thread that delivers that response.
         */
        public static void checkExistingOrderStatus(DeliveryZoneTask task, String userId, String deliveryFee) {
            try {
                XmlParser parser = new XmlParser(13);
                HttpClient client = new DefaultHttpClient();
                String postXmlData = "<GetOrderRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'>"
                        + "<Action>Deliverycheck</Action>"
                        + "<GetAction>UserExistingOrderStatus</GetAction>"
                        + "<UserId>" + userId + "</UserId>" + "</GetOrderRequest>";
                HttpPost post = new HttpPost("https://www.ordering-services.example/Services/OrderService.svc/json/GetXml?APIKEY=YOUR_API_KEY");
                StringEntity stringEntity = new StringEntity(postXmlData, "UTF-8");
                stringEntity.setContentType("text/xml");
                post.setHeader("Content-Type", "application/xml;charset=UTF-8");
                post.setEntity(stringEntity);
                String result = EntityUtils.toString(client.execute(post).getEntity());
                Element element = parser.getDomElement(result)
                        .getDocumentElement();
                NodeList nl1 = element.getElementsByTagName("UserOrderStatus");
                for (int i = 0; i < nl1.getLength(); i++) {
                    Element element1 = (Element) nl1.item(i);
                    // Each match overwrites the status, so only the last UserOrderStatus counts; a
                    // failure keeps the value held before the call.
                    task.existingOrderStatus = parser.getValue(element1, "a:boolean");
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // "true" keeps the given delivery fee, "false" calls OrderSession.prepare and sets the
            // fee to "0.00", and null or any other text leaves DELIVERYFEE unchanged.
            if (task.existingOrderStatus != null) {
                if (task.existingOrderStatus.equalsIgnoreCase("true")) {
                    OrderSession.DELIVERYFEE = deliveryFee;
                } else if (task.existingOrderStatus.equalsIgnoreCase("false")) {
                    OrderSession.prepare();
                    OrderSession.DELIVERYFEE = "0.00";
                }
            }

        }
    }

    // Escapes text placed inside an XML request body.
    private static String escapeXml(String value) {
        // Null in, null out; the caller's string concatenation then writes the four letters null
        // into the element. For example, O'Hare & 5th becomes O&apos;Hare &amp; 5th.
        if (value == null) {
            return null;
        }
        // The ampersand must be replaced first; replacing it later would turn the &lt; and other
        // entities made here into &amp;lt; and so on.
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }

    /**
     * Stores the host and both maps, then prepares what requestLocationPermission needs: the fused
     * client, the settings client, the UserAddressLocationUpdate callback and a settings request
     * for a high-accuracy location request. requestingLocationUpdates starts FALSE so
     * AddressHandler can unbox it before any grant.
     */
    public AddressFormFragment2(FoodOrderingLonestar activity, List<HashMap<String, String>> items,
                                HashMap<String, String> itemIds) {
        this.activity = activity;
        this.venues = items;
        this.itemIds = itemIds;

        Api<Api.ApiOptions.NoOptions> locationApi = LocationServices.API;
        this.fusedLocationClient = new FusedLocationProviderClient(activity);
        this.settingsClient = new SettingsClient(this.activity);
        this.locationCallback = new UserAddressLocationUpdate(this);

        requestingLocationUpdates = Boolean.FALSE;

        (this.locationRequest = new LocationRequest()).setInterval(10000L);
        // Intervals are in milliseconds: 10000 is the normal update period and 5000 the fastest
        // rate accepted.
        this.locationRequest.setFastestInterval(5000L);

        // The list comes back from LocationRequestUtils after it sets high-accuracy priority on
        // the request; the request is then added to it so the settings check covers it.
        ArrayList requests = LocationRequestUtils.setPriority(locationRequest, LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationRequest request = locationRequest;
        if (request != null) {
            requests.add(request);
        }
        locationSettingsRequest = new LocationSettingsRequest(requests, false, false, null);
    }

    public class AddressHandler extends Handler {
        public AddressHandler(OrderButtonClickListener2 listener) {
        }

        @Override
        public void handleMessage(Message message) {
            String address = null;
            String city = null;
            String state = null;
            String zipcode = null;
            String localAddress = null;
            // The missing break after case 1 is what lets the filled values reach the shared
            // handling in default.
            switch (message.what) {
                case 1:
                    Bundle data = message.getData();
                    address = data.getString("address");
                    city = data.getString("city");
                    state = data.getString("state");
                    localAddress = data.getString("localaddress");
                    zipcode = data.getString("zipcode");
                    data.getString("country");
                default:
                    if (!TextUtils.isEmpty(address)) {
                        if (address.equalsIgnoreCase("Unable to get address for this lat-long.")) {
                            ToastHelper.showAlert(activity, "Unable to get address, Please try again.", alert_title);
                        } else {
                            addressAutoComplete.setText(localAddress);
                            cityInput.setText(city);
                            stateInput.setText(state);
                            zipInput.setText(zipcode);


                            // Removing updates once an address is in hand stops further location
                            // callbacks; NoopCallback receives the completion.
                            if (requestingLocationUpdates) {
                                fusedLocationClient.removeLocationUpdates(locationCallback).addOnCompleteListener(activity,
                                        new NoopCallback(AddressFormFragment2.this));
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Fills one cell from venues at the given position, then reads styling from preferences on
     * each bind: name and price first, then the PageStyles body font and color, then
     * MenuColorssettings1 overrides for the price and the cell border.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder views = (ItemViewHolder) holder;
        HashMap<String, String> item = venues.get(position);
        views.itemNameView.setText(item.get("Name"));

        // Without an image the placeholder drawable is shown with the name and price row; with an
        // image that row is hidden and only the image shows, its corners rounded by 15 px.
        if (TextUtils.isEmpty(item.get("ImageUrl"))) {
            views.categoryImage.setVisibility(View.VISIBLE);
            Glide.with(activity).load(R.drawable.noitemimage).into(views.categoryImage);
            views.itemNameAndPriceLayout.setVisibility(View.VISIBLE);
        } else {
            views.itemNameAndPriceLayout.setVisibility(View.GONE);
            views.categoryImage.setVisibility(View.VISIBLE);
            Glide.with(activity).load(item.get("ImageUrl")).apply(RequestOptions.bitmapTransform(new RoundedCorners(15))).into(views.categoryImage);
        }
        // item price
        if (TextUtils.isEmpty(item.get("Price"))) {
            views.priceView.setVisibility(View.GONE);
        } else {
            // An empty price hides the view. Exactly "0.00" hides it but still sets the raw text;
            // any other value is shown with two decimals, so "4.5" becomes "4.50", and is passed
            // with the currency symbol from RestaurantCurrency, "$" by default, to TextFormatter.
            // A non-numeric price makes Double.valueOf throw.
            SharedPreferences sharedPreferences = activity.getSharedPreferences("RestaurantCurrency", Context.MODE_PRIVATE);
            String currency = sharedPreferences.getString("Currency", "$");
            TextView price;
            StringBuilder priceText;
            String amount;
            if (item.get("Price").equalsIgnoreCase("0.00")) {
                views.priceView.setVisibility(View.GONE);
                price = views.priceView;
                priceText = new StringBuilder(currency);
                amount = item.get("Price");
            } else {
                views.priceView.setVisibility(View.VISIBLE);
                price = views.priceView;
                priceText = new StringBuilder(currency);
                amount = String.format("%.2f", Double.valueOf(item.get("Price")));
            }
            TextFormatter.setLabeledText(priceText, amount, price);
        }

        // Each bind installs a fresh OrderButtonClickListener2 holding this adapter and the
        // current item map, so a recycled cell does not keep the previous item's listener.
        views.itemView.setOnClickListener(new OrderButtonClickListener2(this, item));
        // PageStyles supplies one body font and text color, applied to both the name and the
        // price.
        SharedPreferences sharedps = activity.getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
        String selectedFont = sharedps.getString("PageStylesBodyFont", "");
        String selectedFontTextColor = sharedps.getString("PageStylesBodyTextColor", "");

        // Each known font name maps to an asset file. A name not in the list leaves fontPath null
        // and no typeface is loaded.
        if (!selectedFont.equalsIgnoreCase("")) {
            String fontPath = null;
            if (selectedFont.equalsIgnoreCase("Arial")) {
                fontPath = "fonts/arial.ttf";
            } else if (selectedFont.equalsIgnoreCase("Courier New")) {
                fontPath = "fonts/courier new.ttf";
            } else if (selectedFont.equalsIgnoreCase("Georgia")) {
                fontPath = "fonts/georgia regular.ttf";
            } else if (selectedFont.equalsIgnoreCase("Times New Roman")) {
                fontPath = "fonts/times new roman regular.ttf";
            } else if (selectedFont.equalsIgnoreCase("Trebuchet MS")) {
                fontPath = "fonts/Trebuchet MS.ttf";
            } else if (selectedFont.equalsIgnoreCase("Verdana")) {
                fontPath = "fonts/verdana regular.ttf";
            } else if (selectedFont.equalsIgnoreCase("Cambria")) {
                fontPath = "fonts/cambria.ttf";
            } else if (selectedFont.equalsIgnoreCase("Franklin Gothic Book")) {
                fontPath = "fonts/franklin gothic book.ttf";
            }
            Typeface typeFace = fontPath == null ? null : Typeface.createFromAsset(activity.getAssets(), fontPath);

            views.itemNameView.setTypeface(typeFace);
            views.priceView.setTypeface(typeFace);
        }

        // Color.parseColor throws IllegalArgumentException for text it cannot read, such as a
        // color without its leading #.
        if (!selectedFontTextColor.equalsIgnoreCase("")) {
            views.itemNameView.setTextColor(Color.parseColor(selectedFontTextColor));
            views.priceView.setTextColor(Color.parseColor(selectedFontTextColor));
        }

        // MenuColorssettings1 applies only when its Length entry is non-zero. Applied after
        // PageStyles, its price color and font replace the body values on the price view only.
        SharedPreferences sprefs = activity.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
        int Length = sprefs.getInt("Length", 0);
        if (Length != 0) {

            String ItemPriceColor = sprefs.getString("ItemPriceColor", "");
            String ItemPriceFont = sprefs.getString("ItemPriceFont", "");

            String ItemDivideColor = sprefs.getString("ItemDivideColor", "");

            if (!ItemPriceColor.equalsIgnoreCase("")) {
                views.priceView.setTextColor(Color.parseColor(ItemPriceColor));
            }

            // This price-font list differs from the body list: it adds Quicksand and lacks Courier
            // New, Verdana and Cambria. An unknown name sets a null typeface on the price.
            if (!ItemPriceFont.equalsIgnoreCase("")) {
                String fontPath = null;
                if (ItemPriceFont.equalsIgnoreCase("Quicksand")) {
                    fontPath = "fonts/quicksand.ttf";
                } else if (ItemPriceFont.equalsIgnoreCase("Arial")) {
                    fontPath = "fonts/arial.ttf";
                } else if (ItemPriceFont.equalsIgnoreCase("Georgia")) {
                    fontPath = "fonts/georgia regular.ttf";
                } else if (ItemPriceFont.equalsIgnoreCase("Times New Roman")) {
                    fontPath = "fonts/times new roman regular.ttf";
                } else if (ItemPriceFont.equalsIgnoreCase("Trebuchet MS")) {
                    fontPath = "fonts/Trebuchet MS.ttf";
                } else if (ItemPriceFont.equalsIgnoreCase("Franklin Gothic Book")) {
                    fontPath = "fonts/franklin gothic book.ttf";
                }
                Typeface typeFace = fontPath == null ? null : Typeface.createFromAsset(activity.getAssets(), fontPath);
                views.priceView.setTypeface(typeFace);
            }

            // A divider color draws a 2 px stroked rectangle as the cell background.
            if (!ItemDivideColor.equalsIgnoreCase("")) {
                GradientDrawable shape = ShapeDrawableFactory.createShape(GradientDrawable.RECTANGLE);
                shape.setStroke(2, Color.parseColor(ItemDivideColor));
                views.mainLayout.setBackgroundDrawable(shape);
            }
        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the holder's view itself.
        View vesw = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemsfragment_grid_items2, parent, false);

        return new ItemViewHolder(vesw);
    }

    @Override
    public int getItemCount() {
        // The count follows the venues list given to the constructor.
        return venues.size();
    }

    /**
     * Builds and shows the order type dialog, but only while adapter.orderTypeReady is true. It binds
     * every form field onto the adapter before the listeners that read them are attached.
     */
    public static void showOrderTypeDialog(AddressFormFragment2 adapter, FoodOrderingLonestar lonestar, HashMap map) {
        if (adapter.orderTypeReady) {
            adapter.orderTypeAlertDialog = new AlertDialog.Builder(lonestar);
            View popup = lonestar.getLayoutInflater().inflate(R.layout.order_type_popup, null);
            adapter.orderTypeAlertDialog.setView(popup);
            WindowManager.LayoutParams attributes = lonestar.getWindow().getAttributes();
            // -1 is MATCH_PARENT, so the host activity's window height is set to fill the screen.
            attributes.height = -1;
            lonestar.getWindow().setAttributes(attributes);
            TextView shiftPickUp = (TextView) popup.findViewById(R.id.shiftPickUp);
            // These assignments store the popup's views on the adapter, so later listeners and
            // DeliveryZoneTask see the fields of the most recently built popup.
            adapter.addressAutoComplete = (CustomAutoCompleteTextView) popup.findViewById(R.id.DZoneLine1);
            adapter.addressLine2Input = (EditText) popup.findViewById(R.id.DZoneLine2);
            adapter.cityInput = (EditText) popup.findViewById(R.id.DZoneCity);
            adapter.stateInput = (EditText) popup.findViewById(R.id.DZoneState);
            adapter.zipInput = (EditText) popup.findViewById(R.id.DZoneZip);
            EditText doorNo = (EditText) popup.findViewById(R.id.DZoneDoorNo);
            EditText landMark = (EditText) popup.findViewById(R.id.DZoneLandMark);

            LinearLayout deliveryAddressCheck = (LinearLayout) popup.findViewById(R.id.delivery_address_check);
            LinearLayout shippingAddressCheck = (LinearLayout) popup.findViewById(R.id.Shipping_address_check);

            adapter.shippingAddressInput = (EditText) popup.findViewById(R.id.ShippingAddress);
            adapter.countrySpinner = (Spinner) popup.findViewById(R.id.ShippingCountry);
            adapter.stateSpinner = (Spinner) popup.findViewById(R.id.ShippingState);
            adapter.shippingCityInput = (EditText) popup.findViewById(R.id.ShippingCity);
            adapter.shippingZipInput = (EditText) popup.findViewById(R.id.ShippingZip);
            adapter.checkDeliveryButton = (Button) popup.findViewById(R.id.DZoneCheckBtn);
            TextView titleView = (TextView) popup.findViewById(R.id.textView1);
            Spinner orderTypeSpinner = adapter.ordertypespinner = (Spinner) popup.findViewById(R.id.order_type_spinner);
            String locationId = adapter.locationId;

            com.kaopiz.kprogresshud.KProgressHUD progressHud = new com.kaopiz.kprogresshud.KProgressHUD(lonestar);
            progressHud.setStyle(com.kaopiz.kprogresshud.KProgressHUD.Style.SPIN_INDETERMINATE);
            progressHud.setAnimationSpeed(2);
            // The order-type list starts from the helper's result; the placeholder entry is
            // inserted at index 0 so it is first in the list the spinner receives.
            ArrayList orderTypes = ProgressDialogHelper.show(progressHud, false, 0.5f);

            OrderTypeItem defaultOrderType = new OrderTypeItem();
            defaultOrderType.name = "-Select Order Type-";
            defaultOrderType.id = "00000000-0000-0000-0000-000000000000";
            orderTypes.add(0, defaultOrderType);

            try {
                OrderSession.prepare();
                JSONObject requestBody = new JSONObject("{\"LocationId\":\"" + locationId + "\",\"Action\":\"GetAllOrderTypes\"}");
                // Volley POST (method 1) for the location's order types. OrderTypeLoadCallback
                // gets the HUD, the list and the spinner to fill, and ProgressErrorHandler gets
                // the HUD on error. A location id holding a double quote breaks the concatenated
                // JSON and makes the constructor throw into the catch.
                JsonObjectRequest orderTypesRequest = new JsonObjectRequest(1,
                        "https://www.ordering-services.example/services/RestaurantAppService.svc/json/GetAdvancedPickupSettingsByLocationId?APIKEY=YOUR_API_KEY",
                        requestBody, new OrderTypeLoadCallback(adapter, progressHud, lonestar, orderTypes, orderTypeSpinner),
                        new ProgressErrorHandler(adapter, progressHud));
                AppController.getInstance().addToRequestQueue(orderTypesRequest);
            } catch (Exception ex) {
                // Only a failure before queuing reaches here; the HUD is hidden if it was showing.
                if (progressHud.isShowing()) {
                    progressHud.dismiss();
                }
                ex.printStackTrace();
            }

            // Both address sections and the check button start hidden; OrderTypeSelectedListener
            // receives the two sections, the title view and the item map.
            deliveryAddressCheck.setVisibility(View.GONE);
            shippingAddressCheck.setVisibility(View.GONE);
            adapter.checkDeliveryButton.setVisibility(View.GONE);
            adapter.ordertypespinner.setOnItemSelectedListener(new OrderTypeSelectedListener(adapter, deliveryAddressCheck, shippingAddressCheck, titleView, lonestar, map));
            adapter.countrySpinner.setOnItemSelectedListener(new CountrySelectListener(adapter, lonestar));
            adapter.stateSpinner.setOnItemSelectedListener(new SpinnerSelectionListener2(adapter));

            PlaceAutocompleteAdapter placesAdapter = new PlaceAutocompleteAdapter(lonestar, R.layout.autocomplete_list_item);
            adapter.addressAutoComplete.setAdapter(placesAdapter);
            adapter.addressAutoComplete.setOnItemClickListener(new AddressItemClickListener2(adapter));
            adapter.searchaddress = (ImageView) popup.findViewById(R.id.DZonesearchaddress);
            adapter.savedAddressLayout = (RelativeLayout) popup.findViewById(R.id.saved_address_layout);
            adapter.savedAddressSpinner = (Spinner) popup.findViewById(R.id.MySavedAddress);
            adapter.closeButton = (ImageView) popup.findViewById(R.id.closealert);

            RelativeLayout headerLayout = (RelativeLayout) popup.findViewById(R.id.relativelayout1);

            // Every style value falls back to an empty string, and an empty value leaves the
            // matching view with its layout style.
            SharedPreferences pageStyles = lonestar.getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
            String backgroundColor = pageStyles.getString("PageStylesBackgroundColor", "");
            pageStyles.getString("PageStylesBackgroundImageUrl", "");
            adapter.alert_title = pageStyles.getString("PageStylesBodyFont", "");
            String bodyTextColor = pageStyles.getString("PageStylesBodyTextColor", "");
            String buttonColor = pageStyles.getString("PageStylesButtonColor", "");
            String buttonHighlightColor = pageStyles.getString("PageStylesButtonHighlightColor", "");
            String buttonOpacity = pageStyles.getString("PageStylesButtonOpacity", "");
            String buttonShadowColor = pageStyles.getString("PageStylesButtonShadowColor", "");
            String buttonTextColor = pageStyles.getString("PageStylesButtonTextColor", "");
            String buttonTextFont = pageStyles.getString("PageStylesButtonTextFont", "");
            String showTitle = pageStyles.getString("PageStylesShowTitle", "");
            String textColor = pageStyles.getString("PageStylesTextColor", "");
            String titleBarColor = pageStyles.getString("PageStylesTitleBarColor", "");
            String titleBarFont = pageStyles.getString("PageStylesTitleBarFont", "");
            String fontPath;
            // A title setting of "true" shows the title with the title-bar color, font and text
            // color. Anything else, including empty, hides it with INVISIBLE, which keeps its
            // space, and paints the header with the page background color at zero elevation.
            if (!showTitle.equalsIgnoreCase("")) {
                if (showTitle.equalsIgnoreCase("true")) {
                    titleView.setVisibility(View.VISIBLE);
                    if (!titleBarColor.equalsIgnoreCase("")) {
                        headerLayout.setBackground(AppUtils.buildSolidBackground(titleBarColor));
                        headerLayout.setElevation(lonestar.getResources().getDimension(R.dimen.hearder_elevation));
                    }

                    if (!titleBarFont.equalsIgnoreCase("")) {
                        fontPath = null;
                        if (titleBarFont.equalsIgnoreCase("Arial")) {
                            fontPath = "fonts/arial.ttf";
                        } else if (titleBarFont.equalsIgnoreCase("Courier New")) {
                            fontPath = "fonts/courier new.ttf";
                        } else if (titleBarFont.equalsIgnoreCase("Georgia")) {
                            fontPath = "fonts/georgia regular.ttf";
                        } else if (titleBarFont.equalsIgnoreCase("Times New Roman")) {
                            fontPath = "fonts/times new roman regular.ttf";
                        } else if (titleBarFont.equalsIgnoreCase("Trebuchet MS")) {
                            fontPath = "fonts/Trebuchet MS.ttf";
                        } else if (titleBarFont.equalsIgnoreCase("Verdana")) {
                            fontPath = "fonts/verdana regular.ttf";
                        } else if (titleBarFont.equalsIgnoreCase("Cambria")) {
                            fontPath = "fonts/cambria.ttf";
                        } else if (titleBarFont.equalsIgnoreCase("Franklin Gothic Book")) {
                            fontPath = "fonts/franklin gothic book.ttf";
                        }

                        if (fontPath != null) titleView.setTypeface(Typeface.createFromAsset(lonestar.getAssets(), fontPath));
                    }

                    if (!textColor.equalsIgnoreCase("")) {
                        titleView.setTextColor(Color.parseColor(textColor));
                        adapter.closeButton.setColorFilter(Color.parseColor(textColor), PorterDuff.Mode.MULTIPLY);
                    }
                } else {
                    titleView.setVisibility(View.INVISIBLE);
                    if (!backgroundColor.equalsIgnoreCase("")) {
                        headerLayout.setBackground(AppUtils.buildSolidBackground(backgroundColor));
                        headerLayout.setElevation(lonestar.getResources().getDimension(R.dimen.hearder_zero_elevation));
                    }
                }
            } else {
                titleView.setVisibility(View.INVISIBLE);
                if (!backgroundColor.equalsIgnoreCase("")) {
                    headerLayout.setBackground(AppUtils.buildSolidBackground(backgroundColor));
                    headerLayout.setElevation(lonestar.getResources().getDimension(R.dimen.hearder_zero_elevation));
                }
            }

            // With menu colors present, a shown title takes the section-bar text and bar colors,
            // overriding the values just applied, while a hidden title and the close icon are
            // tinted black. Without menu colors, a hidden title is tinted black and the title-bar
            // font is applied again whether or not the title shows.
            SharedPreferences menuColors = lonestar.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
            if (menuColors.getInt("Length", 0) != 0) {
                if (!showTitle.equalsIgnoreCase("") && showTitle.equalsIgnoreCase("true")) {
                    String sectionBarColor = menuColors.getString("SectionBarColor", "");
                    String sectionBarTextColor = menuColors.getString("SectionBarTextColor", "");
                    if (!sectionBarTextColor.equalsIgnoreCase("")) {
                        titleView.setTextColor(Color.parseColor(sectionBarTextColor));
                        adapter.closeButton.setColorFilter(Color.parseColor(sectionBarTextColor), PorterDuff.Mode.MULTIPLY);
                    }

                    if (!sectionBarColor.equalsIgnoreCase("")) {
                        headerLayout.setBackground(AppUtils.buildSolidBackground(sectionBarColor));
                        headerLayout.setElevation(lonestar.getResources().getDimension(R.dimen.hearder_elevation));
                    }
                } else {
                    titleView.setTextColor(Color.parseColor("#000000"));
                    adapter.closeButton.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                }
            } else {
                if (showTitle.equalsIgnoreCase("") || !showTitle.equalsIgnoreCase("true")) {
                    titleView.setTextColor(Color.parseColor("#000000"));
                    adapter.closeButton.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                }

                if (!titleBarFont.equalsIgnoreCase("")) {
                    fontPath = null;
                    if (titleBarFont.equalsIgnoreCase("Arial")) {
                        fontPath = "fonts/arial.ttf";
                    } else if (titleBarFont.equalsIgnoreCase("Courier New")) {
                        fontPath = "fonts/courier new.ttf";
                    } else if (titleBarFont.equalsIgnoreCase("Georgia")) {
                        fontPath = "fonts/georgia regular.ttf";
                    } else if (titleBarFont.equalsIgnoreCase("Times New Roman")) {
                        fontPath = "fonts/times new roman regular.ttf";
                    } else if (titleBarFont.equalsIgnoreCase("Trebuchet MS")) {
                        fontPath = "fonts/Trebuchet MS.ttf";
                    } else if (titleBarFont.equalsIgnoreCase("Verdana")) {
                        fontPath = "fonts/verdana regular.ttf";
                    } else if (titleBarFont.equalsIgnoreCase("Cambria")) {
                        fontPath = "fonts/cambria.ttf";
                    } else if (titleBarFont.equalsIgnoreCase("Franklin Gothic Book")) {
                        fontPath = "fonts/franklin gothic book.ttf";
                    }

                    if (fontPath != null) titleView.setTypeface(Typeface.createFromAsset(lonestar.getAssets(), fontPath));
                }
            }

            // The body font applies to every text input and to the pick-up label; an unknown name
            // sets a null typeface on all of them.
            if (!adapter.alert_title.equalsIgnoreCase("")) {
                fontPath = null;
                if (adapter.alert_title.equalsIgnoreCase("Arial")) {
                    fontPath = "fonts/arial.ttf";
                } else if (adapter.alert_title.equalsIgnoreCase("Courier New")) {
                    fontPath = "fonts/courier new.ttf";
                } else if (adapter.alert_title.equalsIgnoreCase("Georgia")) {
                    fontPath = "fonts/georgia regular.ttf";
                } else if (adapter.alert_title.equalsIgnoreCase("Times New Roman")) {
                    fontPath = "fonts/times new roman regular.ttf";
                } else if (adapter.alert_title.equalsIgnoreCase("Trebuchet MS")) {
                    fontPath = "fonts/Trebuchet MS.ttf";
                } else if (adapter.alert_title.equalsIgnoreCase("Verdana")) {
                    fontPath = "fonts/verdana regular.ttf";
                } else if (adapter.alert_title.equalsIgnoreCase("Cambria")) {
                    fontPath = "fonts/cambria.ttf";
                } else if (adapter.alert_title.equalsIgnoreCase("Franklin Gothic Book")) {
                    fontPath = "fonts/franklin gothic book.ttf";
                }

                Typeface typeface = fontPath == null ? null : Typeface.createFromAsset(lonestar.getAssets(), fontPath);
                adapter.addressAutoComplete.setTypeface(typeface);
                adapter.addressLine2Input.setTypeface(typeface);
                adapter.cityInput.setTypeface(typeface);
                adapter.stateInput.setTypeface(typeface);
                adapter.zipInput.setTypeface(typeface);
                doorNo.setTypeface(typeface);
                landMark.setTypeface(typeface);
                adapter.shippingAddressInput.setTypeface(typeface);
                adapter.shippingCityInput.setTypeface(typeface);
                adapter.shippingZipInput.setTypeface(typeface);
                shiftPickUp.setTypeface(typeface);
            }

            // The button font is set only when the name is known; an unknown name leaves the
            // button's font as it was.
            if (!buttonTextFont.equalsIgnoreCase("")) {
                fontPath = null;
                if (buttonTextFont.equalsIgnoreCase("Arial")) {
                    fontPath = "fonts/arial.ttf";
                } else if (buttonTextFont.equalsIgnoreCase("Courier New")) {
                    fontPath = "fonts/courier new.ttf";
                } else if (buttonTextFont.equalsIgnoreCase("Georgia")) {
                    fontPath = "fonts/georgia regular.ttf";
                } else if (buttonTextFont.equalsIgnoreCase("Times New Roman")) {
                    fontPath = "fonts/times new roman regular.ttf";
                } else if (buttonTextFont.equalsIgnoreCase("Trebuchet MS")) {
                    fontPath = "fonts/Trebuchet MS.ttf";
                } else if (buttonTextFont.equalsIgnoreCase("Verdana")) {
                    fontPath = "fonts/verdana regular.ttf";
                } else if (buttonTextFont.equalsIgnoreCase("Cambria")) {
                    fontPath = "fonts/cambria.ttf";
                } else if (buttonTextFont.equalsIgnoreCase("Franklin Gothic Book")) {
                    fontPath = "fonts/franklin gothic book.ttf";
                }

                if (fontPath != null) adapter.checkDeliveryButton.setTypeface(Typeface.createFromAsset(lonestar.getAssets(), fontPath));
            }

            // A body text color is applied to every text input; ColorStyler.setTextColors takes
            // color and view pairs for the zip, door number and landmark fields.
            if (!bodyTextColor.equalsIgnoreCase("")) {
                adapter.addressAutoComplete.setTextColor(Color.parseColor(bodyTextColor));
                adapter.addressLine2Input.setTextColor(Color.parseColor(bodyTextColor));
                adapter.cityInput.setTextColor(Color.parseColor(bodyTextColor));
                adapter.stateInput.setTextColor(Color.parseColor(bodyTextColor));
                ColorStyler.setTextColors(bodyTextColor, adapter.zipInput, bodyTextColor, doorNo, bodyTextColor, landMark);
                adapter.shippingAddressInput.setTextColor(Color.parseColor(bodyTextColor));
                adapter.shippingCityInput.setTextColor(Color.parseColor(bodyTextColor));
                adapter.shippingZipInput.setTextColor(Color.parseColor(bodyTextColor));
            }

            // Button styling happens only when a button color is stored: text color if given, a
            // background built by AppUtils from the button and shadow colors, and a fade to the
            // opacity when one is set.
            if (!buttonColor.equalsIgnoreCase("")) {
                if (!buttonTextColor.equalsIgnoreCase("")) adapter.checkDeliveryButton.setTextColor(Color.parseColor(buttonTextColor));
                Button checkButton = adapter.checkDeliveryButton;
                // Parses the opacity without using the result, so a non-empty malformed opacity
                // throws here whenever a button color is set.
                if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                checkButton.setBackground(AppUtils.buildButtonBackground(lonestar, buttonColor, buttonShadowColor, 8));
                if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                    Button fadedButton = adapter.checkDeliveryButton;
                    // Opacity is a float string such as 0.8, passed to AnimationHelper as both
                    // start and end value, so the button stays at that level.
                    float opacity = Float.parseFloat(buttonOpacity);
                    AnimationHelper.fadeButton(opacity, opacity, true, fadedButton);
                }
            }

            // The touch listener receives the normal, highlight, shadow, opacity and text color
            // values read above.
            ButtonTouchListener2 buttonTouchListener = new ButtonTouchListener2(adapter, lonestar,
                    buttonColor, buttonHighlightColor, buttonShadowColor, buttonOpacity, buttonTextColor);

            adapter.checkDeliveryButton.setOnTouchListener(buttonTouchListener);
            adapter.savedAddressSpinner.setOnItemSelectedListener(new SavedAddressSelectionListener(adapter, doorNo, landMark));
            adapter.searchaddress.setOnClickListener(new SubmitShippingClickListener(adapter, lonestar));
            // The check button's click goes to AddressSubmitClickListener, which also gets the
            // shipping section, the item map and the door-number and landmark fields.
            adapter.checkDeliveryButton.setOnClickListener(new AddressSubmitClickListener(adapter, lonestar, shippingAddressCheck, map, doorNo, landMark));
            // The dialog is created only after all listeners are set. setCancelable(false) blocks
            // back-button and outside-tap dismissal, but the cancel listener added after show
            // still runs if cancel() is called directly.
            adapter.alertDialog = adapter.orderTypeAlertDialog.create();
            adapter.alertDialog.setCancelable(false);
            adapter.alertDialog.show();
            adapter.alertDialog.setOnCancelListener(new OrderDialogCancelListener(adapter));
            adapter.closeButton.setOnClickListener(new DismissAddressKeyboardClickListener(adapter, lonestar));
        }
    }

    /**
     * Builds the intent for the item details screen from two sources: category values from itemIds
     * and item values from map. Name and Id are put twice, and a later putExtra replaces an
     * earlier one, so the item's values win while CategoryId keeps the category id. For example,
     * category Desserts with id C1 and item Brownie with id I7 send Name=Brownie, Id=I7,
     * CategoryId=C1.
     */
    public static void openItemDetails(AddressFormFragment2 adapter, HashMap map) {
        String categoryName = adapter.itemIds.get("Name");
        String timePeriodId = adapter.itemIds.get("TimePeriodId");
        String viewOnly = adapter.itemIds.get("ViewOnly");
        String categoryId = adapter.itemIds.get("CategoryId");
        // map is a raw HashMap, so each value is cast; a value that is not a String throws
        // ClassCastException.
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
        adapter.activity.getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE).getString("locationid", "");
        Intent intent = new Intent(adapter.activity, FoodOrderingCategeryItemDetailsLonestar.class);
        intent.putExtra("Name", categoryName);
        intent.putExtra("TimePeriodId", timePeriodId);
        intent.putExtra("ViewOnly", viewOnly);
        intent.putExtra("Id", categoryId);
        intent.putExtra("CategoryId", categoryId);
        intent.putExtra("PopularItem", popularItem);
        intent.putExtra("SpicyItem", spicyItem);
        intent.putExtra("Vegetarian", vegetarian);
        intent.putExtra("GlutenFreeItem", glutenFreeItem);
        intent.putExtra("RawItem", rawItem);
        intent.putExtra("Name", name);
        intent.putExtra("Description", description);
        intent.putExtra("Id", id);
        intent.putExtra("Price", price);
        intent.putExtra("ThumbnailURL", imageUrl);
        intent.putExtra("RecipeExist", recipeExist);
        intent.putExtra("VideoLinkURL", videoLinkUrl);
        intent.putExtra("REORDER", "");
        // The details screen starts for a result with request code 399, delivered to the host
        // activity.
        adapter.activity.startActivityForResult(intent, 399);
    }

    /**
     * Posts LocationRunnable to the UI thread when a last location exists and at least one of its
     * coordinates is reported as not empty; a null location, or one with both coordinates empty,
     * does nothing.
     */
    public static void checkLastLocation(AddressFormFragment2 adapter) {
        Location location = adapter.lastLocation;
        if (location != null && (!LatitudeChecker.isLatitudeEmpty(location) || !LongitudeChecker.isLongitudeEmpty(adapter.lastLocation))) {
            adapter.activity.runOnUiThread(new LocationRunnable(adapter));
        }
    }

    /**
     * Fetches the tapped item's menu details with a Volley POST whose body pairs the item's Id
     * with the Subject Item. ShippingMenuHandler receives the HUD, the dialog, the value string
     * and the map, and ProgressDismissCallback4 gets the HUD on error.
     */
    public static void loadItemDetails(AddressFormFragment2 adapter, FoodOrderingLonestar lonestar, HashMap map,
                                       AlertDialog dialog, String value) {
        com.kaopiz.kprogresshud.KProgressHUD progressHud = new com.kaopiz.kprogresshud.KProgressHUD(lonestar);
        progressHud.setStyle(com.kaopiz.kprogresshud.KProgressHUD.Style.SPIN_INDETERMINATE);
        progressHud.setAnimationSpeed(2);
        ProgressHudHelper.configureProgress(progressHud, false, 0.5f);

        try {
            OrderSession.prepare();
            // The body is built by concatenation, so an Id holding a double quote makes the
            // JSONObject constructor throw into the catch below.
            JSONObject requestBody = new JSONObject("{\"Id\":\"" + (String) map.get("Id") + "\",\"Subject\":\"Item\"}");
            JsonObjectRequest menuRequest = new JsonObjectRequest(1, "https://www.ordering-services.example/Services/MobileAppService.svc/json/GetMenuDetailsByTypeAndId?APIKEY=YOUR_API_KEY",
                    requestBody, new ShippingMenuHandler(adapter, progressHud, dialog, lonestar, value, map),
                    new ProgressDismissCallback4(adapter, progressHud));
            AppController.getInstance().addToRequestQueue(menuRequest);
        } catch (Exception ex) {
            // Reached only when building or queuing the request fails; once the request is queued,
            // the callbacks handle the HUD.
            if (progressHud.isShowing()) {
                progressHud.dismiss();
            }

            ex.printStackTrace();
        }
    }
}
