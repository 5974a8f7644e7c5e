/*
 * Hides the soft keyboard for the window holding the given layout whenever the view this listener
 * is set on is touched.
 */
package app.menu2;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

public class KeyboardHideTouchListener implements View.OnTouchListener {
    public final CardEditClickListener owner;
    public final LinearLayout layout;

    public KeyboardHideTouchListener(CardEditClickListener owner, LinearLayout layout) {
        this.owner = owner;
        this.layout = layout;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ((InputMethodManager) owner.host.activity.getSystemService("input_method"))
                .hideSoftInputFromWindow(layout.getWindowToken(), 0);
        // Returning true consumes every touch, so the touched view gets no touch events of its
        // own.
        return true;
    }
}
