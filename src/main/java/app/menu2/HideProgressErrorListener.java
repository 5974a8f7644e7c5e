/*
 * A Volley error handler that only closes the given progress HUD if it is non-null and showing.
 * The error itself is not reported to the user.
 */
package app.menu2;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.android.volley.VolleyError;

public class HideProgressErrorListener implements com.android.volley.Response.ErrorListener {
    public final KProgressHUD progressHud;

    public HideProgressErrorListener(AddressFragment host, KProgressHUD progressHud) {
        this.progressHud = progressHud;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (progressHud != null && progressHud.isShowing()) {
            progressHud.dismiss();
        }
    }
}
