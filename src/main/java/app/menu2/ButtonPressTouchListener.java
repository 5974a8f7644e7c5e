/*
 * Restyles the form's confirm button as it is pressed and released, using colours fixed when the
 * listener is built. A press shows a gradient of the fill and pressed colours. Release or cancel
 * restores the text colour, rebuilds the background from the fill and release colours, and holds
 * the button at the alpha value.
 */
package app.menu2;

import android.app.Activity;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;

import app.menu.ButtonBackgroundHelper;
import app.drawable.AppUtils;

public class ButtonPressTouchListener implements View.OnTouchListener {

    public final AddressForm owner;
    public final String fillColor;
    public final Activity activity;
    public final String pressedColor;
    public final String releaseColor;
    public final String alpha;
    public final String textColor;

    public ButtonPressTouchListener(AddressForm form, Activity activity, String fillColor, String pressedColor, String releaseColor, String alpha, String textColor) {
        owner = form;
        this.activity = activity;
        this.fillColor = fillColor;
        this.pressedColor = pressedColor;
        this.releaseColor = releaseColor;
        this.alpha = alpha;
        this.textColor = textColor;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The result is discarded; this throws early when alpha is set but not a number.
            if (alpha != null && !alpha.equalsIgnoreCase("")) {
                Float.parseFloat(alpha);
            }
            owner.confirmButton.setBackground(AppUtils.buildGradientBackground(activity, fillColor , pressedColor, 8));
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // textColor must not be null; an empty value keeps the current text colour.
            if (!textColor.equalsIgnoreCase("")) owner.confirmButton.setTextColor(Color.parseColor(textColor));
            // fillColor goes to the helper's sideColor parameter and releaseColor to its fillColor
            // parameter.
            onReleaseColorOnTap(activity, owner.confirmButton, fillColor , releaseColor, alpha);
        }
        // False lets the button still handle the tap as a click.
        return false;
    }

    private void onReleaseColorOnTap(Activity parentActivity, Button button, String sideColor ,String fillColor, String alpha) {

        ButtonBackgroundHelper.applyButtonBackground(alpha, parentActivity, sideColor ,fillColor, 8, button);

        if (alpha != null && !alpha.equalsIgnoreCase("")) {
            float alphaValue = Float.parseFloat(alpha);
            // From and to are equal and fill-after is on, so an alpha of 0.4 leaves the button
            // drawn at 40 percent opacity after the animation ends.
            Animation animation = new AlphaAnimation(alphaValue, alphaValue);
            animation.setFillAfter(true);
            button.startAnimation(animation);
        }
    }
}
