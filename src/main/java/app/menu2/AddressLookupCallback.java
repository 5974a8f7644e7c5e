/*
 * Handles the server reply that lists a user's saved addresses. It builds one label per address
 * and appends a "-New Address-" entry. It inserts those labels into the form's spinner list after
 * its first entry, then fills the address fields. The fields come from the "UserSearchAddress"
 * preferences when VALUE is "true", and from reverse-geocoding the current position when VALUE is
 * empty or null. Any other VALUE leaves the fields as they were. The progress HUD is dismissed for
 * an empty list, after the spinner is set, and on malformed JSON.
 */
package app.menu2;


import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.text.TextUtils;

import com.kaopiz.kprogresshud.KProgressHUD;
import app.menu.LocationTracker;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressLookupCallback implements com.android.volley.Response.Listener {
    public final KProgressHUD progressHud;
    public final AddressForm addressForm;
    public final Activity activity;

    public AddressLookupCallback(AddressForm addressForm, KProgressHUD progressHud, Activity activity) {
        this.addressForm = addressForm;
        this.progressHud = progressHud;
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject jsonObject1 = (JSONObject) response;
        try {
            // A missing key throws JSONException, which the handler at the end catches by
            // dismissing the HUD.
            JSONArray jsonArray = jsonObject1.getJSONArray("UserAllAddressesListByUserId");

            // With no saved addresses, the method returns before the spinner or the fields are
            // touched, so no "-New Address-" entry is added either.
            if (jsonArray.length() == 0) {
                if (progressHud != null && progressHud.isShowing()) {
                    progressHud.dismiss();
                    return;
                }
                return;
            }

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                // Line2 is optional. When it is absent or empty it becomes "", so the label still
                // has the same number of comma-separated parts.
                String line2 = (jsonObject.has("Line2") && !TextUtils.isEmpty(jsonObject.getString("Line2")))
                        ? jsonObject.getString("Line2") : "";

                // Commas inside the street lines become spaces, and the address id always comes
                // last. Example: type "Home", Line1 "12, Main St", no Line2, City "Austin", State
                // "TX", Zip "78701", id "5" gives "Home: 12 Main St, , Austin, TX, 78701, 5".
                addressForm.selectedItemName = jsonObject.getString("AddressType") + ": "
                        + jsonObject.getString("Line1").replaceAll(", ", " ") + ", "
                        + line2.replaceAll(", ", " ") + ", "
                        + jsonObject.getString("City") + ", "
                        + jsonObject.getString("State") + ", "
                        + jsonObject.getString("Zip") + ", "
                        + jsonObject.getString("AddressId");

                // selectedItemName is overwritten on each pass, so after the loop it holds the
                // label of the last address in the reply.
                addressForm.cityNames.add(addressForm.selectedItemName);
            }

            // The "-New Address-" entry is added after all saved addresses, so it is always the
            // last label.
            addressForm.cityNames.add("-New Address-");

            String[] zoneArray = new String[addressForm.cityNames.size()];
            addressForm.cityNames.toArray(zoneArray);

            // Inserting at index 1 keeps the existing first entry of stateNames in front.
            // stateNames must already hold at least one entry, or this throws
            // IndexOutOfBoundsException, which is not caught here.
            addressForm.stateNames.addAll(1, addressForm.cityNames);

            // Of the keys read below, only VALUE, LINE1, CITY, STATE and ZIPCODE affect the form.
            SharedPreferences prefs = activity.getSharedPreferences("UserSearchAddress", Context.MODE_PRIVATE);

            String value = prefs.getString("VALUE", "");
            String camefrom = prefs.getString("LINE1", "");//address
            String decimal = prefs.getString("LINE2", "");//street
            String discription = prefs.getString("CITY", "");//city
            String itemname = prefs.getString("STATE", "");//state
            String price = prefs.getString("ZIPCODE", "");//zipcode
            String addonid = prefs.getString("DOORNO", "");
            String salesId = prefs.getString("LANDMARK", "");

            // These stay null unless the geocoder returns a result. In that case the fields are
            // set to null, which a TextView shows as empty.
            String zipCode = null;
            String state = null ;
            String city = null ;
            String address = null ;
            String streetAddress = "" ;

            // The three cases are: "true" fills the fields from preferences, "" reverse-geocodes
            // the current position, and any other text leaves the fields unchanged.
            if (value != null) {
                if (!(value.equalsIgnoreCase(""))) {
                    if (value.equalsIgnoreCase("true")) {
                        addressForm.addressField.setText(camefrom);
                        addressForm.stateField.setText(itemname);
                        addressForm.cityField.setText(discription);
                        addressForm.zipField.setText(price);
                    }
                } else {
                    try {
                        LocationTracker locationTracker = new LocationTracker(activity);
                        double lat = locationTracker.getLatitude();
                        double lon = locationTracker.getLongitude();

                        Geocoder geocoder = new Geocoder(activity, Locale.getDefault());
                        List<Address> addresses = geocoder.getFromLocation(lat, lon, 1);

                        // Only the first geocoder match is used. For feature "221" and
                        // thoroughfare "Baker Street" the street is "221, Baker Street". With only
                        // a thoroughfare it is "Baker Street", and with neither it stays "".
                        if (addresses.size() > 0) {
                            if (addresses.get(0).getFeatureName() != null) {
                                streetAddress = addresses.get(0).getFeatureName();

                                if (addresses.get(0).getThoroughfare() != null)
                                    streetAddress = streetAddress + ", " + addresses.get(0).getThoroughfare();
                            } else if (addresses.get(0).getThoroughfare() != null)
                                streetAddress = addresses.get(0).getThoroughfare();

                            address = streetAddress;
                            city = addresses.get(0).getLocality();
                            state = addresses.get(0).getAdminArea();
                            zipCode = addresses.get(0).getPostalCode();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }

                    addressForm.addressField.setText(address);
                    addressForm.cityField.setText(city);
                    addressForm.stateField.setText(state);
                    addressForm.zipField.setText(zipCode);
                }
            } else {
                try {
                    LocationTracker locationTracker = new LocationTracker(activity);
                    double lat = locationTracker.getLatitude();
                    double lon = locationTracker.getLongitude();

                    Geocoder geocoder = new Geocoder(activity, Locale.getDefault());
                    List<Address> addresses = geocoder.getFromLocation(lat, lon, 1);

                    if (addresses.size() > 0) {
                        if (addresses.get(0).getFeatureName() != null) {
                            streetAddress = addresses.get(0).getFeatureName();

                            if (addresses.get(0).getThoroughfare() != null)
                                streetAddress = streetAddress + ", " + addresses.get(0).getThoroughfare();
                        } else if (addresses.get(0).getThoroughfare() != null)
                            streetAddress = addresses.get(0).getThoroughfare();

                        address = streetAddress;
                        city = addresses.get(0).getLocality();
                        state = addresses.get(0).getAdminArea();
                        zipCode = addresses.get(0).getPostalCode();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

                addressForm.addressField.setText(address);
                addressForm.cityField.setText(city);
                addressForm.stateField.setText(state);
                addressForm.zipField.setText(zipCode);
            }

            // The adapter is built only after stateNames holds every label, so the spinner shows
            // the full list at once.
            TextItemAdapter textItemAdapter = new TextItemAdapter(activity, addressForm.stateNames);
            addressForm.zoneSpinner.setAdapter(textItemAdapter);

            // This dismissal runs only after the fields and the spinner have been set.
            progressHud.dismiss();

        } catch (JSONException e) {
            e.printStackTrace();
            if (progressHud != null && progressHud.isShowing()) {
                progressHud.dismiss();
            }
        }
    }
}
