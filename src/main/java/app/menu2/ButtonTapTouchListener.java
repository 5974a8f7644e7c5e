/*
 * Restyles the Template9itemName text of a TemplatePageListAdapter row while it is touched,
 * reading colours and opacities from the adapter at each event. A press shows a shadow-to-tab
 * gradient with radius 15. Release or cancel restores the text colour, the background and the
 * highlight opacity.
 */
package app.menu2;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import app.drawable.AppUtils;
import app.menu.AnimationHelper;
import app.menu.ButtonBackgroundHelper;

public class ButtonTapTouchListener implements View.OnTouchListener {

    public final TemplatePageListAdapter owner;
    public final TemplatePageListAdapter.TemplateViewHolder holder;

    public ButtonTapTouchListener(TemplatePageListAdapter screen, TemplatePageListAdapter.TemplateViewHolder dialogViewHolder) {
        owner = screen;
        holder = dialogViewHolder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Parse result unused; throws if a set highlightOpacity is not numeric.
            if (owner.highlightOpacity != null && !owner.highlightOpacity.equalsIgnoreCase("")) {
                Float.parseFloat(owner.highlightOpacity);
            }
            holder.Template9itemName.setBackground(AppUtils.buildGradientBackground(owner.activity, owner.shadowColor, owner.tabColor, 15));
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // The adapter's textColor must be non-null; an empty value keeps the current colour.
            if (!owner.textColor.equalsIgnoreCase("")) holder.Template9itemName.setTextColor(Color.parseColor(owner.textColor));
            ButtonBackgroundHelper.applyButtonBackground(owner.highlightOpacity, owner.activity, owner.shadowColor, owner.opacity, 15, holder.Template9itemName);

            // A set highlightOpacity such as 0.7 is used as both fade start and end, holding the
            // text at that opacity.
            if (owner.highlightOpacity != null && !owner.highlightOpacity.equalsIgnoreCase("")) {
                float opacityValue = Float.parseFloat(owner.highlightOpacity);
                AnimationHelper.fadeButton(opacityValue, opacityValue, true, holder.Template9itemName);
            }
        }
        // False keeps the row's own click handling running.
        return false;
    }
}
