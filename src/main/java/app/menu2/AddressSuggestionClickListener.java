/*
 * Reacts to a tap on an address suggestion by wiping the owner's zip, city, state and street
 * fields and the shared AppSettings.addressState. It then splits the tapped text on commas and
 * copies the pieces back into the owner's inputs. The owner must have created those views before
 * any tap arrives.
 */
package app.menu2;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import app.menu.AppSettings;

/**
 * Fills the address form fields when the user selects a suggestion from the
 * autocomplete dropdown.
 */
public class AddressSuggestionClickListener implements AdapterView.OnItemClickListener {

    /**
     * Adapter whose address inputs this listener clears and refills.
     */
    public final MenuItemAdapter owner;

    public AddressSuggestionClickListener(MenuItemAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Clear the previous entered values
        AppSettings.addressState = null;
        owner.zipInput.setText("");
        owner.cityZoneInput.setText("");
        owner.stateInput.setText("");
        owner.addressSearch.setText("");
        // Each address field is made focusable by touch again, whatever state it had before.
        owner.addressSearch.setFocusableInTouchMode(true);
        owner.line2Input.setFocusableInTouchMode(true);
        owner.cityZoneInput.setFocusableInTouchMode(true);
        owner.stateInput.setFocusableInTouchMode(true);
        owner.zipInput.setFocusableInTouchMode(true);
        //setting the autocomplete address to view
        String str = ((TextView) view).getText().toString();
        try {
            String[] parts = str.split(",");
            owner.addressSearch.setText("");
            if (parts.length == 1) {
                owner.addressSearch.setText(str);
            }
            // With two parts only the text before the comma is kept, so the last part is dropped.
            if (parts.length == 2) {
                str = str.substring(0, str.lastIndexOf(","));
                owner.addressSearch.setText(str);
            }
            // Example: "A, B, C" gives s1 "A, B", state "B" and city "A"; the street field stays
            // empty.
            if (parts.length == 3) {
                String s1 = str.substring(0, str.lastIndexOf(","));
                String s2 = s1.substring(s1.lastIndexOf(",") + 1);
                String s3 = s1.substring(0, s1.lastIndexOf(","));
                String s4 = s3.substring(s3.lastIndexOf(",") + 1);
                owner.cityZoneInput.setText(s4.trim());
                owner.stateInput.setText(s2.trim());
            }
            // Example: "1 Main, Town, ST, USA" gives street "1 Main", city "Town" and state "ST";
            // any extra leading parts stay in the street.
            if (parts.length > 3) {
                String s1 = str.substring(0, str.lastIndexOf(","));
                String s2 = s1.substring(s1.lastIndexOf(",") + 1);
                String s3 = s1.substring(0, s1.lastIndexOf(","));
                String s4 = s3.substring(s3.lastIndexOf(",") + 1);
                String s5 = s3.substring(0, s3.lastIndexOf(","));
                owner.addressSearch.setText(s5);
                owner.cityZoneInput.setText(s4.trim());
                owner.stateInput.setText(s2.trim());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
