package app.menu2;

import android.view.View;
import android.widget.AdapterView;

/**
 * Keeps the owner's selectedCountry in step with the spinner position.
 */
public class CountrySelectionListener2 implements AdapterView.OnItemSelectedListener {

    public final AddressFormActivity owner;

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

        // pos indexes countryList directly, so the list must match the spinner's adapter order.
        owner.selectedCountry = owner.countryList.get(pos);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    public CountrySelectionListener2(AddressFormActivity owner) {
        this.owner = owner;
    }
}
