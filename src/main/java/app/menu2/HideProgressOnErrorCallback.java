/*
 * Volley error listener that hides the given progress HUD when a request fails. The AddressForm
 * argument is accepted but not kept.
 */
package app.menu2;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.android.volley.VolleyError;

    public class HideProgressOnErrorCallback implements com.android.volley.Response.ErrorListener {
        public final KProgressHUD progressHud;

        public HideProgressOnErrorCallback(AddressForm addressForm, KProgressHUD progressHud) {
            this.progressHud = progressHud;
        }

        @Override
        public void onErrorResponse(VolleyError volleyError) {
            // The null and isShowing checks make a repeated or late error call harmless.
            if (progressHud != null && progressHud.isShowing()) {
                progressHud.dismiss();
            }
        }
    }
