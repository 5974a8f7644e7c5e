package app.menu2;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import app.menu.AppSettings;

public class AddressSelectionListener3 implements AdapterView.OnItemSelectedListener {

    public final AddressFragment owner;
    public final EditText firstField;
    public final EditText secondField;

    public AddressSelectionListener3(AddressFragment owner, EditText firstField, EditText secondField) {
        this.owner = owner;
        this.firstField = firstField;
        this.secondField = secondField;
    }

    @Override
    public void onItemSelected(AdapterView<?> arg0, View view, int position, long id) {
        String addressString = "";
        // The placeholder entry skips the filling and clearing, so the fields keep their current
        // text and only get unlocked.
        if (!owner.stateNames.get(position).equalsIgnoreCase("-My Saved Address-")) {
            addressString = owner.stateNames.get(position);
            if (addressString.contains(":")) {
                // Only the text between the first and second colon is kept, e.g. "Home:12 Main St,
                // ..." becomes "12 Main St, ...".
                addressString = addressString.split(":")[1];
            }
            if (addressString.contains(",")) {
                try {
                    // Example: "12 Main St, Apt 4, Springfield, IL, 62701, 57" gives six parts,
                    // and "57" becomes the saved address id.
                    String[] address = addressString.split(", ");

                    owner.addressAutoComplete.setText(address[0]);
                    if (address[1].trim() == null) {
                        owner.addressLine2Field.setText("");
                    } else {
                        owner.addressLine2Field.setText(address[1]);
                    }

                    owner.cityField.setText(address[2]);
                    owner.stateField.setText(address[3]);
                    owner.deliveryZipField.setText(address[4]);
                    firstField.setText("");
                    secondField.setText("");
                    AppSettings.savedAddressId = address[5];

                    // Locking the fields keeps the user from editing an address that is tied to a
                    // saved id.
                    owner.addressAutoComplete.setFocusable(false);
                    owner.addressLine2Field.setFocusable(false);
                    owner.cityField.setFocusable(false);
                    owner.stateField.setFocusable(false);
                    owner.deliveryZipField.setFocusable(false);
                    firstField.setFocusable(false);
                    secondField.setFocusable(false);
                    return;

                } catch (Exception e) {
                    owner.addressAutoComplete.setText("");
                    owner.addressLine2Field.setText("");
                    owner.cityField.setText("");
                    owner.stateField.setText("");
                    owner.deliveryZipField.setText("");
                    firstField.setText("");
                    secondField.setText("");
                }
            } else {
                owner.addressAutoComplete.setText("");
                owner.addressLine2Field.setText("");
                owner.cityField.setText("");
                owner.stateField.setText("");
                owner.deliveryZipField.setText("");
                firstField.setText("");
                secondField.setText("");
            }

        }
        AppSettings.savedAddressId = null;
        owner.addressAutoComplete.setFocusableInTouchMode(true);
        owner.addressLine2Field.setFocusableInTouchMode(true);
        owner.cityField.setFocusableInTouchMode(true);
        owner.stateField.setFocusableInTouchMode(true);
        owner.deliveryZipField.setFocusableInTouchMode(true);
        firstField.setFocusableInTouchMode(true);
        secondField.setFocusableInTouchMode(true);
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {

    }
}
