/*
 * Volley error listener that hides the given progress HUD if it is still showing, so a failed
 * request doesn't leave it on screen. The activity argument is not stored.
 */
package app.menu2;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.android.volley.VolleyError;

public class HideProgressCallback implements com.android.volley.Response.ErrorListener {
    public final KProgressHUD progressHud;

    public HideProgressCallback(AddressFormActivity activity, KProgressHUD progressHud) {
        this.progressHud = progressHud;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A null HUD, or one already hidden, is skipped.
        if (progressHud != null && progressHud.isShowing()) {
            progressHud.dismiss();
        }
    }
}
