/*
 * Key listener for the LoadingDialog opened from a SignUp$LoginCodeListener. It returns true for
 * every key, so the dialog ignores all keys except BACK.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.mapui.LoadingDialog;

// Closes the no-connection dialog on BACK and re-enables the submit button.
public class SignUp$LoginCodeListener$BackKeyListener
  implements android.content.DialogInterface.OnKeyListener
{

	@Override
	public boolean onKey(DialogInterface dialoginterface, int keyCode, KeyEvent keyevent)
	{
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			outerOn.signUp.submitButton.setEnabled(true);
			LoadingDialog.dialog.dismiss();
		}
		return true;
	}

	/**
	 * Set once by the constructor; only its signUp.submitButton is used, and it is re-enabled on
	 * BACK.
	 */
	public final SignUp$LoginCodeListener outerOn;

	public SignUp$LoginCodeListener$BackKeyListener(SignUp$LoginCodeListener listener)
	{
		outerOn = listener;
	}
}
