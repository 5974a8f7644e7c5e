/*
 * Closes the progress HUD when a Volley request fails, so the spinner does not stay on screen. The
 * error itself is neither reported nor shown.
 */
package app.menu2;

import com.android.volley.VolleyError;
import com.kaopiz.kprogresshud.KProgressHUD;

public class MenuItemAdapter5ErrorListener implements com.android.volley.Response.ErrorListener {
    public final KProgressHUD progressHud;

    /**
     * The fragment argument is not stored. Only the HUD is kept.
     */
    public MenuItemAdapter5ErrorListener(AddressFragment menuItemAdapter5, KProgressHUD progressHud) {
        this.progressHud = progressHud;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        KProgressHUD progressHud = this.progressHud;
        if (progressHud != null && progressHud.isShowing()) {
            this.progressHud.dismiss();
        }
    }
}
