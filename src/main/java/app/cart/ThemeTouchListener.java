/*
 * Gives a themed page button its pressed look and turns a completed touch into a click. On press
 * it swaps in a gradient built from the adapter's tab and highlight colors. On release or cancel
 * it restores the text color, the normal background and the opacity fade from the adapter's
 * fields. Those fields hold the values from the adapter's latest bind.
 */
package app.cart;

import app.drawable.AppUtils;

import app.menu.AnimationHelper;
import app.menu.ButtonBackgroundHelper;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

public class ThemeTouchListener implements View.OnTouchListener {
    public final ThemeAdapter adapter;
    public final ThemeAdapter.ThemeViewHolder holder;

    public ThemeTouchListener(ThemeAdapter adapter, ThemeAdapter.ThemeViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // throws if the stored opacity is not a number
            if (adapter.buttonOpacity != null
                    && !adapter.buttonOpacity.equalsIgnoreCase("")) {
                Float.parseFloat(adapter.buttonOpacity);
            }
            // Returning true claims the gesture, so the view sees no standard click; ACTION_UP
            // triggers it with performClick.
            holder.iconButton.setBackground(AppUtils.buildGradientBackground(adapter.activity, adapter.tabColor, adapter.highlightColor, 8));
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Cancel undoes the pressed look without clicking, e.g. when a scrolling list takes
            // over the touch.
            if (!adapter.buttonTextColor.equalsIgnoreCase("")) holder.iconButton.setTextColor(Color.parseColor(adapter.buttonTextColor));
            ButtonBackgroundHelper.applyButtonBackground(adapter.buttonOpacity, adapter.activity, adapter.tabColor,
                    adapter.shadowColor, 8, holder.iconButton);

            if (adapter.buttonOpacity != null
                    && !adapter.buttonOpacity.equalsIgnoreCase("")) {

                float op = Float.parseFloat(adapter.buttonOpacity);
                AnimationHelper
                        .fadeButton(op, op, true, holder.iconButton);
            }
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // The click runs first, so ThemeClickListener acts before the button's normal style is
            // restored.
            v.performClick();
            if (!adapter.buttonTextColor.equalsIgnoreCase("")) holder.iconButton.setTextColor(Color.parseColor(adapter.buttonTextColor));
            ButtonBackgroundHelper.applyButtonBackground(adapter.buttonOpacity, adapter.activity, adapter.tabColor,
                    adapter.shadowColor, 8, holder.iconButton);

            if (adapter.buttonOpacity != null
                    && !adapter.buttonOpacity.equalsIgnoreCase("")) {

                float op = Float.parseFloat(adapter.buttonOpacity);
                AnimationHelper
                        .fadeButton(op, op, true, holder.iconButton);
            }
            return true;
        }
        // Moves and any other action return false and leave the pressed look in place until up or
        // cancel.
        return false;
    }
}
