/*
 * A Volley error callback that ignores every error, so a failed delivery check shows nothing.
 */
package app.menu2;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class NoOpErrorListener2 implements Response.ErrorListener { public NoOpErrorListener2(AddressFormScreen.DeliveryCheckTask task) { } @Override public void onErrorResponse(VolleyError error) { } }
