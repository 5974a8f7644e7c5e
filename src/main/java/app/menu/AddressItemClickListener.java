/*
 * Fills the address form of a FoodMenuAdapter from a tapped suggestion row. It first clears the
 * shared selected address, empties the street, city, state and zip fields and makes the form
 * fields editable by touch. It then splits the row's comma-separated text and copies parts into
 * the street, city and state fields according to the number of parts. The zip field is left empty.
 */
package app.menu;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

public class AddressItemClickListener implements AdapterView.OnItemClickListener
{
    public final FoodMenuAdapter owner;
    
    public AddressItemClickListener(final FoodMenuAdapter owner) {
        this.owner = owner;
    }
    
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int n, final long n2) {
        AppSettings.selectedAddress = null;
        this.owner.zipField.setText("");
        this.owner.cityField.setText("");
        this.owner.stateField.setText("");
        this.owner.addressAutoComplete.setText("");
        this.owner.addressAutoComplete.setFocusableInTouchMode(true);
        this.owner.addressLine2Field.setFocusableInTouchMode(true);
        this.owner.cityField.setFocusableInTouchMode(true);
        this.owner.stateField.setFocusableInTouchMode(true);
        this.owner.zipField.setFocusableInTouchMode(true);
        // The tapped row must be a TextView, and its text is the whole suggestion.
        final String charSequence = ((TextView)view).getText().toString();
        try {
            final String[] split = charSequence.split(",");
            this.owner.addressAutoComplete.setText("");
            // String.split drops trailing empty parts, so "A, B," counts as 2 parts; cutting at
            // the last comma then puts "A, B" into the street field.
            if (split.length == 1) {
                this.owner.addressAutoComplete.setText(charSequence);
            }
            if (split.length == 2) {
                final String substring = charSequence.substring(0, charSequence.lastIndexOf(","));
                this.owner.addressAutoComplete.setText(substring);
            }
            // Three parts fill city and state but not the street: "Springfield, IL, USA" gives
            // city "IL" and state "USA".
            if (split.length == 3) {
                final String substring2 = charSequence.substring(0, charSequence.lastIndexOf(","));
                final String substring3 = charSequence.substring(1 + charSequence.lastIndexOf(","));
                final String trim = substring2.substring(1 + substring2.lastIndexOf(",")).trim();
                this.owner.cityField.setText(trim);
                this.owner.stateField.setText(substring3.trim());
            }
            // With four or more parts, the last part is dropped and state and city are taken from
            // the end. For example, "Apt 4, 12 Main St, Springfield, IL, USA" gives street "Apt 4,
            // 12 Main St", city "Springfield" and state "IL".
            if (split.length > 3) {
                final String substring5 = charSequence.substring(0, charSequence.lastIndexOf(","));
                final String substring6 = substring5.substring(1 + substring5.lastIndexOf(","));
                final String substring7 = substring5.substring(0, substring5.lastIndexOf(","));
                final String substring8 = substring7.substring(1 + substring7.lastIndexOf(",")).trim();
                final String substring9 = substring7.substring(0, substring7.lastIndexOf(","));
                this.owner.addressAutoComplete.setText(substring9);
                this.owner.cityField.setText(substring8);
                this.owner.stateField.setText(substring6.trim());
            }
        }
        catch (Exception ex) {
            // A failure only prints the stack trace, and fields already set keep their values.
            ex.printStackTrace();
        }
    }
}
