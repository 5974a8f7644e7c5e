/*
 * Turns an address string into coordinates on a new thread and hands the outcome to the caller's
 * Handler as a message whose what is 1. The coordinates travel as one string, latitude and
 * longitude joined by '@', under the key address. When nothing matches or the lookup throws
 * IOException, that key holds null, so the handler must cope with both cases.
 */
package app.mapui;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class GeocodeHelper {

    public GeocodeHelper() {
    }

    // Non-blocking geocoder: runs Geocoder in a background thread and posts the result back via the provided Handler.
    public static void geocodeAddressAsync(final String addressQuery, final Context context, final Handler handler) {
        new Thread() {
            public void run() {
                Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                String result = null;
                try {
                    List<Address> addressList = geocoder.getFromLocationName(addressQuery, 1);
                    if (addressList != null && addressList.size() > 0) {
                        Address address = addressList.get(0);
                        // For example, latitude 12.5 and longitude -3.25 become "12.5@-3.25".
                        result = address.getLatitude() + "@" + address.getLongitude();
                    }
                } catch (IOException e) {
                    // result stays null here, and the finally block still sends the message, so
                    // the caller hears back on failure too.
                    e.printStackTrace();
                } finally {
                    // post result (may be null)
                    Message msg = Message.obtain();
                    // sendToTarget needs a target, so the handler is attached before sending.
                    msg.setTarget(handler);
                    msg.what = 1;
                    Bundle bundle = result != null ? new Bundle() : new Bundle();
                    bundle.putString("address", result);
                    msg.setData(bundle);
                    // Queues the message on the handler's looper, so the handler's code runs on
                    // that thread, not on this worker.
                    msg.sendToTarget();
                }
            }
        }.start();
    }
}
