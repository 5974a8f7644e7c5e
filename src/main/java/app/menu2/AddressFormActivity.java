/*
 * Shows a list of menu items and runs the delivery-address check that comes before ordering an
 * item for delivery. Each row shows the item's name, thumbnail and price, styled from
 * SharedPreferences, and a tap hands the item to OrderTypeClickListener. DeliveryZoneTask posts
 * the entered address as XML to the delivery zone service. When the address is accepted, it writes
 * the address, zone, fee, delivery time and minimum order into AppSettings and the
 * "UserSearchAddress" preferences, then opens the item details screen. AddressHandler fills the
 * address fields from a geocoded Bundle. The fused location client and settings request built in
 * the constructor are reused by requestLocationPermission.
 */
package app.menu2;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.menu.AppSettings;
import app.menu.DecimalFormatFactory;
import app.menu.DoubleFormatter;
import app.menu.SharedPrefsStringSaver;
import app.menu.LatitudeChecker;
import app.menu.LocationRequestUtils;
import app.menu.LongitudeChecker;
import app.menu.ProgressHudFactory2;
import app.menu.ProgressHudHelper;
import app.menu.SharedPrefsSaver;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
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
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.kaopiz.kprogresshud.KProgressHUD;

import app.alerts.ToastHelper;
import app.drawable.AppUtils;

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

import app.menu.TextFormatter;
import validation.FieldValidator;
import xml.XmlParser;

/**
 * A RecyclerView adapter over item maps, not an Activity subclass. The host Activity is kept in
 * isVisible and is used for preferences, assets, Glide, dialogs and starting activities.
 */
