/*
 * On a Volley error, hides the given progress HUD if it exists and is still showing, and otherwise
 * does nothing. The owner adapter argument is not stored.
 */
package app.menu;

import com.kaopiz.kprogresshud.KProgressHUD;

import com.android.volley.VolleyError;

public class ProgressDismissCallback3 implements com.android.volley.Response.ErrorListener {
      public final KProgressHUD progressHud;

      public ProgressDismissCallback3(FoodMenuAdapter owner, KProgressHUD progressHud) {
         this.progressHud = progressHud;
      }

      @Override
      public void onErrorResponse(VolleyError error) {
         if(this.progressHud != null && this.progressHud.isShowing()) {
            this.progressHud.dismiss();
         }

      }
}
