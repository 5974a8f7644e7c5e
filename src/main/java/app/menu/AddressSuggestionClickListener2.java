/*
 * Fills the country field of the address editor with a tapped suggestion. The popup is closed, the
 * field is re-enabled and given the row's text, and any error on it is cleared.
 */
package app.menu;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import caltaDex.BusinessApp.UI.SoulWaffle.UserAddressEdit;

public class AddressSuggestionClickListener2 implements AdapterView.OnItemClickListener {
        public final UserAddressEdit addressEdit;

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            this.addressEdit.activePopup.dismiss();
            this.addressEdit.countryEdit.setEnabled(true);
            // Assumes each suggestion row is itself a TextView.
            TextView countryEntry = (TextView) view;
            String suggestedCountry = countryEntry.getText().toString();
            this.addressEdit.countryEdit.setText(suggestedCountry);
            try {
                // Clearing the error removes an earlier validation message, and any exception
                // raised here is ignored.
                this.addressEdit.countryEdit.setError((CharSequence) null);
            } catch (Exception e) {
            }

        }

        public AddressSuggestionClickListener2(UserAddressEdit addressEdit) {
            this.addressEdit = addressEdit;
        }
}
