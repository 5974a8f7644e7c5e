/*
 * Shows the order result after checkout and completes the order. onCreate copies order, customer,
 * style and cart data from the arguments, AppSettings and SharedPreferences into mostly static
 * fields. onCreateView builds the item list with a pricing footer and sends the GeneralSettings
 * request. responseListener routes each reply by its request id, and the general settings reply
 * leads to calculateTotals, which fills the price rows for the order type. calculateTotals then
 * starts one of three AsyncTasks chosen by paymentMode. Each task sets nameLookupMode to 1 or 2,
 * and its onPostExecute shows the outcome and clears the shared checkout state.
 */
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

import com.google.android.gms.common.api.Api;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import java.util.ArrayList;
import java.util.List;
import app.menu.CartItem;
import network.ResponseListener;
import org.json.JSONArray;
import org.json.JSONObject;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.AbsListView;
import android.widget.TableLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.mapui.LoadingDialog;
import app.drawable.AppUtils;
import caltaDex.BusinessApp.UI.SoulWaffle.AppController;
import caltaDex.BusinessApp.UI.SoulWaffle.R;
import caltaDex.BusinessApp.UI.SoulWaffle.SignUp;
import caltaDex.BusinessApp.activity.CustomApp_Home;
import caltaDex.BusinessApp.activity.TrackMeClass;
import caltaDex.BusinessApp.utills.Internet_Service;
import app.menu.AnimationHelper;
import app.menu.ButtonBackgroundHelper;
import app.menu2.ButtonStyler;
import network.ServiceRequest;
import offers.db.BogoOfferDbHelper;
import android.Manifest;
import android.text.Html;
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
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import app.menu.MathUtils;
import network.GeneralSettingsRequest;
import org.json.JSONException;
import app.menu.FormattedSumCalculator;
import app.menu.NumberHelper;
import app.menu.SubstringParser;
import app.menu.SumUtils;
import app.menu.TextNumberParser;
import app.menu.ViewText;
import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import com.kaopiz.kprogresshud.KProgressHUD;
import caltaDex.BusinessApp.UI.SoulWaffle.FoodOrderingCategeryItemDetails;
import caltaDex.BusinessApp.database.shippingdb.ShippingDataBase;
import app.alerts.ToastHelper;
import app.menu.HttpStatusUtils;
import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;
import network.JsonRequest;
import shipping.ShippingZoneDao;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import app.menu.ReportEntry;
import app.menu.StoredValue;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import html.HtmlAppender;
import html.TagJoiner;
import markup.HtmlBuilder;
import strings.BuilderJoiner;
import strings.PrefixBuilder;
import text.MessageBuilder;
import xml.XmlParser;
import org.apache.http.util.EntityUtils;
import com.kaopiz.kprogresshud.KProgressHUD;
import app.menu.TextFormatter;
import strings.HtmlFontBuilder;

/**
 * Nearly all order, style and view state sits in public static fields, which the nested tasks read
 * through CheckoutFragment and which outlive any one instance. onCreate and onCreateView reassign
 * most of them each time the screen is built. convenienceFee, orderReference, city2, line2,
 * fallbackThree, pickUpTime, deliveryFallbackLabel and altLabel are never assigned in this class,
 * so they hold whatever was stored in them from outside.
 */
@SuppressWarnings({"unchecked", "ConstantConditions"})
public class CheckoutFragment extends Fragment {

    // itemNames, itemPrices, itemQuantities and itemIds are parallel lists: entry i of each
    // describes the same cart line. onCreate replaces all four with the argument lists, and
    // calculateTotals and OrderConfirmTask index them with one shared counter, so they must have
    // the same length. Price strings carry a one-character prefix that every reader drops with
    // substring(1), so "$12.00" is read as 12.00.
    public static ArrayList<String> itemNames = new ArrayList<>();

    // OrderConfirmTask appends one {itemId, itemName, quantity, lineTotal} array for every line it
    // posts. Nothing in this class empties the list, so entries from earlier posts remain in it.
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

    // Copied from the PayuMoneyStatus argument. OrderStatusTask treats "PaymentSuccess" and
    // "OrderSuccess", in any case, as success and anything else as failure. It calls
    // equalsIgnoreCase on the value, so the value must be non-null when that task runs.
    public static String paymentStatus;

    // Order id from the GenerateId argument. OrderStatusTask and PayPalOrderUpdateTask show it in
    // the confirmation line, and the track-order button passes it to TrackMeClass as Orderid.
    // OrderConfirmTask declares its own generatedId, read from the server reply, and shows that
    // one instead.
    public static String generatedId;

    // Key for the follow-up requests: sendOrderConfirmationEmail and postOrdersInfoToAdmins after
    // a success, and the DeleteOrderByNewOrderId post after a failure in OrderStatusTask and
    // PayPalOrderUpdateTask. PayPalOrderUpdateTask also sends it as NewOrderId in its XML body.
    public static String newOrderId;

    // Footer line that shows advancedLabel for pickup orders. onCreateView hides it when that
    // label is empty and leaves it alone for other order types.
    public static TextView pickupLocationText;

    // Button colour from PageStylesButtonColor; the TabColor argument read earlier is overwritten.
    // An empty string means no custom colour, and onCreateView then leaves the buttons and the
    // four accent labels unstyled. A non-empty value goes through Color.parseColor, which throws
    // IllegalArgumentException on text it cannot parse.
    public static String buttonBackgroundColor;

    // Read from the OrderType argument and compared case-insensitively with "Delivery", "PickUp"
    // and "Shipping". applyGeneralSettings, calculateTotals and the tasks call equalsIgnoreCase on
    // it, so the argument must be present. Any other value takes the generic branch of
    // calculateTotals.
    public static String orderType;

    // Date text from the Deliverydate argument. formatDate expects yyyy-MM-dd for the Delivery and
    // PickUp confirmation lines. OrderConfirmTask sends it unchanged as DeliveryDate, and the
    // Shipping confirmation shows it without reformatting.
    public static String deliveryDate;

    public static String deliveryTime;

    // Picks the order task in calculateTotals: "Paypal" or "PayTm" start PayPalOrderUpdateTask,
    // the six modes listed there start OrderStatusTask, any other non-null value starts
    // OrderConfirmTask, and null starts no task. For signed-in users the loyalty step also calls
    // equalsIgnoreCase on it.
    public static String paymentMode;

    // Tax rate text from the general settings Tax field, used as a percentage for every taxed line
    // without a positive custom rate. It is empty when the settings give none. The Shipping coupon
    // pass sets it to "0.0" when it is empty or null.
    public static String taxAmount;

    public static String tipAmount;

    // Set from AppSettings.pointsValue in applyGeneralSettings, but the Delivery branch of
    // calculateTotals overwrites it with AppSettings.getDeliveryFee() and uses it as the delivery
    // fee, replacing null or empty with "0.00". Later Delivery sums pass it to Double.parseDouble,
    // so the fee text must be numeric.
    public static String pointsValue;

    public static String taxId;

    // Label from the general settings Taxlabel field. When non-empty it replaces the text of
    // convenienceFeeView and, with "+Svc" appended, of taxPlusSvcView.
    public static String taxLabel;

    // Running total built in calculateTotals from the subtotal, tax, fees and tip. It is shown in
    // discountView when no coupon applies. The tasks reset it to 0 after the order is handled.
    public static double grandTotal;

    // Initialised in onCreate from pendingTotal, or 0.0 when that is null or empty.
    // calculateTotals resets it to 0.0 and then adds each taxed line's price to it, less the offer
    // amount when the line has an offer row.
    public static double discountTotal;

    public static String discountText;

    // Starts from the UserEmail argument. It is replaced by the emailid entry of the Rolename
    // preferences when one is stored, and calculateTotals may replace it again with employeeEmail,
    // altLabel or guestEmail. The order XML sends the final value as UserEmail.
    public static String userEmail;

    public static String address;

    public static String customerName;

    // Set from the UserId argument and chosen again in calculateTotals: employeeId,
    // orderReference, or an empty string for guests. The order requests send it as UserId.
    public static String userId;

    public static String firstName;

    public static String employeeId;

    public static String employeeEmail;

    public static String employeeName;

    // From the Guestlogin argument; the value "Guestlogin" marks a guest checkout. onCreateView,
    // calculateTotals and OrderConfirmTask call equalsIgnoreCase on it, so it must be non-null.
    public static String loginType;

    // Pickup location text from the AdvancedLabel argument. onCreateView turns "&amp;" back into
    // "&" before showing it.
    public static String advancedLabel;

    // From the Currency entry of the RestaurantCurrency preferences, "$" when absent. The amount
    // views are written as this symbol followed by the number, and the readers strip exactly one
    // character, so those reads parse only with a one-character symbol. The call button also
    // compares it with "India" to choose the dialling prefix.
    public static String currencySymbol;

    public static String reorderFlag;

    // Copied from AppSettings.pendingTotal. When non-empty it is parsed into discountTotal in
    // onCreate and into discountValue in onCreateView, so it must be numeric; null or empty gives
    // 0.
    public static String pendingTotal;

    public static String addressId1;

    // From AppSettings. For PickUp orders, an empty value sends applyGeneralSettings to the pickup
    // settings, and a non-empty one leads to the storeLocationId check.
    public static String pickUpSelectedTime;

    // From AppSettings. With a pickup time selected, applyGeneralSettings requests the custom
    // order type for this id, unless it equals the fixed id compared there, in which case pickup
    // settings for locationId are requested. It must be non-null whenever pickUpSelectedTime is
    // set.
    public static String storeLocationId;

    // Percentage applied in calculateTotals to the running total in the convenience step. The
    // Shipping branch and its coupon pass parse it with Double.parseDouble, so there it must be
    // numeric.
    public static String convenienceRate;

    // "% Convenience" makes convenienceFee a percentage of the subtotal; any other value treats
    // convenienceFee as a flat amount. It is read only when convenienceFee is set and not zero,
    // and it must then be non-null.
    public static String convenienceFeeType;

    public static String convValue;

    // Background colour applied on ACTION_DOWN by the buttons' touch listeners.
    public static String pressedColor;

    // Button opacity text from PageStylesButtonOpacity. When non-empty it is parsed with
    // Float.parseFloat and applied as an AlphaAnimation with equal start and end values and
    // fill-after, which keeps the button at that alpha. A non-numeric value throws
    // NumberFormatException.
    public static String pressAlpha;

    // Shadow colour from PageStylesButtonShadowColor, passed to every resting-state button
    // background.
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

    // Guest contact details from the arguments. The two register buttons forward them to SignUp,
    // and they become the order's name, phone and email when calculateTotals finds neither a
    // customer nor an employee.
    public static String guestName;

    public static String guestEmail;

    public static String guestPhone;

    // After a share click on a successful order it holds the Restaurant entry of
    // RestaurantName&Icon. The current value is used as the default when that entry is absent.
    public static String deliveryType;

    // Tracking flag from the delivery settings. Only the text "true", in any case, makes
    // parseDeliverySettings show reorderButton.
    public static String deliveryTracking;

    public static String pickUpTime;

    public static String deliveryLabelText;

    public static Typeface typeface;

    // Footer OrderHome button. A click opens CustomApp_Home with KEY_DUMMY set to "Munchies", or
    // shows the retry dialog when offline.
    public static Button actionButton;

    // The MyLoyaltylayout footer section. calculateTotals hides it for guests and shows it when
    // POINTSORMUNCHIES has POINTS or MUNCHIES set to YES.
    public static LinearLayout footerLayout;

    // Bound to the TaxService view. The convenience steps of calculateTotals write the tax plus
    // the convenience amount into it. tax2 in onCreateView is the same view.
    public static TextView deliveryView;

    // Bound to EstimatedDelivery. It takes the button colour, and every task hides it when the
    // result is shown.
    public static TextView deliveryFeeView;

    // Bound to the Subtotal view. calculateTotals writes the line subtotal less offer amounts
    // here. The coupon passes and the loyalty step read the number back from this text.
    public static TextView couponView;

    // Bound to the totalsum view and holds the final order total text. showPointsUsed reads it
    // back, and OrderConfirmTask sends it as TotalPrice after dropping the first character.
    public static TextView discountView;

    // Bound to the view with id tax. applyGeneralSettings writes taxLabel into it when the label
    // is non-empty.
    public static TextView convenienceFeeView;

    // Label of the tax-plus-service row; applyGeneralSettings sets it to taxLabel followed by
    // "+Svc".
    public static TextView taxPlusSvcView;

    // Bound to the ServiceTax view and holds the tax amount text. OrderConfirmTask sends its
    // number as TaxesBystate, and the coupon passes read it back as taxText.
    public static TextView grandTotalLabel;

    public static TextView grandTotalView;

    // Hidden for Shipping and for the generic order types; only the Delivery branch leaves it as
    // laid out.
    public static TableRow deliveryFeeRow;

    // The same view as tipRow, the tiprow row. calculateTotals shows it when extraDiscount holds a
    // tip amount and hides it otherwise.
    public static TableRow discountRow;

    // Bound to the taxid row. calculateTotals hides it whenever a convenience fee applies.
    public static TableRow addressRow;

    public static TableRow convenienceFeeRow;

    // Shows the HTML message from showPointsEarned or showPointsUsed, whichever reply arrives.
    public static TextView pointsEarnedView;

    // Shows the promised time: the formatted date plus deliveryTime for Delivery and PickUp, or
    // the raw time and date for Shipping.
    public static TextView deliveryByView;

    public static TextView deliveryByLabel;

    // Bound to the Deliveryfee view. The Delivery branch writes the fee from pointsValue here. The
    // Delivery coupon pass and OrderConfirmTask read the number back after the first character.
    public static TextView deliveryFeeText;

    // Bound to OrdersuccessNote2. After a successful order it states where the order is delivered
    // or when and where it is ready.
    public static TextView deliveryLabel;

    // List of ordered lines, with the pricing footer added as its last, unselectable row. It is
    // assigned in onCreateView only after the footer is inflated.
    public static ListView itemList;

    // Shows the delivery address line after a successful Delivery order.
    public static TextView addressView;

    public static TextView convenienceFeeText;

    // Shows the confirmation id on success or the failure text.
    public static TextView confirmationView;

    // Bound to OrderSuccess3. It shows the change notice on success and is made invisible on
    // failure.
    public static TextView noteView;

    // Bound to OrdersuccessNote. It shows the success heading in bold and is made invisible on
    // failure.
    public static TextView discountTotalView;

    // Outcome flag shared by the three order tasks: 1 for success, 2 for failure. doInBackground
    // sets it and onPostExecute reads it on the main thread. The share button's handler also
    // checks it for 1.
    public static int nameLookupMode;

    public static double subTotalAmount = 0.0;

    public static double taxTotalAmount = 0.0;

    public static double orderTotalAmount = 0.0;

