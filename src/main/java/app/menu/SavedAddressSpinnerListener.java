package app.menu;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

public class SavedAddressSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final FoodMenuAdapter form;
    public final EditText addressField1;
    public final EditText addressField2;

    public SavedAddressSpinnerListener(FoodMenuAdapter form, EditText addressField1, EditText addressField2) {
        this.form = form;
        this.addressField1 = addressField1;
        this.addressField2 = addressField2;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Selecting the "-My Saved Address-" placeholder changes no field text but still runs the
        // final reset.
        if (form.savedAddressNames.get(position).equalsIgnoreCase("-My Saved Address-")) {

        } else {
            String tempAddress = form.savedAddressNames.get(position);
            if (tempAddress.contains(":")) {
                String[] parsingAddress = tempAddress.split(":");
                // Text after a second colon is discarded, e.g. "Work:1 A St, , Town, TX, 75001, 9"
                // keeps "1 A St, , Town, TX, 75001, 9".
                tempAddress = parsingAddress[1];
            }
            if (tempAddress.contains(",")) {
                try {
                    String[] address = tempAddress.split(", ");

                    form.addressAutoComplete.setText(address[0]);
                    if (address[1].trim() == null) {
                        form.addressLine2Field.setText("");
                    } else {
                        form.addressLine2Field.setText(address[1]);
                    }
                    // A part missing at this index or any later one throws, and the catch block
                    // then blanks every field, including those already filled.
                    form.cityField.setText(address[2]);
                    form.stateField.setText(address[3]);
                    form.zipField.setText(address[4]);
                    addressField1.setText("");
                    addressField2.setText("");
                    // The stored id is kept only because the return below skips the reset that
                    // would null it.
                    AppSettings.selectedAddressId = address[5];

                    // Both constructor-supplied fields are locked along with the form's own
                    // fields.
                    form.addressAutoComplete.setFocusable(false);
                    form.addressLine2Field.setFocusable(false);
                    form.cityField.setFocusable(false);
                    form.stateField.setFocusable(false);
                    form.zipField.setFocusable(false);
                    addressField1.setFocusable(false);
                    addressField2.setFocusable(false);
                    return;
                } catch (Exception e) {
                    form.addressAutoComplete.setText("");
                    form.addressLine2Field.setText("");
                    form.cityField.setText("");
                    form.stateField.setText("");
                    form.zipField.setText("");
                    addressField1.setText("");
                    addressField2.setText("");
                }
            } else {

                // With no comma the entry cannot be parsed, so every field is emptied for the user
                // to type.
                form.addressAutoComplete.setText("");
                form.addressLine2Field.setText("");
                form.cityField.setText("");
                form.stateField.setText("");
                form.zipField.setText("");
                addressField1.setText("");
                addressField2.setText("");
            }
        }

        // The shared reset: any path that did not return drops the previously selected id.
        AppSettings.selectedAddressId = null;

        // Makes each field focusable again, which reverses the lock applied by an earlier
        // successful selection.
        form.addressAutoComplete.setFocusableInTouchMode(true);
        form.addressLine2Field.setFocusableInTouchMode(true);
        form.cityField.setFocusableInTouchMode(true);
        form.stateField.setFocusableInTouchMode(true);
        form.zipField.setFocusableInTouchMode(true);
        addressField1.setFocusableInTouchMode(true);
        addressField2.setFocusableInTouchMode(true);

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}
