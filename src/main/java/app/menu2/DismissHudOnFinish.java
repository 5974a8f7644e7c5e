/*
 * Volley error listener that closes the progress HUD on a failed request, skipping the call when
 * the HUD is null or not showing.
 */
package app.menu2;

import com.kaopiz.kprogresshud.KProgressHUD;

import com.android.volley.VolleyError;

public class DismissHudOnFinish implements com.android.volley.Response.ErrorListener
{
	public final KProgressHUD progressHud;
	
	public DismissHudOnFinish(AddressFormScreen owner, KProgressHUD mProgressHUD) {
		progressHud = mProgressHUD;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		if (progressHud != null && progressHud.isShowing())
			progressHud.dismiss();
	}
}
