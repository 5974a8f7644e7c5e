/*
 * Keeps the owner's pendingLabel in step with a spinner by indexing the owner's cityNames list.
 */
package app.menu2;

import android.view.View;
import android.widget.AdapterView;

/** Stores the selected entry as the fragment's pending label. */
public class ItemSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final MenuItemAdapter owner;

    public ItemSpinnerListener(MenuItemAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // cityNames must list its entries in the spinner's order for the stored label to match the
        // one shown.
        owner.pendingLabel = owner.cityNames.get(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // No-op
    }
}
