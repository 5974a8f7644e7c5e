/*
 * Copies the host's stateList entry at the selected spinner index into totalDistance, so stateList
 * needs an entry for every spinner position.
 */
package app.menu2;

import android.view.View;
import android.widget.AdapterView;

public class SpinnerSelectionListener3 implements AdapterView.OnItemSelectedListener {
    public final AddressForm host;

    public SpinnerSelectionListener3(AddressForm host) {
        this.host = host;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        host.totalDistance = host.stateList.get(i);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
