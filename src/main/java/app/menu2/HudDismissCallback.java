/*
 * Volley error listener that only hides the given progress HUD, and only when it is non-null and
 * currently showing.
 */
package app.menu2;

import com.kaopiz.kprogresshud.KProgressHUD;

/**
 * Callback helper that dismisses an active spinner.
 */
public class HudDismissCallback implements com.android.volley.Response.ErrorListener {
    public final KProgressHUD wait_screen;
    public HudDismissCallback(AddressFormActivity parent, KProgressHUD hud) {
        wait_screen = hud;
    }
    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        if (wait_screen != null && wait_screen.isShowing()) {
            wait_screen.dismiss();
        }
    }
}
