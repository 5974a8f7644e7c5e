package app.menu2;

import android.view.View;
import android.widget.AdapterView;

/**
 * Keeps the owner's selected state (pendingStringr) in step with the state spinner position.
 */
public class CountrySelectionListener2 implements AdapterView.OnItemSelectedListener {

    public final AddressFormActivity owner;

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

        // pos indexes the state list (pendingStringG) directly, so the list must match the spinner's adapter order.
        owner.pendingStringr = owner.pendingStringG.get(pos);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    public CountrySelectionListener2(AddressFormActivity owner) {
        this.owner = owner;
    }
}
