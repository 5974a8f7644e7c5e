/*
 * Handles a pick in the OrderView time popup: it closes the popup, marks input as focused and puts
 * the chosen label on the time button.
 */
package app.menu;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import caltaDex.BusinessApp.UI.SoulWaffle.OrderView;

public class OrderTypeItemClickListener implements AdapterView.OnItemClickListener {
    public final OrderView orderView;

    public OrderTypeItemClickListener(OrderView orderView) {
        this.orderView = orderView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        orderView.timePopup.dismiss();
        orderView.inputFocused = true;
        TextView t = (TextView) view;
        String time = t.getText().toString();
        // A specific time becomes the delivery time and hides the tax view. ASAP, in any case,
        // leaves deliveryTime unchanged and shows the tax view instead.
        if (!time.equalsIgnoreCase("ASAP")) {
            orderView.deliveryTime = time;
            orderView.timeButton.setText(time);
            orderView.taxView.setVisibility(View.GONE);
        } else {
            orderView.timeButton.setText(time);
            orderView.taxView.setVisibility(View.VISIBLE);
        }
    }
}
