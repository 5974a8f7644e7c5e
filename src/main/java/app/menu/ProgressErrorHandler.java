/*
 * Handles a failed Volley request by closing the progress HUD; the null and isShowing checks make
 * it do nothing when there is no HUD or it is already closed.
 */
package app.menu;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.android.volley.VolleyError;

public class ProgressErrorHandler implements com.android.volley.Response.ErrorListener {
    public final KProgressHUD progressHud;

    public ProgressErrorHandler(AddressFormFragment2 addressFormFragment2, KProgressHUD progressHud) {
        this.progressHud = progressHud;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        KProgressHUD progressHud = this.progressHud;
        if (progressHud != null && progressHud.isShowing()) {
            this.progressHud.dismiss();
        }
    }
}
