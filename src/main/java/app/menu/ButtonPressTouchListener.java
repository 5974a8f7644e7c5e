/*
 * Gives a FoodMenuAdapter's deliveryCheckButton its pressed and released looks, using strings
 * fixed at construction. On down it sets a gradient background built from backgroundKey and
 * pressedBackground. On cancel or up it restores textColorHex and a background built from
 * releaseBackground, and it applies alphaText as a fixed opacity when that text is set. Every
 * branch returns false.
 */
package app.menu;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;

import app.drawable.AppUtils;
import caltaDex.BusinessApp.UI.SoulWaffle.FoodOrdering;

/**
 * Touch / press visual feedback listener for the "Delivery Check Button".
 */
public class ButtonPressTouchListener implements View.OnTouchListener {

    /**
     * Only this adapter's deliveryCheckButton is restyled, whichever view the touch arrives on.
     */
    public final FoodMenuAdapter owner;
    public final FoodOrdering ordering;
    public final String backgroundKey;
    public final String pressedBackground;
    public final String releaseBackground;
    /**
     * Opacity as text, such as "0.5"; null or empty means no opacity is applied.
     */
    public final String alphaText;
    /**
     * Must be non-null. Empty skips the text color; any other value must be a color string that
     * Color.parseColor accepts, such as "#FFFFFF".
     */
    public final String textColorHex;

    public ButtonPressTouchListener(final FoodMenuAdapter owner,
                             final FoodOrdering ordering,
                             final String backgroundKey,
                             final String pressedBackground,
                             final String releaseBackground,
                             final String alphaText,
                             final String textColorHex) {
        this.owner = owner;
        this.ordering = ordering;
        this.backgroundKey = backgroundKey;
        this.pressedBackground = pressedBackground;
        this.releaseBackground = releaseBackground;
        this.alphaText = alphaText;
        this.textColorHex = textColorHex;
    }

    /**
     * Returning false leaves the event to the view's own touch handling, so click handling still
     * runs.
     */
    public boolean onTouch(final View view, final MotionEvent event) {
        Label_0001: {
            if (event.getAction() != MotionEvent.ACTION_DOWN) {
                break Label_0001;
            }
            // The result is not kept, but a non-empty alpha text that is not a number throws here,
            // before the background is set.
            if (this.alphaText != null && !this.alphaText.equalsIgnoreCase("")) {
                Float.parseFloat(this.alphaText);
            }
            // Only the background changes while the button is pressed; the text color stays as it
            // is.
            this.owner.deliveryCheckButton.setBackground(AppUtils.buildGradientBackground(this.ordering, this.backgroundKey, this.pressedBackground, 8));
            return false;
        }
        // Move events fail every check, fall through to the final return and change nothing.
        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (!this.textColorHex.equalsIgnoreCase("")) this.owner.deliveryCheckButton.setTextColor(Color.parseColor(this.textColorHex));
            if (this.alphaText != null && !this.alphaText.equalsIgnoreCase("")) {
                Float.parseFloat(this.alphaText);
            }
            this.owner.deliveryCheckButton.setBackground(AppUtils.buildButtonBackground(this.ordering, this.backgroundKey, this.releaseBackground, 8));
            // This check comes after the guarded parseFloat above. A null or empty value returns
            // early here, before the animation is built.
            if (this.alphaText == null || this.alphaText.equalsIgnoreCase("")) {
                return false;
            }
            // The animation's start and end alpha are equal and fill-after is set, so the button
            // stays at that alpha once the animation ends. For example, "0.5" leaves it half
            // transparent.
            final AlphaAnimation alphaAnimation = new AlphaAnimation(Float.parseFloat(this.alphaText), Float.parseFloat(this.alphaText));
            alphaAnimation.setFillAfter(true);
            this.owner.deliveryCheckButton.startAnimation(alphaAnimation);
            return false;
        }
        // Takes the same steps as the cancel branch, so a completed tap and an aborted one end
        // with the same look.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (!this.textColorHex.equalsIgnoreCase("")) this.owner.deliveryCheckButton.setTextColor(Color.parseColor(this.textColorHex));
            if (this.alphaText != null && !this.alphaText.equalsIgnoreCase("")) {
                Float.parseFloat(this.alphaText);
            }
            this.owner.deliveryCheckButton.setBackground(AppUtils.buildButtonBackground(this.ordering, this.backgroundKey, this.releaseBackground, 8));
            if (this.alphaText == null || this.alphaText.equalsIgnoreCase("")) {
                return false;
            }
            final AlphaAnimation alphaAnimation2 = new AlphaAnimation(Float.parseFloat(this.alphaText), Float.parseFloat(this.alphaText));
            alphaAnimation2.setFillAfter(true);
            this.owner.deliveryCheckButton.startAnimation(alphaAnimation2);
        }
        // Reached after up and by every action other than down, cancel and up.
        return false;
    }
}
