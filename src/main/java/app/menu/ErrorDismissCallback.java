/*
 * When a Volley request fails, hides the progress HUD; the error itself is neither read nor shown.
 */
package app.menu;

import menu.CheckoutActivity;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.android.volley.VolleyError;

/**
 * Network-error callback that just dismisses the progress hud.
 */
public class ErrorDismissCallback implements com.android.volley.Response.ErrorListener {

    public final KProgressHUD progressHud;

    public ErrorDismissCallback(final CheckoutActivity checkoutActivity, final KProgressHUD progressHud) {
        this.progressHud = progressHud;
    }

    @Override
    public void onErrorResponse(final VolleyError volleyError) {
        // The null check allows construction without a HUD, and isShowing avoids dismissing one
        // that is already hidden.
        if (this.progressHud != null && this.progressHud.isShowing()) {
            this.progressHud.dismiss();
        }
    }
}
