package app.menu2;

import android.view.View;
import android.widget.AdapterView;

/**
 * The state spinner of AddressFormScreen's shipping form: records the chosen state (from timeList,
 * which StateListCallback2 fills) in selectedId, which the shipping-price request sends as the
 * state; as app.menu.SpinnerSelectionListener does for FoodMenuAdapter.
 */
public class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final AddressFormScreen screen;

    public SpinnerSelectionListener(AddressFormScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The position indexes timeList directly, so timeList must hold the spinner's items in the
        // same order. A shorter list throws IndexOutOfBoundsException.
        screen.selectedId = screen.timeList.get(position);
    }

    /**
     * Clearing the selection leaves selectedId at its last value.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
