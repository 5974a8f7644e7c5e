package app.menu;

import network.NetworkRequest;
import network.VolleyError;

/**
 * Hides the progress indicator when the request fails; the adapter argument is not kept.
 */
public class ProgressDismissErrorListener implements NetworkRequest.ErrorListener {
    public final com.kaopiz.kprogresshud.e_2 progressHud;

    public ProgressDismissErrorListener(FoodMenuAdapter foodMenuAdapter, com.kaopiz.kprogresshud.e_2 progressHud) {
        this.progressHud = progressHud;
    }

    @Override
    public void onFailure(VolleyError error) {
        // Null-safe, so a listener built without an indicator does nothing.
        if (progressHud != null && progressHud.b()) {
            progressHud.a();
        }
    }
}
