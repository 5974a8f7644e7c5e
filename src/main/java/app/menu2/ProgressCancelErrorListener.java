/*
 * A Volley error callback that dismisses the given progress HUD only if it is non-null and still
 * showing, so a failed request does not leave the spinner on screen.
 */
package app.menu2;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kaopiz.kprogresshud.KProgressHUD;

public class ProgressCancelErrorListener implements Response.ErrorListener { public final KProgressHUD progress; public ProgressCancelErrorListener(AddressFormScreen adapter, KProgressHUD hud) { progress = hud; } @Override public void onErrorResponse(VolleyError error) { if (progress != null && progress.isShowing()) progress.dismiss(); } }
