/*
 * Volley error listener for the nearby-restaurants request that prints the error's stack trace and
 * dismisses the progress HUD, so the loading indicator also closes on failure.
 */
package app.alert;

import com.kaopiz.kprogresshud.KProgressHUD;

import caltaDex.BusinessApp.activity.ReviewRestaurants;

public class ReviewRestaurantsErrorHandler implements com.android.volley.Response.ErrorListener {
    public final KProgressHUD progressHud;

    public ReviewRestaurantsErrorHandler(ReviewRestaurants activity, KProgressHUD progressHud) {
        this.progressHud = progressHud;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        error.printStackTrace();
        progressHud.dismiss();
    }
}
