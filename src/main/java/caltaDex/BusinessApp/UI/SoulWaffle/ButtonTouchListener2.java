package caltaDex.BusinessApp.UI.SoulWaffle;

import app.menu.GradientBackgroundFactory;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;

/**
 * Restyles the button on press and release from the order view's colour, shadow and alpha strings;
 * returns false so the click still fires.
 */
public class ButtonTouchListener2 implements View.OnTouchListener{

	public final OrderView.OrderTouchHolder holder;
    public final Button button;

    public ButtonTouchListener2(OrderView.OrderTouchHolder holder, Button button) {
		this.holder = holder;
        this.button = button;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {

			// Color.parseColor throws on a malformed string; only null and empty are screened
			// here.
			if (holder.orderView.buttonFillColor != null && !holder.orderView.buttonFillColor.equalsIgnoreCase(""))
				button.setBackgroundColor(Color.parseColor(holder.orderView.buttonFillColor));

		}  if (event.getAction() == MotionEvent.ACTION_CANCEL) {

			// tabColor is not null-checked, so a null value throws here.
			if (!holder.orderView.tabColor.equalsIgnoreCase("")) {
				button.setTextColor(Color.parseColor(holder.orderView.buttonTextColor));
				button.setBackgroundResource(R.drawable.sample_btn_selector);
				((GradientDrawable) button.getBackground()).setColor(Color.parseColor(holder.orderView.tabColor));
			}

			if (holder.orderView.buttonShadow != null && !holder.orderView.buttonShadow.equalsIgnoreCase("") &&
					!holder.orderView.buttonShadow.equalsIgnoreCase("NoShadow")) {
				GradientBackgroundFactory factory = new GradientBackgroundFactory();
				// A shadow style replaces the selector background set just above, so the tab
				// colour comes from the factory.
				button.setBackgroundDrawable(factory.createGradientBackground(holder.orderView.tabColor, holder.orderView.buttonShadow, 5f));
			}

			if (holder.orderView.buttonAlpha != null && !holder.orderView.buttonAlpha.equalsIgnoreCase("")) {
				Float ButtonAlpha = Float.parseFloat(holder.orderView.buttonAlpha);

				// Equal start and end alpha with fillAfter keeps the button at that fixed opacity.
				AlphaAnimation alpha = new AlphaAnimation(ButtonAlpha, ButtonAlpha);
				alpha.setFillAfter(true);
				button.startAnimation(alpha);
			}

		} else if (event.getAction() == MotionEvent.ACTION_UP) {

			if (!holder.orderView.tabColor.equalsIgnoreCase("")) {
				button.setTextColor(Color.parseColor(holder.orderView.buttonTextColor));
				button.setBackgroundResource(R.drawable.sample_btn_selector);
				((GradientDrawable) button.getBackground()).setColor(Color.parseColor(holder.orderView.tabColor));
			}

			if (holder.orderView.buttonShadow != null && !holder.orderView.buttonShadow.equalsIgnoreCase("") &&
					!holder.orderView.buttonShadow.equalsIgnoreCase("NoShadow")) {
				GradientBackgroundFactory factory = new GradientBackgroundFactory();
				button.setBackgroundDrawable(factory.createGradientBackground(holder.orderView.tabColor, holder.orderView.buttonShadow, 5f));
			}

			if (holder.orderView.buttonAlpha != null && !holder.orderView.buttonAlpha.equalsIgnoreCase("")) {
				Float ButtonAlpha = Float.parseFloat(holder.orderView.buttonAlpha);

				AlphaAnimation alpha = new AlphaAnimation(ButtonAlpha, ButtonAlpha);
				alpha.setFillAfter(true);
				button.startAnimation(alpha);
			}
		}

		return false;
	}
}
