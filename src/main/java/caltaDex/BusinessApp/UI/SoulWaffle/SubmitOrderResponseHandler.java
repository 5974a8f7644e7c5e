/*
 * Handles the order-submit response. It reads the "ResponseErrors" array under
 * "Already10Questions". If the kept entry has only an authorization error, it marks the coupon as
 * failed, restyles the promo button, re-enables submit and shows the error. If the entry has only
 * a success message, it refreshes the order totals. The progress HUD is dismissed on the normal
 * path and in the catch.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.animation.AlphaAnimation;

import app.alerts.ToastHelper;
import app.drawable.AppUtils;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class SubmitOrderResponseHandler implements Response.Listener {

	public final SubmitOrder.SubmitOrderRef holder;

	public SubmitOrderResponseHandler(SubmitOrder.SubmitOrderRef holder) {
		this.holder = holder;
	}

	@Override
	public void onResponse(Object data) {
		// The cast happens before the try, so only failures after it reach the catch.
		JSONObject result = (JSONObject) data;
		try {
			JSONArray errorMessageArray = null;
			// A missing key throws JSONException; the catch then only prints it and dismisses the
			// HUD.
			JSONObject paymentOptionsObject = result.getJSONObject("Already10Questions");

			errorMessageArray = paymentOptionsObject.getJSONArray("ResponseErrors");

			if(errorMessageArray.length() != 0) {
				String errorMessage = "", successMessage = "";
				// Only the last entry's messages are kept
				for (int i = 0; i < errorMessageArray.length(); i++) {

					JSONObject errorMessageObject = errorMessageArray.getJSONObject(i);

					// A null or empty field counts as "", so each message ends up as either real
					// text or "".
					if (!errorMessageObject.isNull("SuccessMsg") && !TextUtils.isEmpty(errorMessageObject.getString("SuccessMsg"))) {
						successMessage = errorMessageObject.getString("SuccessMsg");
					} else {
						successMessage = "";
					}

					if (!errorMessageObject.isNull("AuthorizationError") && !TextUtils.isEmpty(errorMessageObject.getString("AuthorizationError"))) {
						errorMessage = errorMessageObject.getString("AuthorizationError");
					} else {
						errorMessage = "";
					}
				}

				// An entry with both messages or neither leaves the UI unchanged apart from the
				// HUD.
				if (!errorMessage.equalsIgnoreCase("") && successMessage.equalsIgnoreCase("")) {
					holder.submitOrder.couponFailed = true;
                    if(!holder.submitOrder.promoColor.equalsIgnoreCase("")) {
                        holder.submitOrder.promoButton.setTextColor(Color.parseColor(holder.submitOrder.buttonTextColor));
						String fillColor = holder.submitOrder.promoColor;
						String bgColor = holder.submitOrder.backgroundColor;
						Float alpha = Float.parseFloat(holder.submitOrder.couponAlpha);
						holder.submitOrder.promoButton.setBackground(AppUtils.buildButtonBackground(holder.submitOrder, fillColor, bgColor, 8));
                        if (holder.submitOrder.couponAlpha != null && !holder.submitOrder.couponAlpha.equalsIgnoreCase("")) {
                            float couponAlpha = Float.parseFloat(holder.submitOrder.couponAlpha);
                            AlphaAnimation alpha1 = new AlphaAnimation(couponAlpha, couponAlpha);
                            alpha1.setFillAfter(true);
                            holder.submitOrder.promoButton.startAnimation(alpha1);
                        }
                    }

					// Submit is enabled again so the user can retry after the coupon fails.
					holder.submitOrder.submitButton.setEnabled(true);

					ToastHelper.show(holder.submitOrder, errorMessage, holder.submitOrder.dialogTitle);
				} else if (errorMessage.equalsIgnoreCase("") && !successMessage.equalsIgnoreCase("")) {
                    holder.submitOrder.refreshOrderTotals();
				}
			}
			AppController.dismissProgressHud();
		} catch (Exception ex) {
			ex.printStackTrace();
			AppController.dismissProgressHud();
		}
	}
}
