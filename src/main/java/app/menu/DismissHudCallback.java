/*
 * Volley error listener that closes a progress HUD when a request from the address form fails; it
 * shows no message.
 */
package app.menu;

import com.android.volley.VolleyError;

import com.kaopiz.kprogresshud.KProgressHUD;

public class DismissHudCallback implements com.android.volley.Response.ErrorListener {

    public final KProgressHUD progressHud;

    public DismissHudCallback(AddressFormFragment2 adapter, KProgressHUD progressHud) {
        this.progressHud = progressHud;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        // The checks let it run safely when no HUD was given or the HUD is already closed.
        if (progressHud != null && progressHud.isShowing()) {
            progressHud.dismiss();
        }
    }

}
