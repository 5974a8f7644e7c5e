/*
 * Volley error listener that shows the error's message as a toast on the UsersList screen's
 * application context, styled with that screen's FontStyle.
 */
package app.menu;

import caltaDex.BusinessApp.UI.SoulWaffle.UsersList;

import app.alerts.ToastHelper;

import com.android.volley.VolleyError;

public class UsersErrorCallback implements com.android.volley.Response.ErrorListener {
	public final UsersList usersList;

	public UsersErrorCallback(UsersList usersList) {
		this.usersList = usersList;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		ToastHelper.show(this.usersList.getApplicationContext(), error.getMessage(), this.usersList.FontStyle);
	}
}
