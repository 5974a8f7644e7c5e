/*
 * A Volley error callback that only hides the progress HUD, if one was given and is still on
 * screen; nothing else reacts to the failure.
 */
package app.menu2;

public class ProgressDismissFailListener implements com.android.volley.Response.ErrorListener {
    private final com.kaopiz.kprogresshud.KProgressHUD progressHud;

    public ProgressDismissFailListener(AddressForm adapter, com.kaopiz.kprogresshud.KProgressHUD progressHud) {
        this.progressHud = progressHud;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        if (progressHud != null && progressHud.isShowing()) {
            progressHud.dismiss();
        }
    }
}
