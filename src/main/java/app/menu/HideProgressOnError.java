package app.menu;

import com.kaopiz.kprogresshud.e_2;

import deliveryDistance.VolleyError;

/**
 * Network error listener that hides the address form's progress HUD; the fragment argument is
 * ignored.
 */
public class HideProgressOnError implements deliveryDistance.NetworkRequest.ErrorListener {
    public final e_2 progress;

    public HideProgressOnError(AddressFormFragment2 addressFormFragment2, e_2 progressHud) {
        this.progress = progressHud;
    }

    @Override // deliveryDistance.NetworkRequest.ErrorListener
    public void onFailure(VolleyError verror) {
        // A missing or already hidden HUD is left alone.
        if (this.progress != null && this.progress.b()) {
            this.progress.a();
        }
    }
}
