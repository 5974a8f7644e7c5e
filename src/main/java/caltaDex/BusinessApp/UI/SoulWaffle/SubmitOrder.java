package caltaDex.BusinessApp.UI.SoulWaffle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.alerts.ToastHelper;
import app.menu.AppSettings;
import app.menu.CartItem;
import app.menu.MenuDataStore;
import app.menu.OrderSession;
import com.android.volley.Request;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import network.GeneralSettingsRequest;
import network.JsonRequest;
import network.ResponseListener;
import network.ServiceRequest;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The cart and checkout screen (the menu screens start it with the cart's names, prices, quantities
 * and ids). It lists the cart lines kept in {@link MenuDataStore}, lets a line's quantity be changed
 * or the line removed, shows the subtotal, tax, tip, promotion discount and total, checks a
 * promotion code with the promotion service, and posts the order to the order service.
 */
public class SubmitOrder extends Activity {

    /** The screen last created, for code that builds views outside it. */
    public static Activity activity;

    // Styling, from the "PageStyles" preferences.
    public String dialogTitle = "";
    public String couponAlpha = "1";
    public String promoColor = "";
    public String buttonTextColor = "#FFFFFF";
    public String backgroundColor = "#000000";
    public String borderColor = "#000000";
    public String buttonFontFamily = "";

    // Promotion code. couponFailed is true while the coupon button may be used.
    public Button promoButton;
    public View promoRow;
    public EditText addressInput;
    public String promoCode;
    public boolean couponFailed = true;
    /** The location's promotion codes (PromoCode, DiscountAmount, DiscountType, Requireuseraccount ...). */
    public ArrayList<HashMap<String, String>> cartLines = new ArrayList<HashMap<String, String>>();
    /** The location's custom order types (CustomOrderTypeName, CustomOrderTypeId). */
    public ArrayList<HashMap<String, String>> cartItems = new ArrayList<HashMap<String, String>>();

    // Order.
    public String orderType2;
    public String userId;
    public String deliveryAddress2;
    public String appId, locationId, userEmail, firstName, lastName, currency = "$";
    public Button submitButton;
    public double orderSubtotal;
    public double taxPercent;
    public double tipAmount;
    public double shippingAmount;
    /** A delivery order's fee, as the menu's delivery check left it (see deliveryFee()). */
    public double deliveryFee;
    public double discountAmount;
    public double orderTotal;
    public String orderNumber;

    // Location, for delivery orders.
    public Location lastLocation;
    public FusedLocationProviderClient locationClient;
    public LocationRequest locationRequest;
    public LocationCallback locationCallback;

    public ListView lineList;
    public TextView subtotalView, taxAmountView, tipView, discountView, totalView, orderTypeView, messageView;
    public TextView deliveryFeeView;
    public CartLineAdapter lineAdapter;

    /** Holder the promotion response handlers are given. */
    public class SubmitOrderRef {
        public final SubmitOrder submitOrder = SubmitOrder.this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.submit_order);

