package caltaDex.BusinessApp.UI.SoulWaffle;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.alerts.ToastHelper;
import app.menu.OrderSession;
import app.menu.OrderTimeAdapter;
import app.menu.OrderTimeListener;
import app.menu.OrderTypeItemClickListener;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The order summary a signed-in user (or staff member) checks out from: the cart, totals and order
 * submission of {@link SubmitOrder}, plus the pickup/delivery time (ASAP, end of day or a time from
 * the list), the contact phone and the saved card picked for payment.
 */
public class OrderView extends SubmitOrder {

    public String fontStyle = "";
    public Button timeButton;
    public PopupWindow timePopup;
    /** The time line under the time button ("Earliest Prep Time: ..."). */
    public TextView taxView;
    public String deliveryTime = "ASAP";
    public boolean inputFocused;
    public EditText phoneInput;
    public boolean canEdit = true;
    public String orderPrefixXml = "";
    public String currentTime;
    public String selectedCard;
    public int selectedCardIndex = -1;
    /** Cursor position in the digits-only phone text, kept by PhoneNumberWatcher when it unformats the number. */
    public int orderTypeIndex;

    public FusedLocationProviderClient locationClient;
    public LocationRequest locationRequest;
    public LocationCallback locationCallback;

    /** Holder given to the phone field's listeners. */
    public class OrderTouchHolder {
        public final OrderView orderView = OrderView.this;
    }

    /** Holder given to the saved-address loader. */
    public class OrderViewHolder {
        public final OrderView orderView = OrderView.this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fontStyle = dialogTitle;
        if (TextUtils.isEmpty(orderType2)) {
            orderType2 = "PickUp";
        }
        LinearLayout extras = (LinearLayout) findViewById(R.id.submit_order_extras);
        timeButton = new Button(this);
        timeButton.setId(R.id.order_view_time);
        timeButton.setText(deliveryTime);
        extras.addView(timeButton);
        taxView = new TextView(this);
        taxView.setId(R.id.order_view_time_note);
        extras.addView(taxView);
        phoneInput = new EditText(this);
        phoneInput.setId(R.id.order_view_phone);
        phoneInput.setHint("Phone");
        String phone = getIntent().getStringExtra("PhoneNo");
        phoneInput.setText(phone == null ? "" : phone);
        extras.addView(phoneInput);
        timeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimes();
            }
        });
        loadOrderOptions();
    }

    /** The time list: ASAP, end of day, then every half hour from the earliest time today. */
    public void showTimes() {
        java.util.ArrayList<String> times = new java.util.ArrayList<String>();
        times.add("ASAP");
        times.add("END OF DAY");
        Calendar slot = earliestTime();
        int minute = slot.get(Calendar.MINUTE);
        slot.add(Calendar.MINUTE, minute % 30 == 0 ? 0 : 30 - minute % 30);
        int today = slot.get(Calendar.DAY_OF_YEAR);
        SimpleDateFormat format = new SimpleDateFormat("hh:mm a", Locale.US);
        while (slot.get(Calendar.DAY_OF_YEAR) == today && times.size() < 50) {
            times.add(format.format(slot.getTime()));
            slot.add(Calendar.MINUTE, 30);
        }
        ListView list = new ListView(this);
        list.setAdapter(new OrderTimeAdapter(this, this, android.R.layout.simple_list_item_1, times.toArray(new String[0])));
        list.setOnItemClickListener(new TimeChoice());
        timePopup = new PopupWindow(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        timePopup.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        timePopup.showAsDropDown(timeButton);
    }

    /** ASAP and end of day go to OrderTimeListener; a listed time to OrderTypeItemClickListener. */
    public class TimeChoice implements android.widget.AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
            if (position < 2) {
                new OrderTimeListener(OrderView.this).onItemClick(parent, view, position, id);
            } else {
                new OrderTypeItemClickListener(OrderView.this).onItemClick(parent, view, position, id);
            }
        }
    }

    /** Now plus the location's preparation (or delivery) minutes, 30 when none is known. */
    public Calendar earliestTime() {
        int minutes = 30;
        String known = "Delivery".equalsIgnoreCase(orderType2) ? OrderSession.deliveryTime : OrderSession.Dmintues;
        if (!TextUtils.isEmpty(known)) {
            try {
                minutes = (int) Math.round(Double.parseDouble(known));
            } catch (NumberFormatException e) {
                minutes = 30;
            }
        }
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MINUTE, minutes);
        return calendar;
    }

    /** ASAP: the order is made as soon as it can be; the earliest time is shown under the button. */
    public void loadOrderOptions() {
        deliveryTime = "ASAP";
        String earliest = new SimpleDateFormat("hh:mm a", Locale.US).format(earliestTime().getTime());
        taxView.setVisibility(View.VISIBLE);
        taxView.setText(("Delivery".equalsIgnoreCase(orderType2) ? "Earliest Delivery Time: " : "Earliest Prep Time: ") + earliest);
    }

    /** Keeps the server-side time the order is placed at ("giventime" and the like). */
    public void fetchCurrentTime(String purpose) {
        currentTime = new SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.US).format(Calendar.getInstance().getTime());
    }

    /** A saved card (or its CVV) entered for the card at index. */
    public void setupCardOption(String value, int index) {
        selectedCard = value;
        selectedCardIndex = index;
    }

    /**
     * Asks the user service to send the account's activation code again, by text message
     * ("TextMessage") or e-mail ("SendEmail").
     */
    public void resendActivation(final String userEmail, final String mode) {
        final String site = getSharedPreferences("Homesettings", Context.MODE_PRIVATE).getString("AppName", "").replace("&", "&amp;") + " Android App";
        final String xml = "<PostUserRegistrationRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><InsertAction>ResendEmailAndTextMessageToUser</InsertAction><User><Action>"
                + escapeXml(mode) + "</Action><RegisteredSite>" + site + "</RegisteredSite><UserEmail>"
                + escapeXml(userEmail) + "</UserEmail></User></PostUserRegistrationRequest>";
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean sent;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(
                            "https://www.service.example/Services/UserRegistrationService.svc/json/PostXml?APIKEY=YOUR_API_KEY").openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/xml;charset=UTF-8");
                    OutputStream out = connection.getOutputStream();
                    out.write(xml.getBytes("UTF-8"));
                    out.close();
                    sent = connection.getResponseCode() == 200;
                } catch (Exception e) {
                    e.printStackTrace();
                    sent = false;
                }
                final boolean done = sent;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastHelper.show(OrderView.this, done
                                ? ("TextMessage".equalsIgnoreCase(mode) ? "Activation code sent by text message." : "Activation code sent by e-mail.")
                                : "The activation code could not be sent. Please try again.", fontStyle);
                    }
                });
            }
        }).start();
    }

    /** Location settings answered: the last known location is kept for the address lookup. */
    public static void onLocationSettingsChecked(OrderView orderView) {
        if (orderView.locationClient != null) {
            Location location = orderView.locationClient.lastKnown();
            if (location != null) {
                orderView.lastLocation = location;
            }
        }
    }

    /** Takes the reverse-geocoded address of the last location as the delivery address. */
    public class GeocodeCallback extends Handler {
        public GeocodeCallback() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message message) {
            if (message.getData() != null && message.getData().getString("address") != null) {
                deliveryAddress2 = message.getData().getString("address");
            }
        }
    }
}
