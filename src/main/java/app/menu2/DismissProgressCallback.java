/*
 * Volley error listener that dismisses the progress HUD on any request error, but only when it is
 * non-null and still showing; the MenuItemAdapter constructor argument is ignored.
 */
package app.menu2;

import com.kaopiz.kprogresshud.KProgressHUD;

import com.android.volley.VolleyError;

public class DismissProgressCallback implements com.android.volley.Response.ErrorListener {
    public final KProgressHUD progressHud;

    public DismissProgressCallback(final MenuItemAdapter addressFormFragment, final KProgressHUD progressHud) {
        this.progressHud = progressHud;
    }

    @Override
    public void onErrorResponse(final VolleyError volleyError) {
        if (this.progressHud != null && this.progressHud.isShowing()) {
            this.progressHud.dismiss();
        }
    }
}
