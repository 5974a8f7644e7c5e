/*
 * Volley error listener that dismisses the progress HUD when one was given and is still showing.
 */
package app.menu2;

import com.kaopiz.kprogresshud.KProgressHUD;

import com.android.volley.VolleyError;

public class ProgressDismissListener implements com.android.volley.Response.ErrorListener {
    public final KProgressHUD progressDialog;

    public ProgressDismissListener(AddressFragment host, KProgressHUD dlg) {
        this.progressDialog = dlg;
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        // These checks make the call a no-op when the HUD is null or already closed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
