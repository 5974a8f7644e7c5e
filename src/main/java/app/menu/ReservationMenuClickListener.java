/*
 * Handles a tap on a row of a reservation screen's share popup. The popup is closed first, then
 * the row's own text picks the action. "Call Restaurant" opens the dialer with the stored number,
 * and "Share to Contacts" starts a contacts screen with the reservation's name, date and time.
 * "Directions" opens directions when a network is connected, or otherwise shows an alert styled in
 * the screen's font. Any other row text does nothing beyond closing the popup.
 */
package app.menu;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import caltaDex.BusinessApp.UI.SoulWaffle.R;
import caltaDex.BusinessApp.UI.SoulWaffle.UserReservationDetails;
import caltaDex.BusinessApp.activity.ContactsListActivity;

public class ReservationMenuClickListener implements AdapterView.OnItemClickListener {
    /**
     * Activity that owns the popup and supplies phoneNo, restaurantName, bookDate, bookTime and
     * fontStyle.
     */
    public final UserReservationDetails details;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.details.sharePopup.dismiss();
        TextView clickedView = (TextView) view;
        String template = clickedView.getText().toString();
        Intent intent;
        // The match is on the displayed text, ignoring case. Renaming a popup label without
        // changing these strings disables that action.
        if(template.equalsIgnoreCase("Call Restaurant")) {
            // ACTION_DIAL only fills in the dialer and the user still places the call, so no call
            // permission is needed.
            intent = new Intent("android.intent.action.DIAL");
            intent.setData(Uri.parse("tel:" + this.details.phoneNo));
            this.details.startActivity(intent);
        } else if(template.equalsIgnoreCase("Share to Contacts")) {
            intent = new Intent(this.details, ContactsListActivity.class);
            intent.putExtra("RestaurantName", this.details.restaurantName);
            intent.putExtra("BookDate", this.details.bookDate);
            intent.putExtra("BookTime", this.details.bookTime);
            // The TABLE extra is always the fixed string "Table", unlike the other three, which
            // come from the reservation.
            intent.putExtra("TABLE", "Table");
            this.details.startActivity(intent);
        } else if(template.equalsIgnoreCase("Directions")) {
            // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
            ConnectivityManager connectivityManager = (ConnectivityManager) this.details.getSystemService("connectivity");
            // The fallback accepts any connected active network.
            NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            boolean isInternetPresent;
            if(wifi != null && wifi.isConnected()) {
                isInternetPresent = true;
            } else {
                NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if(mobile != null && mobile.isConnected()) {
                    isInternetPresent = true;
                } else {
                    NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
                    isInternetPresent = activeNetwork != null && activeNetwork.isConnected();
                }
            }

            if(isInternetPresent) {
                UserReservationDetails.openDirections(this.details);
            } else {
                AlertDialog alert = null;
                AlertDialog.Builder builder = new AlertDialog.Builder(this.details);
                builder.setMessage("Please check your connection/signal to the internet.").setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
                alert = builder.create();
                // The dialog must be shown before its message and button views can be looked up.
                alert.show();
                TextView message = (TextView)alert.findViewById(android.R.id.message);
                // Only the negative button exists, so pbutton can be null.
                Button nbutton = alert.getButton(AlertDialog.BUTTON_NEGATIVE);
                Button pbutton = alert.getButton(AlertDialog.BUTTON_POSITIVE);
                float px_textsize = this.details.getResources().getDimension(R.dimen.alertdialog_buttons_text_size);
                // Pixels to density-independent units: 24 px at density 2.0 gives 12, and the int
                // cast truncates any fraction.
                float dp_textsize = px_textsize / this.details.getResources().getDisplayMetrics().density;
                nbutton.setTextSize((int)dp_textsize);
                pbutton.setTextSize((int)dp_textsize);
                px_textsize = this.details.getResources().getDimension(R.dimen.alertdialog_message_text_size);
                dp_textsize = px_textsize / this.details.getResources().getDisplayMetrics().density;
                message.setTextSize((int)dp_textsize);
                // An unlisted font name leaves fontPath null, and the default typeface is kept.
                if(!this.details.fontStyle.equalsIgnoreCase("")) {
                    String fontPath = null;
                    if(this.details.fontStyle.equalsIgnoreCase("Arial")) {
                        fontPath = "fonts/arial.ttf";
                    } else if(this.details.fontStyle.equalsIgnoreCase("Courier New")) {
                        fontPath = "fonts/courier new.ttf";
                    } else if(this.details.fontStyle.equalsIgnoreCase("Georgia")) {
                        fontPath = "fonts/georgia regular.ttf";
                    } else if(this.details.fontStyle.equalsIgnoreCase("Times New Roman")) {
                        fontPath = "fonts/times new roman regular.ttf";
                    } else if(this.details.fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                        fontPath = "fonts/Trebuchet MS.ttf";
                    } else if(this.details.fontStyle.equalsIgnoreCase("Verdana")) {
                        fontPath = "fonts/verdana regular.ttf";
                    } else if(this.details.fontStyle.equalsIgnoreCase("Cambria")) {
                        fontPath = "fonts/cambria.ttf";
                    } else if(this.details.fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                        fontPath = "fonts/franklin gothic book.ttf";
                    }

                    if(fontPath != null) {
                        // One Typeface loaded from assets is shared by both buttons and the
                        // message.
                        Typeface typeface = Typeface.createFromAsset(this.details.getAssets(), fontPath);
                        nbutton.setTypeface(typeface);
                        pbutton.setTypeface(typeface);
                        message.setTypeface(typeface);
                    }
                }
            }
        }

    }

    public ReservationMenuClickListener(UserReservationDetails details) {
        this.details = details;
    }
}
