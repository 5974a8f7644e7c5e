/*
 * Looks up a street address for a latitude and longitude and hands it to a Handler. The blocking
 * Geocoder call runs on a new thread for each request. The finally block posts one Message with
 * what set to 1 through the handler, so the caller reads the result Bundle on the handler's own
 * thread. The Bundle holds "address" plus city, state, localaddress, zipcode and country. When no
 * address is found, "address" holds a fixed failure text instead.
 */
package app.cart;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.alert.BundleUtils;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class ReverseGeocoder {

    /**
     * A latitude outside -90..90 or a longitude outside -180..180 makes getFromLocation throw
     * IllegalArgumentException; the finally block still posts the failure message before the
     * thread ends with that exception.
     */
    public static void reverseGeocode(final double lat, final double lng, final Context context,
                                      final Handler handler) {

        new Thread() {
            @Override
            public void run() {

                // Locale.getDefault asks for place names in the device's current language.
                Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                String result = null;
                String city = null, localaddress = null, zipcode = null, state = null, country = null;
                try {
                    // Only the first, best match is requested, so list holds at most one address.
                    List<Address> list = geocoder.getFromLocation(lat, lng, 1);
                    if (list != null && list.size() > 0) {
                        Address address = list.get(0);
                        StringBuilder sb = new StringBuilder();
                        if (!TextUtils.isEmpty(address.getAddressLine(0))) {
                            sb.append(address.getAddressLine(0)).append(" ");
                        }
                        if (!TextUtils.isEmpty(address.getLocality())) {
                            city = address.getLocality();
                            sb.append(address.getLocality()).append(" ");
                        }
                        if (!TextUtils.isEmpty(address.getPostalCode())) {
                            zipcode = address.getPostalCode();
                            sb.append(address.getPostalCode());
                        }
                        if (!TextUtils.isEmpty(address.getAdminArea())) {
                            state = address.getAdminArea();
                        }
                        if (!TextUtils.isEmpty(address.getCountryName())) {
                            country = address.getCountryName();
                        }
                        // localaddress chains the feature name, thoroughfare and sub-locality with
                        // ", ". The sub-locality is added only after a thoroughfare, and without a
                        // feature name the value starts empty, so a match with neither a feature
                        // name nor a thoroughfare gives "".
                        if (address.getFeatureName() != null) {
                            localaddress = address.getFeatureName();
                            if (address.getThoroughfare() != null) {
                                localaddress = localaddress + ", " + address.getThoroughfare();
                                if (address.getSubLocality() != null) {
                                    localaddress = localaddress + ", " + address.getSubLocality();
                                }
                            }
                        } else {
                            localaddress = "";
                            if (address.getThoroughfare() != null) {
                                localaddress = address.getThoroughfare();
                                if (address.getSubLocality() != null) {
                                    localaddress = localaddress + ", " + address.getSubLocality();
                                }
                            }
                        }
                        // result becomes non-null whenever a match exists, even if every part was
                        // empty, so such a match takes the success branch with an empty "address".
                        result = sb.toString();
                    }
                } catch (IOException ex) {
                    ex.printStackTrace();
                } finally {

                    // Message.obtain takes a message from the shared pool; sendToTarget queues it
                    // on the handler's looper.
                    Message message = Message.obtain();
                    message.setTarget(handler);
                    message.what = 1;
                    if (result != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("address", result);
                        // On success, keys whose value is null are left out, so getString returns
                        // null for them, just as for a missing key.
                        if (city != null) {
                            bundle.putString("city", city);
                        }
                        if (state != null) {
                            bundle.putString("state", state);
                        }
                        if (localaddress != null) {
                            bundle.putString("localaddress", localaddress);
                        }
                        if (zipcode != null) {
                            bundle.putString("zipcode", zipcode);
                        }
                        if (country != null) {
                            bundle.putString("country", country);
                        }
                        message.setData(bundle);
                    } else {
                        // This branch runs when the lookup threw or found no match. The other
                        // fields are then still null, because they are only set after a match is
                        // read, and they are put explicitly as null.
                        Bundle bundle = BundleUtils.createBundle("address", "Unable to get address for this lat-long.", "city", city);
                        bundle.putString("state", state);
                        bundle.putString("localaddress", localaddress);
                        bundle.putString("zipcode", zipcode);
                        bundle.putString("country", country);
                        message.setData(bundle);
                    }
                    message.sendToTarget();
                }
            }
        }.start();
    }
}
