/*
 * Gives the owner's pendingStringN button its pressed and released look. On touch down it swaps in
 * a gradient built from firstValue and secondValue. On up or cancel it sets the optional pressed
 * text colour and a background from firstValue and thirdValue, then pins the view at the alpha in
 * alphaValue. Every path returns false, so the view's own touch handling, and with it any click
 * listener, still runs.
 */
package app.menu2;

import android.app.Activity;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;

import app.drawable.AppUtils;
import app.menu.ButtonBackgroundHelper;

public class ButtonTouchListener8 implements View.OnTouchListener {
    public final AddressFormActivity host;
    public final Activity activity;
    public final String firstValue;
    public final String secondValue;
    public final String thirdValue;
    public final String alphaValue;
    public final String pressedColor;

    public ButtonTouchListener8(AddressFormActivity host, Activity activity, String firstValue, String secondValue, String thirdValue, String alphaValue, String pressedColor) {
        this.host = host;
        this.activity = activity;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.alphaValue = alphaValue;
        this.pressedColor = pressedColor;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The result is discarded, but a non-numeric alphaValue throws NumberFormatException
            // here before the background is touched; a null or empty alphaValue is not parsed.
            if (alphaValue != null && !alphaValue.equalsIgnoreCase("")) {
                Float.parseFloat(alphaValue);
            }
            //initiate button background
            host.pendingStringN.setBackground(AppUtils.buildGradientBackground(activity, firstValue, secondValue, 8));
            // Down returns before the alpha animation, so the opacity changes only on release or
            // cancel.
            return false;
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (!pressedColor.equalsIgnoreCase("")) host.pendingStringN.setTextColor(Color.parseColor(pressedColor));
            //initiate button background
            ButtonBackgroundHelper.applyButtonBackground(alphaValue, activity, firstValue, thirdValue, 8, host.pendingStringN);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (!pressedColor.equalsIgnoreCase("")) host.pendingStringN.setTextColor(Color.parseColor(pressedColor));
            //initiate button background
            ButtonBackgroundHelper.applyButtonBackground(alphaValue, activity, firstValue, thirdValue, 8, host.pendingStringN);
        } else {
            // Moves and any other actions leave the button untouched.
            return false;
        }
        if (alphaValue != null && !alphaValue.equalsIgnoreCase("")) {
            // The start and end alpha are equal, and fill-after keeps the view at that opacity
            // after the animation ends.
            AlphaAnimation buttonClick = new AlphaAnimation(Float.parseFloat(alphaValue), Float.parseFloat(alphaValue));
            buttonClick.setFillAfter(true);
            host.pendingStringN.startAnimation(buttonClick);
        }else{
            return false;
        }
        return false;
    }
}
