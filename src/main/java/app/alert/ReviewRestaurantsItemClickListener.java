/*
 * Handles taps on a restaurant list row by copying the row's TextView contents into static fields
 * of ReviewRestaurants. When the host activity's showTitle is set, it also saves them to the
 * "RestaurantName&Icon" preferences. The copy runs at once when Internet_Service.m is true.
 * Otherwise a styled LoadingDialog is shown, and its retry button re-checks that flag; once the
 * flag holds, the retry cancels the dialog and performs the same copy. Both paths write shared
 * static state in ReviewRestaurants and LoadingDialog, so the most recently handled row wins.
 */
package app.alert;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import caltaDex.BusinessApp.UI.SoulWaffle.R;
import caltaDex.BusinessApp.activity.ReviewRestaurants;
import caltaDex.BusinessApp.utills.Internet_Service;

import app.menu.SharedPrefsStringSaver;

import app.mapui.LoadingDialog;

public class ReviewRestaurantsItemClickListener implements AdapterView.OnItemClickListener {

    public final NearbyRestaurantsHandler host;

    public ReviewRestaurantsItemClickListener(NearbyRestaurantsHandler activity) {

       host = activity;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The flag is read at tap time. When it is false, the tap only opens the retry dialog and
        // nothing is copied yet.
        if(Internet_Service.m){

            // locationId is recorded for every tapped row, even when showTitle is false and
            // nothing else is copied.
            ReviewRestaurants.locationId = ((TextView) view.findViewById(R.id.locationid)).getText().toString();

            // With showTitle set, every display field is copied. locationId is re-read from the
            // same view, which gives the same text.
            if (host.activity.showTitle) {
                ReviewRestaurants.locationId = ((TextView) view.findViewById(R.id.locationid)).getText().toString();
                ReviewRestaurants.imageText = ((TextView) view.findViewById(R.id.imgtxt)).getText().toString();
                ReviewRestaurants.restaurantName = ((TextView) view.findViewById(R.id.restaurantname)).getText().toString();
                String appIds = ((TextView) view.findViewById(R.id.appid)).getText().toString();
                String companyId = ((TextView) view.findViewById(R.id.companyid)).getText().toString();
                ReviewRestaurants.addressLine1 = ((TextView) view.findViewById(R.id.AppAddressLine1)).getText().toString();
                ReviewRestaurants.cityStateZip = ((TextView) view.findViewById(R.id.AppAddress)).getText().toString();
                ReviewRestaurants.miles = ((TextView) view.findViewById(R.id.miles)).getText().toString();
                ReviewRestaurants.openClose = ((TextView) view.findViewById(R.id.openclose)).getText().toString();
                String contactNo = ((TextView) view.findViewById(R.id.contactno)).getText().toString();
                ReviewRestaurants.cuisineTypes = ((TextView) view.findViewById(R.id.appcuisintypes)).getText().toString();
                ReviewRestaurants.description = ((TextView) view.findViewById(R.id.appdescription)).getText().toString();


                //write to sharedpreferences
                final SharedPreferences.Editor editor4 = (host.activity.getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE)).edit();
                // Readers of this preferences file must use these exact key strings, so renaming a
                // key here breaks them.
                editor4.putString("Restaurant", ReviewRestaurants.restaurantName);
                editor4.putString("imgtxt", ReviewRestaurants.imageText);
                editor4.putString("Line1", ReviewRestaurants.addressLine1);
                editor4.putString("citysatarzip", ReviewRestaurants.cityStateZip);
                editor4.putString("Miles", ReviewRestaurants.miles);
                editor4.putString("locationid", ReviewRestaurants.locationId);
                editor4.putString("openclose", ReviewRestaurants.openClose);
                editor4.putString("appdescription", ReviewRestaurants.description);
                // The cuisine types and a null userReview are handed to
                // SharedPrefsStringSaver.putStringPairs along with the editor. Nothing in this
                // method itself commits or applies the editor.
                SharedPrefsStringSaver.putStringPairs(editor4, "appcuisintypes", ReviewRestaurants.cuisineTypes, "userReview", null);

            }
        }else {
            // Shows the shared LoadingDialog styled with the host activity's fonts and colours.
            // Its static retryButton and dialog are used right after this call.
            LoadingDialog.show(host.activity, host.activity.fontStyle, host.activity.buttonFontStyle, host.activity.tabColor, host.activity.buttonTextColor, host.activity.buttonShadowColor, host.activity.buttonOpacity, host.activity.buttonHighlightColor);
            // The anonymous listener captures the tapped row view, so its text is read when retry
            // is pressed, not when the row was tapped.
            LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // If the flag is still false, the press does nothing and the dialog stays open
                    // for another try.
                    if (Internet_Service.m) {

                        // The dialog is cancelled first, then the same fields as the direct branch
                        // are copied.
                        LoadingDialog.dialog.cancel();

                        ReviewRestaurants.locationId = ((TextView) view.findViewById(R.id.locationid)).getText().toString();

                        if (host.activity.showTitle) {
                            ReviewRestaurants.locationId = ((TextView) view.findViewById(R.id.locationid)).getText().toString();
                            ReviewRestaurants.imageText = ((TextView) view.findViewById(R.id.imgtxt)).getText().toString();
                            ReviewRestaurants.restaurantName = ((TextView) view.findViewById(R.id.restaurantname)).getText().toString();
                            String appIds = ((TextView) view.findViewById(R.id.appid)).getText().toString();
                            String companyId = ((TextView) view.findViewById(R.id.companyid)).getText().toString();
                            ReviewRestaurants.addressLine1 = ((TextView) view.findViewById(R.id.AppAddressLine1)).getText().toString();
                            ReviewRestaurants.cityStateZip = ((TextView) view.findViewById(R.id.AppAddress)).getText().toString();
                            ReviewRestaurants.miles = ((TextView) view.findViewById(R.id.miles)).getText().toString();
                            ReviewRestaurants.openClose = ((TextView) view.findViewById(R.id.openclose)).getText().toString();
                            String contactNo = ((TextView) view.findViewById(R.id.contactno)).getText().toString();
                            ReviewRestaurants.cuisineTypes = ((TextView) view.findViewById(R.id.appcuisintypes)).getText().toString();
                            ReviewRestaurants.description = ((TextView) view.findViewById(R.id.appdescription)).getText().toString();

                            //write to sharedpreferences
                            final SharedPreferences.Editor editor4 = (host.activity.getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE)).edit();
                            // Same keys and order as the direct branch. A change to one branch
                            // must be mirrored in the other to keep the stored data consistent.
                            editor4.putString("Restaurant", ReviewRestaurants.restaurantName);
                            editor4.putString("imgtxt", ReviewRestaurants.imageText);
                            editor4.putString("Line1", ReviewRestaurants.addressLine1);
                            editor4.putString("citysatarzip", ReviewRestaurants.cityStateZip);
                            editor4.putString("Miles", ReviewRestaurants.miles);
                            editor4.putString("locationid", ReviewRestaurants.locationId);
                            editor4.putString("openclose", ReviewRestaurants.openClose);
                            editor4.putString("appdescription", ReviewRestaurants.description);
                            SharedPrefsStringSaver.putStringPairs(editor4, "appcuisintypes", ReviewRestaurants.cuisineTypes, "userReview", null);

                        }
                    }
                }

            });
            // The key listener consumes every key by returning true. Only Back acts, dismissing
            // the dialog without copying anything.
            LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface arg0, int keyCode,
                                     KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        LoadingDialog.dialog.dismiss();
                    }
                    return true;
                }
            });
        }
    }
}
