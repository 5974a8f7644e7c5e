/*
 * Restyles the owning form's check-delivery button as a touch progresses: on press it swaps in a
 * gradient background, and on release or cancel it restores the text color, a released background
 * and a fixed opacity. Every event returns false, so the view's own touch handling, such as click
 * detection, still runs. The styled button is always owner.checkDeliveryButton, not the touched
 * view v.
 */
package app.menu;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;

import app.drawable.AppUtils;
import caltaDex.BusinessApp.UI.SoulWaffle.FoodOrderingLonestar;

public class ButtonTouchListener2 implements View.OnTouchListener {
    public final AddressFormFragment2 owner;
    public final FoodOrderingLonestar lonestar;
    public final String baseStyle;
    public final String pressedStyle;
    public final String releasedStyle;
    /**
     * Opacity as text; when non-empty it must parse as a float or onTouch throws.
     */
    public final String alpha;
    /**
     * Must not be null, since release and cancel compare it without a null check; an empty string
     * leaves the text color unchanged.
     */
    public final String textColor;

    public ButtonTouchListener2(AddressFormFragment2 owner, FoodOrderingLonestar lonestar, String baseStyle, String pressedStyle, String releasedStyle, String alpha, String textColor) {
        this.owner = owner;
        this.lonestar = lonestar;
        this.baseStyle = baseStyle;
        this.pressedStyle = pressedStyle;
        this.releasedStyle = releasedStyle;
        this.alpha = alpha;
        this.textColor = textColor;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        AlphaAnimation buttonalphaanimation = null;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Throws on a non-numeric alpha; the value is not used.
            if (alpha != null && !alpha.equalsIgnoreCase("")) Float.parseFloat(alpha);
            // The pressed look comes from buildGradientBackground with the pressed style; 8 is
            // passed as the last argument in every branch.
            owner.checkDeliveryButton.setBackground(AppUtils.buildGradientBackground(lonestar, baseStyle, pressedStyle, 8));
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (!textColor.equalsIgnoreCase("")) owner.checkDeliveryButton.setTextColor(Color.parseColor(textColor));
            if (alpha != null && !alpha.equalsIgnoreCase("")) Float.parseFloat(alpha);
            owner.checkDeliveryButton.setBackground(AppUtils.buildButtonBackground(lonestar, baseStyle, releasedStyle, 8));
            if (alpha != null && !alpha.equalsIgnoreCase("")) {
                // An AlphaAnimation with equal start and end plus fill-after holds a lasting
                // opacity; e.g. alpha "0.6" keeps the button at 60% until another animation
                // replaces it.
                buttonalphaanimation = new AlphaAnimation(Float.parseFloat(alpha), Float.parseFloat(alpha));
                buttonalphaanimation.setFillAfter(true);
                owner.checkDeliveryButton.startAnimation(buttonalphaanimation);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (!textColor.equalsIgnoreCase("")) owner.checkDeliveryButton.setTextColor(Color.parseColor(textColor));
            if (alpha != null && !alpha.equalsIgnoreCase("")) Float.parseFloat(alpha);
            owner.checkDeliveryButton.setBackground(AppUtils.buildButtonBackground(lonestar, baseStyle, releasedStyle, 8));
            if (alpha != null && !alpha.equalsIgnoreCase("")) {
                buttonalphaanimation = new AlphaAnimation(Float.parseFloat(alpha), Float.parseFloat(alpha));
                buttonalphaanimation.setFillAfter(true);
                owner.checkDeliveryButton.startAnimation(buttonalphaanimation);
            }
        }
        return false;
    }
}
