package app.menu;

import com.kaopiz.kprogresshud.e_2;

import deliveryDistance.VolleyError;

/**
 * Network error listener that hides the progress HUD; the adapter argument is ignored.
 */
public class HideProgressOnFailure implements deliveryDistance.NetworkRequest.ErrorListener {
    public final e_2 progress;

    public HideProgressOnFailure(OrderHistoryAdapter orderHistoryAdapter, e_2 progressHud) {
        this.progress = progressHud;
    }

    @Override // deliveryDistance.NetworkRequest.ErrorListener
    public void onFailure(VolleyError volleyError) {
        // A missing or already hidden HUD is left alone.
        if (this.progress != null && this.progress.b()) {
            this.progress.a();
        }
    }
}
