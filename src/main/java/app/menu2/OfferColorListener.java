/*
 * Colors the text of the selected spinner item with a fixed hex color; an empty color string
 * leaves the item's default color.
 */
package app.menu2;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

public class OfferColorListener implements AdapterView.OnItemSelectedListener {
	public final String mColorCode;
 
	public OfferColorListener(CardEditClickListener offerClickListener, String colorCode)
	{
		this.mColorCode = colorCode;
	}
    public void onItemSelected(final AdapterView<?> parent,final View selectedItemView,final int position,final long id) {
    	
    	// The selected view is cast to TextView, and Color.parseColor throws
    	// IllegalArgumentException on a malformed code.
    	if(!mColorCode.equalsIgnoreCase(""))
    	{
    		((TextView)selectedItemView).setTextColor(Color.parseColor(mColorCode));
    	}
    }
 
    public void onNothingSelected(final AdapterView<?> parent) {
	    // Do nothing.
    }
}
