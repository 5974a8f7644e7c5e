/*
 * Gives the button pressed-state feedback by hand. On press it fills the button with the order
 * view's borderColor. On cancel or release it rebuilds the promo styling from promoColor,
 * buttonTextColor, backgroundColor and couponAlpha on the shared OrderView. Every value is read
 * through the holder when the event arrives, so changes to those fields show on the next touch.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.menu.GradientBackgroundFactory;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;

public class ButtonTouchListener2 implements View.OnTouchListener{

	public final OrderView.OrderTouchHolder holder;
    public final Button button;

    public ButtonTouchListener2(OrderView.OrderTouchHolder holder, Button button) {
		this.holder = holder;
        this.button = button;
	}

	/**
	 * Always returns false, so the event is not consumed and the button's own click handling still
	 * runs after this styling.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {

			// A null or empty borderColor leaves the background unchanged during the press.
			if (holder.orderView.borderColor != null && !holder.orderView.borderColor.equalsIgnoreCase(""))
				button.setBackgroundColor(Color.parseColor(holder.orderView.borderColor));

		}  if (event.getAction() == MotionEvent.ACTION_CANCEL) {

			// promoColor is not null-checked, so a null value throws here.
			if (!holder.orderView.promoColor.equalsIgnoreCase("")) {
				button.setTextColor(Color.parseColor(holder.orderView.buttonTextColor));
				// The background resource is reset before the cast so that the fill can be
				// recolored; the cast needs the drawable from sample_btn_selector to be a
				// GradientDrawable, or it throws ClassCastException.
				button.setBackgroundResource(R.drawable.sample_btn_selector);
				((GradientDrawable) button.getBackground()).setColor(Color.parseColor(holder.orderView.promoColor));
			}

			// This runs after the promo fill, so when backgroundColor is set and is not
			// "NoShadow", the factory's gradient replaces the background just applied.
			if (holder.orderView.backgroundColor != null && !holder.orderView.backgroundColor.equalsIgnoreCase("") &&
					!holder.orderView.backgroundColor.equalsIgnoreCase("NoShadow")) {
				GradientBackgroundFactory factory = new GradientBackgroundFactory();
				button.setBackgroundDrawable(factory.createGradientBackground(holder.orderView.promoColor, holder.orderView.backgroundColor, 5f));
			}

			if (holder.orderView.couponAlpha != null && !holder.orderView.couponAlpha.equalsIgnoreCase("")) {
				Float ButtonAlpha = Float.parseFloat(holder.orderView.couponAlpha);

				// Equal start and end values with fill-after hold the button at the couponAlpha
				// opacity, so "0.5" keeps it half transparent; a non-numeric string throws
				// NumberFormatException.
				AlphaAnimation alpha = new AlphaAnimation(ButtonAlpha, ButtonAlpha);
				alpha.setFillAfter(true);
				button.startAnimation(alpha);
			}

		} else if (event.getAction() == MotionEvent.ACTION_UP) {

			// Applies the same styling as the cancel branch.
			if (!holder.orderView.promoColor.equalsIgnoreCase("")) {
				button.setTextColor(Color.parseColor(holder.orderView.buttonTextColor));
				button.setBackgroundResource(R.drawable.sample_btn_selector);
				((GradientDrawable) button.getBackground()).setColor(Color.parseColor(holder.orderView.promoColor));
			}

			if (holder.orderView.backgroundColor != null && !holder.orderView.backgroundColor.equalsIgnoreCase("") &&
					!holder.orderView.backgroundColor.equalsIgnoreCase("NoShadow")) {
				GradientBackgroundFactory factory = new GradientBackgroundFactory();
				button.setBackgroundDrawable(factory.createGradientBackground(holder.orderView.promoColor, holder.orderView.backgroundColor, 5f));
			}

			if (holder.orderView.couponAlpha != null && !holder.orderView.couponAlpha.equalsIgnoreCase("")) {
				Float ButtonAlpha = Float.parseFloat(holder.orderView.couponAlpha);

				AlphaAnimation alpha = new AlphaAnimation(ButtonAlpha, ButtonAlpha);
				alpha.setFillAfter(true);
				button.startAnimation(alpha);
			}
		}

		return false;
	}
}
