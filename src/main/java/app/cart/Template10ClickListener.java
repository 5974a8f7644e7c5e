/*
 * Forwards a click on a Template10 row to the adapter's itemClickListener, with the row view and
 * its bound position. It does so only while the static Template10Adapter.clickEnabled is true, and
 * it clears that flag first, so later clicks are ignored.
 */
package app.cart;

import android.view.View;

public class Template10ClickListener implements View.OnClickListener {

    public final Template10Adapter adapter;
    public final Template10Adapter.Template10ViewHolder holder;
    public final int position;

    public Template10ClickListener(Template10Adapter adapter, Template10Adapter.Template10ViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (Template10Adapter.clickEnabled) {
            Template10Adapter.clickEnabled = false;
            if (adapter.itemClickListener != null) {
                adapter.itemClickListener.onIconClick(holder.itemView, position);
            }
        }
    }
}
