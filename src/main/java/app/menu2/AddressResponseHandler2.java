/*
 * Fills an address form from a server reply listing the user's saved addresses, and picks the
 * form's prefill source. Each entry becomes one display string added to the screen's nameList,
 * then a "-New Address-" choice is appended and the whole list is inserted into idList, which
 * backs the spinner adapter. The address, city, state and zip inputs are filled either from the
 * "UserSearchAddress" preferences or from a reverse geocode of the current location. The progress
 * HUD is dismissed on each path out, including an empty list and a JSON error.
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

public class AddressResponseHandler2 implements com.android.volley.Response.Listener {
    public final AddressFormScreen screen;
    public final KProgressHUD progressHud;
    public final Activity activity;

    public AddressResponseHandler2(AddressFormScreen screen, KProgressHUD progressHud, Activity activity) {
        this.screen = screen;
        this.progressHud = progressHud;
        this.activity = activity;
    }

    @Override
    public void onResponse(Object param) {
        // The listener is untyped, so the reply is cast here and must be a JSONObject.
        JSONObject jsonObj = (JSONObject) param;
        try {
            JSONArray addressArray = jsonObj.getJSONArray("UserAllAddressesListByUserId");
            // With no saved addresses the method returns early, leaving the spinner, lists and
            // form inputs untouched.
            if (addressArray.length() == 0) {
                if (progressHud != null && progressHud.isShowing()) {
                    progressHud.dismiss();
                }
                return;
            }
            for (int i = 0; i < addressArray.length(); i++) {
                JSONObject addressObj = addressArray.getJSONObject(i);
                String line2 = "";
                // Line2 is optional: a missing or empty value stays "", which yields an empty slot
                // between two commas in the label.
                if (addressObj.has("Line2") && (!TextUtils.isEmpty(addressObj.getString("Line2")))) {
                    line2 = addressObj.getString("Line2");
                }
                // Commas inside Line1 and Line2 become spaces so that ", " only separates fields.
                // Example: AddressType "Home", Line1 "a, b", empty Line2, City "c", State "d", Zip
                // "e", AddressId "9" gives "Home: a b, , c, d, e, 9", with the id always last.
                String name = addressObj.getString("AddressType") + ": " + addressObj.getString("Line1").replaceAll(", ", " ") + ", " + line2.replaceAll(", ", " ") + ", " + addressObj.getString("City") + ", " + addressObj.getString("State") + ", " + addressObj.getString("Zip") + ", " + addressObj.getString("AddressId");
                // After the loop, selectedName holds the label of the last entry in the array.
                screen.selectedName = name;
                screen.nameList.add(screen.selectedName);
            }
            // The "-New Address-" choice is added after all saved addresses, so it is always the
            // final spinner item.
            screen.nameList.add("-New Address-");
            String[] selection = new String[screen.nameList.size()];
            screen.nameList.toArray(selection);
            // Inserting at index 1 needs idList to hold at least one item beforehand, or addAll
            // throws IndexOutOfBoundsException. The names are placed after that first item.
            screen.idList.addAll(1, screen.nameList);
            SharedPreferences sharedPreferences = activity.getSharedPreferences("UserSearchAddress", Context.MODE_PRIVATE);
            String FINALADDRESSVALUE = sharedPreferences.getString("VALUE", "");
            String FINALADDRESSLine1 = sharedPreferences.getString("LINE1", "");
            String FINALADDRESSLine2 = sharedPreferences.getString("LINE2", "");
            String FINALADDRESSCITY = sharedPreferences.getString("CITY", "");
            String FINALADDRESSSTATE = sharedPreferences.getString("STATE", "");
            String FINALADDRESSZipCODE = sharedPreferences.getString("ZIPCODE", "");
            String FINALADDRESSDOORNO = sharedPreferences.getString("DOORNO", "");
            String FINALADDRESSLANDMARK = sharedPreferences.getString("LANDMARK", "");
            String Address = null;
            String City = null;
            String State = null;
            String Zi = null;

            // The prefill depends on VALUE: "true" in any case copies the saved fields, any other
            // non-empty text fills nothing, and an empty or null value falls back to geocoding the
            // current location.
            if (FINALADDRESSVALUE != null) {

                if (!FINALADDRESSVALUE.equalsIgnoreCase("")) {
                    if (FINALADDRESSVALUE.equalsIgnoreCase("true")) {
                        screen.addressInput.setText(FINALADDRESSLine1);
                        screen.stateInput.setText(FINALADDRESSSTATE);
                        screen.cityInput.setText(FINALADDRESSCITY);
                        screen.zipInput.setText(FINALADDRESSZipCODE);
                    }

                }else {

                            // No saved search address: fill the form from the current location
                            try {

                                // Taking current Location
                                LocationTracker gps = new LocationTracker(activity);
                                // The coordinates come from LocationTracker as it stands at
                                // construction time; no fresh fix is awaited.
                                double latitude = gps.getLatitude();
                                double longitude = gps.getLongitude();

                                Geocoder geocoder;
                                List<Address> addressList;
                                geocoder = new Geocoder(activity, Locale.getDefault());
                                // At most one result is asked for. The lookup can throw
                                // IOException, for example when the geocoding service cannot be
                                // reached, and that leaves all four values null.
                                addressList = geocoder.getFromLocation(latitude, longitude, 1);
                                if (addressList.size() > 0) {
                                    // The street text prefers "feature, thoroughfare", falls back
                                    // to the thoroughfare alone, and stays null if both are
                                    // missing.
                                    if (addressList.get(0).getFeatureName() != null) {
                                        Address = addressList.get(0).getFeatureName();
                                        if (addressList.get(0).getThoroughfare() != null) {
                                            Address = Address + ", " + addressList.get(0).getThoroughfare();
                                        }
                                    } else {
                                        if (addressList.get(0).getThoroughfare() != null) {
                                            Address = addressList.get(0).getThoroughfare();
                                        }
                                    }
                                    City = addressList.get(0).getLocality();
                                    State = addressList.get(0).getAdminArea();
                                    Zi = addressList.get(0).getPostalCode();
                                }

                            } catch (NullPointerException npe) {
                                npe.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            // These run even after a caught exception, so the inputs receive
                            // whatever values were set before the failure, possibly null.
                            screen.addressInput.setText(Address);
                            screen.cityInput.setText(City);
                            screen.stateInput.setText(State);
                            screen.zipInput.setText(Zi);



                }
            }else {



                // Same location lookup and form fill as the empty-value branch above.
                try {

                    // Taking current Location
                    LocationTracker gps = new LocationTracker(activity);
                    double latitude = gps.getLatitude();
                    double longitude = gps.getLongitude();

                    Geocoder geocoder;
                    List<Address> addressList;
                    geocoder = new Geocoder(activity, Locale.getDefault());
                    addressList = geocoder.getFromLocation(latitude, longitude, 1);
                    if (addressList.size() > 0) {
                        if (addressList.get(0).getFeatureName() != null) {
                            Address = addressList.get(0).getFeatureName();
                            if (addressList.get(0).getThoroughfare() != null) {
                                Address = Address + ", " + addressList.get(0).getThoroughfare();
                            }
                        } else {
                            if (addressList.get(0).getThoroughfare() != null) {
                                Address = addressList.get(0).getThoroughfare();
                            }
                        }
                        City = addressList.get(0).getLocality();
                        State = addressList.get(0).getAdminArea();
                        Zi = addressList.get(0).getPostalCode();
                    }

                } catch (NullPointerException npe) {
                    npe.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                screen.addressInput.setText(Address);
                screen.cityInput.setText(City);
                screen.stateInput.setText(State);
                screen.zipInput.setText(Zi);
            }
            // The spinner shows idList, which now holds the original first item, the address
            // labels and "-New Address-".
            TextItemAdapter customSpinnerAdapter = new TextItemAdapter(activity, screen.idList);
            screen.timeSpinner.setAdapter(customSpinnerAdapter);
            progressHud.dismiss();
        } catch (JSONException e) {
            e.printStackTrace();
            if (progressHud != null && progressHud.isShowing()) {
                progressHud.dismiss();
            }
        }
    }
}
