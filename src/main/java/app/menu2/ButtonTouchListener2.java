/*
 * Restyles a MenuItemAdapter's checkButton as it is touched. ACTION_DOWN applies the pressed look
 * through ButtonStyler. ACTION_UP and ACTION_CANCEL restore the normal text color, the normal
 * background and a fixed opacity. onTouch returns false, so the event is not consumed and the
 * button's own click handling still runs.
 */
package app.menu2;

import app.menu.ButtonBackgroundHelper;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

/**
 * Touch listener for an action button that sets its pressed/normal visual states.
 */
public class ButtonTouchListener2 implements View.OnTouchListener {

    public final MenuItemAdapter target;
    public final FragmentActivity screen;
    public final String stylePrefKey;
    public final String buttonText;
    public final String normalStyle;
    public final String alphaValue;
    public final String normalTextColor;

    public ButtonTouchListener2(MenuItemAdapter fragment, FragmentActivity activity, String prefKey, String buttonText, String normalStyle, String alpha, String textHex) {
        target = fragment;
        screen = activity;
        stylePrefKey = prefKey;
        this.buttonText = buttonText;
        this.normalStyle = normalStyle;
        alphaValue = alpha;
        normalTextColor = textHex;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The touched view v is not used; styling always targets the adapter's checkButton as it
        // is when the event arrives.
        Button btn = target.checkButton;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ButtonStyler.applyStyle(alphaValue, screen, stylePrefKey, buttonText, 8, btn);
        }
        else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            // An empty normalTextColor keeps the current text color; Color.parseColor throws
            // IllegalArgumentException for a malformed hex string.
            if(!normalTextColor.equalsIgnoreCase("")) btn.setTextColor(Color.parseColor(normalTextColor));
            ButtonBackgroundHelper.applyButtonBackground(alphaValue, screen, stylePrefKey, normalStyle, 8, btn);

            if(alphaValue != null && !alphaValue.equalsIgnoreCase(""))
            {
                // An animation from and to the same alpha, with fillAfter, holds the button at
                // that opacity, for example "0.5" leaves it half transparent.
                AlphaAnimation alpha = new AlphaAnimation(Float.parseFloat(alphaValue), Float.parseFloat(alphaValue));
                alpha.setFillAfter(true);
                btn.startAnimation(alpha);
            }
        }
        else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Same restoration as for ACTION_CANCEL, so a finished tap and an interrupted press
            // end in the same state.
            if(!normalTextColor.equalsIgnoreCase("")) btn.setTextColor(Color.parseColor(normalTextColor));
            ButtonBackgroundHelper.applyButtonBackground(alphaValue, screen, stylePrefKey, normalStyle, 8, btn);

            if(alphaValue != null && !alphaValue.equalsIgnoreCase(""))
            {
                AlphaAnimation alpha = new AlphaAnimation(Float.parseFloat(alphaValue), Float.parseFloat(alphaValue));
                alpha.setFillAfter(true);
                btn.startAnimation(alpha);
            }
        }
        return false;
    }
}
