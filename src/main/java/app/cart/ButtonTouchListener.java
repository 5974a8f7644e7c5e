/*
 * Gives a list-row button visual feedback while it is touched. On press, its pendingStringy view
 * gets a gradient that AppUtils builds from colour strings held by the adapter and by the static
 * ButtonListAdapter.pendingStringy. On release or cancel, ButtonBackgroundHelper rebuilds the
 * resting background, and an alpha parsed from the adapter's selectedCustomTime is applied through
 * AnimationHelper. Every value is read from the adapter when the event arrives, so changes to its
 * fields show on the next touch.
 */
package app.cart;

import app.drawable.AppUtils;
import app.menu.AnimationHelper;
import app.menu.ButtonBackgroundHelper;

import android.view.MotionEvent;
import android.view.View;

public class ButtonTouchListener implements View.OnTouchListener {

    public final ButtonListAdapter adapter;
    public final ButtonListAdapter.ButtonViewHolder holder;

    public ButtonTouchListener(ButtonListAdapter adapter, ButtonListAdapter.ButtonViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Returning true from the press is what lets the later events of the same gesture,
        // including the release, reach this listener.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The parsed value is discarded; as in the other branches, it is parsed only when
            // selectedCustomTime is non-empty.
            if (adapter.selectedCustomTime != null && !adapter.selectedCustomTime.equalsIgnoreCase("")) {
                Float.parseFloat(adapter.selectedCustomTime);
            }
            holder.pendingStringy.setBackground(AppUtils.buildGradientBackground(
                    ButtonListAdapter.pendingStringy,
                    adapter.pendingStringq,
                    adapter.pendingStringw,
                    8
            ));
            return true;
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Because this listener consumes the gesture, the view's own click detection does not
            // run; performClick fires the view's OnClickListener and its accessibility click
            // event.
            v.performClick();

            ButtonBackgroundHelper.applyButtonBackground(
                    adapter.selectedCustomTime,
                    ButtonListAdapter.pendingStringy,
                    adapter.pendingStringq,
                    adapter.currencyCode,
                    8,
                    holder.pendingStringy
            );

            // The alpha is applied only when selectedCustomTime is non-empty; the same value is
            // passed as both start and end alpha.
            if (adapter.selectedCustomTime != null && !adapter.selectedCustomTime.equalsIgnoreCase("")) {
                // selectedCustomTime must be null, empty or a float string; any other text makes
                // parseFloat throw NumberFormatException out of onTouch.
                float alpha = Float.parseFloat(adapter.selectedCustomTime);
                AnimationHelper.fadeButton(alpha, alpha, true, holder.pendingStringy);
            }
            return true;
        }

        // A cancel, such as a scrolling parent taking over the gesture, restores the look exactly
        // as a release does but skips performClick, so no click is delivered.
        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            ButtonBackgroundHelper.applyButtonBackground(
                    adapter.selectedCustomTime,
                    ButtonListAdapter.pendingStringy,
                    adapter.pendingStringq,
                    adapter.currencyCode,
                    8,
                    holder.pendingStringy
            );

            if (adapter.selectedCustomTime != null && !adapter.selectedCustomTime.equalsIgnoreCase("")) {
                float alpha = Float.parseFloat(adapter.selectedCustomTime);
                AnimationHelper.fadeButton(alpha, alpha, true, holder.pendingStringy);
            }
            return true;
        }

        // Other actions, such as ACTION_MOVE, are reported as not handled.
        return false;
    }
}
