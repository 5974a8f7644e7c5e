/*
 * A Volley error listener that dismisses the progress HUD when it exists and is showing. The
 * CheckoutActivity constructor argument is ignored, and no other error handling happens.
 */
package app.menu;
import menu.CheckoutActivity;

import com.kaopiz.kprogresshud.KProgressHUD;

import com.android.volley.VolleyError;

public class HideProgressOnFailure implements com.android.volley.Response.ErrorListener {
    public final KProgressHUD progress;

    public HideProgressOnFailure(CheckoutActivity orderHistoryAdapter, KProgressHUD progressHud) {
        this.progress = progressHud;
    }

    @Override // com.android.volley.Response.ErrorListener
    public void onErrorResponse(VolleyError volleyError) {
        if (this.progress != null && this.progress.isShowing()) {
            this.progress.dismiss();
        }
    }
}
