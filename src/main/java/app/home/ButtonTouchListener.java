/*
 * Gives a button press feedback by changing its background and text styling as touch events
 * arrive, reading every color and opacity string from the shared fragment. A press draws a
 * highlight background, while lifting or cancelling restores the normal style through
 * ButtonStyler2 and reapplies the configured opacity. Returning false leaves the event unconsumed,
 * so the button's own click handling still runs.
 */
package app.home;

import app.menu.ButtonStyler2;
import app.drawable.AppUtils;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;

public class ButtonTouchListener implements View.OnTouchListener {

    public final SupportFragment fragment;
    public final Button button;

    public ButtonTouchListener(SupportFragment fragment, Button button) {
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            fragment.getActivity();
            Float.parseFloat(fragment.buttonOpacity);
            // On press, the background is rebuilt from the tab color and the highlight color.
            button.setBackground(AppUtils.buildSimpleBackground(
                    fragment.tabColor,
                    fragment.buttonHighlightColor));
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Cancel and up run the same restore steps, so an aborted touch ends in the same look
            // as a finished one. An empty text color keeps the current text color.
            if (!fragment.buttonTextColor.equalsIgnoreCase("")) button.setTextColor(Color.parseColor(fragment.buttonTextColor));
            fragment.getActivity();
            ButtonStyler2.styleButton(fragment.buttonOpacity, fragment.tabColor, fragment.buttonShadowColor, button);
            if (!(fragment.buttonOpacity == null || fragment.buttonOpacity.equalsIgnoreCase(""))) {
                // Equal start and end alpha with fill-after holds the button at one opacity. For
                // example, "0.5" keeps it at half opacity. Null or empty opacity skips this step.
                AlphaAnimation buttonClick = new AlphaAnimation(Float.parseFloat(fragment.buttonOpacity), Float.parseFloat(fragment.buttonOpacity));
                buttonClick.setFillAfter(true);
                button.startAnimation(buttonClick);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (!fragment.buttonTextColor.equalsIgnoreCase("")) button.setTextColor(Color.parseColor(fragment.buttonTextColor));
            fragment.getActivity();
            ButtonStyler2.styleButton(fragment.buttonOpacity, fragment.tabColor, fragment.buttonShadowColor, button);
            if (!(fragment.buttonOpacity == null || fragment.buttonOpacity.equalsIgnoreCase(""))) {

                AlphaAnimation buttonClick = new AlphaAnimation(Float.parseFloat(fragment.buttonOpacity), Float.parseFloat(fragment.buttonOpacity));
                buttonClick.setFillAfter(true);
                button.startAnimation(buttonClick);
            }
        }
        return false;
    }
}
