package app.menu;

import com.kaopiz.kprogresshud.KProgressHUD;

public class DismissHudCallback implements deliveryDistance.NetworkRequest.ErrorListener {

    public final KProgressHUD progressHud;

    /**
     * The adapter is accepted but not kept.
     */
    public DismissHudCallback(MenuItemAdapter adapter, KProgressHUD progressHud) {
        this.progressHud = progressHud;
    }

    @Override
    public void onFailure(deliveryDistance.NetworkError error) {

        // Dismisses only a HUD that exists and reports b() true, so a failure after dismissal does
        // nothing.
        if (progressHud != null && progressHud.b()) {
            progressHud.a();
        }
    }

}
