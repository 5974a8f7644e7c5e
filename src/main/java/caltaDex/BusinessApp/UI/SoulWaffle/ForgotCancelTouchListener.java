/*
 * Restyles a button as it is touched, using the colour and alpha strings of the login screen
 * reached as parent.userLogin. Touch-down shows a gradient in tabColor and buttonHighlightColor.
 * Touch-up and cancel put back the text colour, the background with buttonShadowColor and the
 * configured alpha. Every call returns false, so the button still receives the event itself.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.drawable.AppUtils;
import app.menu.ButtonStyler3;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;

public class ForgotCancelTouchListener implements View.OnTouchListener {
	public final ForgotPasswordClickListener parent;
	public final Button targetButton;

	public ForgotCancelTouchListener(ForgotPasswordClickListener parent, Button targetButton) {
		this.parent = parent;
		this.targetButton = targetButton;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// An empty or null buttonAlpha skips the parse; any other non-number throws before the
		// highlight is set.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Parsed only as a check; the value itself is not used here
			if (parent.userLogin.buttonAlpha != null && !parent.userLogin.buttonAlpha.equalsIgnoreCase("")) Float.parseFloat(parent.userLogin.buttonAlpha);
			targetButton.setBackground(AppUtils.buildGradientBackground(parent.userLogin, parent.userLogin.tabColor, parent.userLogin.buttonHighlightColor, 8));
		} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
			// The restore also runs for ACTION_CANCEL, because a cancelled gesture delivers no
			// ACTION_UP and would otherwise leave the highlight on.
			if (parent.userLogin.buttonTextColor != null && !parent.userLogin.buttonTextColor.equalsIgnoreCase("")) targetButton.setTextColor(Color.parseColor(parent.userLogin.buttonTextColor));

			ButtonStyler3.setButtonBackground(parent.userLogin.buttonAlpha, parent.userLogin, parent.userLogin.tabColor, parent.userLogin.buttonShadowColor,  8, targetButton);

			if (parent.userLogin.buttonAlpha != null && !parent.userLogin.buttonAlpha.equalsIgnoreCase("")) {
				// "1" gives a full-opacity hold and "0.5" a half-transparent one; fillAfter keeps
				// the value after the animation finishes.
				float a = Float.parseFloat(parent.userLogin.buttonAlpha);
				AlphaAnimation disableAnimTeams;
                disableAnimTeams = new AlphaAnimation(a, a);

                disableAnimTeams.setFillAfter(true);
				targetButton.startAnimation(disableAnimTeams);
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			if (parent.userLogin.buttonTextColor != null && !parent.userLogin.buttonTextColor.equalsIgnoreCase("")) targetButton.setTextColor(Color.parseColor(parent.userLogin.buttonTextColor));
			ButtonStyler3.setButtonBackground(parent.userLogin.buttonAlpha, parent.userLogin, parent.userLogin.tabColor, parent.userLogin.buttonShadowColor,  8, targetButton);
			if (parent.userLogin.buttonAlpha != null && !parent.userLogin.buttonAlpha.equalsIgnoreCase("")) {


				float a = Float.parseFloat(parent.userLogin.buttonAlpha);
				AlphaAnimation enableAnimTeams=null;
                enableAnimTeams= new AlphaAnimation(a, a);
                enableAnimTeams.setFillAfter(true);
				targetButton.startAnimation(enableAnimTeams);
			}
		} else {
			return false;
		}
		// False means not consumed, so the button's own onTouchEvent still sets its pressed state
		// and performs the click.
		return false;
	}
}
