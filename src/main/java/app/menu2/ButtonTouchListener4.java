/*
 * Restyles a list row's button while it is touched. On press it gets a gradient built from the tab
 * and highlight colours. On release or cancel the shadow-colour background is reapplied and, when
 * an opacity string is set, the button is faded to that value.
 */
package app.menu2;

import android.view.MotionEvent;
import android.view.View;

import app.drawable.AppUtils;
import app.menu.AnimationHelper;
import app.menu.ButtonBackgroundHelper;

public class ButtonTouchListener4 implements View.OnTouchListener {
	
	public final PageListAdapter3 owner;
	public final PageListAdapter3.PageViewHolder holder;

	public ButtonTouchListener4(PageListAdapter3 owner, PageListAdapter3.PageViewHolder holder) {
		this.owner = owner;
		this.holder = holder;
	}

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {

        	// The result is discarded, but this call throws NumberFormatException if a set opacity
        	// string is not a number.
        	if (owner.buttonOpacity != null && !owner.buttonOpacity.equalsIgnoreCase("")) {
        		Float.parseFloat(owner.buttonOpacity);
        	}
        	holder.button.setBackground(AppUtils.buildGradientBackground(owner.activity,
        			owner.tabColor, owner.buttonHighlightColor, 8));

        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {

        	ButtonBackgroundHelper.applyButtonBackground(owner.buttonOpacity,
        			owner.activity, owner.tabColor, owner.buttonShadowColor, 8, holder.button);

            if (owner.buttonOpacity != null && !owner.buttonOpacity.equalsIgnoreCase(""))
            {
            		AnimationHelper.fadeButton(Float.parseFloat(owner.buttonOpacity),
            				Float.parseFloat(owner.buttonOpacity), true, holder.button);
            }
        }

        // Returning false leaves the event unconsumed, so the button still processes it and fires
        // its own click.
        return false;
     }
}
