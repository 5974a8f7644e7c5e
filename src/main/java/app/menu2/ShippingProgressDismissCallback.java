/*
 * Closes the progress HUD when a shipping request fails with a Volley error, if the HUD exists and
 * is still showing; nothing else is done with the error.
 */
package app.menu2;

import com.kaopiz.kprogresshud.KProgressHUD;

import com.android.volley.VolleyError;

public class ShippingProgressDismissCallback implements com.android.volley.Response.ErrorListener {
    public final KProgressHUD progress;

    @Override
    public void onErrorResponse(VolleyError error) {
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
    }

    public ShippingProgressDismissCallback(AddressFragment menuItemAdapter5, KProgressHUD progressHud) {
        this.progress = progressHud;
    }
}
