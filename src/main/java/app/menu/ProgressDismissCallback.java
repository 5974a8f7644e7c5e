/*
 * Volley error listener that hides a progress HUD when a request fails. It does nothing if the HUD
 * is null or is not currently showing.
 */
package app.menu;

import com.android.volley.VolleyError;

import com.kaopiz.kprogresshud.KProgressHUD;

public class ProgressDismissCallback implements com.android.volley.Response.ErrorListener {
    public final KProgressHUD hud;

    public ProgressDismissCallback(AddressFormFragment2 menuItemAdapter, KProgressHUD hud) {
        this.hud = hud;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (hud != null && hud.isShowing()) {
            hud.dismiss();
        }
    }

}