    // Offer rows returned by BogoOfferDbHelper.fetchActiveAndMarkShown in onCreateView. Each
    // branch of calculateTotals subtracts every row's amount from the subtotal, so an offer of
    // 3.00 lowers it by 3.00; getAmount must return numeric text.
    public List<CartItem> cartItems;
    // Offer database helper. calculateTotals looks up per-line offer rows with
    // findUntaxedByGetItemId and calls markTaxed on each row it uses. OrderStatusTask and
    // PayPalOrderUpdateTask replace it with a new helper and call deleteAll after a success.
    public BogoOfferDbHelper cartManager;
    // Bound to GeuestRegister2. Like GeuestRegister it opens SignUp with the guest details.
    // updatePointsVisibility shows it only when the first PointStatus in its reply is "true".
    public Button applyPointsButton;
    // Opens CustomApp_Home at "My Orders". parseDeliverySettings shows it only when the delivery
    // settings' Tracking value is "true".
    public Button reorderButton;
    public LinearLayout pointsLayout;
    public TextView pointsRemainingView;
    public TextView pointsTotalView;
    public TextView pointsLabelView;
    public TextView pointsValueView;
    public TextView pickupLabelView;
    public TextView pickupValueView;
    // Start address that AddressHandler builds from the geocoded bundle as "localaddress, city,
    // state, zipcode". It becomes the encoded saddr part of the directions link.
    public String couponCode;
    public String productName;
    public String productPrice;
    // Fused location client; requestLocationSettings removes locationCallback's updates from it.
    public FusedLocationProviderClient locationClient;
    // Checks locationSettingsRequest once the location permission is granted.
    public SettingsClient settingsClient;
    // High-accuracy request built in onCreate with a 10 s interval and a 5 s fastest interval.
    public LocationRequest locationRequest;
    public LocationSettingsRequest locationSettingsRequest;
    public LocationCallback locationCallback;
    // Last known location. refreshLocation runs the lookup only when it is non-null and at least
    // one coordinate is non-empty according to LatitudeChecker and LongitudeChecker.
    public Location lastLocation;
    // Boxed flag set to false in onCreate, to true when the location permission is granted, and
    // back to false when the settings dialog is cancelled. onStart, onResume and AddressHandler
    // unbox it, which is why onCreate assigns it before any of them run.
    public Boolean locationEnabled;
    // Coupon type from AppSettings, "$ Amount" or "% Discount". With discountMode it selects the
    // coupon arithmetic in calculateTotals and calculateDiscountAmount.
    public String discountType;
    // "User Discount" makes the coupon amount come off the total, shown with a minus sign. Other
    // modes add it and show a plus sign.
    public String discountMode;
    // Set from AppSettings in onCreate and overwritten in onCreateView with pendingTotal, or 0
    // when that is empty. Every convenience step adds it to the convenience amount.
    public static double discountValue;
    // Coupon amount text from AppSettings. The Shipping and generic coupon passes subtract it from
    // or add to the total, and the loyalty step subtracts it from the points base for User
    // Discount coupons. It must be numeric when couponApplied is 1.
    public String discountInput;
    // 1 when a coupon is in use; only that value starts the coupon passes in calculateTotals.
    public int couponApplied;
    // Per-line flags parallel with itemNames. calculateTotals adds tax only for entries equal to
    // "false", in any case.
    public ArrayList<String> itemTaxes = new ArrayList<>();
    // Per-line tax rates parallel with itemNames. A value above 0 replaces taxAmount for that
    // line. Every entry for a taxed line is parsed as a number, so each must be numeric.
    public ArrayList<String> itemCustomTaxes = new ArrayList<>();
    public ArrayList<String> itemCustomTaxLabels = new ArrayList<>();
    // Per-line unit and price details passed straight to OrderItemsAdapter.
    public ArrayList<String> itemUnitQtys = new ArrayList<>();
    public ArrayList<String> itemPriceTypes = new ArrayList<>();
    public ArrayList<String> itemUnitNames = new ArrayList<>();
    // Footer note line. The delivery, pickup and custom order type parsers show it as "Note : "
    // plus their notes text and hide it when that text is empty.
    public TextView noteMsgText;
    // Footer line for the server's confirmation message, shown with the prefix "Confirmation
    // Message : ".
    public TextView confirmMsgText;
    // The same view as shippingFeeRow; the Shipping branch shows it for the shipping fee.
    public TableRow pickupRow;
    // Bound to the mileagefeeid row. If a delivery fee is set, the Delivery branch hides it when
    // the shipping amount is "0" and shows it for any other amount. The Shipping branch hides it.
    public TableRow deliveryRow;
    // Bound to Conveniencerow. calculateTotals only ever sets it to GONE.
    public TableRow convenienceRow;
    // Running subtotal in calculateTotals: the line prices less the offer amounts, later reset to
    // the pre-coupon subtotal in the coupon passes. OrderConfirmTask sends it as SubTotal, and the
    // tasks set it back to 0.
    public static double discountAmount;
    // The chained assignment also sets the static discountAmount to 0.0 whenever an instance is
    // created. orderTotal is the points base: calculateTotals sets it just before
    // fetchRestaurantPointDetails, and showPointsEarned multiplies it by the reply's percentage.
    // The defaultAmount initializer further down sets it to 0.0 again.
    public Double orderTotal = discountAmount = 0.0;
    // One callback for every request this class sends. onResponse compares the request id with
    // equalsIgnoreCase and hands the reply to the matching handler. Ids not listed here change
    // nothing, and neither do the SendOrderConfirmationEmail and PostOrdersInfoToAdmins replies.
    public ResponseListener responseListener = new ResponseListener() {
        @Override
        public void onResponse(JSONObject response, String requestId) {
            try {
                if (requestId.equalsIgnoreCase("GeneralSettings")) {
                    // GeneralSettings reply: sets the tax fields, then starts the next settings
                    // request and calculateTotals.
                    applyGeneralSettings(response);
                } else if (requestId.equalsIgnoreCase("DeliverySettings")) {
                    // The delivery and pickup settings and the custom order type each fill the
                    // note and confirmation lines.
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
                    // Points percentage reply, requested by calculateTotals when POINTS is YES; it
                    // shows the points earned with this order.
                    showPointsEarned(response);
                } else if (requestId.equalsIgnoreCase("UserPointsandMunchies")) {
                    // Balance reply for orders paid with points or munchies; it shows the amount
                    // used and the balance left.
                    showPointsUsed(response);
                } else if (requestId.equalsIgnoreCase("GetRestaurantMunchiesDetails1")) {
                    // The first entry's PointStatus decides whether the loyalty layout and
                    // applyPointsButton are visible.
                    updatePointsVisibility(response);
                } else if (requestId.equalsIgnoreCase("GetExistingOrdersByUserEmail")) {
                    try {
                        // Get and validate response array
                        JSONArray jsonArray = response.getJSONArray("GetExistOrderByUserIdList");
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
        public void onError() {
            AppController.dismissProgressHud();
        }
    };

    // Static entry point for code that holds a CheckoutFragment. It posts
    // QuaternaryLocationLookupTaskB to the UI thread only when lastLocation is set and at least
    // one coordinate passes its checker. getActivity() must be non-null when it is called.
    public static void refreshLocation(CheckoutFragment fragment) {
        if (fragment.lastLocation != null && (!(LatitudeChecker.isLatitudeEmpty(fragment.lastLocation)) || !(LongitudeChecker.isLongitudeEmpty(fragment.lastLocation)))) {
            fragment.getActivity().runOnUiThread(new QuaternaryLocationLookupTaskB(fragment));
        }
    }

    // Handles the GeneralSettings reply. Entries are read in order and each one overwrites
    // taxAmount and taxLabel, so with several entries the last wins; AppSettings.refresh then
    // supplies pointsValue and taxId. After that it requests the order type's settings, sets the
    // item adapter for non-Shipping orders and runs calculateTotals, which starts the order task.
    // A reply without GeneralsettingsList throws into the catch, so none of those later steps run.
    public void applyGeneralSettings(JSONObject obj) {
        // An empty settings list sets the tax to "" and clears the points, tax id and label fields
        // to null, but a non-empty list whose entries lack "Tax" or "Taxlabel" leaves them as
        // empty strings, so later code has to handle both null and "".
        try {
            JSONArray jArr = obj.getJSONArray("GeneralsettingsList");
            JSONObject jObj;
            int length = jArr.length();

            // With no general settings, the order-type branching still runs so delivery or pickup
            // settings are fetched anyway; the early return only skips the item list below.
            if (length == 0) {

                taxAmount = "";
                pointsValue = null;
                taxId = null;

                taxLabel = null;

                // Same order-type routing as after the loop below. For PickUp, no selected time
                // requests pickup settings for locationId. A selected time requests the custom
                // order type for storeLocationId, unless storeLocationId equals the fixed id, in
                // which case pickup settings for locationId are requested.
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
                    // Shipping and any other type request no settings, so both message lines are
                    // hidden here. The lines exist by now because this runs from the reply to a
                    // request sent at the end of onCreateView.
                    confirmMsgText.setVisibility(View.GONE);
                    noteMsgText.setVisibility(View.GONE);
                }

                // On this path the item adapter is not set before calculateTotals runs.
                calculateTotals();
                return;
            }

            for (int k = 0; k < length; k++) {
                jObj = jArr.getJSONObject(k);
                {
                    // A missing, null or empty Tax gives an empty string, which then reaches the
                    // tax helpers as the rate for lines without a positive custom rate.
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

                    // Called once per entry, so pointsValue and taxId match AppSettings after the
                    // last one.
                    AppSettings.refresh();
                    pointsValue = AppSettings.pointsValue;
                    taxId = AppSettings.taxId;
                }
            }
            // An empty label keeps the layout's default texts in both views.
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

            // Shipping orders get their adapter inside calculateTotals instead, built with
            // itemDiscounts and itemCategories in place of itemPriceTypes and itemUnitNames.
            if (!orderType.equalsIgnoreCase("Shipping")) {
                OrderItemsAdapter listAdapter = new OrderItemsAdapter(getActivity(), itemNames, MenuDataStore.itemLists, foreColor, 0, bodyFontName, itemTaxes, taxAmount, itemUnitQtys, itemPriceTypes, itemUnitNames, itemCustomTaxes, itemCustomTaxLabels);
                itemList.setAdapter(listAdapter);
            }

            // Runs right after the settings request is sent, without waiting for its reply, so the
            // totals use the tax fields just set and the note lines are filled in later.
            calculateTotals();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Collects the order's data before any view exists. Arguments are read first, several keys
    // twice with the same result. SharedPreferences and AppSettings are read afterwards and
    // override the argument values for appId, companyId, locationId, userEmail, employeeEmail and
    // every style field. It also builds the location client, callback and settings request used by
    // the directions button.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }

        // getArguments() is dereferenced here without the null check used just above, so this requires the
        // fragment to have been given arguments.
        userId = getArguments().getString("UserId");
        getArguments().getString("KEY_DUMMY");
        firstName = getArguments().getString("FirstName");
        getArguments().getString("LastName");
        userEmail = getArguments().getString("UserEmail");
        getArguments().getString("AddressId");

        employeeId = getArguments().getString("EMPLOYEEUSERID");
        employeeEmail = getArguments().getString("EMPLOYEEMAILID");
        employeeName = getArguments().getString("EMPLOYEENAME");
        getArguments().getString("EMPLOYEEADDRID");

        String back = getArguments().getString("BACK");
        String roleName = getArguments().getString("RoleName");

        state = getArguments().getString("State");
        city = getArguments().getString("City");
        addressLine1 = getArguments().getString("Line1");
        addressLine2 = getArguments().getString("Line2");
        zip = getArguments().getString("Zip");

        note = getArguments().getString("SpecialInstructions");

        phoneNo = getArguments().getString("PhoneNo");
        reorderFlag = getArguments().getString("REORDER");
        String timeperiodid = getArguments().getString("TimePeriodId");
        addressId1 = getArguments().getString("AddressId1");
        String appName = getArguments().getString("AppName");
        loginType = getArguments().getString("Guestlogin");
        guestName = getArguments().getString("GuestName");
        guestEmail = getArguments().getString("GuestEmail");
        guestPhone = getArguments().getString("GuestPhone");

        orderType = getArguments().getString("OrderType");
        deliveryDate = getArguments().getString("Deliverydate");
        deliveryTime = getArguments().getString("DeliveryTime");
        String company = getArguments().getString("CompanyName");


        // This second block reads the same keys again. Bundle returns the same values, so it
        // changes nothing except filling the locals userPhoneNo and empPhno.
        loginType = getArguments().getString("Guestlogin");

        userId = getArguments().getString("UserId");
        firstName = getArguments().getString("FirstName");
        getArguments().getString("LastName");
        userEmail = getArguments().getString("UserEmail");
        getArguments().getString("AddressId");
        String userPhoneNo = getArguments().getString("USERPHONENO");
        employeeId = getArguments().getString("EMPLOYEEUSERID");
        employeeEmail = getArguments().getString("EMPLOYEEMAILID");
        employeeName = getArguments().getString("EMPLOYEENAME");
        getArguments().getString("EMPLOYEEADDRID");
        String empPhno = getArguments().getString("EMPLOYEEPHONENO");


        advancedLabel = getArguments().getString("AdvancedLabel");
        // AppSettings.refresh is called here and again before its fields are copied below.
        AppSettings.refresh();
        appId = getArguments().getString("AppId");
        locationId = getArguments().getString("LocationId");

        SharedPreferences mPreferences = getActivity().getSharedPreferences("RestaurantCurrency", Context.MODE_PRIVATE);
        currencySymbol = mPreferences.getString("Currency", "$");

        state = getArguments().getString("State");
        city = getArguments().getString("City");
        addressLine1 = getArguments().getString("Line1");
        addressLine2 = getArguments().getString("Line2");
        zip = getArguments().getString("Zip");

        note = getArguments().getString("SpecialInstructions");

        phoneNo = getArguments().getString("PhoneNo");
        reorderFlag = getArguments().getString("REORDER");
        timeperiodid = getArguments().getString("TimePeriodId");
        addressId1 = getArguments().getString("AddressId1");
        appName = getArguments().getString("AppName");


        String logo = getArguments().getString("Logo");
        appId = getArguments().getString("AppId");

        // All of these argument style values are replaced by the PageStyles reads below.
        backgroundColor = getArguments().getString("bgColor");
        foreColor = getArguments().getString("ForeColour");
        headerTextColor = getArguments().getString("HeaderTextColor");
        getArguments().getString("FontSize");
        bodyFontName = getArguments().getString("FontStyle");
        getArguments().getString("FontWeight");
        getArguments().getString("ButtonFontSize");
        buttonFontStyle = getArguments().getString("ButtonFontStyle");
        getArguments().getString("ButtonFontWeight");
        getArguments().getString("HeaderFontSize");
        getArguments().getString("HeaderFontStyle");
        getArguments().getString("HeaderFontWeight");
        getArguments().getString("LogoVisible");
        getArguments().getString("TitleVisible");
        buttonBackgroundColor = getArguments().getString("TabColor");

        orderType = getArguments().getString("OrderType");
        deliveryDate = getArguments().getString("Deliverydate");
        deliveryTime = getArguments().getString("DeliveryTime");
        buttonTextColor = getArguments().getString("ButtonTextColor");

        // paymentMode and paymentStatus come only from the arguments. They decide which order task
        // runs and, for OrderStatusTask, whether it reports success.
        paymentMode = getArguments().getString("PaymentMode");

        paymentStatus = getArguments().getString("PayuMoneyStatus");
        final String orderSuccess = getArguments().getString("OrderSuccess");
        generatedId = getArguments().getString("GenerateId");
        newOrderId = getArguments().getString("NewOrderId");
        tipAmount = getArguments().getString("TIPAMOUNT");

        // Cart lists from the arguments. An absent key gives null, and the line loops in
        // calculateTotals and OrderConfirmTask call size() on itemNames and itemPrices, so the
        // caller must supply them.
        itemNames = getArguments().getStringArrayList("Name");
        itemTaxes = getArguments().getStringArrayList("ItemTaxes");

        itemCustomTaxes = getArguments().getStringArrayList("itemCustomTax");
        itemCustomTaxLabels = getArguments().getStringArrayList("itemCustomTaxLabel");
        itemUnitQtys = getArguments().getStringArrayList("ItemUnitQty");
        itemPriceTypes = getArguments().getStringArrayList("PriceType");
        itemUnitNames = getArguments().getStringArrayList("UnitName");

        itemPrices = getArguments().getStringArrayList("Price");
        itemQuantities = getArguments().getStringArrayList("Quantity");
        itemIds = getArguments().getStringArrayList("Id");

        // An emailid stored in the Rolename preferences replaces both emails. Without one, each
        // keeps its argument value.
        SharedPreferences employeepref = getActivity().getSharedPreferences("Rolename", Context.MODE_PRIVATE);
        employeeEmail = employeepref.getString("emailid", employeeEmail);
        userEmail = employeepref.getString("emailid", userEmail);

        // Coupon, convenience and pickup state lives in AppSettings. Copying it here fixes the
        // values that calculateTotals uses for this screen.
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
        SharedPreferences Settings = getActivity().getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
        // The empty-string defaults keep these fields non-null, and the many checks against "" in
        // onCreateView call methods on them.
        backgroundColor = Settings.getString("PageStylesBackgroundColor", "");
        bodyFontName = Settings.getString("PageStylesBodyFont", "");
        foreColor = Settings.getString("PageStylesBodyTextColor", "");
        footerTextColor = foreColor; // the footer's text takes the body text colour (read below)
        buttonBackgroundColor = Settings.getString("PageStylesButtonColor", "");

        // for button selection
        pressedColor = Settings.getString("PageStylesButtonHighlightColor", "");
        pressAlpha = Settings.getString("PageStylesButtonOpacity", "");
        secondaryColor = Settings.getString("PageStylesButtonShadowColor", "");
        buttonTextColor = Settings.getString("PageStylesButtonTextColor", "");
        buttonFontStyle = Settings.getString("PageStylesButtonTextFont", "");


        headerTextColor = Settings.getString("PageStylesTextColor", "");
        String TitleBarFont = Settings.getString("PageStylesTitleBarFont", "");

        SharedPreferences settings = getActivity().getSharedPreferences("NumberOfLocations", Context.MODE_PRIVATE);
        String NoLocations = settings.getString("NumberOfLocation", "");

        // Homesettings overrides the AppId argument and supplies companyId. RestaurantName&Icon
        // supplies locationId, which every settings and points request uses.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
        appId = sharedPreferences.getString("AppId", "");
        companyId = sharedPreferences.getString("CompanyId", "");

        SharedPreferences restaurantName = getActivity().getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE);
        locationId = restaurantName.getString("locationid", "");

        String checktables = sharedPreferences.getString("CheckTables", "");
        final String ThemeStyle = sharedPreferences.getString("ThemeStyle", "");
        String Appname2 = sharedPreferences.getString("AppName", "");

        // A non-numeric pendingTotal throws NumberFormatException here, before the view is built.
        discountTotal = !(pendingTotal != null && !pendingTotal.equalsIgnoreCase("")) ? 0.0 : Double.parseDouble(pendingTotal);

        // location services API handle
        Api<Api.ApiOptions.NoOptions> locationApi = LocationServices.API;
        // The location objects are prepared now but are used only after the directions button
        // obtains the location permission.
        locationClient = new FusedLocationProviderClient(getActivity());
        settingsClient = new SettingsClient(getActivity());
        locationCallback = new QuaternaryLocationCallback(this);
        locationEnabled = false;

        // The intervals are in milliseconds: 10 000 ms between updates and 5 000 ms at the
        // fastest.
        locationRequest = new LocationRequest();
        locationRequest.setInterval(1000 * 10);
        locationRequest.setFastestInterval((1000 * 5));

        ArrayList requestsList = LocationRequestUtils.setPriority(locationRequest, LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Single request is placed in the list passed to the settings request
        if (locationRequest != null) {
            requestsList.add(locationRequest);
        }
        // Built from the list returned by LocationRequestUtils.setPriority with locationRequest
        // added. settingsClient.checkLocationSettings receives it when the permission is granted.
        locationSettingsRequest = new LocationSettingsRequest(requestsList, false, false, null);

        PrefsHelper.setSharedPreferenceInt(this, "Requireuseraccount", 0);

    }

    // Typeface shared by the button and body styling blocks. The last block that runs decides its
    // value, and being static it persists across instances.
    public static Typeface bodyTypeface;

    public static TableRow tipRow;

    public static TableRow taxServiceRow;

    public static TextView discountView2;

    public static String footerTextColor;

    public static String fontPath;

    public TextView promoFeeView;

    // Bound to Mileagefee; the Delivery branch writes the shipping amount into it.
    public TextView deliveryChargeText;

    public TextView mileFeeText;

    // Shown together with applyPointsButton only when the first PointStatus in the points reply is
    // "true".
    public LinearLayout loyaltyPointsLayout;

    public TableRow shippingFeeRow;

    // Opens TrackMeClass for generatedId after resetting the TrackMeClass preferences.
    public Button trackOrderButton;

    // Inflates the confirmation list and its footer, binds the footer views to the fields, styles
    // them from the page style fields read in onCreate and wires every button. It then shows a
    // progress HUD and calls fetchGeneralSettings. The totals arrive later through
    // responseListener, and every view that calculateTotals writes is bound before this method
    // returns.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,

                               Bundle savedInstanceState) {

        View rootView = ViewInflater.inflate(inflater, R.layout.ordered_success, container, false);
        // The toolbar, randomViewInMainLayout and pullToRefresh views are looked up in the host
        // activity's layout, so the host must contain them.
        final Toolbar myToolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);

        ((TextView) myToolbar.findViewById(R.id.Title)).setText("Order Confirmation");
        View mMuenuView = getActivity().findViewById(R.id.randomViewInMainLayout);
        // An empty backgroundColor gives white; any other value must be a colour string that
        // Color.parseColor accepts.
        mMuenuView.getRootView().setBackgroundColor(!backgroundColor.equalsIgnoreCase("") ?
                Color.parseColor(backgroundColor) : Color.WHITE);


        // Inflate the footer
        ViewGroup footer = (ViewGroup) getActivity().getLayoutInflater().inflate(R.layout.ordered_success_footer, itemList, false);
        LinearLayout GuestloginSuccessLayout = (LinearLayout) footer.findViewById(R.id.GuestloginSuccessLayout);
        TableLayout Pricinglayout = (TableLayout) footer.findViewById(R.id.Pricinglayout);
        TextView SubtotalTextView = (TextView) footer.findViewById(R.id.Subtotaltext);
        TextView Conveniencerowtxt = (TextView) footer.findViewById(R.id.Conveniencerowtxt);
        TextView textView1 = (TextView) rootView.findViewById(R.id.text1);
        TextView textView2 = (TextView) rootView.findViewById(caltaDex.BusinessApp.UI.SoulWaffle.R.id.text2);
        TextView textView3 = (TextView) rootView.findViewById(R.id.text3);
        TextView textView4 = (TextView) rootView.findViewById(R.id.text4);
        TableLayout headerslayout = (TableLayout) rootView.findViewById(R.id.headerslayout);

        // Apply saved page styles (title bar & header text color)
        SharedPreferences pageStylesprefs = getActivity().getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
        String pagestyleshowtitle = pageStylesprefs.getString("PageStylesShowTitle", "");
        String pagestyletitlebarcolor = pageStylesprefs.getString("PageStylesTitleBarColor", "");

        // The title bar colour and the header text colour apply only when PageStylesShowTitle is
        // "true".
        if (!pagestyleshowtitle.equalsIgnoreCase("") && pagestyleshowtitle.equalsIgnoreCase("true")) {
            if (!pagestyletitlebarcolor.equalsIgnoreCase(""))
                headerslayout.setBackground(AppUtils.buildSolidBackground(pagestyletitlebarcolor));
            if (!headerTextColor.equalsIgnoreCase("")) {
                textView1.setTextColor(Color.parseColor(headerTextColor));
                textView2.setTextColor(Color.parseColor(headerTextColor));
                textView3.setTextColor(Color.parseColor(headerTextColor));
                textView4.setTextColor(Color.parseColor(headerTextColor));
            }
        }

        confirmMsgText = (TextView) footer.findViewById(R.id.confirm_msg);
        noteMsgText = (TextView) footer.findViewById(R.id.note_msg);

        // Show/hide corporate ordering UI (pricing & summary)
        SharedPreferences prefsCorporateOrdering = getActivity().getSharedPreferences("CorporateOrdering", Context.MODE_PRIVATE);
        String CorporateOrdering = prefsCorporateOrdering.getString("CorporateOrdering", "");
        String ShowMenuPrice = prefsCorporateOrdering.getString("ShowMenuPrice", "");
        // Prices are hidden only for corporate ordering without ShowMenuPrice "true". textView4 is
        // hidden in both branches. In the hidden-price case textView2 is right-aligned and padded
        // with four spaces.
        if (CorporateOrdering.equalsIgnoreCase("true") && (!ShowMenuPrice.equalsIgnoreCase("true"))) {
            Pricinglayout.setVisibility(View.GONE);
            textView3.setVisibility(View.GONE);
            textView4.setVisibility(View.GONE);
            textView2.setGravity(Gravity.RIGHT);
            textView2.append("    ");
        } else {
            Pricinglayout.setVisibility(View.VISIBLE);
            textView3.setVisibility(View.VISIBLE);
            textView4.setVisibility(View.GONE);
        }

        // Promo code section
        TableRow Promocode = (TableRow) footer.findViewById(R.id.PromoCode);
        TextView PromoTitle = (TextView) footer.findViewById(R.id.PromoTitle);
        promoFeeView = (TextView) footer.findViewById(R.id.PromoFee);


        convenienceRow = (TableRow) footer.findViewById(R.id.Conveniencerow);
        convenienceFeeText = (TextView) footer.findViewById(R.id.Conveniencerfee);
        deliveryRow = (TableRow) footer.findViewById(R.id.mileagefeeid);
        deliveryChargeText = (TextView) footer.findViewById(R.id.Mileagefee);
        mileFeeText = (TextView) footer.findViewById(R.id.milefee);
        loyaltyPointsLayout = (LinearLayout) footer.findViewById(R.id.loyalty_layout);
        Button GeuestRegister = (Button) footer.findViewById(R.id.GeuestRegister);
        applyPointsButton = (Button) footer.findViewById(R.id.GeuestRegister2);
        reorderButton = (Button) footer.findViewById(R.id.reorder);

        // fetchActiveAndMarkShown, hideActiveOffers and clearTaxStatus run before
        // fetchGeneralSettings is called, so the offer rows are in this state before any
        // calculateTotals pass.
        cartManager = new BogoOfferDbHelper(getActivity());

        // Load items
        cartItems = cartManager.fetchActiveAndMarkShown();
        cartManager.hideActiveOffers();
        cartManager.clearTaxStatus();


        // When offline, LoadingDialog shows its retry dialog. The retry button's listener is
        // replaced on every click, and it repeats the navigation only if the connection is back by
        // then.
        reorderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View view) {
                if (Internet_Service.isConnected) {
                    Intent i = new Intent(getActivity(), CustomApp_Home.class);
                    i.putExtra("KEY_DUMMY", "My Orders");
                    startActivity(i);
                } else {
                    LoadingDialog.show(getActivity(),bodyFontName, buttonFontStyle, buttonBackgroundColor, buttonTextColor, secondaryColor, pressAlpha, pressedColor );

                    // Retry button click
                    LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Internet_Service.isConnected) {
                                LoadingDialog.dialog.cancel();
                                Intent i = new Intent(getActivity(), CustomApp_Home.class);
                                i.putExtra("KEY_DUMMY", "My Orders");
                                startActivity(i);
                            }

                        }
                    });
                    // onKey returns true for every key, so all keys are consumed while the dialog
                    // is up; only the back key dismisses it.
                    LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                        @Override
                        public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                LoadingDialog.dialog.dismiss();
                            }
                            return true;
                        }
                    });
                }
            }
        });

        // Track order button uses a fixed highlight color
        trackOrderButton = (Button) footer.findViewById(R.id.TrackOrder);
        // The track button is styled only when a button colour is configured, and then with the
        // fixed highlight colour instead of that colour.
        if (!buttonBackgroundColor.equalsIgnoreCase("")) {
            if (!buttonTextColor.equalsIgnoreCase("")) trackOrderButton.setTextColor(Color.parseColor(buttonTextColor));
            ButtonBackgroundHelper.applyButtonBackground(pressAlpha, getActivity(), "#FFCD18", secondaryColor, 8, trackOrderButton);
            if (pressAlpha != null && !pressAlpha.equalsIgnoreCase("")) {
                AnimationHelper.fadeButton(Float.parseFloat(pressAlpha), Float.parseFloat(pressAlpha), true, trackOrderButton);
            }
        }
        // ACTION_DOWN applies the pressed style; ACTION_CANCEL and ACTION_UP restore the resting
        // background, text colour and alpha. Returning false leaves the event to the click
        // listener. The touch listeners further down follow the same pattern with
        // buttonBackgroundColor.
        trackOrderButton.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ButtonStyler.applyStyle(pressAlpha, getActivity(), "#FFCD18", pressedColor, 8, trackOrderButton);
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (!buttonTextColor.equalsIgnoreCase("")) trackOrderButton.setTextColor(Color.parseColor(buttonTextColor));
                    ButtonBackgroundHelper.applyButtonBackground(pressAlpha, getActivity(), "#FFCD18", secondaryColor, 8, trackOrderButton);
                    if (pressAlpha != null && !pressAlpha.equalsIgnoreCase("")) {
                        float alpha = Float.parseFloat(pressAlpha);
                        AlphaAnimation animation = new AlphaAnimation(alpha, alpha);
                        animation.setFillAfter(true);
                        trackOrderButton.startAnimation(animation);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (!buttonTextColor.equalsIgnoreCase(""))
                        trackOrderButton.setTextColor(Color.parseColor(buttonTextColor));
                    ButtonBackgroundHelper.applyButtonBackground(pressAlpha, getActivity(), "#FFCD18", secondaryColor, 8, trackOrderButton);
                    if (pressAlpha != null && !pressAlpha.equalsIgnoreCase("")) {
                        float alpha = Float.parseFloat(pressAlpha);
                        AlphaAnimation animation = new AlphaAnimation(alpha, alpha);
                        animation.setFillAfter(true);
                        trackOrderButton.startAnimation(animation);
                    }
                }
                return false;
            }
        });

        trackOrderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View view) {
                if (Internet_Service.isConnected) {
                    // clear and apply run first, then putString and apply on the same editor. The
                    // first apply consumes the clear, so the file ends up holding only
                    // FROMWHICHCLASS set to OrderSuccess.
                    SharedPreferences prefsTrackMeClass = getActivity().getSharedPreferences("TrackMeClass", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editorTrackMeClass = prefsTrackMeClass.edit();
                    editorTrackMeClass.clear();
                    editorTrackMeClass.apply();
                    editorTrackMeClass.putString("FROMWHICHCLASS", "OrderSuccess");
                    editorTrackMeClass.apply();

                    Intent intent = new Intent(getActivity(), TrackMeClass.class);
                    intent.putExtra("Orderid", generatedId);
                    getActivity().startActivity(intent);
                } else {
                    LoadingDialog.show(getActivity(), bodyFontName, buttonFontStyle, buttonBackgroundColor, buttonTextColor, secondaryColor, pressAlpha, pressedColor);

                    // Retry button click
                    LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Internet_Service.isConnected) {
                                LoadingDialog.dialog.cancel();
                                SharedPreferences prefsTrackMeClass = getActivity().getSharedPreferences("TrackMeClass", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editorTrackMeClass = prefsTrackMeClass.edit();
                                editorTrackMeClass.clear();
                                editorTrackMeClass.apply();
                                editorTrackMeClass.putString("FROMWHICHCLASS", "OrderSuccess");
                                editorTrackMeClass.apply();

                                Intent intent = new Intent(getActivity(), TrackMeClass.class);
                                intent.putExtra("Orderid", generatedId);
                                getActivity().startActivity(intent);
                            }

                        }
                    });

                    // Back (hardware) button should dismiss loading dialog
                    LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                LoadingDialog.dialog.dismiss();
                            }
                            return true;
                        }
                    });
                }
            }
        });

        // Show applied promo (if any)
        AppSettings.instance();
        String promotions = AppSettings.promoSource;
        // pendingTotal is parsed again and replaces the AppSettings.discountValue copied in
        // onCreate, so the amount added in the convenience steps comes from pendingTotal.
        discountValue = (pendingTotal != null && !pendingTotal.equalsIgnoreCase("")) ? Double.parseDouble(pendingTotal) : 0.00;

        // The promo row is touched only when promoSource is non-null. AppSettings.promoCode must
        // then be non-null, and an empty code hides the row.
        if (promotions != null) {
            if (AppSettings.promoCode.equalsIgnoreCase("")) {
                Promocode.setVisibility(View.GONE);
            } else {
                Promocode.setVisibility(View.VISIBLE);
                PromoTitle.setText(AppSettings.promoTitle);
            }
        }

        deliveryLabel = (TextView) footer.findViewById(R.id.OrdersuccessNote2);
        deliveryFeeView = (TextView) footer.findViewById(R.id.EstimatedDelivery);
        deliveryByView = (TextView) footer.findViewById(R.id.OrderSuccess2);
        noteView = (TextView) footer.findViewById(R.id.OrderSuccess3);

        // Several fields are bound to views with other ids: couponView holds the subtotal,
        // discountView2 the tip, grandTotalLabel the tax, discountView the total, and
        // convenienceFeeView the tax label.
        couponView = (TextView) footer.findViewById(R.id.Subtotal);  // Subtotal
        deliveryFeeText = (TextView) footer.findViewById(R.id.Deliveryfee);
        // pointsTotalView and pickupLabelView are one view, ShippingfeeValue; the Shipping branch
        // writes the SHIPPINGFEE text into it.
        pointsTotalView = pickupLabelView = (TextView) footer.findViewById(R.id.ShippingfeeValue);
        pointsRemainingView = (TextView) footer.findViewById(R.id.shippingfeetext);
        discountView2 = (TextView) footer.findViewById(R.id.Tipamount); // Tip amount
        grandTotalLabel = (TextView) footer.findViewById(R.id.ServiceTax);
        discountView = (TextView) footer.findViewById(R.id.totalsum); // Total sum
        TextView text5 = (TextView) footer.findViewById(R.id.text5);
        convenienceFeeView = (TextView) footer.findViewById(R.id.tax);
        TextView delfee = (TextView) footer.findViewById(R.id.delfee);
        TextView tiptext = (TextView) footer.findViewById(R.id.tiptext);
        confirmationView = (TextView) footer.findViewById(R.id.OrderSuccess);
        discountTotalView = (TextView) footer.findViewById(R.id.OrdersuccessNote);
        deliveryByLabel = (TextView) footer.findViewById(R.id.PickupDelivery);
        pickupLocationText = (TextView) footer.findViewById(R.id.pickuplocation); // Pickup location text
        addressView = (TextView) footer.findViewById(R.id.DeliveryAddress); // Delivery address text
        footerLayout = (LinearLayout) footer.findViewById(R.id.MyLoyaltylayout); // Loyalty layout
        actionButton = (Button) footer.findViewById(R.id.OrderHome);

        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View view) {
                if (Internet_Service.isConnected) {
                    Intent i = new Intent(getActivity(), CustomApp_Home.class);
                    i.putExtra("KEY_DUMMY", "Munchies");
                    startActivity(i);
                } else {
                    LoadingDialog.show(getActivity(), bodyFontName, buttonFontStyle, buttonBackgroundColor, buttonTextColor, secondaryColor, pressAlpha, pressedColor);

                    // Retry button click
                    LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Internet_Service.isConnected) {
                                LoadingDialog.dialog.cancel();
                                Intent i = new Intent(getActivity(), CustomApp_Home.class);
                                i.putExtra("KEY_DUMMY", "Munchies");
                                startActivity(i);
                            }

                        }
                    });

                    // Back (hardware) button should dismiss loading dialog
                    LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                LoadingDialog.dialog.dismiss();
                            }
                            return true;
                        }
                    });
                }
            }
        });

        pointsEarnedView = (TextView) footer.findViewById(R.id.PointsorMunchiestxt);

        TextView ttext1 = (TextView) footer.findViewById(R.id.Ttext1);
        TextView ttext2 = (TextView) footer.findViewById(R.id.Ttext2);
        TextView ttext3 = (TextView) footer.findViewById(R.id.Ttext3);
        TextView ttext4 = (TextView) footer.findViewById(R.id.Ttext4);
        TextView ttext5 = (TextView) footer.findViewById(R.id.Ttext5);
        TextView ttext6 = (TextView) footer.findViewById(R.id.Ttext6);
        TextView ttext7 = (TextView) footer.findViewById(R.id.Ttext7);
        TextView ttext8 = (TextView) footer.findViewById(R.id.Ttext8);
        TextView ttext9 = (TextView) footer.findViewById(R.id.Ttext9);
        TextView ttext10 = (TextView) footer.findViewById(R.id.Ttext10);
        TextView ttext11 = (TextView) footer.findViewById(R.id.Ttext11);

        Button sharetocontact = (Button) footer.findViewById(R.id.Sharetocontact);
        // sharetocontact starts hidden, so its click handler runs only if the button is made
        // visible.
        sharetocontact.setVisibility(View.GONE);
        Button direction = (Button) footer.findViewById(R.id.directions);
        Button callrest = (Button) footer.findViewById(R.id.callRestaurant);
        // Food truck apps hide the directions and call buttons
        String appId, appIdFoodTruck;
        appId = getResources().getString(R.string.app_id);
        appIdFoodTruck = getResources().getString(R.string.app_id_food_truck);
        // The direction and call buttons are hidden when the app_id string equals
        // app_id_food_truck. The local appId here shadows the static field, which keeps the
        // Homesettings value.
        if (appId.equalsIgnoreCase(appIdFoodTruck)) {
            direction.setVisibility(View.GONE);
            callrest.setVisibility(View.GONE);
        } else {
            direction.setVisibility(View.VISIBLE);
            callrest.setVisibility(View.VISIBLE);
        }

        taxPlusSvcView = (TextView) footer.findViewById(R.id.taxsvc);
        // deliveryView and tax2 refer to the same TaxService view.
        deliveryView = (TextView) footer.findViewById(R.id.TaxService);
        TextView tax2 = (TextView) footer.findViewById(R.id.TaxService);

        // The font name maps to a file under assets/fonts. If no name matches, fontPath keeps
        // whatever the static field held before, and that path is what gets loaded; while it is
        // still unset, the default typeface is used. The same table is repeated for bodyFontName
        // further down.
        if (!buttonFontStyle.equalsIgnoreCase("")) {
            if (buttonFontStyle.equalsIgnoreCase("Arial")) {
                fontPath = "fonts/arial.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Courier New")) {
                fontPath = "fonts/courier new.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Georgia")) {
                fontPath = "fonts/georgia regular.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Times New Roman")) {
                fontPath = "fonts/times new roman regular.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                fontPath = "fonts/Trebuchet MS.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Verdana")) {
                fontPath = "fonts/verdana regular.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Cambria")) {
                fontPath = "fonts/cambria.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                fontPath = "fonts/franklin gothic book.ttf";
            }

            // This bodyTypeface styles only the buttons. The body-font block further down replaces
            // it whenever bodyFontName is non-empty, and fontPath there starts from this block's
            // path.
            bodyTypeface = fontPath != null ? Typeface.createFromAsset(getActivity().getAssets(), fontPath) : Typeface.DEFAULT;
            actionButton.setTypeface(bodyTypeface);
            sharetocontact.setTypeface(bodyTypeface);
            direction.setTypeface(bodyTypeface);
            callrest.setTypeface(bodyTypeface);
            GeuestRegister.setTypeface(bodyTypeface);
            applyPointsButton.setTypeface(bodyTypeface);
            reorderButton.setTypeface(bodyTypeface);
        }

        if (!buttonBackgroundColor.equalsIgnoreCase("")) {
            // With a button colour set, the four accent labels take it as their text colour and
            // the buttons get a background built from it, secondaryColor and a radius value of 8.
            deliveryLabel.setTextColor(Color.parseColor(buttonBackgroundColor));
            deliveryByView.setTextColor(Color.parseColor(buttonBackgroundColor));
            noteView.setTextColor(Color.parseColor(buttonBackgroundColor));
            deliveryFeeView.setTextColor(Color.parseColor(buttonBackgroundColor));
            actionButton.setBackground(AppUtils.buildButtonBackground(
                    getActivity(),
                    buttonBackgroundColor,
                    secondaryColor,
                    8
            ));
            sharetocontact.setBackground(AppUtils.buildButtonBackground(
                    getActivity(),
                    buttonBackgroundColor,
                    secondaryColor,
                    8
            ));
            direction.setBackground(AppUtils.buildButtonBackground(
                    getActivity(),
                    buttonBackgroundColor,
                    secondaryColor,
                    8
            ));
            callrest.setBackground(AppUtils.buildButtonBackground(
                    getActivity(),
                    buttonBackgroundColor,
                    secondaryColor,
                    8
            ));
            ButtonBackgroundHelper.applyButtonBackground(
                    pressAlpha,
                    getActivity(),
                    buttonBackgroundColor,
                    secondaryColor,
                    8,
                    GeuestRegister
            );
            applyPointsButton.setBackground(AppUtils.buildButtonBackground(
                    getActivity(),
                    buttonBackgroundColor,
                    secondaryColor,
                    8
            ));
            ButtonBackgroundHelper.applyButtonBackground(pressAlpha, getActivity(), buttonBackgroundColor, secondaryColor, 8, reorderButton);

            if (pressAlpha != null && !pressAlpha.equalsIgnoreCase("")) {
                // Each call parses pressAlpha again and passes the same start and end alpha, so
                // the buttons rest at that opacity.
                AnimationHelper.fadeButton(Float.parseFloat(pressAlpha), Float.parseFloat(pressAlpha), true, actionButton);
                AnimationHelper.fadeButton(Float.parseFloat(pressAlpha), Float.parseFloat(pressAlpha), true, sharetocontact);
                AnimationHelper.fadeButton(Float.parseFloat(pressAlpha), Float.parseFloat(pressAlpha), true, direction);
                AnimationHelper.fadeButton(Float.parseFloat(pressAlpha), Float.parseFloat(pressAlpha), true, callrest);
                AnimationHelper.fadeButton(Float.parseFloat(pressAlpha), Float.parseFloat(pressAlpha), true, GeuestRegister);
                AnimationHelper.fadeButton(Float.parseFloat(pressAlpha), Float.parseFloat(pressAlpha), true, applyPointsButton);
                AnimationHelper.fadeButton(Float.parseFloat(pressAlpha), Float.parseFloat(pressAlpha), true, reorderButton);
            }
        }
        // Only pickup orders touch pickupLocationText. For other order types it keeps its layout
        // visibility. "&amp;" is unescaped so an ampersand shows as "&".
        if (orderType.equalsIgnoreCase("PickUp")) {
            if (!TextUtils.isEmpty(advancedLabel)) {
                advancedLabel = advancedLabel.replaceAll("&amp;", "&");
                pickupLocationText.setVisibility(View.VISIBLE);
                pickupLocationText.setText(advancedLabel);
            } else {
                pickupLocationText.setVisibility(View.GONE);
            }
        }
        actionButton.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ButtonStyler.applyStyle(pressAlpha, getActivity(), buttonBackgroundColor, pressedColor, 8, actionButton);
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    ButtonBackgroundHelper.applyButtonBackground(pressAlpha, getActivity(), buttonBackgroundColor, secondaryColor, 8, actionButton);
                    if (pressAlpha != null && !pressAlpha.equalsIgnoreCase("")) {
                        float alpha = Float.parseFloat(pressAlpha);
                        AlphaAnimation animation = new AlphaAnimation(alpha, alpha);
                        animation.setFillAfter(true);
                        actionButton.startAnimation(animation);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    ButtonBackgroundHelper.applyButtonBackground(pressAlpha, getActivity(), buttonBackgroundColor, secondaryColor, 8, actionButton);
                    if (pressAlpha != null && !pressAlpha.equalsIgnoreCase("")) {
                        float alpha = Float.parseFloat(pressAlpha);
                        AlphaAnimation animation = new AlphaAnimation(alpha, alpha);
                        animation.setFillAfter(true);
                        actionButton.startAnimation(animation);
                    }
                }
                return false;
            }
        });
        sharetocontact.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ButtonStyler.applyStyle(pressAlpha, getActivity(), buttonBackgroundColor,pressedColor, 8, sharetocontact);
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    ButtonBackgroundHelper.applyButtonBackground(pressAlpha, getActivity(), buttonBackgroundColor, secondaryColor, 8, sharetocontact);
                    if (pressAlpha != null && !pressAlpha.equalsIgnoreCase("")) {
                        float alpha = Float.parseFloat(pressAlpha);
                        AlphaAnimation animation = new AlphaAnimation(alpha, alpha);
                        animation.setFillAfter(true);
                        sharetocontact.startAnimation(animation);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    ButtonBackgroundHelper.applyButtonBackground(pressAlpha, getActivity(), buttonBackgroundColor, secondaryColor, 8, sharetocontact);
                    if (pressAlpha != null && !pressAlpha.equalsIgnoreCase("")) {
                        float alpha = Float.parseFloat(pressAlpha);
                        AlphaAnimation animation = new AlphaAnimation(alpha, alpha);
                        animation.setFillAfter(true);
                        sharetocontact.startAnimation(animation);
                    }
                }
                return false;
            }
        });
        direction.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ButtonStyler.applyStyle(pressAlpha, getActivity(), buttonBackgroundColor, pressedColor, 8, direction);
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    ButtonBackgroundHelper.applyButtonBackground(pressAlpha, getActivity(), buttonBackgroundColor, secondaryColor, 8, direction);
                    if (pressAlpha != null && !pressAlpha.equalsIgnoreCase("")) {
                        float alpha = Float.parseFloat(pressAlpha);
                        AlphaAnimation animation = new AlphaAnimation(alpha, alpha);
                        animation.setFillAfter(true);
                        direction.startAnimation(animation);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    ButtonBackgroundHelper.applyButtonBackground(pressAlpha, getActivity(), buttonBackgroundColor, secondaryColor, 8, direction);
                    if (pressAlpha != null && !pressAlpha.equalsIgnoreCase("")) {
                        float alpha = Float.parseFloat(pressAlpha);
                        AlphaAnimation animation = new AlphaAnimation(alpha, alpha);
                        animation.setFillAfter(true);
                        direction.startAnimation(animation);
                    }
                }
                return false;
            }
        });
        callrest.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ButtonStyler.applyStyle(pressAlpha, getActivity(), buttonBackgroundColor, pressedColor, 8, callrest);
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    ButtonBackgroundHelper.applyButtonBackground(pressAlpha, getActivity(), buttonBackgroundColor, secondaryColor, 8, callrest);
                    if (pressAlpha != null && !pressAlpha.equalsIgnoreCase("")) {
                        float alpha = Float.parseFloat(pressAlpha);
                        AlphaAnimation animation = new AlphaAnimation(alpha, alpha);
                        animation.setFillAfter(true);
                        callrest.startAnimation(animation);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    ButtonBackgroundHelper.applyButtonBackground(pressAlpha, getActivity(), buttonBackgroundColor, secondaryColor, 8, callrest);
                    if (pressAlpha != null && !pressAlpha.equalsIgnoreCase("")) {
                        float alpha = Float.parseFloat(pressAlpha);
                        AlphaAnimation animation = new AlphaAnimation(alpha, alpha);
                        animation.setFillAfter(true);
                        callrest.startAnimation(animation);
                    }
                }
                return false;
            }
        });
        GeuestRegister.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ButtonStyler.applyStyle(pressAlpha, getActivity(), buttonBackgroundColor, pressedColor, 8, GeuestRegister);
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    ButtonBackgroundHelper.applyButtonBackground(pressAlpha, getActivity(), buttonBackgroundColor, secondaryColor, 8, GeuestRegister);
                    if (pressAlpha != null && !pressAlpha.equalsIgnoreCase("")) {
                        float alpha = Float.parseFloat(pressAlpha);
                        AlphaAnimation animation = new AlphaAnimation(alpha, alpha);
                        animation.setFillAfter(true);
                        GeuestRegister.startAnimation(animation);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    ButtonBackgroundHelper.applyButtonBackground(pressAlpha, getActivity(), buttonBackgroundColor, secondaryColor, 8, GeuestRegister);
                    if (pressAlpha != null && !pressAlpha.equalsIgnoreCase("")) {
                        float alpha = Float.parseFloat(pressAlpha);
                        AlphaAnimation animation = new AlphaAnimation(alpha, alpha);
                        animation.setFillAfter(true);
                        GeuestRegister.startAnimation(animation);
                    }
                }
                return false;
            }
        });
        applyPointsButton.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ButtonStyler.applyStyle(pressAlpha, getActivity(), buttonBackgroundColor, pressedColor, 8, applyPointsButton);
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    ButtonBackgroundHelper.applyButtonBackground(pressAlpha, getActivity(), buttonBackgroundColor, secondaryColor, 8, applyPointsButton);
                    if (pressAlpha != null && !pressAlpha.equalsIgnoreCase("")) {
                        float alpha = Float.parseFloat(pressAlpha);
                        AlphaAnimation animation = new AlphaAnimation(alpha, alpha);
                        animation.setFillAfter(true);
                        applyPointsButton.startAnimation(animation);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    ButtonBackgroundHelper.applyButtonBackground(pressAlpha, getActivity(), buttonBackgroundColor, secondaryColor, 8,applyPointsButton);
                    if (pressAlpha != null && !pressAlpha.equalsIgnoreCase("")) {
                        float alpha = Float.parseFloat(pressAlpha);
                        AlphaAnimation animation = new AlphaAnimation(alpha, alpha);
                        animation.setFillAfter(true);
                        applyPointsButton.startAnimation(animation);
                    }
                }
                return false;
            }
        });

        reorderButton.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ButtonStyler.applyStyle(pressAlpha, getActivity(), buttonBackgroundColor, pressedColor, 8, reorderButton);
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    ButtonBackgroundHelper.applyButtonBackground(pressAlpha, getActivity(), buttonBackgroundColor, secondaryColor, 8, reorderButton);
                    if (pressAlpha != null && !pressAlpha.equalsIgnoreCase("")) {
                        float alpha = Float.parseFloat(pressAlpha);
                        AlphaAnimation animation = new AlphaAnimation(alpha, alpha);
                        animation.setFillAfter(true);
                        reorderButton.startAnimation(animation);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    ButtonBackgroundHelper.applyButtonBackground(pressAlpha, getActivity(), buttonBackgroundColor, secondaryColor, 8,reorderButton);
                    if (pressAlpha != null && !pressAlpha.equalsIgnoreCase("")) {
                        float alpha = Float.parseFloat(pressAlpha);
                        AlphaAnimation animation = new AlphaAnimation(alpha, alpha);
                        animation.setFillAfter(true);
                        reorderButton.startAnimation(animation);
                    }
                }
                return false;
            }
        });

        // Apply text color to buttons if configured
        if (!buttonTextColor.equalsIgnoreCase("")) {
            actionButton.setTextColor(Color.parseColor(buttonTextColor));
            sharetocontact.setTextColor(Color.parseColor(buttonTextColor));
            direction.setTextColor(Color.parseColor(buttonTextColor));
            callrest.setTextColor(Color.parseColor(buttonTextColor));
            GeuestRegister.setTextColor(Color.parseColor(buttonTextColor));
            applyPointsButton.setTextColor(Color.parseColor(buttonTextColor));
            reorderButton.setTextColor(Color.parseColor(buttonTextColor));
        }

        // Apply font to all text views if a font style is configured
        if (!bodyFontName.equalsIgnoreCase("")) {
            if (bodyFontName.equalsIgnoreCase("Arial")) {
                fontPath = "fonts/arial.ttf";
            } else if (bodyFontName.equalsIgnoreCase("Courier New")) {
                fontPath = "fonts/courier new.ttf";
            } else if (bodyFontName.equalsIgnoreCase("Georgia")) {
                fontPath = "fonts/georgia regular.ttf";
            } else if (bodyFontName.equalsIgnoreCase("Times New Roman")) {
                fontPath = "fonts/times new roman regular.ttf";
            } else if (bodyFontName.equalsIgnoreCase("Trebuchet MS")) {
                fontPath = "fonts/Trebuchet MS.ttf";
            } else if (bodyFontName.equalsIgnoreCase("Verdana")) {
                fontPath = "fonts/verdana regular.ttf";
            } else if (bodyFontName.equalsIgnoreCase("Cambria")) {
                fontPath = "fonts/cambria.ttf";
            } else if (bodyFontName.equalsIgnoreCase("Franklin Gothic Book")) {
                fontPath = "fonts/franklin gothic book.ttf";
            }

            bodyTypeface = fontPath != null ? Typeface.createFromAsset(getActivity().getAssets(), fontPath) : Typeface.DEFAULT;
            couponView.setTypeface(bodyTypeface);
            deliveryFeeText.setTypeface(bodyTypeface);
            discountView2.setTypeface(bodyTypeface);
            grandTotalLabel.setTypeface(bodyTypeface);
            text5.setTypeface(bodyTypeface);
            discountView.setTypeface(bodyTypeface);
            convenienceFeeView.setTypeface(bodyTypeface);
            delfee.setTypeface(bodyTypeface);
            tiptext.setTypeface(bodyTypeface);
            deliveryLabel.setTypeface(bodyTypeface);
            deliveryFeeView.setTypeface(bodyTypeface);
            deliveryByView.setTypeface(bodyTypeface);
            noteView.setTypeface(bodyTypeface);
            PromoTitle.setTypeface(bodyTypeface);
            Conveniencerowtxt.setTypeface(bodyTypeface);
            convenienceFeeText.setTypeface(bodyTypeface);
            textView1.setTypeface(bodyTypeface);
            textView2.setTypeface(bodyTypeface);
            textView3.setTypeface(bodyTypeface);
            textView4.setTypeface(bodyTypeface);
            SubtotalTextView.setTypeface(bodyTypeface);
            taxPlusSvcView.setTypeface(bodyTypeface);
            deliveryView.setTypeface(bodyTypeface);
            tax2.setTypeface(bodyTypeface);
            deliveryChargeText.setTypeface(bodyTypeface);
            mileFeeText.setTypeface(bodyTypeface);
            pointsEarnedView.setTypeface(bodyTypeface);
            pickupLocationText.setTypeface(bodyTypeface);
            addressView.setTypeface(bodyTypeface);
            noteMsgText.setTypeface(bodyTypeface);
            confirmMsgText.setTypeface(bodyTypeface);
            pointsTotalView.setTypeface(bodyTypeface);
            pointsRemainingView.setTypeface(bodyTypeface);
            promoFeeView.setTypeface(bodyTypeface);

            // Styles for bold elements
            discountTotalView.setTypeface(bodyTypeface, Typeface.BOLD);
            confirmationView.setTypeface(bodyTypeface, Typeface.BOLD);
            deliveryByLabel.setTypeface(bodyTypeface, Typeface.BOLD);
            ttext1.setTypeface(bodyTypeface);
            ttext2.setTypeface(bodyTypeface);
            ttext3.setTypeface(bodyTypeface);
            ttext4.setTypeface(bodyTypeface);
            ttext5.setTypeface(bodyTypeface);
            ttext6.setTypeface(bodyTypeface);
            ttext7.setTypeface(bodyTypeface);
            ttext8.setTypeface(bodyTypeface);
            ttext9.setTypeface(bodyTypeface);
            ttext10.setTypeface(bodyTypeface);
            ttext11.setTypeface(bodyTypeface);

        }
        // Apply text color to footer items if configured
        if (!footerTextColor.equalsIgnoreCase("")) {
            couponView.setTextColor(Color.parseColor(footerTextColor));
            deliveryFeeText.setTextColor(Color.parseColor(footerTextColor));
            discountView2.setTextColor(Color.parseColor(footerTextColor));
            grandTotalLabel.setTextColor(Color.parseColor(footerTextColor));
            text5.setTextColor(Color.parseColor(footerTextColor));
            discountView.setTextColor(Color.parseColor(footerTextColor));
            convenienceFeeView.setTextColor(Color.parseColor(footerTextColor));
            delfee.setTextColor(Color.parseColor(footerTextColor));
            tiptext.setTextColor(Color.parseColor(footerTextColor));
            PromoTitle.setTextColor(Color.parseColor(footerTextColor));
            Conveniencerowtxt.setTextColor(Color.parseColor(footerTextColor));
            convenienceFeeText.setTextColor(Color.parseColor(footerTextColor));
            SubtotalTextView.setTextColor(Color.parseColor(footerTextColor));
            taxPlusSvcView.setTextColor(Color.parseColor(footerTextColor));
            deliveryView.setTextColor(Color.parseColor(footerTextColor));
            deliveryView.setTextColor(Color.parseColor(footerTextColor));
            tax2.setTextColor(Color.parseColor(footerTextColor));
            deliveryChargeText.setTextColor(Color.parseColor(footerTextColor));
            mileFeeText.setTextColor(Color.parseColor(footerTextColor));
            pointsTotalView.setTextColor(Color.parseColor(footerTextColor));
            pointsRemainingView.setTextColor(Color.parseColor(footerTextColor));
            ttext1.setTextColor(Color.parseColor(footerTextColor));
            ttext2.setTextColor(Color.parseColor(footerTextColor));
            ttext3.setTextColor(Color.parseColor(footerTextColor));
            ttext4.setTextColor(Color.parseColor(footerTextColor));
            ttext5.setTextColor(Color.parseColor(footerTextColor));
            ttext6.setTextColor(Color.parseColor(footerTextColor));
            ttext7.setTextColor(Color.parseColor(footerTextColor));
            ttext8.setTextColor(Color.parseColor(footerTextColor));
            ttext9.setTextColor(Color.parseColor(footerTextColor));
            ttext10.setTextColor(Color.parseColor(footerTextColor));
            ttext11.setTextColor(Color.parseColor(footerTextColor));

        }

        // Prevent pull-to-refresh from interfering with scrolling in the list
        itemList = (ListView) rootView.findViewById(R.id.list);
        final SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) getActivity().findViewById(R.id.pullToRefresh);

        // Each onScroll call disables the activity's SwipeRefreshLayout, and nothing in this class
        // enables it again.
        itemList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // Always disable refresh while scrolling up/down
                swipeRefreshLayout.setEnabled(false);
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }
        });

        // The HUD stays up until responseListener.onError or calculateTotals dismisses it, so a
        // GeneralSettings reply that never reaches calculateTotals leaves it showing.
        AppController.showProgressHud(getActivity());

        // Starts the chain: GeneralSettings reply, applyGeneralSettings, the order type's settings
        // request, and calculateTotals, which starts the order task.
        fetchGeneralSettings(locationId);

        // Guests see GuestloginSuccessLayout with the register buttons; signed-in users have it
        // hidden.
        if (loginType.equalsIgnoreCase("Guestlogin")) {
            GuestloginSuccessLayout.setVisibility(View.VISIBLE);
            try {
                final JSONObject jsonObjInner1 = new JSONObject();
                jsonObjInner1.put("LocationId", locationId);
                ServiceRequest mservicerequest = new ServiceRequest();
                mservicerequest.execute(responseListener, jsonObjInner1, "UserPointsService.svc/json/GetRestaurantPointDetails?APIKEY=YOUR_API_KEY", "GetRestaurantPointDetails1");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            GuestloginSuccessLayout.setVisibility(View.GONE);
        }
        // calculateTotals reads these rows, so they must be bound before the GeneralSettings reply
        // is handled.
        TableRow subtotalRow = (TableRow) footer.findViewById(R.id.subtotalid);
        addressRow = (TableRow) footer.findViewById(R.id.taxid);
        deliveryFeeRow = (TableRow) footer.findViewById(R.id.deliveryfeeid);
        pickupRow = shippingFeeRow = (TableRow) footer.findViewById(R.id.shippingfeeid);
        // tipRow and discountRow are the same row, and so are pickupRow and shippingFeeRow.
        tipRow = discountRow = (TableRow) footer.findViewById(R.id.tiprow);
        taxServiceRow = (TableRow) footer.findViewById(R.id.taxsvcid);
        // Added with isSelectable false, so the footer row does not react to list item clicks.
        itemList.addFooterView(footer, null, false);

        // Both register buttons open SignUp with the guest's name, email and phone plus the
        // GuestRegister and NotMenulogin markers.
        GeuestRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Internet_Service.isConnected) {
                    Intent intent1 = new Intent(getActivity(), SignUp.class);
                    intent1.putExtra("GuestName", guestName);
                    intent1.putExtra("GuestRegister", "GuestRegister");
                    intent1.putExtra("GuestEmail", guestEmail);
                    intent1.putExtra("GuestPhone", guestPhone);
                    intent1.putExtra("Menulogin", "NotMenulogin");
                    startActivity(intent1);
                } else {
                    LoadingDialog.show(getActivity(), bodyFontName, buttonFontStyle, buttonBackgroundColor, buttonTextColor, secondaryColor, pressAlpha, pressedColor);

                    // Retry button click
                    LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Internet_Service.isConnected) {
                                LoadingDialog.dialog.cancel();
                                Intent intent1 = new Intent(getActivity(), SignUp.class);
                                intent1.putExtra("GuestName", guestName);
                                intent1.putExtra("GuestRegister", "GuestRegister");
                                intent1.putExtra("GuestEmail", guestEmail);
                                intent1.putExtra("GuestPhone", guestPhone);
                                intent1.putExtra("Menulogin", "NotMenulogin");
                                startActivity(intent1);
                            }

                        }
                    });
                    LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                        @Override
                        public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                LoadingDialog.dialog.dismiss();
                            }
                            return true;
                        }
                    });
                }
            }
        });

        applyPointsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Internet_Service.isConnected) {
                    Intent intent1 = new Intent(getActivity(), SignUp.class);
                    intent1.putExtra("GuestName", guestName);
                    intent1.putExtra("GuestRegister", "GuestRegister");
                    intent1.putExtra("GuestEmail", guestEmail);
                    intent1.putExtra("GuestPhone", guestPhone);
                    intent1.putExtra("Menulogin", "NotMenulogin");
                    startActivity(intent1);

                } else {
                    LoadingDialog.show(getActivity(), bodyFontName, buttonFontStyle, buttonBackgroundColor, buttonTextColor, secondaryColor, pressAlpha, pressedColor);

                    // Retry button click
                    LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Internet_Service.isConnected) {
                                LoadingDialog.dialog.cancel();
                                Intent intent1 = new Intent(getActivity(), SignUp.class);
                                intent1.putExtra("GuestName", guestName);
                                intent1.putExtra("GuestRegister", "GuestRegister");
                                intent1.putExtra("GuestEmail", guestEmail);
                                intent1.putExtra("GuestPhone", guestPhone);
                                intent1.putExtra("Menulogin", "NotMenulogin");
                                startActivity(intent1);
                            }

                        }
                    });
                    LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                        @Override
                        public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                LoadingDialog.dialog.dismiss();
                            }
                            return true;
                        }
                    });
                }
            }
        });

        sharetocontact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Internet_Service.isConnected) {
                    // On a successful order the Restaurant name is read into deliveryType; the
                    // loop over itemNames only reads each name.
                    if (nameLookupMode == 1) {
                        SharedPreferences prefRestName = getActivity().getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE);
                        deliveryType = prefRestName.getString("Restaurant", deliveryType);

                        for (int i = 0; i < itemNames.size(); i++) {
                            final String itemName = itemNames.get(i);
                        }
                    }
                } else {
                    LoadingDialog.show(getActivity(), bodyFontName, buttonFontStyle, buttonBackgroundColor, buttonTextColor, secondaryColor, pressAlpha, pressedColor);

                    // Retry button click
                    LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Internet_Service.isConnected) {
                                LoadingDialog.dialog.cancel();
                                if (nameLookupMode == 1) {
                                    SharedPreferences prefRestName = getActivity().getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE);
                                    deliveryType = prefRestName.getString("Restaurant", deliveryType);

                                    for (int i = 0; i < itemNames.size(); i++) {
                                        final String itemName = itemNames.get(i);
                                    }
                                }
                            }
                        }
                    });
                    LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                LoadingDialog.dialog.dismiss();
                            }
                            return true;
                        }
                    });
                }
            }
        });

        // Directions to the restaurant
        direction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception from the permission request is ignored, so a failure here gives no
                // feedback.
                if (Internet_Service.isConnected) {
                    try {
                        requestLocationPermission();
                    }catch (Exception ignored){

                    }
                } else {
                    LoadingDialog.show(getActivity(), bodyFontName, buttonFontStyle, buttonBackgroundColor, buttonTextColor, secondaryColor, pressAlpha, pressedColor);

                    // Retry button click
                    LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Internet_Service.isConnected) {
                                LoadingDialog.dialog.cancel();
                                try {
                                    requestLocationPermission();
                                }catch (Exception ignored){

                                }
                            }

                        }
                    });
                    LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                LoadingDialog.dialog.dismiss();
                            }
                            return true;
                        }
                    });
                }
            }

        });

        // Open dialer for restaurant phone number
        callrest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Internet_Service.isConnected) {
                    SharedPreferences prefrestphone = getActivity().getSharedPreferences("RestaurantPhone", Context.MODE_PRIVATE);
                    // The RestaurantPhone file must contain phoneno, because getString returns
                    // null otherwise and contains() then throws. A number containing "+" is
                    // dialled as stored. Otherwise "+91" is prepended when currencySymbol equals
                    // "India" and "+1" in every other case. ACTION_DIAL only opens the dialer with
                    // the number filled in.
                    final String restPhone = prefrestphone.getString("phoneno", null);
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    if (restPhone.contains("+"))
                        intent.setData(Uri.parse("tel:" + restPhone));
                    else {
                        if (currencySymbol != null && currencySymbol.equalsIgnoreCase("India")) {
                            intent.setData(Uri.parse("tel:" + "+91" + restPhone));
                        } else {
                            intent.setData(Uri.parse("tel:" + "+1" + restPhone));
                        }
                    }
                    // opens dialer
                    startActivity(intent);
                } else {
                    LoadingDialog.show(getActivity(), bodyFontName, buttonFontStyle, buttonBackgroundColor, buttonTextColor, secondaryColor, pressAlpha, pressedColor);

                    // Retry button click
                    LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Internet_Service.isConnected) {
                                LoadingDialog.dialog.cancel();
                                SharedPreferences prefrestphone = getActivity().getSharedPreferences("RestaurantPhone", Context.MODE_PRIVATE);
                                final String restPhone = prefrestphone.getString("phoneno", null);
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                if (restPhone.contains("+"))
                                    intent.setData(Uri.parse("tel:" + restPhone));
                                else {
                                    if (currencySymbol != null && currencySymbol.equalsIgnoreCase("India")) {
                                        intent.setData(Uri.parse("tel:" + "+91" + restPhone));
                                    } else {
                                        intent.setData(Uri.parse("tel:" + "+1" + restPhone));
                                    }
                                }
                                // opens dialer
                                startActivity(intent);
                            }

                        }
                    });
                    LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                LoadingDialog.dialog.dismiss();
                            }
                            return true;
                        }
                    });
                }
            }
        });
        return rootView;
    }

    // Customer id. A non-null value selects the customer identity in calculateTotals, and it is
    // passed as UserId to fetchUserPointsAndMunchies.
    public static String orderReference;

    // The coupon passes write the coupon amount here, with "-" for User Discount and "+" for other
    // modes.
    public TextView deliveryTrackingView;

    // Convenience amount text from the last convenience step, or "0" when none applies; sent as
    // ConvenienceFeePercentage.
    public static String convenienceFeePercentage;

    // Notes text from the pickup settings, shown as the note line.
    public static String orderTypeName;

    // Notes from the delivery settings: null after an empty reply, an empty string when the field
    // is absent.
    public static String deliveryNotes;

    // Confirmation message from the delivery settings, following the same null and empty rules.
    public static String cityOptions;

    // Confirmation message from the pickup settings.
    public static String pickupConfirmationMessage;

    // Confirmation message from the custom order type reply, shown in confirmMsgText.
    public String addressId;

    // TextNotes from the custom order type reply, shown as the note line.
    public String customOrderNotes;

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // While locationEnabled is true, onStart and onResume both call requestLocationSettings,
        // which removes locationCallback's location updates.
        super.onResume();
        if (locationEnabled) {
            requestLocationSettings();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (locationEnabled) {
            requestLocationSettings();
        }
    }

    // Handles the DeliverySettings reply. Each entry overwrites the tracking, notes and
    // confirmation fields, so the last entry wins, and a missing, null or empty value becomes an
    // empty string. The views change only for a non-empty list: reorderButton is shown for
    // Tracking "true", and the note and confirmation lines appear with their prefixes when their
    // text is non-empty. An empty list nulls the fields and leaves the views untouched.
    public void parseDeliverySettings(JSONObject object) {
        try {
            JSONArray jsonArray = object.getJSONArray("DeliverysettingsList");
            if (jsonArray.length() == 0) {
                deliveryNotes = null;
                cityOptions = null;
                deliveryTracking = null;
            } else {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    if (jsonObject.has("Email") && !jsonObject.isNull("Email") && !TextUtils.isEmpty(jsonObject.getString("Email"))) {
                        jsonObject.getString("Email");
                    }

                    if (jsonObject.has("Tracking") && !jsonObject.isNull("Tracking") && !TextUtils.isEmpty(jsonObject.getString("Tracking"))) {
                        deliveryTracking = jsonObject.getString("Tracking");
                    } else {
                        deliveryTracking = "";
                    }

                    if (jsonObject.has("Notes") && !jsonObject.isNull("Notes") && !TextUtils.isEmpty(jsonObject.getString("Notes"))) {
                        deliveryNotes = jsonObject.getString("Notes");
                    } else {
                        deliveryNotes = "";
                    }

                    if (jsonObject.has("OrderConfirmationScreenMessage") && !jsonObject.isNull("OrderConfirmationScreenMessage") && !TextUtils.isEmpty(jsonObject.getString("OrderConfirmationScreenMessage"))) {
                        cityOptions = jsonObject.getString("OrderConfirmationScreenMessage");
                    } else {
                        cityOptions = "";
                    }

                }

                if (!TextUtils.isEmpty(deliveryTracking)) {
                    if (deliveryTracking.equalsIgnoreCase("true")) {
                        reorderButton.setVisibility(View.VISIBLE);
                    } else {
                        reorderButton.setVisibility(View.GONE);
                    }
                } else {
                    reorderButton.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(deliveryNotes)) {
                    noteMsgText.setVisibility(View.VISIBLE);
                    noteMsgText.setText("Note : " + deliveryNotes);
                } else {
                    noteMsgText.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(cityOptions)) {
                    confirmMsgText.setVisibility(View.VISIBLE);
                    confirmMsgText.setText("Confirmation Message : " + cityOptions);
                } else {
                    confirmMsgText.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Sends the GeneralSettings request with id appended unencoded as LocationId. The reply
    // reaches applyGeneralSettings through responseListener under the id "GeneralSettings".
    // Exceptions while sending are printed and dropped.
    public void fetchGeneralSettings(String id) {
        try {
            String url = "RestaurantAppService.svc/json/GeneralSettings/?APIKEY=YOUR_API_KEY&LocationId=" + id;
            GeneralSettingsRequest settingsRequest = new GeneralSettingsRequest();
            getActivity();
            settingsRequest.send(responseListener, url, "GeneralSettings");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Requests the custom order type for the selected store; the reply goes to
    // handleCustomOrderType.
    public void fetchCustomOrderType(String id) {
        try {
            String url = "RestaurantAppService.svc/json/GetCustomOrderType?LocationId=" + id + "&Action=SelectById&APIKEY=YOUR_API_KEY";
            GeneralSettingsRequest settingsRequest = new GeneralSettingsRequest();
            getActivity();
            settingsRequest.send(responseListener, url, "GetCustomOrderType");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Handles the GetCustomOrderType reply like the pickup parser: the last entry wins, TextNotes
    // becomes the note line and OrderConfirmationScreenMessage the confirmation line. A missing or
    // null customOrderType, or an empty array, clears both fields without touching the views.
    public void handleCustomOrderType(JSONObject object) {
        try {
            if (object.has("customOrderType") && !object.isNull("customOrderType")) {
                JSONArray jsonArray = object.getJSONArray("customOrderType");
                if (jsonArray.length() == 0) {
                    customOrderNotes = null;
                    addressId = null;
                } else {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        if (jsonObject.has("TextNotes") && !TextUtils.isEmpty(jsonObject.getString("TextNotes"))) {
                            customOrderNotes = jsonObject.getString("TextNotes");
                        } else {
                            customOrderNotes = "";
                        }

                        if (jsonObject.has("OrderConfirmationScreenMessage") && !TextUtils.isEmpty(jsonObject.getString("OrderConfirmationScreenMessage"))) {
                            addressId = jsonObject.getString("OrderConfirmationScreenMessage");
                        } else {
                            addressId = "";
                        }

                    }

                    if (!TextUtils.isEmpty(customOrderNotes)) {
                        noteMsgText.setVisibility(View.VISIBLE);
                        noteMsgText.setText("Note : " + customOrderNotes);
                    } else {
                        noteMsgText.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(addressId)) {
                        confirmMsgText.setVisibility(View.VISIBLE);
                        confirmMsgText.setText("Confirmation Message : " + addressId);
                    } else {
                        confirmMsgText.setVisibility(View.GONE);
                    }
                }
            } else {
                customOrderNotes = null;
                addressId = null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Posts GuestEmail to the existing-orders service. calculateTotals calls it with altLabel when
    // MUNCHIES is YES.
    public void fetchExistingOrdersByEmail(String email) {
        try {
            String url = "OrderService.svc/json/GetExistingOrdersByUserEmail?APIKEY=YOUR_API_KEY";
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("GuestEmail", email);
            ServiceRequest request = new ServiceRequest();
            getActivity();
            request.send(responseListener, jsonObject, url, "GetExistingOrdersByUserEmail");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Posts the location id; the reply goes to showPointsEarned, which needs orderTotal to be set
    // first, as calculateTotals does just before calling this.
    public void fetchRestaurantPointDetails(String id) {
        try {
            String url = "UserPointsService.svc/json/GetRestaurantPointDetails?APIKEY=YOUR_API_KEY";
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("LocationId", id);
            ServiceRequest request = new ServiceRequest();
            getActivity();
            request.send(responseListener, jsonObject, url, "GetRestaurantPointDetails");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Turns the points percentage into the earned-points message. The last entry's
    // PercentageOfOrder is used, or "0" if absent, and multiplied by orderTotal. DecimalFormat
    // "###" rounds to a whole number with half-even rounding: orderTotal 42.5 with "2" gives 85,
    // and 42.5 with "1" gives 42. An empty list returns without changing the view. A non-numeric
    // percentage throws NumberFormatException, which only onResponse catches.
    public void showPointsEarned(JSONObject object) {
        try {
            JSONArray array = object.getJSONArray("RestaurantPointList");
            if (array.length() == 0) {
                return;
            }
            String value = "0";
            for (int i = 0; i < array.length(); i++) {
                HashMap<String, String> map = new HashMap<String, String>();
                JSONObject obj = array.getJSONObject(i);
                if (obj.has("PercentageOfOrder")) {
                    value = obj.getString("PercentageOfOrder");
                } else {
                    value = "0";
                }
            }
            final Double percentOfOrder = orderTotal * Double.parseDouble(value);

            DecimalFormat df = new DecimalFormat("###");
            String finalValue = df.format(Double.parseDouble(String.valueOf(percentOfOrder)));
            String pointsDisplay = "<font color=\"#229636\">" + finalValue + "</font>";
            // Without a foreground colour the surrounding text is black; the number itself is
            // always green.
            if (foreColor.equalsIgnoreCase("")) {
                pointsDisplay = "<font color=\"" + "#000000" + "\">" + "You have earned<br></br>" + "</font>" + pointsDisplay + "<font color=\"" + "#000000" + "\"> Points<br></br>with this order!</font>";
            } else {
                pointsDisplay = "<font color=\"" + foreColor + "\">" + "You have earned<br></br>" + "</font>" + pointsDisplay + "<font color=\"" + foreColor + "\"> Points<br></br>with this order!</font>";
            }
            pointsEarnedView.setText(Html.fromHtml(pointsDisplay));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Only the first entry counts. PointStatus "true", compared case-insensitively after toString,
    // shows the loyalty layout and applyPointsButton. A missing status, any other value or an
    // empty list hides both.
    public void updatePointsVisibility(JSONObject object) {
        try {
            JSONArray jsonArray = object.getJSONArray("RestaurantPointList");
            if (jsonArray != null) {
                if (jsonArray.length() == 0) {
                    loyaltyPointsLayout.setVisibility(View.GONE);
                    applyPointsButton.setVisibility(View.GONE);
                } else {
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    if (!jsonObject.has("PointStatus")) {
                        loyaltyPointsLayout.setVisibility(View.GONE);
                        applyPointsButton.setVisibility(View.GONE);
                    } else {
                        if (jsonObject.get("PointStatus").toString().equalsIgnoreCase("true")) {
                            loyaltyPointsLayout.setVisibility(View.VISIBLE);
                            applyPointsButton.setVisibility(View.VISIBLE);
                        } else {
                            loyaltyPointsLayout.setVisibility(View.GONE);
                            applyPointsButton.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                loyaltyPointsLayout.setVisibility(View.GONE);
                applyPointsButton.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Requests pickup settings for the location; the reply goes to parsePickupSettings.
    public void fetchPickupSettings(String id) {
        try {
            String url = "RestaurantAppService.svc/json/PickupSettings/?APIKEY=YOUR_API_KEY&LocationId=" + id;
            GeneralSettingsRequest settingsRequest = new GeneralSettingsRequest();
            getActivity();
            settingsRequest.send(responseListener, url, "PickupSettings");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Same scheme as parseDeliverySettings without the tracking flag. The last entry's Notes reach
    // the note line through orderTypeName, and its confirmation message reaches confirmMsgText. An
    // empty list nulls both fields and leaves the views alone.
    public void parsePickupSettings(JSONObject object) {
        try {
            JSONArray jsonArray = object.getJSONArray("PickupsettingsList");
            if (jsonArray.length() == 0) {
                orderTypeName = null;
                pickupConfirmationMessage = null;
            } else {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    if (jsonObject.has("Email") && !jsonObject.isNull("Email") && !TextUtils.isEmpty(jsonObject.getString("Email"))) {
                        jsonObject.getString("Email");
                    }
                    if (jsonObject.has("Notes") && !jsonObject.isNull("Notes") && !TextUtils.isEmpty(jsonObject.getString("Notes"))) {
                        orderTypeName = jsonObject.getString("Notes");
                    } else {
                        orderTypeName = "";
                    }
                    if (jsonObject.has("OrderConfirmationScreenMessage") && !jsonObject.isNull("OrderConfirmationScreenMessage") && !TextUtils.isEmpty(jsonObject.getString("OrderConfirmationScreenMessage"))) {
                        pickupConfirmationMessage = jsonObject.getString("OrderConfirmationScreenMessage");
                    } else {
                        pickupConfirmationMessage = "";
                    }
                }
                if (!TextUtils.isEmpty(orderTypeName)) {
                    noteMsgText.setVisibility(View.VISIBLE);
                    noteMsgText.setText("Note : " + orderTypeName);
                } else {
                    noteMsgText.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(pickupConfirmationMessage)) {
                    confirmMsgText.setVisibility(View.VISIBLE);
                    confirmMsgText.setText("Confirmation Message : " + pickupConfirmationMessage);
                } else {
                    confirmMsgText.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Posts {"Orders": {"NewOrderId": id, "OrderType": "Normal order"}}, and responseListener
    // ignores the reply. In this class it is called only after a successful OrderStatusTask or
    // PayPalOrderUpdateTask.
    public void postOrdersInfoToAdmins(String id) {
        try {
            String url = "OrderService.svc/json/PostOrdersInfoToAdmins?APIKEY=YOUR_API_KEY";
            JSONObject jsonObject = new JSONObject();
            JSONObject ordersObj = new JSONObject();
            ordersObj.put("NewOrderId", id);
            ordersObj.put("OrderType", "Normal order");
            jsonObject.put("Orders", ordersObj);
            ServiceRequest request = new ServiceRequest();
            getActivity();
            request.send(responseListener, jsonObject, url, "PostOrdersInfoToAdmins");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Request code 100 is the location-settings resolution. RESULT_OK moves on to the
            // permission request. RESULT_CANCELED turns location off so onStart and onResume stop
            // asking again.
            case 100:
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        requestLocationPermission();
                        return;
                    } catch (Exception e) {
                        return;
                    }
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    locationEnabled = false;
                    return;
                } else {
                    return;
                }
            default:
                return;
        }
    }

    // Posts {"Orders": {"NewOrderId": orderId}}. The reply is ignored, so a failed email is not
    // reported.
    public void sendOrderConfirmationEmail(String orderId) {
        try {
            String url = "OrderService.svc/json/SendOrderConfirmationEmail?APIKEY=YOUR_API_KEY";
            JSONObject jsonObject = new JSONObject();
            JSONObject ordersObj = new JSONObject();
            ordersObj.put("NewOrderId", orderId);
            jsonObject.put("Orders", ordersObj);
            ServiceRequest request = new ServiceRequest();
            getActivity();
            request.send(responseListener, jsonObject, url, "SendOrderConfirmationEmail");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // A GET request with userId, id and defaultStatus appended unencoded as UserId, LocationId and
    // Action. calculateTotals passes orderReference and "Points" or "Munchies", and showPointsUsed
    // handles the reply.
    public void fetchUserPointsAndMunchies(String id, String userId, String defaultStatus) {
        try {
            String url = "UserPointsService.svc/json/UserPointsandMunchies?APIKEY=YOUR_API_KEY&UserId=" + userId + "&LocationId=" + id + "&Action=" + defaultStatus;
            GeneralSettingsRequest settingsRequest = new GeneralSettingsRequest();
            getActivity();
            settingsRequest.send(responseListener, url, "UserPointsandMunchies");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
    }

    // Shows how much of the balance this order used. type comes from POINTSORMUNCHIES: "Points"
    // when POINTS is YES, else "Munchies" when MUNCHIES is YES, else empty. The used figure is the
    // total in discountView, minus its first character, times 100, so "$12.34" gives 1234. The
    // balance is the reply's Points rounded half-even to a whole number, so "350.6" gives 351. A
    // missing or null Points returns without changes.
    public void showPointsUsed(JSONObject object) {
        String type = "";
        SharedPreferences preferences = getActivity().getSharedPreferences("POINTSORMUNCHIES", Context.MODE_PRIVATE);
        String pointsStatus = preferences.getString("POINTS", "NO");
        String munchiesStatus = preferences.getString("MUNCHIES", "NO");
        if (pointsStatus.equalsIgnoreCase("NO") && munchiesStatus.equalsIgnoreCase("NO")) {
            type = "";
        } else if (pointsStatus.equalsIgnoreCase("YES")) {
            type = "Points";
        } else if (munchiesStatus.equalsIgnoreCase("YES")) {
            type = "Munchies";
        }
        try {
            if (!object.has("Points") || object.isNull("Points")) {
                return;
            }
            double pointsValue = Double.parseDouble(object.getString("Points"));
            DecimalFormat df = new DecimalFormat("###");
            // discountView must already hold calculateTotals' total, starting with a one-character
            // symbol; otherwise parsing throws, and only onResponse catches it.
            Double percentageValue = (Double.parseDouble(discountView.getText().toString().substring(1)) * 100);
            String finalValue = df.format(Double.parseDouble(String.valueOf(percentageValue)));
            String used = "<font color=\"#229636\">" + finalValue + "</font>";
            String pointsRemain = type + " Remaining " + "<font color=\"#229636\">" + df.format(Double.parseDouble(String.valueOf(pointsValue))) + "</font>";
            String pointsDisplay;
            if (foreColor.equalsIgnoreCase("")) {
                pointsDisplay = "<font color=\"" + "#000000" + "\">" + type + " used for this transaction " + "(" + "</font>" +
                        used + ")<br></br><br></br>" + pointsRemain;
            } else {
                pointsDisplay = "<font color=\"" + foreColor + "\">" + type + " used for this transaction " + "(" + "</font>" + used + ")<br></br><br></br>" + pointsRemain;
            }
            pointsEarnedView.setText(Html.fromHtml(pointsDisplay));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Rewrites yyyy-MM-dd text as MM/dd/yyyy. Both formatters use the default time zone, so the
    // day does not shift. Text that does not parse gives null. A null argument is not caught,
    // because parse throws NullPointerException.
    public String formatDate(String string) {
        DateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd");
        String formattedDate = null;
        try {
            Date date = formatDate.parse(string);
            formattedDate = new SimpleDateFormat("MM/dd/yyyy").format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formattedDate;
    }

    // Tax on an offer-reduced line after its coupon share. orderTotal minus discount gives the
    // base, MathUtils.parseAndScale combines it with the percentage text and 100.0, and the result
    // is rounded half-up to two decimals. new BigDecimal(double) keeps the exact binary value, so
    // a result stored just under a half cent rounds down. discount must be numeric text; the
    // callers pass calculateDiscountAmount's result.
    public final double calculatePercentOfDifference(Double orderTotal, String percentage, String discount) {
        double orderTotalDouble = orderTotal - Double.parseDouble(discount);
        double value = MathUtils.parseAndScale(percentage, orderTotalDouble, 100.0);
        BigDecimal bigDecimal = new BigDecimal(value);
        bigDecimal = bigDecimal.setScale(2, RoundingMode.HALF_UP);
        return Double.parseDouble(bigDecimal.toString());
    }

    public final String calculateDiscountAmount(String qualifies, String valueType, String valueText, Double percentage, Double orderTotal, double deliveryChargeText) {
        if (qualifies.equalsIgnoreCase("$ Amount") && valueType.equalsIgnoreCase("User Discount")) {
            double dollarAmount = Double.parseDouble(valueText) / deliveryChargeText;
            dollarAmount = percentage * dollarAmount;
            return String.valueOf(dollarAmount);
        } else if (qualifies.equalsIgnoreCase("% Discount") && valueType.equalsIgnoreCase("User Discount")) {
            double discount = orderTotal * percentage / 100.0;
            return String.valueOf(discount);
        } else {
            return "0.00";
        }
    }

    // Tax on a line after its coupon share: the line text minus discount gives the base, which
    // goes with the percentage to MathUtils.parseAndScale, and the result is rounded half-up to
    // two decimals. The coupon passes use it for lines without an offer row.
    public final double calculateNetAmount(String orderTotal, String percentage, String discount) {
        double orderTotalDouble = Double.parseDouble(orderTotal);
        orderTotalDouble = orderTotalDouble - Double.parseDouble(discount);
        double value = MathUtils.parseAndScale(percentage, orderTotalDouble, 100.0);
        BigDecimal bigDecimal = new BigDecimal(value);
        bigDecimal = bigDecimal.setScale(2, RoundingMode.HALF_UP);
        return Double.parseDouble(bigDecimal.toString());
    }

    // Tax on a full line price: the price text and the rate go to MathUtils.parseAndScale, and the
    // result is rounded half-up to two decimals. It is used for lines without an offer row when no
    // coupon applies.
    public final double calculatePercentage(String orderTotal, String percentage) {
        double orderTotalDouble = Double.parseDouble(orderTotal);
        double value = MathUtils.parseAndScale(percentage, orderTotalDouble, 100.0);
        BigDecimal bigDecimal = new BigDecimal(value);
        bigDecimal = bigDecimal.setScale(2, RoundingMode.HALF_UP);
        return Double.parseDouble(bigDecimal.toString());
    }

    // Asks for fine location through Dexter. On grant it sets locationEnabled and checks
    // locationSettingsRequest, passing success and failure to the two listener classes. When a
    // rationale is due it simply continues the request.
    public final void requestLocationPermission() {
        String locationPermission = Manifest.permission.ACCESS_FINE_LOCATION;
        Dexter.withActivity(getActivity()).withPermission(locationPermission)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        // The app settings screen opens only when the permission is permanently
                        // denied. A plain denial does nothing.
                        if (response.isPermanentlyDenied()) {
                            // Open the app's system settings page so the permission can be granted manually
                            Intent intent = new Intent();
                            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.setData(Uri.fromParts("package", "caltaDex.BusinessApp.UI.SoulWaffle", null));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            CheckoutFragment.this.startActivity(intent);
                        }
                    }

                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        locationEnabled = true;
                        Task<LocationSettingsResponse> task = settingsClient.checkLocationSettings(locationSettingsRequest);
                        task.addOnSuccessListener(getActivity(), new QuaternaryLocationUpdatesStarterB(CheckoutFragment.this));
                        task.addOnFailureListener(getActivity(), new QuaternarySettingsFailureListenerB(CheckoutFragment.this));
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    // Gives the same result as calculateNetAmount, with the subtraction done inline. It is used
    // for lines that have an offer row, with the offer amount as discount.
    public final double calculateNetAmountAlt(String orderTotal, String percentage, String discount) {
        double orderTotalDouble = Double.parseDouble(orderTotal);
        double value = MathUtils.parseAndScale(percentage, orderTotalDouble - Double.parseDouble(discount), 100.0);
        BigDecimal bigDecimal = new BigDecimal(value);
        bigDecimal = bigDecimal.setScale(2, RoundingMode.HALF_UP);
        return Double.parseDouble(bigDecimal.toString());
    }

    // Customer name chosen in calculateTotals (employeeName, firstName or guestName) and sent as
    // Name in the order XML.
    public static String labelTwo;

    // When non-empty, the Delivery branch adds shipping and the delivery fee to grandTotal and
    // shows the result. When empty it is set to "0.0", so every later Delivery pass takes the
    // first path.
    public static String orderAmountText;

    // Both lists stay empty; they are passed to the Shipping adapter in place of price types and
    // unit names.
    public ArrayList<String> itemDiscounts = new ArrayList<>();

    public ArrayList<String> itemCategories = new ArrayList<>();

    // Formatted tax from the Shipping coupon pass.
    public static String addressLine2Value;

    // Fills the price rows and then starts the order flow. It resets discountAmount and
    // discountTotal but not defaultAmount, which therefore adds to any tax it already holds; the
    // tasks reset it. Each order-type branch sums the line prices into discountAmount, adds tax
    // for lines flagged "false", subtracts offer amounts, adds fees and tip into grandTotal and,
    // when couponApplied is 1, redoes tax and total with each line's coupon share. Then it sets up
    // the loyalty footer, picks the customer identity and, for non-Shipping orders, starts the
    // payment task.
    public void calculateTotals() {
        discountAmount = 0.0;
        discountTotal = 0.0;
        AppSettings.instance();

        if (orderType.equalsIgnoreCase("Delivery")) {

            // In the Delivery branch pointsValue carries the delivery fee, not the value set by
            // applyGeneralSettings.
            pointsValue = AppSettings.getDeliveryFee();
            for (int i = 0; i < itemPrices.size(); i++) {
                discountAmount = Double.parseDouble(String.format("", discountAmount = SubstringParser.parseSubstringSum(itemPrices.get(i), 1, discountAmount)));
                // Only lines whose itemTaxes entry is "false" are taxed. If findUntaxedByGetItemId
                // returns a row, tax is computed on price less that row's amount, so "$12.00" with
                // an offer of 2.00 gives a base of 10.00, and the row is passed to markTaxed;
                // otherwise tax uses the full price. A positive itemCustomTaxes entry replaces
                // taxAmount for that line.
                if (itemTaxes.get(i).equalsIgnoreCase("false")) {
                    List<CartItem> cartTaxValues = cartManager.findUntaxedByGetItemId(itemIds.get(i), "true");
                    if (cartTaxValues.size() != 0) {
                        discountTotal = Double.parseDouble(itemPrices.get(i).substring(1)) - Double.parseDouble(cartTaxValues.get(0).getAmount()) + discountTotal;
                        double discountTaxAmountValue;
                        if (Double.parseDouble(itemCustomTaxes.get(i)) > 0) {
                            discountTaxAmountValue = calculateNetAmountAlt(itemPrices.get(i).substring(1), itemCustomTaxes.get(i), cartTaxValues.get(0).getAmount());
                        } else {
                            discountTaxAmountValue = calculateNetAmountAlt(itemPrices.get(i).substring(1), taxAmount, cartTaxValues.get(0).getAmount());
                        }
                        defaultAmount += discountTaxAmountValue;
                        cartManager.markTaxed(cartTaxValues.get(0).getId());
                    } else {
                        discountTotal = SubstringParser.parseSubstringSum(itemPrices.get(i), 1, discountTotal);
                        double taxAmountValue;
                        if (Double.parseDouble(itemCustomTaxes.get(i)) > 0) {
                            taxAmountValue = calculatePercentage(itemPrices.get(i).substring(1), itemCustomTaxes.get(i));
                        } else {
                            taxAmountValue = calculatePercentage(itemPrices.get(i).substring(1), taxAmount);
                        }
                        defaultAmount += taxAmountValue;
                    }
                }
            }

            // Offer amounts come off the subtotal after all lines are summed; the tax above was
            // already reduced per line.
            if (cartItems != null && cartItems.size() != 0) {
                for (CartItem item : cartItems) {
                    discountAmount -= Double.parseDouble(item.getAmount());
                }
            }
            couponView.setText(currencySymbol + String.format("", discountAmount));
            String deliveryAmount = AppSettings.getDeliveryAmount();
            String shippingAmount = AppSettings.getShippingAmount();

            // A null shipping amount becomes an empty string and the delivery amount "0", which
            // passes the null check below. If a delivery fee is set, the mileage row is then shown
            // with only the currency symbol.
            if (shippingAmount == null) {
                shippingAmount = "";
                deliveryAmount = "0";
            }

            if (pointsValue != null && !pointsValue.equalsIgnoreCase("")) {
                deliveryFeeText.setText("" + currencySymbol + String.format("", Double.parseDouble(pointsValue)));
                if (deliveryAmount != null) {
                    if (shippingAmount.equalsIgnoreCase("0")) {
                        deliveryRow.setVisibility(View.GONE);
                        deliveryChargeText.setText("" + currencySymbol + shippingAmount);
                    } else {
                        deliveryRow.setVisibility(View.VISIBLE);
                        deliveryChargeText.setText("" + currencySymbol + shippingAmount);
                    }
                }
            } else {
                pointsValue = "0.00";
                deliveryFeeText.setText("" + currencySymbol + String.format("", Double.parseDouble(pointsValue)));
            }

            // A tip counts only when it is not null, "", "0", "0.0" or "."; anything else is shown
            // in the tip row. Otherwise extraDiscount becomes an empty string, so it is non-null
            // for the checks that follow.
            if (extraDiscount != null && !extraDiscount.equalsIgnoreCase("") && !extraDiscount.equalsIgnoreCase("0") && !extraDiscount.equalsIgnoreCase("0.0") && !extraDiscount.equalsIgnoreCase(".")) {
                discountRow.setVisibility(View.VISIBLE);
                discountView2.setText("" + currencySymbol + extraDiscount);
            } else {
                extraDiscount = "";
                discountRow.setVisibility(View.GONE);
            }

            if (defaultAmount != null) {
                grandTotalLabel.setText("" + currencySymbol + String.format("", defaultAmount));
            } else {
                taxAmount = "0.00";
            }

            // Tax is left out of grandTotal only when taxAmount is exactly "0.00"; otherwise
            // grandTotal is tax plus subtotal.
            if (taxAmount.equals("0.00")) {
                grandTotal = discountAmount;
            } else {
                grandTotal = defaultAmount + discountAmount;
            }

            // The convenience step runs when convenienceFee is set and is not "0" or "0.00". The
            // fee is a percentage of the subtotal for "% Convenience" and flat otherwise.
            // SumUtils.sumValues combines the tip with shipping, delivery fee, tax, subtotal and
            // the fee; MathUtils.parseAndScale applies convenienceRate to that;
            // FormattedSumCalculator.formatAndAdd combines it with the fee, and discountValue is
            // added. The result fills convenienceFeePercentage, the convenience row and, with tax,
            // deliveryView, and is added to grandTotal.
            if (convenienceFee != null && !convenienceFee.equalsIgnoreCase("") && !convenienceFee.equalsIgnoreCase("0.00") && !convenienceFee.equalsIgnoreCase("0")) {

                convenienceRow.setVisibility(View.GONE);
                addressRow.setVisibility(View.GONE);
                convenienceFeeRow.setVisibility(View.VISIBLE);

                double dblConvenienceFee, convFee;
                if (convenienceFeeType.equalsIgnoreCase("% Convenience")) {
                    dblConvenienceFee = MathUtils.parseAndScale(convenienceFee, discountAmount, 100);
                    convFee = Double.parseDouble(String.format("", dblConvenienceFee));
                } else {
                    convFee = Double.parseDouble(convenienceFee);
                    convFee = Double.parseDouble(String.format("", convFee));
                }

                double totalAmount = SumUtils.sumValues(extraDiscount.equalsIgnoreCase("") ? "0" : extraDiscount, Double.parseDouble(shippingAmount) + (Double.parseDouble(pointsValue) + (defaultAmount + discountAmount)), convFee);
                double percentAmount = FormattedSumCalculator.formatAndAdd("", new Object[]{MathUtils.parseAndScale(convenienceRate, totalAmount, 100)}, convFee);
                totalAmount = Double.parseDouble(String.format("", percentAmount)) + discountValue;
                totalAmount = Double.parseDouble(String.format("", totalAmount));
                convenienceFeePercentage = String.format("", totalAmount);
                convenienceFeeText.setText("" + currencySymbol + convenienceFeePercentage);
                deliveryView.setText("" + currencySymbol + String.format("", defaultAmount + totalAmount));

                grandTotal += totalAmount;
            } else {
                convenienceRow.setVisibility(View.GONE);
                convenienceFeePercentage = "0";
            }

            // Commas are stripped from orderAmountText, but the sum uses shippingAmount,
            // pointsValue and grandTotal; orderAmountText only decides whether this path runs.
            if (orderAmountText != null && !orderAmountText.equalsIgnoreCase("")) {

                if (orderAmountText.contains(",")) {
                    orderAmountText = orderAmountText.replaceAll(",", "");
                }

                grandTotal = Double.parseDouble(shippingAmount) + (Double.parseDouble(pointsValue) + grandTotal);
                deliveryFeeText.setText("" + currencySymbol + String.format("", Double.parseDouble(pointsValue)));
                discountView.setText("" + currencySymbol + String.format("", grandTotal));
            } else {
                orderAmountText = "0.0";
            }

            // A tip other than an empty string or "0.00" is added to grandTotal.
            if (extraDiscount.equalsIgnoreCase("0.00") || extraDiscount.equalsIgnoreCase("")) {
                extraDiscount = "";
                discountRow.setVisibility(View.GONE);
            } else {
                discountRow.setVisibility(View.VISIBLE);
                grandTotal += Double.parseDouble(extraDiscount);
                grandTotal = Double.parseDouble(String.format("", grandTotal));
            }

            // Coupon pass for Delivery. The pre-coupon subtotal is read back from couponView's
            // text and the coupon amount from AppSettings.getCouponDiscount(). All four type and
            // mode combinations set discountAmount to that subtotal; they differ only in the sign
            // shown, "-" for User Discount and "+" otherwise.
            if (couponApplied == 1) {
                String preCouponAmount = ViewText.substringFrom(couponView, 1);
                String discountAmountStr = AppSettings.getCouponDiscount();
                Double discountAmountDbl = Double.parseDouble(discountValue2);
                String discountValue2Str = String.format("", discountAmountDbl);
                String discountAmountValue;
                if (discountType.equalsIgnoreCase("$ Amount") && discountMode.equalsIgnoreCase("User Discount")) {
                    // The coupon amount never exceeds the subtotal
                    if (Double.parseDouble(preCouponAmount) < Double.parseDouble(discountValue2Str)) {
                        discountValue2Str = String.valueOf(Double.parseDouble(preCouponAmount));
                    }

                    discountAmount = Double.parseDouble(preCouponAmount);
                    deliveryTrackingView.setText("" + "-" + currencySymbol + String.format("", Double.parseDouble(discountAmountStr)));

                } else if (discountType.equalsIgnoreCase("% Discount") && discountMode.equalsIgnoreCase("User Discount")) {
                    discountAmount = Double.parseDouble(preCouponAmount);
                    deliveryTrackingView.setText("" + "-" + currencySymbol + String.format("", Double.parseDouble(discountAmountStr)));

                } else if (discountType.equalsIgnoreCase("$ Amount")) {
                    discountAmount = Double.parseDouble(preCouponAmount);
                    deliveryTrackingView.setText("" + "+" + currencySymbol + String.format("", Double.parseDouble(discountAmountStr)));

                } else if (discountType.equalsIgnoreCase("% Discount")) {
                    discountAmount = Double.parseDouble(preCouponAmount);
                    deliveryTrackingView.setText("" + "+" + currencySymbol + String.format("", Double.parseDouble(discountAmountStr)));
                }
                discountAmountValue = String.format("", discountAmount);

                Double taxTotals = 0.0;
                // clearTaxStatus is called again before this loop repeats the first pass's
                // findUntaxedByGetItemId and markTaxed pairing. Each taxed line gets its coupon
                // share from calculateDiscountAmount, and tax is computed on the line amount less
                // that share, and less the offer amount when a row exists.
                cartManager.clearTaxStatus();

                for (int i = 0; i < itemPrices.size(); i++) {
                    if (itemTaxes.get(i).equalsIgnoreCase("false")) {
                        List<CartItem> cartTaxValues = cartManager.findUntaxedByGetItemId(itemIds.get(i), "true");
                        double taxAmountValue;
                        if (cartTaxValues.size() != 0) {
                            Double itemNetAmount = Double.parseDouble(itemPrices.get(i).substring(1)) - Double.parseDouble(cartTaxValues.get(0).getAmount());
                            String discountAmountItem = calculateDiscountAmount(discountType, discountMode, discountValue2Str, itemNetAmount, discountAmountDbl, Double.parseDouble(preCouponAmount));
                            String customTag = taxAmount;
                            if (Double.parseDouble(itemCustomTaxes.get(i)) > 0) {
                                customTag = itemCustomTaxes.get(i);
                            }
                            taxAmountValue = calculatePercentOfDifference(itemNetAmount, customTag, discountAmountItem);
                            taxTotals += taxAmountValue;
                            cartManager.markTaxed(cartTaxValues.get(0).getId());
                        } else {
                            Double itemPrice = Double.parseDouble(itemPrices.get(i).substring(1));
                            discountTotal = SubstringParser.parseSubstringSum(itemPrices.get(i), 1, discountTotal);
                            String discountAmountItem = calculateDiscountAmount(discountType, discountMode, discountValue2Str, itemPrice, discountAmountDbl, Double.parseDouble(preCouponAmount));
                            String customTag = taxAmount;
                            if (Double.parseDouble(itemCustomTaxes.get(i)) > 0) {
                                customTag = itemCustomTaxes.get(i);
                            }
                            taxAmountValue = calculateNetAmount(itemPrices.get(i).substring(1), customTag, discountAmountItem);
                            taxTotals += taxAmountValue;
                        }
                    }
                }

                // taxTotals starts at 0.0 and is never null, so the tax row is written with the
                // recomputed sum.
                if (taxTotals != null) {
                    grandTotalLabel.setText("" + currencySymbol + String.format("", taxTotals));
                } else {
                    taxAmount = "0.00";
                    grandTotalLabel.setText("" + currencySymbol + "0.00");
                }
                // taxText and deliveryPrice are read back from the view texts written above, minus
                // their first character, and feed the final total.
                String taxText = ViewText.substringFrom(grandTotalLabel, 1);
                String deliveryPrice = ViewText.substringFrom(deliveryFeeText, 1);

                if (convenienceFee != null && !convenienceFee.equalsIgnoreCase("") && !convenienceFee.equalsIgnoreCase("0.00") && !convenienceFee.equalsIgnoreCase("0")) {

                    convenienceRow.setVisibility(View.GONE);
                    addressRow.setVisibility(View.GONE);
                    convenienceFeeRow.setVisibility(View.VISIBLE);

                    // Without a tip, the total is delivery fee, tax and pre-coupon subtotal
                    // combined with NumberHelper.sumAsDouble, with shipping and the convenience
                    // amount added through SumUtils.sumValues. User Discount then subtracts the
                    // coupon amount; other modes add it.
                    if (extraDiscount.equalsIgnoreCase("0.00") || extraDiscount.equalsIgnoreCase("")) {

                        extraDiscount = "";
                        discountRow.setVisibility(View.GONE);

                        double dblConvenienceFee;
                        double convFee;
                        if (convenienceFeeType.equalsIgnoreCase("% Convenience")) {
                            dblConvenienceFee = MathUtils.parseAndScale(convenienceFee, (Double.parseDouble(preCouponAmount) - Double.parseDouble(discountAmountStr)), 100);
                            convFee = Double.parseDouble(String.format("", dblConvenienceFee));
                        } else {
                            convFee = Double.parseDouble(convenienceFee);
                            convFee = Double.parseDouble(String.format("", convFee));
                        }

                        double totalAmount = SumUtils.sumValues(shippingAmount, Double.parseDouble(pointsValue) + (taxTotals + (Double.parseDouble(preCouponAmount) - Double.parseDouble(discountAmountStr))), convFee);
                        double percentAmount = FormattedSumCalculator.formatAndAdd("", new Object[]{MathUtils.parseAndScale(convenienceRate, totalAmount, 100)}, convFee);
                        totalAmount = Double.parseDouble(String.format("", percentAmount)) + discountValue;
                        totalAmount = Double.parseDouble(String.format("", totalAmount));
                        convenienceFeePercentage = String.format("", totalAmount);
                        convenienceFeeText.setText("" + currencySymbol + convenienceFeePercentage);
                        deliveryView.setText("" + currencySymbol + String.format("", taxTotals + totalAmount));

                        if (discountMode.equalsIgnoreCase("User Discount")) {
                            double discountText = NumberHelper.sumAsDouble(deliveryPrice, NumberHelper.sumAsDouble(taxText, Double.parseDouble(preCouponAmount)));
                            discountText = SumUtils.sumValues(shippingAmount, discountText, totalAmount) - Double.parseDouble(discountAmountStr);
                            discountAmountValue = String.format("", discountText);
                        } else {
                            double discountText = NumberHelper.sumAsDouble(deliveryPrice, NumberHelper.sumAsDouble(taxText, Double.parseDouble(preCouponAmount)));
                            discountText = SumUtils.sumValues(shippingAmount, discountText, totalAmount);
                            discountText = Double.parseDouble(discountAmountStr) + discountText;
                            discountAmountValue = String.format("", discountText);
                        }
                        discountView.setText("" + currencySymbol + String.format("", Double.valueOf(discountAmountValue)));
                    } else {
                        // With a tip, the tip goes through SumUtils.sumValues into both the
                        // convenience base and the final total.
                        discountRow.setVisibility(View.VISIBLE);

                        double dblConvenienceFee;
                        double convFee;
                        if (convenienceFeeType.equalsIgnoreCase("% Convenience")) {
                            dblConvenienceFee = MathUtils.parseAndScale(convenienceFee, (Double.parseDouble(preCouponAmount) - Double.parseDouble(discountAmountStr)), 100);
                            convFee = Double.parseDouble(String.format("", dblConvenienceFee));
                        } else {
                            convFee = Double.parseDouble(convenienceFee);
                            convFee = Double.parseDouble(String.format("", convFee));
                        }

                        double totalAmount = Double.parseDouble(shippingAmount) + (Double.parseDouble(pointsValue) + NumberHelper.sumAsDouble(taxText, Double.parseDouble(preCouponAmount) - Double.parseDouble(discountAmountStr)));
                        double percentAmount = SumUtils.sumValues(extraDiscount, totalAmount, convFee);
                        percentAmount = FormattedSumCalculator.formatAndAdd("", new Object[]{MathUtils.parseAndScale(convenienceRate, percentAmount, 100)}, convFee);
                        totalAmount = Double.parseDouble(String.format("", percentAmount)) + discountValue;
                        totalAmount = Double.parseDouble(String.format("", totalAmount));
                        convenienceFeePercentage = String.format("", totalAmount);
                        convenienceFeeText.setText("" + currencySymbol + convenienceFeePercentage);
                        deliveryView.setText("" + currencySymbol + String.format("", taxTotals + totalAmount));

                        if (discountMode.equalsIgnoreCase("User Discount")) {
                            double discountText = NumberHelper.sumAsDouble(deliveryPrice, NumberHelper.sumAsDouble(taxText, Double.valueOf(discountAmountValue)));
                            discountText = Double.parseDouble(shippingAmount) + discountText;
                            double discountFee = SumUtils.sumValues(extraDiscount, discountText, totalAmount) - Double.parseDouble(discountAmountStr);
                            discountAmountValue = String.format("", discountFee);
                        } else {
                            double discountFee = NumberHelper.sumAsDouble(deliveryPrice, NumberHelper.sumAsDouble(taxText, Double.valueOf(discountAmountValue)));
                            discountFee = Double.parseDouble(shippingAmount) + discountFee;
                            discountFee = SumUtils.sumValues(extraDiscount, discountFee, totalAmount);
                            discountFee = Double.parseDouble(discountAmountStr) + discountFee;
                            discountAmountValue = String.format("", discountFee);
                        }
                        discountView.setText("" + currencySymbol + String.format("", Double.valueOf(discountAmountValue)));
                    }
                } else {
                    convenienceRow.setVisibility(View.GONE);
                    convenienceFeePercentage = "0";

                    // Without a convenience fee, the total is delivery fee, tax, pre-coupon
                    // subtotal and shipping, plus the tip when set, then minus the coupon for User
                    // Discount or plus it otherwise.
                    if (extraDiscount.equalsIgnoreCase("0.00") || extraDiscount.equalsIgnoreCase("")) {
                        extraDiscount = "";
                        discountRow.setVisibility(View.GONE);

                        if (discountMode.equalsIgnoreCase("User Discount")) {
                            double discountText = NumberHelper.sumAsDouble(deliveryPrice, NumberHelper.sumAsDouble(taxText, Double.parseDouble(preCouponAmount)));
                            discountText = Double.parseDouble(shippingAmount) + discountText - Double.parseDouble(discountAmountStr);
                            discountAmountValue = String.format("", discountText);
                        } else {
                            double discountText = NumberHelper.sumAsDouble(deliveryPrice, NumberHelper.sumAsDouble(taxText, Double.parseDouble(preCouponAmount)));
                            discountText = Double.parseDouble(shippingAmount) + discountText;
                            discountText = Double.parseDouble(discountAmountStr) + discountText;
                            discountAmountValue = String.format("", discountText);
                        }
                        discountView.setText("" + currencySymbol + String.format("", Double.valueOf(discountAmountValue)));
                    } else {

                        discountRow.setVisibility(View.VISIBLE);
                        if (discountMode.equalsIgnoreCase("User Discount")) {
                            double discountText = NumberHelper.sumAsDouble(deliveryPrice, NumberHelper.sumAsDouble(taxText, Double.parseDouble(preCouponAmount)));
                            discountText = Double.parseDouble(shippingAmount) + discountText;
                            discountText = Double.parseDouble(extraDiscount) + discountText - Double.parseDouble(discountAmountStr);
                            discountAmountValue = String.format("", discountText);
                        } else {

                            double discountText = NumberHelper.sumAsDouble(deliveryPrice, NumberHelper.sumAsDouble(taxText, Double.parseDouble(preCouponAmount)));
                            discountText = Double.parseDouble(shippingAmount) + discountText;
                            discountText = Double.parseDouble(extraDiscount) + discountText;
                            discountText = Double.parseDouble(discountAmountStr) + discountText;
                            discountAmountValue = String.format("", discountText);
                        }
                        discountView.setText("" + currencySymbol + String.format("", Double.valueOf(discountAmountValue)));
                    }
                }

            } else {
                discountView.setText("" + currencySymbol + String.format("", grandTotal));
            }

        } else if (orderType.equalsIgnoreCase("Shipping")) {
            // Shipping: the HUD is dismissed at once, the delivery and tip rows are hidden, and
            // the shipping row shows the SHIPPINGFEE text stored in SHIPPINGVALUES. Lines, offers
            // and tax are summed as in the Delivery branch.
            AppController.dismissProgressHud();
            deliveryFeeRow.setVisibility(View.GONE);
            pickupRow.setVisibility(View.VISIBLE);
            deliveryRow.setVisibility(View.GONE);
            discountRow.setVisibility(View.GONE);

            SharedPreferences shippingPrefs = getActivity().getSharedPreferences(
                    "SHIPPINGVALUES", Context.MODE_PRIVATE);
            String shippingValues = shippingPrefs.getString(
                    "SHIPPINGFEE", "");
            pickupLabelView.setText(shippingValues);

            for (int i = 0; i < itemPrices.size(); i++) {
                discountAmount = Double.parseDouble(String.format("", discountAmount = SubstringParser.parseSubstringSum(itemPrices.get(i), 1, discountAmount)));
                if (itemTaxes.get(i).equalsIgnoreCase("false")) {
                    List<CartItem> cartTotals = cartManager.findUntaxedByGetItemId(itemIds.get(i), "true");
                    if (cartTotals.size() != 0) {
                        discountTotal = Double.parseDouble(itemPrices.get(i).substring(1)) - Double.parseDouble(cartTotals.get(0).getAmount()) + discountTotal;
                        double untaxTotal;
                        if (Double.parseDouble(itemCustomTaxes.get(i)) > 0) {
                            untaxTotal = calculateNetAmountAlt(itemPrices.get(i).substring(1), itemCustomTaxes.get(i), cartTotals.get(0).getAmount());
                        } else {
                            untaxTotal = calculateNetAmountAlt(itemPrices.get(i).substring(1), taxAmount, cartTotals.get(0).getAmount());
                        }
                        defaultAmount += untaxTotal;
                        cartManager.markTaxed(cartTotals.get(0).getId());
                    } else {
                        discountTotal = SubstringParser.parseSubstringSum(itemPrices.get(i), 1, discountTotal);
                        double untaxTotal;
                        if (Double.parseDouble(itemCustomTaxes.get(i)) > 0) {
                            untaxTotal = calculatePercentage(itemPrices.get(i).substring(1), itemCustomTaxes.get(i));
                        } else {
                            untaxTotal = calculatePercentage(itemPrices.get(i).substring(1), taxAmount);
                        }
                        defaultAmount += untaxTotal;
                    }
                }
            }

            if (cartItems != null && cartItems.size() != 0) {
                for (CartItem item : cartItems) {
                    discountAmount -= Double.parseDouble(item.getAmount());
                }
            }
            couponView.setText("" + currencySymbol + String.format("", discountAmount));

            if (defaultAmount != null) {
                grandTotalLabel.setText("" + currencySymbol + String.format("", defaultAmount));
            } else {
                taxAmount = "0.00";
            }

            // Here tax is left out only when taxAmount is exactly "0.0".
            if (taxAmount.equals("0.0")) {
                grandTotal = discountAmount;
            } else {
                grandTotal = defaultAmount + discountAmount;
            }

            // The stored fee must be a one-character prefix followed by a number, so "$7.50" gives
            // 7.5. An empty value makes substring(1) throw StringIndexOutOfBoundsException.
            double shippingValue = Double.parseDouble(shippingValues.substring(1));

            if (shippingValue == 0.0) {
                grandTotal = Double.parseDouble(String.format("", grandTotal));
            } else {
                grandTotal += shippingValue;
                grandTotal = Double.parseDouble(String.format("", grandTotal));
            }

            if (convenienceFee != null && !convenienceFee.equalsIgnoreCase("") && !convenienceFee.equalsIgnoreCase("0.00") && !convenienceFee.equalsIgnoreCase("0")) {

                String preCouponAmount = ViewText.substringFrom(couponView, 1);
                convenienceRow.setVisibility(View.GONE);
                addressRow.setVisibility(View.GONE);
                convenienceFeeRow.setVisibility(View.VISIBLE);

                double dblConvenienceFee;
                double convFee;
                if (convenienceFeeType.equalsIgnoreCase("% Convenience")) {
                    dblConvenienceFee = MathUtils.parseAndScale(convenienceFee, Double.parseDouble(preCouponAmount), 100);
                    convFee = Double.parseDouble(String.format("", dblConvenienceFee));
                } else {
                    convFee = Double.parseDouble(convenienceFee);
                    convFee = Double.parseDouble(String.format("", convFee));
                }

                double totalAmount = defaultAmount + Double.parseDouble(preCouponAmount) + shippingValue + convFee;
                // With tax 2, subtotal 40, shipping 5 and a fee of 3, the line above gives 50.
                // convenienceRate "2" then gives 2 × 50 / 100 + 3 + discountValue 0 = 4.0, which
                // is shown and added to grandTotal.
                totalAmount = Double.parseDouble(convenienceRate) * totalAmount / 100.0 + convFee + discountValue;
                convenienceFeePercentage = String.format("", totalAmount);
                convenienceFeeText.setText("" + currencySymbol + convenienceFeePercentage);
                deliveryView.setText("" + currencySymbol + String.format("", defaultAmount + totalAmount));

                grandTotal += totalAmount;
            } else {
                convenienceRow.setVisibility(View.GONE);
                convenienceFeePercentage = "0";
            }

            // Shipping coupon pass. The displayed coupon amount and all of its arithmetic use
            // discountInput rather than the coupon discount in AppSettings.
            if (couponApplied == 1) {
                String preCouponAmount = ViewText.substringFrom(couponView, 1);
                String discountValue2Str = String.format("", Double.parseDouble(discountValue2));
                String discountAmountValue;
                if (discountType.equalsIgnoreCase("$ Amount") && discountMode.equalsIgnoreCase("User Discount")) {
                    if (Double.parseDouble(preCouponAmount) < Double.parseDouble(discountValue2Str)) {
                        String.valueOf(Double.parseDouble(preCouponAmount));
                    }

                    discountAmount = Double.parseDouble(preCouponAmount);
                    deliveryTrackingView.setText("" + "-" + currencySymbol + String.format("", Double.parseDouble(discountInput)));

                } else if (discountType.equalsIgnoreCase("% Discount") && discountMode.equalsIgnoreCase("User Discount")) {
                    discountAmount = Double.parseDouble(preCouponAmount);
                    deliveryTrackingView.setText("" + "-" + currencySymbol + String.format("", Double.parseDouble(discountInput)));

                } else if (discountType.equalsIgnoreCase("$ Amount")) {
                    discountAmount = Double.parseDouble(preCouponAmount);
                    deliveryTrackingView.setText("" + "+" + currencySymbol + String.format("", Double.parseDouble(discountInput)));

                } else if (discountType.equalsIgnoreCase("% Discount")) {
                    discountAmount = Double.parseDouble(preCouponAmount);
                    deliveryTrackingView.setText("" + "+" + currencySymbol + String.format("", Double.parseDouble(discountInput)));
                }
                discountAmountValue = String.format("", discountAmount);

                // Tax is recomputed as taxAmount percent of the subtotal less discountInput,
                // rounded half-up to two decimals: rate "10", subtotal 40 and discountInput "27.5"
                // give 10 × 12.5 / 100 = 1.25. An empty or null rate becomes "0.0", which gives 0.
                if (taxAmount != null) {
                    if (!taxAmount.equalsIgnoreCase("")) {
                        double netAmount = discountAmount - Double.parseDouble(discountInput);
                        defaultAmount = Double.parseDouble(taxAmount) * netAmount / 100;
                        // round to 2 decimals
                        addressLine2Value = String.format("", defaultAmount = Double.valueOf(Double.parseDouble(new BigDecimal(defaultAmount.doubleValue()).setScale(2, RoundingMode.HALF_UP).toString())));
                        grandTotalLabel.setText("" + currencySymbol + String.format("", defaultAmount));

                    } else {
                        taxAmount = "0.0";
                        double netAmount = discountAmount - Double.parseDouble(discountInput);
                        defaultAmount = Double.parseDouble(taxAmount) * netAmount / 100;
                        addressLine2Value = String.format("", defaultAmount = Double.valueOf(Double.parseDouble(new BigDecimal(defaultAmount.doubleValue()).setScale(2, RoundingMode.HALF_UP).toString())));
                        grandTotalLabel.setText("" + currencySymbol + String.format("", defaultAmount));

                    }
                } else {
                    taxAmount = "0.0";
                    double netAmount = discountAmount - Double.parseDouble(discountInput);
                    defaultAmount = Double.parseDouble(taxAmount) * netAmount / 100;
                    addressLine2Value = String.format("", defaultAmount = Double.valueOf(Double.parseDouble(new BigDecimal(defaultAmount.doubleValue()).setScale(2, RoundingMode.HALF_UP).toString())));
                    grandTotalLabel.setText("" + currencySymbol + String.format("", defaultAmount));
                }

                // preCouponAmount is reused to hold the recomputed tax text for the totals below.
                preCouponAmount = ViewText.substringFrom(grandTotalLabel, 1);

                if (convenienceFee != null && !convenienceFee.equalsIgnoreCase("") && !convenienceFee.equalsIgnoreCase("0.00") && !convenienceFee.equalsIgnoreCase("0")) {

                    convenienceRow.setVisibility(View.GONE);
                    addressRow.setVisibility(View.GONE);
                    convenienceFeeRow.setVisibility(View.VISIBLE);

                    double dblConvenienceFee;
                    double convFee;
                    if (convenienceFeeType.equalsIgnoreCase("% Convenience")) {
                        dblConvenienceFee = MathUtils.parseAndScale(convenienceFee, (discountAmount - Double.parseDouble(discountInput)), 100);
                        convFee = Double.parseDouble(String.format("", dblConvenienceFee));
                    } else {
                        convFee = Double.parseDouble(convenienceFee);
                        convFee = Double.parseDouble(String.format("", convFee));
                    }

                    double totalAmount = defaultAmount + (discountAmount - Double.parseDouble(discountInput)) + convFee;
                    totalAmount = Double.parseDouble(convenienceRate) * totalAmount / 100.0 + convFee + discountValue;
                    convenienceFeePercentage = String.format("", totalAmount);
                    convenienceFeeText.setText("" + currencySymbol + convenienceFeePercentage);
                    deliveryView.setText("" + currencySymbol + String.format("", defaultAmount + totalAmount));

                    // User Discount: total is tax plus subtotal plus convenience amount minus
                    // discountInput; other modes add discountInput instead.
                    if (discountMode.equalsIgnoreCase("User Discount")) {
                        double discountText = Double.valueOf(preCouponAmount) + Double.valueOf(discountAmountValue) + totalAmount - Double.parseDouble(discountInput);
                        discountAmountValue = String.format("", discountText);
                    } else {
                        double discountText = Double.valueOf(preCouponAmount) + Double.valueOf(discountAmountValue) + totalAmount;
                        discountText = Double.parseDouble(discountInput) + discountText;
                        discountAmountValue = String.format("", discountText);
                    }
                    discountView.setText("" + currencySymbol + discountAmountValue);
                } else {
                    convenienceFeePercentage = "0";
                    convenienceRow.setVisibility(View.GONE);

                    if (discountMode.equalsIgnoreCase("User Discount")) {
                        double discountText = NumberHelper.sumAsDouble(preCouponAmount, Double.valueOf(discountAmountValue));
                        discountText = discountText - Double.parseDouble(discountInput);
                        discountAmountValue = String.format("", discountText);
                    } else {
                        double discountText = NumberHelper.sumAsDouble(preCouponAmount, Double.valueOf(discountAmountValue));
                        discountText = Double.parseDouble(discountInput) + discountText;
                        discountAmountValue = String.format("", discountText);
                    }
                    discountView.setText("" + currencySymbol + discountAmountValue);
                }
            } else {
                discountView.setText("" + currencySymbol + String.format("", grandTotal));
            }

            // Shipping builds its own adapter and starts its order task here. The payment block at
            // the end of this method skips Shipping, so the task starts only once.
            pickupRow.setVisibility(View.VISIBLE);

            OrderItemsAdapter adapter1 = new OrderItemsAdapter(getActivity(),
                    itemNames, MenuDataStore.getItemLists(), foreColor, 0, bodyFontName, itemTaxes, taxAmount,
                    itemUnitQtys, itemDiscounts, itemCategories, itemCustomTaxes,
                    itemCustomTaxLabels);
            itemList.setAdapter(adapter1);

            if (paymentMode != null) {
                if (paymentMode.equalsIgnoreCase("Paypal") || paymentMode.equalsIgnoreCase("PayTm")) {
                    new PayPalOrderUpdateTask().execute();
                } else if (paymentMode.equalsIgnoreCase("PaypalCreditCard") || paymentMode.equalsIgnoreCase("PayUMoney") || paymentMode.equalsIgnoreCase("Cash")
                        || paymentMode.equalsIgnoreCase("PaywithMunchies") || paymentMode.equalsIgnoreCase("PaywithPoints") || paymentMode.equalsIgnoreCase("Promotion")) {
                    new OrderStatusTask().execute();
                } else {
                    new OrderConfirmTask().execute();
                }
            }
        } else {
            // All other order types, PickUp among them: no delivery fee row, the tip handled
            // first, then the same line, offer and tax sums as the other branches.
            deliveryFeeRow.setVisibility(View.GONE);
            if (extraDiscount != null && !extraDiscount.equalsIgnoreCase("") && !extraDiscount.equalsIgnoreCase("0") && !extraDiscount.equalsIgnoreCase("0.0") && !extraDiscount.equalsIgnoreCase(".")) {
                discountRow.setVisibility(View.VISIBLE);
                discountView2.setText("" + currencySymbol + extraDiscount);
            } else {
                extraDiscount = "";
                discountRow.setVisibility(View.GONE);
            }
            for (int i = 0; i < itemPrices.size(); i++) {
                discountAmount = Double.parseDouble(String.format("", discountAmount = SubstringParser.parseSubstringSum(itemPrices.get(i), 1, discountAmount)));
                if (itemTaxes.get(i).equalsIgnoreCase("false")) {
                    List<CartItem> cartTaxTotals = cartManager.findUntaxedByGetItemId(itemIds.get(i), "true");
                    if (cartTaxTotals.size() != 0) {
                        discountTotal = Double.parseDouble(itemPrices.get(i).substring(1)) - Double.parseDouble(cartTaxTotals.get(0).getAmount()) + discountTotal;
                        double cartTaxValue;
                        if (Double.parseDouble(itemCustomTaxes.get(i)) > 0) {
                            cartTaxValue = calculateNetAmountAlt(itemPrices.get(i).substring(1), itemCustomTaxes.get(i), cartTaxTotals.get(0).getAmount());
                        } else {
                            cartTaxValue = calculateNetAmountAlt(itemPrices.get(i).substring(1), taxAmount, cartTaxTotals.get(0).getAmount());
                        }
                        defaultAmount += cartTaxValue;
                        cartManager.markTaxed(cartTaxTotals.get(0).getId());
                    } else {
                        discountTotal = SubstringParser.parseSubstringSum(itemPrices.get(i), 1, discountTotal);
                        double netAmount;
                        if (Double.parseDouble(itemCustomTaxes.get(i)) > 0) {
                            netAmount = calculatePercentage(itemPrices.get(i).substring(1), itemCustomTaxes.get(i));
                        } else {
                            netAmount = calculatePercentage(itemPrices.get(i).substring(1), taxAmount);
                        }
                        defaultAmount += netAmount;
                    }
                }
            }

            if (cartItems != null && cartItems.size() != 0) {
                for (CartItem item : cartItems) {
                    discountAmount -= Double.parseDouble(item.getAmount());
                }
            }
            couponView.setText("" + currencySymbol + String.format("", discountAmount));

            if (defaultAmount != null) {
                grandTotalLabel.setText("" + currencySymbol + String.format("", defaultAmount));
            } else {
                taxAmount = "0.00";
            }

            if (taxAmount.equals("0.0")) {
                grandTotal = discountAmount;
            } else {
                grandTotal = defaultAmount + discountAmount;
            }

            if (extraDiscount.equalsIgnoreCase("0.00") || extraDiscount.equalsIgnoreCase("")) {
                extraDiscount = "";
                discountRow.setVisibility(View.GONE);
            } else {
                discountRow.setVisibility(View.VISIBLE);
                grandTotal += Double.parseDouble(extraDiscount);
                grandTotal = Double.parseDouble(String.format("", grandTotal));
            }

            if (convenienceFee != null && !convenienceFee.equalsIgnoreCase("") && !convenienceFee.equalsIgnoreCase("0.00") && !convenienceFee.equalsIgnoreCase("0")) {
                convenienceRow.setVisibility(View.GONE);
                addressRow.setVisibility(View.GONE);
                convenienceFeeRow.setVisibility(View.VISIBLE);

                convenienceRow.setVisibility(View.GONE);
                addressRow.setVisibility(View.GONE);
                convenienceFeeRow.setVisibility(View.VISIBLE);
                double dblConvenienceFee;
                double convFee;
                if (convenienceFeeType.equalsIgnoreCase("% Convenience")) {
                    dblConvenienceFee = MathUtils.parseAndScale(convenienceFee, discountAmount, 100);
                    convFee = Double.parseDouble(String.format("", dblConvenienceFee));
                } else {
                    convFee = Double.parseDouble(convenienceFee);
                    convFee = Double.parseDouble(String.format("", convFee));
                }

                // Convenience base is tax plus subtotal plus fee; convenienceRate is applied with
                // MathUtils.parseAndScale, FormattedSumCalculator.formatAndAdd combines the result
                // with the fee, and discountValue is added. The tip is not part of this base; it
                // was added to grandTotal above.
                double totalAmount = defaultAmount + discountAmount + convFee;
                totalAmount = MathUtils.parseAndScale(convenienceRate, totalAmount, 100);
                totalAmount = FormattedSumCalculator.formatAndAdd("", new Object[]{totalAmount}, convFee);
                totalAmount = Double.parseDouble(String.format("", totalAmount)) + discountValue;
                totalAmount = Double.parseDouble(String.format("", totalAmount));
                String convenienceText = String.format("", totalAmount);
                convenienceFeeText.setText("" + currencySymbol + convenienceText);
                deliveryView.setText("" + currencySymbol + String.format("", defaultAmount + totalAmount));
                grandTotal += totalAmount;
                grandTotal = Double.parseDouble(String.format("", grandTotal));

            } else {
                convenienceFeePercentage = "0";
                convenienceRow.setVisibility(View.GONE);
            }

            // Coupon pass for the other types. The per-line shares use discountValue2 as the
            // coupon text, while the shown amount and the totals use discountInput.
            if (couponApplied == 1) {
                String preCouponAmount = ViewText.substringFrom(couponView, 1);

                String discountAmountValue;
                String discountAmountStr;

                Double discountAmountDbl = Double.parseDouble(discountValue2);
                discountAmountStr = String.format("", discountAmountDbl);

                if (discountType.equalsIgnoreCase("$ Amount") && discountMode.equalsIgnoreCase("User Discount")) {
                    // The coupon amount never exceeds the subtotal
                    if (Double.parseDouble(preCouponAmount) < Double.parseDouble(discountAmountStr)) {
                        discountAmountStr = String.valueOf(Double.valueOf(preCouponAmount));
                    }

                    discountAmount = Double.parseDouble(preCouponAmount);
                    deliveryTrackingView.setText("" + "-" + currencySymbol + String.format("", Double.parseDouble(discountInput)));

                } else if (discountType.equalsIgnoreCase("% Discount") && discountMode.equalsIgnoreCase("User Discount")) {
                    discountAmount = Double.parseDouble(preCouponAmount);
                    deliveryTrackingView.setText("" + "-" + currencySymbol + String.format("", Double.parseDouble(discountInput)));

                } else if (discountType.equalsIgnoreCase("$ Amount")) {
                    discountAmount = Double.parseDouble(preCouponAmount);
                    deliveryTrackingView.setText("" + "+" + currencySymbol + String.format("", Double.parseDouble(discountInput)));

                } else if (discountType.equalsIgnoreCase("% Discount")) {
                    discountAmount = Double.parseDouble(preCouponAmount);
                    deliveryTrackingView.setText("" + "+" + currencySymbol + String.format("", Double.parseDouble(discountInput)));
                }
                discountAmountValue = String.format("", discountAmount);
                Double taxTotalsValue = 0.0;
                cartManager.clearTaxStatus();

                for (int i = 0; i < itemPrices.size(); i++) {
                    if (itemTaxes.get(i).equalsIgnoreCase("false")) {
                        List<CartItem> cartTotals = cartManager.findUntaxedByGetItemId(itemIds.get(i), "true");

                        if (cartTotals.size() != 0) {
                            Double itemNetAmount = Double.parseDouble(itemPrices.get(i).substring(1)) - Double.parseDouble(cartTotals.get(0).getAmount());
                            String discountAmt = calculateDiscountAmount(discountType, discountMode, discountAmountStr, itemNetAmount, discountAmountDbl, Double.parseDouble(preCouponAmount));
                            String customTaxValue = taxAmount;

                            if (Double.parseDouble(itemCustomTaxes.get(i)) > 0) {
                                customTaxValue = itemCustomTaxes.get(i);
                            }

                            double taxValue = calculatePercentOfDifference(itemNetAmount, customTaxValue, discountAmt);
                            taxTotalsValue += taxValue;
                            cartManager.markTaxed(cartTotals.get(0).getId());

                        } else {
                            Double itemPrice = Double.parseDouble(itemPrices.get(i).substring(1));
                            discountTotal = SubstringParser.parseSubstringSum(itemPrices.get(i), 1, discountTotal);
                            String discountAmt = calculateDiscountAmount(discountType, discountMode, discountAmountStr, itemPrice, discountAmountDbl, Double.parseDouble(preCouponAmount));
                            String customTaxValue = taxAmount;
                            if (Double.parseDouble(itemCustomTaxes.get(i)) > 0) {
                                customTaxValue = itemCustomTaxes.get(i);
                            }
                            double taxValue = calculateNetAmount(itemPrices.get(i).substring(1), customTaxValue, discountAmt);
                            taxTotalsValue += taxValue;
                        }
                    }
                }

                if (taxTotalsValue != null) {
                    grandTotalLabel.setText("" + currencySymbol + String.format("", taxTotalsValue));
                } else {
                    taxAmount = "0.00";
                    grandTotalLabel.setText("" + currencySymbol + "0.00");
                }

                String taxText = ViewText.substringFrom(grandTotalLabel, 1);

                if (convenienceFee != null && !convenienceFee.equalsIgnoreCase("") && !convenienceFee.equalsIgnoreCase("0.00") && !convenienceFee.equalsIgnoreCase("0")) {

                    convenienceRow.setVisibility(View.GONE);
                    addressRow.setVisibility(View.GONE);
                    convenienceFeeRow.setVisibility(View.VISIBLE);

                    convenienceRow.setVisibility(View.GONE);
                    addressRow.setVisibility(View.GONE);
                    convenienceFeeRow.setVisibility(View.VISIBLE);

                    double convenienceAmount;
                    double convFee;

                    if (convenienceFeeType.equalsIgnoreCase("% Convenience")) {
                        convenienceAmount = MathUtils.parseAndScale(convenienceFee, discountAmount - Double.parseDouble(discountInput), 100);
                        convFee = Double.parseDouble(String.format("", convenienceAmount));
                    } else {
                        convFee = Double.parseDouble(convenienceFee);
                        convFee = Double.parseDouble(String.format("", convFee));
                    }

                    double totalAmount = taxTotalsValue + (discountAmount - Double.parseDouble(discountInput)) + convFee;
                    totalAmount = MathUtils.parseAndScale(convenienceRate, totalAmount, 100);
                    totalAmount = FormattedSumCalculator.formatAndAdd("", new Object[]{totalAmount}, convFee);
                    totalAmount = Double.parseDouble(String.format("", totalAmount)) + discountValue;
                    totalAmount = Double.parseDouble(String.format("", totalAmount));
                    String convenienceText = String.format("", totalAmount);
                    convenienceFeeText.setText("" + currencySymbol + convenienceText);
                    deliveryView.setText("" + currencySymbol + String.format("", taxTotalsValue + totalAmount));

                    // With a convenience fee, the total is tax plus subtotal plus convenience
                    // amount, with the tip added through SumUtils.sumValues when set, then minus
                    // discountInput for User Discount or plus it otherwise.
                    if (extraDiscount.equalsIgnoreCase("0.00") || extraDiscount.equalsIgnoreCase("")) {
                        if (discountMode.equalsIgnoreCase("User Discount")) {
                            double totalDiscount = Double.valueOf(taxText) + Double.parseDouble(preCouponAmount) + totalAmount - Double.parseDouble(discountInput);
                            discountAmountValue = String.format("", totalDiscount);
                        } else {
                            double totalDiscount = Double.valueOf(taxText) + Double.parseDouble(preCouponAmount) + totalAmount;
                            totalDiscount = Double.parseDouble(discountInput) + totalDiscount;
                            discountAmountValue = String.format("", totalDiscount);
                        }
                    } else {
                        if (discountMode.equalsIgnoreCase("User Discount")) {
                            double discountFee = NumberHelper.sumAsDouble(taxText, Double.parseDouble(preCouponAmount));
                            discountFee = SumUtils.sumValues(extraDiscount, discountFee, totalAmount) - Double.parseDouble(discountInput);
                            discountAmountValue = String.format("", discountFee);
                        } else {
                            double discountFee = NumberHelper.sumAsDouble(taxText, Double.parseDouble(preCouponAmount));
                            discountFee = SumUtils.sumValues(extraDiscount, discountFee, totalAmount);
                            discountFee = Double.parseDouble(discountInput) + discountFee;
                            discountAmountValue = String.format("", discountFee);
                        }
                    }
                    discountView.setText("" + currencySymbol + String.format("", Double.valueOf(discountAmountValue)));
                } else {
                    convenienceFeePercentage = "0";
                    convenienceRow.setVisibility(View.GONE);

                    if (extraDiscount.equalsIgnoreCase("0.00") || extraDiscount.equalsIgnoreCase("")) {
                        if (discountMode.equalsIgnoreCase("User Discount")) {
                            double discountFee = NumberHelper.sumAsDouble(taxText, Double.valueOf(discountAmountValue));
                            discountFee = discountFee - Double.parseDouble(discountInput);
                            discountAmountValue = String.format("", discountFee);
                        } else {
                            double discountFee = NumberHelper.sumAsDouble(taxText, Double.valueOf(discountAmountValue));
                            discountFee = Double.parseDouble(discountInput) + discountFee;
                            discountAmountValue = String.format("", discountFee);
                        }
                    } else {
                        if (discountMode.equalsIgnoreCase("User Discount")) {
                            double discountFee = NumberHelper.sumAsDouble(taxText, Double.valueOf(discountAmountValue));
                            discountFee = Double.parseDouble(extraDiscount) + discountFee - Double.parseDouble(discountInput);
                            discountAmountValue = String.format("", discountFee);
                        } else {
                            double discountFee = NumberHelper.sumAsDouble(taxText, Double.valueOf(discountAmountValue));
                            discountFee = Double.parseDouble(extraDiscount) + discountFee;
                            discountFee = Double.parseDouble(discountInput) + discountFee;
                            discountAmountValue = String.format("", discountFee);
                        }
                    }
                    discountView.setText("" + currencySymbol + String.format("", Double.valueOf(discountAmountValue)));
                }
            } else {
                discountView.setText("" + currencySymbol + String.format("", grandTotal));
            }
        }

        new w6.e_2(13);

        // Loyalty footer. Guests never see it. For orders paid with munchies or points, the footer
        // appears when POINTS or MUNCHIES is YES and the balance is requested for showPointsUsed.
        // For other payments, POINTS YES requests the earning percentage and MUNCHIES YES the
        // existing orders, after orderTotal is set to the subtotal, less discountInput for User
        // Discount coupons.
        if (loginType.equalsIgnoreCase("Guestlogin")) {
            footerLayout.setVisibility(View.GONE);
        } else {
            // For signed-in users paymentMode must be non-null here, since equalsIgnoreCase is
            // called on it.
            if ((paymentMode.equalsIgnoreCase("PaywithMunchies") || paymentMode.equalsIgnoreCase("PaywithPoints"))) {

                SharedPreferences sharedpreferences = getActivity().getSharedPreferences("POINTSORMUNCHIES", Context.MODE_PRIVATE);
                String loyaltyPoints = sharedpreferences.getString("POINTS", "");
                String loyaltyMunchies = sharedpreferences.getString("MUNCHIES", "");

                if (!loyaltyPoints.equalsIgnoreCase("") || !loyaltyMunchies.equalsIgnoreCase("")) {
                    if (loyaltyPoints.equalsIgnoreCase("YES")) {
                        footerLayout.setVisibility(View.VISIBLE);
                        fetchUserPointsAndMunchies(locationId, orderReference, "Points");

                    } else if (loyaltyMunchies.equalsIgnoreCase("YES")) {
                        footerLayout.setVisibility(View.VISIBLE);
                        fetchUserPointsAndMunchies(locationId, orderReference, "Munchies");
                    }
                }

            } else {
                SharedPreferences sharedpreferences = getActivity().getSharedPreferences("POINTSORMUNCHIES", Context.MODE_PRIVATE);
                String loyaltyPoints = sharedpreferences.getString("POINTS", "");
                String loyaltyMunchies = sharedpreferences.getString("MUNCHIES", "");
                if (loyaltyPoints.equalsIgnoreCase("") && loyaltyMunchies.equalsIgnoreCase("")) {
                    footerLayout.setVisibility(View.GONE);

                } else if (loyaltyPoints.equalsIgnoreCase("YES")) {
                    footerLayout.setVisibility(View.VISIBLE);
                    AppSettings.instance();
                    double amt;
                    if (couponApplied == 1) {
                        couponView.getText().toString().substring(1);
                        if (discountType.equalsIgnoreCase("$ Amount") && discountMode.equalsIgnoreCase("User Discount") || discountType.equalsIgnoreCase("% Discount") && discountMode.equalsIgnoreCase("User Discount")) {
                            amt = Double.parseDouble(couponView.getText().toString().substring(1)) - Double.parseDouble(discountInput);
                        } else {
                            amt = TextNumberParser.parseTextSubstring(couponView, 1);
                        }
                    } else {
                        amt = TextNumberParser.parseTextSubstring(couponView, 1);
                    }
                    orderTotal = amt;
                    fetchRestaurantPointDetails(locationId);

                } else if (loyaltyMunchies.equalsIgnoreCase("YES")) {
                    footerLayout.setVisibility(View.VISIBLE);
                    AppSettings.instance();
                    double amt;
                    if (couponApplied == 1) {
                        couponView.getText().toString().substring(1);
                        if (discountType.equalsIgnoreCase("$ Amount") && discountMode.equalsIgnoreCase("User Discount") || discountType.equalsIgnoreCase("% Discount") && discountMode.equalsIgnoreCase("User Discount")) {
                            amt = Double.parseDouble(couponView.getText().toString().substring(1)) - Double.parseDouble(discountInput);
                        } else {
                            amt = TextNumberParser.parseTextSubstring(couponView, 1);
                        }
                    } else {
                        amt = TextNumberParser.parseTextSubstring(couponView, 1);
                    }

                    orderTotal = amt;
                    fetchExistingOrdersByEmail(altLabel);
                }
            }
        }

        // Customer details: a known customer or an employee; a guest only when neither is set
        if (orderType.equalsIgnoreCase("Delivery")) {
            // The two blocks test the same three mutually exclusive cases in a different order and
            // assign the same values. When both orderReference and employeeId are set, no branch
            // runs and the values from onCreate stay.
            if (orderReference == null && employeeId != null) {
                userId = employeeId;
                labelTwo = employeeName;
                phoneNumber = deliveryFallbackLabel;
                userEmail = employeeEmail;
            } else if (orderReference != null && employeeId == null) {
                userId = orderReference;
                labelTwo = firstName;
                phoneNumber = deliveryFallbackLabel;
                userEmail = altLabel;
            } else if (orderReference == null) {
                userId = "";
                labelTwo = guestName;
                phoneNumber = guestPhone;
                userEmail = guestEmail;
            }
        } else {
            if (orderReference != null && employeeId == null) {
                phoneNumber = deliveryFallbackLabel;
                userId = orderReference;
                labelTwo = firstName;
                userEmail = altLabel;
            } else if (orderReference == null && employeeId != null) {
                phoneNumber = deliveryFallbackLabel;
                userId = employeeId;
                labelTwo = employeeName;
                userEmail = employeeEmail;
            } else if (orderReference == null) {
                userId = "";
                labelTwo = guestName;
                phoneNumber = guestPhone;
                userEmail = guestEmail;
            }
        }

        // Non-Shipping orders close the HUD and start the payment task only now, after the total
        // views that the tasks read have been filled.
        if (!orderType.equalsIgnoreCase("Shipping")) {
            AppController.dismissProgressHud();
            if (paymentMode != null) {
                if (paymentMode.equalsIgnoreCase("Paypal") || paymentMode.equalsIgnoreCase("PayTm")) {
                    new PayPalOrderUpdateTask().execute();
                } else if (paymentMode.equalsIgnoreCase("PaypalCreditCard") || paymentMode.equalsIgnoreCase("PayUMoney") || paymentMode.equalsIgnoreCase("Cash")
                        || paymentMode.equalsIgnoreCase("PaywithMunchies") || paymentMode.equalsIgnoreCase("PaywithPoints") || paymentMode.equalsIgnoreCase("Promotion")) {
                    new OrderStatusTask().execute();
                } else {
                    new OrderConfirmTask().execute();
                }
            }
        }
    }

    // Runs after the orderTotal initializer above, so both start at 0.0. defaultAmount is the
    // boxed tax total that calculateTotals adds to.
    public Double defaultAmount = orderTotal = 0.0;

    // Only removes locationCallback's updates from locationClient; the completion listener does
    // nothing.
    public void requestLocationSettings() {
        locationClient.removeLocationUpdates(locationCallback)
                .addOnCompleteListener(getActivity(), new com.google.android.gms.tasks.OnCompleteListener<Void>() {

                    @Override
                    public void onComplete(com.google.android.gms.tasks.Task<Void> task) {

                    }
                });
    }

    // Requests delivery settings for locationId; the reply goes to parseDeliverySettings.
    public void fetchDeliverySettings(String locationId) {
        try {
            String deliverySettingsUrl = "RestaurantAppService.svc/json/DeliverySettings/?APIKEY=YOUR_API_KEY&LocationId=" + locationId;

            GeneralSettingsRequest request = new GeneralSettingsRequest();
            getActivity();
            request.send(responseListener, deliverySettingsUrl, "DeliverySettings");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Used for payments already settled before this screen. doInBackground sends no request and
    // only maps paymentStatus to nameLookupMode. A non-cancellable spinner with 0.5 dim covers the
    // screen from onPreExecute to the end of onPostExecute.
    public class OrderStatusTask extends AsyncTask<Void, Void, Void> {
        public KProgressHUD progressHud;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            KProgressHUD hud = new KProgressHUD(getActivity());
            hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
            hud.setAnimationSpeed(2);
            hud.setCancellable(false);
            hud.setDimAmount(0.5F);
            progressHud = hud;
            hud.show();
        }

        @Override
        public Void doInBackground(Void... params) {

            if (paymentStatus.equalsIgnoreCase("PaymentSuccess") || paymentStatus.equalsIgnoreCase("OrderSuccess")) {
                nameLookupMode = 1;
            } else {
                nameLookupMode = 2;
            }

            return null;
        }


        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Both branches below reset the same shared cart and checkout state, so the next order
            // always starts from zero. Only the success branch also clears the offer cart database
            // and sends the order confirmation email and the admins' notice. Only the failure
            // branch asks the server to delete the order.
            if (nameLookupMode == 1) {

                confirmationView.setVisibility(View.VISIBLE);
                discountTotalView.setVisibility(View.VISIBLE);

                deliveryByLabel.setVisibility(View.VISIBLE);
                deliveryByView.setVisibility(View.VISIBLE);
                noteView.setVisibility(View.VISIBLE);
                deliveryFeeView.setVisibility(View.GONE);
                confirmationView.setText("Order Confirmation ID:"+ generatedId);
                discountTotalView.setText("Your Order Was Successful!");
                // formatDate runs for every order type, but its result is used only for Delivery
                // and PickUp.
                String formattedDate = formatDate(deliveryDate);
                // Delivery shows the formatted date and time and the address built from
                // addressLine1, city, city2 and zip. Shipping shows the raw time and date and
                // loads the address through ShippingDataListener. PickUp names pickUpTime and the
                // stored Restaurant.
                if (orderType.equalsIgnoreCase("Delivery")) {
                    deliveryByLabel.setText("You should receive your Order by:");
                    deliveryByView.setText(formattedDate + " "+ deliveryTime);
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
                    ShippingDataBase db = ShippingDataBase.getInstance(getActivity());
                    ShippingZoneDao shippingDatabase = new ShippingZoneDao(db);

                    shippingDatabase.fetchShippingData(new ShippingDataListener(this, db));
                } else if (orderType.equalsIgnoreCase("PickUp")) {
                    deliveryByLabel.setText("Your Order should be ready by:");
                    deliveryByView.setText(formattedDate + " " + deliveryTime);
                    noteView.setText("*if anything changes we'll let you know");
                    deliveryLabel.setVisibility(View.VISIBLE);
                    SharedPreferences sharedRestaurant_name = getActivity().getSharedPreferences("RestaurantName&Icon", Activity.MODE_PRIVATE);
                    String Restaurant = sharedRestaurant_name.getString("Restaurant", null);
                    deliveryLabel.setText("Your order will be ready for " + pickUpTime + " at " + Restaurant);
                }

                // The shared cart and the AppSettings order fields are cleared so the next
                // checkout starts empty.
                new MenuDataStore().clearData();
                discountAmount = 0;
                grandTotal = 0;
                defaultAmount = 0.0;
                FoodOrderingCategeryItemDetails.nestedLists.clear();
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
                // commit writes the cleared files synchronously on the main thread, before the
                // follow-up requests below are sent.
                SharedPreferences pref = getActivity().getSharedPreferences("SUBTAXDELIVERY", Activity.MODE_PRIVATE);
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


                SharedPreferences sharedporderType = getActivity().getSharedPreferences("ORDERTYPE", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editororderType = sharedporderType.edit();
                editororderType.clear();
                editororderType.commit();

                SharedPreferences sharedfirtsttime = getActivity().getSharedPreferences("FIRSTTIME", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editorfirstime = sharedfirtsttime.edit();
                editorfirstime.clear();
                editorfirstime.commit();

                // A fresh helper deletes every offer row, but only after a successful order; the
                // failure branch keeps them.
                cartManager = new BogoOfferDbHelper(getActivity());
                cartManager.deleteAll();

                // Both requests are keyed by newOrderId, so it must still hold this order's id at
                // this point.
                sendOrderConfirmationEmail(newOrderId);
                postOrdersInfoToAdmins(newOrderId);
            } else {

                // Failure: the heading and time lines are made INVISIBLE, keeping their space, and
                // only the failure text is shown.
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
                FoodOrderingCategeryItemDetails.nestedLists.clear();
                FoodOrderingCategeryItemDetails.nestedLists.clear();

                // Asks the server to delete the order by NeworderId through the Volley queue.
                // DefaultRetryPolicy receives an initial timeout of 0, one retry and a backoff
                // multiplier of 1.0. Errors while building the request are printed and dropped.
                try {
                    JSONObject params = new JSONObject();
                    params.put("NeworderId", newOrderId);
                    Request request = new JsonRequest(Request.Method.POST,
                            "https://api.orders.example/Services/OrderService.svc/json/DeleteOrderByNewOrderId?APIKEY=YOUR_API_KEY",
                            params, new OrderStatusDeleteListener(this), new OrderStatusDeleteErrorListener(this));
                    request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0F));
                    AppController.getInstance().addToRequestQueue(request);
                } catch (Exception e) {
                    e.printStackTrace();
                }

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

                SharedPreferences pref = getActivity().getSharedPreferences("SUBTAXDELIVERY", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editorsub = pref.edit();
                editorsub.clear();
                editorsub.commit();


                SharedPreferences sharedporderType = getActivity().getSharedPreferences("ORDERTYPE", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editororderType = sharedporderType.edit();
                editororderType.clear();
                editororderType.commit();

                SharedPreferences sharedfirtsttime = getActivity().getSharedPreferences("FIRSTTIME", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editorfirstime = sharedfirtsttime.edit();
                editorfirstime.clear();
                editorfirstime.commit();

            }
            // Dismissed last, after the result is shown and the state cleared.
            progressHud.dismiss();
        }
    }

    // Updates the order's payment status on the server for the "Paypal" and "PayTm" modes.
    // doInBackground posts a PutOrderRequest XML with the ids, user email, user id and the current
    // time, and sets nameLookupMode to 1 only when the status check passes. onPostExecute then
    // shows the result and clears state as OrderStatusTask does.
    public class PayPalOrderUpdateTask extends AsyncTask<Void, Void, Void> {
        public KProgressHUD progressHud;

        @Override
        public void onPreExecute() {
            super.onPreExecute(); KProgressHUD hud = new KProgressHUD(getActivity());
            hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
            hud.setAnimationSpeed(2);
            hud.setCancellable(false);
            hud.setDimAmount(0.5F);
            progressHud = hud;
            hud.show();
        }

        @Override
        public Void doInBackground(Void... params) {
            Calendar c = Calendar.getInstance();
            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("hh:mm a");
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd");
            simpleDateFormat1.setTimeZone(c.getTimeZone());
            simpleDateFormat2.setTimeZone(c.getTimeZone());

            simpleDateFormat2.format(c.getTime());
            // CreateTime uses the 12-hour "hh:mm a" pattern in the device's time zone.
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
            // The explicit Content-Type header wins over the entity's text/xml type, because the
            // client adds the entity's type only when no such header is set.
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost("https://api.orders.example/Services/OrderService.svc/json/UpdatePayPalOnlineOrderStatusNew?APIKEY=YOUR_API_KEY");
            HttpResponse response = null;
            StringEntity stringEntity = null;
            try {
                stringEntity = new StringEntity(orderData, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            stringEntity.setContentType("text/xml");
            httppost.setHeader("Content-Type", "application/xml;charset=UTF-8");
            httppost.setEntity(stringEntity);
            try {
                // Protocol and I/O errors leave response null, and that null goes to
                // HttpStatusUtils.statusEquals.
                response = httpclient.execute(httppost);
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            boolean orderResult = HttpStatusUtils.statusEquals(response, "HTTP/1.1 200 OK");
            if (orderResult) {
                nameLookupMode = 1;
            } else{
                nameLookupMode = 2;
            }
            return null;
        }
        /**
         * Same handling as OrderStatusTask.onPostExecute, except that the spinner is dismissed
         * first and the ORDERTYPE editor gets a put before its clear.
         */
        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            progressHud.dismiss();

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
                    ShippingDataBase db = ShippingDataBase.getInstance(getActivity());
                    ShippingZoneDao shippingDatabase = new ShippingZoneDao(db);

                    shippingDatabase.fetchShippingData(new ShippingDataListener(this, db));
                } else if (orderType.equalsIgnoreCase("PickUp")) {
                    deliveryByLabel.setText("Your Order should be ready by:");

                    deliveryByView.setText( formattedDate + " " + deliveryTime);
                    noteView.setText("*if anything changes we'll let you know");
                    deliveryLabel.setVisibility(View.VISIBLE);

                    SharedPreferences sharedRestaurant_name = getActivity().getSharedPreferences("RestaurantName&Icon", Activity.MODE_PRIVATE);
                    String Restaurant = sharedRestaurant_name.getString("Restaurant", null);
                    deliveryLabel.setText("Your order will be ready for " + pickUpTime + " at " + Restaurant);
                }

                new MenuDataStore().clearData();
                discountAmount = 0;
                grandTotal = 0;
                defaultAmount = 0.0;
                FoodOrderingCategeryItemDetails.nestedLists.clear();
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
                SharedPreferences pref = getActivity().getSharedPreferences("SUBTAXDELIVERY", Activity.MODE_PRIVATE);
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

                // SharedPreferences applies clear before any put on the same editor, whatever the
                // call order, so after commit the ORDERTYPE file holds just ORDERTYPE set to
                // orderType.
                SharedPreferences sharedorderType = getActivity().getSharedPreferences("ORDERTYPE", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editororderType = sharedorderType.edit();
                editororderType.putString("ORDERTYPE", orderType);
                editororderType.clear();
                editororderType.commit();

                SharedPreferences sharedfirtsttime = getActivity().getSharedPreferences("FIRSTTIME", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editorfirstime = sharedfirtsttime.edit();
                editorfirstime.clear();
                editorfirstime.commit();

                cartManager = new BogoOfferDbHelper(getActivity());
                cartManager.deleteAll();

                sendOrderConfirmationEmail(newOrderId);
                postOrdersInfoToAdmins(newOrderId);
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
                FoodOrderingCategeryItemDetails.nestedLists.clear();
                FoodOrderingCategeryItemDetails.nestedLists.clear();

                try {

                    JSONObject params = new JSONObject();
                    params.put("NeworderId", newOrderId);
                    Request request = new JsonRequest(Request.Method.POST,
                            "https://api.orders.example/Services/OrderService.svc/json/DeleteOrderByNewOrderId?APIKEY=YOUR_API_KEY",
                            params, new PayPalDeleteListener(this), new PayPalDeleteErrorListener(this));
                    request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0F));
                    AppController.getInstance().addToRequestQueue(request);
                } catch (Exception e) {
                    e.printStackTrace();
                }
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

                SharedPreferences pref = getActivity().getSharedPreferences("SUBTAXDELIVERY", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editorsub = pref.edit();
                editorsub.clear();
                editorsub.commit();

                SharedPreferences sharedorderType = getActivity().getSharedPreferences("ORDERTYPE", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editororderType = sharedorderType.edit();
                editororderType.putString("ORDERTYPE", orderType);
                editororderType.clear();
                editororderType.commit();
                SharedPreferences sharedfirtsttime = getActivity().getSharedPreferences("FIRSTTIME", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editorfirstime = sharedfirtsttime.edit();
                editorfirstime.clear();
                editorfirstime.commit();


            }

        }
    }

    // Receives the reverse-geocoding result on the thread whose Looper it was created on. what 1
    // carries the address parts; any other code sets address to null and nothing happens. A
    // non-empty address other than the failure text opens the maps app with directions from the
    // geocoded start to the restaurant's Line1 and citysatarzip.
    public class AddressHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            String address;
            switch (msg.what) {

                case 1:
                    Bundle bundle = msg.getData();
                    address = bundle.getString("address");

                    String city = bundle.getString("city");
                    String state = bundle.getString("state");
                    String localaddress = bundle.getString("localaddress");
                    String zipcode = bundle.getString("zipcode");
                    bundle.getString("country");

                    // Start address for the directions, built from the bundle's parts.
                    couponCode = localaddress + ", " + city + ", " + state + ", " + zipcode;


                    break;

                default:

                    address = null;
                    break;
            }

            if (!TextUtils.isEmpty(address)) {

                // This exact text marks a failed lookup, and only a toast is shown for it.
                if (address.equalsIgnoreCase("Unable to get address for this lat-long.")) {
                    ToastHelper.show(getActivity(), "Unable to get address, Please try again." , bodyFontName);
                } else {

                    SharedPreferences share_Restaurant_location = getActivity().getSharedPreferences("RestaurantName&Icon", Activity.MODE_PRIVATE);
                    String Line1 = share_Restaurant_location.getString("Line1", "");
                    String citysatarzip = share_Restaurant_location.getString("citysatarzip", "");

                    StringBuilder builder = new StringBuilder();
                    builder.append(Line1);
                    builder.append(" ");
                    builder.append(citysatarzip);

                    String CheckoutDestinalocstring = builder.toString();
                    StringBuilder builder2 = new StringBuilder();
                    // Start and destination are URL-encoded before they are appended.
                    builder2.append("http://maps.google.com/maps?saddr=");
                    builder2.append(Uri.encode(couponCode));
                    builder2.append("&daddr=");
                    builder2.append(Uri.encode(CheckoutDestinalocstring));
                    builder2.append("");
                    String url = builder2.toString();
                    Uri gmmIntentUri = Uri.parse(url);
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    // setClassName targets the maps app's MapsActivity directly, and startActivity
                    // throws ActivityNotFoundException if that app is not installed.
                    mapIntent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                    startActivity(mapIntent);

                    // Location updates are removed once the directions are opened.
                    if (locationEnabled) {
                        requestLocationSettings();
                    }
                }
            }
        }
    }

    /**
     * Posts the order in the background, then shows the result and resets the checkout state.
     */
    public class OrderConfirmTask extends AsyncTask<Void, Void, Void> {
        /**
         * Copy of CheckoutFragment.deliveryTime taken in doInBackground; it is sent as Time and
         * shown in the success text.
         */
        public String deliveryTime;
        // KProgressHUD as in CheckoutFragment.7.java, whose onPreExecute/onPostExecute use it
        public KProgressHUD progressHud;
        /**
         * Order id parsed from the reply's GenerateId element. It shadows the outer generatedId
         * and is what onPostExecute shows. It stays null when the post or the parsing fails.
         */
        public String generatedId = null;

        // doInBackground from CheckoutFragment.6.java; onPostExecute and onPreExecute from
        // CheckoutFragment.7.java
        // Builds the order request XML from the cart and posts it; nameLookupMode becomes 1 on HTTP 200, else 2.
        @Override
        protected Void doInBackground(Void... voids) {
            UUID.randomUUID();
            // discountAmount formatted with two decimals in the default locale: 17.5 gives
            // "17.50", and a locale with a decimal comma gives "17,50".
            String subTotal = String.format("%.02f", new Object[]{Double.valueOf(CheckoutFragment.discountAmount)});
            // Total, delivery fee and tax are read back from the footer texts minus their first
            // character, so they are whatever calculateTotals last displayed.
            String totalPrice = ViewText.substringFrom(CheckoutFragment.discountView, 1);
            String deliveryFee = ViewText.substringFrom(CheckoutFragment.deliveryFeeText, 1);
            String taxesByState = ViewText.substringFrom(CheckoutFragment.grandTotalLabel, 1);
            // Address, name, note and phone pass through escapeXml before they go into the XML;
            // null fields stay null.
            String addressCity = escapeXml(CheckoutFragment.city2);
            String addressFirstLine = escapeXml(CheckoutFragment.addressLine1);
            String addressSecondLine = escapeXml(CheckoutFragment.line2);
            String addressState = escapeXml(CheckoutFragment.state);
            String addressZip = escapeXml(CheckoutFragment.zip);
            String deliveryDateText = CheckoutFragment.deliveryDate;
            String entityType = CheckoutFragment.orderType;
            String customerName = escapeXml(CheckoutFragment.labelTwo);
            String noteText = escapeXml(CheckoutFragment.note);
            String phone = escapeXml(CheckoutFragment.phoneNumber);
            this.deliveryTime = CheckoutFragment.deliveryTime;
            String userIdText = CheckoutFragment.userId;
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a");
            // CreatedDate uses a 24-hour yyyy-MM-dd'T'HH:mm:ss stamp and CreateTime a 12-hour
            // time, both in the device's time zone.
            SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            timeFormat.setTimeZone(calendar.getTimeZone());
            dateTimeFormat.setTimeZone(calendar.getTimeZone());
            String createdDate = dateTimeFormat.format(calendar.getTime());
            String createTime = timeFormat.format(calendar.getTime());
            XmlParser xmlParser = new XmlParser(13);
            String requestXml = "<PostOrderRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><Items>";
            int index = 0;
            int orderListId = 0;
            // One Items element per cart line. orderListId counts from 1, so the third line gets
            // 3. The line's choice, section and option maps are copied into HashMaps before they
            // are read.
            while (index < CheckoutFragment.itemNames.size()) {
                int nextOrderListId = orderListId + 1;
                ArrayList<String> itemList = MenuDataStore.itemLists.get(index);
                Map choiceMap = MenuDataStore.itemMaps.get(index);
                HashMap choices = new HashMap(choiceMap);
                Map sectionMap = MenuDataStore.sectionMaps.get(index);
                HashMap sections = new HashMap(sectionMap);
                Map optionMap = MenuDataStore.optionMaps.get(index);
                HashMap childOptions = new HashMap(optionMap);
                orderListId = nextOrderListId;
                // The unit price comes from the third comma-separated field of the line's first
                // itemLists entry when that list exists, else from itemPrices, with the first
                // character dropped either way. An entry "a,b,$4.50" gives 4.5, and quantity 2
                // makes lineTotal 9.0.
                Double unitPrice = Double.valueOf(Double.parseDouble((itemList != null ? itemList.get(0).split(",")[2] : CheckoutFragment.itemPrices.get(index)).substring(1)));
                Object tags = MenuDataStore.tags;
                String company = CheckoutFragment.companyId;
                String companyAgain = CheckoutFragment.companyId;
                String itemId = CheckoutFragment.itemIds.get(index);
                String itemName = CheckoutFragment.itemNames.get(index);
                int quantity = Integer.parseInt(CheckoutFragment.itemQuantities.get(index));
                Double lineTotal = Double.valueOf(unitPrice.doubleValue() * quantity);
                String itemXml = MessageBuilder.concat(MessageBuilder.concat(new StringBuilder(MessageBuilder.concat(MessageBuilder.concat(MessageBuilder.concat(MessageBuilder.concat(MessageBuilder.concat(MessageBuilder.concat(MessageBuilder.concat(requestXml,
                        "<Items>"), "<Instructions>"), "</Instructions>"), "<ItemId>"), itemId), "</ItemId>"),
                        "<ItemName>")).append(itemName.replaceAll("&", "&amp;")).toString(), "</ItemName>"), "<Options>");
                ArrayList<String> optionList = MenuDataStore.groups.get(index);
                // With fallbackThree set, the group list is reversed in place, so the list stored
                // in MenuDataStore changes order and a second post reverses it again.
                if (CheckoutFragment.fallbackThree != null && optionList != null) {
                    Collections.reverse(optionList);
                }
                if (optionList != null) {
                    for (int optionIndex = 0; optionIndex < optionList.size(); optionIndex++) {
                        // Each option string is comma-separated: part 1 is the option id and part
                        // 2 the choice id. A choice id of "EditText" marks free text, held in
                        // parts 3 up to the next-to-last, so the last part is left out. Such
                        // options are sent with ChoiceId 0 and the text escaped.
                        String[] parts = optionList.get(optionIndex).split(",");
                        String optionId = parts[1];
                        String choiceId = parts[2];
                        String optionXml;
                        StringBuilder closingBuilder;
                        if (choiceId.equalsIgnoreCase("EditText")) {
                            String textOption = "";
                            for (int partIndex = 3; partIndex < parts.length - 1; partIndex++) {
                                StringBuilder textBuilder;
                                if (partIndex == 3) {
                                    textBuilder = new StringBuilder(textOption);
                                } else {
                                    textBuilder = PrefixBuilder.create(textOption, ",");
                                }
                                textOption = textBuilder.append(parts[partIndex]).toString();
                            }
                            optionXml = MessageBuilder.concat(MessageBuilder.concat(MessageBuilder.concat(MessageBuilder.concat(MessageBuilder.concat(MessageBuilder.concat(MessageBuilder.concat(MessageBuilder.concat(MessageBuilder.concat(MessageBuilder.concat(itemXml,
                                    "<UserItems>"), "<ChoiceId>"), "0"), "</ChoiceId>"), "<OptionId>"), optionId),
                                    "</OptionId>"), "<TextOption>"), escapeXml(textOption)), "</TextOption>");
                            closingBuilder = new StringBuilder();
                        } else {
                            String childXml = MessageBuilder.concat(MessageBuilder.concat(MessageBuilder.concat(MessageBuilder.concat(MessageBuilder.concat(MessageBuilder.concat(MessageBuilder.concat(MessageBuilder.concat(itemXml,
                                    "<UserItems>"), "<ChoiceId>"), choiceId), "</ChoiceId>"), "<OptionId>"), optionId),
                                    "</OptionId>"), "<userChildOptions>");
                            // For other choices, every enabled CartItem listed under the choice
                            // adds one UserChildOptions element per child option of each of its
                            // sections, with the child's name as ChoiceId and the section value as
                            // OptionId. A disabled item adds a UserItems element with the parent's
                            // choice and option ids instead.
                            if (choices.get(choiceId) != null) {
                                Iterator it = ((ArrayList) choices.get(choiceId)).iterator();
                                while (it.hasNext()) {
                                    CartItem cartItem = (CartItem) it.next();
                                    if (cartItem.enabled.equalsIgnoreCase("true")) {
                                        if (sections.get(cartItem.id) != null) {
                                            Iterator it2 = ((ArrayList) sections.get(cartItem.id)).iterator();
                                            while (it2.hasNext()) {
                                                StoredValue storedValue = (StoredValue) it2.next();
                                                if (childOptions.get(storedValue.value) != null) {
                                                    Iterator it3 = ((ArrayList) childOptions.get(storedValue.value)).iterator();
                                                    while (it3.hasNext()) {
                                                        ReportEntry childOption = (ReportEntry) it3.next();
                                                        childXml = MessageBuilder.concat(MessageBuilder.concat(new StringBuilder(MessageBuilder.concat(MessageBuilder.concat(new StringBuilder(MessageBuilder.concat(MessageBuilder.concat(childXml,
                                                                "<UserChildOptions>"), "<ChoiceId>")).append(childOption.name)
                                                                .toString(), "</ChoiceId>"), "<OptionId>"))
                                                                .append(storedValue.value).toString(), "</OptionId>"),
                                                                "</UserChildOptions>");
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        childXml = MessageBuilder.concat(MessageBuilder.concat(MessageBuilder.concat(MessageBuilder.concat(MessageBuilder.concat(MessageBuilder.concat(MessageBuilder.concat(MessageBuilder.concat(childXml,
                                                "<UserItems>"), "<ChoiceId>"), choiceId), "</ChoiceId>"), "<OptionId>"), optionId),
                                                "</OptionId>"), "</UserItems>");
                                    }
                                }
                            }
                            optionXml = MessageBuilder.concat(childXml, "</userChildOptions>");
                            closingBuilder = new StringBuilder();
                        }
                        // BuilderJoiner closes the UserItems element for this option, and the
                        // result is the base for the next option.
                        itemXml = BuilderJoiner.join(closingBuilder, optionXml, "</UserItems>");
                    }
                }
                // The line closes with OrderListId, the itemPrices text minus its first character
                // as Price, the quantity text, and the line's MenuDataStore.remarks entry as
                // TimePeriodId.
                requestXml = MessageBuilder.concat(MessageBuilder.concat(new StringBuilder(MessageBuilder.concat(MessageBuilder.concat(new StringBuilder(MessageBuilder.concat(MessageBuilder.concat(new StringBuilder(MessageBuilder.concat(MessageBuilder.concat(new StringBuilder(MessageBuilder.concat(MessageBuilder.concat(itemXml,
                        "</Options>"), "<OrderListId>")).append(orderListId).toString(), "</OrderListId>"), "<Price>"))
                        .append(CheckoutFragment.itemPrices.get(index).substring(1)).toString(), "</Price>"), "<Quantity>"))
                        .append(CheckoutFragment.itemQuantities.get(index)).toString(), "</Quantity>"), "<TimePeriodId>"))
                        .append(MenuDataStore.remarks.get(index)).toString(), "</TimePeriodId>"), "</Items>");
                CheckoutFragment.itemOptions.add(new String[]{itemId, itemName, CheckoutFragment.itemQuantities.get(index), String.valueOf(lineTotal)});
                index++;
            }
            AppSettings.instance();
            // A null promotion discount is sent as "0"; the promotion code goes in as stored.
            String promotionCode = AppSettings.promotionCode;
            String promotionDiscount = AppSettings.promotionDiscount;
            // Platforms is the Homesettings AppName with & escaped, followed by " Android App".
            String platform = MessageBuilder.concat(CheckoutFragment.this.getActivity().getSharedPreferences("Homesettings", Context.MODE_PRIVATE).getString("AppName", "").replaceAll("&", "&amp;"), " Android App");
            if (promotionDiscount == null) {
                promotionDiscount = "0";
            }
            String orderXml;
            // Guests: a Delivery order gets a new random addressId2 and the full address and uses
            // InsertOrderDetails. Other types send an empty address with the fixed RestAddressId
            // and use InsertMobileOrderDetails. Neither guest form includes a
            // PromotionDiscountAmount element.
            if (CheckoutFragment.loginType.equalsIgnoreCase("Guestlogin")) {
                if (CheckoutFragment.orderType.equalsIgnoreCase("Delivery")) {
                    CheckoutFragment.addressId2 = UUID.randomUUID().toString();
                    StringBuilder builder = HtmlBuilder.build("</Items><Orders><Address><City>", addressCity, "</City><Country></Country><Line1>", addressFirstLine, "</Line1><Line2>");
                    builder.append(addressSecondLine);
                    builder.append("</Line2><State>");
                    HtmlAppender.appendPairs(builder, addressState, "</State><Zip>", addressZip, "</Zip></Address><AppId>");
                    builder.append(CheckoutFragment.appId);
                    builder.append("</AppId><CompanyCategoryName>Munchem</CompanyCategoryName><CompanyId>");
                    builder.append(CheckoutFragment.companyId);
                    builder.append("</CompanyId><ConvenienceFee>");
                    builder.append(CheckoutFragment.convenienceFee);
                    builder.append("</ConvenienceFee><ConvenienceFeePercentage>");
                    HtmlAppender.appendPairs(builder, CheckoutFragment.convenienceFeePercentage, "</ConvenienceFeePercentage><CreateTime>", createTime, "</CreateTime><CreatedDate>");
                    HtmlAppender.appendPairs(builder, createdDate, "</CreatedDate><DeliveryDate>", deliveryDateText, "</DeliveryDate><DeliveryFee>");
                    HtmlAppender.appendPairs(builder, deliveryFee, "</DeliveryFee><EntityType>", entityType, "</EntityType><LocationId>");
                    HtmlAppender.appendPairs(builder, CheckoutFragment.locationId, "</LocationId><Name>", customerName, "</Name><Note>");
                    builder.append(noteText);
                    builder.append("</Note><OrderPaymentStatus>true</OrderPaymentStatus><OrderTip>");
                    builder.append(CheckoutFragment.extraDiscount);
                    builder.append("</OrderTip><PaymentMode>");
                    HtmlAppender.appendPairs(builder, CheckoutFragment.paymentMode, "</PaymentMode><PhoneNumber>", phone, "</PhoneNumber><Platforms>");
                    HtmlAppender.appendPairs(builder, platform, "</Platforms><PromotionCode>", promotionCode, "</PromotionCode><RestAddressId>");
                    HtmlAppender.appendPairs(builder, CheckoutFragment.addressId2, "</RestAddressId><SubTotal>", subTotal, "</SubTotal><TaxesBystate>");
                    builder.append(taxesByState);
                    builder.append("</TaxesBystate><Time>");
                    HtmlAppender.appendPairs(builder, this.deliveryTime, "</Time><TotalPrice>", totalPrice, "</TotalPrice><UserEmail>");
                    orderXml = TagJoiner.join(builder, CheckoutFragment.userEmail, "</UserEmail><UserId>", userIdText, "</UserId></Orders><PostAction>InsertOrderDetails</PostAction></PostOrderRequest>");
                } else {
                    StringBuilder builder = new StringBuilder("</Items><Orders><Address><City></City><Country></Country><Line1></Line1><Line2></Line2><State></State><Zip></Zip></Address><AppId>");
                    builder.append(CheckoutFragment.appId);
                    builder.append("</AppId><CompanyCategoryName>Munchem</CompanyCategoryName><CompanyId>");
                    builder.append(CheckoutFragment.companyId);
                    builder.append("</CompanyId><ConvenienceFee>");
                    builder.append(CheckoutFragment.convenienceFee);
                    builder.append("</ConvenienceFee><ConvenienceFeePercentage>");
                    HtmlAppender.appendPairs(builder, CheckoutFragment.convenienceFeePercentage, "</ConvenienceFeePercentage><CreateTime>", createTime, "</CreateTime><CreatedDate>");
                    HtmlAppender.appendPairs(builder, createdDate, "</CreatedDate><DeliveryDate>", deliveryDateText, "</DeliveryDate><DeliveryFee></DeliveryFee><EntityType>");
                    builder.append(entityType);
                    builder.append("</EntityType><LocationId>");
                    HtmlAppender.appendPairs(builder, CheckoutFragment.locationId, "</LocationId><Name>", customerName, "</Name><Note>");
                    builder.append(noteText);
                    builder.append("</Note><OrderPaymentStatus>true</OrderPaymentStatus><OrderTip>");
                    builder.append(CheckoutFragment.extraDiscount);
                    builder.append("</OrderTip><PaymentMode>");
                    HtmlAppender.appendPairs(builder, CheckoutFragment.paymentMode, "</PaymentMode><PhoneNumber>", phone, "</PhoneNumber><Platforms>");
                    HtmlAppender.appendPairs(builder, platform, "</Platforms><PromotionCode>", promotionCode, "</PromotionCode><RestAddressId>00000000-0000-0000-0000-000000000000</RestAddressId><SubTotal>");
                    builder.append(subTotal);
                    builder.append("</SubTotal><TaxesBystate>");
                    builder.append(taxesByState);
                    builder.append("</TaxesBystate><Time>");
                    HtmlAppender.appendPairs(builder, this.deliveryTime, "</Time><TotalPrice>", totalPrice, "</TotalPrice><UserEmail>");
                    orderXml = TagJoiner.join(builder, CheckoutFragment.userEmail, "</UserEmail><UserId>", userIdText, "</UserId></Orders><PostAction>InsertMobileOrderDetails</PostAction></PostOrderRequest>");
                }
            } else {
                StringBuilder builder;
                String closingTags;
                // A delivery without a saved address sends the full address and inserts a new order;
                // every other case shares the mobile-order tail below.
                orderTail:
                {
                    String time;
                    if (CheckoutFragment.orderType.equalsIgnoreCase("Delivery")) {
                        // addressId2 is static, so once this path sets it, later delivery posts in
                        // the same process take the saved-address path below.
                        if (CheckoutFragment.addressId2 == null) {
                            CheckoutFragment.addressId2 = "00000000-0000-0000-0000-000000000000";
                            builder = HtmlBuilder.build("</Items><Orders><Address><City>", addressCity, "</City><Country></Country><Line1>", addressFirstLine, "</Line1><Line2>");
                            builder.append(addressSecondLine);
                            builder.append("</Line2><State>");
                            HtmlAppender.appendPairs(builder, addressState, "</State><Zip>", addressZip, "</Zip></Address><AppId>");
                            builder.append(CheckoutFragment.appId);
                            builder.append("</AppId><CompanyCategoryName>Munchem</CompanyCategoryName><CompanyId>");
                            builder.append(CheckoutFragment.companyId);
                            builder.append("</CompanyId><ConvenienceFee>");
                            builder.append(CheckoutFragment.convenienceFee);
                            builder.append("</ConvenienceFee><ConvenienceFeePercentage>");
                            HtmlAppender.appendPairs(builder, CheckoutFragment.convenienceFeePercentage, "</ConvenienceFeePercentage><CreateTime>", createTime, "</CreateTime><CreatedDate>");
                            HtmlAppender.appendPairs(builder, createdDate, "</CreatedDate><DeliveryDate>", deliveryDateText, "</DeliveryDate><DeliveryFee>");
                            HtmlAppender.appendPairs(builder, deliveryFee, "</DeliveryFee><EntityType>", entityType, "</EntityType><LocationId>");
                            HtmlAppender.appendPairs(builder, CheckoutFragment.locationId, "</LocationId><Name>", customerName, "</Name><Note>");
                            builder.append(noteText);
                            builder.append("</Note><OrderPaymentStatus>true</OrderPaymentStatus><OrderTip>");
                            builder.append(CheckoutFragment.extraDiscount);
                            builder.append("</OrderTip><PaymentMode>");
                            HtmlAppender.appendPairs(builder, CheckoutFragment.paymentMode, "</PaymentMode><PhoneNumber>", phone, "</PhoneNumber><Platforms>");
                            HtmlAppender.appendPairs(builder, platform, "</Platforms><PromotionCode>", promotionCode, "</PromotionCode><PromotionDiscountAmount>");
                            builder.append(promotionDiscount);
                            builder.append("</PromotionDiscountAmount><RestAddressId>");
                            HtmlAppender.appendPairs(builder, CheckoutFragment.addressId2, "</RestAddressId><SubTotal>", subTotal, "</SubTotal><TaxesBystate>");
                            builder.append(taxesByState);
                            builder.append("</TaxesBystate><Time>");
                            HtmlAppender.appendPairs(builder, this.deliveryTime, "</Time><TotalPrice>", totalPrice, "</TotalPrice><UserEmail>");
                            builder.append(CheckoutFragment.userEmail);
                            builder.append("</UserEmail><UserId>");
                            builder.append(userIdText);
                            closingTags = "</UserId></Orders><PostAction>InsertOrderDetails</PostAction></PostOrderRequest>";
                            break orderTail;
                        }
                        builder = new StringBuilder("</Items><Orders><AppId>");
                        builder.append(CheckoutFragment.appId);
                        builder.append("</AppId><CompanyCategoryName>Munchem</CompanyCategoryName><CompanyId>");
                        builder.append(CheckoutFragment.companyId);
                        builder.append("</CompanyId><ConvenienceFee>");
                        builder.append(CheckoutFragment.convenienceFee);
                        builder.append("</ConvenienceFee><ConvenienceFeePercentage>");
                        HtmlAppender.appendPairs(builder, CheckoutFragment.convenienceFeePercentage, "</ConvenienceFeePercentage><CreateTime>", createTime, "</CreateTime><CreatedDate>");
                        HtmlAppender.appendPairs(builder, createdDate, "</CreatedDate><DeliveryDate>", deliveryDateText, "</DeliveryDate><DeliveryFee>");
                        HtmlAppender.appendPairs(builder, deliveryFee, "</DeliveryFee><EntityType>", entityType, "</EntityType><LocationId>");
                        HtmlAppender.appendPairs(builder, CheckoutFragment.locationId, "</LocationId><Name>", customerName, "</Name><Note>");
                        builder.append(noteText);
                        builder.append("</Note><OrderPaymentStatus>true</OrderPaymentStatus><OrderTip>");
                        builder.append(CheckoutFragment.extraDiscount);
                        builder.append("</OrderTip><PaymentMode>");
                        HtmlAppender.appendPairs(builder, CheckoutFragment.paymentMode, "</PaymentMode><PhoneNumber>", phone, "</PhoneNumber><Platforms>");
                        HtmlAppender.appendPairs(builder, platform, "</Platforms><PromotionCode>", promotionCode, "</PromotionCode><PromotionDiscountAmount>");
                        builder.append(promotionDiscount);
                        builder.append("</PromotionDiscountAmount><RestAddressId>");
                        HtmlAppender.appendPairs(builder, CheckoutFragment.addressId2, "</RestAddressId><SubTotal>", subTotal, "</SubTotal><TaxesBystate>");
                        builder.append(taxesByState);
                        builder.append("</TaxesBystate><Time>");
                        time = this.deliveryTime;
                    } else {
                        builder = new StringBuilder("</Items><Orders><AppId>");
                        builder.append(CheckoutFragment.appId);
                        builder.append("</AppId><CompanyCategoryName>Munchem</CompanyCategoryName><CompanyId>");
                        builder.append(CheckoutFragment.companyId);
                        builder.append("</CompanyId><ConvenienceFee>");
                        builder.append(CheckoutFragment.convenienceFee);
                        builder.append("</ConvenienceFee><ConvenienceFeePercentage>");
                        HtmlAppender.appendPairs(builder, CheckoutFragment.convenienceFeePercentage, "</ConvenienceFeePercentage><CreateTime>", createTime, "</CreateTime><CreatedDate>");
                        HtmlAppender.appendPairs(builder, createdDate, "</CreatedDate><DeliveryDate>", deliveryDateText, "</DeliveryDate><DeliveryFee></DeliveryFee><EntityType>");
                        builder.append(entityType);
                        builder.append("</EntityType><LocationId>");
                        HtmlAppender.appendPairs(builder, CheckoutFragment.locationId, "</LocationId><Name>", customerName, "</Name><Note>");
                        builder.append(noteText);
                        builder.append("</Note><OrderPaymentStatus>true</OrderPaymentStatus><OrderTip>");
                        builder.append(CheckoutFragment.extraDiscount);
                        builder.append("</OrderTip><PaymentMode>");
                        HtmlAppender.appendPairs(builder, CheckoutFragment.paymentMode, "</PaymentMode><PhoneNumber>", phone, "</PhoneNumber><Platforms>");
                        HtmlAppender.appendPairs(builder, platform, "</Platforms><PromotionCode>", promotionCode, "</PromotionCode><PromotionDiscountAmount>");
                        HtmlAppender.appendPairs(builder, promotionDiscount, "</PromotionDiscountAmount><RestAddressId>00000000-0000-0000-0000-000000000000</RestAddressId><SubTotal>", subTotal, "</SubTotal><TaxesBystate>");
                        builder.append(CheckoutFragment.this.orderTotal);
                        builder.append("</TaxesBystate><Time>");
                        time = this.deliveryTime;
                    }
                    HtmlAppender.appendPairs(builder, time, "</Time><TotalPrice>", totalPrice, "</TotalPrice><UserEmail>");
                    builder.append(CheckoutFragment.userEmail);
                    builder.append("</UserEmail><UserId>");
                    builder.append(userIdText);
                    closingTags = "</UserId></Orders><PostAction>InsertMobileOrderDetails</PostAction></PostOrderRequest>";
                }
                orderXml = builder.append(closingTags).toString();
            }
            // The line XML and the order XML are joined into one body and posted as
            // application/xml, as in PayPalOrderUpdateTask.
            String body = MessageBuilder.concat(requestXml, orderXml);
            DefaultHttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost("https://orders.example/Services/OrderService.svc/json/PostXml?APIKEY=YOUR_API_KEY");
            StringEntity stringEntity = null;
            try {
                stringEntity = new StringEntity(body, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            stringEntity.setContentType("text/xml");
            httpPost.setHeader("Content-Type", "application/xml;charset=UTF-8");
            httpPost.setEntity(stringEntity);
            HttpResponse httpResponse = null;
            try {
                httpResponse = httpClient.execute(httpPost);
                // GenerateId is read from the XML reply. Any failure, including a null response,
                // is caught here and leaves generatedId null.
                this.generatedId = xmlParser.getElementValue(xmlParser.parseDocument(EntityUtils.toString(httpResponse.getEntity())).getDocumentElement(), "GenerateId");
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only the exact status line "HTTP/1.1 200 OK" counts as success.
            if (HttpStatusUtils.statusEquals(httpResponse, "HTTP/1.1 200 OK")) {
                CheckoutFragment.nameLookupMode = 1;
                return null;
            }
            CheckoutFragment.nameLookupMode = 2;
            return null;
        }

        /**
         * Shows the outcome and clears the order state. Unlike the other two tasks, it sends no
         * follow-up request and leaves the offer database as it is. Shipping orders get only the
         * common lines here.
         */
        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            this.progressHud.dismiss();
            // Null once the user has left the checkout screen; the preferences are then left as
            // they are.
            androidx.fragment.app.FragmentActivity hostActivity = CheckoutFragment.this.getActivity();
            if (CheckoutFragment.nameLookupMode == 1) {
                confirmationView.setVisibility(View.VISIBLE);
                discountTotalView.setVisibility(View.VISIBLE);
                deliveryByLabel.setVisibility(View.VISIBLE);
                deliveryByView.setVisibility(View.VISIBLE);
                noteView.setVisibility(View.VISIBLE);
                deliveryFeeView.setVisibility(View.GONE);
                String str = CheckoutFragment.deliveryDate;
                String formatDate = CheckoutFragment.this.formatDate(str);
                TextFormatter.setLabeledText(new StringBuilder("Order Confirmation ID:"), this.generatedId, confirmationView);
                discountTotalView.setText("Your Order Was Successful!");
                if (CheckoutFragment.orderType.equalsIgnoreCase("Delivery")) {
                    CheckoutFragment.deliveryByLabel.setText("You should receive your Order by:");
                    TextFormatter.setLabeledText(HtmlFontBuilder.withSeparator(formatDate, " "), this.deliveryTime, CheckoutFragment.deliveryByView);
                    noteView.setText("*if anything changes we'll let you know");
                    deliveryLabel.setVisibility(View.VISIBLE);
                    addressView.setVisibility(View.VISIBLE);
                    deliveryLabel.setText("Your Order will be delivered to:");
                    // The address line is addressLine1, city, city2 and zip, separated by commas
                    // and a space.
                    TextFormatter.setLabeledText(new StringBuilder().append(CheckoutFragment.addressLine1).append(", ").append(CheckoutFragment.city).append(", ").append(CheckoutFragment.city2).append(" "), CheckoutFragment.zip, addressView);
                } else if (CheckoutFragment.orderType.equalsIgnoreCase("PickUp")) {
                    deliveryByLabel.setText("Your Order should be ready by:");
                    TextFormatter.setLabeledText(HtmlFontBuilder.withSeparator(formatDate, " "), this.deliveryTime, CheckoutFragment.deliveryByView);
                    noteView.setText("*if anything changes we'll let you know");
                    deliveryLabel.setVisibility(View.VISIBLE);
                    String string = hostActivity == null ? null : hostActivity.getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE).getString("Restaurant", null);
                    deliveryLabel.setText(new StringBuilder("Your order will be ready for ").append(CheckoutFragment.pickUpTime).append(" at ").append(string).toString());
                }
                new MenuDataStore().clearAll();
                CheckoutFragment.discountAmount = 0.0d;
                grandTotal = 0.0d;
                CheckoutFragment.this.defaultAmount = 0.0d;
                FoodOrderingCategeryItemDetails.nestedLists.clear();
                AppSettings.instance();
                AppSettings.selectedCategory = null;
                AppSettings.selectedItem = null;
                AppSettings.itemInstructions = null;
                AppSettings.couponCode = null;
                AppSettings.customerName = null;
                AppSettings.customerPhone = null;
                AppSettings.customerEmail = null;
                AppSettings.customerName = null;
                AppSettings.paymentMethod = null;
                // The SUBTAXDELIVERY file is cleared only while the fragment is still attached.
                if (hostActivity != null) PrefsHelper.clearSharedPreferences(CheckoutFragment.this, "SUBTAXDELIVERY", 0);
                AppSettings.cartItemCount = 0;
                AppSettings.deliveryAddress = null;
                AppSettings.deliveryCity = null;
                AppSettings.deliveryState = null;
                AppSettings.deliveryZip = null;
                AppSettings.deliveryNote = null;
                AppSettings.scheduledDate = null;
                AppSettings.scheduledTime = null;
                AppSettings.tipAmount = null;
                AppSettings.taxAmount = null;
                AppSettings.deliveryFee = null;
                AppSettings.subtotal = null;
                AppSettings.orderTotal = null;
                AppSettings.rewardPoints = null;
                AppSettings.cardToken = null;
                AppSettings.orderComment = null;
            } else {
                deliveryFeeView.setVisibility(View.GONE);
                confirmationView.setVisibility(View.VISIBLE);
                discountTotalView.setVisibility(View.INVISIBLE);
                deliveryByLabel.setVisibility(View.INVISIBLE);
                deliveryByView.setVisibility(View.INVISIBLE);
                noteView.setVisibility(View.INVISIBLE);
                confirmationView.setText("Order not Successful Please Try Again");
                new MenuDataStore().clearAll();
                CheckoutFragment.discountAmount = 0.0d;
                grandTotal = 0.0d;
                CheckoutFragment.this.defaultAmount = 0.0d;
                FoodOrderingCategeryItemDetails.nestedLists.clear();
                FoodOrderingCategeryItemDetails.nestedLists.clear();
                AppSettings.instance();
                AppSettings.selectedCategory = null;
                AppSettings.selectedItem = null;
                AppSettings.itemInstructions = null;
                AppSettings.couponCode = null;
                AppSettings.customerName = null;
                AppSettings.customerPhone = null;
                AppSettings.customerEmail = null;
                AppSettings.customerName = null;
                AppSettings.paymentMethod = null;
                AppSettings.cartItemCount = 0;
                AppSettings.deliveryAddress = null;
                AppSettings.deliveryCity = null;
                AppSettings.deliveryState = null;
                AppSettings.deliveryZip = null;
                AppSettings.deliveryNote = null;
                AppSettings.scheduledDate = null;
                AppSettings.scheduledTime = null;
                AppSettings.tipAmount = null;
                AppSettings.taxAmount = null;
                AppSettings.deliveryFee = null;
                AppSettings.subtotal = null;
                AppSettings.orderTotal = null;
                AppSettings.rewardPoints = null;
                AppSettings.cardToken = null;
                AppSettings.orderComment = null;
                if (hostActivity != null) PrefsHelper.clearSharedPreferences(CheckoutFragment.this, "SUBTAXDELIVERY", 0);
            }
            // As in PayPalOrderUpdateTask, the clear is applied before the put, so ORDERTYPE ends
            // up holding just the current orderType; PrefsHelper then clears FIRSTTIME.
            if (hostActivity != null) {
                SharedPreferences.Editor edit = hostActivity.getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE).edit();
                edit.putString("ORDERTYPE", CheckoutFragment.orderType);
                edit.clear();
                edit.commit();
                PrefsHelper.clearSharedPreferences(CheckoutFragment.this, "FIRSTTIME", 0);
            }
        }

        /**
         * Builds the non-cancellable spinner from the current activity before doInBackground
         * starts; onPostExecute dismisses it at its start.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            androidx.fragment.app.FragmentActivity activity = CheckoutFragment.this.getActivity();
            KProgressHUD progressHud2 = new KProgressHUD(activity);
            progressHud2.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
            progressHud2.setAnimationSpeed(2);
            progressHud2.setCancellable(false);
            progressHud2.setDimAmount(0.5f);
            this.progressHud = progressHud2;
            progressHud2.show();
        }
    }

    // Saved delivery address id, sent as RestAddressId. When it is null, a signed-in delivery
    // posts its full address. OrderConfirmTask sets it to a random UUID for guest deliveries and
    // to the fixed id for a signed-in delivery without one.
    public static String addressId2;

    // Phone sent in the order XML, chosen in calculateTotals: deliveryFallbackLabel for customers
    // and employees, guestPhone for guests.
    public static String phoneNumber;

    // line2 and city2 are read but never assigned in this class. line2 goes into Line2 of the XML,
    // and city2 into City and into the address lines of the success text.
    public static String line2;

    public static String city2;

    // Only whether it is null matters: a non-null value reverses each line's option group before
    // posting.
    public static String fallbackThree;

    // Tip amount text: shown in the tip row, added to grandTotal and sent as OrderTip.
    // calculateTotals turns null, "", "0", "0.0" and "." into an empty string, so later checks can
    // call equalsIgnoreCase on it.
    public static String extraDiscount;

    // Convenience fee text, a percentage or a flat amount according to convenienceFeeType. Null,
    // an empty string, "0" and "0.00" switch the convenience step off, and the raw text is sent as
    // ConvenienceFee.
    public static String convenienceFee;

    public static String extraNote;

    // Escapes the five XML special characters. & is replaced first, so the entities added by the
    // later replacements are not escaped again: "A&B <x>" becomes "A&amp;B &lt;x&gt;". A null
    // input returns null.
    private static String escapeXml(String value) {
        if (value == null) {
            return null;
        }
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }

    // Never assigned in this class. deliveryFallbackLabel becomes phoneNumber for customers and
    // employees, and altLabel is the customer's email for the order and for the existing-orders
    // request.
    public static String deliveryFallbackLabel, altLabel;
    // Coupon value text for the Delivery and generic coupon passes. It is parsed with
    // Double.parseDouble, so it must hold a number whenever couponApplied is 1.
    public String discountValue2;
    public static String geoCodeDeliveryTime;
}
