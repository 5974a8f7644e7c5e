package app.menu;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

/** @noinspection NullableProblems*/
public class AddressSuggestionClickListener implements AdapterView.OnItemClickListener {
    public final FoodMenuAdapter screen;

    public AddressSuggestionClickListener(FoodMenuAdapter foodMenuAdapter) {
        this.screen = foodMenuAdapter;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View target, int idx, long rowid) {
        // Clears the chosen place and all address fields and makes them editable again before the
        // tapped suggestion is parsed.
        OrderSession.selectedPlace = null;
        this.screen.zipField.setText("");
        this.screen.cityField.setText("");
        this.screen.stateField.setText("");
        this.screen.addressAutoComplete.setText("");
        this.screen.addressAutoComplete.setFocusableInTouchMode(true);
        this.screen.addressLine2Field.setFocusableInTouchMode(true);
        this.screen.cityField.setFocusableInTouchMode(true);
        this.screen.stateField.setFocusableInTouchMode(true);
        this.screen.zipField.setFocusableInTouchMode(true);
        // The clicked view is assumed to be a TextView; any other view throws ClassCastException
        // outside the try.
        String itemSelected = ((TextView) target).getText().toString();
        try {
            String line1;
            String[] splits = itemSelected.split(",");
            this.screen.addressAutoComplete.setText("");
            // Fields are counted from the end. With one part the whole text becomes line 1.
            if (splits.length == 1) {
                itemSelected = line1 = itemSelected;
                this.screen.addressAutoComplete.setText(line1);
            }
            if (splits.length == 2) {
                // With two parts the last part is dropped and the rest becomes line 1.
                line1 = itemSelected.substring(0, itemSelected.lastIndexOf(","));
                this.screen.addressAutoComplete.setText(line1);
            }
            // With three parts, e.g. "A, Austin, TX", the second part goes to the city field and
            // the last to the state field; line 1 stays empty.
            if (splits.length == 3) {
                String state = itemSelected.substring(0, itemSelected.lastIndexOf(","));
                String city = state.substring(state.lastIndexOf(",") + 1);
                state = itemSelected.substring(itemSelected.lastIndexOf(",") + 1);
                this.screen.cityField.setText(city.trim());
                this.screen.stateField.setText(state.trim());
            }
            // With four or more parts, e.g. "5 Main St, Austin, TX, USA", the last part is
            // dropped. "TX" goes to state, "Austin" to city and "5 Main St" to line 1.
            if (splits.length > 3) {
                String zipcode = itemSelected.substring(0, itemSelected.lastIndexOf(","));
                String tailSegment = zipcode.substring(zipcode.lastIndexOf(",") + 1);
                itemSelected = zipcode.substring(0, zipcode.lastIndexOf(","));
                String city = itemSelected.substring(itemSelected.lastIndexOf(",") + 1);
                String line1Value = itemSelected.substring(0, itemSelected.lastIndexOf(","));
                this.screen.addressAutoComplete.setText(line1Value);
                this.screen.cityField.setText(city.trim());
                this.screen.stateField.setText(tailSegment.trim());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