public class AddressFormActivity extends RecyclerView.Adapter implements ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Passed as the last argument to each ToastHelper.show call in this class; nothing here
     * assigns it.
     */
    public String isNetworkAvailable;

    /**
     * Holds the views of one new_menu_items row, looked up once when the row view is created so
     * that binds can reuse them.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout layout;
        public ImageView image;
        public TextView priceText;
        public TextView nameText;
        /**
         * The ids looked up here must exist in new_menu_items, because onBindViewHolder uses every
         * one of these fields without a null check.
         */
        public ItemViewHolder(View binding){
            super(binding);
            layout = (ConstraintLayout) binding.findViewById(R.id.items_layout);
            image = (ImageView) binding.findViewById(R.id.i_image);
            nameText = (TextView) binding.findViewById(R.id.item_name);
            priceText = (TextView) binding.findViewById(R.id.citem_price);
        }
    }

    public class AddressHandler extends Handler {
        /**
         * The listener argument is not stored; the handler works only through the enclosing
         * adapter's fields.
         */
        public AddressHandler(OrderTypeClickListener clickListener) {
        }

        @Override
        public void handleMessage(Message message) {
            // Only a message with what equal to 1 carries the geocoded Bundle. Any other code
            // leaves address null, so the method then does nothing.
            int what = message.what;
            String address = null;
            String city;
            String state;
            String localAddress;
            String zipcode;
            if (what != 1) {
                city = null;
                state = null;
                localAddress = null;
                zipcode = null;
            } else {
                Bundle data = message.getData();
                address = data.getString("address");
                city = data.getString("city");
                state = data.getString("state");
                localAddress = data.getString("localaddress");
                zipcode = data.getString("zipcode");
                // The country value is read but not kept or shown.
                data.getString("country");
            }
            // A null or empty address ends handling without touching the form.
            if (!TextUtils.isEmpty(address)) {
                // This fixed text comes back in place of an address when geocoding failed, so the
                // user is asked to retry instead of the fields being filled with it.
                if (address.equalsIgnoreCase("Unable to get address for this lat-long.")) {
                    ToastHelper.show(isVisible, "Unable to get address, Please try again.", isNetworkAvailable);
                } else {
                    // Fills the form: local address into pendingStringt, city into
                    // selectedCustomTime, state into pendingStringw and zip into pendingStringx.
                    pendingStringt.setText(localAddress);
                    selectedCustomTime.setText(city);
                    pendingStringw.setText(state);
                    pendingStringx.setText(zipcode);
                    // pendingStringZ becomes TRUE only after the location permission is granted.
                    // Updates are then stopped once the first usable address has filled the form,
                    // and VoidResultCallback runs when the removal completes.
                    if (pendingStringZ.booleanValue()) {
                        locationClient.removeLocationUpdates(locationCallback).addOnCompleteListener(isVisible, new VoidResultCallback(AddressFormActivity.this));
                    }
                }
            }
        }
    }

    /**
     * Checks whether the restaurant delivers to an address. doInBackground does the blocking XML
     * call and stores results in fields, and onPostExecute reads those fields on the UI thread to
     * accept or refuse the address.
     */
    public class DeliveryZoneTask extends AsyncTask<Void, Void, Void> {
        public KProgressHUD mProgressDialog;
        /**
         * Not the delivery zone: checkUserExistingOrder stores the order-status text here.
         */
        public String zoneId;
        public String totalDistance;
        public String deliveryFee;
        public String mileageCharge;
        public String radius;
        public String minimumOrder;
        /**
         * Hand-off from doInBackground to onPostExecute; it stays null when the request or parse
         * failed before ZoneId was read.
         */
        public String zoneIdResult;
        public String city;
        public String line2;
        public String locationId;
        public String line1;
        public String zip;
        public String minimumDistance;
        public HashMap < String, String > itemMap;
        public Activity activity;
        public String state;
        public final AddressFormActivity owner = AddressFormActivity.this;
        public String tip0 = null;
        public String deliveryTime = null;
        public String tip10 = null;
        public String certainAmount = null;

        /**
         * firstExtra and secondExtra are accepted but not stored; every other argument is kept for
         * the request and for the settings written after a match.
         */
        public DeliveryZoneTask(String line1, String city, String state, String zip, String locationId, HashMap < String, String > itemMap, Activity activity, String firstExtra, String secondExtra, String line2) {
            this.line1 = line1;
            this.city = city;
            this.state = state;
            this.zip = zip;
            this.locationId = locationId;
            this.itemMap = itemMap;
            this.activity = activity;
            this.line2 = line2;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The HUD built here is dismissed at the end of onPostExecute, whichever branch runs.
            this.mProgressDialog = ProgressHudFactory2.createProgressHud(activity, KProgressHUD.Style.SPIN_INDETERMINATE);
            this.mProgressDialog.setAnimationSpeed(2);
            ProgressHudHelper.configureProgress(mProgressDialog, false, 0.5f);
        }

        @Override
        public Void doInBackground(Void... params) {
            // Local copies of the address fields are what go into the request XML.
            String street = this.line1;
            String cityName = this.city;
            String stateName = this.state;
            String zipCode = this.zip;
            String location = this.locationId;
            String street2 = this.line2;
            String foundZoneId = null;
            try {
                XmlParser xmlParser = new XmlParser(13);
                HttpClient client = new DefaultHttpClient();
                // Every value passes through escapeXml so that characters like & or < in an
                // address keep the request well-formed; a null value is sent as the text null.
                String requestXml = "<GetDeliveryZoneRequest xmlns='http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i='http://www.w3.org/2001/XMLSchema-instance'><Address><City>"
                        + escapeXml(cityName) + "</City><Line1>" + escapeXml(street) + "</Line1><Line2>" + escapeXml(street2) + "</Line2><State>" + escapeXml(stateName) + "</State><Zip>"
                        + escapeXml(zipCode) + "</Zip></Address><GetAction>CheckRestaurantDelivery</GetAction><LocationId>" + escapeXml(location)
                        + "</LocationId></GetDeliveryZoneRequest>";
                HttpPost post = new HttpPost("https://www.ordering.example/Services/DeliveryZoneService.svc/json/GetXml?APIKEY=YOUR_API_KEY");
                StringEntity entity = new StringEntity(requestXml, "UTF-8");
                entity.setContentType("text/xml");
                post.setHeader("Content-Type", "application/xml;charset=UTF-8");
                post.setEntity(entity);
                // The service reply is parsed as XML, and the values below are read from its root
                // element.
                Element documentElement = xmlParser.parse(EntityUtils.toString(client.execute(post).getEntity())).getDocumentElement();
                // ZoneId decides the outcome together with deliveryFee; MinimumDistance feeds the
                // refusal message and TotalDistance the delivery time estimate.
                foundZoneId = xmlParser.getValue(documentElement, "ZoneId");
                this.minimumDistance = xmlParser.getValue(documentElement, "MinimumDistance");
                this.totalDistance = xmlParser.getValue(documentElement, "TotalDistance");
                NodeList elementsByTagName = documentElement.getElementsByTagName("GetAllSetingsListbyDriversZones");
                // For each driver-zone settings element, an empty one clears the four fee fields.
                // Otherwise every child overwrites them, so the last child wins: children with
                // fees 2.00 then 3.50 leave deliveryFee at 3.50.
                for (int i = 0; i < elementsByTagName.getLength(); i++) {
                    NodeList childNodes = elementsByTagName.item(i).getChildNodes();
                    if (childNodes.getLength() == 0) {
                        this.deliveryFee = null;
                        this.mileageCharge = null;
                        this.radius = null;
                        this.minimumOrder = null;
                    } else {
                        for (int i2 = 0; i2 < childNodes.getLength(); i2++) {
                            // The cast expects each child to be an Element. Any exception in this
                            // try is caught below, and values read before it, including
                            // foundZoneId, are kept.
                            Element element = (Element) childNodes.item(i2);
                            this.deliveryFee = xmlParser.getValue(element, "DeliveryFee");
                            this.mileageCharge = xmlParser.getValue(element, "MileageCharge");
                            this.radius = xmlParser.getValue(element, "Radius");
                            this.minimumOrder = xmlParser.getValue(element, "MinimumOrder");
                        }
                    }
                }
            } catch (Exception e) {
                // Network and parse failures are only printed. With no ZoneId read, zoneIdResult
                // stays null and onPostExecute shows the refusal toast.
                e.printStackTrace();
            }
            // Stored in a field because onPostExecute receives no result value.
            this.zoneIdResult = foundZoneId;
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // There are three outcomes. A zone id other than the fixed id below with no
            // driver-zone fee parsed is accepted. That fixed id together with a parsed fee is
            // accepted with fee, radius and time settings. Anything else, including a null id,
            // shows the refusal toast.
            String zoneIdResult = this.zoneIdResult;
            if (zoneIdResult != null) {
                // Accepted by zone: the flags below let later screens treat delivery as confirmed.
                if (!zoneIdResult.equalsIgnoreCase("00000000-0000-0000-0000-000000000000") && this.deliveryFee == null) {
                    // A delivery zone matched the address
                    AddressFormActivity.this.pageIndex = true;
                    // deliveryConfirmed is static, so every adapter instance sees this value.
                    AddressFormActivity.deliveryConfirmed = true;
                    ToastHelper.show(this.activity, "Good news. The selected restaurant delivers to " + this.line1 + " Location.", isNetworkAvailable);
                    // The item the user tapped is opened through its map; the settings written
                    // below happen in the same call on the UI thread.
                    openItemDetailsActivity(AddressFormActivity.this, this.itemMap);
                    // pendingStringO must already hold the order-type dialog before the task runs;
                    // it is dismissed here.
                    pendingStringO.dismiss();
                    SharedPrefsSaver.savePreference(this.activity, "ORDERTYPE", 0, "ORDERTYPE", "Delivery");
                    AppSettings.orderTypeFlag = "1";
                    AppSettings.addressLine1 = this.line1;
                    // addressLine2 comes from the currencyCode field's current text, or an empty
                    // string when it has none, not from the line2 passed to this task.
                    if (FieldValidator.textLength(currencyCode) != 0) {
                        AppSettings.addressLine2 = currencyCode.getText().toString();
                    } else {
                        AppSettings.addressLine2 = "";
                    }
                    AppSettings.addressCity = this.city;
                    AppSettings.addressState = this.state;
                    AppSettings.addressZip = this.zip;
                    AppSettings.zoneId = this.zoneIdResult;
                    // These keys hold the last confirmed delivery
                    // address.
                    SharedPreferences.Editor edit = this.activity.getSharedPreferences("UserSearchAddress", Context.MODE_PRIVATE).edit();
                    edit.putString("LINE1", AppSettings.addressLine1);
                    edit.putString("LINE2", AppSettings.addressLine2);
                    edit.putString("CITY", AppSettings.addressCity);
                    edit.putString("STATE", AppSettings.addressState);
                    SharedPrefsStringSaver.putStringPairs(edit, "ZIPCODE", AppSettings.addressZip, "VALUE", "true");
                    try {
                        // The body is built by concatenating the zone id returned by the server
                        // into a one-key JSON object.
                        JSONObject zoneRequest = new JSONObject("{\"ZoneId\":\"" + this.zoneIdResult + "\"}");
                        // DeliveryZonesCallback handles the zone details reply and
                        // EmptyResultCallback handles errors. A failure building the request is
                        // ignored, so the address stays accepted.
                        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://www.ordering.example/Services/DeliveryZoneService.svc/json/GetZoneDetailsByZoneId?APIKEY=YOUR_API_KEY", zoneRequest, new DeliveryZonesCallback(DeliveryZoneTask.this), new EmptyResultCallback(DeliveryZoneTask.this));
                        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
                    } catch (Exception ignored) {
                    }
                } else if (this.zoneIdResult.equalsIgnoreCase("00000000-0000-0000-0000-000000000000") && this.deliveryFee != null) {
                    // No zone id, but the driver zone settings cover the address
                    AddressFormActivity.this.pageIndex = true;
                    AddressFormActivity.deliveryConfirmed = true;
                    ToastHelper.show(this.activity, "Good news. The selected restaurant delivers to " + this.line1 + " Location.", isNetworkAvailable);
                    openItemDetailsActivity(AddressFormActivity.this, this.itemMap);
                    pendingStringO.dismiss();
                    AppSettings.orderTypeFlag = "1";
                    SharedPrefsSaver.savePreference(this.activity, "ORDERTYPE", 0, "ORDERTYPE", "Delivery");
                    AppSettings.addressLine1 = this.line1;
                    if (FieldValidator.textLength(currencyCode) != 0) {
                        AppSettings.addressLine2 = currencyCode.getText().toString();
                    } else {
                        AppSettings.addressLine2 = "";
                    }
                    AppSettings.addressCity = this.city;
                    AppSettings.addressState = this.state;
                    AppSettings.addressZip = this.zip;
                    AppSettings.zoneId = this.zoneIdResult;
                    SharedPreferences.Editor edit2 = this.activity.getSharedPreferences("UserSearchAddress", Context.MODE_PRIVATE).edit();
                    edit2.putString("LINE1", AppSettings.addressLine1);
                    edit2.putString("LINE2", AppSettings.addressLine2);
                    edit2.putString("CITY", AppSettings.addressCity);
                    edit2.putString("STATE", AppSettings.addressState);
                    edit2.putString("ZIPCODE", AppSettings.addressZip);
                    edit2.putString("VALUE", "true");
                    // commit writes the address preferences synchronously before the numeric
                    // settings are worked out.
                    edit2.commit();
                    // The pattern "0.00" with two fraction digits formats radius, charge and the
                    // values stored below.
                    DecimalFormat decimalFormat = DecimalFormatFactory.createDecimalFormat("0.00", 2);
                    Double distance = null;
                    // A missing or empty radius leaves distance null, so neither radius nor charge
                    // is set later.
                    if (radius != null && !radius.equalsIgnoreCase("")) {
                        distance = DoubleFormatter.formatDouble(radius, decimalFormat);
                    }
                    Double mileageChargeDouble = null;
                    if (mileageCharge != null && !mileageCharge.equalsIgnoreCase("")) {
                        mileageChargeDouble = DoubleFormatter.formatDouble(mileageCharge, decimalFormat);
                    }
                    Double deliveryChargeValue = null;

                    // The charge is mileage charge times radius, formatted and parsed back to two
                    // decimals. For example, 1.50 times 4.00 gives 6.0, formatted "6.00" and read
                    // back as 6.0.
                    if (distance != null && mileageChargeDouble != null) {
                        deliveryChargeValue = Double.parseDouble(decimalFormat.format(Double.valueOf(mileageChargeDouble * distance)));
                    }
                    decimalFormat.setMaximumFractionDigits(2);
                    // The fee is stored exactly as the server sent it, without formatting.
                    AppSettings.deliveryFee = this.deliveryFee;
                    // The radius is parsed again only when the server sent one; a missing radius
                    // or charge leaves its setting null.
                    AppSettings.deliveryRadius = distance != null ? decimalFormat.format(Double.parseDouble(radius)).toString() : null;
                    // A null charge, from a missing radius or mileage charge, leaves the setting
                    // null rather than "0.00".
                    AppSettings.deliveryCharge = deliveryChargeValue != null ? String.valueOf(decimalFormat.format(deliveryChargeValue)).toString() : null;
                    String totalDistance = this.totalDistance;
                    // The estimate needs a positive travel distance; an empty, zero or negative
                    // distance falls back to 30 below.
                    if (totalDistance != null && !totalDistance.equalsIgnoreCase("") && Double.parseDouble(this.totalDistance) > 0.0d) {
                        try {
                            XmlParser xmlParser = new XmlParser(13);
                            HttpClient client = new DefaultHttpClient();
                            String requestXml = "<GetRestaurantAppRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><LocationId>"
                                    + escapeXml(this.locationId) + "</LocationId></GetRestaurantAppRequest>";
                            // Fetches the restaurant's order settings for this location to read
                            // AdditionalDeliveryTime; as in the zone loop, the last child read
                            // wins.
                            HttpPost post = new HttpPost("https://www.ordering.example/Services/RestaurantAppService.svc/json/OrdersSettingsbyLocationId?APIKEY=YOUR_API_KEY");
                            StringEntity entity = new StringEntity(requestXml, "UTF-8");
                            entity.setContentType("text/xml");
                            post.setHeader("Content-Type", "application/xml;charset=UTF-8");
                            post.setEntity(entity);
                            NodeList settingsNodes = xmlParser.parse(EntityUtils.toString(client.execute(post).getEntity()))
                                    .getDocumentElement().getElementsByTagName("OrdersSettingsListByAppId");
                            String additionalTime = null;
                            for (int i = 0; i < settingsNodes.getLength(); i++) {
                                NodeList childNodes2 = settingsNodes.item(i).getChildNodes();
                                if (childNodes2.getLength() == 0) {
                                    additionalTime = null;
                                } else {
                                    for (int i2 = 0; i2 < childNodes2.getLength(); i2++) {
                                        additionalTime = xmlParser.getValue((Element) childNodes2.item(i2), "AdditionalDeliveryTime");
                                    }
                                }
                            }
                            // The estimate is distance times additional time, rounded to a whole
                            // number. For example, 4.2 times 5 gives 21.0, stored as "21".
                            if (additionalTime != null && !additionalTime.equalsIgnoreCase("") && Double.parseDouble(additionalTime) > 0.0d) {
                                AppSettings.deliveryTime = String.valueOf(Math.round(Double.valueOf(Double.parseDouble(this.totalDistance) * Double.parseDouble(additionalTime)).doubleValue()));
                            } else {
                                // A missing, empty or non-positive additional time gives the
                                // fallback estimate of 30.
                                AppSettings.deliveryTime = "30";
                            }
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            // Any failure of the settings request or of number parsing also falls
                            // back to 30.
                            AppSettings.deliveryTime = "30";
                        }
                    } else {
                        AppSettings.deliveryTime = "30";
                    }
                    // An empty or missing minimum order is stored as "0".
                    if (this.minimumOrder == null || this.minimumOrder.equalsIgnoreCase("")) {
                        AppSettings.minimumOrder = "0";
                    } else {
                        AppSettings.minimumOrder = this.minimumOrder;
                    }
                    AppSettings.orderStatusFlag = "0";
                    // The first-time-order check runs only when the adapter's userId has been set;
                    // without it the fee stays as stored above.
                    String savedUserId = userId;
                    if (savedUserId != null) {
                        validateFirstTimeOrder(this.locationId, savedUserId, this.deliveryFee);
                    }
                } else {
                    // The refusal text includes minimumDistance as parsed, which is the text null
                    // when the reply had none.
                    ToastHelper.show(this.activity, "We are unable to deliver beyond " + this.minimumDistance + " distance from the restaurant. Call us if you believe your location is closer.", isNetworkAvailable);
                }
            } else {
                ToastHelper.show(this.activity, "We are unable to deliver beyond " + this.minimumDistance + " distance from the restaurant. Call us if you believe your location is closer.", isNetworkAvailable);
            }
            // Runs after every branch, including both refusals.
            this.mProgressDialog.dismiss();
        }

        /**
         * Asks the promotion service whether a first-time-order promotion is active for the
         * location. If its first permit count is positive, it checks the user's order status,
         * which may set the delivery fee to "0.00". locationId is appended to the query string as
         * it is.
         */
        public final void validateFirstTimeOrder(String locationId, final String userId, final String deliveryFee) {
            try {
                AppSettings.init();
                String promotionUrl = "https://www.ordering.example/Services/DeliveryZoneService.svc/json/DeliveryAreaPromotionValidation?APIKEY=YOUR_API_KEY&LocationId="
                        + locationId + "&AreaPromotionName=FirstTimeOrder";
                JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, promotionUrl, (JSONObject) null, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // Only the first entry of the permit-count list is used; an empty list
                            // means no further check.
                            JSONArray permitCounts = response.getJSONArray("AreapromotionPermitcountList");
                            if (permitCounts.length() != 0) {
                                int parseInt = Integer.parseInt(permitCounts.getString(0));
                                // A count of zero or less leaves the fee as already stored.
                                if (parseInt != 0 && parseInt > 0) {
                                    checkUserExistingOrder(DeliveryZoneTask.this, userId, deliveryFee);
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
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Posts the user id to the order service and reads the a:boolean value of each
         * UserOrderStatus element, keeping the last one in the task's zoneId field. "true" sets
         * the fee passed in, and "false" resets settings and sets the fee to "0.00". A null or
         * other value changes nothing.
         */
        public static void checkUserExistingOrder(DeliveryZoneTask deliveryZoneTask, String userId, String deliveryFee) {
            try {
                XmlParser xmlParser = new XmlParser(13);
                HttpClient client = new DefaultHttpClient();
                String requestXml = "<GetOrderRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><Action>Deliverycheck</Action><GetAction>UserExistingOrderStatus</GetAction><UserId>"
                        + escapeXml(userId) + "</UserId></GetOrderRequest>";
                HttpPost post = new HttpPost("https://www.ordering.example/Services/OrderService.svc/json/GetXml?APIKEY=YOUR_API_KEY");
                StringEntity entity = new StringEntity(requestXml, "UTF-8");
                entity.setContentType("text/xml");
                post.setHeader("Content-Type", "application/xml;charset=UTF-8");
                post.setEntity(entity);
                NodeList elementsByTagName = xmlParser.parse(EntityUtils.toString(client.execute(post).getEntity()))
                        .getDocumentElement().getElementsByTagName("UserOrderStatus");
                for (int i = 0; i < elementsByTagName.getLength(); i++) {
                    // The status text is carried in zoneId so that the checks after the try can
                    // read it even when the request failed part way.
                    deliveryZoneTask.zoneId = xmlParser.getValue((Element) elementsByTagName.item(i), "a:boolean");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            String orderStatus = deliveryZoneTask.zoneId;
            if (orderStatus != null) {
                if (orderStatus.equalsIgnoreCase("true")) {
                    AppSettings.deliveryFee = deliveryFee;
                } else if (deliveryZoneTask.zoneId.equalsIgnoreCase("false")) {
                    // init runs before the fee is set, so the "0.00" written next is not replaced
                    // by it.
                    AppSettings.init();
                    AppSettings.deliveryFee = "0.00";
                }
            }
        }
    }

    /**
     * Set true again by either accepting branch of DeliveryZoneTask.
     */
    public boolean pageIndex = true;
    public EditText pendingBooleanString;
    public Activity isVisible;
    public ArrayList<HashMap<String, String>> itemCount;
    /**
     * Static, so the value is shared by every instance and outlives the adapter.
     */
    public static boolean deliveryConfirmed = true;
    public ImageView pendingStringI;
    public ImageView pendingStringJ;
    public EditText pendingStringA;
    /**
     * The dialog that DeliveryZoneTask dismisses when an address is accepted.
     */
    public AlertDialog pendingStringO;
    public String pendingStringr = null;
    /**
     * When non-null, an accepted driver-zone delivery also runs the first-time-order promotion
     * check.
     */
    public String userId;
    public ArrayList<String> pendingStringF;
    public ArrayList<String> pendingStringG;
    /**
     * These four form fields receive the geocoded local address, city, state and zip in
     * AddressHandler.
     */
    public CustomAutoCompleteTextView pendingStringt;
    public EditText selectedCustomTime;
    public String pendingStrings;
    public EditText pendingStringw;
    public EditText pendingStringx;
    public EditText pendingStringy;
    public EditText currencyCode;
    /**
     * The location verifyLocation tests before running LocationRunnable.
     */
    public Location restaurantId;
    public Spinner pendingStringB;
    public Spinner pendingStringC;
    public Spinner pendingStringD;
    public Spinner pendingStringE;
    public Button pendingStringN;
    public RelativeLayout headerLayout;
    public AlertDialog.Builder pendingStringP;
    public ArrayList<String> categoryNames;
    public ArrayList<String> categoryIds;
    public String pendingStringQ;
    public String pendingStringM;
    /**
     * The callback, request, settings client and settings request below are built once in the
     * constructor and used by requestLocationPermission and AddressHandler.
     */
    public LocationCallback locationCallback;
    public LocationRequest locationRequest;
    public SettingsClient settingsClient;
    public LocationSettingsRequest settingsRequest;
    public FusedLocationProviderClient locationClient;
    /**
     * FALSE until the location permission is granted. While TRUE, AddressHandler stops location
     * updates after it fills the form.
     */
    public java.lang.Boolean pendingStringZ;
    /**
     * The only request code onRequestPermissionsResult reacts to.
     */
    private static final int PERMISSION_REQUEST_CODE =  100;
    public String pendingStringq = null;

    /**
     * The location client, settings client and request are built once per adapter.
     * requestLocationPermission reuses settingsRequest.
     */
    public AddressFormActivity(Activity activity, ArrayList<HashMap<String, String>> items) {
        this.categoryNames = new ArrayList<>();
        this.categoryIds = new ArrayList<>();
        this.isVisible = activity;
        this.itemCount = items;
        Api<Api.ApiOptions.NoOptions> locationApi = LocationServices.API;
        // Both clients are bound to the host Activity, so their listeners follow its lifecycle.
        this.locationClient = new FusedLocationProviderClient(this.isVisible);
        this.settingsClient = new SettingsClient(this.isVisible);
        // Location updates go to LocationUpdateHandler, and this same callback object is the one
        // AddressHandler removes later.
        this.locationCallback = new LocationUpdateHandler(this);
        this.pendingStringZ = Boolean.FALSE;
        this.locationRequest = new LocationRequest();
        // Asks for updates every 10 seconds, accepting them as often as every 5 seconds, at high
        // accuracy.
        this.locationRequest.setInterval(10000L);
        this.locationRequest.setFastestInterval(5000L);
        // setPriority applies the priority and returns the list that the settings check will test;
        // the request is then added to that list.
        ArrayList locationRequests = LocationRequestUtils.setPriority(this.locationRequest, LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationRequest request = this.locationRequest;
        if (request != null) {
            locationRequests.add(request);
        }
        this.settingsRequest = new LocationSettingsRequest(locationRequests, false, false, null);
    }

    // Escapes text placed inside the XML request bodies.
    private static String escapeXml(String value) {
        // Escaping & first keeps the entities added afterwards from being escaped twice: A&B <C>
        // becomes A&amp;B &lt;C&gt;. String.valueOf turns a null value into the text null.
        return String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }

    /**
     * Fetches the menu details for the item's Id. ShippingCheckCallback gets the HUD, dialog,
     * order type and item map to act on the reply, and HudDismissCallback handles a failed
     * request.
     */
    public static void loadItemDetails(AddressFormActivity adapter, Activity activity, HashMap itemMap, AlertDialog dialog, String orderType) {
        KProgressHUD progressHud = new KProgressHUD(activity);
        progressHud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        progressHud.setAnimationSpeed(2);
        ProgressHudHelper.configureProgress(progressHud, false, 0.5F);

        try {
            AppSettings.init();
            // The body is built by concatenating the Id; an Id containing a quote makes the JSON
            // invalid, and the catch below then takes over.
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                    "https://www.ordering.example/Services/MobileAppService.svc/json/GetMenuDetailsByTypeAndId?APIKEY=YOUR_API_KEY",
                    new JSONObject("{\"Id\":\"" + itemMap.get("Id") + "\",\"Subject\":\"Item\"}"), new ShippingCheckCallback(adapter, progressHud, dialog, activity, orderType, itemMap), new HudDismissCallback(adapter, progressHud));
            AppController.getInstance().addToRequestQueue(request);
        } catch (Exception expMsg) {
            // If building or queueing the request throws, the HUD is dismissed here because no
            // callback will run.
            if (progressHud.isShowing()) {
                progressHud.dismiss();
            }
            expMsg.printStackTrace();
        }

    }

    public static void verifyLocation(AddressFormActivity adapter) {
        // LocationRunnable runs on the UI thread only when restaurantId is set and the checkers
        // report at least one of latitude or longitude as not empty.
        if (adapter.restaurantId != null && (!LatitudeChecker.isLatitudeEmpty(adapter.restaurantId) || !LongitudeChecker.isLongitudeEmpty(adapter.restaurantId))) {
            adapter.isVisible.runOnUiThread(new LocationRunnable(adapter));
        }

    }

    /**
     * Copies the item's fields from its map into extras for FoodOrderingCategeryItemDetails and
     * starts it from the host Activity. A missing key gives a null extra, and a non-String value
     * throws ClassCastException.
     */
    public static void openItemDetailsActivity(AddressFormActivity adapter, HashMap itemMap) {
        String viewOnly = (String)itemMap.get("ViewOnly");
        String categoryId = (String)itemMap.get("CategoryId");
        String popularItem = (String)itemMap.get("PopularItem");
        String spicyItem = (String)itemMap.get("SpicyItem");
        String vegetarian = (String)itemMap.get("Vegetarian");
        String glutenFreeItem = (String)itemMap.get("GlutenFreeItem");
        String rawItem = (String)itemMap.get("RawItem");
        String name = (String)itemMap.get("Name");
        String description = (String)itemMap.get("Description");
        String id = (String)itemMap.get("Id");
        String price = (String)itemMap.get("Price");
        String imageUrl = (String)itemMap.get("ImageUrl");
        String recipeExist = (String)itemMap.get("RecipeExist");
        String videoLinkUrl = (String)itemMap.get("VideoLinkURL");
        adapter.isVisible.getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE).getString("locationid", "");
        Intent intent = new Intent(adapter.isVisible, FoodOrderingCategeryItemDetails.class);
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
        // The map's ImageUrl value is passed under the ThumbnailURL extra name.
        intent.putExtra("ThumbnailURL", imageUrl);
        intent.putExtra("RecipeExist", recipeExist);
        intent.putExtra("VideoLinkURL", videoLinkUrl);
        // REORDER is always sent as an empty string from here.
        intent.putExtra("REORDER", "");
        adapter.isVisible.startActivity(intent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        // The position indexes the same list that getItemCount sizes.
        HashMap item = (HashMap)this.itemCount.get(position);
        // A missing or empty name leaves whatever text the recycled row already shows.
        if (item.get("Name") != null && ((String)item.get("Name")).length() != 0) {
            holder.nameText.setText((CharSequence)item.get("Name"));
        }

        RequestBuilder requestBuilder;
        // An empty or missing thumbnail loads the placeholder directly. The same image is
        // also set for a failed load.
        if (item.get("ThumbnailURL") != null && ((String)item.get("ThumbnailURL")).length() != 0) {
            requestBuilder = Glide.with(this.isVisible).load((String)item.get("ThumbnailURL"));
        } else {
            requestBuilder = Glide.with(this.isVisible).load(R.drawable.noitemimage);
        }

        ((RequestBuilder) requestBuilder.error(R.drawable.noitemimage)).into(holder.image);
        // An empty or missing price hides the price view. "0.00" also hides it but still sets its
        // text. Any other value is shown with two decimals after the saved currency symbol, "$" by
        // default, so "7.5" shows as $7.50.
        if (TextUtils.isEmpty((CharSequence)item.get("Price"))) {
           holder.priceText.setVisibility(View.GONE);
        } else {
            String currencySymbol = this.isVisible.getSharedPreferences("RestaurantCurrency", Context.MODE_PRIVATE).getString("Currency", "$");
            if (((String)item.get("Price")).equalsIgnoreCase("0.00")) {
                holder.priceText.setVisibility(View.GONE);
                TextFormatter.setLabeledText(new StringBuilder().append(currencySymbol), (String)item.get("Price"), holder.priceText);
            } else {
                holder.priceText.setVisibility(View.VISIBLE);
                String price = String.format("%.02f", Double.parseDouble((String)item.get("Price")));
                TextFormatter.setLabeledText(new StringBuilder().append(currencySymbol), String.valueOf(price), holder.priceText);
            }
        }

        // A new listener is attached on every bind so that it holds the item at this position.
        holder.layout.setOnClickListener(new OrderTypeClickListener(this, item));
        // Of the page style values read here, only body font, button color, opacity, shadow color
        // and button text color are used below.
        SharedPreferences preferences = this.isVisible.getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
        preferences.getString("PageStylesBackgroundColor", "");
        preferences.getString("PageStylesBackgroundImageUrl", "");
        String bodyFont = preferences.getString("PageStylesBodyFont", "");
        preferences.getString("PageStylesBodyTextColor", "");
        String buttonColor = preferences.getString("PageStylesButtonColor", "");
        preferences.getString("PageStylesButtonHighlightColor", "");
        String buttonOpacity = preferences.getString("PageStylesButtonOpacity", "");
        String buttonShadowColor = preferences.getString("PageStylesButtonShadowColor", "");
        String buttonTextColor = preferences.getString("PageStylesButtonTextColor", "");
        preferences.getString("PageStylesButtonTextFont", "");
        preferences.getString("PageStylesShowTitle", "");
        preferences.getString("PageStylesTextColor", "");
        preferences.getString("PageStylesTitleBarColor", "");
        preferences.getString("PageStylesTitleBarFont", "");
        Typeface typeface = null;
        // Eight body font names map to bundled font files; any other name, or an empty one, leaves
        // the default typeface. The font is loaded from assets on every bind.
        if (!bodyFont.equalsIgnoreCase("")) {
            Typeface Quicksand;
            if (bodyFont.equalsIgnoreCase("Arial")) {
                Quicksand = Typeface.createFromAsset(this.isVisible.getAssets(), "fonts/arial.ttf");
                holder.nameText.setTypeface(Quicksand);
                holder.priceText.setTypeface(Quicksand);
            } else if (bodyFont.equalsIgnoreCase("Courier New")) {
                Quicksand = Typeface.createFromAsset(this.isVisible.getAssets(), "fonts/courier new.ttf");
                holder.nameText.setTypeface(Quicksand);
                holder.priceText.setTypeface(Quicksand);
            } else if (bodyFont.equalsIgnoreCase("Georgia")) {
                Quicksand = Typeface.createFromAsset(this.isVisible.getAssets(), "fonts/georgia regular.ttf");
                holder.nameText.setTypeface(Quicksand);
                holder.priceText.setTypeface(Quicksand);
            } else if (bodyFont.equalsIgnoreCase("Times New Roman")) {
                Quicksand = Typeface.createFromAsset(this.isVisible.getAssets(), "fonts/times new roman regular.ttf");
                holder.nameText.setTypeface(Quicksand);
                holder.priceText.setTypeface(Quicksand);
            } else if (bodyFont.equalsIgnoreCase("Trebuchet MS")) {
                Quicksand = Typeface.createFromAsset(this.isVisible.getAssets(), "fonts/Trebuchet MS.ttf");
                holder.nameText.setTypeface(Quicksand);
                holder.priceText.setTypeface(Quicksand);
            } else if (bodyFont.equalsIgnoreCase("Verdana")) {
                Quicksand = Typeface.createFromAsset(this.isVisible.getAssets(), "fonts/verdana regular.ttf");
                holder.nameText.setTypeface(Quicksand);
                holder.priceText.setTypeface(Quicksand);
            } else if (bodyFont.equalsIgnoreCase("Cambria")) {
                Quicksand = Typeface.createFromAsset(this.isVisible.getAssets(), "fonts/cambria.ttf");
                holder.nameText.setTypeface(Quicksand);
                holder.priceText.setTypeface(Quicksand);
            } else if (bodyFont.equalsIgnoreCase("Franklin Gothic Book")) {
                Quicksand = Typeface.createFromAsset(this.isVisible.getAssets(), "fonts/franklin gothic book.ttf");
                holder.nameText.setTypeface(Quicksand);
                holder.priceText.setTypeface(Quicksand);
            }
        }

        // Button styling applies only when a button color is set; an empty text color or opacity
        // is skipped.
        if (!buttonColor.equalsIgnoreCase("")) {
            if (!buttonTextColor.equalsIgnoreCase("")) {
                // Color.parseColor throws IllegalArgumentException for text it cannot parse, so
                // stored colors must be in a form it accepts, such as #RRGGBB.
                holder.nameText.setTextColor(Color.parseColor(buttonTextColor));
                holder.priceText.setTextColor(Color.parseColor(buttonTextColor));
            }
            holder.nameText.setBackgroundColor(Color.parseColor(buttonColor));
            if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                Float.parseFloat(buttonOpacity);
            }
            // The price view gets a background with rounded top corners of size 15, in the button
            // color with the shadow color.
            holder.priceText.setBackground(AppUtils.buildTopRoundedBackground(this.isVisible, buttonColor, buttonShadowColor, 15));

            if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                // An AlphaAnimation with equal start and end and fillAfter set keeps both views at
                // the stored opacity, so "0.8" shows them at 80 percent.
                float nameAlpha = Float.parseFloat(buttonOpacity);
                AlphaAnimation alpha = new AlphaAnimation(nameAlpha, nameAlpha);
                alpha.setFillAfter(true);
                holder.nameText.startAnimation(alpha);
                float priceAlpha = Float.parseFloat(buttonOpacity);
                alpha = new AlphaAnimation(priceAlpha, priceAlpha);
                alpha.setFillAfter(true);
                holder.priceText.startAnimation(alpha);
            }
        }

        SharedPreferences menuColors = this.isVisible.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
        // Menu colors apply only when a nonzero Length was saved. They run after the page styles,
        // so their price color and font override them.
        if (menuColors.getInt("Length", 0) != 0) {
            String priceColor = menuColors.getString("ItemPriceColor", "");
            String priceFont = menuColors.getString("ItemPriceFont", "");
            String divideColor = menuColors.getString("ItemDivideColor", "");
            if (!priceColor.equalsIgnoreCase("")) {
                holder.priceText.setTextColor(Color.parseColor(priceColor));
            }

            if (!priceFont.equalsIgnoreCase("")) {
                // Six price font names are recognised here; any other leaves the price font set
                // above.
                if (priceFont.equalsIgnoreCase("Quicksand")) {
                    typeface = Typeface.createFromAsset(this.isVisible.getAssets(), "fonts/quicksand.ttf");
                    holder.priceText.setTypeface(typeface);
                } else if (priceFont.equalsIgnoreCase("Arial")) {
                    typeface = Typeface.createFromAsset(this.isVisible.getAssets(), "fonts/arial.ttf");
                    holder.priceText.setTypeface(typeface);
                } else if (priceFont.equalsIgnoreCase("Georgia")) {
                    typeface = Typeface.createFromAsset(this.isVisible.getAssets(), "fonts/georgia regular.ttf");
                    holder.priceText.setTypeface(typeface);
                } else if (priceFont.equalsIgnoreCase("Times New Roman")) {
                    typeface = Typeface.createFromAsset(this.isVisible.getAssets(), "fonts/times new roman regular.ttf");
                    holder.priceText.setTypeface(typeface);
                } else if (priceFont.equalsIgnoreCase("Trebuchet MS")) {
                    typeface = Typeface.createFromAsset(this.isVisible.getAssets(), "fonts/Trebuchet MS.ttf");
                    holder.priceText.setTypeface(typeface);
                } else if (priceFont.equalsIgnoreCase("Franklin Gothic Book")) {
                    typeface = Typeface.createFromAsset(this.isVisible.getAssets(), "fonts/franklin gothic book.ttf");
                    holder.priceText.setTypeface(typeface);
                }
            }

            if (!divideColor.equalsIgnoreCase("")) {
                // The divider border uses a 15dp corner radius converted to pixels, a 2 pixel
                // stroke and 2 pixel padding.
                float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15.0F, this.isVisible.getResources().getDisplayMetrics());
                holder.layout.setPadding(2, 2, 2, 2);
                GradientDrawable border = new GradientDrawable();
                border.setShape(GradientDrawable.RECTANGLE);
                border.setCornerRadius(px);
                border.setStroke(2, Color.parseColor(divideColor));
                holder.layout.setBackgroundDrawable(border);
            }
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against the parent without attaching it, as RecyclerView expects.
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.new_menu_items, parent, false));
    }

    @Override
    public int getItemCount() {
        // The count is the size of the list given to the constructor; the adapter does not copy
        // it.
        return itemCount.size();
    }

    public final void requestLocationPermission(Activity activity) {
        // Dexter asks for fine location. After a rationale the request simply continues.
        Dexter.withActivity(activity).withPermission(Manifest.permission.ACCESS_FINE_LOCATION).withListener(new PermissionListener() {
            @Override
            public  void onPermissionRationaleShouldBeShown(PermissionRequest request,
                                                            PermissionToken token) {
                token.continuePermissionRequest();
            }
            @Override
            public void onPermissionGranted(PermissionGrantedResponse response) {
                // Set before the settings check so that the first address filled after this stops
                // location updates.
                AddressFormActivity.this.pendingStringZ = Boolean.TRUE;
                // On success LocationUpdateHandler2 continues, and on failure
                // LocationSettingsFailureListener4 handles it; both are bound to the host
                // Activity's lifecycle.
                Task<LocationSettingsResponse> settingsTask = AddressFormActivity.this.settingsClient.checkLocationSettings(AddressFormActivity.this.settingsRequest);
                settingsTask.addOnSuccessListener(AddressFormActivity.this.isVisible, new LocationUpdateHandler2(AddressFormActivity.this));
                settingsTask.addOnFailureListener(AddressFormActivity.this.isVisible, new LocationSettingsFailureListener4(AddressFormActivity.this));
            }
            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {
                // Only a permanent denial opens the app details settings screen for the package; a
                // plain denial does nothing.
                if (response.isPermanentlyDenied()) {
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    Uri uri = Uri.fromParts("package",	"caltaDex.BusinessApp.UI.SoulWaffle", null);
                    intent.setData(uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AddressFormActivity.this.isVisible.startActivity(intent);
                }
            }
        }).check();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            switch (requestCode) {
                case Activity.RESULT_OK:
                    try {
                        requestLocationPermission(this.isVisible);
                    } catch (Exception ignored) {
                    }
                    break;
                case Activity.RESULT_CANCELED:
                    this.pendingStringZ = Boolean.FALSE;
            }
        }

    }

}
