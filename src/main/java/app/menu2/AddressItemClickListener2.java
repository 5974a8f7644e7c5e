package app.menu2;

import android.view.View;

public class AddressItemClickListener2 implements View.OnClickListener {
    public final SelectableAdapter owner;
    public final SelectableAdapter.AddressItem item;
    public final int position;

    public AddressItemClickListener2(SelectableAdapter owner, SelectableAdapter.AddressItem item, int position) {
        this.owner = owner;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The static flag acts as a one-shot guard: after the first click it stays false until
        // other code sets it back to true.
        if (SelectableAdapter.animateItems) {
            SelectableAdapter.animateItems = false;
            if (owner.clickListener != null) {
                owner.clickListener.onIconClick(item.value, position);
            }
        }
    }
}
