/*
 * Fetches checkout settings, loyalty-point data and order follow-ups from web services, turns the
 * JSON replies into view text and visibility, and does the money and point arithmetic used at
 * checkout. Each fetch method builds a URL, and for some calls a JSON body, then hands it to a
 * request object with the shared responseListener and a tag string naming the call. The parse and
 * show methods take such reply objects, store values in fields (many static, so every instance
 * shares them) and then update the views. The delivery, pickup and custom-order parsers all drive
 * the same noteMsgText and confirmMsgText, so whichever runs last decides what is shown. Location
 * handling ties the lifecycle callbacks, the activity result for request code 100 and a runtime
 * permission request together through locationEnabled.
 */
package app.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import com.google.android.gms.location.LocationRequest;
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
import java.util.List;
import app.menu.MathUtils;
import app.menu.CartItem;
import network.GeneralSettingsRequest;
import network.ServiceRequest;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The parsers and show methods call setVisibility and setText directly, so the views they touch
 * must be bound before any of them runs.
 */
public class CheckoutFragment extends Fragment {

    /**
     * Static fields belong to the class, not to one fragment, so a value written during one
     * checkout is still seen after the fragment is recreated, until something overwrites it.
     */
    public static String appId;
    public static String companyId;
    public static String orderReference;
    public static String orderType;
    public static TextView deliveryView;
    public static TextView discountView;
    public static TextView noteView;
    public TableRow deliveryRow;
    public TextView deliveryTrackingView;
    public TextView deliveryChargeText;
    public TextView mileFeeText;
    public Button applyPointsButton;
    public static double discountValue;
    public static String convenienceFeePercentage;
    public LinearLayout loyaltyPointsLayout;
    public static TextView pointsEarnedView;
    public TextView pointsTotalView;
    public TextView pointsRemainingView;
    public static String foreColor;
    public static String deliveryType;
    public static String orderTypeName;
    public static String deliveryTracking;
    public static String deliveryNotes;
    /**
     * Holds the OrderConfirmationScreenMessage from delivery settings. It is null after an empty
     * settings list, and an empty string when the field is absent, JSON null or blank.
     */
    public static String cityOptions;
    /**
     * Follows the same null-or-empty convention as cityOptions, but for the pickup settings reply.
     */
    public static String pickupConfirmationMessage;
    /**
     * Holds the OrderConfirmationScreenMessage of the custom order type. It is null when the reply
     * has no usable list, and an empty string when the field is absent or blank.
     */
    public String addressId;
    public Button reorderButton;
    public static String addressLine1;
    public static String advancedLabel;
    public List<CartItem> cartItems;
    /**
     * Boxed, so showPointsEarned unboxes it and needs it set before a points reply arrives.
     */
    public Double orderTotal;
    public String customOrderNotes;
    public TextView noteMsgText;
    public TextView confirmMsgText;
    public Boolean locationEnabled;
    public LocationRequest locationRequest;
    /**
     * settingsClient and locationSettingsRequest are used together in onPermissionGranted, so both
     * must be assigned before location permission can be granted.
     */
    public p5.h_2 settingsClient;
    public p5.b_2 locationCallback;
    public p5.d_2 locationSettingsRequest;
    public p5.a_2 locationClient;
    public TableRow pickupRow;

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // locationEnabled is a Boolean. It stays null until first set, and null counts as off.
        if (Boolean.TRUE.equals(locationEnabled)) {
            requestLocationSettings();
        }
    }

    @Override
    public void onStart() {
        // Android calls onStart before onResume, so on a visible start this check runs here and
        // then again in onResume.
        super.onStart();
        if (Boolean.TRUE.equals(locationEnabled)) {
            requestLocationSettings();
        }
    }

    /**
     * Reads DeliverysettingsList and shows the delivery note, the confirmation message and the
     * reorder button. A missing array throws JSONException, which the catch below absorbs, so the
     * views keep their earlier state.
     */
    public void parseDeliverySettings(JSONObject object) {
        try {
            JSONArray jsonArray = object.getJSONArray("DeliverysettingsList");
            // An empty list clears the three static fields but leaves every view as it was.
            if (jsonArray.length() == 0) {
                deliveryNotes = null;
                cityOptions = null;
                deliveryTracking = null;
            } else {
                // Each element overwrites the same fields, so only the last element's values reach
                // the views. For example, with two entries the note shown comes from the second.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    if (jsonObject.has("Email") && !jsonObject.isNull("Email") && !TextUtils.isEmpty(jsonObject.getString("Email"))) {
                        jsonObject.getString("Email");
                    }

                    // All three checks are needed: has avoids a missing-key exception, isNull
                    // stops a JSON null from being read as text, and isEmpty treats blank as
                    // absent. Any failed check stores "" rather than null.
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

                // Only a Tracking value equal to "true", ignoring case, shows reorderButton. Any
                // other value, or an empty one, hides it.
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

    /**
     * Sends the location id only in the query string, with no body. The "GeneralSettings" tag lets
     * responseListener tell this reply apart from the others.
     */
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

    public void fetchCustomOrderType(String id) {
        try {
            // Action=SelectById is fixed, so the only variable input is the location id.
            String url = "RestaurantAppService.svc/json/GetCustomOrderType?LocationId=" + id + "&Action=SelectById&APIKEY=YOUR_API_KEY";
            GeneralSettingsRequest settingsRequest = new GeneralSettingsRequest();
            getActivity();
            settingsRequest.send(responseListener, url, "GetCustomOrderType");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the settings parsers, a missing or JSON null customOrderType key is handled without
     * an exception: both fields become null and the views are left untouched.
     */
    public void handleCustomOrderType(JSONObject object) {
        try {
            if (object.has("customOrderType") && !object.isNull("customOrderType")) {
                JSONArray jsonArray = object.getJSONArray("customOrderType");
                if (jsonArray.length() == 0) {
                    customOrderNotes = null;
                    addressId = null;
                } else {
                    // As in the other parsers, each element overwrites customOrderNotes and
                    // addressId, so the last element decides what is shown.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // The inner fields are checked with has and isEmpty only, with no isNull
                        // check.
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

    /**
     * The email goes in the JSON body as GuestEmail, not in the URL.
     */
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

    /**
     * The location id is sent in the body as LocationId. The reply is read by showPointsEarned and
     * updatePointsVisibility, which both expect a RestaurantPointList array.
     */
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

    /**
     * Computes the points earned on orderTotal and renders them as coloured HTML in
     * pointsEarnedView.
     */
    public void showPointsEarned(JSONObject object) {
        try {
            JSONArray array = object.getJSONArray("RestaurantPointList");
            // An empty list returns early and leaves the earlier text in pointsEarnedView.
            if (array.length() == 0) {
                return;
            }
            String value = "0";
            // Only the last element's PercentageOfOrder survives the loop. A missing field falls
            // back to "0", which yields zero points.
            for (int i = 0; i < array.length(); i++) {
                HashMap<String, String> map = new HashMap<String, String>();
                JSONObject obj = array.getJSONObject(i);
                if (obj.has("PercentageOfOrder")) {
                    value = obj.getString("PercentageOfOrder");
                } else {
                    value = "0";
                }
            }
            // The rate multiplies the total directly, with no division by 100. For example,
            // orderTotal 25.0 and "2" give 50.0. A null orderTotal or a non-numeric rate throws an
            // exception that the JSONException catch does not handle.
            final Double percentOfOrder = orderTotal * Double.parseDouble(value);

            // The "###" pattern drops all decimals using DecimalFormat's default HALF_EVEN
            // rounding: 12.5 becomes "12" and 13.5 becomes "14".
            DecimalFormat df = new DecimalFormat("###");
            String finalValue = df.format(Double.parseDouble(String.valueOf(percentOfOrder)));
            String pointsDisplay = "<font color=\"#229636\">" + finalValue + "</font>";
            // An empty foreColor falls back to black. foreColor must not be null, because
            // equalsIgnoreCase is called on it.
            if (foreColor.equalsIgnoreCase("")) {
                pointsDisplay = "<font color=\"" + "#000000" + "\">" + "You have earned<br></br>" + "</font>" + pointsDisplay + "<font color=\"" + "#000000" + "\"> Points<br></br>with this order!</font>";
            } else {
                pointsDisplay = "<font color=\"" + foreColor + "\">" + "You have earned<br></br>" + "</font>" + pointsDisplay + "<font color=\"" + foreColor + "\"> Points<br></br>with this order!</font>";
            }
            // Html.fromHtml applies the font colours, and the br pairs become line breaks in the
            // TextView.
            pointsEarnedView.setText(Html.fromHtml(pointsDisplay));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows or hides the loyalty layout and the apply button together, judged only by the first
     * list element's PointStatus.
     */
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
                        // Converting with toString matches both a JSON boolean true and the string
                        // "true", in any case.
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

    public void fetchPickupSettings(String id) {
        try {
            // Same shape as fetchGeneralSettings. Its reply is expected to carry the
            // PickupsettingsList read by parsePickupSettings.
            String url = "RestaurantAppService.svc/json/PickupSettings/?APIKEY=YOUR_API_KEY&LocationId=" + id;
            GeneralSettingsRequest settingsRequest = new GeneralSettingsRequest();
            getActivity();
            settingsRequest.send(responseListener, url, "PickupSettings");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors parseDeliverySettings without the tracking flag: Notes goes to orderTypeName, the
     * confirmation message to pickupConfirmationMessage, and the last element wins.
     */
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
                // These are the same two views the delivery and custom-order parsers write, so the
                // text reflects whichever reply was parsed most recently.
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

    /**
     * Sends {"Orders":{"NewOrderId":id,"OrderType":"Normal order"}}. The order type is always the
     * literal "Normal order".
     */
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
        // Only request code 100 is handled. Every other code returns without action.
        switch (requestCode) {
            case 100:
                // -1 is Activity.RESULT_OK: the flow goes on to the runtime permission request,
                // and any exception from it is swallowed.
                if (resultCode == -1) {
                    try {
                        requestLocationPermission();
                        return;
                    } catch (Exception e) {
                        return;
                    }
                } else if (resultCode == 0) {
                    // RESULT_CANCELED sets locationEnabled to false, so onStart and onResume stop
                    // starting the location flow.
                    locationEnabled = false;
                    return;
                } else {
                    return;
                }
            default:
                return;
        }
    }

    /**
     * The body nests the order id under Orders, as in postOrdersInfoToAdmins, but without an
     * OrderType.
     */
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

    public void fetchUserPointsAndMunchies(String id, String userId, String defaultStatus) {
        try {
            // The arguments are appended in the order UserId, LocationId, Action. Note that the
            // first parameter, id, is the location and not the user.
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

    /**
     * Shows how many points or munchies the discount used and how many remain, using the choice
     * saved in the POINTSORMUNCHIES preferences. getActivity must be non-null, so the fragment
     * must be attached.
     */
    public void showPointsUsed(JSONObject object) {
        String type = "";
        SharedPreferences preferences = getActivity().getSharedPreferences("POINTSORMUNCHIES", Context.MODE_PRIVATE);
        String pointsStatus = preferences.getString("POINTS", "NO");
        String munchiesStatus = preferences.getString("MUNCHIES", "NO");
        // POINTS wins when both flags are "YES". If neither flag is "YES" and they are not both
        // "NO", type stays "" and the label has no prefix.
        if (pointsStatus.equalsIgnoreCase("NO") && munchiesStatus.equalsIgnoreCase("NO")) {
            type = "";
        } else if (pointsStatus.equalsIgnoreCase("YES")) {
            type = "Points";
        } else if (munchiesStatus.equalsIgnoreCase("YES")) {
            type = "Munchies";
        }
        try {
            // A missing or JSON null Points value returns before anything is shown.
            if (!object.has("Points") || object.isNull("Points")) {
                return;
            }
            double pointsValue = Double.parseDouble(object.getString("Points"));
            DecimalFormat df = new DecimalFormat("###");
            // Drops the first character of the discount text and scales the rest by 100. For
            // example, "$1.50" gives 1.5 × 100 = 150, shown as "150".
            Double percentageValue = (Double.parseDouble(discountView.getText().toString().substring(1)) * 100);
            String finalValue = df.format(Double.parseDouble(String.valueOf(percentageValue)));
            String used = "<font color=\"#229636\">" + finalValue + "</font>";
            // The remaining amount is the server's Points value, rounded to a whole number with
            // the same "###" format.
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

    /**
     * Converts yyyy-MM-dd to MM/dd/yyyy and returns null when parsing fails. DateFormat.parse
     * reads only from the start of the string, so trailing text after a valid date is ignored.
     */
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

    /**
     * Subtracts the discount from the total before handing the result to
     * MathUtils.multiplyAndDivide. For example, a total of 50.0 with discount "10" passes 40.0.
     */
    public final double calculatePercentOfDifference(Double orderTotal, String percentage, String discount) {
        double orderTotalDouble = orderTotal - Double.parseDouble(discount);
        double value = MathUtils.multiplyAndDivide(percentage, orderTotalDouble, 100.0);
        // new BigDecimal(double) keeps the exact binary value, so HALF_UP works on that value. For
        // example, 2.675 is stored just below 2.675 and becomes 2.67, not 2.68.
        BigDecimal bigDecimal = new BigDecimal(value);
        bigDecimal = bigDecimal.setScale(2, RoundingMode.HALF_UP);
        return Double.parseDouble(bigDecimal.toString());
    }

    /**
     * Only two combinations of qualifies and valueType produce an amount. The result is an
     * unrounded String.valueOf, for example "8.0", while the fallback is "0.00".
     */
    public final String calculateDiscountAmount(String qualifies, String valueType, String valueText, Double percentage, Double orderTotal, double deliveryChargeText) {
        if (qualifies.equalsIgnoreCase("$ Amount") && valueType.equalsIgnoreCase("User Discount")) {
            // Divides valueText by the last argument, then multiplies by percentage. For example,
            // "5", 2 and 3 give 2.5 × 3 = 7.5. A zero divisor gives Infinity or NaN rather than an
            // exception.
            double dollarAmount = Double.parseDouble(valueText) / deliveryChargeText;
            dollarAmount = percentage * dollarAmount;
            return String.valueOf(dollarAmount);
        } else if (qualifies.equalsIgnoreCase("% Discount") && valueType.equalsIgnoreCase("User Discount")) {
            // For example, an orderTotal of 80 at 10 percent gives "8.0".
            double discount = orderTotal * percentage / 100.0;
            return String.valueOf(discount);
        } else {
            return "0.00";
        }
    }

    /**
     * Same steps as calculatePercentOfDifference, except that the total arrives as a String and is
     * parsed first. A non-numeric total or discount throws NumberFormatException.
     */
    public final double calculateNetAmount(String orderTotal, String percentage, String discount) {
        double orderTotalDouble = Double.parseDouble(orderTotal);
        orderTotalDouble = orderTotalDouble - Double.parseDouble(discount);
        double value = MathUtils.multiplyAndDivide(percentage, orderTotalDouble, 100.0);
        BigDecimal bigDecimal = new BigDecimal(value);
        bigDecimal = bigDecimal.setScale(2, RoundingMode.HALF_UP);
        return Double.parseDouble(bigDecimal.toString());
    }

    /**
     * Rounds MathUtils.multiplyAndDivide(percentage, total, 100.0) to two places HALF_UP with no
     * discount step.
     */
    public final double calculatePercentage(String orderTotal, String percentage) {
        double orderTotalDouble = Double.parseDouble(orderTotal);
        double value = MathUtils.multiplyAndDivide(percentage, orderTotalDouble, 100.0);
        BigDecimal bigDecimal = new BigDecimal(value);
        bigDecimal = bigDecimal.setScale(2, RoundingMode.HALF_UP);
        return Double.parseDouble(bigDecimal.toString());
    }

    /**
     * Asks for fine location through Dexter. The listener decides between opening app settings and
     * starting the location settings task.
     */
    public final void requestLocationPermission() {
        String locationPermission = Manifest.permission.ACCESS_FINE_LOCATION;
        Dexter.withActivity(getActivity()).withPermission(locationPermission)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        // Only a permanent denial opens the app's details settings page. An
                        // ordinary denial does nothing, so the prompt can appear again on a later
                        // request.
                        if (response.isPermanentlyDenied()) {
                            // Open the app's system settings page so the permission can be granted manually
                            Intent intent = new Intent();
                            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.setData(Uri.fromParts("package", "com.example.orderapp", null));
                            intent.setFlags(268435456);
                            CheckoutFragment.this.startActivity(intent);
                        }
                    }

                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        // Setting this flag first makes onStart and onResume repeat the location
                        // flow from now on.
                        locationEnabled = true;
                        // The success and failure listeners are both built around this fragment
                        // and registered against its activity.
                        y5.i_2<p5.e_2> task = settingsClient.d(locationSettingsRequest);
                        task.f(getActivity(), new QuaternaryLocationUpdatesStarterB(CheckoutFragment.this));
                        task.d(getActivity(), new QuaternarySettingsFailureListenerB(CheckoutFragment.this));
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // The request continues at once, without showing any rationale.
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    /**
     * Produces the same result as calculateNetAmount. The subtraction is simply written inline.
     */
    public final double calculateNetAmountAlt(String orderTotal, String percentage, String discount) {
        double orderTotalDouble = Double.parseDouble(orderTotal);
        double value = MathUtils.multiplyAndDivide(percentage, orderTotalDouble - Double.parseDouble(discount), 100.0);
        BigDecimal bigDecimal = new BigDecimal(value);
        bigDecimal = bigDecimal.setScale(2, RoundingMode.HALF_UP);
        return Double.parseDouble(bigDecimal.toString());
    }
}
