package app.menu;

import com.kaopiz.kprogresshud.KProgressHUD;

/**
 * Error listener that only hides the progress HUD; the adapter passed in is not kept.
 */
public class ProgressDismissCallback implements network.NetworkRequest.ErrorListener {
    public final KProgressHUD hud;

    public ProgressDismissCallback(MenuItemAdapter menuItemAdapter, KProgressHUD hud) {
        this.hud = hud;
    }

    @Override
    public void onError(network.RequestError error) {
        if (hud != null && hud.isShowing()) {
            hud.dismiss();
        }
    }

}
