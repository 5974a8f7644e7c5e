/*
 * Gives touch feedback on a list row's button. Pressing it swaps in a filled background in the
 * host's tab colour, and releasing or cancelling brings back the outlined background with
 * tab-coloured text.
 */
package app.menu2;

import android.graphics.Color;
import android.graphics.drawable.LayerDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import app.drawable.AppUtils;

public class ButtonStateTouchListener implements View.OnTouchListener {

    public final PageListAdapter2.PageItemHolder holder;
    public final PageListAdapter2 host;

    /**
     * holder supplies the button; host supplies the colours, bold flag and activity, which are
     * read again on every touch.
     */
    public ButtonStateTouchListener(PageListAdapter2 productDetailsFragment3, PageListAdapter2.PageItemHolder holder) {
        host = productDetailsFragment3;
        this.holder=holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        LayerDrawable buttonBackground;
        // Without a tab colour the layout's look stays, as in the bind.
        if (host.tabColor.equalsIgnoreCase("")) return false;
        // Every path returns false, so the touch is not consumed and the button's own click
        // handling still runs.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            buttonBackground = AppUtils.buildStrokedFilledBackground(host.activity, host.tabColor,
                    host.buttonTextColor, host.buttonBold, 8);
            holder.listButton.setBackground(buttonBackground);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Color.parseColor throws IllegalArgumentException if tabColor is not a colour string
            // it accepts.
            holder.listButton.setTextColor(Color.parseColor(host.tabColor));
            buttonBackground = AppUtils.buildStrokedBackground(host.activity, host.tabColor,
                    host.buttonBold, 8);
            holder.listButton.setBackground(buttonBackground);

        }
        return false;
    }
}
