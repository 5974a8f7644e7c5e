package app.menu2;

import app.network.Response;
import app.network.VolleyError;
import com.kaopiz.kprogresshud.KProgressHUD;

/**
 * Error callback that only closes the progress HUD.
 */
public class ProgressDismissListener2 implements Response.ErrorListener {
    public final KProgressHUD hud;

    @Override
    public void onComplete(VolleyError error) {
        // Closes the HUD only when it exists and b() reports true.
        if (hud != null && hud.b()) hud.a();
    }

    public ProgressDismissListener2(MenuItemAdapter menuItemAdapter, KProgressHUD hud) {
        this.hud = hud;
    }
}
