/*
 * Shows the outcome of a placed order on the checkout screen and then clears all checkout state so
 * the next order starts empty. OrderStatusTask decides success from the paymentStatus string
 * alone, while PayPalOrderUpdateTask posts an XML payment-status update and decides from the HTTP
 * status line. Both write the static nameLookupMode in doInBackground and read it in
 * onPostExecute, where they fill the static TextViews for Delivery, Shipping or PickUp and reset
 * AppSettings, several preference files and the cart database. On failure each task also queues a
 * JSON request that deletes the order by newOrderId. AddressHandler turns a geocoded address
 * message into a map directions intent toward the restaurant address.
 */
package app.home;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.location.LocationRequest;
import com.kaopiz.kprogresshud.KProgressHUD;

import caltaDex.BusinessApp.UI.SoulWaffle.AppController;
import caltaDex.BusinessApp.UI.SoulWaffle.FoodOrderingCategeryItemDetails;
import caltaDex.BusinessApp.database.shippingdb.ShippingDataBase;

import app.alerts.ToastHelper;
import app.menu.AppSettings;
import app.menu.HttpStatusUtils;
import app.menu.MenuDataStore;
import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;
import network.JsonRequest;
import offers.db.BogoOfferDbHelper;
import app.menu.CartItem;
import network.GeneralSettingsRequest;
import location.LocationSettingsClient;
import location.LocationUpdateCallback;
import location.LocationUpdatesClient;
import shipping.ShippingZoneDao;
import tasks.PendingTask;
import tasks.TaskCompleteListener;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

/**
 * Most state is static, so the inner task classes and every instance of this fragment read and
 * write the same values; the static strings and views must be assigned before either order task
 * runs.
 */
public class CheckoutFragment extends androidx.fragment.app.o_2 {
    public static double discountValue;
    /**
     * Set back to 0 by both order tasks in both the success and the failure branch.
     */
    public static double discountAmount;

    /**
     * paymentStatus and orderType are dereferenced with equalsIgnoreCase in the order tasks, so
     * they must be non-null before those tasks run or a NullPointerException is thrown.
     */
    public static String locationId, geoCodeDeliveryTime, advancedLabel, orderType, deliveryDate, pickUpTime, deliveryTime, userId, userEmail, city, city2, zip, appId, addressLine1, paymentStatus, newOrderId, generatedId;
    /**
     * AddressHandler stores the geocoded start address here and reads it back as the saddr part of
     * the map URL.
     */
    public String couponCode;
    public TableRow convenienceRow;
    public List<CartItem> cartItems;
    /**
     * Replaced by a new BogoOfferDbHelper on each successful order result and then cleared through
     * clearAll.
     */
    public BogoOfferDbHelper cartManager;
    public static double grandTotal;
    /**
     * The chained assignment also sets amount to 0.0, so both hold zero when an instance is
     * created; the order tasks set defaultAmount back to 0.0 after each result.
     */
    public Double defaultAmount = amount = 0.0;
    public static Button actionButton;
    public LocationSettingsClient locationClient;
    public LocationRequest locationRequest;
    public LocationUpdateCallback locationCallback;
    /**
     * Used by requestLocationSettings to remove the updates registered with locationCallback.
     */
    public LocationUpdatesClient settingsClient;
    /**
     * Unboxed in AddressHandler, so it must be assigned before a message with a usable address
     * arrives, or a NullPointerException is thrown.
     */
    public Boolean locationEnabled;
    /**
     * 1 means the order succeeded and 2 means it failed; because it is static, any order task that
     * runs overwrites the value the others read.
     */
    public static int nameLookupMode;

    /**
     * Removes the location updates delivered to locationCallback; AddressHandler calls it after
     * starting the map intent when locationEnabled is true.
     */
    public void requestLocationSettings() {
        settingsClient.removeLocationUpdates(locationCallback)
                .addCompleteListener(l(), new TaskCompleteListener<Void>() {

                    // The completion result is ignored, so a failed removal is neither reported
                    // nor retried.
                    @Override
                    public void onTaskComplete(PendingTask<Void> task) {

                    }
                });
    }

