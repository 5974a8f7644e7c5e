package app.menu2;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import app.menu.AppSettings;

public class AddressSelectionListener implements AdapterView.OnItemSelectedListener {
    public final EditText notesField;
    public final EditText extraField;
    public final MenuItemAdapter host;

    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1,
                               int position, long id) {

        // The position indexes host.idList, so that list must line up item for item with the
        // spinner; the placeholder match ignores case.
        if (!host.idList.get(position).equalsIgnoreCase("-My Saved Address-")) {
            String address = host.idList.get(position);
            if (address.contains(":")) {
                // Only the text between the first and second colon is kept, e.g. "Home:12 Oak Rd,
                // Apt 4, Northside, TX, 75001, 3" becomes "12 Oak Rd, Apt 4, Northside, TX, 75001,
                // 3".
                address = address.split(":")[1];
            }
            if (address.contains(",")) {

                try {
                    // Six parts are needed because index 5 is read below; with fewer, an
                    // ArrayIndexOutOfBoundsException jumps to the catch, which blanks any fields
                    // already filled.
                    String[] lines = address.split(", ");
                    host.addressSearch.setText(lines[0]);
                    if (lines[1].trim() == null)
                        host.line2Input.setText("");
                    else
                        host.line2Input.setText(lines[1]);
                    host.cityZoneInput.setText(lines[2]);
                    host.stateInput.setText(lines[3]);
                    host.zipInput.setText(lines[4]);
                    notesField.setText("");
                    extraField.setText("");
                    // AddressSubmitListener checks AppSettings.getW() for null to decide whether
                    // door number and landmark are required.
                    AppSettings.setW(lines[5]);
                    host.addressSearch.setFocusable(false);
                    host.line2Input.setFocusable(false);
                    host.cityZoneInput.setFocusable(false);
                    host.stateInput.setFocusable(false);
                    host.zipInput.setFocusable(false);
                    notesField.setFocusable(false);
                    extraField.setFocusable(false);
                    // Returning here skips the reset below, which would null the stored value and
                    // make the fields focusable again.
                    return;
                } catch (Exception Ex) {
                    host.addressSearch.setText("");
                    host.line2Input.setText("");
                    host.cityZoneInput.setText("");
                    host.stateInput.setText("");
                    host.zipInput.setText("");
                    notesField.setText("");
                    extraField.setText("");
                }

            } else {
                host.addressSearch.setText("");
                host.line2Input.setText("");
                host.cityZoneInput.setText("");
                host.stateInput.setText("");
                host.zipInput.setText("");
                notesField.setText("");
                extraField.setText("");
            }
        }
        AppSettings.setW(null);
        host.addressSearch.setFocusableInTouchMode(true);
        host.line2Input.setFocusableInTouchMode(true);
        host.cityZoneInput.setFocusableInTouchMode(true);
        host.stateInput.setFocusableInTouchMode(true);
        host.zipInput.setFocusableInTouchMode(true);
        notesField.setFocusableInTouchMode(true);
        extraField.setFocusableInTouchMode(true);

    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }

    public AddressSelectionListener(MenuItemAdapter addressFormFragment, EditText product_notes_field, EditText extra_field) {
        this.host = addressFormFragment;
        this.notesField = product_notes_field;
        this.extraField = extra_field;

    }
}
