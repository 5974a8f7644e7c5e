package app.menu;

import caltaDex.BusinessApp.UI.SoulWaffle.UsersList;

import app.alerts.ToastHelper;

import network.NetworkRequest;
import network.RequestError;

/**
 * Shows a request failure as a toast in the users list's font style.
 */
public class UsersErrorCallback implements NetworkRequest.ErrorListener {
	public final UsersList usersList;

	public UsersErrorCallback(UsersList usersList) {
		this.usersList = usersList;
	}

	@Override
	public void onError(RequestError error) {
		// Uses the application context, so the toast does not depend on the screen still being
		// shown.
		ToastHelper.show(this.usersList.getApplicationContext(), error.getMessage(), this.usersList.fontStyle);
	}
}
