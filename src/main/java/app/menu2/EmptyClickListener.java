/*
 * Click listener whose handler does nothing, so a click on its view has no effect.
 */
package app.menu2;

import android.view.View;

public class EmptyClickListener implements View.OnClickListener{

	    public EmptyClickListener(MenuItemsAdapter menuItemsAdapter) {


	}

		@Override
		public void onClick(View v) {
		
	    }
    
}
