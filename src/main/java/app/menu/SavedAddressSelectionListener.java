/*
 * Fills the address fields from a picked saved-address entry and locks them, or else clears and
 * unlocks them. A parsed entry yields line1, line2, city, state, zip and a saved id, which is
 * stored in AppSettings.savedAddressId. The placeholder entry, an entry without a comma, or one
 * that fails to parse resets savedAddressId to null and makes the fields focusable again.
 * AddressSubmitClickListener reads that id to decide whether door number and landmark are
 * required.
 */
package app.menu;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

public class SavedAddressSelectionListener implements AdapterView.OnItemSelectedListener {
    public final EditText cityField;
    public final AddressFormFragment2 host;
    public final EditText zipField;

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (!this.host.billingList.get(position).equalsIgnoreCase("-My Saved Address-")) {
            String selected = this.host.billingList.get(position);
            String address = selected;
            if (selected.contains(":")) {
                // Keeps only the text between the first and second colon, so "x:y:z" gives the
                // address "y".
                address = selected.split(":")[1];
            }

            String[] parts;
            if (address.contains(",")) {
                try {
                    // Needs at least six ", "-separated parts: line1, line2, city, state, zip and
                    // saved id. Fewer parts throw ArrayIndexOutOfBoundsException, which is caught
                    // below; "a,b" passes the comma check but splits into one part.
                    parts = address.split(", ");
                    this.host.addressAutoComplete.setText(parts[0]);
                    if (parts[1].trim() == null) {
                        this.host.addressLine2Input.setText("");
                    } else {
                        this.host.addressLine2Input.setText(parts[1]);
                    }

                    this.host.cityInput.setText(parts[2]);
                    this.host.stateInput.setText(parts[3]);
                    this.host.zipInput.setText(parts[4]);
                    // The two extra fields given to this listener are emptied.
                    this.cityField.setText("");
                    this.zipField.setText("");
                    AppSettings.savedAddressId = parts[5];
                    this.host.addressAutoComplete.setFocusable(false);
                    this.host.addressLine2Input.setFocusable(false);
                    this.host.cityInput.setFocusable(false);
                    this.host.stateInput.setFocusable(false);
                    this.host.zipInput.setFocusable(false);
                    this.cityField.setFocusable(false);
                    this.zipField.setFocusable(false);
                    return;
                } catch (Exception e) {
                    this.host.addressAutoComplete.setText("");
                    this.host.addressLine2Input.setText("");
                    this.host.cityInput.setText("");
                    this.host.stateInput.setText("");
                    this.host.zipInput.setText("");
                    this.cityField.setText("");
                    this.zipField.setText("");
                }
            } else {
                this.host.addressAutoComplete.setText("");
                this.host.addressLine2Input.setText("");
                this.host.cityInput.setText("");
                this.host.stateInput.setText("");
                this.host.zipInput.setText("");
                this.cityField.setText("");
                this.zipField.setText("");
            }
        }

        // The placeholder case reaches here without clearing any text; only the id and focus are
        // reset.
        AppSettings.savedAddressId = null;
        this.host.addressAutoComplete.setFocusableInTouchMode(true);
        this.host.addressLine2Input.setFocusableInTouchMode(true);
        this.host.cityInput.setFocusableInTouchMode(true);
        this.host.stateInput.setFocusableInTouchMode(true);
        this.host.zipInput.setFocusableInTouchMode(true);
        this.cityField.setFocusableInTouchMode(true);
        this.zipField.setFocusableInTouchMode(true);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    public SavedAddressSelectionListener(AddressFormFragment2 host, EditText cityField, EditText zipField) {
        this.host = host;
        this.cityField = cityField;
        this.zipField = zipField;
    }
}
