/*
 * Forwards a click on a page-list row to the adapter's IconClickListener, passing the row view and
 * the position given at construction, but only while PageListAdapter.autoFont is true.
 */
package app.menu;

import android.view.View;

import app.mapui.IconClickListener;

public class ItemClickListener implements View.OnClickListener {

    public final PageListAdapter adapter;
    public final PageListAdapter.PageViewHolder holder;
    public final int position;

    public ItemClickListener(PageListAdapter pageListAdapter, PageListAdapter.PageViewHolder holder1, int i) {
        adapter = pageListAdapter;
        holder = holder1;
        position=i;
    }

    @Override
    public void onClick(View view) {

        // the shared flag lets a click through only while it is set
        if (PageListAdapter.autoFont) {
            // Clearing the static flag before calling out blocks clicks on every row until
            // something sets it true again.
            PageListAdapter.autoFont = false;
            IconClickListener iconClickListener = adapter.listener;
            if (iconClickListener != null) {
                iconClickListener.onIconClick(holder.itemView, position);
            }
        }

    }

}
