/*
 * Passes a row tap to the adapter's IconClickListener with the row view and its bound position,
 * but only while PageListAdapter4.clickEnabled is true.
 */
package app.menu;

import android.view.View;

import app.mapui.IconClickListener;

public class RowClickListener implements View.OnClickListener {
    public final PageListAdapter4.PageViewHolder holder;
    public final int position;
    public final PageListAdapter4 adapter;

    public RowClickListener(PageListAdapter4 adapter, PageListAdapter4.PageViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if(PageListAdapter4.clickEnabled) {
            // Cleared before calling out, so even with no listener set, later taps on any row are
            // ignored until the flag is reset.
            PageListAdapter4.clickEnabled = false;
            IconClickListener listener = adapter.listener;
            if (listener != null) {

                listener.onIconClick(holder.itemView, position);
            }
        }

    }
}
