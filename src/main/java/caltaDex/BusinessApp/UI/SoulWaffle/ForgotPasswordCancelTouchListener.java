/*
 * Pressed-state styling for the cancel button of the dialog that ForgotPasswordClickListener
 * builds. Colours and the alpha string are read through parent.parent.userLogin. Under either
 * constructor of that class this is the same screen as parent.userLogin. A press paints a
 * highlight gradient; release or cancel restores the text colour, the shadowed background and the
 * alpha.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.drawable.AppUtils;
import app.menu.ButtonStyler3;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;

public class ForgotPasswordCancelTouchListener implements View.OnTouchListener {
	public final ForgotPasswordClickListener parent;
	public final Button targetButton;

	public ForgotPasswordCancelTouchListener(ForgotPasswordClickListener parent, Button targetButton) {
		this.parent = parent;
		this.targetButton = targetButton;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The press state ignores text colour and alpha; a buttonAlpha that is not null, not empty
		// and not numeric throws before the gradient is set.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Parsed only as a check; the value itself is not used here
			if (parent.parent.userLogin.buttonAlpha != null && !parent.parent.userLogin.buttonAlpha.equalsIgnoreCase("")) Float.parseFloat(parent.parent.userLogin.buttonAlpha);
			targetButton.setBackground(AppUtils.buildGradientBackground(parent.parent.userLogin, parent.parent.userLogin.tabColor, parent.parent.userLogin.buttonHighlightColor, 8));
		} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
			// Cancel is styled like release, so an interrupted touch does not leave the highlight
			// showing; a malformed buttonTextColor makes Color.parseColor throw.
			if (parent.parent.userLogin.buttonTextColor != null && !parent.parent.userLogin.buttonTextColor.equalsIgnoreCase("")) targetButton.setTextColor(Color.parseColor(parent.parent.userLogin.buttonTextColor));
			ButtonStyler3.setButtonBackground(parent.parent.userLogin.buttonAlpha, parent.parent.userLogin, parent.parent.userLogin.tabColor, parent.parent.userLogin.buttonShadowColor,8, targetButton);
			if (parent.parent.userLogin.buttonAlpha != null && !parent.parent.userLogin.buttonAlpha.equalsIgnoreCase("")) {
				float a = Float.parseFloat(parent.parent.userLogin.buttonAlpha);
				AlphaAnimation disableAnimTeams;
                // The same start and end alpha hold the button steady: "0.4" keeps it at 40%
                // opacity, and fillAfter keeps it there after the animation ends.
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
		// False leaves the event unconsumed, so the button's own press tracking and its click
		// listener still run.
		return false;
	}
}
