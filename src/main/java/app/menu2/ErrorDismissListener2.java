/*
 * Volley error listener that dismisses the given progress HUD if it is non-null and still showing.
 * The activity argument is ignored, and no other error handling happens.
 */
package app.menu2;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.android.volley.VolleyError;

public class ErrorDismissListener2 implements com.android.volley.Response.ErrorListener {
    public final KProgressHUD progress;

    public ErrorDismissListener2(AddressFormActivity addressFormActivity, KProgressHUD progressHud) {
        this.progress = progressHud;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
    }
}
