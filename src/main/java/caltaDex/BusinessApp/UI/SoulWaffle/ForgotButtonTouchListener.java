/*
 * Gives a dialog button pressed-state feedback from the styling strings held by parent.userLogin.
 * A press swaps in a highlight gradient. Releasing or cancelling the gesture restores the text
 * colour, the normal shadowed background and a fixed alpha. The event is never consumed, so the
 * button's own handling still runs after this.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.drawable.AppUtils;
import app.menu.ButtonStyler3;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;

public class ForgotButtonTouchListener implements View.OnTouchListener {
	public final ForgotPasswordClickListener parent;
	public final Button targetButton;

	public ForgotButtonTouchListener(ForgotPasswordClickListener parent, Button targetButton) {
		this.parent = parent;
		this.targetButton = targetButton;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// A non-numeric buttonAlpha throws NumberFormatException here, before the highlight from
		// tabColor and buttonHighlightColor is painted.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Parsed only as a check; the value itself is not used here
			if (parent.userLogin.buttonAlpha != null && !parent.userLogin.buttonAlpha.equalsIgnoreCase("")) Float.parseFloat(parent.userLogin.buttonAlpha);
			targetButton.setBackground(AppUtils.buildGradientBackground(parent.userLogin, parent.userLogin.tabColor, parent.userLogin.buttonHighlightColor, 8));
		} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {

			// A cancelled gesture gets the same restore as ACTION_UP, so the button is not left
			// showing its highlight.
			if (parent.userLogin.buttonTextColor != null && !parent.userLogin.buttonTextColor.equalsIgnoreCase("")) targetButton.setTextColor(Color.parseColor(parent.userLogin.buttonTextColor));
			ButtonStyler3.setButtonBackground(parent.userLogin.buttonAlpha, parent.userLogin, parent.userLogin.tabColor, parent.userLogin.buttonShadowColor,  8, targetButton);
			if (parent.userLogin.buttonAlpha != null && !parent.userLogin.buttonAlpha.equalsIgnoreCase("")) {
				float a = Float.parseFloat(parent.userLogin.buttonAlpha);
				AlphaAnimation disableAnimTeams;
                // Equal start and end values hold alpha constant: "0.6" keeps the button at 60%
                // opacity, and setFillAfter keeps it there once the animation ends.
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
		// Returning false, including for ACTION_MOVE and other actions, lets the view keep
		// tracking its press and fire onClick on release.
		return false;
	}
}
