/*
 * Handles a tap on an address suggestion by clearing AppSettings.savedAddress and resetting the
 * owning form's street, city, state and zip inputs so they are editable by touch. It then splits
 * the tapped row's text on commas and refills the street, city and state inputs from the parts. It
 * reads and writes the view fields of AddressFormFragment2 directly.
 */
package app.menu;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

public class AddressItemClickListener2 implements AdapterView.OnItemClickListener {
    public final AddressFormFragment2 owner;

    public AddressItemClickListener2(AddressFormFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        AppSettings.savedAddress = null;
        owner.zipInput.setText("");
        owner.cityInput.setText("");
        owner.stateInput.setText("");
        owner.addressAutoComplete.setText("");
        owner.addressAutoComplete.setFocusableInTouchMode(true);
        owner.addressLine2Input.setFocusableInTouchMode(true);
        owner.cityInput.setFocusableInTouchMode(true);
        owner.stateInput.setFocusableInTouchMode(true);
        owner.zipInput.setFocusableInTouchMode(true);

        // The clicked row is cast to TextView outside the try, so the list's item views must be
        // TextViews or a ClassCastException escapes this method.
        String address = ((TextView) view).getText().toString();
        try {
            String[] parts = address.split(",");
            owner.addressAutoComplete.setText("");
            if (parts.length == 1) {
                owner.addressAutoComplete.setText(address);
            }
            if (parts.length == 2) {

                // Two parts: the text after the last comma is dropped, e.g. "12 Main St,
                // Springfield" gives "12 Main St" in the street field.
                address = address.substring(0, address.lastIndexOf(","));
                owner.addressAutoComplete.setText(address);
            }
            // Three parts: the last part fills state and the middle part fills city, while the
            // street field stays empty from the reset above; e.g. "12 Main St, Springfield, IL"
            // gives city "Springfield" and state "IL".
            if (parts.length == 3) {
                String addr1 = address;
                String state = addr1.substring(addr1.lastIndexOf(",") + 1);
                addr1 = addr1.substring(0, addr1.lastIndexOf(","));
                String city = addr1.substring(addr1.lastIndexOf(",") + 1);

                owner.cityInput.setText(city.trim());
                owner.stateInput.setText(state.trim());
            }

            // Four or more parts: the last part is discarded first, then state, city and the
            // remaining prefix are peeled off from the right; e.g. "12 Main St, Springfield, IL,
            // USA" gives street "12 Main St", city "Springfield" and state "IL".
            if (parts.length > 3) {
                String addr1 = address.substring(0, address.lastIndexOf(","));
                String state = addr1.substring(addr1.lastIndexOf(",") + 1);
                addr1 = addr1.substring(0, addr1.lastIndexOf(","));
                String city = addr1.substring(addr1.lastIndexOf(",") + 1);
                addr1 = addr1.substring(0, addr1.lastIndexOf(","));
                owner.addressAutoComplete.setText(addr1);
                owner.cityInput.setText(city.trim());
                owner.stateInput.setText(state.trim());

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