        Intent intent = getIntent();
        SharedPreferences home = getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
        appId = home.getString("AppId", "");
        SharedPreferences restaurant = getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE);
        locationId = intent.getStringExtra("LocationId");
        if (TextUtils.isEmpty(locationId)) {
            locationId = restaurant.getString("locationid", "");
        }
        userId = intent.getStringExtra("UserId");
        if (TextUtils.isEmpty(userId)) {
            String signedIn = getSharedPreferences("SigninUserdetails", Context.MODE_PRIVATE).getString("UserId", "");
            userId = TextUtils.isEmpty(signedIn) ? null : signedIn;
        }
        userEmail = intent.getStringExtra("UserEmail");
        firstName = intent.getStringExtra("FirstName");
        lastName = intent.getStringExtra("LastName");
        currency = getSharedPreferences("RestaurantCurrency", Context.MODE_PRIVATE).getString("Currency", "$");

        SharedPreferences styles = getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
        dialogTitle = styles.getString("PageStylesBodyFont", "");
        buttonFontFamily = styles.getString("PageStylesButtonTextFont", "");
        promoColor = styles.getString("PageStylesButtonColor", "");
        buttonTextColor = styles.getString("PageStylesButtonTextColor", "#FFFFFF");
        backgroundColor = styles.getString("PageStylesButtonShadowColor", "#000000");
        couponAlpha = styles.getString("PageStylesButtonOpacity", "1");
        borderColor = styles.getString("PageStylesButtonHighlightColor", "#000000");
        if (TextUtils.isEmpty(buttonTextColor)) buttonTextColor = "#FFFFFF";
        if (TextUtils.isEmpty(backgroundColor)) backgroundColor = "#000000";
        if (TextUtils.isEmpty(couponAlpha)) couponAlpha = "1";

        lineList = (ListView) findViewById(R.id.submit_order_lines);
        subtotalView = (TextView) findViewById(R.id.submit_order_subtotal);
        taxAmountView = (TextView) findViewById(R.id.submit_order_tax);
        tipView = (TextView) findViewById(R.id.submit_order_tip);
        discountView = (TextView) findViewById(R.id.submit_order_discount);
        totalView = (TextView) findViewById(R.id.submit_order_total);
        orderTypeView = (TextView) findViewById(R.id.submit_order_type);
        deliveryFeeView = (TextView) findViewById(R.id.submit_order_delivery_fee);
        messageView = (TextView) findViewById(R.id.submit_order_message);
        addressInput = (EditText) findViewById(R.id.submit_order_promo_input);
        promoButton = (Button) findViewById(R.id.submit_order_promo_button);
        promoRow = findViewById(R.id.submit_order_promo_row);
        submitButton = (Button) findViewById(R.id.submit_order_submit);

        orderType2 = getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE).getString("ORDERTYPE", null);
        if (orderType2 == null) {
            orderType2 = intent.getStringExtra("OrderType");
        }
        orderTypeView.setText(orderType2 == null ? "" : orderType2);
        deliveryFee = parseAmount(deliveryFee());

        lineAdapter = new CartLineAdapter();
        lineList.setAdapter(lineAdapter);
        promoButton.setOnClickListener(new PromoCodeClickListener(this));
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MenuDataStore.titles.isEmpty()) {
                    ToastHelper.show(SubmitOrder.this, "Your cart is empty.", dialogTitle);
                    return;
                }
                submitButton.setEnabled(false);
                new SubmitOrderTask().execute();
            }
        });

        recalculateTotals(this, cartSubtotal());
        fetchGeneralSettings();
        fetchPromotionCodes();
    }

    /** The sum of the cart's line totals (each stored with the currency sign in front). */
    public static double cartSubtotal() {
        double subtotal = 0.0;
        for (String lineTotal : MenuDataStore.titles) {
            subtotal += parseAmount(lineTotal);
        }
        return subtotal;
    }

    public static double parseAmount(String text) {
        if (text == null) {
            return 0.0;
        }
        String digits = text.replaceAll("[^0-9.\\-]", "");
        if (digits.isEmpty() || digits.equals(".") || digits.equals("-")) {
            return 0.0;
        }
        return Double.parseDouble(digits);
    }

    public String money(double amount) {
        return currency + String.format(Locale.US, "%.2f", amount);
    }

    /**
     * Tax is charged on the lines not marked sales-tax free; the promotion discount comes off the
     * subtotal; tip, shipping and (for a delivery order) the delivery fee are added. Shows the result.
     */
    public static void recalculateTotals(SubmitOrder order, double subtotal) {
        order.orderSubtotal = subtotal;
        double taxable = 0.0;
        for (int i = 0; i < MenuDataStore.titles.size(); i++) {
            boolean taxFree = i < MenuDataStore.times.size() && "true".equalsIgnoreCase(MenuDataStore.times.get(i));
            if (!taxFree) {
                taxable += parseAmount(MenuDataStore.titles.get(i));
            }
        }
        double tax = round2(taxable * order.taxPercent / 100.0);
        double discount = Math.min(order.discountAmount, subtotal);
        boolean delivery = "Delivery".equalsIgnoreCase(order.orderType2);
        double deliveryFee = delivery ? order.deliveryFee : 0.0;
        order.orderTotal = round2(subtotal - discount + tax + order.tipAmount + order.shippingAmount + deliveryFee);
        ((View) order.deliveryFeeView.getParent()).setVisibility(delivery ? View.VISIBLE : View.GONE);
        order.deliveryFeeView.setText(order.money(deliveryFee));
        order.subtotalView.setText(order.money(subtotal));
        order.taxAmountView.setText(order.money(tax));
        order.tipView.setText(order.money(order.tipAmount));
        order.discountView.setText(discount > 0 ? "-" + order.money(discount) : order.money(0));
        order.totalView.setText(order.money(order.orderTotal));
        AppSettings.subTotal = String.format(Locale.US, "%.2f", subtotal);
        AppSettings.taxAmount = String.format(Locale.US, "%.2f", tax);
        AppSettings.totalAmount = String.format(Locale.US, "%.2f", order.orderTotal);
    }

    /**
     * The delivery fee the menu's delivery check found: an item's zone details (DeliveryZonesCallback),
     * the distance path and the first-order rule set OrderSession.deliveryFee, a sub-item's zone
     * details (DeliveryZoneResponseHandler) AppSettings.deliveryFee.
     */
    public static String deliveryFee() {
        return OrderSession.deliveryFee != null ? OrderSession.deliveryFee : AppSettings.deliveryFee;
    }

    public static double round2(double value) {
        return Math.round(value * 100.0) / 100.0;
    }

    public void refreshOrderTotals() {
        discountAmount = 0.0;
        if (promoCode != null) {
            for (HashMap<String, String> promotion : cartLines) {
                if (promoCode.equalsIgnoreCase(promotion.get("PromoCode"))) {
                    double amount = parseAmount(promotion.get("DiscountAmount"));
                    String type = promotion.get("DiscountType");
                    discountAmount = type != null && (type.contains("%") || type.equalsIgnoreCase("Percentage"))
                            ? round2(cartSubtotal() * amount / 100.0) : amount;
                    AppSettings.promotionCode = promoCode;
                    AppSettings.promotionDiscount = String.format(Locale.US, "%.2f", discountAmount);
                    OrderSession.promoCode = promoCode;
                    OrderSession.promoId = promotion.get("PromotionId");
                    break;
                }
            }
        }
        submitButton.setEnabled(true);
        recalculateTotals(this, cartSubtotal());
    }

    /**
     * Asks the promotion service whether the entered code may be used for this order; the answer
     * goes to SubmitOrderResponseHandler, which refuses it with the service's message or refreshes
     * the totals. Place Order stays disabled until then (the handler's refusal re-enables it).
     */
    public void requestCurrentTimeAndDisable() {
        submitButton.setEnabled(false);
        couponFailed = false;
        try {
            JSONObject body = new JSONObject();
            body.put("PromoCode", promoCode);
            body.put("AppId", appId);
            body.put("LocationId", locationId);
            body.put("UserId", userId == null ? "" : userId);
            body.put("OrderType", orderType2 == null ? "" : orderType2);
            body.put("SubTotal", String.format(Locale.US, "%.2f", cartSubtotal()));
            body.put("LocationTime", new SimpleDateFormat("MM/dd/yyyy HH:mm", Locale.US).format(new Date()));
            AppController.showProgressHud(this);
            SubmitOrderRef ref = new SubmitOrderRef();
            JsonRequest request = new JsonRequest(Request.Method.POST,
                    ServiceRequest.BASE_URL + "PromotionCodeService.svc/json/ValidatePromotionCode?APIKEY=YOUR_API_KEY", body,
                    new SubmitOrderResponseHandler(ref), new SubmitOrderErrorHandler(ref));
            AppController.getInstance().addToRequestQueue(request);
        } catch (Exception e) {
            e.printStackTrace();
            couponFailed = true;
            submitButton.setEnabled(true);
        }
    }

    public void fetchGeneralSettings() {
        new GeneralSettingsRequest().send(new ResponseListener() {
            @Override
            public void onResponse(JSONObject response, String method) {
                try {
                    JSONArray list = response.getJSONArray("GeneralsettingsList");
                    if (list.length() != 0 && !list.getJSONObject(0).isNull("Tax")) {
                        taxPercent = parseAmount(list.getJSONObject(0).getString("Tax"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                recalculateTotals(SubmitOrder.this, cartSubtotal());
            }

            @Override
            public void onError() {
            }
        }, "RestaurantAppService.svc/json/GeneralSettings/?APIKEY=YOUR_API_KEY&LocationId=" + locationId, "GeneralSettings");
    }

    public void fetchPromotionCodes() {
        String time = new SimpleDateFormat("MM/dd/yyyy HH:mm", Locale.US).format(new Date());
        new GeneralSettingsRequest().send(new ResponseListener() {
            @Override
            public void onResponse(JSONObject response, String method) {
                try {
                    JSONArray list = response.getJSONArray("AllPromotionCodeList");
                    cartLines.clear();
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject promotion = list.getJSONObject(i);
                        HashMap<String, String> row = new HashMap<String, String>();
                        JSONArray names = promotion.names();
                        for (int k = 0; names != null && k < names.length(); k++) {
                            String name = names.getString(k);
                            row.put(name, promotion.isNull(name) ? "" : promotion.getString(name));
                        }
                        if (!row.containsKey("Requireuseraccount")) row.put("Requireuseraccount", "false");
                        if (!row.containsKey("PromoCode")) row.put("PromoCode", "");
                        cartLines.add(row);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError() {
            }
        }, "PromotionCodeService.svc/json/RestaurantPromotionCodes?APIKEY=YOUR_API_KEY&AppId=" + appId + "&LocationId="
                + locationId + "&Type=MunchemCoupons&Action=Coupon&PromotionId=00000000-0000-0000-0000-000000000000&LocationTime="
                + android.net.Uri.encode(time), "RestaurantPromotionCodes");
    }

    /** An order type picked from the order-type list. */
    public void placeOrder(String name, String id, int position) {
        orderType2 = name;
        getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE).edit().putString("ORDERTYPE", name).apply();
        OrderSession.orderType = name;
        OrderSession.orderTypeId = id;
        orderTypeView.setText(name);
        recalculateTotals(this, cartSubtotal());
    }

    /** A shipping speed picked from the shipping list: its price is added to the total. */
    public void calculateTotals(String name, String id, int position, String price) {
        shippingAmount = parseAmount(price);
        AppSettings.shippingType = name;
        recalculateTotals(this, cartSubtotal());
    }

    /** The device location was asked for; it is kept for a delivery address lookup. */
    public static void checkLocation(SubmitOrder order) {
        if (order.locationClient != null) {
            Location location = order.locationClient.lastKnown();
            if (location != null) {
                order.lastLocation = location;
            }
        }
    }

    /** Suggested (cross-sell) items picked: each is added to the cart as its own line. */
    public void onItemSelected2(List<CartItem> items, int position) {
        for (CartItem item : items) {
            MenuDataStore store = new MenuDataStore();
            double price = parseAmount(item.price);
            int quantity = TextUtils.isEmpty(item.quantity) ? 1 : Integer.parseInt(item.quantity);
            store.setPriceAt(-1, item.itemName != null ? item.itemName : item.name);
            store.setCodeAt(-1, item.itemId);
            store.setRemarkAt(-1, "");
            MenuDataStore.setTimeAt(-1, "false");
            store.setAddressAt(-1, "0");
            store.setPhoneAt(-1, "");
            store.setTitleAt(-1, currency + round2(price * quantity));
            store.setDescriptionAt(-1, String.valueOf(quantity));
            store.setUrlAt(-1, String.valueOf(price));
        }
        lineAdapter.notifyDataSetChanged();
        recalculateTotals(this, cartSubtotal());
    }

    /** Gives the reverse-geocoded address of the last location to the address field. */
    public class GeocodeResultHandler extends Handler {
        public GeocodeResultHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message message) {
            if (message.getData() != null && message.getData().getString("address") != null) {
                deliveryAddress2 = message.getData().getString("address");
            }
        }
    }

    /** Changes the quantity of line i; the line total keeps its per-unit price. */
    public void changeQuantity(int i, int quantity) {
        MenuDataStore store = new MenuDataStore();
        int old = Integer.parseInt(MenuDataStore.descriptions.get(i));
        double unit = old == 0 ? 0.0 : parseAmount(MenuDataStore.titles.get(i)) / old;
        store.setDescriptionAt(i, String.valueOf(quantity));
        store.setTitleAt(i, currency + round2(unit * quantity));
        lineAdapter.notifyDataSetChanged();
        recalculateTotals(this, cartSubtotal());
    }

    public void removeLine(int i) {
        new MenuDataStore().removeEntry(MenuDataStore.codes.get(i));
        lineAdapter.notifyDataSetChanged();
        recalculateTotals(this, cartSubtotal());
    }

    /** One row per cart line: name, quantity with - and +, line total, remove. */
    public class CartLineAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return MenuDataStore.titles.size();
        }

        @Override
        public Object getItem(int position) {
            return MenuDataStore.prices.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View row = convertView != null ? convertView
                    : LayoutInflater.from(SubmitOrder.this).inflate(R.layout.submit_order_row, parent, false);
            ((TextView) row.findViewById(R.id.submit_order_row_name)).setText(MenuDataStore.prices.get(position));
            ((TextView) row.findViewById(R.id.submit_order_row_quantity)).setText(MenuDataStore.descriptions.get(position));
            ((TextView) row.findViewById(R.id.submit_order_row_total)).setText(money(parseAmount(MenuDataStore.titles.get(position))));
            TextView options = (TextView) row.findViewById(R.id.submit_order_row_options);
            StringBuilder text = new StringBuilder();
            // The line's order lines: the item's own line (type "Item"), then one per chosen choice,
            // its name first.
            if (position < MenuDataStore.itemLists.size() && MenuDataStore.itemLists.get(position) != null) {
                for (String line : MenuDataStore.itemLists.get(position)) {
                    String[] fields = line.split(",");
                    if (fields.length > 4 && "Item".equalsIgnoreCase(fields[4])) continue;
                    if (text.length() != 0) text.append(", ");
                    text.append(fields[0].replace("^", ","));
                }
            }
            options.setText(text.toString());
            row.findViewById(R.id.submit_order_row_minus).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int quantity = Integer.parseInt(MenuDataStore.descriptions.get(position));
                    if (quantity > 1) {
                        changeQuantity(position, quantity - 1);
                    }
                }
            });
            row.findViewById(R.id.submit_order_row_plus).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeQuantity(position, Integer.parseInt(MenuDataStore.descriptions.get(position)) + 1);
                }
            });
            row.findViewById(R.id.submit_order_row_remove).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeLine(position);
                }
            });
            return row;
        }
    }

    public static String escapeXml(String text) {
        if (text == null) {
            return "";
        }
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** The order as the order service's PostXml takes it (PostAction InsertMobileOrderDetails). */
    public String buildOrderXml() {
        StringBuilder xml = new StringBuilder("<PostOrderRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><Items>");
        for (int i = 0; i < MenuDataStore.titles.size(); i++) {
            xml.append("<Items><Instructions></Instructions><ItemId>").append(escapeXml(MenuDataStore.codes.get(i)))
                    .append("</ItemId><ItemName>").append(escapeXml(MenuDataStore.prices.get(i))).append("</ItemName><Options>");
            if (i < MenuDataStore.groups.size() && MenuDataStore.groups.get(i) != null) {
                for (String selection : MenuDataStore.groups.get(i)) {
                    String[] parts = selection.split(",");
                    if (parts.length >= 3) {
                        xml.append("<UserItems><ChoiceId>").append(escapeXml(parts[2])).append("</ChoiceId><OptionId>")
                                .append(escapeXml(parts[1])).append("</OptionId></UserItems>");
                    }
                }
            }
            xml.append("</Options><OrderListId>").append(i + 1).append("</OrderListId><Price>")
                    .append(String.format(Locale.US, "%.2f", parseAmount(MenuDataStore.titles.get(i))))
                    .append("</Price><Quantity>").append(escapeXml(MenuDataStore.descriptions.get(i)))
                    .append("</Quantity><TimePeriodId>")
                    .append(i < MenuDataStore.remarks.size() ? escapeXml(MenuDataStore.remarks.get(i)) : "")
                    .append("</TimePeriodId></Items>");
        }
        // Placed for now: created and due at this time (the order history reads DeliveryDate's
        // yyyy-MM-dd and the Time).
        Date placed = new Date();
        String now = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(placed);
        String time = new SimpleDateFormat("hh:mm a", Locale.US).format(placed);
        String name = ((firstName == null ? "" : firstName) + " " + (lastName == null ? "" : lastName)).trim();
        boolean delivery = "Delivery".equalsIgnoreCase(orderType2);
        xml.append("</Items><Orders><Address><City>").append(delivery ? escapeXml(OrderSession.deliveryCity) : "")
                .append("</City><Country></Country><Line1>").append(delivery ? escapeXml(OrderSession.deliveryLine1) : "")
                .append("</Line1><Line2>").append(delivery ? escapeXml(OrderSession.deliveryLine2) : "")
                .append("</Line2><State>").append(delivery ? escapeXml(OrderSession.deliveryState) : "")
                .append("</State><Zip>").append(delivery ? escapeXml(OrderSession.deliveryZip) : "")
                .append("</Zip></Address><AppId>").append(escapeXml(appId))
                .append("</AppId><CreateTime>").append(time)
                .append("</CreateTime><CreatedDate>").append(now)
                .append("</CreatedDate><DeliveryDate>").append(now)
                .append("</DeliveryDate><DeliveryFee>").append(delivery ? String.format(Locale.US, "%.2f", deliveryFee) : "")
                .append("</DeliveryFee><EntityType>").append(escapeXml(orderType2))
                .append("</EntityType><LocationId>").append(escapeXml(locationId))
                .append("</LocationId><Name>").append(escapeXml(name))
                .append("</Name><OrderPaymentStatus>false</OrderPaymentStatus><OrderTip>").append(String.format(Locale.US, "%.2f", tipAmount))
                .append("</OrderTip><PromotionCode>").append(escapeXml(discountAmount > 0 ? promoCode : ""))
                .append("</PromotionCode><PromotionDiscountAmount>").append(String.format(Locale.US, "%.2f", discountAmount))
                .append("</PromotionDiscountAmount><SubTotal>").append(String.format(Locale.US, "%.2f", orderSubtotal))
                .append("</SubTotal><TaxesBystate>").append(escapeXml(AppSettings.taxAmount))
                .append("</TaxesBystate><Time>").append(time)
                .append("</Time><TotalPrice>").append(String.format(Locale.US, "%.2f", orderTotal))
                .append("</TotalPrice><UserEmail>").append(escapeXml(userEmail))
                .append("</UserEmail><UserId>").append(escapeXml(userId == null ? "" : userId))
                .append("</UserId></Orders><PostAction>InsertMobileOrderDetails</PostAction></PostOrderRequest>");
        return xml.toString();
    }

    /** Posts the order; on success the cart is emptied and the order number shown. */
    public class SubmitOrderTask extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            AppController.showProgressHud(SubmitOrder.this);
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(
                        "https://orders.example/Services/OrderService.svc/json/PostXml?APIKEY=YOUR_API_KEY").openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/xml;charset=UTF-8");
                OutputStream out = connection.getOutputStream();
                out.write(buildOrderXml().getBytes("UTF-8"));
                out.close();
                int status = connection.getResponseCode();
                InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
                String answer = "";
                if (in != null) {
                    Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
                    answer = scanner.hasNext() ? scanner.next() : "";
                }
                Matcher id = Pattern.compile("<GenerateId>([^<]*)</GenerateId>|\"GenerateId\"\\s*:\\s*\"([^\"]*)\"").matcher(answer);
                if (id.find()) {
                    orderNumber = id.group(1) != null ? id.group(1) : id.group(2);
                }
                return status == 200;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean posted) {
            AppController.dismissProgressHud();
            submitButton.setEnabled(true);
            if (posted) {
                new MenuDataStore().clearAll();
                AppSettings.promotionCode = null;
                AppSettings.promotionDiscount = null;
                lineAdapter.notifyDataSetChanged();
                messageView.setText("Thank you! Your order has been placed."
                        + (TextUtils.isEmpty(orderNumber) ? "" : " Order number: " + orderNumber));
                messageView.setTextColor(Color.parseColor("#1B5E20"));
                discountAmount = 0.0;
                deliveryFee = 0.0;
                recalculateTotals(SubmitOrder.this, 0.0);
            } else {
                messageView.setText("Your order could not be placed. Please try again.");
                messageView.setTextColor(Color.parseColor("#B71C1C"));
            }
        }
    }
}
