/*
 * A Volley error listener that only dismisses the progress HUD, and only when it is non-null and
 * showing. The AddressFormFragment2 argument is not kept.
 */
package app.menu;

import com.kaopiz.kprogresshud.KProgressHUD;

import com.android.volley.VolleyError;

public class HideProgressOnError implements com.android.volley.Response.ErrorListener {
    public final KProgressHUD progress;

    public HideProgressOnError(AddressFormFragment2 addressFormFragment2, KProgressHUD progressHud) {
        this.progress = progressHud;
    }

    @Override // com.android.volley.Response.ErrorListener
    public void onErrorResponse(VolleyError verror) {
        if (this.progress != null && this.progress.isShowing()) {
            this.progress.dismiss();
        }
    }
}
