/*
 * Reacts to an expandable row starting to open or close by spinning its arrow between 0 and 180
 * degrees with the adapter's rotation animator and storing the new open flag in expandedStates
 * under the position captured at bind, which onBindViewHolder reads to restore the row.
 */
package app.mapui;

import com.github.aakira.expandablelayout.ExpandableLayoutListenerAdapter;

public class ExpandListener extends ExpandableLayoutListenerAdapter {

    public final RestaurantInfoAdapter.RowViewHolder holder;
    public final RestaurantInfoAdapter adapter;
    public final int position;

    public ExpandListener(final RestaurantInfoAdapter adapter, final RestaurantInfoAdapter.RowViewHolder holder, final int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onPreOpen() {
        adapter.createRotationAnimator(holder.arrow, 0f, 180f).start();
        adapter.expandedStates.put(position, true);
    }

    @Override
    public void onPreClose() {
        adapter.createRotationAnimator(holder.arrow, 180f, 0f).start();
        adapter.expandedStates.put(position, false);
    }

}