    /**
     * Asks the server for delivery settings of one location; the reply goes to responseListener
     * tagged "DeliverySettings", and any exception is printed and swallowed, so callers get no
     * failure signal.
     */
    public void fetchDeliverySettings(String locationId) {
        try {
            // The id is appended as given, so locationId "12" produces a URL ending in
            // "&LocationId=12".
            String deliverySettingsUrl = "RestaurantAppService.svc/json/DeliverySettings/?APIKEY=YOUR_API_KEY&LocationId=" + locationId;

            GeneralSettingsRequest request = new GeneralSettingsRequest();
            l();
            request.send(responseListener, deliverySettingsUrl, "DeliverySettings");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String bodyFontName;
    public static String buttonFontStyle;
    public static String headerTextColor;
    public static String foreColor;
    /**
     * Each result view is filled by the order tasks on the UI thread; they must be bound before
     * onPostExecute runs or setVisibility throws a NullPointerException.
     */
    public static TextView confirmationView;
    public static TextView deliveryLabel;
    public static TextView addressView;
    public static TextView deliveryView;
    public static TextView deliveryFeeView;
    public static TextView deliveryByLabel;
    public static TextView deliveryByView;
    public static TextView noteView;
    public static TextView discountTotalView;

    /**
     * Decides the order result without any network call, then renders it and resets checkout state
     * in onPostExecute.
     */
    public class OrderStatusTask extends AsyncTask<Void, Void, Void> {
        public KProgressHUD progressHud;

        /**
         * Builds a KProgressHUD and keeps it in progressHud so onPostExecute can call a() on the
         * same instance once the result has been rendered.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            KProgressHUD hud = new KProgressHUD(l());
            hud.e(1);
            hud.f = 2;
            hud.c(false);
            hud.d(0.5F);
            progressHud = hud;
            hud.f();
        }

        @Override
        public Void doInBackground(Void... params) {

            // Matching ignores case, so "paymentsuccess" and "ORDERSUCCESS" both give 1, while any
            // other text, such as "PaymentFailed", gives 2.
            if (paymentStatus.equalsIgnoreCase("PaymentSuccess") || paymentStatus.equalsIgnoreCase("OrderSuccess")) {
                nameLookupMode = 1;
            } else {
                nameLookupMode = 2;
            }

            return null;
        }


        /**
         * AsyncTask runs this on the UI thread only after doInBackground returns, so
         * nameLookupMode already holds this task's result here.
         */
        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Success path: show the confirmation and the pickup or delivery details, then clear
            // every piece of cart and checkout state.
            if (nameLookupMode == 1) {

                confirmationView.setVisibility(View.VISIBLE);
                discountTotalView.setVisibility(View.VISIBLE);

                deliveryByLabel.setVisibility(View.VISIBLE);
                deliveryByView.setVisibility(View.VISIBLE);
                noteView.setVisibility(View.VISIBLE);
                // The delivery fee view is hidden in both branches of this method.
                deliveryFeeView.setVisibility(View.GONE);
                confirmationView.setText("Order Confirmation ID:"+ generatedId);
                discountTotalView.setText("Your Order Was Successful!");
                // The formatted date is used for Delivery and PickUp; the Shipping text below uses
                // the raw deliveryDate instead.
                String formattedDate = formatDate(deliveryDate);
                // Compared ignoring case; an orderType other than these three still shows the
                // confirmation and still runs the full reset below.
                if (orderType.equalsIgnoreCase("Delivery")) {
                    deliveryByLabel.setText("You should receive your Order by:");
                    deliveryByView.setText(formattedDate + " "+ deliveryTime);
                    noteView.setText("*if anything changes we'll let you know");
                    deliveryLabel.setVisibility(View.VISIBLE);
                    addressView.setVisibility(View.VISIBLE);
                    deliveryLabel.setText("Your Order will be delivered to:");
                    // With addressLine1 "L1", city "C1", city2 "S1" and zip "Z1" the view reads
                    // "L1, C1, S1 Z1"; a null part is printed as "null".
                    addressView.setText(addressLine1 + ", " + city + ", " + city2 + " " + zip);

                } else if (orderType.equalsIgnoreCase("Shipping")) {
                    deliveryByLabel.setText("You should receive your Order by:");
                    // For deliveryTime "5 days" and deliveryDate "D" the text is "Estimated
                    // delivery: 5 days on D".
                    deliveryByView.setText("Estimated delivery: " + deliveryTime + " on " + deliveryDate);
                    noteView.setText("*if anything changes we'll let you know");
                    deliveryLabel.setVisibility(View.VISIBLE);
                    addressView.setVisibility(View.VISIBLE);
                    deliveryLabel.setText("Your food will be delivered to:");
                    ShippingDataBase db = ShippingDataBase.getInstance(l());
                    ShippingZoneDao shippingDatabase = new ShippingZoneDao(db);

                    // The callback gets this task and the same database instance used to build the
                    // DAO.
                    shippingDatabase.fetchShippingData(new OrderStatusShippingCallback(this, db));
                } else if (orderType.equalsIgnoreCase("PickUp")) {
                    deliveryByLabel.setText("Your Order should be ready by:");
                    deliveryByView.setText(formattedDate + " " + deliveryTime);
                    noteView.setText("*if anything changes we'll let you know");
                    deliveryLabel.setVisibility(View.VISIBLE);
                    SharedPreferences sharedRestaurant_name = l().getSharedPreferences("RestaurantName&Icon", Activity.MODE_PRIVATE);
                    // Defaults to null, so a missing "Restaurant" key makes the label end in "at
                    // null".
                    String Restaurant = sharedRestaurant_name.getString("Restaurant", null);
                    deliveryLabel.setText("Your order will be ready for " + pickUpTime + " at " + Restaurant);
                }

                // The reset comes after the views are filled because the texts above read the
                // static fields that are cleared here.
                new MenuDataStore().clearData();
                discountAmount = 0;
                grandTotal = 0;
                defaultAmount = 0.0;
                FoodOrderingCategeryItemDetails.selectedItems.clear();
                AppSettings.reset();

                AppSettings.selectedCouponCode = null;
                AppSettings.selectedCouponId = null;
                AppSettings.couponDiscount = null;
                AppSettings.tipAmount = null;
                AppSettings.deliveryFee = null;
                AppSettings.taxAmount = null;
                AppSettings.subTotal = null;
                AppSettings.deliveryFee = null;
                AppSettings.orderNotes = null;
                // commit writes synchronously, so the cleared subtotal, tax and delivery values
                // are already stored when this method returns.
                SharedPreferences pref = l().getSharedPreferences("SUBTAXDELIVERY", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editorsub = pref.edit();
                editorsub.clear();
                editorsub.commit();
                // The tip selection goes back to its first index rather than to null.
                AppSettings.selectedTipIndex = 0;


                AppSettings.deliveryFirstName = null;
                AppSettings.deliveryLastName = null;
                AppSettings.deliveryPhone = null;
                AppSettings.deliveryEmail = null;
                AppSettings.deliveryAddressLine1 = null;
                AppSettings.deliveryAddressLine2 = null;
                AppSettings.deliveryCity = null;
                AppSettings.deliveryState = null;
                AppSettings.deliveryZip = null;
                AppSettings.deliveryCountry = null;
                AppSettings.deliveryInstructions = null;
                AppSettings.scheduledPickupDate = null;
                AppSettings.scheduledPickupTime = null;
                AppSettings.scheduledDeliveryDate = null;
                AppSettings.scheduledDeliveryTime = null;


                // Clears the saved order type so the next checkout does not reuse this one.
                SharedPreferences sharedporderType = l().getSharedPreferences("ORDERTYPE", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editororderType = sharedporderType.edit();
                editororderType.clear();
                editororderType.commit();

                SharedPreferences sharedfirtsttime = l().getSharedPreferences("FIRSTTIME", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editorfirstime = sharedfirtsttime.edit();
                editorfirstime.clear();
                editorfirstime.commit();

                // A fresh helper is built for the clear, so clearAll works even if cartManager was
                // never assigned before.
                cartManager = new BogoOfferDbHelper(l());
                cartManager.clearAll();

                // Both calls receive the same order id, the duplicate cleanup first.
                deleteDuplicateOn(newOrderId);
                deleteOn(newOrderId);
            } else {

                confirmationView.setVisibility(View.VISIBLE);
                discountTotalView.setVisibility(View.INVISIBLE);
                deliveryFeeView.setVisibility(View.GONE);
                deliveryByLabel.setVisibility(View.INVISIBLE);
                deliveryByView.setVisibility(View.INVISIBLE);
                noteView.setVisibility(View.INVISIBLE);
                confirmationView.setText("Order not Successful Please Try Again");
                new MenuDataStore().clearData();
                discountAmount = 0;
                grandTotal = 0;
                defaultAmount = 0.0;
                FoodOrderingCategeryItemDetails.selectedItems.clear();
                FoodOrderingCategeryItemDetails.selectedItems.clear();

                // The body is {"NeworderId": newOrderId}; a JSON error while building it is
                // printed and the request is not sent.
                try {
                    JSONObject params = new JSONObject();
                    params.put("NeworderId", newOrderId);
                    // Method value 1 is Volley's POST; the two listeners get this task for the
                    // success and error replies.
                    Request request = new JsonRequest(1,
                            "https://api.orders.example/Services/OrderService.svc/json/DeleteOrderByNewOrderId?APIKEY=YOUR_API_KEY",
                            params, new OrderStatusDeleteListener(this), new OrderStatusDeleteErrorListener(this));
                    // Volley arguments are initial timeout 0 ms, one retry and a backoff
                    // multiplier of 1.0.
                    request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0F));
                    // Added to the shared AppController queue, so the delete finishes after this
                    // method returns.
                    AppController.getInstance().addToRequestQueue(request);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Unlike the success branch, this one neither clears the cart database nor calls
                // deleteDuplicateOn and deleteOn.
                AppSettings.reset();

                AppSettings.selectedCouponCode = null;
                AppSettings.selectedCouponId = null;
                AppSettings.couponDiscount = null;
                AppSettings.tipAmount = null;
                AppSettings.deliveryFee = null;
                AppSettings.taxAmount = null;
                AppSettings.subTotal = null;
                AppSettings.deliveryFee = null;
                AppSettings.orderNotes = null;
                AppSettings.selectedTipIndex = 0;
                AppSettings.deliveryFirstName = null;
                AppSettings.deliveryLastName = null;
                AppSettings.deliveryPhone = null;
                AppSettings.deliveryEmail = null;
                AppSettings.deliveryAddressLine1 = null;
                AppSettings.deliveryAddressLine2 = null;
                AppSettings.deliveryCity = null;
                AppSettings.deliveryState = null;
                AppSettings.deliveryZip = null;
                AppSettings.deliveryCountry = null;
                AppSettings.deliveryInstructions = null;
                AppSettings.scheduledPickupDate = null;
                AppSettings.scheduledPickupTime = null;
                AppSettings.scheduledDeliveryDate = null;
                AppSettings.scheduledDeliveryTime = null;

                SharedPreferences pref = l().getSharedPreferences("SUBTAXDELIVERY", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editorsub = pref.edit();
                editorsub.clear();
                editorsub.commit();


                SharedPreferences sharedporderType = l().getSharedPreferences("ORDERTYPE", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editororderType = sharedporderType.edit();
                editororderType.clear();
                editororderType.commit();

                SharedPreferences sharedfirtsttime = l().getSharedPreferences("FIRSTTIME", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editorfirstime = sharedfirtsttime.edit();
                editorfirstime.clear();
                editorfirstime.commit();

            }
            // Called after both branches finish, so the progress HUD stays in place while the
            // views and state are updated.
            progressHud.a();
        }
    }

    /**
     * Reports the payment to the server as an XML PutOrderRequest and treats only a matching HTTP
     * status line as success.
     */
    public class PayPalOrderUpdateTask extends AsyncTask<Void, Void, Void> {
        public KProgressHUD progressHud;

        /**
         * Same HUD setup as OrderStatusTask, kept in progressHud for onPostExecute.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute(); KProgressHUD hud = new KProgressHUD(l());
            hud.e(1);
            hud.f = 2;
            hud.c(false);
            hud.d(0.5F);
            progressHud = hud;
            hud.f();
        }

        @Override
        public Void doInBackground(Void... params) {
            Calendar c = Calendar.getInstance();
            // Both formats use the device's default time zone taken from the Calendar.
            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("hh:mm a");
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd");
            simpleDateFormat1.setTimeZone(c.getTimeZone());
            simpleDateFormat2.setTimeZone(c.getTimeZone());

            simpleDateFormat2.format(c.getTime());
            // With "hh:mm a" a time of 14:05 becomes "02:05 PM", which is sent as CreateTime.
            String formattedTime = simpleDateFormat1.format (c.getTime());

            // Values are XML-escaped so they cannot alter the request document
            String orderData = "<PutOrderRequest xmlns ='http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' " +
                    "xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'>" +
                    "<RestaurantOrder>" +
                    "<AppId>" + TextUtils.htmlEncode(String.valueOf(appId)) + "</AppId>" +
                    "<CompanyCategoryName>SampleEatery</CompanyCategoryName>" +
                    "<CreateTime>" + formattedTime + "</CreateTime>" +
                    "<LocationId>" + TextUtils.htmlEncode(String.valueOf(locationId)) + "</LocationId>" +
                    "<NewOrderId>" + TextUtils.htmlEncode(String.valueOf(newOrderId)) + "</NewOrderId>" +
                    "<OrderPaymentStatus>true</OrderPaymentStatus>" +
                    "<UserEmail>" + TextUtils.htmlEncode(String.valueOf(userEmail)) + "</UserEmail>" +
                    "<UserId>" + TextUtils.htmlEncode(String.valueOf(userId)) + "</UserId>" +
                    "</RestaurantOrder>" +
                    "</PutOrderRequest>";
            // The XML above passes each field through String.valueOf, so a null appId, locationId,
            // newOrderId, userEmail or userId is sent as the text "null". The request runs
            // synchronously on this background thread.
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost("https://api.orders.example/Services/OrderService.svc/json/UpdatePayPalOnlineOrderStatusNew?APIKEY=YOUR_API_KEY");
            HttpResponse response = null;
            StringEntity stringEntity = null;
            try {
                // Encodes the body as UTF-8 to match the charset declared in the Content-Type
                // header.
                stringEntity = new StringEntity(orderData, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            stringEntity.setContentType("text/xml");
            // The header is set explicitly on the request, separately from the entity's content
            // type.
            httppost.setHeader("Content-Type", "application/xml;charset=UTF-8");
            httppost.setEntity(stringEntity);
            try {
                // On either exception the stack trace is printed and response stays null, which is
                // passed on to statusEquals as is.
                response = httpclient.execute(httppost);
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Success depends on the response matching the literal status line "HTTP/1.1 200 OK";
            // any other result sets mode 2.
            boolean orderResult = HttpStatusUtils.statusEquals(response, "HTTP/1.1 200 OK");
            if (orderResult) {
                nameLookupMode = 1;
            } else{
                nameLookupMode = 2;
            }
            return null;
        }
        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            progressHud.a();

            // Success path: same rendering and reset as OrderStatusTask.
            if (nameLookupMode == 1) {

                confirmationView.setVisibility(View.VISIBLE);
                discountTotalView.setVisibility(View.VISIBLE);
                deliveryFeeView.setVisibility(View.GONE);
                deliveryByLabel.setVisibility(View.VISIBLE);
                deliveryByView.setVisibility(View.VISIBLE);
                noteView.setVisibility(View.VISIBLE);
                confirmationView.setText("Order Confirmation ID:"+ generatedId);
                discountTotalView.setText("Your Order Was Successful!");
                String formattedDate = formatDate(deliveryDate);
                if (orderType.equalsIgnoreCase("Delivery")) {
                    deliveryByLabel.setText("You should receive your Order by:");

                    // The date goes through formatDate, while the Shipping text below uses
                    // deliveryDate unchanged.
                    deliveryByView.setText(formattedDate + " " + deliveryTime);
                    noteView.setText("*if anything changes we'll let you know");
                    deliveryLabel.setVisibility(View.VISIBLE);
                    addressView.setVisibility(View.VISIBLE);
                    deliveryLabel.setText("Your Order will be delivered to:");
                    addressView.setText(addressLine1 + ", " + city + ", " + city2 + " " + zip);
                } else if (orderType.equalsIgnoreCase("Shipping")) {
                    deliveryByLabel.setText("You should receive your Order by:");

                    deliveryByView.setText("Estimated delivery: " + deliveryTime + " on " + deliveryDate);
                    noteView.setText("*if anything changes we'll let you know");
                    deliveryLabel.setVisibility(View.VISIBLE);
                    addressView.setVisibility(View.VISIBLE);
                    deliveryLabel.setText("Your food will be delivered to:");
                    ShippingDataBase db = ShippingDataBase.getInstance(l());
                    ShippingZoneDao shippingDatabase = new ShippingZoneDao(db);

                    // The shipping callback gets this task and the database instance used to build
                    // the DAO.
                    shippingDatabase.fetchShippingData(new PayPalShippingCallback(this, db));
                } else if (orderType.equalsIgnoreCase("PickUp")) {
                    deliveryByLabel.setText("Your Order should be ready by:");

                    deliveryByView.setText( formattedDate + " " + deliveryTime);
                    noteView.setText("*if anything changes we'll let you know");
                    deliveryLabel.setVisibility(View.VISIBLE);

                    SharedPreferences sharedRestaurant_name = l().getSharedPreferences("RestaurantName&Icon", Activity.MODE_PRIVATE);
                    String Restaurant = sharedRestaurant_name.getString("Restaurant", null);
                    // A missing "Restaurant" preference yields null, which is printed as "null" in
                    // the label.
                    deliveryLabel.setText("Your order will be ready for " + pickUpTime + " at " + Restaurant);
                }

                // The reset comes after the views are filled because the texts above read the
                // static fields that are cleared here.
                new MenuDataStore().clearData();
                discountAmount = 0;
                grandTotal = 0;
                defaultAmount = 0.0;
                FoodOrderingCategeryItemDetails.selectedItems.clear();
                AppSettings.reset();

                AppSettings.selectedCouponCode = null;
                AppSettings.selectedCouponId = null;
                AppSettings.couponDiscount = null;
                AppSettings.tipAmount = null;
                AppSettings.deliveryFee = null;
                AppSettings.taxAmount = null;
                AppSettings.subTotal = null;
                AppSettings.deliveryFee = null;
                AppSettings.orderNotes = null;
                // commit writes synchronously, so the cleared values are stored when this method
                // returns.
                SharedPreferences pref = l().getSharedPreferences("SUBTAXDELIVERY", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editorsub = pref.edit();
                editorsub.clear();
                editorsub.commit();
                AppSettings.selectedTipIndex = 0;


                AppSettings.deliveryFirstName = null;
                AppSettings.deliveryLastName = null;
                AppSettings.deliveryPhone = null;
                AppSettings.deliveryEmail = null;
                AppSettings.deliveryAddressLine1 = null;
                AppSettings.deliveryAddressLine2 = null;
                AppSettings.deliveryCity = null;
                AppSettings.deliveryState = null;
                AppSettings.deliveryZip = null;
                AppSettings.deliveryCountry = null;
                AppSettings.deliveryInstructions = null;
                AppSettings.scheduledPickupDate = null;
                AppSettings.scheduledPickupTime = null;
                AppSettings.scheduledDeliveryDate = null;
                AppSettings.scheduledDeliveryTime = null;

                SharedPreferences sharedorderType = l().getSharedPreferences("ORDERTYPE", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editororderType = sharedorderType.edit();
                // SharedPreferences.Editor applies clear() before any put at commit, whatever the
                // call order, so after commit this file holds only ORDERTYPE set to the current
                // orderType.
                editororderType.putString("ORDERTYPE", orderType);
                editororderType.clear();
                editororderType.commit();

                SharedPreferences sharedfirtsttime = l().getSharedPreferences("FIRSTTIME", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editorfirstime = sharedfirtsttime.edit();
                editorfirstime.clear();
                editorfirstime.commit();

                // A fresh helper is created, so the clear works even if cartManager was never set.
                cartManager = new BogoOfferDbHelper(l());
                cartManager.clearAll();

                // Both helpers receive the same order id, the duplicate cleanup first.
                deleteDuplicateOn(newOrderId);
                deleteOn(newOrderId);
            } else {


                confirmationView.setVisibility(View.VISIBLE);
                discountTotalView.setVisibility(View.INVISIBLE);
                deliveryFeeView.setVisibility(View.GONE);
                deliveryByLabel.setVisibility(View.INVISIBLE);
                deliveryByView.setVisibility(View.INVISIBLE);
                noteView.setVisibility(View.INVISIBLE);
                confirmationView.setText("Order not Successful Please Try Again");
                new MenuDataStore().clearData();
                discountAmount = 0;
                grandTotal = 0;
                defaultAmount = 0.0;
                FoodOrderingCategeryItemDetails.selectedItems.clear();
                FoodOrderingCategeryItemDetails.selectedItems.clear();

                try {

                    JSONObject params = new JSONObject();
                    params.put("NeworderId", newOrderId);
                    // Same POST body {"NeworderId": newOrderId} and retry policy as in
                    // OrderStatusTask, but answered by the PayPal listeners.
                    Request request = new JsonRequest(1,
                            "https://api.orders.example/Services/OrderService.svc/json/DeleteOrderByNewOrderId?APIKEY=YOUR_API_KEY",
                            params, new PayPalDeleteListener(this), new PayPalDeleteErrorListener(this));
                    request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0F));
                    AppController.getInstance().addToRequestQueue(request);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The cart database is not cleared on this path, and deleteDuplicateOn and
                // deleteOn are not called.
                AppSettings.reset();

                AppSettings.selectedCouponCode = null;
                AppSettings.selectedCouponId = null;
                AppSettings.couponDiscount = null;
                AppSettings.tipAmount = null;
                AppSettings.deliveryFee = null;
                AppSettings.taxAmount = null;
                AppSettings.subTotal = null;
                AppSettings.deliveryFee = null;
                AppSettings.orderNotes = null;
                AppSettings.selectedTipIndex = 0;
                AppSettings.deliveryFirstName = null;
                AppSettings.deliveryLastName = null;
                AppSettings.deliveryPhone = null;
                AppSettings.deliveryEmail = null;
                AppSettings.deliveryAddressLine1 = null;
                AppSettings.deliveryAddressLine2 = null;
                AppSettings.deliveryCity = null;
                AppSettings.deliveryState = null;
                AppSettings.deliveryZip = null;
                AppSettings.deliveryCountry = null;
                AppSettings.deliveryInstructions = null;
                AppSettings.scheduledPickupDate = null;
                AppSettings.scheduledPickupTime = null;
                AppSettings.scheduledDeliveryDate = null;
                AppSettings.scheduledDeliveryTime = null;

                SharedPreferences pref = l().getSharedPreferences("SUBTAXDELIVERY", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editorsub = pref.edit();
                editorsub.clear();
                editorsub.commit();

                SharedPreferences sharedorderType = l().getSharedPreferences("ORDERTYPE", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editororderType = sharedorderType.edit();
                // As in the success branch, the put survives the clear at commit, leaving only
                // ORDERTYPE with the current orderType.
                editororderType.putString("ORDERTYPE", orderType);
                editororderType.clear();
                editororderType.commit();
                SharedPreferences sharedfirtsttime = l().getSharedPreferences("FIRSTTIME", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editorfirstime = sharedfirtsttime.edit();
                editorfirstime.clear();
                editorfirstime.commit();


            }

        }
    }

    /**
     * Receives geocoding results on the thread its Looper belongs to and opens directions from the
     * found address to the restaurant.
     */
    public class AddressHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            String address;
            // Only what == 1 carries address data; any other code sets address to null, so nothing
            // further happens.
            switch (msg.what) {

                case 1:
                    Bundle bundle = msg.getData();
                    address = bundle.getString("address");

                    String city = bundle.getString("city");
                    String state = bundle.getString("state");
                    String localaddress = bundle.getString("localaddress");
                    String zipcode = bundle.getString("zipcode");
                    bundle.getString("country");

                    // With localaddress "L", city "C", state "S" and zipcode "Z" this stores "L,
                    // C, S, Z"; a missing key is written as "null".
                    couponCode = localaddress + ", " + city + ", " + state + ", " + zipcode;


                    break;

                default:

                    address = null;
                    break;
            }

            // TextUtils.isEmpty is true for both null and "", so an empty result neither shows a
            // toast nor opens the map.
            if (!TextUtils.isEmpty(address)) {

                // The geocoder's failure text is compared ignoring case and turned into a toast
                // shown with bodyFontName.
                if (address.equalsIgnoreCase("Unable to get address for this lat-long.")) {
                    ToastHelper.show(l(), "Unable to get address, Please try again." , bodyFontName);
                } else {

                    SharedPreferences share_Restaurant_location = l().getSharedPreferences("RestaurantName&Icon", Activity.MODE_PRIVATE);
                    // Both keys default to "", so with neither stored the destination is a single
                    // space.
                    String Line1 = share_Restaurant_location.getString("Line1", "");
                    String citysatarzip = share_Restaurant_location.getString("citysatarzip", "");

                    StringBuilder builder = new StringBuilder();
                    builder.append(Line1);
                    builder.append(" ");
                    builder.append(citysatarzip);

                    String CheckoutDestinalocstring = builder.toString();
                    StringBuilder builder2 = new StringBuilder();
                    // The pieces are joined as they are; for start "L, C, S, Z" and destination
                    // "D" the query is "saddr=L, C, S, Z&daddr=D".
                    builder2.append("http://maps.google.com/maps?saddr=");
                    builder2.append(couponCode);
                    builder2.append("&daddr=");
                    builder2.append(CheckoutDestinalocstring);
                    builder2.append("");
                    String url = builder2.toString();
                    Uri gmmIntentUri = Uri.parse(url);
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    // Naming this package and activity sends the intent to that maps app instead
                    // of offering a chooser.
                    mapIntent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                    y0(mapIntent);

                    // Location updates are removed only when locationEnabled is true, and only
                    // after the map intent has been started.
                    if (locationEnabled) {
                        requestLocationSettings();
                    }
                }
            }
        }
    }

    /**
     * The background step returns null without doing any work; its deliveryTime and generatedId
     * fields hide the outer class's static fields of the same names inside this class.
     */
    public class OrderConfirmTask extends AsyncTask<Void, Void, Void> {
        public String deliveryTime;
        public KProgressHUD progressHud;
        /**
         * Starts as null and is not assigned anywhere in this class.
         */
        public String generatedId = null;

        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }
    }

}
