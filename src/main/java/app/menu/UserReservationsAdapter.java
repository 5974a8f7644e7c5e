/*
 * Adapter for the user's reservation list. Each row shows one reservation map's restaurant, date,
 * time, party size, address and phone, with a styled details button and an image that opens an
 * options popup. getView attaches every row's listeners and also builds a new popup, which it
 * stores in the shared sharePopup field. As a result, any row's image opens whichever popup the
 * latest getView call built. The details button copies the row's displayed text into fields and
 * starts UserReservationDetails with those values as extras.
 */
package app.menu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.drawable.AppUtils;
import display.DisplayUtils;
import caltaDex.BusinessApp.UI.SoulWaffle.R;
import caltaDex.BusinessApp.UI.SoulWaffle.UserReservationDetails;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserReservationsAdapter extends BaseAdapter {
    /**
     * These four user values, together with tabColor, pass unchanged into the extras when the
     * details screen opens.
     */
    public String firstName;
    public String lastName;
    public String userId;
    public String userEmail;
    /**
     * bookDate through cityText are scratch fields that each click handler overwrites from the
     * clicked row's views, so they hold the values of the last row clicked.
     */
    public String bookDate;
    public String bookTime;
    public String restaurantName;
    public String phoneNoText;
    public String addressText;
    public String cityText;
    public String reservationId = "";
    public String tableFor;
    /**
     * Shared across rows; getView reassigns it from each row's map before formatting.
     */
    public String phoneNumber;
    /**
     * Rebuilt on every getView call with four label entries, each ending in a :: separator and a
     * number.
     */
    public String[] shareOptions;
    public LayoutInflater inflater;
    /**
     * A new PopupWindow replaces it at the end of every getView call, and the images of all rows
     * share it.
     */
    public PopupWindow sharePopup;
    /**
     * Overwritten for each row; the click listener is attached right after the assignment, so it
     * lands on that row's image.
     */
    public ImageView restaurantImage;
    public String rowLabel;
    public ArrayList<HashMap<String, String>> reservations;
    public Activity activity;
    public String tabColor;
    public String buttonBgColor;
    /**
     * Opacity as text. When it is non-null and non-empty it goes through Float.parseFloat, so it
     * must be a valid float such as 0.8.
     */
    public String alphaValue;
    public String tableColorKey;
    public String buttonTextColor;

    /**
     * tabColor must be non-null, and buttonTextColor must be non-null whenever tabColor is
     * non-empty, because getView calls equalsIgnoreCase on them.
     */
    public UserReservationsAdapter(Activity activity, ArrayList<HashMap<String, String>> reservations, String firstName, String lastName, String userId,
                                   String userEmail, String tabColor, String buttonBgColor, String alphaValue, String tableColorKey, String buttonTextColor) {
        super();
        this.activity = activity;
        this.reservations = reservations;
        this.firstName = firstName;
        this.lastName = lastName;
        this.userId = userId;
        this.tabColor = tabColor;
        this.userEmail = userEmail;
        this.buttonBgColor = buttonBgColor;
        this.alphaValue = alphaValue;
        this.tableColorKey = tableColorKey;
        this.buttonTextColor = buttonTextColor;
        inflater = (LayoutInflater) activity.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        // reservations must be non-null; an empty list yields no rows.
        return reservations.size();
    }

    /**
     * Returns the position, not the reservation map.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Binds one row and then builds a new options popup. Every view id is looked up on each call,
     * with no holder caching.
     */
    public View getView(int position, View convertView, ViewGroup parent) {

        View viewItem = convertView;

        if (convertView == null)
            viewItem = inflater.inflate(R.layout.user_reservations, null);
        final TextView restaurantNameView = (TextView) viewItem.findViewById(R.id.RestaurantName);
        final TextView dateView = (TextView) viewItem.findViewById(R.id.Date);
        final TextView cityView = (TextView) viewItem.findViewById((R.id.city));
        final TextView timeView = (TextView) viewItem.findViewById((R.id.Time));
        final TextView partyView = (TextView) viewItem.findViewById((R.id.TableFOr));
        final TextView line1View = (TextView) viewItem.findViewById((R.id.myline1));
        final TextView addressView = (TextView) viewItem.findViewById((R.id.myaddress1));
        final TextView phoneView = (TextView) viewItem.findViewById((R.id.phoneNo));
        final Button reservationButton = (Button) viewItem.findViewById(R.id.ReservationDetails);
        // Styling applies only when tabColor is non-empty; tabColor must not be null. An empty
        // buttonTextColor keeps the default text colour.
        if (!tabColor.equalsIgnoreCase("")) {
            if (!buttonTextColor.equalsIgnoreCase("")) reservationButton.setTextColor(Color.parseColor(buttonTextColor));
            // The helper applies the background with a corner value of 8 before any alpha is set.
            ButtonBackgroundHelper.applyButtonBackground(alphaValue, activity, tabColor, tableColorKey, 8, reservationButton);

            if (alphaValue != null && !(alphaValue.equalsIgnoreCase(""))) {
                // A non-numeric alphaValue makes parseFloat throw NumberFormatException. The same
                // value goes to fadeButton as both the start and the end alpha.
                float alphaVal = Float.parseFloat(alphaValue);
                AnimationHelper.fadeButton(alphaVal, alphaVal, true, reservationButton);
            }
        }


        restaurantImage = (ImageView) viewItem.findViewById(R.id.imageView1);
        HashMap<String, String> tempReservations = new HashMap<String, String>();
        // The row map is used directly. A missing key shows as empty text when set alone, but
        // appears as null inside a concatenation.
        tempReservations = reservations.get(position);

        restaurantNameView.setText(tempReservations.get("CompanyName"));
        dateView.setText(tempReservations.get("Date"));
        timeView.setText(tempReservations.get("TimeStart"));
        // For example, a PartySize of 4 shows as Table for 4.
        partyView.setText("Table for " + tempReservations.get("PartySize"));

        line1View.setText(tempReservations.get("Line1"));
        String city = tempReservations.get("City");
        cityView.setText(tempReservations.get("City"));
        String state = tempReservations.get("State");
        String zip = tempReservations.get("Zip");


        phoneNumber = tempReservations.get("Phone");

        // Joins city, state and zip into the second address line; for example Springfield, IL and
        // 62701 give Springfield, IL 62701.
        addressView.setText(city + ", " + state + " " + zip);
        // format a ten-digit number as xxx.xxx.xxxx
        if (phoneNumber != null && phoneNumber.length() >= 10) {
            // Only the first ten characters are kept, so 5551234567 becomes 555.123.4567; shorter
            // or null values pass through unchanged.
            phoneNumber = phoneNumber.substring(0, 3) + "." + phoneNumber.substring(3, 6) + "." + phoneNumber.substring(6, 10);
        }
        phoneView.setText(phoneNumber);
        phoneView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                // Dials the displayed dotted number. ACTION_DIAL opens the dialer without placing
                // the call.
                callIntent.setData(Uri.parse("tel:" + phoneView.getText().toString().trim()));
                activity.startActivity(callIntent);
            }
        });

        // The touch listener returns false, so the click listener below still receives the tap
        // after these style changes.
        reservationButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // On press the background switches to a gradient that
                // AppUtils.buildGradientBackground builds from tabColor and buttonBgColor with a
                // corner value of 8.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    float alphaVal;
                    // Skipped when alphaValue is null or empty, as in the other handlers.
                    if (alphaValue != null && !(alphaValue.equalsIgnoreCase("")))
                        alphaVal = Float.parseFloat(alphaValue);
                    reservationButton.setBackground(AppUtils.buildGradientBackground(activity, tabColor, buttonBgColor, 8));
                }

                // Cancel restores the styling the row received at bind time, including holding the
                // button at alphaValue through a fill-after animation.
                if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (!tabColor.equalsIgnoreCase("") && !buttonTextColor.equalsIgnoreCase(""))
                        reservationButton.setTextColor(Color.parseColor(buttonTextColor));
                    ButtonBackgroundHelper.applyButtonBackground(alphaValue, activity, tabColor, tableColorKey, 8, reservationButton);

                    if (alphaValue == null || alphaValue.equalsIgnoreCase("")) {
                    } else {
                        // Set the desired transparency level (0 = transparent, 1 = opaque)
                        float alphaVal = Float.parseFloat(alphaValue);

                        // Create an AlphaAnimation object
                        AlphaAnimation alphaAnimation = new AlphaAnimation(alphaVal, alphaVal);

                        // Set the fillAfter property to true to maintain the alpha value after the animation
                        alphaAnimation.setFillAfter(true);

                        // Apply the animation to the button
                        reservationButton.startAnimation(alphaAnimation);
                    }
                }
                // Release repeats the cancel restore, so a completed tap and an aborted one leave
                // the button the same.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (!tabColor.equalsIgnoreCase("") && !buttonTextColor.equalsIgnoreCase(""))
                        reservationButton.setTextColor(Color.parseColor(buttonTextColor));
                    ButtonBackgroundHelper.applyButtonBackground(alphaValue, activity, tabColor, tableColorKey, 8, reservationButton);

                    if (alphaValue == null || alphaValue.equalsIgnoreCase("")) {
                    } else {
                        // Set the desired transparency level (0 = transparent, 1 = opaque)
                        float alphaVal = Float.parseFloat(alphaValue);

                        // Create an AlphaAnimation object
                        AlphaAnimation alphaAnimation = new AlphaAnimation(alphaVal, alphaVal);

                        // Set the fillAfter property to true to maintain the alpha value after the animation
                        alphaAnimation.setFillAfter(true);

                        // Apply the animation to the button
                        reservationButton.startAnimation(alphaAnimation);
                    }
                }
                return false;
            }
        });

        reservationButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // Reads the row's views rather than the map, so the extras carry formatted text
                // such as Table for 4 and the dotted phone number.
                addressText = line1View.getText().toString();
                cityText = cityView.getText().toString();
                restaurantName = restaurantNameView.getText().toString();
                bookDate = dateView.getText().toString();
                bookTime = timeView.getText().toString();
                tableFor = partyView.getText().toString();
                phoneNoText = phoneView.getText().toString();

                Intent intenti = new Intent(activity, UserReservationDetails.class);
                intenti.putExtra("RestaurantName", restaurantName);
                intenti.putExtra("BookDate", bookDate);
                intenti.putExtra("BookTime", bookTime);
                intenti.putExtra("Tablefor", tableFor);
                intenti.putExtra("address", addressText);
                intenti.putExtra("City", cityText);
                intenti.putExtra("phoneno1", phoneNoText);
                intenti.putExtra("UserId", userId);
                intenti.putExtra("FirstName", firstName);
                intenti.putExtra("LastName", lastName);
                intenti.putExtra("UserEmail", userEmail);
                intenti.putExtra("TabColor", tabColor);

                activity.startActivity(intenti);
            }
        });
        restaurantImage.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                addressText = line1View.getText().toString();
                cityText = cityView.getText().toString();
                restaurantName = restaurantNameView.getText().toString();
                bookDate = dateView.getText().toString();
                bookTime = timeView.getText().toString();
                // Only the image id matches, and this listener is attached only to the image, so
                // each tap shows sharePopup, offset 5 pixels to the left. It uses the popup that
                // the latest getView call built.
                switch (v.getId()) {
                    case R.id.imageView1:
                        sharePopup.showAsDropDown(v, -5, 0);
                        break;
                }
            }
        });

        // These labels feed ColoredTextAdapter for the popup list, and
        // RestaurantOptionClickListener handles taps on them; both receive this adapter.
        List<String> strings = new ArrayList<>();
        strings.add("Share to Contacts::1");
        strings.add("Edit Reservation::2");
        strings.add("Directions::3");
        strings.add("Call Restaurant::4");
        shareOptions = strings.toArray(new String[strings.size()]);
        PopupWindow popupWindow = new PopupWindow(activity);

        // the drop down list is a list view
        ListView listViewi = new ListView(activity);


        // The list divider is 1 pixel high and uses the button colour resource.
        listViewi.setDivider(new ColorDrawable(activity.getResources().getColor(R.color.button)));
        listViewi.setDividerHeight(1);


        GradientDrawable shape = new GradientDrawable();

        // The helper receives a fixed colour string, the empty shape and a corner value of 8. The
        // empty state set added next matches every state, so it is the fallback.
        StateListDrawable states = ButtonDrawablesKt.createButtonDrawable("#262626",shape,8.0f);
        states.addState(new int[]{}, shape);
        popupWindow.setBackgroundDrawable(states);

        // set our adapter and pass our pop up window contents
        listViewi.setAdapter(new ColoredTextAdapter(this, activity, R.layout.share_items, shareOptions));
        // set the item click listener
        listViewi.setOnItemClickListener(new RestaurantOptionClickListener(this));

        // Focusable lets the popup's list take key events and item clicks while it is showing.
        popupWindow.setFocusable(true);
        Point size = DisplayUtils.getScreenSize(activity.getWindowManager().getDefaultDisplay());
        // Width is half the screen width plus 60 pixels; for example, a screen 1080 wide gives
        // 600.
        int width = (size.x / 2) + 60;
        popupWindow.setWidth(width);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        popupWindow.setContentView(listViewi);
        // The shared field is replaced only here, so the popup built on the previous call is
        // dropped.
        sharePopup = popupWindow;
        return viewItem;
    }

}
