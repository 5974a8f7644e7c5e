package app.menu2;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import app.menu.AppSettings;

public class AddressSelectionListener2 implements AdapterView.OnItemClickListener {
	
	public final AddressFragment owner;
	
	public AddressSelectionListener2(AddressFragment owner) {
        this.owner = owner;
    }
    
	@Override
	public void onItemClick(AdapterView<?> a, View clickedView, int position, long id) {
		
		AppSettings.selectedAddress = null;
		
		owner.deliveryZipField.setText("");
		owner.cityField.setText("");
		owner.stateField.setText("");
		owner.addressAutoComplete.setText("");
		
		owner.addressAutoComplete.setFocusableInTouchMode(true);
		owner.addressLine2Field.setFocusableInTouchMode(true);
		owner.cityField.setFocusableInTouchMode(true);
		owner.stateField.setFocusableInTouchMode(true);
		owner.deliveryZipField.setFocusableInTouchMode(true);
		
		String completeAddress = ((TextView) clickedView).getText().toString();
		// String.split drops trailing empty strings, so "Town," yields one part and the whole
		// text, comma included, goes to the address field.
		String splitWords [] = completeAddress.split(",");
		
		try {
			
			owner.addressAutoComplete.setText("");
			
			if (splitWords.length == 1) {

				owner.addressAutoComplete.setText(completeAddress);
			}
			
			if (splitWords.length == 2) {
				
				completeAddress = completeAddress.substring(0, completeAddress.lastIndexOf(","));					
				owner.addressAutoComplete.setText(completeAddress);
			}
			
			// Three parts, e.g. "Town, ST, Country": state becomes "ST" and city becomes "Town"
			// (lastIndexOf gives -1, so the substring starts at 0), while the address field stays
			// empty from the reset above.
			if (splitWords.length == 3) {
				
				String withoutLastPart = completeAddress.substring(0, completeAddress.lastIndexOf(","));	
				String stateWords = withoutLastPart.substring(withoutLastPart.lastIndexOf(",")+ 1);
				completeAddress = withoutLastPart.substring(0, withoutLastPart.lastIndexOf(","));	
				String cityWords = completeAddress.substring(completeAddress.lastIndexOf(",")+ 1);

				owner.cityField.setText(cityWords.trim());
				owner.stateField.setText(stateWords.trim());
			}
			// Four or more parts, e.g. "1 Oak Rd, Unit 2, Town, ST, Country": the last part is
			// dropped, "ST" and "Town" are peeled off as state and city, and the rest, "1 Oak Rd,
			// Unit 2", goes to the address field untrimmed.
			if (splitWords.length > 3) {
			
				String withoutLastPart = completeAddress.substring(0, completeAddress.lastIndexOf(","));	
				String stateWords = withoutLastPart.substring(withoutLastPart.lastIndexOf(",")+ 1);
				String withoutCityPart = withoutLastPart.substring(0, withoutLastPart.lastIndexOf(","));
				String cityWords = withoutCityPart.substring(withoutCityPart.lastIndexOf(",")+ 1);
				completeAddress = withoutCityPart.substring(0, withoutCityPart.lastIndexOf(","));	

				owner.addressAutoComplete.setText(completeAddress);
				owner.cityField.setText(cityWords.trim());
				owner.stateField.setText(stateWords.trim());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}        
}
