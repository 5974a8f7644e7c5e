/*
 * Fills an address form from a tapped autocomplete suggestion. The click first clears the global
 * selected address and the zip, city, state and address fields, and makes all five inputs editable
 * by touch. It then splits the row text on commas and fills the fields according to how many parts
 * there are. The zip field is only cleared here, never filled, and parse errors are printed and
 * swallowed.
 */
package app.menu2;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import app.menu.AppSettings;

public class AddressSuggestionClickListener2 implements AdapterView.OnItemClickListener {
    private final AddressFormScreen form;

    public AddressSuggestionClickListener2(AddressFormScreen form) {
        this.form = form;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppSettings.selectedAddress = null;

        form.zipInput.setText("");
        form.cityInput.setText("");
        form.stateInput.setText("");
        form.addressInput.setText("");
        form.addressInput.setFocusableInTouchMode(true);
        form.line2Input.setFocusableInTouchMode(true);
        form.cityInput.setFocusableInTouchMode(true);
        form.stateInput.setFocusableInTouchMode(true);
        form.zipInput.setFocusableInTouchMode(true);
        // The row view must be a TextView; this cast sits outside the try, so any other view
        // throws to the caller.
        String selectedAddress = ((TextView) view).getText().toString();
        try {

            // The suggestion is comma separated; the last part is dropped and the ones before it fill the fields
            String[] addressParts = selectedAddress.split(",");
            form.addressInput.setText("");
            if (addressParts.length == 1) {
                form.addressInput.setText(selectedAddress);
            }
            // Two parts keep everything before the last comma as the street, e.g. "12 Main St,
            // Springfield" gives "12 Main St".
            if (addressParts.length == 2) {
                selectedAddress = selectedAddress.substring(0, selectedAddress.lastIndexOf(","));
                form.addressInput.setText(selectedAddress);
            }
            // Three parts fill only city and state, e.g. "Springfield, IL, USA" gives city
            // "Springfield" and state "IL", and the street stays empty.
            if (addressParts.length == 3) {



                String state = selectedAddress.substring(0, selectedAddress.lastIndexOf(","));
                String state2 = state.substring(state.lastIndexOf(",") + 1);


                String city = state.substring(0, state.lastIndexOf(","));
                String city2 = city.substring(city.lastIndexOf(",") + 1);

                form.cityInput.setText(city2.trim());
                form.stateInput.setText(state2.trim());

            }

            // Four or more parts, e.g. "12 Main St, Springfield, IL, USA": the last part is
            // dropped, state is "IL" and city is "Springfield". Everything before them becomes the
            // street, untrimmed, so any extra commas stay in it.
            if (addressParts.length > 3) {
                String combined = selectedAddress.substring(0, selectedAddress.lastIndexOf(","));
                String state = combined.substring(combined.lastIndexOf(",") + 1);

                String city = combined.substring(0, combined.lastIndexOf(","));
                String city2 = city.substring(city.lastIndexOf(",") + 1);

                String address = city.substring(0, city.lastIndexOf(","));


                form.addressInput.setText(address);

                form.cityInput.setText(city2.trim());

                form.stateInput.setText(state.trim());

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
