package app.menu;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

public class SavedAddressItemSelectListener implements AdapterView.OnItemSelectedListener {
    public final FoodMenuAdapter form;
    public final EditText cityField;
    public final EditText noteField;

    public SavedAddressItemSelectListener(FoodMenuAdapter form, EditText cityField, EditText noteField) {
        this.form = form;
        this.cityField = cityField;
        this.noteField = noteField;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The placeholder entry leaves the field texts as they are but still reaches the reset at
        // the end of the method.
        if (form.savedAddressNames.get(position).equalsIgnoreCase("-My Saved Address-")) {

        } else {
            String tempAddress = form.savedAddressNames.get(position);
            if (tempAddress.contains(":")) {
                String[] parsingAddress = tempAddress.split(":");
                // Only the text between the first and second colon is kept, e.g. "Home:12 Main St,
                // Apt 4, Springfield, IL, 62701, 57" becomes "12 Main St, Apt 4, Springfield, IL,
                // 62701, 57".
                tempAddress = parsingAddress[1];
            }
            if (tempAddress.contains(",")) {
                try {
                    // The separator includes the space, so that example splits into six parts and
                    // gives the address id "57".
                    String[] address = tempAddress.split(", ");

                    form.addressAutoComplete.setText(address[0]);
                    if (address[1].trim() == null) {
                        form.addressLine2Field.setText("");
                    } else {
                        form.addressLine2Field.setText(address[1]);
                    }
                    // With fewer than six parts, an index past the end throws
                    // ArrayIndexOutOfBoundsException, which sends control to the catch block that
                    // clears every field.
                    form.cityField.setText(address[2]);
                    form.stateField.setText(address[3]);
                    form.zipField.setText(address[4]);
                    cityField.setText("");
                    noteField.setText("");
                    // The id is set only on this path, and the return below keeps the reset at the
                    // end of the method from nulling it again.
                    AppSettings.selectedAddressId = address[5];


                    // Locking the fields stops the user from editing an address that is tied to a
                    // stored id.
                    form.addressAutoComplete.setFocusable(false);
                    form.addressLine2Field.setFocusable(false);
                    form.cityField.setFocusable(false);
                    form.stateField.setFocusable(false);
                    form.zipField.setFocusable(false);
                    cityField.setFocusable(false);
                    noteField.setFocusable(false);
                    // Returning here skips the shared reset that follows the if/else.
                    return;
                } catch (Exception e) {
                    form.addressAutoComplete.setText("");
                    form.addressLine2Field.setText("");
                    form.cityField.setText("");
                    form.stateField.setText("");
                    form.zipField.setText("");
                    cityField.setText("");
                    noteField.setText("");
                }
            } else {

                // An entry with no comma cannot be split into parts, so the form is cleared for
                // manual entry.
                form.addressAutoComplete.setText("");
                form.addressLine2Field.setText("");
                form.cityField.setText("");
                form.stateField.setText("");
                form.zipField.setText("");
                cityField.setText("");
                noteField.setText("");
            }
        }

        // Every path that does not return above clears the selected id, so a stale id is never
        // kept together with hand-edited fields.
        AppSettings.selectedAddressId = null;

        // setFocusableInTouchMode(true) also makes each view focusable, which undoes the
        // setFocusable(false) calls from an earlier selection.
        form.addressAutoComplete.setFocusableInTouchMode(true);
        form.addressLine2Field.setFocusableInTouchMode(true);
        form.cityField.setFocusableInTouchMode(true);
        form.stateField.setFocusableInTouchMode(true);
        form.zipField.setFocusableInTouchMode(true);
        cityField.setFocusableInTouchMode(true);
        noteField.setFocusableInTouchMode(true);

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
