/*
 * Restyles one Button of a FoodOrderingCategeryItemDetails screen as it is touched. On down it
 * sets a gradient from tabColor and buttonHighlightColor. On cancel or up it builds a background
 * from tabColor and buttonColor and applies buttonOpacity as a fixed alpha when that value is set.
 * Every branch returns false, which leaves the event to the button's own handling.
 */
package app.menu;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;

import app.drawable.AppUtils;
import caltaDex.BusinessApp.UI.SoulWaffle.FoodOrderingCategeryItemDetails;

/**
 * Touch / press visual feedback listener for a food item's "details" button.
 */
public class DetailsButtonTouchListener implements View.OnTouchListener {

    /**
     * Source of every color and opacity. Its fields are read anew on each touch, so later changes
     * show on the next event.
     */
    public final FoodOrderingCategeryItemDetails details;
    public final Button button;

    public DetailsButtonTouchListener(final FoodOrderingCategeryItemDetails details,
                               final Button button) {
        this.details = details;
        this.button = button;
    }

    /**
     * Move and other actions fail all three checks, fall through to the final return and change
     * nothing.
     */
    public boolean onTouch(final View view, final MotionEvent event) {
        Label_0001: {
            if (event.getAction() != MotionEvent.ACTION_DOWN) {
                break Label_0001;
            }
            // The parse result is not kept; a non-empty buttonOpacity that is not a number throws
            // before the background is set.
            if (this.details.buttonOpacity != null && !this.details.buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(this.details.buttonOpacity);
            // Only the background changes while the button is pressed; the text color stays as it
            // is.
            this.button.setBackground(AppUtils.buildGradientBackground(this.details, this.details.tabColor, this.details.buttonHighlightColor, 8));
            return false;
        }
        // Cancel and up both restore buttonColor and buttonTextColor, then apply the
        // opacity again.
        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            // buttonTextColor must be non-null. Empty skips the text color; any other value must
            // be a string that Color.parseColor accepts.
            if (!this.details.buttonTextColor.equalsIgnoreCase("")) this.button.setTextColor(Color.parseColor(this.details.buttonTextColor));
            if (this.details.buttonOpacity != null && !this.details.buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(this.details.buttonOpacity);
            this.button.setBackground(AppUtils.buildButtonBackground(this.details, this.details.tabColor, this.details.buttonColor, 8));
            if (this.details.buttonOpacity == null || this.details.buttonOpacity.equalsIgnoreCase("")) {
                return false;
            }
            // Equal start and end alpha with fill-after hold the button at that opacity after the
            // animation ends; for example, "0.7" keeps it at 70 percent.
            final AlphaAnimation alphaAnimation = new AlphaAnimation(Float.parseFloat(this.details.buttonOpacity), Float.parseFloat(this.details.buttonOpacity));
            alphaAnimation.setFillAfter(true);
            this.button.startAnimation(alphaAnimation);
            return false;
        }
        // Takes the same steps as the cancel branch.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (!this.details.buttonTextColor.equalsIgnoreCase("")) this.button.setTextColor(Color.parseColor(this.details.buttonTextColor));
            if (this.details.buttonOpacity != null && !this.details.buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(this.details.buttonOpacity);
            this.button.setBackground(AppUtils.buildButtonBackground(this.details, this.details.tabColor, this.details.buttonColor, 8));
            if (this.details.buttonOpacity == null || this.details.buttonOpacity.equalsIgnoreCase("")) {
                return false;
            }
            final AlphaAnimation alphaAnimation2 = new AlphaAnimation(Float.parseFloat(this.details.buttonOpacity), Float.parseFloat(this.details.buttonOpacity));
            alphaAnimation2.setFillAfter(true);
            this.button.startAnimation(alphaAnimation2);
        }
        return false;
    }
}
