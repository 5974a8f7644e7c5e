/*
 * Forwards a click on a Template11 row to the adapter's itemClickListener, with the row view and
 * its bound position. It does so only while the static Template11Adapter.clickEnabled is true, and
 * it clears that flag first, so later clicks are ignored.
 */
package app.cart;

import android.view.View;

public class Template11ClickListener implements View.OnClickListener {

    public final Template11Adapter adapter;
    public final Template11Adapter.Template11ViewHolder holder;
    public final int position;

    public Template11ClickListener(Template11Adapter adapter, Template11Adapter.Template11ViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (Template11Adapter.clickEnabled) {
            Template11Adapter.clickEnabled = false;
            if (adapter.itemClickListener != null) {
                adapter.itemClickListener.onIconClick(holder.itemView, position);
            }
        }
    }
}
