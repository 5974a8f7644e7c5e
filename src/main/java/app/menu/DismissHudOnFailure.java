package app.menu;

import com.kaopiz.kprogresshud.KProgressHUD;

public class DismissHudOnFailure implements deliveryDistance.NetworkRequest.ErrorListener {

    public final KProgressHUD progressHud;

    /**
     * The screen is accepted but not kept.
     */
    public DismissHudOnFailure(AddressEntryScreen screen, KProgressHUD progressHud) {
        this.progressHud = progressHud;
    }

    @Override
    public void onFailure(deliveryDistance.NetworkError error) {
        // Dismisses only a HUD that exists and reports b() true.
        if (progressHud != null && progressHud.b()) {
            progressHud.a();
        }
    }

}
