/*
 * Volley error listener that hides the given progress indicator if it is still showing; the
 * activity argument is not kept.
 */
package app.menu;

import com.kaopiz.kprogresshud.KProgressHUD;

public class ProgressDismissCallback4 implements com.android.volley.Response.ErrorListener {
    public final KProgressHUD progressHud;

    public ProgressDismissCallback4(AddressFormFragment2 activity, KProgressHUD progressHud) {
        this.progressHud = progressHud;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        if (progressHud != null && progressHud.isShowing()) {
            progressHud.dismiss();
        }
    }
}
