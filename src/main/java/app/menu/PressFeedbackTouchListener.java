/*
 * Gives a button visual press feedback from the screen's colour settings. A press swaps in a
 * highlight gradient. A release or cancel restores the normal bordered background, the text colour
 * and a fixed opacity. The listener always returns false, so the event is never consumed and the
 * button's own click handling still runs.
 */
package app.menu;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;

import app.drawable.AppUtils;
import caltaDex.BusinessApp.UI.SoulWaffle.FoodOrderingCategeryItemDetailsLonestar;

public class PressFeedbackTouchListener implements View.OnTouchListener {
    public final FoodOrderingCategeryItemDetailsLonestar screen;
    public final Button button;

    public PressFeedbackTouchListener(FoodOrderingCategeryItemDetailsLonestar screen, Button button) {
        this.screen = screen;
        this.button = button;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only DOWN, CANCEL and UP are handled; moves and other actions leave the button as it is.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            button.setBackground(AppUtils.buildGradientBackground(
                    screen, screen.tabColor,
                    screen.buttonHighlightColor,
                    8));
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Text colour is restored only when both tabColor and buttonTextColor are non-empty,
            // and both must be non-null.
            if (!screen.tabColor.equalsIgnoreCase("") && !screen.buttonTextColor.equalsIgnoreCase(""))
                button.setTextColor(Color.parseColor(screen.buttonTextColor));
            button.setBackground(
                    AppUtils.buildButtonBackground(screen, screen.tabColor,
                            screen.buttonBorderColor, 8));

            // An AlphaAnimation with equal start and end, kept after it ends by setFillAfter, pins
            // the button at that opacity. For example, "0.6" keeps it at 60 percent. Text that is
            // not a number throws NumberFormatException.
            if (screen.buttonOpacity != null && !screen.buttonOpacity.equalsIgnoreCase("")) {
                float alpha = Float.parseFloat(screen.buttonOpacity);
                AlphaAnimation anim = new AlphaAnimation(alpha, alpha);
                anim.setFillAfter(true);
                button.startAnimation(anim);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (!screen.tabColor.equalsIgnoreCase("") && !screen.buttonTextColor.equalsIgnoreCase(""))
                button.setTextColor(Color.parseColor(screen.buttonTextColor));
            button.setBackground(
                    AppUtils.buildButtonBackground(screen, screen.tabColor,
                            screen.buttonBorderColor, 8));

            if (screen.buttonOpacity != null && !screen.buttonOpacity.equalsIgnoreCase("")) {
                float alpha = Float.parseFloat(screen.buttonOpacity);
                AlphaAnimation anim = new AlphaAnimation(alpha, alpha);
                anim.setFillAfter(true);
                button.startAnimation(anim);
            }
        }
        return false;
    }
}
