/*
 * Restyles a button as it is touched. On press the button gets a background built from the start
 * and end colours. On release or cancel the text colour, the ButtonStyler2 styling and a held
 * alpha are put back. The alpha string is parsed on each event, so a non-empty value that is not a
 * float makes Float.parseFloat throw NumberFormatException.
 */
package app.menu2;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;

import app.drawable.AppUtils;
import app.menu.ButtonStyler2;

public class ButtonTouchListener3 implements View.OnTouchListener {

    public final Button button;
    public final String startColor;
    public final String endColor;
    /**
     * Used only as an argument to ButtonStyler2.styleButton.
     */
    public final String code;
    public final String alpha;
    public final String textColor;
    public final CardEditClickListener host;

    /**
     * Handles different button states
     */
    @Override
    public boolean onTouch(final View v, MotionEvent event) {
        // ACTION_UP and ACTION_CANCEL run the same restore steps; any other action, such as a
        // move, changes nothing.
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // throws on a malformed alpha value; an empty or null one is not parsed
            if (alpha != null && !alpha.equalsIgnoreCase("")) {
                Float.parseFloat(alpha);
            }
            button.setBackground(AppUtils.buildSimpleBackground(startColor, endColor));
        } else if (action == MotionEvent.ACTION_CANCEL) {
            // textColor must be non-null because equalsIgnoreCase is called on it; an empty value
            // keeps the current text colour.
            if (!textColor.equalsIgnoreCase("")) button.setTextColor(Color.parseColor(textColor));
            ButtonStyler2.styleButton(alpha, startColor, code, button);
            if (alpha != null && !alpha.equalsIgnoreCase("")) {
                // From and to are the same value, so the animation just holds the button at that
                // alpha, and setFillAfter keeps it applied afterwards; e.g. "0.6" leaves the
                // button at 60% opacity.
                AlphaAnimation alphaUp = new AlphaAnimation(Float.parseFloat(alpha), Float.parseFloat(alpha));
                alphaUp.setFillAfter(true);
                button.startAnimation(alphaUp);
            }
        } else if (action == MotionEvent.ACTION_UP) {
            if (!textColor.equalsIgnoreCase("")) button.setTextColor(Color.parseColor(textColor));
            ButtonStyler2.styleButton(alpha, startColor, code, button);
            if (alpha != null && !alpha.equalsIgnoreCase("")) {
                AlphaAnimation alphaUp = new AlphaAnimation(Float.parseFloat(alpha), Float.parseFloat(alpha));
                alphaUp.setFillAfter(true);
                button.startAnimation(alphaUp);
            }
        }
        // Returning false leaves the event to the button, so its click listener still fires.
        return false;
    }

    public ButtonTouchListener3(CardEditClickListener cardEditClickListener, Button button, String startColor, String endColor, String code, String alpha, String textColor) {
        this.host = cardEditClickListener;
        this.button = button;
        this.startColor = startColor;
        this.endColor = endColor;
        this.code = code;
        this.alpha = alpha;
        this.textColor = textColor;
    }
}
