/*
 * Volley error listener that dismisses the progress HUD on any request error, but only when it is
 * non-null and still showing; the AddressFormScreen constructor argument is ignored.
 */
package app.menu2;

import com.kaopiz.kprogresshud.KProgressHUD;

import com.android.volley.VolleyError;

public class DismissProgressOnResult implements com.android.volley.Response.ErrorListener {
    public final KProgressHUD progressHud;

    public DismissProgressOnResult(final AddressFormScreen addressFormScreen, final KProgressHUD progressHud) {
        this.progressHud = progressHud;
    }

    @Override
    public void onErrorResponse(final VolleyError volleyError) {
        if (this.progressHud != null && this.progressHud.isShowing()) {
            this.progressHud.dismiss();
        }
    }
}
