package app.menu2;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import app.menu.AppSettings;

// if you click mysavedaddres spinner the address details are loaded
public class SavedAddressFillListener implements AdapterView.OnItemSelectedListener {
	public final AddressFormScreen adapter;
	public final EditText doorNoEditText;
	public final EditText landMarkEditText;

	public SavedAddressFillListener(AddressFormScreen adapter,
			EditText doorNoEditText, EditText landMarkEditText) {
		this.adapter = adapter;
		this.doorNoEditText = doorNoEditText;
		this.landMarkEditText = landMarkEditText;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		if (!adapter.idList.get(position).equalsIgnoreCase(
				"-My Saved Address-")) {
			String addressDetails = adapter.idList.get(position);
			String addressDetailsarray[] = null;
			// Only the text between the first and second colon is kept: "Home:1 Oak St, Unit 2,
			// Town, ST, 12345, 9" becomes "1 Oak St, Unit 2, Town, ST, 12345, 9".
			if (addressDetails.contains(":")) {
				addressDetailsarray = addressDetails.split(":");

				addressDetails = addressDetailsarray[1];
			}
			if (addressDetails.contains(",")) {

				try {
					// Six parts are needed; with fewer, an index past the end throws and the catch
					// clears the fields. The check above tests for "," but the split uses ", ", so
					// commas without a following space give too few parts.
					String array[] = addressDetails.split(", ");
					adapter.addressInput.setText(array[0]);
					if (array[1].trim() != null) {
						adapter.line2Input.setText(array[1]);
					} else {
                        adapter.line2Input.setText("");
					}
					adapter.cityInput.setText(array[2]);
					adapter.stateInput.setText(array[3]);
                    adapter.zipInput.setText(array[4]);
					doorNoEditText.setText("");
					landMarkEditText.setText("");
					// In the example above, savedAddressId becomes "9".
					AppSettings.savedAddressId = array[5];

                    // The fields are made unfocusable only after a full parse, and the return
                    // skips the reset below.
                    adapter.addressInput.setFocusable(false);
                    adapter.line2Input.setFocusable(false);
                    adapter.cityInput.setFocusable(false);
                    adapter.stateInput.setFocusable(false);
                    adapter.zipInput.setFocusable(false);
					doorNoEditText.setFocusable(false);
					landMarkEditText.setFocusable(false);
					return;

				} catch (Exception e) {
                    adapter.addressInput.setText("");
                    adapter.line2Input.setText("");
                    adapter.cityInput.setText("");
                    adapter.stateInput.setText("");
                    adapter.zipInput.setText("");
					doorNoEditText.setText("");
					landMarkEditText.setText("");
				}

			} else {
                adapter.addressInput.setText("");
                adapter.line2Input.setText("");
                adapter.cityInput.setText("");
                adapter.stateInput.setText("");
                adapter.zipInput.setText("");
				doorNoEditText.setText("");
				landMarkEditText.setText("");
			}

		}
        // Reached for the prompt entry, an entry without a comma or a failed parse;
        // setFocusableInTouchMode(true) also makes each field focusable again.
        AppSettings.savedAddressId = null;
        adapter.addressInput.setFocusableInTouchMode(true);
        adapter.line2Input.setFocusableInTouchMode(true);
        adapter.cityInput.setFocusableInTouchMode(true);
        adapter.stateInput.setFocusableInTouchMode(true);
        adapter.zipInput.setFocusableInTouchMode(true);
		doorNoEditText.setFocusableInTouchMode(true);
		landMarkEditText.setFocusableInTouchMode(true);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

}
