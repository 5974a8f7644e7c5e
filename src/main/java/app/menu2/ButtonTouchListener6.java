/*
 * Swaps an icon button's background while it is touched, reading its style strings from the owning
 * PageListAdapter4 and the view from the matching PageViewHolder. A press shows a highlight
 * gradient, and a release or cancel restores the normal background and the stored opacity. Only a
 * release also fires the view's click.
 */
package app.menu2;

import android.view.MotionEvent;
import android.view.View;

import app.drawable.AppUtils;
import app.menu.AnimationHelper;
import app.menu.ButtonBackgroundHelper;

public class ButtonTouchListener6 implements View.OnTouchListener {

    /**
     * Supplies TabColor, the button colors and ButtonOpacity; the activity comes from
     * PageListAdapter4's static field.
     */
    public final PageListAdapter4 owner;
    public final PageListAdapter4.PageViewHolder buttonState;

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Returning true on ACTION_DOWN claims the gesture, so the later UP and CANCEL events
        // reach this listener.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            // Only checks that a set opacity parses; a non-numeric value throws here.
            if (owner.ButtonOpacity != null && !owner.ButtonOpacity.equalsIgnoreCase("")) {
                Float.parseFloat(owner.ButtonOpacity);
            }
            buttonState.iconButton.setBackground(AppUtils.buildGradientBackground(PageListAdapter4.activity,
                    owner.TabColor, owner.ButtonHighlightColor, 55));

            return true;

        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // The listener consumes the touch, so the click is triggered here for the view's click
            // handling to run.
            v.performClick();

            // TabColor must not be null here. When it is empty, nothing is restored and the method
            // falls through to return false.
            if (!owner.TabColor.equalsIgnoreCase("")) {

                ButtonBackgroundHelper.applyButtonBackground(owner.ButtonOpacity, PageListAdapter4.activity,
                        owner.TabColor, owner.ButtonShadowColor, 55, buttonState.iconButton);

                if (owner.ButtonOpacity != null && !owner.ButtonOpacity.equalsIgnoreCase("")) {

                    // The same value is passed twice, so the button holds one alpha rather than
                    // fading; "0.6" keeps it at 0.6.
                    AnimationHelper.fadeButton(Float.parseFloat(owner.ButtonOpacity),
                            Float.parseFloat(owner.ButtonOpacity), true, buttonState.iconButton);
                }
                return true;
            }
        }
        else if (event.getAction() == MotionEvent.ACTION_CANCEL) {

            // Mirrors ACTION_UP without performClick, so a cancelled gesture restores the look but
            // fires no click.
            if (!owner.TabColor.equalsIgnoreCase("")) {

                ButtonBackgroundHelper.applyButtonBackground(owner.ButtonOpacity, PageListAdapter4.activity,
                        owner.TabColor, owner.ButtonShadowColor, 55, buttonState.iconButton);

                if (owner.ButtonOpacity != null && !owner.ButtonOpacity.equalsIgnoreCase("")) {

                    AnimationHelper.fadeButton(Float.parseFloat(owner.ButtonOpacity),
                            Float.parseFloat(owner.ButtonOpacity), true,
                            buttonState.iconButton);
                }
                return true;
            }
        }

        return false;
    }

    public ButtonTouchListener6(PageListAdapter4 owner, PageListAdapter4.PageViewHolder buttonState) {
        this.owner = owner;
        this.buttonState = buttonState;
    }
}
