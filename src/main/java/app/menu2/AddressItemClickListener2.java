/*
 * Handles a tap on one row of a PageListAdapter list by passing the row's view and position to the
 * adapter's icon-click callback, but only while the static animateItems flag is set.
 */
package app.menu2;

import android.view.View;

public class AddressItemClickListener2 implements View.OnClickListener {
    public final PageListAdapter owner;
    public final PageListAdapter.PageViewHolder item;
    public final int position;

    public AddressItemClickListener2(PageListAdapter owner, PageListAdapter.PageViewHolder item, int position) {
        this.owner = owner;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The static flag is a one-shot gate shared by every row: the first tap clears it, so
        // later taps on any row do nothing until other code sets it back to true.
        if (PageListAdapter.animateItems) {
            PageListAdapter.animateItems = false;
            if (owner.clickListener != null) {
                owner.clickListener.onIconClick(item.itemView, position);
            }
        }
    }
}
