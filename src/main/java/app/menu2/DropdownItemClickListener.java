/*
 * Fills the address form from a picked comma-separated suggestion. All fields are first cleared
 * and made touch-focusable. The text is then split on commas, and the part count decides which
 * parts go where: the street to pendingStringt, the city to selectedCustomTime and the state to
 * pendingStringw. When there are two or more parts, the last one is dropped.
 */
package app.menu2;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import app.menu.AppSettings;

public class DropdownItemClickListener implements AdapterView.OnItemClickListener {
    public final AddressFormActivity owner;
    public DropdownItemClickListener(AddressFormActivity owner){this.owner=owner;}

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	// Clear all fields before filling them from the selected address
    	AppSettings.selectedAddressId=null;
    	owner.pendingStringx.setText("");
		owner.selectedCustomTime.setText("");
		owner.pendingStringw.setText("");
		owner.pendingStringt.setText("");
		
		owner.pendingStringt.setFocusableInTouchMode(true);
		owner.currencyCode.setFocusableInTouchMode(true);
		owner.selectedCustomTime.setFocusableInTouchMode(true);
		owner.pendingStringw.setFocusableInTouchMode(true);
		owner.pendingStringx.setFocusableInTouchMode(true);
    	// Parse the comma-separated selected address
    	String str = ((TextView) view).getText().toString();
    	try {
    		// String.split drops trailing empty parts, so "Main St," counts as one part and goes
    		// to the street field whole, comma included.
    		String st[] = str.split(",");
    		
    		owner.pendingStringt.setText("");
    		if (st.length == 1) {
    			owner.pendingStringt.setText(str);
    			
    		}
    		
    		// Example: "Springfield, USA" puts "Springfield" in the street field.
    		if (st.length == 2) {
    			// Drop the last part.
        			str = str.substring(0, str.lastIndexOf(","));
    			owner.pendingStringt.setText(str);
    		}

    		// Example: "Springfield, Ohio, USA" gives state "Ohio" and city "Springfield"; with no
    		// comma left, lastIndexOf returns -1 and the +1 keeps the whole string, while the
    		// street stays empty.
    		if (st.length == 3) {
    			// Drop the last part.
    			String constraint = str.substring(0,
    					str.lastIndexOf(","));
    			// Part after the last remaining comma.
    			String sta = constraint.substring(constraint
    					.lastIndexOf(",") + 1);
    			
    			String city = constraint.substring(0,
    					constraint.lastIndexOf(","));
    			
    			city = city.substring(city.lastIndexOf(",") + 1);

    			owner.selectedCustomTime.setText(city.trim());
    			owner.pendingStringw.setText(sta.trim());

    		}

    		// Example: "12 Main St, Apt 4, Springfield, Ohio, USA" gives state "Ohio", city
    		// "Springfield" and street "12 Main St, Apt 4", so extra leading parts stay in the
    		// street untrimmed.
    		if (st.length > 3) {
    			// Drop the last part.
    			String constraint = str.substring(0,
    					str.lastIndexOf(","));
    			// Part after the last remaining comma.
    			String sta = constraint.substring(constraint
    					.lastIndexOf(",") + 1);

    			String rest = constraint.substring(0,
    					constraint.lastIndexOf(","));
    			
    			String city = rest.substring(rest.lastIndexOf(",") + 1);

    			String addr = rest.substring(0,
    					rest.lastIndexOf(","));

    			owner.pendingStringt.setText(addr);
    			owner.selectedCustomTime.setText(city.trim());
    			owner.pendingStringw.setText(sta.trim());

    		}
		} catch (Exception e) {
			e.printStackTrace();
		}
    	
    }
}
