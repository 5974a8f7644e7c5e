package app.menu2;

import com.kaopiz.kprogresshud.KProgressHUD;
import network.NetworkRequest;
import network.VolleyError;

/**
 * On a network error, only hides the progress HUD. The activity argument is ignored.
 */
public class HideProgressCallback implements NetworkRequest.ErrorListener {
    public final KProgressHUD progressHud;

    public HideProgressCallback(AddressFormActivity activity, KProgressHUD progressHud) {
        this.progressHud = progressHud;
    }

    @Override
    public void onFinished(VolleyError error) {
        if (progressHud != null && progressHud.isShowing()) {
            progressHud.dismiss();
        }
    }
}
