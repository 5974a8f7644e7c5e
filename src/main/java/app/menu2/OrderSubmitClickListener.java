/*
 * Relays a tap on a shipping speed row to the adapter's listener, passing the row's name and id,
 * the owner's previousPosition, and the price of the speed at the captured position.
 */
package app.menu2;

import android.view.View;

import caltaDex.BusinessApp.UI.SoulWaffle.SubmitOrder;

// Selects the clicked shipping speed and hands it to the order screen
public class OrderSubmitClickListener implements View.OnClickListener {

    public final ShippingSpeedAdapter owner;
    public final ShippingSpeedAdapter.SpeedViewHolder holder;
    public final int position;

    public OrderSubmitClickListener(ShippingSpeedAdapter owner, ShippingSpeedAdapter.SpeedViewHolder holder, int position) {
        this.owner = owner;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // selectSpeed runs first, so calculateTotals sees previousPosition as that call left it.
        ShippingSpeedAdapter.selectSpeed(owner, view);
        owner.listener.calculateTotals(
                holder.name.getText().toString(),
                holder.speedId.getText().toString(),
                owner.previousPosition,
                owner.speeds.get(position).price);
    }
}
