/*
 * Reacts to a pick in the saved-address spinner. It either splits the chosen label into address
 * fields and locks them, or clears and unlocks the inputs for manual entry. A successful parse
 * stores the address id in AppSettings.selectedAddressId, which AddressSubmitListener3 checks to
 * skip its door number and landmark rules; every other outcome resets the id to null.
 */
package app.menu2;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import app.menu.AppSettings;

public class SavedAddressSelectionListener2 implements AdapterView.OnItemSelectedListener {
    public final EditText zipField;
    public final AddressForm addressForm;
    public final EditText landmarkField;

    public SavedAddressSelectionListener2(AddressForm addressForm, EditText zipField, EditText landmarkField) {
        this.addressForm = addressForm;
        this.zipField = zipField;
        this.landmarkField = landmarkField;
    }

    public void onItemSelected(AdapterView<?> adapterView, View view, int selectedAddress, long id) {

        // The placeholder entry keeps whatever text the fields hold and only falls through to the
        // unlock and id reset at the end.
        if (this.addressForm.stateNames.get(selectedAddress).equalsIgnoreCase("-My Saved Address-")) {
        } else {
            String addressSaved = this.addressForm.stateNames.get(selectedAddress);
            // Only the piece after the first colon is kept, so text after a second colon would be
            // dropped.
            if (addressSaved.contains(":")) {
                addressSaved = addressSaved.split(":")[1];
            }
            if (addressSaved.contains(",")) {
                try {
                    // Pieces are read by position as line1, line2, city, state, zip and id. For "
                    // 12 Main St, , Springfield, IL, 62701, 7" the id is "7" and line1 keeps its
                    // leading space. Fewer than six pieces throws ArrayIndexOutOfBoundsException,
                    // and the catch then clears the fields.
                    String[] addressManual = addressSaved.split(", ");
                    this.addressForm.addressField.setText(addressManual[0]);
                    if (addressManual[1].trim() == null) {
                        this.addressForm.nameEditText.setText("");
                    } else {
                        this.addressForm.nameEditText.setText(addressManual[1]);
                    }
                    this.addressForm.cityField.setText(addressManual[2]);
                    this.addressForm.stateField.setText(addressManual[3]);
                    this.addressForm.zipField.setText(addressManual[4]);
                    // The listener's own zipField and landmarkField are cleared and, like the form
                    // inputs, made non-focusable so the saved address can't be edited.
                    this.zipField.setText("");
                    this.landmarkField.setText("");
                    AppSettings.selectedAddressId = addressManual[5];
                    this.addressForm.addressField.setFocusable(false);
                    this.addressForm.nameEditText.setFocusable(false);
                    this.addressForm.cityField.setFocusable(false);
                    this.addressForm.stateField.setFocusable(false);
                    this.addressForm.zipField.setFocusable(false);
                    this.zipField.setFocusable(false);
                    this.landmarkField.setFocusable(false);
                    // Returning here keeps the fields locked and the id set; only failed or
                    // non-matching selections reach the reset below.
                    return;
                } catch (Exception e) {
                    this.addressForm.addressField.setText("");
                    this.addressForm.nameEditText.setText("");
                    this.addressForm.cityField.setText("");
                    this.addressForm.stateField.setText("");
                    this.addressForm.zipField.setText("");
                    this.zipField.setText("");
                    this.landmarkField.setText("");
                }

            } else {
                this.addressForm.addressField.setText("");
                this.addressForm.nameEditText.setText("");
                this.addressForm.cityField.setText("");
                this.addressForm.stateField.setText("");
                this.addressForm.zipField.setText("");
                this.zipField.setText("");
                this.landmarkField.setText("");
            }
        }
        // setFocusableInTouchMode(true) also makes each view focusable again, which undoes the
        // lock applied after a successful parse.
        AppSettings.selectedAddressId = null;
        this.addressForm.addressField.setFocusableInTouchMode(true);
        this.addressForm.nameEditText.setFocusableInTouchMode(true);
        this.addressForm.cityField.setFocusableInTouchMode(true);
        this.addressForm.stateField.setFocusableInTouchMode(true);
        this.addressForm.zipField.setFocusableInTouchMode(true);
        this.zipField.setFocusableInTouchMode(true);
        this.landmarkField.setFocusableInTouchMode(true);
    }

    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
