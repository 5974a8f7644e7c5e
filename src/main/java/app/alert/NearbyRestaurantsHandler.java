/*
 * Processes the JSON response listing restaurants near the user on the review screen. An empty
 * NearByList array dismisses the progress HUD and shows a yes/no dialog. Its buttons get listeners
 * built on this handler, its text is sized from dimension resources, and it can be restyled with
 * an asset font chosen by the activity's fontStyle. A non-empty array is flattened, entry by
 * entry, into string maps appended to the activity's nearbyRestaurants list. After that the HUD is
 * dismissed and the list view is bound to a NearbyLocationsAdapter and an item click listener; a
 * JSONException prints its trace and also dismisses the HUD.
 */
package app.alert;

import app.menu.NearbyLocationsAdapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import app.home.LocationSearchFragment;

import com.kaopiz.kprogresshud.KProgressHUD;

import caltaDex.BusinessApp.UI.SoulWaffle.R;
import caltaDex.BusinessApp.activity.ReviewRestaurants;

import java.text.DecimalFormat;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NearbyRestaurantsHandler implements com.android.volley.Response.Listener {
    /**
     * Supplies fontStyle, nearbyRestaurants, listView and currentUserId, and is the context for
     * the dialog, resources and assets.
     */
    public final ReviewRestaurants activity;
    /**
     * Dismissed before the dialog is built on the empty path, after the loop on the filled path,
     * and in the JSONException handler.
     */
    public final KProgressHUD progressHud;

    @Override
    public void onResponse(Object response) {
        JSONArray jArray;
        String fontPath;
        JSONObject jsonObject = (JSONObject) response;
        // Rounds to at most two decimals and drops trailing zeros, using half-even rounding: 3.456
        // becomes "3.46", 2.50 becomes "2.5" and 4.0 becomes "4"; the two # signs do not limit the
        // integer part.
        DecimalFormat df = new DecimalFormat("##.##");
        try {
            // A missing NearByList key, or one that is not an array, throws JSONException and goes
            // straight to the catch.
            jArray = jsonObject.getJSONArray("NearByList");
            if (jArray.length() == 0) {
                progressHud.dismiss();
                final AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                builder.setMessage(
                        "TastyHub requires you to Order from a restaurant before you can review. Would you like to see Near By Restaurants to review");
                // Both button listeners receive this handler rather than the activity.
                builder.setPositiveButton("YES", new RestartHomeClickListener(this));
                builder.setNegativeButton("NO", new CancelDialogClickListener(this));
                final AlertDialog alert = builder.create();
                // The message view and buttons are looked up only after show(), once the dialog's
                // views exist.
                alert.show();
                TextView message = (TextView) alert.findViewById(android.R.id.message);
                Button mMessageBox_Yes = alert.getButton(DialogInterface.BUTTON_POSITIVE);
                Button mMessageBox_No = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
                // getDimension returns pixels; dividing by density and truncating to int gives the
                // value setTextSize reads as sp, so 48 px at density 3.0 gives 16.
                mMessageBox_Yes.setTextSize((int) (this.activity.getResources()
                        .getDimension(R.dimen.alertdialog_buttons_text_size)
                        / this.activity.getResources().getDisplayMetrics().density));
                mMessageBox_No.setTextSize((int) (this.activity.getResources()
                        .getDimension(R.dimen.alertdialog_buttons_text_size)
                        / this.activity.getResources().getDisplayMetrics().density));
                message.setTextSize((int) (this.activity.getResources()
                        .getDimension(R.dimen.alertdialog_message_text_size)
                        / this.activity.getResources().getDisplayMetrics().density));
                fontPath = null;
                // fontStyle must be non-null; an empty value keeps the default typeface without
                // looking up any asset.
                if (!this.activity.fontStyle.equalsIgnoreCase("")) {
                    if (this.activity.fontStyle.equalsIgnoreCase("Arial")) {
                        // Paths are relative to the app's assets folder and must match the asset
                        // file names exactly, spaces included.
                        fontPath = "fonts/arial.ttf";
                    } else if (this.activity.fontStyle.equalsIgnoreCase("Courier New")) {
                        fontPath = "fonts/courier new.ttf";
                    } else if (this.activity.fontStyle.equalsIgnoreCase("Georgia")) {
                        fontPath = "fonts/georgia regular.ttf";
                    } else if (this.activity.fontStyle.equalsIgnoreCase("Times New Roman")) {
                        fontPath = "fonts/times new roman regular.ttf";
                    } else if (this.activity.fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                        fontPath = "fonts/Trebuchet MS.ttf";
                    } else if (this.activity.fontStyle.equalsIgnoreCase("Verdana")) {
                        fontPath = "fonts/verdana regular.ttf";
                    } else if (this.activity.fontStyle.equalsIgnoreCase("Cambria")) {
                        fontPath = "fonts/cambria.ttf";
                    } else if (this.activity.fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                        fontPath = "fonts/franklin gothic book.ttf";
                    }
                    // A fontStyle that is not empty but matches none of the names above leaves
                    // fontPath null, and the platform typeface stays in place.
                    if (fontPath != null) {
                        // Typeface.createFromAsset throws a RuntimeException when the named asset
                        // is absent.
                        final Typeface btnTypeface = Typeface.createFromAsset(this.activity.getAssets(), fontPath);
                        mMessageBox_Yes.setTypeface(btnTypeface);
                        mMessageBox_No.setTypeface(btnTypeface);
                        message.setTypeface(btnTypeface);
                    }
                }
            } else {
                // Each entry becomes its own map, and every key below is written, with an empty
                // string for an absent or JSON-null field, so readers of the map can rely on each
                // key being present.
                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject oneObject = jArray.getJSONObject(i);
                    HashMap<String, String> reviewMap = new HashMap();
                    String location = LocationSearchFragment.companyId;
                    // Miles is parsed before the map is filled so it can be stored formatted; a
                    // value that is not numeric throws NumberFormatException, which propagates out
                    // of onResponse past the JSONException handler.
                    double valueFlot = 0.0d;
                    if (!oneObject.isNull("Miles")) {
                        valueFlot = Double.parseDouble(oneObject.getString("Miles"));
                    }
                    // isNull is true both for a missing key and for an explicit JSON null; on
                    // Android, getString turns numbers and booleans into their string form.
                    if (oneObject.isNull("City")) {
                        reviewMap.put("City", "");
                    } else {
                        reviewMap.put("City", oneObject.getString("City"));
                    }
                    if (oneObject.isNull("State")) {
                        reviewMap.put("State", "");
                    } else {
                        reviewMap.put("State", oneObject.getString("State"));
                    }
                    if (oneObject.isNull("Line1")) {
                        reviewMap.put("Line1", "");
                    } else {
                        reviewMap.put("Line1", oneObject.getString("Line1"));
                    }
                    if (oneObject.isNull("Line2")) {
                        reviewMap.put("Line2", "");
                    } else {
                        reviewMap.put("Line2", oneObject.getString("Line2"));
                    }
                    if (oneObject.isNull("Zip")) {
                        reviewMap.put("Zip", "");
                    } else {
                        reviewMap.put("Zip", oneObject.getString("Zip"));
                    }
                    if (oneObject.isNull("Latitude")) {
                        reviewMap.put("Latitude", "");
                    } else {
                        reviewMap.put("Latitude", oneObject.getString("Latitude"));
                    }
                    if (oneObject.isNull("Longitude")) {
                        reviewMap.put("Longitude", "");
                    } else {
                        reviewMap.put("Longitude", oneObject.getString("Longitude"));
                    }
                    if (oneObject.isNull("AppIconURL")) {
                        reviewMap.put("AppIconURL", "");
                    } else {
                        reviewMap.put("AppIconURL", oneObject.getString("AppIconURL"));
                    }
                    if (oneObject.isNull("AppName")) {
                        reviewMap.put("AppName", "");
                    } else {
                        reviewMap.put("AppName", oneObject.getString("AppName"));
                    }
                    if (oneObject.isNull("CompanyId")) {
                        reviewMap.put("CompanyId", "");
                    } else {
                        reviewMap.put("CompanyId", oneObject.getString("CompanyId"));
                    }
                    if (oneObject.isNull("CompanyId")) {
                        reviewMap.put("CompanyId", "");
                    } else {
                        reviewMap.put("CompanyId", oneObject.getString("CompanyId"));
                    }
                    if (oneObject.isNull("AppId")) {
                        reviewMap.put("AppId", "");
                    } else {
                        reviewMap.put("AppId", oneObject.getString("AppId"));
                    }
                    if (oneObject.isNull("LocationName")) {
                        reviewMap.put("LocationName", "");
                    } else {
                        reviewMap.put("LocationName", oneObject.getString("LocationName"));
                    }
                    // The check fields and AppStatus are kept as raw strings; any meaning is left
                    // to the readers of the map.
                    if (oneObject.isNull("CheckCoupons")) {
                        reviewMap.put("CheckCoupons", "");
                    } else {
                        reviewMap.put("CheckCoupons", oneObject.getString("CheckCoupons"));
                    }
                    if (oneObject.isNull("CheckDelivery")) {
                        reviewMap.put("CheckDelivery", "");
                    } else {
                        reviewMap.put("CheckDelivery", oneObject.getString("CheckDelivery"));
                    }
                    if (oneObject.isNull("CheckPickUp")) {
                        reviewMap.put("CheckPickUp", "");
                    } else {
                        reviewMap.put("CheckPickUp", oneObject.getString("CheckPickUp"));
                    }
                    if (oneObject.isNull("CheckTables")) {
                        reviewMap.put("CheckTables", "");
                    } else {
                        reviewMap.put("CheckTables", oneObject.getString("CheckTables"));
                    }
                    if (oneObject.isNull("AppStatus")) {
                        reviewMap.put("AppStatus", "");
                    } else {
                        reviewMap.put("AppStatus", oneObject.getString("AppStatus"));
                    }
                    if (oneObject.isNull("ContactNumber1")) {
                        reviewMap.put("ContactNumber1", "");
                    } else {
                        reviewMap.put("ContactNumber1", oneObject.getString("ContactNumber1"));
                    }
                    if (oneObject.isNull("LocationId")) {
                        reviewMap.put("LocationId", "");
                    } else {
                        reviewMap.put("LocationId", oneObject.getString("LocationId"));
                    }
                    // The key is stored under the same spelling it is read with, so readers of the
                    // map must use AppDescriptiopn too.
                    if (oneObject.isNull("AppDescriptiopn")) {
                        reviewMap.put("AppDescriptiopn", "");
                    } else {
                        reviewMap.put("AppDescriptiopn", oneObject.getString("AppDescriptiopn"));
                    }
                    if (oneObject.isNull("AppCuisineTypes")) {
                        reviewMap.put("AppCuisineTypes", "");
                    } else {
                        reviewMap.put("AppCuisineTypes", oneObject.getString("AppCuisineTypes"));
                    }
                    if (oneObject.isNull("DeliveryWithinMiles")) {
                        reviewMap.put("DeliveryWithinMiles", "");
                    } else {
                        reviewMap.put("DeliveryWithinMiles", oneObject.getString("DeliveryWithinMiles"));
                    }
                    if (oneObject.isNull("DeliveryMinimun")) {
                        reviewMap.put("DeliveryMinimun", "");
                    } else {
                        reviewMap.put("DeliveryMinimun", oneObject.getString("DeliveryMinimun"));
                    }
                    // Stores the value parsed above, formatted with df, so a Miles of "3.456" is
                    // kept as "3.46".
                    if (oneObject.isNull("Miles")) {
                        reviewMap.put("Miles", "");
                    } else {
                        reviewMap.put("Miles", df.format(valueFlot));
                    }
                    if (oneObject.isNull("TimeStatus")) {
                        reviewMap.put("TimeStatus", "");
                    } else {
                        reviewMap.put("TimeStatus", oneObject.getString("TimeStatus"));
                    }
                    if (oneObject.isNull("Country")) {
                        reviewMap.put("Country", "");
                    } else {
                        reviewMap.put("Country", oneObject.getString("Country"));
                    }
                    if (oneObject.isNull("AppEndTime")) {
                        reviewMap.put("AppEndTime", "");
                    } else {
                        reviewMap.put("AppEndTime", oneObject.getString("AppEndTime"));
                    }
                    if (oneObject.isNull("AppStartTime")) {
                        reviewMap.put("AppStartTime", "");
                    } else {
                        reviewMap.put("AppStartTime", oneObject.getString("AppStartTime"));
                    }
                    if (oneObject.isNull("ContactNumber2")) {
                        reviewMap.put("ContactNumber2", "");
                    } else {
                        reviewMap.put("ContactNumber2", oneObject.getString("ContactNumber2"));
                    }
                    // Appends to the activity's list without clearing it, so entries from earlier
                    // responses remain.
                    this.activity.nearbyRestaurants.add(reviewMap);
                }
                // The HUD is dismissed only after every entry has been added.
                progressHud.dismiss();
                // The adapter is handed the same list object the loop filled, along with the
                // activity's currentUserId.
                final BaseAdapter adapter =
                        new NearbyLocationsAdapter(activity, activity.nearbyRestaurants, activity.currentUserId);
                adapter.notifyDataSetChanged();
                this.activity.listView.setAdapter(adapter);
                // The click listener also receives this handler, not the activity.
                this.activity.listView.setOnItemClickListener(new ReviewRestaurantsItemClickListener(this));
            }
        } catch (JSONException e) {
            // A JSONException from a lookup stops the loop at that entry; maps already appended
            // stay in the list, but no adapter is bound.
            e.printStackTrace();
            progressHud.dismiss();
        }
    }

    /**
     * Both arguments are stored final, and the activity is used for the dialog, fonts, list and
     * adapter.
     */
    public NearbyRestaurantsHandler(ReviewRestaurants activity, KProgressHUD progressHud) {
        this.activity = activity;
        this.progressHud = progressHud;
    }
}
