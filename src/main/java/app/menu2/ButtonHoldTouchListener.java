/*
 * Gives the text of a PageListAdapter row a pressed look while it is touched. On press it shows a
 * gradient built from the adapter's tab and highlight colours; on release or cancel it restores
 * the normal background and opacity fade. Colours and opacity are read from the adapter at each
 * event.
 */
package app.menu2;

import android.view.MotionEvent;
import android.view.View;

import app.drawable.AppUtils;
import app.menu.AnimationHelper;
import app.menu.ButtonBackgroundHelper;

public class ButtonHoldTouchListener implements View.OnTouchListener {

    public final PageListAdapter owner;
    public final PageListAdapter.PageViewHolder holder;

    public ButtonHoldTouchListener(PageListAdapter adapter,  PageListAdapter.PageViewHolder holder) {
        owner = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (owner.opacity != null && !owner.opacity.equalsIgnoreCase("")) {
                Float.parseFloat(owner.opacity);
            }
            holder.mItemTxtView.setBackground(AppUtils.buildGradientBackground(owner.activity, owner.tabColor, owner.highlightColor, 8));
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            ButtonBackgroundHelper.applyButtonBackground(owner.opacity, owner.activity, owner.tabColor, owner.shadowColor, 8, holder.mItemTxtView);

            // Only a non-empty opacity string fades the view, using the same value as start and
            // end, so 0.6 holds the view at 60 percent.
            if (owner.opacity != null && !owner.opacity.equalsIgnoreCase("")) {
                float opacityValue = Float.parseFloat(owner.opacity);
                AnimationHelper.fadeButton(opacityValue, opacityValue, true, holder.mItemTxtView);
            }
        }
        // Returning false leaves the event to the view, so its click handling still runs.
        return false;
    }
}
