/*
 * Handles the server's list of a user's saved addresses: it fills the address spinner and
 * pre-fills the address form. Each address object becomes one label in the adapter's
 * savedAddressLabels, then "-New Address-" is appended and the whole list is inserted into
 * savedAddressNames, which backs the spinner adapter. The "UserSearchAddress" preferences choose
 * how the form is filled: a stored searched address when VALUE is "true", or a reverse-geocoded
 * current location when VALUE is empty or null. An empty list or malformed JSON skips all of this
 * and only closes the progress HUD if it is showing.
 */
package app.menu;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.text.TextUtils;

import app.menu2.TextItemAdapter;
import com.kaopiz.kprogresshud.KProgressHUD;
import caltaDex.BusinessApp.UI.SoulWaffle.FoodOrdering;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressResponseHandler implements com.android.volley.Response.Listener {
    public final FoodMenuAdapter addressScreen;
    public final FoodOrdering ordering;
    public final KProgressHUD progressHud;

    public AddressResponseHandler(FoodMenuAdapter addressScreen2, KProgressHUD progressHud2, FoodOrdering ordering2) {
        this.addressScreen = addressScreen2;
        this.progressHud = progressHud2;
        this.ordering = ordering2;
    }

    @Override
    public void onResponse(Object response) {
        JSONArray addressArray;
        try {
            // The response must be a JSONObject; a missing key throws JSONException, which the
            // outer catch handles by dismissing the HUD.
            addressArray = ((JSONObject) response).getJSONArray("UserAllAddressesListByUserId");
            // With no saved addresses, no spinner adapter is set and the form fields are left
            // untouched.
            if (addressArray.length() == 0) {
                if (this.progressHud == null || !this.progressHud.isShowing()) {
                    return;
                }
                this.progressHud.dismiss();
            } else {
                for (int i = 0; i <= addressArray.length() - 1; i++) {
                    JSONObject jsonObject2 = addressArray.getJSONObject(i);
                    String line2 = "";
                    // Line2 is optional; when it is absent or empty, it becomes "" and the label
                    // keeps an empty segment between two commas.
                    if (jsonObject2.has("Line2") && !TextUtils.isEmpty(jsonObject2.getString("Line2"))) {
                        line2 = jsonObject2.getString("Line2");
                    }
                    // Each ", " inside Line1 and Line2 becomes a space, so ", " only separates
                    // fields. For example, Home / "12 Oak St, Apt 3" / no Line2 / Austin / TX /
                    // 78701 / id 5 gives "Home: 12 Oak St Apt 3, , Austin, TX, 78701, 5".
                    // AddressId is always the last field.
                    this.addressScreen.spareText4 = jsonObject2.getString("AddressType") + ": " + jsonObject2.getString("Line1").replaceAll(", ", " ") + ", " + line2.replaceAll(", ", " ") + ", " + jsonObject2.getString("City") + ", " + jsonObject2.getString("State") + ", " + jsonObject2.getString("Zip") + ", " + jsonObject2.getString("AddressId");
                    this.addressScreen.savedAddressLabels.add(this.addressScreen.spareText4);
                }
                this.addressScreen.savedAddressLabels.add("-New Address-");
                this.addressScreen.savedAddressLabels.toArray(new String[this.addressScreen.savedAddressLabels.size()]);
                // Inserting at index 1 keeps the existing first entry of savedAddressNames at the
                // top, so that list must already hold at least one element or this throws
                // IndexOutOfBoundsException.
                this.addressScreen.savedAddressNames.addAll(1, this.addressScreen.savedAddressLabels);
                SharedPreferences prefs = this.ordering.getSharedPreferences("UserSearchAddress", Context.MODE_PRIVATE);
                String isGetCurrentAddress = prefs.getString("VALUE", "");
                String addressLine1 = prefs.getString("LINE1", "");
                String addressLine2 = prefs.getString("LINE2", "");
                String addressCity = prefs.getString("CITY", "");
                String addressState = prefs.getString("STATE", "");
                String addressZipcode = prefs.getString("ZIPCODE", "");
                String addressLine3 = prefs.getString("DOORNO", "");
                String addressLine4 = prefs.getString("LANDMARK", "");
                String address = null;
                String city = null;
                String state = null;
                String postalcode = null;
                // Null and empty VALUE both geocode the current location, and "true" uses the
                // stored address. Any other non-empty value leaves the form fields as they were.
                if (isGetCurrentAddress == null) {
                    try {
                        LocationTracker locationFinder = new LocationTracker(this.ordering);
                        // Asks for at most one address at LocationTracker's coordinates. An
                        // IOException from the Geocoder is caught, and the fields are then set
                        // from whatever is still null.
                        List<Address> addresses = new Geocoder(this.ordering, Locale.getDefault()).getFromLocation(locationFinder.getLatitude(), locationFinder.getLongitude(), 1);
                        if (addresses.size() > 0) {
                            Address returnAddress = addresses.get(0);
                            // The street text joins the feature name and thoroughfare, so "221"
                            // and "Baker Street" give "221, Baker Street". With no feature name it
                            // is the thoroughfare alone, and it stays null if both are missing.
                            if (returnAddress.getFeatureName() != null) {
                                address = returnAddress.getFeatureName();
                                if (returnAddress.getThoroughfare() != null) {
                                    address = address + ", " + returnAddress.getThoroughfare();
                                }
                            } else if (returnAddress.getThoroughfare() != null) {
                                address = returnAddress.getThoroughfare();
                            }
                            city = returnAddress.getLocality();
                            state = returnAddress.getAdminArea();
                            postalcode = returnAddress.getPostalCode();
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                    // This runs even after a caught exception, so the fields may be set to null
                    // text, which leaves them empty.
                    this.addressScreen.addressAutoComplete.setText(address);
                    this.addressScreen.cityField.setText(city);
                    this.addressScreen.stateField.setText(state);
                    this.addressScreen.zipField.setText(postalcode);
                } else if (!isGetCurrentAddress.equalsIgnoreCase("")) {
                    if (isGetCurrentAddress.equalsIgnoreCase("true")) {
                        // Only Line1, state, city and zip from the stored search go into the form.
                        this.addressScreen.addressAutoComplete.setText(addressLine1);
                        this.addressScreen.stateField.setText(addressState);
                        this.addressScreen.cityField.setText(addressCity);
                        this.addressScreen.zipField.setText(addressZipcode);
                    }
                } else {
                    try {
                        LocationTracker locationFinder2 = new LocationTracker(this.ordering);
                        List<Address> addresses2 = new Geocoder(this.ordering, Locale.getDefault()).getFromLocation(locationFinder2.getLatitude(), locationFinder2.getLongitude(), 1);
                        if (addresses2.size() > 0) {
                            Address returnAddress2 = addresses2.get(0);
                            if (returnAddress2.getFeatureName() != null) {
                                address = returnAddress2.getFeatureName();
                                if (returnAddress2.getThoroughfare() != null) {
                                    address = address + ", " + returnAddress2.getThoroughfare();
                                }
                            } else if (returnAddress2.getThoroughfare() != null) {
                                address = returnAddress2.getThoroughfare();
                            }
                            city = returnAddress2.getLocality();
                            state = returnAddress2.getAdminArea();
                            postalcode = returnAddress2.getPostalCode();
                        }
                    } catch (NullPointerException e3) {
                        e3.printStackTrace();
                    } catch (IOException e4) {
                        e4.printStackTrace();
                    }
                    this.addressScreen.addressAutoComplete.setText(address);
                    this.addressScreen.cityField.setText(city);
                    this.addressScreen.stateField.setText(state);
                    this.addressScreen.zipField.setText(postalcode);
                }
                // The adapter is built after the insert, so the spinner lists the original first
                // entry, then the saved labels, then "-New Address-".
                this.addressScreen.savedAddressSpinner.setAdapter(new TextItemAdapter(this.ordering, this.addressScreen.savedAddressNames));
                // Unlike the other paths, there is no null check here, so progressHud must be
                // non-null whenever addresses were returned.
                this.progressHud.dismiss();
            }
        } catch (JSONException e5) {
            e5.printStackTrace();
            if (this.progressHud != null && this.progressHud.isShowing()) {
                this.progressHud.dismiss();
            }
        }
    }
}
