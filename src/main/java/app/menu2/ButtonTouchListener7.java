/*
 * Restyles a page-list button while a finger is on it, using the colour and bold settings held by
 * the owning PageListAdapter5: a pressed background on ACTION_DOWN, and the normal background with
 * the text colour on ACTION_UP or ACTION_CANCEL.
 */
package app.menu2;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import app.drawable.AppUtils;

public class ButtonTouchListener7 implements View.OnTouchListener {
    public final PageListAdapter5 owner;
    public final PageListAdapter5.PageViewHolder holder;
    public ButtonTouchListener7(PageListAdapter5 owner, PageListAdapter5.PageViewHolder holder) {
        this.owner=owner;
        this.holder=holder;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Without a text colour the layout's look stays, as in the bind.
        if (owner.buttonTextColor.equalsIgnoreCase("")) return false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            holder. button.setBackground(AppUtils.createPressedBackground(owner.activity,
                    owner.buttonTextColor,
                    owner.buttonTextColor,
                    owner.buttonBold, 10));
        } else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Color.parseColor throws IllegalArgumentException for a malformed colour string, so
            // buttonTextColor must be a valid colour such as "#FF0000".
            holder.button.setTextColor(Color.parseColor( owner.buttonTextColor));

            holder. button.setBackground(AppUtils.createBackground(owner.activity,
                    owner.buttonTextColor,
                    owner.buttonBold, 10));
        }

        // Not consuming the event lets the button's own click listener still fire.
        return false;
    }
}
