/*
 * Volley error listener that dismisses the progress HUD if it exists and is showing; the fetcher
 * passed in is not kept.
 */
package app.menu2;

import com.kaopiz.kprogresshud.KProgressHUD;

import com.android.volley.VolleyError;

public class ProgressHideCallback implements com.android.volley.Response.ErrorListener {
    public final KProgressHUD progressDialog;

    public ProgressHideCallback(AddressFormScreen fetcher, KProgressHUD progressDialog) {
        this.progressDialog = progressDialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
