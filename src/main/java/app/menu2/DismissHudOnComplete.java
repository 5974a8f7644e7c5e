package app.menu2;

import com.kaopiz.kprogresshud.KProgressHUD;

import app.network.Response;
import app.network.VolleyError;

/**
 * Error listener that only hides the progress HUD. The owner argument is ignored.
 */
public class DismissHudOnComplete implements Response.ErrorListener
{
	public final KProgressHUD progressHud;
	
	public DismissHudOnComplete(RestaurantMenuAdapter owner, KProgressHUD mProgressHUD) {
		progressHud = mProgressHUD;
	}
	
	@Override
	public void dismissHud(VolleyError error) {
		// A null check and an isShowing check make a repeated or late call harmless.
		if (progressHud != null && progressHud.isShowing())
			progressHud.dismiss();
	}
}
