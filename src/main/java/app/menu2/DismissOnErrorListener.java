/*
 * Volley error callback that only closes the given progress HUD when it is present and showing;
 * the address form passed in is not kept.
 */
package app.menu2;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.android.volley.VolleyError;

public class DismissOnErrorListener implements com.android.volley.Response.ErrorListener {
    public final KProgressHUD progressDialog;

    public DismissOnErrorListener(AddressForm addressForm, KProgressHUD progressDialog) {
        this.progressDialog = progressDialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
