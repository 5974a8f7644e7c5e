/*
 * On any Volley error, hides the supplied progress HUD when it exists and is visible, which keeps
 * a failed request from leaving the spinner up.
 */
package app.menu2;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kaopiz.kprogresshud.KProgressHUD;

public class ProgressDismissErrorListener2 implements Response.ErrorListener { public final KProgressHUD progress; public ProgressDismissErrorListener2(AddressForm adapter, KProgressHUD hud) { progress = hud; } @Override public void onErrorResponse(VolleyError error) { if (progress != null && progress.isShowing()) progress.dismiss(); } }
