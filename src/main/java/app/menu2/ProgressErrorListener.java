/*
 * A Volley error callback that closes the passed progress HUD if it is non-null and showing, so
 * the spinner goes away when a request fails.
 */
package app.menu2;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kaopiz.kprogresshud.KProgressHUD;

public class ProgressErrorListener implements Response.ErrorListener { public final KProgressHUD progress; public ProgressErrorListener(AddressFormActivity adapter, KProgressHUD hud) { progress = hud; } @Override public void onErrorResponse(VolleyError error) { if (progress != null && progress.isShowing()) progress.dismiss(); } }
