/*
 * Closes the progress HUD when a Volley request fails, leaving the error itself unhandled.
 */
package app.menu2;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kaopiz.kprogresshud.KProgressHUD;

public class HudDismissListener implements Response.ErrorListener {
    public final KProgressHUD progressHud;

    public HudDismissListener(MenuItemAdapter menuItemAdapter,
                       KProgressHUD progressHud) {
        this.progressHud = progressHud;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Null is allowed, and dismiss is called only while the HUD is visible.
        if (progressHud != null && progressHud.isShowing()) {
            progressHud.dismiss();
        }
    }
}
