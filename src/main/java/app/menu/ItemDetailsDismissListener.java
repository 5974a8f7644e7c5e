/*
 * Dialog button listener that dismisses the dialog whose button was pressed, whichever button it
 * was.
 */
package app.menu;

import android.content.DialogInterface;

import caltaDex.BusinessApp.UI.SoulWaffle.FoodOrderingCategeryItemDetailsLonestar;

public class ItemDetailsDismissListener implements DialogInterface.OnClickListener
{
	public ItemDetailsDismissListener(FoodOrderingCategeryItemDetailsLonestar item)
	{
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which)
	{
		dialogInterface.dismiss();
	}
}
