package app.menu;

import menu.CheckoutActivity;
import com.kaopiz.kprogresshud.KProgressHUD;

import com.android.volley.VolleyError;

/**
 * Error listener that only dismisses the given HUD.
 */
public class ProgressDismissCallback2 implements com.android.volley.Response.ErrorListener {
    // The HUD to dismiss on error; the activity argument is not kept.
    public final KProgressHUD progress;

    public ProgressDismissCallback2(CheckoutActivity activity, KProgressHUD progress) {
        this.progress = progress;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Dismiss any in-progress HUD when the request fails.
        if (progress != null && progress.isShowing())
            progress.dismiss();
    }
}
