/*
 * Handles a Volley response that lists the user's saved addresses. Each JSON entry becomes one
 * comma-separated label on the shared MenuItemAdapter's nameList, "-New Address-" is appended, and
 * the list is spliced into idList, which then backs the saved-address spinner. Before the spinner
 * is set, the address, city, state and zip inputs are filled from the "UserSearchAddress"
 * preferences or from a reverse geocode of the current location, chosen by the stored VALUE flag.
 * The progress HUD is dismissed on success, on an empty list and on a JSON error.
 */
package app.menu2;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import app.menu.LocationTracker;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressResponseHandler implements com.android.volley.Response.Listener {
    public final FragmentActivity fragment;
    public final KProgressHUD progressHud;
    public final MenuItemAdapter addressList;

    public AddressResponseHandler(MenuItemAdapter addressList, KProgressHUD progressHud, FragmentActivity fragment) {
        this.addressList = addressList;
        this.progressHud = progressHud;
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object responseObj) {
        // The cast expects a JSONObject. A missing "UserAllAddressesListByUserId" array throws
        // JSONException, which is handled by the catch at the end.
        JSONObject json = (JSONObject) responseObj;
        try {
            JSONArray addressArray = json.getJSONArray("UserAllAddressesListByUserId");

            // With no saved addresses the method stops after dismissing the HUD, so the labels,
            // the location fill and the spinner adapter are all left untouched.
            if (addressArray.length() == 0) {
                if (this.progressHud != null && this.progressHud.isShowing()) {
                    this.progressHud.dismiss();
                    return;
                }
                return;
            }

            for (int i = 0; i < addressArray.length(); i++) {
                JSONObject addressObj = addressArray.getJSONObject(i);

                // Line2 is optional: a missing or empty value becomes an empty string, so the
                // label still keeps its slot.
                String line2 = (addressObj.has("Line2") && !TextUtils.isEmpty(addressObj.getString("Line2"))) ? addressObj.getString("Line2") : "";

                // Commas inside the address lines become spaces, so ", " only ever separates
                // fields in the label; for example, Line1 "12, Main St" becomes "12 Main St".
                String formattedLine1 = addressObj.getString("Line1").replaceAll(", ", " ");
                String formattedLine2 = line2.replaceAll(", ", " ");

                // The label reads "Type: line1, line2, city, state, zip, id". With Home, 12 Main
                // St, no Line2, Springfield, IL, 62701 and id 7 it gives "Home: 12 Main St, ,
                // Springfield, IL, 62701, 7", and the empty Line2 keeps the id in sixth place. A
                // missing required key throws JSONException and leaves the labels already added in
                // nameList.
                this.addressList.selectedLabel =
                        addressObj.getString("AddressType") + ": " +
                                formattedLine1 + ", " +
                                formattedLine2 + ", " +
                                addressObj.getString("City") + ", " +
                                addressObj.getString("State") + ", " +
                                addressObj.getString("Zip") + ", " +
                                addressObj.getString("AddressId");

                this.addressList.nameList.add(this.addressList.selectedLabel);
            }

            // Add the "-New Address-" option at the end
            this.addressList.nameList.add("-New Address-");

            // Insert the entries of `nameList` into `idList` after its first item
            String[] nameArray = new String[this.addressList.nameList.size()];
            this.addressList.nameList.toArray(nameArray);

            // addAll at index 1 needs idList to already hold at least one entry, or it throws
            // IndexOutOfBoundsException; that first entry stays on top.
            this.addressList.idList.addAll(1, this.addressList.nameList);

            // Fetch the saved address selection state
            SharedPreferences sharedPref = fragment.getSharedPreferences("UserSearchAddress", Context.MODE_PRIVATE);
            // An empty VALUE triggers the geocode fill, "true" restores the stored fields, and any
            // other non-empty value leaves the inputs as they are.
            String fetchedValue = sharedPref.getString("VALUE", "");
            String line1 = sharedPref.getString("LINE1", "");
            String line2 = sharedPref.getString("LINE2", "");
            String city = sharedPref.getString("CITY", "");
            String state = sharedPref.getString("STATE", "");
            String zip = sharedPref.getString("ZIPCODE", "");
            String doorNo = sharedPref.getString("DOORNO", "");
            String landmark = sharedPref.getString("LANDMARK", "");

            if (fetchedValue != null) {
                if (!fetchedValue.equalsIgnoreCase("")) {

                    // Check if the user had selected a saved address
                    if (fetchedValue.equalsIgnoreCase("true")) {
                        this.addressList.addressSearch.setText(line1);
                        this.addressList.stateInput.setText(state);
                        this.addressList.cityZoneInput.setText(city);
                        this.addressList.zipInput.setText(zip);
                    }
                } else {

                    String address = null;
                    String locality = null;
                    String state1 = null;

                    try {
                        // The first reverse-geocode match is used. Feature name and thoroughfare
                        // are joined, so "12" and "Main St" give "12, Main St", and a null feature
                        // name gives "Main St". The postal code is written into fetchedValue, so
                        // with no match or a caught exception the zip input gets "" while the
                        // other inputs get null.
                        LocationTracker gps = new LocationTracker(this.fragment);
                        double latitude = gps.getLatitude();
                        double longitude = gps.getLongitude();

                        List<Address> addresses = new Geocoder(this.fragment, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
                        if (addresses.size() > 0) {
                            address = addresses.get(0).getFeatureName() != null ? addresses.get(0).getFeatureName() : "";
                            if (addresses.get(0).getThoroughfare() != null) {
                                address = addresses.get(0).getFeatureName() != null
                                        ? address + ", " + addresses.get(0).getThoroughfare()
                                        : addresses.get(0).getThoroughfare();
                            }
                            locality = addresses.get(0).getLocality();
                            state1 = addresses.get(0).getAdminArea();
                            fetchedValue = addresses.get(0).getPostalCode();
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    this.addressList.addressSearch.setText(address);
                    this.addressList.cityZoneInput.setText(locality);
                    this.addressList.stateInput.setText(state1);
                    this.addressList.zipInput.setText(fetchedValue);
                }
            } else {
                // This is the same geocode fill, but fetchedValue starts as null here, so a failed
                // lookup also passes null to the zip input.
                String address = null;
                String locality = null;
                String state1 = null;

                try {
                    LocationTracker gps = new LocationTracker(this.fragment);
                    double latitude = gps.getLatitude();
                    double longitude = gps.getLongitude();

                    List<Address> addresses = new Geocoder(this.fragment, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
                    if (addresses.size() > 0) {
                        address = addresses.get(0).getFeatureName() != null ? addresses.get(0).getFeatureName() : "";
                        if (addresses.get(0).getThoroughfare() != null) {
                            address = addresses.get(0).getFeatureName() != null
                                    ? address + ", " + addresses.get(0).getThoroughfare()
                                    : addresses.get(0).getThoroughfare();
                        }
                        locality = addresses.get(0).getLocality();
                        state1 = addresses.get(0).getAdminArea();
                        fetchedValue = addresses.get(0).getPostalCode();
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                this.addressList.addressSearch.setText(address);
                this.addressList.cityZoneInput.setText(locality);
                this.addressList.stateInput.setText(state1);
                this.addressList.zipInput.setText(fetchedValue);
            }

            // The adapter shows idList: its earlier entries, with the address labels and "-New
            // Address-" inserted after the first one.
            TextItemAdapter adapterSetup = new TextItemAdapter(this.fragment, this.addressList.idList);
            this.addressList.savedAddressSpinner.setAdapter(adapterSetup);

            this.progressHud.dismiss();
        } catch (JSONException e) {
            e.printStackTrace();
            if (this.progressHud != null && this.progressHud.isShowing()) {
                this.progressHud.dismiss();
            }
        }
    }
}
