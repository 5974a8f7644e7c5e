/*
 * Touch feedback for the OK button of the dialog that ForgotPasswordClickListener builds and
 * attaches this to. Styling is read through parent.parent.userLogin. Both constructors of that
 * class make this the same login screen as parent.userLogin. Down shows a highlight gradient; up
 * or cancel restores the colours and alpha.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.drawable.AppUtils;
import app.menu.ButtonStyler3;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;

public class ForgotPasswordButtonTouchListener implements View.OnTouchListener {
	public final Button targetButton;
	public final ForgotPasswordClickListener parent;

	public ForgotPasswordButtonTouchListener(ForgotPasswordClickListener parent, Button targetButton) {
		this.parent = parent;
		this.targetButton = targetButton;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only the background changes on press; an unparseable buttonAlpha throws here first.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Parsed only as a check; the value itself is not used here
			if (parent.parent.userLogin.buttonAlpha != null && !parent.parent.userLogin.buttonAlpha.equalsIgnoreCase("")) Float.parseFloat(parent.parent.userLogin.buttonAlpha);
			targetButton.setBackground(AppUtils.buildGradientBackground(parent.parent.userLogin, parent.parent.userLogin.tabColor, parent.parent.userLogin.buttonHighlightColor, 8));
		} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
			// ACTION_CANCEL and ACTION_UP run the same restore, since a gesture ends with one or
			// the other.
			if (parent.parent.userLogin.buttonTextColor != null && !parent.parent.userLogin.buttonTextColor.equalsIgnoreCase("")) targetButton.setTextColor(Color.parseColor(parent.parent.userLogin.buttonTextColor));
			ButtonStyler3.setButtonBackground(parent.parent.userLogin.buttonAlpha, parent.parent.userLogin, parent.parent.userLogin.tabColor, parent.parent.userLogin.buttonShadowColor,8, targetButton);
			if (parent.parent.userLogin.buttonAlpha != null && !parent.parent.userLogin.buttonAlpha.equalsIgnoreCase("")) {
				float a = Float.parseFloat(parent.parent.userLogin.buttonAlpha);
				AlphaAnimation disableAnimTeams;
                // From a to a means no visible fade: the button is pinned at that alpha, e.g. 0.8
                // for "0.8", and fillAfter keeps it pinned after the animation.
                disableAnimTeams = new AlphaAnimation(a, a);

                disableAnimTeams.setFillAfter(true);
				targetButton.startAnimation(disableAnimTeams);
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			if (parent.parent.userLogin.buttonTextColor != null && !parent.parent.userLogin.buttonTextColor.equalsIgnoreCase("")) targetButton.setTextColor(Color.parseColor(parent.parent.userLogin.buttonTextColor));
			ButtonStyler3.setButtonBackground(parent.parent.userLogin.buttonAlpha, parent.parent.userLogin, parent.parent.userLogin.tabColor, parent.parent.userLogin.buttonShadowColor,8, targetButton);
			if (parent.parent.userLogin.buttonAlpha != null && !parent.parent.userLogin.buttonAlpha.equalsIgnoreCase("")) {
				float a = Float.parseFloat(parent.parent.userLogin.buttonAlpha);
				AlphaAnimation enableAnimTeams=null;
                enableAnimTeams= new AlphaAnimation(a, a);

                enableAnimTeams.setFillAfter(true);
				targetButton.startAnimation(enableAnimTeams);
			}
		} else {
			return false;
		}
		// Returning false for every action lets the button process the event itself, so its click
		// listener still fires on release.
		return false;
	}
}
