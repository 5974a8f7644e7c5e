/*
 * Handles a pick in the OrderView time popup: it closes the popup, marks input as focused and
 * shows the chosen text on the time button. ASAP reloads the order options. END OF DAY fixes the
 * delivery time at 04:00 PM and sets an earliest-time note, whose visibility depends on the app id
 * and whose wording depends on the order type.
 */
package app.menu;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import caltaDex.BusinessApp.UI.SoulWaffle.OrderView;
import caltaDex.BusinessApp.UI.SoulWaffle.R;

public class OrderTimeListener implements AdapterView.OnItemClickListener {
    public final OrderView orderView;

    public OrderTimeListener(OrderView orderView) {
        this.orderView = orderView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            orderView.timePopup.dismiss();
            orderView.inputFocused = true;
            // Each row view must be a TextView, or the cast throws.
            TextView t = (TextView) view;
            String time = t.getText().toString();
            orderView.timeButton.setText(time);

        // Any other label only changes the button text, and deliveryTime keeps its previous value.
        if (time.equalsIgnoreCase("ASAP")){
            orderView.loadOrderOptions();
        }else if (time.equalsIgnoreCase("END OF DAY")){
            orderView.deliveryTime = "04:00 PM";
            // The note is hidden when the app id string equals the food-truck app id, ignoring
            // case, and shown otherwise.
            if (orderView.getResources().getString(R.string.app_id).equalsIgnoreCase(orderView.getResources().getString(R.string.app_id_food_truck))){
                orderView.taxView.setVisibility(View.GONE);
            }else{
                orderView.taxView.setVisibility(View.VISIBLE);
            }
            // orderType2 must be non-null. "Delivery", in any case, picks the delivery wording and
            // every other type picks the prep wording; the text is set even when the view is
            // hidden.
            if (orderView.orderType2.equalsIgnoreCase("Delivery"))
                orderView.taxView.setText("Earliest Delivery Time: 04:00 PM");
            else
                orderView.taxView.setText("Earliest Prep Time: 04:00 PM");

        }
    }
}
