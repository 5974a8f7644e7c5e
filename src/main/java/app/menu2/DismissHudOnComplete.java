/*
 * Volley error listener that hides the progress HUD when a request fails; the null and isShowing
 * checks make it do nothing when no HUD was given or it is already closed.
 */
package app.menu2;

import com.kaopiz.kprogresshud.KProgressHUD;

import com.android.volley.VolleyError;

public class DismissHudOnComplete implements com.android.volley.Response.ErrorListener
{
	public final KProgressHUD progressHud;
	
	public DismissHudOnComplete(AddressForm owner, KProgressHUD mProgressHUD) {
		progressHud = mProgressHUD;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		if (progressHud != null && progressHud.isShowing())
			progressHud.dismiss();
	}
}
