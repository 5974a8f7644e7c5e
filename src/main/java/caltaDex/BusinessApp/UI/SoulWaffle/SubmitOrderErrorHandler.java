/*
 * When a request fails, prints the error and clears the progress HUD, as the success handler does;
 * the holder passed in is not kept.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SubmitOrderErrorHandler implements Response.ErrorListener {

	public SubmitOrderErrorHandler(SubmitOrder.SubmitOrderRef holder) {
    }

	@Override
	public void onErrorResponse(VolleyError error) {
		error.printStackTrace();
		AppController.dismissProgressHud();
	}
}
