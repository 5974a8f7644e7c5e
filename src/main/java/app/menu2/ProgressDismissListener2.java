/*
 * Volley error listener that dismisses the given progress HUD when it is non-null and showing; the
 * error itself is not reported.
 */
package app.menu2;

import com.android.volley.VolleyError;
import com.kaopiz.kprogresshud.KProgressHUD;

public class ProgressDismissListener2 implements com.android.volley.Response.ErrorListener {
    public final KProgressHUD hud;

    @Override
    public void onErrorResponse(VolleyError error) {
        if (hud != null && hud.isShowing()) hud.dismiss();
    }

    public ProgressDismissListener2(MenuItemAdapter menuItemAdapter, KProgressHUD hud) {
        this.hud = hud;
    }
}
