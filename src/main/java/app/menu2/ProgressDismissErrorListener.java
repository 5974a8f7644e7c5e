/*
 * Handles a failed Volley request by hiding its progress HUD when one is given and still showing;
 * the error itself is not reported.
 */
package app.menu2;

public class ProgressDismissErrorListener implements com.android.volley.Response.ErrorListener {
    private final com.kaopiz.kprogresshud.KProgressHUD progressHud;

    public ProgressDismissErrorListener(AddressFragment adapter, com.kaopiz.kprogresshud.KProgressHUD progressHud) {
        this.progressHud = progressHud;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        if (progressHud != null && progressHud.isShowing()) {
            progressHud.dismiss();
        }
    }
}
