/*
 * Click handler for a row's title that toggles the same panel as the arrow, passing the holder's
 * expandable layout to RestaurantInfoAdapter.toggleRow; the clicked view itself is not consulted.
 */
package app.mapui;

import android.view.View;

public class TitleClickListener implements View.OnClickListener {

    public final RestaurantInfoAdapter.RowViewHolder holder;
    public final RestaurantInfoAdapter adapter;

    public TitleClickListener(final RestaurantInfoAdapter adapter, final RestaurantInfoAdapter.RowViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(final View view) {
        RestaurantInfoAdapter.toggleRow(adapter, holder.expandableLayout);
    }

}
