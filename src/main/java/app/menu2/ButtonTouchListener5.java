/*
 * Gives the AddressFragment's deliveryCheckButton a pressed look. On touch down, ButtonStyler
 * applies the pressed style. On release or cancel, the text colour, the resting background and a
 * fixed opacity are restored. Returning false leaves the event unconsumed, so the button's own
 * click handling still runs.
 */
package app.menu2;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;

import androidx.fragment.app.FragmentActivity;

public class ButtonTouchListener5 implements View.OnTouchListener {
    public final AddressFragment owner;
    public final FragmentActivity activity;
    /**
     * Opacity as text, such as "0.6". When it is null or empty, no opacity animation is applied.
     */
    public final String alphaText;
    /**
     * Text colour in a form Color.parseColor accepts. When it is empty, the colour is left as it
     * is. It must not be null, because equalsIgnoreCase is called on it directly.
     */
    public final String colorText;
    public final String keyDown;
    public final String keyUp;
    public final String upState;

    public ButtonTouchListener5(AddressFragment owner, FragmentActivity activity, String keyDown, String keyUp, String upState, String alphaText, String colorText) {
        this.owner = owner;
        this.activity = activity;
        this.keyDown = keyDown;
        this.keyUp = keyUp;
        this.upState = upState;
        this.alphaText = alphaText;
        this.colorText = colorText;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ButtonStyler.applyStyle(alphaText, activity, keyDown, keyUp, 8, owner.deliveryCheckButton);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (!colorText.equalsIgnoreCase("")) owner.deliveryCheckButton.setTextColor(Color.parseColor(colorText));
            app.menu.ButtonBackgroundHelper.applyButtonBackground(alphaText, activity, keyDown, upState, 8, owner.deliveryCheckButton);
            if (alphaText != null) {
                if (!alphaText.equalsIgnoreCase("")) {
                    // Float.parseFloat throws NumberFormatException for non-numeric text. Because
                    // start and end are equal and fillAfter is set, "0.6" holds the button at 60%
                    // opacity after the animation.
                    float transparency = Float.parseFloat(alphaText);
                    AlphaAnimation objAlpha = new AlphaAnimation(transparency, transparency);
                    objAlpha.setFillAfter(true);
                    owner.deliveryCheckButton.startAnimation(objAlpha);
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (!colorText.equalsIgnoreCase("")) owner.deliveryCheckButton.setTextColor(Color.parseColor(colorText));
            app.menu.ButtonBackgroundHelper.applyButtonBackground(alphaText, activity, keyDown, upState, 8, owner.deliveryCheckButton);
            if (alphaText != null) {
                if (!alphaText.equalsIgnoreCase("")) {
                    float transparency = Float.parseFloat(alphaText);
                    AlphaAnimation objAlpha = new AlphaAnimation(transparency, transparency);
                    objAlpha.setFillAfter(true);
                    owner.deliveryCheckButton.startAnimation(objAlpha);
                }
            }
        }
        // Not consuming the event keeps later events and the click reaching the view's normal
        // handling.
        return false;
    }
}
