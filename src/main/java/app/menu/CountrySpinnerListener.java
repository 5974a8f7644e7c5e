/*
 * Records the country picked in a spinner on the FoodMenuAdapter screen. Unless the pick is the
 * "Select Country" placeholder, it asks FoodMenuAdapter.loadStates to fill the shipping-state
 * spinner for that country.
 */
package app.menu;

import android.view.View;
import android.widget.AdapterView;

import caltaDex.BusinessApp.UI.SoulWaffle.FoodOrdering;

public class CountrySpinnerListener implements AdapterView.OnItemSelectedListener {

    public final FoodMenuAdapter screen;
    public final FoodOrdering ordering;

    public CountrySpinnerListener(FoodMenuAdapter screen, FoodOrdering foodOrdering) {
        this.screen = screen;
        this.ordering = foodOrdering;
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position indexes countryNames, so that list must match the spinner's entries in order.
        screen.spareText1 = screen.countryNames.get(position);
        if (!screen.spareText1.equalsIgnoreCase("Select Country")) {
            FoodMenuAdapter.loadStates(screen, screen.locationId, ordering, screen.shippingStateSpinner, screen.spareText1);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Do nothing
    }

}
