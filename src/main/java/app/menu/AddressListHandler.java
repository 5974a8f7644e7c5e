/*
 * Fills the address form from the Volley response carrying the user's saved addresses. Each entry
 * becomes one comma-joined line appended to the screen's shippingList, followed by a "-New
 * Address-" entry. The whole list is then copied into billingList. Next the address inputs are
 * prefilled, from the saved "UserSearchAddress" preferences if present, otherwise from the device
 * location through Geocoder. Finally billingList is bound to the saved-address spinner and the
 * progress HUD is dismissed; a JSON error only dismisses the HUD.
 */
package app.menu;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.text.TextUtils;

import app.menu2.TextItemAdapter;
import com.kaopiz.kprogresshud.KProgressHUD;
import caltaDex.BusinessApp.UI.SoulWaffle.FoodOrderingLonestar;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressListHandler implements com.android.volley.Response.Listener {
    public final AddressFormFragment2 screen;
    public final KProgressHUD progress;
    public final FoodOrderingLonestar context;

    public AddressListHandler(AddressFormFragment2 addressFormFragment2, KProgressHUD progressHud, FoodOrderingLonestar foodOrderingLonestar) {
        this.screen = addressFormFragment2;
        this.progress = progressHud;
        this.context = foodOrderingLonestar;
    }

    @Override // com.android.volley.Response.Listener
    public void onResponse(Object response) {
        String line2Value;
        String postalCode = null;
        try {
            JSONObject jsonObject = (JSONObject) response;
            String city = null;
            String state = null;
            boolean addressAssigned = false;
            // A missing key throws JSONException, which goes to the outer catch.
            JSONArray addressArray = jsonObject.getJSONArray("UserAllAddressesListByUserId");
            // With no saved addresses the lists, inputs and spinner are left untouched, and only
            // the HUD is closed.
            if (addressArray.length() == 0) {
                if (this.progress != null && this.progress.isShowing()) {
                    this.progress.dismiss();
                    return;
                }
                return;
            }
            for (int i = 0; i < addressArray.length(); i++) {
                JSONObject object = addressArray.getJSONObject(i);
                if (!object.has("Line2") || TextUtils.isEmpty(object.getString("Line2"))) {
                    line2Value = "";
                } else {
                    line2Value = object.getString("Line2");
                }
                // The line reads "Type: Line1, Line2, City, State, Zip, AddressId". Every ", "
                // inside Line1 and Line2 becomes a space so commas stay field separators. For
                // example, Line1 "12 Main St, Apt 4" gives "12 Main St Apt 4". A missing or empty
                // Line2 leaves an empty field (", , "). deliveryAddressText ends up holding the
                // last entry.
                this.screen.deliveryAddressText = String.valueOf(object.getString("AddressType")) + ": " + object.getString("Line1").replaceAll(", ", " ") + ", " + line2Value.replaceAll(", ", " ") + ", " + object.getString("City") + ", " + object.getString("State") + ", " + object.getString("Zip") + ", " + object.getString("AddressId");
                this.screen.shippingList.add(this.screen.deliveryAddressText);
            }
            // The "-New Address-" entry is always last, after every saved address.
            this.screen.shippingList.add("-New Address-");
            String[] items = new String[this.screen.shippingList.size()];
            this.screen.shippingList.toArray(items);
            // Inserting at index 1 keeps billingList's first entry in front, so billingList must
            // already hold at least one item. Otherwise addAll throws IndexOutOfBoundsException,
            // which the JSONException catch does not handle.
            this.screen.billingList.addAll(1, this.screen.shippingList);
            SharedPreferences userSearchPrefs = this.context.getSharedPreferences("UserSearchAddress", Context.MODE_PRIVATE);
            String perloading = userSearchPrefs.getString("VALUE", "");
            String addressline2 = userSearchPrefs.getString("LINE1", "");
            String landmark = userSearchPrefs.getString("LINE2", "");
            String addresscity = userSearchPrefs.getString("CITY", "");
            String addressstate = userSearchPrefs.getString("STATE", "");
            String addresszip = userSearchPrefs.getString("ZIPCODE", "");
            String addressdoorNo = userSearchPrefs.getString("DOORNO", "");
            String addressLandMark = userSearchPrefs.getString("LANDMARK", "");
            // Any non-empty VALUE counts as assigned and skips the location lookup. Only "true"
            // (any case) copies the saved fields into the form, so a value like "false" leaves the
            // inputs as they are.
            if (perloading != null) {
                if (!perloading.equalsIgnoreCase("")) {
                    addressAssigned = true;
                    if (perloading.equalsIgnoreCase("true")) {
                        this.screen.addressAutoComplete.setText(addressline2);
                        this.screen.stateInput.setText(addressstate);
                        this.screen.cityInput.setText(addresscity);
                        this.screen.zipInput.setText(addresszip);
                    }
                }
            }
            // Without a saved search address, fill the form from the current location
            if (!addressAssigned) {
                String addresslines = null;
                try {
                    // Only the first geocoder match is used. The street text is the feature name
                    // joined with the thoroughfare by ", " when both exist, or whichever one
                    // exists.
                    LocationTracker locationFinder = new LocationTracker(this.context);
                    double latitude = locationFinder.getLatitude();
                    double longitude = locationFinder.getLongitude();
                    List<Address> addresses = new Geocoder(this.context, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
                    if (addresses.size() > 0) {
                        if (addresses.get(0).getFeatureName() != null) {
                            addresslines = addresses.get(0).getFeatureName();
                            if (addresses.get(0).getThoroughfare() != null) {
                                addresslines = String.valueOf(addresslines) + ", " + addresses.get(0).getThoroughfare();
                            }
                        } else {
                            addresslines = "";
                            if (addresses.get(0).getThoroughfare() != null) {
                                addresslines = addresses.get(0).getThoroughfare();
                            }
                        }
                        city = addresses.get(0).getLocality();
                        state = addresses.get(0).getAdminArea();
                        postalCode = addresses.get(0).getPostalCode();
                    }
                } catch (NullPointerException e3) {
                    e3.printStackTrace();
                } catch (IOException e4) {
                    e4.printStackTrace();
                }
                // This runs even when no address was found, writing the null initial values to all
                // four inputs.
                this.screen.addressAutoComplete.setText(addresslines);
                this.screen.cityInput.setText(city);
                this.screen.stateInput.setText(state);
                this.screen.zipInput.setText(postalCode);
            }
            TextItemAdapter txtAdapter = new TextItemAdapter(this.context, this.screen.billingList);
            this.screen.savedAddressSpinner.setAdapter(txtAdapter);
            this.progress.dismiss();
        } catch (JSONException e5) {
            e5.printStackTrace();
            if (this.progress != null && this.progress.isShowing()) {
                this.progress.dismiss();
            }
        }
    }
}
