/*
 * Volley error callback that hides the progress HUD after a failed request.
 */
package app.menu2;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kaopiz.kprogresshud.KProgressHUD;

public class HudCloseListener implements Response.ErrorListener {
    public final KProgressHUD progressHud;

    public HudCloseListener(AddressFormScreen menuItemAdapter3, KProgressHUD progressHud) {
        this.progressHud = progressHud;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        // A null HUD, or one already hidden, is left alone.
        if (progressHud != null && progressHud.isShowing()) {
            progressHud.dismiss();
        }
    }
}
