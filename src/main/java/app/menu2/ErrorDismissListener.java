/*
 * Closes the given progress HUD when a Volley request fails.
 */
package app.menu2;

import com.android.volley.VolleyError;

import com.kaopiz.kprogresshud.KProgressHUD;

public class ErrorDismissListener implements com.android.volley.Response.ErrorListener {
    public final KProgressHUD progressHud;

    public ErrorDismissListener(AddressFormActivity host, KProgressHUD progressHud) {
        this.progressHud = progressHud;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Checks for null and isShowing first, so a HUD already closed elsewhere is left alone.
        if (progressHud != null && progressHud.isShowing()) {
            progressHud.dismiss();
        }
    }
}
