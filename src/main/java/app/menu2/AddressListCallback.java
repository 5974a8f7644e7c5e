/*
 * Turns the server's address list for the address form into spinner labels and pre-fills four
 * address fields. Each address becomes one label appended to screen.categoryNames, followed by
 * "-New Address-", and the whole list is inserted into screen.categoryIds and bound to
 * screen.pendingStringE through a TextItemAdapter. The fields come from the saved
 * "UserSearchAddress" preferences when VALUE is "true", or from a reverse-geocoded current
 * location when VALUE is empty. The progress HUD is dismissed when the list is empty, after
 * binding, or when parsing fails.
 */
package app.menu2;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.text.TextUtils;

import app.menu.LocationTracker;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressListCallback implements com.android.volley.Response.Listener {
    public final AddressFormActivity screen;
    public final KProgressHUD progress;
    public final Activity activity;

    public AddressListCallback(AddressFormActivity screen, KProgressHUD progress, Activity activity) {
        this.screen = screen;
        this.progress = progress;
        this.activity = activity;
    }

    @Override
    public void onResponse(Object raw) {
        JSONObject response = (JSONObject) raw;
        try {
            JSONArray addresses = response.getJSONArray("UserAllAddressesListByUserId");
            // With no addresses nothing is added to the lists, no adapter is set and no field is
            // filled; only the HUD is dismissed.
            if (addresses.length() == 0) {
                if (progress == null || !progress.isShowing()) {
                    return;
                }
                progress.dismiss();
                return;
            }
            for (int i = 0; i < addresses.length(); i++) {
                JSONObject addr = addresses.getJSONObject(i);
                String line2 = "";
                // Line2 is optional: a missing or empty value leaves an empty slot, so the label
                // shows ", , " between Line1 and City.
                if (addr.has("Line2") && !TextUtils.isEmpty(addr.getString("Line2"))) {
                    line2 = addr.getString("Line2");
                }
                // Only Line1 and Line2 have ", " replaced by a space. For example, Home / "12,
                // Main St" / no Line2 / Springfield / IL / 62701 / id 7 gives "Home: 12 Main St, ,
                // Springfield, IL, 62701, 7". pendingStringM is left holding the last label built.
                screen.pendingStringM = addr.getString("AddressType") + ": " +
                        addr.getString("Line1").replaceAll(", ", " ") + ", " +
                        line2.replaceAll(", ", " ") + ", " +
                        addr.getString("City") + ", " +
                        addr.getString("State") + ", " +
                        addr.getString("Zip") + ", " +
                        addr.getString("AddressId");
                screen.categoryNames.add(screen.pendingStringM);
            }
            // The sentinel entry always comes after every address label.
            screen.categoryNames.add("-New Address-");
            String[] labels = new String[screen.categoryNames.size()];
            screen.categoryNames.toArray(labels);
            // Inserts at index 1, after the first existing entry of categoryIds. An empty
            // categoryIds throws IndexOutOfBoundsException, which the JSONException handler does
            // not catch.
            screen.categoryIds.addAll(1, screen.categoryNames);
            SharedPreferences prefs = activity.getSharedPreferences("UserSearchAddress", Context.MODE_PRIVATE);
            String value = prefs.getString("VALUE", "");
            String line1 = prefs.getString("LINE1", "");
            prefs.getString("LINE2", "");
            String city = prefs.getString("CITY", "");
            String state = prefs.getString("STATE", "");
            String zip = prefs.getString("ZIPCODE", "");
            prefs.getString("DOORNO", "");
            prefs.getString("LANDMARK", "");
            // An absent or empty VALUE means no saved search address. Among other values, only
            // "true" (case-insensitive) copies the saved fields, and any other value leaves the
            // fields as they are.
            if (value == null || value.equalsIgnoreCase("")) {
                // No saved search address: fill the fields from the current location
                double latitude;
                double longitude;
                List<Address> list;
                String locality;
                String adminArea;
                String postalCode;
                String featureName;
                try {
                    LocationTracker lt = new LocationTracker(activity);
                    latitude = lt.getLatitude();
                    longitude = lt.getLongitude();
                    // Asks for at most one result. A lookup failure surfaces as the IOException
                    // handled below.
                    list = new Geocoder(activity, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
                    if (list.size() <= 0) {
                        featureName = null;
                        locality = null;
                        adminArea = null;
                        postalCode = null;
                    } else {
                        // Feature name and thoroughfare are joined when both exist, e.g. "221" and
                        // "Baker St" give "221, Baker St". Only the thoroughfare gives it alone,
                        // and neither gives "" rather than null.
                        if (list.get(0).getFeatureName() != null) {
                            featureName = list.get(0).getFeatureName();
                            if (list.get(0).getThoroughfare() != null) {
                                featureName = featureName + ", " + list.get(0).getThoroughfare();
                            }
                        } else if (list.get(0).getThoroughfare() != null) {
                            featureName = list.get(0).getThoroughfare();
                        } else {
                            featureName = "";
                        }
                        locality = list.get(0).getLocality();
                        adminArea = list.get(0).getAdminArea();
                        postalCode = list.get(0).getPostalCode();
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    featureName = null;
                    locality = null;
                    adminArea = null;
                    postalCode = null;
                } catch (IOException e) {
                    e.printStackTrace();
                    featureName = null;
                    locality = null;
                    adminArea = null;
                    postalCode = null;
                }

                // Field mapping: street to pendingStringt, city to selectedCustomTime, state to
                // pendingStringw, postal code to pendingStringx. The saved-address branch uses the
                // same mapping.
                screen.pendingStringt.setText(featureName);
                screen.selectedCustomTime.setText(locality);
                screen.pendingStringw.setText(adminArea);
                screen.pendingStringx.setText(postalCode);
            } else {
                if (value.equalsIgnoreCase("true")) {
                    screen.pendingStringt.setText(line1);
                    screen.pendingStringw.setText(state);
                    screen.selectedCustomTime.setText(city);
                    screen.pendingStringx.setText(zip);
                }
            }

            // The adapter is built from categoryIds, which now holds the labels, not from
            // categoryNames.
            TextItemAdapter adapter = new TextItemAdapter(activity, screen.categoryIds);
            screen.pendingStringE.setAdapter(adapter);
            progress.dismiss();
        } catch (JSONException e) {
            e.printStackTrace();
            if (progress != null && progress.isShowing()) {
                progress.dismiss();
            }
        }
    }
}
