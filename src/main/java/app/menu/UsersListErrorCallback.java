package app.menu;

import caltaDex.BusinessApp.UI.SoulWaffle.UsersList;

import network.NetworkRequest;
import network.VolleyError;

import app.alerts.ToastHelper;

/**
 * Shows the request error as a toast and closes the loading dialog.
 */
public class UsersListErrorCallback implements NetworkRequest.ErrorListener {
    public final UsersList usersList;

    public UsersListErrorCallback(UsersList usersList) {
        this.usersList = usersList;
    }

    @Override
    public void onFailure(VolleyError error) {
        // error.getMessage() may be null, which then reaches the toast.
        ToastHelper.show(usersList.getApplicationContext(),
                error.getMessage(), usersList.fontStyle);
        usersList.loadingDialog.dismiss();
    }
}
