/*
 * Touch listener that clears focus from the OrderView's phone input on any touch and returns
 * false, so the touched view still receives and handles the event.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import android.view.MotionEvent;
import android.view.View;

public class TouchClearFocusListener implements View.OnTouchListener {

	public final OrderView.OrderTouchHolder holder;

	public TouchClearFocusListener(OrderView.OrderTouchHolder holder) {
		this.holder = holder;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		holder.orderView.phoneInput.clearFocus();
		return false;
	}

}
