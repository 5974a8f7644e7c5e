/*
 * Reacts to a country spinner choice by storing the chosen name on the FoodMenuAdapter and loading
 * that country's states into its shipping state spinner.
 */
package app.menu;

import android.view.View;
import android.widget.AdapterView;

import caltaDex.BusinessApp.UI.SoulWaffle.FoodOrdering;

public class CountrySelectionListener implements AdapterView.OnItemSelectedListener {
    public final FoodMenuAdapter owner;
    public final FoodOrdering ordering;

    public CountrySelectionListener(FoodMenuAdapter owner, FoodOrdering ordering) {
        this.owner = owner;
        this.ordering = ordering;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Positions map one-to-one onto countryNames, so that list must match the spinner's
        // adapter.
        owner.spareText1 = owner.countryNames.get(position);
        // The prompt entry, matched case-insensitively, still overwrites spareText1 but loads no
        // states.
        if (!owner.spareText1.equalsIgnoreCase("Select Country")) {
            FoodMenuAdapter.loadStates(owner, owner.locationId, ordering, owner.shippingStateSpinner, owner.spareText1);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

}
