/*
 * Stores the state name at the selected spinner position in the screen's spareText2. stateNames
 * must be ordered like the spinner items and hold at least as many entries. An empty selection
 * leaves the previous value unchanged.
 */
package app.menu;

import android.view.View;
import android.widget.AdapterView;

public class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final FoodMenuAdapter screen;

    public SpinnerSelectionListener(FoodMenuAdapter foodMenuAdapter) {
        this.screen = foodMenuAdapter;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long rowid) {
        this.screen.spareText2 = this.screen.stateNames.get(position);
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
