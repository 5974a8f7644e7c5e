/*
 * Gives a confirm button its pressed and released looks. Every event restyles the screen's
 * confirmButton rather than the touched view. A press swaps in a start-to-end gradient with radius
 * 8. Cancel and release restore the text colour, build the released background from the start and
 * release end colours, and hold the button at the configured alpha. Returning false each time
 * leaves the events to the view's own handling, so clicks still fire.
 */
package app.menu2;

import android.app.Activity;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;

import app.drawable.AppUtils;
import app.menu.ButtonBackgroundHelper;

public class ButtonTouchFeedbackListener implements View.OnTouchListener {
    private final AddressFormScreen screen;
    private final String alpha;
    private final Activity activity;
    private final String startColor;
    private final String endColor;
    /**
     * End colour of the released background; the pressed look uses endColor instead.
     */
    private final String releaseEndColor;
    private final String textColor;

    public ButtonTouchFeedbackListener(AddressFormScreen screen,
                                Activity activity,
                                String startColor,
                                String endColor,
                                String releaseEndColor,
                                String alpha,
                                String textColor) {
        this.screen = screen;
        this.alpha = alpha;
        this.activity = activity;
        this.startColor = startColor;
        this.endColor = endColor;
        this.releaseEndColor = releaseEndColor;
        this.textColor = textColor;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The value is discarded; a set, non-numeric alpha throws before the pressed
            // background is set.
            if (alpha != null && !alpha.equalsIgnoreCase("")) {
                Float.parseFloat(alpha);
            }
            screen.confirmButton.setBackground(
                    AppUtils.buildGradientBackground(activity, startColor, endColor, 8));
            return false;
        }
        // A cancelled touch, such as a finger sliding off the button, is restored exactly like a
        // release. textColor must be non-null, and an empty value keeps the current text colour.
        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (!textColor.equalsIgnoreCase("")) screen.confirmButton.setTextColor(Color.parseColor(textColor));
            ButtonBackgroundHelper.applyButtonBackground(alpha, activity, startColor, releaseEndColor, 8, screen.confirmButton);
            if (alpha != null && !alpha.equalsIgnoreCase("")) {
                float a = Float.parseFloat(alpha);
                // Start and end alpha are equal and fillAfter holds the result, so the button
                // stays at that opacity, e.g. "0.5" keeps it half transparent.
                AlphaAnimation alphaAnimation = new AlphaAnimation(a, a);
                alphaAnimation.setFillAfter(true);
                screen.confirmButton.startAnimation(alphaAnimation);
            }
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (!textColor.equalsIgnoreCase("")) screen.confirmButton.setTextColor(Color.parseColor(textColor));
            ButtonBackgroundHelper.applyButtonBackground(alpha, activity, startColor, releaseEndColor, 8, screen.confirmButton);
            if (alpha != null && !alpha.equalsIgnoreCase("")) {
                float a = Float.parseFloat(alpha);
                AlphaAnimation alphaAnimation = new AlphaAnimation(a, a);
                alphaAnimation.setFillAfter(true);
                screen.confirmButton.startAnimation(alphaAnimation);
            }
            return false;
        }
        return false;
    }
}
