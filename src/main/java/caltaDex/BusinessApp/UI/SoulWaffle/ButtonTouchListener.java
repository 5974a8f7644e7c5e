/*
 * Restyles a login-screen button as the finger presses and lifts. It reads colors, opacity and
 * text color from the login screen, which it reaches through the post-login task. A press paints a
 * gradient from the tab color to the highlight color. A lift or cancel restores the text color and
 * the shadowed background and, when an opacity is set, pins the button at that alpha.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.menu.ButtonStyler;

import app.drawable.AppUtils;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;

public class ButtonTouchListener implements View.OnTouchListener {
    public final MenuLogin.PostLoginTask parent;
    public final Button button;

    public ButtonTouchListener(MenuLogin.PostLoginTask pl, Button button) {
        parent = pl;
        this.button = button;
    }



    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The trailing 8 matches the value passed to applyButtonBackground below, so pressed
            // and resting backgrounds are built with the same argument.
            button.setBackground(AppUtils.buildGradientBackground(parent.menuLogin, parent.menuLogin.tabColor, parent.menuLogin.buttonHighlightColor, 8));
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {

            if (!parent.menuLogin.buttonTextColor.equalsIgnoreCase("")) {
                button.setTextColor(Color.parseColor(parent.menuLogin.buttonTextColor));
            }

            ButtonStyler.applyButtonBackground(parent.menuLogin.buttonOpacity, parent.menuLogin, parent.menuLogin.tabColor, parent.menuLogin.buttonShadowColor, 8, button);
            if ((parent.menuLogin.buttonOpacity == null) || (parent.menuLogin.buttonOpacity.equalsIgnoreCase("")))
                return false;
            // An opacity string that is not a number makes parseFloat throw NumberFormatException
            // out of onTouch.
            float alpha = Float.parseFloat(parent.menuLogin.buttonOpacity);
            // Start and end alpha are equal, so nothing fades; with setFillAfter the button just
            // stays at that alpha, e.g. "0.6" holds it at 60% opacity.
            AlphaAnimation alphaUp = new AlphaAnimation(alpha, alpha);
            alphaUp.setFillAfter(true);
            button.startAnimation(alphaUp);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (!parent.menuLogin.buttonTextColor.equalsIgnoreCase("")) {
                button.setTextColor(Color.parseColor(parent.menuLogin.buttonTextColor));
            }

            ButtonStyler.applyButtonBackground(parent.menuLogin.buttonOpacity, parent.menuLogin, parent.menuLogin.tabColor, parent.menuLogin.buttonShadowColor, 8, button);
            if ((parent.menuLogin.buttonOpacity == null) || (parent.menuLogin.buttonOpacity.equalsIgnoreCase("")))
                return false;
            float alpha = Float.parseFloat(parent.menuLogin.buttonOpacity);
            AlphaAnimation alphaUp = new AlphaAnimation(alpha, alpha);

            alphaUp.setFillAfter(true);
            button.startAnimation(alphaUp);
        }
        // Returning false leaves the event unconsumed, so the button's own touch and click
        // handling still runs after the restyle.
        return false;
    }
}
