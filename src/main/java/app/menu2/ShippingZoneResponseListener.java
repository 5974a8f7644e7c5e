/*
 * Fills a country spinner from the ShippingZoneslist reply. Each non-empty Country value is
 * appended to the owner's cityList. A new TextItemAdapter over that list is then set on the
 * spinner and the progress HUD is closed. An empty list leaves the spinner unchanged.
 */
package app.menu2;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Spinner;

import com.kaopiz.kprogresshud.KProgressHUD;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShippingZoneResponseListener implements com.android.volley.Response.Listener {
    public final AddressForm owner;
    public final KProgressHUD progressHud;
    public final Activity activity;
    public final Spinner zoneSpinner;

    public ShippingZoneResponseListener(AddressForm owner, KProgressHUD progressHud, Activity activity, Spinner zoneSpinner) {
        this.owner = owner;
        this.progressHud = progressHud;
        this.activity = activity;
        this.zoneSpinner = zoneSpinner;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject objectDeliveryPrice = (JSONObject) response;
        try {

            JSONArray jsonarray = objectDeliveryPrice
                    .getJSONArray("ShippingZoneslist");
            // With an empty list, the method returns early if the HUD is absent or hidden;
            // otherwise only the HUD is dismissed.
            if (jsonarray.length() == 0) {

                if (progressHud == null || !progressHud.isShowing()) {
                    return;
                }

            } else {

                // Values are appended to whatever cityList already holds; this method neither
                // clears it nor removes repeats.
                for (int j = 0; j < jsonarray.length(); j++) {
                    JSONObject jsonobject = jsonarray.getJSONObject(j);

                    // Entries without a Country key or with an empty value are skipped rather than
                    // added as blanks.
                    if (jsonobject.has("Country")
                            && !TextUtils.isEmpty(jsonobject
                            .getString("Country"))) {
                        owner.cityList.add(jsonobject
                                .getString("Country"));
                    }
                }

                // The adapter is built over owner.cityList itself, so the spinner and the owner
                // share one list.
                TextItemAdapter adapter = new TextItemAdapter(activity, owner.cityList);
                zoneSpinner.setAdapter(adapter);
            }

            progressHud.dismiss();

        } catch (JSONException e) {
            // On a JSON error, entries added before the failure stay in cityList, the spinner gets
            // no new adapter, and a showing HUD is closed.
            e.printStackTrace();
            if (progressHud != null && progressHud.isShowing()) {
                progressHud.dismiss();
            }
        }
    }
}
