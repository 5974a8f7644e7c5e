/*
 * Gives a page adapter's icon button pressed feedback. On touch-down it applies a gradient built
 * from the owner's tab and highlight colours. On release or cancel it restores the normal
 * background from the tab and shadow colours and fades the button to the owner's opacity. Release
 * also calls performClick so click listeners still receive the tap. Opacity is passed to
 * Float.parseFloat whenever it is non-null and non-empty, so it must hold a number.
 */
package app.menu2;

import android.view.MotionEvent;
import android.view.View;

import app.drawable.AppUtils;
import app.menu.AnimationHelper;
import app.menu.ButtonBackgroundHelper;

public class ButtonTouchListener implements View.OnTouchListener {
    public final PageAdapter owner;
    public final PageAdapter.PageViewHolder holder;

    public ButtonTouchListener(final PageAdapter owner, final PageAdapter.PageViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true keeps the later events of the gesture coming to this
        // listener.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (this.owner.opacity != null && !this.owner.opacity.equalsIgnoreCase("")) {
                Float.parseFloat(this.owner.opacity);
            }
            this.holder.iconButton.setBackground(AppUtils.buildGradientBackground(this.owner.activity, this.owner.tabColor, this.owner.highlightColor, 8));
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            v.performClick();
            ButtonBackgroundHelper.applyButtonBackground(this.owner.opacity, this.owner.activity, this.owner.tabColor, this.owner.shadowColor, 8, this.holder.iconButton);
            if (this.owner.opacity != null && !this.owner.opacity.equalsIgnoreCase("")) {
                AnimationHelper.fadeButton(Float.parseFloat(this.owner.opacity), Float.parseFloat(this.owner.opacity), true, this.holder.iconButton);
            }
            return true;
        } else if (event.getAction() != MotionEvent.ACTION_CANCEL) {
            return false;
        } else {
            // Cancel, e.g. when a parent takes over the gesture, restores the normal look without
            // calling performClick.
            ButtonBackgroundHelper.applyButtonBackground(this.owner.opacity, this.owner.activity, this.owner.tabColor, this.owner.shadowColor, 8, this.holder.iconButton);
            if (this.owner.opacity != null && !this.owner.opacity.equalsIgnoreCase("")) {
                AnimationHelper.fadeButton(Float.parseFloat(this.owner.opacity), Float.parseFloat(this.owner.opacity), true, this.holder.iconButton);
            }
            return true;
        }
    }
}
