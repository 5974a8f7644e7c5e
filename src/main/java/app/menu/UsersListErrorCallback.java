package app.menu;

import caltaDex.BusinessApp.UI.SoulWaffle.UsersList;

import com.android.volley.VolleyError;

import app.alerts.ToastHelper;

/**
 * Shows the request error as a toast and closes the loading dialog.
 */
public class UsersListErrorCallback implements com.android.volley.Response.ErrorListener {
    public final UsersList usersList;

    public UsersListErrorCallback(UsersList usersList) {
        this.usersList = usersList;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // error.getMessage() may be null, which then reaches the toast.
        ToastHelper.show(usersList.getApplicationContext(),
                error.getMessage(), usersList.FontStyle);
        usersList.dialog.dismiss();
    }
}
