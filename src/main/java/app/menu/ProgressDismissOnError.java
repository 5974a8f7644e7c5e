/*
 * Volley error listener that hides the progress HUD after checking that it exists and is still
 * showing, so a missing or already closed HUD is left alone.
 */
package app.menu;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.android.volley.VolleyError;

public class ProgressDismissOnError implements com.android.volley.Response.ErrorListener {
    public final KProgressHUD progressHud;

    public ProgressDismissOnError(FoodMenuAdapter addressEntryScreen, KProgressHUD progressHud) {
        this.progressHud = progressHud;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        KProgressHUD progressHud = this.progressHud;
        if (progressHud != null && progressHud.isShowing()) {
            this.progressHud.dismiss();
        }
    }
}
