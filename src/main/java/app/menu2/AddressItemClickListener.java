/*
 * Fills the address form from a tapped suggestion row. It first clears the saved address id,
 * empties the zip, city, state and address fields and makes them editable by touch. It then splits
 * the row's text on commas, and the number of parts decides which fields get text. The zip field
 * stays empty in every case, and any exception from the string slicing is printed, leaving the
 * fields as far as they were filled.
 */
package app.menu2;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import app.menu.AppSettings;

public class AddressItemClickListener implements AdapterView.OnItemClickListener {
    public final AddressForm host;

    public AddressItemClickListener(AddressForm host) {
        this.host = host;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
        AppSettings.savedAddressId = null;
        host.zipField.setText("");
        host.cityField.setText("");
        host.stateField.setText("");
        host.addressField.setText("");
        host.addressField.setFocusableInTouchMode(true);
        host.nameEditText.setFocusableInTouchMode(true);
        host.cityField.setFocusableInTouchMode(true);
        host.stateField.setFocusableInTouchMode(true);
        host.zipField.setFocusableInTouchMode(true);
        String address = ((TextView) view).getText().toString();
        try {
            String[] add = address.split(",");
            host.addressField.setText("");
            // One part, e.g. "12 Main St", puts the whole text into the address field; split drops
            // trailing empty parts, so "12 Main St," also lands here, comma included.
            if (add.length == 1) {
                host.addressField.setText(address);
            }
            if (add.length == 2) {
                String adrs = address.substring(0, address.lastIndexOf(","));

                host.addressField.setText(adrs);
            }
            // Traced with "A, B, C": the city gets "A", the state gets "B", "C" is dropped and the
            // address field stays empty.
            if (add.length == 3) {
                String zipcode = address.substring(0, address.lastIndexOf(","));
                String zipcode1 = zipcode.substring(zipcode.lastIndexOf(",") + 1);

                String address1 = zipcode.substring(0,
                        zipcode.lastIndexOf(","));

                String add2 = address1.substring(address1.lastIndexOf(",") + 1);

                host.cityField.setText(add2.trim());
                host.stateField.setText(zipcode1.trim());
            }
            // Traced with "A, B, C, D": the address gets "A", the city "B", the state "C", and the
            // last part is dropped; with five parts the address keeps "A, B".
            if (add.length > 3) {
                String zipcode = address.substring(0, address.lastIndexOf(","));
                String zipcode1 = zipcode.substring(zipcode.lastIndexOf(",") + 1);
                String address1 = zipcode.substring(0,
                        zipcode.lastIndexOf(","));

                String add2 = address1.substring(address1.lastIndexOf(",") + 1);

                String address2 = address1.substring(0, address1.lastIndexOf(","));

                host.addressField.setText(address2);
                host.cityField.setText(add2.trim());
                host.stateField.setText(zipcode1.trim());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
