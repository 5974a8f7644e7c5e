/*
 * Turns a JSON list of a user's saved addresses into spinner choices and prefills the address
 * form. Each entry becomes one display string appended to the fragment's countryNames, followed by
 * a "-New Address-" entry. The whole list is then inserted into stateNames from index 1, and the
 * saved-address spinner gets a TextItemAdapter over stateNames. The street, city, state and zip
 * fields come from the "UserSearchAddress" preferences when VALUE is "true", or from reverse
 * geocoding the current position when VALUE is empty. The progress HUD is dismissed on every path,
 * including an empty list and a JSON parse failure.
 */
package app.menu2;

import app.menu.AddressListAdapter;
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

public class AddressLoadCallback implements com.android.volley.Response.Listener {
    public final KProgressHUD progress;
    public final FragmentActivity screen;
    public final AddressFragment product;
    public AddressLoadCallback(AddressFragment adapter, KProgressHUD hud, FragmentActivity activity) {
        product = adapter;
        progress = hud;
        screen = activity;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject jsonObj = (JSONObject) response;

        try {

            // A missing key throws JSONException, which the outer catch turns into a HUD dismissal
            // with no spinner update.
            final JSONArray data = jsonObj.getJSONArray("UserAllAddressesListByUserId");

            // With no saved addresses only the HUD is dismissed; the spinner and the form fields
            // are left untouched.
            if(data.length() == 0)
            {
                if(progress != null)
                {
                    if(progress.isShowing())
                    {
                        progress.dismiss();
                    }
                }
            }
            else
            {
                for(int j=0;j<data.length();j++) {
                    JSONObject obj = data.getJSONObject(j);

                    String line2 = "";

                    if(obj.has("Line2"))
                    {
                        // Line2 stays "" when it is absent or empty, so the string still gets an
                        // empty field between its separators.
                        if(!TextUtils.isEmpty(obj.getString("Line2")))
                        {
                            line2 = obj.getString("Line2");
                        }
                    }

                    // Commas inside Line1 and Line2 are replaced so that ", " separates fields
                    // only. For example, Home, "12 Oak St, Apt 4", empty Line2, Austin, TX, 73301
                    // and id 9 become "Home: 12 Oak St Apt 4, , Austin, TX, 73301, 9". After the
                    // loop, savedLocationId holds the last entry's string.
                    product.savedLocationId = obj.getString("AddressType") + ": " + obj.getString("Line1").replaceAll(", "," ") + ", " + line2.replaceAll(", "," ") + ", " + obj.getString("City") + ", " + obj.getString("State") + ", " + obj.getString("Zip") + ", " + obj.getString("AddressId");

                    product.countryNames.add(product.savedLocationId);

                }

                product.countryNames.add("-New Address-");

                final String[] namesArr = new String[product.countryNames.size()];
                product.countryNames.toArray(namesArr);

                // addAll at index 1 requires stateNames to already hold at least one item,
                // otherwise it throws IndexOutOfBoundsException; the existing first item stays at
                // the top of the list.
                product.stateNames.addAll(1, product.countryNames);

                SharedPreferences userAddress = screen.getSharedPreferences("UserSearchAddress", Context.MODE_PRIVATE);

                String addressAvailable = userAddress.getString("VALUE", "");

                String line1 = userAddress.getString("LINE1", "");
                String line2 = userAddress.getString("LINE2", "");
                String addresscity = userAddress.getString("CITY", "");
                String addressstate = userAddress.getString("STATE", "");
                String addresszip = userAddress.getString("ZIPCODE", "");
                String addressdoorno = userAddress.getString("DOORNO", "");
                String addresslandmark = userAddress.getString("LANDMARK", "");

                // A VALUE that is neither empty nor "true" fills nothing, and the geocoding branch
                // does not run either.
                if(addressAvailable != null && !addressAvailable.equalsIgnoreCase(""))
                {
                    if(addressAvailable.equalsIgnoreCase("true"))
                    {
                        product.addressAutoComplete.setText(line1);
                        product.stateField.setText(addressstate);
                        product.cityField.setText(addresscity);
                        product.deliveryZipField.setText(addresszip);
                    }
                }
                else
                {
                    // No saved address: fill the fields from the current location
                    String currentStreet = null;
                    String currentCity = null;
                    String currentState = null;
                    String currentZip = null;

                    try {
                        LocationTracker gps = new LocationTracker(screen);

                        double latitude = gps.getLatitude();
                        double longitude = gps.getLongitude();

                        Geocoder geocoder = new Geocoder(screen, Locale.getDefault());

                        // getFromLocation throws IOException when the geocoder service fails; the
                        // catch below leaves all four values null.
                        List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);

                        if(addresses.size() > 0)
                        {
                            // The street joins feature name and thoroughfare, for example "221"
                            // and "Main St" give "221, Main St". With no feature name it falls
                            // back to the thoroughfare alone, or "".
                            if (addresses.get(0).getFeatureName() != null) {
                                currentStreet = addresses.get(0).getFeatureName();

                                if (addresses.get(0).getThoroughfare() != null) {
                                    currentStreet = currentStreet + ", " + addresses.get(0).getThoroughfare();
                                }
                            }
                            else {
                                currentStreet = "";

                                if (addresses.get(0).getThoroughfare() != null) {
                                    currentStreet = addresses.get(0).getThoroughfare();
                                }
                            }

                            currentCity = addresses.get(0).getLocality();
                            currentState = addresses.get(0).getAdminArea();
                            currentZip = addresses.get(0).getPostalCode();
                        }

                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // The fields are set even when geocoding failed or found nothing, in which
                    // case they receive null.
                    product.addressAutoComplete.setText(currentStreet);
                    product.cityField.setText(currentCity);
                    product.stateField.setText(currentState);
                    product.deliveryZipField.setText(currentZip);
                }

                product.savedAddressSpinner.setAdapter(new TextItemAdapter(screen, product.stateNames));

                progress.dismiss();
            }
        }
        catch(JSONException e)
        {
            e.printStackTrace();
            if(progress != null)
            {
                if(progress.isShowing())
                {
                    progress.dismiss();
                }
            }

        }

    }
}
