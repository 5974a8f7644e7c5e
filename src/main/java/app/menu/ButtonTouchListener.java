/*
 * Reacts to touches on the order form's delivery-check button by swapping its background. On press
 * the button gets a gradient background built from the ordering screen, item name and item id. On
 * release or cancel it gets a background built with the selected color, its text color is set
 * again, and an animation holds its opacity at the configured alpha. The listener always returns
 * false, so the touch is not consumed and the button's own click handling still runs after it.
 */
package app.menu;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import app.drawable.AppUtils;
import caltaDex.BusinessApp.UI.SoulWaffle.FoodOrdering;

public class ButtonTouchListener implements View.OnTouchListener {
    public final FoodMenuAdapter orderForm;
    public final FoodOrdering ordering;
    public final String itemName;
    public final String itemId;
    /**
     * Passed to the background builder for the released state, while the pressed state uses itemId
     * instead.
     */
    public final String selectedColor;
    /**
     * May be null or empty, which means no opacity animation; otherwise it must parse as a float.
     */
    public final String alphaValue;
    /**
     * Must be non-null; an empty string keeps the button's current text color, and any other value
     * must be a string that Color.parseColor accepts, such as "#RRGGBB".
     */
    public final String textColor;

    public ButtonTouchListener(FoodMenuAdapter orderForm, FoodOrdering ordering, String itemName, String itemId, String selectedColor, String alphaValue, String textColor) {
        this.orderForm = orderForm;
        this.ordering = ordering;
        this.itemName = itemName;
        this.itemId = itemId;
        this.selectedColor = selectedColor;
        this.alphaValue = alphaValue;
        this.textColor = textColor;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only DOWN, CANCEL and UP change the button; ACTION_MOVE and other actions fall through
        // untouched.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // fails early on an invalid alpha value
            if (alphaValue != null && !alphaValue.isEmpty()) Float.parseFloat(alphaValue);
            orderForm.deliveryCheckButton.setBackground(AppUtils.buildGradientBackground(ordering, itemName, itemId, 8));

        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            // A cancelled touch restores the same appearance as a finished one, so the button does
            // not stay in its pressed gradient.
            if (!textColor.equalsIgnoreCase("")) orderForm.deliveryCheckButton.setTextColor(Color.parseColor(textColor));


            if (alphaValue != null && !alphaValue.isEmpty()) Float.parseFloat(alphaValue);
            // The background is set before the alpha check, so an empty alpha still restores the
            // normal background and only skips the animation.
            orderForm.deliveryCheckButton.setBackground(AppUtils.buildButtonBackground(ordering, itemName, selectedColor, 8));
            if (alphaValue != null) {
                if (alphaValue.equalsIgnoreCase(""))
                    return false;
                // Start and end opacity are equal, e.g. "0.5" gives 0.5 to 0.5. Together with
                // setFillAfter(true), the button stays at that opacity after the animation ends
                // instead of snapping back to fully opaque.
                Animation animation = new AlphaAnimation(Float.parseFloat(alphaValue), Float.parseFloat(alphaValue));
                animation.setFillAfter(true);
                orderForm.deliveryCheckButton.startAnimation(animation);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Mirrors the CANCEL branch step for step, so a change to one branch must be made to
            // both.
            if (!textColor.equalsIgnoreCase("")) orderForm.deliveryCheckButton.setTextColor(Color.parseColor(textColor));

            if (alphaValue != null && !alphaValue.isEmpty()) Float.parseFloat(alphaValue);
            orderForm.deliveryCheckButton.setBackground(AppUtils.buildButtonBackground(ordering, itemName, selectedColor, 8));
            if (alphaValue != null) {
                if (alphaValue.equalsIgnoreCase(""))
                    return false;
                Animation animation = new AlphaAnimation(Float.parseFloat(alphaValue),
                        Float.parseFloat(alphaValue));
                animation.setFillAfter(true);
                orderForm.deliveryCheckButton.startAnimation(animation);
            }
        }
        return false;
    }
}
