package app.menu2;

import app.network.NetworkRequest;
import app.network.VolleyError;

import com.kaopiz.kprogresshud.e_2;

public class ErrorDismissListener implements NetworkRequest.ErrorListener {
    public final e_2 progressHud;

    /**
     * The host argument is not kept; only the HUD is needed to close it on error.
     */
    public ErrorDismissListener(AddressFormActivity host, e_2 progressHud) {
        this.progressHud = progressHud;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (progressHud != null && progressHud.b()) {
            progressHud.a();
        }
    }
}
