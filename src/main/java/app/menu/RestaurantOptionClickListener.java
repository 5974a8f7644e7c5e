/*
 * Handles a choice in a reservation row's share popup, picking the action from the tapped
 * TextView's text. "Call Restaurant" opens the dialer with the adapter's phone number. "Share to
 * Contacts" opens ContactsListActivity with the name, restaurant, date and time. "Directions"
 * checks connectivity, reverse-geocodes the current position into a start address and opens Google
 * Maps from there to the adapter's address and city; offline, it shows a styled alert instead.
 * "Edit Reservation" and any unlisted text only close the popup. The adapter's reservationId and
 * rowLabel fields carry the start and destination into the maps URL.
 */
package app.menu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import caltaDex.BusinessApp.UI.SoulWaffle.R;
import caltaDex.BusinessApp.activity.ContactsListActivity;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import strings.UrlBuilder;

public class RestaurantOptionClickListener implements AdapterView.OnItemClickListener {
    /**
     * Inside onItemClick the name parent is shadowed by the AdapterView argument, so the adapter
     * is reached through this.parent.
     */
    public final UserReservationsAdapter parent;

    public RestaurantOptionClickListener(UserReservationsAdapter parent) {
        this.parent = parent;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The popup closes for every choice, including text that matches no action.
        this.parent.sharePopup.dismiss();
        TextView selected = (TextView) view;
        String item = selected.getText().toString();

        Intent intent;
        // The match is on the shown label, ignoring case, so renaming a popup item changes which
        // branch runs.
        if (item.equalsIgnoreCase("Call Restaurant")) {
            intent = new Intent(android.content.Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + this.parent.phoneNumber));
        } else if (!item.equalsIgnoreCase("Share to Contacts")) {
            if (!item.equalsIgnoreCase("Edit Reservation")) {
                if (item.equalsIgnoreCase("Directions")) {
                    // Wi-Fi is checked first, then mobile, then the active network; any one that
                    // is connected counts as online.
                    ConnectivityManager connMgr = (ConnectivityManager) this.parent.activity
                            .getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo wifi = connMgr
                            .getNetworkInfo(ConnectivityManager.TYPE_WIFI);

                    boolean isConnected;
                    if (wifi != null && wifi.isConnected()) {
                        isConnected = true;
                    } else {
                        NetworkInfo mobile = connMgr
                                .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                        if (mobile != null && mobile.isConnected()) {
                            isConnected = true;
                        } else {
                            NetworkInfo activeNetInfo = connMgr.getActiveNetworkInfo();
                            isConnected = activeNetInfo != null && activeNetInfo.isConnected();
                        }
                    }

                    if (isConnected) {
                        try {
                            LocationTracker gps = new LocationTracker(
                                    this.parent.activity);
                            double lattitude = gps.getLatitude();
                            double longitude = gps.getLongitude();
                            Geocoder geoCoder = new Geocoder(
                                    this.parent.activity,
                                    Locale.getDefault());
                            // At most one result is asked for. Geocoder throws IOException when
                            // its service is unavailable, and an empty list leaves reservationId
                            // with its earlier value.
                            List<Address> addresses = geoCoder
                                    .getFromLocation(lattitude, longitude, 1);
                            StringBuilder sb = new StringBuilder();
                            if (addresses.size() > 0) {
                                // Up to three lines, as many as the address has: for example the
                                // lines "1 Main St", "Austin", "USA" give "1 Main St Austin USA".
                                for (int i = 0; i < 3 && i <= addresses.get(0).getMaxAddressLineIndex(); i++) {
                                    sb.append(i > 0 ? " " : "").append(addresses.get(0).getAddressLine(i));
                                }
                                // The start address is written into the adapter's reservationId
                                // field, replacing what it held, and read back below as saddr.
                                this.parent.reservationId = sb.toString();

                            }

                            // This is inside the try, so an exception thrown earlier skips it and
                            // leaves rowLabel unchanged.
                            this.parent.rowLabel = this.parent.addressText + " "
                                    + this.parent.cityText;
                        } catch (NullPointerException ne) {
                            // Failures are only printed; Maps still opens with whatever
                            // reservationId and rowLabel currently hold.
                            ne.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        StringBuilder nativeIntent = new StringBuilder();
                        // Uri.encode percent-encodes both addresses, so "1 Main St" becomes
                        // "1%20Main%20St" before it goes into saddr and daddr.
                        String url = UrlBuilder.build(nativeIntent
                                .append("http://maps.google.com/maps?saddr=")
                                .append(Uri.encode(this.parent.reservationId)).append("&daddr="), Uri.encode(this.parent.rowLabel), "");
                        Intent intent1 = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
                        // Naming the Maps activity makes this an explicit intent. If that app is
                        // missing, startActivity throws ActivityNotFoundException.
                        intent1.setClassName("com.google.android.apps.maps",
                                "com.google.android.maps.MapsActivity");

                        this.parent.activity.startActivity(intent1);
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this.parent.activity);
                        builder.setMessage("Please check your connection/signal to the internet.")
                                .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(
                                            DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });
                        AlertDialog alert = builder.create();

                        // The message view and buttons exist only once the dialog is shown, so
                        // they are looked up after show().
                        alert.show();

                        TextView messageText = (TextView) alert.findViewById(android.R.id.message);
                        Button b2 = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
                        Button b1 = alert.getButton(DialogInterface.BUTTON_POSITIVE);

                        // Pixels divided by density give the dp figure used as sp; for example, 24
                        // px at density 1.5 gives 16.
                        int dimension2 = (int) (this.parent.activity.getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / this.parent.activity.getResources().getDisplayMetrics().density);
                        b2.setTextSize(dimension2);
                        b1.setTextSize(dimension2);
                        int dimension = (int) (this.parent.activity.getResources().getDimension(R.dimen.alertdialog_message_text_size) / this.parent.activity.getResources().getDisplayMetrics().density);
                        messageText.setTextSize(dimension);

                        // Unlike the delete dialog, this one reads its font from the Homesettings
                        // preferences. A missing FontStyle key gives "" and skips styling.
                        SharedPreferences prefer = this.parent.activity.getSharedPreferences(
                                "Homesettings", Activity.MODE_PRIVATE);
                        String fontStyle = prefer.getString("FontStyle", "");
                        String fontAsset = null;
                        if (!fontStyle.equalsIgnoreCase("")) {
                            if (fontStyle.equalsIgnoreCase("Arial")) {
                                fontAsset = "fonts/arial.ttf";
                            } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                                fontAsset = "fonts/courier new.ttf";
                            } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                                fontAsset = "fonts/georgia regular.ttf";
                            } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                                fontAsset = "fonts/times new roman regular.ttf";
                            } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                                fontAsset = "fonts/Trebuchet MS.ttf";
                            } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                                fontAsset = "fonts/verdana regular.ttf";
                            } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                                fontAsset = "fonts/cambria.ttf";
                            } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                                fontAsset = "fonts/franklin gothic book.ttf";
                            }

                            FontUtil.applyTypeface(this.parent.activity, fontAsset, b2, b1, messageText);
                        }
                    }
                }
                // Directions and any unlisted label end here, without reaching the shared
                // startActivity.
                return;
            }
            // Edit Reservation ends here without starting any activity.
            return;

        } else {
            intent = new Intent(this.parent.activity, ContactsListActivity.class);
            intent.putExtra("FirstName", this.parent.firstName);
            intent.putExtra("RestaurantName", this.parent.restaurantName);
            intent.putExtra("BookDate", this.parent.bookDate);
            intent.putExtra("BookTime", this.parent.bookTime);
            intent.putExtra("TABLE", "Table");
        }

        // Only the Call and Share branches reach this point with an intent.
        this.parent.activity.startActivity(intent);
    }
}
