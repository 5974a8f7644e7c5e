package app.menu;

import com.android.volley.VolleyError;

/**
 * Hides the progress indicator when the request fails; the adapter argument is not kept.
 */
public class ProgressDismissErrorListener implements com.android.volley.Response.ErrorListener {
    public final com.kaopiz.kprogresshud.KProgressHUD progressHud;

    public ProgressDismissErrorListener(FoodMenuAdapter foodMenuAdapter, com.kaopiz.kprogresshud.KProgressHUD progressHud) {
        this.progressHud = progressHud;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Null-safe, so a listener built without an indicator does nothing.
        if (progressHud != null && progressHud.isShowing()) {
            progressHud.dismiss();
        }
    }
}
