/*
 * Copies the selected spinner entry from the owner's cityList into its itemName field.
 */
package app.menu;

import android.view.View;
import android.widget.AdapterView;

public class SpinnerSelectionListener2 implements AdapterView.OnItemSelectedListener {
    public final AddressFormFragment2 mia;

    public SpinnerSelectionListener2(AddressFormFragment2 mia) {
        this.mia = mia;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Positions must line up with cityList, the list behind the spinner.
        mia.itemName = mia.cityList.get(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
